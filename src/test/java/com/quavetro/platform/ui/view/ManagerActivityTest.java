package com.quavetro.platform.ui.view;

import static com.quavetro.platform.PadRig.sent;
import static com.quavetro.platform.ui.view.fragment.DeviceConnectTest.connectOverBle;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import android.bluetooth.BluetoothDevice;
import android.content.Intent;
import android.widget.CheckBox;
import androidx.test.core.app.ApplicationProvider;
import androidx.test.platform.app.InstrumentationRegistry;
import com.quavetro.platform.GMacroApplication;
import com.quavetro.platform.R;
import com.quavetro.platform.Ui;
import com.quavetro.platform.util.AppUtil;
import com.quavetro.platform.util.ModeUtil;
import java.io.File;
import java.io.IOException;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import standin.api.ApiServer;
import standin.controller.BleControllerLink;
import standin.controller.BluetoothAdapterConnectionShadow;
import standin.controller.ControllerDevice;
import standin.controller.Firmware;
import standin.controller.LeScannerShadow;
import standin.controller.SimulatedController;

/** ManagerActivity switches the controller's mode, resets, unpairs it and switches classic mode; a mode the pad reports reaches switchMode. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = {BluetoothAdapterConnectionShadow.class, LeScannerShadow.class})
public class ManagerActivityTest {
    @BeforeClass
    public static void startServer() {
        Ui.server();
    }

    /**
     * The device manager as the connected screen's device row opens it, with a pad of the given firmware connected over BLE first:
     * the manager opens over the connected screen, which Android pauses (its battery poll, 0x31 1 s after it resumes,
     * must not cut into the manager's commands). The link takes one request at a time and turns away the rest, so the
     * manager is opened once the Device tab's last start query (the record hotkey, new firmware) is answered, and
     * returned once its own start query (which calibrations the pad supports, new firmware) is answered.
     */
    static ManagerActivity manager(GMacroApplication app, Firmware firmware) throws InterruptedException {
        com.quavetro.platform.ui.view.fragment.DeviceFragment device = connectOverBle(app, firmware);
        com.quavetro.platform.ui.view.fragment.DeviceConnectTest.shown(device).requireView().findViewById(R.id.layout_device).performClick();
        Intent intent = com.quavetro.platform.PadRig.started(device.requireActivity(), ManagerActivity.class);
        InstrumentationRegistry.getInstrumentation().callActivityOnPause(device.requireActivity());
        Ui.await("the Device tab's record-hotkey read answered", () -> !firmware.isNew() || AppUtil.getRecordKey() != null);
        ManagerActivity activity = Robolectric.buildActivity(ManagerActivity.class, intent).setup().get();
        Ui.await("the manager's calibration-support query answered", () -> !firmware.isNew() || new androidx.lifecycle.ViewModelProvider(activity)
            .get(com.quavetro.platform.ui.viewmodel.ManagerViewModel.class).getSupportAlignRspLiveData().getValue() != null);
        return activity;
    }

    @Test
    public void switchingToMappingModeChangesTheControllersMode() throws Exception {
        GMacroApplication app = ApplicationProvider.getApplicationContext();
        ManagerActivity manager = manager(app, Firmware.NEW);
        ControllerDevice pad = SimulatedController.current().device();
        int before = pad.mode();
        manager.findViewById(R.id.switch_mapper).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_confirm).performClick();
        Ui.await("the pad switched mode", () -> pad.mode() != before);
        Ui.await("the app follows the new mode", () -> AppUtil.getHandleMode() == pad.mode());
    }

    @Test
    public void resetSendsTheResetCommand() throws Exception {
        GMacroApplication app = ApplicationProvider.getApplicationContext();
        ManagerActivity manager = manager(app, Firmware.NEW);
        ControllerDevice pad = SimulatedController.current().device();
        manager.findViewById(R.id.resetLayout).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_confirm).performClick();
        Ui.await("reset reached the pad", () -> sent(pad, 0x05));
        Ui.await("success shown", () -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void aModeTheControllerReportsReachesSwitchMode() throws Exception {
        GMacroApplication app = ApplicationProvider.getApplicationContext();
        manager(app, Firmware.NEW);
        ControllerDevice pad = SimulatedController.current().device();
        int reported = 192; // mapping mode, new firmware (ModeUtil.getModeByVersion(128))
        assertNotEquals(reported, AppUtil.getHandleMode());
        pad.pressModeSwitch(reported);
        Ui.await("switchMode stored the reported mode", () -> AppUtil.getHandleMode() == reported);
    }

    @Test
    public void unpairRemovesTheBondAndDropsTheLink() throws Exception {
        GMacroApplication app = ApplicationProvider.getApplicationContext();
        ManagerActivity manager = manager(app, Firmware.NEW);
        BleControllerLink link = SimulatedController.current().ble();
        assertTrue(link.isLinked());
        manager.findViewById(R.id.tv_unpair).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_confirm).performClick();
        Ui.await("bond removed", () -> link.bluetoothDevice().getBondState() == BluetoothDevice.BOND_NONE);
        Ui.await("link dropped", () -> !link.isLinked());
    }

    @Test
    public void classicModeTogglesThePadsClassicMode() throws Exception {
        GMacroApplication app = ApplicationProvider.getApplicationContext();
        ManagerActivity manager = manager(app, Firmware.NEW);
        ControllerDevice pad = SimulatedController.current().device();
        boolean classicBefore = pad.mode() >= 128;
        CheckBox classic = manager.findViewById(R.id.cb_bluetooth);
        classic.setPressed(true);
        classic.performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_confirm).performClick();
        Ui.await("the pad left or entered classic mode", () -> (pad.mode() >= 128) != classicBefore);
        Ui.await("the app stored it", () -> AppUtil.getHandleMode() == pad.mode() && ModeUtil.isClassicBluetooth() != classicBefore);
    }
}
