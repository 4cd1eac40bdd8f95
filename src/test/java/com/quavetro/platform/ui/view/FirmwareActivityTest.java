package com.quavetro.platform.ui.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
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
import standin.media.DownloadsProvider;

/** The firmware screen finds the server's newer firmware, downloads it and sends it over the OTA sequence. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = {BluetoothAdapterConnectionShadow.class, LeScannerShadow.class})
public class FirmwareActivityTest {
    @BeforeClass
    public static void startServer() {
        Ui.server();
    }

    @Test
    public void upgradingSendsTheServersFirmwareToThePad() throws Exception {
        GMacroApplication app = ApplicationProvider.getApplicationContext();
        DownloadsProvider.install(); // the phone's MediaStore Downloads, where the app saves the image on API 29+
        ManagerActivity manager = ManagerActivityTest.manager(app, Firmware.NEW); // the home paused: no battery poll in the OTA exchange
        ControllerDevice pad = SimulatedController.current().device();
        manager.findViewById(R.id.firmwareLayout).performClick();
        FirmwareActivity firmware = Ui.follow(manager, FirmwareActivity.class).get();
        View upgrade = firmware.findViewById(R.id.tv_upgrade);
        Ui.await("a newer firmware is offered", upgrade::isEnabled);
        upgrade.performClick();
        Ui.await("confirmation asked", () -> CalibrationTest.showing(firmware.getString(R.string.firmware_update)));
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_confirm).performClick();
        // 32 packets of 128 bytes in 20-byte writes, each packet sent on the pad's progress report: the whole
        // exchange can outlast one wait on a loaded machine, so each wait is for the pad to take more of it
        for (int took = -1; pad.otaResult() != 0; took = pad.otaImage().length) {
            int before = took;
            Ui.await("the pad took more of the image", () -> pad.otaImage().length > before || pad.otaResult() == 0);
        }
        Ui.await("upgrade finished", () -> !app.isUpgrade());
        assertTrue(pad.otaImage().length > 0);
        assertEquals("01020400", pad.version()); // the server's newest firmware for 0A0B01
    }

    @Test
    public void anOriginalPadIsOfferedItsOwnProtocolsImage() throws Exception {
        ManagerActivity manager = ManagerActivityTest.manager(ApplicationProvider.getApplicationContext(), Firmware.ORIGINAL);
        manager.findViewById(R.id.firmwareLayout).performClick();
        FirmwareActivity firmware = Ui.follow(manager, FirmwareActivity.class).get();
        Ui.await("a newer firmware is offered", firmware.findViewById(R.id.tv_upgrade)::isEnabled);
        // 01010300 (protocol 030500, as the pad's 01010203), not the newer 01020400 of the new protocol
        assertEquals("1.1.3 (original protocol): stick calibration fixes.",
            ((TextView) firmware.findViewById(R.id.tv_noteRemark)).getText().toString());
    }

    @Test
    public void aDownloadCutOffMidwayIsReportedAsAFailure() throws Exception {
        DownloadsProvider.install();
        // a download host that promises 4096 bytes and drops the connection after 1024
        com.sun.net.httpserver.HttpServer host = com.sun.net.httpserver.HttpServer.create(
            new java.net.InetSocketAddress(java.net.InetAddress.getLoopbackAddress(), 0), 0);
        host.createContext("/", ex -> {
            ex.sendResponseHeaders(200, 4096);
            ex.getResponseBody().write(new byte[1024]);
            ex.getResponseBody().flush();
            ex.close();
        });
        host.start();
        try {
            Object[] result = {null};
            com.quavetro.platform.http.DownloadUtil.downLoad("http://127.0.0.1:" + host.getAddress().getPort() + "/upgrade.bin",
                com.quavetro.platform.util.Constants.DEFAULT_PATH, "upgrade_cut.bin", new com.quavetro.platform.http.DownloadObserver<java.io.File>() {
                    @Override
                    public void onDownStart() {
                    }

                    @Override
                    public void onDownSuccess(java.io.File file) {
                        result[0] = file;
                    }

                    @Override
                    public void onDownFail(Throwable error) {
                        result[0] = error;
                    }

                    @Override
                    public void onDownProgress(int current, long total) {
                    }
                });
            Ui.await("the download ended", () -> result[0] != null);
            assertTrue("a cut-off download is a failure, not a file: " + result[0], result[0] instanceof Throwable);
        } finally {
            host.stop(0);
        }
    }
}
