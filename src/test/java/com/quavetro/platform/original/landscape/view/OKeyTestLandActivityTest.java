package com.quavetro.platform.original.landscape.view;

import static com.quavetro.platform.PadRig.layout;
import static com.quavetro.platform.PadRig.pump;
import static com.quavetro.platform.PadRig.started;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.widget.ImageView;
import androidx.fragment.app.Fragment;
import com.quavetro.platform.PadRig;
import com.quavetro.platform.R;
import com.quavetro.platform.ui.view.fragment.DeviceConnectTest;
import com.quavetro.platform.util.ModeUtil;
import java.io.IOException;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import standin.controller.BluetoothAdapterConnectionShadow;
import standin.controller.ControllerDevice;
import standin.controller.Firmware;
import standin.controller.LeScannerShadow;

/** Job 19 (landscape, old firmware): the old config screen's key test puts the pad in test mode and lights the key pressed on it. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = {BluetoothAdapterConnectionShadow.class, LeScannerShadow.class})
public class OKeyTestLandActivityTest {
    @BeforeClass
    public static void startServer() throws IOException {
        DeviceConnectTest.server();
    }

    @Test
    public void pressingAKeyOnThePadLightsIt() throws Exception {
        PadRig rig = PadRig.startAndConnect(Firmware.ORIGINAL);
        ControllerDevice pad = rig.pad.device();
        rig.home.toConfig();
        OConfigActivity screen = Robolectric.buildActivity(OConfigActivity.class, started(rig.home, OConfigActivity.class)).setup().get();
        layout(screen.getWindow().getDecorView());
        screen.findViewById(R.id.calibrateLayout).requestFocus();
        pump(() -> false, 300);
        layout(screen.getWindow().getDecorView());
        OCalibrateAndTestFragment tab = null;
        for (Fragment f : screen.getSupportFragmentManager().getFragments()) {
            if (f instanceof OCalibrateAndTestFragment) tab = (OCalibrateAndTestFragment) f;
        }
        assertNotNull("calibrate and test tab", tab);
        tab.requireView().findViewById(R.id.betaLayout).performClick();
        OKeyTestLandActivity test = Robolectric.buildActivity(OKeyTestLandActivity.class, started(screen, OKeyTestLandActivity.class)).setup().get();
        int testMode = ModeUtil.getSwitchScreen(ModeUtil.BETA_SCREEN);
        pump(() -> pad.mode() == testMode, 20000);
        assertEquals("the pad is in test mode", testMode, pad.mode());
        // test-mode report 0x07/0: sticks (left X doubles as the sub id), key bits low to high (A = bit 0), triggers
        pad.reportKey(0, 128, 128, 128, 0x01, 0, 0, 0, 0, 0, 0);
        ImageView a = test.findViewById(R.id.iv_keyIconA);
        pump(() -> a.getDrawable() != null && shadowOf(a.getDrawable()).getCreatedFromResId() == R.mipmap.beta_button_selected_land, 20000);
        assertEquals("key A lit", R.mipmap.beta_button_selected_land, shadowOf(a.getDrawable()).getCreatedFromResId());
    }
}
