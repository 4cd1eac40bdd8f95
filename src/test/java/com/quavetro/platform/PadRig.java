package com.quavetro.platform;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;
import androidx.test.core.app.ApplicationProvider;
import com.quavetro.platform.landscape.game.GameMainActivity;
import com.quavetro.platform.landscape.macro.CalibrateAndTestFragment;
import com.quavetro.platform.landscape.macro.ConfigActivity;
import com.quavetro.platform.service.KeyBoardService;
import com.quavetro.platform.util.AppUtil;
import com.quavetro.platform.util.ModeUtil;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import standin.controller.ControllerDevice;
import standin.controller.Firmware;
import standin.controller.SimulatedController;

/** Test rig (not a test): the app's start with the agreement accepted, the pad connected from the landscape home. */
public final class PadRig {
    public final GMacroApplication app = ApplicationProvider.getApplicationContext();
    public SimulatedController pad;
    public GameMainActivity home;
    /** The start intent the home gave KeyBoardService (Robolectric creates no service by itself). */
    public Intent service;

    public KeyBoardService keyBoardService;

    /** The home starts KeyBoardService; the user picks the pad in the home's device dialog; the app reads it and makes it current. */
    public static PadRig startAndConnect() {
        return startAndConnect(Firmware.NEW);
    }

    /** The same with a pad of the given firmware. */
    public static PadRig startAndConnect(Firmware firmware) {
        // A fresh process: no subscribers left on the event bus by the screens of an earlier test.
        org.robolectric.util.ReflectionHelpers.setStaticField(org.greenrobot.eventbus.EventBus.class, "defaultInstance", null);
        PadRig rig = new PadRig();
        GMacroApplication app = rig.app;
        Ui.started();
        rig.pad = SimulatedController.attachBle(app, firmware);
        SimulatedController.grantBluetoothPermissions(app);
        shadowOf(app).grantPermissions(Manifest.permission.FOREGROUND_SERVICE_CONNECTED_DEVICE);
        Intent main = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setClass(app, GameMainActivity.class);
        rig.home = Robolectric.buildActivity(GameMainActivity.class, main).setup().get();
        homeStarted(rig.home);
        // PermissionX's answer starts the key service.
        Ui.await("the home starts the key service", () -> shadowOf(app).peekNextStartedService() != null);
        rig.service = shadowOf(app).getNextStartedService();
        assertEquals(KeyBoardService.class.getName(), rig.service.getComponent().getClassName());
        rig.keyBoardService = Robolectric.buildService(KeyBoardService.class, rig.service).create().startCommand(0, 1).get();
        rig.home.toConfig();
        Ui.await("the device-pick dialog lists the pad", () -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
            && ShadowDialog.getLatestDialog().findViewById(R.id.rvInfo) != null
            && ((RecyclerView) ShadowDialog.getLatestDialog().findViewById(R.id.rvInfo)).getAdapter().getItemCount() > 0);
        Dialog pick = ShadowDialog.getLatestDialog();
        RecyclerView list = pick.findViewById(R.id.rvInfo);
        list.measure(1000, 1000);
        list.layout(0, 0, 1000, 1000);
        list.getChildAt(0).performClick();
        Ui.await(() -> app.isConnect() && app.getCurrentEquipment() != null);
        assertTrue("connected", app.isConnect());
        assertNotNull("the app read the pad and made it current", app.getCurrentEquipment());
        // The home goes on: it stores the pad and switches it to macro mode (its toast then says so) and, on newer
        // firmware, reads its record hotkey. The app keeps one pad request at a time and turns away another (-2).
        Ui.await("the home's sync with the pad ended", () -> app.getString(R.string.bluetooth_device_connected)
            .equals(String.valueOf(ShadowToast.getTextOfLatestToast())) && (!AppUtil.latestVersion() || AppUtil.getRecordKey() != null));
        return rig;
    }

    /**
     * The landscape home's start ended, each part on its own answer: its lists load under the loading dialog, whose close
     * also closes macroDialog, where the device-pick dialog shows; the version check offers the stand-in's newer release
     * in a dialog of its own, so a dialog opened after this is the latest.
     */
    public static void homeStarted(GameMainActivity home) {
        Ui.await("the home's lists loaded", () -> home.getMainData() != null);
        Ui.await("the home offers the newer release", () -> ShadowDialog.getShownDialogs().stream().anyMatch(d -> d.isShowing()
            && d.findViewById(R.id.tv_content) instanceof TextView && ((TextView) d.findViewById(R.id.tv_content)).getText().toString().contains("Bug fixes.")));
    }

    /** The next activity `from` started of the given type. */
    public static Intent started(Activity from, Class<?> type) {
        Intent[] found = {null};
        Ui.await(type.getSimpleName() + " started", () -> {
            Intent i = shadowOf(from).getNextStartedActivity();
            if (i != null && i.getComponent() != null && type.getName().equals(i.getComponent().getClassName())) found[0] = i;
            return found[0] != null;
        });
        return found[0];
    }

    /** The home's "config" button with the pad connected: the config screen the home opens. */
    public ConfigActivity openConfig() {
        return openConfig(ConfigActivity.class);
    }

