package com.quavetro.platform.ui.view.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ClipData;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.view.View;
import android.webkit.WebResourceError;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import com.google.android.material.navigation.NavigationBarView;
import com.quavetro.platform.R;
import com.quavetro.platform.Ui;
import com.quavetro.platform.db.database.MacroDatabase;
import com.quavetro.platform.db.entity.MapperInfo;
import com.quavetro.platform.js.JsBridge;
import com.quavetro.platform.ui.view.MainActivity;
import com.quavetro.platform.util.AppUtil;
import java.io.IOException;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.Map;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import standin.api.ApiServer;
import standin.api.NumericAddressShadow;

/** The Community and Shop tabs of the portrait home load the server's pages; the community page's JsBridge calls. */
@RunWith(RobolectricTestRunner.class)
public class WebTabsTest {
    private static ApiServer server;

    @BeforeClass
    public static void startServer() {
        server = Ui.server();
    }

    private static WebView tab(MainActivity home, int item) {
        ((NavigationBarView) home.findViewById(R.id.nav_view)).setSelectedItemId(item);
        Ui.await(() -> home.findViewById(R.id.webView) != null);
        return home.findViewById(R.id.webView);
    }

    @Test
    public void shopTabLoadsTheShopPage() {
        Ui.started();
        MainActivity home = Robolectric.buildActivity(MainActivity.class).setup().get();
        WebView web = tab(home, R.id.navigation_shopping);
        assertEquals(AppUtil.getAndroidConfig().getSHOPPING(), shadowOf(web).getLastLoadedUrl());
    }

    /** Someone else shares a touch layout; the community page offers it and "download" stores it. */
    @Test
    public void communityPageLoadsAndItsBridgeCallsWork() throws Exception {
        Ui.started();
        MainActivity home = Robolectric.buildActivity(MainActivity.class).setup().get();
        WebView web = tab(home, R.id.navigation_community);
        assertEquals(AppUtil.getWebCommunity(), shadowOf(web).getLastLoadedUrl());
        JsBridge page = (JsBridge) shadowOf(web).getJavascriptInterface("JsBridge");

        page.getUserInfo("{\"callback\":\"onUser\"}");
        Ui.await("page told the user", () -> "javascript:onUser('{}')".equals(shadowOf(web).getLastLoadedUrl()));
        assertEquals("javascript:onUser('{}')", shadowOf(web).getLastLoadedUrl());

        page.getMacroConfigList("{\"callback\":\"onMacros\"}");
        assertTrue(Ui.await(() -> "javascript:onMacros('[]')".equals(shadowOf(web).getLastLoadedUrl())));

        page.naviLogin("{\"callback\":\"onLogin\"}");
        Intent[] login = {null}; // the home's own permission request may come between
        Ui.await("login opened", () -> (login[0] = shadowOf(home).getNextStartedActivity()) != null && login[0].getComponent() != null);
        assertNotNull("login opened", login[0]);
        assertEquals("com.quavetro.platform.ui.view.user.LoginActivity", login[0].getComponent().getClassName());

        int id = share("{\"configMode\":0,\"type\":2,\"name\":\"Shared layout\",\"produceProject\":\"0A0B01\","
                + "\"content\":\"{}\"}");
        page.download("{\"configId\":" + id + ",\"postId\":\"p1\",\"project\":\"0A0B01\",\"type\":2}");
        MacroDatabase db = MacroDatabase.getInstance(home);
        assertTrue("shared layout stored", Ui.await(() -> {
            List<MapperInfo> rows = db.mapperInfoDao().getAllConfig().subscribeOn(io.reactivex.schedulers.Schedulers.io()).blockingGet();
            return rows.stream().anyMatch(r -> "Shared layout".equals(r.getName()));
        }));
    }

    /** The page asks for photos; the picker answers two images; they are uploaded to OSS and the page gets their keys under OSS_HOST. */
    @Test
    @Config(shadows = NumericAddressShadow.class)
    public void communityPagePicksPhotosAndUploadsThem() throws Exception {
        Ui.started();
        MainActivity home = Robolectric.buildActivity(MainActivity.class).setup().get();
        shadowOf(home.getApplication()).grantPermissions(android.Manifest.permission.READ_MEDIA_IMAGES,
                android.Manifest.permission.READ_EXTERNAL_STORAGE);
        Robolectric.setupContentProvider(Picker.class, "media");
        for (String n : new String[]{"1", "2"}) {
            shadowOf(home.getContentResolver()).registerInputStreamSupplier(Uri.parse("content://media/picker/0/" + n),
                    () -> new java.io.ByteArrayInputStream(("photo " + n).getBytes(StandardCharsets.UTF_8)));
        }
        WebView web = tab(home, R.id.navigation_community);
        JsBridge page = (JsBridge) shadowOf(web).getJavascriptInterface("JsBridge");

        page.takePhoto("{\"callback\":\"onPhotos\",\"type\":1,\"isMovie\":1,\"pictureNumbs\":16}");
        assertTrue("picker opened", Ui.await(() -> shadowOf(home).peekNextStartedActivityForResult() != null));
        Intent picker = shadowOf(home).getNextStartedActivityForResult().intent;
        Intent picked = new Intent().setData(Uri.parse("content://media/picker/0/1"));
        picked.setClipData(new ClipData("media", new String[]{"image/png"}, new ClipData.Item(picked.getData())));
        picked.getClipData().addItem(new ClipData.Item(Uri.parse("content://media/picker/0/2")));
        shadowOf(home).receiveResult(picker, android.app.Activity.RESULT_OK, picked);

        assertTrue("uploaded: " + server.requests(), Ui.await(() -> server.requests().stream().filter(r -> r.startsWith("OSS PUT")).count() == 2));
        assertTrue("page told: " + shadowOf(web).getLastLoadedUrl() + server.requests(),
                Ui.await(() -> String.valueOf(shadowOf(web).getLastLoadedUrl()).startsWith("javascript:onPhotos("))); // a second after the last upload
        String told = shadowOf(web).getLastLoadedUrl();
        for (String key : told.replaceAll(".*\\[|\\].*", "").split(",")) {
            key = key.replaceAll("[\"\\\\]", "");
            assertTrue(told, new String(new URL(server.baseUrl() + "oss/" + key).openStream().readAllBytes(), StandardCharsets.UTF_8).startsWith("photo "));
        }
        assertEquals(told, 2, told.split("post/community_").length - 1);
    }

