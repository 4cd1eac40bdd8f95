package com.quavetro.platform.original.landscape.view;


import com.quavetro.platform.PadRig;
import com.quavetro.platform.Ui;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import standin.controller.BluetoothAdapterConnectionShadow;
import standin.controller.Firmware;
import standin.controller.LeScannerShadow;

/** Landscape, old firmware: the old config screen's key test puts the pad in test mode and lights the key pressed on it. */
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

    /** B held alone arms the three-second close; A pressed alone after it cancels the close, so the key test stays open. */
    @Test
    public void anotherKeyAfterBKeepsTheKeyTestOpen() throws Exception {
        PadRig rig = PadRig.startAndConnect(Firmware.ORIGINAL);
        rig.keyTestStaysOpenWhenAnotherKeyFollowsB(rig.openConfig(OConfigActivity.class), OCalibrateAndTestFragment.class, OKeyTestLandActivity.class);
    }
}
