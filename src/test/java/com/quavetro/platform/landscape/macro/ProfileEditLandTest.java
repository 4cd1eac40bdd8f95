package com.quavetro.platform.landscape.macro;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.Intent;
import com.quavetro.platform.GMacroApplication;
import com.quavetro.platform.R;
import com.quavetro.platform.db.database.MacroDatabase;
import com.quavetro.platform.db.entity.MacroInfo;
import java.io.File;
import java.io.IOException;
import java.util.List;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import standin.api.ApiServer;
import standin.controller.Firmware;
import standin.controller.SimulatedController;

/** Job 5 on the landscape screens: MacroSeniorActivity as MacroNativeFragment opens it for a new profile. */
@RunWith(RobolectricTestRunner.class)
public class ProfileEditLandTest {
    private static ApiServer server;

    @BeforeClass
    public static void startServer() throws IOException {
        server = ApiServer.start(new File("stubs/host/standin/api/data"), 0).pointAppHere();
    }

    @AfterClass
    public static void stopServer() {
        server.stop();
    }

    /** ConfigActivity's MacroNativeFragment "add" button, the way the app opens the editor for a new profile. */
    private static MacroSeniorActivity openNewProfile(GMacroApplication app) throws Exception {
        ConfigActivity configScreen = Robolectric.buildActivity(ConfigActivity.class, new Intent(app, ConfigActivity.class)).setup().get();
        ProfileRig.pump(() -> configScreen.findViewById(R.id.addConfig) != null, 3000);
        configScreen.findViewById(R.id.addConfig).performClick();
        Intent intent = ProfileRig.nextStarted(MacroSeniorActivity.class);
        assertNotNull("the editor is opened", intent);
        MacroSeniorActivity editor = Robolectric.buildActivity(MacroSeniorActivity.class, intent).setup().get();
        ProfileRig.pump(() -> false, 1500);
        return editor;
    }

    private static byte[] lastFrame(int cmd) {
        byte[] last = null;
        for (byte[] f : SimulatedController.current().device().received()) {
            if ((f[1] & 0xff) == cmd) {
                last = f;
            }
        }
        return last;
    }

