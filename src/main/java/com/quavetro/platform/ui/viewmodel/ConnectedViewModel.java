/*
 * Drives the connected-device screen: it reads a controller's macro configuration through a chain
 * of asynchronous device queries, polls the battery level, and downloads and stores shared
 * configurations. syncMacroConfig starts a chain in which each result handler starts the next
 * query (an optional support check, then macro keys, key mappings and handle settings), filling
 * one MacroConfig that is published to macroConfigLiveData, or setting a negative code on
 * statusLiveData at the first failing step. The isLoading flag is shared by that chain and
 * batteryListener, so battery queries are skipped while a sync runs. shareConfiguration fetches a
 * configuration by share code, and insertMacroConfig stores it and reports 1 or 2 through
 * shareCodeLiveData before refreshing the stored count. The fragment reads every result through
 * the LiveData getters.
 */
package com.quavetro.platform.ui.viewmodel;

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
import com.quavetro.platform.js.CommonUtils;
import com.quavetro.platform.ui.base.BaseViewModel;
import com.quavetro.platform.ui.model.EquipmentDetail;
import com.quavetro.platform.ui.model.MacroBurst;
import com.quavetro.platform.ui.model.MacroChild;
import com.quavetro.platform.ui.model.MacroConfig;
import com.quavetro.platform.ui.model.MacroKey;
import com.quavetro.platform.ui.view.fragment.ConnectedFragment;
import com.quavetro.platform.util.AnalyticsManager;
import com.quavetro.platform.util.AppUtil;
import com.quavetro.platform.util.HttpExUtil;
import com.quavetro.platform.util.LogUtils;
import com.quavetro.platform.util.ToastUtil;
import com.talneno.platform.controller.CommunicationManager;
import com.talneno.platform.controller.KrCmdController;
import com.talneno.platform.kr.model.ElectricEvent;
import com.talneno.platform.kr.model.MacroLightEvent2;
import com.talneno.platform.kr.model.MacroMapping;
import com.talneno.platform.kr.model.MacroSubEvent;
import com.talneno.platform.kr.model.MacroSupportEvent;
import com.talneno.platform.kr.model.MacroTouchEvent;
import com.talneno.platform.kr.model.TorrentHair;
import com.talneno.platform.kr.response.ElectricEventRsp;
import com.talneno.platform.kr.response.EscalationRsp;
import com.talneno.platform.kr.response.MacroHandleConfigRsp;
import com.talneno.platform.kr.response.MacroMappingKeyRsp;
import com.talneno.platform.kr.response.MacroSubConfigRsp;
import com.talneno.platform.kr.response.MacroSupportRsp;
import com.talneno.platform.kr.response.QueryLightingEffect2Rsp;
import com.talneno.platform.kr.response.QueryLightingPositionGroupRsp;
import com.talneno.platform.kr.response.QueryTriggerTypeRsp;

import io.reactivex.CompletableObserver;
import io.reactivex.Observable;
import io.reactivex.SingleObserver;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.TimeUnit;

import okhttp3.MediaType;
import okhttp3.RequestBody;

public class ConnectedViewModel extends BaseViewModel<ConnectedFragment> {
    private final MutableLiveData<MacroConfig> macroConfigLiveData;
    private final MutableLiveData<ElectricEvent> batteryLiveData;
    /**
     * Carries sync failure codes: -2 when the support query fails, -3 when the macro key, mapping
     * or handle-settings query fails.
     */
    private final MutableLiveData<Integer> statusLiveData;
    /**
     * Only macroConfigCount with type 1 writes here; other types only refresh the app-wide macro
     * max length.
     */
    private final MutableLiveData<Integer> configCountLiveData;
    private final MutableLiveData<Integer> shareCountLiveData;
    /**
     * Set to 1 after a downloaded configuration is saved and to 2 when the database insert fails.
     */
    private final MutableLiveData<Integer> shareCodeLiveData;
    private final String TAG = "OConnectedViewModel";
    /**
     * Interval subscription created by syncBatteryDispose; it is kept so a restart or
     * stopBatteryDispose can dispose the running poll before another replaces it.
     */
    Disposable batteryDisposable;
    /**
     * True from the start of syncMacroConfig until queryMacroInfo answers or a sync step fails. It is
     * set back to false then, and while it is true batteryListener skips its battery query.
     */
    private boolean isLoading = false;

