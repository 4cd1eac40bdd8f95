package com.quavetro.platform.ui.view.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.Surface;
import android.view.View;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.test.core.app.ApplicationProvider;
import com.quavetro.platform.GMacroApplication;
import com.quavetro.platform.R;
import com.quavetro.platform.Ui;
import com.quavetro.platform.db.database.MacroDatabase;
import com.quavetro.platform.service.KeyBoardService;
import android.app.Dialog;
import io.reactivex.schedulers.Schedulers;
import java.time.Duration;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import standin.controller.BleControllerLink;
import standin.controller.BluetoothAdapterConnectionShadow;
import standin.controller.LeScannerShadow;
import standin.controller.UsbControllerConnectionShadow;
import static org.junit.Assert.assertFalse;
import com.quavetro.platform.ui.adapter.ItemHistoricalAdapter;
import com.quavetro.platform.ui.base.BaseEmptyAdapter;
import com.quavetro.platform.db.entity.Equipment;
import com.quavetro.platform.ui.view.BluetoothDeviceActivity;
import com.quavetro.platform.ui.view.MainActivity;
import com.quavetro.platform.util.AppUtil;
import java.util.List;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import standin.controller.Firmware;
import standin.controller.SimulatedController;

/** Portrait Device tab: connect over BLE (and its failure help), over USB, and from the saved devices. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = {BluetoothAdapterConnectionShadow.class, LeScannerShadow.class})
public class DeviceConnectTest {
    @BeforeClass
    public static void startServer() {
        Ui.server();
    }

    public static DeviceFragment deviceTab(MainActivity main) throws InterruptedException {
        main.findViewById(R.id.tab_equipment).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Fragment f = main.getSupportFragmentManager().findFragmentById(R.id.nav_fragment_container);
        return (DeviceFragment) f;
    }

    /** What Android does with the services the app starts. */
    public static void startServices(GMacroApplication app) {
        shadowOf(Looper.getMainLooper()).idle();
        for (Intent i; (i = shadowOf(app).getNextStartedService()) != null; ) {
            if (i.getComponent().getClassName().equals(KeyBoardService.class.getName())) {
                Robolectric.buildService(KeyBoardService.class, i).create().startCommand(0, 1);
            }
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The portrait home after the agreement, with the services it starts and the user's Bluetooth answers. */
    public static MainActivity home(GMacroApplication app) {
        // A fresh process: no subscribers left on the event bus by the screens of an earlier test.
        org.robolectric.util.ReflectionHelpers.setStaticField(org.greenrobot.eventbus.EventBus.class, "defaultInstance", null);
        AppUtil.setLookAgreement();
        SimulatedController.grantBluetoothPermissions(app);
        shadowOf(app).grantPermissions("android.permission.FOREGROUND_SERVICE_CONNECTED_DEVICE");
        homeScreen = Robolectric.buildActivity(MainActivity.class).setup();
        startServices(app);
        return homeScreen.get();
    }

    private static ActivityController<MainActivity> homeScreen;

    /** The portrait home the app reopens when its last pad is gone; the home it finished is destroyed, as Android does. */
    static MainActivity reopenedHome(MainActivity main) {
        Intent[] home = new Intent[1];
        Ui.await("the home reopened", () -> (home[0] = shadowOf(main).getNextStartedActivity()) != null
                && MainActivity.class.getName().equals(home[0].getComponent().getClassName()));
        assertTrue(main.isFinishing());
        homeScreen.pause().stop().destroy();
        homeScreen = Robolectric.buildActivity(MainActivity.class, home[0]).setup();
        return homeScreen.get();
    }

    public static Fragment shown(DeviceFragment device) {
        return device.getChildFragmentManager().findFragmentById(R.id.fragment_device);
    }

    /**
     * The connected screen shows the pad's battery: its first battery read (1 s after it shows, then every 180 s) is
     * answered, so the pad link (one request at a time) is free for the next step, and no read of this screen is left
     * to go out during a later test's connect.
     */
    static boolean batteryShown(DeviceFragment device) {
        View v = shown(device).getView();
        return v != null && ((android.widget.TextView) v.findViewById(R.id.tv_battery)).getText().toString().endsWith("%");
    }

    public static void layout(View v) {
        v.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY));
        v.layout(0, 0, 1000, 2000);
    }

    /** Opens the device list the way the Device tab's add button does and picks the controller. */
    private static ActivityController<BluetoothDeviceActivity> scanScreen;

    public static BluetoothDeviceActivity pickController(MainActivity main, DeviceFragment device) throws InterruptedException {
        Ui.await("the Device tab shows its list", () -> shown(device) != null && shown(device).getView() != null);
        shown(device).getView().findViewById(R.id.iv_addDevice).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        ShadowActivity.IntentForResult started = shadowOf(main).getNextStartedActivityForResult();
        assertNotNull("add opens the device list", started);
        scanScreen = Robolectric.buildActivity(BluetoothDeviceActivity.class, started.intent).setup();
        BluetoothDeviceActivity scan = scanScreen.get();
        RecyclerView list = scan.findViewById(R.id.rvDevice);
        Ui.await("the controller is listed", () -> !((BaseEmptyAdapter<?>) list.getAdapter()).getDataList().isEmpty());
        layout(list);
        list.getChildAt(0).performClick();
        return scan;
    }

    /** For tests that start connected: the controller picked on the Device tab, the connected screen shown. */
    public static DeviceFragment connectOverBle(GMacroApplication app, Firmware firmware) throws InterruptedException {
        SimulatedController.attachBle(app, firmware);
        MainActivity main = home(app);
        DeviceFragment device = deviceTab(main);
        BluetoothDeviceActivity scan = pickController(main, device);
        Ui.await("connected", scan::isFinishing);
        scanScreen.pause().stop().destroy();
        device.onBluetoothResult(new androidx.activity.result.ActivityResult(Activity.RESULT_OK, shadowOf(scan).getResultIntent()));
        Ui.await("connected screen", () -> firmware.isNew() ? shown(device) instanceof ConnectedFragment
                : shown(device) instanceof com.quavetro.platform.original.portrait.view.OConnectedFragment);
        Ui.await("the pad's battery shown", () -> batteryShown(device));
        return device;
    }

    @Test
    public void connectingOverBleSavesTheDeviceAndShowsIt() throws Exception {
        GMacroApplication app = ApplicationProvider.getApplicationContext();
        SimulatedController.attachBle(app, Firmware.NEW);
        MainActivity main = home(app);
        DeviceFragment device = deviceTab(main);
        BluetoothDeviceActivity scan = pickController(main, device);
        Ui.await("connected and saved", scan::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(scan).getResultCode());
        List<Equipment> rows = MacroDatabase.getInstance(app).equipmentDao().getAllEquipment().subscribeOn(Schedulers.io()).blockingGet();
        assertEquals(SimulatedController.DEFAULT_MAC, rows.get(0).getMac());
        device.onBluetoothResult(new androidx.activity.result.ActivityResult(Activity.RESULT_OK, shadowOf(scan).getResultIntent()));
        Ui.await("connected screen", () -> shown(device) instanceof ConnectedFragment && batteryShown(device));
    }

    @Test
    public void aControllerThatDoesNotPairShowsTheFailureDialog() throws Exception {
        GMacroApplication app = ApplicationProvider.getApplicationContext();
        SimulatedController.attachBle(app, Firmware.NEW, SimulatedController.DEFAULT_MAC, false);
        MainActivity main = home(app);
        BluetoothDeviceActivity scan = pickController(main, deviceTab(main));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(11));
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertNotNull("connection-failed help", dialog.findViewById(R.id.btnClose));
        assertFalse(scan.isFinishing());
    }

    /** Taps the saved row for mac on the Device tab's saved list and waits for that pad's connected screen. */
    private static void reconnectSaved(GMacroApplication app, DeviceFragment device, String mac) throws InterruptedException {
        Ui.await("saved devices listed", () -> shown(device) instanceof HistoricalFragment && shown(device).getView() != null);
        RecyclerView list = shown(device).getView().findViewById(R.id.recHistorical);
        Ui.await("both saved devices listed", () -> list.getAdapter().getItemCount() == 2);
        List<Equipment> rows = ((ItemHistoricalAdapter) list.getAdapter()).getDataList();
        int row = mac.equals(rows.get(0).getMac()) ? 0 : 1;
        list.scrollToPosition(row);
        layout(list);
        list.findViewHolderForAdapterPosition(row).itemView.performClick();
        Ui.await("connected screen", () -> shown(device) instanceof ConnectedFragment && batteryShown(device));
        assertEquals(mac, app.getCurrentEquipment().getMac());
    }

    /** Two pads saved: each reconnects from its saved row, the second after the first is switched off. */
    @Test
    public void tappingASavedDeviceReconnectsIt() throws Exception {
        GMacroApplication app = ApplicationProvider.getApplicationContext();
        String proMac = "C0:FF:EE:00:00:02";
        for (Firmware f : new Firmware[] {Firmware.NEW, Firmware.NEW_PRO}) {
            Equipment saved = new Equipment();
            saved.setName(f == Firmware.NEW ? "KR Controller" : "KR Controller Pro");
            saved.setBtName(BleControllerLink.NAME); // both models advertise the same name
            saved.setMac(f == Firmware.NEW ? SimulatedController.DEFAULT_MAC : proMac);
            saved.setProject(f.project);
            MacroDatabase.getInstance(app).equipmentDao().addEquipment(saved).subscribeOn(Schedulers.io()).blockingAwait();
        }
        AppUtil.setRotation(Surface.ROTATION_0); // the portrait home, which the app reopens when a pad drops
        SimulatedController.attachBle(app, Firmware.NEW_PRO, proMac, true);
        MainActivity main = home(app);
        reconnectSaved(app, deviceTab(main), proMac);
        SimulatedController.attachBle(app, Firmware.NEW); // the Pro is switched off, the first pad on
        reconnectSaved(app, deviceTab(reopenedHome(main)), SimulatedController.DEFAULT_MAC);
    }

    @Test
    public void anOldFirmwareControllerShowsTheOldConnectedScreen() throws Exception {
        GMacroApplication app = ApplicationProvider.getApplicationContext();
        DeviceFragment device = connectOverBle(app, Firmware.ORIGINAL);
        assertTrue(shown(device) instanceof com.quavetro.platform.original.portrait.view.OConnectedFragment);
        assertEquals(Firmware.ORIGINAL.project, app.getCurrentEquipment().getProject());
    }

    @Test
    @Config(shadows = {BluetoothAdapterConnectionShadow.class, LeScannerShadow.class, UsbControllerConnectionShadow.class})
    public void pluggingInOverUsbShowsTheConnectedController() throws Exception {
        GMacroApplication app = ApplicationProvider.getApplicationContext();
        AppUtil.setRotation(Surface.ROTATION_0); // the portrait home, which the app reopens when the pad goes
        MainActivity main = home(app);
        DeviceFragment device = deviceTab(main);
        Ui.await("the Device tab shows its list", () -> shown(device) != null && shown(device).getView() != null);
        SimulatedController.attachUsb(app, Firmware.NEW);
        Ui.await("USB connected", app::isConnectUsb);
        Ui.await("connected screen", () -> shown(device) instanceof ConnectedFragment && batteryShown(device));
        assertEquals(Firmware.NEW.project, app.getCurrentEquipment().getProject());
        // "+" at once after the battery read: the new profile is read back from the pad (config mode 1), not left empty
        shown(device).getView().findViewById(R.id.additionLayout).performClick();
        Intent[] editor = new Intent[1];
        Ui.await("the editor opened", () -> (editor[0] = shadowOf(main).getNextStartedActivity()) != null
                && com.quavetro.platform.ui.view.macro.SeniorMacroActivity.class.getName().equals(editor[0].getComponent().getClassName()));
        assertEquals("read back from the pad", 1, editor[0].<com.quavetro.platform.ui.model.MacroConfig>getParcelableExtra("macroConfig").getConfigMode());
        // Unplugged, then another pad (old firmware) plugged in, in the same app life.
        SimulatedController.detachCurrent();
        DeviceFragment again = deviceTab(reopenedHome(main));
        Ui.await("saved devices listed", () -> shown(again) instanceof HistoricalFragment);
        assertFalse(app.isConnectUsb());
        SimulatedController.attachUsb(app, Firmware.ORIGINAL);
        Ui.await("USB connected again", app::isConnectUsb);
        Ui.await("the old pad's connected screen", () -> shown(again) instanceof com.quavetro.platform.original.portrait.view.OConnectedFragment
                && batteryShown(again));
    }
}
