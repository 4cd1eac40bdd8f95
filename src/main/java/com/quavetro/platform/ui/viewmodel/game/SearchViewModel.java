/*
 * Backs the search screen with live suggestions from the API and with the locally stored search
 * history, which it lists, deletes by entry or clears. All four operations share one isLoading
 * flag and return early while it is set. Outcomes of deletions go to one integer LiveData: 3 or -3
 * for a single entry, 4 or -4 for the whole table.
 */
package com.quavetro.platform.ui.viewmodel.game;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.quavetro.platform.db.database.MacroDatabase;
import com.quavetro.platform.http.ApiManager;
import com.quavetro.platform.http.RxScheduler;
import com.quavetro.platform.ui.base.BaseViewModel;
import com.quavetro.platform.ui.view.game.SearchActivity;
import com.quavetro.platform.util.HttpExUtil;

import io.reactivex.CompletableObserver;
import io.reactivex.SingleObserver;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.List;
import com.quavetro.platform.db.entity.SearchInfo;
import com.quavetro.platform.ui.model.SearchModel;

public class SearchViewModel extends BaseViewModel<SearchActivity> {
    /**
     * Cleared on completion for the network and list loads, but on subscription for the two
     * deletes, so a delete blocks other calls only until it starts.
     */
    private boolean isLoading = false;
    private final MutableLiveData<List<SearchInfo>> searchInfoLiveData = new MutableLiveData<>();
    /**
     * A positive code means success and its negation means failure of the same operation.
     */
    private final MutableLiveData<Integer> resultLiveData = new MutableLiveData<>();
    private final MutableLiveData<List<SearchModel>> searchModelLiveData = new MutableLiveData<>();

    public LiveData<List<SearchInfo>> getSearchInfoList(){
        return searchInfoLiveData;
    }

    public LiveData<Integer> getResultCode(){return resultLiveData;}

    public LiveData<List<SearchModel>> getSearchModelList(){return searchModelLiveData;}

    /**
     * Sets the response data, cast to a list of SearchModel, only when HttpExUtil accepts the
     * response; otherwise the loader is hidden and nothing is set.
     */
    public void searchRealList(String search){
        if(!isViewAttached())return;
        if (isLoading)return;
        isLoading = true;
        mView.showLoading();
        ApiManager.getApiService()
                .searchGame(search)
                .compose(RxScheduler.main_flowable())
                .as(RxScheduler.bindLifecycleDestroy(mView.getLifecycle()))
                .subscribe(dataBean -> {
                    isLoading = false;
                    mView.hideLoading();
                    if (!HttpExUtil.successful(mView, dataBean)) {
                        return;
                    }
                    searchModelLiveData.setValue((List)dataBean.getData());
                }, throwable -> {
                    isLoading = false;
                    mView.hideLoading();
                    mView.onError(throwable, "verifyCode");
                });
    }

    public void searchInfoList(){
        if(!isViewAttached())return;
        if (isLoading)return;
        isLoading = true;
        mView.showLoading();
        // Reads the full history on an IO thread and sets it from the main thread, where setValue
        // must be called.
        MacroDatabase.getInstance(mView).searchInfoDao().getSearchInfoList()
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .as(RxScheduler.bindLifecycleDestroy(mView.getLifecycle()))
                .subscribe(list -> {
                    isLoading = false;
                    mView.hideLoading();
                    searchInfoLiveData.setValue(list);
                }, throwable -> {
                    isLoading = false;
                    mView.hideLoading();
                    mView.onError(throwable,"searchInfoList");
                });
    }

    public void deleteSearch(String search){
        if(!isViewAttached())return;
        if (isLoading)return;
        isLoading = true;
        mView.showLoading();
        // Deletes by the search text; the integer it yields is ignored and only success or failure
        // is reported.
        MacroDatabase.getInstance(mView).searchInfoDao().deleteSearch(search).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .as(RxScheduler.bindLifecycleDestroy(mView.getLifecycle()))
                .subscribe(new SingleObserver<Integer>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        // Runs before the delete executes, so the loader is hidden and the flag
                        // released while the work is still pending.
                        isLoading = false;
                        mView.hideLoading();
                    }

                    @Override
                    public void onSuccess(Integer integer) {
                        resultLiveData.setValue(3);
                    }

                    @Override
                    public void onError(Throwable e) {
                        resultLiveData.setValue(-3);
                    }
                });
    }

    public void deleteAllSearch(){
        if(!isViewAttached())return;
        if (isLoading)return;
        isLoading = true;
        mView.showLoading();
        // Empties the whole history table; as with deleteSearch, the flag is released and the
        // loader closed at subscription, before the table is cleared.
        MacroDatabase.getInstance(mView).searchInfoDao().deleteTable()
                .compose(RxScheduler.<Integer>main_completable())
                .as(RxScheduler.bindLifecycleDestroy(mView.getLifecycle()))
                .subscribe(new CompletableObserver() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        isLoading = false;
                        mView.closeLoading();
                    }

                    @Override
                    public void onComplete() {
                        resultLiveData.setValue(4);
                    }

                    @Override
                    public void onError(Throwable e) {
                        resultLiveData.setValue(-4);
                    }
                });
    }
}
