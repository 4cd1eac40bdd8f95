/*
 * Fetches the community news list for LatestNewsActivity and publishes it through bannerLiveData.
 * getLatestNews checks in order: view attached, network available (with a toast if not), nothing
 * in flight. It then subscribes two LatestNewsCallback instances: the first receives the emitted
 * response, the second the error. These re-enter through the static onLatestNewsResult and
 * onLatestNewsError. The private handlers they call clear the flag and hide loading. On success
 * they publish the list; on failure they report the error or publish an empty list.
 */
package com.quavetro.platform.ui.viewmodel.game;

import androidx.lifecycle.MutableLiveData;

import com.quavetro.platform.R;
import com.quavetro.platform.http.ApiManager;
import com.quavetro.platform.http.RxScheduler;
import com.quavetro.platform.http.base.DataBean;
import com.quavetro.platform.ui.base.BaseViewModel;
import com.quavetro.platform.ui.view.game.LatestNewsActivity;
import com.quavetro.platform.util.AppUtil;
import com.quavetro.platform.util.HttpExUtil;
import com.quavetro.platform.util.ToastUtil;

import java.util.ArrayList;
import java.util.List;
import com.quavetro.platform.ui.model.CommunityNews;

public class LatestNewsViewModel extends BaseViewModel<LatestNewsActivity> {

    /**
     * Set just before the request and cleared by both handlers; calls while it is true are
     * dropped.
     */
    private boolean isLoading = false;

    /**
     * 返回最新消息数据
     */
    private final MutableLiveData<List<CommunityNews>> bannerLiveData = new MutableLiveData<>();

    public MutableLiveData<List<CommunityNews>> getBannerLiveData() {
        return bannerLiveData;
    }

    /**
     * 获取最新消息
     */
    public void getLatestNews() {
        if (!isViewAttached()) {
            return;
        }
        // Checked before isLoading, so an offline call shows the toast even while a request is
        // pending.
        if(!AppUtil.verifyNetwork()){
            ToastUtil.showShort(mView, R.string.app_network);
            return;
        }
        if (isLoading) {
            //请求中
            return;
        }
        isLoading = true;
        mView.showLoading();
        // The false argument is passed to getCommunityNews unchanged; the first consumer gets the
        // data and the second the error.
        ApiManager.getApiService().getCommunityNews(false)
                .compose(RxScheduler.main_flowable())// 线程调度
                .as(RxScheduler.bindLifecycleDestroy(mView.getLifecycle()))
                .subscribe(new LatestNewsCallback(this,0), new LatestNewsCallback(this,1));
    }

    public static void onLatestNewsError(LatestNewsViewModel model, Throwable throwable) {
        try {
            model.handleLatestNewsError(throwable);
        } catch (Throwable thrown) {
            // Rethrows the handler's throwable unwrapped; the handler declares Exception but this
            // method declares nothing.
            throw sneakyThrow(thrown);
        }
    }

    public static void onLatestNewsResult(LatestNewsViewModel model, DataBean rsp) {
        try {
            model.handleLatestNewsResult(rsp);
        } catch (Throwable throwable) {
            throw sneakyThrow(throwable);
        }
    }

    private void handleLatestNewsError(Throwable throwable) throws Exception {
        isLoading = false;
        mView.hideLoading();
        mView.onError(throwable, "getLatestNews");
    }

    private void handleLatestNewsResult(DataBean rsp) throws Exception {
        isLoading = false;
        mView.hideLoading();
        // On an unsuccessful reply an empty list is published, so observers see an empty list
        // rather than the previous news.
        if (!HttpExUtil.successful(mView, rsp)) {
            bannerLiveData.setValue(new ArrayList<>());
            return;
        }
        // Raw cast; element types are checked only when observers read the items as CommunityNews.
        bannerLiveData.setValue((List) rsp.getData());
    }

    /**
     * 不经包装地抛出受检异常
     */
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // Unchecked cast to an erased T, so the throwable leaves as-is.
        throw (T) thrown;
    }

}