    public ConnectedViewModel() {
        macroConfigLiveData = new MutableLiveData<>();
        batteryLiveData = new MutableLiveData<>();
        statusLiveData = new MutableLiveData<>();
        configCountLiveData = new MutableLiveData<>();
        shareCountLiveData = new MutableLiveData<>();
        shareCodeLiveData = new MutableLiveData<>();
    }

    public LiveData<Integer> getConfigCount() {
        return configCountLiveData;
    }

    public LiveData<Integer> getResultStatus() {
        return statusLiveData;
    }

    public LiveData<Integer> getShareCodeLiveData() {
        return shareCodeLiveData;
    }

    public LiveData<Integer> getShareCount() {
        return shareCountLiveData;
    }

    /***
     * 初始化灯光效果
     */
    public void initLightingEffect(MacroConfig macroConfig) {
        // The argument 2 is passed to the device query as is; the handler sets the light display
        // flag and then publishes the config whatever the response was.
        CommonUtils.logInfoMessage(TAG, "initLightingEffect")
                .queryLightingEffect2(2,
                        (code, rsp) -> handleLightingEffectResult(macroConfig, code, rsp));
    }

    public void insertMacroConfig(MacroConfig config) {
        if (config == null) {
            return;
        }
        // The current equipment is dereferenced without a check, so it must be set; its
        // specification, project and name overwrite what the downloaded config carried, tying the
        // saved row to the connected device.
        EquipmentDetail equipmentDetail = GMacroApplication.getInstance().getCurrentEquipment();
        config.setSpecification(equipmentDetail.getSpecification());
        config.setProject(equipmentDetail.getProject());
        config.setProductName(equipmentDetail.getName());
        config.setConfigMode(1);
        // DBConfigHelper converts the config into a MacroInfo row; the creation time is then
        // stamped with the current milliseconds and the id set to 0, so neither comes from the
        // converted config.
        MacroInfo info = DBConfigHelper.transformDB(config);
        info.setCreateTime(System.currentTimeMillis());
        info.setId(0);
        LogUtils.getInstance().i(TAG, "insertMacroConfig");
        MacroDatabase.getInstance(mView.requireContext())
                .macroInfoDao()
                .addMacroConfig(info)
                .compose(RxScheduler.main_completable())
                .subscribe(new CompletableObserver() {
                    @Override
                    public void onSubscribe(@NonNull Disposable d) {
                        // Closes the loading dialog opened by shareConfiguration as soon as the
                        // insert is subscribed, not when it finishes.
                        mView.closeLoading();
                    }

                    @Override
                    public void onComplete() {
                        LogUtils.getInstance().i(TAG, "onComplete");
                        if (!TextUtils.isEmpty(config.getName())) {
                            AnalyticsManager.getInstance().logMacroDown(0, 1, config.getName());
                        }
                        shareCodeLiveData.setValue(1);
                        // Type 0 only refreshes AppUtil's max length from the new row count;
                        // configCountLiveData is left unchanged.
                        macroConfigCount(0);
                    }

                    @Override
                    public void onError(@NonNull Throwable e) {
                        LogUtils.getInstance().e(TAG, "insertMacroConfig Throwable = " + e.getMessage());
                        shareCodeLiveData.setValue(2);
                    }
                });
    }

    /**
     * Counts stored configs for the current project on an io thread and delivers the result on the
     * main thread until the fragment lifecycle is destroyed; for example 4 rows with type 1 set
     * configCountLiveData to 4 and the max length to 4, while type 0 sets only the max length.
     */
    public void macroConfigCount(int type) {
        if (!isViewAttached()) {
            return;
        }
        EquipmentDetail equipmentDetail = GMacroApplication.getInstance().getCurrentEquipment();
        // The equipment is logged before the null check; Gson writes a null object as the text
        // null.
        LogUtils.getInstance().i(TAG, "macroConfigCount = " + new Gson().toJson(equipmentDetail));
        if (equipmentDetail == null) {
            return;
        }
        mView.showLoading();
        MacroDatabase.getInstance(mView.requireContext())
                .macroInfoDao()
                .getMacroCount(equipmentDetail.getProject())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .as(RxScheduler.bindLifecycleDestroy(mView.getLifecycle()))
                .subscribe(new SingleObserver<Integer>() {
                    @Override
                    public void onSubscribe(@NonNull Disposable d) {
                        // The indicator shown just above is hidden once the query is subscribed,
                        // before the count arrives.
                        mView.closeLoading();
                    }

                    @Override
                    public void onSuccess(@NonNull Integer integer) {
                        LogUtils.getInstance().i(TAG, "macroConfigCount count = " + integer);
                        if (1 == type) {
                            configCountLiveData.setValue(integer);
                        }
                        AppUtil.setMacroMaxLength(integer);
                    }

                    @Override
                    public void onError(@NonNull Throwable e) {
                        LogUtils.getInstance().e(TAG, "macroConfigCount Throwable= " + e.getMessage());
                    }
                });
    }

