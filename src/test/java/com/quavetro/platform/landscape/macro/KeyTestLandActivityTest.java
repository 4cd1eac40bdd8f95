package com.quavetro.platform.landscape.macro;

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
import standin.controller.LeScannerShadow;

/** Job 19 (landscape, new firmware): the config screen's key test puts the pad in test mode and lights the key pressed on it. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = {BluetoothAdapterConnectionShadow.class, LeScannerShadow.class})
public class KeyTestLandActivityTest {
    @BeforeClass
    public static void startServer() throws IOException {
        DeviceConnectTest.server();
    }

    @Test
    public void pressingAKeyOnThePadLightsIt() throws Exception {
        PadRig rig = PadRig.startAndConnect();
        ControllerDevice pad = rig.pad.device();
        ConfigActivity screen = rig.openConfig();
        screen.findViewById(R.id.calibrateLayout).requestFocus();
        pump(() -> false, 300);
        layout(screen.getWindow().getDecorView());
        CalibrateAndTestFragment tab = null;
        for (Fragment f : screen.getSupportFragmentManager().getFragments()) {
            if (f instanceof CalibrateAndTestFragment) tab = (CalibrateAndTestFragment) f;
        }
        assertNotNull("calibrate and test tab", tab);
        tab.requireView().findViewById(R.id.betaLayout).performClick();
        KeyTestLandActivity test = Robolectric.buildActivity(KeyTestLandActivity.class, started(screen, KeyTestLandActivity.class)).setup().get();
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