    /** The same for the config screen the home picks for the pad's firmware (ConfigActivity or OConfigActivity). */
    public <T extends Activity> T openConfig(Class<T> type) {
        home.toConfig();
        T screen = Robolectric.buildActivity(type, started(home, type)).setup().get();
        layout(screen.getWindow().getDecorView());
        // The screen keeps all its tabs alive; on new firmware the calibrate tab asks the pad which calibrations it has
        // (0x55) when created. The pad takes one request at a time, so the caller's next pad step waits for the app's
        // handling of that answer.
        Ui.await("the calibrate tab's calibration query answered", () -> !AppUtil.latestVersion()
            || ((FragmentActivity) screen).getSupportFragmentManager().getFragments().stream().anyMatch(f -> f instanceof CalibrateAndTestFragment
                && ((CalibrateAndTestFragment) f).getViewModel().getSupportKey().getValue() != null));
        return screen;
    }

    public static void layout(View root) {
        root.measure(View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 1920, 1080);
    }

    /** A finger's tap on the middle of the view, given to its window's root as the touch screen gives it. */
    public static void tap(View v) {
        Ui.await("its window is shown", v::isAttachedToWindow);
        layout(v.getRootView());
        int[] at = new int[2];
        v.getLocationInWindow(at);
        float x = at[0] + v.getWidth() / 2f, y = at[1] + v.getHeight() / 2f;
        long t = SystemClock.uptimeMillis();
        v.getRootView().dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        v.getRootView().dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, x, y, 0));
    }

    public static View findText(View v, String text) {
        if (v instanceof TextView && text.contentEquals(((TextView) v).getText())) return v;
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View f = findText(((ViewGroup) v).getChildAt(i), text);
                if (f != null) return f;
            }
        }
        return null;
    }

    /** Whether the pad received a frame of the given command. */
    public static boolean sent(ControllerDevice pad, int cmd) {
        for (byte[] frame : pad.received()) {
            if ((frame[1] & 0xff) == cmd) return true;
        }
        return false;
    }

    /**
     * Landscape: the config screen's calibrate-and-test tab (tabType) opens the key test (testType), which puts
     * the pad in test mode and lights the key pressed on it.
     */
    public void keyTestLightsThePressedKey(FragmentActivity screen, Class<? extends Fragment> tabType, Class<? extends Activity> testType) {
        Activity test = openKeyTest(screen, tabType, testType);
        ControllerDevice device = pad.device();
        assertEquals("the pad is in test mode", ModeUtil.getSwitchScreen(ModeUtil.BETA_SCREEN), device.mode());
        // test-mode report 0x07/0: sticks (left X doubles as the sub id), key bits low to high (A = bit 0), triggers
        device.reportKey(0, 128, 128, 128, 0x01, 0, 0, 0, 0, 0, 0);
        ImageView a = test.findViewById(R.id.iv_keyIconA);
        Ui.await(() -> lit(a));
        assertEquals("key A lit", R.mipmap.beta_button_selected_land, shadowOf(a.getDrawable()).getCreatedFromResId());
    }

    /** Landscape: holding B alone arms the key test's 3 s close; A pressed alone after it cancels the close. */
    public void keyTestStaysOpenWhenAnotherKeyFollowsB(FragmentActivity screen, Class<? extends Fragment> tabType, Class<? extends Activity> testType) {
        Activity test = openKeyTest(screen, tabType, testType);
        ImageView a = test.findViewById(R.id.iv_keyIconA);
        ImageView b = test.findViewById(R.id.iv_keyIconB);
        // test-mode report 0x07/0: key bits low to high (A = bit 0, B = bit 1)
        pad.device().reportKey(0, 128, 128, 128, 0x02, 0, 0, 0, 0, 0, 0);
        Ui.await("key B lit", () -> lit(b));
        pad.device().reportKey(0, 128, 128, 128, 0x01, 0, 0, 0, 0, 0, 0);
        Ui.await("key A lit, B dark", () -> lit(a) && !lit(b));
        Ui.idle(4000);
        assertFalse("the key test stays open", test.isFinishing());
    }

    /** The key test (testType) opened from the config screen's calibrate-and-test tab (tabType), once the pad is in test mode. */
    private Activity openKeyTest(FragmentActivity screen, Class<? extends Fragment> tabType, Class<? extends Activity> testType) {
        screen.findViewById(R.id.calibrateLayout).requestFocus();
        Ui.await("calibrate and test tab shown", () -> screen.getSupportFragmentManager().getFragments().stream()
            .anyMatch(f -> tabType.isInstance(f) && f.isResumed()));
        layout(screen.getWindow().getDecorView());
        Fragment tab = null;
        for (Fragment f : screen.getSupportFragmentManager().getFragments()) {
            if (tabType.isInstance(f)) tab = f;
        }
        assertNotNull("calibrate and test tab", tab);
        tab.requireView().findViewById(R.id.betaLayout).performClick();
        Activity test = Robolectric.buildActivity(testType, started(screen, testType)).setup().get();
        Ui.await("the key test's mode switch answered", () -> AppUtil.getIsTestMode() == 1);
        return test;
    }

    /** Whether the key test shows that key lit. */
    private static boolean lit(ImageView key) {
        return key.getDrawable() != null && shadowOf(key.getDrawable()).getCreatedFromResId() == R.mipmap.beta_button_selected_land;
    }

    /** 0x74/06 report: key bits (little-endian), then left/right stick axes and strengths. */
    public void press(int bits) {
        pad.device().reportDpad(6, 0, bits & 0xFF, (bits >> 8) & 0xFF, (bits >> 16) & 0xFF, (bits >>> 24) & 0xFF,
            128, 128, 128, 128, 0, 0);
    }
}
