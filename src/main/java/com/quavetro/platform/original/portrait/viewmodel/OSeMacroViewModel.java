/*
 * Reads which macro, burst, mapping, lighting and timing features the connected controller
 * supports, saves macro configurations to the local database, and pushes a saved configuration to
 * the device. Reading support is a fixed chain of device queries: each callback fills the shared
 * MacroButton and starts the next query, and the chain ends by publishing the button or -2.
 * Pushing flattens the configuration into macroEventList and sends one event at a time, with each
 * device callback resuming from macroIndex. Position lighting is loaded by a second chain, from a
 * network light detail through device group, current effect and supported effect queries into
 * positionLightLiveData.
 */
package com.quavetro.platform.original.portrait.viewmodel;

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
import com.quavetro.platform.js.CommonUtils;
import com.quavetro.platform.manager.LatestManager;
import com.quavetro.platform.manager.LightManager;
import com.quavetro.platform.original.portrait.view.OSeniorMacroActivity;
import com.quavetro.platform.ui.base.BaseViewModel;
import com.quavetro.platform.ui.model.DevGroup;
import com.quavetro.platform.ui.model.DevLightInfo;
import com.quavetro.platform.ui.model.EquipmentDetail;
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

public class OSeMacroViewModel extends BaseViewModel<OSeniorMacroActivity> {

    private final String TAG = "OSeMacroViewModel";
    /**
     * type[i] equals i for all sixteen entries, so each event kind code is its own index. The
     * builders store type[n] and macroPushMacro compares against the same entries, so changing one
     * value changes both sides together.
     */
    private final int[] type = {0, 1, 2, 3, 4, 5, 6, 7, 8, 9, 10, 11, 12, 13, 14, 15};
    /**
     * Position light data built by initPositionGroupData. Each read of the current lighting effect
     * replaces it with a new list rather than clearing it.
     */
    public List<MacroLightPositionAndData> list = new ArrayList<>();
    /**
     * Position of the next event to send in macroEventList. macroPushMacro sets it to one past the
     * event it sends, and every push result handler resumes from it.
     */
    int macroIndex = 0;
    /**
     * Queue of device events for one push, cleared and rebuilt by sendingFirmware. Its order is
     * the order in which requests reach the device.
     */
    private final List<MacroEvent> macroEventList = new ArrayList<>();
    private final MutableLiveData<MacroButton> initButtonLiveData = new MutableLiveData<>();
    /**
     * Receives -2 when a step of the support chain fails. The lighting effect query is the
     * exception and never reports here.
     */
    private final MutableLiveData<Integer> initResultData = new MutableLiveData<>();
    /**
     * Save and push outcome: 2 after the last queued event got its result, 3 when saved without
     * sending, 4 when the database write fails, or a nonzero device code from a failed request.
     */
    private final MutableLiveData<Integer> resultLiveData = new MutableLiveData<>();
    /**
     * Suggested name for a new config, or an empty string when the database read fails.
     */
    private final MutableLiveData<String> configNameLiveData = new MutableLiveData<>();
    private final MutableLiveData<List<MacroLightPositionAndData>> listMutableLiveData = new MutableLiveData<>();
    /**
     * Set only when the device reports group support 0, which ends position light loading.
     */
    private final MutableLiveData<Integer> supportLightLiveData = new MutableLiveData<>();

    /**
     * Starts the support chain with a new MacroButton that every handler fills in turn. The order
     * is macro support, record support, burst support, mapper support, mapper setting, lighting
     * effect and handle time.
     */
    public void initSeniorButton() {
        mView.openLoading();
        MacroButton macroButton = new MacroButton();
        initHandleButtons(macroButton);
    }

    private void initHandleButtons(MacroButton macroButton) {
        CommonUtils.logInfoMessage(TAG, "initHandleButtons")
                .queryMacroSupportReq(1, (code, rsp) -> handleHandleButtonsSupport(macroButton, code, rsp));
    }

    private void initSettingButtons(MacroButton macroButton) {
        CommonUtils.logInfoMessage(TAG, "initSettingButtons")
                .queryRecordSupportReq(1, (code, rsp) -> handleRecordSupport(macroButton, code, rsp));
    }

    private void initBurstKeyEvent(MacroButton macroButton) {
        CommonUtils.logInfoMessage(TAG, "initBurstKeyEvent")
                .queryBurstSupportReq(1, (code, rsp) -> handleBurstSupport(macroButton, code, rsp));
    }

    private void initMapperEvent(MacroButton macroButton) {
        CommonUtils.logInfoMessage(TAG, "initMapperEvent")
                .queryMapperSupportReq(1, (code, rsp) -> handleMapperSupport(macroButton, code, rsp));
    }

    public void initSetMapperEvent(MacroButton macroButton) {
        CommonUtils.logInfoMessage(TAG, "initSetMapperEvent")
                .queryMapperSettingReq(1, (code, rsp) -> handleMapperSetting(macroButton, code, rsp));
    }

    public void initLightingEffect(MacroButton macroButton) {

        // Passes 2 to the query, where the other support queries in the chain pass 1.
        CommonUtils.logInfoMessage(TAG, "initLightingEffect")
                .queryLightingEffect2(2, (code, rsp) -> handleLightingEffectSupport(macroButton, code, rsp));
    }

    public void initMacroHandleTime(MacroButton macroButton) {
        // Last link of the support chain. Its handler publishes the filled MacroButton.
        CommonUtils.logInfoMessage(TAG, "initMacroHandleTime").queryHandleTimeReq(
                (code, rsp) -> handleMacroHandleTime(macroButton, code, rsp));
    }

