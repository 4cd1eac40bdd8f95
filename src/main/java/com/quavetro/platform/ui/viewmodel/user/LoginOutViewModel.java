/*
 * Logs the current user out with one body-less request. A successful response sets 2 on
 * loginOutLiveData, and failures go to the view's onError. The isLoading flag keeps repeated taps
 * from starting another request while one is pending.
 */
package com.quavetro.platform.ui.viewmodel.user;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.quavetro.platform.R;
import com.quavetro.platform.http.ApiManager;
import com.quavetro.platform.http.RxScheduler;
import com.quavetro.platform.http.base.DataBean;
import com.quavetro.platform.ui.base.BaseViewModel;
import com.quavetro.platform.ui.view.user.LoginOutActivity;
import com.quavetro.platform.util.AppUtil;
import com.quavetro.platform.util.HttpExUtil;
import com.quavetro.platform.util.ToastUtil;

public class LoginOutViewModel extends BaseViewModel<LoginOutActivity> {

    /**
     * Cleared only by the handlers, so it blocks new logout calls until the response arrives.
     */
    private boolean isLoading = false;
    private final MutableLiveData<Integer> loginOutLiveData = new MutableLiveData<>();

    public LiveData<Integer> getLoginOutStatus() {
        return loginOutLiveData;
    }

    public void loginOut() {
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
        // No parameters are sent; the request relies only on whatever session state ApiManager
        // attaches.
        ApiManager.getApiService().loginOut()
                .compose(RxScheduler.main_flowable())
                .as(RxScheduler.bindLifecycleDestroy(mView.getLifecycle()))
                .subscribe(this::handleLoginOutSucceeded, this::handleLoginOutFailed);
    }

    /**
     * Loading is cleared before the result check, so a logout that HttpExUtil rejects can be
     * retried.
     */
    private void handleLoginOutSucceeded(DataBean<String> dataBean) throws Exception {
        isLoading = false;
        mView.hideLoading();
        if (!HttpExUtil.successful(mView, dataBean)) {
            return;
        }
        // setValue throws if it is called off the main thread, so this handler must be delivered
        // on the main thread.
        loginOutLiveData.setValue(2);
    }

    private void handleLoginOutFailed(Throwable throwable) throws Exception {
        isLoading = false;
        mView.hideLoading();
        mView.onError(throwable, "loginOut");
    }
}
