/*
 * Fetches a connected device's macro, key mapping, turbo, trigger and lighting settings through a
 * chain of asynchronous device queries. It also polls the battery level and imports shared
 * configurations into the local database. Each device reply callback starts the next query and
 * passes one MacroConfig along, filling it in; the finished object reaches the fragment through
 * observeMacroConfig, and failed steps show as -2 on getResultStatus. Battery readings arrive
 * through the escalation listener rather than through the query call itself. The public sync,
 * count and share methods return early when the view is detached, and the count and share ones
 * also return early when no current equipment is set.
 */
package com.quavetro.platform.original.portrait.viewmodel;

import android.text.TextUtils;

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
import com.quavetro.platform.original.portrait.view.OConnectedFragment;
import com.quavetro.platform.ui.base.BaseViewModel;
import com.quavetro.platform.ui.model.EquipmentDetail;
import com.quavetro.platform.ui.model.MacroBurst;
import com.quavetro.platform.ui.model.MacroChild;
import com.quavetro.platform.ui.model.MacroConfig;
import com.quavetro.platform.ui.model.MacroKey;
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
import com.talneno.platform.kr.model.MacroTriggerType;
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

public class OConnectedViewModel extends BaseViewModel<OConnectedFragment> {

    /**
     * Holds the current battery polling subscription. syncBatteryDispose disposes it before
     * assigning a new one, so this field tracks one interval at a time; stopBatteryDispose
     * disposes it but keeps the reference.
     */
    Disposable batteryDisposable;

    private final String TAG = "OConnectedViewModel";
    /**
     * Fed through postValue from escalation replies, so it can be updated from whichever thread
     * delivers the device callback.
     */
    private final MutableLiveData<ElectricEvent> batteryLiveData;
    private final MutableLiveData<MacroConfig> macroConfigLiveData;
    /**
     * The only value written here is -2, set when the support, macro key, mapping or handle-info
     * step fails.
     */
    private final MutableLiveData<Integer> statusLiveData;
    /**
     * Updated only by macroConfigCount(1); any other event value updates AppUtil's macro limit
     * without notifying observers.
     */
    private final MutableLiveData<Integer> configCountLiveData;
    /**
     * Receives the stored config count for the current equipment project from shareConfigCount.
     */
    private final MutableLiveData<Integer> shareCountLiveData;
    /**
     * Outcome of importing a shared config: 1 after the database insert completes, 2 when the
     * insert fails.
     */
    private final MutableLiveData<Integer> shareCodeLiveData;

    /**
     * Read by batteryListener to skip device battery queries while the sync chain runs.
     */
    private boolean isLoading = false;

    public OConnectedViewModel() {
        macroConfigLiveData = new MutableLiveData<>();
        batteryLiveData = new MutableLiveData<>();
        statusLiveData = new MutableLiveData<>();
        configCountLiveData = new MutableLiveData<>();
        shareCountLiveData = new MutableLiveData<>();
        shareCodeLiveData = new MutableLiveData<>();
    }

    /**
     * First request of the sync chain. It asks the device for macro support with argument 1 and
     * hands the reply, plus the config being built, to onMacroSupportResult.
     */
    private void initHandleButtons(MacroConfig macroConfig) {
        CommonUtils.logInfoMessage(TAG, "initHandleButtons")
                .queryMacroSupportReq(1, (code, rsp) -> onMacroSupportResult(macroConfig, code, rsp));
    }

    /**
     * Static bridge that forwards an escalation reply to the given instance's handler.
     */
    public static void onEscalation(OConnectedViewModel viewModel, EscalationRsp rsp) {
        viewModel.onEscalationResult(rsp);
    }

    /**
     * Escalation replies of any other type are ignored; only ElectricEventRsp carries a battery
     * reading, which is logged as JSON and posted.
     */
    private void onEscalationResult(EscalationRsp escalationResp) {
        if (escalationResp instanceof ElectricEventRsp) {
            ElectricEvent electricEvent = ((ElectricEventRsp) escalationResp).getElectricEvent();
            LogUtils.getInstance().i(TAG, "batteryListener = " + new Gson().toJson(electricEvent));
            batteryLiveData.postValue(electricEvent);
        }
    }

