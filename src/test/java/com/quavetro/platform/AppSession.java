package com.quavetro.platform;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.view.View;
import androidx.test.core.app.ApplicationProvider;
import java.io.File;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import standin.controller.Firmware;
import standin.controller.SimulatedController;

/** Not a test (surefire does not pick it up): the host's part of a start, which StartApp runs. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppSession {
    @Test
    public void run() throws Exception {
        Context app = ApplicationProvider.getApplicationContext();
        System.out.println("application: " + app.getClass().getName());
        SimulatedController.attachBle(app, Firmware.NEW);
        System.out.println("simulated controller: " + SimulatedController.DEFAULT_MAC + " (" + Firmware.NEW + " firmware)");
        // the launcher, found the way a home screen finds it
        Intent main = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(app.getPackageName());
        List<ResolveInfo> launchers = app.getPackageManager().queryIntentActivities(main, 0);
        String launcher = launchers.get(0).activityInfo.name;
        System.out.println("launcher activity: " + launcher);
        @SuppressWarnings("unchecked")
        Class<? extends Activity> type = (Class<? extends Activity>) Class.forName(launcher);
        main.setClassName(app, launcher).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        ActivityController<? extends Activity> controller = Robolectric.buildActivity(type, main).setup();
        Ui.await("remote config stored at start", () -> com.quavetro.platform.util.AppUtil.getAndroidConfig() != null);
        View root = controller.get().getWindow().getDecorView();
        Dialog dialog = ShadowDialog.getLatestDialog();
        View over = dialog != null && dialog.isShowing() ? dialog.getWindow().getDecorView() : null;
        System.out.println("showing: " + controller.get().getClass().getSimpleName()
                + (over != null ? " with " + dialog.getClass().getSimpleName() : ""));
        File png = Screenshots.save(root, over, "target/screenshots/app.png");
        System.out.println("screenshot: " + png);
    }
}
