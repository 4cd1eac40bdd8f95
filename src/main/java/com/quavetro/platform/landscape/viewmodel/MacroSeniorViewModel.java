/*
 * Backs the advanced macro screen: it reads the controller's capabilities and current settings
 * through KrCmdController, saves a MacroConfig to the local MacroDatabase, and pushes that config
 * to the device. Loading runs as a chain of callbacks. Each query's reply handler starts the next
 * query and fills one shared MacroButton that ends up in initButtonLiveData, and a follow-up
 * position-lighting load mixes an HTTP call with further device queries to fill
 * listMutableLiveData. Saving goes through saveLocalConfig, which updates or inserts the row and,
 * when asked, calls sendingFirmware. Sending turns the config into a queue of MacroEvent items
 * filtered by the hardware's declared support, and macroPushMacro then issues them one after
 * another, with macroEventList and macroIndex as the shared state. Outcomes reach the activity as
 * LiveData values, with numeric codes on resultLiveData and initResultData.
 */
package com.quavetro.platform.landscape.viewmodel;

import android.annotation.SuppressLint;
import android.text.TextUtils;

import androidx.annotation.NonNull;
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
import com.quavetro.platform.landscape.macro.MacroSeniorActivity;
import com.quavetro.platform.manager.LatestManager;
import com.quavetro.platform.manager.LightManager;
import com.quavetro.platform.ui.base.BaseViewModel;
import com.quavetro.platform.ui.model.DevGroup;
import com.quavetro.platform.ui.model.DevLightInfo;
import com.quavetro.platform.ui.model.EquipmentDetail;
import com.quavetro.platform.ui.model.HardwareAutoFire;
import com.quavetro.platform.ui.model.HardwareInfo;
import com.quavetro.platform.ui.model.HardwareJoystick;
import com.quavetro.platform.ui.model.HardwareLight;
import com.quavetro.platform.ui.model.HardwareMacro;
import com.quavetro.platform.ui.model.HardwareMapping;
import com.quavetro.platform.ui.model.HardwareMotion;
import com.quavetro.platform.ui.model.HardwareShock;
import com.quavetro.platform.ui.model.HardwareTrigger;
import com.quavetro.platform.ui.model.LightBigMode;
import com.quavetro.platform.ui.model.LightSmallMode;
import com.quavetro.platform.ui.model.MacroBurst;
import com.quavetro.platform.ui.model.MacroButton;
import com.quavetro.platform.ui.model.MacroChild;
import com.quavetro.platform.ui.model.MacroConfig;
import com.quavetro.platform.ui.model.MacroEvent;
import com.quavetro.platform.ui.model.MacroKey;
import com.quavetro.platform.ui.model.MacroLightPositionAndData;
import com.quavetro.platform.ui.model.MacroMapperEvent;
import com.quavetro.platform.ui.model.PositionInfo;
import com.quavetro.platform.util.AppUtil;
import com.quavetro.platform.util.HttpExUtil;
import com.quavetro.platform.util.LogUtils;
import com.quavetro.platform.util.ToastUtil;
import com.talneno.platform.controller.KrCmdController;
import com.talneno.platform.kr.model.HandleTime;
import com.talneno.platform.kr.model.LightPositionGroupNum;
import com.talneno.platform.kr.model.LightingEffectsBigMode;
import com.talneno.platform.kr.model.MacroColor;
import com.talneno.platform.kr.model.MacroExchangeRocker;
import com.talneno.platform.kr.model.MacroKinect;
import com.talneno.platform.kr.model.MacroLight;
import com.talneno.platform.kr.model.MacroLightEvent2;
import com.talneno.platform.kr.model.MacroMapping;
import com.talneno.platform.kr.model.MacroPoint;
import com.talneno.platform.kr.model.MacroRocker2;
import com.talneno.platform.kr.model.MacroRockerLinear;
import com.talneno.platform.kr.model.MacroTrigger2;
import com.talneno.platform.kr.model.MacroVibrate;
import com.talneno.platform.kr.model.MapperSupportEvent;
import com.talneno.platform.kr.model.PositionGroup;
import com.talneno.platform.kr.model.SupportLightingEffects;
import com.talneno.platform.kr.response.BaseRsp;
import com.talneno.platform.kr.response.BurstSupportRsp;
import com.talneno.platform.kr.response.MacroSupportRsp;
import com.talneno.platform.kr.response.MapperSettingRsp;
import com.talneno.platform.kr.response.MapperSupportRsp;
import com.talneno.platform.kr.response.QueryCurrentLightingEffectRsp;
import com.talneno.platform.kr.response.QueryHandleTimeRsp;
import com.talneno.platform.kr.response.QueryLightingEffect2Rsp;
import com.talneno.platform.kr.response.QueryLightingPositionEffectRsp;
import com.talneno.platform.kr.response.QueryLightingPositionGroupRsp;
import com.talneno.platform.kr.response.RecordSupportRsp;

import io.reactivex.CompletableObserver;
import io.reactivex.SingleObserver;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

/**
 * Bound to MacroSeniorActivity through BaseViewModel. mView supplies loading dialogs, strings, the
 * lifecycle for subscriptions and the database context, and getLightDetail is the one method that
 * checks isViewAttached before using it.
 */
public class MacroSeniorViewModel extends BaseViewModel<MacroSeniorActivity> {
    private static final String TAG = "MacroSeniorActivity MacroSeniorViewModel";
    /**
     * Command kinds for MacroEvent, stored at their own value: type[i] equals i for every entry,
     * so type[0x0D] is 13. Builders stamp events with these values, and macroPushMacro compares
     * against the same entries to pick the device call. 0x0D marks the end of a push, and 0x12 is
     * only a support flag that no queued event carries.
     */
    private final int[] type = {
            0x00,//开始下发
            0x01,//按键录制
            0x02,//录制执行时间
            0x03,//连发速率
            0x04,//键鼠映射
            0x05,//摇杆基本参数
            0x06,//摇杆待补偿点
            0x07,//扳机基本参数
            0x08,//扳机待补偿点
            0x09,//振动强度
            0x0A,   //灯光1
            0x0B,  //灯光颜色1
            0x0C,//KINECT配置
            0x0D,
            0x0E,   //鼠标映射
            0x0F,   //键盘映射
            0x10,   //组灯光
            0x11,    //组灯光颜色
            0x12   //全局映射

    };
    /**
     * Init-chain failure signal. Each loading step sets -2 here when its query returns a non-zero
     * code or a null response; the lighting-effect step is the exception and carries on instead.
     */
    private final MutableLiveData initResultData = new MutableLiveData();
    /**
     * Receives the position-lighting support flag when onLightingPositionGroupResult finds it
     * equal to 0, which also ends that loading path.
     */
    private final MutableLiveData supportLightLiveData = new MutableLiveData();
    /**
     * Push queue of device commands in send order. sendingFirmware clears and rebuilds it, and
     * macroPushMacro reads it by macroIndex, so rebuilding it while a push runs changes what the
     * pending reply sends next.
     */
    private final List<MacroEvent> macroEventList = new ArrayList<>();
    /**
     * Event types the connected hardware accepts, filled by computeFirmware. Builders drop any
     * event whose type is not listed. computeFirmware clears and refills it on every push.
     */
    private final List<Integer> firmwareSupList = new ArrayList<>();
    /**
     * Index of the next event to send. macroPushMacro sets it to index + 1 before issuing a
     * command, so every success callback can resume with macroPushMacro(macroIndex);
     * sendingFirmware resets it to 0.
     */
    int macroIndex = 0;
    /**
     * Delivers the MacroButton filled by the whole init chain; it is set once, at the handle-time
     * step.
     */
    private final MutableLiveData initButtonLiveData = new MutableLiveData();
    /**
     * Push and save outcome for the activity: 2 when every queued event has been acknowledged, 3
     * when a config is saved without sending, 4 when the database write fails, and otherwise the
     * non-zero code a device command returned.
     */
    private final MutableLiveData resultLiveData = new MutableLiveData();
    /**
     * Suggested name for a new config, or an empty string when the database query fails.
     */
    private final MutableLiveData<String> configNameLiveData = new MutableLiveData();
    /**
     * Position lighting data with its selectable big and small modes, set by setBigModeData at the
     * end of the position-lighting load.
     */
    private final MutableLiveData<List<MacroLightPositionAndData>> listMutableLiveData = new MutableLiveData();
    /**
     * Position lighting data; initPositionGroupData replaces it with a new list on each load.
     */
    public List<MacroLightPositionAndData> list = new ArrayList<>();

    /**
     * Lighting event read by the no-argument initLightingEffect; a failed query leaves it
     * untouched.
     */
    private final MutableLiveData<MacroLightEvent2> lightEvent2LiveData = new MutableLiveData();


