/*
 * Holds the screen logic for the macro configuration list of the current device. It reads, adds,
 * updates and deletes configs in the local MacroDatabase, running each query on the IO scheduler
 * and handling its result on the main thread. It also uploads images and configs to the server,
 * fetches recommended configs and asks for storage permissions. Outcomes reach the fragment only
 * through LiveData; resultLiveData carries integer codes from 1 to 7. A cover upload runs as a
 * chain: imageUpload, then imageUploadSucceeded, then macro_default with the returned URL, then
 * macroDefaultSucceeded. One isLoading flag is shared by the local list load and the
 * recommendation request.
 */
package com.quavetro.platform.ui.viewmodel.macro;

import android.Manifest;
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
import com.quavetro.platform.db.entity.MacroInfo;
import com.quavetro.platform.http.ApiManager;
import com.quavetro.platform.http.RxScheduler;
import com.quavetro.platform.http.base.DataBean;
import com.quavetro.platform.js.CommonUtils;
import com.quavetro.platform.ui.base.BaseFragment;
import com.quavetro.platform.ui.base.BaseViewModel;
import com.quavetro.platform.ui.model.EquipmentDetail;
import com.quavetro.platform.ui.model.MacroConfig;
import com.quavetro.platform.ui.model.RecommendConfig;
import com.quavetro.platform.util.AnalyticsManager;
import com.quavetro.platform.util.AppUtil;
import com.quavetro.platform.util.HttpExUtil;
import com.quavetro.platform.util.ToastUtil;

import com.permissionx.guolindev.PermissionX;

import io.reactivex.CompletableObserver;
import io.reactivex.Single;
import io.reactivex.SingleObserver;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

/**
 * Every public operation works through the attached fragment held in mView, for context, strings,
 * loading dialogs and lifecycle binding. The methods that check isViewAttached return early
 * without one.
 */
public class NativeConfigViewModel extends BaseViewModel<BaseFragment> {
    private final MutableLiveData<List<MacroConfig>> configLiveData;
    /**
     * Status codes posted here are 1 when an update is saved and 2 when it fails, 3 when a delete
     * succeeds and 4 when it fails. Code 5 means the server accepted an uploaded config, 6 that it
     * rejected it, and 7 that a config was added locally.
     */
    private final MutableLiveData<Integer> resultLiveData;
    private final MutableLiveData<MacroConfig> updateConfigLiveData;
    /**
     * Holds 1 when every requested permission was granted and 2 otherwise.
     */
    private final MutableLiveData<Integer> permissionLiveData;
    private final MutableLiveData<String> shareCodeLiveData;
    private final MutableLiveData<List<RecommendConfig>> recommendConfigLiveData;
    /**
     * Guards both macroInfoList and recommendConfig, so while one of them is pending the other
     * returns at once without making a request.
     */
    private boolean isLoading = false;

    public NativeConfigViewModel() {
        configLiveData = new MutableLiveData<>();
        resultLiveData = new MutableLiveData<>();
        recommendConfigLiveData = new MutableLiveData<>();
        updateConfigLiveData = new MutableLiveData<>();
        shareCodeLiveData = new MutableLiveData<>();
        permissionLiveData = new MutableLiveData<>();
    }

    /**
     * Static entry point that passes the raw DataBean on to the typed private overload. The upload
     * response is expected to hold a list of URL strings.
     */
    public static void imageUploadSucceeded(NativeConfigViewModel viewModel, MacroConfig macroConfig, DataBean result) throws Exception {
        viewModel.imageUploadSucceeded(macroConfig, result);
    }

    /**
     * Takes the first URL of a successful upload and forwards it as the logo to macro_default. A
     * failed status, a null body or an empty list ends the chain quietly after the loading dialog
     * has closed.
     */
    private void imageUploadSucceeded(MacroConfig macroConfig, DataBean<List<String>> result) throws Exception {
        mView.closeLoading();
        if (!HttpExUtil.successful(mView.requireContext(), result)) {
            return;
        }
        if (result == null || result.getData() == null) {
            return;
        }

        List<String> data = result.getData();
        if (data != null && !data.isEmpty()) {
            String url = data.get(0);
            macro_default(macroConfig, url);
        }
    }

