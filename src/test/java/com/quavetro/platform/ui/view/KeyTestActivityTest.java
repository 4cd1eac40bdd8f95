package com.quavetro.platform.ui.view;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.widget.ImageView;
import androidx.test.core.app.ApplicationProvider;
import com.quavetro.platform.GMacroApplication;
import com.quavetro.platform.R;
import com.quavetro.platform.Ui;
import com.quavetro.platform.original.portrait.view.OKeyTestActivity;
import com.quavetro.platform.util.ModeUtil;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import standin.controller.BluetoothAdapterConnectionShadow;
import standin.controller.ControllerDevice;
import standin.controller.Firmware;
import standin.controller.LeScannerShadow;
import standin.controller.SimulatedController;

/** Portrait, new firmware: the key test puts the pad in test mode and lights the key pressed on it. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = {BluetoothAdapterConnectionShadow.class, LeScannerShadow.class})
public class KeyTestActivityTest {
    @BeforeClass
    public static void startServer() {
        Ui.server();
    }

    @Test
    public void pressingAKeyOnThePadLightsIt() throws Exception {
        keyTestLightsThePressedKey(Firmware.NEW, KeyTestActivity.class);
    }

    @Test
    public void anOldFirmwarePadLightsItsKeyOnTheOldKeyTest() throws Exception {
        keyTestLightsThePressedKey(Firmware.ORIGINAL, OKeyTestActivity.class);
    }

    /** The manager's key test (testType, the one for the pad's firmware) puts the pad in test mode and lights the key pressed on it. */
    private static void keyTestLightsThePressedKey(Firmware firmware, Class<? extends Activity> testType) throws Exception {
        GMacroApplication app = ApplicationProvider.getApplicationContext();
        ManagerActivity manager = ManagerActivityTest.manager(app, firmware);
        ControllerDevice pad = SimulatedController.current().device();
        manager.findViewById(R.id.keyboardLayout).performClick();
        Activity test = Ui.follow(manager, testType).get();
        Ui.await("the pad is in test mode", () -> pad.mode() == ModeUtil.getSwitchScreen(ModeUtil.BETA_SCREEN));
        // test-mode report 0x07/0: sticks (left X doubles as the sub id), key bits low to high (A = bit 0), triggers
        pad.reportKey(0, 128, 128, 128, 0x01, 0, 0, 0, 0, 0, 0);
        ImageView a = test.findViewById(R.id.iv_keyIconA);
        Ui.await("key A lit", () -> a.getDrawable() != null
                && shadowOf(a.getDrawable()).getCreatedFromResId() == R.mipmap.beta_button_selected);
    }
}
