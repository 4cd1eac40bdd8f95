/*
 * Manages mapper configurations for the current equipment and the permissions the mapper screen
 * needs, reporting every outcome to the fragment through LiveData. Local work (list, count, add,
 * update, delete, mode refresh) runs as Room-backed Rx calls on the IO thread and is observed on
 * the main thread. Server work (upload a config, fetch recommended settings) goes through
 * ApiManager. PermissionX requests go out with callbacks that carry a type number. ResultConsumer
 * and PermissionCallback use that number to call the static entry points, which forward to the
 * private handlers. Most results are small integer codes on resultLiveData or permissionLiveData.
 * Several writes then call mapperConfigCount to refresh the stored count.
 */
package com.quavetro.platform.ui.viewmodel.mapper;

import android.content.pm.ApplicationInfo;
import android.graphics.Color;
import android.os.Build;
import android.text.TextUtils;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.google.gson.Gson;
import com.quavetro.platform.GMacroApplication;
import com.quavetro.platform.R;
import com.quavetro.platform.db.database.DBConfigHelper;
import com.quavetro.platform.db.database.MacroDatabase;
import com.quavetro.platform.db.entity.MapperInfo;
import com.quavetro.platform.http.ApiManager;
import com.quavetro.platform.http.RxScheduler;
import com.quavetro.platform.http.base.DataBean;
import com.quavetro.platform.js.CommonUtils;
import com.quavetro.platform.landscape.viewmodel.CallbackDispatcher;
import com.quavetro.platform.mapper.model.AppInfo;
import com.quavetro.platform.mapper.model.MapperConfig;
import com.quavetro.platform.service.KeyBoardService;
import com.quavetro.platform.ui.base.BaseFragment;
import com.quavetro.platform.ui.base.BaseViewModel;
import com.quavetro.platform.ui.model.EquipmentDetail;
import com.quavetro.platform.util.AnalyticsManager;
import com.quavetro.platform.util.AppUtil;
import com.quavetro.platform.util.Constants;
import com.quavetro.platform.util.HttpExUtil;
import com.quavetro.platform.util.ToastUtil;
import com.permissionx.guolindev.request.PermissionBuilder;

import com.permissionx.guolindev.PermissionX;

import io.reactivex.CompletableObserver;
import io.reactivex.Single;
import io.reactivex.SingleObserver;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.RequestBody;
import com.quavetro.platform.ui.model.RecommendSetting;

public class NativeMapperViewModel extends BaseViewModel<BaseFragment> {
    /**
     * Filled only by transformDBList, which always posts a non-null list, empty when the query
     * fails or returns no rows.
     */
    private final MutableLiveData<List<MapperConfig>> configLiveData = new MutableLiveData<>();
    /**
     * Outcome codes: 1 update done (plain mode), 2 update failed, 3 deleted, 4 delete failed, 5
     * upload accepted, 7 added, 10 mode refreshed, 11 refresh failed.
     */
    private final MutableLiveData<Integer> resultLiveData = new MutableLiveData<>();
    private final MutableLiveData<List<RecommendSetting>> recommendSettingLiveData = new MutableLiveData<>();
    private final MutableLiveData<MapperConfig> updateConfigLiveData = new MutableLiveData<>();
    private final MutableLiveData<List<AppInfo>> appInfoLiveData = new MutableLiveData<>();
    /**
     * Shared guard for mapperInfoList and recommendConfig: while it is true, either call returns
     * at once, so one running request also blocks the other. recommendConfig clears it in its
     * success and error handlers; mapperInfoList clears it in onSubscribe, which runs as the query
     * is subscribed, before rows arrive.
     */
    private boolean isLoading = false;
    /**
     * Codes: 1/2 overlay permission granted/denied, 3/4 app query permission granted/denied, 10 an
     * app-list request granted, or on denial that request's own code (11, 12 or 13).
     */
    private final MutableLiveData<Integer> permissionLiveData = new MutableLiveData<>();

    // Entry points used by ResultConsumer, PermissionCallback and CallbackDispatcher
    public static void onAppListPermissionResult(NativeMapperViewModel model, int code, boolean granted, List grantedList, List deniedList) {
        model.handleAppListPermissionResult(code, granted, grantedList, deniedList);
    }

