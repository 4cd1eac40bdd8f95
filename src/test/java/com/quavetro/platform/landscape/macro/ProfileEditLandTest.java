package com.quavetro.platform.landscape.macro;

import static com.quavetro.platform.landscape.macro.ProfileRig.apply;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.Intent;
import com.quavetro.platform.GMacroApplication;
import com.quavetro.platform.PadRig;
import com.quavetro.platform.R;
import com.quavetro.platform.Ui;
import com.quavetro.platform.db.database.MacroDatabase;
import com.quavetro.platform.db.entity.MacroInfo;
import java.util.List;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import standin.controller.Firmware;
import standin.controller.SimulatedController;

/** The landscape screens: MacroSeniorActivity as MacroNativeFragment opens it for a new profile. */
@RunWith(RobolectricTestRunner.class)
public class ProfileEditLandTest {
    @BeforeClass
    public static void startServer() {
        Ui.server();
    }

    /** ConfigActivity's MacroNativeFragment "add" button, the way the app opens the editor for a new profile. */
    private static MacroSeniorActivity openNewProfile(PadRig rig) throws Exception {
        ConfigActivity configScreen = rig.openConfig();
        Ui.await(() -> configScreen.findViewById(R.id.addConfig) != null);
        configScreen.findViewById(R.id.addConfig).performClick();
        Intent intent = ProfileRig.nextStarted(MacroSeniorActivity.class);
        assertNotNull("the editor is opened", intent);
        MacroSeniorActivity editor = Robolectric.buildActivity(MacroSeniorActivity.class, intent).setup().get();
        Ui.await("the editor's start answered", () -> started(editor));
        return editor;
    }

    /**
     * What the editor's start asks has been answered and handled: the new profile's name (from the stored rows) and the
     * pad's lighting (version 1 effect or version 2 positions). The pad link holds one request at a time.
     */
    private static boolean started(MacroSeniorActivity editor) {
        com.quavetro.platform.landscape.viewmodel.MacroSeniorViewModel model =
            new androidx.lifecycle.ViewModelProvider(editor).get(com.quavetro.platform.landscape.viewmodel.MacroSeniorViewModel.class);
        return editor.getMacroConfig().getName() != null
            && (model.getLightEventData().getValue() != null || model.positionLightLiveData().getValue() != null);
    }

