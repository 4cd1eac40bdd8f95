package com.quavetro.platform.landscape.macro;


import com.quavetro.platform.PadRig;
import com.quavetro.platform.Ui;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import standin.controller.BluetoothAdapterConnectionShadow;
import standin.controller.LeScannerShadow;

/** Landscape, new firmware: the config screen's key test puts the pad in test mode and lights the key pressed on it. */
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
        rig.keyTestStaysOpenWhenAnotherKeyFollowsB(rig.openConfig(ConfigActivity.class), CalibrateAndTestFragment.class, KeyTestLandActivity.class);
    }
}