    @SuppressLint("CheckResult")
    private void onMapperSupportResult(MacroButton button, int code, MapperSupportRsp rsp) {
        LogUtils.getInstance().i(TAG, "queryMapperSupportReq  code = " + code + " rsp = " + new Gson().toJson(rsp));
        if (code == 0 && rsp != null) {
            MapperSupportEvent supportEvent = rsp.getSupportEvent();
            MacroMapperEvent macroMapperEvent = new MacroMapperEvent();
            macroMapperEvent.setSupportEvent(supportEvent);
            button.setMacroMapperEvent(macroMapperEvent);
            initSetMapperEvent(button);
        } else {
            initResultData.setValue(-2);
        }
    }

    @SuppressLint("CheckResult")
    private void onMapperSettingResult(MacroButton button, int code, MapperSettingRsp rsp) {
        LogUtils.getInstance().i(TAG, "queryMapperSettingReq  code = " + code + " rsp = " + new Gson().toJson(rsp));
        if (code == 0 && rsp != null) {
            MacroMapperEvent macroMapperEvent = button.getMacroMapperEvent();
            if (macroMapperEvent == null) {
                macroMapperEvent = new MacroMapperEvent();
            }
            macroMapperEvent.setSettingValues(rsp.getValues());
            button.setMacroMapperEvent(macroMapperEvent);
            initLightingEffect(button);
        } else {
            initResultData.setValue(-2);
        }
    }

    @SuppressLint("CheckResult")
    private void onLightingEffectResult(MacroButton button, int code, QueryLightingEffect2Rsp rsp) {
        LogUtils.getInstance().i(TAG, "initLightingEffect  code = " + code + " rsp = " + new Gson().toJson(rsp));
        if (code == 0 && rsp != null) {
            button.setMacroLightEvent(rsp.getMacroLightEvent());
            initMacroHandleTime(button);
        }else {
            initMacroHandleTime(button);
        }
    }

    @SuppressLint("CheckResult")
    private void onLightingEffect2Result(int code, QueryLightingEffect2Rsp rsp) {
        LogUtils.getInstance().i(TAG, "initLightingEffect code = " + code + " rsp = " + new Gson().toJson(rsp));
        if (code == 0 && rsp != null) {
            MacroLightEvent2 macroLightEvent = rsp.getMacroLightEvent();
            lightEvent2LiveData.postValue(macroLightEvent);
        }
    }

    @SuppressLint("CheckResult")
    private void onHandleTimeResult(MacroButton button, int code, QueryHandleTimeRsp rsp) {
        LogUtils.getInstance().i(TAG, "initMacroHandleTime  code = " + code + " rsp = " + new Gson().toJson(rsp));
        mView.closeLoading();
        if (code == 0 && rsp != null) {
            HandleTime handleTime = rsp.getHandleTime();
            // The cycle time is capped at one day in milliseconds: 24 * 60 * 60 * 1000 =
            // 86,400,000, so a reported 90,000,000 is stored as 86,400,000 and any smaller value
            // is kept.
            if (handleTime.getCycleTime() > 24 * 60 * 60 * 1000) {
                handleTime.setCycleTime(24 * 60 * 60 * 1000);
            }
            button.setHandleTime(handleTime);
            initButtonLiveData.setValue(button);
            if (AppUtil.latestVersion()) {
                getLightDetail(GMacroApplication.getInstance().getCurrentEquipment().getProject());
            }
        } else {
            initResultData.setValue(-2);
        }
    }

    /**
     * Reply to the begin command, the first event of every push. On failure it closes the loading
     * dialog and reports the code with setValue. On success it sends the event at macroIndex,
     * which already points past the begin event.
     */
    private void onPushPlatformResult(int code, BaseRsp baseRsp) {
        LogUtils.getInstance().i(TAG, "setMacroPlatform code: " + code);
        if (code != 0) {
            mView.closeLoading();
            resultLiveData.setValue(code);
            return;
        }
        macroPushMacro(macroIndex);
    }

    /**
     * Same pattern as every onPush handler below: a non-zero code is posted to resultLiveData and
     * ends the push, since nothing calls macroPushMacro again, while code 0 sends the next queued
     * event.
     */
    private void onPushSubKeysResult(int code, BaseRsp baseRsp) {
        if (code != 0) {
            resultLiveData.postValue(code);
            return;
        }
        macroPushMacro(macroIndex);
    }

    private void onPushCycleTimeResult(int code, BaseRsp baseRsp) {
        if (code != 0) {
            resultLiveData.postValue(code);
            return;
        }
        macroPushMacro(macroIndex);
    }

    private void onPushBurstRateResult(int code, BaseRsp baseRsp) {
        if (code != 0) {
            resultLiveData.postValue(code);
            return;
        }
        macroPushMacro(macroIndex);
    }

    private void onPushKeyMappingResult(int code, BaseRsp baseRsp) {
        if (code != 0) {
            resultLiveData.postValue(code);
            return;
        }
        macroPushMacro(macroIndex);
    }

    private void onPushKeyMouseResult(int code, BaseRsp baseRsp) {
        if (code != 0) {
            resultLiveData.postValue(code);
            return;
        }
        macroPushMacro(macroIndex);
    }

    private void onPushKeyKeyboardResult(int code, BaseRsp baseRsp) {
        if (code != 0) {
            resultLiveData.postValue(code);
            return;
        }
        macroPushMacro(macroIndex);
    }

    private void onPushRockerLinearResult(int code, BaseRsp baseRsp) {
        if (code != 0) {
            resultLiveData.postValue(code);
            return;
        }
        macroPushMacro(macroIndex);
    }

    private void onPushRockerPointResult(int code, BaseRsp baseRsp) {
        if (code != 0) {
            resultLiveData.postValue(code);
            return;
        }
        macroPushMacro(macroIndex);
    }

    private void onPushTriggerResult(int code, BaseRsp baseRsp) {
        if (code != 0) {
            resultLiveData.postValue(code);
            return;
        }
        macroPushMacro(macroIndex);
    }

    private void onPushTriggerPointResult(int code, BaseRsp baseRsp) {
        if (code != 0) {
            resultLiveData.postValue(code);
            return;
        }
        macroPushMacro(macroIndex);
    }

    private void onPushVibrationResult(int code, BaseRsp baseRsp) {
        if (code != 0) {
            resultLiveData.postValue(code);
            return;
        }
        macroPushMacro(macroIndex);
    }

    private void onPushLightModeEffectResult(int code, BaseRsp baseRsp) {
        LogUtils.getInstance().i(TAG, "setLightModeEffect code = " + code);
        if (code != 0) {
            resultLiveData.postValue(code);
            return;
        }
        macroPushMacro(macroIndex);
    }

    private void onPushLightingEffectResult(int code, BaseRsp baseRsp) {
        LogUtils.getInstance().i(TAG, "setLightingEffect code = " + code);
        if (code != 0) {
            resultLiveData.postValue(code);
            return;
        }
        macroPushMacro(macroIndex);
    }

    private void onPushLightGroupEffectResult(int code, BaseRsp baseRsp) {
        LogUtils.getInstance().i(TAG, "setLightGroupEffect code = " + code);
        if (code != 0) {
            resultLiveData.postValue(code);
            return;
        }
        macroPushMacro(macroIndex);
    }

    private void onPushLightGroupColorResult(int code, BaseRsp baseRsp) {
        LogUtils.getInstance().i(TAG, "setLightGroupColor code = " + code);
        if (code != 0) {
            resultLiveData.postValue(code);
            return;
        }
        macroPushMacro(macroIndex);
    }

    private void onPushKinectResult(int code, BaseRsp baseRsp) {
        if (code != 0) {
            resultLiveData.postValue(code);
            return;
        }
        macroPushMacro(macroIndex);
    }

    /**
     * Reply to the end command, the last queued event. On success macroPushMacro receives an index
     * equal to the queue size and reports 2.
     */
    private void onPushProfileEndResult(int code, BaseRsp baseRsp) {
        if (code != 0) {
            resultLiveData.postValue(code);
            return;
        }
        macroPushMacro(macroIndex);
    }

    /**
     * Unlike the onPush handlers, the onSet handlers advance the queue even after a non-zero code,
     * so the failure is posted and the next event is still sent.
     */
    private void onSetLightGroupEffectResult(int code, BaseRsp baseRsp) {
        if (code != 0) {
            resultLiveData.postValue(code);
        }
        macroPushMacro(macroIndex);
    }

    private void onSetLightModeEffectResult(int code, BaseRsp baseRsp) {
        if (code != 0) {
            resultLiveData.postValue(code);
        }
        macroPushMacro(macroIndex);
    }

    private void onSetLightGroupColorResult(int code, BaseRsp baseRsp) {
        if (code != 0) {
            resultLiveData.postValue(code);
        }
        macroPushMacro(macroIndex);
    }

    private void onSetLightingEffectResult(int code, BaseRsp baseRsp) {
        if (code != 0) {
            resultLiveData.postValue(code);
        }
        macroPushMacro(macroIndex);
    }

    /**
     * Entry point for loading the screen. It shows loading and starts the capability chain with an
     * empty MacroButton that every following step fills in; the result arrives in
     * initButtonLiveData, or as -2 in initResultData.
     */
    @SuppressLint("CheckResult")
    public void initSeniorButton() {
        mView.openLoading();
        initHandleButtons(new MacroButton());
    }


