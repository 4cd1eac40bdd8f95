/*
 * Backs the firmware list screen and drives a Bluetooth OTA firmware upgrade. The firmware list is
 * posted as JSON and published through LiveData, and storage permission results are published as 1
 * or 2. An upgrade downloads the file, reads its bytes, sends the device their CRC and length,
 * asks the device for a per-packet size, splits the bytes into chunks and writes chunk 0. After
 * that, each upgradeRate notification picks the next chunk, and once the index passes the last
 * chunk the device is told the upgrade is complete. initOtaBLE must run before otaUpgrade, because
 * upgradeFirmware returns early while otaBLEManager is still null.
 */
package com.quavetro.platform.ui.viewmodel;

import android.Manifest;
import android.annotation.SuppressLint;
import android.graphics.Color;
import android.os.Build;
import android.text.TextUtils;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.google.gson.Gson;
import com.permissionx.guolindev.PermissionX;
import com.quavetro.platform.R;
import com.quavetro.platform.http.ApiManager;
import com.quavetro.platform.http.DownloadObserver;
import com.quavetro.platform.http.DownloadUtil;
import com.quavetro.platform.http.RxScheduler;
import com.quavetro.platform.http.base.DataBean;
import com.quavetro.platform.inter.UpgradeCallBack;
import com.quavetro.platform.ui.base.BaseViewModel;
import com.quavetro.platform.ui.model.EquipmentDetail;
import com.quavetro.platform.ui.model.Firmware;
import com.quavetro.platform.ui.view.FirmwareListActivity;
import com.quavetro.platform.util.AppUtil;
import com.quavetro.platform.util.Constants;
import com.quavetro.platform.util.HttpExUtil;
import com.quavetro.platform.util.ToastUtil;
import com.talneno.platform.controller.CommunicationManager;
import com.talneno.platform.controller.KrCmdController;
import com.talneno.platform.kr.response.BaseRsp;
import com.talneno.platform.listener.OtaMessageCallback;
import com.talneno.platform.util.Utils;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

public class FirmwareListViewModel extends BaseViewModel<FirmwareListActivity> {
    private CommunicationManager otaBLEManager;              //OTA模块蓝牙
    private EquipmentDetail equipmentBean;                   //设备信息
    private UpgradeCallBack upgradeCallBack;                 //升级回调
    private byte[] fileData;                                 //固件文件数据
    private String fileName;                                 //固件名称
    /**
     * Refilled by sendingFirmware and read by limitUpgrade, so its size is the chunk count that
     * progress and completion are measured against.
     */
    private final List<byte[]> arrayList = new ArrayList<>();//需要分包发送的数组
    private int byteLength = 0;                       //固件总长度
    /**
     * Stays 0 until the device reports a positive packet size; upgradeRate treats 0 as not ready,
     * which also keeps its division from running by zero.
     */
    private int byteNumber = 0;                       //APP每次可以发送的字节长度

    private final MutableLiveData<List<Firmware>> firmwareListData = new MutableLiveData<>();
    private final MutableLiveData<Integer> permissionLiveData = new MutableLiveData<>();

    public LiveData<List<Firmware>> getFirmwareListData() {
        return firmwareListData;
    }

    public LiveData<Integer> getPermission() {
        return permissionLiveData;
    }

    /**
     * 获取固件列表
     *
     * @param project         设备类型
     * @param hardwareVersion 硬件版本
     */
    public void getFirmwareList(String project, String hardwareVersion) {
        // Returns quietly if the view is gone, because every later step uses mView.
        if (!isViewAttached()) return;
        if (!AppUtil.verifyNetwork()) {
            ToastUtil.showShort(mView, R.string.app_network);
            return;
        }
        mView.showLoading();
        Map<String, String> map = new HashMap<>();
        map.put("project", project);
        map.put("hardwareVersion", hardwareVersion);
        System.out.println("接口参数：" + new Gson().toJson(map));
        // The same map is serialized twice, once for the log line and once as the UTF-8 JSON
        // request body.
        RequestBody body = RequestBody.create(new Gson().toJson(map), MediaType.parse("application/json;charset=utf-8"));
        ApiManager.getApiService().getFirmwareList(body)
                .compose(RxScheduler.main_flowable())
                .as(RxScheduler.bindLifecycleDestroy(mView.getLifecycle()))
                .subscribe(this::processFirmwareList, this::processFirmwareListError);
    }

