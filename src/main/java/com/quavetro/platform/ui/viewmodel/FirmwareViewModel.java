/*
 * Drives a controller firmware update from version check to flashing. It reads the handle's
 * project, hardware and firmware versions over Bluetooth, asks the server for the newest firmware,
 * and posts the result to the view through equipmentLiveData. An update downloads the image, loads
 * its bytes and then runs an OTA handshake: a ready command carrying CRC and length, a query for
 * packet size, packet-by-packet writes paced by device progress, and a completion command. The
 * static on... methods take the view model as first argument and forward results to private
 * handlers. initOtaBLE must run first, since upgradeFirmware returns without action while
 * otaBLEManager is null.
 */
package com.quavetro.platform.ui.viewmodel;

import android.annotation.SuppressLint;
import android.graphics.Color;
import android.os.Build;
import android.text.TextUtils;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.google.gson.Gson;
import com.quavetro.platform.GMacroApplication;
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
import com.quavetro.platform.ui.model.HandleInfo;
import com.quavetro.platform.ui.view.FirmwareActivity;
import com.quavetro.platform.ui.view.game.GameCallbackDispatcher;
import com.quavetro.platform.util.AppUtil;
import com.quavetro.platform.util.Constants;
import com.quavetro.platform.util.HttpExUtil;
import com.quavetro.platform.util.LogUtils;
import com.quavetro.platform.util.ToastUtil;
import com.talneno.platform.controller.CommunicationManager;
import com.talneno.platform.controller.KrCmdController;
import com.talneno.platform.kr.response.BaseRsp;
import com.talneno.platform.kr.response.QueryHandleInfoRsp;
import com.talneno.platform.kr.response.SendBytesNumberRsp;
import com.talneno.platform.listener.OtaMessageCallback;
import com.talneno.platform.util.Utils;

import com.permissionx.guolindev.PermissionX;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

public class FirmwareViewModel extends BaseViewModel<FirmwareActivity> {
    private CommunicationManager otaBLEManager;
    /**
     * Whole downloaded image; set in onDownSuccess and reused for length, CRC and splitting.
     */
    private byte[] fileData;
    /**
     * Set once per download by getFileName and reused on Android Q and later to find the stored
     * file.
     */
    private String fileName;
    private final String TAG = "FirmwareViewModel";
    /**
     * Firmware split into device-sized packets; index n is the packet sent when the device reports
     * progress that maps to n.
     */
    private final List<byte[]> arrayList = new ArrayList<>();
    private int byteLength = 0; //总共字节长度
    private int byteNumber = 0; //分包后每包字节数量
    /**
     * Receives every download and upgrade event; replaced on each downloadFirmware call, and every
     * use checks it for null.
     */
    private UpgradeCallBack upgradeCallBack;
    private final MutableLiveData<Integer> permissionLiveData = new MutableLiveData<>();
    private final MutableLiveData<EquipmentDetail> equipmentLiveData = new MutableLiveData<>();
    /**
     * Builds a PermissionX request with a black and white dialog tint; one FirmwareCallbacks class
     * serves both the rationale dialog and the final result.
     */
    private void requestPermissions(List<String> requestPermissions) {
        com.permissionx.guolindev.request.PermissionBuilder builder = PermissionX.init(mView).permissions(requestPermissions);
        int colorAccent = Color.parseColor("#000000");
        int textColor = Color.parseColor("#FFFFFF");
        builder.setDialogTintColor(colorAccent, textColor);
        builder.onExplainRequestReason(new FirmwareCallbacks(this));
        builder.request(new FirmwareCallbacks(this));
    }
    /**
     * Binds the Bluetooth OTA channel for the current device's MAC and installs the progress
     * listener that paces the packet transfer. Returns without binding when no current equipment
     * is set.
     */
    public void initOtaBLE() {
        EquipmentDetail equipmentDetail = GMacroApplication.instance.getCurrentEquipment();
        if (equipmentDetail == null) return;
        otaBLEManager = CommunicationManager.getInstance();
        otaBLEManager.setOtaBluetoothUUID(equipmentDetail.getMac(), "0000FF10-0000-1000-8000-00805F9B34FB", "0000FF11-0000-1000-8000-00805F9B34FB", "0000FF12-0000-1000-8000-00805F9B34FB");
        otaBLEManager.otaBLEService(equipmentDetail.getMac());
        otaBLEManager.setOtaMessageCallback(equipmentDetail.getMac(), new OtaMessageCallback() {
            @Override
            public void upgradeRate(String mac, int progress) {
                if (getUpgradeCallBack() != null) {
                    getUpgradeCallBack().upgradeProgress(progress, getByteLength());
                }
                // Until the device has reported a packet size, byteNumber is 0, so this reports
                // failure -4 instead of computing an index.
                if (getByteNumber() == 0) {
                    if (getUpgradeCallBack() != null) {
                        getUpgradeCallBack().upgradeFail(-4);
                    }
                    return;
                }
                //计算出当前发送的第几包
                int number = (int) Math.ceil((double) progress / (double) getByteNumber());
                limitUpgrade(number);
            }

            @Override
            public void notification(String mac) {
            }

            @Override
            public void onError(String mac, int errorCode) {

            }
        });
    }

