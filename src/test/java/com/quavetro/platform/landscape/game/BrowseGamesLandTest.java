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

/** Job 26: landscape home's game tab, all games filtered by type and keyword, a game's detail. */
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
        assertTrue("games tab: " + Ui.texts(root), Ui.await(() -> Ui.seek(root, "Sky Runner") != null));

        home.getSupportFragmentManager().getFragments().stream().filter(f -> f instanceof MainAppGameFragment)
                .findFirst().get().requireView().findViewById(R.id.lookAll).performClick();
        AllGameActivity all = Ui.follow(home, AllGameActivity.class).get();
        View page = all.getWindow().getDecorView();
        String controllerGames = all.getString(R.string.all_handle_game);
        assertTrue("types: " + Ui.texts(page), Ui.await(() -> Ui.seek(page, controllerGames) != null));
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
}
