/*
 * Submits a forgotten-password reset for ModifyClearActivity, combining the account, a
 * verification code and the new password into one request. modify rejects the call if the view is
 * detached, if the network is unavailable, or if a request is already running. Otherwise it posts
 * the JSON body to the forgot endpoint. On success the result callback posts 2 to the LiveData; on
 * error the callback passes the throwable to the view under the tag "verifyCode".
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
import com.quavetro.platform.ui.view.user.ModifyClearActivity;
import com.quavetro.platform.util.AppUtil;
import com.quavetro.platform.util.HttpExUtil;
import com.quavetro.platform.util.ToastUtil;

import java.util.HashMap;

import okhttp3.MediaType;
import okhttp3.RequestBody;

public class ModifyClearViewModel extends BaseViewModel<ModifyClearActivity> {
    /**
     * Receives only the value 2, posted after a successful reset.
     */
    private final MutableLiveData<Integer> modifyInfoLiveData;
    /**
     * Guards against duplicate submissions; it is cleared in both callbacks, so a failed reset
     * allows the user to retry.
     */
    private boolean isLoading;

    public ModifyClearViewModel() {
        this.isLoading = false;
        this.modifyInfoLiveData = new MutableLiveData<>();
    }

    private void onModifyError(Throwable throwable) throws Exception {
        this.isLoading = false;
        this.mView.hideLoading();
        this.mView.onError(throwable, "verifyCode");
    }

    private void onModifyResult(DataBean dataBean) throws Exception {
        this.isLoading = false;
        this.mView.hideLoading();
        if (!HttpExUtil.successful(this.mView, dataBean)) {
            return;
        }
        // Uses postValue rather than setValue, so the value reaches observers asynchronously on
        // the main thread.
        this.modifyInfoLiveData.postValue(2);
    }

    public LiveData<Integer> getModifyInfoLiveData() {
        return this.modifyInfoLiveData;
    }

    public void modify(String accountFlag, String account, String code, String password, String area) {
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
        // The account type string is used as the JSON key, for example {"phone":"555",
        // "passwd":..., "code":..., "countryCode":...}.
        map.put(accountFlag, account);
        map.put("passwd", password);
        map.put("code", code);
        // The area code is sent only for phone accounts.
        if ("phone".equals(accountFlag)) {
            map.put("countryCode", area);
        }
        RequestBody requestBody = RequestBody.create(new Gson().toJson(map), MediaType.parse("application/json;charset=utf-8"));
        ApiManager.getApiService().forgot(requestBody).compose(RxScheduler.main_flowable()).as(RxScheduler.bindLifecycleDestroy(this.mView.getLifecycle())).subscribe(this::onModifyResult, this::onModifyError);
    }
}
