package com.quavetro.platform.ui.viewmodel;

import android.text.TextUtils;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.google.gson.Gson;
import com.quavetro.platform.GMacroApplication;
import com.quavetro.platform.landscape.util.ADB;
import com.quavetro.platform.landscape.viewmodel.TaskCallback;
import com.quavetro.platform.ui.base.BaseViewModel;
import com.quavetro.platform.ui.model.EquipmentDetail;
import com.quavetro.platform.ui.view.ManagerActivity;
import com.quavetro.platform.util.AppUtil;
import com.quavetro.platform.util.LogUtils;
import com.quavetro.platform.util.ModeUtil;
import com.talneno.platform.controller.CommunicationManager;
import com.talneno.platform.controller.KrCmdController;
import com.talneno.platform.kr.model.DeviceAlignEvent;
import com.talneno.platform.kr.response.AlignGyroscopeRsp;
import com.talneno.platform.kr.response.AlignHandleKeyRsp;
import com.talneno.platform.kr.response.AlignRockerOrTriggerRsp;
import com.talneno.platform.kr.response.BaseRsp;
import com.talneno.platform.kr.response.DeviceAlignRsp;
import com.talneno.platform.kr.response.EscalationRsp;
import com.talneno.platform.kr.response.QueryRecordKeyRsp;
import com.talneno.platform.kr.response.SupportAlignRsp;

import app.binder.proxy.DispatchAdapter;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * Describe:设备管理 viewModel（竖屏）
 * Mode switch, reset, calibration (gyroscope, joystick, trigger) and the single-point helper
 * started through wireless debugging. Results reach ManagerActivity as integer codes:
 * firmwareResult 2/-2 reset, 3/-3 switch to mapping, 4/-4 switch to macro; calibrateLiveData 4/-4
 * joystick start, 5 joystick cancelled, 6 joystick timed out, 9 trigger cancelled, 10 trigger timed
 * out, and for the gyroscope the code the caller passed.
 */
public class ManagerViewModel extends BaseViewModel<ManagerActivity> {
    public final String TAG = "ManagerViewModel";

    private final MutableLiveData<Integer> firmwareResult = new MutableLiveData<>();
    private final MutableLiveData<Integer> calibrateLiveData = new MutableLiveData<>();
    private final MutableLiveData<DeviceAlignEvent> deviceAlign = new MutableLiveData<>();
    private final MutableLiveData<EquipmentDetail> calibrateButton = new MutableLiveData<>();
    private final MutableLiveData<SupportAlignRsp> supportAlignRspLiveData = new MutableLiveData<>();
    private final MutableLiveData<String> adbOutput = new MutableLiveData<>();

    private ADB adb;
    /**
     * Mode sent by the last switchClassic call, stored once the handle accepts it.
     */
    private int classicMode;
    private volatile boolean outputRunning = false;

    public LiveData<Integer> getFirmwareResult() {
        return firmwareResult;
    }

    public LiveData<Integer> getCalibrateLiveData() {
        return calibrateLiveData;
    }

    public LiveData<DeviceAlignEvent> getDeviceAlign() {
        return deviceAlign;
    }

    public LiveData<EquipmentDetail> getCalibrateButton() {
        return calibrateButton;
    }

    public LiveData<SupportAlignRsp> getSupportAlignRspLiveData() {
        return supportAlignRspLiveData;
    }

    public LiveData<String> getAdbOutput() {
        return adbOutput;
    }

    public ADB getAdb() {
        return adb;
    }

    @Override
    public void attachView(ManagerActivity view) {
        super.attachView(view);
        adb = ADB.Companion.getInstance(view);
    }

    /**
     * Polls the adb output buffer every 100 ms and posts it whenever it changed, until the view
     * model is cleared.
     */
    public void startOutputThread() {
        if (outputRunning) return;
        outputRunning = true;
        new Thread(() -> {
            String last = "";
            while (outputRunning) {
                String output = adb.getOutputText();
                if (!output.equals(last)) {
                    last = output;
                    adbOutput.postValue(output);
                }
                try {
                    Thread.sleep(100);
                } catch (InterruptedException e) {
                    return;
                }
            }
        }).start();
    }

    @Override
    protected void onCleared() {
        super.onCleared();
        outputRunning = false;
    }

    /**
     * Runs initServer off the calling thread and hands its result to callback on that thread.
     */
    public void startADBServer(Function1<Boolean, Unit> callback) {
        new Thread(() -> callback.invoke(adb.initServer())).start();
    }

