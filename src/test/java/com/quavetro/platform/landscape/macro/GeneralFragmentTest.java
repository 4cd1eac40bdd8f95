package com.quavetro.platform.landscape.macro;

import static com.quavetro.platform.PadRig.layout;
import static com.quavetro.platform.PadRig.sent;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import androidx.fragment.app.Fragment;
import com.quavetro.platform.PadRig;
import com.quavetro.platform.R;
import com.quavetro.platform.Ui;
import com.quavetro.platform.util.AppUtil;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import standin.controller.BluetoothAdapterConnectionShadow;
import standin.controller.ControllerDevice;
import standin.controller.Firmware;
import standin.controller.LeScannerShadow;
import standin.controller.SimulatedController;

/** Landscape: the config screen's General tab resets and unpairs the pad; a mode the pad reports reaches switchMode. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = {BluetoothAdapterConnectionShadow.class, LeScannerShadow.class})
public class GeneralFragmentTest {
    @BeforeClass
    public static void startServer() {
        Ui.server();
    }

    /** The config screen's General tab, shown by focusing its tab as the d-pad does. */
    private static GeneralFragment general(ConfigActivity screen) throws InterruptedException {
        screen.findViewById(R.id.generalLayout).requestFocus();
        Ui.await("General tab shown", () -> screen.getSupportFragmentManager().getFragments().stream()
            .anyMatch(f -> f instanceof GeneralFragment && f.isResumed()));
        layout(screen.getWindow().getDecorView());
        for (Fragment f : screen.getSupportFragmentManager().getFragments()) {
            if (f instanceof GeneralFragment) return (GeneralFragment) f;
        }
        throw new AssertionError("General tab");
    }


    @Test
    public void aReportedModeIsFollowedAndTheGeneralTabResetsAndUnpairsThePad() throws Exception {
        PadRig rig = PadRig.startAndConnect();
        ControllerDevice pad = rig.pad.device();
        ConfigActivity screen = rig.openConfig();
        int reported = 192; // the user switches the pad to mapping mode (new firmware)
        pad.pressModeSwitch(reported);
        Ui.await(() -> AppUtil.getHandleMode() == reported);
        assertEquals("switchMode stored the reported mode", reported, AppUtil.getHandleMode());
        general(screen).requireView().findViewById(R.id.resetLayout).performClick();
        Dialog confirm = ShadowDialog.getLatestDialog();
        assertTrue(confirm.isShowing());
        PadRig.tap(PadRig.findText(confirm.getWindow().getDecorView(), "Confirm")); // a tap on the word reaches the button
        Ui.await(() -> sent(pad, 0x05));
        assertTrue("reset reached the pad", sent(pad, 0x05));
        assertEquals("the pad is back in its start mode", Firmware.NEW.startMode, pad.mode());
        assertFalse(confirm.isShowing());

        general(screen).requireView().findViewById(R.id.unpairLayout).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_confirm).performClick();
        Ui.await(() -> !rig.app.isConnect());
        assertFalse("unpair drops the link", rig.app.isConnect());
        BluetoothDevice device = BluetoothAdapter.getDefaultAdapter().getRemoteDevice(SimulatedController.DEFAULT_MAC);
        assertNotEquals("unpair removes the bond", BluetoothDevice.BOND_BONDED, device.getBondState());
    }
}
