/*
 * Runs one Google Play purchase and hands the outcome back to the screen that launched it.
 * onCreate installs a PayListener on the shared RuntimeHolder, stores the requested product id
 * there and asks the server to create an order. A successful order response stores the server
 * order id and calls querySkuDetails, and the listener's onProductsInfo launches the billing flow.
 * A completed purchase is reported to the server with the order id, the first store product and
 * the purchase token, and the server's Boolean verdict becomes the result. Each path through
 * returnPayInfo finishes with RESULT_OK and a JSON string under EXTRA_INFO.
 */
package com.quavetro.platform.ui.view;

import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import app.runtime.PayListener;
import app.runtime.RuntimeHolder;

import com.android.billingclient.api.Purchase;
import com.google.gson.Gson;
import com.quavetro.platform.R;
import com.quavetro.platform.http.ApiManager;
import com.quavetro.platform.http.RxScheduler;
import com.quavetro.platform.http.base.DataBean;
import com.quavetro.platform.util.AppUtil;
import com.quavetro.platform.util.HttpExUtil;

import java.util.HashMap;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

public class GooglePayActivity extends AppCompatActivity {
    private final String TAG = "GooglePayActivity";
    public static final String EXTRA_ID = "id";
    public static final String EXTRA_PRODUCT_ID = "productId";
    /**
     * Result extra key; its value is a JSON object with an integer "code" (1 success, 0 failure)
     * and a "msg" text.
     */
    public static final String EXTRA_INFO = "info";

    /**
     * Starts as the id kept in AppUtil and is replaced by the server-created order id once the
     * order request succeeds; this is the id sent with the purchase notification.
     */
    private String orderID;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        int id = getIntent().getIntExtra(EXTRA_ID, -1);
        String productId = getIntent().getStringExtra(EXTRA_PRODUCT_ID);
        orderID = AppUtil.getOrderId();
        // The listener has to be on RuntimeHolder before setOrderId calls querySkuDetails, because
        // its onProductsInfo is what starts the billing flow.
        initPay();
        RuntimeHolder.getInstance(this).primary = productId;
        // A missing EXTRA_ID reaches the server as config id -1.
        paymentOrderGoogle(id, "googlePay");
    }

    private void initPay() {
        RuntimeHolder.getInstance(this).quaternary = new PayListener() {
            @Override
            public void onPurchaseFailed(String errorInfo) {
                returnPayFailure(getString(R.string.pay_error));
            }

            @Override
            public void onPayCancel() {
                returnPayFailure(getString(R.string.pay_fail));
            }

            @Override
            public void onPurchaseSuccess(Purchase purchase) {
                Gson gson = new Gson();
                gson.toJson(purchase);

                String purchaseToken = purchase.getPurchaseToken();
                // Only the first product of the purchase is reported; with no products, nothing is
                // sent to the server.
                if (!purchase.getProducts().isEmpty()) {
                    String storeProductId = purchase.getProducts().get(0);
                    googleStorePayNotify(orderID, storeProductId, purchaseToken);
                }
            }

            @Override
            public void onProductsInfo(com.android.billingclient.api.ProductDetails skuDetails) {
                RuntimeHolder.getInstance(GooglePayActivity.this).launchBillingFlow(GooglePayActivity.this, skuDetails);
            }
        };
    }

    /**
     * Success goes to setOrderFromResponse and an error to onOrderFailure.
     */
    public void paymentOrderGoogle(int configId, String channelCode) {
        ApiManager.getApiService().paymentOrderGoogle(configId, channelCode)
                .compose(RxScheduler.main_flowable()).as(RxScheduler.bindLifecycleDestroy(getLifecycle()))
                .subscribe(this::setOrderFromResponse, this::onOrderFailure);
    }

    public void googleStorePayNotify(String orderId, String productId, String purchaseToken) {
        Map<String, String> param = new HashMap<>();
        param.put("orderId", orderId);
        param.put("productId", productId);
        param.put("purchaseToken", purchaseToken);
        // The body is a JSON object with the three string fields orderId, productId and
        // purchaseToken.
        RequestBody body = RequestBody.create(new Gson().toJson(param), MediaType.parse("application/json;charset=utf-8"));
        ApiManager.getApiService().googleStorePayNotify(body)
                .compose(RxScheduler.main_flowable()).as(RxScheduler.bindLifecycleDestroy(getLifecycle()))
                .subscribe(this::handleNotifyResponse, this::onNotifyFailure);
    }

    private void returnOrderError() {
        returnPayInfo(0, getString(R.string.pay_error));
    }

    private void onOrderFailure(Throwable e) throws Exception {
        runOnUiThread(GooglePayActivity.this::returnOrderError);
        finish();
    }

    private void returnOrderCreateError() {
        returnPayInfo(0, getString(R.string.pay_error));
    }

    /**
     * A response that HttpExUtil rejects ends the screen with code 0; otherwise the data is read
     * as the new order id string.
     */
    private void setOrderFromResponse(DataBean dataBean) throws Exception {
        if (!HttpExUtil.successful(this, dataBean)) {
            runOnUiThread(GooglePayActivity.this::returnOrderCreateError);
            return;
        }
        setOrderId((String) dataBean.getData());
    }

    private void returnNotifyError() {
        returnPayInfo(0, getString(R.string.pay_error));
    }

    private void onNotifyFailure(Throwable e) throws Exception {
        e.toString();
        finish();
    }

    /**
     * A rejected notify response ends with code 0; an accepted one passes its data on to
     * applyPayResult on the UI thread.
     */
    private void handleNotifyResponse(DataBean dataBean) throws Exception {
        if (!HttpExUtil.successful(this, dataBean)) {
            runOnUiThread(GooglePayActivity.this::returnNotifyError);
            return;
        }
        runOnUiThread(() -> applyPayResult(dataBean));
    }

    /**
     * Clears the stored order id whether the server said true or false; true gives code 1 with
     * pay_success, false gives code 0 with pay_error.
     */
    private void payGoogleRes(boolean payResult) {
        AppUtil.setOrderId("");
        returnPayInfo(payResult ? 1 : 0, getString(payResult ? R.string.pay_success : R.string.pay_error));
    }

    /**
     * Keeps the order id both here and in AppUtil, then triggers the product query that leads to
     * onProductsInfo.
     */
    private void setOrderId(String orderId) {
        orderID = orderId;
        AppUtil.setOrderId(orderID);
        RuntimeHolder.getInstance(this).querySkuDetails();
    }

    private void applyPayResult(DataBean dataBean) {
        // The notify response data is expected to be a Boolean.
        Boolean isSuccess = (Boolean) dataBean.getData();
        payGoogleRes(isSuccess);
    }

    private void returnPayFailure(String msg) {
        returnPayInfo(0, msg);
    }

    /**
     * For example, returnPayInfo(1, "done") stores a JSON object with code 1 and msg "done"; the
     * result code is RESULT_OK even for failures, so callers must read "code".
     */
    private void returnPayInfo(int type, String msg) {
        Map<String, Object> payInfo = new HashMap<>();
        payInfo.put("code", type);
        payInfo.put("msg", msg);
        Intent intent = new Intent();
        intent.putExtra(GooglePayActivity.EXTRA_INFO, new Gson().toJson(payInfo));
        GooglePayActivity.this.setResult(RESULT_OK, intent);
        finish();
    }
}
