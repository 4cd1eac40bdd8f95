package com.quavetro.platform.util;

import android.annotation.SuppressLint;
import android.webkit.WebSettings;
import android.webkit.WebView;

import com.quavetro.platform.GMacroApplication;

/**
 * Settings shared by the app's web pages, and clearing of the cache of the page the JS bridge
 * last registered.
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