    private void onMacroSupportResult(MacroConfig macroConfig, int code, MacroSupportRsp macroSupportResp) {
        LogUtils.getInstance().i(TAG, "initHandleButtons code = " + code + " rsp = " + new Gson().toJson(macroSupportResp));
        // Each failure exit in the chain closes the overlay, resets isLoading and sets status -2
        // itself, because no later step will run to do it.
        if (code != 0 || macroSupportResp == null) {
            mView.closeLoading();
            isLoading = false;
            statusLiveData.setValue(-2);
            return;
        }
        MacroSupportEvent macroSupportEvent = macroSupportResp.getSupportEvent();
        int[] values = macroSupportEvent.getValues();
        // Macro UI is enabled only when the device reports support and at least one value. For
        // example, support true with an empty values array still hides it. The chain continues to
        // queryMacroKey either way.
        if (!macroSupportEvent.isSupport() || values.length <= 0) {
            AppUtil.setShowMacro(false);
        } else {
            AppUtil.setShowMacro(true);
        }
        queryMacroKey(macroConfig);
    }

    /**
     * Last step of the lighting branch. It always publishes the config, whether the query
     * succeeded or not.
     */
    private void onLightingEffectResult(MacroConfig macroConfig, int code, QueryLightingEffect2Rsp queryLightingResp) {
        LogUtils.getInstance().i(TAG, "initLightingEffect code = " + code + " rsp = " + new Gson().toJson(queryLightingResp));
        if (code != 0 || queryLightingResp == null) {
            AppUtil.setShowLight(0);
        } else {
            MacroLightEvent2 macroLightEvent = queryLightingResp.getMacroLightEvent();
            // Lighting mode 1 needs a non-null event whose isSupport equals 1. A failed query, a
            // null event or any other flag leaves mode 0.
            int lighting = macroLightEvent != null && macroLightEvent.getIsSupport() == 1 ? 1 : 0;
            AppUtil.setShowLight(lighting);
        }
        macroConfigLiveData.setValue(macroConfig);
    }

    private void onLightingPositionResult(MacroConfig macroConfig, int code, QueryLightingPositionGroupRsp queryLightingResp) {
        LogUtils.getInstance().i(TAG, "queryLighting code = " + code + " rsp = " + new Gson().toJson(queryLightingResp));
        // Position-group support of 1 sets lighting mode 2 and publishes the config at once,
        // skipping the effect query. Anything else sets mode 0 and falls through to
        // initLightingEffect, which can still raise it to 1.
        if (code == 0 && queryLightingResp != null && queryLightingResp.getPositionGroupNum().getSupport() == 1) {
            AppUtil.setShowLight(2);
            macroConfigLiveData.setValue(macroConfig);
        } else {
            AppUtil.setShowLight(0);
            initLightingEffect(macroConfig);
        }
    }

    private void onMacroInfoResult(MacroConfig macroConfig, int code, MacroHandleConfigRsp handleConfigResp) {
        LogUtils.getInstance().i(TAG, "queryMacroInfo code = " + code + " rsp = " + new Gson().toJson(handleConfigResp));
        // Loading ends here before the result is checked, so both failure and success clear the
        // overlay. The trigger and lighting queries that follow run with isLoading false, which
        // lets battery queries resume.
        mView.closeLoading();
        isLoading = false;
        if (code != 0 || handleConfigResp == null) {
            statusLiveData.setValue(-2);
            return;
        }
        List<TorrentHair> torrents = handleConfigResp.getTorrents();
        // A null torrent list leaves the config's turbos as they were, and null entries are
        // dropped. Each entry's code, mode and speed become the MacroBurst's value, auto and
        // speed.
        if (torrents != null) {
            ArrayList<MacroBurst> macroBursts = new ArrayList<>();
            for (TorrentHair torrentHair : torrents) {
                if (torrentHair == null) continue;
                MacroBurst macroBurst = new MacroBurst();
                macroBurst.setValue(torrentHair.getCode());
                macroBurst.setAuto(torrentHair.getMode());
                macroBurst.setSpeed(torrentHair.getSpeed());

                macroBursts.add(macroBurst);
            }
            macroConfig.setTurbos(macroBursts);
        }
        macroConfig.setTrigger(handleConfigResp.getMacroTrigger());
        macroConfig.setRocker(handleConfigResp.getMacroRocker());
        macroConfig.setVibration(handleConfigResp.getMacroVibrate());
        macroConfig.setMacroKinect(handleConfigResp.getMacroKinect());

        // Only when AppUtil.latestVersion() is true is the trigger type queried, which then leads
        // to position lighting. Otherwise the chain jumps straight to the lighting-effect query
        // and skips both.
        if (AppUtil.latestVersion()) {
            queryTriggerType(macroConfig);
        } else {
            initLightingEffect(macroConfig);
        }
    }

