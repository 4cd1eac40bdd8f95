/*
 * Hosts a WebView that loads the address passed in the "html" extra, exposes a JsBridge object to
 * page scripts, and swaps between the page and a network error layout. Page start hides the
 * WebView and shows loading, a host lookup failure on the main frame marks the load as failed, and
 * page finish hides loading and shows whichever view matches. webLogin starts LoginActivity with a
 * function name, and onLoginResult hands that name back to the bridge on success. A nonzero "flag"
 * extra changes the screen setup before and after super.onCreate.
 */
package com.quavetro.platform.ui.view.user;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.webkit.JsResult;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultLauncher;
import androidx.annotation.Nullable;
import androidx.activity.result.contract.ActivityResultContracts;

import com.quavetro.platform.R;
import com.quavetro.platform.databinding.ActivityHtmlBinding;
import com.quavetro.platform.js.JsBridge;
import com.quavetro.platform.original.landscape.viewmodel.ViewDispatchListener;
import com.quavetro.platform.ui.base.BaseView;
import com.quavetro.platform.ui.base.WebBaseActivity;
import com.quavetro.platform.ui.view.game.NavigationClickListener;
import com.quavetro.platform.util.WebViewUtil;

public class HtmlViewActivity extends WebBaseActivity implements BaseView {

    private JsBridge jsBridge = null;
    private ActivityHtmlBinding binding;
    /**
     * Set only by onReceivedError and cleared at each page start; showNetLayout reads it when
     * loading ends.
     */
    private boolean isException = false;
    /**
     * Read from the "flag" extra; it is 0 when the extra is absent.
     */
    private int flag = 0;

