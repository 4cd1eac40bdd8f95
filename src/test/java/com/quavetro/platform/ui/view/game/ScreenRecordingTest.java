package com.quavetro.platform.ui.view.game;

import static com.quavetro.platform.PadRig.started;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;
import androidx.test.core.app.ApplicationProvider;
import com.quavetro.platform.GMacroApplication;
import com.quavetro.platform.R;
import com.quavetro.platform.Ui;
import com.quavetro.platform.landscape.game.GameMainActivity;
import com.quavetro.platform.PadRig;
import com.quavetro.platform.manager.NormalManager;
import com.quavetro.platform.service.ScreenRecordService;
import com.quavetro.platform.util.AppUtil;
import java.util.Arrays;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowSettings;
import com.quavetro.platform.ui.view.fragment.DeviceConnectTest;
import com.talneno.platform.manager.BleMoreManager;
import standin.controller.BluetoothAdapterConnectionShadow;
import standin.controller.Firmware;
import standin.controller.LeScannerShadow;
import standin.controller.SimulatedController;

/** The record hotkey is set from the pad and stored; pressing it shows RecordView, which starts the recording. */
@RunWith(RobolectricTestRunner.class)
public class ScreenRecordingTest {

    @BeforeClass
    public static void startServer() {
        Ui.server();
    }

    @Test
    public void hotkeySetFromThePadIsStoredAndStartsARecording() throws Exception {
        GMacroApplication app = ApplicationProvider.getApplicationContext();
        ShadowSettings.setCanDrawOverlays(true);
        shadowOf(app).grantPermissions(Manifest.permission.RECORD_AUDIO, Manifest.permission.SYSTEM_ALERT_WINDOW);
        PadRig rig = PadRig.startAndConnect();
        GameMainActivity home = rig.home;
        rig.openConfig(); // the home reads the pad and makes it current
        // the home's sync ends reading the pad's record hotkey (0x90); the app keeps one request at a
        // time, so a click while that read is out is turned away (-2) and the key dialog never opens
        Ui.await(() -> AppUtil.getRecordKey() != null);
        home.onRecord();
        ScreenRecordingActivity settings = Robolectric.buildActivity(ScreenRecordingActivity.class,
            started(home, ScreenRecordingActivity.class)).setup().get();
        settings.findViewById(R.id.ll_key).performClick();
        Ui.await(() -> settings.findViewById(R.id.tv_use) != null);
        StringBuilder sent0 = new StringBuilder();
        for (byte[] f : rig.pad.device().received()) sent0.append(Integer.toHexString(f[1] & 0xFF)).append('/').append(f.length > 2 ? f[2] : -1).append(' ');
        assertNotNull("the key dialog shows; pad got " + sent0 + " testMode=" + AppUtil.getIsTestMode(), settings.findViewById(R.id.tv_use));
        settings.findViewById(R.id.tv_reset).performClick(); // the dialog starts from the pad's saved keys (M1+M2)
        rig.press(1 | 0x200000); // M1 + M3 held on the pad (the pad's record support lists the M keys)
        // the dialog's key test thread takes the report and shows both keys
        Ui.await("M1 and M3 shown in the key dialog", () -> ((android.widget.ImageView) settings.findViewById(R.id.iv_key_two)).getDrawable() != null);
        settings.findViewById(R.id.tv_use).performClick();
        int[] keys = {NormalManager.getLastKeyCode(NormalManager.KEY_M1), NormalManager.getLastKeyCode(NormalManager.KEY_M3)};
        // stored once the pad answers the read-back; the pad leaves test mode when the dialog closes
        Ui.await(() -> Arrays.equals(keys, AppUtil.getRecordKey().getKeyValue()) && AppUtil.getIsTestMode() == 0);
        assertArrayEquals("hotkey stored", keys, AppUtil.getRecordKey().getKeyValue());
        assertFalse("hotkey shown", ((TextView) settings.findViewById(R.id.tv_record_key)).getText().toString().isEmpty());
        boolean sent = false;
        for (byte[] f : rig.pad.device().received()) sent |= (f[1] & 0xFF) == 0x90 && f[2] == 1;
        assertTrue("hotkey sent to the pad", sent);

        // the hotkey held on the pad (D-pad report 0x74: M1+M3) shows the record button over whatever is in front
        rig.press(1 | 0x200000);
        View[] record = {null};
        Ui.await(() -> {
            for (View v : ((org.robolectric.shadows.ShadowWindowManagerImpl) org.robolectric.shadow.api.Shadow.extract(app.getSystemService(android.view.WindowManager.class))).getViews()) {
                if (v.findViewById(R.id.ll_record) != null) record[0] = v.findViewById(R.id.ll_record);
            }
            return record[0] != null;
        });
        assertNotNull("RecordView shown", record[0]);
        record[0].performClick();
        Intent start = shadowOf(app).getNextStartedActivity();
        assertEquals(StartRecordActivity.class.getName(), start.getComponent().getClassName());
        StartRecordActivity consent = Robolectric.buildActivity(StartRecordActivity.class, start).setup().get();
        // the overlay permission check answers before the capture consent is asked
        Ui.await("capture consent asked", () -> shadowOf(consent).peekNextStartedActivityForResult() != null);
        ShadowActivity.IntentForResult ask = shadowOf(consent).getNextStartedActivityForResult();
        assertNotNull("capture consent asked", ask);
        shadowOf(consent).receiveResult(ask.intent, Activity.RESULT_OK, new Intent());
        Intent service = shadowOf(app).getNextStartedService();
        while (service != null && !ScreenRecordService.class.getName().equals(service.getComponent().getClassName())) {
            service = shadowOf(app).getNextStartedService();
        }
        assertNotNull("recording service started", service);
        assertEquals("the consent result goes to the service", Activity.RESULT_OK, service.getIntExtra("resultCode", 0));
        ScreenRecordService recorder = Robolectric.buildService(ScreenRecordService.class, service).create().get();
        assertEquals("the app reaches the recorder", recorder, app.getScreenRecordService());
        // The recording itself needs the system's MediaProjection and MediaRecorder, which Robolectric does not provide.
    }