    /**
     * macroKeys is the list created by queryMacroKey for this sync, so keys collected here start
     * from empty on each run.
     */
    private void onMacroKeyResult(List<MacroKey> macroKeys, MacroConfig macroConfig, int code, MacroSubConfigRsp macroSubResp) {
        LogUtils.getInstance().i(TAG, "queryMacroKey code = " + code + " rsp = " + new Gson().toJson(macroSubResp));
        if (code != 0 || macroSubResp == null) {
            mView.closeLoading();
            isLoading = false;
            statusLiveData.setValue(-2);
            return;
        }
        List<MacroTouchEvent> macroTouchEvents = macroSubResp.getMacroTouchEvents();
        if (macroTouchEvents != null) {
            for (MacroTouchEvent macroTouch : macroTouchEvents) {
                if (macroTouch == null) continue;
                MacroKey macroKey = new MacroKey();
                macroKey.setValue(macroTouch.getValue());
                macroKey.setCycle(macroTouch.getCycle());
                macroKey.setCycleTime(macroTouch.getCycleTime());
                List<MacroSubEvent> macroSubEvents = macroTouch.getMacroSubEvents();
                // A touch event without sub events still yields a key with an empty child list
                // rather than a null one.
                if (macroSubEvents == null) macroSubEvents = new ArrayList<>();
                ArrayList<MacroChild> macroChildren = new ArrayList<>();
                for (MacroSubEvent macroSub : macroSubEvents) {
                    if (macroSub == null) continue;
                    MacroChild macroChild = new MacroChild();
                    macroChild.setKeepTime(macroSub.getKeepTime());
                    macroChild.setIntervalTime(macroSub.getIntervalTime());
                    macroChild.setValue(macroSub.getChildKeys());
                    macroChildren.add(macroChild);
                }
                macroKey.setChildKeys(macroChildren);
                // Keys are deduplicated by value and the first one wins. For example, touch events
                // with values 4, 7, 4 produce keys 4 and 7, and the children of the second 4 are
                // discarded.
                if (!verifyMacroKey(macroKeys, macroKey))
                    macroKeys.add(macroKey);
            }
        }
        // Called even when no touch events came back, so the config then carries an empty macro
        // list.
        macroConfig.setMacros(macroKeys);
        queryMappingKey(macroConfig);
    }

    private void onMappingKeyResult(MacroConfig macroConfig, int code, MacroMappingKeyRsp mappingKeyResp) {
        LogUtils.getInstance().i(TAG, "queryMappingKey code = " + code + " rsp = " + new Gson().toJson(mappingKeyResp));
        if (code != 0 || mappingKeyResp == null) {
            mView.closeLoading();
            isLoading = false;
            statusLiveData.setValue(-2);
            return;
        }
        // Each mapping is copied into a fresh MacroMapping with its original, mapping and type,
        // and null entries are skipped. A null list leaves the config's mappings unchanged, but
        // the chain still moves on to the handle-info query.
        List<MacroMapping> keyMappings = mappingKeyResp.getMacroMappings();
        if (keyMappings != null) {
            ArrayList<MacroMapping> macroMappings = new ArrayList<>();
            for (MacroMapping keyMapping : keyMappings) {
                if (keyMapping == null) continue;
                MacroMapping macroMapping = new MacroMapping();
                macroMapping.setOriginal(keyMapping.getOriginal());
                macroMapping.setMapping(keyMapping.getMapping());
                macroMapping.setType(keyMapping.getType());
                macroMappings.add(macroMapping);
            }
            macroConfig.setMappings(macroMappings);
        }

        queryMacroInfo(macroConfig);
    }

