/*
 * Drives a two-step account verification for ModifyUserActivity through a single shared Integer
 * LiveData. modifyVerify asks the forgetCode endpoint to send a code and emits 1 on success.
 * verifyCode submits the code the user entered and emits 2 on success. Both steps share the same
 * isLoading flag, so while either request is running, calls to both methods are dropped. Each step
 * has its own error callback, which passes its own tag to the view; this lets the view tell apart
 * a failure to send the code from a failure to check it.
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
import com.quavetro.platform.ui.view.user.ModifyUserActivity;
import com.quavetro.platform.util.AppUtil;
import com.quavetro.platform.util.HttpExUtil;
import com.quavetro.platform.util.ToastUtil;

import java.util.HashMap;

import okhttp3.MediaType;
import okhttp3.RequestBody;

public class ModifyUserViewModel extends BaseViewModel<ModifyUserActivity> {
    /**
     * Carries 1 when a code has been requested successfully and 2 when the entered code has been
     * accepted.
     */
    private final MutableLiveData<Integer> passwdLiveData;
    /**
     * Shared by modifyVerify and verifyCode, so starting one blocks the other until its callback
     * clears the flag.
     */
    private boolean isLoading;

    public ModifyUserViewModel() {
        this.isLoading = false;
        this.passwdLiveData = new MutableLiveData<>();
    }

    private void onVerifyCodeError(Throwable throwable) throws Exception {
        this.isLoading = false;
        this.mView.hideLoading();
        this.mView.onError(throwable, "verifyCode");
    }

    private void onVerifyCodeResult(DataBean dataBean) throws Exception {
        this.isLoading = false;
        this.mView.hideLoading();
        if (!HttpExUtil.successful(this.mView, dataBean)) {
            return;
        }
        // The value 2 marks the second step as complete.
        this.passwdLiveData.postValue(2);
    }

    private void onModifyVerifyError(Throwable throwable) throws Exception {
        this.isLoading = false;
        this.mView.hideLoading();
        this.mView.onError(throwable, "modifyVerify");
    }

    private void onModifyVerifyResult(DataBean dataBean) throws Exception {
        this.isLoading = false;
        this.mView.hideLoading();
        if (!HttpExUtil.successful(this.mView, dataBean)) {
            return;
        }
        // The value 1 marks the first step as complete; the view is expected to call verifyCode
        // next.
        this.passwdLiveData.postValue(1);
    }

    public void modifyVerify(String accountFlag, String account, String area) {
        if (!this.isViewAttached()) {
            return;
        }
        if (!AppUtil.verifyNetwork()) {
            ToastUtil.showShort(this.mView, R.string.app_network);
            return;
        }
        if (this.isLoading) {
            return;
        }
        this.isLoading = true;
        this.mView.showLoading();
        HashMap<Object, Object> map = new HashMap<>();
        // The body for the first step holds only the account under its type key, plus countryCode
        // for phone accounts.
        map.put(accountFlag, account);
        if ("phone".equals(accountFlag)) {
            map.put("countryCode", area);
        }
        RequestBody requestBody = RequestBody.create(new Gson().toJson(map), MediaType.parse("application/json;charset=utf-8"));
        // The forgetCode endpoint is paired with the ModifyVerify callbacks, which emit 1 rather
        // than 2.
        ApiManager.getApiService().forgetCode(requestBody).compose(RxScheduler.main_flowable()).as(RxScheduler.bindLifecycleDestroy(this.mView.getLifecycle())).subscribe(this::onModifyVerifyResult, this::onModifyVerifyError);
    }

    public LiveData<Integer> observerPasswdLiveData() {
        return this.passwdLiveData;
    }

    public void verifyCode(String accountFlag, String account, String code, String area) {
        if (!this.isViewAttached()) {
            return;
        }
        if (!AppUtil.verifyNetwork()) {
            ToastUtil.showShort(this.mView, R.string.app_network);
            return;
        }
        if (this.isLoading) {
            return;
        }
        this.isLoading = true;
        this.mView.showLoading();
        HashMap<Object, Object> map = new HashMap<>();
        // The code is sent together with the same account key used in the first step, so the
        // account details passed to both calls need to match.
        map.put(accountFlag, account);
        map.put("code", code);
        if ("phone".equals(accountFlag)) {
            map.put("countryCode", area);
        }
        RequestBody requestBody = RequestBody.create(new Gson().toJson(map), MediaType.parse("application/json;charset=utf-8"));
        ApiManager.getApiService().verifyCode(requestBody).compose(RxScheduler.main_flowable()).as(RxScheduler.bindLifecycleDestroy(this.mView.getLifecycle())).subscribe(this::onVerifyCodeResult, this::onVerifyCodeError);
    }
}
