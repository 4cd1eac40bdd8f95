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
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import standin.api.ApiServer;

/** The Game tab of the portrait home shows the server's news, games, hosts and cloud platforms. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w400dp-h2000dp")
public class GameFragmentTest {
    private static ApiServer server;

    @BeforeClass
    public static void startServer() {
        server = Ui.server();
    }

    static MainActivity home() {
        Ui.started();
        MainActivity home = Robolectric.buildActivity(MainActivity.class).setup().get();
        View root = home.getWindow().getDecorView();
        assertTrue("news shown: " + Ui.texts(root) + server.requests(), Ui.await(() -> Ui.withText(root, "Firmware 1.2.4 for the KR Controller brings faster turbo and lighting presets.") != null));
        // GameViewModel drops a host or cloud tap while the home's requests run (spinner shown): wait for the last one handled
        Ui.await("the home's lists loaded", () -> !((androidx.swiperefreshlayout.widget.SwipeRefreshLayout) root.findViewById(R.id.swipeLayout)).isRefreshing());
        return home;
    }

    /** A store that can open market links, as on a phone with a store app. */
    public static void storeInstalled(String url) {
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
        assertTrue("games", Ui.await(() -> Ui.seek(root, "Sky Runner") != null));
        assertTrue("cloud platforms", Ui.await(() -> Ui.seek(root, "Cloud Arcade") != null));
        assertTrue("server host", Ui.await(() -> Ui.seek(root, "Console remote play") != null));
        assertNotNull("PC host first", Ui.seek(root, home.getString(R.string.host_pc)));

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

    /** The system binds the streaming client's computer manager as it would on a phone. */
    public static void computerManagerBindable(android.app.Activity home) {
        Intent manager = new Intent(home, com.limelight.computers.ComputerManagerService.class);
        shadowOf(home.getApplication()).setComponentNameAndServiceForBindServiceForIntent(manager, manager.getComponent(),
                Robolectric.buildService(com.limelight.computers.ComputerManagerService.class, manager).create().get().onBind(manager));
    }

    /** The "more" link of the home section that shows the given text. */
    static void moreOf(View root, String shown) {
        assertTrue("shown: " + shown, Ui.await(() -> Ui.seek(root, shown) != null));
        View v = Ui.seek(root, shown);
        while (!(v.getParent() instanceof androidx.recyclerview.widget.RecyclerView
                && ((View) v.getParent()).getId() == R.id.classicRecycler)) v = (View) v.getParent();
        v.findViewById(R.id.moreNews).performClick();
    }

    /**
     * The PC entry opens the streaming client, where a PC added by address is listed and shown online while it
     * answers, and an address naming no PC is refused; a server host not installed opens its store page.
     */
    @Test
    public void hostsOpenTheStreamingClientOrTheHostAppsStorePage() throws Exception {
        MainActivity home = home();
        View root = home.getWindow().getDecorView();
        computerManagerBindable(home);
        assertTrue("hosts", Ui.await(() -> Ui.seek(root, "Console remote play") != null));
        Ui.click(root, home.getString(R.string.host_pc));
        com.limelight.PcActivity pc = Ui.follow(home, com.limelight.PcActivity.class).get();
        assertTrue("computer manager bound", Ui.await(() -> pc.managerBinder != null));
        // the add-PC row opens the address dialog; an empty address names no PC: it is refused and nothing is added
        Ui.await(() -> pc.findViewById(com.limelight.R.id.addLayout) != null);
        pc.findViewById(com.limelight.R.id.addLayout).performClick();
        Ui.click(pc.ipDialog.getWindow().getDecorView(), "Confirm");
        Ui.await("failure told", () -> pc.getString(com.limelight.R.string.conn_error_title).equals(org.robolectric.shadows.ShadowToast.getTextOfLatestToast()));
        assertTrue("nothing added", pc.managerBinder.service.pollingTuples.isEmpty());
        // a PC that answers (a socket on this machine): added, listed and, once polled, shown online
        try (java.net.ServerSocket host = new java.net.ServerSocket(0, 50, java.net.InetAddress.getLoopbackAddress())) {
            String address = "127.0.0.1:" + host.getLocalPort();
            pc.findViewById(com.limelight.R.id.addLayout).performClick();
            View dialog = pc.ipDialog.getWindow().getDecorView();
            ((android.widget.EditText) dialog.findViewById(com.limelight.R.id.inputTextEdit)).setText(address);
            Ui.click(dialog, "Confirm");
            View pcRoot = pc.getWindow().getDecorView();
            assertTrue("PC listed: " + Ui.texts(pcRoot), Ui.await(() -> Ui.withText(pcRoot, address) != null));
            // the worker thread posts the list's update before the success toast (PcActivity.addComputer)
            Ui.await("success told", () -> pc.getString(com.limelight.R.string.addpc_success).equals(org.robolectric.shadows.ShadowToast.getTextOfLatestToast()));
            Ui.await("shown online", () -> Ui.withText(pcRoot, address).getAlpha() == 1f);
            host.close(); // the PC stops answering: its next poll shows it offline
            Ui.await("shown offline", () -> Ui.withText(pcRoot, address).getAlpha() < 1f);
        }

        storeInstalled("market://details?id=com.example.remoteplay");
        Ui.click(root, "Console remote play");
        assertTrue(Ui.await(() -> server.requests().contains("GET /game/host/app/detail?id=2")));
        Intent[] store = {null}; // the home's own permission request may come between
        Ui.await("store page opened", () -> (store[0] = shadowOf(home).getNextStartedActivity()) != null && Intent.ACTION_VIEW.equals(store[0].getAction()));
        assertNotNull("store page opened", store[0]);
        assertEquals("market://details?id=com.example.remoteplay", store[0].getDataString());
    }

    /** A server host whose app is installed launches that app rather than its store page. */
    @Test
    public void hostWithItsAppInstalledLaunchesIt() {
        MainActivity home = home();
        View root = home.getWindow().getDecorView();
        android.content.pm.PackageInfo app = new android.content.pm.PackageInfo();
        app.packageName = "com.example.remoteplay";
        shadowOf(home.getPackageManager()).installPackage(app);
        Intent main = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage("com.example.remoteplay");
        ResolveInfo launcher = new ResolveInfo();
        launcher.activityInfo = new ActivityInfo();
        launcher.activityInfo.packageName = "com.example.remoteplay";
        launcher.activityInfo.name = "com.example.remoteplay.Main";
        shadowOf(home.getPackageManager()).addResolveInfoForIntent(main, launcher);

        assertTrue("hosts", Ui.await(() -> Ui.seek(root, "Console remote play") != null));
        Ui.click(root, "Console remote play");
        assertTrue(Ui.await(() -> server.requests().contains("GET /game/host/app/detail?id=2")));
        Intent[] launched = {null}; // the home's own permission request may come between
        Ui.await("host app launched", () -> (launched[0] = shadowOf(home).getNextStartedActivity()) != null && launched[0].getComponent() != null);
        assertNotNull("host app launched", launched[0]);
        assertEquals("com.example.remoteplay.Main", launched[0].getComponent().getClassName());
    }

    /** Cloud platforms, home's, in CloudActivity's two tabs, and a platform's link. */
    @Test
    public void cloudPlatformsByTabAndLinkOpened() {
        MainActivity home = home();
        View root = home.getWindow().getDecorView();
        moreOf(root, "Cloud Arcade");
        com.quavetro.platform.ui.view.game.CloudActivity cloud =
                Ui.follow(home, com.quavetro.platform.ui.view.game.CloudActivity.class).get();
        View page = cloud.getWindow().getDecorView();
        assertTrue("in-country tab: " + Ui.texts(page), Ui.await(() -> Ui.withText(page, "Nimbus Play") != null));
        assertEquals(null, Ui.withText(page, "Cloud Arcade"));

        storeInstalled("https://cloud.example/nimbus");
        Ui.click(page, "Nimbus Play");
        Intent[] open = {null}; // the home's own permission request may come between
        Ui.await("platform link opened", () -> (open[0] = shadowOf(cloud).getNextStartedActivity()) != null && Intent.ACTION_VIEW.equals(open[0].getAction()));
        assertNotNull("platform link opened", open[0]);
        assertEquals("https://cloud.example/nimbus", open[0].getDataString());

        ((com.google.android.material.tabs.TabLayout) cloud.findViewById(R.id.tabLayout)).getTabAt(1).select();
        assertTrue("overseas tab: " + Ui.texts(page), Ui.await(() -> Ui.withText(page, "Cloud Arcade") != null));
    }

    /** A news item opens the server's NEWS page for it in HtmlViewActivity; "more" lists every item. */
    @Test
    public void newsItemOpensItsPageAndMoreListsAll() {
        MainActivity home = home();
        View root = home.getWindow().getDecorView();
        Ui.click(root, "Firmware 1.2.4 for the KR Controller brings faster turbo and lighting presets.");
        com.quavetro.platform.ui.view.user.HtmlViewActivity html =
                Ui.follow(home, com.quavetro.platform.ui.view.user.HtmlViewActivity.class).get();
        String url = com.quavetro.platform.util.AppUtil.getAndroidConfig().getNEWS() + "?id=1&pushType=1";
        assertEquals(url, shadowOf((android.webkit.WebView) html.findViewById(R.id.webView)).getLastLoadedUrl());

        moreOf(root, "Firmware 1.2.4 for the KR Controller brings faster turbo and lighting presets.");
        com.quavetro.platform.ui.view.game.LatestNewsActivity news =
                Ui.follow(home, com.quavetro.platform.ui.view.game.LatestNewsActivity.class).get();
        View page = news.getWindow().getDecorView();
        assertTrue("all news: " + Ui.texts(page), Ui.await(() -> Ui.seek(page, "Welcome to the companion app.") != null));
    }

    /** More games by category, search suggestions, paged results, history kept. */
    @Test
    public void moreGamesByCategoryThenSearchKeepsHistory() {
        MainActivity home = home();
        View root = home.getWindow().getDecorView();
        moreOf(root, "Sky Runner");
        com.quavetro.platform.ui.view.game.ClassicActivity classic =
                Ui.follow(home, com.quavetro.platform.ui.view.game.ClassicActivity.class).get();
        View byType = classic.getWindow().getDecorView();
        assertTrue("first category: " + Ui.texts(byType) + server.requests(),
                Ui.await(() -> Ui.seek(byType, "Iron Knights") != null));

        classic.findViewById(R.id.iv_Action).performClick();
        com.quavetro.platform.ui.view.game.SearchActivity search =
                Ui.follow(classic, com.quavetro.platform.ui.view.game.SearchActivity.class).get();
        View page = search.getWindow().getDecorView();
        Ui.await("history loaded", () -> new androidx.lifecycle.ViewModelProvider(search)
                .get(com.quavetro.platform.ui.viewmodel.game.SearchViewModel.class).getSearchInfoList().getValue() != null); // the screen drops input made meanwhile
        ((android.widget.EditText) search.findViewById(R.id.search_view)).setText("star");
        assertTrue("suggestions: " + Ui.texts(page), Ui.await(() -> Ui.seek(page, "Star Squad") != null));
        Ui.click(page, "Star Squad");
        com.quavetro.platform.ui.view.game.SearchResultActivity result =
                Ui.follow(search, com.quavetro.platform.ui.view.game.SearchResultActivity.class).get();
        View found = result.getWindow().getDecorView();
        assertTrue("results: " + Ui.texts(found) + server.requests(),
                Ui.await(() -> server.requests().stream().anyMatch(r -> r.startsWith("GET /game/app/game/search/Star"))
                        && Ui.seek(found, "Star Squad") != null));
        com.quavetro.platform.db.database.MacroDatabase db = com.quavetro.platform.db.database.MacroDatabase.getInstance(home);
        assertTrue("history kept", Ui.await(() -> db.searchInfoDao().getSearchInfoList()
                .subscribeOn(io.reactivex.schedulers.Schedulers.io()).blockingGet()
                .stream().anyMatch(h -> "Star Squad".equals(h.getSearch()))));
    }

    /** A link in a news article to another site opens in the browser; one to another news article stays in the page. */
    @Test
    public void newsLinkToAnotherSiteOpensInTheBrowser() {
        MainActivity home = home();
        Ui.click(home.getWindow().getDecorView(), "Firmware 1.2.4 for the KR Controller brings faster turbo and lighting presets.");
        com.quavetro.platform.ui.view.user.HtmlViewActivity html =
                Ui.follow(home, com.quavetro.platform.ui.view.user.HtmlViewActivity.class).get();
        android.webkit.WebView web = html.findViewById(R.id.webView);
        String url = com.quavetro.platform.util.AppUtil.getAndroidConfig().getNEWS() + "?id=1&pushType=1";
        assertNotNull("browser opened", Ui.followLink(web, "https://press.example.org/kr-controller"));
        assertEquals(url, shadowOf(web).getLastLoadedUrl());
        String other = com.quavetro.platform.util.AppUtil.getAndroidConfig().getNEWS() + "?id=2&pushType=1";
        Ui.followLink(web, other);
        assertEquals(other, shadowOf(web).getLastLoadedUrl());
    }
}