    /**
     * Copies the helper to the phone and starts HostMain. Its process id and "HostMain startWork"
     * come back through adbOutput.
     */
    public boolean push() {
        return adb.pushHostMain();
    }

    public void endHostMain() {
        endHostMainById(AppUtil.getProcessId());
    }

    /**
     * Kills the given HostMain process; the stored process id is cleared along with the output.
     */
    public void endHostMainById(String pid) {
        if (TextUtils.isEmpty(pid)) return;
        adb.sendToShellProcess("kill " + pid);
        AppUtil.setProcessId("");
        adb.clearOutputBuffer();
    }

    /**
     * @return true while the stored HostMain process is still running
     */
    public boolean checkProcessExit() {
        return adb.isProcessAlive(AppUtil.getProcessId());
    }

    public void clearOutputText() {
        adb.clearOutputBuffer();
    }

    /**
     * The shell is gone once its transport is lost; this waits for it to end so the next
     * initServer opens a new one.
     */
    public void startShellDeathThread() {
        new Thread(() -> adb.awaitShellDeath()).start();
    }

    public void getRecordKey() {
        KrCmdController.getInstance().queryRecordKey(new DispatchAdapter(11));
    }

    public void querySupportAlign() {
        EquipmentDetail currentEquipment = GMacroApplication.getInstance().getCurrentEquipment();
        if (currentEquipment == null) return;
        KrCmdController.getInstance().querySupportAlignReq(currentEquipment.getMac(), new ManagerCallback(this, 3));
    }

    public void handleAlignButton(EquipmentDetail data, int flag) {
        if (!isViewAttached() || data == null) return;
        LogUtils.getInstance().i(TAG, "handleAlignButton");
        KrCmdController.getInstance().queryAlignHandleKey(data.getMac(), 0, new TaskCallback(data, flag, this));
    }

    public void begin_rocker(EquipmentDetail data) {
        if (!isViewAttached() || data == null) return;
        LogUtils.getInstance().i(TAG, "begin_rocker");
        // Registered before the begin command, so the align report it produces has somewhere to go.
        CommunicationManager.getInstance().registerEscalationListener(data.getMac(), new ManagerCallback(this, 0));
        KrCmdController.getInstance().beginAlignRockerOrTrigger(data.getMac(), 2, 0, new ManagerCallback(this, 0));
    }

    public void cancel_rocker(EquipmentDetail data) {
        if (data == null) return;
        KrCmdController.getInstance().endAlignRockerOrTrigger(data.getMac(), 2, 0, new ManagerCallback(this, 4));
    }

    public void stop_rocker(EquipmentDetail data) {
        if (data == null) return;
        KrCmdController.getInstance().endAlignRockerOrTrigger(data.getMac(), 2, 0, new ManagerCallback(this, 2));
    }

    public void cancel_trigger(EquipmentDetail data) {
        KrCmdController.getInstance().endAlignRockerOrTrigger(data.getMac(), 3, 0, new ManagerCallback(this, 4));
    }

    public void stop_trigger(EquipmentDetail data) {
        KrCmdController.getInstance().endAlignRockerOrTrigger(data.getMac(), 3, 0, new ManagerCallback(this, 2));
    }

    /**
     * flag is posted once the handle answers, whatever the answer.
     */
    public void cancel_gyroscope(EquipmentDetail data, int flag) {
        KrCmdController.getInstance().endAlignGyroscope(data.getMac(), 1, 0, new ManagerGyroscopeCallback(this, flag, 1));
    }

    public void switchMapperMode() {
        if (!isViewAttached()) return;
        mView.showLoading();
        KrCmdController.getInstance().setKeyBoardMode(ModeUtil.getSwitchScreen(ModeUtil.MAPPING_SCREEN), new ManagerCallback(this, 5));
    }

    public void switchMacroMode() {
        if (!isViewAttached()) return;
        mView.showLoading();
        KrCmdController.getInstance().setKeyBoardMode(ModeUtil.getSwitchScreen(ModeUtil.MACRO_SCREEN), new ManagerCallback(this, 8));
    }

    public void switchClassic(int mode) {
        if (!isViewAttached()) return;
        mView.showLoading();
        classicMode = mode;
        KrCmdController.getInstance().setKeyBoardMode(mode, new ManagerCallback(this, 6));
    }

