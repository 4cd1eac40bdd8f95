package com.quavetro.platform.landscape.game;

import static com.quavetro.platform.ui.view.fragment.DeviceConnectTest.layout;
import static com.quavetro.platform.ui.view.fragment.DeviceConnectTest.startServices;
import static org.junit.Assert.assertEquals;

import android.app.Dialog;
import android.content.Intent;
import androidx.recyclerview.widget.RecyclerView;
import androidx.test.core.app.ApplicationProvider;
import com.quavetro.platform.GMacroApplication;
import com.quavetro.platform.PadRig;
import com.quavetro.platform.R;
import com.quavetro.platform.Ui;
import com.quavetro.platform.util.AppUtil;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import standin.controller.BluetoothAdapterConnectionShadow;
import standin.controller.Firmware;
import standin.controller.LeScannerShadow;
import standin.controller.SimulatedController;

/** Landscape: the controller bar scans, the user picks the pad, GameMainViewModel reads it and makes it current. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = {BluetoothAdapterConnectionShadow.class, LeScannerShadow.class})
public class GameMainConnectTest {
    @BeforeClass
    public static void startServer() {
        Ui.server();
    }

    @Test
    public void theControllerBarConnectsThePickedPad() throws Exception {
        GMacroApplication app = ApplicationProvider.getApplicationContext();
        SimulatedController.attachBle(app, Firmware.NEW);
        AppUtil.setLookAgreement();
        SimulatedController.grantBluetoothPermissions(app);
        org.robolectric.Shadows.shadowOf(app).grantPermissions("android.permission.FOREGROUND_SERVICE_CONNECTED_DEVICE");
        Ui.await("remote config stored", () -> AppUtil.getAndroidConfig() != null);
        Intent main = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setClass(app, GameMainActivity.class);
        GameMainActivity game = Robolectric.buildActivity(GameMainActivity.class, main).setup().get();
        startServices(app);
        PadRig.homeStarted(game);
        game.findViewById(R.id.handleLayout).performClick();
        ShadowLooper.idleMainLooper();
        Ui.await("the pad is listed", () -> list() != null && list().getAdapter().getItemCount() > 0);
        RecyclerView list = list();
        layout(list);
        list.getChildAt(0).performClick();
        Ui.await("connected and current", () -> app.getCurrentEquipment() != null);
        assertEquals(SimulatedController.DEFAULT_MAC, app.getCurrentEquipment().getMac());
        assertEquals(Firmware.NEW.project, app.getCurrentEquipment().getProject());
    }

    private static RecyclerView list() {
        Dialog d = ShadowDialog.getLatestDialog();
        return d != null && d.isShowing() ? d.findViewById(R.id.rvInfo) : null;
    }
}
