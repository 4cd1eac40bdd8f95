/*
 * Drives a device screen fragment. It asks the connected handle for its project and version data,
 * turns the reply into a HandleInfo, fetches the matching equipment detail from the server and
 * publishes that detail, or a placeholder, through equipmentLiveData. getFirmware arms a
 * three-second timer before sending the query. A reply cancels that timer through disposeClient;
 * if the timer fires first, it closes USB and posts null. Other entry points look up newer
 * firmware, set the handle's keyboard mode, request Bluetooth or location permissions and check
 * whether any equipment is stored locally, each reporting through its own LiveData that the
 * fragment reads via the getters below.
 */
package com.quavetro.platform.ui.viewmodel;

import android.Manifest;
import android.graphics.Color;
import android.os.Build;
import android.text.TextUtils;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.quavetro.platform.GMacroApplication;
import com.quavetro.platform.R;
import com.quavetro.platform.db.database.MacroDatabase;
import com.quavetro.platform.db.entity.Equipment;
import com.quavetro.platform.http.ApiManager;
import com.quavetro.platform.http.RxScheduler;
import com.quavetro.platform.http.base.DataBean;
import com.quavetro.platform.http.base.ListDataBean;
import com.quavetro.platform.js.CommonUtils;
import com.quavetro.platform.ui.base.BaseViewModel;
import com.quavetro.platform.ui.model.EquipmentDetail;
import com.quavetro.platform.ui.model.HandleInfo;
import com.quavetro.platform.ui.model.HardwareInfo;
import com.quavetro.platform.ui.view.fragment.DeviceFragment;
import com.quavetro.platform.util.AppUtil;
import com.quavetro.platform.util.HttpExUtil;
import com.quavetro.platform.util.LogUtils;
import com.quavetro.platform.util.ModeUtil;
import com.quavetro.platform.util.ToastUtil;
import com.talneno.platform.controller.KrCmdController;
import com.talneno.platform.kr.response.BaseRsp;
import com.talneno.platform.kr.response.QueryHandleInfoRsp;
import com.talneno.platform.kr.response.QueryRecordKeyRsp;
import com.talneno.platform.manager.USBManager;

import com.permissionx.guolindev.PermissionX;

import io.reactivex.Observable;
import io.reactivex.SingleObserver;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

public class DeviceViewModel extends BaseViewModel<DeviceFragment> {
    private final String TAG = "DeviceViewModel";

    /**
     * Receives 1 when every requested permission is granted and 2 otherwise; each of the other
     * fields below backs one getter further down.
     */
    private final MutableLiveData permissionLiveData = new MutableLiveData();
    private final MutableLiveData isNewLiveData = new MutableLiveData();
    private final MutableLiveData isEmptyLiveData = new MutableLiveData();
    private final MutableLiveData handleModeLiveData = new MutableLiveData();
    private final MutableLiveData equipmentLiveData = new MutableLiveData();

    /**
     * Failure path of loadFirmwareInfo: ends loading, reports the error, posts false so no update
     * is offered and clears the firmware info cached on the application object.
     */
    private void handleFirmwareError(Throwable throwable) throws Exception {
        mView.closeLoading();
        mView.onError(throwable, "firmware");
        isNewLiveData.postValue(false);
        GMacroApplication.instance.setHardwareInfo(null);
    }

    /**
     * A nonzero result code leaves both the LiveData and the cached firmware info untouched. On
     * code 0, isNewLiveData becomes true only when the returned record is not null-or-empty, so an
     * empty record means no refresh is needed.
     */
    private void handleFirmwareInfoResult(DataBean<HardwareInfo> result) throws Exception {
        mView.closeLoading();
        if (result.getCode() != 0) return;

        HardwareInfo firmware = result.getData();

        isNewLiveData.postValue(!firmware.isNullOrEmpty());
        GMacroApplication.instance.setHardwareInfo(firmware);
    }

    /**
     * Callback for setKeyBoardMode, and it writes with setValue, which LiveData only allows on the
     * main thread. On code 0 the given mode is published, and when AppUtil.latestVersion() holds,
     * the record key is fetched again for a single-handle setup. Any other code publishes -1 so
     * observers can tell failure apart from a mode value.
     */
    private void handleHandleModeResult(int handleMode, int code, BaseRsp rsp) {
        mView.hideLoading();
        if (code == 0) {
            handleModeLiveData.setValue(handleMode);
            if (AppUtil.latestVersion()) {
                AppUtil.setTestMode(0);//关闭测试模式
                if (!GMacroApplication.instance.IsMultiHandle()) getRecordKey();//重新获取密钥
            }
        } else {
            handleModeLiveData.setValue(-1);
        }
    }

