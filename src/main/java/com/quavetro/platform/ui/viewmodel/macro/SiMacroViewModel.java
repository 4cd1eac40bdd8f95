/*
 * Loads a device's current settings into a MacroButton or MacroConfig, names and stores configs in
 * the local MacroDatabase, and pushes a config to the device one command at a time. Device reads
 * are chained through callbacks: each success issues the next query, and a failed read sets a
 * negative code on initResultData, except the lighting read, whose failure is passed over. Saving
 * goes through saveLocalConfig, which updates or inserts and then, when asked to send, flattens
 * the config into macroEventList. macroPushMacro walks that list, and every push handler calls it
 * again with macroIndex, so commands go out strictly in order until resultLiveData reports 2.
 */
package com.quavetro.platform.ui.viewmodel.macro;

import android.text.TextUtils;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.google.gson.Gson;
import com.quavetro.platform.GMacroApplication;
import com.quavetro.platform.R;
import com.quavetro.platform.db.database.DBConfigHelper;
import com.quavetro.platform.db.database.MacroDatabase;
import com.quavetro.platform.db.entity.MacroInfo;
import com.quavetro.platform.http.RxScheduler;
import com.quavetro.platform.js.CommonUtils;
import com.quavetro.platform.ui.base.BaseViewModel;
import com.quavetro.platform.ui.model.EquipmentDetail;
import com.quavetro.platform.ui.model.MacroBurst;
import com.quavetro.platform.ui.model.MacroButton;
import com.quavetro.platform.ui.model.MacroChild;
import com.quavetro.platform.ui.model.MacroConfig;
import com.quavetro.platform.ui.model.MacroEvent;
import com.quavetro.platform.ui.model.MacroKey;
import com.quavetro.platform.ui.model.MacroMapperEvent;
import com.quavetro.platform.ui.view.macro.SimpleMacroActivity;
import com.quavetro.platform.util.Constants;
import com.quavetro.platform.util.LogUtils;
import com.quavetro.platform.util.ScreenUtil;
import com.talneno.platform.controller.KrCmdController;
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
import com.talneno.platform.kr.model.TorrentHair;
import com.talneno.platform.kr.response.BaseRsp;
import com.talneno.platform.kr.response.BurstSupportRsp;
import com.talneno.platform.kr.response.MacroHandleConfigRsp;
import com.talneno.platform.kr.response.MapperSettingRsp;
import com.talneno.platform.kr.response.MapperSupportRsp;
import com.talneno.platform.kr.response.QueryLightingEffect2Rsp;