    /**
     * Ends the upload chain: the dialog is closed, a generic error toast is shown and the
     * throwable goes to the view tagged "upload".
     */
    private void imageUploadFailed(Throwable throwable) throws Exception {
        mView.closeLoading();
        ToastUtil.showShort(mView.requireContext(), R.string.app_system_error);
        mView.onError(throwable, "upload");
    }

    /**
     * The loading dialog closes in every case. A response the helper rejects posts 6, and any
     * other response posts 5.
     */
    private void macroDefaultSucceeded(DataBean<?> bean) throws Exception {
        mView.closeLoading();
        if (!HttpExUtil.successful(mView.requireContext(), bean)) {
            resultLiveData.setValue(6);
            return;
        }
        resultLiveData.setValue(5);
    }

    private void macroDefaultFailed(Throwable throwable) throws Exception {
        mView.closeLoading();
        mView.onError(throwable, "macroConfiguration");
        ToastUtil.showShort(mView.requireContext(), mView.getString(R.string.config_error));
    }

    /**
     * Clears isLoading before anything else so that a later recommendConfig or macroInfoList call
     * is not blocked. This happens even when the response is rejected and nothing is posted.
     */
    private void recommendConfigSucceeded(DataBean bean) throws Exception {
        isLoading = false;
        mView.hideLoading();
        if (!HttpExUtil.successful(mView.requireContext(), bean)) {
            return;
        }

        // The data is cast through a raw List. Its elements are assumed to be RecommendConfig
        // without any check here.
        recommendConfigLiveData.setValue((List) bean.getData());
    }

    /**
     * Also clears isLoading and hides the loading view so that the shared flag is released on
     * failure.
     */
    private void recommendConfigFailed(Throwable throwable) throws Exception {
        isLoading = false;
        mView.hideLoading();

        mView.onError(throwable, "macroConfiguration");
    }

    /**
     * Shown by PermissionX when some permissions were denied, listing them together with the
     * rationale, confirm and cancel strings.
     */
    private void showPermissionRationale(com.permissionx.guolindev.request.ExplainScope chainTask, List<String> deniedList) {
        chainTask.showRequestReasonDialog(deniedList, mView.getString(R.string.permission_special), mView.getString(R.string.permission_confirm), mView.getString(R.string.permission_cancel));
    }

    /**
     * Only allGranted decides the value; the granted and denied lists are not used. postValue is
     * used so the result can be delivered from whatever thread the callback runs on.
     */
    private void onPermissionResult(boolean allGranted, List<String> grantedList, List<String> deniedList) {
        if (allGranted) {
            permissionLiveData.postValue(1);
        } else {
            permissionLiveData.postValue(2);
        }
    }

    /**
     * Posts the share code only when the response code is exactly 0. A null bean or any other code
     * closes the dialog and posts nothing.
     */
    private void shareConfigSucceeded(DataBean<String> bean) throws Exception {
        mView.closeLoading();
        if (bean == null) {
            return;
        }

        if (bean.getCode() == 0) {
            shareCodeLiveData.setValue(bean.getData());
        }
    }

    private void shareConfigFailed(Throwable throwable) throws Exception {
        mView.closeLoading();
        mView.onError(throwable, "macroConfiguration");
    }

    /**
     * Builds a PermissionX request on the fragment, sets the dialog tint colours, attaches the
     * rationale handler and then starts the request. The handler has to be attached before
     * request() for it to take part.
     */
    private void requestPermissions(List<String> permissions) {
        com.permissionx.guolindev.request.PermissionBuilder request = PermissionX.init(mView).permissions(permissions);

        // Sets the dialog tint with black for light mode and white for dark mode.
        request.setDialogTintColor(Color.parseColor("#000000"), Color.parseColor("#FFFFFF"));

        request.onExplainRequestReason((chainTask, deniedList) -> showPermissionRationale(chainTask, deniedList));
        request.request((allGranted, grantedList, deniedList) -> onPermissionResult(allGranted, grantedList, deniedList));
    }