    public LiveData<MacroConfig> observeMacroConfig() {
        return macroConfigLiveData;
    }

    public LiveData<ElectricEvent> observerBattery() {
        return batteryLiveData;
    }

    /**
     * Runs the same count query as macroConfigCount but always publishes the count to
     * shareCountLiveData and leaves the max length alone; a failure only prints an empty line.
     */
    public void shareConfigCount() {
        if (!isViewAttached()) {
            return;
        }
        EquipmentDetail equipmentDetail = GMacroApplication.getInstance().getCurrentEquipment();
        if (equipmentDetail == null) {
            return;
        }
        mView.showLoading();
        MacroDatabase.getInstance(mView.requireContext())
                .macroInfoDao()
                .getMacroCount(equipmentDetail.getProject())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .as(RxScheduler.bindLifecycleDestroy(mView.getLifecycle()))
                .subscribe(new SingleObserver<Integer>() {
                    @Override
                    public void onSubscribe(@NonNull Disposable d) {
                        mView.closeLoading();
                    }

                    @Override
                    public void onSuccess(@NonNull Integer integer) {
                        shareCountLiveData.setValue(integer);
                    }

                    @Override
                    public void onError(@NonNull Throwable e) {
                        System.out.println();
                    }
                });
    }

    public void shareConfiguration(String content) {
        if (!isViewAttached()) {
            return;
        }
        // Without a network a toast is shown and no request or loading dialog starts.
        if (!AppUtil.verifyNetwork()) {
            ToastUtil.showShort(mView.requireContext(), R.string.app_network);
            return;
        }
        EquipmentDetail equipmentDetail = GMacroApplication.instance.getCurrentEquipment();
        if (equipmentDetail == null) {
            return;
        }
        mView.openLoading(mView.getString(R.string.config_share_download));
        // The request body is a JSON object with two fields, the current project under
        // produceProject and the given share code under shareCode.
        HashMap<String, String> map = new HashMap<>();
        map.put("produceProject", equipmentDetail.getProject());
        map.put("shareCode", content);
        String mapToJson = new Gson().toJson(map);
        RequestBody body = RequestBody.create(mapToJson, MediaType.parse("application/json;charset=utf-8"));
        ApiManager.getApiService()
                .downloadShareConfig(body)
                .compose(RxScheduler.main_flowable())
                .as(RxScheduler.bindLifecycleDestroy(mView.getLifecycle()))
                .subscribe(dataBean -> {
                    // When HttpExUtil reports failure the dialog is closed here; on code 0 the
                    // data string is parsed into a MacroConfig and handed to insertMacroConfig,
                    // which closes the dialog itself and returns early if the parse gives null.
                    if (!HttpExUtil.successful(mView.requireContext(), dataBean)) {
                        mView.closeLoading();
                        return;
                    }
                    if (dataBean != null && dataBean.getCode() == 0) {
                        insertMacroConfig(new Gson().fromJson(dataBean.getData(), MacroConfig.class));
                    }
                }, throwable -> {
                    LogUtils.getInstance().e(TAG, "shareConfiguration Throwable= " + throwable.getMessage());
                    mView.closeLoading();
                    mView.onError(throwable, "shareConfiguration");
                });
    }

    public void stopBatteryDispose() {
        // Stops the battery poll; a null or already disposed subscription is ignored.
        disposeSingle(batteryDisposable);
    }

    public void syncBatteryDispose() {
        // Disposing first keeps only one poll alive. interval(1, 180, SECONDS) emits first after 1
        // s and then every 180 s, so queries go out at about 1, 181 and 361 s; on error the method
        // calls itself, which starts a fresh poll.
        disposeSingle(batteryDisposable);
        batteryDisposable = Observable.interval(1, 180, TimeUnit.SECONDS)
                .compose(RxScheduler.main_observable())
                .as(RxScheduler.bindLifecycleDestroy(mView.getLifecycle()))
                .subscribe(aLong -> {
                    batteryListener();
                }, throwable -> {
                    syncBatteryDispose();
                });
    }

