/*
 * Hosts the shop web page in a WebView and switches to a network-error layout when the main page
 * can't resolve its host. initView configures the WebView, exposes a JsBridge to page scripts and
 * loads the URL from AppUtil. The WebViewClient tracks a failure flag across one page load: it is
 * reset on start, set on a host-lookup error, and read when loading finishes to decide which view
 * is visible.
 */
package com.quavetro.platform.ui.view.fragment;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.JsResult;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.annotation.Nullable;

import app.tasks.ClickRouter;

import com.quavetro.platform.databinding.FragmentShoppingBinding;
import com.quavetro.platform.js.JsBridge;
import com.quavetro.platform.ui.base.WebBaseFragment;
import com.quavetro.platform.util.AppUtil;
import com.quavetro.platform.util.WebViewUtil;

/**
 * @Description: Shop a fragment
 **/
public class ShoppingFragment extends WebBaseFragment {
    private FragmentShoppingBinding binding = null;
    /**
     * True only when the current main-frame load failed with ERROR_HOST_LOOKUP. It is reset at
     * every page start.
     */
    private boolean isException = false;

    @Override
    public View onBinderView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = FragmentShoppingBinding.inflate(inflater, container, false);
        initView();
        return binding.getRoot();
    }

    /**
     * @Description: Initialize WebView
     **/
    private void initView() {
        WebViewUtil.initWebSetting(binding.webView);
        initWebViewClient(binding.webView); // Initialize the client
        JsBridge jsBridge = new JsBridge(binding.webView, requireActivity());
        jsBridge.setJsBridge(this);
        // Page JavaScript reaches the bridge as window.JsBridge. It is added before loadUrl so the
        // first page already sees it.
        binding.webView.addJavascriptInterface(jsBridge, "JsBridge"); // add to js window

        String sUrl = AppUtil.getWebShopping();
        // With no stored shop URL, the method returns before loading and before the refresh click
        // handler is attached.
        if (TextUtils.isEmpty(sUrl)) return;
        binding.webView.loadUrl(sUrl);
        binding.refreshLayout.setOnClickListener(new ClickRouter(this, 27));
    }

    /**
     * @Description: 初始化客户端
     **/
    public void initWebViewClient(WebView webView) {
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
                // Returning true stops the WebView from loading the URL itself; returning false
                // lets it continue.
                return WebViewUtil.loadOwnPage(webView, request.getUrl());
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                isException = false;
                // The WebView is hidden during each load, and onPageFinished then decides what
                // becomes visible.
                binding.webView.setVisibility(View.GONE);
                super.onPageStarted(view, url, favicon);
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                updateNetLayout();
                super.onPageFinished(view, url);
            }

            @Override
            public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
                // Only main-frame host-lookup failures set the flag. Subresource errors and other
                // error codes leave the page visible.
                if (request.isForMainFrame() && error.getErrorCode() == WebViewClient.ERROR_HOST_LOOKUP) isException = true;
                super.onReceivedError(view, request, error);
            }
        });
        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public boolean onJsAlert(WebView view, String url, String message, JsResult result) {
                return super.onJsAlert(view, url, message, result);
            }
        });
    }

    /**
     * Exactly one of the WebView and the error layout is left visible.
     */
    private void updateNetLayout() {
        if (isException) {
            binding.webView.setVisibility(View.GONE);
            binding.netLayout.setVisibility(View.VISIBLE);
        } else {
            binding.webView.setVisibility(View.VISIBLE);
            binding.netLayout.setVisibility(View.GONE);
        }
    }

    // Entry point used by ClickRouter for the refresh layout
    public static void onRefreshClick(ShoppingFragment fragment, View view) {
        fragment.reloadWebView(view);
    }

    /**
     * @Description: 刷新
     **/
    private void reloadWebView(View view) {
        // Reloading reruns the start, error and finish callbacks, so the error layout clears if
        // the host now resolves.
        binding.webView.reload(); // 刷新
    }

    @Override
    public void showLoading() {
        openLoading();
    }

    @Override
    public void hideLoading() {
        closeLoading();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }
}
