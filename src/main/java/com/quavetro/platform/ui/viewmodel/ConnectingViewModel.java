/*
 * Drives the connect flow for a handle. It asks the handle, through KrCmdController, for its
 * firmware info, then fetches the matching equipment detail from the server by project code and
 * publishes it through LiveData for the fragment. A later save step stores that detail in the
 * local equipment table and reports the outcome as a Boolean. The save either updates the row for
 * the same project or inserts a new one, first trimming the table when it already holds three
 * rows. Bluetooth permission requests and the question-type list are published through their own
 * LiveData, and most callbacks call into mView, the ConnectingFragment, to hide loading or report
 * errors.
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
import com.quavetro.platform.ui.model.QuestionType;
import com.quavetro.platform.ui.view.fragment.ConnectingFragment;
import com.quavetro.platform.ui.view.game.GameCallbackDispatcher;
import com.quavetro.platform.util.AppUtil;
import com.quavetro.platform.util.HttpExUtil;
import com.quavetro.platform.util.LogUtils;
import com.quavetro.platform.util.ToastUtil;
import com.talneno.platform.controller.KrCmdController;
import com.talneno.platform.kr.response.QueryHandleInfoRsp;
import com.permissionx.guolindev.request.ExplainScope;
import com.permissionx.guolindev.request.PermissionBuilder;

import com.permissionx.guolindev.PermissionX;

import io.reactivex.CompletableObserver;
import io.reactivex.SingleObserver;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

public class ConnectingViewModel extends BaseViewModel<ConnectingFragment> {
    public final String TAG = "ConnectingViewModel";
    /**
     * Outcome of the save chain started by pushEquipment: true when a row is added or updated, or
     * when an existing row needs no change; false when any database step fails.
     */
    private final MutableLiveData<Boolean> successfulLiveData = new MutableLiveData<>();
    /**
     * Permission result: 1 when every requested permission was granted, 2 otherwise.
     */
    private final MutableLiveData<Integer> permissionLiveData = new MutableLiveData<>();
    private final MutableLiveData<List<QuestionType>> questionTypeLiveData = new MutableLiveData<>();
    /**
     * Detail of the connected handle, or null when the handle reply is missing or carries an empty
     * project code.
     */
    private final MutableLiveData<EquipmentDetail> equipmentLiveData = new MutableLiveData<>();

    public LiveData<Boolean> getSuccessful(){
        return successfulLiveData;
    }

    public LiveData<Integer> getPermission(){
        return permissionLiveData;
    }

    public LiveData<List<QuestionType>> getQuestionTypeLiveData(){
        return questionTypeLiveData;
    }

    /**
     * Unlike the other getters this exposes the mutable holder, so callers can set or post values
     * on it directly.
     */
    public MutableLiveData<EquipmentDetail> getEquipmentLiveData(){
        return equipmentLiveData;
    }

    /**
     * Attaches the handle info and MAC to the detail and publishes it. When the server gave no
     * detail, a fallback is built from the handle's own project code, with an empty logo and the
     * multi-handle flag at 0, so observers still receive an object to work with.
     */
    private void setEquipment(EquipmentDetail equipmentDetail,HandleInfo handleInfo, String mac){
        if (equipmentDetail == null){
            equipmentDetail = new EquipmentDetail();
            equipmentDetail.setLogo("");
            equipmentDetail.setProject(handleInfo.getProject());
            equipmentDetail.setIsMultiHandle(0);
        }
        equipmentDetail.setHandleInfo(handleInfo);
        equipmentDetail.setMac(mac);
        equipmentLiveData.setValue(equipmentDetail);
    }

    /**
     * Handles the firmware reply for the MAC. It hides the loading shown by getHandleFirmware and
     * copies the project code and the three versions into a HandleInfo. Only a non-empty project
     * code moves on to the server lookup; a null reply or empty project publishes null on
     * equipmentLiveData instead.
     */
    private void processHandleFirmware(String mac,int state, QueryHandleInfoRsp queryHandleInfoRsp){
        mView.hideLoading();
        LogUtils.getInstance().i(TAG,"getHandleFirmware = " + new Gson().toJson(queryHandleInfoRsp));
        if (queryHandleInfoRsp != null){
            HandleInfo handleInfo = new HandleInfo();
            handleInfo.setProject(queryHandleInfoRsp.getProjectCoding());
            handleInfo.setAgreementVersion(queryHandleInfoRsp.getAgreementVersion());
            handleInfo.setFirmwareVersion(queryHandleInfoRsp.getFirmwareVersion());
            handleInfo.setHardwareVersion(queryHandleInfoRsp.getHardwareVersion());

            if (!TextUtils.isEmpty(handleInfo.getProject())){
                // The protocol version is recorded here even if the following network call is
                // skipped for lack of connectivity.
                AppUtil.setProtocolVersion(handleInfo.getAgreementVersion());
                equipmentDetail(handleInfo,mac);
            }else {
                equipmentLiveData.setValue(null);
            }
        }else {
            equipmentLiveData.setValue(null);
        }
    }

    /**
     * A response that HttpExUtil rejects still yields the fallback detail. An accepted response
     * yields the parsed object only when the payload is a JSON object; a JSON array also falls
     * back. A null payload or a JSON primitive publishes nothing, so equipmentLiveData keeps its
     * previous value.
     */
    private void onEquipmentDetailSuccess(HandleInfo handleInfo, String mac, DataBean dataBean) throws Exception {
        mView.hideLoading();
        if (!HttpExUtil.successful(mView.requireContext(),dataBean)){
            setEquipment(null,handleInfo,mac);
            return;
        }

        // The payload is expected to be a Gson JsonElement; any other type makes this cast throw
        // ClassCastException.
        JsonElement jsonElement = (JsonElement) dataBean.getData();
        if (jsonElement != null){
            if (jsonElement.isJsonArray()){
                setEquipment(null, handleInfo,mac);
            }else if (jsonElement.isJsonObject()){

                setEquipment(new Gson().fromJson(jsonElement, EquipmentDetail.class), handleInfo,mac);
            }
        }
    }

    /**
     * A request failure still publishes the fallback detail before the error is reported, so
     * observers receive the handle data even when the server cannot be reached.
     */
    private void onEquipmentDetailError(HandleInfo handleInfo,String mac,Throwable error) throws Exception {
        setEquipment(null,handleInfo,mac);
        mView.hideLoading();
        mView.onError(error,"equipmentDetail");
    }

    /**
     * Publishes the list only when HttpExUtil accepts the response; the cast is unchecked, so the
     * element types are not verified here.
     */
    private void onQuestionTypeSuccess(DataBean dataBean) throws Exception {
        mView.hideLoading();
        if (!HttpExUtil.successful(mView.requireContext(),dataBean)){
            return;
        }
        questionTypeLiveData.setValue((List<QuestionType>) dataBean.getData());
    }

    private void onQuestionTypeError(Throwable error) throws Exception {
        mView.hideLoading();
        mView.onError(error,"getGame");
    }

    /**
     * Shows the library's explain dialog for the denied permissions, with localized message,
     * confirm and cancel texts.
     */
    private void showRationale(ExplainScope scope, List<String> deniedList){
        scope.showRequestReasonDialog(deniedList, mView.getString(R.string.permission_special),
                mView.getString(R.string.permission_confirm),
                mView.getString(R.string.permission_cancel));
    }

    /**
     * postValue can be called from any thread and delivers on the main thread; the granted and
     * denied lists themselves are not forwarded to observers.
     */
    private void permissionResult(boolean allGranted, List grantedList, List deniedList){
        if (allGranted){
            permissionLiveData.postValue(1);
        }else {
            permissionLiveData.postValue(2);
        }
    }

    /**
     * Builds a PermissionX request for the given list. The same callback class serves both the
     * explain-reason hook and the final result, and each of the two instances holds this view
     * model.
     */
    private void requestPermissions(List<String> deniedList){
        PermissionBuilder permissionBuilder = PermissionX.init(mView).permissions(deniedList);
        int main = Color.parseColor("#000000");
        int negative = Color.parseColor("#FFFFFF");

        permissionBuilder.setDialogTintColor(main, negative);

        permissionBuilder.onExplainRequestReason(new ConnectingCallbacks(this));
        permissionBuilder.request(new ConnectingCallbacks(this));
    }

    public void addEquipment(Equipment equipment){
        LogUtils.getInstance().i(TAG,"addEquipment");
        // The timestamp is overwritten on every insert and update, so it records the latest save
        // rather than the first.
        equipment.setCreateTime(System.currentTimeMillis());
        MacroDatabase.getInstance(mView.requireContext()).equipmentDao().addEquipment(equipment)
                .compose(RxScheduler.main_completable())
                .as(RxScheduler.bindLifecycleDestroy(mView.getLifecycle()))
                .subscribe(new CompletableObserver() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onComplete() {
                        LogUtils.getInstance().i(TAG,"addEquipment onComplete");
                        successfulLiveData.setValue(true);
                    }

                    @Override
                    public void onError(Throwable e) {
                        LogUtils.getInstance().i(TAG,"addEquipment Throwable = " + e.getMessage());
                        successfulLiveData.setValue(false);
                    }
                });
    }

    /**
     * From API level S, Bluetooth scanning and connecting use dedicated runtime permissions;
     * earlier levels require location permission for Bluetooth scans.
     */
    public void bluetoothPermission(){
        List<String> mList = new ArrayList<>();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            mList.add(Manifest.permission.BLUETOOTH_SCAN);
            mList.add(Manifest.permission.BLUETOOTH_ADVERTISE);
            mList.add(Manifest.permission.BLUETOOTH_CONNECT);
        }else {
            mList.add(Manifest.permission.ACCESS_COARSE_LOCATION);
            mList.add(Manifest.permission.ACCESS_FINE_LOCATION);
        }
        requestPermissions(mList);

    }

    /**
     * Second step of the trim-then-insert path: removes the given row and, on success, inserts the
     * new one whatever count the delete returned, so a count of 0 still leads to an insert. A
     * delete failure ends the chain with false, and the new row is not added.
     */
    public void deleteEquipment(Equipment equipment,Equipment createEquipment){
        LogUtils.getInstance().i(TAG,"deleteEquipment");
        MacroDatabase.getInstance(mView.requireContext()).equipmentDao().deleteEquipment(equipment)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .as(RxScheduler.bindLifecycleDestroy(mView.getLifecycle()))
                .subscribe(new SingleObserver<Integer>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onError(Throwable e) {
                        LogUtils.getInstance().i(TAG,"verifyEquipment Throwable = " + e.getMessage());
                        successfulLiveData.setValue(false);
                    }

                    @Override
                    public void onSuccess(Integer number) {
                        addEquipment(createEquipment);
                    }
                });
    }

    /**
     * Requests the server detail for the handle's project code. Returns silently when the view is
     * detached. Without network it only shows a toast, so nothing is published on
     * equipmentLiveData for this attempt.
     */
    public void equipmentDetail(HandleInfo handleInfo, String mac){
        if (!isViewAttached()) return;
        if (!AppUtil.verifyNetwork()){
            ToastUtil.showShort(mView.requireContext(), R.string.app_network);
            return;
        }

        LogUtils.getInstance().i(TAG,"equipmentDetail Project= " + handleInfo.getProject());
        ApiManager.getApiService().getEquipmentDetail(handleInfo.getProject()).compose(RxScheduler.main_flowable())
                .as(RxScheduler.bindLifecycleDestroy(mView.getLifecycle()))
                .subscribe(dataBean ->{
                    onEquipmentDetailSuccess(handleInfo,mac,dataBean);
                },throwable -> {
                    onEquipmentDetailError(handleInfo,mac,throwable);
                });
    }

    /**
     * Starts the connect flow: shows loading and sends the handle-info query for the MAC, with a
     * GameCallbackDispatcher built from this view model and the MAC to receive the reply.
     */
    public void getHandleFirmware(String mac){
        if (!isViewAttached()) return;
        mView.showLoading();
        LogUtils.getInstance().i(TAG,"getHandleFirmware");
        KrCmdController.getInstance().queryHandleInfoReq(mac,new GameCallbackDispatcher(2,this,mac));
    }

    /**
     * Saves the detail locally, keyed by its project code. A lookup error is handled like a
     * missing row and goes through verifyEquipment to insert a new record.
     */
    public void pushEquipment(EquipmentDetail equipmentDetail){
        LogUtils.getInstance().i(TAG,"pushEquipment");
        MacroDatabase.getInstance(mView.requireContext()).equipmentDao().queryEquipment( equipmentDetail.getProject())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .as(RxScheduler.bindLifecycleDestroy(mView.getLifecycle()))
                .subscribe(new SingleObserver<Equipment>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onError(Throwable e) {
                        LogUtils.getInstance().i(TAG,"pushEquipment Throwable = " + e.getMessage());
                        Equipment equipment = DBConfigHelper.transformDB(equipmentDetail);
                        verifyEquipment(equipment);
                    }

                    @Override
                    public void onSuccess(Equipment equipment) {
                        if (equipment == null){
                            Equipment createEquipment = DBConfigHelper.transformDB(equipmentDetail);
                            verifyEquipment(createEquipment);
                        }else {
                            LogUtils.getInstance().i(TAG,"存在 进行修改");
                            // An existing row is rewritten only when the detail has a Bluetooth
                            // name or a logo; otherwise the stored row is kept and the save is
                            // still reported as successful.
                            if (!TextUtils.isEmpty(equipmentDetail.getBtName()) || !TextUtils.isEmpty(equipmentDetail.getLogo()) ){
                                equipment.setName(equipmentDetail.getName());
                                equipment.setLogo(equipmentDetail.getLogo());
                                equipment.setSpecification(equipmentDetail.getSpecification());
                                equipment.setMac(equipmentDetail.getMac());
                                equipment.setBtName(equipmentDetail.getBtName());
                                equipment.setMatchBtName(equipmentDetail.getMatchBtName());
                                equipment.setMatchProject(equipmentDetail.getMatchProject());
                                equipment.setIsMultiHandle(equipmentDetail.getIsMultiHandle());
                                updateEquipment(equipment);
                            }else {
                                successfulLiveData.setValue(true);
                            }
                        }
                    }
                });
    }

    /**
     * Fetches question types and routes the reply to onQuestionTypeSuccess or onQuestionTypeError,
     * both of which hide the loading indicator.
     */
    public void questionType(){
        ApiManager.getApiService().questionType(1).compose(RxScheduler.main_flowable())
                .as(RxScheduler.bindLifecycleDestroy(mView.getLifecycle()))
                .subscribe(dataBean ->{
                    onQuestionTypeSuccess(dataBean);
                },throwable -> {
                    onQuestionTypeError(throwable);
                });
    }

    /**
     * Persists the modified row with a fresh timestamp; completion or failure sets
     * successfulLiveData to true or false.
     */
    public void updateEquipment(Equipment equipment){
        LogUtils.getInstance().i(TAG,"updateEquipment");
        equipment.setCreateTime(System.currentTimeMillis());
        MacroDatabase.getInstance(mView.requireContext()).equipmentDao().updateEquipment(equipment)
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
                        LogUtils.getInstance().i(TAG,"updateEquipment Throwable = " + e.getMessage());
                        successfulLiveData.setValue(false);
                    }
                });
    }

    /**
     * Keeps the local table bounded before inserting. With 3 or more rows it deletes the row at
     * the last index of the returned list and then inserts, so a table of 3 rows ends with 3
     * again. With 0 to 2 rows it inserts directly. Only one row is removed per call, so a table
     * with 4 rows deletes index 3, inserts one, and stays at 4.
     */
    public void verifyEquipment(Equipment createEquipment){
        LogUtils.getInstance().i(TAG,"verifyEquipment");
        MacroDatabase.getInstance(mView.requireContext()).equipmentDao().getAllEquipment()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .as(RxScheduler.bindLifecycleDestroy(mView.getLifecycle()))
                .subscribe(new SingleObserver<List<Equipment>>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onError(Throwable e) {
                        LogUtils.getInstance().i(TAG,"verifyEquipment Throwable = " + e.getMessage());
                        successfulLiveData.setValue(false);
                    }

                    @Override
                    public void onSuccess(List<Equipment> equipmentList) {
                        int number = equipmentList.size();

                        if (number >= 3) {
                            deleteEquipment(equipmentList.get(number - 1),createEquipment);
                        }else {
                            addEquipment(createEquipment);
                        }
                    }
                });
    }

    /**
     * Static forwarders: each takes the view model explicitly and calls the matching private
     * member, so code outside this class, such as the callbacks created with this instance, can
     * reach it.
     */
    public static void onPermissionResult_0(ConnectingViewModel connectingViewModel, boolean allGranted, ArrayList grantedList, ArrayList deniedList){
        connectingViewModel.permissionResult(allGranted,grantedList,deniedList);
    }

    public static void showRationaleDialog_1(ConnectingViewModel connectingViewModel, ExplainScope scope, List list){
        connectingViewModel.showRationale(scope,list);
    }

    public static MutableLiveData<Boolean> getSuccessfulLiveData_2(ConnectingViewModel connectingViewModel){
        return connectingViewModel.successfulLiveData;
    }

    /**
     * Wraps a method that declares Exception so it can be called where no throws clause is
     * allowed; the Throwable branch passes Errors through the same way.
     */
    public static void onEquipmentDetailSuccess_3(ConnectingViewModel connectingViewModel, HandleInfo handleInfo, String mac, DataBean dataBean){
        try {
            connectingViewModel.onEquipmentDetailSuccess(handleInfo, mac, dataBean);
        } catch (Exception e) {
            throw rethrow(e);
        } catch (Throwable th) {
            throw rethrow(th);
        }
    }

    public static void onEquipmentDetailError_4(ConnectingViewModel connectingViewModel, HandleInfo handleInfo, String mac, Throwable error){
        try {
            connectingViewModel.onEquipmentDetailError(handleInfo, mac, error);
        } catch (Exception e) {
            throw rethrow(e);
        } catch (Throwable th) {
            throw rethrow(th);
        }
    }

    public static void handleFirmwareCallback_5(ConnectingViewModel connectingViewModel, String mac, int state, QueryHandleInfoRsp handleInfoRsp){
        connectingViewModel.processHandleFirmware(mac,state,handleInfoRsp);
    }

    public static void onQuestionTypeSuccess_6(ConnectingViewModel connectingViewModel, DataBean dataBean){
        try {
            connectingViewModel.onQuestionTypeSuccess(dataBean);
        } catch (Exception e) {
            throw rethrow(e);
        } catch (Throwable th) {
            throw rethrow(th);
        }
    }

    public static void onQuestionTypeError_7(ConnectingViewModel connectingViewModel, Throwable error){
        try {
            connectingViewModel.onQuestionTypeError(error);
        } catch (Exception e) {
            throw rethrow(e);
        } catch (Throwable th) {
            throw rethrow(th);
        }
    }

    // Rethrows a checked exception without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The cast to T is unchecked and erased, so the original throwable is thrown unchanged.
        // The RuntimeException return type lets callers write throw rethrow(e), so the compiler
        // sees that branch end.
        throw (T) thrown;
    }
}
