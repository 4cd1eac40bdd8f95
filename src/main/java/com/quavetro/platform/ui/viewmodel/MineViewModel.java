/*
 * Backs the personal page fragment. It loads user info and app version info from the API into
 * LiveData, requests storage permissions, measures and clears the app's cache folders, and
 * downloads an update APK. The three network loaders share the isLoading guard and bind their
 * subscriptions to the fragment's lifecycle. The cache and permission methods post results to
 * their own LiveData, which the fragment reads through the getters. downloadApk stores the
 * generated file name in fileName, which getPendingFileName then exposes.
 */
package com.quavetro.platform.ui.viewmodel;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.os.Build;
import android.text.TextUtils;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.google.gson.Gson;
import com.quavetro.platform.R;
import com.quavetro.platform.http.ApiManager;
import com.quavetro.platform.http.ApiService;
import com.quavetro.platform.http.DownloadObserver;
import com.quavetro.platform.http.DownloadUtil;
import com.quavetro.platform.http.RxScheduler;
import com.quavetro.platform.http.base.DataBean;
import com.quavetro.platform.inter.DownloadCallBack;
import com.quavetro.platform.ui.base.BaseViewModel;
import com.quavetro.platform.ui.model.AppInfo;
import com.quavetro.platform.ui.model.UserInfo;
import com.quavetro.platform.ui.view.fragment.MineFragment;
import com.quavetro.platform.util.AppUtil;
import com.quavetro.platform.util.Constants;
import com.quavetro.platform.util.HttpExUtil;
import com.quavetro.platform.util.ToastUtil;

import com.permissionx.guolindev.PermissionX;

import io.reactivex.Flowable;

import java.io.File;
import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;

import okhttp3.MediaType;
import okhttp3.RequestBody;

/**
 * Describe:我的页面viewModel
 */

public class MineViewModel extends BaseViewModel<MineFragment> {
    /**
     * Set by downloadApk before the download starts and read on success to look up the saved file
     * on Android 10 and later. It is null until the first download.
     */
    private String fileName;
    /**
     * One flag guards userInfoLoading, appInfoLoading and mineLoading, so only one of the three
     * requests runs at a time. A call made while another is in flight is dropped, not queued.
     * Every error handler and each single-request success handler clears it; mineLoading clears
     * it when its merged stream completes.
     */
    private boolean isLoading = false;
    private final MutableLiveData<UserInfo> userInfoLiveData = new MutableLiveData<>();

    /**
     * Posted true once clearAppCache has run its deletions; observed through directoryLiveData().
     */
    private final MutableLiveData<Boolean> directoryLiveData = new MutableLiveData<>();

    /**
     * Holds the formatted total from countAppCache, such as 1.5M for 1,572,864 bytes.
     */
    private final MutableLiveData<String> stringLiveData = new MutableLiveData<>();

    private final MutableLiveData<AppInfo> appInfoLiveData = new MutableLiveData<>();

    public LiveData<AppInfo> getAppInfoLiveData() {
        return appInfoLiveData;
    }

    /**
     * Holds 1 when every requested permission was granted and 2 otherwise.
     */
    private final MutableLiveData<Integer> permissionLiveData = new MutableLiveData<>();


    /**
     * Checks run in order. With no attached view it returns silently, with no network it shows a
     * toast, and while another request is in flight it drops the call without any message.
     */
    public void userInfoLoading() {
        if (!isViewAttached()) {
            return;
        }
        if (!AppUtil.verifyNetwork()) {
            Context context = mView.requireContext();
            ToastUtil.showShort(context, R.string.app_network);
            return;
        }
        if (isLoading) {
            return;
        }
        isLoading = true;
        ApiService apiService = ApiManager.getApiService();
        Flowable<DataBean<UserInfo>> flowable = apiService.initUserInfo();
        flowable.compose(RxScheduler.main_flowable())
                .as(RxScheduler.bindLifecycleDestroy(mView.getLifecycle()))
                .subscribe(this::handleUserInfoSuccess, this::handleUserInfoError);
    }

