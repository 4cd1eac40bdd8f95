/*
 * Shows one of three policy pages in a WebView, chosen by the step extra, with an error layout for
 * failed lookups. The WebViewClient hides the WebView and shows loading when a page starts, and
 * flags an error only for a host lookup failure of the main frame. When the page finishes, it
 * hides loading and shows either the page or the error layout. A JsBridge object is exposed to
 * page scripts under the name JsBridge.
 */
package com.quavetro.platform.ui.view;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.annotation.Nullable;

import com.quavetro.platform.R;
import com.quavetro.platform.databinding.ActivityWebviewBinding;
import com.quavetro.platform.js.JsBridge;
import com.quavetro.platform.ui.base.BaseView;
import com.quavetro.platform.ui.base.WebBaseActivity;
import com.quavetro.platform.util.AppUtil;
import com.quavetro.platform.util.WebViewUtil;

public class WebViewActivity extends WebBaseActivity implements BaseView {
    private ActivityWebviewBinding binding;
    /**
     * Set by onReceivedError and read in showNetLayout. It is reset at each page start, so an
     * earlier failure does not hide a later successful load.
     */
    private boolean isException = false;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.binding = ActivityWebviewBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        setApplyWindowInsets();
        initView();
    }

    private void initView() {
        binding.topLine.btnBack.setOnClickListener(new WebViewClickListener(this, 0));
        binding.wbPolicy.setBackgroundColor(getColor(R.color.dominant_1));
        // Settings and the client are applied before any loadUrl below, so the first page already
        // uses them.
        WebViewUtil.initWebSetting(binding.wbPolicy);
        initWebViewClient();

        JsBridge jsBridge = new JsBridge(binding.wbPolicy, this);
        jsBridge.setJsBridge(this);
        // Added before loadUrl because an injected interface becomes visible to scripts only from
        // the next page load.
        binding.wbPolicy.addJavascriptInterface(jsBridge, "JsBridge");

        Intent intent = getIntent();
        if (intent != null) {
            String url;
            // Only -1, -2 and -3 load a page; a missing extra gives 0, and any other value leaves
            // the WebView blank with no title set.
            int step = intent.getIntExtra("step", 0);
            if (-1 == step) {
                binding.topLine.tvTitle.setText(R.string.app_private);
                url = AppUtil.getPrivacyHost();
                binding.wbPolicy.loadUrl(url);
            } else if (-2 == step) {
                binding.topLine.tvTitle.setText(R.string.app_agreement);
                url = AppUtil.getAgreementHost();
                binding.wbPolicy.loadUrl(url);
            } else if (-3 == step) {
                binding.topLine.tvTitle.setText(R.string.app_disclaimer);
                url = AppUtil.getDisclaimersHost();
                binding.wbPolicy.loadUrl(url);
            }
        }

        binding.refreshLayout.setOnClickListener(new WebViewClickListener(this, 1));
    }


    @Override
    public void showLoading() {
        // Skips the loading dialog once the activity is finishing, since page callbacks can still
        // arrive then.
        if (isFinishing()) return;
        openLoading();
    }

    @Override
    public void hideLoading() {
        closeLoading();
    }


    @Override
    public void onError(Throwable throwable, String type) {

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Loading is closed after super.onDestroy; clearCache(true) also deletes the disk cache
        // files, which the app's WebViews share.
        closeLoading();
        binding.wbPolicy.clearHistory();
        binding.wbPolicy.clearCache(true);
    }


    private void onBackClick(View view) {
        onBackPressed();
    }

    private void onReloadClick(View view) {
        binding.wbPolicy.reload();
    }

    // Entry points used by WebViewClickListener.
    public static void dispatchBackClick(WebViewActivity activity, View view) {
        activity.onBackClick(view);
    }

    public static void dispatchReloadClick(WebViewActivity activity, View view) {
        activity.onReloadClick(view);
    }

    private void initWebViewClient() {
        binding.wbPolicy.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                showLoading();
                isException = false;
                // The WebView stays hidden until onPageFinished decides whether to show it or the
                // error layout.
                binding.wbPolicy.setVisibility(View.GONE);
                super.onPageStarted(view, url, favicon);
            }


            @Override
            public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
                // WebViewUtil.loadOwnPage decides; returning true stops the WebView from loading
                // the URL itself.
                return WebViewUtil.loadOwnPage(binding.wbPolicy, request.getUrl());
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                // onPageFinished also fires after a failed load, so the flag set in
                // onReceivedError is what selects the error layout.
                showNetLayout();
                super.onPageFinished(view, url);
            }

            @Override
            public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
                // Only host lookup failures of the page itself switch to the error layout; other
                // errors, and failed subresources, still show the page.
                if (request.isForMainFrame() && ERROR_HOST_LOOKUP == error.getErrorCode()) {
                    isException = true;
                }
                super.onReceivedError(view, request, error);
            }
        });
    }

    private void showNetLayout() {
        hideLoading();
        // Exactly one of the WebView and the error layout ends up visible.
        if (isException) {
            binding.wbPolicy.setVisibility(View.GONE);
            binding.netLayout.setVisibility(View.VISIBLE);
        } else {
            binding.wbPolicy.setVisibility(View.VISIBLE);
            binding.netLayout.setVisibility(View.GONE);
        }
    }
}