    public void disposeSingle(Disposable disposable) {
        if (disposable != null && !disposable.isDisposed()) {
            disposable.dispose();
        }
    }

    /**
     * Entry point of the sync chain; a null config or detached view returns without opening the
     * dialog or setting any LiveData. Without hardware info the support check runs first,
     * otherwise the chain starts at the macro key query, and isLoading stays true until the chain
     * ends.
     */
    public void syncMacroConfig(MacroConfig macroConfig) {
        if (macroConfig == null) {
            return;
        }
        if (!isViewAttached()) {
            return;
        }
        mView.openLoading(mView.getString(R.string.config_sync));
        isLoading = true;
        if (GMacroApplication.instance.getHardwareInfo() == null) {
            initHandleButtons(macroConfig);
        } else {
            queryMacroKey(macroConfig);
        }
    }

    public void batteryListener() {
        // The battery answer arrives through this escalation listener, not as a return value; the
        // listener is registered on every call, and the quantity query is sent only while no sync
        // is running.
        CommunicationManager.getInstance().registerEscalationListener(rsp -> handleBatteryEvent(rsp));
        if (!isLoading) {
            LogUtils.getInstance().i(TAG, "batteryListener");
            KrCmdController.getInstance().queryElectricQuantity(null);
        }
    }

    /**
     * 初始化按键
     */
    private void initHandleButtons(MacroConfig macroConfig) {
        CommonUtils.logInfoMessage(TAG, "initHandleButtons")
                .queryMacroSupportReq(1,
                        (code, rsp) -> handleMacroSupportResult(macroConfig, code, rsp));
    }

    /**
     * 查询宏按钮对应的配置信息
     */
    private void queryMacroKey(MacroConfig macroConfig) {
        // A new list per sync means keys from a previous sync are never carried over; the key
        // handler fills it.
        List<MacroKey> macroKeys = new ArrayList<>();
        CommonUtils.logInfoMessage(TAG, "queryMacroKey")
                .queryMacroSubReq(macroConfig.getPid(), (code, rsp) -> handleMacroKeyResult(macroKeys, macroConfig, code, rsp));
    }

    /**
     * 遍历队列验证单数据是否存在
     */
    private boolean verifyMacroKey(List<MacroKey> keys, MacroKey key) {
        // Returns true when any non-null item has the same getValue() as key; an empty list
        // returns false at once.
        if (keys.isEmpty()) {
            return false;
        }
        for (MacroKey item : keys) {
            if (item == null) continue;
            if (item.getValue() == key.getValue()) {
                return true;
            }
        }
        return false;
    }

    /**
     * 查询按键的触发类型
     */
    private void queryTriggerType(MacroConfig macroConfig) {
        // The handler ignores the trigger result and continues with the lighting query.
        CommonUtils.logInfoMessage(TAG, "queryTriggerType")
                .QueryTriggerType((code, rsp) -> handleTriggerTypeResult(macroConfig, code, rsp));
    }

    /**
     * 同步映射关系
     */
    private void queryMappingKey(MacroConfig macroConfig) {
        CommonUtils.logInfoMessage(TAG, "queryMappingKey")
                .queryMappingKeyReq(1, (code, rsp) -> handleMappingKeyResult(macroConfig, code, rsp));
    }

    /**
     * 同步狂暴模式、按键扳机、陀螺仪、震动
     */
    private void queryMacroInfo(MacroConfig macroConfig) {
        // The pid and 3 are passed to the device as is; this query's handler ends the sync chain.
        CommonUtils.logInfoMessage(TAG, "queryMacroInfo")
                .queryMacroHandleReq(macroConfig.getPid(), 3, (code, rsp) -> handleMacroInfoResult(macroConfig, code, rsp));
    }

    /**
     * 查询RGB灯
     */
    private void queryLighting(MacroConfig macroConfig) {
        // Lighting support is resolved in two steps: position group support 1 sets the light flag
        // to 2 and publishes, otherwise the flag is set to 0 and the lighting effect query
        // decides.
        CommonUtils.logInfoMessage(TAG, "queryLighting")
                .queryLightingPositionGroup((code, rsp) -> handleLightingGroupResult(macroConfig, code, rsp));
    }

