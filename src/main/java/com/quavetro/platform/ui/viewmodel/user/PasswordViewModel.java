/*
 * Registers a new account for PasswordActivity and publishes the UserInfo returned by the server.
 * register checks attachment, the network and the in-flight flag in turn. It then builds a JSON
 * body from the caller's account, password and invite code, together with several fixed numeric
 * fields, and sends it to the register endpoint. On success the callback casts the response data
 * to UserInfo and posts it to loginInLiveData. On failure the callback forwards the throwable to
 * the view under the tag "verifyCode".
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
import com.quavetro.platform.ui.view.user.PasswordActivity;
import com.quavetro.platform.util.AppUtil;
import com.quavetro.platform.util.HttpExUtil;
import com.quavetro.platform.util.ToastUtil;

import java.util.HashMap;

import okhttp3.MediaType;
import okhttp3.RequestBody;

public class PasswordViewModel extends BaseViewModel<PasswordActivity> {
    /**
     * Holds the UserInfo taken from a successful registration response.
     */
    private final MutableLiveData<UserInfo> loginInLiveData;
    /**
     * Prevents duplicate registrations while a request is running; both callbacks reset it.
     */
    private boolean isLoading;

    public PasswordViewModel() {
        this.isLoading = false;
        this.loginInLiveData = new MutableLiveData<>();
    }

    private void onRegisterResult(DataBean dataBean) throws Exception {
        this.isLoading = false;
        this.mView.hideLoading();
        if (!HttpExUtil.successful(this.mView, dataBean)) {
            return;
        }
        // The response data is cast directly to UserInfo, so the API's response type for register
        // must produce that type.
        this.loginInLiveData.postValue((UserInfo) dataBean.getData());
    }

    private void onRegisterError(Throwable throwable) throws Exception {
        this.isLoading = false;
        this.mView.hideLoading();
        this.mView.onError(throwable, "verifyCode");
    }

    public LiveData<UserInfo> getLoginInfoLiveData() {
        return this.loginInLiveData;
    }

    public void register(String accountFlag, String account, String password, String verify, String area) {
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
        map.put(accountFlag, account);
        map.put("passwd", password);
        // The verify argument is sent under the key inviteCode.
        map.put("inviteCode", verify);
        // The fields type, terminal, identityFlag and registryPlatform are sent with the same
        // constant values on every registration, whatever the caller passes.
        map.put("type", 5);
        map.put("terminal", 0);
        map.put("identityFlag", 2);
        map.put("registryPlatform", 3);
        // countryCode is included only for phone registrations.
        if ("phone".equals(accountFlag)) {
            map.put("countryCode", area);
        }
        RequestBody requestBody = RequestBody.create(new Gson().toJson(map), MediaType.parse("application/json;charset=utf-8"));
        ApiManager.getApiService().register(requestBody).compose(RxScheduler.main_flowable()).as(RxScheduler.bindLifecycleDestroy(this.mView.getLifecycle())).subscribe(this::onRegisterResult, this::onRegisterError);
    }
}
