package com.quavetro.platform.ui.view.macro;

import static com.quavetro.platform.ui.view.fragment.DeviceConnectTest.connectOverBle;
import static com.quavetro.platform.ui.view.fragment.DeviceConnectTest.shown;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.widget.RatingBar;
import androidx.test.core.app.ApplicationProvider;
import com.quavetro.platform.GMacroApplication;
import com.quavetro.platform.R;
import com.quavetro.platform.Ui;
import com.quavetro.platform.landscape.macro.ProfileRig;
import com.quavetro.platform.ui.view.fragment.DeviceFragment;
import com.quavetro.platform.ui.view.macro.fragment.SeniorVibrateFragment;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import standin.controller.BluetoothAdapterConnectionShadow;
import standin.controller.Firmware;
import standin.controller.LeScannerShadow;
import standin.controller.SimulatedController;

/** To be folded into ProfileEditTest. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = {BluetoothAdapterConnectionShadow.class, LeScannerShadow.class})
public class VibrationButtonTest {
    @BeforeClass
    public static void startServer() {
        Ui.server();
    }

    /** Job 12 (vibration test): the vibration tab's left "+" plays the new strengths on the pad (0x45 [left, right, 3], each shock level × 2.55). */
    @Test
    public void vibrationPlusPlaysTheShownStrengthsOnThePad() throws Exception {
        GMacroApplication app = ApplicationProvider.getApplicationContext();
        DeviceFragment device = connectOverBle(app, Firmware.NEW);
        shown(device).requireView().findViewById(R.id.additionLayout).performClick();
        // the editor opens over the home, which Android pauses: its battery poll (0x31) must not take the one request slot
        androidx.test.platform.app.InstrumentationRegistry.getInstrumentation().callActivityOnPause(device.requireActivity());
        ShadowActivity.IntentForResult[] found = {null};
        Ui.await("editor started", () -> {
            ShadowActivity.IntentForResult i = shadowOf(device.requireActivity()).getNextStartedActivityForResult();
            if (i != null && SeniorMacroActivity.class.getName().equals(i.intent.getComponent().getClassName())) found[0] = i;
            return found[0] != null;
        });
        SeniorMacroActivity editor = Robolectric.buildActivity(SeniorMacroActivity.class, found[0].intent).setup().get();
        SeniorVibrateFragment page = ProfileRig.showPage(editor, SeniorVibrateFragment.class, R.id.view_pager);
        assertNotNull("vibration tab", page);
        RatingBar left = page.requireView().findViewById(R.id.leftRatingBar);
        RatingBar right = page.requireView().findViewById(R.id.rightRatingBar);
        int stars = (int) left.getRating();
        page.requireView().findViewById(R.id.left_plus).performClick();
        assertEquals("one star more", stars + 1, (int) left.getRating());
        android.app.Dialog loading = ShadowDialog.getLatestDialog();
        assertTrue("loading shown while the pad vibrates", loading.isShowing());
        Ui.await("the pad's answer closes the loading dialog", () -> !loading.isShowing());
        byte[] test = null;
        for (byte[] f : SimulatedController.current().device().received()) {
            if ((f[1] & 0xff) == 0x45) test = f;
        }
        assertNotNull("test vibration sent (0x45)", test);
        int[] level = app.getHardwareInfo().getShockConfig().getShockLevel();
        assertEquals("left strength", (int) (level[(int) left.getRating()] * 2.55), test[2] & 0xff);
        assertEquals("right strength", (int) (level[(int) right.getRating()] * 2.55), test[3] & 0xff);
    }
}
