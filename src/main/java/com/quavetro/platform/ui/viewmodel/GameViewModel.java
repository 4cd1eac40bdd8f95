/*
 * Loads the game screen's data as one chain (community news banner, then game list, then hosts,
 * then cloud platforms) and publishes each result to its own LiveData for GameFragment to observe.
 * Separate calls fetch a single cloud or host detail, and a PermissionX request for the
 * overlay-window permission reports its outcome as a number. A shared isLoading flag and the
 * fragment's loading indicator are set when initGameList or a detail call starts. They are
 * released only in the detail callbacks or in the cloud-platform callbacks that end the chain.
 * Every subscription is bound to the fragment lifecycle's destroy event.
 */
package com.quavetro.platform.ui.viewmodel;

import android.Manifest;
import android.graphics.Color;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.quavetro.platform.R;
import com.quavetro.platform.http.ApiManager;
import com.quavetro.platform.http.ApiService;
import com.quavetro.platform.http.RxScheduler;
import com.quavetro.platform.http.base.DataBean;
import com.quavetro.platform.ui.base.BaseViewModel;
import com.quavetro.platform.ui.model.CloudPlatformDetail;
import com.quavetro.platform.ui.model.HostDetail;
import com.quavetro.platform.ui.view.fragment.GameFragment;
import com.quavetro.platform.util.AppUtil;
import com.quavetro.platform.util.HttpExUtil;
import com.quavetro.platform.util.ToastUtil;
import com.uber.autodispose.FlowableSubscribeProxy;

import com.permissionx.guolindev.PermissionX;

import io.reactivex.Flowable;

import java.util.ArrayList;
import java.util.List;
import com.quavetro.platform.ui.model.CommunityNews;
import com.quavetro.platform.ui.model.GameInfo;
import com.quavetro.platform.ui.model.HostData;
import com.quavetro.platform.ui.model.CloudPlatformData;

public class GameViewModel extends BaseViewModel<GameFragment> {
  /**
   * Busy flag checked by initGameList, getCloudDetail and getHostDetail. While the whole
   * initGameList chain runs it stays true, so detail requests made in that time return silently
   * without a toast.
   */
  private boolean isLoading = false;

  private final MutableLiveData<List<CommunityNews>> bannerLiveData;
  private final MutableLiveData<List<GameInfo>> gameLiveData;
  private final MutableLiveData<List<HostData>> hostLiveData;
  private final MutableLiveData<List<CloudPlatformData>> cloudLiveData;
  private final MutableLiveData<Integer> permissionLiveData;
  private final MutableLiveData<CloudPlatformDetail> cloudUrlLiveData;
  private final MutableLiveData<HostDetail> hostDetailLiveData;

  public GameViewModel() {
    bannerLiveData = new MutableLiveData<>();
    gameLiveData = new MutableLiveData<>();
    hostLiveData = new MutableLiveData<>();
    cloudLiveData = new MutableLiveData<>();
    permissionLiveData = new MutableLiveData<>();
    cloudUrlLiveData = new MutableLiveData<>();
    hostDetailLiveData = new MutableLiveData<>();
  }

  public LiveData<List<CommunityNews>> getBannerLiveData() {
    return bannerLiveData;
  }

  public LiveData<List<GameInfo>> getGameLiveData() {
    return gameLiveData;
  }

  /**
   * Unlike the banner and game getters, this and the next two getters expose the MutableLiveData
   * itself, so callers can also write to it.
   */
  public MutableLiveData<List<HostData>> getHostLiveData() {
    return hostLiveData;
  }

  public MutableLiveData<List<CloudPlatformData>> getCloudLiveData() {
    return cloudLiveData;
  }

  public MutableLiveData<HostDetail> getHostDetailLiveData() {
    return hostDetailLiveData;
  }

  public MutableLiveData<CloudPlatformDetail> getCloudUrlLiveData() {
    return cloudUrlLiveData;
  }

  public LiveData<Integer> getPermission() {
    return permissionLiveData;
  }