    public static void onMapperConfigError(NativeMapperViewModel model, Throwable throwable) throws Exception {
        model.mapperConfigError(throwable);
    }

    public static void showPermissionRationale(NativeMapperViewModel model, com.permissionx.guolindev.request.ExplainScope builder, List list) {
        model.showPermissionRationaleDialog(builder, list);
    }

    public static void showAppPermissionRationale(NativeMapperViewModel model, com.permissionx.guolindev.request.ExplainScope builder, List list) {
        model.showAppPermissionRationaleDialog(builder, list);
    }

    public static void showAppListPermissionRationale(NativeMapperViewModel model, com.permissionx.guolindev.request.ExplainScope builder, List list) {
        model.showAppListPermissionRationaleDialog(builder, list);
    }

    public static void onRecommendConfigSuccess(NativeMapperViewModel model, DataBean dataBean) throws Exception {
        model.recommendConfigSuccess(dataBean);
    }

    public static void onRecommendConfigError(NativeMapperViewModel model, Throwable throwable) throws Exception {
        model.recommendConfigError(throwable);
    }

    public static void onMapperConfigSuccess(NativeMapperViewModel model, DataBean dataBean) throws Exception {
        model.mapperConfigSuccess(dataBean);
    }

    public static void onAppPermissionResult(NativeMapperViewModel model, boolean granted, List grantedList, List deniedList) {
        model.handleAppPermissionResult(granted, grantedList, deniedList);
    }

    public static void onPermissionResult(NativeMapperViewModel model, boolean granted, List grantedList, List deniedList) {
        model.handlePermissionResult(granted, grantedList, deniedList);
    }

    /**
     * Loading is closed before the response check, so the dialog closes whether or not the server
     * accepted the upload; code 5 is set only when HttpExUtil.successful passes.
     */
    private void mapperConfigSuccess(DataBean dataBean) throws Exception {
        mView.closeLoading();
        if (!HttpExUtil.successful(mView.requireContext(), dataBean)) return;
        resultLiveData.setValue(5);
    }

    private void mapperConfigError(Throwable throwable) throws Exception {
        mView.closeLoading();
        mView.onError(throwable, "mapperConfiguration");
        ToastUtil.showShort(mView.requireContext(), mView.getString(R.string.config_error));
    }

    private void recommendConfigSuccess(DataBean dataBean) throws Exception {
        // Cleared before the response check so a rejected response does not leave recommendConfig
        // locked out.
        isLoading = false;
        mView.hideLoading();
        if (!HttpExUtil.successful(mView.requireContext(), dataBean)) return;
        // The payload is cast unchecked to a list; the observer receives whatever list the
        // response carried.
        recommendSettingLiveData.setValue((List) dataBean.getData());
    }

    private void recommendConfigError(Throwable throwable) throws Exception {
        // The error path also releases the guard, so a failed request can be retried.
        isLoading = false;
        mView.hideLoading();
        mView.onError(throwable, "macroConfiguration");
    }

    private void showAppListPermissionRationaleDialog(com.permissionx.guolindev.request.ExplainScope builder, List<String> list) {
        // All three rationale dialogs use the same title, confirm and cancel strings; only the
        // permission list differs.
        builder.showRequestReasonDialog(list, mView.getString(R.string.permission_special), mView.getString(R.string.permission_confirm), mView.getString(R.string.permission_cancel));
    }

    /**
     * Grant always posts 10, whichever request it was; denial posts the caller's code instead. For
     * example, a denied getAppListPermission posts 11 and a denied getXiaomiPermission posts 12.
     * postValue is used, so the result may arrive from any thread.
     */
    private void handleAppListPermissionResult(int code, boolean granted, List<String> grantedList, List<String> deniedList) {
        if (granted) {
            permissionLiveData.postValue(10);
        } else {
            permissionLiveData.postValue(code);
        }
    }

    private void showAppPermissionRationaleDialog(com.permissionx.guolindev.request.ExplainScope builder, List<String> list) {
        builder.showRequestReasonDialog(list, mView.getString(R.string.permission_special), mView.getString(R.string.permission_confirm), mView.getString(R.string.permission_cancel));
    }