    public void firmwareReset() {
        if (!isViewAttached()) return;
        mView.showLoading();
        KrCmdController.getInstance().resetKeyBoard(0, new ManagerCallback(this, 7));
    }

    private void alignKeyResult(EquipmentDetail data, int flag, int code, AlignHandleKeyRsp rsp) {
        LogUtils.getInstance().i(TAG, "handleAlignButton " + new Gson().toJson(rsp));
        // -3 marks a failed or missing key response; flag keeps its earlier value then.
        if (code == 0 && rsp != null) {
            data.setKeyCode(rsp.getKeyCode());
            data.setFlag(flag);
        } else {
            data.setKeyCode(-3);
        }
        calibrateButton.postValue(data);
    }

    /**
     * These static forwarders give the callback classes access to the view model's LiveData.
     */
    public static void onRecordKeyResult(int code, QueryRecordKeyRsp rsp) {
        if (code == 0) {
            AppUtil.setRecordKey(rsp);
        }
    }

    public static void handleAlignKeyResult(EquipmentDetail data, int flag, ManagerViewModel viewModel, int code, AlignHandleKeyRsp rsp) {
        viewModel.alignKeyResult(data, flag, code, rsp);
    }

    public static void handleAlignStartResult(ManagerViewModel viewModel, int res, AlignRockerOrTriggerRsp rsp) {
        viewModel.calibrateLiveData.postValue(res == 0 ? 4 : -4);
    }

    /**
     * A failed record step of the joystick run is shown like a failed start.
     */
    public static void handleAlignRecordResult(ManagerViewModel viewModel, int res, AlignRockerOrTriggerRsp rsp) {
        if (res != 0) {
            viewModel.calibrateLiveData.postValue(-4);
        }
    }

    /**
     * End after a timeout: sub-id 3 is the trigger, anything else the joystick.
     */
    public static void handleAlignFinishResult(ManagerViewModel viewModel, int res, AlignRockerOrTriggerRsp rsp) {
        viewModel.calibrateLiveData.postValue(rsp != null && rsp.getSubId() == 3 ? 10 : 6);
    }

    /**
     * End after a user cancel: sub-id 3 is the trigger, anything else the joystick.
     */
    public static void handleAlignCancelResult(ManagerViewModel viewModel, int res, AlignRockerOrTriggerRsp rsp) {
        viewModel.calibrateLiveData.postValue(rsp != null && rsp.getSubId() == 3 ? 9 : 5);
    }

    /**
     * On failure null replaces any earlier answer, so the screen never shows a stale one.
     */
    public static void handleSupportAlignResult(ManagerViewModel viewModel, int res, SupportAlignRsp rsp) {
        viewModel.supportAlignRspLiveData.postValue(res == 0 ? rsp : null);
    }

    public static void handleSaveResult(ManagerViewModel viewModel, int res, BaseRsp rsp) {
        viewModel.mView.hideLoading();
        viewModel.firmwareResult.postValue(res == 0 ? 3 : -3);
    }

    public static void handleRestoreResult(ManagerViewModel viewModel, int res, BaseRsp rsp) {
        viewModel.mView.hideLoading();
        viewModel.firmwareResult.postValue(res == 0 ? 4 : -4);
    }

    public static void handleResetResult(ManagerViewModel viewModel, int res, BaseRsp rsp) {
        viewModel.mView.hideLoading();
        viewModel.firmwareResult.postValue(res == 0 ? 2 : -2);
    }

    /**
     * Classic switch: the mode is stored only once the handle accepted it.
     */
    public static void handleCommandResult(ManagerViewModel viewModel, int res, BaseRsp rsp) {
        viewModel.mView.hideLoading();
        if (res == 0) {
            AppUtil.setHandleMode(viewModel.classicMode);
        }
    }

    public static void handleEscalation(ManagerViewModel viewModel, EscalationRsp rsp) {
        if (rsp instanceof DeviceAlignRsp) {
            viewModel.deviceAlign.postValue(((DeviceAlignRsp) rsp).getAlignEvent());
        }
    }

    /**
     * A gyroscope command the handle refused reports the caller's code.
     */
    public static void handleGyroscopeResult(ManagerViewModel viewModel, int position, int res, BaseRsp rsp) {
        if (res != 0) {
            viewModel.calibrateLiveData.postValue(position);
        }
    }

    public static void handleAlignGyroscopeResult(ManagerViewModel viewModel, int position, int res, AlignGyroscopeRsp rsp) {
        viewModel.calibrateLiveData.postValue(position);
    }
}
