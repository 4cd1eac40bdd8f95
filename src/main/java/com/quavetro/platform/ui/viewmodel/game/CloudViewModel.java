/*
 * Runs two network requests for CloudFragment and publishes each result in its own LiveData.
 * CloudPlatformData fetches a list of cloud platforms by ID; getCloudDetail fetches one platform's
 * detail, including its URL. Both methods check in order: view attached, network available,
 * nothing in flight. The two requests share one isLoading flag, so they cannot overlap. Replies
 * arrive through CloudCallback instances whose codes tell the two requests apart. They re-enter
 * through static on* methods that forward to private handlers.
 */
package com.quavetro.platform.ui.viewmodel.game;

import androidx.lifecycle.MutableLiveData;

import com.quavetro.platform.R;
import com.quavetro.platform.http.ApiManager;
import com.quavetro.platform.http.RxScheduler;
import com.quavetro.platform.http.base.DataBean;
import com.quavetro.platform.ui.base.BaseViewModel;
import com.quavetro.platform.ui.model.CloudPlatformDetail;
import com.quavetro.platform.ui.view.game.fragment.CloudFragment;
import com.quavetro.platform.util.AppUtil;
import com.quavetro.platform.util.HttpExUtil;
import com.quavetro.platform.util.ToastUtil;

import java.util.ArrayList;
import java.util.List;
import com.quavetro.platform.ui.model.CloudPlatformData;

public class CloudViewModel extends BaseViewModel<CloudFragment> {

    /**
     * Shared by both requests: while either is pending, a call to the other is dropped too.
     */
    private boolean isLoading = false;

    /**
     * Set to an empty list on an unsuccessful reply, so observers can clear their display rather
     * than keep stale data.
     */
    private final MutableLiveData<List<CloudPlatformData>> cloudLiveData = new MutableLiveData<>();

    public MutableLiveData<List<CloudPlatformData>> getCloudLiveData() {
        return cloudLiveData;
    }

    /**
     * Unlike the list, this keeps its previous value when a detail request fails.
     */
    private final MutableLiveData<CloudPlatformDetail> cloudUrlLiveData = new MutableLiveData<>();

    public MutableLiveData<CloudPlatformDetail> getCloudUrlLiveData() {
        return cloudUrlLiveData;
    }

    /**
     * 根据ID查询云平台信息
     */
    public void CloudPlatformData(int platformId) {
        if (!isViewAttached()) {
            //视图未绑定，取消执行
            return;
        }
        // The network check comes before the in-flight check, so an offline call shows the toast
        // even while another request is pending.
        if(!AppUtil.verifyNetwork()){
            ToastUtil.showShort(mView.requireContext(), R.string.app_network);
            return;
        }
        if (isLoading) {
            //请求中
            return;
        }

        isLoading = true;
        mView.showLoading();
        // Codes 2 and 3 distinguish these consumers from getCloudDetail's 0 and 1 within the
        // shared CloudCallback type; the first consumer gets the data, the second the error.
        ApiManager.getApiService().getCloudPlatformData(platformId)
                .compose(RxScheduler.main_flowable())// 线程调度
                .as(RxScheduler.bindLifecycleDestroy(mView.getLifecycle()))
                .subscribe(new CloudCallback(this,2), new CloudCallback(this,3));
    }

    public static void onCloudPlatformResult(CloudViewModel model, DataBean rsp) {
        try {
            model.handleCloudPlatformResult(rsp);
        } catch (Throwable throwable) {
            // Rethrows the handler's throwable unwrapped; the handler declares Exception but this
            // method declares nothing.
            throw sneakyThrow(throwable);
        }
    }

    public static void onCloudPlatformError(CloudViewModel model, Throwable throwable) {
        try {
            model.handleCloudPlatformError(throwable);
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    private void handleCloudPlatformError(Throwable throwable) throws Exception {
        isLoading = false;
        mView.hideLoading();

        mView.onError(throwable, "getCloudPlatformData");

    }

    private void handleCloudPlatformResult(DataBean rsp) throws Exception {
        isLoading = false;
        mView.hideLoading();

        // requireContext throws if the fragment has detached by the time the reply arrives.
        if (!HttpExUtil.successful(mView.requireContext(), rsp)) {
            cloudLiveData.setValue(new ArrayList<>());
            return;
        }
        // Raw cast; element types are checked only when observers read the items as
        // CloudPlatformData.
        cloudLiveData.setValue((List) rsp.getData());
    }

    /**
     * 请求云平台获取URL（传入平台ID）
     */
    public void getCloudDetail(int id) {
        if (!isViewAttached()) {
            //视图未绑定，取消执行
            return;
        }
        if(!AppUtil.verifyNetwork()){
            ToastUtil.showShort(mView.requireContext(), R.string.app_network);
            return;
        }
        if (isLoading) {
            //请求中
            return;
        }

        isLoading = true;
        mView.showLoading();
        // Codes 0 and 1 route the reply to the detail result and detail error paths.
        ApiManager.getApiService().getCloudDetail(id)
                .compose(RxScheduler.main_flowable())// 线程调度
                .as(RxScheduler.bindLifecycleDestroy(mView.getLifecycle()))
                .subscribe(new CloudCallback(this,0), new CloudCallback(this,1));
    }

    public static void onCloudDetailError(CloudViewModel model, Throwable throwable) {
        try {
            model.handleCloudDetailError(throwable);
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    public static void onCloudDetailResult(CloudViewModel model, DataBean rsp) {
        try {
            model.handleCloudDetailResult(rsp);
        } catch (Throwable throwable) {
            // Same unwrapped rethrow as the other static entry points.
            throw sneakyThrow(throwable);
        }
    }

    private void handleCloudDetailError(Throwable throwable) throws Exception {
        isLoading = false;
        mView.hideLoading();

        mView.onError(throwable, "getCloudDetail");
    }

    private void handleCloudDetailResult(DataBean rsp) throws Exception {
        isLoading = false;
        mView.hideLoading();

        // On failure the existing detail stays unchanged.
        if (!HttpExUtil.successful(mView.requireContext(), rsp)) {
            return;
        }
        cloudUrlLiveData.setValue((CloudPlatformDetail) rsp.getData());
    }

    /**
     * 不经包装地抛出受检异常
     */
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // Unchecked cast to an erased T, so the throwable leaves as-is; the return type only lets
        // callers write throw.
        throw (T) thrown;
    }

}
