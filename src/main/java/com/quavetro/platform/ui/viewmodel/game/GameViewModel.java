/*
 * Loads one game's details by ID for GameActivity through the searchGame API call and publishes
 * them through LiveData. initGameInfo returns early if the view is detached or a request is in
 * flight, then subscribes two GameCallback instances: the first receives the emitted response, the
 * second the error. Results re-enter through the static onGameInfoResult and onGameInfoError.
 * Those forward to private handlers that clear the flag, hide loading, and publish or report.
 */
package com.quavetro.platform.ui.viewmodel.game;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.quavetro.platform.http.ApiManager;
import com.quavetro.platform.http.RxScheduler;
import com.quavetro.platform.http.base.DataBean;
import com.quavetro.platform.ui.base.BaseViewModel;
import com.quavetro.platform.ui.model.GameInfo;
import com.quavetro.platform.ui.view.game.GameActivity;
import com.quavetro.platform.util.HttpExUtil;

public class GameViewModel extends BaseViewModel<GameActivity> {

    /**
     * Cleared by both handlers; while true, further initGameInfo calls do nothing, even for a
     * different gameId.
     */
    private boolean isLoading = false;

    private final MutableLiveData<GameInfo> gameInfoLiveData = new MutableLiveData<>();

    public LiveData<GameInfo> getGameInfoLiveData() {
        return gameInfoLiveData;
    }

    public void initGameInfo(int gameId) {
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

        // Binding to the Activity's lifecycle ties the subscription to the view; the first
        // consumer gets the data, the second the error.
        ApiManager.getApiService().searchGame(gameId)
                .compose(RxScheduler.main_flowable())// 线程调度
                .as(RxScheduler.bindLifecycleDestroy(mView.getLifecycle()))
                .subscribe(new GameCallback(this,0), new GameCallback(this,1));
    }

    public static void onGameInfoResult(GameViewModel model, DataBean rsp) {
        try {
            model.handleGameInfoResult(rsp);
        } catch (Throwable throwable) {
            // Rethrows without wrapping, because the private handler declares Exception.
            throw sneakyThrow(throwable);
        }
    }

    public static void onGameInfoError(GameViewModel model, Throwable throwable) {
        try {
            model.handleGameInfoError(throwable);
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    private void handleGameInfoError(Throwable throwable) throws Exception {
        isLoading = false;
        mView.hideLoading();
        mView.onError(throwable, "verifyCode");
    }

    private void handleGameInfoResult(DataBean rsp) throws Exception {
        isLoading = false;
        mView.hideLoading();
        // The Activity itself is the context; an unsuccessful reply leaves the previous GameInfo
        // in place.
        if (!HttpExUtil.successful(mView, rsp)) {
            return;
        }
        // Unchecked cast; a payload of another type throws ClassCastException here.
        gameInfoLiveData.setValue((GameInfo) rsp.getData());
    }

    /**
     * 不经包装地抛出受检异常
     */
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // Unchecked cast to an erased T, so the original throwable leaves unchanged.
        throw (T) thrown;
    }

}