    /** Job 15: the recommended list comes from the server; tapping an entry downloads it into the local list. */
    @Test
    @SuppressWarnings("unchecked")
    public void recommendedProfileDownloadsIntoTheLocalList() throws Exception {
        GMacroApplication app = ProfileRig.connectDirect(Firmware.NEW);
        ConfigActivity configScreen = Robolectric.buildActivity(ConfigActivity.class, new Intent(app, ConfigActivity.class)).setup().get();
        MacroRecommendFragment page = ProfileRig.showPage(configScreen, MacroRecommendFragment.class);
        assertNotNull("recommended tab shown", page);
        androidx.recyclerview.widget.RecyclerView list = page.requireView().findViewById(R.id.macroRecycler);
        ProfileRig.pump(() -> list.getAdapter().getItemCount() > 0, 5000);
        assertEquals("server's profiles for the pad's project", 2, list.getAdapter().getItemCount());
        androidx.recyclerview.widget.RecyclerView.Adapter<androidx.recyclerview.widget.RecyclerView.ViewHolder> adapter =
            (androidx.recyclerview.widget.RecyclerView.Adapter<androidx.recyclerview.widget.RecyclerView.ViewHolder>) list.getAdapter();
        androidx.recyclerview.widget.RecyclerView.ViewHolder row = adapter.createViewHolder(list, adapter.getItemViewType(0));
        adapter.bindViewHolder(row, 0);
        assertTrue(ProfileRig.clickFirstClickable(row.itemView));
        List<MacroInfo>[] rows = new List[1];
        ProfileRig.pump(() -> {
            rows[0] = MacroDatabase.getInstance(app).macroInfoDao().getAllConfig(Firmware.NEW.project)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io()).blockingGet();
            return !rows[0].isEmpty();
        }, 5000);
        assertEquals(1, rows[0].size());
        assertEquals("Racing", rows[0].get(0).getName());
    }

    /** Job 7: the editor's record button starts recording on the pad (0x46) and, pressed again, stops it (0x47). */
    @Test
    public void recordButtonStartsAndStopsRecordingOnThePad() throws Exception {
        GMacroApplication app = ProfileRig.connectDirect(Firmware.NEW);
        MacroSeniorActivity editor = openNewProfile(app);
        assertNotNull("macro tab shown", ProfileRig.showPage(editor, SeniorMacroLandFragment.class));
        editor.findViewById(R.id.iv_keyAction).performClick();
        ProfileRig.pump(() -> SimulatedController.current().device().isRecordingMacro(), 5000);
        assertTrue("pad records", SimulatedController.current().device().isRecordingMacro());
        editor.findViewById(R.id.iv_keyAction).performClick();
        ProfileRig.pump(() -> !SimulatedController.current().device().isRecordingMacro(), 5000);
        assertFalse("pad stopped recording", SimulatedController.current().device().isRecordingMacro());
    }

    /** Job 8: turbo switched on for the first key (A, 0xA0) and applied: the pad gets a turbo command for it. */
    @Test
    @SuppressWarnings("unchecked")
    public void turboForAKeyIsApplied() throws Exception {
        GMacroApplication app = ProfileRig.connectDirect(Firmware.NEW);
        MacroSeniorActivity editor = openNewProfile(app);
        SeniorBurstLandFragment page = ProfileRig.showPage(editor, SeniorBurstLandFragment.class);
        assertNotNull("turbo tab shown", page);
        androidx.recyclerview.widget.RecyclerView list = page.requireView().findViewById(R.id.recycler_carom);
        androidx.recyclerview.widget.RecyclerView.Adapter<androidx.recyclerview.widget.RecyclerView.ViewHolder> adapter =
            (androidx.recyclerview.widget.RecyclerView.Adapter<androidx.recyclerview.widget.RecyclerView.ViewHolder>) list.getAdapter();
        androidx.recyclerview.widget.RecyclerView.ViewHolder row = adapter.createViewHolder(list, adapter.getItemViewType(0));
        adapter.bindViewHolder(row, 0);
        android.widget.RadioButton on = row.itemView.findViewWithTag(1);
        on.setPressed(true);
        on.performClick();
        page.requireView().findViewById(R.id.btn_apply).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_confirm).performClick();
        ProfileRig.pump(() -> lastFrame(0x34) != null, 8000);
        byte[] turbo = lastFrame(0x37);
        assertNotNull("turbo sent", turbo);
        assertEquals("turbo key A", 0xA0, turbo[2] & 0xff);
    }

    /** Job 14: motion (gyro to stick) switched on and applied: the pad's motion command carries the switch. */
    @Test
    public void motionSwitchIsApplied() throws Exception {
        GMacroApplication app = ProfileRig.connectDirect(Firmware.NEW);
        MacroSeniorActivity editor = openNewProfile(app);
        SeniorKinectLandFragment page = ProfileRig.showPage(editor, SeniorKinectLandFragment.class);
        assertNotNull("motion tab shown", page);
        android.widget.CompoundButton motion = page.requireView().findViewById(R.id.switch_swapMotion);
        motion.setChecked(false);
        motion.performClick();
        page.requireView().findViewById(R.id.btn_apply).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_confirm).performClick();
        ProfileRig.pump(() -> lastFrame(0x34) != null, 8000);
        byte[] kinect = lastFrame(0x5B);
        assertNotNull("motion sent", kinect);
        assertEquals("motion switch on", 1, kinect[2]);
    }

    /** Job 12: one step up on the right motor, apply: the vibration command carries the server's level for it. */
    @Test
    public void vibrationLevelIsApplied() throws Exception {
        GMacroApplication app = ProfileRig.connectDirect(Firmware.NEW);
        MacroSeniorActivity editor = openNewProfile(app);
        SeniorVibrateLandFragment page = ProfileRig.showPage(editor, SeniorVibrateLandFragment.class);
        assertNotNull("vibration tab shown", page);
        page.requireView().findViewById(R.id.right_plus).performClick();
        page.requireView().findViewById(R.id.right_plus).performClick();
        page.requireView().findViewById(R.id.btn_apply).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_confirm).performClick();
        ProfileRig.pump(() -> lastFrame(0x34) != null, 8000);
        byte[] vibration = lastFrame(0x35);
        assertNotNull("vibration sent", vibration);
        assertEquals("right motor level (shockLevel[2])", 2, vibration[3]);
    }

    @Test
    public void applyingANewProfileStoresItsRowAndSendsTheChain() throws Exception {
        GMacroApplication app = ProfileRig.connectDirect(Firmware.NEW);
        ConfigActivity configScreen = Robolectric.buildActivity(ConfigActivity.class, new Intent(app, ConfigActivity.class)).setup().get();
        ProfileRig.pump(() -> configScreen.findViewById(R.id.addConfig) != null, 3000);
        configScreen.findViewById(R.id.addConfig).performClick();
        Intent intent = ProfileRig.nextStarted(MacroSeniorActivity.class);
        assertNotNull("the editor is opened", intent);
        MacroSeniorActivity editor = Robolectric.buildActivity(MacroSeniorActivity.class, intent).setup().get();
        ProfileRig.pump(() -> false, 1500);
        editor.showWindowSweetDialog(1);
        Dialog dialog = ShadowDialog.getLatestDialog();
        dialog.findViewById(R.id.btn_confirm).performClick();
        List<MacroInfo>[] rows = new List[1];
        ProfileRig.pump(() -> {
            rows[0] = MacroDatabase.getInstance(app).macroInfoDao().getAllConfig(Firmware.NEW.project).subscribeOn(io.reactivex.schedulers.Schedulers.io()).blockingGet();
            return !rows[0].isEmpty() && SimulatedController.current().device().received().stream().anyMatch(f -> (f[1] & 0xff) == 0x34);
        }, 8000);
        assertEquals(1, rows[0].size());
        assertTrue("profile end 0x34 sent", SimulatedController.current().device().received().stream().anyMatch(f -> (f[1] & 0xff) == 0x34));
    }
}
