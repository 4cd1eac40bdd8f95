package com.quavetro.platform.ui.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.view.View;
import android.view.WindowManager;
import androidx.test.core.app.ApplicationProvider;
import com.quavetro.platform.GMacroApplication;
import com.quavetro.platform.R;
import com.quavetro.platform.Ui;
import com.quavetro.platform.db.database.DBConfigHelper;
import com.quavetro.platform.db.database.MacroDatabase;
import com.quavetro.platform.db.entity.MapperInfo;
import com.quavetro.platform.js.WebMapperInfo;
import com.quavetro.platform.landscape.macro.ConfigActivity;
import com.quavetro.platform.landscape.mapper.BindGameTest;
import com.quavetro.platform.landscape.mapper.MapperNativeFragment;
import com.quavetro.platform.landscape.mapper.MapperRecommendFragment;
import com.quavetro.platform.mapper.view.BoardSettingLayout;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowSettings;
import org.robolectric.shadows.ShadowWindowManagerImpl;
import com.quavetro.platform.PadRig;
import standin.controller.Firmware;
import android.graphics.Point;
import android.os.Parcel;
import com.quavetro.platform.mapper.event.ComposedMapping;
import com.quavetro.platform.mapper.event.JoyStickMapping;
import com.quavetro.platform.mapper.event.NormalMapping;
import com.quavetro.platform.mapper.model.Button;
import com.quavetro.platform.mapper.model.MapperConfig;
import com.quavetro.platform.mapper.model.MapperDefine;
import java.util.HashMap;
import java.util.Map;

/** A mapping opens in MapperActivity, KeyBoardService draws the editor, a pad key placed there is saved. */
@RunWith(RobolectricTestRunner.class)
public class MapperEditTest {

    @BeforeClass
    public static void startServer() {
        Ui.server();
    }

    public static BoardSettingLayout editor(GMacroApplication app) {
        for (View v : ((ShadowWindowManagerImpl) Shadow.extract(app.getSystemService(WindowManager.class))).getViews()) {
            if (v instanceof BoardSettingLayout && v.isAttachedToWindow()) return (BoardSettingLayout) v;
        }
        return null;
    }

    @Test
    public void aKeyPlacedInTheEditorIsSavedToTheMapping() throws Exception {
        GMacroApplication app = ApplicationProvider.getApplicationContext();
        ShadowSettings.setCanDrawOverlays(true);
        shadowOf(app).grantPermissions(Manifest.permission.SYSTEM_ALERT_WINDOW);
        PadRig rig = PadRig.startAndConnect(Firmware.NEW_PRO);
        ConfigActivity screen = BindGameTest.openMappingActions(rig);
        BindGameTest.shown(R.id.openMacro).performClick();
        Intent[] edit = {null};
        Ui.await(() -> {
            Intent i = shadowOf(screen).getNextStartedActivity();
            if (i != null && MapperActivity.class.getName().equals(i.getComponent().getClassName())) edit[0] = i;
            return edit[0] != null;
        });
        assertNotNull("the mapping opens in the editor", edit[0]);
        int configId = edit[0].getIntExtra("configId", -1);
        Robolectric.buildActivity(MapperActivity.class, edit[0]).setup();
        // the edit menu (and its key listener) shows once the app has handled the pad's answer to the setting-mode switch
        Ui.await("the edit menu shown", () -> editor(app) != null && editor(app).findViewById(R.id.layoutUsed) != null);
        BoardSettingLayout board = editor(app);
        assertNotNull("KeyBoardService draws the editor overlay", board);
        int before = board.getKeyViewList().size();
        long key = com.talneno.platform.util.KeyEvent.getKeyList().get(0);
        rig.pad.device().report(0x03, (int) (key >> 16) & 0xFF, (int) (key >> 8) & 0xFF, (int) key & 0xFF);
        Ui.await(() -> board.getKeyViewList().size() > before);
        assertEquals("the pad key is placed", before + 1, board.getKeyViewList().size());
        board.findViewById(R.id.layoutUsed).performClick();
        MapperInfo[] row = {null};
        Ui.await(() -> {
            row[0] = MacroDatabase.getInstance(app).mapperInfoDao().getMapperInfo(configId).subscribeOn(io.reactivex.schedulers.Schedulers.io()).blockingGet();
            return row[0].getButtons() != null && row[0].getButtons().contains(String.valueOf(key));
        });
        assertTrue("saved to mapper_config_table: " + row[0].getButtons(), row[0].getButtons().contains(String.valueOf(key)));
    }

