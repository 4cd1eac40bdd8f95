/*
 * Loads the classic game list for ClassicActivity over the HTTP API and publishes it through
 * LiveData. getClassicGame returns early if the view is detached or a request is in flight, then
 * subscribes two ClassicTypeCallback instances: the first receives the emitted response, the
 * second the error. Results re-enter through the static onClassicGameResult and
 * onClassicGameError. Those forward to private handlers that clear the in-flight flag, hide the
 * loading indicator, and then either publish the data or report the error.
 */
package com.quavetro.platform.ui.viewmodel.game;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.quavetro.platform.http.ApiManager;
import com.quavetro.platform.http.RxScheduler;
import com.quavetro.platform.http.base.DataBean;
import com.quavetro.platform.ui.base.BaseViewModel;
import com.quavetro.platform.ui.view.game.ClassicActivity;
import com.quavetro.platform.util.HttpExUtil;

import java.util.List;
import com.quavetro.platform.ui.model.ClassicGame;

public class ClassicTypeViewModel extends BaseViewModel<ClassicActivity> {

    /**
     * Set just before the request and cleared by both handlers; while true, further getClassicGame
     * calls are dropped, not queued.
     */
    private boolean isLoading = false;

    private final MutableLiveData<List<ClassicGame>> classicGameLiveData = new MutableLiveData<>();

    public LiveData<List<ClassicGame>> getClassicLiveData() {
        return classicGameLiveData;
    }

    public void getClassicGame() {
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

        // In RxJava's subscribe, the first consumer gets the emitted DataBean and the second the
        // error; the chain is bound to the view's lifecycle through bindLifecycleDestroy.
        ApiManager.getApiService().getClassicGame()
                .compose(RxScheduler.main_flowable())// 线程调度
                .as(RxScheduler.bindLifecycleDestroy(mView.getLifecycle()))
                .subscribe(new ClassicTypeCallback(this,0), new ClassicTypeCallback(this,1));
    }

    public static void onClassicGameResult(ClassicTypeViewModel model, DataBean rsp) {
        try {
            model.handleClassicGameResult(rsp);
        } catch (Throwable throwable) {
            // The private handlers declare Exception but this static method declares nothing, so
            // any throwable is rethrown as-is instead of being wrapped.
            throw sneakyThrow(throwable);
        }
    }

    public static void onClassicGameError(ClassicTypeViewModel model, Throwable throwable) {
        try {
            model.handleClassicGameError(throwable);
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    private void handleClassicGameError(Throwable throwable) throws Exception {
        isLoading = false;
        mView.hideLoading();

        mView.onError(throwable, "verifyCode");
    }

    private void handleClassicGameResult(DataBean rsp) throws Exception {
        isLoading = false;
        mView.hideLoading();

        // HttpExUtil receives the Activity itself as context; on an unsuccessful response the
        // LiveData keeps its previous value.
        if (!HttpExUtil.successful(mView, rsp)) {
            return;
        }
        // Raw cast: element types are not checked here, only when observers read the items as
        // ClassicGame.
        classicGameLiveData.setValue((List) rsp.getData());
    }

    /**
     * 不经包装地抛出受检异常
     */
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is unchecked and erased, so the original throwable escapes unchanged; the
        // RuntimeException return type only lets callers write throw.
        throw (T) thrown;
    }

}
