package com.quavetro.platform.ui.viewmodel;

import android.Manifest;
import android.graphics.Color;
import android.os.Build;
import android.text.TextUtils;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.quavetro.platform.R;
import com.quavetro.platform.db.database.DBConfigHelper;
import com.quavetro.platform.db.database.MacroDatabase;
import com.quavetro.platform.db.entity.Equipment;
import com.quavetro.platform.http.ApiManager;
import com.quavetro.platform.http.RxScheduler;
import com.quavetro.platform.http.base.DataBean;
import com.quavetro.platform.ui.base.BaseViewModel;
import com.quavetro.platform.ui.model.EquipmentDetail;
import com.quavetro.platform.ui.model.HandleInfo;
import com.quavetro.platform.ui.view.BluetoothDeviceActivity;
import com.quavetro.platform.util.AppUtil;
import com.quavetro.platform.util.HttpExUtil;
import com.quavetro.platform.util.LogUtils;
import com.quavetro.platform.util.ToastUtil;
import com.talneno.platform.controller.KrCmdController;
import com.talneno.platform.kr.response.QueryHandleInfoRsp;
import com.permissionx.guolindev.PermissionX;
import com.permissionx.guolindev.request.ExplainScope;
import com.permissionx.guolindev.request.PermissionBuilder;

import io.reactivex.CompletableObserver;
import io.reactivex.SingleObserver;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

/**
 * ViewModel for the Bluetooth device screen: it loads the name keywords the scan filters on, reads
 * the handle's firmware info, fetches its detail from the server and stores it locally with a row
 * cap of three.
 */
public class BluetoothDeviceViewModel extends BaseViewModel<BluetoothDeviceActivity> {
    public final String TAG = "BluetoothDeviceViewModel";
    private final MutableLiveData<List<String>> keywordLiveData = new MutableLiveData<>();
    private final MutableLiveData<Integer> permissionLiveData = new MutableLiveData<>();
    private final MutableLiveData<EquipmentDetail> equipmentLiveData = new MutableLiveData<>();
    private final MutableLiveData<Boolean> successfulLiveData = new MutableLiveData<>();

    public LiveData<List<String>> getKeywordLiveData() {
        return keywordLiveData;
    }

    public LiveData<Integer> getPermission() {
        return permissionLiveData;
    }

    public LiveData<EquipmentDetail> getEquipmentLiveData() {
        return equipmentLiveData;
    }

    public LiveData<Boolean> getSuccessfulLiveData() {
        return successfulLiveData;
    }