    /**
     * First query of the chain. The order is macro support, record support, burst support, mapper
     * support, mapper settings, lighting effect, then handle time, and each query is started from
     * the previous reply handler.
     */
    private void initHandleButtons(MacroButton button) {
        LogUtils.getInstance().i(TAG, "queryMacroSupportReq");
        KrCmdController.getInstance().queryMacroSupportReq(1, (code, rsp) -> onMacroSupportResult(button, code, rsp));
    }

    @SuppressLint("CheckResult")
    private void onMacroSupportResult(MacroButton button, int code, MacroSupportRsp rsp) {
        LogUtils.getInstance().i(TAG, "queryMacroSupportReq  code = " + code + " rsp = " + new Gson().toJson(rsp));
        if (code == 0 && rsp != null) {
            button.setSupportMacroList(LatestManager.getMacroSupport(rsp.getSupportEvent().getValues()));
            initSettingButtons(button);
        } else {
            initResultData.setValue(-2);
        }
    }

    @SuppressLint("CheckResult")
    private void onRecordSupportResult(MacroButton button, int code, RecordSupportRsp rsp) {
        LogUtils.getInstance().i(TAG, "queryRecordSupportReq  code = " + code + " rsp = " + new Gson().toJson(rsp));
        if (code == 0 && rsp != null) {
            button.setSupportMacroKeys(rsp.getSupportEvent().getValues());
            initBurstKeyEvent(button);
        } else {
            initResultData.setValue(-2);
        }
    }

    private void initSettingButtons(MacroButton button) {
        LogUtils.getInstance().i(TAG, "queryRecordSupportReq");
        KrCmdController.getInstance().queryRecordSupportReq(1, (code, rsp) -> onRecordSupportResult(button, code, rsp));
    }

    @SuppressLint("CheckResult")
    private void onBurstSupportResult(MacroButton button, int code, BurstSupportRsp rsp) {
        LogUtils.getInstance().i(TAG, "queryBurstSupportReq  code = " + code + " rsp = " + new Gson().toJson(rsp));
        mView.closeLoading();
        if (code == 0 && rsp != null) {
            button.setSupportBurstEvent(rsp.getSupportEvent());
            initMapperEvent(button);
        } else {
            initResultData.setValue(-2);
        }
    }

    private void initBurstKeyEvent(MacroButton button) {
        LogUtils.getInstance().i(TAG, "queryBurstSupportReq");
        KrCmdController.getInstance().queryBurstSupportReq(1, (code, rsp) -> onBurstSupportResult(button, code, rsp));
    }

    private void initMapperEvent(MacroButton button) {
        LogUtils.getInstance().i(TAG, "queryMapperSupportReq");
        KrCmdController.getInstance().queryMapperSupportReq(1, (code, rsp) -> onMapperSupportResult(button, code, rsp));
    }

    /**
     * Lighting query inside the init chain. Its reply goes to onLightingEffectResult, which
     * continues with handle time in both of its branches.
     */
    public void initLightingEffect(MacroButton button) {
        LogUtils.getInstance().i(TAG, "initLightingEffect");
        KrCmdController.getInstance().queryLightingEffect2(2, (code, rsp) -> onLightingEffectResult(button, code, rsp));
    }

    /**
     * Separate lighting query outside the chain; its reply only updates lightEvent2LiveData.
     */
    public void initLightingEffect() {
        LogUtils.getInstance().i(TAG, "initLightingEffect");
        KrCmdController.getInstance().queryLightingEffect2(2, (code, rsp) -> onLightingEffect2Result(code, rsp));
    }

    /**
     * Mapper-settings query. Its reply continues the chain on the given button through lighting
     * and handle time.
     */
    public void initSetMapperEvent(MacroButton button) {
        LogUtils.getInstance().i(TAG, "queryMapperSettingReq");
        KrCmdController.getInstance().queryMapperSettingReq(1, (code, rsp) -> onMapperSettingResult(button, code, rsp));
    }
    /**
     * Handle-time query, the last in the chain; its reply publishes the button.
     */
    public void initMacroHandleTime(MacroButton button) {
        LogUtils.getInstance().i(TAG, "initMacroHandleTime");
        KrCmdController.getInstance().queryHandleTimeReq((code, rsp) -> onHandleTimeResult(button, code, rsp));
    }


    /**
     * Loads every saved config for the current equipment's project off the main thread and
     * publishes the first free default name. The subscription is tied to the activity's destroy
     * event.
     */
    public void getConfigName() {
        EquipmentDetail detail = GMacroApplication.getInstance().getCurrentEquipment();
        MacroDatabase.getInstance(mView).macroInfoDao().getAllConfig(detail.getProject())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .as(RxScheduler.bindLifecycleDestroy(mView.getLifecycle()))
                .subscribe(new SingleObserver<List<MacroInfo>>() {
                    @Override
                    public void onSubscribe(Disposable disposable   ) {
                        System.out.println();
                    }
                    @Override
                    public void onSuccess(List<MacroInfo> macroInfos) {
                        String name = configName(macroInfos);
                        configNameLiveData.setValue(name);
                    }

                    @Override
                    public void onError(Throwable throwable) {
                        configNameLiveData.setValue("");
                    }
                });
    }

    /**
     * Picks the smallest number from 1 to size whose name is unused, or else size + 1. Example
     * with a base string of Config and saved names Config1 and Config3: size is 2, Config1 is
     * taken, so Config2 is returned. If all names 1..size are taken, they are exactly the size
     * entries, so size + 1 cannot clash.
     */
    private String configName(List<MacroInfo> macroInfos) {
        String macro_name = mView.getString(R.string.config_name);
        if (macroInfos == null || macroInfos.isEmpty()) {
            return macro_name + "1";
        }
        int size = macroInfos.size();
        for (int i = 1; i <= size; i++) {
            String newName = macro_name + i;
            boolean con = contact(macroInfos, newName);
            if (!con) {
                return newName;
            }
        }
        return macro_name + (size + 1);
    }

    /**
     * Exact, case-sensitive name match against the saved configs. Null entries are skipped, and an
     * empty name never matches.
     */
    private boolean contact(List<MacroInfo> macroInfos, String newName) {
        if (TextUtils.isEmpty(newName)) {
            return false;
        }
        for (MacroInfo macroInfo : macroInfos) {
            if (macroInfo == null) {
                continue;
            }
            if (newName.equals(macroInfo.getName())) {
                return true;
            }
        }
        return false;
    }

    public LiveData getPushResult() {
        return resultLiveData;
    }


    /* -------------------------------------------- 向设备下发数据 ----------------------------------------- */

    public void computeFirmware() {
        // Types from an earlier push are cleared first. When no hardware info is known every
        // builder then queues nothing, leaving only the begin and end events.
        firmwareSupList.clear();
        HardwareInfo hardwareInfo = GMacroApplication.instance.getHardwareInfo();
        if (hardwareInfo == null) {
            return;
        }
        //宏配置
        HardwareMacro macroConfig = hardwareInfo.getMacroConfig();
        // Key recording and its execution time are enabled together, so a device that passes the
        // 0x01 check in setMacroKey also passes its 0x02 check.
        if (macroConfig != null && 1 == macroConfig.getIsSupport()) {
            firmwareSupList.add(type[0x01]);
            firmwareSupList.add(type[0x02]);
        }
        //连发
        HardwareAutoFire autoFireConfig = hardwareInfo.getAutoFireConfig();
        if (autoFireConfig != null && 1 == autoFireConfig.getIsSupport()) {
            firmwareSupList.add(type[0x03]);
        }
        //摇杆
        HardwareJoystick joystickConfig = hardwareInfo.getJoystickConfig();
        // Compensation points are listed only for a supported joystick with curve flag 1; without
        // support, neither rocker event type is listed.
        if (joystickConfig != null && 1 == joystickConfig.getIsSupport()) {
            firmwareSupList.add(type[0x05]);
            if (1 == joystickConfig.getJoystickCurve()) {
                firmwareSupList.add(type[0x06]);
            }
        }
        //扳机
        HardwareTrigger triggerConfig = hardwareInfo.getTriggerConfig();
        // Trigger support needs both the support flag and trigger type 1. Any other trigger type
        // disables trigger events, including the point events under curve flag 1.
        if (triggerConfig != null && 1 == triggerConfig.getIsSupport() && 1 == triggerConfig.getTriggerType()) {
            firmwareSupList.add(type[0x07]);
            if (1 == triggerConfig.getTriggerCurve()) {
                firmwareSupList.add(type[0x08]);
            }
        }
        //键鼠映射
        HardwareMapping keyMapping = hardwareInfo.getKeyMapping();
        // The global mapping flag 0x12 gates both setMacroMapping and setRockerExchange, even
        // though the events they queue carry 0x04, 0x0E or 0x0F.
        if (keyMapping != null && 1 == keyMapping.getIsSupport()) {
            firmwareSupList.add(type[0x12]);
        }
        //振动强度
        HardwareShock shockConfig = hardwareInfo.getShockConfig();
        if (shockConfig != null && 1 == shockConfig.getIsSupport()) {
            firmwareSupList.add(type[0x09]);
        }
        //KINECT
        HardwareMotion motionConfig = hardwareInfo.getMotionConfig();
        if (motionConfig != null && 1 == motionConfig.getIsSupport()) {
            firmwareSupList.add(type[0x0C]);
        }
        //灯光
        HardwareLight lightConfig = hardwareInfo.getLightConfig();
        // Version 1 enables the single global light with its colour, and version 2 enables the
        // per-position group lights with colours. Any other version enables neither, so both light
        // builders queue nothing.
        if (lightConfig != null && 1 == lightConfig.getIsSupport()) {
            int version = lightConfig.getVersion();
            if (1 == version) {
                firmwareSupList.add(type[0x0A]);
                firmwareSupList.add(type[0x0B]);
            }
            if (2 == version) {
                firmwareSupList.add(type[0x10]);
                firmwareSupList.add(type[0x11]);
            }
        }
    }

