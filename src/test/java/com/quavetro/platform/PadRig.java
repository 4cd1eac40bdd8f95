package com.quavetro.platform;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.test.core.app.ApplicationProvider;
import com.quavetro.platform.landscape.game.GameMainActivity;
import com.quavetro.platform.landscape.macro.ConfigActivity;
import com.quavetro.platform.service.KeyBoardService;
import com.quavetro.platform.util.AppUtil;
import java.time.Duration;
import java.util.function.BooleanSupplier;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import standin.controller.Firmware;
import standin.controller.SimulatedController;

/** Test rig (not a test): the app's start with the agreement accepted, the pad connected from the landscape home. */
public final class PadRig {
    public final GMacroApplication app = ApplicationProvider.getApplicationContext();
    public SimulatedController pad;
    public GameMainActivity home;
    /** The start intent the home gave KeyBoardService (Robolectric creates no service by itself). */
    public Intent service;

    public KeyBoardService keyBoardService;

    public static void pump(BooleanSupplier until, int ms) throws InterruptedException {
        for (int i = 0; i < ms / 20 && !until.getAsBoolean(); i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20)); // the app's delayed posts come due
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The home starts KeyBoardService; the user picks the pad in the home's device dialog; the app reads it and makes it current. */
    public static PadRig startAndConnect() throws InterruptedException {
        return startAndConnect(Firmware.NEW);
    }

    /** The same with a pad of the given firmware. */
    public static PadRig startAndConnect(Firmware firmware) throws InterruptedException {
        // A fresh process: no subscribers left on the event bus by the screens of an earlier test.
        org.robolectric.util.ReflectionHelpers.setStaticField(org.greenrobot.eventbus.EventBus.class, "defaultInstance", null);
        PadRig rig = new PadRig();
        GMacroApplication app = rig.app;
        pump(() -> AppUtil.getAndroidConfig() != null, 20000);
        AppUtil.setLookAgreement();
        rig.pad = SimulatedController.attachBle(app, firmware);
        SimulatedController.grantBluetoothPermissions(app);
        shadowOf(app).grantPermissions(Manifest.permission.FOREGROUND_SERVICE_CONNECTED_DEVICE);
        Intent main = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setClass(app, GameMainActivity.class);
        rig.home = Robolectric.buildActivity(GameMainActivity.class, main).setup().get();
        pump(() -> false, 300);
        rig.service = shadowOf(app).getNextStartedService();
        assertNotNull("the home starts the key service", rig.service);
        assertEquals(KeyBoardService.class.getName(), rig.service.getComponent().getClassName());
        rig.keyBoardService = Robolectric.buildService(KeyBoardService.class, rig.service).create().startCommand(0, 1).get();
        rig.home.toConfig();
        pump(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
            && ShadowDialog.getLatestDialog().findViewById(R.id.rvInfo) != null
            && ((RecyclerView) ShadowDialog.getLatestDialog().findViewById(R.id.rvInfo)).getAdapter().getItemCount() > 0, 40000);
        Dialog pick = ShadowDialog.getLatestDialog();
        RecyclerView list = pick.findViewById(R.id.rvInfo);
        list.measure(1000, 1000);
        list.layout(0, 0, 1000, 1000);
        list.getChildAt(0).performClick();
        pump(() -> app.isConnect() && app.getCurrentEquipment() != null, 40000);
        assertTrue("connected", app.isConnect());
        assertNotNull("the app read the pad and made it current", app.getCurrentEquipment());
        return rig;
    }

    /** The next activity `from` started of the given type. */
    public static Intent started(Activity from, Class<?> type) throws InterruptedException {
        Intent[] found = {null};
        pump(() -> {
            Intent i = shadowOf(from).getNextStartedActivity();
            if (i != null && type.getName().equals(i.getComponent().getClassName())) found[0] = i;
            return found[0] != null;
        }, 40000);
        assertNotNull(type.getSimpleName() + " started", found[0]);
        return found[0];
    }

    /** The home's "config" button with the pad connected: the config screen the home opens. */
    public ConfigActivity openConfig() throws InterruptedException {
        return openConfig(ConfigActivity.class);
    }

    /** The same for the config screen the home picks for the pad's firmware (ConfigActivity or OConfigActivity). */
    public <T extends Activity> T openConfig(Class<T> type) throws InterruptedException {
        home.toConfig();
        T screen = Robolectric.buildActivity(type, started(home, type)).setup().get();
        layout(screen.getWindow().getDecorView());
        return screen;
    }

    public static void layout(View root) {
        root.measure(View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 1920, 1080);
    }

    public static View findText(View v, String text) {
        if (v instanceof TextView && text.contentEquals(((TextView) v).getText())) return v;
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View f = findText(((ViewGroup) v).getChildAt(i), text);
                if (f != null) return f;
            }
        }
        return null;
    }

    /** 0x74/06 report: key bits (little-endian), then left/right stick axes and strengths. */
    public void press(int bits) {
        pad.device().reportDpad(6, 0, bits & 0xFF, (bits >> 8) & 0xFF, (bits >> 16) & 0xFF, (bits >>> 24) & 0xFF,
            128, 128, 128, 128, 0, 0);
    }
}