    /**
     * Static bridge that lets code holding only a view model reference feed a mode result into the
     * private handler.
     */
    public static void onHandleModeResult(DeviceViewModel viewModel, int handleMode, int code, BaseRsp rsp) {
        viewModel.handleHandleModeResult(handleMode, code, rsp);
    }

    /**
     * Only code 0 stores the key; any other code is just logged.
     */
    private void handleRecordKeyResult(int code, QueryRecordKeyRsp rsp) {
        LogUtils.getInstance().i(TAG, "getRecordKey code = " + code + " rsp = " + new Gson().toJson(rsp));

        if (code == 0) {
            AppUtil.setRecordKey(rsp);
        }
    }

    private void handleFirmwareQueryResult(int rspCode, QueryHandleInfoRsp rsp) {
        LogUtils.getInstance().i(TAG, "queryHandleInfoReq = " + new Gson().toJson(rsp));
        // Cancels the pending three-second timer first, so a reply that arrives in time is not
        // followed by handleTimeout's failure path.
        disposeClient();
        if (rsp != null) {
            HandleInfo info = new HandleInfo();
            info.setProject(rsp.getProjectCoding());
            info.setAgreementVersion(rsp.getAgreementVersion());
            info.setFirmwareVersion(rsp.getFirmwareVersion());
            info.setHardwareVersion(rsp.getHardwareVersion());

            // An empty or null project code counts as a failed query, since the equipment lookup
            // is keyed by project; only a non-empty code marks USB as connected and starts
            // equipmentDetail.
            if (!TextUtils.isEmpty(rsp.getProjectCoding())) {
                equipmentDetail(info);
                GMacroApplication.instance.setConnectUsb(true);
            } else {
                LogUtils.getInstance().i(TAG, "queryHandleInfoReq usb 获取固件信息失败");
                handleInfoError();
            }
        } else {
            handleInfoError();
        }
    }

    /**
     * Shared failure path for a null reply, an empty project code and the timeout: closes the USB
     * link and posts null to equipmentLiveData with setValue, so it must run on the main thread.
     */
    private void handleInfoError() {
        USBManager.getInstance().close();
        equipmentLiveData.setValue(null);
    }

    /**
     * Runs on the main thread after three seconds; the timer's tick value is ignored.
     */
    private void handleTimeout(Long aLong) throws Exception {
        handleInfoError();
    }

    /**
     * Only allGranted decides the posted value; the granted and denied lists are not inspected.
     */
    private void handlePermissionsResult(final boolean allGranted, final List<String> grantedList, final List<String> deniedList) {
        if (allGranted) {
            permissionLiveData.postValue(1);
        } else {
            permissionLiveData.postValue(2);
        }
    }

    //权限说明
    private void handlePermissionsExplain(com.permissionx.guolindev.request.ExplainScope scope, final List<String> deniedList) {
        scope.showRequestReasonDialog(deniedList, mView.getString(R.string.permission_special), mView.getString(R.string.permission_confirm), mView.getString(R.string.permission_cancel));
    }

    /**
     * A failed response and a JSON array both fall back to a placeholder built from the handle
     * info, and a JSON object is parsed into EquipmentDetail. When the data is null nothing is
     * posted, so observers keep their previous value.
     */
    private void handleEquipmentDetailResult(final HandleInfo info, DataBean<JsonElement> result) throws Exception {
        mView.hideLoading();
        if (!HttpExUtil.successful(mView.requireContext(), result)) {
            setEquipment(null, info);
            return;
        }
        JsonElement jsonElement = result.getData();
        if (jsonElement != null) {
            if (jsonElement.isJsonArray()) {
                setEquipment(null, info);
            } else if (jsonElement.isJsonObject()) {
                EquipmentDetail equipment = new Gson().fromJson(jsonElement, EquipmentDetail.class);
                setEquipment(equipment, info);
            }
        }
    }

    private void handleEquipmentDetailError(final HandleInfo handleInfo, Throwable throwable) throws Exception {
        setEquipment(null, handleInfo);
        mView.hideLoading();
        mView.onError(throwable, "equipmentDetail");
    }

