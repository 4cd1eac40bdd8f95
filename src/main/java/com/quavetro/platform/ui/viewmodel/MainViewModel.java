package com.quavetro.platform.ui.viewmodel;

import android.Manifest;
import android.annotation.SuppressLint;
import android.graphics.Color;
import android.os.Build;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.google.gson.Gson;
import com.quavetro.platform.R;
import com.quavetro.platform.http.ApiManager;
import com.quavetro.platform.http.DownloadObserver;
import com.quavetro.platform.http.DownloadUtil;
import com.quavetro.platform.http.OssManager;
import com.quavetro.platform.http.RxScheduler;
import com.quavetro.platform.http.base.DataBean;
import com.quavetro.platform.inter.DownloadCallBack;
import com.quavetro.platform.inter.OssUploadCallBack;
import com.quavetro.platform.inter.UploadCallBack;
import com.quavetro.platform.landscape.viewmodel.CallbackDispatcher;
import com.quavetro.platform.ui.base.BaseViewModel;
import com.quavetro.platform.ui.model.AppInfo;
import com.quavetro.platform.ui.model.OSSConfig;
import com.quavetro.platform.ui.model.OssFile;
import com.quavetro.platform.ui.view.MainActivity;
import com.quavetro.platform.ui.view.user.MultiCallbackAdapter;
import com.quavetro.platform.util.AppUtil;
import com.quavetro.platform.util.Constants;
import com.quavetro.platform.util.HttpExUtil;
import com.quavetro.platform.util.LogUtils;
import com.quavetro.platform.util.ToastUtil;
import com.permissionx.guolindev.PermissionX;
import com.permissionx.guolindev.request.ExplainScope;
import com.permissionx.guolindev.request.PermissionBuilder;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;

import okhttp3.MediaType;
import okhttp3.RequestBody;

/**
 * Describe:主页面viewModel（竖屏）
 * Permission results reach MainActivity through getPermission as keys: 1 keyboard service, 2
 * gallery, 3 camera, 5 service permission refused.
 */
public class MainViewModel extends BaseViewModel<MainActivity> {
    public final String TAG = "MainViewModel";

    private static final int PERMISSION_SERVICE = 1;
    private static final int PERMISSION_ALBUM = 2;
    private static final int PERMISSION_CAMERA = 3;
    private static final int PERMISSION_SERVICE_FAILED = 5;

    private final MutableLiveData<Integer> permissionLiveData = new MutableLiveData<>();

    private final MutableLiveData<AppInfo> appInfoLiveData = new MutableLiveData<>();

    /**
     * Built from the STS config of the last initOssService call, so cancel() reaches its uploads.
     */
    private OssManager ossManager;

    public LiveData<Integer> getPermission() {
        return permissionLiveData;
    }

    public LiveData<AppInfo> getAppInfoLiveData() {
        return appInfoLiveData;
    }

