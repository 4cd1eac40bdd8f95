/*
 * Fetches one page of games for a classic category for ClassicFragment and publishes the page
 * wrapper through LiveData. getGameInfoList returns early if the view is detached or a request is
 * in flight, then subscribes two ClassicCallback instances: the first receives the emitted
 * response, the second the error. Results re-enter through the static onGameInfoListResult and
 * onGameInfoListError. Those forward to private handlers that clear the flag, hide loading, and
 * then publish the data or report the error.
 */
package com.quavetro.platform.ui.viewmodel.game;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.quavetro.platform.http.ApiManager;
import com.quavetro.platform.http.RxScheduler;
import com.quavetro.platform.http.base.DataBean;
import com.quavetro.platform.http.base.ListDataBean;
import com.quavetro.platform.ui.base.BaseViewModel;
import com.quavetro.platform.ui.view.game.fragment.ClassicFragment;
import com.quavetro.platform.util.HttpExUtil;
import com.quavetro.platform.ui.model.GameInfo;

public class ClassicViewModel extends BaseViewModel<ClassicFragment> {

    /**
     * Guards against overlapping page requests; cleared by both handlers.
     */
    private boolean isLoading = false;

    private final MutableLiveData<ListDataBean<GameInfo>> classicGameLiveData = new MutableLiveData<>();

    public LiveData<ListDataBean<GameInfo>> getClassicLiveData() {
        return classicGameLiveData;
    }

    /**
     * classicId, pageNumber and pageSize go to the API unchanged. A call while a page is still
     * loading is dropped, so a caller paging quickly must ask again after the LiveData updates.
     */
    public void getGameInfoList(int classicId, int pageNumber, int pageSize) {
        if (!isViewAttached()) {
            //视图未绑定，取消执行
            return;
        }
        if (isLoading) {
            //请求中
            return;
        }

        isLoading = true;
        mView.showLoading();

        // The first consumer gets the emitted DataBean, the second the error; the chain is bound
        // to the fragment's lifecycle.
        ApiManager.getApiService().getGameInfoList(classicId, pageNumber, pageSize)
                .compose(RxScheduler.main_flowable())// 线程调度
                .as(RxScheduler.bindLifecycleDestroy(mView.getLifecycle()))
                .subscribe(new ClassicCallback(this,0), new ClassicCallback(this,1));
    }

    public static void onGameInfoListError(ClassicViewModel model, Throwable throwable) {
        try {
            model.handleGameInfoListError(throwable);
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    public static void onGameInfoListResult(ClassicViewModel model, DataBean rsp) {
        try {
            model.handleGameInfoListResult(rsp);
        } catch (Throwable throwable) {
            // Rethrows without wrapping, because the private handler declares Exception and this
            // method declares nothing.
            throw sneakyThrow(throwable);
        }
    }

    private void handleGameInfoListError(Throwable throwable) throws Exception {
        isLoading = false;
        mView.hideLoading();

        mView.onError(throwable, "verifyCode");
    }

    private void handleGameInfoListResult(DataBean rsp) throws Exception {
        isLoading = false;
        mView.hideLoading();

        // requireContext throws IllegalStateException if the fragment is no longer attached when
        // the response arrives. On failure the previous page stays in the LiveData.
        if (!HttpExUtil.successful(mView.requireContext(), rsp)) {
            return;
        }
        // Raw cast to ListDataBean; the GameInfo element type is not checked here.
        classicGameLiveData.setValue((ListDataBean) rsp.getData());
    }

    /**
     * 不经包装地抛出受检异常
     */
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // Unchecked cast to an erased T, so the throwable leaves unchanged.
        throw (T) thrown;
    }

}