    private void handleEquipmentListResult(DataBean<ListDataBean<Equipment>> result) throws Exception {
        mView.hideLoading();
        if (!HttpExUtil.successful(mView.requireContext(), result)) return;

        List<Equipment> equipmentArrayList = result.getData().getList();
    }

    private void handleEquipmentListError(Throwable throwable) throws Exception {
        mView.hideLoading();
        mView.onError(throwable, "getEquipmentList");
    }

    /**
     * With no server record, builds a placeholder with an empty logo, the handle's project code
     * and isMultiHandle 0; either way the handle info is attached before posting, so observers
     * always see the queried versions.
     */
    private void setEquipment(EquipmentDetail equipment, HandleInfo info) {
        if (equipment == null) {
            equipment = new EquipmentDetail();
            equipment.setLogo("");
            equipment.setProject(info.getProject());
            equipment.setIsMultiHandle(0);
        }
        equipment.setHandleInfo(info);
        equipmentLiveData.setValue(equipment);
    }

    /**
     * Returns silently when the view is detached and shows a toast when offline; both result
     * handlers hide loading and always end in setEquipment on the failure path.
     */
    public void equipmentDetail(final HandleInfo info) {
        if (!isViewAttached()) return;
        if (!AppUtil.verifyNetwork()) {
            ToastUtil.showShort(mView.requireContext(), R.string.app_network);
            return;
        }
        String project = info.getProject();
        ApiManager.getApiService()
                .getEquipmentDetail(project)
                .compose(RxScheduler.main_flowable())
                .as(RxScheduler.bindLifecycleDestroy(mView.getLifecycle()))
                .subscribe(result -> handleEquipmentDetailResult(info, result),
                        throwable -> handleEquipmentDetailError(info, throwable));
    }

    public void getEquipmentList() {
        if (!isViewAttached()) return;
        if (!AppUtil.verifyNetwork()) {
            ToastUtil.showShort(mView.requireContext(), R.string.app_network);
            return;
        }
        // Requests the first page of up to 20 entries of type GameMacro, the same page, limit and
        // type parameters that EquipmentViewModel.getEquipmentList takes.
        ApiManager.getApiService()
                .getEquipmentList(1, 20, "GameMacro")
                .compose(RxScheduler.main_flowable())
                .as(RxScheduler.bindLifecycleDestroy(mView.getLifecycle()))
                .subscribe(this::handleEquipmentListResult, this::handleEquipmentListError);
    }

    public LiveData isEmptyDevice() {
        return isEmptyLiveData;
    }

    public MutableLiveData getEquipmentLiveData() {
        return equipmentLiveData;
    }

    public LiveData getPermission() {
        return permissionLiveData;
    }

    /**
     * 当前设备是否需要刷新固件
     */
    public MutableLiveData getVersionData() {
        return isNewLiveData;
    }

    public LiveData getHandleMode() {
        return handleModeLiveData;
    }

    /**
     * Reads the stored handle mode, maps it with ModeUtil.getModeByVersion and sends it to the
     * device identified by encodeId; the loading shown here is hidden in handleHandleModeResult.
     */
    public void initHandleMode(String encodeId, int gameType) {
        if (!isViewAttached()) return;
        int handleMode = AppUtil.getHandleMode();

        LogUtils.getInstance().i(TAG, " initHandleMode mode = " + handleMode + " mac = " + encodeId);
        mView.showLoading();
        // The callback passes gameType, not the stored mode, so on success handleModeLiveData
        // receives gameType.
        KrCmdController.getInstance().setKeyBoardMode(encodeId, ModeUtil.getModeByVersion(handleMode), (code, rsp) -> handleHandleModeResult(gameType, code, rsp));
    }

    //获取最新的固件信息
    public void loadFirmwareInfo() {
        if (!AppUtil.verifyNetwork()) {
            ToastUtil.showShort(mView.requireContext(), R.string.app_network);
            return;
        }

        // Returns without a request when no current equipment or no handle info is known, since
        // the query needs the project code and firmware version from it.
        EquipmentDetail detail = GMacroApplication.getInstance().getCurrentEquipment();
        if (detail == null) return;
        HandleInfo handleInfo = detail.getHandleInfo();
        if (handleInfo == null) return;

        //产品型号、固件版本号
        mView.showLoading();
        ApiManager.getApiService()
                .getHardwareInfo(handleInfo.getProject(), handleInfo.getFirmwareVersion())
                .compose(RxScheduler.main_flowable())
                .as(RxScheduler.bindLifecycleDestroy(mView.getLifecycle()))
                .subscribe(this::handleFirmwareInfoResult, this::handleFirmwareError);
    }