    /**
     * Result of openAppPermission: 3 when granted, 4 when denied.
     */
    private void handleAppPermissionResult(boolean granted, List<String> grantedList, List<String> deniedList) {
        if (granted) {
            permissionLiveData.postValue(3);
        } else {
            permissionLiveData.postValue(4);
        }
    }

    private void showPermissionRationaleDialog(com.permissionx.guolindev.request.ExplainScope builder, List<String> list) {
        builder.showRequestReasonDialog(list, mView.getString(R.string.permission_special), mView.getString(R.string.permission_confirm), mView.getString(R.string.permission_cancel));
    }

    /**
     * Result of windowAlertPermission: 1 when granted, 2 when denied.
     */
    private void handlePermissionResult(boolean granted, List<String> grantedList, List<String> deniedList) {
        if (granted) {
            permissionLiveData.postValue(1);
        } else {
            permissionLiveData.postValue(2);
        }
    }

    /**
     * Shared by the three app-list requests. Rationale goes to PermissionCallback type 4, which
     * falls into that class's default branch and shows the app-list dialog. The result goes to a
     * CallbackDispatcher that is given the request code.
     */
    private void requestAppListPermissions(List<String> list, int code) {
        PermissionBuilder builder = PermissionX.init(mView).permissions(list);
        builder.setDialogTintColor(Color.parseColor("#000000"), Color.parseColor("#FFFFFF"));
        builder.onExplainRequestReason(new PermissionCallback(this, 4));
        builder.request(new CallbackDispatcher(code, 9, this));
    }

    private void requestAppPermissions(List<String> list) {
        PermissionBuilder builder = PermissionX.init(mView).permissions(list);
        builder.setDialogTintColor(Color.parseColor("#000000"), Color.parseColor("#FFFFFF"));
        // Type 0 routes the rationale to showAppPermissionRationale; type 1 routes the result to
        // onAppPermissionResult, which posts 3 or 4.
        builder.onExplainRequestReason(new PermissionCallback(this, 0));
        builder.request(new PermissionCallback(this, 1));
    }

    private void requestPermissions(List<String> list) {
        PermissionBuilder builder = PermissionX.init(mView).permissions(list);
        builder.setDialogTintColor(Color.parseColor("#000000"), Color.parseColor("#FFFFFF"));
        // Type 2 routes the rationale to showPermissionRationale; type 3 reaches
        // PermissionCallback's default result branch, which ends in handlePermissionResult and
        // posts 1 or 2.
        builder.onExplainRequestReason(new PermissionCallback(this, 2));
        builder.request(new PermissionCallback(this, 3));
    }

    /**
     * Null-tolerant conversion: a null or empty input and null rows are skipped, so rows [a, null,
     * b] produce two configs. The list is posted even when empty, so observers always get an
     * update.
     */
    private void transformDBList(List<MapperInfo> dbList) {
        ArrayList<MapperConfig> mapperConfigs = new ArrayList<>();
        if (dbList != null && !dbList.isEmpty()) {
            for (MapperInfo data : dbList) {
                if (data == null) {
                    continue;
                }
                mapperConfigs.add(DBConfigHelper.transformDB(data));
            }
        }
        configLiveData.postValue(mapperConfigs);
    }