    /**
     * A field initializer, so the launcher is registered before the activity starts, as the result
     * API requires.
     */
    ActivityResultLauncher loginResultLauncher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(),
            new ViewDispatchListener(this, 28));

    private void initView() {
        initWebSetting();
        initWebViewClient();
        //设置web调用
        jsBridge = new JsBridge(binding.webView, this);
        jsBridge.setJsBridge(this);
        binding.webView.addJavascriptInterface(jsBridge, "JsBridge");
        Intent intent = getIntent();
        if (intent != null) {
            String html = intent.getStringExtra("html");
            // The "html" extra is used as a URL here, not as markup.
            binding.webView.loadUrl(html);
        }
        binding.refreshLayout.setOnClickListener(new NavigationClickListener(this,8));
    }

    private void initWebViewClient() {
        binding.webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                //加载完毕
                showNetLayout();
                super.onPageFinished(view, url);
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                //加载开始

                showLoading();
                // Reset at every start so that an earlier failure does not make a later successful
                // load show the error layout.
                isException = false;
                binding.webView.setVisibility(View.GONE);
                super.onPageStarted(view, url, favicon);
            }

            @Override
            public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
                //加载不出来判断
                if (request.isForMainFrame() && WebViewClient.ERROR_HOST_LOOKUP == error.getErrorCode()) {
                    isException = true;
                }
                super.onReceivedError(view, request, error);
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
                // Returning true stops the WebView from loading the URL itself; returning false
                // lets it load in place.
                return WebViewUtil.loadOwnPage(binding.webView, request.getUrl());
            }
        });
        binding.webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public boolean onJsAlert(WebView view, String url, String message, JsResult result) {
                return super.onJsAlert(view, url, message, result);
            }
        });
    }

    private void reloadPage(View v) {
        binding.webView.reload();
    }

    private void onLoginResult(ActivityResult result) {
        if (result.getResultCode() == RESULT_OK) {
            Intent intent = result.getData();
            // Missing result data, or a bridge not yet created, ends the callback without
            // notifying the page.
            if(intent == null){return;}
            String method = intent.getStringExtra("function");
            if(jsBridge == null){return;}
            jsBridge.returnLogin(method);
        }
    }

    //沉浸式
    private void matchScreen() {
        //设置沉浸式
        getWindow().getDecorView().setSystemUiVisibility(
                View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
        //设置透明状态栏
        getWindow().setStatusBarColor(Color.TRANSPARENT);
        // Called from onCreate after super.onCreate and before the content view is set; the layout
        // flags above let the content extend under the transparent status bar.
        getWindow().setNavigationBarColor(getColor(R.color.theme_bottom));//设置底部导航栏颜色
    }

    private void showNetLayout() {
        hideLoading();
        // A failed load hides the WebView as well, so only the error layout is visible.
        if (isException) {
            binding.webView.setVisibility(View.GONE);
            binding.netLayout.setVisibility(View.VISIBLE);
        } else {
            binding.webView.setVisibility(View.VISIBLE);
            binding.netLayout.setVisibility(View.GONE);
        }
    }

    public static void dispatchReload(HtmlViewActivity activity, View v) {
        activity.reloadPage(v);
    }

    public static void handleActivityResult(HtmlViewActivity activity, ActivityResult result) {
        activity.onLoginResult(result);
    }

    public static void dispatchLoginResult(HtmlViewActivity activity, ActivityResult result) {
        activity.onLoginResult(result);
    }

    @Override
    public void hideLoading() {
        closeLoading();
    }

    @SuppressLint("SetJavaScriptEnabled")
    public void initWebSetting() {
        WebSettings webSettings = binding.webView.getSettings();
        // Compatibility mode lets an HTTPS page load some HTTP content, such as images, that the
        // strict default would block.
        webSettings.setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        webSettings.setJavaScriptEnabled(true);
        //设置是否允许通过js的方法自动打开窗口
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
        webSettings.setUseWideViewPort(true);
        webSettings.setLoadWithOverviewMode(true);
        webSettings.setSupportMultipleWindows(true);
        //不阻止加载网络图片
        webSettings.setBlockNetworkImage(false);
        //是否保存表单数据
        webSettings.setSaveFormData(true);
        //是否可以缩放，默认true
        webSettings.setSupportZoom(true);
        //是否显示缩放按钮
        webSettings.setDisplayZoomControls(false);
        //设置可以访问文件
        webSettings.setAllowFileAccess(true);
        //是否自动加载图片，默认true
        webSettings.setLoadsImagesAutomatically(true);
        //结点解析编码 默认 utf-8
        webSettings.setDefaultTextEncodingName("utf-8");
        //支持DOM Storage api
        webSettings.setDomStorageEnabled(true);
        //是否使用内置缩放机制，默认false
        webSettings.setBuiltInZoomControls(true);
        //设置缓存模式
        webSettings.setCacheMode(WebSettings.LOAD_DEFAULT);
        //支持访问 content URL
        webSettings.setAllowContentAccess(true);
        //支持数据文件访问
        webSettings.setAllowFileAccess(true);
        //允许 file URL 中的 JS 访问其他文件
        webSettings.setAllowFileAccessFromFileURLs(true);
        //禁止跨源请求与数据访问
        webSettings.setAllowUniversalAccessFromFileURLs(false);
        //设置媒体内容播放不需要用户操作，并可以自动播放
        webSettings.setMediaPlaybackRequiresUserGesture(false);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        // flag is read before super.onCreate so that setSwitchSc(false) is called ahead of the
        // base class's onCreate.
        if (getIntent() != null) {
            flag = getIntent().getIntExtra("flag", 0);
            if (flag != 0) {
                setSwitchSc(false);
            }
        }
        super.onCreate(savedInstanceState);
        matchScreen();
        if (flag != 0) {
            // Unlike setSwitchSc, switchOrientation runs after super.onCreate, and only for a
            // nonzero flag.
            switchOrientation(false);
        }
        binding = ActivityHtmlBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        setApplyWindowInsets();
        initView();
    }

    @Override
    public void onError(Throwable throwable, String Error) {

    }

    @Override
    public void showLoading() {
        openLoading();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void webLogin(String method) {
        Intent intent = new Intent(this, LoginActivity.class);
        intent.putExtra("function",method);
        loginResultLauncher.launch(intent);
    }
}