    /** Rows of macro_config_table for the pad's project (the database outlives a test in this JVM). */
    private static List<MacroInfo> rows(GMacroApplication app) {
        return MacroDatabase.getInstance(app).macroInfoDao().getAllConfig(Firmware.NEW.project)
            .subscribeOn(io.reactivex.schedulers.Schedulers.io()).blockingGet();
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

    /** The turbo tab: turbo switched on for the first key (A, 0xA0). */
    @SuppressWarnings("unchecked")
    private static SeniorBurstLandFragment turboOnForA(MacroSeniorActivity editor) {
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
        return page;
    }

    /** The mapping tab: the first key (A, 0xA0) remapped through the option (radio) and the picker it opens. */
    private static SeniorMappingLandFragment remapA(MacroSeniorActivity editor, int radio,
            Class<? extends android.app.Activity> pickerType, java.util.function.Consumer<android.app.Activity> pick) throws Exception {
        SeniorMappingLandFragment page = ProfileRig.showPage(editor, SeniorMappingLandFragment.class);
        assertNotNull("mapping tab shown", page);
        androidx.recyclerview.widget.RecyclerView list = page.requireView().findViewById(R.id.mappingRecycler);
        Ui.await(() -> list.getAdapter().getItemCount() > 0);
        assertTrue(ProfileRig.clickRow(list, 0));
        android.app.Dialog choose = ShadowDialog.getLatestDialog();
        assertEquals("the product's option shown", android.view.View.VISIBLE, choose.findViewById(radio).getVisibility());
        choose.findViewById(radio).performClick();
        choose.findViewById(R.id.btn_confirm).performClick();
        Intent intent = ProfileRig.nextStarted(pickerType);
        assertNotNull("picker opened", intent);
        android.app.Activity picker = Robolectric.buildActivity(pickerType, intent).setup().get();
        pick.accept(picker);
        org.robolectric.shadows.ShadowActivity picked = org.robolectric.Shadows.shadowOf(picker);
        org.robolectric.Shadows.shadowOf(editor).receiveResult(intent, picked.getResultCode(), picked.getResultIntent());
        Ui.await("A remapped", () -> page.getMacroMappingList().get(0).getMapping() == picked.getResultIntent().getIntExtra("keyCode", -1));
        return page;
    }

    /** The recommended list comes from the server; tapping an entry downloads it into the local list. */
    @Test
    @SuppressWarnings("unchecked")
    public void recommendedProfileDownloadsIntoTheLocalList() throws Exception {
        PadRig rig = PadRig.startAndConnect(Firmware.NEW);
        GMacroApplication app = rig.app;
        ConfigActivity configScreen = rig.openConfig();
        MacroRecommendFragment page = ProfileRig.showPage(configScreen, MacroRecommendFragment.class);
        assertNotNull("recommended tab shown", page);
        androidx.recyclerview.widget.RecyclerView list = page.requireView().findViewById(R.id.macroRecycler);
        Ui.await(() -> list.getAdapter().getItemCount() > 0);
        assertEquals("server's profiles for the pad's project", 3, list.getAdapter().getItemCount());
        androidx.recyclerview.widget.RecyclerView.Adapter<androidx.recyclerview.widget.RecyclerView.ViewHolder> adapter =
            (androidx.recyclerview.widget.RecyclerView.Adapter<androidx.recyclerview.widget.RecyclerView.ViewHolder>) list.getAdapter();
        androidx.recyclerview.widget.RecyclerView.ViewHolder row = adapter.createViewHolder(list, adapter.getItemViewType(0));
        adapter.bindViewHolder(row, 0);
        int before = rows(app).size();
        assertTrue(ProfileRig.clickFirstClickable(row.itemView));
        Ui.await(() -> rows(app).size() > before);
        List<MacroInfo> now = rows(app);
        assertEquals(before + 1, now.size());
        assertTrue("Racing stored", now.stream().anyMatch(r -> "Racing".equals(r.getName())));
    }

    /**
     * The editor's record button starts recording on the pad (0x46) and, pressed again, stops it (0x47); the
     * profile with the recorded macro, applied, ends in config_send_success with its cycle time (0x80), turbo (0x37) and
     * remaps (0x5E) on the pad.
     */
    @Test
    public void recordButtonStartsAndStopsRecordingOnThePad() throws Exception {
        MacroSeniorActivity editor = openNewProfile(PadRig.startAndConnect(Firmware.NEW));
        assertNotNull("macro tab shown", ProfileRig.showPage(editor, SeniorMacroLandFragment.class));
        editor.findViewById(R.id.iv_keyAction).performClick();
        // recording has started once the app has handled the pad's answer to its test-mode switch (after 0x46); a stop
        // clicked before would be turned away (one request at a time)
        Ui.await("recording started", () -> com.quavetro.platform.util.AppUtil.getIsTestMode() == 1);
        assertTrue("pad records", SimulatedController.current().device().isRecordingMacro());
        // test-mode reports 0x07/0: A held, then released
        SimulatedController.current().device().reportKey(0, 128, 128, 128, 0x01, 0, 0, 0, 0, 0, 0);
        SimulatedController.current().device().reportKey(0, 128, 128, 128, 0, 0, 0, 0, 0, 0, 0);
        editor.findViewById(R.id.iv_keyAction).performClick();
        Ui.await(() -> !SimulatedController.current().device().isRecordingMacro());
        assertFalse("pad stopped recording", SimulatedController.current().device().isRecordingMacro());
        // the recording ends once the app has handled the pad's answer to its switch back (after 0x47)
        Ui.await("recording ended", () -> com.quavetro.platform.util.AppUtil.getIsTestMode() == 0);
        turboOnForA(editor);
        apply(remapA(editor, R.id.radioSwitch3, MouseLandActivity.class, picker -> picker.findViewById(R.id.tv_mouse_left).performClick()));
        assertNotNull("the pad holds the macro's cycle time", SimulatedController.current().device().stored(0x80, 1));
        assertNotNull("the pad holds A's turbo", SimulatedController.current().device().stored(0x37, 0xA0));
        assertEquals("the pad holds A mapped to the mouse's left button", 0x01, SimulatedController.current().device().stored(0x5E, 0xA0)[1]);
    }

    /**
     * Recording A and B held, B let go and pressed again, then both let go: each change of the held keys is a
     * step of the macro (A+B, A, A+B), the last release ends the last step.
     */
    @Test
    public void lettingGoOfOneOfTwoHeldKeysIsRecorded() throws Exception {
        MacroSeniorActivity editor = openNewProfile(PadRig.startAndConnect(Firmware.NEW));
        SeniorMacroLandFragment page = ProfileRig.showPage(editor, SeniorMacroLandFragment.class);
        assertNotNull("macro tab shown", page);
        editor.findViewById(R.id.iv_keyAction).performClick();
        Ui.await("recording started", () -> com.quavetro.platform.util.AppUtil.getIsTestMode() == 1);
        // test-mode reports 0x07/0: A and B held (0x03), B let go (0x01), B held again, all let go
        for (int keys : new int[] {0x03, 0x01, 0x03, 0}) {
            SimulatedController.current().device().reportKey(0, 128, 128, 128, keys, 0, 0, 0, 0, 0, 0);
        }
        editor.findViewById(R.id.iv_keyAction).performClick();
        Ui.await("recording ended", () -> com.quavetro.platform.util.AppUtil.getIsTestMode() == 0);
        List<com.quavetro.platform.ui.model.MacroKey> macros = page.getMacroKeyList();
        assertEquals("one macro recorded", 1, macros.size());
        List<com.quavetro.platform.ui.model.MacroChild> steps = macros.get(0).getChildKeys();
        StringBuilder held = new StringBuilder();
        for (com.quavetro.platform.ui.model.MacroChild step : steps) {
            held.append(java.util.Arrays.toString(step.getValue()));
        }
        assertEquals("steps A+B, A, A+B: " + held, 3, steps.size());
        assertEquals("A alone in the second step: " + held, 1, java.util.Arrays.stream(steps.get(1).getValue()).filter(v -> v != 0).count());
    }

    /** Turbo switched on for the first key (A, 0xA0) and applied: the pad gets a turbo command for it. */
    @Test
    public void turboForAKeyIsApplied() throws Exception {
        MacroSeniorActivity editor = openNewProfile(PadRig.startAndConnect(Firmware.NEW));
        apply(turboOnForA(editor));
        byte[] turbo = lastFrame(0x37);
        assertNotNull("turbo sent", turbo);
        assertEquals("turbo key A", 0xA0, turbo[2] & 0xff);
    }

    /** Motion (gyro to stick) switched on and applied: the pad's motion command carries the switch. */
    @Test
    public void motionSwitchIsApplied() throws Exception {
        MacroSeniorActivity editor = openNewProfile(PadRig.startAndConnect(Firmware.NEW));
        SeniorKinectLandFragment page = ProfileRig.showPage(editor, SeniorKinectLandFragment.class);
        assertNotNull("motion tab shown", page);
        android.widget.CompoundButton motion = page.requireView().findViewById(R.id.switch_swapMotion);
        motion.setChecked(false);
        motion.performClick();
        apply(page);
        byte[] kinect = lastFrame(0x5B);
        assertNotNull("motion sent", kinect);
        assertEquals("motion switch on", 1, kinect[2]);
    }

    /** A key remapped to a pad button picked in HandleLandActivity, applied: the pad gets the key-to-pad command. */
    @Test
    public void keyRemappedToAPadButtonIsApplied() throws Exception {
        MacroSeniorActivity editor = openNewProfile(PadRig.startAndConnect(Firmware.NEW));
        SeniorMappingLandFragment page = remapA(editor, R.id.radioSwitch1, HandleLandActivity.class,
            picker -> assertTrue(ProfileRig.clickRow(picker.findViewById(R.id.recycler_handle), 1))); // B, 0xA1
        assertEquals("A mapped to B", 0xA1, page.getMacroMappingList().get(0).getMapping());
        apply(page);
        assertTrue("A (0xA0) sent as B (0xA1)", SimulatedController.current().device().received().stream()
            .anyMatch(f -> (f[1] & 0xff) == 0x3D && (f[2] & 0xff) == 0xA0 && (f[3] & 0xff) == 0xA1));
    }

    /** The editor starts from the pad's right motor (3, level 3); one step down, apply: the server's level 2 is sent. */
    @Test
    public void vibrationLevelIsApplied() throws Exception {
        MacroSeniorActivity editor = openNewProfile(PadRig.startAndConnect(Firmware.NEW));
        SeniorVibrateLandFragment page = ProfileRig.showPage(editor, SeniorVibrateLandFragment.class);
        assertNotNull("vibration tab shown", page);
        page.requireView().findViewById(R.id.right_minus).performClick();
        Dialog testing = ShadowDialog.getLatestDialog(); // the step runs a vibration test on the pad under a loading dialog
        Ui.await("the vibration test answered", () -> !testing.isShowing());
        apply(page);
        byte[] vibration = lastFrame(0x35);
        assertNotNull("vibration sent", vibration);
        assertEquals("right motor level (shockLevel[2])", 2, vibration[3]);
    }

    /** The left stick's X axis inverted on the joystick tab, applied: 0x3E carries the flag (payload byte 2). */
    @Test
    public void joystickAxisInversionIsApplied() throws Exception {
        MacroSeniorActivity editor = openNewProfile(PadRig.startAndConnect(Firmware.NEW));
        SeniorRockerLandFragment page = ProfileRig.showPage(editor, SeniorRockerLandFragment.class);
        assertNotNull("joystick tab shown", page);
        android.view.View leftX = page.requireView().findViewById(R.id.switch_left_xAxis);
        leftX.setPressed(true);
        leftX.performClick();
        apply(page);
        byte[] linear = lastFrame(0x3E);
        assertNotNull("joystick command sent", linear);
        assertEquals("left X inverted", 1, linear[4]);
    }

    /** Model with stick curves, landscape: the left stick's "fast" curve picked, applied: the pad holds its points (0x3F). */
    @Test
    public void joystickCurveIsApplied() throws Exception {
        PadRig rig = PadRig.startAndConnect(Firmware.NEW_PRO);
        SeniorRockerLandFragment page = ProfileRig.showPage(openNewProfile(rig), SeniorRockerLandFragment.class);
        assertNotNull("joystick tab shown", page);
        assertEquals("curve picker shown", android.view.View.VISIBLE, page.requireView().findViewById(R.id.layout_curve).getVisibility());
        page.requireView().findViewById(R.id.layout_curve).performClick();
        android.widget.PopupWindow curves = org.robolectric.Shadows.shadowOf(rig.app).getLatestPopupWindow();
        assertTrue("fast (default, fast, slow)", ProfileRig.clickRow(curves.getContentView().findViewById(R.id.rvInfo), 1));
        apply(page);
        byte[] points = SimulatedController.current().device().stored(0x3F, 13); // the left stick's points go out as stick 13
        assertNotNull("pad holds the left stick's points", points);
        assertEquals("fast curve's first point x", 20, points[3]);
        assertEquals("fast curve's first point y", 66, points[4]);
    }

    /** Light version 1: the first effect and the red swatch, applied: the pad gets mode (0x4C) and colour (0x4B). */
    @Test
    public void lightingEffectAndColourAreApplied() throws Exception {
        MacroSeniorActivity editor = openNewProfile(PadRig.startAndConnect(Firmware.NEW));
        SeniorLightingLandFragment page = ProfileRig.showPage(editor, SeniorLightingLandFragment.class);
        assertNotNull("lighting tab shown", page);
        android.view.View effect = page.requireView().findViewById(R.id.radio_switch_1);
        effect.setPressed(true);
        effect.performClick();
        assertTrue(ProfileRig.clickRow(page.requireView().findViewById(R.id.recyclerLight), 1));
        apply(page);
        byte[] colour = lastFrame(0x4B);
        assertNotNull("colour sent", colour);
        assertEquals("R", 0xFF, colour[4] & 0xff);
        assertEquals("G", 0, colour[5] & 0xff);
        assertEquals("first effect (big mode 1)", 1, lastFrame(0x4C)[6]);
    }

    @Test
    public void applyingANewProfileStoresItsRowAndSendsTheChain() throws Exception {
        PadRig rig = PadRig.startAndConnect(Firmware.NEW);
        GMacroApplication app = rig.app;
        ConfigActivity configScreen = rig.openConfig();
        Ui.await(() -> configScreen.findViewById(R.id.addConfig) != null);
        configScreen.findViewById(R.id.addConfig).performClick();
        Intent intent = ProfileRig.nextStarted(MacroSeniorActivity.class);
        assertNotNull("the editor is opened", intent);
        MacroSeniorActivity editor = Robolectric.buildActivity(MacroSeniorActivity.class, intent).setup().get();
        Ui.await("the editor's start answered", () -> started(editor));
        int before = rows(app).size();
        editor.showWindowSweetDialog(1); // what each page's "apply" button calls
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_confirm).performClick();
        Ui.await(() -> rows(app).size() > before);
        ProfileRig.applied(editor);
        assertEquals(before + 1, rows(app).size());
        assertNotNull("profile end 0x34 sent", lastFrame(0x34));
    }
    /** Light version 2, landscape: positions from the server's light detail and the pad, all picked, the first effect and red, applied: the pad holds each group's effect (0x4F) and colour (0x4E). */
    @Test
    public void lightGroupEffectAndColourAreApplied() throws Exception {
        MacroSeniorActivity editor = openNewProfile(PadRig.startAndConnect(Firmware.NEW_PRO));
        Ui.await(() -> !editor.getMacroConfig().getPositionInfoList().isEmpty());
        NewLightLandFragment light = ProfileRig.showPage(editor, NewLightLandFragment.class);
        assertNotNull("lighting tab shown", light);
        android.view.View positions = light.getChildFragmentManager().getFragments().get(0).requireView();
        positions.findViewById(R.id.allLayout).performClick();
        positions.findViewById(R.id.btnNext).performClick();
        SeniorLightingNewLandFragment[] page = {null};
        Ui.await(() -> {
            for (androidx.fragment.app.Fragment f : light.getChildFragmentManager().getFragments()) {
                if (f instanceof SeniorLightingNewLandFragment && f.getView() != null) page[0] = (SeniorLightingNewLandFragment) f;
            }
            return page[0] != null;
        });
        assertNotNull("effect and colour page", page[0]);
        assertTrue(ProfileRig.clickRow(page[0].requireView().findViewById(R.id.rvBigMode), 0));
        assertTrue(ProfileRig.clickRow(page[0].requireView().findViewById(R.id.recyclerLight), 1));
        apply(page[0]);
        com.quavetro.platform.ui.model.MacroLightPositionAndData first = light.getPositionInfoList().get(0);
        int group = first.getPositionId() << 8;
        byte[] colour = SimulatedController.current().device().stored(0x4E, group);
        assertNotNull("pad holds the first group's colour", colour);
        assertEquals("R", 0xFF, colour[4] & 0xff);
        assertEquals("G", 0, colour[5] & 0xff);
        assertEquals("first big mode", first.getBigModeList().get(0).getId(), SimulatedController.current().device().stored(0x4F, group)[6]);
    }
    /** New firmware, landscape, model with trigger curves: the left trigger's "fast" curve picked, applied: the pad holds 0x39 and the left curve (0x85). */
    @Test
    public void triggerCurveIsApplied() throws Exception {
        PadRig rig = PadRig.startAndConnect(Firmware.NEW_PRO);
        MacroSeniorActivity editor = openNewProfile(rig);
        SeniorTriggerLandFragment page = ProfileRig.showPage(editor, SeniorTriggerLandFragment.class);
        assertNotNull("trigger tab shown", page);
        assertEquals("dead zones shown", android.view.View.VISIBLE, page.requireView().findViewById(R.id.layout_trigger).getVisibility());
        page.requireView().findViewById(R.id.layout_curve).performClick();
        android.widget.PopupWindow curves = org.robolectric.Shadows.shadowOf(rig.app).getLatestPopupWindow();
        assertTrue("fast (default, fast, slow)", ProfileRig.clickRow(curves.getContentView().findViewById(R.id.rvInfo), 1));
        apply(page);
        byte[] curve = SimulatedController.current().device().stored(0x85, 3);
        assertNotNull("pad holds the left curve", curve);
        assertEquals("fast curve's first point x", 20, curve[3]);
        assertEquals("fast curve's first point y", 66, curve[4]);
        assertNotNull("trigger ranges sent (0x39)", lastFrame(0x39));
    }
    /** Light version 2, landscape: the editor recreated (its view model kept) loads the positions again; the lighting tab lists each once. */
    @Test
    public void recreatedEditorListsEachLightPositionOnce() throws Exception {
        ConfigActivity configScreen = PadRig.startAndConnect(Firmware.NEW_PRO).openConfig();
        Ui.await(() -> configScreen.findViewById(R.id.addConfig) != null);
        configScreen.findViewById(R.id.addConfig).performClick();
        org.robolectric.android.controller.ActivityController<MacroSeniorActivity> screen =
            Robolectric.buildActivity(MacroSeniorActivity.class, ProfileRig.nextStarted(MacroSeniorActivity.class)).setup();
        Ui.await("the editor's start answered", () -> started(screen.get()) && !screen.get().getMacroConfig().getPositionInfoList().isEmpty());
        int positions = screen.get().getMacroConfig().getPositionInfoList().size();
        int[] loads = {0};
        new androidx.lifecycle.ViewModelProvider(screen.get()).get(com.quavetro.platform.landscape.viewmodel.MacroSeniorViewModel.class)
            .positionLightLiveData().observeForever(list -> loads[0]++); // its current value counts as the first
        screen.recreate();
        Ui.await("the recreated editor's positions loaded", () -> loads[0] > 1);
        NewLightLandFragment light = ProfileRig.showPage(screen.get(), NewLightLandFragment.class);
        assertNotNull("lighting tab shown", light);
        PadRig.layout(screen.get().getWindow().getDecorView());
        androidx.recyclerview.widget.RecyclerView shown = light.getChildFragmentManager().getFragments().get(0).requireView().findViewById(R.id.rvPosition);
        assertEquals("the pad's positions (" + positions + "), each once", positions, shown.getAdapter().getItemCount());
    }
    /** Model with stick curves, landscape, at a phone's density: the joystick tab's curve chart shows its axes over a background from main_color32 at the top, shading down toward main_color33. */
    @Test
    @org.robolectric.annotation.Config(qualifiers = "xxhdpi")
    @org.robolectric.annotation.GraphicsMode(org.robolectric.annotation.GraphicsMode.Mode.NATIVE)
    public void joystickCurveChartShowsItsAxesOverItsBackgroundGradient() throws Exception {
        MacroSeniorActivity editor = openNewProfile(PadRig.startAndConnect(Firmware.NEW_PRO));
        SeniorRockerLandFragment page = ProfileRig.showPage(editor, SeniorRockerLandFragment.class);
        assertNotNull("joystick tab shown", page);
        PadRig.layout(editor.getWindow().getDecorView());
        android.view.View chart = page.requireView().findViewById(R.id.rockerLeft);
        android.graphics.Bitmap shown = android.graphics.Bitmap.createBitmap(chart.getWidth(), chart.getHeight(), android.graphics.Bitmap.Config.ARGB_8888);
        chart.draw(new android.graphics.Canvas(shown));
        int right = chart.getWidth() - 5; // clear of the thumbs and the grid lines
        assertEquals("top of the background", editor.getColor(R.color.main_color32), shown.getPixel(right, 15));
        assertTrue("the background shades below", shown.getPixel(right, chart.getHeight() - 105) != shown.getPixel(right, 15));
        assertTrue("the y axis (x = 100) shows over the background", shown.getPixel(100, 15) != shown.getPixel(right, 15));
    }
}
