package com.quavetro.platform.landscape.game;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.EditText;
import com.quavetro.platform.R;
import com.quavetro.platform.Ui;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import standin.api.ApiServer;

/** Landscape home's game tab, all games filtered by type and keyword, a game's detail. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w2000dp-h1000dp-land")
public class BrowseGamesLandTest {
    private static ApiServer server;

    @BeforeClass
    public static void startServer() {
        server = Ui.server();
    }

    @Test
    public void gamesTabThenAllGamesByTypeAndKeywordThenDetail() {
        Ui.started();
        GameMainActivity home = Robolectric.buildActivity(GameMainActivity.class).setup().get();
        View root = home.getWindow().getDecorView();
        assertTrue("tabs built: " + server.requests(),
                Ui.await(() -> ((androidx.viewpager2.widget.ViewPager2) home.findViewById(R.id.viewPager)).getAdapter() != null));
        home.currentItem(1);
        Ui.await("games page made", () -> home.getSupportFragmentManager().getFragments().stream().anyMatch(f -> f instanceof MainAppGameFragment)); // the page scrolls in
        assertTrue("games tab: " + Ui.texts(root), Ui.await(() -> Ui.seek(root, "Sky Runner") != null));

        home.getSupportFragmentManager().getFragments().stream().filter(f -> f instanceof MainAppGameFragment)
                .findFirst().get().requireView().findViewById(R.id.lookAll).performClick();
        AllGameActivity all = Ui.follow(home, AllGameActivity.class).get();
        View page = all.getWindow().getDecorView();
        String controllerGames = all.getString(R.string.all_handle_game);
        assertTrue("all games: " + Ui.texts(page), Ui.await(() -> Ui.seek(page, "Turbo Lanes") != null));
        Ui.click(page, controllerGames);
        assertTrue("category 1: " + Ui.texts(page), Ui.await(() -> Ui.seek(page, "Turbo Lanes") == null));
        assertTrue(Ui.seek(page, "Sky Runner") != null);

        ((EditText) all.findViewById(R.id.etSearch)).setText("Iron");
        assertTrue("keyword: " + Ui.texts(page), Ui.await(() -> Ui.seek(page, "Sky Runner") == null));
        Ui.click(page, "Iron Knights");
        AppGameDetailActivity detail = Ui.follow(all, AppGameDetailActivity.class).get();
        assertEquals(102, detail.getIntent().getIntExtra("gameId", 0));
        View shown = detail.getWindow().getDecorView();
        assertTrue("detail: " + Ui.texts(shown), Ui.await(() -> Ui.withText(shown, "Sword fights in a clockwork kingdom.") != null));
    }

    /** All games: a platform picked in the selector still filters the list once a keyword is typed. */
    @Test
    public void keywordKeepsThePickedPlatform() {
        Ui.started();
        GameMainActivity home = Robolectric.buildActivity(GameMainActivity.class).setup().get();
        assertTrue("tabs built: " + server.requests(),
                Ui.await(() -> ((androidx.viewpager2.widget.ViewPager2) home.findViewById(R.id.viewPager)).getAdapter() != null));
        home.currentItem(1);
        Ui.await("games page made", () -> home.getSupportFragmentManager().getFragments().stream().anyMatch(f -> f instanceof MainAppGameFragment));
        home.getSupportFragmentManager().getFragments().stream().filter(f -> f instanceof MainAppGameFragment)
                .findFirst().get().requireView().findViewById(R.id.lookAll).performClick();
        AllGameActivity all = Ui.follow(home, AllGameActivity.class).get();
        View page = all.getWindow().getDecorView();
        assertTrue("platforms: " + Ui.texts(page), Ui.await(() -> Ui.withText(page, "All") != null && Ui.seek(page, "Sky Runner") != null));

        all.findViewById(R.id.platformLayout).performClick();
        android.widget.PopupWindow platforms = org.robolectric.Shadows.shadowOf(all.getApplication()).getLatestPopupWindow();
        View popup = platforms.getContentView();
        assertTrue("platform popup: " + Ui.texts(popup), Ui.await(() -> Ui.withText(popup, "Cloud") != null));
        Ui.click(popup, "Cloud");
        assertTrue("cloud games: " + Ui.texts(page), Ui.await(() -> Ui.seek(page, "Sky Runner") == null));
        assertTrue(Ui.seek(page, "Star Squad") != null);

        ((EditText) all.findViewById(R.id.etSearch)).setText("n");
        assertTrue("keyword: " + Ui.texts(page), Ui.await(() -> Ui.seek(page, "Star Squad") == null));
        assertTrue("cloud game with n: " + Ui.texts(page), Ui.seek(page, "Iron Knights") != null);
        assertEquals("Android-only games stay out: " + Ui.texts(page), null, Ui.seek(page, "Sky Runner"));
        assertEquals(null, Ui.seek(page, "Turbo Lanes"));
    }

    /** The host tile named by the given text (the tile sits beside its name; seeking would scroll the tabs back). */
    static View tile(View root, String name) {
        return ((View) Ui.withText(root, name).getParent()).findViewById(R.id.itemLayout);
    }

    /** Landscape: the hosts tab's PC opens the streaming client; a server host opens its store page. */
    @Test
    public void hostsTabOpensTheStreamingClientOrTheHostAppsStorePage() {
        Ui.started();
        GameMainActivity home = Robolectric.buildActivity(GameMainActivity.class).setup().get();
        View root = home.getWindow().getDecorView();
        assertTrue("tabs built: " + server.requests(),
                Ui.await(() -> ((androidx.viewpager2.widget.ViewPager2) home.findViewById(R.id.viewPager)).getAdapter() != null));
        home.currentItem(2);
        Ui.await("hosts page made", () -> home.getSupportFragmentManager().getFragments().stream().anyMatch(f -> f instanceof MainHostFragment)); // the page scrolls in
        MainHostFragment hosts = (MainHostFragment) home.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof MainHostFragment).findFirst().get();
        assertTrue("hosts tab: " + Ui.texts(root), Ui.await(() -> hosts.getResume() && Ui.withText(root, home.getString(R.string.host_pc)) != null));
        com.quavetro.platform.ui.view.fragment.GameFragmentTest.computerManagerBindable(home);
        tile(root, home.getString(R.string.host_pc)).performClick();
        Ui.follow(home, com.limelight.PcActivity.class).get();

        com.quavetro.platform.ui.view.fragment.GameFragmentTest.storeInstalled("market://details?id=com.example.remoteplay");
        ((androidx.recyclerview.widget.RecyclerView) hosts.requireView().findViewById(R.id.rvInfo)).scrollToPosition(2);
        assertTrue("server host: " + Ui.texts(root), Ui.await(() -> Ui.withText(root, "Console remote play") != null));
        tile(root, "Console remote play").performClick();
        assertTrue(Ui.await(() -> server.requests().contains("GET /game/host/app/detail?id=2")));
        android.content.Intent[] store = {null}; // the home's own permission request may come between
        Ui.await("store page opened", () -> (store[0] = org.robolectric.Shadows.shadowOf(home).getNextStartedActivity()) != null
                && android.content.Intent.ACTION_VIEW.equals(store[0].getAction()));
        assertEquals("market://details?id=com.example.remoteplay", store[0] == null ? null : store[0].getDataString());
    }
}
