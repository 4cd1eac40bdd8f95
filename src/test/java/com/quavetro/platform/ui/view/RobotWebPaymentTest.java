package com.quavetro.platform.ui.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.webkit.WebView;
import androidx.test.core.app.ApplicationProvider;
import com.google.android.material.navigation.NavigationBarView;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.quavetro.platform.R;
import com.quavetro.platform.Ui;
import com.quavetro.platform.js.JsBridge;
import com.quavetro.platform.ui.model.UserInfo;
import com.quavetro.platform.util.AppUtil;
import java.io.IOException;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.List;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWebView;
import standin.api.ApiServer;

/**
 * VIP centre and purchase: the Mine tab opens RobotWebActivity with the server's VIP page; the page's
 * JsBridge.paymentOrder creates an order on the server, the payment channel answers and the page gets
 * Hybrid.payResult. Nothing here is paid.
 */
@RunWith(RobolectricTestRunner.class)
public class RobotWebPaymentTest {
    private static ApiServer server;

    @BeforeClass
    public static void startServer() {
        server = Ui.server();
    }

    /** Registers an account on the server and keeps its user as the app's logged-in user. */
    public static UserInfo logIn(ApiServer server) throws IOException {
        String email = "vip" + System.nanoTime() + "@example.org";
        post(server, "user/consumer/register/code", "{\"email\":\"" + email + "\"}");
        post(server, "user/check/code", "{\"email\":\"" + email + "\",\"code\":\"" + server.lastCode() + "\"}");
        JsonObject user = post(server, "user/consumer/register", "{\"email\":\"" + email + "\",\"passwd\":\"secret1\"}");
        UserInfo info = new Gson().fromJson(user.get("data"), UserInfo.class);
        AppUtil.setLocalUser(info);
        return info;
    }

    private static JsonObject post(ApiServer server, String path, String json) throws IOException {
        HttpURLConnection c = (HttpURLConnection) new URL(server.baseUrl() + path).openConnection();
        c.setRequestMethod("POST");
        c.setDoOutput(true);
        c.setRequestProperty("Content-Type", "application/json");
        try (OutputStream out = c.getOutputStream()) {
            out.write(json.getBytes(StandardCharsets.UTF_8));
        }
        return JsonParser.parseString(new String(c.getInputStream().readAllBytes(), StandardCharsets.UTF_8)).getAsJsonObject();
    }

    /** Opens the VIP centre from the Mine tab and returns the page's web view. */
    private ShadowWebView openVipCentre() throws Exception {
        Ui.started();
        logIn(server);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ((NavigationBarView) main.findViewById(R.id.nav_view)).setSelectedItemId(R.id.navigation_mine);
        shadowOf(Looper.getMainLooper()).idle();
        main.findViewById(R.id.vipLayout).performClick();
        Intent opened = shadowOf(main).getNextStartedActivity();
        assertEquals(RobotWebActivity.class.getName(), opened.getComponent().getClassName());
        RobotWebActivity web = Robolectric.buildActivity(RobotWebActivity.class, opened).setup().get();
        ShadowWebView page = shadowOf((WebView) web.findViewById(R.id.wb_robot));
        assertEquals(AppUtil.getAndroidConfig().getH5_VIP(), page.getLastLoadedUrl());
        return page;
    }

    private static JsonObject payResult(ShadowWebView page) {
        String url = page.getLastLoadedUrl();
        String prefix = "javascript:Hybrid.payResult('";
        assertTrue(url, url.startsWith(prefix));
        return JsonParser.parseString(url.substring(prefix.length(), url.length() - 2)).getAsJsonObject();
    }

    @Test
    public void alipayOrderStaysUnpaidAndThePageIsTold() throws Exception {
        ShadowWebView page = openVipCentre();
        int before = server.store().orders().size();
        ((JsBridge) page.getJavascriptInterface("JsBridge")).paymentOrder(1, "aliApp", "");
        Ui.await("pay result handed to the page", () -> page.getLastLoadedUrl().startsWith("javascript:Hybrid.payResult"));
        List<JsonObject> orders = server.store().orders();
        assertEquals(before + 1, orders.size());
        JsonObject order = orders.get(before);
        assertEquals("aliApp", order.get("payWayType").getAsString());
        assertFalse(order.get("paid").getAsBoolean());
        assertEquals(0, payResult(page).get("code").getAsInt());
    }

    @Test
    public void weChatPayWithoutWeChatTellsThePage() throws Exception {
        ShadowWebView page = openVipCentre();
        int before = server.store().orders().size();
        ((JsBridge) page.getJavascriptInterface("JsBridge")).paymentOrder(2, "wxApp", "");
        Ui.await("pay result handed to the page", () -> page.getLastLoadedUrl().startsWith("javascript:Hybrid.payResult"));
        assertEquals(before + 1, server.store().orders().size());
        JsonObject result = payResult(page);
        assertEquals(0, result.get("code").getAsInt());
        assertEquals(ApplicationProvider.getApplicationContext().getString(R.string.pay_wx_install),
                result.get("msg").getAsString());
    }

    @Test
    public void playBillingWithoutPlayReportsItAndBuysNothing() throws Exception {
        ShadowWebView page = openVipCentre();
        int before = server.store().orders().size();
        ((JsBridge) page.getJavascriptInterface("JsBridge")).paymentOrder(1, "googlePay", "vip_month");
        Ui.await("pay result handed to the page", () -> page.getLastLoadedUrl().startsWith("javascript:Hybrid.payResult"));
        List<JsonObject> orders = server.store().orders();
        assertEquals(before + 1, orders.size());
        assertEquals("googlePay", orders.get(before).get("payWayType").getAsString());
        assertFalse(orders.get(before).get("paid").getAsBoolean());
        JsonObject result = payResult(page);
        assertEquals(0, result.get("code").getAsInt());
        assertEquals(ApplicationProvider.getApplicationContext().getString(R.string.pay_error), result.get("msg").getAsString());
        assertNotNull("the missing store is reported", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void anOrderTheServerRefusesShowsItsMessageAndCreatesNothing() throws Exception {
        ShadowWebView page = openVipCentre();
        int before = server.store().orders().size();
        ((JsBridge) page.getJavascriptInterface("JsBridge")).paymentOrder(99, "aliApp", "");
        Ui.await("the server's message shows", () -> "no such plan".equals(String.valueOf(ShadowToast.getTextOfLatestToast())));
        assertEquals(before, server.store().orders().size());
        assertFalse(page.getLastLoadedUrl().startsWith("javascript:Hybrid.payResult"));
    }

    /** A link on the VIP page to another site opens in the browser; the task centre, the app's own page, stays in it. */
    @Test
    public void vipPageLinkToAnotherSiteOpensInTheBrowser() throws Exception {
        ShadowWebView page = openVipCentre();
        WebView web = org.robolectric.util.ReflectionHelpers.getField(page, "realView"); // the page's own view
        assertNotNull("browser opened", Ui.followLink(web, "https://help.example.org/vip"));
        assertEquals(AppUtil.getAndroidConfig().getH5_VIP(), page.getLastLoadedUrl());
        String task = AppUtil.getAndroidConfig().getH5_TASK();
        Ui.followLink(web, task);
        assertEquals(task, page.getLastLoadedUrl());
    }
}