    /**
     * Entry point of the handle query; the timer is armed before the query is sent, so even a
     * reply that comes back at once finds the timer and cancels it.
     */
    public void getFirmware() {
        if (!isViewAttached()) return;

        timeoutDispose();

        LogUtils.getInstance().i(TAG, "queryHandleInfoReq");
        KrCmdController.getInstance().queryHandleInfoReq(this::handleFirmwareQueryResult);
    }

    //3秒超时后按获取手柄信息失败处理
    public void timeoutDispose() {
        // Drops any earlier timer, so repeated calls leave at most one pending timeout.
        disposeClient();
        // The timer counts on an io thread and delivers on the main thread, which handleInfoError
        // needs for its setValue call.
        timeoutDisposable = Observable.timer(3, TimeUnit.SECONDS).subscribeOn(Schedulers.io())//执行逻辑的线程
                .observeOn(AndroidSchedulers.mainThread())//更改数据的线程
                .subscribe(this::handleTimeout);
    }

    public void bluetoothPermission() {
        List<String> permissionArrays = new ArrayList<>();
        // Android 12 (API 31) and later use the runtime Bluetooth permissions; older releases need
        // location permission for Bluetooth scanning.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            permissionArrays.add(Manifest.permission.BLUETOOTH_SCAN);
            permissionArrays.add(Manifest.permission.BLUETOOTH_ADVERTISE);
            permissionArrays.add(Manifest.permission.BLUETOOTH_CONNECT);
        } else {
            permissionArrays.add(Manifest.permission.ACCESS_COARSE_LOCATION);
            permissionArrays.add(Manifest.permission.ACCESS_FINE_LOCATION);
        }
        requestPermissions(permissionArrays);
    }

    //请求权限
    private void requestPermissions(List<String> permissionArrays) {
        int text = Color.parseColor("#000000");
        int blank = Color.parseColor("#FFFFFF");
        // Denied permissions first go to the explain callback, which shows a reason dialog, before
        // the final outcome reaches handlePermissionsResult.
        com.permissionx.guolindev.request.PermissionBuilder builder = PermissionX.init(mView).permissions(permissionArrays);
        builder.setDialogTintColor(text, blank);
        builder.onExplainRequestReason(this::handlePermissionsExplain);
        builder.request(this::handlePermissionsResult);
    }

    /**
     * Pending timeout armed by timeoutDispose; null when none is armed.
     */
    private Disposable timeoutDisposable;

    /**
     * No-op when nothing is pending; otherwise disposes the timer and clears the field so it can
     * no longer reach handleTimeout.
     */
    public void disposeClient() {
        if (timeoutDisposable == null || timeoutDisposable.isDisposed()) return;
        timeoutDisposable.dispose();
        timeoutDisposable = null;
    }

    /**
     * Reports whether the local equipment table is empty. The query runs on an io thread with no
     * switch back, so results go out through postValue.
     */
    public void obtainHistorical() {
        LogUtils.getInstance().i(TAG, " obtainHistorical");
        MacroDatabase.getInstance(mView.requireContext())
                .equipmentDao()
                .getAllEquipment()
                .subscribeOn(Schedulers.io())
                .as(RxScheduler.bindLifecycleDestroy(mView.getLifecycle()))
                .subscribe(new SingleObserver<List<Equipment>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        System.out.println();
                    }

                    @Override
                    public void onSuccess(List<Equipment> equipmentList) {
                        // A null list counts the same as an empty one.
                        boolean isEmpty = equipmentList == null || equipmentList.isEmpty();
                        isEmptyLiveData.postValue(isEmpty);
                    }

                    @Override
                    public void onError(Throwable e) {
                        LogUtils.getInstance().i(TAG, " obtainHistorical Throwable = " + e.getMessage());
                        // A failed read is reported as empty, so observers get a value either way.
                        isEmptyLiveData.postValue(true);
                    }
                });
    }

    /**
     * Asks the controller for the record key; handleRecordKeyResult logs the reply and stores the
     * key on success.
     */
    public void getRecordKey() {
        CommonUtils.logInfoAndGetController("DeviceViewModel", "getRecordKey").queryRecordKey(this::handleRecordKeyResult);
    }
}
