/*
 * Drives payment requests for the robot web screen. paymentOrder fetches a PaymentInfo,
 * paymentOrderGoogle fetches a string for the store purchase, and googleStorePayNotify reports a
 * completed purchase to the server. Each request checks that the view is attached and the network
 * is up, shows the activity's loading indicator, and binds its subscription to the activity
 * lifecycle. Results go to three LiveData fields the activity observes. Every handler hides the
 * loading indicator, and failures go to the activity's onError.
 */
package com.quavetro.platform.ui.viewmodel;

import android.content.Context;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.google.gson.Gson;
import com.quavetro.platform.R;
import com.quavetro.platform.http.ApiManager;
import com.quavetro.platform.http.ApiService;
import com.quavetro.platform.http.RxScheduler;
import com.quavetro.platform.http.base.DataBean;
import com.quavetro.platform.ui.base.BaseViewModel;
import com.quavetro.platform.ui.model.PaymentInfo;
import com.quavetro.platform.ui.view.RobotWebActivity;
import com.quavetro.platform.util.AppUtil;
import com.quavetro.platform.util.HttpExUtil;
import com.quavetro.platform.util.ToastUtil;

import io.reactivex.Flowable;

import java.util.HashMap;

import okhttp3.MediaType;
import okhttp3.RequestBody;

public class RobotViewModel extends BaseViewModel<RobotWebActivity> {
    /**
     * Holds the data string returned by paymentOrderGoogle.
     */
    private final MutableLiveData<String> payGoogleLiveData = new MutableLiveData<>();
    /**
     * Holds the Boolean the server returns for googleStorePayNotify.
     */
    private final MutableLiveData<Boolean> payGoogleResLiveData = new MutableLiveData<>();
    private final MutableLiveData<PaymentInfo> paymentInfoLiveData = new MutableLiveData<>();

    public MutableLiveData<String> getPayGoogleLiveData() {
        return payGoogleLiveData;
    }

    public MutableLiveData<Boolean> getPayGoogleResLiveData() {
        return payGoogleResLiveData;
    }

    public LiveData<PaymentInfo> getPaymentInfo() {
        return paymentInfoLiveData;
    }

    /**
     * The activity itself serves as the Context for the toast, because the view here is an
     * Activity.
     */
    public void paymentOrder(int referType, String referId) {
        if (!isViewAttached()) {
            return;
        }
        if (!AppUtil.verifyNetwork()) {
            Context context = mView;
            ToastUtil.showShort(context, R.string.app_network);
            return;
        }
        // showLoading runs before subscribing, and each success and error handler below calls
        // hideLoading. The indicator is therefore cleared on either outcome, as long as the
        // subscription delivers a result.
        mView.showLoading();
        ApiService apiService = ApiManager.getApiService();
        Flowable<DataBean<PaymentInfo>> flowable = apiService.paymentOrder(referType, referId);
        flowable.compose(RxScheduler.main_flowable())
                .as(RxScheduler.bindLifecycleDestroy(mView.getLifecycle()))
                .subscribe(this::handlePaymentOrderSuccess, this::handlePaymentOrderError);
    }

    private void handlePaymentOrderSuccess(DataBean<PaymentInfo> result) throws Exception {
        mView.hideLoading();
        // If HttpExUtil.successful rejects the response, nothing is posted and observers keep the
        // previous PaymentInfo.
        boolean successful = HttpExUtil.successful(mView, result);
        if (!successful) {
            return;
        }
        PaymentInfo data = result.getData();
        // postValue queues delivery to the main thread, so observers see the value after this
        // handler returns.
        paymentInfoLiveData.postValue(data);
    }

    private void handlePaymentOrderError(Throwable throwable) throws Exception {
        mView.hideLoading();
        // All three error handlers use the label getPayInfo, so onError cannot tell them apart by
        // this string.
        String method = "getPayInfo";
        mView.onError(throwable, method);
    }

    public void paymentOrderGoogle(int referType, String referId) {
        if (!isViewAttached()) {
            return;
        }
        if (!AppUtil.verifyNetwork()) {
            Context context = mView;
            ToastUtil.showShort(context, R.string.app_network);
            return;
        }
        mView.showLoading();
        ApiService apiService = ApiManager.getApiService();
        // The response data is a plain string that is posted to payGoogleLiveData as is.
        Flowable<DataBean<String>> flowable = apiService.paymentOrderGoogle(referType, referId);
        flowable.compose(RxScheduler.main_flowable())
                .as(RxScheduler.bindLifecycleDestroy(mView.getLifecycle()))
                .subscribe(this::handlePaymentOrderGoogleSuccess, this::handlePaymentOrderGoogleError);
    }

    private void handlePaymentOrderGoogleSuccess(DataBean<String> result) throws Exception {
        mView.hideLoading();
        boolean successful = HttpExUtil.successful(mView, result);
        // A rejected response leaves payGoogleLiveData unchanged.
        if (!successful) {
            return;
        }
        String data = result.getData();
        payGoogleLiveData.postValue(data);
    }

    private void handlePaymentOrderGoogleError(Throwable throwable) throws Exception {
        mView.hideLoading();
        String method = "getPayInfo";
        mView.onError(throwable, method);
    }

    public void googleStorePayNotify(String orderId, String productId, String purchaseToken) {
        if (!isViewAttached()) {
            return;
        }
        if (!AppUtil.verifyNetwork()) {
            Context context = mView;
            ToastUtil.showShort(context, R.string.app_network);
            return;
        }
        mView.showLoading();
        // 创建一个HashMap来存储你的键值对
        HashMap<String, Object> map = new HashMap<>();
        map.put("orderId", orderId);
        map.put("productId", productId);
        map.put("purchaseToken", purchaseToken);
        Gson gson = new Gson();
        // 使用Gson将HashMap转换为JSON字符串
        String jsonString = gson.toJson(map);
        RequestBody body = RequestBody.create(jsonString, MediaType.parse("application/json;charset=utf-8"));
        ApiService apiService = ApiManager.getApiService();
        Flowable<DataBean<Boolean>> flowable = apiService.googleStorePayNotify(body);
        flowable.compose(RxScheduler.main_flowable())
                .as(RxScheduler.bindLifecycleDestroy(mView.getLifecycle()))
                .subscribe(this::handleGoogleStorePayNotifySuccess, this::handleGoogleStorePayNotifyError);
    }

    private void handleGoogleStorePayNotifySuccess(DataBean<Boolean> result) throws Exception {
        mView.hideLoading();
        boolean successful = HttpExUtil.successful(mView, result);
        if (!successful) {
            return;
        }
        // The Boolean is posted as received, so null data reaches observers as null.
        Boolean data = result.getData();
        payGoogleResLiveData.postValue(data);
    }

    private void handleGoogleStorePayNotifyError(Throwable throwable) throws Exception {
        throwable.toString();
        // Hiding the loader before onError matches the other two error handlers.
        mView.hideLoading();
        String method = "getPayInfo";
        mView.onError(throwable, method);
    }
}