    /**
     * 蓝牙权限，全部通过后启动键盘服务
     */
    public void bluetPermissions() {
        List<String> permissionList = new ArrayList<>();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            permissionList.add(Manifest.permission.BLUETOOTH_SCAN);
            permissionList.add(Manifest.permission.BLUETOOTH_ADVERTISE);
            permissionList.add(Manifest.permission.BLUETOOTH_CONNECT);
        } else {
            permissionList.add(Manifest.permission.ACCESS_COARSE_LOCATION);
            permissionList.add(Manifest.permission.ACCESS_FINE_LOCATION);
        }
        requestPermissions(permissionList, PERMISSION_SERVICE);
    }

    /**
     * 相册权限
     */
    public void albumPermissions() {
        List<String> permissionList = new ArrayList<>();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            permissionList.add(Manifest.permission.READ_MEDIA_IMAGES);
        } else {
            permissionList.add(Manifest.permission.READ_EXTERNAL_STORAGE);
        }
        requestPermissions(permissionList, PERMISSION_ALBUM);
    }

    /**
     * 相机权限
     */
    public void cameraPermissions() {
        List<String> permissionList = new ArrayList<>();
        permissionList.add(Manifest.permission.CAMERA);
        requestPermissions(permissionList, PERMISSION_CAMERA);
    }

    private void requestPermissions(List<String> permissionList, int code) {
        PermissionBuilder builder = PermissionX.init(mView).permissions(permissionList);
        builder.setDialogTintColor(Color.parseColor("#000000"), Color.parseColor("#FFFFFF"));
        builder.onExplainRequestReason(new MultiCallbackAdapter(this, 6));
        builder.request(new CallbackDispatcher(code, 7, this));
    }

    /**
     * A granted request echoes its code. A refused keyboard-service request posts 5; a refused
     * gallery or camera request posts nothing.
     */
    private void permissionResult(int code, boolean allGranted) {
        if (allGranted) {
            permissionLiveData.postValue(code);
        } else if (PERMISSION_SERVICE == code) {
            permissionLiveData.postValue(PERMISSION_SERVICE_FAILED);
        }
    }

    private void showRationale(ExplainScope scope, List<String> deniedList) {
        scope.showRequestReasonDialog(deniedList, mView.getString(R.string.permission_special),
                mView.getString(R.string.permission_confirm),
                mView.getString(R.string.permission_cancel));
    }

    /**
     * Requests the app version with the JSON body {"terminal":0}.
     */
    public void appInfoLoading() {
        if (!isViewAttached()) {
            return;
        }
        if (!AppUtil.verifyNetwork()) {
            ToastUtil.showShort(mView, R.string.app_network);
            return;
        }
        HashMap<String, Object> map = new HashMap<>();
        map.put("terminal", 0);
        String jsonString = new Gson().toJson(map);
        RequestBody body = RequestBody.create(jsonString, MediaType.parse("application/json;charset=utf-8"));
        ApiManager.getApiService().getAppVersion(body)
                .compose(RxScheduler.main_flowable())
                .as(RxScheduler.bindLifecycleDestroy(mView.getLifecycle()))
                .subscribe(new MainResultConsumer(this, 1), new MainResultConsumer(this, 2));
    }

    private void appInfoSuccess(DataBean result) {
        if (!HttpExUtil.successful(mView, result)) {
            return;
        }
        appInfoLiveData.setValue((AppInfo) result.getData());
    }

    private void appInfoError(Throwable throwable) {
        mView.onError(throwable, "appInfoLoading");
    }

    /**
     * 获取文件名
     */
    private String getFileName() {
        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyyMMdd_HHmmss", Locale.CHINESE);
        return "update_" + dateFormat.format(new Date()) + ".apk";
    }

    /**
     * Saves into Constants.DEFAULT_PATH under a timestamped name, as MineViewModel does.
     */
    public void downloadApk(String apkUrl, DownloadCallBack apkCallBack) {
        String fileName = getFileName();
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
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                    // 适配Android 10
                    String downloadPath = AppUtil.queryFileDownload(fileName);
                    AppUtil.setDownloadDir(downloadPath.substring(0, downloadPath.lastIndexOf("/")));
                    if (apkCallBack != null) {
                        apkCallBack.onDownSuccess(new File(downloadPath));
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
     * Fetches temporary STS credentials, then uploads the files one after another to OSS.
     */
    public void initOssService(List<OssFile> fileList, OssUploadCallBack callBack) {
        if (!isViewAttached()) {
            return;
        }
        if (!AppUtil.verifyNetwork()) {
            ToastUtil.showShort(mView, R.string.app_network);
            callBack.onError(mView.getString(R.string.app_network));
            return;
        }
        ApiManager.getApiService().ossConfig()
                .compose(RxScheduler.main_flowable())
                .as(RxScheduler.bindLifecycleDestroy(mView.getLifecycle()))
                .subscribe(new MainUploadConsumer(this, 0, fileList, callBack), new MainResultConsumer(this, 0));
    }

    private void ossConfigSuccess(List<OssFile> fileList, OssUploadCallBack callBack, DataBean result) {
        if (!HttpExUtil.successful(mView, result)) {
            callBack.onError(result.getMsg());
            return;
        }
        ossManager = new OssManager(mView, (OSSConfig) result.getData());
        uploadFile(ossManager, fileList, 0, new ArrayList<>(), callBack);
    }

    /**
     * Reports the 1-based index before each file. After the last file the uploaded object keys are
     * handed back as a JSON array; the first failure ends the run.
     */
    private void uploadFile(OssManager manager, List<OssFile> fileList, int index, List<String> images, OssUploadCallBack callBack) {
        if (index >= fileList.size()) {
            callBack.onFinish(new Gson().toJson(images));
            return;
        }
        callBack.index(index + 1);
        manager.ossUploadFile(fileList.get(index), new UploadCallBack() {
            @Override
            public void progress(int progress) {
                callBack.progress(progress);
            }

            @Override
            public void onFinish(String fileUrl) {
                images.add(fileUrl);
                uploadFile(manager, fileList, index + 1, images, callBack);
            }

            @Override
            public void onError(String error) {
                LogUtils.getInstance().i(TAG, "ossUploadFile onError = " + error);
                callBack.onError(error);
            }
        });
    }

    private void ossConfigError(Throwable throwable) {
        mView.hideWindowSweetDialog();
        mView.onError(throwable, "initOssService");
    }

    /**
     * Cancels the uploads still running.
     */
    public void cancel() {
        if (ossManager != null) {
            ossManager.cancel();
        }
    }

    /**
     * These static forwarders give the callback classes access to the private handlers.
     */
    public static void onPermissionResult(MainViewModel mainViewModel, int code, boolean allGranted, List grantedList, List deniedList) {
        mainViewModel.permissionResult(code, allGranted);
    }

    public static void onPermissionExplain(MainViewModel mainViewModel, ExplainScope scope, List list) {
        mainViewModel.showRationale(scope, list);
    }

    public static void onAppInfoLoaded(MainViewModel mainViewModel, DataBean dataBean) {
        mainViewModel.appInfoSuccess(dataBean);
    }

    public static void onAppInfoError(MainViewModel mainViewModel, Throwable throwable) {
        mainViewModel.appInfoError(throwable);
    }

    public static void onOssConfigLoaded(MainViewModel mainViewModel, List fileList, OssUploadCallBack callBack, DataBean dataBean) {
        mainViewModel.ossConfigSuccess(fileList, callBack, dataBean);
    }

    public static void onOssConfigError(MainViewModel mainViewModel, Throwable throwable) {
        mainViewModel.ossConfigError(throwable);
    }
}
