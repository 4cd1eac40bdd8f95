package com.quavetro.platform.ui.view;

import static com.quavetro.platform.PadRig.sent;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import android.app.Dialog;
import android.view.View;
import android.widget.TextView;
import androidx.test.core.app.ApplicationProvider;
import com.quavetro.platform.GMacroApplication;
import com.quavetro.platform.PadRig;
import com.quavetro.platform.R;
import com.quavetro.platform.Ui;
import com.quavetro.platform.landscape.macro.CalibrateAndTestFragment;
import com.quavetro.platform.landscape.macro.ConfigActivity;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import standin.api.ApiServer;
import standin.controller.BluetoothAdapterConnectionShadow;
import standin.controller.ControllerDevice;
import standin.controller.Firmware;
import standin.controller.LeScannerShadow;
import standin.controller.SimulatedController;

/** Calibration from ManagerActivity runs its commands, shows its countdown and ends in the result the pad reports. */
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

    private ControllerDevice pad;
    private ManagerActivity manager;

    /** The pad connected over BLE, the device manager open as the connected screen opens it, its item clicked. */
    private void open(int item) throws Exception {
        GMacroApplication app = ApplicationProvider.getApplicationContext();
        manager = ManagerActivityTest.manager(app, Firmware.NEW);
        pad = SimulatedController.current().device();
        manager.findViewById(item).performClick();
    }

    @Test
    public void gyroscopeCalibrationEndsInTheReportedSuccess() throws Exception {
        open(R.id.gyroLayout);
        Ui.await("calibration started on the pad", () -> sent(pad, 0x41));
        Ui.await("countdown shown", () -> showing(manager.getString(R.string.gyroscope_keep_stationary)));
        assertNotNull(ShadowDialog.getLatestDialog().findViewById(R.id.circleProgressBar));
        pad.report(0x43, 1, 0, 1, 0); // align report: gyroscope, raw result 1 = calibrated
        Ui.await("success shown", () -> showing(manager.getString(R.string.device_gyro_success_calibrate)));
    }

    @Test
    public void joystickCalibrationEndsInTheReportedSuccess() throws Exception {
        alignEndsInTheReportedSuccess(R.id.joystickLayout, R.string.device_rocker_success_calibrate, 2, 0, 1, 0);
    }

    @Test
    public void triggerCalibrationEndsInTheReportedSuccess() throws Exception {
        alignEndsInTheReportedSuccess(R.id.triggerLayout, R.string.device_trigger_success_calibrate, 3, 0, 1, 0, 0);
    }

    /** The item's calibration queries the align key, starts its align (report[0]: 2 sticks, 3 triggers) and shows success on the pad's align report (raw result 1 = calibrated). */
    private void alignEndsInTheReportedSuccess(int item, int success, int... report) throws Exception {
        open(item);
        Ui.await("align key queried, then calibration started", () -> sentSub(pad, 0x55, 4) && sentSub(pad, 0x55, report[0]));
        Ui.await("countdown shown", () -> countdown() != null);
        pad.report(0x57, report);
        Ui.await("success shown", () -> showing(manager.getString(success)));
    }

    @Test
    public void aFailedJoystickCalibrationShowsTheReasonsThePadReports() throws Exception {
        open(R.id.joystickLayout);
        Ui.await("countdown shown", () -> countdown() != null);
        pad.report(0x57, 2, 0, 0, 0b011); // raw result 0 = failed; bits: not full, not centred
        Ui.await("reasons shown", () -> showing(manager.getString(R.string.rocker_not_full) + manager.getString(R.string.rocker_not_center)));
    }

    @Test
    public void closingTheTriggerCountdownEndsTheCalibrationOnThePad() throws Exception {
        open(R.id.gyroLayout); // an earlier calibration's result must not count for the trigger run
        Ui.await("gyroscope countdown shown", () -> countdown() != null);
        pad.report(0x43, 1, 0, 1, 0);
        Ui.await("gyroscope success shown", () -> showing(manager.getString(R.string.device_gyro_success_calibrate)));
        manager.findViewById(R.id.triggerLayout).performClick();
        Ui.await("countdown shown", () -> countdown() != null);
        ShadowDialog.getLatestDialog().findViewById(R.id.iv_close).performClick();
        Ui.await("end sent to the pad", () -> sentSub(pad, 0x56, 3));
        Ui.await("cancel shown", () -> manager.getString(R.string.device_cancel_calibrate).equals(ShadowToast.getTextOfLatestToast()));
        assertNull(countdown());
    }

    @Test
    public void cancellingTheConfigScreensTriggerCalibrationEndsItOnThePad() throws Exception {
        PadRig rig = PadRig.startAndConnect(Firmware.NEW_PRO);
        ConfigActivity screen = rig.openConfig();
        pad = rig.pad.device();
        screen.findViewById(R.id.calibrateLayout).requestFocus();
        Ui.await("calibrate and test tab shown", () -> screen.getSupportFragmentManager().getFragments().stream()
            .anyMatch(f -> f instanceof CalibrateAndTestFragment && f.isResumed()));
        View tab = screen.getSupportFragmentManager().getFragments().stream()
            .filter(f -> f instanceof CalibrateAndTestFragment).findFirst().get().requireView();
        tab.findViewById(R.id.kinectCalibrate).performClick(); // an earlier calibration's result must not count for the trigger run
        Ui.await("gyroscope dialog shown", () -> titled(screen.getString(R.string.device_kinect_calibrate)) != null);
        pad.report(0x43, 1, 0, 1, 0);
        Ui.await("gyroscope success shown", () -> showing(screen.getString(R.string.device_gyro_success_calibrate)));
        Ui.await("success closed", () -> !showing(screen.getString(R.string.device_gyro_success_calibrate)));
        tab.findViewById(R.id.triggerCalibrate).performClick();
        Ui.await("trigger dialog shown", () -> titled(screen.getString(R.string.device_trigger_calibrate)) != null);
        titled(screen.getString(R.string.device_trigger_calibrate)).onBackPressed();
        Ui.await("end sent to the pad", () -> sentSub(pad, 0x56, 3));
    }

    /** The config screen's calibration dialog of that title while it is showing. */
    static Dialog titled(String title) {
        for (Dialog d : ShadowDialog.getShownDialogs()) {
            TextView t = d.isShowing() ? d.findViewById(R.id.tv_title) : null;
            if (t != null && title.contentEquals(t.getText())) return d;
        }
        return null;
    }

    /** The calibration sheet's countdown while it is showing. */
    static android.view.View countdown() {
        Dialog d = ShadowDialog.getLatestDialog();
        return d == null || !d.isShowing() ? null : d.findViewById(R.id.circleProgressBar);
    }

    static boolean sentSub(ControllerDevice pad, int cmd, int sub) {
        for (byte[] frame : pad.received()) {
            if ((frame[1] & 0xff) == cmd && frame.length > 3 && (frame[2] & 0xff) == sub) {
                return true;
            }
        }
        return false;
    }
}
