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
import android.view.View;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.test.core.app.ApplicationProvider;
import com.quavetro.platform.GMacroApplication;
import com.quavetro.platform.R;
import com.quavetro.platform.Ui;
import com.quavetro.platform.db.database.MacroDatabase;
import com.quavetro.platform.db.entity.MapperInfo;
import com.quavetro.platform.landscape.macro.ConfigActivity;
import com.quavetro.platform.PadRig;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPackageManager;
import org.robolectric.shadows.ShadowSettings;

/** Job 17: a mapping on the landscape config screen is bound to an installed game, stored, and opens it. */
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


    /** The config screen's mapping tab: the first mapping's action dialog. */
    public static ConfigActivity openMappingActions(PadRig rig) throws InterruptedException {
        ConfigActivity screen = rig.openConfig();
        screen.findViewById(R.id.mappingConfigLayout).requestFocus();
        layout(screen.getWindow().getDecorView());
        RecyclerView list = mappingList(screen);
        Ui.await(() -> list.getAdapter() != null && list.getAdapter().getItemCount() > 0);
        layout(screen.getWindow().getDecorView());
        list.getChildAt(0).performClick();
        Ui.await("the mapping's actions shown", () -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
            && ShadowDialog.getLatestDialog().findViewById(R.id.shareMacro) != null);
        return screen;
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
        ConfigActivity screen = openMappingActions(PadRig.startAndConnect());
        Dialog actions = ShadowDialog.getLatestDialog();
        actions.findViewById(R.id.shareMacro).performClick();
        Ui.await("the game picker opened", () -> shadowOf(screen).peekNextStartedActivityForResult() != null);
        ShadowActivity.IntentForResult bind = shadowOf(screen).getNextStartedActivityForResult();
        assertEquals(BindGameActivity.class.getName(), bind.intent.getComponent().getClassName());

        BindGameActivity picker = Robolectric.buildActivity(BindGameActivity.class, bind.intent).setup().get();
        Ui.await(() -> { layout(picker.getWindow().getDecorView()); return findText(picker.getWindow().getDecorView(), "Racer") != null; });
        View game = findText(picker.getWindow().getDecorView(), "Racer");
        assertNotNull("the installed game is listed", game);
        while (!game.hasOnClickListeners()) game = (View) game.getParent();
        game.performClick();
        assertTrue(picker.isFinishing());
        shadowOf(screen).receiveResult(bind.intent, Activity.RESULT_OK, shadowOf(picker).getResultIntent());
        // the mapping's row is updated on io
        Ui.await("the game stored on the mapping", () -> MacroDatabase.getInstance(app).mapperInfoDao().getAllConfig()
            .subscribeOn(io.reactivex.schedulers.Schedulers.io()).blockingGet().stream().anyMatch(row -> GAME.equals(row.getPackageName())));
        boolean stored = false;
        for (MapperInfo row : MacroDatabase.getInstance(app).mapperInfoDao().getAllConfig().subscribeOn(io.reactivex.schedulers.Schedulers.io()).blockingGet()) {
            stored |= GAME.equals(row.getPackageName()) && "Racer".equals(row.getGameName());
        }
        assertTrue("the game is stored on the mapping", stored);

        // the mapping's "open game" starts the bound game
        RecyclerView list = mappingList(screen);
        layout(screen.getWindow().getDecorView());
        list.getChildAt(0).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.openGame).performClick();
        Intent[] opened = {null};
        Ui.await(() -> {
            Intent i = shadowOf(screen).getNextStartedActivity();
            if (i != null && i.getComponent() != null && GAME.equals(i.getComponent().getPackageName())) opened[0] = i;
            return opened[0] != null;
        });
        assertNotNull("the bound game opens", opened[0]);
    }
}