import io.reactivex.CompletableObserver;
import io.reactivex.SingleObserver;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class SiMacroViewModel extends BaseViewModel<SimpleMacroActivity> {
    private final String TAG = "SiMacroViewModel";
    /**
     * Event type codes looked up by position; each entry equals its index, so type[k] is simply k.
     * The builders stamp events with these entries and macroPushMacro compares against the same
     * entries, so both sides must keep using the same positions.
     */
    private final int[] type = new int[]{
            0, 1, 2, 3, 4,
            5, 6, 7, 8, 9,
            10, 11, 12, 13
    };
    /**
     * Queue of device commands for the current send, rebuilt from scratch by sendingFirmware and
     * read by macroPushMacro; events are only appended while building, before the first push.
     */
    private final List<MacroEvent> macroEventList = new ArrayList<>();
    /**
     * Index of the next event to push. macroPushMacro sets it to index + 1 before issuing a
     * command, so each completion handler resumes the chain by passing it back in.
     */
    int macroIndex = 0;
    private final MutableLiveData<MacroButton> initButtonLiveData = new MutableLiveData<>();
    /**
     * Push and save outcomes: a nonzero device code for a failed command, 2 when every queued
     * command has been issued, 3 after a save without sending, 4 when the database write fails.
     */
    private final MutableLiveData<Integer> resultLiveData = new MutableLiveData<>();
    /**
     * Read failures: -2 when any step of the button query chain fails, -4 when the handle
     * configuration query fails.
     */
    private final MutableLiveData<Integer> initResultData = new MutableLiveData<>();
    private final MutableLiveData<String> configNameLiveData = new MutableLiveData<>();
    /**
     * Receives the MacroConfig assembled by getDefaultConfig once the handle configuration query
     * succeeds.
     */
    private final MutableLiveData<MacroConfig> defaultConfigData = new MutableLiveData<>();


    /**
     * Completion for a key-mapping push. A failure code is posted but the chain still moves on to
     * the next queued command, as do the other push handlers except the platform one.
     */
    private void handleKeyMappingPushed(int code, BaseRsp response) {
        CommonUtils.logResultCode("setMacroKeyMapping code = ", code, LogUtils.getInstance(), TAG);
        if (code != 0) {
            resultLiveData.postValue(code);
        }
        //  index 此时为 + 1 的值
        macroPushMacro(macroIndex);
    }

    /**
     * Last step of the button query chain started by initSeniorButton. On success it adds the
     * setting values to the button's mapper event, creating one if none is set, and publishes the
     * finished button; otherwise it reports -2.
     */
    private void handleMapperSetting(MacroButton button, int code, MapperSettingRsp response) {
        LogUtils.getInstance().i(TAG, "queryMapperSettingReq code = " + code + " rsp = " + new Gson().toJson(response));
        if (code == 0 && response != null) {
            MacroMapperEvent mapperEvent = button.getMacroMapperEvent();
            if (mapperEvent == null) {
                mapperEvent = new MacroMapperEvent();
            }
            mapperEvent.setSettingValues(response.getValues());
            button.setMacroMapperEvent(mapperEvent);
            initButtonLiveData.setValue(button);
        } else {
            initResultData.setValue(-2);
        }
    }

    /**
     * Completion for the colour command queued by setMacroLight; the chain continues whether or
     * not it succeeded.
     */
    private void handleLightingEffectPushed(int code, BaseRsp response) {
        CommonUtils.logResultCode("setLightingEffect code = ", code, LogUtils.getInstance(), TAG);
        if (code != 0) {
            resultLiveData.postValue(code);
        }
        macroPushMacro(macroIndex);
    }

    /**
     * Completion for the trigger range command; the chain continues even after a failure code.
     */
    private void handleTriggerPushed(int code, BaseRsp response) {
        CommonUtils.logResultCode("setMacroTrigger code = ", code, LogUtils.getInstance(), TAG);
        if (code != 0) {
            resultLiveData.postValue(code);
        }
        macroPushMacro(macroIndex);
    }

    /**
     * Second step of the button chain, reached only after burst support was read; the reply is
     * handled by handleMapperSupport.
     */
    private void initMapperEvent(MacroButton button) {
        CommonUtils.logInfoMessage(TAG, "queryMapperSupportReq")
                .queryMapperSupportReq(1, (code, response) -> handleMapperSupport(button, code, response));
    }

    /**
     * sub keys
     */
    private void handleSubKeysPushed(int code, BaseRsp response) {
        // Completion for one sub-key command; the chain continues with the next queued command.
        CommonUtils.logResultCode("setMacroSubKeys code = ", code, LogUtils.getInstance(), TAG);
        if (code != 0) {
            resultLiveData.postValue(code);
        }
        macroPushMacro(macroIndex);
    }

    /**
     * Completion for the stick range and axis swap command; the chain continues regardless of
     * outcome.
     */
    private void handleRockerLinearPushed(int code, BaseRsp response) {
        CommonUtils.logResultCode("setMacroRockerLinear code = ", code, LogUtils.getInstance(), TAG);
        if (code != 0) {
            resultLiveData.postValue(code);
        }
        macroPushMacro(macroIndex);
    }

    /**
     * First step of the button chain; each later query runs only if the one before it succeeded.
     */
    private void initBurstKeyEvent(MacroButton button) {
        CommonUtils.logInfoMessage(TAG, "initBurstKeyEvent")
                .queryBurstSupportReq(1, (code, response) -> handleBurstSupport(button, code, response));
    }

    /**
     * Only a successful reply replaces the config's light event; otherwise whatever the config
     * already holds is kept.
     */
    private void handleLightEffect(MacroConfig macroConfig, int code, QueryLightingEffect2Rsp response) {
        LogUtils.getInstance().i(TAG, "queryLightingEffect2 code = " + code + " rsp = " + new Gson().toJson(response));
        // 接口返回不成功也应该走查询其他渲染逻辑
        if (code == 0 && response != null) {
            macroConfig.setLightEvent(response.getMacroLightEvent());
            queryMacroInfo(macroConfig);
        } else {
            queryMacroInfo(macroConfig);
        }
    }

    /**
     * Completion for the opening command. Unlike the other push handlers, a failure here stops the
     * chain: loading is closed, the code is set at once and no later command is sent.
     */
    private void handlePlatformPushed(int code, BaseRsp response) {
        CommonUtils.logResultCode("setMacroPlatform code = ", code, LogUtils.getInstance(), TAG);
        if (code != 0) {
            mView.closeLoading();
            resultLiveData.setValue(code);
            return;
        }
        macroPushMacro(macroIndex);
    }


    /**
     * Completion for the closing command. Since it is the last queued event, calling
     * macroPushMacro again finds the index past the end and reports 2, even after a failure code
     * was posted.
     */
    private void handleProfileEndPushed(int code, BaseRsp response) {
        CommonUtils.logResultCode("setMacroProfileEnd code = ", code, LogUtils.getInstance(), TAG);
        if (code != 0) {
            resultLiveData.postValue(code);
        }
        macroPushMacro(macroIndex);
    }

    /**
     * Completion for a burst command; the chain continues regardless of outcome.
     */
    private void handleBurstRatePushed(int code, BaseRsp response) {
        CommonUtils.logResultCode("setMacroBurstRate code = ", code, LogUtils.getInstance(), TAG);
        if (code != 0) {
            resultLiveData.postValue(code);
        }
        macroPushMacro(macroIndex);
    }

    /**
     * Completion for the vibration command; the chain continues regardless of outcome.
     */
    private void handleVibrationLevelPushed(int code, BaseRsp response) {
        CommonUtils.logResultCode("setVibrationLevel code = ", code, LogUtils.getInstance(), TAG);
        if (code != 0) {
            resultLiveData.postValue(code);
        }
        macroPushMacro(macroIndex);
    }

    /**
     * Completion for a trigger point command, sent once for each side; the chain continues
     * regardless of outcome.
     */
    private void handleTriggerPointPushed(int code, BaseRsp response) {
        CommonUtils.logResultCode("setMacroTriggerPointReq code = ", code, LogUtils.getInstance(), TAG);
        if (code != 0) {
            resultLiveData.postValue(code);
        }
        macroPushMacro(macroIndex);
    }

    /**
     * Completion for the motion settings command; the chain continues regardless of outcome.
     */
    private void handleKinectConfigPushed(int code, BaseRsp response) {
        CommonUtils.logResultCode("setKinectConfigReq code = ", code, LogUtils.getInstance(), TAG);
        if (code != 0) {
            resultLiveData.postValue(code);
        }
        macroPushMacro(macroIndex);
    }

    /**
     * Completion for a key's cycle time command; the chain continues regardless of outcome.
     */
    private void handleCycleTimePushed(int code, BaseRsp response) {
        CommonUtils.logResultCode("setMacroCycleTimeReq code = ", code, LogUtils.getInstance(), TAG);
        if (code != 0) {
            resultLiveData.postValue(code);
        }
        macroPushMacro(macroIndex);
    }

    /**
     * Completion for the light mode command; the colour command, if one was queued, comes next.
     */
    private void handleLightModeEffectPushed(int code, BaseRsp response) {
        CommonUtils.logResultCode("setLightModeEffect code = ", code, LogUtils.getInstance(), TAG);
        if (code != 0) {
            resultLiveData.postValue(code);
        }
        macroPushMacro(macroIndex);
    }

    /**
     * Builds the default light colour by splitting a fixed ARGB value into channels with
     * ScreenUtil.colorRgb. A channel missing from the returned map falls back to 0.
     */
    private MacroColor defaultRgbColor() {
        MacroColor macroColor = new MacroColor();
        HashMap<String, Integer> inner = ScreenUtil.colorRgb(0xFF00FFFC);
        macroColor.setColorR(inner.get("R") != null ? inner.get("R") : 0);
        macroColor.setColorB(inner.get("B") != null ? inner.get("B") : 0);
        macroColor.setColorG(inner.get("G") != null ? inner.get("G") : 0);
        return macroColor;
    }


    /**
     * On success the button gets a new MacroMapperEvent holding the supported events, replacing
     * any earlier one, and the chain moves on to the mapper settings query; on failure it reports
     * -2.
     */
    private void handleMapperSupport(MacroButton button, int code, MapperSupportRsp response) {
        LogUtils.getInstance().i(TAG, "queryMapperSupportReq code = " + code + " rsp = " + new Gson().toJson(response));
        if (code == 0 && response != null) {
            MapperSupportEvent values = response.getSupportEvent();
            MacroMapperEvent macroMapperEvent = new MacroMapperEvent();
            macroMapperEvent.setSupportEvent(values);
            button.setMacroMapperEvent(macroMapperEvent);
            initSetMapperEvent(button);
        } else {
            initResultData.setValue(-2);
        }
    }

    /**
     * Starts the default config read; the lighting query runs first and its handler always
     * continues to the handle query.
     */
    private void queryLightEffect(MacroConfig macroConfig) {
        CommonUtils.logInfoMessage(TAG, "queryLightingEffect2")
                .queryLightingEffect2(3, (code, response) -> handleLightEffect(macroConfig, code, response));
    }

    /**
     * Completion for a stick point command, sent once for each side; the chain continues
     * regardless of outcome.
     */
    private void handleRockerPointPushed(int code, BaseRsp response) {
        CommonUtils.logResultCode("setMacroRockerPointReq code = ", code, LogUtils.getInstance(), TAG);
        if (code != 0) {
            resultLiveData.postValue(code);
        }
        macroPushMacro(macroIndex);
    }

    /**
     * Final step of getDefaultConfig. Loading is closed before the result is checked, so it also
     * closes on failure.
     */
    private void handleMacroInfo(MacroConfig macroConfig, int code, MacroHandleConfigRsp response) {
        mView.closeLoading();
        if (code == 0 && response != null) {
            List<MacroBurst> turbos = new ArrayList<>();
            List<TorrentHair> torrentHairs = response.getTorrents();
            // Each non-null torrent becomes a MacroBurst, with code as value, mode as auto and
            // speed copied over. Turbos are replaced only when the reply has a torrent list, so a
            // null list leaves the config's turbos untouched.
            if (torrentHairs != null) {
                for (TorrentHair torrent : torrentHairs) {
                    if (torrent == null) {
                        continue;
                    }
                    MacroBurst event = new MacroBurst();
                    event.setValue(torrent.getCode());
                    event.setAuto(torrent.getMode());
                    event.setSpeed(torrent.getSpeed());
                    turbos.add(event);
                }
                macroConfig.setTurbos(turbos);
            }
            macroConfig.setTrigger(response.getMacroTrigger());
            macroConfig.setRocker(response.getMacroRocker());
            macroConfig.setVibration(response.getMacroVibrate());
            macroConfig.setMacroKinect(response.getMacroKinect());
            defaultConfigData.setValue(macroConfig);
        } else {
            initResultData.setValue(-4);
        }
    }

    /**
     * Builds a new two-point list from the first four entries of Constants.METHOD_DEFAULT, read as
     * (x, y) pairs: points (r[0], r[1]) and (r[2], r[3]). Each call makes new points and a new
     * list, so the four lists set by initConfig share no objects.
     */
    private List<MacroPoint> macroPoints() {
        int[] reference = Constants.METHOD_DEFAULT;
        MacroPoint event = new MacroPoint();
        event.setX_axis(reference[0]);
        event.setY_axis(reference[1]);
        MacroPoint event1 = new MacroPoint();
        event1.setX_axis(reference[2]);
        event1.setY_axis(reference[3]);
        List<MacroPoint> list = new ArrayList<>();
        list.add(event);
        list.add(event1);
        return list;
    }

    /**
     * Reads the handle configuration with fixed arguments 1 and 4; handleMacroInfo turns the reply
     * into the config.
     */
    private void queryMacroInfo(MacroConfig macroConfig) {
        KrCmdController.getInstance().queryMacroHandleReq(1, 4,
                (code, response) -> handleMacroInfo(macroConfig, code, response));
    }

    /**
     * Picks the first default name not yet used, trying prefix + 1 up to prefix + size. With
     * configs named P1 and P3, P1 is taken and P2 is returned; with P1 and P2 both are taken, and
     * the fall-through returns P3. Because n configs can hold at most n of these n + 1 candidates,
     * a free name is always found.
     */
    private String configName(List<MacroInfo> daoConfigs) {
        String defaultName = mView.getString(R.string.config_name);
        if (daoConfigs == null || daoConfigs.isEmpty()) {
            return defaultName + "1";
        }
        int index = daoConfigs.size();
        for (int count = 1; count <= index; count++) {
            String name = defaultName + count;
            if (!contact(daoConfigs, name)) {
                return name;
            }
        }
        return defaultName + (index + 1);
    }

    /**
     * Returns true when any non-null entry's name equals the given one exactly. An empty or null
     * name never matches.
     */
    private boolean contact(List<MacroInfo> configs, String name) {
        if (TextUtils.isEmpty(name)) {
            return false;
        }
        for (MacroInfo info : configs) {
            if (info == null) {
                continue;
            }
            if (name.equals(info.getName())) {
                return true;
            }
        }
        return false;
    }

    /**
     * Entry point for reading what the device supports. It opens loading and runs the burst,
     * mapper support and mapper settings queries on a new button, ending in initButtonLiveData or
     * in -2 on initResultData.
     */
    public void initSeniorButton() {
        mView.openLoading();
        MacroButton button = new MacroButton();
        initBurstKeyEvent(button);
    }


    /**
     * Loading closes as soon as this first reply arrives, before the remaining two queries run.
     */
    private void handleBurstSupport(MacroButton button, int code, BurstSupportRsp response) {
        LogUtils.getInstance().i(TAG, "initBurstKeyEvent code = " + code + " rsp = " + new Gson().toJson(response));
        mView.closeLoading();
        if (code == 0 && response != null) {
            button.setSupportBurstEvent(response.getSupportEvent());
            initMapperEvent(button);
        } else {
            initResultData.setValue(-2);
        }
    }

    /**
     * Issues the event at index and returns at once. The matching handler calls back here with
     * macroIndex to continue, so only one command is in flight at a time.
     */
    private void macroPushMacro(int index) {
        // An empty list means nothing was queued, and no result is reported.
        if (macroEventList.isEmpty()) {
            return;
        }
        // Past the last event: every command has been issued, so report 2.
        if (index >= macroEventList.size()) {
            // 一切就绪
            mView.closeLoading();
            resultLiveData.setValue(2);
            return;
        }
        MacroEvent event = macroEventList.get(index);
        // Advanced before the asynchronous call so that the handler resumes with the following
        // event.
        macroIndex = index + 1;
        if (type[0] == event.getType()) {
            // Opening command, sent with fixed arguments 1 and 0.
            CommonUtils.logInfoMessage(TAG, "setMacroPlatform")
                    .setMacroPlatform(1, 0, this::handlePlatformPushed);
            return;
        }
        if (type[1] == event.getType()) {
            // One sub-key: the parent key value, its position, cycle mode, hold and gap times, and
            // the child's value, as filled in by setMacroKey.
            CommonUtils.logInfoMessage(TAG, "setMacroSubKeys")
                    .setMacroSubKeys(event.getValue(), event.getIndex(), event.getMethod(),
                    event.getKeepTime(), event.getIntervalTime(), event.getChild(),
                    this::handleSubKeysPushed);
            return;
        }
        if (type[2] == event.getType()) {
            // Cycle time for the key whose sub-keys were sent just before it.
            CommonUtils.logInfoMessage(TAG, "setMacroCycleTimeReq")
                    .setMacroCycleTimeReq(1, event.getValue(),
                    event.getCycleTime(), this::handleCycleTimePushed);
            return;
        }
        if (type[3] == event.getType()) {
            // Burst key; the method carries the turbo's auto mode.
            CommonUtils.logInfoMessage(TAG, "setMacroBurstRate")
                    .setMacroBurstRate(event.getValue(), event.getMethod(), event.getSpeed(),
                    this::handleBurstRatePushed);
            return;
        }
        if (type[4] == event.getType()) {
            // One key mapping from value to mapping, used both for user mappings and for the
            // rocker exchange pairs.
            CommonUtils.logInfoMessage(TAG, "setMacroKeyMapping")
                    .setMacroKeyMapping(event.getValue(), event.getMapping(),
                    this::handleKeyMappingPushed);
            return;
        }
        if (type[5] == event.getType()) {
            // Stick ranges and axis swap flags, built by setRockerListener.
            CommonUtils.logInfoMessage(TAG, "setMacroRockerLinear")
                    .setMacroRockerLinear(event.getRockerLinear(), this::handleRockerLinearPushed);
            return;
        }
        if (type[6] == event.getType()) {
            // Stick curve points; the method picks the side, 13 left and 14 right.
            CommonUtils.logInfoMessage(TAG, "setMacroRockerPointReq")
                    .setMacroRockerPointReq(event.getMethod(), event.getLength(), event.getMacroPointList(),
                    this::handleRockerPointPushed);
            return;
        }
        if (type[7] == event.getType()) {
            // Trigger ranges: start and end for the left trigger, then start and end for the
            // right.
            CommonUtils.logInfoMessage(TAG, "setMacroTrigger")
                    .setMacroTrigger(event.getMark1(), event.getMark2(), event.getMark3(), event.getMark4(),
                    this::handleTriggerPushed);
            return;
        }
        if (type[8] == event.getType()) {
            // Trigger curve points; the method picks the side, 3 left and 4 right.
            CommonUtils.logInfoMessage(TAG, "setMacroTriggerPointReq")
                    .setMacroTriggerPointReq(event.getMethod(), event.getLength(), event.getMacroPointList(),
                    this::handleTriggerPointPushed);
            return;
        }
        if (type[9] == event.getType()) {
            // Vibration level, left then right.
            CommonUtils.logInfoMessage(TAG, "setVibrationLevel")
                    .setVibrationLevel(event.getMark1(), event.getMark2(),
                    this::handleVibrationLevelPushed);
            return;
        }
        if (type[10] == event.getType()) {
            // Light mode command with the six marks set by setMacroLight.
            CommonUtils.logInfoMessage(TAG, "setLightModeEffect")
                    .setLightModeEffect(event.getMark1(), event.getMark2(), event.getMark3(), event.getMark4(),
                    event.getMark5(), event.getMark6(), this::handleLightModeEffectPushed);
            return;
        }

        if (type[11] == event.getType()) {
            // Light colour command with the five marks set by setMacroLight.
            CommonUtils.logInfoMessage(TAG, "setLightingEffect")
                    .setLightingEffect(event.getMark1(), event.getMark2(), event.getMark3(), event.getMark4(), event.getMark5(),
                    this::handleLightingEffectPushed);
            return;
        }

        if (type[12] == event.getType()) {
            // Motion settings object, sent as a whole.
            CommonUtils.logInfoMessage(TAG, "setKinectConfigReq")
                    .setKinectConfigReq(event.getMacroKinect(), this::handleKinectConfigPushed);
            return;
        }
        if (type[13] == event.getType()) {
            // Closing command; it is the last branch, so it needs no return.
            CommonUtils.logInfoMessage(TAG, "setMacroProfileEnd")
                    .setMacroProfileEnd(this::handleProfileEndPushed);
        }
    }


    /**
     * Reads every stored config for the current equipment's project and publishes the first free
     * default name. A read error publishes an empty string.
     */
    public void getConfigName() {
        EquipmentDetail detail = GMacroApplication.getInstance().getCurrentEquipment();
        MacroDatabase macroDatabase = MacroDatabase.getInstance(mView);
        macroDatabase.macroInfoDao().getAllConfig(detail.getProject())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .as(RxScheduler.bindLifecycleDestroy(mView.getLifecycle())).
                subscribe(new SingleObserver<List<MacroInfo>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        System.out.println();
                    }

                    @Override
                    public void onSuccess(List<MacroInfo> daoConfigs) {
                        String defaultName = configName(daoConfigs);
                        configNameLiveData.setValue(defaultName);
                    }

                    @Override
                    public void onError(Throwable e) {
                        // An empty name tells the observer that no default name could be worked
                        // out.
                        configNameLiveData.setValue("");
                    }
                });
    }

    public LiveData<String> getConfigNameLiveData() {
        return configNameLiveData;
    }

    public LiveData<MacroConfig> getDefaultConfigData() {
        return defaultConfigData;
    }

    /**
     * Needs an attached view. It builds an empty config and fills it through the lighting and
     * handle queries; the result arrives in defaultConfigData, or as -4 in initResultData.
     */
    public void getDefaultConfig() {
        if (!isViewAttached()) {
            return;
        }
        MacroConfig macroConfig = new MacroConfig();
        mView.openLoading(mView.getString(R.string.config_sync));
        queryLightEffect(macroConfig);
    }


    public LiveData<Integer> getInitResult() {
        return initResultData;
    }


    public LiveData<Integer> getPushResult() {
        return resultLiveData;
    }


    /**
     * Stamps the config with the current equipment's specification, project and product name,
     * converts it with DBConfigHelper.transformDB and inserts it with the current time as its
     * creation time.
     */
    public void addMacroConfig(MacroConfig macroConfig, boolean isSend) {
        if (macroConfig == null) {
            return;
        }
        EquipmentDetail equipmentDetail = GMacroApplication.getInstance().getCurrentEquipment();
        macroConfig.setSpecification(equipmentDetail.getSpecification());
        macroConfig.setProject(equipmentDetail.getProject());
        macroConfig.setProductName(equipmentDetail.getName());
        MacroInfo info = DBConfigHelper.transformDB(macroConfig);
        info.setCreateTime(System.currentTimeMillis());
        MacroDatabase macroDatabase = MacroDatabase.getInstance(mView);
        macroDatabase.macroInfoDao().addMacroConfig(info).compose(RxScheduler.main_completable()).subscribe(new CompletableObserver() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onComplete() {
                // Marks the config as stored, so a later save updates it, and looks up its new id
                // in the background; the send below does not wait for that lookup.
                setConfigIdByName(macroConfig);
                if (isSend) {
                    sendingFirmware(macroConfig);
                } else {
                    resultLiveData.setValue(3);
                }
            }

            @Override
            public void onError(Throwable e) {
                // The insert failed, so nothing is sent to the device.
                resultLiveData.setValue(4);
            }
        });
    }

    /**
     * Routes a save by the config's method: "update" rewrites the stored row, and anything else,
     * including null, inserts a new one. Both paths then send to the device when isSend is true,
     * or report 3; a database error reports 4.
     */
    public void saveLocalConfig(MacroConfig macroConfig, boolean isSend) {
        if (macroConfig == null) {
            return;
        }
        String method = macroConfig.getMethod();
        if ("update".equals(method)) {
            MacroInfo info = DBConfigHelper.transformDB(macroConfig);
            // The creation time is refreshed on every update as well as on insert.
            info.setCreateTime(System.currentTimeMillis());
            MacroDatabase macroDatabase = MacroDatabase.getInstance(mView);
            macroDatabase.macroInfoDao().updateMacro(info).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                    .as(RxScheduler.bindLifecycleDestroy(mView.getLifecycle()))
                    .subscribe(new SingleObserver<Integer>() {
                        @Override
                        public void onSubscribe(Disposable d) {
                        }

                        @Override
                        public void onSuccess(Integer integer) {
                            if (isSend) {
                                sendingFirmware(macroConfig);
                            } else {
                                resultLiveData.postValue(3);
                            }
                        }

                        @Override
                        public void onError(Throwable e) {
                            resultLiveData.postValue(4);
                        }
                    });
        } else {
            addMacroConfig(macroConfig, isSend);
        }
    }

    /**
     * Sets method to "update" at once, then copies the id of the first stored config whose name
     * equals this config's name. Until that read finishes, the config is marked for update but may
     * still lack its id; a read error leaves the id unset.
     */
    public void setConfigIdByName(MacroConfig config) {
        config.setMethod("update");
        EquipmentDetail detail = GMacroApplication.getInstance().getCurrentEquipment();
        MacroDatabase macroDatabase = MacroDatabase.getInstance(mView);
        macroDatabase.macroInfoDao().getAllConfig(detail.getProject())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .as(RxScheduler.bindLifecycleDestroy(mView.getLifecycle())).
                subscribe(new SingleObserver<List<MacroInfo>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        System.out.println();
                    }

                    @Override
                    public void onSuccess(List<MacroInfo> daoConfigs) {
                        // The loop stops at the first match, so if two stored configs share the
                        // name, the earlier one in the list supplies the id.
                        for (MacroInfo info : daoConfigs) {
                            if (info == null) {
                                continue;
                            }
                            if (info.getName().equals(config.getName())) {
                                config.setId(info.getId());
                                break;
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable e) {

                    }
                });
    }


    /**
     * Flattens the config into macroEventList in a fixed order: opening command, bursts, mappings,
     * rocker exchange pairs, stick range and points, trigger range and points, vibration,
     * lighting, motion, closing command. Parts that are null add nothing, but the opening and
     * closing commands are always queued. It then restarts the chain at index 0.
     */
    private void sendingFirmware(MacroConfig macroConfig) {
        if (macroConfig == null) {
            return;
        }
        // Clearing first keeps events from an earlier send out of this one.
        macroEventList.clear();
        setBeginMacroConfig();
        setMacroBurst(macroConfig.getTurbos());
        setMacroMapping(macroConfig.getMappings());
        setRockerExchange(macroConfig.getRocker());
        setRockerListener(macroConfig.getRocker());
        setTriggerListener(macroConfig.getTrigger());
        setMacroVibrate(macroConfig.getVibration());
        // Lighting is queued only when a light event exists and reports isSupport 1.
        if (macroConfig.getLightEvent() != null && 1 == macroConfig.getLightEvent().getIsSupport()) {
            setMacroLight(macroConfig.getLightEvent());
        }
        setMacroKinect(macroConfig.getMacroKinect());
        setEndPushConfig();
        mView.openLoading(mView.getString(R.string.device_send_handle));
        // Reset so the chain starts from the opening command and not from where the previous send
        // stopped.
        macroIndex = 0;
        macroPushMacro(macroIndex);
    }

    /**
     * Opening command, always first in the queue.
     */
    private void setBeginMacroConfig() {
        MacroEvent event = new MacroEvent();
        event.setType(type[0]);
        macroEventList.add(event);
    }

    /**
     * Queues one burst command for each non-null turbo; the auto value is sent as the method.
     */
    private void setMacroBurst(List<MacroBurst> turbos) {
        if (turbos == null || turbos.isEmpty()) {
            return;
        }
        for (MacroBurst turbo : turbos) {
            if (turbo == null) {
                continue;
            }
            // Turbos whose auto value is 2 produce no command.
            if (2 == turbo.getAuto()) {
                continue;
            }
            MacroEvent event = new MacroEvent();
            event.setType(type[3]);
            event.setValue(turbo.getValue());
            event.setMethod(turbo.getAuto());
            event.setSpeed(turbo.getSpeed());
            macroEventList.add(event);
        }
    }

    /**
     * For each key that has sub-keys, queues one command per non-null child and then one cycle
     * time command for the key.
     */
    private void setMacroKey(List<MacroKey> macroKeyList) {
        if (macroKeyList == null || macroKeyList.isEmpty()) {
            return;
        }
        for (MacroKey key : macroKeyList) {
            if (key == null) {
                continue;
            }
            List<MacroChild> subKeys = key.getChildKeys();
            if (subKeys == null || subKeys.isEmpty()) {
                continue;
            }
            // Counts only children that are actually queued, so children [a, null, b] get indexes
            // 0 and 1.
            int index = 0;
            for (int i = 0; i < subKeys.size(); i++) {
                MacroChild child = subKeys.get(i);
                if (child == null) {
                    continue;
                }
                MacroEvent event = new MacroEvent();
                event.setType(type[1]);
                event.setValue(key.getValue());
                event.setMethod(key.getCycle());
                event.setIndex(index);
                event.setKeepTime(child.getKeepTime());
                event.setIntervalTime(child.getIntervalTime());
                event.setChild(child.getValue());
                macroEventList.add(event);
                index++;
            }
            MacroEvent event = new MacroEvent();
            event.setType(type[2]);
            event.setValue(key.getValue());
            event.setCycleTime(key.getCycleTime());
            macroEventList.add(event);
        }
    }

    /**
     * Uses only the first light. It queues a mode command with mark1 1, open gate, brightness,
     * speed, big mode and mark6 0.
     */
    private void setMacroLight(MacroLightEvent2 lightEvent) {
        if (lightEvent == null) {
            return;
        }
        List<MacroLight> lights = lightEvent.getLightList();
        if (lights == null || lights.isEmpty()) {
            return;
        }
        MacroLight light = lights.get(0);
        if (light == null) {
            return;
        }
        MacroEvent event = new MacroEvent();
        event.setType(type[10]);
        event.setMark1(1);
        event.setMark2(light.getOpenGate());
        event.setMark3(light.getBrightness());
        event.setMark4(light.getSpeed());
        event.setMark5(light.getBigMode());
        event.setMark6(0);
        macroEventList.add(event);
        // A colour command follows only if the light has a non-null first colour, sent as marks 1
        // and 1 followed by its R, G and B; a light without colours sends only the mode command.
        List<MacroColor> colors = light.getColorList();
        if (colors == null || colors.isEmpty()) {
            return;
        }
        MacroColor color = colors.get(0);
        if (color == null) {
            return;
        }
        MacroEvent event1 = new MacroEvent();
        event1.setType(type[11]);
        event1.setMark1(1);
        event1.setMark2(1);
        event1.setMark3(color.getColorR());
        event1.setMark4(color.getColorG());
        event1.setMark5(color.getColorB());
        macroEventList.add(event1);
    }

    /**
     * Queues the trigger range command, then two point commands, method 3 for the left trigger and
     * 4 for the right, each with its point count and list.
     */
    private void setTriggerListener(MacroTrigger2 trigger) {
        if (trigger == null) {
            return;
        }
        MacroEvent event = new MacroEvent();
        event.setType(type[7]);
        event.setMark1(trigger.getStartLeft());
        event.setMark2(trigger.getTerminationLeft());
        event.setMark3(trigger.getStartRight());
        event.setMark4(trigger.getTerminationRight());
        macroEventList.add(event);

        List<MacroPoint> leftPointList = trigger.getLeftPointList();
        MacroEvent leftPoint = new MacroEvent();
        leftPoint.setType(type[8]);
        leftPoint.setMethod(3);
        leftPoint.setLength(trigger.getPointCountLeft());
        leftPoint.setMacroPointList(leftPointList);
        macroEventList.add(leftPoint);

        List<MacroPoint> rightPointList = trigger.getRightPointList();
        MacroEvent rightPoint = new MacroEvent();
        rightPoint.setType(type[8]);
        rightPoint.setMethod(4);
        rightPoint.setLength(trigger.getPointCountRight());
        rightPoint.setMacroPointList(rightPointList);
        macroEventList.add(rightPoint);


    }

    /**
     * Queues the motion settings as a single command.
     */
    private void setMacroKinect(MacroKinect mk) {
        if (mk == null) {
            return;
        }
        MacroEvent event = new MacroEvent();
        event.setType(type[12]);
        event.setMacroKinect(mk);
        macroEventList.add(event);
    }

    /**
     * Queues the stick ranges and axis swap flags as one linear command, then the left and right
     * curve points with methods 13 and 14.
     */
    private void setRockerListener(MacroRocker2 rocker) {
        if (rocker == null) {
            return;
        }
        MacroRockerLinear linear = new MacroRockerLinear();
        linear.setLeftMin(rocker.getX_startLeft());
        linear.setLeftMax(rocker.getX_terminationLeft());
        linear.setRightMin(rocker.getX_startRight());
        linear.setRightMax(rocker.getX_terminationRight());
        linear.setExchangeLx(rocker.isX_isExchangeLeft());
        linear.setExchangeLy(rocker.isY_isExchangeLeft());
        linear.setExchangeRx(rocker.isX_isExchangeRight());
        linear.setExchangeRy(rocker.isY_isExchangeRight());
        MacroEvent event = new MacroEvent();
        event.setType(type[5]);
        event.setRockerLinear(linear);
        macroEventList.add(event);

        List<MacroPoint> leftPintList = rocker.getLeftPointList();
        MacroEvent leftPoint = new MacroEvent();
        leftPoint.setType(type[6]);
        leftPoint.setMethod(13);
        leftPoint.setLength(rocker.getPointCountLeft());
        leftPoint.setMacroPointList(leftPintList);
        macroEventList.add(leftPoint);

        List<MacroPoint> rightPointList = rocker.getRightPointList();
        MacroEvent rightPoint = new MacroEvent();
        rightPoint.setType(type[6]);
        rightPoint.setMethod(14);
        rightPoint.setLength(rocker.getPointCountRight());
        rightPoint.setMacroPointList(rightPointList);
        macroEventList.add(rightPoint);
    }

    /**
     * Turns each enabled exchange flag into a key code pair: rocker gives 224 and 240, cross-left
     * gives 208 and 224, and cross-right gives 208 and 240.
     */
    private void setRockerExchange(MacroRocker2 rocker) {
        if (rocker == null) {
            return;
        }
        MacroExchangeRocker exchangeRocker = rocker.getExchangeRocker();
        if (exchangeRocker == null) {
            return;
        }
        ArrayList<MacroMapping> mappings = new ArrayList<>();
        if (exchangeRocker.isRocker()) {
            MacroMapping event = new MacroMapping();
            event.setOriginal(224);
            event.setMapping(240);
            mappings.add(event);
        }
        if (exchangeRocker.isCrossLeft()) {
            MacroMapping event = new MacroMapping();
            event.setOriginal(208);
            event.setMapping(224);
            mappings.add(event);
        }
        if (exchangeRocker.isCrossRight()) {
            MacroMapping event = new MacroMapping();
            event.setOriginal(208);
            event.setMapping(240);
            mappings.add(event);
        }
        // each exchange is pushed in both directions
        for (MacroMapping originMapping : mappings) {
            if (originMapping == null) {
                continue;
            }
            // With only the rocker flag set, this queues 224 to 240 and then 240 to 224, so the
            // two codes swap.
            MacroEvent event = new MacroEvent();
            event.setType(type[4]);
            event.setValue(originMapping.getOriginal());
            event.setMapping(originMapping.getMapping());
            macroEventList.add(event);
            MacroEvent event2 = new MacroEvent();
            event2.setType(type[4]);
            event2.setValue(originMapping.getMapping());
            event2.setMapping(originMapping.getOriginal());
            macroEventList.add(event2);
        }
    }

    /**
     * Queues one mapping command for each non-null user mapping, in list order.
     */
    private void setMacroMapping(List<MacroMapping> mappings) {
        if (mappings == null || mappings.isEmpty()) {
            return;
        }
        for (MacroMapping mapping : mappings) {
            if (mapping == null) {
                continue;
            }
            MacroEvent event = new MacroEvent();
            event.setType(type[4]);
            event.setValue(mapping.getOriginal());
            event.setMapping(mapping.getMapping());
            macroEventList.add(event);
        }
    }

    /**
     * Queues the left and right vibration levels as one command.
     */
    private void setMacroVibrate(MacroVibrate vibrate) {
        if (vibrate == null) {
            return;
        }
        MacroEvent event = new MacroEvent();
        event.setType(type[9]);
        event.setMark1(vibrate.getVibrationLeft());
        event.setMark2(vibrate.getVibrationRight());
        macroEventList.add(event);
    }


    /**
     * Closing command, always last, after which macroPushMacro reports 2.
     */
    private void setEndPushConfig() {
        MacroEvent event = new MacroEvent();
        event.setType(type[13]);
        macroEventList.add(event);
    }

    /**
     * Resets a device config to defaults in place and returns the same object. Turbo speeds become
     * 10, trigger and stick get new default points, axis swaps and exchange flags are cleared,
     * lighting becomes one light with gate 1, both modes 1, brightness 100 and the default colour,
     * and motion gets sensitivity 100, dead zone 0 and method 0. The trigger, rocker, exchange
     * rocker, light event and motion must be non-null, or a NullPointerException is thrown.
     */
    public MacroConfig initConfig(MacroConfig macroConfig) {
        List<MacroBurst> turbos = macroConfig.getTurbos();
        if (turbos != null && !turbos.isEmpty()) {
            for (MacroBurst turbo : turbos) {
                if (turbo == null) {
                    continue;
                }
                turbo.setSpeed(10);
            }
        }

        MacroTrigger2 trigger = macroConfig.getTrigger();
        trigger.setLeftPointList(macroPoints());
        trigger.setRightPointList(macroPoints());
        MacroRocker2 rocker = macroConfig.getRocker();
        rocker.setLeftPointList(macroPoints());
        rocker.setRightPointList(macroPoints());
        rocker.setX_isExchangeLeft(false);
        rocker.setX_isExchangeRight(false);
        rocker.setY_isExchangeLeft(false);
        rocker.setY_isExchangeRight(false);
        MacroExchangeRocker exchangeRocker = rocker.getExchangeRocker();
        exchangeRocker.setCrossRight(false);
        exchangeRocker.setCrossLeft(false);
        exchangeRocker.setRocker(false);

        MacroLightEvent2 lightEvent = macroConfig.getLightEvent();
        List<MacroLight> lights = new ArrayList<>();
        MacroLight light = new MacroLight();
        light.setOpenGate(1);
        light.setBigMode(1);
        light.setSmallMode(1);
        light.setBrightness(100);
        ArrayList<MacroColor> colorList = new ArrayList<>();
        colorList.add(defaultRgbColor());
        light.setColorList(colorList);
        lights.add(light);
        lightEvent.setLightList(lights);
        MacroKinect macroKinect = macroConfig.getMacroKinect();
        macroKinect.setMotionSensitivity(100);
        macroKinect.setMotionDeathZone(0);
        macroKinect.setMotionMethod(0);

        return macroConfig;
    }


    /**
     * Works like initConfig, but takes each part from local when local has it: point lists for the
     * trigger; point lists, axis swaps and the exchange object for the rocker; the whole light
     * event; and four motion fields. Turbo speeds are reset to 10 whatever local holds, and local
     * must be non-null.
     */
    public MacroConfig generateDefault(MacroConfig macroConfig, MacroConfig local) {
        List<MacroBurst> turbos = macroConfig.getTurbos();
        if (turbos != null && !turbos.isEmpty()) {
            for (MacroBurst turbo : turbos) {
                if (turbo == null) {
                    continue;
                }
                turbo.setSpeed(10);
            }
        }
        MacroTrigger2 trigger = macroConfig.getTrigger();
        MacroTrigger2 localTrigger = local.getTrigger();
        if (localTrigger != null) {
            trigger.setLeftPointList(localTrigger.getLeftPointList());
            trigger.setRightPointList(localTrigger.getRightPointList());
        } else {
            trigger.setLeftPointList(macroPoints());
            trigger.setRightPointList(macroPoints());
        }
        MacroRocker2 rocker = macroConfig.getRocker();
        MacroRocker2 localRocker = local.getRocker();
        if (localRocker != null) {
            rocker.setLeftPointList(localRocker.getLeftPointList());
            rocker.setRightPointList(localRocker.getRightPointList());
            rocker.setX_isExchangeLeft(localRocker.isX_isExchangeLeft());
            rocker.setX_isExchangeRight(localRocker.isX_isExchangeRight());
            rocker.setY_isExchangeLeft(localRocker.isY_isExchangeLeft());
            rocker.setY_isExchangeRight(localRocker.isY_isExchangeRight());
            rocker.setExchangeRocker(localRocker.getExchangeRocker());
        } else {
            rocker.setLeftPointList(macroPoints());
            rocker.setRightPointList(macroPoints());
            rocker.setX_isExchangeLeft(false);
            rocker.setX_isExchangeRight(false);
            rocker.setY_isExchangeLeft(false);
            rocker.setY_isExchangeRight(false);
            MacroExchangeRocker exchangeRocker = rocker.getExchangeRocker();
            exchangeRocker.setCrossRight(false);
            exchangeRocker.setCrossLeft(false);
            exchangeRocker.setRocker(false);
        }
        MacroLightEvent2 localLightEvent = local.getLightEvent();
        if (localLightEvent != null) {
            // Takes local's light event in place of building the default light list.
            macroConfig.setLightEvent(local.getLightEvent());
        } else {
            MacroLightEvent2 lightEvent = macroConfig.getLightEvent();
            List<MacroLight> lights = new ArrayList<>();
            MacroLight light = new MacroLight();
            light.setOpenGate(1);
            light.setBigMode(1);
            light.setSmallMode(1);
            light.setBrightness(100);
            ArrayList<MacroColor> colorList = new ArrayList<>();
            colorList.add(defaultRgbColor());
            light.setColorList(colorList);
            lights.add(light);
            lightEvent.setLightList(lights);
        }

        MacroKinect localMacroKinect = local.getMacroKinect();
        MacroKinect macroKinect = macroConfig.getMacroKinect();
        if (localMacroKinect != null) {
            macroKinect.setMotionMethod(localMacroKinect.getMotionMethod());
            macroKinect.setMotionKey(localMacroKinect.getMotionKey());
            macroKinect.setMotionSensitivity(localMacroKinect.getMotionSensitivity());
            macroKinect.setMotionDeathZone(localMacroKinect.getMotionDeathZone());

        } else {
            // This branch leaves the motion key unchanged, so the config keeps the value it
            // already had.
            macroKinect.setMotionSensitivity(100);
            macroKinect.setMotionDeathZone(0);
            macroKinect.setMotionMethod(0);

        }

        return macroConfig;
    }

    /**
     * Third step of the button chain. handleMapperSetting creates a mapper event if the button has
     * none, so this also works on a button that skipped the earlier steps.
     */
    public void initSetMapperEvent(MacroButton button) {
        CommonUtils.logInfoMessage(TAG, "queryMapperSettingReq")
                .queryMapperSettingReq(1, (code, response) -> handleMapperSetting(button, code, response));
    }

    /**
     * Emits the button once all three queries have succeeded.
     */
    public LiveData<MacroButton> initButtonLiveData() {
        return initButtonLiveData;
    }


}
