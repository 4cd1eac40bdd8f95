package com.quavetro.platform.landscape.mapper;

import static com.quavetro.platform.PadRig.findText;
import static com.quavetro.platform.PadRig.layout;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.view.Surface;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.test.core.app.ApplicationProvider;
import com.quavetro.platform.GMacroApplication;
import com.quavetro.platform.R;
import com.quavetro.platform.Ui;
import com.quavetro.platform.db.database.MacroDatabase;
import com.quavetro.platform.landscape.macro.ConfigActivity;
import com.quavetro.platform.PadRig;
import com.quavetro.platform.ui.view.MapperActivity;
import com.quavetro.platform.ui.view.MapperEditTest;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowDisplay;
import org.robolectric.shadows.ShadowPackageManager;
import org.robolectric.shadows.ShadowSettings;
import org.robolectric.shadows.ShadowWindowManagerImpl;
import standin.controller.ControllerDevice;
import standin.controller.Firmware;

/** A mapping on the landscape config screen is bound to an installed game, stored, and opens it. */
@RunWith(RobolectricTestRunner.class)
public class BindGameTest {
    private static final String GAME = "com.example.racer";

    @BeforeClass
    public static void startServer() {
        Ui.server();
    }

    private static void installGame(GMacroApplication app) {
        ShadowPackageManager pm = shadowOf(app.getPackageManager());
        PackageInfo info = new PackageInfo();
        info.packageName = GAME;
        info.applicationInfo = new ApplicationInfo();
        info.applicationInfo.packageName = GAME;
        info.applicationInfo.nonLocalizedLabel = "Racer";
        pm.installPackage(info);
        ComponentName main = new ComponentName(GAME, GAME + ".Main");
        pm.addActivityIfNotPresent(main);
        IntentFilter launcher = new IntentFilter(Intent.ACTION_MAIN);
        launcher.addCategory(Intent.CATEGORY_LAUNCHER);
        pm.addIntentFilterForActivity(main, launcher);
    }


    /** The config screen's mapping tab (shown for a touch-screen pad): the first mapping's action dialog. */
    public static ConfigActivity openMappingActions(PadRig rig) throws InterruptedException {
        ConfigActivity screen = rig.openConfig();
        View tab = screen.findViewById(R.id.mappingConfigLayout);
        assertEquals("the mapping tab is shown for a touch-screen pad", View.VISIBLE, tab.getVisibility());
        tab.performClick();
        Ui.await("the mapping tab shown", () -> screen.getSupportFragmentManager().getFragments().stream()
            .anyMatch(f -> f instanceof MapperNativeFragment && f.isResumed()));
        RecyclerView list = mappingList(screen);
        Ui.await("the mappings listed", () -> { layout(screen.getWindow().getDecorView()); return list.getChildCount() > 0; });
        list.getChildAt(0).performClick();
        Ui.await("the mapping's actions shown", () -> shown(R.id.shareMacro) != null);
        return screen;
    }

    /** The view of that id in a dialog now showing, where it is visible. */
    public static View shown(int id) {
        for (Dialog d : ShadowDialog.getShownDialogs()) {
            View v = d.isShowing() ? d.findViewById(id) : null;
            if (v != null && v.getVisibility() == View.VISIBLE) return v;
        }
        return null;
    }

    /** The local mappings' list on the config screen's mapping tab. */
    static RecyclerView mappingList(ConfigActivity screen) {
        MapperNativeFragment mappings = null;
        for (Fragment f : screen.getSupportFragmentManager().getFragments()) {
            if (f instanceof MapperNativeFragment) mappings = (MapperNativeFragment) f;
        }
        assertNotNull("mapping tab", mappings);
        return mappings.requireView().findViewById(R.id.mapperRecycler);
    }

