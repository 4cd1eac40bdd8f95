package com.quavetro.platform.ui.view.macro;

import static com.quavetro.platform.ui.view.fragment.DeviceConnectTest.connectOverBle;
import static com.quavetro.platform.ui.view.fragment.DeviceConnectTest.layout;
import static com.quavetro.platform.ui.view.fragment.DeviceConnectTest.shown;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.test.core.app.ApplicationProvider;
import com.quavetro.platform.GMacroApplication;
import com.quavetro.platform.R;
import com.quavetro.platform.Ui;
import com.quavetro.platform.db.database.MacroDatabase;
import com.quavetro.platform.db.entity.MacroInfo;
import com.quavetro.platform.landscape.macro.ProfileRig;
import com.quavetro.platform.original.portrait.view.OSeniorMacroActivity;
import com.quavetro.platform.original.portrait.view.OSeniorVibrateFragment;
import com.quavetro.platform.ui.view.fragment.DeviceFragment;
import com.quavetro.platform.ui.view.macro.fragment.ConfigNativeFragment;
import com.quavetro.platform.ui.view.macro.fragment.SeniorVibrateFragment;
import io.reactivex.schedulers.Schedulers;
import java.util.List;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import standin.controller.BluetoothAdapterConnectionShadow;
import standin.controller.Firmware;
import standin.controller.LeScannerShadow;
import standin.controller.SimulatedController;
import android.widget.RatingBar;
import static org.junit.Assert.assertArrayEquals;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.view.View;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.quavetro.platform.ui.base.BaseEmptyAdapter;
import com.quavetro.platform.ui.model.MacroConfig;
import com.quavetro.platform.ui.model.UserInfo;
import com.quavetro.platform.ui.view.ImageCropActivity;
import com.quavetro.platform.util.AppUtil;
import java.io.File;
import java.io.FileOutputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import org.robolectric.shadows.ShadowToast;
import android.os.Parcel;
import com.google.gson.Gson;
import com.quavetro.platform.manager.LatestManager;
import com.quavetro.platform.ui.model.ButtonSupport;
import com.quavetro.platform.ui.model.HardwareInfo;
import com.quavetro.platform.ui.model.KinectKeyData;

