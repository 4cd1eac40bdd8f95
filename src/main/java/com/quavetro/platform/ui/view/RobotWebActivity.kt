/*
 * Hosts a web page in a WebView and connects its payment requests to native payment channels,
 * sending each outcome back to the page as JSON. onCreate inflates the binding and obtains the
 * RobotViewModel, then calls initView, which sets up the WebView, registers the JsBridge, loads
 * the page chosen by the "param" extra and subscribes to the view model's LiveData. The page
 * starts a payment through payment(), which goes to the view model. Answers come back through
 * paymentInfo (the wxApp and aliApp branches in payInfo), payGoogleLiveData (order id stored, then
 * a product query) and payGoogleResLiveData (final result). The RuntimeHolder singleton holds
 * shared payment state; its listener and billing connection are released in onDestroy.
 */
package com.quavetro.platform.ui.view

import android.graphics.Bitmap
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.lifecycle.ViewModelProvider
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.ProductDetails
import com.google.gson.Gson
import com.quavetro.platform.R
import com.quavetro.platform.databinding.ActivityRobotWebBinding
import com.quavetro.platform.js.JsBridge
import com.quavetro.platform.ui.base.BaseView
import com.quavetro.platform.ui.base.WebBaseActivity
import com.quavetro.platform.ui.model.PaymentInfo
import com.quavetro.platform.ui.model.WXPayInfo
import com.quavetro.platform.ui.viewmodel.RobotViewModel
import com.quavetro.platform.util.AppUtil
import com.quavetro.platform.util.WebViewUtil
import com.tencent.mm.opensdk.modelpay.PayReq
import com.tencent.mm.opensdk.openapi.IWXAPI
import alipay.AliPayResult
import app.runtime.PayListener as Listener
import app.runtime.RuntimeHolder
import paysdk.AppLogger
import wxpay.PayResult
import wxpay.PayStateHolder
import java.util.concurrent.ExecutorService
import alipay.AliPayTask

class RobotWebActivity : WebBaseActivity(), BaseView {
    private val TAG = "RobotWebActivity"
    private lateinit var binding: ActivityRobotWebBinding
    private lateinit var viewModel: RobotViewModel
    private var jsBridge: JsBridge? = null
    /**
     * Set when a main-frame load fails with error code -2, reset at every page start, and read by
     * showNetLayout to choose between the WebView and netLayout.
     */
    private var isException: Boolean = false
    /**
     * Server order id for a store purchase. It is seeded from AppUtil, replaced by
     * onOrderIdChanged and sent along with the purchase token in googleStorePayNotify.
     */
    private var orderID: String? = null
    private fun initView() {
        binding.wbRobot.setBackgroundColor(getColor(R.color.dominant_1))
        WebViewUtil.initWebSetting(binding.wbRobot)
        initWebViewClient()
        jsBridge = JsBridge(binding.wbRobot, this).apply {
            setJsBridge(this@RobotWebActivity)
        }
        // Page scripts reach the bridge under the name "JsBridge". The callbacks below use the
        // same instance through jsBridge!!, so it must be assigned before any observer or listener
        // fires.
        binding.wbRobot.addJavascriptInterface(jsBridge!!, "JsBridge")
        val intent = intent
        if (intent != null) {
            // A param of 1 loads h5_TASK and 2 loads h5_VIP. Any other value, including a missing
            // extra (default 0), or a null config loads nothing.
            val param = intent.getIntExtra("param", 0)
            AppUtil.getAndroidConfig()?.let { androidConfig ->
                if (1 == param) binding.wbRobot.loadUrl(androidConfig.h5_TASK)
                if (2 == param) binding.wbRobot.loadUrl(androidConfig.h5_VIP)
            }
        }
        // Restoring the stored id lets a purchase that finishes after the activity is recreated
        // still be paired with the order created earlier.
        orderID = AppUtil.getOrderId()
        viewModel.paymentInfo.observe(this)
        {
            payInfo(it)
        }
        viewModel.payGoogleLiveData.observe(this)
        {
            onOrderIdChanged(it)
        }
        viewModel.payGoogleResLiveData.observe(this)
        {
            onPayFinished(it)
        }
        binding.refreshLayout.setOnClickListener {
            onRefreshClick(it)
        }
        // The listener sits on the shared RuntimeHolder instance. onDestroy sets it back to null,
        // so later billing callbacks no longer reach this activity.
        RuntimeHolder.getInstance(this).quaternary = object : Listener {
            override fun onPayCancel() {
                val map = HashMap<String, Any>()
                map["code"] = 0
                map["msg"] = getString(R.string.pay_fail)
                jsBridge!!.returnPayInfo(Gson().toJson(map))
            }

            // Product details arrive after querySkuDetails in onOrderIdChanged; the billing flow
            // is then launched from this activity.
            override fun onProductsInfo(skuDetails: ProductDetails) {
                RuntimeHolder.getInstance(this@RobotWebActivity)
                    .launchBillingFlow(
                       this@RobotWebActivity,
                        skuDetails
                    )
            }

            override fun onPurchaseFailed(msg: String?) {
                val map = HashMap<String, Any>()
                map["code"] = 0
                map["msg"] = getString(R.string.pay_error)
                jsBridge!!.returnPayInfo(Gson().toJson(map))
            }

            // Success is not reported to the page here. The first product and the purchase token
            // go to googleStorePayNotify, and the answer returns through payGoogleResLiveData to
            // onPayFinished. A purchase with an empty product list sends nothing.
            override fun onPurchaseSuccess(purchase: Purchase) {
                Gson().toJson(purchase)
                val orderId = purchase.purchaseToken
                if (purchase.products.isNotEmpty()) {
                    val sku = purchase.products[0]
                    viewModel.googleStorePayNotify(
                        orderID,
                        sku, orderId
                    )
                }
            }
        }
    }

