package com.quavetro.platform.ui.viewmodel;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.quavetro.platform.R;
import com.quavetro.platform.db.database.DBConfigHelper;
import com.quavetro.platform.db.database.MacroDatabase;
import com.quavetro.platform.db.entity.MapperInfo;
import com.quavetro.platform.http.ApiManager;
import com.quavetro.platform.http.RxScheduler;
import com.quavetro.platform.http.SwitchFunction;
import com.quavetro.platform.http.base.DataBean;
import com.quavetro.platform.js.JsConfigModel;
import com.quavetro.platform.js.WebMapperInfo;
import com.quavetro.platform.landscape.macro.DispatchConsumer;
import com.quavetro.platform.ui.base.BaseViewModel;
import com.quavetro.platform.ui.view.fragment.CommunityFragment;
import com.quavetro.platform.util.AppUtil;
import com.quavetro.platform.util.HttpExUtil;
import com.quavetro.platform.util.LogUtils;
import com.quavetro.platform.util.ToastUtil;

import io.reactivex.CompletableObserver;
import io.reactivex.Flowable;
import io.reactivex.disposables.Disposable;

/**
 * Describe:社区 viewModel
 * Stores a mapping config the community page offers for download. exceptionLiveData: 1 stored,
 * -1 download or database failure, -2 the project already holds 50 configs.
 */
public class CommunityViewModel extends BaseViewModel<CommunityFragment> {
    public final String TAG = "CommunityViewModel";

    private final MutableLiveData<Integer> exceptionLiveData = new MutableLiveData<>();

    public LiveData<Integer> getExceptionLiveData() {
        return exceptionLiveData;
    }

    /**
     * Counts the stored configs of the project first; the download runs only below the limit.
     */
    public void nativeConfig(int type, String project, int configId, JsConfigModel jsModel) {
        if (!isViewAttached()) return;
        if (!AppUtil.verifyNetwork()) {
            ToastUtil.showShort(mView.requireContext(), R.string.app_network);
            return;
        }
        LogUtils.getInstance().i(TAG, "nativeConfig type = " + type + " configId = " + configId);
        mView.showLoading();
        Flowable<DataBean<WebMapperInfo>> download = ApiManager.getApiService().webDownload(configId);
        Flowable<DataBean<WebMapperInfo>> flowable = MacroDatabase.getInstance(mView.requireContext())
                .mapperInfoDao()
                .getMapperCount(project)
                .toFlowable()
                .flatMap(new SwitchFunction(1, this, download));
        flowable.compose(RxScheduler.main_flowable())
                .as(RxScheduler.bindLifecycleDestroy(mView.getLifecycle()))
                .subscribe(new CallbackDispatcher(1, this, jsModel), new DispatchConsumer(this, 5));
    }

    /**
     * Runs on the database thread. At 50 or more configs -2 is posted and nothing is downloaded.
     */
    private Flowable countChecked(Flowable download, Integer count) {
        AppUtil.setMapperMaxLength(count);
        if (count >= 50) {
            exceptionLiveData.postValue(-2);
            mView.requireActivity().runOnUiThread(mView::hideLoading);
            return Flowable.empty();
        }
        return download;
    }

    private void nativeConfigSuccess(JsConfigModel jsModel, DataBean dataBean) {
        mView.hideLoading();
        if (!HttpExUtil.successful(mView.requireContext(), dataBean) || dataBean.getData() == null) {
            exceptionLiveData.setValue(-1);
            return;
        }
        MapperInfo mapperInfo = DBConfigHelper.transformWeb((WebMapperInfo) dataBean.getData());
        // Stored as a new row of this phone, not under the id the server gave it.
        mapperInfo.setId(0);
        mapperInfo.setCreateTime(System.currentTimeMillis());
        MacroDatabase.getInstance(mView.requireContext())
                .mapperInfoDao()
                .addMapperConfig(mapperInfo)
                .compose(RxScheduler.main_completable())
                .as(RxScheduler.bindLifecycleDestroy(mView.getLifecycle()))
                .subscribe(new CompletableObserver() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onComplete() {
                        LogUtils.getInstance().i(TAG, "nativeConfig stored postId = " + jsModel.getPostId());
                        AppUtil.setMapperMaxLength(AppUtil.getMapperMaxLength() + 1);
                        exceptionLiveData.setValue(1);
                    }

                    @Override
                    public void onError(Throwable e) {
                        exceptionLiveData.setValue(-1);
                    }
                });
    }

    private void nativeConfigError(Throwable throwable) {
        mView.hideLoading();
        exceptionLiveData.setValue(-1);
        mView.onError(throwable, "nativeConfig");
    }

    /**
     * These static forwarders give the callback classes access to the private handlers.
     */
    public static Flowable flatMapCount(CommunityViewModel viewModel, Flowable download, Integer count) {
        return viewModel.countChecked(download, count);
    }

    public static void onNativeConfigSuccess(CommunityViewModel viewModel, JsConfigModel jsModel, DataBean dataBean) {
        viewModel.nativeConfigSuccess(jsModel, dataBean);
    }

    public static void onNativeConfigError(CommunityViewModel viewModel, Throwable throwable) {
        viewModel.nativeConfigError(throwable);
    }
}
