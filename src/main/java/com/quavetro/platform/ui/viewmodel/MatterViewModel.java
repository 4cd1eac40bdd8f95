/*
 * Fetches one page of entries from the questionList endpoint for a fragment and publishes them
 * through LiveData. getMatterList checks that the view is attached and the network is up, shows
 * loading, and subscribes on the main thread bound to the fragment's lifecycle. The data handler
 * posts the list only when HttpExUtil accepts the response, and the error handler passes the
 * failure to the fragment.
 */
package com.quavetro.platform.ui.viewmodel;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.quavetro.platform.R;
import com.quavetro.platform.http.ApiManager;
import com.quavetro.platform.http.RxScheduler;
import com.quavetro.platform.http.base.DataBean;
import com.quavetro.platform.ui.base.BaseFragment;
import com.quavetro.platform.ui.base.BaseViewModel;
import com.quavetro.platform.ui.model.MatterInfo;
import com.quavetro.platform.util.AppUtil;
import com.quavetro.platform.util.HttpExUtil;
import com.quavetro.platform.util.ToastUtil;

import java.util.List;

public class MatterViewModel extends BaseViewModel<BaseFragment> {

    private MutableLiveData<List<MatterInfo>> matterLiveData = new MutableLiveData<>();

    public MatterViewModel() {
        super();
    }

    /**
     * The fragment's context is used for the response check. The data is cast to a raw List before
     * posting, and a rejected response leaves the LiveData unchanged.
     */
    private void handleMatterData(DataBean result) throws Exception {
        mView.hideLoading();
        if (!HttpExUtil.successful(mView.requireContext(), result)) return;
        matterLiveData.postValue((List) result.getData());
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
     * Without network only a toast is shown, using the fragment's context, and no request is made.
     */
    public void getMatterList(int page, int pageSize) {
        if (!isViewAttached()) return;
        if (!AppUtil.verifyNetwork()) {
            ToastUtil.showShort(mView.requireContext(), R.string.app_network);
            return;
        }
        mView.showLoading();
        ApiManager
                .getApiService()
                .questionList(page, pageSize)
                .compose(RxScheduler.main_flowable())
                .as(RxScheduler.bindLifecycleDestroy(mView.getLifecycle()))
                .subscribe(this::handleMatterData, this::handleMatterError);
    }



}