    private fun initWebViewClient() {
        // The loading overlay stays up until onPageFinished calls showNetLayout.
        showLoading()
        binding.wbRobot.webViewClient = object : WebViewClient() {
            override fun onPageFinished(view: WebView, url: String) {
                showNetLayout()
                super.onPageFinished(view, url)
            }

            override fun onPageStarted(view: WebView, url: String, favicon: Bitmap?) {
                isException = false
                // The WebView stays hidden while a page loads; showNetLayout later reveals either
                // it or netLayout.
                binding.wbRobot.visibility = View.GONE
                super.onPageStarted(view, url, favicon)
            }

            override fun onReceivedError(view: WebView, request: WebResourceRequest, errorResponse: WebResourceError) {
                if (request.isForMainFrame && -2 == errorResponse.errorCode) {
                    isException = true
                }
                super.onReceivedError(view, request, errorResponse)
            }

            override fun shouldOverrideUrlLoading(view: WebView, request: WebResourceRequest): Boolean {
                // WebViewUtil.loadOwnPage decides whether the navigation is intercepted; false
                // lets the WebView load the URL itself.
                return WebViewUtil.loadOwnPage(binding.wbRobot, request.url)
            }
        }
    }

    private fun payInfo(mPaymentInfo: PaymentInfo) {
        // Any exception in the cast, JSON parsing or SDK calls below becomes a code 0, pay_error
        // reply through onFailure. The plain returns inside apply leave payInfo entirely and send
        // no reply.
        runCatching {
            mPaymentInfo.payWayType?.apply {
                if ("wxApp" == this) {
                    val api = PayStateHolder.getInstance(this@RobotWebActivity).api as IWXAPI
                    if (!api.isWXAppInstalled()) {
                        val map = HashMap<String, Any>()
                        map["code"] = 0
                        map["msg"] = getString(R.string.pay_wx_install)
                        jsBridge!!.returnPayInfo(Gson().toJson(map))
                        return
                    }
                    mPaymentInfo.payParameter?.let {
                        // A null parse result returns from payInfo. A null payParameter makes let
                        // yield null, so run is skipped, again with no reply.
                        Gson().fromJson(it, WXPayInfo::class.java) ?: return
                    }?.run {
                        val payReq = PayReq().apply {
                            appId = this@run.appId
                            packageValue = this@run.packageValue
                            nonceStr = this@run.nonceStr
                            partnerId = this@run.partnerId
                            prepayId = this@run.prepayId
                            timeStamp = this@run.timeStamp
                            // WXPayInfo's signature field fills PayReq.sign.
                            sign = signature
                            extData = getString(R.string.vip_data)
                        }
                        // Locking on the AppLogger class serializes this getInstance with any
                        // other code that locks the same class.
                        val wxPayClient = synchronized(AppLogger::class.java) {
                            PayStateHolder.getInstance(this@RobotWebActivity)
                        }
                        wxPayClient.pay(payReq, PayListener(this@RobotWebActivity))
                    }

                }

                if ("aliApp" == this) {
                    val orderInfo = mPaymentInfo.payParameter?.asString
                    // An absent or empty order string ends payInfo without a reply to the page.
                    if (orderInfo.isNullOrEmpty()) return
                    val payHelper = synchronized(AppLogger::class.java) {
                        RuntimeHolder(this@RobotWebActivity)
                    }
                    payHelper.secondary = PayListener(this@RobotWebActivity)
                    (payHelper.quaternary as ExecutorService).execute(
                        AliPayTask(payHelper, orderInfo)
                    )
                }
            }
        }.onFailure {
            val map = HashMap<String, Any>()
            map["code"] = 0
            map["msg"] = getString(R.string.pay_error)
            jsBridge?.returnPayInfo(Gson().toJson(map))
        }
    }


