package com.quavetro.platform.ui.view.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.view.View;
import androidx.test.core.app.ApplicationProvider;
import com.quavetro.platform.R;
import com.quavetro.platform.Ui;
import com.quavetro.platform.ui.view.MainActivity;
import com.quavetro.platform.ui.view.game.GameActivity;
import java.io.File;
import java.io.IOException;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import standin.api.ApiServer;

/** Job 25 (portrait games): the Game tab of the portrait home shows the server's news, games, hosts and cloud platforms. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w400dp-h2000dp")
public class GameFragmentTest {
    private static ApiServer server;

    @BeforeClass
    public static void startServer() throws IOException {
        server = ApiServer.start(new File("stubs/host/standin/api/data"), 0).pointAppHere();
    }

    @AfterClass
    public static void stopServer() {
        server.stop();
    }

    static MainActivity home() {
        Ui.started();
        MainActivity home = Robolectric.buildActivity(MainActivity.class).setup().get();
        View root = home.getWindow().getDecorView();
        assertTrue("news shown: " + Ui.texts(root) + server.requests(), Ui.await(() -> Ui.withText(root, "Firmware 1.2.4 for the KR Controller brings faster turbo and lighting presets.") != null));
        return home;
    }

    /** A store that can open market links, as on a phone with a store app. */
    static void storeInstalled(String url) {
        ResolveInfo store = new ResolveInfo();
        store.activityInfo = new ActivityInfo();
        store.activityInfo.packageName = "com.example.store";
        store.activityInfo.name = "com.example.store.Open";
        shadowOf(ApplicationProvider.getApplicationContext().getPackageManager())
                .addResolveInfoForIntent(new Intent(Intent.ACTION_VIEW, Uri.parse(url)), store);
    }

    @Test
    public void gameTabShowsSectionsAndGameDetailGetsTheGame() {
        MainActivity home = home();
        View root = home.getWindow().getDecorView();
        assertNotNull("games", Ui.seek(root, "Sky Runner"));
        assertNotNull("cloud platforms", Ui.seek(root, "Cloud Arcade"));
        assertNotNull("PC host first", Ui.seek(root, home.getString(R.string.host_pc)));
        assertNotNull("server host", Ui.seek(root, "Console remote play"));

        Ui.click(root, "Sky Runner");
        GameActivity detail = Ui.follow(home, GameActivity.class).get();
        assertEquals(101, detail.getIntent().getIntExtra("gameId", 0));
        View page = detail.getWindow().getDecorView();
        assertTrue(Ui.await(() -> Ui.withText(page, "Run across rooftops and dodge drones.") != null));

        storeInstalled("market://details?id=com.example.skyrunner");
        detail.findViewById(R.id.downloadView).performClick();
        Intent get = shadowOf(detail).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, get.getAction());
        assertEquals("market://details?id=com.example.skyrunner", get.getDataString());
    }
}