    @Test
    @Config(shadows = {BluetoothAdapterConnectionShadow.class, LeScannerShadow.class})
    public void aPortraitConnectReadsThePadsHotkey() throws Exception {
        // A fresh process: no current address left in the BLE registry by an earlier test's screens.
        ReflectionHelpers.setStaticField(BleMoreManager.class, "instance", null);
        GMacroApplication app = ApplicationProvider.getApplicationContext();
        DeviceConnectTest.connectOverBle(app, Firmware.NEW);
        // the Device tab's mode switch ends reading the pad's record hotkey (0x90), which the app stores
        Ui.await("hotkey read from the pad", () -> AppUtil.getRecordKey() != null);
        assertTrue("record-key query sent", PadRig.sent(SimulatedController.current().device(), 0x90));
    }

    @Test
    public void aStopThatFailsStillEndsTheRecordingAndReleasesTheRecorder() throws Exception {
        GMacroApplication app = ApplicationProvider.getApplicationContext();
        Robolectric.buildService(com.quavetro.platform.service.KeyBoardService.class).create(); // the recorder reports to it
        ScreenRecordService recorder = Robolectric.buildService(ScreenRecordService.class).create().get();
        boolean[] released = {false};
        // stopped right after starting: nothing was written, so the recorder's stop throws
        android.media.MediaRecorder nothingWritten = new android.media.MediaRecorder() {
            @Override
            public void stop() {
                throw new RuntimeException("stop failed");
            }

            @Override
            public void release() {
                released[0] = true;
                super.release();
            }
        };
        ReflectionHelpers.setField(recorder, "mediaRecorder", nothingWritten);
        ReflectionHelpers.setField(recorder, "running", true);
        recorder.stopRecord();
        assertTrue("the recorder is released", released[0]);
        assertFalse("the recording has ended, so a new one can start", recorder.isRunning());
    }

    @Test
    public void aStickyRestartWithNoIntentStopsTheServiceQuietly() throws Exception {
        ScreenRecordService recorder = Robolectric.buildService(ScreenRecordService.class).create().get();
        // after the process died the system restarts the sticky service with a null intent
        recorder.onStartCommand(null, 0, 1);
        assertTrue("no consent to record with, so the service stops", shadowOf(recorder).isStoppedBySelf());
    }
}
