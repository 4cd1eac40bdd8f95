/*
 * Fetches one page of matter entries from the remote API for a list activity and publishes it
 * through LiveData. getMatterList checks that the view is attached and the network is up, shows
 * loading, and subscribes on the main thread bound to the activity's lifecycle. handleMatterData
 * posts the list only when HttpExUtil accepts the response, and handleMatterError passes the
 * failure to the activity.
 */
package com.quavetro.platform.ui.viewmodel;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.quavetro.platform.R;
import com.quavetro.platform.http.ApiManager;
import com.quavetro.platform.http.RxScheduler;
import com.quavetro.platform.http.base.DataBean;
import com.quavetro.platform.ui.base.BaseViewModel;
import com.quavetro.platform.ui.model.MatterInfo;
import com.quavetro.platform.ui.view.MatterListActivity;
import com.quavetro.platform.util.AppUtil;
import com.quavetro.platform.util.HttpExUtil;
import com.quavetro.platform.util.ToastUtil;

import java.util.List;

public class Matter2ViewModel extends BaseViewModel<MatterListActivity> {

    private MutableLiveData<List<MatterInfo>> matterLiveData = new MutableLiveData<>();

    public Matter2ViewModel() {
        super();
    }

    /**
     * The response data is cast unchecked to a list of MatterInfo. A rejected response leaves the
     * LiveData unchanged.
     */
    private void handleMatterData(DataBean result) throws Exception {
        mView.hideLoading();
        if (!HttpExUtil.successful(mView, result)) return;
        matterLiveData.postValue((List<MatterInfo>) result.getData());
    }

    private void handleMatterError(Throwable throwable) throws Exception {
        mView.hideLoading();
        mView.onError(throwable, "getGame");
        System.out.println("");
    }


    public LiveData<List<MatterInfo>> obtainMatterData() {
        return matterLiveData;
    }


    /**
     * Without network only a toast is shown and no request is made.
     */
    public void getMatterList(int page, int pageSize) {
        if (!isViewAttached()) return;
        if (!AppUtil.verifyNetwork()) {
            ToastUtil.showShort(mView, R.string.app_network);
            return;
        }
        mView.showLoading();
        ApiManager
                .getApiService()
                .obtainMatter(page, pageSize)
                .compose(RxScheduler.main_flowable())
                .as(RxScheduler.bindLifecycleDestroy(mView.getLifecycle()))
                .subscribe(this::handleMatterData, this::handleMatterError);
    }
}