    private void handleMacroSupportResult(MacroConfig mConfig, int code, MacroSupportRsp rsp) {
        LogUtils.getInstance().i(TAG, "initHandleButtons code = " + code + " rsp = "+ new Gson().toJson(rsp));
        if (code == 0 && rsp != null) {
            MacroSupportEvent data = rsp.getSupportEvent();
            int[] values = data.getValues();
            // Macros are shown only when the device reports support and at least one value;
            // support with an empty array gives false. The chain moves on to the key query in both
            // cases.
            AppUtil.setShowMacro(data.isSupport() && values.length > 0);
            queryMacroKey(mConfig);
        } else {
            // A failed support query ends the sync: the dialog is closed, isLoading cleared so
            // battery queries resume, and -2 published.
            mView.closeLoading();
            isLoading = false;
            statusLiveData.setValue(-2);
        }
    }

    private void handleMacroKeyResult(List<MacroKey> macroKeys, MacroConfig mConfig, int code, MacroSubConfigRsp rsp) {
        LogUtils.getInstance().i(TAG, "queryMacroKey code = " + code + " rsp = "+ new Gson().toJson(rsp));
        if (code == 0 && rsp != null) {
            List<MacroTouchEvent> touchEvents = rsp.getMacroTouchEvents();
            if (touchEvents != null) {
                // Each touch event becomes a MacroKey with its value, cycle and cycle time, and
                // each sub-event becomes a MacroChild with keep time, interval and child keys;
                // null events are skipped and a missing sub-event list gives no children.
                for (MacroTouchEvent touchEvent : touchEvents) {
                    if (touchEvent == null) continue;
                    MacroKey macroKey = new MacroKey();
                    macroKey.setValue(touchEvent.getValue());
                    macroKey.setCycle(touchEvent.getCycle());
                    macroKey.setCycleTime(touchEvent.getCycleTime());
                    List<MacroSubEvent> subEvents = touchEvent.getMacroSubEvents();
                    if (subEvents == null) {
                        subEvents = new ArrayList<>();
                    }
                    List<MacroChild> children = new ArrayList<>();
                    for (MacroSubEvent event : subEvents) {
                        if (event == null) continue;
                        MacroChild child = new MacroChild();
                        child.setKeepTime(event.getKeepTime());
                        child.setIntervalTime(event.getIntervalTime());
                        child.setValue(event.getChildKeys());
                        children.add(child);
                    }
                    macroKey.setChildKeys(children);
                    // Keys are deduplicated by value, first one winning: events with values 5, 7,
                    // 5 yield keys 5 and 7, the first 5 keeping its children.
                    if (!verifyMacroKey(macroKeys, macroKey)) {
                        macroKeys.add(macroKey);
                    }
                }
            }
            // When the response has no touch events the config still gets a list, which is then
            // empty.
            mConfig.setMacros(macroKeys);
            queryMappingKey(mConfig);
        } else {
            mView.closeLoading();
            isLoading = false;
            statusLiveData.setValue(-3);
        }
    }

    private void handleMappingKeyResult(MacroConfig mConfig, int code, MacroMappingKeyRsp rsp) {
        LogUtils.getInstance().i(TAG, "queryMappingKey code = " + code + " rsp = "+ new Gson().toJson(rsp));
        if (code == 0 && rsp != null) {
            List<MacroMapping> macroMappings = rsp.getMacroMappings();
            // Mappings are replaced only when the response carries a list; otherwise the config
            // keeps the mappings it already had.
            if (macroMappings != null) {
                mConfig.setMappings(getMacroMappings(macroMappings));
            }
            queryMacroInfo(mConfig);
        } else {
            mView.closeLoading();
            isLoading = false;
            statusLiveData.setValue(-3);
        }
    }

    private void handleTriggerTypeResult(MacroConfig mConfig, int code, QueryTriggerTypeRsp rsp) {
        LogUtils.getInstance().i(TAG, "queryTriggerType code = " + code + " rsp = "+ new Gson().toJson(rsp));
        // Code and response are only logged; the lighting query always follows.
        queryLighting(mConfig);
    }

    private void handleLightingEffectResult(MacroConfig mConfig, int code, QueryLightingEffect2Rsp rsp) {
        LogUtils.getInstance().i(TAG, "initLightingEffect code = " + code + " rsp = "+ new Gson().toJson(rsp));
        if (code == 0 && rsp != null) {
            MacroLightEvent2 lightEvent2 = rsp.getMacroLightEvent();
            // The light flag is 1 only when the effect query succeeds and reports support 1; any
            // other answer or failure gives 0.
            if (lightEvent2 != null && lightEvent2.getIsSupport() == 1) {
                AppUtil.setShowLight(1);
            } else {
                AppUtil.setShowLight(0);
            }
        } else {
            AppUtil.setShowLight(0);
        }
        // The config is published in every case, so a failed lighting query never holds it back.
        macroConfigLiveData.setValue(mConfig);
    }

