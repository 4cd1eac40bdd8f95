/*
 * Backs the search result screen: it fetches either one game by room id or a paged list by search
 * text from the API, and records each search in the local history database. Both network loads
 * share the isLoading flag, so while one request is in flight any further call to either is
 * dropped, not queued. Saving a search runs a chain of insert, then count, then a prune when over
 * the limit, and finally sets 2 on the SQLite LiveData so the view knows the history is stored.
 */
package com.quavetro.platform.ui.viewmodel.game;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.quavetro.platform.db.database.MacroDatabase;
import com.quavetro.platform.db.entity.SearchInfo;
import com.quavetro.platform.http.ApiManager;
import com.quavetro.platform.http.RxScheduler;
import com.quavetro.platform.http.base.ListDataBean;
import com.quavetro.platform.ui.base.BaseViewModel;
import com.quavetro.platform.ui.model.GameInfo;
import com.quavetro.platform.ui.view.game.SearchResultActivity;
import com.quavetro.platform.util.HttpExUtil;

import io.reactivex.CompletableObserver;
import io.reactivex.SingleObserver;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

public class SearchResultViewModel extends BaseViewModel<SearchResultActivity> {
    /**
     * Set before a network request and cleared in both its success and error paths; insertSearch
     * does not check it.
     */
    private boolean isLoading = false;
    /**
     * Only ever set to 2, once a search has been stored and any pruning is done.
     */
    private MutableLiveData<Integer> sqliteLiveData = new MutableLiveData<>();
    private MutableLiveData<ListDataBean<GameInfo>> gameInfoLiveData = new MutableLiveData<>();
    private MutableLiveData<List<GameInfo>> singleGameLiveData = new MutableLiveData<>();

    public LiveData<ListDataBean<GameInfo>> getGameInfoLiveData() {
        return gameInfoLiveData;
    }

    public LiveData<List<GameInfo>> getSingleGameLiveData() {
        return singleGameLiveData;
    }

    public LiveData<Integer> getSqlRoomLiveData() {
        return sqliteLiveData;
    }

    /**
     * Reads the history row count on an IO thread and handles it on the main thread; with 11 or
     * more rows it hands over to deleteSearch, and with 10 or fewer it closes the loader and
     * signals completion itself.
     */
    private void dealSearchCount(){
        MacroDatabase.getInstance(mView).searchInfoDao().getSearchCount()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .as(RxScheduler.bindLifecycleDestroy(mView.getLifecycle()))
                .subscribe(new SingleObserver<Integer>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onSuccess(Integer integer) {
                        // Prune the stored history once more than 10 searches are kept
                        if(integer > 10){
                            deleteSearch();
                        }else {
                            mView.closeLoading();
                            sqliteLiveData.setValue(2);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        mView.closeLoading();
                        mView.onError(e, "dealSearchCount");
                    }
                });
    }

    /**
     * Closes the loader as soon as the delete subscribes, not when it ends; 2 is set only after
     * the delete completes, and a failure reaches onError without setting anything.
     */
    private void deleteSearch(){
        MacroDatabase.getInstance(mView).searchInfoDao().deleteSearch()
                .compose(RxScheduler.<Integer>main_completable())
                .subscribe(new CompletableObserver() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        mView.closeLoading();
                    }

                    @Override
                    public void onComplete() {
                        sqliteLiveData.setValue(2);
                    }

                    @Override
                    public void onError(Throwable e) {
                        mView.onError(e, "deleteSearch");
                    }
                });
    }

    /**
     * Loads one game for the room id and wraps it in a one-item list for singleGameLiveData.
     */
    public void initResultGame(int roomId){
        if(!isViewAttached())return;
        if (isLoading)return;
        isLoading = true;
        mView.showLoading();
        ApiManager.getApiService()
                .searchGame(roomId)
                .compose(RxScheduler.main_flowable())
                .as(RxScheduler.bindLifecycleDestroy(mView.getLifecycle()))
                .subscribe(dataBean -> {
                    // The flag is cleared before the success check, so an unsuccessful response
                    // still allows a retry; in that case no LiveData is updated.
                    isLoading = false;
                    mView.hideLoading();
                    if (!HttpExUtil.successful(mView, dataBean)) {
                        return;
                    }
                    ArrayList<GameInfo> gameInfoArrayList = new ArrayList<>();
                    gameInfoArrayList.add((GameInfo)dataBean.getData());
                    singleGameLiveData.setValue(gameInfoArrayList);
                }, throwable -> {
                    isLoading = false;
                    mView.hideLoading();
                    mView.onError(throwable, "initResultGame");
                });
    }

    /**
     * Requests one page of results for the text; page and pageSize pass straight to the API, and
     * the page payload is set as-is on gameInfoLiveData.
     */
    public void initResultList(String searchText, int page, int pageSize){

        if(!isViewAttached())return;
        // Shares the flag with initResultGame, so a list request made while a single-game load
        // runs returns without effect.
        if (isLoading)return;
        isLoading = true;
        mView.showLoading();
        ApiManager.getApiService()
                .searchGame(searchText , page , pageSize)
                .compose(RxScheduler.main_flowable())
                .as(RxScheduler.bindLifecycleDestroy(mView.getLifecycle()))
                .subscribe(dataBean -> {
                    isLoading = false;
                    mView.hideLoading();
                    if (!HttpExUtil.successful(mView, dataBean)) {
                        return;
                    }
                    gameInfoLiveData.setValue((ListDataBean<GameInfo>)dataBean.getData());
                }, throwable -> {
                    isLoading = false;
                    mView.hideLoading();
                    mView.onError(throwable, "initResultList");
                });

    }

    /**
     * Saves the search with the current epoch time in milliseconds, then continues in
     * dealSearchCount; the loader opened here is closed by that chain or by the insert's error
     * path.
     */
    public void insertSearch(String search){
        if(!isViewAttached())return;
        mView.showLoading();
        SearchInfo searchInfo = new SearchInfo();
        searchInfo.setSearch(search);
        searchInfo.setCreateTime(System.currentTimeMillis());
        MacroDatabase.getInstance(mView).searchInfoDao().insertSearchInfo(searchInfo)
                .compose(RxScheduler.<Integer>main_completable())
                .subscribe(new CompletableObserver() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onComplete() {
                        dealSearchCount();
                    }

                    @Override
                    public void onError(Throwable e) {
                        mView.closeLoading();
                        mView.onError(e, "insertSearch");
                    }
                });
    }

}