    public void bluetoothPermission() {
        List<String> mList = new ArrayList<>();
        // From Android 12 (API 31), Bluetooth scanning and connecting need the runtime Bluetooth
        // permissions. Older versions need location permission to scan.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            mList.add(Manifest.permission.BLUETOOTH_SCAN);
            mList.add(Manifest.permission.BLUETOOTH_ADVERTISE);
            mList.add(Manifest.permission.BLUETOOTH_CONNECT);
        } else {
            mList.add(Manifest.permission.ACCESS_COARSE_LOCATION);
            mList.add(Manifest.permission.ACCESS_FINE_LOCATION);
        }
        PermissionBuilder permissionBuilder = PermissionX.init(mView).permissions(mList);
        permissionBuilder.setDialogTintColor(Color.parseColor("#000000"), Color.parseColor("#FFFFFF"));
        permissionBuilder.onExplainRequestReason(new BluetoothDeviceCallbacks(this));
        permissionBuilder.request(new BluetoothDeviceCallbacks(this));
    }

    /**
     * Emits 1 when every permission was granted and 2 otherwise.
     */
    private void permissionResult(boolean allGranted) {
        if (allGranted) {
            permissionLiveData.postValue(1);
        } else {
            permissionLiveData.postValue(2);
        }
    }

    private void showRationale(ExplainScope scope, List<String> deniedList) {
        scope.showRequestReasonDialog(deniedList, mView.getString(R.string.permission_special),
                mView.getString(R.string.permission_confirm),
                mView.getString(R.string.permission_cancel));
    }

    /**
     * 蓝牙关键字，结果发布到 getKeywordLiveData
     */
    public void keywordLiveData() {
        if (!isViewAttached()) return;
        if (!AppUtil.verifyNetwork()) {
            ToastUtil.showShort(mView, R.string.app_network);
            return;
        }
        ApiManager.getApiService().getBluetoothDeviceKeyword()
                .compose(RxScheduler.main_flowable())
                .as(RxScheduler.bindLifecycleDestroy(mView.getLifecycle()))
                .subscribe(new BluetoothDeviceConsumer(this, 1), new BluetoothDeviceConsumer(this, 2));
    }

    private void keywordSuccess(DataBean dataBean) {
        if (!HttpExUtil.successful(mView, dataBean)) {
            return;
        }
        LogUtils.getInstance().i(TAG, "蓝牙关键字  = " + new Gson().toJson(dataBean.getData()));
        keywordLiveData.setValue((List<String>) dataBean.getData());
    }

    private void keywordError(Throwable error) {
        mView.hideLoading();
        mView.onError(error, "keywordLiveData");
    }

    public void getHandleFirmware(String mac) {
        if (!isViewAttached()) return;
        mView.showLoading();
        LogUtils.getInstance().i(TAG, "getHandleFirmware");
        KrCmdController.getInstance().queryHandleInfoReq(mac, new BluetoothDeviceCallbacks(this));
    }

    /**
     * A null reply or an empty project emits null, so the screen can tell the handle could not be
     * identified.
     */
    private void processHandleFirmware(int state, QueryHandleInfoRsp queryHandleInfoRsp) {
        mView.hideLoading();
        LogUtils.getInstance().i(TAG, "getHandleFirmware = " + new Gson().toJson(queryHandleInfoRsp));
        if (queryHandleInfoRsp == null) {
            equipmentLiveData.setValue(null);
            return;
        }
        HandleInfo handleInfo = new HandleInfo();
        handleInfo.setProject(queryHandleInfoRsp.getProjectCoding());
        handleInfo.setAgreementVersion(queryHandleInfoRsp.getAgreementVersion());
        handleInfo.setFirmwareVersion(queryHandleInfoRsp.getFirmwareVersion());
        handleInfo.setHardwareVersion(queryHandleInfoRsp.getHardwareVersion());
        if (TextUtils.isEmpty(handleInfo.getProject())) {
            equipmentLiveData.setValue(null);
            return;
        }
        AppUtil.setProtocolVersion(handleInfo.getAgreementVersion());
        equipmentDetail(handleInfo);
    }

    public void equipmentDetail(HandleInfo handleInfo) {
        if (!isViewAttached()) return;
        if (!AppUtil.verifyNetwork()) {
            ToastUtil.showShort(mView, R.string.app_network);
            equipmentLiveData.setValue(null);
            return;
        }
        mView.showLoading();
        LogUtils.getInstance().i(TAG, "equipmentDetail Project= " + handleInfo.getProject());
        ApiManager.getApiService().getEquipmentDetail(handleInfo.getProject())
                .compose(RxScheduler.main_flowable())
                .as(RxScheduler.bindLifecycleDestroy(mView.getLifecycle()))
                .subscribe(new CallbackDispatcher(0, this, handleInfo), new BluetoothDeviceConsumer(this, 0));
    }

    /**
     * Only a JSON object yields a detail, carrying the handle info read from the device. A failed
     * response or an array posts null; a primitive posts nothing.
     */
    private void equipmentDetailSuccess(HandleInfo handleInfo, DataBean dataBean) {
        mView.hideLoading();
        if (!HttpExUtil.successful(mView, dataBean)) {
            equipmentLiveData.setValue(null);
            return;
        }
        JsonElement jsonElement = (JsonElement) dataBean.getData();
        if (jsonElement == null || jsonElement.isJsonArray()) {
            equipmentLiveData.setValue(null);
            return;
        }
        if (jsonElement.isJsonObject()) {
            EquipmentDetail equipment = new Gson().fromJson(jsonElement, EquipmentDetail.class);
            equipment.setHandleInfo(handleInfo);
            equipmentLiveData.setValue(equipment);
        }
    }

    private void equipmentDetailError(Throwable error) {
        mView.hideLoading();
        equipmentLiveData.setValue(null);
        mView.onError(error, "equipmentDetail");
    }

    public void pushEquipment(EquipmentDetail equipmentDetail) {
        LogUtils.getInstance().i(TAG, "pushEquipment");
        MacroDatabase.getInstance(mView).equipmentDao().queryEquipment(equipmentDetail.getProject())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .as(RxScheduler.bindLifecycleDestroy(mView.getLifecycle()))
                .subscribe(new SingleObserver<Equipment>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    // A failed lookup is handled like a missing row.
                    @Override
                    public void onError(Throwable e) {
                        LogUtils.getInstance().i(TAG, "pushEquipment Throwable = " + e.getMessage());
                        verifyEquipment(DBConfigHelper.transformDB(equipmentDetail));
                    }

                    @Override
                    public void onSuccess(Equipment equipment) {
                        // An existing row is overwritten only when the detail carries a Bluetooth
                        // name or a logo. Otherwise nothing is written and success is reported.
                        if (TextUtils.isEmpty(equipmentDetail.getBtName()) && TextUtils.isEmpty(equipmentDetail.getLogo())) {
                            successfulLiveData.setValue(true);
                            return;
                        }
                        equipment.setName(equipmentDetail.getName());
                        equipment.setLogo(equipmentDetail.getLogo());
                        equipment.setSpecification(equipmentDetail.getSpecification());
                        equipment.setMac(equipmentDetail.getMac());
                        equipment.setBtName(equipmentDetail.getBtName());
                        equipment.setMatchBtName(equipmentDetail.getMatchBtName());
                        equipment.setMatchProject(equipmentDetail.getMatchProject());
                        equipment.setIsMultiHandle(equipmentDetail.getIsMultiHandle());
                        updateEquipment(equipment);
                    }
                });
    }

    /**
     * Keeps at most three stored devices: the last one is replaced once the limit is reached.
     */
    public void verifyEquipment(Equipment createEquipment) {
        MacroDatabase.getInstance(mView).equipmentDao().getAllEquipment()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .as(RxScheduler.bindLifecycleDestroy(mView.getLifecycle()))
                .subscribe(new SingleObserver<List<Equipment>>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onError(Throwable e) {
                        successfulLiveData.setValue(false);
                    }

                    @Override
                    public void onSuccess(List<Equipment> equipmentList) {
                        int number = equipmentList.size();
                        if (number >= 3) {
                            deleteEquipment(equipmentList.get(number - 1), createEquipment);
                        } else {
                            addEquipment(createEquipment);
                        }
                    }
                });
    }

    public void addEquipment(Equipment equipment) {
        equipment.setCreateTime(System.currentTimeMillis());
        MacroDatabase.getInstance(mView).equipmentDao().addEquipment(equipment)
                .compose(RxScheduler.main_completable())
                .as(RxScheduler.bindLifecycleDestroy(mView.getLifecycle()))
                .subscribe(new CompletableObserver() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onComplete() {
                        successfulLiveData.setValue(true);
                    }

                    @Override
                    public void onError(Throwable e) {
                        successfulLiveData.setValue(false);
                    }
                });
    }

    public void updateEquipment(Equipment equipment) {
        equipment.setCreateTime(System.currentTimeMillis());
        MacroDatabase.getInstance(mView).equipmentDao().updateEquipment(equipment)
                .compose(RxScheduler.main_completable())
                .as(RxScheduler.bindLifecycleDestroy(mView.getLifecycle()))
                .subscribe(new CompletableObserver() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onComplete() {
                        successfulLiveData.setValue(true);
                    }

                    @Override
                    public void onError(Throwable e) {
                        successfulLiveData.setValue(false);
                    }
                });
    }

    public void deleteEquipment(Equipment equipment, Equipment createEquipment) {
        MacroDatabase.getInstance(mView).equipmentDao().deleteEquipment(equipment)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .as(RxScheduler.bindLifecycleDestroy(mView.getLifecycle()))
                .subscribe(new SingleObserver<Integer>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onError(Throwable e) {
                        successfulLiveData.setValue(false);
                    }

                    @Override
                    public void onSuccess(Integer number) {
                        addEquipment(createEquipment);
                    }
                });
    }

    /**
     * These static forwarders give the callback classes access to the private handlers.
     */
    public static void onPermissionsResult(BluetoothDeviceViewModel viewModel, boolean allGranted, List grantedList, List deniedList) {
        viewModel.permissionResult(allGranted);
    }

    public static void showPermissionRationale(BluetoothDeviceViewModel viewModel, ExplainScope scope, List list) {
        viewModel.showRationale(scope, list);
    }

    public static void onHandleFirmwareResult(BluetoothDeviceViewModel viewModel, int state, QueryHandleInfoRsp rsp) {
        viewModel.processHandleFirmware(state, rsp);
    }

    public static void onKeywordSuccess(BluetoothDeviceViewModel viewModel, DataBean dataBean) {
        viewModel.keywordSuccess(dataBean);
    }

    public static void onKeywordError(BluetoothDeviceViewModel viewModel, Throwable error) {
        viewModel.keywordError(error);
    }

    public static void onEquipmentDetailSuccess(BluetoothDeviceViewModel viewModel, HandleInfo handleInfo, DataBean dataBean) {
        viewModel.equipmentDetailSuccess(handleInfo, dataBean);
    }

    public static void onEquipmentDetailError(BluetoothDeviceViewModel viewModel, Throwable error) {
        viewModel.equipmentDetailError(error);
    }
}
