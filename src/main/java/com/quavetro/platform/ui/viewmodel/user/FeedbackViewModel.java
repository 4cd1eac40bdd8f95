/*
 * Sends user feedback text to the server in one JSON request with a fixed type field. Success
 * posts 2 to feedbackLiveData. Failures reach the view's onError, while HttpExUtil handles
 * responses it does not count as successful. The isLoading flag drops extra submits until the
 * pending request ends.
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
import com.quavetro.platform.ui.view.user.FeedbackActivity;
import com.quavetro.platform.util.AppUtil;
import com.quavetro.platform.util.HttpExUtil;
import com.quavetro.platform.util.ToastUtil;

import java.util.HashMap;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

public class FeedbackViewModel extends BaseViewModel<FeedbackActivity> {

    /**
     * Set on sending and cleared by either handler, so double taps while a request is pending are
     * ignored.
     */
    private boolean isLoading = false;

    private final MutableLiveData<Integer> feedbackLiveData = new MutableLiveData<>();

    public void feedback(String content) {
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
        params.put("content",content);
        // The type value is constant, so every submission carries "type":"2" next to the content.
        params.put("type","2");

        RequestBody requestBody = RequestBody.create(new Gson().toJson(params), MediaType.parse("application/json;charset=utf-8"));
        ApiManager.getApiService().feedback(requestBody)
                .compose(RxScheduler.main_flowable())
                .as(RxScheduler.bindLifecycleDestroy(mView.getLifecycle()))
                .subscribe(this::handleFeedbackSucceeded, this::handleFeedbackFailed);
    }

    /**
     * Loading is reset first, so the user can resend after a response that HttpExUtil rejects.
     */
    private void handleFeedbackSucceeded(DataBean<String> dataBean) throws Exception {
        isLoading = false;
        mView.hideLoading();
        if (!HttpExUtil.successful(mView, dataBean)) {
            return;
        }
        // Observers only learn that feedback was accepted; the string data in the response is not
        // used.
        feedbackLiveData.postValue(2);
    }

    private void handleFeedbackFailed(Throwable throwable) throws Exception {
        isLoading = false;
        mView.hideLoading();
        mView.onError(throwable, "verifyCode");
    }

    public LiveData<Integer> getFeedbackLiveData() {
        return feedbackLiveData;
    }


}