    /**
     * Does nothing when config is null or no equipment is selected. Otherwise it writes the
     * equipment's project, specification and name into the caller's config before conversion, so
     * the object passed in is changed too.
     */
    public void addMapperConfig(final MapperConfig config) {
        if (config == null) return;
        EquipmentDetail currentEquipment = GMacroApplication.getInstance().getCurrentEquipment();
        if (currentEquipment == null) return;
        config.setProject(currentEquipment.getProject());
        config.setSpecification(currentEquipment.getSpecification());
        config.setProductName(currentEquipment.getName());
        MapperInfo dbInfo = DBConfigHelper.transformDB(config);
        dbInfo.setCreateTime(System.currentTimeMillis());
        // The row is inserted with id 0, whatever id the config carried.
        dbInfo.setId(0);
        MacroDatabase.getInstance(mView.requireContext()).mapperInfoDao().addMapperConfig(dbInfo).compose(RxScheduler.main_completable()).subscribe(new CompletableObserver() {
            @Override
            public void onComplete() {
                // Analytics are logged only for named configs. The count is then refreshed, and 7
                // is posted last.
                if (!TextUtils.isEmpty(config.getName())) {
                    AnalyticsManager.getInstance().logMacroDown(1, 0, config.getName());
                }
                mapperConfigCount();
                resultLiveData.setValue(7);
            }

            @Override
            public void onError(Throwable e) {
                System.out.println();
            }

            @Override
            public void onSubscribe(Disposable disposable) {
                // Loading closes on subscription, not on completion.
                mView.closeLoading();
            }
        });
    }

    /**
     * Every non-null package becomes an unchecked AppInfo. An empty package list posts an empty
     * result at once. The list is posted with postValue, so this can run off the main thread.
     */
    public void canBindGameList() {
        List<ApplicationInfo> packageList = AppUtil.getNoSystemPackage();
        final ArrayList<AppInfo> appInfoList = new ArrayList<>();
        if (packageList.isEmpty()) {
            appInfoLiveData.postValue(appInfoList);
            return;
        }
        for (ApplicationInfo applicationInfo : packageList) {
            if (applicationInfo == null) continue;
            AppInfo data = new AppInfo();
            data.setInfo(applicationInfo);
            data.setCheck(false);
            appInfoList.add(data);
        }
        appInfoLiveData.postValue(appInfoList);
    }

    public LiveData<List<MapperConfig>> configListLiveData() {
        return configLiveData;
    }

    /**
     * The delete uses the entity converted from the config. Success posts 3 and refreshes the
     * count; failure posts 4.
     */
    public void deleteConfig(MapperConfig mapperConfig) {
        if (mapperConfig == null) return;
        MapperInfo dbInfo = DBConfigHelper.transformDB(mapperConfig);
        Single single = MacroDatabase.getInstance(mView.requireContext()).mapperInfoDao().deleteMapper(dbInfo).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
        CommonUtils.bindLifecycleScheduler(mView, single).subscribe(new SingleObserver<Integer>() {
            @Override
            public void onError(Throwable e) {
                System.out.println();
                resultLiveData.setValue(4);
            }

            @Override
            public void onSubscribe(Disposable disposable) {
                System.out.println();
            }

            @Override
            public void onSuccess(Integer successNum) {
                resultLiveData.setValue(3);
                mapperConfigCount();
            }
        });
    }

    public LiveData<List<AppInfo>> getAppInfoData() {
        return appInfoLiveData;
    }

