/*
 * Shows one MatterInfo passed as the "matter" parcelable extra: its title in the top bar and its
 * HTML content in a WebView. Without a matter the screen stays blank and the back button is not
 * wired; with empty content only the title is shown.
 */
package com.quavetro.platform.ui.view;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.annotation.Nullable;

import com.quavetro.platform.databinding.ActivityMatterBinding;
import com.quavetro.platform.ui.base.BaseActivity;
import com.quavetro.platform.ui.base.BaseView;
import com.quavetro.platform.ui.model.MatterInfo;

public class MatterActivity extends BaseActivity implements BaseView {
    private ActivityMatterBinding binding = null;

    private void initView(MatterInfo matterItem) {
        if (matterItem == null) {
            return;
        }
        binding.topLine.btnBack.setOnClickListener(view -> onBackClicked(view));
        binding.topLine.tvTitle.setText(matterItem.getTitle());
        String html = matterItem.getContent();
        if (TextUtils.isEmpty(html)) {
            return;
        }
        initWebView(html);
    }

    @SuppressLint("SetJavaScriptEnabled")
    private void initWebView(String html) {
        WebSettings setting = binding.wvContent.getSettings();
        setting.setJavaScriptEnabled(true);
        setting.setUseWideViewPort(true);
        setting.setLoadWithOverviewMode(true);
        // Text is drawn at 250 percent of its normal size.
        setting.setTextZoom(250);
        // Cached resources are used whenever present, even if expired, and the network only
        // otherwise.
        setting.setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);
        setting.setLoadsImagesAutomatically(true);
        binding.wvContent.loadDataWithBaseURL(null, html, "text/html", "utf-8", null);
        binding.wvContent.setHorizontalScrollBarEnabled(false);
        binding.wvContent.setVerticalScrollBarEnabled(false);
        binding.wvContent.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                view.loadUrl(url);
                return true;
            }
        });
    }

    private void onBackClicked(View view) {
        onBackPressed();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityMatterBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        setApplyWindowInsets();
        Intent intent = getIntent();
        if (intent != null) {
            // A missing extra gives null, which initView turns into an early return.
            MatterInfo matterItem = intent.getParcelableExtra("matter");
            initView(matterItem);
        }
    }

    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void onError(Throwable e, String msg) {

    }
}
