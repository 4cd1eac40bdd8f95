package com.quavetro.platform.landscape.mapper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.provider.Settings;
import android.widget.EditText;
import androidx.test.core.app.ApplicationProvider;
import com.quavetro.platform.GMacroApplication;
import com.quavetro.platform.R;
import com.quavetro.platform.Ui;
import com.quavetro.platform.util.AppUtil;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import standin.adb.PhoneAdb;

/** The pairing screen pairs with the phone's wireless debugging, starts the single-point helper, stores key and pid. */
@RunWith(RobolectricTestRunner.class)
public class AdbPairTest {
    @org.junit.BeforeClass
    public static void startServer() {
        Ui.server();
    }

    @Test
    public void pairingStoresTheKeyAndTheHelpersProcessId() throws Exception {
        GMacroApplication app = ApplicationProvider.getApplicationContext();
        AppUtil.setLookAgreement();
        // the user has switched on wireless debugging; its pairing dialog shows 482913
        Settings.Global.putInt(app.getContentResolver(), "adb_wifi_enabled", 1);
        PhoneAdb phone = PhoneAdb.install(app, "482913");
        // the intent ManagerActivity.onSwitchSingleClick launches when nothing is paired yet
        AdbPairActivity pair = Robolectric.buildActivity(AdbPairActivity.class, new Intent(app, AdbPairActivity.class)).setup().get();
        ((EditText) pair.findViewById(R.id.et_port)).setText("37011");
        ((EditText) pair.findViewById(R.id.et_pair_code)).setText(phone.pairingCode());
        ((EditText) pair.findViewById(R.id.et_connect_port)).setText("40555");
        pair.findViewById(R.id.btn_confirm).performClick();
        Ui.await(pair::isFinishing);
        assertEquals("pairing key = the connect port", "40555", AppUtil.getConnectPort());
        assertTrue("helper pushed", new java.io.File(phone.remoteDir(), "joystick.dex").isFile());
        assertTrue("process id stored: " + AppUtil.getProcessId(), AppUtil.getProcessId().matches("\\d+"));
        assertTrue(pair.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(pair).getResultCode());
        new ProcessBuilder("kill", AppUtil.getProcessId()).start().waitFor(); // the stand-in helper this test started
    }
}