    private void handleUserInfoSuccess(DataBean<UserInfo> result) {
        isLoading = false;
        // HttpExUtil.successful decides whether the response counts as a success. On false nothing
        // is posted and userInfoLiveData keeps its previous value.
        boolean successful = HttpExUtil.successful(mView.requireContext(), result);
        if (!successful) {
            return;
        }
        UserInfo data = result.getData();
        userInfoLiveData.setValue(data);
    }

    /**
     * The label passed to onError is the name of the ApiService call that failed.
     */
    private void handleUserInfoError(Throwable throwable) {
        isLoading = false;
        mView.hideLoading();
        String method = "initUserInfo";
        mView.onError(throwable, method);
    }

    public LiveData<UserInfo> getUserInfo() {
        return userInfoLiveData;
    }

    /**
     * On API level 29 (Q) and below, the two external-storage permissions are requested. On newer
     * levels the list stays empty and requestPermissions is still called with it.
     */
    public void storagePermissions() {
        ArrayList<String> permissionList = new ArrayList<>();
        if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.Q) {
            //文件管理
            permissionList.add("android.permission.READ_EXTERNAL_STORAGE");
            permissionList.add("android.permission.WRITE_EXTERNAL_STORAGE");
        }
        requestPermissions(permissionList);
    }

    /**
     * 获取文件名
     */
    private String getFileName() {
        // Produces update_ followed by the date and time to the second, then .apk. Two downloads
        // started within the same second therefore get the same name.
        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyyMMdd_HHmmss", Locale.CHINESE);
        return "update_" + dateFormat.format(new Date()) + ".apk";
    }

    private void requestPermissions(List<String> permissionList) {
        //动态申请权限
        com.permissionx.guolindev.request.PermissionBuilder builder = PermissionX.init(mView).permissions(permissionList);
        // The tint values are passed to PermissionX, the first for the light theme and the second
        // for the dark theme.
        int lightColor = Color.parseColor("#000000");
        int darkColor = Color.parseColor("#FFFFFF");
        builder.setDialogTintColor(lightColor, darkColor);
        // When PermissionX asks for a reason to be explained, it shows its reason dialog using the
        // app's special-permission text and the confirm and cancel labels.
        builder.onExplainRequestReason((scope, permissions) -> scope.showRequestReasonDialog(permissions, mView.getString(R.string.permission_special),
                mView.getString(R.string.permission_confirm), mView.getString(R.string.permission_cancel)));
        // The outcome is reduced to a single number. postValue hands it to observers on the main
        // thread, whichever thread the callback runs on.
        builder.request((allGranted, deniedList, grantedList) -> {
            if (allGranted) {
                permissionLiveData.postValue(1);
            } else {
                permissionLiveData.postValue(2);
            }
        });
    }

    public MutableLiveData<Integer> getPermission() {
        return permissionLiveData;
    }

    public void appInfoLoading() {
        if (!isViewAttached()) {
            return;
        }
        if (!AppUtil.verifyNetwork()) {
            Context context = mView.requireContext();
            ToastUtil.showShort(context, R.string.app_network);
            return;
        }
        if (isLoading) {
            return;
        }
        isLoading = true;
        // 创建一个HashMap来存储你的键值对
        HashMap<String, Object> map = new HashMap<>();
        // The request body is a JSON object with terminal set to 0. It is serialized by Gson and
        // sent as application/json; mineLoading builds the same body.
        map.put("terminal", 0);
        Gson gson = new Gson();
        // 使用Gson将HashMap转换为JSON字符串
        String jsonString = gson.toJson(map);
        RequestBody body = RequestBody.create(jsonString, MediaType.parse("application/json;charset=utf-8"));
        ApiService apiService = ApiManager.getApiService();
        Flowable<DataBean<AppInfo>> flowable = apiService.getAppVersion(body);
        flowable.compose(RxScheduler.main_flowable())
                .as(RxScheduler.bindLifecycleDestroy(mView.getLifecycle()))
                .subscribe(this::handleAppInfoSuccess, this::handleAppInfoError);
    }

    private void handleAppInfoSuccess(DataBean<AppInfo> result) {
        isLoading = false;
        boolean successful = HttpExUtil.successful(mView.requireContext(), result);
        if (!successful) {
            return;
        }
        AppInfo data = result.getData();
        appInfoLiveData.setValue(data);
    }

    private void handleAppInfoError(Throwable throwable) {
        isLoading = false;
        mView.hideLoading();
        String method = "getAppVersion";
        mView.onError(throwable, method);
    }

    /**
     * Fetches app version and user info in one merged stream. The responses arrive in whichever
     * order the server answers, and handleMineSuccess sorts them by data type.
     */
    public void mineLoading() {
        if (!isViewAttached()) {
            return;
        }
        if (!AppUtil.verifyNetwork()) {
            Context context = mView.requireContext();
            ToastUtil.showShort(context, R.string.app_network);
            return;
        }
        if (isLoading) {
            return;
        }
        isLoading = true;
        ApiService apiService = ApiManager.getApiService();
        // 创建一个HashMap来存储你的键值对
        HashMap<String, Object> map = new HashMap<>();
        map.put("terminal", 0);
        Gson gson = new Gson();
        // 使用Gson将HashMap转换为JSON字符串
        String jsonString = gson.toJson(map);
        RequestBody body = RequestBody.create(jsonString, MediaType.parse("application/json;charset=utf-8"));
        Flowable<DataBean<AppInfo>> one = apiService.getAppVersion(body);
        Flowable<DataBean<UserInfo>> two = apiService.initUserInfo();
        // merge subscribes to both requests at once. If either fails, the merged stream ends and
        // goes to handleMineError, and the other response is dropped if it has not arrived yet.
        Flowable<DataBean> flowable = Flowable.merge(one, two);
        // doOnComplete fires only when both sources finish without error. The error path clears
        // isLoading itself in handleMineError.
        flowable.compose(RxScheduler.main_flowable())
                .doOnComplete(() -> isLoading = false)
                .as(RxScheduler.bindLifecycleDestroy(mView.getLifecycle()))
                .subscribe(this::handleMineSuccess, this::handleMineError);
    }

    private void handleMineSuccess(DataBean result) {
        // The guard is cleared when the merged stream completes, not per response.
        if (result == null) {
            return;
        }
        boolean successful = HttpExUtil.successful(mView.requireContext(), result);
        if (!successful) {
            return;
        }
        // Each response is routed by the runtime type of its data: AppInfo goes to appInfoLiveData
        // and UserInfo to userInfoLiveData. Null data or any other type is ignored.
        Object data = result.getData();
        if (data instanceof AppInfo) {
            appInfoLiveData.setValue((AppInfo) data);
        } else if (data instanceof UserInfo) {
            userInfoLiveData.setValue((UserInfo) data);
        }
    }

    /**
     * Unlike the single-request error handlers, this one does not call hideLoading.
     */
    private void handleMineError(Throwable throwable) {
        isLoading = false;
        String method = "mineLoading";
        mView.onError(throwable, method);
    }

    /**
     * Adds up the sizes of four locations: the app_webview folder beside the cache dir, the cache
     * dir itself, and the download and image dirs when their paths are non-empty. The webview
     * folder is measured without an existence check.
     */
    public void countAppCache() {
        // webview
        long webviewSize = AppUtil.getCacheSize(new File(mView.requireContext().getCacheDir().getParent() + "/app_webview"));
        // cache
        File cacheDir = mView.requireContext().getCacheDir();
        if (cacheDir.exists()) {
            webviewSize += AppUtil.getCacheSize(cacheDir);
        }
        // download
        String downloadDir = AppUtil.getDownloadDir();
        if (!TextUtils.isEmpty(downloadDir)) {
            webviewSize += AppUtil.getCacheSize(new File(downloadDir));
        }
        String imageDir = AppUtil.getImageDir();
        if (!TextUtils.isEmpty(imageDir)) {
            webviewSize += AppUtil.getCacheSize(new File(imageDir));
        }
        DecimalFormat format = new DecimalFormat("#.##");
        String value = "";
        // Totals strictly above 1,048,576 bytes are shown in megabytes, and all others in
        // kilobytes, with up to two decimals. For example, 3,145,728 bytes gives 3M, 2,048 bytes
        // gives 2KB, and exactly 1,048,576 bytes gives 1024KB.
        if (webviewSize > 1024 * 1024) {
            value = format.format(webviewSize / (1024 * 1024d)) + "M";
        } else {
            value = format.format(webviewSize / 1024d) + "KB";
        }
        stringLiveData.postValue(value);
    }

    /**
     * Clears the same four locations that countAppCache measures. The webview folder goes through
     * clearCacheFolder with the current time as its cutoff argument, and the others go through
     * clearDirectory. true is then posted whatever was removed.
     */
    public void clearAppCache() {
        // 删除webview
        AppUtil.clearCacheFolder(new File(mView.requireContext().getCacheDir().getParent() + "/app_webview"), System.currentTimeMillis());
        File cacheDir = mView.requireContext().getCacheDir();
        AppUtil.clearDirectory(cacheDir);
        String downloadDir = AppUtil.getDownloadDir();
        // download
        if (!TextUtils.isEmpty(downloadDir)) {
            File downloadFile = new File(downloadDir);
            AppUtil.clearDirectory(downloadFile);
        }
        String imageDir = AppUtil.getImageDir();
        if (!TextUtils.isEmpty(imageDir)) {
            File imageFile = new File(imageDir);
            AppUtil.clearDirectory(imageFile);
        }
        directoryLiveData.postValue(true);
    }

    public LiveData<Boolean> directoryLiveData() {
        return directoryLiveData;
    }

    public LiveData<String> stringLiveData() {
        return stringLiveData;
    }

    /**
     * apkCallBack may be null; each download event is forwarded only when it is present.
     */
    public void downloadApk(String apkUrl, DownloadCallBack apkCallBack) {
        // 获取文件创建时间戳生成文件名
        fileName = getFileName();
        DownloadUtil.downLoad(apkUrl, Constants.DEFAULT_PATH, fileName, new DownloadObserver<File>() {

            @Override
            public void onDownStart() {
                if (apkCallBack != null) {
                    apkCallBack.onDownStart();
                }
            }

            @Override
            public void onDownProgress(int bytesRead, long contentLength) {
                if (apkCallBack != null) {
                    apkCallBack.onDownProgress(bytesRead, contentLength);
                }
            }

            @SuppressLint("ObsoleteSdkInt")
            @Override
            public void onDownSuccess(File file) {
                // On Android 10 and later, the file is found by name through queryFileDownload,
                // and the path up to its last slash is stored as the download dir; for example,
                // /a/b/update_x.apk stores /a/b. Earlier versions store Constants.DEFAULT_PATH and
                // return the observer's own file.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                    // 适配Android 10
                    String downloadPath = AppUtil.queryFileDownload(fileName);
                    AppUtil.setDownloadDir(downloadPath.substring(0, downloadPath.lastIndexOf("/")));
                    File saveFile = new File(downloadPath);
                    if (apkCallBack != null) {
                        apkCallBack.onDownSuccess(saveFile);
                    }
                } else {
                    AppUtil.setDownloadDir(Constants.DEFAULT_PATH);
                    if (apkCallBack != null) {
                        apkCallBack.onDownSuccess(file);
                    }
                }
            }

            @Override
            public void onDownFail(Throwable e) {
                if (apkCallBack != null) {
                    apkCallBack.onDownFail(e);
                }
            }
        });
    }

    /**
     * Static accessor for fileName that takes the instance as a parameter. It returns null before
     * downloadApk has run.
     */
    public static String getPendingFileName(MineViewModel constructor) {
        return constructor.fileName;
    }
}
