package com.quavetro.platform.landscape.macro;


import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.widget.ImageView;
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
import standin.controller.BluetoothAdapterConnectionShadow;
import standin.controller.ControllerDevice;
import standin.controller.LeScannerShadow;

/** Job 19 (landscape, new firmware): the config screen's key test puts the pad in test mode and lights the key pressed on it. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = {BluetoothAdapterConnectionShadow.class, LeScannerShadow.class})
public class KeyTestLandActivityTest {
    @BeforeClass
    public static void startServer() {
        Ui.server();
    }

    @Test
    public void pressingAKeyOnThePadLightsIt() throws Exception {
        PadRig rig = PadRig.startAndConnect();
        rig.keyTestLightsThePressedKey(rig.openConfig(ConfigActivity.class), CalibrateAndTestFragment.class, KeyTestLandActivity.class);
    }

    /** Holding B alone starts the 3 s close; B let go and A pressed alone cancels it, so the key test stays open. */
    @Test
    public void anotherKeyAfterBKeepsTheKeyTestOpen() throws Exception {
        PadRig rig = PadRig.startAndConnect();
        ConfigActivity config = rig.openConfig(ConfigActivity.class);
        config.findViewById(R.id.calibrateLayout).requestFocus();
        Ui.await("calibrate and test tab shown", () -> config.getSupportFragmentManager().getFragments().stream()
            .anyMatch(f -> f instanceof CalibrateAndTestFragment && f.isResumed()));
        PadRig.layout(config.getWindow().getDecorView());
        config.getSupportFragmentManager().getFragments().stream().filter(f -> f instanceof CalibrateAndTestFragment)
            .findFirst().get().requireView().findViewById(R.id.betaLayout).performClick();
        Activity test = Robolectric.buildActivity(KeyTestLandActivity.class, PadRig.started(config, KeyTestLandActivity.class)).setup().get();
        Ui.await("the key test's mode switch answered", () -> AppUtil.getIsTestMode() == 1);
        ControllerDevice device = rig.pad.device();
        ImageView a = test.findViewById(R.id.iv_keyIconA);
        ImageView b = test.findViewById(R.id.iv_keyIconB);
        // test-mode report 0x07/0: key bits low to high (A = bit 0, B = bit 1)
        device.reportKey(0, 128, 128, 128, 0x02, 0, 0, 0, 0, 0, 0);
        Ui.await("key B lit", () -> lit(b));
        device.reportKey(0, 128, 128, 128, 0x01, 0, 0, 0, 0, 0, 0);
        Ui.await("key A lit, B dark", () -> lit(a) && !lit(b));
        Ui.idle(4000);
        assertFalse("the key test stays open", test.isFinishing());
    }

    private static boolean lit(ImageView v) {
        return v.getDrawable() != null && shadowOf(v.getDrawable()).getCreatedFromResId() == R.mipmap.beta_button_selected_land;
    }
}
