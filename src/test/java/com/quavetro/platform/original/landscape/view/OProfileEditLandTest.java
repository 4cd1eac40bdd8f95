package com.quavetro.platform.original.landscape.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import com.quavetro.platform.GMacroApplication;
import com.quavetro.platform.PadRig;
import com.quavetro.platform.R;
import com.quavetro.platform.Ui;
import com.quavetro.platform.db.database.MacroDatabase;
import com.quavetro.platform.db.entity.MacroInfo;
import com.quavetro.platform.landscape.macro.ProfileRig;
import com.quavetro.platform.original.landscape.viewmodel.OMacroSeniorViewModel;
import java.util.List;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import standin.controller.Firmware;
import standin.controller.SimulatedController;

/** The landscape screens for old firmware: OConfigActivity -> OMacroNativeFragment -> OMacroSeniorActivity. */
@RunWith(RobolectricTestRunner.class)
public class OProfileEditLandTest {

    @BeforeClass
    public static void startServer() {
        Ui.server();
    }

    /** OMacroNativeFragment's "add": the profile is first read back from the pad (0x79, 0x50, 0x77), then the editor opens. */
    private static OMacroSeniorActivity openNewProfile(PadRig rig) throws Exception {
        OConfigActivity configScreen = rig.openConfig(OConfigActivity.class);
        Ui.await(() -> configScreen.findViewById(R.id.addConfig) != null);
        configScreen.findViewById(R.id.addConfig).performClick();
        Intent intent = ProfileRig.nextStarted(OMacroSeniorActivity.class);
        assertNotNull("the editor is opened", intent);
        OMacroSeniorActivity editor = Robolectric.buildActivity(OMacroSeniorActivity.class, intent).setup().get();
        // answered and handled: the new profile's name (from the stored rows) and the chain that reads the pad's keys,
        // which ends publishing them; the pad link holds one request at a time
        Ui.await("the editor's start answered", () -> editor.getMacroConfig().getName() != null
            && new androidx.lifecycle.ViewModelProvider(editor).get(OMacroSeniorViewModel.class).initButtonLiveData().getValue() != null);
        return editor;
    }

    /** Old firmware: the editor starts from the pad's motor levels (3 -> one star); one more star on the right is 50. */
    @Test
    public void vibrationStepIsHeldByThePad() throws Exception {
        OMacroSeniorActivity editor = openNewProfile(PadRig.startAndConnect(Firmware.ORIGINAL));
        OSeniorVibrateLandFragment page = ProfileRig.showPage(editor, OSeniorVibrateLandFragment.class);
        assertNotNull("vibration tab shown", page);
        page.requireView().findViewById(R.id.right_plus).performClick();
        android.app.Dialog testing = ShadowDialog.getLatestDialog(); // the step runs a vibration test on the pad under a loading dialog
        Ui.await("the vibration test answered", () -> !testing.isShowing());
        ProfileRig.apply(page);
        Ui.await(() -> SimulatedController.current().device().motors()[1] != 3);
        assertEquals("right motor held by the pad", 50, SimulatedController.current().device().motors()[1]);
    }

    @Test
    public void applyingANewProfileStoresItsRowAndSendsTheChain() throws Exception {
        PadRig rig = PadRig.startAndConnect(Firmware.ORIGINAL);
        GMacroApplication app = rig.app;
        int before = MacroDatabase.getInstance(app).macroInfoDao().getAllConfig(Firmware.ORIGINAL.project)
            .subscribeOn(io.reactivex.schedulers.Schedulers.io()).blockingGet().size();
        OMacroSeniorActivity editor = openNewProfile(rig);
        OSeniorRockerLandFragment page = ProfileRig.showPage(editor, OSeniorRockerLandFragment.class);
        assertNotNull("joystick tab shown", page);
        ProfileRig.apply(page);
        List<MacroInfo>[] rows = new List[1];
        Ui.await(() -> {
            rows[0] = MacroDatabase.getInstance(app).macroInfoDao().getAllConfig(Firmware.ORIGINAL.project)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io()).blockingGet();
            return rows[0].size() > before && SimulatedController.current().device().received().stream().anyMatch(f -> (f[1] & 0xff) == 0x34);
        });
        assertEquals(before + 1, rows[0].size());
        assertTrue("profile end 0x34 sent", SimulatedController.current().device().received().stream().anyMatch(f -> (f[1] & 0xff) == 0x34));
    }
}