    /**
     * Builds the whole push queue from a saved config and starts sending it. The builder order
     * fixes the send order on the device: begin, key recordings, bursts, mappings, rocker swap,
     * rocker, trigger, vibration, global light, position light, the setMacroKinect event, then
     * end. A null config sends nothing and reports nothing.
     */
    private void sendingFirmware(MacroConfig macroConfig) {
        //将实体类翻译成型号command
        if (macroConfig == null) {
            return;
        }
        // The queue is a field reused between pushes, so the previous push's events are dropped
        // first. Support is recomputed right after, because every builder filters through
        // firmwareSupList.
        macroEventList.clear();
        computeFirmware();//筛选出固件支持的下发项
        setBeginMacroConfig();
        setMacroKey(macroConfig.getMacros());
        setMacroBurst(macroConfig.getTurbos());
        setMacroMapping(macroConfig.getMappings());
        setRockerExchange(macroConfig.getRocker());
        setRockerListener(macroConfig.getRocker());
        setTriggerListener(macroConfig.getTrigger());
        setMacroVibrate(macroConfig.getVibration());
        setMacroLight(macroConfig.getLightEvent());
        setMacroPositionLight(macroConfig.getPositionInfoList());
        setMacroKinect(macroConfig.getMacroKinect());
        setEndPushConfig();
        //开始请求
        mView.openLoading(mView.getString(R.string.device_send_handle));
        // Starts at the begin event. Each acknowledged command then advances the index by one
        // until the reply to the end event finishes the push.
        macroIndex = 0;
        macroPushMacro(macroIndex);
    }

    /**
     * Sends the event at index and returns; the reply callback continues with macroIndex, so the
     * queue goes out strictly one command after another. Reaching the end of the queue closes
     * loading and reports 2. An event whose type matches no branch sends nothing, so no callback
     * follows to continue the queue.
     */
    private void macroPushMacro(int index) {
        // The queue is empty only before the first sendingFirmware call, which always adds the
        // begin and end events; in that case nothing is reported.
        if (macroEventList.isEmpty()) {
            return;
        }
        // index equals the size once the end event is acknowledged. For example, a queue of begin,
        // one vibration event and end has size 3, and the reply to end calls this method with 3.
        if (index >= macroEventList.size()) {
            mView.closeLoading();
            resultLiveData.setValue(2);
            return;
        }
        MacroEvent event = macroEventList.get(index);
        // Advanced before the device call, so a callback that runs before this method returns
        // already sees the next index.
        macroIndex = index + 1;
        if (type[0x00] == event.getType()) {//开始下发
            LogUtils.getInstance().i(TAG, "setMacroPlatform");
            KrCmdController.getInstance().setMacroPlatform(1, 0, (code, rsp) -> onPushPlatformResult(code, rsp));
        } else if (type[0x01] == event.getType()) {//按键录制
            LogUtils.getInstance().i(TAG, "setMacroSubKeys = " + new Gson().toJson(event));
            KrCmdController.getInstance().setMacroSubKeys(
                    event.getValue(),
                    event.getIndex(),
                    event.getMethod(),
                    event.getKeepTime(),
                    event.getIntervalTime(),
                    event.getChild(),
                    (code, rsp) -> onPushSubKeysResult(code, rsp));
        } else if (type[0x02] == event.getType()) {//录制执行时间
            LogUtils.getInstance().i(TAG, "setMacroCycleTimeReq = " + new Gson().toJson(event));
            KrCmdController.getInstance().setMacroCycleTimeReq(1, event.getValue(), event.getCycleTime(), (code, rsp) -> onPushCycleTimeResult(code, rsp));
        } else if (type[0x03] == event.getType()) {//连发速率
            LogUtils.getInstance().i(TAG, "setMacroBurstRate = " + new Gson().toJson(event));
            KrCmdController.getInstance().setMacroBurstRate(event.getValue(), event.getMethod(), event.getSpeed(), (code, rsp) -> onPushBurstRateResult(code, rsp));
        } else if (type[0x04] == event.getType()) {//键鼠映射
            LogUtils.getInstance().i(TAG, "setMacroKeyMapping = " + new Gson().toJson(event));
            KrCmdController.getInstance().setMacroKeyMapping(event.getValue(), event.getMapping(), (code, rsp) -> onPushKeyMappingResult(code, rsp));
        } else if (type[0x0E] == event.getType()) {//鼠标映射
            LogUtils.getInstance().i(TAG, "setMacroKeyMouse = " + new Gson().toJson(event));
            KrCmdController.getInstance().setMacroKeyMouse(event.getValue(), event.getMapping(), (code, rsp) -> onPushKeyMouseResult(code, rsp));
        } else if (type[0x0F] == event.getType()) {//键盘映射
            LogUtils.getInstance().i(TAG, "setMacroKeyKeyboard = " + new Gson().toJson(event));
            KrCmdController.getInstance().setMacroKeyKeyboard(event.getValue(), event.getMapping(), (code, rsp) -> onPushKeyKeyboardResult(code, rsp));
        } else if (type[0x05] == event.getType()) {//摇杆基本参数
            LogUtils.getInstance().i(TAG, "setMacroRockerLinear = " + new Gson().toJson(event));
            KrCmdController.getInstance().setMacroRockerLinear(event.getRockerLinear(), (code, rsp) -> onPushRockerLinearResult(code, rsp));
        } else if (type[0x06] == event.getType()) {//摇杆待补偿点
            LogUtils.getInstance().i(TAG, "setMacroRockerPointReq = " + new Gson().toJson(event));
            // Rocker and trigger point commands take the same arguments; the method value set by
            // the builder tells the sides apart.
            KrCmdController.getInstance().setMacroRockerPointReq(event.getMethod(), event.getLength(),
                    event.getMacroPointList(), (code, rsp) -> onPushRockerPointResult(code, rsp));
        } else if (type[0x07] == event.getType()) {//扳机基本参数
            LogUtils.getInstance().i(TAG, "setMacroTrigger = " + new Gson().toJson(event));
            KrCmdController.getInstance().setMacroTrigger(event.getMark1(), event.getMark2(), event.getMark3(), event.getMark4(), (code, rsp) -> onPushTriggerResult(code, rsp));
        } else if (type[0x08] == event.getType()) {//扳机待补偿点
            LogUtils.getInstance().i(TAG, "setMacroTriggerPointReq = " + new Gson().toJson(event));
            KrCmdController.getInstance().setMacroTriggerPointReq(event.getMethod(), event.getLength(),
                    event.getMacroPointList(), (code, rsp) -> onPushTriggerPointResult(code, rsp));
        } else if (type[0x09] == event.getType()) {//振动强度
            LogUtils.getInstance().i(TAG, "setVibrationLevel = " + new Gson().toJson(event));
            KrCmdController.getInstance().setVibrationLevel(event.getMark1(), event.getMark2(), (code, rsp) -> onPushVibrationResult(code, rsp));
        } else if (type[0x0a] == event.getType()) {//全局灯光效果
            LogUtils.getInstance().i(TAG, "setLightModeEffect");
            KrCmdController.getInstance().setLightModeEffect(event.getMark1(), event.getMark2(), event.getMark3()
                    , event.getMark4(), event.getMark5(), event.getMark6(), (code, rsp) -> onPushLightModeEffectResult(code, rsp));
        } else if (type[0x0b] == event.getType()) {//全局灯光颜色
            LogUtils.getInstance().i(TAG, "setLightingEffect");
            KrCmdController.getInstance().setLightingEffect(event.getMark1(), event.getMark2(), event.getMark3(), event.getMark4()
                    , event.getMark5(), (code, rsp) -> onPushLightingEffectResult(code, rsp));
        } else if (type[0x10] == event.getType()) {//组灯光效果
            KrCmdController.getInstance().setLightGroupEffect(event.getMark1(), event.getMark2(), event.getMark3(), event.getMark4()
                    , event.getMark5(), event.getMark6(), event.getMark7(), (code, rsp) -> onPushLightGroupEffectResult(code, rsp));
        } else if (type[0x11] == event.getType()) {//组灯颜色
            LogUtils.getInstance().i(TAG, "setLightGroupColor");
            KrCmdController.getInstance().setLightGroupColor(event.getMark1(), event.getMark2(), event.getMark3(), event.getMark4()
                    , event.getMark5(), event.getMark6(), (code, rsp) -> onPushLightGroupColorResult(code, rsp));
        } else if (type[0x0C] == event.getType()) {//KINECT配置
            LogUtils.getInstance().i(TAG, "setKinectConfigReq = " + new Gson().toJson(event));
            KrCmdController.getInstance().setKinectConfigReq(event.getMacroKinect(), (code, rsp) -> onPushKinectResult(code, rsp));
        } else if (type[0x0D] == event.getType()) {//结束下发
            LogUtils.getInstance().i(TAG, "setMacroProfileEnd");
            KrCmdController.getInstance().setMacroProfileEnd((code, rsp) -> onPushProfileEndResult(code, rsp));
        }

    }

