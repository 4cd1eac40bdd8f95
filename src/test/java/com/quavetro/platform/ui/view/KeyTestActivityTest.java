package com.quavetro.platform.ui.view;

import static com.quavetro.platform.ui.view.fragment.DeviceConnectTest.connectOverBle;
import static com.quavetro.platform.ui.view.fragment.DeviceConnectTest.waitFor;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.ImageView;
import androidx.test.core.app.ApplicationProvider;
import com.quavetro.platform.GMacroApplication;
import com.quavetro.platform.ui.view.fragment.DeviceConnectTest;
import com.quavetro.platform.R;
import com.quavetro.platform.original.portrait.view.OKeyTestActivity;
import com.quavetro.platform.util.ModeUtil;
import java.io.File;
import java.io.IOException;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import standin.api.ApiServer;
import standin.controller.BluetoothAdapterConnectionShadow;
import standin.controller.ControllerDevice;
import standin.controller.Firmware;
import standin.controller.LeScannerShadow;
import standin.controller.SimulatedController;

/** Job 19 (portrait, new firmware): the key test puts the pad in test mode and lights the key pressed on it. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = {BluetoothAdapterConnectionShadow.class, LeScannerShadow.class})
public class KeyTestActivityTest {
    @BeforeClass
    public static void startServer() throws IOException {
        DeviceConnectTest.server();
    }

    @Test
    public void pressingAKeyOnThePadLightsIt() throws Exception {
        GMacroApplication app = ApplicationProvider.getApplicationContext();
        connectOverBle(app, Firmware.NEW);
        ControllerDevice pad = SimulatedController.current().device();
        ManagerActivity manager = ManagerActivityTest.manager(app);
        manager.findViewById(R.id.keyboardLayout).performClick();
        Intent started = shadowOf(manager).getNextStartedActivity();
        assertEquals(KeyTestActivity.class.getName(), started.getComponent().getClassName());
        KeyTestActivity test = Robolectric.buildActivity(KeyTestActivity.class, started).setup().get();
        waitFor("the pad is in test mode", () -> pad.mode() == ModeUtil.getSwitchScreen(ModeUtil.BETA_SCREEN));
        // test-mode report 0x07/0: sticks (left X doubles as the sub id), key bits low to high (A = bit 0), triggers
        pad.reportKey(0, 128, 128, 128, 0x01, 0, 0, 0, 0, 0, 0);
        ImageView a = test.findViewById(R.id.iv_keyIconA);
        waitFor("key A lit", () -> a.getDrawable() != null
                && shadowOf(a.getDrawable()).getCreatedFromResId() == R.mipmap.beta_button_selected);
    }

    @Test
    public void anOldFirmwarePadLightsItsKeyOnTheOldKeyTest() throws Exception {
        GMacroApplication app = ApplicationProvider.getApplicationContext();
        connectOverBle(app, Firmware.ORIGINAL);
        ControllerDevice pad = SimulatedController.current().device();
        ManagerActivity manager = ManagerActivityTest.manager(app);
        manager.findViewById(R.id.keyboardLayout).performClick();
        Intent started = shadowOf(manager).getNextStartedActivity();
        assertEquals(OKeyTestActivity.class.getName(), started.getComponent().getClassName());
        OKeyTestActivity test = Robolectric.buildActivity(OKeyTestActivity.class, started).setup().get();
        waitFor("the pad is in test mode", () -> pad.mode() == ModeUtil.getSwitchScreen(ModeUtil.BETA_SCREEN));
        pad.reportKey(0, 128, 128, 128, 0x01, 0, 0, 0, 0, 0, 0);
        ImageView a = test.findViewById(R.id.iv_keyIconA);
        waitFor("key A lit", () -> a.getDrawable() != null
                && shadowOf(a.getDrawable()).getCreatedFromResId() == R.mipmap.beta_button_selected);
    }
}
