/*
 * Resets a forgotten password: forgot sends the contact, the received code and the new password in
 * one JSON request. On success the server's UserInfo is posted to loginInLiveData for the view to
 * observe. Failures and rejected responses are left to the view's onError and HttpExUtil. A single
 * isLoading flag drops repeated calls while a request is pending.
 */
package com.quavetro.platform.ui.viewmodel.user;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.google.gson.Gson;
import com.quavetro.platform.R;
import com.quavetro.platform.http.ApiManager;
import com.quavetro.platform.http.RxScheduler;
import com.quavetro.platform.http.base.DataBean;
import com.quavetro.platform.ui.base.BaseViewModel;
import com.quavetro.platform.ui.model.UserInfo;
import com.quavetro.platform.ui.view.user.CompleteActivity;
import com.quavetro.platform.util.AppUtil;
import com.quavetro.platform.util.HttpExUtil;
import com.quavetro.platform.util.ToastUtil;

import java.util.HashMap;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

public class CompleteViewModel extends BaseViewModel<CompleteActivity> {

    /**
     * Cleared only by the two handlers, so it stays set until the request finishes one way or the
     * other.
     */
    private boolean isLoading = false;

    private final MutableLiveData<UserInfo> loginInLiveData = new MutableLiveData<>();

    public LiveData<UserInfo> getLoginInfoLiveData() {
        return loginInLiveData;
    }

    public void forgot(String type, String email,String code, String pwd, String countryCode) {
        if (!isViewAttached()) {
            return;
        }
        if (!AppUtil.verifyNetwork()) {
            ToastUtil.showShort(mView, R.string.app_network);
            return;
        }

        if (isLoading) {
            return;
        }

        isLoading = true;
        mView.showLoading();
        Map<String, String> params = new HashMap<>();
        // The type is the key for the contact value, so type "email" with email "x" gives
        // {"email":"x","passwd":...,"code":...}. The parameter name email holds a phone number
        // when the type is "phone".
        params.put(type,email);
        params.put("passwd",pwd);
        params.put("code",code);
        // The country code is added only for phone contacts.
        if("phone".equals(type)){
            params.put("countryCode",countryCode);
        }
        RequestBody requestBody = RequestBody.create(new Gson().toJson(params), MediaType.parse("application/json;charset=utf-8"));
        ApiManager.getApiService().forgot(requestBody)
                .compose(RxScheduler.main_flowable())
                .as(RxScheduler.bindLifecycleDestroy(mView.getLifecycle()))
                .subscribe(this::handleForgotSucceeded, this::handleForgotFailed);
    }

    /**
     * Loading state is reset before checking the result, so a response that HttpExUtil rejects
     * still leaves the screen usable.
     */
    private void handleForgotSucceeded(DataBean<UserInfo> dataBean) throws Exception {
        isLoading = false;
        mView.hideLoading();
        if (!HttpExUtil.successful(mView, dataBean)) {
            return;
        }
        // Posts the server's data as is; observers receive it later on the main thread.
        loginInLiveData.postValue(dataBean.getData());
    }

    private void handleForgotFailed(Throwable throwable) throws Exception {
        isLoading = false;
        mView.hideLoading();
        mView.onError(throwable, "verifyCode");
    }
}