    /**
     * Marks the config for update at once, then asynchronously reads every stored config of the
     * current project and copies the id of the first one with the same name. If no name matches,
     * the id stays as it was. Callers return before the lookup finishes.
     */
    public void setConfigIdByName(MacroConfig config) {
        LogUtils.getInstance().i(TAG, "setConfigIdByName");
        config.setMethod("update");
        EquipmentDetail detail = GMacroApplication.getInstance().getCurrentEquipment();
        MacroDatabase macroDataBase = MacroDatabase.getInstance(mView);
        macroDataBase.macroInfoDao().getAllConfig(detail.getProject())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .as(RxScheduler.bindLifecycleDestroy(mView.getLifecycle()))
                .subscribe(new SingleObserver<List<MacroInfo>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        System.out.println();
                    }

                    @Override
                    public void onSuccess(@NonNull List<MacroInfo> macroInfos) {
                        // Null entries are skipped, and the first name match ends the search.
                        for (MacroInfo macroInfo : macroInfos) {
                            if (macroInfo != null) {
                                if (macroInfo.getName().equals(config.getName())) {
                                    config.setId(macroInfo.getId());
                                    break;
                                }
                            }
                        }
                    }

                    @Override
                    public void onError(@NonNull Throwable e) {
                        LogUtils.getInstance().i(TAG, "setConfigIdByName Throwable = " + e.getMessage());
                    }
                });
    }

    /**
     * Inserts a new row stamped with the current equipment's project, specification and product
     * name and the current time. A null config does nothing and publishes no result.
     */
    public void addMacroConfig(MacroConfig macroConfig, boolean autoSend) {
        if (macroConfig == null) {
            return;
        }
        LogUtils.getInstance().i(TAG, "addMacroConfig");
        EquipmentDetail currentEquipment = GMacroApplication.getInstance().getCurrentEquipment();
        macroConfig.setProject(currentEquipment.getProject());
        macroConfig.setSpecification(currentEquipment.getSpecification());
        macroConfig.setProductName(currentEquipment.getName());
        MacroInfo macroInfo = DBConfigHelper.transformDB(macroConfig);
        macroInfo.setCreateTime(System.currentTimeMillis());

        MacroDatabase macroDatabase = MacroDatabase.getInstance(this.mView);
        macroDatabase.macroInfoDao().addMacroConfig(macroInfo)
                .compose(RxScheduler.main_completable())
                .subscribe(new CompletableObserver() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onComplete() {
                        // Runs after the insert so the in-memory config switches to the update
                        // path and a second save rewrites this row. The push below starts without
                        // waiting for the id lookup to finish.
                        setConfigIdByName(macroConfig);
                        if (autoSend) {
                            sendingFirmware(macroConfig);
                        } else {

                            resultLiveData.setValue(3);
                        }
                    }

                    @Override
                    public void onError(Throwable throwable) {
                        LogUtils.getInstance().i(TAG, "addMacroConfig Throwable = " + throwable.getMessage());

                        // The insert failed, so 4 is reported and no push is attempted.
                        resultLiveData.setValue(4);
                    }
                });

    }

    /**
     * Routes by the config's method: "update" rewrites the stored row, and any other value,
     * including null, inserts through addMacroConfig. Either path then pushes when autoSend is
     * true or reports 3, and reports 4 if the database call fails.
     */
    public void saveLocalConfig(MacroConfig macroConfig, boolean autoSend) {
        if (macroConfig == null) {
            return;
        }
        String method = macroConfig.getMethod();
        // The constant-first comparison lets a null method fall through to the insert path without
        // a null check.
        if ("update".equals(method)) {
            LogUtils.getInstance().i(TAG, "update saveLocalConfig");
            MacroInfo macroInfo = DBConfigHelper.transformDB(macroConfig);
            macroInfo.setCreateTime(System.currentTimeMillis());
            MacroDatabase macroDatabase = MacroDatabase.getInstance(this.mView);
            macroDatabase.macroInfoDao().updateMacro(macroInfo)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .as(RxScheduler.bindLifecycleDestroy(mView.getLifecycle()))
                    .subscribe(new SingleObserver<Integer>() {
                        @Override
                        public void onSubscribe(Disposable d) {

                        }

                        @Override
                        public void onSuccess(Integer o) {
                            if (autoSend) {
                                sendingFirmware(macroConfig);
                            } else {

                                resultLiveData.postValue(3);
                            }
                        }

                        @Override
                        public void onError(Throwable throwable) {
                            LogUtils.getInstance().i(TAG, "update saveLocalConfig Throwable = " + throwable.getMessage());

                            resultLiveData.postValue(4);
                        }
                    });
        } else {
            addMacroConfig(macroConfig, autoSend);
        }
    }

    /**
     * Rebuilds the event queue and starts pushing. Every builder skips null input, so the queue
     * always holds at least the platform start event and the profile end event, and macroPushMacro
     * never sees it empty from here.
     */
    private void sendingFirmware(MacroConfig macroConfig) {
        if (macroConfig == null) {
            return;
        }
        // Clearing first keeps events from an earlier push out of this one.
        macroEventList.clear();
        setBeginMacroConfig();
        // getShowMacro and getShowTrigger gate whole groups of events. Bursts, mappings, rocker,
        // vibration and kinect are always offered to their builders, which decide from the data
        // alone.
        if (AppUtil.getShowMacro()) {
            setMacroKey(macroConfig.getMacros());
        }
        setMacroBurst(macroConfig.getTurbos());
        setMacroMapping(macroConfig.getMappings());
        setRockerExchange(macroConfig.getRocker());
        setRockerListener(macroConfig.getRocker());
        if (AppUtil.getShowTrigger()) {
            setTriggerListener(macroConfig.getTrigger());
        }
        setMacroVibrate(macroConfig.getVibration());
        // Light mode 1 queues only the first light, 2 queues per-position group lights, and any
        // other value queues no light events.
        if (AppUtil.getShowLight() == 1) {
            setMacroLight(macroConfig.getLightEvent());
        } else if (AppUtil.getShowLight() == 2) {
            setMacroPositionLight(macroConfig.getPositionInfoList());
        }
        setMacroKinect(macroConfig.getMacroKinect());
        setEndPushConfig();
        mView.openLoading(mView.getString(R.string.device_send_handle));
        // Reset before sending event 0. macroPushMacro moves it to 1 as it sends.
        macroIndex = 0;
        macroPushMacro(0);
    }

    /**
     * 配置平台事件
     */
    private void setBeginMacroConfig() {
        // Always the first queued event. handleMacroPlatform stops the whole push if the device
        // rejects it.
        MacroEvent platformEvent = new MacroEvent();
        platformEvent.setType(type[0]);
        macroEventList.add(platformEvent);
    }

    /**
     * 结束宏配置事件
     */
    private void setEndPushConfig() {
        // Always queued last, so the device receives the profile end after every other setting.
        MacroEvent profileEndEvent = new MacroEvent();
        profileEndEvent.setType(type[13]);
        macroEventList.add(profileEndEvent);
    }

    /**
     * kinect事件
     */
    private void setMacroKinect(MacroKinect kinect) {
        if (kinect == null) {
            return;
        }
        // The kinect object is carried whole on the event and passed unchanged to
        // setKinectConfigReq.
        MacroEvent macroMacroKinect = new MacroEvent();
        macroMacroKinect.setType(type[12]);
        macroMacroKinect.setMacroKinect(kinect);
        macroEventList.add(macroMacroKinect);
    }

    /**
     * 震动事件
     */
    private void setMacroVibrate(MacroVibrate vibrate) {
        if (vibrate == null) {
            return;
        }
        // Left and right levels go in mark1 and mark2, which macroPushMacro passes to
        // setVibrationLevel in that order.
        MacroEvent setVibrationLevel = new MacroEvent();
        setVibrationLevel.setType(type[9]);
        setVibrationLevel.setMark1(vibrate.getVibrationLeft());
        setVibrationLevel.setMark2(vibrate.getVibrationRight());
        macroEventList.add(setVibrationLevel);
    }

    /**
     * 灯效事件，只发送第一个灯效及其第一个颜色
     */
    private void setMacroLight(MacroLightEvent2 lightEvent) {
        if (lightEvent == null) {
            return;
        }
        List<MacroLight> lightList = lightEvent.getLightList();
        if (lightList == null || lightList.isEmpty()) {
            return;
        }
        MacroLight macroLight = lightList.get(0);
        if (macroLight == null) {
            return;
        }
        // Mark layout for setLightModeEffect: mark1 fixed at 1, then gate, brightness, speed and
        // big mode, and 0 in mark6. setLightEffect picks that call whenever getShowLight is not 2.
        MacroEvent setLightModeEffect = new MacroEvent();
        setLightModeEffect.setType(type[10]);
        setLightModeEffect.setMark1(1);
        setLightModeEffect.setMark2(macroLight.getOpenGate());
        setLightModeEffect.setMark3(macroLight.getBrightness());
        setLightModeEffect.setMark4(macroLight.getSpeed());
        setLightModeEffect.setMark5(macroLight.getBigMode());
        setLightModeEffect.setMark6(0);
        macroEventList.add(setLightModeEffect);

        // The effect event is already queued, so a light without a usable first colour still sends
        // its effect.
        List<MacroColor> colorList = macroLight.getColorList();
        if (colorList == null || colorList.isEmpty()) {
            return;
        }
        MacroColor macroColor = colorList.get(0);
        if (macroColor == null) {
            return;
        }
        // Colour layout for setLightingEffect: marks 1 and 2 fixed at 1, then R, G and B in marks
        // 3 to 5.
        MacroEvent setLightingEffect = new MacroEvent();
        setLightingEffect.setType(type[11]);
        setLightingEffect.setMark1(1);
        setLightingEffect.setMark2(1);
        setLightingEffect.setMark3(macroColor.getColorR());
        setLightingEffect.setMark4(macroColor.getColorG());
        setLightingEffect.setMark5(macroColor.getColorB());
        macroEventList.add(setLightingEffect);
    }

    /**
     * 分组灯效事件，跳过缺少灯效或颜色的分组
     */
    private void setMacroPositionLight(List<MacroLightPositionAndData> positionList) {
        if (positionList == null || positionList.isEmpty()) {
            return;
        }
        // A group with no light is skipped, and a group with no first colour queues only its
        // effect event. Queuing goes on with the next group and position.
        for (MacroLightPositionAndData positionAndData : positionList) {
            // The group list is iterated without a null check, so each position passed here needs
            // a group list, as initPositionGroupData builds.
            for (DevGroup devGroup : positionAndData.getGroupList()) {
                MacroLight macroLight = devGroup.getMacroLight();
                if (macroLight == null) {
                    continue;
                }
                MacroEvent setLightGroupEffect = getMacroEvent(positionAndData, devGroup, macroLight);
                macroEventList.add(setLightGroupEffect);
                List<MacroColor> colorList = macroLight.getColorList();
                if (colorList == null || colorList.isEmpty()) {
                    continue;
                }
                MacroColor macroColor = colorList.get(0);
                if (macroColor == null) {
                    continue;
                }
                // Colour layout for setLightGroupColor: position id and group value, 0 in mark3,
                // then R, G and B in marks 4 to 6, one mark later than the single light colour.
                MacroEvent setLightGroupColor = new MacroEvent();
                setLightGroupColor.setType(type[11]);
                setLightGroupColor.setMark1(positionAndData.getPositionId());
                setLightGroupColor.setMark2(devGroup.getValue());
                setLightGroupColor.setMark3(0);
                setLightGroupColor.setMark4(macroColor.getColorR());
                setLightGroupColor.setMark5(macroColor.getColorG());
                setLightGroupColor.setMark6(macroColor.getColorB());
                macroEventList.add(setLightGroupColor);
            }
        }
    }

    @NonNull
    private MacroEvent getMacroEvent(MacroLightPositionAndData positionAndData, DevGroup devGroup, MacroLight macroLight) {
        // Effect layout for setLightGroupEffect: position id, group value, gate, brightness,
        // speed, big mode and small mode in marks 1 to 7. setLightEffect sends all seven when
        // getShowLight is 2.
        MacroEvent setLightGroupEffect = new MacroEvent();
        setLightGroupEffect.setType(type[10]);
        setLightGroupEffect.setMark1(positionAndData.getPositionId());
        setLightGroupEffect.setMark2(devGroup.getValue());
        setLightGroupEffect.setMark3(macroLight.getOpenGate());
        setLightGroupEffect.setMark4(macroLight.getBrightness());
        setLightGroupEffect.setMark5(macroLight.getSpeed());
        setLightGroupEffect.setMark6(macroLight.getBigMode());
        setLightGroupEffect.setMark7(macroLight.getSmallMode());
        return setLightGroupEffect;
    }

    /**
     * 扳机事件
     */
    private void setTriggerListener(MacroTrigger2 macroTrigger) {
        if (macroTrigger == null) {
            return;
        }
        // Left start and end, then right start and end, fill marks 1 to 4 in the order
        // setMacroTrigger takes them.
        MacroEvent setTrigger = new MacroEvent();
        setTrigger.setType(type[7]);
        setTrigger.setMark1(macroTrigger.getStartLeft());
        setTrigger.setMark2(macroTrigger.getTerminationLeft());
        setTrigger.setMark3(macroTrigger.getStartRight());
        setTrigger.setMark4(macroTrigger.getTerminationRight());
        macroEventList.add(setTrigger);

        // Point curves are queued only when the device supports them. Method 3 carries the left
        // list and count, method 4 the right, and the lists are attached as they are, without a
        // null or length check.
        if (AppUtil.getSupportTrigger()) {
            List<MacroPoint> leftPointList = macroTrigger.getLeftPointList();
            MacroEvent setLeftTriggerPoint = new MacroEvent();
            setLeftTriggerPoint.setType(type[8]);
            setLeftTriggerPoint.setMethod(3);
            setLeftTriggerPoint.setLength(macroTrigger.getPointCountLeft());
            setLeftTriggerPoint.setMacroPointList(leftPointList);
            macroEventList.add(setLeftTriggerPoint);

            List<MacroPoint> rightPointList = macroTrigger.getRightPointList();
            MacroEvent setRightTriggerPoint = new MacroEvent();
            setRightTriggerPoint.setType(type[8]);
            setRightTriggerPoint.setMethod(4);
            setRightTriggerPoint.setLength(macroTrigger.getPointCountRight());
            setRightTriggerPoint.setMacroPointList(rightPointList);
            macroEventList.add(setRightTriggerPoint);
        }
    }

    /**
     * 摇杆交换事件，每组交换发送正反两个映射
     */
    private void setRockerExchange(MacroRocker2 macroRocker) {
        if (macroRocker == null) {
            return;
        }
        MacroExchangeRocker macroExchangeRocker = macroRocker.getExchangeRocker();
        if (macroExchangeRocker == null) {
            return;
        }
        // Example: with rocker and crossLeft set, getMacroMappings gives 224→240 and 208→224, and
        // the loop queues 224→240, 240→224, 208→224 and 224→208, all as plain key mappings of type
        // 4.
        for (MacroMapping mapping : getMacroMappings(macroExchangeRocker)) {
            if (mapping == null) {
                continue;
            }
            MacroEvent setMacroKeyMapping = new MacroEvent();
            setMacroKeyMapping.setType(type[4]);
            setMacroKeyMapping.setValue(mapping.getOriginal());
            setMacroKeyMapping.setMapping(mapping.getMapping());
            macroEventList.add(setMacroKeyMapping);

            MacroEvent setReverseMapping = new MacroEvent();
            setReverseMapping.setType(type[4]);
            setReverseMapping.setValue(mapping.getMapping());
            setReverseMapping.setMapping(mapping.getOriginal());
            macroEventList.add(setReverseMapping);
        }
    }

    @NonNull
    private static List<MacroMapping> getMacroMappings(MacroExchangeRocker macroExchangeRocker) {
        List<MacroMapping> list = new ArrayList<>();
        if (macroExchangeRocker.isRocker()) {
            MacroMapping mapping = new MacroMapping();
            mapping.setOriginal(224);
            mapping.setMapping(240);
            list.add(mapping);
        }
        if (macroExchangeRocker.isCrossLeft()) {
            MacroMapping mapping = new MacroMapping();
            mapping.setOriginal(208);
            mapping.setMapping(224);
            list.add(mapping);
        }
        if (macroExchangeRocker.isCrossRight()) {
            MacroMapping mapping = new MacroMapping();
            mapping.setOriginal(208);
            mapping.setMapping(240);
            list.add(mapping);
        }

        return list;
    }

    /**
     * 摇杆事件
     */
    private void setRockerListener(MacroRocker2 macroRocker) {
        if (macroRocker == null) {
            return;
        }
        // The linear event is queued for any non-null rocker config. The point curves follow only
        // when getSupportRocker is true, method 13 with the left list and 14 with the right.
        MacroEvent macroEvent2 = getMacroEvent(macroRocker);
        macroEventList.add(macroEvent2);
        if (AppUtil.getSupportRocker()) {
            List<MacroPoint> leftPointList = macroRocker.getLeftPointList();
            MacroEvent setLeftRockerPoint = new MacroEvent();
            setLeftRockerPoint.setType(type[6]);
            setLeftRockerPoint.setMethod(13);
            setLeftRockerPoint.setLength(macroRocker.getPointCountLeft());
            setLeftRockerPoint.setMacroPointList(leftPointList);
            macroEventList.add(setLeftRockerPoint);

            List<MacroPoint> rightPointList = macroRocker.getRightPointList();
            MacroEvent setRightRockerPoint = new MacroEvent();
            setRightRockerPoint.setType(type[6]);
            setRightRockerPoint.setMethod(14);
            setRightRockerPoint.setLength(macroRocker.getPointCountRight());
            setRightRockerPoint.setMacroPointList(rightPointList);
            macroEventList.add(setRightRockerPoint);
        }
    }

    @NonNull
    private MacroEvent getMacroEvent(MacroRocker2 macroRocker) {
        // Min and max come from each stick's X start and termination values. The four exchange
        // flags cover both axes of both sticks.
        MacroRockerLinear rockerLinear = new MacroRockerLinear();
        rockerLinear.setLeftMin(macroRocker.getX_startLeft());
        rockerLinear.setLeftMax(macroRocker.getX_terminationLeft());
        rockerLinear.setRightMin(macroRocker.getX_startRight());
        rockerLinear.setRightMax(macroRocker.getX_terminationRight());
        rockerLinear.setExchangeLx(macroRocker.isX_isExchangeLeft());
        rockerLinear.setExchangeLy(macroRocker.isY_isExchangeLeft());
        rockerLinear.setExchangeRx(macroRocker.isX_isExchangeRight());
        rockerLinear.setExchangeRy(macroRocker.isY_isExchangeRight());
        MacroEvent macroEvent2 = new MacroEvent();
        macroEvent2.setType(type[5]);
        macroEvent2.setRockerLinear(rockerLinear);
        return macroEvent2;
    }

    /**
     * 映射事件：常规按键、鼠标、键盘
     */
    private void setMacroMapping(List<MacroMapping> mappings) {
        if (mappings == null || mappings.isEmpty()) {
            return;
        }
        for (MacroMapping mapping : mappings) {
            if (mapping == null) {
                continue;
            }
            // Type 0 goes out as a key mapping, 1 as a mouse mapping and 2 as a keyboard mapping.
            // For any other type no type is set, so the event keeps the type a new MacroEvent
            // starts with.
            MacroEvent setMacroKeyMapping = new MacroEvent();
            if (mapping.getType() == 0) {
                setMacroKeyMapping.setType(type[4]);
            } else if (mapping.getType() == 1) {
                setMacroKeyMapping.setType(type[14]);
            } else if (mapping.getType() == 2) {
                setMacroKeyMapping.setType(type[15]);
            }
            setMacroKeyMapping.setValue(mapping.getOriginal());
            setMacroKeyMapping.setMapping(mapping.getMapping());
            macroEventList.add(setMacroKeyMapping);
        }
    }

    /**
     * 连发事件，跳过auto为2的连发
     */
    private void setMacroBurst(List<MacroBurst> bursts) {
        if (bursts == null || bursts.isEmpty()) {
            return;
        }
        for (MacroBurst burstEvent : bursts) {
            if (burstEvent == null || burstEvent.getAuto() == 2) {
                continue;
            }
            // The auto value becomes the event's method and is sent to setMacroBurstRate together
            // with the button value and speed.
            MacroEvent setMacroBurstRate = new MacroEvent();
            setMacroBurstRate.setType(type[3]);
            setMacroBurstRate.setValue(burstEvent.getValue());
            setMacroBurstRate.setMethod(burstEvent.getAuto());
            setMacroBurstRate.setSpeed(burstEvent.getSpeed());
            macroEventList.add(setMacroBurstRate);
        }
    }

    /**
     * 宏按键：子按键及循环时间
     */
    private void setMacroKey(List<MacroKey> macroKeys) {
        if (macroKeys == null || macroKeys.isEmpty()) {
            return;
        }
        for (MacroKey macroKey : macroKeys) {
            if (macroKey == null) {
                continue;
            }
            List<MacroChild> childKeys = macroKey.getChildKeys();
            if (childKeys == null || childKeys.isEmpty()) {
                continue;
            }
            // Counts only non-null children, so the indices stay contiguous. Example: children [a,
            // null, b] are sent as indices 0 and 1.
            int childIndex = 0;
            for (MacroChild macroChild : childKeys) {
                if (macroChild == null) {
                    continue;
                }
                MacroEvent setMacroSubKeys = new MacroEvent();
                setMacroSubKeys.setType(type[1]);
                setMacroSubKeys.setValue(macroKey.getValue());
                // The key's cycle setting is carried in the method slot of every child event.
                setMacroSubKeys.setMethod(macroKey.getCycle());
                setMacroSubKeys.setIndex(childIndex);
                setMacroSubKeys.setKeepTime(macroChild.getKeepTime());
                setMacroSubKeys.setIntervalTime(macroChild.getIntervalTime());
                setMacroSubKeys.setChild(macroChild.getValue());
                macroEventList.add(setMacroSubKeys);
                childIndex++;
            }
            // One cycle time event follows the children of each key. Keys with no children were
            // skipped above, so they send neither kind of event.
            MacroEvent setMacroCycleTimeReq = new MacroEvent();
            setMacroCycleTimeReq.setType(type[2]);
            setMacroCycleTimeReq.setValue(macroKey.getValue());
            setMacroCycleTimeReq.setCycleTime(macroKey.getCycleTime());
            macroEventList.add(setMacroCycleTimeReq);
        }
    }


    /**
     * Sends the event at index and returns at once. The matching result handler calls back here
     * with macroIndex, so the queue is walked one request at a time and each request waits for the
     * previous result.
     */
    private void macroPushMacro(int index) {

        // An empty queue sends nothing and publishes no result.
        if (this.macroEventList.isEmpty()) {
            return;
        }

        // Past the end: every event has had its result, so loading closes and 2 is published.
        if (index >= this.macroEventList.size()) {
            mView.closeLoading();
            resultLiveData.setValue(2);
            return;
        }
        MacroEvent macroStop = this.macroEventList.get(index);
        // Set before the request goes out, so the callback resumes at the following event whenever
        // it runs.
        macroIndex = index + 1;
        // If the event's type matches no branch, no request is sent and no handler runs, so no
        // later event is sent.
        if (type[0] == macroStop.getType()) {
            CommonUtils.logInfoMessage(TAG,"setMacroPlatform").setMacroPlatform(
                    1, 0, (code, rsp) -> handleMacroPlatform(code, rsp));
        } else if (type[1] == macroStop.getType()) {
            CommonUtils.logInfoMessage(TAG,"setMacroSubKeys")
                    .setMacroSubKeys(macroStop.getValue(),
                            macroStop.getIndex(), macroStop.getMethod(),
                            macroStop.getKeepTime(),
                            macroStop.getIntervalTime(),
                            macroStop.getChild(),
                            (code, rsp) -> handleMacroSubKeys(code, rsp));
        } else if (type[2] == macroStop.getType()) {
            CommonUtils.logInfoMessage(TAG,"setMacroCycleTimeReq").setMacroCycleTimeReq(
                    1,
                    macroStop.getValue(),
                    macroStop.getCycleTime(),
                    (code, rsp) -> handleMacroCycleTime(code, rsp));
        } else if (type[3] == macroStop.getType()) {
            CommonUtils.logInfoMessage(TAG,"setMacroBurstRate").setMacroBurstRate(
                    macroStop.getValue(), macroStop.getMethod(),
                    macroStop.getSpeed(),
                    (code, rsp) -> handleMacroBurstRate(code, rsp));
        } else if (type[4] == macroStop.getType()) {
            CommonUtils.logInfoMessage(TAG,"setMacroKeyMapping").setMacroKeyMapping(macroStop.getValue(),
                    macroStop.getMapping(),
                    (code, rsp) -> handleMacroKeyMapping(code, rsp));
        } else if (type[14] == macroStop.getType()) {
            CommonUtils.logInfoMessage(TAG,"setMacroKeyMouse")
                    .setMacroKeyMouse(macroStop.getValue(), macroStop.getMapping(),
                            (code, rsp) -> handleMacroKeyMouse(code, rsp));
        } else if (type[15] == macroStop.getType()) {
            CommonUtils.logInfoMessage(TAG,"setMacroKeyKeyboard")
                    .setMacroKeyKeyboard(macroStop.getValue(),
                            macroStop.getMapping(),
                            (code, rsp) -> handleMacroKeyKeyboard(code, rsp));
        } else if (type[5] == macroStop.getType()) {
            CommonUtils.logInfoMessage(TAG,"setMacroRockerLinear").setMacroRockerLinear(
                    macroStop.getRockerLinear(),
                    (code, rsp) -> handleMacroRockerLinear(code, rsp));
        } else if (type[6] == macroStop.getType()) {
            CommonUtils.logInfoMessage(TAG,"setMacroRockerPointReq")
                    .setMacroRockerPointReq(macroStop.getMethod(),
                            macroStop.getLength(),
                            macroStop.getMacroPointList(),
                            (code, rsp) -> handleMacroRockerPoint(code, rsp));
        } else if (type[7] == macroStop.getType()) {
            CommonUtils.logInfoMessage(TAG,"setMacroTrigger").setMacroTrigger(
                    macroStop.getMark1(),
                    macroStop.getMark2(),
                    macroStop.getMark3(),
                    macroStop.getMark4(),
                    (code, rsp) -> handleMacroTrigger(code, rsp));
        } else if (type[8] == macroStop.getType()) {
            CommonUtils.logInfoMessage(TAG,"setMacroTriggerPointReq")
                    .setMacroTriggerPointReq(macroStop.getMethod(),
                            macroStop.getLength(),
                            macroStop.getMacroPointList(),
                            (code, rsp) -> handleMacroTriggerPoint(code, rsp));
        } else if (type[9] == macroStop.getType()) {
            CommonUtils.logInfoMessage(TAG,"setVibrationLevel").setVibrationLevel(
                    macroStop.getMark1(),
                    macroStop.getMark2(),
                    (code, rsp) -> handleVibrationLevel(code, rsp));
        } else if (type[10] == macroStop.getType()) {
            // Light events go through helpers that choose between the group calls and the mode
            // calls at send time, from getShowLight.
            setLightEffect(macroStop);
        } else if (type[11] == macroStop.getType()) {
            setLightColor(macroStop);
        } else if (type[12] == macroStop.getType()) {
            CommonUtils.logInfoMessage(TAG,"setKinectConfigReq").setKinectConfigReq(
                    macroStop.getMacroKinect(),
                    (code, rsp) -> handleKinectConfig(code, rsp));
        } else if (type[13] == macroStop.getType()) {
            CommonUtils.logInfoMessage(TAG,"setMacroProfileEnd").setMacroProfileEnd(
                    (code, rsp) -> handleMacroProfileEnd(code, rsp));
        }
    }

    /**
     * Returns the base name plus the smallest number from 1 to size not already used, and size + 1
     * only when all of those are taken. Example: stored names base1 and base3 give base2, while
     * base1 and base2 give base3.
     */
    private String configName(List<MacroInfo> macroInfos) {

        String configName = mView.getString(R.string.config_name);
        if (macroInfos == null || macroInfos.isEmpty()) {
            return configName + "1";
        }
        int size = macroInfos.size();
        for (int i = 1; i <= size; i++) {
            String newName = configName + i;
            if (!contact(macroInfos, newName)) {
                return newName;
            }
        }

        return configName + (size + 1);
    }

    /**
     * True when any non-null stored config has exactly this name. An empty candidate always counts
     * as unused.
     */
    private boolean contact(List<MacroInfo> macroInfos, String newName) {

        if (TextUtils.isEmpty(newName)) {
            return false;
        }

        for (MacroInfo macroInfo :
                macroInfos) {
            if (macroInfo == null) {
                continue;
            }
            if (newName.equals(macroInfo.getName())) {
                return true;
            }
        }

        return false;
    }

    /**
     * Reads the current project's configs off the main thread and publishes a suggested name, or
     * an empty string if the read fails.
     */
    public void getConfigName() {
        LogUtils.getInstance().i(TAG, "getConfigName");
        EquipmentDetail currentEquipment = GMacroApplication.getInstance().getCurrentEquipment();
        MacroDatabase macroDatabase = MacroDatabase.getInstance(mView);
        macroDatabase.macroInfoDao().getAllConfig(currentEquipment.getProject())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .as(RxScheduler.bindLifecycleDestroy(mView.getLifecycle()))
                .subscribe(new SingleObserver<List<MacroInfo>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        System.out.println();
                    }

                    @Override
                    public void onSuccess(List<MacroInfo> macroInfos) {

                        String configName = configName(macroInfos);
                        configNameLiveData.setValue(configName);

                    }

                    @Override
                    public void onError(Throwable e) {
                        LogUtils.getInstance().i(TAG, "getConfigName Throwable = " + e.getMessage());
                        configNameLiveData.setValue("");
                    }
                });
    }

    public LiveData<String> getConfigNameLiveData() {
        return configNameLiveData;
    }

    public LiveData<Integer> getInitResult() {
        return initResultData;
    }

    /**
     * Entry to position light loading, reached from handleMacroHandleTime. Returns quietly when no
     * view is attached and shows a toast without network. Otherwise it opens loading, which a
     * failing step closes, or setBigModeData closes at the end.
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
        ApiManager.getApiService().getLightDetail(project, 1)
                .compose(RxScheduler.main_flowable())
                .as(RxScheduler.bindLifecycleDestroy(mView.getLifecycle()))
                .subscribe(bean -> handleLightDetail(bean),
                        throwable -> handleLightDetailError(throwable));
    }

    /**
     * 灯效详情返回，有位置信息时查询分组位置
     */
    private void handleLightDetail(DataBean bean) throws Exception {
        // Failure, missing data and an empty content list each end the flow with loading closed.
        // Only a non-empty content list moves on to the device group query.
        if (!HttpExUtil.successful(mView, bean)) {
            mView.closeLoading();
            return;
        }
        if (bean.getData() == null) {
            mView.closeLoading();
            return;
        }
        if (((DevLightInfo) bean.getData()).getContent().isEmpty()) {
            mView.closeLoading();
            return;
        }
        queryLightingPositionGroup((DevLightInfo) bean.getData());
    }

    private void handleLightDetailError(Throwable throwable) throws Exception {
        mView.closeLoading();
        mView.onError(throwable, "getLightDetail");
    }

    public void queryLightingPositionGroup(DevLightInfo devLightInfo) {

        // The light info is carried through the callbacks so that initPositionGroupData can match
        // positions to it later.
        CommonUtils.logInfoMessage(TAG,"queryLightingPositionGroup").queryLightingPositionGroup(
                (code, rsp) -> handleLightingPositionGroup(devLightInfo, code, rsp));
    }

    public void queryCurrentLightingEffect(int num, LightPositionGroupNum groupNum, DevLightInfo info) {

        // num is the total group count summed in handleLightingPositionGroup. groupNum and info
        // are passed on to build the position list.
        CommonUtils.logInfoMessage(TAG,"queryCurrentLightingEffect").queryCurrentLightingEffect(num,
                (code, rsp) -> handleCurrentLightingEffect(groupNum, info, code, rsp));
    }

    public void queryLightingPositionEffect(List<MacroLightPositionAndData> list) {

        // The same list is handed to setBigModeData when the support query succeeds, so the
        // supported modes are written into these entries.
        CommonUtils.logInfoMessage(TAG,"queryLightingPositionEffect").queryLightingPositionEffect(
                (code, rsp) -> handleLightingPositionEffect(list, code, rsp));
    }

    public LiveData<Integer> getPushResult() {
        return resultLiveData;
    }

    public LiveData<MacroButton> initButtonLiveData() {
        return initButtonLiveData;
    }

    /**
     * For each position, collects the big modes whose position list contains that position's id,
     * each with its small modes resolved through LightManager, and stores them on the position. A
     * big mode that does not list the position is left out. Loading closes first because this step
     * ends the light chain.
     */
    public void setBigModeData(List<MacroLightPositionAndData> list, SupportLightingEffects bigModes) {
        mView.closeLoading();
        for (MacroLightPositionAndData macroLightPositionAndData : list) {
            List<LightBigMode> lightBigModes = new ArrayList<>();
            for (LightingEffectsBigMode bigMode : bigModes.getModeList()) {
                LightBigMode lightBigMode = null;
                // The result depends only on whether the id is listed. A repeated id repeats the
                // same lookup, and the later result replaces the earlier one.
                for (Integer id : bigMode.getPositionList()) {
                    if (macroLightPositionAndData.getPositionId() != id) {
                        continue;
                    }
                    lightBigMode = LightManager.getBigMode(mView, bigMode.getBigModeId());
                }
                List<LightSmallMode> smallModeList = new ArrayList<>();
                // Small modes are resolved before the match check, so they are built for every big
                // mode but attached only when the big mode applies to this position.
                for (Integer id : bigMode.getSmallModeList()) {
                    smallModeList.add(LightManager.getSmallMode(mView, bigMode.getBigModeId(), id));
                }

                if (lightBigMode == null) {
                    continue;
                }

                lightBigMode.setSmallMode(smallModeList);

                lightBigModes.add(lightBigMode);

            }
            macroLightPositionAndData.setBigModeList(lightBigModes);
        }
        listMutableLiveData.setValue(list);
    }

    public MutableLiveData<List<MacroLightPositionAndData>> positionLightLiveData() {
        return listMutableLiveData;
    }

    /**
     * Lights are handed out in order across all positions, and the index carries over from one
     * position to the next. Groups beyond the end of the light list get an empty MacroLight.
     * Example: group counts 3 and 2 with 4 lights give the first position lights 0 to 2, and the
     * second light 3 plus one empty light. Entries go into a new list that replaces the list
     * field, and that list is returned.
     */
    private List<MacroLightPositionAndData> initPositionGroupData(List<MacroLight> macroLightList, LightPositionGroupNum groupNum, DevLightInfo lightInfo) {
        int index = 0;
        list = new ArrayList<>();
        for (PositionGroup positionGroup : groupNum.getGroupList()) {
            MacroLightPositionAndData positionAndData = new MacroLightPositionAndData();
            positionAndData.setPositionId(positionGroup.getPosition());
            positionAndData.setGroupNum(positionGroup.getGroupNum());
            // There is no break: if several content entries share the position value, the last one
            // becomes the position's info, and with none the info stays unset.
            for (PositionInfo info : lightInfo.getContent()) {
                if (info.getValue() != positionGroup.getPosition()) {
                    continue;
                }
                positionAndData.setPositionInfo(info);
            }

            List<DevGroup> devGroups = new ArrayList<>();

            for (int i = 0; i < positionGroup.getGroupNum(); i++) {
                DevGroup devGroup = new DevGroup();
                // Group values count from 0 within each position, while index keeps running across
                // all positions.
                devGroup.setValue(i);
                if (index < macroLightList.size()) {
                    devGroup.setMacroLight(macroLightList.get(index));
                } else {
                    devGroup.setMacroLight(new MacroLight());
                }
                devGroups.add(devGroup);
                index++;
            }
            positionAndData.setGroupList(devGroups);
            list.add(positionAndData);
        }
        return list;
    }

    /**
     * 查询分组位置
     */
    private void handleLightingPositionGroup(DevLightInfo devLightInfo, int code, QueryLightingPositionGroupRsp rsp) {
        LogUtils.getInstance().i(TAG, "queryLightingPositionGroup code = " + code);
        if (code == 0 && rsp != null) {
            // Sums group counts over all positions, so counts 3 and 2 give 5, the number passed on
            // to the current effect query.
            int sum = 0;
            for (PositionGroup positionGroup : rsp.getPositionGroupNum().getGroupList()) {
                sum += positionGroup.getGroupNum();
            }
            int support = rsp.getPositionGroupNum().getSupport();
            // Support 0 ends the flow and is published. Any other value goes on to read the
            // current effects.
            if (support == 0) {
                mView.closeLoading();
                supportLightLiveData.setValue(support);
            } else {
                queryCurrentLightingEffect(sum, rsp.getPositionGroupNum(), devLightInfo);
            }
        } else {
            mView.closeLoading();
        }
    }

    public MutableLiveData<Integer> supportLightLiveData() {

        return supportLightLiveData;
    }

    /**
     * 查询位置支持的灯效
     */
    private void handleLightingPositionEffect(List macroLightList, int code, QueryLightingPositionEffectRsp rsp) {
        LogUtils.getInstance().i(TAG, "queryLightingPositionEffect code = " + code);
        if (code == 0 && rsp != null) {
            // Writes the supported modes into the list that initPositionGroupData built and
            // publishes it.
            setBigModeData(macroLightList, rsp.getSupportLightingEffects());
        } else {
            mView.closeLoading();
        }
    }

    /**
     * 查询当前灯效状态
     */
    private void handleCurrentLightingEffect(LightPositionGroupNum sum, DevLightInfo devLightInfo, int code, QueryCurrentLightingEffectRsp rsp) {
        LogUtils.getInstance().i(TAG, "queryCurrentLightingEffect code = " + code);

        if (code == 0 && rsp != null) {
            List<MacroLight> macroLightList = rsp.getLightList();
            // The response's light list is spread over the groups. The returned list is the same
            // one already stored in the list field.
            list = initPositionGroupData(macroLightList, sum, devLightInfo);
            queryLightingPositionEffect(list);
        } else {
            mView.closeLoading();
        }
    }

    /**
     * 查询灯效支持的事件
     */
    private void handleLightingEffectSupport(MacroButton macroButton, int code, QueryLightingEffect2Rsp rsp) {
        LogUtils.getInstance().i(TAG, "initLightingEffect code = " + code + " rsp = " + new Gson().toJson(rsp));
        // A failed lighting query does not end the chain: the button keeps its lighting event
        // unset, and handle time is still read.
        if (code == 0 && rsp != null) {
            macroButton.setMacroLightEvent(rsp.getMacroLightEvent());
            initMacroHandleTime(macroButton);
        } else {
            initMacroHandleTime(macroButton);
        }
    }

    /**
     * 查询操作时间
     */
    private void handleMacroHandleTime(MacroButton macroButton, int code, QueryHandleTimeRsp rsp) {
        // Loading closes at the start because this ends the support chain. getLightDetail may open
        // it again below.
        mView.closeLoading();
        LogUtils.getInstance().i(TAG, "initMacroHandleTime code = " + code + " rsp = " + new Gson().toJson(rsp));
        if (code == 0 && rsp != null) {
            //循环时间超过一天时限制为一天
            HandleTime handleTime = rsp.getHandleTime();
            if (handleTime.getCycleTime() > 24 * 60 * 60 * 1000) {
                handleTime.setCycleTime(24 * 60 * 60 * 1000);
            }
            macroButton.setHandleTime(handleTime);
            // Publishing the button completes init. Position lighting is then loaded only when
            // latestVersion is true and light mode is 2.
            initButtonLiveData.setValue(macroButton);
            if (AppUtil.latestVersion()) {
                int light = AppUtil.getShowLight();
                if (light == 2) {
                    EquipmentDetail equipmentDetail = GMacroApplication.getInstance().getCurrentEquipment();
                    getLightDetail(equipmentDetail.getProject());
                }
            }

        } else {
            // Every step of the support chain except the lighting query reports failure this way.
            initResultData.setValue(-2);
        }
    }

    /**
     * 查询宏按键支持
     */
    private void handleHandleButtonsSupport(MacroButton macroButton, int code, MacroSupportRsp rsp) {
        LogUtils.getInstance().i(TAG, "initHandleButtons code = " + code + " rsp = " + new Gson().toJson(rsp));
        if (code == 0 && rsp != null) {
            // The raw supported values pass through LatestManager before they are stored on the
            // button.
            macroButton.setSupportMacroList(
                    LatestManager.getMacroSupport(rsp.getSupportEvent().getValues()));
            initSettingButtons(macroButton);
        } else {
            initResultData.setValue(-2);
        }
    }

    /**
     * 获取映射支持按键
     */
    private void handleMapperSupport(MacroButton macroButton, int code, MapperSupportRsp rsp) {
        LogUtils.getInstance().i(TAG, "initMapperEvent code = " + code + " rsp = " + new Gson().toJson(rsp));
        if (code == 0 && rsp != null) {
            MapperSupportEvent mapperSupportEvent = rsp.getSupportEvent();
            // A new mapper event holds the supported keys. handleMapperSetting then adds the
            // current settings to this same object.
            MacroMapperEvent macroMapperEvent = new MacroMapperEvent();
            macroMapperEvent.setSupportEvent(mapperSupportEvent);
            macroButton.setMacroMapperEvent(macroMapperEvent);
            //查询宏映射设置
            initSetMapperEvent(macroButton);
        } else {
            initResultData.setValue(-2);
        }
    }

    /**
     * 获取映射设置
     */
    private void handleMapperSetting(MacroButton macroButton, int code, MapperSettingRsp rsp) {
        LogUtils.getInstance().i(TAG, "initSetMapperEvent code = " + code + " rsp = " + new Gson().toJson(rsp));
        if (code == 0 && rsp != null) {
            MacroMapperEvent macroMapperEvent = macroButton.getMacroMapperEvent();
            // Falls back to a new object if none is set, so the settings are still stored.
            if (macroMapperEvent == null) {
                macroMapperEvent = new MacroMapperEvent();
            }
            macroMapperEvent.setSettingValues(rsp.getValues());
            macroButton.setMacroMapperEvent(macroMapperEvent);
            //查询宏灯效支持
            initLightingEffect(macroButton);
        } else {
            initResultData.setValue(-2);
        }
    }

    private void handleRecordSupport(MacroButton macroButton, int code, RecordSupportRsp rsp) {
        LogUtils.getInstance().i(TAG, "initSettingButtons code = " + code + " rsp = " + new Gson().toJson(rsp));
        if (code == 0 && rsp != null) {
            // Stores the raw supported values, without the LatestManager step used for macro
            // support.
            macroButton.setSupportMacroKeys(rsp.getSupportEvent().getValues());
            initBurstKeyEvent(macroButton);
        } else {
            initResultData.setValue(-2);
        }
    }

    private void handleBurstSupport(MacroButton macroButton, int code, BurstSupportRsp rsp) {
        // Loading closes here, midway through the chain, and closes again in
        // handleMacroHandleTime.
        mView.closeLoading();
        LogUtils.getInstance().i(TAG, "initBurstKeyEvent code = " + code + " rsp = " + new Gson().toJson(rsp));
        if (code == 0 && rsp != null) {
            macroButton.setSupportBurstEvent(rsp.getSupportEvent());
            initMapperEvent(macroButton);
        } else {
            initResultData.setValue(-2);
        }
    }

    /**
     * 结束宏配置
     */
    private void handleMacroProfileEnd(int code, BaseRsp baseRsp) {
        LogUtils.getInstance().i(TAG, "setMacroProfileEnd code = " + code);
        // As in every push handler except handleMacroPlatform, a nonzero code is reported but the
        // push still continues with the next event.
        if (code != 0) {
            resultLiveData.postValue(code);
        }
        macroPushMacro(macroIndex);
    }

    /**
     * 设置灯效方案
     */
    private void handleLightingEffect(int code, BaseRsp baseRsp) {
        LogUtils.getInstance().i(TAG, "setLightingEffect code = " + code);
        if (code != 0) {
            resultLiveData.postValue(code);
        }
        macroPushMacro(macroIndex);
    }

    /**
     * 设置分组灯效
     */
    private void handleLightGroupEffect(int code, BaseRsp baseRsp) {
        LogUtils.getInstance().i(TAG, "setLightGroupEffect code = " + code);
        if (code != 0) {
            resultLiveData.postValue(code);
        }
        macroPushMacro(macroIndex);
    }

    /**
     * 设置灯效模式
     */
    private void handleLightModeEffect(int code, BaseRsp baseRsp) {
        LogUtils.getInstance().i(TAG, "setLightModeEffect code = " + code);
        if (code != 0) {
            resultLiveData.postValue(code);
        }
        macroPushMacro(macroIndex);
    }

    /**
     * 设置灯光色彩
     */
    private void handleLightGroupColor(int code, BaseRsp baseRsp) {
        LogUtils.getInstance().i(TAG, "setLightGroupColor code = " + code);
        if (code != 0) {
            resultLiveData.postValue(code);
        }
        macroPushMacro(macroIndex);
    }

    /**
     * Reads getShowLight again at send time. Mode 2 sends seven marks as a group effect, and any
     * other mode sends the first six as a mode effect, matching the layouts written by
     * setMacroPositionLight and setMacroLight.
     */
    private void setLightEffect(MacroEvent macroEvent) {
        if (AppUtil.getShowLight() == 2) {
            CommonUtils.logInfoMessage(TAG,"setLightGroupEffect").setLightGroupEffect(macroEvent.getMark1(),
                    macroEvent.getMark2(),
                    macroEvent.getMark3(),
                    macroEvent.getMark4(),
                    macroEvent.getMark5(),
                    macroEvent.getMark6(),
                    macroEvent.getMark7(),
                    (code, rsp) -> handleLightGroupEffect(code, rsp));
        } else {
            CommonUtils.logInfoMessage(TAG,"setLightModeEffect").setLightModeEffect(macroEvent.getMark1(),
                    macroEvent.getMark2(),
                    macroEvent.getMark3(),
                    macroEvent.getMark4(),
                    macroEvent.getMark5(),
                    macroEvent.getMark6(),
                    (code, rsp) -> handleLightModeEffect(code, rsp));
        }
    }

    /**
     * The same switch for colour: a group colour takes six marks and the single light colour takes
     * five.
     */
    private void setLightColor(MacroEvent macroEvent) {
        if (AppUtil.getShowLight() == 2) {
            CommonUtils.logInfoMessage(TAG,"setLightGroupColor").setLightGroupColor(macroEvent.getMark1(),
                    macroEvent.getMark2(),
                    macroEvent.getMark3(),
                    macroEvent.getMark4(),
                    macroEvent.getMark5(),
                    macroEvent.getMark6(),
                    (code, rsp) -> handleLightGroupColor(code, rsp));
        } else {
            CommonUtils.logInfoMessage(TAG,"setLightingEffect").setLightingEffect(macroEvent.getMark1(),
                    macroEvent.getMark2(),
                    macroEvent.getMark3(),
                    macroEvent.getMark4(),
                    macroEvent.getMark5(),
                    (code, rsp) -> handleLightingEffect(code, rsp));
        }
    }

    /**
     * 震动级别
     */
    private void handleVibrationLevel(int code, BaseRsp baseRsp) {
        LogUtils.getInstance().i(TAG, "setVibrationLevel code = " + code);
        if (code != 0) {
            resultLiveData.postValue(code);
        }
        macroPushMacro(macroIndex);
    }

    /**
     * 设置循环时间
     */
    private void handleMacroCycleTime(int code, BaseRsp baseRsp) {
        LogUtils.getInstance().i(TAG, "setMacroCycleTimeReq code = " + code);
        if (code != 0) {
            resultLiveData.postValue(code);
        }
        macroPushMacro(macroIndex);
    }

    /**
     * 设置kinect配置
     */
    private void handleKinectConfig(int code, BaseRsp baseRsp) {
        LogUtils.getInstance().i(TAG, "setKinectConfigReq code = " + code);
        if (code != 0) {
            resultLiveData.postValue(code);
        }
        macroPushMacro(macroIndex);
    }

    /**
     * 设置扳机轨迹点
     */
    private void handleMacroTriggerPoint(int code, BaseRsp baseRsp) {
        LogUtils.getInstance().i(TAG, "setMacroTriggerPointReq code = " + code);
        if (code != 0) {
            resultLiveData.postValue(code);
        }
        macroPushMacro(macroIndex);
    }
    /**
     * 设置扳机线性
     */
    private void handleMacroTrigger(int code, BaseRsp baseRsp) {
        LogUtils.getInstance().i(TAG, "setMacroTrigger code = " + code);
        if (code != 0) {
            resultLiveData.postValue(code);
        }
        macroPushMacro(macroIndex);
    }

    /**
     * 设置摇杆轨迹点
     */
    private void handleMacroRockerPoint(int code, BaseRsp baseRsp) {
        LogUtils.getInstance().i(TAG, "setMacroRockerPointReq code = " + code);
        if (code != 0) {
            resultLiveData.postValue(code);
        }
        macroPushMacro(macroIndex);
    }

    /**
     * 设置摇杆线性
     */
    private void handleMacroRockerLinear(int code, BaseRsp baseRsp) {
        LogUtils.getInstance().i(TAG, "setMacroRockerLinear code = " + code);
        if (code != 0) {
            resultLiveData.postValue(code);
        }
        macroPushMacro(macroIndex);
    }

    /**
     * 发送键盘事件
     */
    private void handleMacroKeyKeyboard(int code, BaseRsp baseRsp) {
        LogUtils.getInstance().i(TAG, "setMacroKeyKeyboard code = " + code);
        if (code != 0) {
            resultLiveData.postValue(code);
        }
        macroPushMacro(macroIndex);
    }

    /**
     * 发送鼠标映射
     */
    private void handleMacroKeyMouse(int code, BaseRsp baseRsp) {
        LogUtils.getInstance().i(TAG, "setMacroKeyMouse code = " + code);
        if (code != 0) {
            resultLiveData.postValue(code);
        }
        macroPushMacro(macroIndex);
    }

    /**
     * 发送配置平台，失败时停止发送
     */
    private void handleMacroPlatform(int code, BaseRsp baseRsp) {
        LogUtils.getInstance().i(TAG, "setMacroPlatform code = " + code);
        if (code != 0) {
            // The platform event is first in the queue, so a failure here stops the push before
            // any setting is sent. Loading closes and the device code is published.
            mView.closeLoading();
            resultLiveData.setValue(code);
        } else {
            macroPushMacro(macroIndex);
        }
    }

    /**
     * 发送普通键
     */
    private void handleMacroKeyMapping(int code, BaseRsp baseRsp) {
        LogUtils.getInstance().i(TAG, "setMacroKeyMapping code = " + code);
        if (code != 0) {
            resultLiveData.postValue(code);
        }
        macroPushMacro(macroIndex);
    }

    /**
     * 发送连发设置
     */
    private void handleMacroBurstRate(int code, BaseRsp baseRsp) {
        LogUtils.getInstance().i(TAG, "setMacroBurstRate code = " + code);
        if (code != 0) {
            resultLiveData.postValue(code);
        }
        macroPushMacro(macroIndex);
    }

    /**
     * 发送子按键
     */
    private void handleMacroSubKeys(int code, BaseRsp baseRsp) {
        LogUtils.getInstance().i(TAG, "setMacroSubKeys code = " + code);
        if (code != 0) {
            resultLiveData.postValue(code);
        }
        macroPushMacro(macroIndex);
    }

    /**
     * Static entry point that forwards a group query result to the private handler, so code
     * outside this class can feed a response into the light loading chain.
     */
    public static void onLightingGroup(OSeMacroViewModel viewModel, DevLightInfo devLightInfo, int code, QueryLightingPositionGroupRsp rsp) {
        viewModel.handleLightingPositionGroup(devLightInfo, code, rsp);
    }

    /**
     * Static entry point that forwards a supported effect result, which ends the light loading
     * chain through setBigModeData.
     */
    public static void onLightingEffect(OSeMacroViewModel viewModel, List macroLightList, int code, QueryLightingPositionEffectRsp rsp) {
        viewModel.handleLightingPositionEffect(macroLightList, code, rsp);
    }
}