/** The portrait screens: a profile added on the connected screen, saved, reopened from the local list, edited and applied. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = {BluetoothAdapterConnectionShadow.class, LeScannerShadow.class})
public class ProfileEditTest {
    @BeforeClass
    public static void startServer() {
        Ui.server();
    }

    private static List<MacroInfo> rows(GMacroApplication app) {
        return MacroDatabase.getInstance(app).macroInfoDao().getAllConfig(Firmware.NEW.project).subscribeOn(Schedulers.io()).blockingGet();
    }

    /** The activity the fragment's host started for result, built as Android would. */
    private static <T extends Activity> T next(Activity host, Class<T> type) throws InterruptedException {
        ShadowActivity.IntentForResult[] found = {null};
        Ui.await(type.getSimpleName() + " started", () -> {
            ShadowActivity.IntentForResult i = shadowOf(host).getNextStartedActivityForResult();
            if (i != null && i.intent.getComponent() != null && type.getName().equals(i.intent.getComponent().getClassName())) found[0] = i;
            return found[0] != null;
        });
        // Android pauses the host under the started screen: the home's battery poll (0x31) then takes no request slot
        if (((androidx.fragment.app.FragmentActivity) host).getLifecycle().getCurrentState() == androidx.lifecycle.Lifecycle.State.RESUMED) {
            androidx.test.platform.app.InstrumentationRegistry.getInstrumentation().callActivityOnPause(host);
        }
        return Robolectric.buildActivity(type, found[0].intent).setup().get();
    }

    /** The connected screen's "add", the editor's save: a row for the local list. */
    private static void addAndSave(DeviceFragment device, Class<? extends Activity> editorType) throws InterruptedException {
        Fragment connected = shown(device);
        connected.requireView().findViewById(R.id.additionLayout).performClick();
        Activity editor = next(device.requireActivity(), editorType);
        opened(editor);
        editor.findViewById(R.id.actionIcon).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_confirm).performClick();
        Ui.await("saved and closed", editor::isFinishing);
    }

    /** The connected screen's local-profiles tab, with at least one row laid out. */
    private static RecyclerView localList(DeviceFragment device) throws InterruptedException {
        Fragment connected = shown(device);
        ((com.google.android.material.tabs.TabLayout) connected.requireView().findViewById(R.id.main_layout)).getTabAt(1).select();
        Fragment[] local = {null};
        Ui.await("local list shown", () -> {
            for (Fragment f : connected.getChildFragmentManager().getFragments()) {
                if (f.getView() != null && (f instanceof ConfigNativeFragment || f instanceof com.quavetro.platform.original.portrait.view.OConfigNativeFragment)) local[0] = f;
            }
            return local[0] != null;
        });
        RecyclerView list = local[0].requireView().findViewById(R.id.configRecycler);
        Ui.await("a stored profile listed", () -> !((com.quavetro.platform.ui.base.BaseEmptyAdapter<?>) list.getAdapter()).getDataList().isEmpty());
        layout(list);
        return list;
    }

    /** The local list's first row opens the editor for it, which reads the pad as it opens (the new editor its lighting, in place of the row's; the old one its key supports, ending with the handle time). */
    @SuppressWarnings("unchecked")
    private static <T extends Activity> T openFromLocalList(DeviceFragment device, Class<T> editorType) throws InterruptedException {
        RecyclerView list = localList(device);
        Object stored = ((BaseEmptyAdapter<MacroConfig>) list.getAdapter()).getDataList().get(0).getLightEvent();
        list.findViewHolderForAdapterPosition(0).itemView.performClick();
        T editor = next(device.requireActivity(), editorType);
        if (editor instanceof SeniorMacroActivity) {
            Ui.await("the editor's lighting read from the pad", () -> ((SeniorMacroActivity) editor).getMacroConfig().getLightEvent() != stored);
        } else {
            Ui.await("the editor's key supports read from the pad", () -> new androidx.lifecycle.ViewModelProvider((OSeniorMacroActivity) editor)
                .get(com.quavetro.platform.original.portrait.viewmodel.OSeMacroViewModel.class).initButtonLiveData().getValue() != null);
        }
        return editor;
    }

    /** The pad connected over BLE, its senior editor (editorType, the one for the pad's firmware) opened from the connected screen. */
    private static <T extends Activity> T seniorEditor(Firmware firmware, Class<T> editorType) throws InterruptedException {
        DeviceFragment device = connectOverBle(ApplicationProvider.getApplicationContext(), firmware);
        shown(device).requireView().findViewById(R.id.additionLayout).performClick();
        T editor = next(device.requireActivity(), editorType);
        opened(editor);
        return editor;
    }

    /**
     * A new profile's editor has its name and has read the pad's lighting, as it does on opening (the old editor after its key
     * supports, light version 2 after the server's light detail): the pad link takes one request at a time and refuses a second.
     */
    private static void opened(Activity editor) {
        MacroConfig profile = editor instanceof SeniorMacroActivity ? ((SeniorMacroActivity) editor).getMacroConfig() : ((OSeniorMacroActivity) editor).getMacroConfig();
        Ui.await("the editor named and its lighting read from the pad", () -> profile.getName() != null
            && (profile.getLightEvent() != null && profile.getLightEvent().getLightList() != null || !profile.getPositionInfoList().isEmpty()));
    }

    /** The portrait editor's page of the given class, shown (ProfileRig.showPage on its pager) and laid out with its window at a phone's size. */
    private static <T extends Fragment> T shownPage(androidx.fragment.app.FragmentActivity editor, Class<T> type) {
        T page = ProfileRig.showPage(editor, type, R.id.view_pager);
        layout(editor.getWindow().getDecorView());
        return page;
    }

    /**
     * The editor's apply, confirmed in its dialog, until the app shows it sent: its apply chain (one pad command at a
     * time) has ended, so none of its commands takes the one-request pad link during the next test's connect.
     */
    private static void apply(android.app.Activity editor) {
        editor.findViewById(R.id.tv_apply).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_confirm).performClick();
        ProfileRig.applied(editor);
    }

    @Test
    public void profileReopenedFromTheLocalListIsAppliedToThePad() throws Exception {
        GMacroApplication app = ApplicationProvider.getApplicationContext();
        DeviceFragment device = connectOverBle(app, Firmware.NEW);
        int before = rows(app).size();
        addAndSave(device, SeniorMacroActivity.class);
        Ui.await("row stored", () -> rows(app).size() == before + 1);
        SeniorMacroActivity editor = openFromLocalList(device, SeniorMacroActivity.class);
        assertNotNull("vibration tab", shownPage(editor, SeniorVibrateFragment.class));
        int right = SimulatedController.current().device().motors()[1];
        editor.findViewById(R.id.right_minus).performClick();
        apply(editor);
        Ui.await("pad holds the new right motor", () -> SimulatedController.current().device().motors()[1] != right);
        assertEquals("right motor one level down (shockLevel[2])", 2, SimulatedController.current().device().motors()[1]);
    }

    @Test
    public void oldFirmwareProfileReopenedFromTheLocalListIsAppliedToThePad() throws Exception {
        GMacroApplication app = ApplicationProvider.getApplicationContext();
        DeviceFragment device = connectOverBle(app, Firmware.ORIGINAL);
        addAndSave(device, OSeniorMacroActivity.class);
        OSeniorMacroActivity editor = openFromLocalList(device, OSeniorMacroActivity.class);
        assertNotNull("vibration tab", shownPage(editor, OSeniorVibrateFragment.class));
        editor.findViewById(R.id.right_plus).performClick();
        apply(editor);
        Ui.await("pad holds the new right motor", () -> SimulatedController.current().device().motors()[1] != 3);
        assertEquals("right motor one star up", 50, SimulatedController.current().device().motors()[1]);
    }

    /** A local profile shared from its row gets a code from the server; that code, entered on the connected screen, downloads it as a new row. */
    @Test
    public void sharedProfileDownloadsByItsShareCode() throws Exception {
        GMacroApplication app = ApplicationProvider.getApplicationContext();
        DeviceFragment device = connectOverBle(app, Firmware.NEW);
        addAndSave(device, SeniorMacroActivity.class);
        localList(device).findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.iv_menuShare).performClick();
        Ui.await("share code shown", () -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
            && ShadowDialog.getLatestDialog().findViewById(R.id.tv_shareCode) != null);
        String code = ((android.widget.TextView) ShadowDialog.getLatestDialog().findViewById(R.id.tv_shareCode)).getText().toString();
        assertEquals("an 8-character share code", 8, code.length());
        ShadowDialog.getLatestDialog().findViewById(R.id.iv_closed).performClick();
        int before = rows(app).size();
        shown(device).requireView().findViewById(R.id.downloadLayout).performClick();
        Ui.await("share code asked", () -> ShadowDialog.getLatestDialog().findViewById(R.id.inputTextEdit) != null);
        ((android.widget.EditText) ShadowDialog.getLatestDialog().findViewById(R.id.inputTextEdit)).setText(code);
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_confirm).performClick();
        Ui.await("the shared profile downloaded as a new row", () -> rows(app).size() == before + 1);
    }

    /** A (0xA0) remapped to the left mouse button in MouseActivity, B (0xA1) to the keyboard's A in KeyboardActivity, applied: the pad gets both commands. */
    @Test
    public void keysRemappedToMouseAndKeyboardAreApplied() throws Exception {
        SeniorMacroActivity editor = seniorEditor(Firmware.NEW, SeniorMacroActivity.class);
        com.quavetro.platform.ui.view.macro.fragment.SeniorMappingFragment page =
            shownPage(editor, com.quavetro.platform.ui.view.macro.fragment.SeniorMappingFragment.class);
        assertNotNull("mapping tab", page);
        RecyclerView keys = page.requireView().findViewById(R.id.mappingRecycler);
        Ui.await("keys listed", () -> keys.getAdapter().getItemCount() > 0);
        assertTrue(ProfileRig.clickRow(keys, 0));
        ShadowDialog.getLatestDialog().findViewById(R.id.radio_switch_3).performClick();
        ShadowActivity.IntentForResult pick = shadowOf(editor).getNextStartedActivityForResult();
        assertEquals(com.quavetro.platform.ui.view.MouseActivity.class.getName(), pick.intent.getComponent().getClassName());
        com.quavetro.platform.ui.view.MouseActivity mouse = Robolectric.buildActivity(com.quavetro.platform.ui.view.MouseActivity.class, pick.intent).setup().get();
        mouse.findViewById(R.id.tv_mouse_left).performClick();
        mouse.findViewById(R.id.iv_checked).performClick();
        shadowOf(editor).receiveResult(pick.intent, shadowOf(mouse).getResultCode(), shadowOf(mouse).getResultIntent());
        assertTrue(ProfileRig.clickRow(keys, 1));
        ShadowDialog.getLatestDialog().findViewById(R.id.radio_switch_2).performClick();
        pick = shadowOf(editor).getNextStartedActivityForResult();
        assertEquals(com.quavetro.platform.ui.view.KeyboardActivity.class.getName(), pick.intent.getComponent().getClassName());
        com.quavetro.platform.ui.view.KeyboardActivity keyboard = Robolectric.buildActivity(com.quavetro.platform.ui.view.KeyboardActivity.class, pick.intent).setup().get();
        keyboard.getWindow().getDecorView().findViewWithTag("KEY_A").performClick();
        keyboard.findViewById(R.id.iv_checked).performClick();
        shadowOf(editor).receiveResult(pick.intent, shadowOf(keyboard).getResultCode(), shadowOf(keyboard).getResultIntent());
        apply(editor);
        Ui.await("A (0xA0) sent as the left mouse button (0x01)", () -> SimulatedController.current().device().received().stream()
            .anyMatch(f -> (f[1] & 0xff) == 0x5E && (f[2] & 0xff) == 0xA0 && (f[3] & 0xff) == 0x01));
        // the app sends 0x5F only once the pad has answered 0x5E
        Ui.await("B (0xA1) sent as the keyboard's A (0x04)", () -> SimulatedController.current().device().received().stream()
            .anyMatch(f -> (f[1] & 0xff) == 0x5F && (f[2] & 0xff) == 0xA1 && (f[3] & 0xff) == 0x04));
    }

    /** Simple editor: a simple-mode profile downloaded from the recommended list opens in SimpleMacroActivity from the local list; applied, the pad holds its vibration. */
    @Test
    public void simpleProfileFromTheLocalListIsAppliedToThePad() throws Exception {
        SimpleMacroActivity editor = simpleEditor(ApplicationProvider.getApplicationContext());
        assertNotNull("vibration tab", shownPage(editor, com.quavetro.platform.ui.view.macro.fragment.SimpleVibrateFragment.class));
        int right = SimulatedController.current().device().motors()[1];
        editor.findViewById(R.id.right_minus).performClick();
        apply(editor);
        Ui.await("pad holds the new right motor", () -> SimulatedController.current().device().motors()[1] != right);
    }
    /** The simple-mode profile "Casual", downloaded from the recommended list, opened in SimpleMacroActivity from the local list. */
    @SuppressWarnings("unchecked")
    private static SimpleMacroActivity simpleEditor(GMacroApplication app) throws InterruptedException {
        DeviceFragment device = connectOverBle(app, Firmware.NEW);
        Fragment[] recommend = {null};
        Ui.await("recommended list shown", () -> {
            for (Fragment f : shown(device).getChildFragmentManager().getFragments()) {
                if (f instanceof com.quavetro.platform.ui.view.macro.fragment.ConfigRecommendFragment && f.getView() != null) recommend[0] = f;
            }
            return recommend[0] != null;
        });
        RecyclerView offers = recommend[0].requireView().findViewById(R.id.configRecycler);
        BaseEmptyAdapter<com.quavetro.platform.ui.model.RecommendConfig> offered =
            (BaseEmptyAdapter<com.quavetro.platform.ui.model.RecommendConfig>) offers.getAdapter();
        Ui.await("server's profiles listed", () -> offered.getDataList().size() == 3);
        Ui.await("Casual offered", () -> offered.getDataList().stream().anyMatch(c -> "Casual".equals(c.getName())));
        int offer = 0;
        while (!"Casual".equals(offered.getDataList().get(offer).getName())) offer++;
        int before = rows(app).size();
        layout(offers);
        offers.scrollToPosition(offer);
        layout(offers);
        offers.findViewHolderForAdapterPosition(offer).itemView.findViewById(R.id.iv_download).performClick();
        Ui.await("Casual stored", () -> rows(app).size() == before + 1);
        RecyclerView list = localList(device);
        BaseEmptyAdapter<MacroConfig> local = (BaseEmptyAdapter<MacroConfig>) list.getAdapter();
        Ui.await("Casual listed", () -> local.getDataList().stream().anyMatch(c -> "Casual".equals(c.getName())));
        int at = 0;
        while (!"Casual".equals(local.getDataList().get(at).getName())) at++;
        layout(list);
        list.scrollToPosition(at);
        layout(list);
        list.findViewHolderForAdapterPosition(at).itemView.performClick();
        SimpleMacroActivity editor = next(device.requireActivity(), SimpleMacroActivity.class);
        Ui.await("the editor's key supports read from the pad", () -> new androidx.lifecycle.ViewModelProvider(editor)
            .get(com.quavetro.platform.ui.viewmodel.macro.SiMacroViewModel.class).initButtonLiveData().getValue() != null);
        return editor;
    }

    /** Simple editor: a mapping row of the simple-mode profile opens the key picker, whose grid shows the pad's handle buttons. */
    @Test
    public void simpleMappingKeyPickerShowsTheHandleButtons() throws Exception {
        SimpleMacroActivity editor = simpleEditor(ApplicationProvider.getApplicationContext());
        com.quavetro.platform.ui.view.macro.fragment.SimpleMappingFragment page =
            shownPage(editor, com.quavetro.platform.ui.view.macro.fragment.SimpleMappingFragment.class);
        assertNotNull("mapping tab", page);
        RecyclerView mappings = page.requireView().findViewById(R.id.mappingRecycler);
        Ui.await("mappings listed", () -> mappings.getAdapter().getItemCount() > 0);
        layout(mappings);
        assertTrue("mapping row tapped", ProfileRig.clickFirstClickable(mappings.findViewHolderForAdapterPosition(0).itemView));
        android.app.Dialog picker = ShadowDialog.getLatestDialog();
        Fragment[] handle = {null};
        Ui.await("handle page shown", () -> {
            layout(picker.getWindow().getDecorView());
            for (Fragment f : page.getChildFragmentManager().getFragments()) {
                if (f instanceof com.quavetro.platform.ui.view.macro.fragment.MapperHandleFragment && f.getView() != null) handle[0] = f;
            }
            return handle[0] != null;
        });
        RecyclerView buttons = handle[0].requireView().findViewById(R.id.recycler_handle);
        assertNotNull("handle grid has an adapter", buttons.getAdapter());
        assertTrue("handle buttons listed", buttons.getAdapter().getItemCount() > 0);
    }
    /** The left stick's X axis inverted on the joystick tab, applied: the pad's 0x3E holds the flag (payload byte 2). */
    @Test
    public void joystickAxisInvertedIsAppliedToThePad() throws Exception {
        SeniorMacroActivity editor = seniorEditor(Firmware.NEW, SeniorMacroActivity.class);
        com.quavetro.platform.ui.view.macro.fragment.SeniorRockerFragment page =
            shownPage(editor, com.quavetro.platform.ui.view.macro.fragment.SeniorRockerFragment.class);
        assertNotNull("joystick tab", page);
        android.view.View leftX = page.requireView().findViewById(R.id.switch_left_xAxis);
        leftX.setPressed(true);
        leftX.performClick();
        apply(editor);
        Ui.await("pad holds the left X inversion", () -> SimulatedController.current().device().received().stream()
            .anyMatch(f -> (f[1] & 0xff) == 0x3E && f[4] == 1));
    }
    /** Model with stick curves: the left stick's "fast" curve picked on the joystick tab, applied: the pad holds its points (0x3F). */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void joystickCurveIsAppliedToThePad() throws Exception {
        GMacroApplication app = ApplicationProvider.getApplicationContext();
        SeniorMacroActivity editor = seniorEditor(Firmware.NEW_PRO, SeniorMacroActivity.class);
        com.quavetro.platform.ui.view.macro.fragment.SeniorRockerFragment page =
            shownPage(editor, com.quavetro.platform.ui.view.macro.fragment.SeniorRockerFragment.class);
        assertNotNull("joystick tab", page);
        assertEquals("curve picker shown", android.view.View.VISIBLE, page.requireView().findViewById(R.id.layout_curve).getVisibility());
        page.requireView().findViewById(R.id.layout_spinner).performClick();
        android.widget.PopupWindow curves = shadowOf(app).getLatestPopupWindow();
        assertNotNull("curve popup shown", curves);
        curves.getContentView().findViewById(R.id.radio_window_2).performClick();
        apply(editor);
        byte[] points = SimulatedController.current().device().stored(0x3F, 13); // the left stick's points go out as stick 13
        assertNotNull("pad holds the left stick's points", points);
        assertEquals("fast curve's first point x", 20, points[3]);
        assertEquals("fast curve's first point y", 66, points[4]);
    }
    /** Light version 1: the lighting tab's first effect and the red swatch, applied: the pad holds mode (0x4C) and colour (0x4B). */
    @Test
    public void lightingEffectAndColourAreAppliedToThePad() throws Exception {
        SeniorMacroActivity editor = seniorEditor(Firmware.NEW, SeniorMacroActivity.class);
        com.quavetro.platform.ui.view.macro.fragment.SeniorLightingFragment page =
            shownPage(editor, com.quavetro.platform.ui.view.macro.fragment.SeniorLightingFragment.class);
        assertNotNull("lighting tab", page);
        android.view.View effect = page.requireView().findViewById(R.id.radio_switch_1);
        effect.setPressed(true);
        effect.performClick();
        RecyclerView swatches = page.requireView().findViewById(R.id.recyclerLight);
        assertTrue(ProfileRig.clickRow(swatches, 1));
        apply(editor);
        Ui.await("pad holds the red colour", () -> SimulatedController.current().device().stored(0x4B, 1) != null);
        byte[] colour = SimulatedController.current().device().stored(0x4B, 1);
        assertEquals("R", 0xFF, colour[2] & 0xff);
        assertEquals("G", 0, colour[3] & 0xff);
        assertEquals("first effect (big mode 1)", 1, SimulatedController.current().device().stored(0x4C, 1)[4]);
    }
    /** The motion tab's switch turned on, applied: the pad's 0x5B holds it (payload byte 0). */
    @Test
    public void motionSwitchIsAppliedToThePad() throws Exception {
        SeniorMacroActivity editor = seniorEditor(Firmware.NEW, SeniorMacroActivity.class);
        com.quavetro.platform.ui.view.macro.fragment.SeniorKinectFragment page =
            shownPage(editor, com.quavetro.platform.ui.view.macro.fragment.SeniorKinectFragment.class);
        assertNotNull("motion tab", page);
        android.widget.CompoundButton motion = page.requireView().findViewById(R.id.switch_swapMotion);
        motion.setChecked(false);
        motion.performClick();
        apply(editor);
        Ui.await("pad holds motion on", () -> SimulatedController.current().device().received().stream()
            .anyMatch(f -> (f[1] & 0xff) == 0x5B && f[2] == 1));
    }
    /** Old firmware: a left-trigger thumb dragged to the middle of its 0..100 bar, applied: the pad's 0x39 holds 50 (start or end). */
    @Test
    public void oldFirmwareTriggerRangeIsAppliedToThePad() throws Exception {
        OSeniorMacroActivity editor = seniorEditor(Firmware.ORIGINAL, OSeniorMacroActivity.class);
        com.quavetro.platform.original.portrait.view.OSeniorTriggerFragment page =
            shownPage(editor, com.quavetro.platform.original.portrait.view.OSeniorTriggerFragment.class);
        assertNotNull("trigger tab", page);
        com.quavetro.platform.view.BothSeekBarView bar = page.requireView().findViewById(R.id.seekBarLeft_trigger);
        bar.measure(android.view.View.MeasureSpec.makeMeasureSpec(1000, android.view.View.MeasureSpec.EXACTLY), android.view.View.MeasureSpec.makeMeasureSpec(300, android.view.View.MeasureSpec.AT_MOST));
        bar.layout(0, 0, 1000, bar.getMeasuredHeight());
        java.lang.reflect.Method lineY = com.quavetro.platform.view.BothSeekBarView.class.getDeclaredMethod("lineY");
        java.lang.reflect.Method lineStart = com.quavetro.platform.view.BothSeekBarView.class.getDeclaredMethod("lineStart");
        lineY.setAccessible(true);
        lineStart.setAccessible(true);
        float y = (Float) lineY.invoke(bar);
        bar.dispatchTouchEvent(android.view.MotionEvent.obtain(0, 0, android.view.MotionEvent.ACTION_DOWN, (Float) lineStart.invoke(bar) + 1, y, 0));
        bar.dispatchTouchEvent(android.view.MotionEvent.obtain(0, 10, android.view.MotionEvent.ACTION_UP, 500, y, 0));
        apply(editor);
        Ui.await("pad holds the new left trigger range", () -> SimulatedController.current().device().received().stream()
            .anyMatch(f -> (f[1] & 0xff) == 0x39 && (f[2] == 50 || f[3] == 50)));
    }
    /** New firmware, model with trigger curves: the left trigger's "fast" curve picked, applied: the pad holds 0x39 and the left curve (0x85). */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void triggerCurveIsAppliedToThePad() throws Exception {
        GMacroApplication app = ApplicationProvider.getApplicationContext();
        SeniorMacroActivity editor = seniorEditor(Firmware.NEW_PRO, SeniorMacroActivity.class);
        com.quavetro.platform.ui.view.macro.fragment.SeniorTriggerFragment page =
            shownPage(editor, com.quavetro.platform.ui.view.macro.fragment.SeniorTriggerFragment.class);
        assertNotNull("trigger tab", page);
        assertEquals("dead zones shown", android.view.View.VISIBLE, page.requireView().findViewById(R.id.layout_trigger).getVisibility());
        page.requireView().findViewById(R.id.layout_spinner).performClick();
        android.widget.PopupWindow curves = shadowOf(app).getLatestPopupWindow();
        curves.getContentView().findViewById(R.id.radio_window_2).performClick();
        apply(editor);
        Ui.await("pad holds the left curve", () -> SimulatedController.current().device().stored(0x85, 3) != null);
        byte[] curve = SimulatedController.current().device().stored(0x85, 3);
        assertEquals("fast curve's first point x", 20, curve[3]);
        assertEquals("fast curve's first point y", 66, curve[4]);
        assertTrue("trigger ranges sent (0x39)", SimulatedController.current().device().received().stream().anyMatch(f -> (f[1] & 0xff) == 0x39));
    }
    /** Light version 2: positions from the server's light detail and the pad, all picked, the first effect and red, applied: the pad holds each group's effect (0x4F) and colour (0x4E). */
    @Test
    public void lightGroupEffectAndColourAreAppliedToThePad() throws Exception {
        SeniorMacroActivity editor = seniorEditor(Firmware.NEW_PRO, SeniorMacroActivity.class);
        com.quavetro.platform.ui.view.macro.fragment.NewLightFragment light =
            shownPage(editor, com.quavetro.platform.ui.view.macro.fragment.NewLightFragment.class);
        assertNotNull("lighting tab", light);
        android.view.View positions = light.getChildFragmentManager().getFragments().get(0).requireView();
        positions.findViewById(R.id.allLayout).performClick();
        positions.findViewById(R.id.tv_next).performClick();
        Fragment[] page = {null};
        Ui.await("effect and colour page", () -> {
            for (Fragment f : light.getChildFragmentManager().getFragments()) {
                if (f instanceof com.quavetro.platform.ui.view.macro.fragment.SeniorLightingNewFragment && f.getView() != null) page[0] = f;
            }
            return page[0] != null;
        });
        layout(editor.getWindow().getDecorView());
        assertTrue(ProfileRig.clickRow(page[0].requireView().findViewById(R.id.rvBigMode), 0));
        assertTrue(ProfileRig.clickRow(page[0].requireView().findViewById(R.id.recyclerLight), 1));
        apply(editor);
        com.quavetro.platform.ui.model.MacroLightPositionAndData first = light.getPositionInfoList().get(0);
        int group = first.getPositionId() << 8;
        Ui.await("pad holds the first group's colour", () -> SimulatedController.current().device().stored(0x4E, group) != null);
        byte[] colour = SimulatedController.current().device().stored(0x4E, group);
        assertEquals("R", 0xFF, colour[4] & 0xff);
        assertEquals("G", 0, colour[5] & 0xff);
        assertEquals("first big mode", first.getBigModeList().get(0).getId(), SimulatedController.current().device().stored(0x4F, group)[6]);
    }

    /** Vibration test: the vibration tab's left "+" plays the new strengths on the pad (0x45 [left, right, 3], each shock level × 2.55). */
    @Test
    public void vibrationPlusPlaysTheShownStrengthsOnThePad() throws Exception {
        GMacroApplication app = ApplicationProvider.getApplicationContext();
        SeniorMacroActivity editor = seniorEditor(Firmware.NEW, SeniorMacroActivity.class);
        SeniorVibrateFragment page = shownPage(editor, SeniorVibrateFragment.class);
        assertNotNull("vibration tab", page);
        RatingBar left = page.requireView().findViewById(R.id.leftRatingBar);
        RatingBar right = page.requireView().findViewById(R.id.rightRatingBar);
        int stars = (int) left.getRating();
        page.requireView().findViewById(R.id.left_plus).performClick();
        assertEquals("one star more", stars + 1, (int) left.getRating());
        android.app.Dialog loading = ShadowDialog.getLatestDialog();
        assertTrue("loading shown while the pad vibrates", loading.isShowing());
        Ui.await("the pad's answer closes the loading dialog", () -> !loading.isShowing());
        byte[] test = null;
        for (byte[] f : SimulatedController.current().device().received()) {
            if ((f[1] & 0xff) == 0x45) test = f;
        }
        assertNotNull("test vibration sent (0x45)", test);
        int[] level = app.getHardwareInfo().getShockConfig().getShockLevel();
        assertEquals("left strength", (int) (level[(int) left.getRating()] * 2.55), test[2] & 0xff);
        assertEquals("right strength", (int) (level[(int) right.getRating()] * 2.55), test[3] & 0xff);
    }

    /** An operator gives a local profile a picked and cropped logo; it is uploaded and the profile published with it. */
    @Test
    @SuppressWarnings("unchecked")
    public void profileIsPublishedWithThePickedAndCroppedLogo() throws Exception {
        GMacroApplication app = ApplicationProvider.getApplicationContext();
        UserInfo operator = new UserInfo();
        operator.setType(6); // the local list offers the upload only to operators
        AppUtil.setLocalUser(operator);
        DeviceFragment device = connectOverBle(app, Firmware.NEW);
        Activity home = device.requireActivity();
        Fragment connected = shown(device);
        connected.requireView().findViewById(R.id.additionLayout).performClick();
        SeniorMacroActivity editor = next(home, SeniorMacroActivity.class);
        opened(editor);
        editor.findViewById(R.id.actionIcon).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_confirm).performClick();
        Ui.await("saved and closed", editor::isFinishing);

        ((com.google.android.material.tabs.TabLayout) connected.requireView().findViewById(R.id.main_layout)).getTabAt(1).select();
        ConfigNativeFragment[] local = {null};
        Ui.await("local list shown", () -> {
            for (Fragment f : connected.getChildFragmentManager().getFragments()) {
                if (f instanceof ConfigNativeFragment && f.getView() != null) local[0] = (ConfigNativeFragment) f;
            }
            return local[0] != null;
        });
        RecyclerView list = local[0].requireView().findViewById(R.id.configRecycler);
        BaseEmptyAdapter<MacroConfig> rows = (BaseEmptyAdapter<MacroConfig>) list.getAdapter();
        Ui.await("the saved profile listed", () -> !rows.getDataList().isEmpty());
        layout(list);
        String name = rows.getDataList().get(0).getName();
        View upload = list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.iv_menuUpload);
        assertEquals("upload offered to an operator", View.VISIBLE, upload.getVisibility());
        upload.performClick();

        ShadowActivity.IntentForResult[] gallery = {null};
        Ui.await("gallery opened", () -> (gallery[0] = shadowOf(home).getNextStartedActivityForResult()) != null
                && Intent.ACTION_GET_CONTENT.equals(gallery[0].intent.getAction()));
        File photo = new File(app.getCacheDir(), "logo.png");
        try (FileOutputStream out = new FileOutputStream(photo)) {
            Bitmap.createBitmap(64, 64, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        shadowOf(home).receiveResult(gallery[0].intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photo)));
        ImageCropActivity crop = next(home, ImageCropActivity.class);
        crop.findViewById(R.id.iv_confirm).performClick();
        Intent cropped = shadowOf(crop).getResultIntent();
        assertNotNull("crop answered", cropped);
        shadowOf(home).receiveResult(crop.getIntent(), shadowOf(crop).getResultCode(), cropped);
        String published = app.getString(R.string.config_up_config_success);
        Ui.await("published", () -> published.equals(String.valueOf(ShadowToast.getTextOfLatestToast())));

        String listed = new String(new URL(Ui.server().baseUrl() + "game/app/configuration/macro/default/list?produceProject="
                + Firmware.NEW.project).openStream().readAllBytes(), StandardCharsets.UTF_8);
        JsonObject stored = null;
        for (JsonElement e : JsonParser.parseString(listed).getAsJsonObject().getAsJsonArray("data")) {
            if (name.equals(e.getAsJsonObject().get("name").getAsString()) && !e.getAsJsonObject().get("logo").getAsString().isEmpty()) stored = e.getAsJsonObject();
        }
        assertNotNull("published with a logo: " + listed, stored);
        byte[] served = new URL(AppUtil.getOssHost() + stored.get("logo").getAsString()).openStream().readAllBytes();
        assertArrayEquals("the logo serves the cropped image", Files.readAllBytes(new File(cropped.getStringExtra("path")).toPath()), served);
    }

    /** Cross left and cross up offered for macros, motion keys and turbo: each is named with its own arrow. */
    @Test
    public void crossLeftAndUpKeysAreNamedWithTheirOwnArrows() {
        int[] codes = {LatestManager.KEY_CROSS_LEFT, LatestManager.KEY_CROSS_UP};
        List<ButtonSupport> macro = LatestManager.getMacroSupport(codes);
        assertEquals("cross left", "\u2190", macro.get(0).getKeyName());
        assertEquals("cross up", "\u2191", macro.get(1).getKeyName());
        List<KinectKeyData> motion = LatestManager.getKinectKeySupport(codes);
        assertEquals("cross left", "\u2190", motion.get(0).getName());
        assertEquals("cross up", "\u2191", motion.get(1).getName());
        List<ButtonSupport> turbo = LatestManager.getLastSupport(codes);
        assertEquals("cross left", "\u2190", turbo.get(0).getKeyName());
        assertEquals("cross up", "\u2191", turbo.get(1).getKeyName());
    }

    /** The server's hardware config passed through a Parcel (as in an Intent): trigger keys and light strips come back. */
    @Test
    public void hardwareConfigSurvivesAParcel() {
        HardwareInfo info = new Gson().fromJson("{\"autoFireConfig\":{\"version\":2,\"triggerKey\":[{\"key\":\"A\",\"value\":\"160\"}]},"
            + "\"joystickConfig\":{\"remark\":\"sticks\",\"triggerKey\":[{\"key\":\"LS\",\"value\":\"166\"}]},"
            + "\"lightConfig\":{\"version\":3,\"content\":[{\"label\":\"Logo\",\"data\":[{\"value\":5}]}]}}", HardwareInfo.class);
        Parcel parcel = Parcel.obtain();
        parcel.writeParcelable(info, 0);
        parcel.setDataPosition(0);
        HardwareInfo back = parcel.readParcelable(HardwareInfo.class.getClassLoader());
        parcel.recycle();
        assertNotNull("turbo trigger keys kept", back.getAutoFireConfig().getTriggerKey());
        assertEquals("A", back.getAutoFireConfig().getTriggerKey().get(0).getKey());
        assertEquals(2, back.getAutoFireConfig().getVersion());
        assertNotNull("joystick trigger keys kept", back.getJoystickConfig().getTriggerKey());
        assertEquals("LS", back.getJoystickConfig().getTriggerKey().get(0).getKey());
        assertEquals("sticks", back.getJoystickConfig().getRemark());
        assertNotNull("strips kept", back.getLightConfig().getContent());
        assertEquals("Logo", back.getLightConfig().getContent().get(0).getLabel());
        assertEquals(5, back.getLightConfig().getContent().get(0).getData().get(0).getValue());
        assertEquals(3, back.getLightConfig().getVersion());
    }
}