    @Test
    public void aRecommendedMappingOfThePadIsDownloadedToTheMappings() throws Exception {
        GMacroApplication app = ApplicationProvider.getApplicationContext();
        ConfigActivity screen = PadRig.startAndConnect(Firmware.NEW_PRO).openConfig();
        screen.findViewById(R.id.mappingRecommendLayout).performClick();
        Ui.await("the recommended mappings tab shown", () -> screen.getSupportFragmentManager().getFragments().stream()
            .anyMatch(f -> f instanceof MapperRecommendFragment && f.isResumed()));
        View tab = screen.getSupportFragmentManager().getFragments().stream()
            .filter(f -> f instanceof MapperRecommendFragment).findFirst().get().requireView();
        // the server's recommended mappings for the touch-screen pad (0A0B02), two of them side by side
        Ui.await("the pad's recommended mappings listed", () -> { PadRig.layout(screen.getWindow().getDecorView());
            return Ui.withText(tab, "Star Squad touch layout (Pro)") != null; });
        Ui.click(tab, "Sky Runner touch layout");
        Ui.await("downloaded to the mappings", () -> MacroDatabase.getInstance(app).mapperInfoDao().getAllConfig()
            .subscribeOn(io.reactivex.schedulers.Schedulers.io()).blockingGet().stream()
            .anyMatch(row -> "Sky Runner touch layout".equals(row.getName()) && row.getButtons().contains("2150")));
    }

    @Test
    public void aMappingSavedFromTheWebFormWithoutButtonsIsListed() throws Exception {
        GMacroApplication app = ApplicationProvider.getApplicationContext();
        PadRig rig = PadRig.startAndConnect(Firmware.NEW_PRO);
        // stored as the community page's download stores it: a web-form mapping with no button list
        WebMapperInfo web = new WebMapperInfo();
        web.setName("Empty touch layout");
        web.setProject(app.getCurrentEquipment().getProject());
        MacroDatabase.getInstance(app).mapperInfoDao().addMapperConfig(DBConfigHelper.transformWeb(web))
            .subscribeOn(io.reactivex.schedulers.Schedulers.io()).blockingAwait();
        ConfigActivity screen = rig.openConfig();
        screen.findViewById(R.id.mappingConfigLayout).performClick();
        Ui.await("the mapping tab shown", () -> screen.getSupportFragmentManager().getFragments().stream()
            .anyMatch(f -> f instanceof MapperNativeFragment && f.isResumed()));
        View tab = screen.getSupportFragmentManager().getFragments().stream()
            .filter(f -> f instanceof MapperNativeFragment).findFirst().get().requireView();
        Ui.await("the mapping listed", () -> { PadRig.layout(screen.getWindow().getDecorView()); return Ui.seek(tab, "Empty touch layout") != null; });
    }

    /** A web-form mapping with a macro passed through a Parcel (as in an Intent): the macro comes back. */
    @Test
    public void aWebMappingKeepsItsMacrosThroughAParcel() {
        WebMapperInfo web = new WebMapperInfo();
        web.setName("Macro layout");
        Map<Long, MapperDefine> macros = new HashMap<>();
        macros.put(5L, new MapperDefine());
        web.setMacros(macros);
        Parcel parcel = Parcel.obtain();
        parcel.writeParcelable(web, 0);
        parcel.setDataPosition(0);
        WebMapperInfo back = parcel.readParcelable(WebMapperInfo.class.getClassLoader());
        parcel.recycle();
        assertNotNull("macros kept", back.getMacros());
        assertTrue("macro 5 kept", back.getMacros().containsKey(5L));
        assertEquals("Macro layout", back.getName());
    }

    /** A mapping with placed keys and a macro passed through a Parcel (as in an Intent): code, name, settings and macro come back. */
    @Test
    public void placedKeysKeepTheirCodeAndSettingsThroughAParcel() {
        MapperConfig config = new MapperConfig();
        config.getMacros().put(5L, new MapperDefine());
        NormalMapping tap = new NormalMapping();
        tap.setCode(2150);
        tap.setName("A");
        tap.setRadius(80);
        tap.setPosition(new Point(300, 400));
        JoyStickMapping stick = new JoyStickMapping();
        stick.setCode(2151);
        stick.setPosition(new Point(200, 600));
        ComposedMapping both = new ComposedMapping();
        both.setCode(2152);
        both.addPoint(new Point(10, 20));
        config.getMappers().add(tap);
        config.getMappers().add(stick);
        config.getMappers().add(both);
        Parcel parcel = Parcel.obtain();
        parcel.writeParcelable(config, 0);
        parcel.setDataPosition(0);
        MapperConfig back = parcel.readParcelable(MapperConfig.class.getClassLoader());
        parcel.recycle();
        Button sent = back.getMappers().get(0).getContent();
        assertEquals(2150, sent.getCode());
        assertEquals("A", sent.getName());
        assertEquals(80, sent.getRange());
        assertEquals(300, sent.getCenterX());
        assertEquals(2151, back.getMappers().get(1).getContent().getCode());
        assertEquals(2152, back.getMappers().get(2).getContent().getCode());
        assertTrue("macro 5 kept", back.getMacros().containsKey(5L));
    }
}