    /**
     * Storage permissions are only requested below Android Q; on Q and later the list passed on is
     * empty.
     */
    public void storagePermissions() {
        List<String> requestPermissions = new ArrayList<>();
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
            requestPermissions.add(android.Manifest.permission.READ_EXTERNAL_STORAGE);
            requestPermissions.add(android.Manifest.permission.WRITE_EXTERNAL_STORAGE);
        }
        requestPermissions(requestPermissions);
    }


    /**
     * Returns "upgrade_" plus a yyyyMMdd_HHmmss stamp plus ".bin", so two calls within the same
     * second produce the same name.
     */
    private String getFileName() {
        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyyMMdd_HHmmss", Locale.CHINESE);
        Date date = new Date();
        String ymd = dateFormat.format(date);
        return "upgrade_" + ymd + ".bin";
    }

    /**
     * 下载固件
     * @param url
     */
    public void downloadFirmware(String url, UpgradeCallBack upgradeCallBack) {
        // Does nothing without an attached view, so no callback fires in that case.
        if (!isViewAttached()) return;
        this.upgradeCallBack = upgradeCallBack;
        fileName = getFileName();
        String mPath = Constants.DEFAULT_PATH;
        DownloadObserver<File> downloadObserver = new DownloadObserver<File>() {
            @Override
            public void onDownStart() {
                if (getUpgradeCallBack() != null) {
                    getUpgradeCallBack().onDownloadStart();
                }
            }

            @Override
            public void onDownProgress(int progress, long total) {
                if (getUpgradeCallBack() != null) {
                    getUpgradeCallBack().onDownloadProgress(progress, total);
                }
            }

            @SuppressLint("ObsoleteSdkInt")
            @Override
            public void onDownSuccess(File file) {
                // Below Q the returned File is read directly; on Q and later the stored copy is
                // looked up by its generated name.
                if(Build.VERSION.SDK_INT < Build.VERSION_CODES.Q){
                    fileData = AppUtil.convertFile2Byte(file);
                    AppUtil.setDownloadDir(Constants.DEFAULT_PATH);
                }else {
                    String downloadDir = AppUtil.queryFileDownload(getStoredFileName());
                    // An empty lookup result means the saved file was not found, reported as a
                    // download failure.
                    if (TextUtils.isEmpty(downloadDir)){
                        if (getUpgradeCallBack() != null) {
                            getUpgradeCallBack().onDownloadFail(new Throwable());
                        }
                        return;
                    }
                    // Keeps only the directory part; for "/a/b/upgrade_x.bin" the directory set is
                    // "/a/b".
                    int lastIndex = downloadDir.lastIndexOf("/");
                    AppUtil.setDownloadDir(downloadDir.substring(0, lastIndex));
                    fileData = AppUtil.readFileToByteArray(getStoredFileName());
                }

                // Either read path can leave fileData null, which is also reported as a download
                // failure before any OTA step begins.
                if(getFileData() == null){
                    if (getUpgradeCallBack() != null) {
                        getUpgradeCallBack().onDownloadFail(new Throwable());
                    }
                    return;
                }

                if (getUpgradeCallBack() != null) {
                    getUpgradeCallBack().onDownloadSuccess();
                }

                // Must be set before the transfer starts, because upgradeRate reports progress
                // against this total.
                byteLength = getFileData().length;
                upgradeFirmware(getFileData());
            }

            @Override
            public void onDownFail(Throwable e) {
                if (getUpgradeCallBack() != null) {
                    getUpgradeCallBack().onDownloadFail(e);
                }
            }
        };
        DownloadUtil.downLoad(url, mPath, fileName, downloadObserver);
    }

    /**
     * 固件升级
     * @param bytes 固件文件数据
     */
    private void upgradeFirmware(byte[] bytes) {
        // Without a prior initOtaBLE there is no channel, so the upgrade is skipped without a
        // callback.
        if (otaBLEManager == null) return;
        int crc = Utils.crc(bytes);
        int bytesLength = bytes.length;
        // Sends CRC and total length first; the FirmwareSendCallback with mode 0 carries the bytes
        // forward so handleOtaReady can continue with them.
        KrCmdController.getInstance().deviceOTAReady(crc, bytesLength, new FirmwareSendCallback(this, bytes, 0));
    }

    /**
     * Splits the image into packets of at most bytesNumber bytes: 1000 bytes at 256 gives 256,
     * 256, 256 and 232. The list is cleared first so packets from an earlier run are not sent
     * again.
     */
    private void sendingFirmware(byte[] fileData, int bytesNumber) {
        arrayList.clear();
        int offset = 0;
        int remaining = fileData.length;
        while (remaining > 0) {
            int chunkSize = Math.min(remaining, bytesNumber);
            byte[] packet = new byte[chunkSize];
            System.arraycopy(fileData, offset, packet, 0, chunkSize);
            arrayList.add(packet);
            offset += chunkSize;
            remaining -= chunkSize;
        }
        int size = arrayList.size();
        // Only the first packet is written here; each later packet is chosen by the progress
        // listener in initOtaBLE.
        limitUpgrade(0);
    }

    private void limitUpgrade(int offset) {
        // With no prepared packets, progress events are ignored.
        if (arrayList.isEmpty()) return;
        //如果由offset 计算得到当前第几包已经大于最后一包
        if(offset >= arrayList.size()){

            //那就传输完毕了
            completeOtaUpgrade();
        }else {
            //根据第几包顺次进行分包数据的传输。
            byte[] otaUpgradeBytes = arrayList.get(offset);
            otaBLEManager.writeOtaUpgrade(otaUpgradeBytes, new FirmwareCallbacks(this));
        }
    }

    /**
     * 完成当前次ota传输，从APP发消息给设备，告知已经完成升级传输
     */
    private void completeOtaUpgrade(){
        // Tells the device the transfer has ended; the reply is handled in handleOtaComplete.
        KrCmdController.getInstance().deviceOTAComplete(new FirmwareCallbacks(this));
    }

    /**
     * 获取最新的固件版本信息
     * 获取手柄的型号数据、固件版本，再根据型号数据、固件版本去服务器获取最新的固件
     * 通过型号去获取当前是否有硬件有更新
     */
    public void getHandleFirmware(EquipmentDetail equipmentDetail){
        // Runs the version lookup in two stages: a Bluetooth query for handle info, then, in
        // handleFirmwareInfo, a server query with that info.
        if(!isViewAttached()) return;
        LogUtils.getInstance().i(TAG, "getHandleFirmware");
        mView.showLoading();
        //通过蓝牙获取设备型号和固件版本。
        KrCmdController.getInstance().queryHandleInfoReq(equipmentDetail.getMac(),new GameCallbackDispatcher(3,this,equipmentDetail));
    }
    public static void onFirmwareResponse(FirmwareViewModel firmwareViewModel, EquipmentDetail equipmentDetail, DataBean data) {
        try {
            firmwareViewModel.handleLatestFirmware(equipmentDetail,data);
        } catch (Throwable throwable) {
            // rethrow lets a checked exception leave a method that does not declare it; writing
            // throw here satisfies the compiler that the block does not fall through.
            throw rethrow(throwable);
        }
    }

    public static void onLimitUpgradeResult(FirmwareViewModel firmwareViewModel, int code) {
        firmwareViewModel.handleLimitUpgrade(code);
    }

    /**
     * Sends project, hardware version and current firmware version as a JSON body; the
     * subscription is bound to the view's destroy event, and FirmwareDetailConsumer modes 0 and 1
     * mark the success and error paths.
     */
    public void getLatestFirmware(EquipmentDetail equipmentDetail,HandleInfo handleInfo){
        if(!isViewAttached()){
            mView.hideLoading();
            return;
        }
        // With no network the loading indicator is hidden and a toast shown; equipmentLiveData is
        // not posted in this case.
        if(!AppUtil.verifyNetwork()) {
            mView.hideLoading();
            ToastUtil.showShort(mView, R.string.app_network);
            return;
        }

        Map<String, String> map = new HashMap<>();
        map.put("project",handleInfo.getProject());
        map.put("hardwareVersion",handleInfo.getHardwareVersion());
        map.put("version",handleInfo.getFirmwareVersion());
        RequestBody requestBody = RequestBody.create(
                new Gson().toJson(map),
                MediaType.parse("application/json;charset=utf-8"));
        ApiManager.getApiService().updateFirmwareVersion(requestBody)
                .compose(RxScheduler.main_flowable())
                .as(RxScheduler.bindLifecycleDestroy(mView.getLifecycle()))
                .subscribe(new FirmwareDetailConsumer(this,equipmentDetail,0),new FirmwareDetailConsumer(this,equipmentDetail,1));
    }

    public static void onFirmwareRequestError(FirmwareViewModel firmwareViewModel, EquipmentDetail equipmentDetail, Throwable throwable) {
        try {
            firmwareViewModel.handleLatestFirmwareError(equipmentDetail,throwable);
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    public MutableLiveData<EquipmentDetail> equipmentLiveData() {
        return equipmentLiveData;
    }

    /**
     * On an unsuccessful response the firmware is set to null, so a value left from an earlier
     * check is cleared. Either way the detail is posted so observers refresh.
     */
    private void handleLatestFirmware(EquipmentDetail equipmentDetail, DataBean<Firmware> data) throws Exception {
        mView.hideLoading();
        if(!HttpExUtil.successful(mView, data)){
            Firmware firmware = null;
            equipmentDetail.setFirmware(firmware);
        }else {
            Firmware firmware = data.getData();
            equipmentDetail.setFirmware(firmware);
        }
        equipmentLiveData.postValue(equipmentDetail);
    }

    public static void onHandleInfoResponse(FirmwareViewModel firmwareViewModel, EquipmentDetail equipmentDetail, int code, QueryHandleInfoRsp rsp) {
        firmwareViewModel.handleFirmwareInfo(equipmentDetail,code,rsp);
    }

    public static void onOtaReadyResponse(FirmwareViewModel firmwareViewModel, byte[] fileData, int code, BaseRsp baseRsp) {
        firmwareViewModel.handleOtaReady(fileData,code,baseRsp);
    }

    public static void onSendBytesNumberResponse(FirmwareViewModel firmwareViewModel, byte[] fileData, int code, SendBytesNumberRsp bytesNumberRsp) {
        firmwareViewModel.handleSendBytesNumber(fileData,code,bytesNumberRsp);
    }

    public static void onOtaCompleteResponse(FirmwareViewModel firmwareViewModel, int code, BaseRsp baseRsp) {
        firmwareViewModel.handleOtaComplete(code,baseRsp);
    }

    public static void showPermissionExplanation(FirmwareViewModel firmwareViewModel, com.permissionx.guolindev.request.ExplainScope requestScope, List list) {
        firmwareViewModel.showPermissionRationale(requestScope,list);
    }

    public static void onPermissionResult(FirmwareViewModel firmwareViewModel, boolean granted, List grantedList, List deniedList) {
        firmwareViewModel.handlePermissionResult(granted,grantedList,deniedList);
    }

    public LiveData<Integer> getPermission() {
        return permissionLiveData;
    }

    /**
     * Posts the detail unchanged, so observers still get a value when the request itself fails.
     */
    private void handleLatestFirmwareError(EquipmentDetail equipmentDetail, Throwable throwable) throws Exception {
        mView.hideLoading();
        equipmentLiveData.postValue(equipmentDetail);
        mView.onError(throwable, "getLatestFirmware");
    }

    /**
     * Only non-zero codes are reported; a successful write needs no action here, since the next
     * packet is triggered by the progress listener.
     */
    private void handleLimitUpgrade(int code) {
        if(code != 0){
            if(upgradeCallBack != null){
                upgradeCallBack.upgradeFail(code);
            }
        }
    }

    /**
     * The response code is only logged; a non-null response is treated as usable. A null response
     * ends the lookup and posts the detail without asking the server.
     */
    private void handleFirmwareInfo(EquipmentDetail equipmentDetail, int code, QueryHandleInfoRsp rsp) {
        LogUtils.getInstance().i(TAG, "getHandleFirmware code = " + code + " rsp = " + new Gson().toJson(rsp));
        if(rsp != null){
            HandleInfo handleInfo = new HandleInfo();
            handleInfo.setProject(rsp.getProjectCoding());
            handleInfo.setAgreementVersion(rsp.getAgreementVersion());
            handleInfo.setFirmwareVersion(rsp.getFirmwareVersion());
            handleInfo.setHardwareVersion(rsp.getHardwareVersion());
            equipmentDetail.setHandleInfo(handleInfo);
            getLatestFirmware(equipmentDetail, handleInfo);
        }else {
            mView.hideLoading();
            equipmentLiveData.postValue(equipmentDetail);
        }
    }

    private void showPermissionRationale(com.permissionx.guolindev.request.ExplainScope requestScope, List deniedList) {
        requestScope.showRequestReasonDialog(deniedList, mView.getString(R.string.permission_special),
                mView.getString(R.string.permission_confirm),
                mView.getString(R.string.permission_cancel));
    }

    /**
     * Posts 1 when all requested permissions are granted and 2 otherwise.
     */
    private void handlePermissionResult(boolean granted, List grantedList, List deniedList) {
        if (granted) {
            permissionLiveData.postValue(1);
        } else {
            permissionLiveData.postValue(2);
        }
    }

    /**
     * A zero packet size is rejected, because it would make the split loop run forever; a failure
     * with code 0 is reported as -4.
     */
    private void handleSendBytesNumber(byte[] fileData, int code, SendBytesNumberRsp bytesNumberRsp) {
        if(code == 0 && bytesNumberRsp != null && bytesNumberRsp.getBytesNumber() > 0){
            // Stored for upgradeRate, which divides progress by it to pick the next packet.
            byteNumber = bytesNumberRsp.getBytesNumber();
            sendingFirmware(fileData, byteNumber);
        }else if(upgradeCallBack != null){
            upgradeCallBack.upgradeFail(code != 0 ? code : -4);
        }
    }

    private void handleOtaReady(byte[] fileData, int code, BaseRsp baseRsp) {
        if(code == 0){
            // The device is ready, so its packet size is asked for next; mode 1 routes the reply
            // to handleSendBytesNumber with the same image.
            KrCmdController.getInstance().getSendBytesNumber(new FirmwareSendCallback(this, fileData, 1));
        }else if(upgradeCallBack != null){
            upgradeCallBack.upgradeFail(code);
        }
    }

    /**
     * On success progress is reported as packet count over packet count, so the view shows
     * completion before the success call.
     */
    private void handleOtaComplete(int code, BaseRsp baseRsp) {
        if(code == 0){
            if(upgradeCallBack != null){
                int size = arrayList.size();
                upgradeCallBack.upgradeProgress(size, size);
            }
            if(upgradeCallBack != null){
                upgradeCallBack.upgradeSuccess();
            }
        }else{
            if(upgradeCallBack != null){
                upgradeCallBack.upgradeFail(code);
            }
        }
    }

    /**
     * Returns the name made by the most recent downloadFirmware call.
     */
    private String getStoredFileName() {
        return fileName;
    }

    private byte[] getFileData() {
        return fileData;
    }

    private UpgradeCallBack getUpgradeCallBack() {
        return upgradeCallBack;
    }

    private int getByteLength() {
        return byteLength;
    }

    private int getByteNumber() {
        return byteNumber;
    }

    //重新抛出受检异常而无需声明
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // At each call site T is inferred as RuntimeException, so the unchecked cast never fails
        // and the original throwable is thrown unchanged.
        throw (T) thrown;
    }
}