    /** The phone's media provider behind the picker's content URIs: each photo is a PNG (its bytes are registered with the resolver). */
    public static class Picker extends ContentProvider {
        @Override public boolean onCreate() { return true; }
        @Override public String getType(Uri uri) { return "image/png"; }
        @Override public Cursor query(Uri u, String[] p, String s, String[] a, String o) { return null; }
        @Override public Uri insert(Uri u, ContentValues v) { return null; }
        @Override public int delete(Uri u, String s, String[] a) { return 0; }
        @Override public int update(Uri u, ContentValues v, String s, String[] a) { return 0; }
    }

    /** Another user shares a profile (as the app's share screen does); returns the id the community page lists it under. */
    private static int share(String body) throws IOException {
        HttpURLConnection c = (HttpURLConnection) new URL(System.getProperty("quavetro.api.base") + "game/app/configuration/add").openConnection();
        c.setRequestMethod("POST");
        c.setDoOutput(true);
        c.setRequestProperty("Content-Type", "application/json");
        try (OutputStream o = c.getOutputStream()) { o.write(body.getBytes(StandardCharsets.UTF_8)); }
        assertEquals(200, c.getResponseCode());
        c.getInputStream().close();
        // the server numbers what it keeps from 1000 on; the community post carries the id
        for (int id = 1000; id < 1050; id++) {
            HttpURLConnection g = (HttpURLConnection) new URL(System.getProperty("quavetro.api.base") + "game/app/configuration/download/" + id).openConnection();
            String s = new String(g.getInputStream().readAllBytes(), StandardCharsets.UTF_8);
            if (s.contains("Shared layout")) return id;
        }
        throw new AssertionError("share not found");
    }

    /** A link on the shop or community page to another site opens in the browser; one to the app's own pages stays in the tab. */
    @Test
    public void webTabLinkToAnotherSiteOpensInTheBrowser() {
        Ui.started();
        MainActivity home = Robolectric.buildActivity(MainActivity.class).setup().get();
        WebView shop = tab(home, R.id.navigation_shopping);
        assertNotNull("browser opened", Ui.followLink(shop, "https://shop.example.org/controller"));
        assertEquals(AppUtil.getWebShopping(), shadowOf(shop).getLastLoadedUrl());
        String own = AppUtil.getAndroidConfig().getNEWS();
        Ui.followLink(shop, own);
        assertEquals(own, shadowOf(shop).getLastLoadedUrl());
        WebView community = tab(home, R.id.navigation_community);
        assertNotNull("browser opened", Ui.followLink(community, "https://forum.example.org/thread/7"));
        assertEquals(AppUtil.getWebCommunity(), shadowOf(community).getLastLoadedUrl());
        own = AppUtil.getAndroidConfig().getUSER_POSTS();
        Ui.followLink(community, own);
        assertEquals(own, shadowOf(community).getLastLoadedUrl());
    }

    /**
     * The shop page loads but an image on it comes from a host whose name can't be resolved: the page shows, not the
     * offline layout. Robolectric's WebView fetches nothing, so its client is told what a WebView reports for that page.
     */
    @Test
    public void shopPageWithAnImageFromAnUnknownHostStillShows() {
        Ui.started();
        MainActivity home = Robolectric.buildActivity(MainActivity.class).setup().get();
        WebView shop = tab(home, R.id.navigation_shopping);
        WebViewClient client = shadowOf(shop).getWebViewClient();
        String url = shadowOf(shop).getLastLoadedUrl();
        Uri image = Uri.parse("http://nohost.invalid/x.png");
        client.onPageStarted(shop, url, null);
        client.onReceivedError(shop, Ui.request(image, false), new WebResourceError() {
            @Override public int getErrorCode() { return WebViewClient.ERROR_HOST_LOOKUP; }
            @Override public CharSequence getDescription() { return "net::ERR_NAME_NOT_RESOLVED"; }
        });
        client.onPageFinished(shop, url);
        assertEquals(View.VISIBLE, shop.getVisibility());
        assertEquals(View.GONE, ((View) shop.getParent()).findViewById(R.id.netLayout).getVisibility());
    }
}
