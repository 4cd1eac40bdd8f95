/*
 * Hosts a web community page in a WebView and connects it to native code through a JavaScript
 * bridge, so page scripts can ask for config downloads, photos and login. Results go back into the
 * page by loading javascript: URLs built by callJsFunction. The WebViewClient clears isException
 * when a page starts, may set it on a main-frame error, and reads it when the page finishes to
 * choose between the web view and the offline layout. onBinderView must create the binding and
 * view model before initView runs, because initView uses both.
 */
package com.quavetro.platform.ui.view.fragment

import android.graphics.Bitmap
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.JsResult
import android.webkit.WebChromeClient
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.lifecycle.ViewModelProvider
import com.google.gson.Gson
import com.quavetro.platform.R
import com.quavetro.platform.databinding.FragmentCommunityBinding
import com.quavetro.platform.js.JsBridge
import com.quavetro.platform.js.JsConfigModel
import com.quavetro.platform.js.JsModel
import com.quavetro.platform.ui.base.WebBaseFragment
import com.quavetro.platform.ui.view.MainActivity
import com.quavetro.platform.ui.viewmodel.CommunityViewModel
import com.quavetro.platform.util.AppUtil
import com.quavetro.platform.util.ToastUtil
import com.quavetro.platform.util.WebViewUtil

/**
 * description：社区
 */
class CommunityFragment : WebBaseFragment() {
    private lateinit var binding: FragmentCommunityBinding
    private lateinit var viewModel: CommunityViewModel

    /**
     * Set false at each page start and true only for a main-frame error with code -2; read in
     * showNetLayout when the page finishes.
     */
    private var isException = false

    private var jsBridge: JsBridge? = null
    private val gson = Gson()

    private fun initView() {
        WebViewUtil.initWebSetting(binding.webView)
        initWebViewClient(binding.webView)
        // The bridge gets this fragment before it is exposed under the name JsBridge, so page
        // calls reach the download, takePhoto and webLogin overrides below.
        jsBridge = JsBridge(binding.webView, requireActivity())
        jsBridge?.setJsBridge(this)
        binding.webView.addJavascriptInterface(jsBridge!!, "JsBridge")
        val url = AppUtil.getWebCommunity()
        // With an empty URL nothing loads, and neither the refresh click listener nor the
        // exception observer is registered.
        if (TextUtils.isEmpty(url)) {
            return
        }
        binding.webView.loadUrl(url)
        binding.refreshLayout.setOnClickListener { binding.webView.reload() }
        viewModel.exceptionLiveData.observe(viewLifecycleOwner) {
            // Only the value -2 shows the max-count toast; all other values are ignored.
            if (it == -2) {
                ToastUtil.showShort(requireContext(), getString(R.string.config_maxCount))
            }
        }
    }

    /**
     * Builds javascript:function('msg'). Backslashes are escaped first so the ones added later are
     * not doubled; for example a'b becomes a\'b. A null msg puts the text null between the quotes,
     * and the function name is inserted unescaped.
     */
    private fun callJsFunction(function: String?, msg: String?) {
        // 转义参数，避免破坏 JS 字符串字面量
        val escaped = msg
            ?.replace("\\", "\\\\")
            ?.replace("'", "\\'")
            ?.replace("\n", "\\n")
            ?.replace("\r", "\\r")
        val javascript = "javascript:$function('$escaped')"
        binding.webView.loadUrl(javascript)
    }

    /**
     * Lets callbacks that may not run on the UI thread still drive the WebView.
     */
    private fun callJsFunctionOnUiThread(function: String?, msg: String?) {
        requireActivity().runOnUiThread { callJsFunction(function, msg) }
    }

    private fun showNetLayout() {
        if (isException) {
            binding.webView.visibility = View.GONE
            binding.netLayout.visibility = View.VISIBLE
        } else {
            binding.webView.visibility = View.VISIBLE
            binding.netLayout.visibility = View.GONE
        }
    }

    /**
     * 下载模型
     */
    override fun download(json: String) {
        // Forwards type, project and configId, plus the whole parsed model, to the view model.
        val jsModel = gson.fromJson(
            json,
            JsConfigModel::class.java
        )
        val type = jsModel.type
        val uuId = jsModel.configId
        val code = jsModel.project
        viewModel.nativeConfig(type, code, uuId, jsModel)
    }

    override fun hideLoading() {
        closeLoading()
    }

    fun initWebViewClient(webView: WebView) {
        webView.webViewClient = object : WebViewClient() {
            // Hides the page until onPageFinished decides what to show.
            override fun onPageStarted(view: WebView, url: String?, favicon: Bitmap?) {
                isException = false
                binding.webView.visibility = View.GONE
                super.onPageStarted(view, url, favicon)
            }

            override fun onPageFinished(view: WebView, url: String?) {
                showNetLayout()
                super.onPageFinished(view, url)
            }

            // Errors from subresources or with other codes leave the flag false, so the page is
            // still shown.
            override fun onReceivedError(
                view: WebView, request: WebResourceRequest,
                error: WebResourceError,
            ) {
                // -2: 主机查找失败（无网络）
                if (request.isForMainFrame && -2 == error.errorCode) {
                    isException = true
                }
                super.onReceivedError(view, request, error)
            }

            override fun shouldOverrideUrlLoading(
                view: WebView, request: WebResourceRequest,
            ): Boolean {
                // Returning true stops the WebView from loading the URL itself; false lets it
                // load.
                return WebViewUtil.loadOwnPage(webView, request.url)
            }
        }
        webView.webChromeClient = object : WebChromeClient() {
            override fun onJsAlert(
                view: WebView,
                url: String?,
                message: String?,
                result: JsResult,
            ): Boolean {
                return super.onJsAlert(view, url, message, result)
            }
        }
    }

    override fun onBinderView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        binding = FragmentCommunityBinding.inflate(inflater, container, false)
        // The view model is scoped to this fragment's store and attached before initView observes
        // its LiveData.
        viewModel = ViewModelProvider(
            viewModelStore,
            defaultViewModelProviderFactory,
            defaultViewModelCreationExtras
        )[CommunityViewModel::class.java]
        viewModel.attachView(this)
        initView()
        return binding.root
    }

    override fun onDestroy() {
        super.onDestroy()
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onPause() {
        super.onPause()
    }

    override fun showLoading() {
        openLoading()
    }

    override fun takePhoto(json: String) {
        val jsConfigModel = gson.fromJson(
            json,
            JsModel::class.java
        )
        // The callback name is read first so the gallery result can be sent to that JS function.
        val callback = jsConfigModel.getCallback()
        (requireActivity() as MainActivity).managerGallery(jsConfigModel) { result ->
            callJsFunctionOnUiThread(callback, result)
        }
    }

    override fun webLogin(json: String) {
        (requireActivity() as MainActivity).webLogin(json) {
            // The login result goes back to the page through the bridge.
            jsBridge?.returnLogin(it)
        }
    }

    companion object {
        @JvmStatic
        fun onLoginComplete(fragment: CommunityFragment, name: String) {
            fragment.jsBridge?.returnLogin(name)
        }

        @JvmStatic
        fun reloadWebView(fragment: CommunityFragment, view: View) {
            // Throws if called before onBinderView has initialized binding.
            fragment.binding.webView.reload()
        }

        @JvmStatic
        fun onGalleryComplete(fragment: CommunityFragment, callback: String, result: String) {
            fragment.callJsFunctionOnUiThread(callback, result)
        }
    }
}