    public LiveData<List<RecommendConfig>> getRecommendConfigLiveData() {
        return recommendConfigLiveData;
    }

    public LiveData<List<MacroConfig>> configListLiveData() {
        return configLiveData;
    }

    public LiveData<Integer> getResultCode() {
        return resultLiveData;
    }

    public LiveData<MacroConfig> getMacroConfig() {
        return updateConfigLiveData;
    }

    public LiveData<String> getShareCodeLiveData() {
        return shareCodeLiveData;
    }

    public LiveData<Integer> getPermission() {
        return permissionLiveData;
    }

    /**
     * Converts DAO rows into MacroConfig objects for the list. A null or empty result still posts
     * an empty list so the observer always hears back, and null rows are skipped.
     */
    private void transformDBList(List<MacroInfo> dbList) {
        List<MacroConfig> configList = new ArrayList<>();
        if (dbList == null || dbList.isEmpty()) {
            configLiveData.postValue(configList);
            return;
        }

        for (MacroInfo item : dbList) {
            if (item == null) {
                continue;
            }

            configList.add(DBConfigHelper.transformDB(item));
        }
        configLiveData.postValue(configList);
    }

    /**
     * Saves a copy of the config for the current device. It stamps the device's specification,
     * project and name onto the config, so the caller's object is changed as well. Nothing happens
     * when there is no config or no current device.
     */
    public void addMacroConfig(final MacroConfig config) {
        if (config == null) {
            return;
        }
        EquipmentDetail info = GMacroApplication.getInstance().getCurrentEquipment();
        if (info == null) {
            return;
        }
        config.setSpecification(info.getSpecification());
        config.setProject(info.getProject());
        config.setProductName(info.getName());

        MacroInfo db = DBConfigHelper.transformDB(config);
        // The creation time and id are set on the database record only. Whatever id the incoming
        // config carries, the record is inserted with 0.
        db.setCreateTime(System.currentTimeMillis());
        db.setId(0);
        MacroDatabase
                .getInstance(mView.requireContext())
                .macroInfoDao()
                .addMacroConfig(db)
                .compose(RxScheduler.main_completable())
                .subscribe(new CompletableObserver() {
                    @Override
                    public void onSubscribe(Disposable disposable) {
                        mView.closeLoading();
                    }

                    @Override
                    public void onComplete() {
                        if (!TextUtils.isEmpty(config.getName())) {
                            AnalyticsManager.getInstance().logMacroDown(0, 0, config.getName());
                        }

                        // Recounts the stored configs so that the cached maximum in AppUtil
                        // matches the database, then reports code 7.
                        macroConfigCount();
                        resultLiveData.setValue(7);
                    }

                    @Override
                    public void onError(Throwable e) {
                        ToastUtil.showShort(mView.requireContext(), mView.getString(R.string.config_download_fail));
                    }
                });
    }