    /**
     * Sends a light effect directly rather than from the queue. It chooses the group command when
     * AppUtil.getShowLight() returns 2 and the global mode command otherwise, and its reply still
     * advances the queue at macroIndex.
     */
    private void setLightEffect(MacroEvent event) {
        if (AppUtil.getShowLight() == 2) {
            LogUtils.getInstance().i(TAG, "setLightGroupEffect = " + new Gson().toJson(event));
            KrCmdController.getInstance().setLightGroupEffect(event.getMark1(), event.getMark2(), event.getMark3(), event.getMark4()
                    , event.getMark5(), event.getMark6(), event.getMark7(), (code, rsp) -> onSetLightGroupEffectResult(code, rsp));
        } else {
            LogUtils.getInstance().i(TAG, "setLightModeEffect = " + new Gson().toJson(event));
            KrCmdController.getInstance().setLightModeEffect(event.getMark1(), event.getMark2(), event.getMark3()
                    , event.getMark4(), event.getMark5(), event.getMark6(), (code, rsp) -> onSetLightModeEffectResult(code, rsp));
        }
    }

    /**
     * Colour counterpart of setLightEffect, with the same group-or-global choice on
     * AppUtil.getShowLight() and the same queue-advancing reply.
     */
    private void setLightColor(MacroEvent event) {
        if (AppUtil.getShowLight() == 2) {
            LogUtils.getInstance().i(TAG, "setLightGroupColor = " + new Gson().toJson(event));
            KrCmdController.getInstance().setLightGroupColor(event.getMark1(), event.getMark2(), event.getMark3(), event.getMark4()
                    , event.getMark5(), event.getMark6(), (code, rsp) -> onSetLightGroupColorResult(code, rsp));
        } else {
            LogUtils.getInstance().i(TAG, "setLightingEffect = " + new Gson().toJson(event));
            KrCmdController.getInstance().setLightingEffect(event.getMark1(), event.getMark2(), event.getMark3(), event.getMark4()
                    , event.getMark5(), (code, rsp) -> onSetLightingEffectResult(code, rsp));
        }
    }

    /**
     * Queues the end marker. sendingFirmware calls this last, so the end command follows every
     * data event.
     */
    private void setEndPushConfig() {
        MacroEvent event = new MacroEvent();
        event.setType(type[0x0d]);
        macroEventList.add(event);
    }

    /**
     * Queues the begin marker. sendingFirmware calls this first, so the device receives the begin
     * command before any data event.
     */
    private void setBeginMacroConfig() {
        MacroEvent event = new MacroEvent();
        event.setType(type[0x00]);
        macroEventList.add(event);
    }


    /**
     * Linear search over firmwareSupList. The Integer is unboxed for the comparison, so matching
     * is by value, and every type returns false until computeFirmware has listed it.
     */
    private boolean isSupportSend(int value) {
        for (Integer typeValue : firmwareSupList) {
            if (value == typeValue) {
                return true;
            }
        }
        return false;
    }

    /**
     * Queues the version-1 global light. Only the first light and its first colour are sent,
     * always with 1 in mark1, and the small mode is fixed at 0 for the effect and 1 for the
     * colour. Null or empty input at any level stops further queuing.
     */
    private void setMacroLight(MacroLightEvent2 macroLightEvent) {
        if (macroLightEvent == null) {
            return;
        }
        List<MacroLight> macroLightList = macroLightEvent.getLightList();
        if (macroLightList == null || macroLightList.isEmpty()) {
            return;
        }
        MacroLight macroLight = macroLightList.get(0);
        if (macroLight == null) {
            return;
        }
        if (isSupportSend(type[0x0a])) {
            MacroEvent macroEvent = new MacroEvent();
            macroEvent.setType(type[0x0a]);
            macroEvent.setMark1(1);//组别
            macroEvent.setMark2(macroLight.getOpenGate());//开关
            macroEvent.setMark3(macroLight.getBrightness());//亮度
            macroEvent.setMark4(macroLight.getSpeed());//速度
            macroEvent.setMark5(macroLight.getBigMode());//大模式
            macroEvent.setMark6(0);//小模式
            macroEventList.add(macroEvent);

            // The colour is queued only after an effect event. The early returns below end the
            // method, so a missing colour only skips the colour event.
            if (isSupportSend(type[0x0b])) {
                List<MacroColor> macroColorList = macroLight.getColorList();
                if (macroColorList == null || macroColorList.isEmpty()) {
                    return;
                }
                MacroColor macroColor = macroColorList.get(0);
                if (macroColor == null) {
                    return;
                }
                MacroEvent macroColorEvent = new MacroEvent();
                macroColorEvent.setType(type[0x0b]);
                macroColorEvent.setMark1(1);//组别
                macroColorEvent.setMark2(1);//小模式
                macroColorEvent.setMark3(macroColor.getColorR());//R
                macroColorEvent.setMark4(macroColor.getColorG());//G
                macroColorEvent.setMark5(macroColor.getColorB());//B
                macroEventList.add(macroColorEvent);
            }
        }
    }

    /**
     * Queues the version-2 per-position lights: for each position and each of its groups, one
     * effect event, plus one colour event when a first colour exists. Two positions with two
     * groups each, all with colours, give eight events. Only 0x10 is checked, since
     * computeFirmware adds 0x10 and 0x11 together.
     */
    private void setMacroPositionLight(List<MacroLightPositionAndData> positionDataList) {
        if (positionDataList == null || positionDataList.isEmpty()) {
            return;
        }
        if (!isSupportSend(type[0x10])) {
            return;
        }
        for (MacroLightPositionAndData data : positionDataList) {
            for (DevGroup group : data.getGroupList()) {
                MacroLight macroLight = group.getMacroLight();
                // A group without a light is skipped; queuing goes on with the next group.
                if (macroLight == null) {
                    continue;
                }
                MacroEvent macroEvent = getMacroEvent(data, group, macroLight);
                macroEventList.add(macroEvent);
                List<MacroColor> macroColorList = macroLight.getColorList();
                // a group without colour queues only its effect event
                if (macroColorList == null || macroColorList.isEmpty()) {
                    continue;
                }
                MacroColor macroColor = macroColorList.get(0);
                if (macroColor == null) {
                    continue;
                }
                MacroEvent macroColorEvent = new MacroEvent();
                macroColorEvent.setType(type[0x11]);
                macroColorEvent.setMark1(data.getPositionId());//灯光位置ID
                macroColorEvent.setMark2(group.getValue());//组
                macroColorEvent.setMark3(0);
                macroColorEvent.setMark4(macroColor.getColorR());//R
                macroColorEvent.setMark5(macroColor.getColorG());//G
                macroColorEvent.setMark6(macroColor.getColorB());//B
                macroEventList.add(macroColorEvent);
            }
        }
    }

    /**
     * Queues each user mapping. Mapping types 0, 1 and 2 select events 0x04, 0x0E and 0x0F, with
     * the original key as value and the target as mapping.
     */
    private void setMacroMapping(List<MacroMapping> macroMapperList) {
        if (macroMapperList == null || macroMapperList.isEmpty()) {
            return;
        }
        if (!isSupportSend(type[0x12])) {
            return;
        }
        for (MacroMapping macroMapping : macroMapperList) {
            if (macroMapping == null) {
                continue;
            }
            MacroEvent macroEvent = new MacroEvent();
            if (macroMapping.getType() == 0) {
                macroEvent.setType(type[0x04]);
            } else if (1 == macroMapping.getType()) {
                macroEvent.setType(type[0x0e]);

            } else if (2 == macroMapping.getType()) {
                macroEvent.setType(type[0x0f]);
            }
            macroEvent.setValue(macroMapping.getOriginal());
            macroEvent.setMapping(macroMapping.getMapping());
            macroEventList.add(macroEvent);
        }

    }

