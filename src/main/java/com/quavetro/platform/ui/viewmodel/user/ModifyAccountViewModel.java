/*
 * Sends an account-unbind request on behalf of ModifyAccountActivity and reports success to
 * observers through an Integer LiveData. verifyModify checks three things in order: that the view
 * is attached, that the network is available, and that no request is already running. It then
 * builds a JSON body and subscribes with the two private callbacks. Both callbacks clear the
 * loading flag and hide the loading UI before anything else, so the screen can never stay stuck in
 * the loading state after a response or an error.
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
import com.quavetro.platform.ui.view.user.ModifyAccountActivity;
import com.quavetro.platform.util.AppUtil;
import com.quavetro.platform.util.HttpExUtil;
import com.quavetro.platform.util.ToastUtil;

import java.util.HashMap;

import okhttp3.MediaType;
import okhttp3.RequestBody;

public class ModifyAccountViewModel extends BaseViewModel<ModifyAccountActivity> {
    /**
     * Carries only the value 2, which is set once the unbind response passes
     * HttpExUtil.successful.
     */
    private final MutableLiveData<Integer> accountLiveData;
    /**
     * Set to true just before the request goes out and cleared by both callbacks; while it is
     * true, repeated verifyModify calls return without doing anything.
     */
    private boolean isLoading;

    public ModifyAccountViewModel() {
        this.isLoading = false;
        this.accountLiveData = new MutableLiveData<>();
    }

    private void onVerifyModifyError(Throwable throwable) throws Exception {
        this.isLoading = false;
        this.mView.hideLoading();
        this.mView.onError(throwable, "unbind");
    }

    private void onVerifyModifyResult(DataBean dataBean) throws Exception {
        this.isLoading = false;
        this.mView.hideLoading();
        // An unsuccessful bean ends the call here, so observers see no value for a failed unbind.
        if (!HttpExUtil.successful(this.mView, dataBean)) {
            return;
        }
        this.accountLiveData.setValue(2);
    }

    public LiveData<Integer> getAccountLiveData() {
        return this.accountLiveData;
    }

    public void verifyModify(String accountFlag, String account, String password, String area) {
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
        // The unbind request always sends codeType as the fixed value 1.
        Integer codeType = 1;
        map.put("codeType", codeType);
        // countryCode is added only when the account is a phone number; for any other flag the
        // area argument is ignored.
        if ("phone".equals(accountFlag)) {
            map.put("countryCode", area);
        }
        RequestBody requestBody = RequestBody.create(new Gson().toJson(map), MediaType.parse("application/json;charset=utf-8"));
        // The body is sent to the unbind endpoint, and the subscription is wrapped with
        // RxScheduler.bindLifecycleDestroy on the view's lifecycle.
        ApiManager.getApiService().unbind(requestBody).compose(RxScheduler.main_flowable()).as(RxScheduler.bindLifecycleDestroy(this.mView.getLifecycle())).subscribe(this::onVerifyModifyResult, this::onVerifyModifyError);
    }
}