    private void handleLightingGroupResult(MacroConfig macroConfig, int code, QueryLightingPositionGroupRsp rsp) {
        LogUtils.getInstance().i(TAG, "queryLighting code = " + code + " rsp = "+ new Gson().toJson(rsp));
        if (code == 0 && rsp != null) {
            // Support 1 sets the flag to 2 and returns, so the effect query is skipped; every
            // other outcome falls through to it with the flag at 0.
            if (rsp.getPositionGroupNum().getSupport() == 1 ) {
                AppUtil.setShowLight(2);
                macroConfigLiveData.setValue(macroConfig);
                return;
            } else {
                AppUtil.setShowLight(0);
            }
        } else {
            AppUtil.setShowLight(0);
        }
        initLightingEffect(macroConfig);
    }

    private void handleMacroInfoResult(MacroConfig mConfig, int code, MacroHandleConfigRsp rsp) {
        LogUtils.getInstance().i(TAG, "queryMacroInfo code = " + code + " rsp = "+ new Gson().toJson(rsp));
        // The dialog is closed and isLoading cleared before the result is checked, so success and
        // failure both end the sync and let battery queries resume.
        mView.closeLoading();
        isLoading = false;
        if (code == 0 && rsp != null) {
            List<TorrentHair> turbos = rsp.getTorrents();
            if (turbos != null) {
                // Turbos are replaced only when the response has a list; trigger, rocker,
                // vibration and kinect are copied directly and may be null.
                mConfig.setTurbos(getMacroBursts(turbos));
            }
            mConfig.setTrigger(rsp.getMacroTrigger());
            mConfig.setRocker(rsp.getMacroRocker());
            mConfig.setVibration(rsp.getMacroVibrate());
            mConfig.setMacroKinect(rsp.getMacroKinect());
            macroConfigLiveData.setValue(mConfig);
        } else {
            // On failure the config collected so far is not published; the fragment gets -3
            // instead.
            statusLiveData.setValue(-3);
        }
    }

    /**
     * Static entry that lets code holding a view model pass escalation responses to the private
     * battery handler.
     */
    public static void onBatteryEvent(ConnectedViewModel viewModel, EscalationRsp rsp) {
        viewModel.handleBatteryEvent(rsp);
    }

    private void handleBatteryEvent(EscalationRsp rsp) {
        // Other escalation response types are ignored. postValue can be called from any thread,
        // and LiveData hands the latest value to observers on the main thread.
        if (rsp instanceof ElectricEventRsp) {
            ElectricEvent electricEvent = ((ElectricEventRsp) rsp).getElectricEvent();
            LogUtils.getInstance().i(TAG, "batteryListener = " + new Gson().toJson(electricEvent));
            batteryLiveData.postValue(electricEvent);
        }
    }

    @NonNull
    private static List<MacroBurst> getMacroBursts(List<TorrentHair> torrents) {
        // Each non-null entry maps code to value, mode to auto and speed to speed; null entries
        // are skipped, so the result can be shorter than the input.
        List<MacroBurst> bursts = new ArrayList<>();
        for (TorrentHair hair : torrents) {
            if (hair == null) continue;
            MacroBurst burst = new MacroBurst();
            burst.setValue(hair.getCode());
            burst.setAuto(hair.getMode());
            burst.setSpeed(hair.getSpeed());
            bursts.add(burst);
        }
        return bursts;
    }

    @NonNull
    private static List<MacroMapping> getMacroMappings(List<MacroMapping> macroMappings) {
        // Each non-null mapping is copied into a new MacroMapping with its original, mapping and
        // type, so the config does not hold the response's objects; nulls are skipped.
        List<MacroMapping> mappingList = new ArrayList<>();
        for (MacroMapping mapping : macroMappings) {
            if (mapping == null) continue;
            MacroMapping mapping1 = new MacroMapping();
            mapping1.setOriginal(mapping.getOriginal());
            mapping1.setMapping(mapping.getMapping());
            mapping1.setType(mapping.getType());
            mappingList.add(mapping1);
        }
        return mappingList;
    }


}
