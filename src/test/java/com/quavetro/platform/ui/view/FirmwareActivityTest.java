package com.quavetro.platform.ui.view;

import static com.quavetro.platform.ui.view.fragment.DeviceConnectTest.connectOverBle;
import static com.quavetro.platform.ui.view.fragment.DeviceConnectTest.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import androidx.test.core.app.ApplicationProvider;
import com.quavetro.platform.GMacroApplication;
import com.quavetro.platform.ui.view.fragment.DeviceConnectTest;
import com.quavetro.platform.R;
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
import standin.controller.BluetoothAdapterConnectionShadow;
import standin.controller.ControllerDevice;
import standin.controller.Firmware;
import standin.controller.LeScannerShadow;
import standin.controller.SimulatedController;

/** Job 21: the firmware screen finds the server's newer firmware, downloads it and sends it over the OTA sequence. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = {BluetoothAdapterConnectionShadow.class, LeScannerShadow.class})
public class FirmwareActivityTest {
    @BeforeClass
    public static void startServer() throws IOException {
        DeviceConnectTest.server();
    }

    @Test
    public void upgradingSendsTheServersFirmwareToThePad() throws Exception {
        GMacroApplication app = ApplicationProvider.getApplicationContext();
        connectOverBle(app, Firmware.NEW);
        ControllerDevice pad = SimulatedController.current().device();
        ManagerActivity manager = ManagerActivityTest.manager(app);
        manager.findViewById(R.id.firmwareLayout).performClick();
        Intent started = shadowOf(manager).getNextStartedActivity();
        assertEquals(FirmwareActivity.class.getName(), started.getComponent().getClassName());
        FirmwareActivity firmware = Robolectric.buildActivity(FirmwareActivity.class, started).setup().get();
        View upgrade = firmware.findViewById(R.id.tv_upgrade);
        waitFor("a newer firmware is offered", upgrade::isEnabled);
        upgrade.performClick();
        waitFor("confirmation asked", () -> CalibrationTest.showing(firmware.getString(R.string.firmware_update)));
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_confirm).performClick();
        waitFor("the pad took the image", () -> pad.otaResult() == 0);
        waitFor("upgrade finished", () -> !app.isUpgrade());
        assertTrue(pad.otaImage().length > 0);
    }
}