    /**
     * Below Android R the list stays empty and only QUERY_ALL_PACKAGES is ever added; a denial
     * reports code 11.
     */
    public void getAppListPermission() {
        ArrayList<String> permissions = new ArrayList<>();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            permissions.add("android.permission.QUERY_ALL_PACKAGES");
        }
        requestAppListPermissions(permissions, 11);
    }

    /**
     * Requests the one permission held in the Constants field; a denial reports code 13, kept
     * apart from 11 and 12.
     */
    public void getHuaweiPermission() {
        ArrayList<String> permissions = new ArrayList<>();
        permissions.add(Constants.huawei);
        requestAppListPermissions(permissions, 13);
    }

    public LiveData<MapperConfig> getMapperConfig() {
        return updateConfigLiveData;
    }

    public LiveData<Integer> getPermission() {
        return permissionLiveData;
    }

    public LiveData<List<RecommendSetting>> getRecommendSettingLiveData() {
        return recommendSettingLiveData;
    }

    public LiveData<Integer> getResultCode() {
        return resultLiveData;
    }

    /**
     * Same pattern as getHuaweiPermission with another Constants permission; a denial reports code
     * 12.
     */
    public void getXiaomiPermission() {
        ArrayList<String> permissions = new ArrayList<>();
        permissions.add(Constants.xiaomi);
        requestAppListPermissions(permissions, 12);
    }

    /**
     * Counts the stored configs for the current equipment's project and saves the number through
     * AppUtil.setMapperMaxLength. It does nothing if the view is detached or no equipment is
     * selected.
     */
    public void mapperConfigCount() {
        if (!this.isViewAttached()) {
            return;
        }
        EquipmentDetail equipmentDetail = GMacroApplication.getInstance().getCurrentEquipment();
        if (equipmentDetail == null) return;
        mView.openLoading();
        Single single = MacroDatabase.getInstance(mView.requireContext()).mapperInfoDao().getMapperCount(equipmentDetail.getProject()).subscribeOn(io.reactivex.schedulers.Schedulers.io()).observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread());
        CommonUtils.bindLifecycleScheduler(mView, single).subscribe(new SingleObserver<Integer>() {
            @Override
            public void onError(Throwable e) {
                System.out.println();
            }

            @Override
            public void onSubscribe(Disposable disposable) {
                // The loading opened above is closed as soon as the query is subscribed.
                mView.closeLoading();
            }

            @Override
            public void onSuccess(Integer integer) {
                AppUtil.setMapperMaxLength(integer);
            }
        });
    }

    /**
     * Loads all configs for the current project into configLiveData. It is skipped while isLoading
     * is set, when the view is detached or when no equipment is selected.
     */
    public void mapperInfoList() {
        if (!this.isViewAttached()) {
            return;
        }

        if (isLoading) return;

        EquipmentDetail equipmentDetail = GMacroApplication.getInstance().getCurrentEquipment();
        if (equipmentDetail == null) return;
        isLoading = true;
        mView.openLoading();
        Single single = MacroDatabase.getInstance(mView.requireContext()).mapperInfoDao().getAllConfig(equipmentDetail.getProject()).subscribeOn(io.reactivex.schedulers.Schedulers.io()).observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread());
        CommonUtils.bindLifecycleScheduler(mView, single).subscribe(new SingleObserver<List<MapperInfo>>() {
            @Override
            public void onError(Throwable e) {
                System.out.println();
                // A failed query still posts an empty list through transformDBList, so the list
                // observer is not left waiting.
                transformDBList(null);
            }

            @Override
            public void onSubscribe(Disposable disposable) {
                isLoading = false;
                mView.closeLoading();
            }

            @Override
            public void onSuccess(List<MapperInfo> dbList) {
                transformDBList(dbList);
            }
        });
    }

    /**
     * Uploads one config to the server; without a network it shows a toast and sends nothing. The
     * config's mode is set to 0 before conversion, which changes the caller's object.
     */
    public void mapper_default(MapperConfig config) {
        if (!this.isViewAttached()) {
            return;
        }
        if (!AppUtil.verifyNetwork()) {
            ToastUtil.showShort(this.mView.requireContext(), R.string.app_network);
            return;
        }
        this.mView.openLoading(this.mView.getString(R.string.setting_up_config));
        config.setMode(0);
        MapperInfo mapperInfo = DBConfigHelper.transformDB(config);
        HashMap<String, Object> mapperInfoMap = new HashMap<>();
        mapperInfoMap.put("name", config.getName());
        // content holds the entity as a JSON string, so after the second serialization the server
        // receives it as an escaped string field, not a nested object.
        mapperInfoMap.put("content", new Gson().toJson(mapperInfo));
        mapperInfoMap.put("produceProject", config.getProject());
        mapperInfoMap.put("produceSpec", config.getSpecification());
        mapperInfoMap.put("produceName", config.getProductName());
        String jsonStr = new Gson().toJson(mapperInfoMap);
        RequestBody requestBody = RequestBody.create(jsonStr, MediaType.parse("application/json;charset=utf-8"));
        // Requests end when the view's lifecycle is destroyed. ResultConsumer type 0 handles
        // success (code 5) and type 1 handles errors.
        ApiManager.getApiService().mapperConfiguration(requestBody).compose(RxScheduler.main_flowable()).as(RxScheduler.bindLifecycleDestroy(mView.getLifecycle())).
                subscribe(new ResultConsumer(this, 0), new ResultConsumer(this, 1));
    }

    /**
     * Asks for the same permission as getAppListPermission, but results arrive through
     * PermissionCallback as codes 3 and 4, not 10 or 11.
     */
    public void openAppPermission() {
        ArrayList<String> permissions = new ArrayList<>();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            permissions.add("android.permission.QUERY_ALL_PACKAGES");
        }
        requestAppPermissions(permissions);
    }

    /**
     * Fetches recommended settings for a game. With no network it shows a toast and hides loading
     * without touching isLoading. ResultConsumer type 2 handles the list and type 3 handles
     * errors.
     */
    public void recommendConfig(String gameName) {
        if (!this.isViewAttached()) {
            return;
        }
        if (!AppUtil.verifyNetwork()) {
            ToastUtil.showShort(this.mView.requireContext(), R.string.app_network);
            mView.hideLoading();
            return;
        }
        if (isLoading) return;
        isLoading = true;
        ApiManager.getApiService().recommendSetting(0, gameName).compose(RxScheduler.main_flowable()).as(RxScheduler.bindLifecycleDestroy(this.mView.getLifecycle())).
                subscribe(new ResultConsumer(this, 2), new ResultConsumer(this, 3));
    }

    /**
     * Updates the mode in the database for this config id within the current project. Success
     * posts 10 and, if the keyboard service is running, passes the config to it; failure posts 11.
     */
    public void refreshMapper(MapperConfig config) {
        if (config == null) return;
        EquipmentDetail equipmentDetail = GMacroApplication.instance.getCurrentEquipment();
        if (equipmentDetail == null) return;
        Single single = MacroDatabase.getInstance(mView.requireContext()).mapperInfoDao().updateMapperMode(config.getId(), equipmentDetail.getProject()).subscribeOn(io.reactivex.schedulers.Schedulers.io()).observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread());
        CommonUtils.bindLifecycleScheduler(mView, single).subscribe(new SingleObserver<Integer>() {
            @Override
            public void onError(Throwable e) {
                resultLiveData.setValue(11);
            }

            @Override
            public void onSubscribe(Disposable disposable) {
                System.out.println();
            }

            @Override
            public void onSuccess(Integer integer) {
                resultLiveData.setValue(10);
                KeyBoardService keyBoardService = GMacroApplication.instance.getKeyBoardService();
                if (keyBoardService != null) {
                    keyBoardService.setMapperConfig(config);
                }
            }
        });
    }

    /**
     * Stamps createTime with the current time on the caller's config and stores it. After success,
     * updateMode picks the next step: 1 publishes the config, 2 calls refreshMapper (so
     * updateConfig(c, 2) ends with code 10 or 11), and any other value logs the bound game when
     * named and posts 1. Failure posts 2.
     */
    public void updateConfig(final MapperConfig config, final int updateMode) {
        if (config == null) return;
        config.setCreateTime(System.currentTimeMillis());
        MapperInfo dbInfo = DBConfigHelper.transformDB(config);
        Single single = MacroDatabase.getInstance(mView.requireContext()).mapperInfoDao().updateMapper(dbInfo).subscribeOn(io.reactivex.schedulers.Schedulers.io()).observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread());
        CommonUtils.bindLifecycleScheduler(mView, single).subscribe(new SingleObserver<Integer>() {
            @Override
            public void onError(Throwable e) {
                System.out.println();
                resultLiveData.setValue(2);
            }

            @Override
            public void onSubscribe(Disposable disposable) {
            }

            @Override
            public void onSuccess(Integer successNum) {
                if (1 == updateMode) {
                    updateConfigLiveData.setValue(config);
                } else if (2 == updateMode) {
                    refreshMapper(config);
                } else {
                    if (!TextUtils.isEmpty(config.getGameName())) {
                        AnalyticsManager.getInstance().logBindApp(config.getGameName(), config.getName());
                    }
                    resultLiveData.setValue(1);
                }
            }
        });
    }

    /**
     * Requests the overlay-window permission; the result comes back as code 1 or 2.
     */
    public void windowAlertPermission() {
        ArrayList<String> permissions = new ArrayList<>();
        permissions.add("android.permission.SYSTEM_ALERT_WINDOW");
        requestPermissions(permissions);
    }
}
