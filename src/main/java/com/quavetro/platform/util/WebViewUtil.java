package com.quavetro.platform.util;

import android.annotation.SuppressLint;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.webkit.WebSettings;
import android.webkit.WebView;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.quavetro.platform.GMacroApplication;
import com.quavetro.platform.ui.model.ConfigInfo;

/**
 * Settings shared by the app's web pages, the links they may open in place, and clearing of the
 * cache of the page the JS bridge last registered.
 */
public class WebViewUtil {

    @SuppressLint("SetJavaScriptEnabled")
    public static void initWebSetting(WebView webView) {
        WebSettings webSettings = webView.getSettings();
        webSettings.setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        webSettings.setJavaScriptEnabled(true);
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
        webSettings.setUseWideViewPort(true);
        webSettings.setLoadWithOverviewMode(true);
        webSettings.setBlockNetworkImage(false);
        webSettings.setAllowFileAccess(true);
        webSettings.setLoadsImagesAutomatically(true);
        webSettings.setDefaultTextEncodingName("utf-8");
        webSettings.setDomStorageEnabled(true);
        webSettings.setCacheMode(WebSettings.LOAD_DEFAULT);
    }

    /**
     * For shouldOverrideUrlLoading of a web view with the JS bridge: a link to one of the app's own
     * hosts loads in webView; any other link goes to the app that views it (the browser), or
     * nowhere when there is none, so no outside page reaches the bridge. Always true.
     */
    public static boolean loadOwnPage(WebView webView, Uri url) {
        if (isOwnHost(url.getHost())) {
            webView.loadUrl(url.toString());
        } else {
            try {
                webView.getContext().startActivity(new Intent(Intent.ACTION_VIEW, url));
            } catch (ActivityNotFoundException ignored) {
            }
        }
        return true;
    }

    /**
     * Whether host is the API gateway's, or that of a URL in the server's Android config (the
     * app's pages).
     */
    private static boolean isOwnHost(String host) {
        if (host == null) return false;
        if (host.equalsIgnoreCase(Uri.parse(Constants.API_GATEWAY).getHost())) return true;
        ConfigInfo.AndroidConfig config = AppUtil.getAndroidConfig();
        if (config == null) return false;
        JsonObject urls = new Gson().toJsonTree(config).getAsJsonObject();
        for (String key : urls.keySet()) {
            if (host.equalsIgnoreCase(Uri.parse(urls.get(key).getAsString()).getHost())) return true;
        }
        return false;
    }

    /**
     * Does nothing when no page is registered or it has been collected. Must run on the main
     * thread, like every WebView call.
     */
    public static void clearCache() {
        WebView webView = GMacroApplication.getInstance().getWebView();
        if (webView != null) {
            webView.clearCache(true);
        }
    }
}