  /**
   * The guards run in order: a detached view returns silently, no network shows a toast, and a
   * pending load returns silently.
   */
  public void initGameList() {
    if (!isViewAttached()) {
      return;
    }
    if (!AppUtil.verifyNetwork()) {
      ToastUtil.showShort(mView.requireContext(), R.string.app_network);
      return;
    }
    if (isLoading) {
      return;
    }

    isLoading = true;
    mView.showLoading();

    // Both Flowables are created up front, but the game-list one is only subscribed inside
    // switchMap after the banner response arrives. A banner error skips the game list entirely and
    // goes to onGameListError, which still continues the chain with getHost.
    ApiService apiService = ApiManager.getApiService();
    // 1. 获取通知Flowable
    Flowable bannerFlowable = apiService.getCommunityNews(true);
    // 2. 获取游戏列表Flowable
    Flowable gameListFlowable = apiService.getGameList();

    // 先处理图片列表，再切换到游戏列表请求
    ((FlowableSubscribeProxy<DataBean>) bannerFlowable
        .switchMap(bannerBean -> onBannerData(gameListFlowable, (DataBean) bannerBean))
        .compose(RxScheduler.main_flowable())
        .as(RxScheduler.bindLifecycleDestroy(mView.getLifecycle())))
        .subscribe(this::onGameListData, this::onGameListError);

  }

  /**
   * Second step of the chain, called from both game-list callbacks. It does no attach, network or
   * isLoading check and leaves isLoading to getCloudPlatformData's callbacks.
   */
  public void getHost() {
    ApiManager.getApiService()
        .getHost()
        .compose(RxScheduler.main_flowable())
        .as(RxScheduler.bindLifecycleDestroy(mView.getLifecycle()))
        .subscribe(this::onHostData, this::onHostError);
  }

  /**
   * Uses the same guard sequence as initGameList; both callbacks clear isLoading and hide loading
   * whatever the response.
   */
  public void getCloudDetail(int host) {
    if (!isViewAttached()) {
      return;
    }
    if (!AppUtil.verifyNetwork()) {
      ToastUtil.showShort(mView.requireContext(), R.string.app_network);
      return;
    }
    if (isLoading) {
      return;
    }
    isLoading = true;
    mView.showLoading();
    ApiManager.getApiService()
        .getCloudDetail(host)
        .compose(RxScheduler.main_flowable())
        .as(RxScheduler.bindLifecycleDestroy(mView.getLifecycle()))
        .subscribe(this::onCloudDetailData, this::onCloudDetailError);
  }

  public void getHostDetail(int cloud) {
    if (!isViewAttached()) {
      return;
    }
    if (!AppUtil.verifyNetwork()) {
      ToastUtil.showShort(mView.requireContext(), R.string.app_network);
      return;
    }
    if (isLoading) {
      return;
    }
    isLoading = true;
    mView.showLoading();
    ApiManager.getApiService()
        .getHostDetail(cloud)
        .compose(RxScheduler.main_flowable())
        .as(RxScheduler.bindLifecycleDestroy(mView.getLifecycle()))
        .subscribe(this::onHostDetailData, this::onHostDetailError);
  }

  public void windowAlertPermission() {
    List<String> list = new ArrayList<>();
    list.add(Manifest.permission.SYSTEM_ALERT_WINDOW);
    requestPermissions(list);
  }

  private void requestPermissions(List<String> permissions) {
    // PermissionX is initialised with the fragment, so this needs mView to be attached. The dialog
    // is tinted with black and white.
    com.permissionx.guolindev.request.PermissionBuilder builder = PermissionX.init(mView).permissions(permissions);
    int blackColor = Color.parseColor("#000000");
    int whiteColor = Color.parseColor("#FFFFFF");
    builder.setDialogTintColor(blackColor, whiteColor);
    // PermissionX calls onPermissionsRationale when it needs to explain a denial; request delivers
    // the final outcome to onPermissionsResult.
    builder.onExplainRequestReason(this::onPermissionsRationale);
    builder.request(this::onPermissionsResult);
  }

  /**
   * 权限请求说明弹窗回调
   */
  private void onPermissionsRationale(com.permissionx.guolindev.request.ExplainScope requestCallback, List<String> deniedList) {
    requestCallback.showRequestReasonDialog(deniedList, mView.getString(R.string.permission_special), mView.getString(R.string.permission_confirm), mView.getString(R.string.permission_cancel));
  }

  /**
   * 权限请求结果回调，1 表示全部授予，2 表示未全部授予
   */
  private void onPermissionsResult(boolean allGranted, List<String> grantedList, List<String> deniedList) {
    if (allGranted) {
      // postValue queues the value for the main thread, so observers see it on a later loop pass
      // rather than inside this callback.
      permissionLiveData.postValue(1);
    } else {
      permissionLiveData.postValue(2);
    }
  }