    /**
     * Deletes the row matching the converted config and reports 3 or 4.
     */
    public void deleteConfig(final MacroConfig config) {
        if (config == null) {
            return;
        }
        MacroInfo db = DBConfigHelper.transformDB(config);
        Single<Integer> observable = MacroDatabase
                .getInstance(mView.requireContext())
                .macroInfoDao()
                .deleteMacro(db)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
        CommonUtils.bindLifecycleScheduler(mView, observable)
                .subscribe(new SingleObserver<Integer>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        System.out.println();
                    }

                    @Override
                    public void onSuccess(Integer integer) {
                        resultLiveData.setValue(3);
                        // Adjusts the cached count by one instead of querying again. For example,
                        // a cached 5 becomes 4 after a successful delete.
                        AppUtil.setMacroMaxLength(AppUtil.getMacroMaxLength() - 1);
                    }

                    @Override
                    public void onError(Throwable e) {
                        System.out.println();
                        resultLiveData.setValue(4);
                    }
                });
    }

    public void imageUpload(MacroConfig config, String path) {
        if (!isViewAttached()) {
            return;
        }

        // With no network a toast is shown and the method returns before the loading dialog opens,
        // so nothing is left to close.
        if (!AppUtil.verifyNetwork()) {
            ToastUtil.showShort(mView.requireContext(), R.string.app_network);
            return;
        }

        mView.openLoading(mView.getString(R.string.config_up_image));

        File file = new File(path);
        RequestBody body = RequestBody.create(file, MediaType.parse("image/*"));
        MultipartBody.Builder builder = new MultipartBody.Builder();
        builder.setType(MultipartBody.FORM);

        builder.addFormDataPart("file", file.getName(), body).build();


        MultipartBody multipartBody = builder.build();

        ApiManager.getApiService()
                  .oss_upload(multipartBody)
                  .compose(RxScheduler.main_flowable())
                  .as(RxScheduler.bindLifecycleDestroy(mView.getLifecycle()))
                  .subscribe(bean -> imageUploadSucceeded(config, bean),
                          this::imageUploadFailed);
    }

    /**
     * Counts the configs stored for the current device's project and writes the count to AppUtil.
     * Errors leave the old value in place.
     */
    public void macroConfigCount() {
        if (!isViewAttached()) {
            return;
        }

        EquipmentDetail info = GMacroApplication.getInstance().getCurrentEquipment();
        if (info == null) {
            return;
        }

        Single<Integer> observable = MacroDatabase
                .getInstance(mView.requireContext())
                .macroInfoDao()
                .getMacroCount(info.getProject())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
        CommonUtils.bindLifecycleScheduler(mView, observable)
                .subscribe(new SingleObserver<Integer>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onSuccess(Integer integer) {
                        AppUtil.setMacroMaxLength(integer);
                    }

                    @Override
                    public void onError(Throwable e) {
                        System.out.println();
                    }
                });
    }

    /**
     * Loads every config of the current device's project. The isLoading guard stops overlapping
     * loads, and it is set only after the attachment and device checks pass.
     */
    public void macroInfoList() {
        if (!isViewAttached()) {
            return;
        }

        if (isLoading) {
            return;
        }

        EquipmentDetail info = GMacroApplication.getInstance().getCurrentEquipment();
        if (info == null) {
            return;
        }

        // Set before the query starts. Both the success and the error callback clear it again.
        isLoading = true;
        mView.showLoading();

        Single<List<MacroInfo>> observable = MacroDatabase
                .getInstance(mView.requireContext())
                .macroInfoDao()
                .getAllConfig(info.getProject())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
        CommonUtils.bindLifecycleScheduler(mView, observable)
                .subscribe(new SingleObserver<List<MacroInfo>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onSuccess(List<MacroInfo> macroInfos) {
                        isLoading = false;
                        mView.closeLoading();
                        // The rows are converted on the main thread, and transformDBList posts the
                        // list to configLiveData.
                        transformDBList(macroInfos);
                    }

                    @Override
                    public void onError(Throwable e) {
                        isLoading = false;
                        mView.closeLoading();
                        System.out.println();
                    }
                });
    }

    /**
     * Sends the config to the server with the uploaded logo URL. The body is a flat JSON map, and
     * the field named content holds the whole config serialized as its own JSON string.
     */
    public void macro_default(MacroConfig config, String logo) {
        if (!isViewAttached()) {
            return;
        }

        if (!AppUtil.verifyNetwork()) {
            ToastUtil.showShort(mView.requireContext(), R.string.app_network);
            return;
        }

        mView.openLoading(mView.getString(R.string.config_up_config));

        HashMap<String, Object> map = new HashMap<>();
        map.put("name", config.getName());
        map.put("logo", logo);
        map.put("configMode", config.getConfigMode());

        // The config is serialized twice: first into this string, then again as a string value
        // inside the outer map. The server receives content as escaped JSON text, not as a nested
        // object.
        String content = new Gson().toJson(config);
        map.put("content", content);
        map.put("produceProject", config.getProject());
        map.put("produceSpec", config.getSpecification());
        map.put("produceName", config.getProductName());

        String json = new Gson().toJson(map);
        RequestBody requestBody = RequestBody.create(json, MediaType.parse("application/json;charset=utf-8"));
        ApiManager.getApiService()
                .macroConfiguration(requestBody)
                .compose(RxScheduler.main_flowable())
                .as(RxScheduler.bindLifecycleDestroy(mView.getLifecycle()))
                .subscribe(this::macroDefaultSucceeded,
                        this::macroDefaultFailed);
    }

    /**
     * Fetches recommended configs for the given project. Without a network it hides the loading
     * view and returns before isLoading is touched.
     */
    public void recommendConfig(String project) {
        if (!isViewAttached()) {
            return;
        }

        if (!AppUtil.verifyNetwork()) {
            ToastUtil.showShort(mView.requireContext(), R.string.app_network);
            mView.hideLoading();
            return;
        }

        // The network check runs first, so the loading view is hidden even when a load is already
        // pending.
        if (isLoading) {
            return;
        }
        isLoading = true;

        ApiManager.getApiService()
                 .recommendConfig(project)
                 .compose(RxScheduler.main_flowable())
                 .as(RxScheduler.bindLifecycleDestroy(mView.getLifecycle()))
                 .subscribe(this::recommendConfigSucceeded,
                         this::recommendConfigFailed);
    }

    /**
     * Requests a share code for the config. The body contains name, type 1, produceProject and the
     * config serialized as the content string.
     */
    public void shareConfiguration(MacroConfig config) {
        if (!isViewAttached()) {
            return;
        }

        if (!AppUtil.verifyNetwork()) {
            ToastUtil.showShort(mView.requireContext(), R.string.app_network);
            return;
        }

        mView.openLoading(mView.getString(R.string.config_share_config));

        HashMap<String, Object> map = new HashMap<>();
        map.put("name", config.getName());
        map.put("type", 1);
        map.put("produceProject", config.getProject());

        String content = new Gson().toJson(config);
        map.put("content", content);

        String json = new Gson().toJson(map);
        RequestBody requestBody = RequestBody.create(json, MediaType.parse("application/json;charset=utf-8"));

        ApiManager.getApiService()
                .shareConfig(requestBody)
                .compose(RxScheduler.main_flowable())
                .as(RxScheduler.bindLifecycleDestroy(mView.getLifecycle()))
                .subscribe(this::shareConfigSucceeded,
                        this::shareConfigFailed);
    }

    /**
     * Storage permissions are requested only on SDK levels up to Q. On newer versions an empty
     * list is passed to requestPermissions.
     */
    public void storagePermissions() {
        List<String> permissions = new ArrayList<>();
        if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.Q) {
            permissions.add(Manifest.permission.READ_EXTERNAL_STORAGE);
            permissions.add(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        }
        requestPermissions(permissions);
    }

    /**
     * Saves edits to an existing config. The launch flag decides the outcome: when it is true, the
     * config itself is posted to updateConfigLiveData; when it is false, code 1 is posted. Any
     * failure posts 2.
     */
    public void updateConfig(final MacroConfig config, final boolean launch) {
        if (config == null) {
            return;
        }

        // The creation time is reset on the caller's config before it is converted, so both the
        // database row and the posted object carry the new time.
        config.setCreateTime(System.currentTimeMillis());
        MacroInfo db = DBConfigHelper.transformDB(config);
        Single<Integer> observable = MacroDatabase
                .getInstance(mView.requireContext())
                .macroInfoDao()
                .updateMacro(db)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
        CommonUtils.bindLifecycleScheduler(mView, observable)
                .subscribe(new SingleObserver<Integer>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onSuccess(Integer integer) {
                        if (launch) {
                            updateConfigLiveData.setValue(config);
                        } else {
                            resultLiveData.setValue(1);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        System.out.println();
                        resultLiveData.setValue(2);
                    }
                });
    }
}