    private void processFirmwareList(DataBean response) throws Exception {
        // Loading is hidden before the success check so that the spinner clears on failed
        // responses too.
        mView.hideLoading();
        if (!HttpExUtil.successful(mView, response)) return;
        if (response == null || response.getData() == null) return;
        // The data is cast unchecked to a firmware list; postValue can be called from any thread.
        firmwareListData.postValue((List<Firmware>) response.getData());
    }

    private void processFirmwareListError(Throwable throwable) throws Exception {
        mView.hideLoading();
        mView.onError(throwable, "getFirmwareList");
    }

    /**
     * 初始化OTA蓝牙并准备升级
     *
     * @param equipment 设备模型
     */
    public void initOtaBLE(EquipmentDetail equipment) {
        if (equipment == null) return;
        equipmentBean = equipment;
        otaBLEManager = CommunicationManager.getInstance();
        // Registers the device MAC with three fixed UUID strings before the OTA service is started
        // on the next line.
        otaBLEManager.setOtaBluetoothUUID(equipmentBean.getMac(), "0000FF10-0000-1000-8000-00805F9B34FB", "0000FF11-0000-1000-8000-00805F9B34FB", "0000FF12-0000-1000-8000-00805F9B34FB");
        otaBLEManager.otaBLEService(equipmentBean.getMac());
        otaBLEManager.setOtaMessageCallback(equipmentBean.getMac(), new OtaMessageCallback() {
            @Override
            public void notification(String mac) {

            }

            @Override
            public void upgradeRate(String mac, int count) {
                // Reports byte progress as count out of byteLength, which is the downloaded file's
                // length.
                if (upgradeCallBack != null) {
                    upgradeCallBack.upgradeProgress(count, byteLength);
                }
                // 0：默认返回值，说明还没有通知设备
                if (byteNumber == 0) {
                    if (upgradeCallBack != null) {
                        upgradeCallBack.upgradeFail(-4);
                    }
                    return;
                }
                //需要发送的分包次数
                int number = (int) Math.ceil((double) count / byteNumber);
                limitUpgrade(number);
            }

            @Override
            public void onError(String mac, int reason) {

            }
        });
    }