    private fun onOrderIdChanged(id: String) {
        orderID = id
        // The id is persisted before the product query so a recreated activity restores it in
        // initView.
        AppUtil.setOrderId(id)
        RuntimeHolder.getInstance(this@RobotWebActivity)
            .querySkuDetails()
    }
    private fun onPayFinished(isSuccess: Boolean) {
        // Clearing the stored id keeps the next initView from restoring an order that has already
        // finished.
        AppUtil.setOrderId("")
        val code = if (isSuccess) 1 else 0
        val msg = if (isSuccess) getString(R.string.pay_success) else getString(R.string.pay_error)
        val map = HashMap<String, Any>()
        map["code"] = code
        map["msg"] = msg
        jsBridge!!.returnPayInfo(Gson().toJson(map))
    }


    private fun onRefreshClick(view: View) {
        binding.wbRobot.reload()
    }
    /**
     * Without a bridge, nothing is reported. An empty message is filled from the code: -2 gives
     * pay_fail, 0 gives pay_success, and any other code gives pay_error. Only code 0 is sent as 1;
     * for example, code -2 with an empty message sends {"code":0,"msg":pay_fail}.
     */
    fun onPayResult(result: PayResult) {
        val jsBridge1 = jsBridge ?: return
        val code = result.code
        var msg = result.message

        if (TextUtils.isEmpty(msg)) {
            when (code) {
                -2 -> msg = getString(R.string.pay_fail)
                0 -> msg = getString(R.string.pay_success)
                else -> msg = getString(R.string.pay_error)
            }
        }
        msg.apply {
            val map = HashMap<String, Any>()
            map["code"] = if (code == 0) 1 else 0
            map["msg"] = this
            jsBridge1.returnPayInfo(Gson().toJson(map))
        }
    }

    fun onAliPayResult(payResult: AliPayResult) {
        jsBridge?:return
        val resultStatus = payResult.resultStatus
        // "9000" sends code 1 with pay_success, "6001" sends code 0 with pay_fail, and any other
        // status sends code 0 with pay_error.
        val msg = when {
            resultStatus.equals("9000") -> getString(R.string.pay_success)
            resultStatus.equals("6001") -> getString(R.string.pay_fail)
            else -> getString(R.string.pay_error)
        }
      val  code: Int = if ("9000" == resultStatus) 1 else 0
        val map = HashMap<String, Any>()
        map["code"] = code
        map["msg"] = msg
        jsBridge?.returnPayInfo(Gson().toJson(map))
    }
    override fun hideLoading() {
        closeLoading()
    }

    override fun showLoading() {
        // No overlay is opened once the activity is finishing.
        if (isFinishing) {
            return
        }
        openLoading()
    }

    override fun onError(e: Throwable?, msg: String?) {
    }

    private fun showNetLayout() {
        hideLoading()
        // Example: a main-frame load failing with -2 sets isException, so onPageFinished shows
        // netLayout; tapping refreshLayout reloads, onPageStarted clears the flag, and a
        // successful load shows the WebView again.
        if (isException) {
            binding.wbRobot.visibility = View.GONE
            binding.netLayout.visibility = View.VISIBLE
        } else {
            binding.wbRobot.visibility = View.VISIBLE
            binding.netLayout.visibility = View.GONE
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityRobotWebBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // The view model must exist before initView, which registers observers on it and whose
        // callbacks call into it.
        viewModel = ViewModelProvider(this).get(RobotViewModel::class.java).apply {
            attachView(this@RobotWebActivity)
        }
        initView()
    }

    override fun onDestroy() {
        super.onDestroy()
        val runtimeHolder = RuntimeHolder.getInstance(this@RobotWebActivity)
        // The billing connection is ended and both the listener and the singleton are cleared, so
        // the next getInstance call builds a fresh holder.
        val billingClient = runtimeHolder.secondary as BillingClient?
        billingClient?.endConnection()
        runtimeHolder.quaternary = null
        RuntimeHolder.instance = null
        binding.wbRobot.clearHistory()
        binding.wbRobot.clearCache(true)
    }

    override fun payment(type: Int, channel: String?, orderId: String) {
        super.payment(type, channel, orderId)
        // Returns quietly if a payment request arrives before onCreate has assigned the view
        // model.
        if (!::viewModel.isInitialized) return
        if ("googlePay" == channel) {
            // For googlePay, the order id is stored on RuntimeHolder.primary before ordering.
            // Other channels receive their parameters later through paymentInfo.
            RuntimeHolder.getInstance(this).primary = orderId
            viewModel.paymentOrderGoogle(type, channel)
        } else {
            viewModel.paymentOrder(type, channel)
        }
    }
}