    /**
     * Turns each enabled rocker-swap flag into a pair of 0x04 mappings in both directions, so the
     * two inputs trade places. Example: with only the rocker flag set, getMacroMappings returns
     * 0xE0 to 0xF0, and this queues 0xE0 to 0xF0 followed by 0xF0 to 0xE0.
     */
    private void setRockerExchange(MacroRocker2 rocker) {
        if (rocker == null) {
            return;
        }
        MacroExchangeRocker exchangeRocker = rocker.getExchangeRocker();
        if (exchangeRocker == null) {
            return;
        }
        if (!isSupportSend(type[0x12])) {
            return;
        }
        List<MacroMapping> mMacroMapperList = getMacroMappings(exchangeRocker);
        for (MacroMapping macroMapping : mMacroMapperList) {
            if (macroMapping == null) {
                continue;
            }

            MacroEvent macroEvent = new MacroEvent();
            macroEvent.setType(type[0x04]);
            macroEvent.setValue(macroMapping.getOriginal());
            macroEvent.setMapping(macroMapping.getMapping());
            macroEventList.add(macroEvent);

            MacroEvent macroEvent2 = new MacroEvent();
            macroEvent2.setType(type[0x04]);
            macroEvent2.setValue(macroMapping.getMapping());
            macroEvent2.setMapping(macroMapping.getOriginal());
            macroEventList.add(macroEvent2);

        }

    }

    /**
     * Queues the trigger range event. When compensation points are supported, it also queues one
     * point event for each side whose list is not null, with method 3 for the left list and 4 for
     * the right. The length comes from the point counts, not from the list size.
     */
    private void setTriggerListener(MacroTrigger2 trigger) {
        if (trigger == null) {
            return;
        }
        if (!isSupportSend(type[0x07])) {
            return;
        }
        MacroEvent macroEvent = new MacroEvent();
        macroEvent.setType(type[0x07]);
        macroEvent.setMark1(trigger.getStartLeft());
        macroEvent.setMark2(trigger.getTerminationLeft());
        macroEvent.setMark3(trigger.getStartRight());
        macroEvent.setMark4(trigger.getTerminationRight());
        macroEventList.add(macroEvent);

        if (!isSupportSend(type[0x08])) {
            return;
        }

        List<MacroPoint> leftTrigger = trigger.getLeftPointList();
        if (leftTrigger != null) {
            MacroEvent leftEvent = new MacroEvent();
            leftEvent.setType(type[0x08]);
            leftEvent.setMethod(3);//操作
            leftEvent.setLength(trigger.getPointCountLeft());//长度
            leftEvent.setMacroPointList(leftTrigger);//扳机集合
            macroEventList.add(leftEvent);
        }

        List<MacroPoint> rightTrigger = trigger.getRightPointList();
        if (rightTrigger != null) {
            MacroEvent rightEvent = new MacroEvent();
            rightEvent.setType(type[0x08]);
            rightEvent.setMethod(4);//操作
            rightEvent.setLength(trigger.getPointCountRight());//长度
            rightEvent.setMacroPointList(rightTrigger);//扳机集合
            macroEventList.add(rightEvent);
        }

    }

    /**
     * Same shape as the trigger: a linear-range event built by getMacroEvent(rocker), then left
     * and right point events with methods 13 and 14 when 0x06 is supported.
     */
    private void setRockerListener(MacroRocker2 rocker) {
        if (rocker == null) {
            return;
        }
        if (!isSupportSend(type[0x05])) {
            return;
        }
        MacroEvent macroEvent = getMacroEvent(rocker);
        macroEventList.add(macroEvent);

        if (!isSupportSend(type[0x06])) {
            return;
        }
        List<MacroPoint> leftRocker = rocker.getLeftPointList();
        if (leftRocker != null) {
            MacroEvent macroEvent1 = new MacroEvent();
            macroEvent1.setType(type[0x06]);
            macroEvent1.setMethod(13);
            macroEvent1.setLength(rocker.getPointCountLeft());
            macroEvent1.setMacroPointList(leftRocker);
            macroEventList.add(macroEvent1);
        }
        List<MacroPoint> rightRocker = rocker.getRightPointList();
        if (rightRocker != null) {
            MacroEvent macroEvent2 = new MacroEvent();
            macroEvent2.setType(type[0x06]);
            macroEvent2.setMethod(14);
            macroEvent2.setLength(rocker.getPointCountRight());
            macroEvent2.setMacroPointList(rightRocker);
            macroEventList.add(macroEvent2);
        }
    }

    /**
     * Queues one vibration event, with the left and right strengths in mark1 and mark2.
     */
    private void setMacroVibrate(MacroVibrate macroVibrate) {
        if (macroVibrate != null && isSupportSend(type[0x09])) {
            MacroEvent macroEvent = new MacroEvent();
            macroEvent.setType(type[0x09]);
            macroEvent.setMark1(macroVibrate.getVibrationLeft());
            macroEvent.setMark2(macroVibrate.getVibrationRight());
            macroEventList.add(macroEvent);
        }

    }

    /**
     * Queues the MacroKinect object unchanged; macroPushMacro hands it straight to
     * setKinectConfigReq.
     */
    private void setMacroKinect(MacroKinect macroKinect) {
        if (macroKinect == null) {
            return;
        }
        if (!isSupportSend(type[0x0c])) {
            return;
        }
        MacroEvent macroEvent = new MacroEvent();
        macroEvent.setType(type[0x0c]);
        macroEvent.setMacroKinect(macroKinect);
        macroEventList.add(macroEvent);
    }

    /**
     * For each key that has children, queues one 0x01 event per non-null child, then one 0x02
     * event carrying the key's cycle time.
     */
    private void setMacroKey(List<MacroKey> macroKeys) {
        if (macroKeys == null || macroKeys.isEmpty()) {
            return;
        }
        if (!isSupportSend(type[0x01])) {
            return;
        }
        for (MacroKey macroKey : macroKeys) {
            if (macroKey == null) {
                continue;
            }
            List<MacroChild> macroChildList = macroKey.getChildKeys();
            if (macroChildList == null || macroChildList.isEmpty()) {
                continue;
            }
            // index counts only the queued children, so children [a, null, b] go out with indices
            // 0 and 1.
            int index = 0;
            for (int i = 0; i < macroChildList.size(); i++) {
                MacroChild macroChild = macroChildList.get(i);
                if (macroChild == null) {
                    continue;
                }
                MacroEvent macroEvent = new MacroEvent();
                macroEvent.setType(type[0x01]);
                macroEvent.setValue(macroKey.getValue());//按键值
                macroEvent.setMethod(macroKey.getCycle());//循环
                macroEvent.setIndex(index);
                macroEvent.setKeepTime(macroChild.getKeepTime());//保持时间
                macroEvent.setIntervalTime(macroChild.getIntervalTime());//间隔时间
                macroEvent.setChild(macroChild.getValue());
                macroEventList.add(macroEvent);
                index++;
            }
            // computeFirmware lists 0x02 whenever it lists 0x01, so after the check above this
            // return does not trigger.
            if (!isSupportSend(type[0x02])) {
                return;
            }
            MacroEvent macroExecuteEvent = new MacroEvent();
            macroExecuteEvent.setType(type[0x02]);
            macroExecuteEvent.setValue(macroKey.getValue());
            macroExecuteEvent.setCycleTime(macroKey.getCycleTime());
            macroEventList.add(macroExecuteEvent);
        }
    }

    /**
     * Queues one 0x03 event per burst entry, skipping null entries and those whose auto value is
     * 2. The auto value itself goes out as the method.
     */
    private void setMacroBurst(List<MacroBurst> macroBurstList) {
        if (macroBurstList == null || macroBurstList.isEmpty()) {
            return;
        }
        if (!isSupportSend(type[0x03])) {
            return;
        }
        for (MacroBurst macroBurst : macroBurstList) {
            if (macroBurst == null) {
                continue;
            }
            if (2 == macroBurst.getAuto()) {
                continue;
            }
            MacroEvent macroEvent = new MacroEvent();
            macroEvent.setType(type[0x03]);
            macroEvent.setValue(macroBurst.getValue());
            macroEvent.setMethod(macroBurst.getAuto());
            macroEvent.setSpeed(macroBurst.getSpeed());
            macroEventList.add(macroEvent);
        }
    }

    public MutableLiveData supportLightLiveData() {
        return supportLightLiveData;
    }

    public LiveData<String> getConfigNameLiveData() {
        return configNameLiveData;
    }

    public LiveData initButtonLiveData() {
        return initButtonLiveData;
    }

    public LiveData getInitResult() {
        return initResultData;
    }

    public LiveData<MacroLightEvent2> getLightEventData() {
        return lightEvent2LiveData;
    }