    /**
     * OTA升级
     */
    public void otaUpgrade(String url, UpgradeCallBack callBack) {
        if (TextUtils.isEmpty(url)) return;
        upgradeCallBack = callBack;
        // The file name comes from the view, and the Android 10+ branch also uses it to find the
        // saved file again.
        fileName = mView.getFileName();
        DownloadUtil.downLoad(url, Constants.DEFAULT_PATH, fileName, new DownloadObserver<File>() {
            @Override
            public void onDownStart() {
                if (callBack != null) callBack.onDownloadStart();
            }

            @Override
            public void onDownProgress(int currentProgress, long currentSize) {
                if (callBack != null) callBack.onDownloadProgress(currentProgress, currentSize);
            }

            @SuppressLint("ObsoleteSdkInt")
            @Override
            public void onDownSuccess(File file) {
                //Android10 及以上通过 AppUtil.queryFileDownload 获取文件路径
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                    String path = AppUtil.queryFileDownload(fileName);
                    if (TextUtils.isEmpty(path)) {
                        if (callBack != null) callBack.onDownloadFail(new Throwable());
                        return;
                    }
                    // Keeps the directory part of the path, so "/storage/x/fw.bin" becomes
                    // "/storage/x", and sets it as the download directory before the read by name.
                    String savePath = path.substring(0, path.lastIndexOf("/"));
                    AppUtil.setDownloadDir(savePath);
                    fileData = AppUtil.readFileToByteArray(fileName);
                } else {
                    fileData = AppUtil.convertFile2Byte(file);
                    //重置固件下载路径
                    AppUtil.setDownloadDir(Constants.DEFAULT_PATH);
                }
                // Covers a failed read on either branch; no upgrade starts without bytes.
                if (fileData == null) {
                    if (callBack != null) callBack.onDownloadFail(new Throwable());
                    return;
                }
                if (callBack != null) {
                    callBack.onDownloadSuccess();
                }
                // Starts the device handshake; byteLength is assigned just after, for the progress
                // reports in upgradeRate.
                upgradeFirmware(fileData);
                byteLength = fileData.length;
            }

            @Override
            public void onDownFail(Throwable e) {
                if (callBack != null) callBack.onDownloadFail(e);
            }
        });
    }

    //设备OTA就绪，文件CRC校验码、文件总字节数
    private void upgradeFirmware(byte[] byteArray) {
        // Without a prior initOtaBLE the downloaded bytes are kept but nothing is sent to the
        // device.
        if (otaBLEManager == null) return;
        int Crc = Utils.crc(byteArray);
        // First step of the handshake: the device gets the CRC and total length and must answer 0
        // before the packet size is asked for.
        KrCmdController.getInstance().deviceOTAReady(equipmentBean.getMac(), Crc, byteArray.length, (responseCode, response) -> {
            if (responseCode == 0) {
                KrCmdController.getInstance().getSendBytesNumber(equipmentBean.getMac(), (numberCode, numberResponse) -> {
                    // A nonzero code is passed on as is; a success code with a missing or
                    // non-positive size is reported as -4.
                    if (numberCode != 0 || numberResponse == null || numberResponse.getBytesNumber() <= 0) {
                        if (upgradeCallBack != null)
                            upgradeCallBack.upgradeFail(numberCode != 0 ? numberCode : -4);
                        return;
                    }
                    // Stored for upgradeRate, which divides each reported count by it to find the
                    // next chunk.
                    byteNumber = numberResponse.getBytesNumber();
                    sendingFirmware(byteArray, byteNumber);
                });
            } else {
                if (upgradeCallBack != null)
                    upgradeCallBack.upgradeFail(responseCode);
            }
        });
    }

    /**
     * 根据每包可以发送的长度分包
     *
     * @param firmwareByte 固件数据
     * @param number       可以发送的长度
     */
    private void sendingFirmware(byte[] firmwareByte, int number) {
        // Cleared so chunks from an earlier upgrade are not mixed in.
        arrayList.clear();
        int totalNum = firmwareByte.length;                     //需要分包发送的总长度
        int count = 0;
        int length;                                            //每个包的长度
        // Cuts full chunks of the given size and one shorter tail, for example 1000 bytes with
        // size 244 gives 244, 244, 244, 244 and 24, which is five chunks.
        while (totalNum > 0) {
            if (totalNum >= number) {
                length = number;
            } else {
                length = totalNum;
            }
            byte[] byteNew = new byte[length];
            System.arraycopy(firmwareByte, count, byteNew, 0, length);
            arrayList.add(byteNew);
            totalNum = totalNum - length;
            count = count + length;
        }
        // Sends only the first chunk; later chunks are sent from upgradeRate.
        limitUpgrade(0);
    }

    /**
     * 发送第 number 个分包，全部发送完成后通知设备OTA完成
     */
    private void limitUpgrade(int number) {
        // Ignores calls made before any chunks exist.
        if (arrayList.isEmpty()) return;
        // Any index at or past the chunk count ends the upgrade, so an upgradeRate count that
        // rounds past the last chunk triggers completion.
        if (number >= arrayList.size()) {
            KrCmdController.getInstance().deviceOTAComplete(equipmentBean.getMac(), (responseCode, response) -> {
                if (responseCode == 0) {
                    if (upgradeCallBack != null)
                        upgradeCallBack.upgradeProgress(arrayList.size(), arrayList.size());
                    if (upgradeCallBack != null)
                        upgradeCallBack.upgradeSuccess();
                } else {
                    if (upgradeCallBack != null)
                        upgradeCallBack.upgradeFail(responseCode);
                }
            });
            return;
        }
        byte[] byteNew = arrayList.get(number);
        if (upgradeCallBack != null) {
            // Progress here is the index of the chunk about to be written out of the chunk total.
            upgradeCallBack.upgradeProgress(number, arrayList.size());
        }
        // Only a nonzero write result is acted on; the next chunk waits for the device's
        // upgradeRate notification.
        otaBLEManager.writeOtaUpgrade(equipmentBean.getMac(), byteNew, responseCode -> {
            if (responseCode != 0) {
                if (upgradeCallBack != null)
                    upgradeCallBack.upgradeFail(responseCode);
            }
        });
    }

    /**
     * 动态申请存储权限
     */
    public void storagePermissions() {
        List<String> permissions = new ArrayList<>();
        // From Android 10 on the list stays empty and is still passed to the request.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
            permissions.add(Manifest.permission.READ_EXTERNAL_STORAGE);
            permissions.add(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        }
        requestPermissions(permissions);
    }

    private void requestPermissions(List<String> permissions) {
        com.permissionx.guolindev.request.PermissionBuilder builder = PermissionX.init(mView).permissions(permissions);
        // Sets the tint colours of the explanation dialog.
        builder.setDialogTintColor(Color.parseColor("#000000"), Color.parseColor("#FFFFFF"));
        builder.onExplainRequestReason(this::showRationale);
        builder.request(this::handlePermissionResult);
    }

    private void showRationale(com.permissionx.guolindev.request.ExplainScope scope, List<String> deniedList) {
        scope.showRequestReasonDialog(deniedList, mView.getString(R.string.permission_special),
                mView.getString(R.string.permission_confirm),
                mView.getString(R.string.permission_cancel));
    }

    private void handlePermissionResult(boolean granted, List<String> grantedList, List<String> deniedList) {
        if (granted) {
            // 1 means granted and 2 means denied; observers of getPermission receive these codes.
            permissionLiveData.postValue(1);
        } else {
            permissionLiveData.postValue(2);
        }
    }

    /**
     * Static entry point that hands a permission result to the given view model's private handler.
     */
    public static void onPermissionResult(FirmwareListViewModel viewModel, boolean granted, List<String> grantedList, List<String> deniedList) {
        viewModel.handlePermissionResult(granted, grantedList, deniedList);
    }

    /**
     * Static entry point that shows the rationale dialog through the given view model.
     */
    public static void showPermissionRationale(FirmwareListViewModel viewModel, com.permissionx.guolindev.request.ExplainScope scope, List<String> deniedList) {
        viewModel.showRationale(scope, deniedList);
    }

    /**
     * Does the same as the completion branch in limitUpgrade for a given view model: full chunk
     * progress and success on 0, failure with the code otherwise.
     */
    public static void onOtaCompleteResponse(FirmwareListViewModel viewModel, int responseCode, BaseRsp response) {
        if (responseCode == 0) {
            if (viewModel.upgradeCallBack != null)
                viewModel.upgradeCallBack.upgradeProgress(viewModel.arrayList.size(), viewModel.arrayList.size());
            if (viewModel.upgradeCallBack != null)
                viewModel.upgradeCallBack.upgradeSuccess();
        } else {
            if (viewModel.upgradeCallBack != null)
                viewModel.upgradeCallBack.upgradeFail(responseCode);
        }
    }

    /**
     * Does the same as the chunk-write callback in limitUpgrade, reporting only a nonzero code as
     * a failure.
     */
    public static void onLimitUpgradeResult(FirmwareListViewModel viewModel, int responseCode) {
        if (responseCode != 0) {
            if (viewModel.upgradeCallBack != null)
                viewModel.upgradeCallBack.upgradeFail(responseCode);
        }
    }
}