    private void onTriggerTypeResult(MacroConfig macroConfig, int code, QueryTriggerTypeRsp queryTriggerTypeResp) {
        LogUtils.getInstance().i(TAG, "queryTriggerType code = " + code + " rsp = " + new Gson().toJson(queryTriggerTypeResp));
        if (code != 0 || queryTriggerTypeResp == null) {
            // A failed query defaults to showing the trigger settings.
            AppUtil.setShowTrigger(true);
        } else {
            MacroTriggerType macroTriggerType = queryTriggerTypeResp.getMacroTriggerType();
            // Trigger settings are hidden only when both sides report 1. For example, left 1 and
            // right 0 gives true. The chain then moves on to position lighting either way.
            boolean isShow = macroTriggerType.getLeftTrigger() != 1 || macroTriggerType.getRightTrigger() != 1;
            AppUtil.setShowTrigger(isShow);
        }
        queryLighting(macroConfig);
    }

    private void onShareConfigResult(DataBean dataBean) throws Exception {
        // On a failure reported by HttpExUtil, the overlay is closed here. When the code is 0, it
        // is closed later by insertMacroConfig's onSubscribe.
        if (!HttpExUtil.successful(mView.requireContext(), dataBean)) {
            mView.closeLoading();
            return;
        }
        if (dataBean != null && dataBean.getCode() == 0) {
            // The data field is treated as a JSON string and parsed into a MacroConfig. A null
            // parse result is dropped by insertMacroConfig's null check.
            String data = (String) dataBean.getData();
            MacroConfig macroConfig = new Gson().fromJson(data, MacroConfig.class);
            insertMacroConfig(macroConfig);
        }

    }

    /**
     * Request errors close the overlay and pass the throwable to the view under the
     * "shareConfiguration" tag.
     */
    private void onShareConfigError(Throwable throwable) throws Exception {
        LogUtils.getInstance().e(TAG, "shareConfiguration Throwable= " + throwable.getMessage());
        mView.closeLoading();
        mView.onError(throwable, "shareConfiguration");
    }

    /**
     * Each interval tick re-registers the escalation listener and, unless a sync is running,
     * requests a battery reading.
     */
    private void onBatteryTick(Long aLong) throws Exception {
        batteryListener();
    }

    /**
     * An error in the tick stream restarts polling through syncBatteryDispose.
     */
    private void onBatteryTickError(Throwable throwable) throws Exception {
        syncBatteryDispose();
    }

    /**
     * Position-group lighting query. Its reply chooses between lighting mode 2 and the effect
     * query.
     */
    private void queryLighting(MacroConfig macroConfig) {
        CommonUtils.logInfoMessage(TAG, "queryLighting")
                .queryLightingPositionGroup((code, rsp) -> onLightingPositionResult(macroConfig, code, rsp));
    }

    /**
     * Requests the handle configuration for the config's pid with argument 3.
     */
    private void queryMacroInfo(MacroConfig macroConfig) {
        CommonUtils.logInfoMessage(TAG, "queryMacroInfo")
                .queryMacroHandleReq(macroConfig.getPid(), 3, (code, rsp) -> onMacroInfoResult(macroConfig, code, rsp));
    }

    /**
     * A new list is made on each call and captured by the callback, so the dedup in
     * onMacroKeyResult compares only against keys from this reply.
     */
    private void queryMacroKey(MacroConfig macroConfig) {
        ArrayList<MacroKey> macroKeys = new ArrayList<>();
        CommonUtils.logInfoMessage(TAG, "queryMacroKey")
                .queryMacroSubReq(macroConfig.getPid(), (code, rsp) -> onMacroKeyResult(macroKeys, macroConfig, code, rsp));
    }

    /**
     * Requests key mappings with argument 1. The reply is copied into the config before handle
     * info is queried.
     */
    private void queryMappingKey(MacroConfig macroConfig) {
        CommonUtils.logInfoMessage(TAG, "queryMappingKey")
                .queryMappingKeyReq(1, (code, rsp) -> onMappingKeyResult(macroConfig, code, rsp));
    }

    private void queryTriggerType(MacroConfig macroConfig) {
        CommonUtils.logInfoMessage(TAG, "queryTriggerType")
                .QueryTriggerType((code, rsp) -> onTriggerTypeResult(macroConfig, code, rsp));
    }

    /**
     * Linear scan that returns true as soon as a non-null stored key has the same value. An empty
     * list returns false at once.
     */
    private boolean verifyMacroKey(List<MacroKey> macroKeys, MacroKey macroKey) {
        if (macroKeys.isEmpty()) return false;
        for (MacroKey tmpKey : macroKeys) {
            if (tmpKey == null) continue;
            if (tmpKey.getValue() == macroKey.getValue()) return true;
        }
        return false;
    }

