/*
 * Changes the signed-in user's password from an old value to a new one for ModifyPasswdActivity.
 * modify returns early in three cases: the view is detached, the network is down, or a change is
 * already in progress. Otherwise it sends a JSON body with oldPasswd and passwd to the modify
 * endpoint. The result callback sets 2 on passwdLiveData when the response is successful. The
 * error callback reports the throwable to the view under the tag "modify". Observers read the
 * result through observerPasswdLiveData.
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
import com.quavetro.platform.ui.view.user.ModifyPasswdActivity;
import com.quavetro.platform.util.AppUtil;
import com.quavetro.platform.util.HttpExUtil;
import com.quavetro.platform.util.ToastUtil;

import java.util.HashMap;

import okhttp3.MediaType;
import okhttp3.RequestBody;

public class ModifyPasswdViewModel extends BaseViewModel<ModifyPasswdActivity> {
    private final MutableLiveData<Integer> passwdLiveData;
    /**
     * True from the moment a change is sent until one of the callbacks runs; a second tap during
     * that time is ignored.
     */
    private boolean isLoading;

    public ModifyPasswdViewModel() {
        this.isLoading = false;
        this.passwdLiveData = new MutableLiveData<>();
    }

    private void onModifyResult(DataBean dataBean) throws Exception {
        this.isLoading = false;
        this.mView.hideLoading();
        // A failed response resets the loading state and returns without setting any value.
        if (!HttpExUtil.successful(this.mView, dataBean)) {
            return;
        }
        // Observers receive 2 only after a confirmed successful change.
        this.passwdLiveData.setValue(2);
    }

    private void onModifyError(Throwable throwable) throws Exception {
        this.isLoading = false;
        this.mView.hideLoading();
        this.mView.onError(throwable, "modify");
    }

    public void modify(String oldPassword, String newPassword) {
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
        // Unlike the other account requests in this package, no account identifier is sent here,
        // only the two passwords.
        map.put("oldPasswd", oldPassword);
        map.put("passwd", newPassword);
        RequestBody requestBody = RequestBody.create(new Gson().toJson(map), MediaType.parse("application/json;charset=utf-8"));
        ApiManager.getApiService().modify(requestBody).compose(RxScheduler.main_flowable()).as(RxScheduler.bindLifecycleDestroy(this.mView.getLifecycle())).subscribe(this::onModifyResult, this::onModifyError);
    }

    public LiveData<Integer> observerPasswdLiveData() {
        return this.passwdLiveData;
    }
}
