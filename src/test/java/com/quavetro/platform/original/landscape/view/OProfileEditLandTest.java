package com.quavetro.platform.original.landscape.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import com.quavetro.platform.GMacroApplication;
import com.quavetro.platform.R;
import com.quavetro.platform.db.database.MacroDatabase;
import com.quavetro.platform.db.entity.MacroInfo;
import com.quavetro.platform.landscape.macro.ProfileRig;
import java.io.File;
import java.io.IOException;
import java.util.List;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Ignore;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import standin.api.ApiServer;
import standin.controller.Firmware;
import standin.controller.SimulatedController;

/** Job 6 on the landscape screens for old firmware: OConfigActivity -> OMacroNativeFragment -> OMacroSeniorActivity. */
@RunWith(RobolectricTestRunner.class)
public class OProfileEditLandTest {
    private static ApiServer server;

    @BeforeClass
    public static void startServer() throws IOException {
        server = ApiServer.start(new File("stubs/host/standin/api/data"), 0).pointAppHere();
    }

    @AfterClass
    public static void stopServer() throws ReflectiveOperationException {
        server.stop();
        ProfileRig.endProcess();
    }

    /*
     * Blocked: OMacroNativeFragment's "add" first reads the pad's current profile back (MacroViewModel.syncMacroConfig:
     * 0x79 macro sub keys, then mapping and handle config). The simulated controller answers 0x79 with a bare
     * acknowledgement (no paged read-back), so the sync posts -3 and the old-firmware editor never opens. (The new
     * firmware's MacroNativeFragment falls back to an empty profile on -3, which is why its test gets through.)
     */
    @Ignore("simulated controller has no 0x79 read-back; see comment")
    @Test
    public void applyingANewProfileStoresItsRowAndSendsTheChain() throws Exception {
        GMacroApplication app = ProfileRig.connectDirect(Firmware.ORIGINAL);
        OConfigActivity configScreen = Robolectric.buildActivity(OConfigActivity.class, new Intent(app, OConfigActivity.class)).setup().get();
        ProfileRig.pump(() -> configScreen.findViewById(R.id.addConfig) != null, 3000);
        configScreen.findViewById(R.id.addConfig).performClick();
        Intent intent = ProfileRig.nextStarted(OMacroSeniorActivity.class);
        assertNotNull("the editor is opened", intent);
        OMacroSeniorActivity editor = Robolectric.buildActivity(OMacroSeniorActivity.class, intent).setup().get();
        ProfileRig.pump(() -> false, 1500);
        OSeniorRockerLandFragment page = ProfileRig.showPage(editor, OSeniorRockerLandFragment.class);
        assertNotNull("joystick tab shown", page);
        page.requireView().findViewById(R.id.btn_apply).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_confirm).performClick();
        List<MacroInfo>[] rows = new List[1];
        ProfileRig.pump(() -> {
            rows[0] = MacroDatabase.getInstance(app).macroInfoDao().getAllConfig(Firmware.ORIGINAL.project)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io()).blockingGet();
            return !rows[0].isEmpty() && SimulatedController.current().device().received().stream().anyMatch(f -> (f[1] & 0xff) == 0x34);
        }, 8000);
        assertEquals(1, rows[0].size());
        assertTrue("profile end 0x34 sent", SimulatedController.current().device().received().stream().anyMatch(f -> (f[1] & 0xff) == 0x34));
    }
}
