package com.quavetro.platform.ui.view;

import static com.quavetro.platform.PadRig.sent;
import static com.quavetro.platform.ui.view.fragment.DeviceConnectTest.connectOverBle;
import static org.junit.Assert.assertNotNull;

import android.app.Dialog;
import android.widget.TextView;
import androidx.test.core.app.ApplicationProvider;
import com.quavetro.platform.GMacroApplication;
import com.quavetro.platform.R;
import com.quavetro.platform.Ui;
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

/** Job 20: calibration from ManagerActivity runs its commands, shows its countdown and ends in the result the pad reports. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = {BluetoothAdapterConnectionShadow.class, LeScannerShadow.class})
public class CalibrationTest {
    @BeforeClass
    public static void startServer() {
        Ui.server();
    }

    static boolean showing(String text) {
        Dialog d = ShadowDialog.getLatestDialog();
        if (d == null || !d.isShowing()) {
            return false;
        }
        TextView content = d.findViewById(R.id.tv_content);
        return content != null && text.contentEquals(content.getText());
    }

    @Test
    public void gyroscopeCalibrationEndsInTheReportedSuccess() throws Exception {
        GMacroApplication app = ApplicationProvider.getApplicationContext();
        connectOverBle(app, Firmware.NEW);
        ControllerDevice pad = SimulatedController.current().device();
        ManagerActivity manager = ManagerActivityTest.manager(app);
        manager.findViewById(R.id.gyroLayout).performClick();
        Ui.await("calibration started on the pad", () -> sent(pad, 0x41));
        Ui.await("countdown shown", () -> showing(manager.getString(R.string.gyroscope_keep_stationary)));
        assertNotNull(ShadowDialog.getLatestDialog().findViewById(R.id.circleProgressBar));
        pad.report(0x43, 1, 0, 1, 0); // align report: gyroscope, raw result 1 = calibrated
        Ui.await("success shown", () -> showing(manager.getString(R.string.device_gyro_success_calibrate)));
    }
}