    /**
     * Inserts a new config stamped with the current equipment's project, specification and name,
     * config mode 1, and the current time as creation time. After the insert, it marks the config
     * for update, looks up its id, and then either sends the config or reports 3. An insert error
     * reports 4.
     */
    public void addMacroConfig(MacroConfig macroConfig, boolean send) {

        if (macroConfig == null) {
            return;
        }
        EquipmentDetail equipmentDetail = GMacroApplication.getInstance().getCurrentEquipment();
        macroConfig.setProject(equipmentDetail.getProject());
        macroConfig.setSpecification(equipmentDetail.getSpecification());
        macroConfig.setProductName(equipmentDetail.getName());
        macroConfig.setConfigMode(1);

        MacroInfo macroInfo = DBConfigHelper.transformDB(macroConfig);
        long currentTimeMillis = System.currentTimeMillis();
        macroInfo.setCreateTime(currentTimeMillis);
        MacroDatabase.getInstance(mView).macroInfoDao().addMacroConfig(macroInfo)
                .compose(RxScheduler.main_completable())
                .subscribe(new CompletableObserver() {
                    @Override
                    public void onSubscribe(Disposable disposable) {

                    }

                    @Override
                    public void onComplete() {
                        // setConfigIdByName switches the method to update at once, but the id
                        // arrives later from a second query, so sendingFirmware below may run
                        // before the id is set.
                        setConfigIdByName(macroConfig);
                        if (send) {
                            sendingFirmware(macroConfig);
                        } else {
                            resultOf(MacroSeniorViewModel.this).setValue(3);
                        }
                    }

                    @Override
                    public void onError(Throwable throwable) {
                        resultOf(MacroSeniorViewModel.this).setValue(4);
                    }
                });
    }

    /**
     * Static accessor for resultLiveData, used from the anonymous observers.
     */
    private static MutableLiveData resultOf(MacroSeniorViewModel viewModel) {
        return viewModel.resultLiveData;
    }

    /**
     * Saves a config, updating the row when its method is "update" and inserting it otherwise.
     * With send set, a successful save goes on to sendingFirmware; without it, 3 is reported. A
     * null config does nothing.
     */
    public void saveLocalConfig(MacroConfig macroConfig, boolean send) {
        if (macroConfig == null) {
            return;
        }
        // setConfigIdByName sets this method after an insert, so a second save of the same config
        // object updates the row instead of inserting again.
        if ("update".equals(macroConfig.getMethod())) {
            MacroInfo macroInfo = DBConfigHelper.transformDB(macroConfig);
            long currentTimeMillis = System.currentTimeMillis();
            // The update also rewrites createTime with the current time, so the stored creation
            // time is that of the last save.
            macroInfo.setCreateTime(currentTimeMillis);
            MacroDatabase.getInstance(mView).macroInfoDao().updateMacro(macroInfo)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .as(RxScheduler.bindLifecycleDestroy(mView.getLifecycle()))
                    .subscribe(new SingleObserver<Integer>() {
                        @Override
                        public void onSubscribe(Disposable disposable) {
                        }

                        @Override
                        public void onSuccess(Integer integer) {
                            if (send) {
                                sendingFirmware(macroConfig);
                            } else {
                                // Uses postValue where addMacroConfig uses setValue for the same
                                // codes; both deliver the value on the main thread.
                                resultOf(MacroSeniorViewModel.this).postValue(3);
                            }
                        }

                        @Override
                        public void onError(Throwable throwable) {
                            resultOf(MacroSeniorViewModel.this).postValue(4);
                        }
                    });
        } else {
            addMacroConfig(macroConfig, send);
        }
    }