    @Test
    public void bindingAGameStoresItOnTheMappingAndOpensIt() throws Exception {
        GMacroApplication app = ApplicationProvider.getApplicationContext();
        installGame(app);
        shadowOf(app).grantPermissions(Manifest.permission.QUERY_ALL_PACKAGES, Manifest.permission.SYSTEM_ALERT_WINDOW);
        ShadowSettings.setCanDrawOverlays(true);
        PadRig rig = PadRig.startAndConnect(Firmware.NEW_PRO);
        ConfigActivity first = openMappingActions(rig);
        ControllerDevice pad = rig.pad.device();
        // a key placed in the mapping's editor from the pad's report and saved, for the push checked below
        shown(R.id.openMacro).performClick();
        Intent[] edit = {null};
        Ui.await("the mapping opens in the editor", () -> (edit[0] = shadowOf(first).getNextStartedActivity()) != null
            && MapperActivity.class.getName().equals(edit[0].getComponent().getClassName()));
        Robolectric.buildActivity(MapperActivity.class, edit[0]).setup();
        Ui.await("the edit menu shown", () -> MapperEditTest.editor(app) != null && MapperEditTest.editor(app).findViewById(R.id.layoutUsed) != null);
        long key = com.talneno.platform.util.KeyEvent.getKeyList().get(0);
        pad.report(0x03, (int) (key >> 16) & 0xFF, (int) (key >> 8) & 0xFF, (int) key & 0xFF);
        Ui.await("the key placed", () -> MapperEditTest.editor(app).getKeyViewList().size() == 1);
        MapperEditTest.editor(app).findViewById(R.id.layoutUsed).performClick();
        Ui.await("the key saved", () -> MacroDatabase.getInstance(app).mapperInfoDao().getMapperInfo(edit[0].getIntExtra("configId", -1))
            .subscribeOn(io.reactivex.schedulers.Schedulers.io()).blockingGet().getButtons().contains(String.valueOf(key)));
        ConfigActivity screen = openMappingActions(rig); // the config screen opened again lists the mapping with its key
        shown(R.id.shareMacro).performClick();
        Ui.await("the game picker opened", () -> shadowOf(screen).peekNextStartedActivityForResult() != null);
        ShadowActivity.IntentForResult bind = shadowOf(screen).getNextStartedActivityForResult();
        assertEquals(BindGameActivity.class.getName(), bind.intent.getComponent().getClassName());

        BindGameActivity picker = Robolectric.buildActivity(BindGameActivity.class, bind.intent).setup().get();
        Ui.await("the installed game listed", () -> { layout(picker.getWindow().getDecorView()); return findText(picker.getWindow().getDecorView(), "Racer") != null; });
        Ui.click(picker.getWindow().getDecorView(), "Racer");
        assertTrue(picker.isFinishing());
        shadowOf(screen).receiveResult(bind.intent, Activity.RESULT_OK, shadowOf(picker).getResultIntent());
        // the mapping's row is updated on io
        Ui.await("the game stored on the mapping", () -> MacroDatabase.getInstance(app).mapperInfoDao().getAllConfig()
            .subscribeOn(io.reactivex.schedulers.Schedulers.io()).blockingGet().stream()
            .anyMatch(row -> GAME.equals(row.getPackageName()) && "Racer".equals(row.getGameName())));

        // the mapping's row shows it bound; its "open game" starts the bound game
        RecyclerView list = mappingList(screen);
        Ui.await("the row shown bound", () -> { layout(screen.getWindow().getDecorView()); ImageView icon = list.getChildAt(0).findViewById(R.id.iconImage);
            return icon.getDrawable() != null && shadowOf(icon.getDrawable()).getCreatedFromResId() == R.drawable.icon_unpair_item; });
        list.getChildAt(0).performClick();
        Ui.await("the bound mapping's actions shown", () -> shown(R.id.openGame) != null);
        // the game is played with the phone held landscape; "open game" switches the pad to mapping mode (0x01) and, that
        // answered, pushes the bound mapping: screen size (0x02), one key (0x0D) per placed key, end (0x1D)
        shadowOf(ShadowDisplay.getDefaultDisplay()).setRotation(Surface.ROTATION_90);
        int from = pad.received().size();
        shown(R.id.openGame).performClick();
        Ui.await("the bound game opens", () -> {
            Intent i = shadowOf(screen).getNextStartedActivity();
            return i != null && i.getComponent() != null && GAME.equals(i.getComponent().getPackageName());
        });
        String pushing = app.getString(R.string.setting_rotation);
        ShadowWindowManagerImpl windows = Shadow.extract(app.getSystemService(WindowManager.class));
        Ui.await("the mapping pushed to the pad, its loading overlay closed", () -> sent(pad, from, 0x1D) == 1
            && windows.getViews().stream().noneMatch(v -> findText(v, pushing) != null));
        assertEquals("screen size sent", 1, sent(pad, from, 0x02));
        assertEquals("one 0x0D for the one key placed", 1, sent(pad, from, 0x0D));
    }

    /** Frames of that command the pad received after the first (from) ones. */
    private static long sent(ControllerDevice pad, int from, int cmd) {
        java.util.List<byte[]> frames = pad.received();
        return frames.subList(from, frames.size()).stream().filter(f -> (f[1] & 0xff) == cmd).count();
    }
}