  /**
   * Runs as the switchMap mapper, before main_flowable is composed, which is why it uses
   * postValue. It returns the game-list Flowable whether or not the banner response is accepted,
   * so a rejected banner never blocks the game list.
   */
  private Flowable onBannerData(Flowable gameListFlowable, DataBean bannerBean) throws Exception {
    if (HttpExUtil.successful(mView.requireContext(), bannerBean)) {
      bannerLiveData.postValue((List) bannerBean.getData());
    }
    return gameListFlowable;
  }

  /**
   * Static counterpart of onBannerData that takes the model explicitly; it posts banner data under
   * the same success check and returns the given Flowable unchanged.
   */
  public static Flowable flatMapData(GameViewModel viewModel, Flowable gameListFlowable, DataBean bannerBean) {
    if (HttpExUtil.successful(viewModel.mView.requireContext(), bannerBean)) {
      viewModel.bannerLiveData.postValue((List) bannerBean.getData());
    }
    return gameListFlowable;
  }

  /**
   * A rejected response replaces the list with an empty one instead of keeping the previous value,
   * and getHost is called on both paths so the chain always advances.
   */
  private void onGameListData(DataBean resultBean) throws Exception {
    if (!HttpExUtil.successful(mView.requireContext(), resultBean)) {
      gameLiveData.setValue(new ArrayList<>());
      getHost();
      return;
    }
    gameLiveData.setValue((List) resultBean.getData());
    getHost();
  }

  /**
   * getHost runs before the error is handed to the fragment, so hosts and cloud platforms still
   * load after a failed banner or game-list request.
   */
  private void onGameListError(Throwable throwable) throws Exception {
    getHost();
    // 列表 标识 mineLoading
    mView.onError(throwable, "mineLoading");
  }

  /**
   * Same pattern as onGameListData: an empty list on rejection, then getCloudPlatformData on both
   * paths.
   */
  private void onHostData(DataBean resultBean) throws Exception {
    if (!HttpExUtil.successful(mView.requireContext(), resultBean)) {
      hostLiveData.setValue(new ArrayList<>());
    } else {
      hostLiveData.setValue((List) resultBean.getData());
    }
    getCloudPlatformData();
  }

  private void onHostError(Throwable throwable) throws Exception {
    getCloudPlatformData();
    mView.onError(throwable, "getHost");
  }

  /**
   * The flag and indicator are released before the success check, so a rejected response still
   * unlocks later requests while leaving hostDetailLiveData unchanged.
   */
  private void onHostDetailData(DataBean dataBean) throws Exception {
    isLoading = false;
    mView.hideLoading();
    if (!HttpExUtil.successful(mView.requireContext(), dataBean)) {
      return;
    }
    hostDetailLiveData.setValue((HostDetail) dataBean.getData());
  }

  private void onHostDetailError(Throwable throwable) throws Exception {
    isLoading = false;
    mView.hideLoading();
    mView.onError(throwable, "getCloudDetail");
  }

  private void onCloudDetailData(DataBean dataBean) throws Exception {
    isLoading = false;
    mView.hideLoading();
    if (!HttpExUtil.successful(mView.requireContext(), dataBean)) {
      return;
    }
    cloudUrlLiveData.setValue((CloudPlatformDetail) dataBean.getData());
  }

  private void onCloudDetailError(Throwable throwable) throws Exception {
    isLoading = false;
    mView.hideLoading();
    mView.onError(throwable, "getCloudDetail");
  }

  /**
   * Last step of the initGameList chain; its callbacks are where the chain's isLoading and loading
   * indicator are released.
   */
  public void getCloudPlatformData() {
    ApiManager.getApiService()
        .getAllCloudPlatformData()
        .compose(RxScheduler.main_flowable())
        .as(RxScheduler.bindLifecycleDestroy(mView.getLifecycle()))
        .subscribe(this::onCloudPlatformData, this::onCloudPlatformError);
  }

  /**
   * A rejected response publishes an empty list, so observers always receive a value for this
   * step.
   */
  private void onCloudPlatformData(DataBean dataBean) throws Exception {
    isLoading = false;
    mView.hideLoading();
    if (!HttpExUtil.successful(mView.requireContext(), dataBean)) {
      cloudLiveData.setValue(new ArrayList<>());
      return;
    }
    cloudLiveData.setValue((List) dataBean.getData());
  }

  private void onCloudPlatformError(Throwable throwable) throws Exception {
    isLoading = false;
    mView.hideLoading();
    mView.onError(throwable, "getCloudPlatformData");
  }
}