    /**
     * Marks the config as already stored and copies the id of the first saved config for this
     * project whose name equals the config's name. The method change is immediate while the id
     * lookup finishes later. If no name matches, the id stays as it was, and a query error is
     * ignored.
     */
    public void setConfigIdByName(MacroConfig macroConfig) {
        macroConfig.setMethod("update");
        EquipmentDetail equipment = GMacroApplication.getInstance().getCurrentEquipment();
        MacroDatabase.getInstance(mView).macroInfoDao().getAllConfig(equipment.getProject())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .as(RxScheduler.bindLifecycleDestroy(mView.getLifecycle()))
                .subscribe(new SingleObserver<List<MacroInfo>>() {
                    @Override
                    public void onSubscribe(Disposable disposable) {
                        System.out.println();
                    }

                    @Override
                    public void onSuccess(List<MacroInfo> macroInfos) {
                        for (MacroInfo macroInfo : macroInfos) {
                            if (macroInfo == null) {
                                continue;
                            }
                            if (macroInfo.getName().equals(macroConfig.getName())) {
                                macroConfig.setId(macroInfo.getId());
                                break;
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable throwable) {
                    }
                });
    }

    /**
     * Starts the position-lighting load. It stops if the view is detached, or shows a toast and
     * stops when there is no network, and otherwise requests light details for the project over
     * HTTP. Success leads through device queries for groups, current effects and supported effects
     * to listMutableLiveData.
     */
    public void getLightDetail(String project) {
        if (!isViewAttached()) {
            return;
        }
        if (!AppUtil.verifyNetwork()) {
            ToastUtil.showShort(mView, R.string.app_network);
            return;
        }
        mView.openLoading();
        ApiManager.getApiService().getLightDetail(project, 1).compose(RxScheduler.main_flowable())
                .as(RxScheduler.bindLifecycleDestroy(mView.getLifecycle()))
                .subscribe(bean -> onLightDetailLoaded(bean), throwable -> onLightDetailFailed(throwable));
    }

    @SuppressLint("CheckResult")
    private void onLightDetailLoaded(DataBean devLightInfoDataBean) throws Exception {
        if (!HttpExUtil.successful(mView,devLightInfoDataBean)) {
            mView.closeLoading();
            return;
        }
        if (devLightInfoDataBean.getData() == null) {
            mView.closeLoading();
            return;
        }
        DevLightInfo data = (DevLightInfo) devLightInfoDataBean.getData();
        List<PositionInfo> positionInfos = data.getContent();
        if (positionInfos.isEmpty()) {
            mView.closeLoading();
            return;
        }
        queryLightingPositionGroup((DevLightInfo) devLightInfoDataBean.getData());
    }

    @SuppressLint("CheckResult")
    private  void  onLightDetailFailed(Throwable throwable) throws Exception {
            mView.closeLoading();
            mView.onError(throwable, "getLightDetail");
    }

    /**
     * Asks the device for its light positions and group counts. The HTTP light info is carried
     * into the reply for later matching by position value.
     */
    public void queryLightingPositionGroup(DevLightInfo devLightInfo) {
        LogUtils.getInstance().i(TAG, "queryLightingPositionGroup");
        KrCmdController.getInstance().queryLightingPositionGroup((code, rsp) -> onLightingPositionGroupResult(devLightInfo, code, rsp));
    }

    /**
     * Static entry points that forward a reply to the private handlers, so a caller outside the
     * class can feed a response into the same flow.
     */
    public static void onLightingGroup(MacroSeniorViewModel model, DevLightInfo devLightInfo, int code, QueryLightingPositionGroupRsp rsp) {
        model.onLightingPositionGroupResult(devLightInfo, code, rsp);
    }

    public static void onLightingEffect(MacroSeniorViewModel model, List dispatchParam, int code, QueryLightingPositionEffectRsp rsp) {
        model.onLightingPositionEffectResult(dispatchParam, code, rsp);
    }

    /**
     * Sums the group counts over all positions to size the current-effect query; positions with 3
     * and 2 groups give lightNum 5. A support flag of 0 closes loading, is published, and ends the
     * load, while any other value continues.
     */
    private void onLightingPositionGroupResult(DevLightInfo devLightInfo, int code, QueryLightingPositionGroupRsp rsp) {
        LogUtils.getInstance().i(TAG, "queryLightingPositionGroup code = " + code + " rsp = " + new Gson().toJson(rsp));
        if (code == 0 && rsp != null) {
            int lightNum = 0;
            for (PositionGroup group : rsp.getPositionGroupNum().getGroupList()) {
                lightNum += group.getGroupNum();
            }
            int support = rsp.getPositionGroupNum().getSupport();
            if (support == 0) {
                mView.closeLoading();
                supportLightLiveData.setValue(support);
                return;
            }
            queryCurrentLightingEffect(lightNum, rsp.getPositionGroupNum(), devLightInfo);
        } else {
            mView.closeLoading();
        }
    }

    private void onLightingPositionEffectResult(List dispatchParam, int code, QueryLightingPositionEffectRsp queryLightingPositionEffectRsp) {
        LogUtils.getInstance().i(TAG, "queryLightingPositionEffect code = " + code + " rsp = " + new Gson().toJson(queryLightingPositionEffectRsp));
        if (code ==0 && queryLightingPositionEffectRsp != null) {
            SupportLightingEffects supportLightingEffects = queryLightingPositionEffectRsp.getSupportLightingEffects();
            // The raw list is assigned unchecked, so it must hold MacroLightPositionAndData items,
            // as queryLightingPositionEffect passes them.
            List<MacroLightPositionAndData> list = dispatchParam;
            setBigModeData(list, supportLightingEffects);
        } else {
            mView.closeLoading();
        }
    }

    public void queryLightingPositionEffect(List<MacroLightPositionAndData> positionDataList) {
        LogUtils.getInstance().i(TAG, "queryLightingPositionEffect");
        KrCmdController.getInstance().queryLightingPositionEffect((code, rsp) -> onLightingPositionEffectResult(positionDataList, code, rsp));
    }

    /**
     * Closes loading, then gives each position the big modes whose position list contains its id,
     * each with every small mode the device lists for that big mode, and publishes the list. A big
     * mode listing positions 1 and 3 is attached to positions 1 and 3 only.
     */
    public void setBigModeData(List<MacroLightPositionAndData> list, SupportLightingEffects supportLightingEffects) {
        mView.closeLoading();
        for (MacroLightPositionAndData macroLightPositionAndData : list) {
            List<LightBigMode> bigModeList = new ArrayList<>();
            List<LightingEffectsBigMode> lightingEffectsBigModes = supportLightingEffects.getModeList();
            for (LightingEffectsBigMode lightingEffectsBigMode : lightingEffectsBigModes) {
                LightBigMode viewLightMode = null;
                List<Integer> positionList = lightingEffectsBigMode.getPositionList();
                // positionId is compared with the unboxed Integer, so it matches by value. If the
                // id occurs twice, the big mode is looked up again and the later result is kept.
                for (Integer orDefault : positionList) {
                    int positionId = macroLightPositionAndData.getPositionId();
                    if (positionId != orDefault) {
                        continue;
                    }
                    viewLightMode = LightManager.getBigMode(mView, lightingEffectsBigMode.getBigModeId());
                }
                // Small modes are built even for big modes that do not apply to this position; the
                // null check below then drops them.
                List<LightSmallMode> lightSmallModeList = new ArrayList<>();
                List<Integer> lightingEffectsSmallModes = lightingEffectsBigMode.getSmallModeList();
                for (Integer smallModeId : lightingEffectsSmallModes) {
                    LightSmallMode lightSmallMode = LightManager.getSmallMode(mView, lightingEffectsBigMode.getBigModeId(), smallModeId);
                    lightSmallModeList.add(lightSmallMode);
                }
                if (viewLightMode == null) {
                    continue;
                }
                viewLightMode.setSmallMode(lightSmallModeList);
                bigModeList.add(viewLightMode);
            }
            macroLightPositionAndData.setBigModeList(bigModeList);
        }
        MacroSeniorViewModel.this.listMutableLiveData.setValue(list);
    }

    public MutableLiveData<List<MacroLightPositionAndData>> positionLightLiveData() {
        return listMutableLiveData;
    }

    /**
     * Asks the device for the current effect of lightNum lights. The reply is combined with the
     * group counts and the HTTP info.
     */
    public void queryCurrentLightingEffect(int lightNum, LightPositionGroupNum mGroupNum, DevLightInfo mLightInfo) {
        LogUtils.getInstance().i(TAG, "queryCurrentLightingEffect");
        KrCmdController.getInstance().queryCurrentLightingEffect(lightNum, (code, rsp) -> onCurrentLightingEffectResult(mGroupNum, mLightInfo, code, rsp));
    }

    /**
     * Builds the position list from the current lights and then queries which effects the
     * positions support. A failure closes loading and ends the load.
     */
    private void onCurrentLightingEffectResult(LightPositionGroupNum mGroupNum, DevLightInfo mLightInfo, int code, QueryCurrentLightingEffectRsp queryCurrentLightingEffectRsp) {
        LogUtils.getInstance().i(TAG, "queryCurrentLightingEffect code = " + code + " rsp = " + new Gson().toJson(queryCurrentLightingEffectRsp));
        if (code == 0 && queryCurrentLightingEffectRsp != null) {
            QueryCurrentLightingEffectRsp rsp = queryCurrentLightingEffectRsp;
            List<MacroLight> lightList = rsp.getLightList();
            List<MacroLightPositionAndData> macroLightPositionAndDataList = initPositionGroupData(lightList, mGroupNum, mLightInfo);
            queryLightingPositionEffect(macroLightPositionAndDataList);
        } else {
            mView.closeLoading();
        }
    }

    /**
     * Distributes the flat light list over the positions in order, one light per group, with index
     * running across positions. Example: positions with 2 and 3 groups and 4 lights give the first
     * position lights 0 and 1, and the second lights 2 and 3, while its third group gets a new
     * MacroLight. The public list field is replaced with the result.
     */
    private List<MacroLightPositionAndData> initPositionGroupData(List<MacroLight> list, LightPositionGroupNum mGroupNum, DevLightInfo mLightInfo) {
        int index = 0;
        this.list = new ArrayList<>();
        List<PositionGroup> groupList = mGroupNum.getGroupList();
        for (PositionGroup group : groupList) {
            MacroLightPositionAndData macroLightPositionAndData = new MacroLightPositionAndData();
            int position = group.getPosition();
            macroLightPositionAndData.setPositionId(position);
            int groupNum = group.getGroupNum();
            macroLightPositionAndData.setGroupNum(groupNum);
            List<PositionInfo> positionInfoList = mLightInfo.getContent();
            // Each matching PositionInfo overwrites the previous one, so the last entry with this
            // position value wins; with no match, none is set.
            for (PositionInfo positionInfo : positionInfoList) {
                int value = positionInfo.getValue();
                if (value != group.getPosition()) {
                    continue;
                }
                macroLightPositionAndData.setPositionInfo(positionInfo);
            }
            List<DevGroup> devGroupList = new ArrayList<>();
            for (int num = 0; num < group.getGroupNum(); num++) {
                DevGroup devGroup = new DevGroup();
                devGroup.setValue(num);
                // Here list is the parameter holding the device's lights, not the field of the
                // same name.
                if (index < list.size()) {
                    MacroLight light = list.get(index);
                    devGroup.setMacroLight(light);
                } else {
                    devGroup.setMacroLight(new MacroLight());
                }
                devGroupList.add(devGroup);
                index++;

            }
            macroLightPositionAndData.setGroupList(devGroupList);
            this.list.add(macroLightPositionAndData);
        }
        return this.list;
    }

    /* -------------------------------------------- 向设备下发数据结束 ---------------------------------*/

    @NonNull
    private MacroEvent getMacroEvent(MacroLightPositionAndData data, DevGroup group, MacroLight value) {
        // Builds a 0x10 effect event for one group of one position. setMacroPositionLight pairs it
        // with a 0x11 colour event that reuses the same position id and group number.
        MacroEvent macroEvent = new MacroEvent();
        macroEvent.setType(type[0x10]);
        macroEvent.setMark1(data.getPositionId());//灯光位置ID
        macroEvent.setMark2(group.getValue());//组
        macroEvent.setMark3(value.getOpenGate());//开关
        macroEvent.setMark4(value.getBrightness());//亮度
        macroEvent.setMark5(value.getSpeed());//速度
        macroEvent.setMark6(value.getBigMode());//大模式
        macroEvent.setMark7(value.getSmallMode());//小模式
        return macroEvent;
    }

    /**
     * 将通用对象转换成 键盘映射
     */
    @NonNull
    private static List<MacroMapping> getMacroMappings(MacroExchangeRocker macroExchangeRocker) {
        // Each enabled flag adds one mapping pair. All three flags together give 0xE0 to 0xF0,
        // 0xD0 to 0xE0 and 0xD0 to 0xF0, while no flag gives an empty list, so setRockerExchange
        // queues nothing.
        List<MacroMapping> mMacroMapperList = new ArrayList<>();
        if (macroExchangeRocker.isRocker()) {
            MacroMapping macroMapping = new MacroMapping();
            macroMapping.setOriginal(0xe0);
            macroMapping.setMapping(0xf0);
            mMacroMapperList.add(macroMapping);
        }
        if (macroExchangeRocker.isCrossLeft()) {
            MacroMapping macroMapping = new MacroMapping();
            macroMapping.setOriginal(0xD0);
            macroMapping.setMapping(0xe0);
            mMacroMapperList.add(macroMapping);
        }
        if (macroExchangeRocker.isCrossRight()) {
            MacroMapping macroMapping = new MacroMapping();
            macroMapping.setOriginal(0xD0);
            macroMapping.setMapping(0xf0);
            mMacroMapperList.add(macroMapping);
        }
        return mMacroMapperList;
    }


    /**
     * Copies the rocker's start and end values for the left and right sides, plus the four
     * axis-swap flags, into a MacroRockerLinear and wraps it in a 0x05 event.
     */
    @NonNull
    private MacroEvent getMacroEvent(MacroRocker2 rocker) {
        MacroRockerLinear macroRockerLinear = new MacroRockerLinear();
        macroRockerLinear.setLeftMin(rocker.getX_startLeft());
        macroRockerLinear.setLeftMax(rocker.getX_terminationLeft());
        macroRockerLinear.setRightMin(rocker.getX_startRight());
        macroRockerLinear.setRightMax(rocker.getX_terminationRight());
        macroRockerLinear.setExchangeLx(rocker.isX_isExchangeLeft());
        macroRockerLinear.setExchangeLy(rocker.isY_isExchangeLeft());
        macroRockerLinear.setExchangeRx(rocker.isX_isExchangeRight());
        macroRockerLinear.setExchangeRy(rocker.isY_isExchangeRight());
        MacroEvent macroEvent = new MacroEvent();
        macroEvent.setType(type[0x05]);
        macroEvent.setRockerLinear(macroRockerLinear);
        return macroEvent;
    }


}