    public void batteryListener() {
        // The listener is registered on every call, before the query. The reading comes back
        // through it, since queryElectricQuantity is given a null callback.
        CommunicationManager.getInstance().registerEscalationListener(rsp -> onEscalationResult(rsp));
        if (!isLoading) {
            LogUtils.getInstance().i(TAG, "batteryListener");
            KrCmdController.getInstance().queryElectricQuantity(null);
        }
    }

    /**
     * Skips a null or already disposed subscription, so repeated calls on the same Disposable do
     * nothing after the first dispose.
     */
    public void disposeSingle(Disposable disposable) {
        if (disposable != null && !disposable.isDisposed()) {
            disposable.dispose();
        }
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

    /**
     * Queries the lighting effect with argument 2. The sync chain reaches it from
     * onMacroInfoResult on older versions and from onLightingPositionResult when position groups
     * are unsupported.
     */
    public void initLightingEffect(MacroConfig macroConfig) {
        CommonUtils.logInfoMessage(TAG, "initLightingEffect")
                .queryLightingEffect2(2, (code, rsp) -> onLightingEffectResult(macroConfig, code, rsp));
    }

    /**
     * Stamps the config with the current equipment's specification, project and name, converts it
     * to a database row with the current time as its creation time, and inserts it.
     */
    public void insertMacroConfig(MacroConfig macroConfig) {
        if (macroConfig == null) return;
        EquipmentDetail equipmentDetail = GMacroApplication.getInstance().getCurrentEquipment();
        macroConfig.setSpecification(equipmentDetail.getSpecification());
        macroConfig.setProject(equipmentDetail.getProject());
        macroConfig.setProductName(equipmentDetail.getName());
        MacroInfo macroInfo = DBConfigHelper.transformDB(macroConfig);
        macroInfo.setCreateTime(System.currentTimeMillis());
        // Any id carried by the parsed config is overwritten with 0 before the insert.
        macroInfo.setId(0);
        LogUtils.getInstance().i(TAG, "insertMacroConfig");
        MacroDatabase.getInstance(mView.requireContext()).macroInfoDao().addMacroConfig(macroInfo)
                .compose(RxScheduler.main_completable())
                .subscribe(new CompletableObserver() {
                    @Override
                    public void onComplete() {
                        // Analytics is logged only for named configs. After that comes share
                        // result 1 and a recount with event 0, which updates the macro limit but
                        // not configCountLiveData.
                        LogUtils.getInstance().i(TAG, "onComplete");
                        if (!TextUtils.isEmpty(macroConfig.getName())) {
                            AnalyticsManager.getInstance().logMacroDown(0, 1, macroConfig.getName());
                        }
                        shareCodeLiveData.setValue(1);
                        macroConfigCount(0);
                    }

                    @Override
                    public void onError(Throwable e) {
                        LogUtils.getInstance().e(TAG, "insertMacroConfig Throwable = " + e.getMessage());
                        shareCodeLiveData.setValue(2);
                    }

                    @Override
                    public void onSubscribe(Disposable d) {
                        // The overlay closes when the insert subscribes, not when it finishes.
                        mView.closeLoading();
                    }
                });
    }

    /**
     * Counts stored configs for the current equipment project on the io scheduler, handles the
     * result on the main thread, and binds the subscription to the view lifecycle through
     * RxScheduler.bindLifecycleDestroy.
     */
    public void macroConfigCount(int event) {
        if (!isViewAttached()) return;
        EquipmentDetail equipmentDetail = GMacroApplication.getInstance().getCurrentEquipment();
        // Logging happens before the null check, so a missing equipment is logged as "null" and
        // then the method returns.
        LogUtils.getInstance().i(TAG, "macroConfigCount = " + new Gson().toJson(equipmentDetail));
        if (equipmentDetail == null) return;
        mView.showLoading();
        MacroDatabase.getInstance(mView.requireContext()).macroInfoDao()
                .getMacroCount(equipmentDetail.getProject())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .as(RxScheduler.bindLifecycleDestroy(mView.getLifecycle()))
                .subscribe(new SingleObserver<Integer>() {
                    @Override
                    public void onError(Throwable throwable) {
                        LogUtils.getInstance().e(TAG, "macroConfigCount Throwable= " + throwable.getMessage());
                    }

                    @Override
                    public void onSubscribe(Disposable disposable) {
                        // The overlay shown above closes as soon as the count query subscribes,
                        // not when the count arrives.
                        mView.closeLoading();
                    }

                    @Override
                    public void onSuccess(Integer integer) {
                        LogUtils.getInstance().i(TAG, "macroConfigCount count = " + integer);
                        // Only event 1 notifies observers. Every successful count still feeds
                        // AppUtil.setMacroMaxLength.
                        if (1 == event) {
                            configCountLiveData.setValue(integer);
                        }
                        AppUtil.setMacroMaxLength(integer);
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
     * Runs the same project count query as macroConfigCount, but always publishes the result to
     * shareCountLiveData.
     */
    public void shareConfigCount() {
        if (!isViewAttached()) return;
        EquipmentDetail equipmentDetail = GMacroApplication.getInstance().getCurrentEquipment();
        if (equipmentDetail == null) return;
        mView.showLoading();
        MacroDatabase.getInstance(mView.requireContext()).macroInfoDao()
                .getMacroCount(equipmentDetail.getProject())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .as(RxScheduler.bindLifecycleDestroy(mView.getLifecycle()))
                .subscribe(new SingleObserver<Integer>() {
                    @Override
                    public void onError(Throwable throwable) {
                        System.out.println();
                    }

                    @Override
                    public void onSubscribe(Disposable disposable) {
                        mView.closeLoading();
                    }

                    @Override
                    public void onSuccess(Integer integer) {
                        shareCountLiveData.setValue(integer);
                    }
                });
    }

    /**
     * Downloads a shared config by code for the current equipment project. Without a network it
     * shows a toast and stops. Results go to onShareConfigResult and errors to onShareConfigError.
     */
    public void shareConfiguration(String shareCode) {
        if (!isViewAttached()) return;
        if (!AppUtil.verifyNetwork()) {
            ToastUtil.showShort(mView.requireContext(), R.string.app_network);
            return;
        }
        EquipmentDetail equipmentDetail = GMacroApplication.instance.getCurrentEquipment();
        if (equipmentDetail == null) return;
        mView.openLoading(mView.getString(R.string.config_share_download));
        HashMap<String, Object> params = new HashMap<>();
        params.put("produceProject", equipmentDetail.getProject());
        params.put("shareCode", shareCode);

        // The params map is serialized with Gson and sent as a JSON body with a UTF-8 charset.
        RequestBody body = RequestBody.create(new Gson().toJson(params),
                MediaType.parse("application/json;charset=utf-8"));
        ApiManager.getApiService().downloadShareConfig(body)
                .compose(RxScheduler.main_flowable())
                .as(RxScheduler.bindLifecycleDestroy(mView.getLifecycle()))
                .subscribe(dataBean -> onShareConfigResult(dataBean),
                        throwable -> onShareConfigError(throwable));
    }

    /**
     * Stops polling. The disposed reference stays in the field, and disposeSingle skips it on the
     * next restart.
     */
    public void stopBatteryDispose() {
        disposeSingle(batteryDisposable);
    }

    // Polls the battery level every 180 seconds and restarts polling on error.
    public void syncBatteryDispose() {
        disposeSingle(batteryDisposable);
        // The first tick fires after 1 second and later ticks every 180 seconds after that, for
        // example at 1 s, 181 s and 361 s.
        batteryDisposable = Observable.interval(1L, 180L, TimeUnit.SECONDS)
                .compose(RxScheduler.main_observable())
                .as(RxScheduler.bindLifecycleDestroy(mView.getLifecycle()))
                .subscribe(aLong -> onBatteryTick(aLong),
                        throwable -> onBatteryTickError(throwable));
    }

    /**
     * Entry point of the sync chain: support, then macro keys, then mappings, then handle info,
     * then trigger type and lighting; macroConfigLiveData is only set at the very end. isLoading
     * stays true until the handle-info reply arrives or an earlier step fails, and holds off
     * battery queries meanwhile.
     */
    public void syncMacroConfig(MacroConfig macroConfig) {
        if (macroConfig == null) return;
        if (!isViewAttached()) return;
        mView.openLoading(mView.getString(R.string.config_sync));
        // Set before the first request so that battery ticks arriving during the sync skip their
        // device query.
        isLoading = true;
        initHandleButtons(macroConfig);
    }
}
