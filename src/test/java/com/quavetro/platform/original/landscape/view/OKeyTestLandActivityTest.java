package com.quavetro.platform.original.landscape.view;


import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.widget.ImageView;
import androidx.fragment.app.Fragment;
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
import standin.controller.Firmware;
import standin.controller.LeScannerShadow;

/** Job 19 (landscape, old firmware): the old config screen's key test puts the pad in test mode and lights the key pressed on it. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = {BluetoothAdapterConnectionShadow.class, LeScannerShadow.class})
public class OKeyTestLandActivityTest {
    @BeforeClass
    public static void startServer() {
        Ui.server();
    }

    @Test
    public void pressingAKeyOnThePadLightsIt() throws Exception {
        PadRig rig = PadRig.startAndConnect(Firmware.ORIGINAL);
        rig.keyTestLightsThePressedKey(rig.openConfig(OConfigActivity.class), OCalibrateAndTestFragment.class, OKeyTestLandActivity.class);
    }

    private static boolean lit(ImageView key) {
        return key.getDrawable() != null && shadowOf(key.getDrawable()).getCreatedFromResId() == R.mipmap.beta_button_selected_land;
    }

    /** B held alone arms the three-second close; A pressed alone after it cancels the close, so the key test stays open. */
    @Test
    public void anotherKeyAfterBKeepsTheKeyTestOpen() throws Exception {
        PadRig rig = PadRig.startAndConnect(Firmware.ORIGINAL);
        OConfigActivity screen = rig.openConfig(OConfigActivity.class);
        screen.findViewById(R.id.calibrateLayout).requestFocus();
        Ui.await("calibrate and test tab shown", () -> screen.getSupportFragmentManager().getFragments().stream()
            .anyMatch(f -> f instanceof OCalibrateAndTestFragment && f.isResumed()));
        PadRig.layout(screen.getWindow().getDecorView());
        Fragment tab = screen.getSupportFragmentManager().getFragments().stream()
            .filter(f -> f instanceof OCalibrateAndTestFragment).findFirst().orElse(null);
        assertNotNull("calibrate and test tab", tab);
        tab.requireView().findViewById(R.id.betaLayout).performClick();
        OKeyTestLandActivity test = Robolectric.buildActivity(OKeyTestLandActivity.class,
            PadRig.started(screen, OKeyTestLandActivity.class)).setup().get();
        Ui.await("the key test's mode switch answered", () -> AppUtil.getIsTestMode() == 1);
        ImageView a = test.findViewById(R.id.iv_keyIconA);
        ImageView b = test.findViewById(R.id.iv_keyIconB);
        rig.pad.device().reportKey(0, 128, 128, 128, 0x02, 0, 0, 0, 0, 0, 0);
        Ui.await("key B lit", () -> lit(b));
        rig.pad.device().reportKey(0, 128, 128, 128, 0x01, 0, 0, 0, 0, 0, 0);
        Ui.await("key A lit, B no longer", () -> lit(a) && !lit(b));
        Ui.idle(4000);
        assertFalse("the key test stays open", test.isFinishing());
    }
}
