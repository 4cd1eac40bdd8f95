/*
 * Reads which macro, turbo, key-mapping, stick, trigger, vibration, motion and lighting features
 * the connected controller reports. Stores macro configurations in the local database and writes a
 * configuration to the controller as a queue of device commands. Button setup is one callback
 * chain: macro support, record support, burst support, mapper support, then mapper settings.
 * Handle time and light detail each run their own chain, ending in LiveData updates. Sending
 * clears and refills macroEventList from the config, gated by the feature codes computeFirmware
 * puts into firmwareSupList; macroPushMacro then issues one command at a time, and each result
 * handler continues from macroIndex.
 */
package com.quavetro.platform.ui.viewmodel.macro;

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
import com.quavetro.platform.landscape.viewmodel.MacroKeyCallback;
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
import com.quavetro.platform.ui.view.game.GameCallbackDispatcher;
import com.quavetro.platform.ui.view.macro.SeniorMacroActivity;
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

public class SeMacroViewModel extends BaseViewModel<SeniorMacroActivity> {

    private final String TAG = "SeMacroViewModel";

    // Event type codes; each index selects one device command in macroPushMacro
    private final int[] type = {0, 1, 2, 3, 4, 5, 6, 7, 8, 9, 10, 11, 12, 13, 14, 15, 16, 17, 18};

    /**
     * Command queue for one send. sendingFirmware clears and rebuilds it, macroPushMacro reads it
     * strictly in order, and macroIndex points at the next entry to send.
     */
    private final List<MacroEvent> macroEventList = new ArrayList<>();

    /**
     * Event type codes the current hardware accepts. computeFirmware rebuilds it before each send,
     * and every gated set* builder queues nothing for a feature whose code is absent.
     */
    private final List<Integer> firmwareSupList = new ArrayList<>();

    /**
     * Emits the MacroButton once handleHandleTimeResult has attached the handle time read from the
     * controller.
     */
    public LiveData initButtonLiveData() {
        return initButtonLiveData;
    }

    /**
     * Linear scan of firmwareSupList. An empty list, as when the application has no hardware info,
     * makes every gated feature count as unsupported.
     */
    private boolean isSupportSend(int type) {
        for (Integer i : firmwareSupList) {
            if (type == i) {
                return true;
            }
        }
        return false;
    }

    /**
     * Queries the stored configs for the current equipment's project on an IO thread and observes
     * on the main thread, then publishes the first free default name. On a database error it
     * publishes an empty string instead. The subscription is bound to the view's lifecycle, so it
     * ends when the view is destroyed.
     */
    public void getConfigName() {
        LogUtils.getInstance().i(TAG, "getConfigName");
        EquipmentDetail currentEquipment = GMacroApplication.getInstance().getCurrentEquipment();
        MacroDatabase.getInstance(mView).macroInfoDao().getAllConfig(currentEquipment.getProject())
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .as(RxScheduler.bindLifecycleDestroy(mView.getLifecycle()))
                .subscribe(new SingleObserver<List<MacroInfo>>() {
                    @Override
                    public void onSubscribe(@NonNull Disposable disposable) {
                        System.out.println();
                    }

                    @Override
                    public void onSuccess(@NonNull List<MacroInfo> macroInfos) {
                        String name = configName(macroInfos);
                        configNameLiveData.setValue(name);
                    }

                    @Override
                    public void onError(@NonNull Throwable throwable) {
                        LogUtils.getInstance().i(TAG, "getConfigName Throwable = " + throwable.getMessage());
                        configNameLiveData.setValue("");
                    }
                });
    }

    public LiveData<String> getConfigNameLiveData() {
        return configNameLiveData;
    }

    /**
     * Carries -2 when any step of the button setup chain or the handle time query fails.
     */
    public LiveData getInitResult() {
        return initResultData;
    }

    // First "<config_name>N" not yet used by a stored config
    private String configName(List<MacroInfo> infoList) {
        // Example: with stored names prefix1 and prefix3, size is 2; i=1 is taken and i=2 is free,
        // so prefix2 is returned, where prefix is the config_name string resource.
        String name = mView.getString(R.string.config_name);
        if (infoList == null || infoList.isEmpty()) {
            return name + 1;
        }
        int size = infoList.size();
        for (int i = 1; i <= size; i++) {
            String newName = name + i;
            if (!contact(infoList, newName)) {
                return newName;
            }
        }
        // Reached only when prefix1 to prefixN are all taken among N stored configs, so every
        // config holds one of those names and N+1 cannot clash.
        return name + (size + 1);
    }

    /**
     * True when any non-null config has exactly this name. Null entries are skipped and an empty
     * or null name never matches.
     */
    private boolean contact(List<MacroInfo> infoList, String name) {
        if (TextUtils.isEmpty(name)) {
            return false;
        }
        for (MacroInfo info : infoList) {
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
     * Fills the current equipment's project, specification and name into the config, sets
     * configMode 1, converts it to a database row stamped with the current time and inserts it. A
     * null config is ignored.
     */
    public void addMacroConfig(MacroConfig macroConfig, boolean sendConfig) {
        if (macroConfig == null) {
            return;
        }
        LogUtils.getInstance().i(TAG, "addMacroConfig");
        EquipmentDetail currentEquipment = GMacroApplication.getInstance().getCurrentEquipment();
        macroConfig.setProject(currentEquipment.getProject());
        macroConfig.setSpecification(currentEquipment.getSpecification());
        macroConfig.setProductName(currentEquipment.getName());
        macroConfig.setConfigMode(1);
        MacroInfo dbModel = DBConfigHelper.transformDB(macroConfig);
        dbModel.setCreateTime(System.currentTimeMillis());
        MacroDatabase.getInstance(mView).macroInfoDao().addMacroConfig(dbModel)
                .compose(RxScheduler.main_completable()).subscribe(new CompletableObserver() {
                    @Override
                    public void onSubscribe(@NonNull Disposable disposable) {

                    }

                    @Override
                    public void onComplete() {
                        // Marks the config as an update at once and copies the stored id back, so
                        // a later saveLocalConfig updates this row instead of inserting a second
                        // one.
                        setConfigIdByName(macroConfig);
                        // After a successful insert, either the config is pushed to the device or
                        // 3 is reported. A failed insert reports 4 instead.
                        if (sendConfig) {
                            sendingFirmware(macroConfig);
                        } else {
                            resultLiveData.setValue(3);
                        }
                    }

                    @Override
                    public void onError(@NonNull Throwable throwable) {
                        LogUtils.getInstance().i(TAG, "addMacroConfig Throwable = " + throwable.getMessage());
                        resultLiveData.setValue(4);
                    }
                });
    }

    /**
     * Sets method to update synchronously, then asynchronously copies into macroConfig the id of
     * the first stored config with the same name. Nothing is reported when no row matches or the
     * query fails.
     */
    public void setConfigIdByName(MacroConfig macroConfig) {
        LogUtils.getInstance().i(TAG, "setConfigIdByName");
        macroConfig.setMethod("update");
        EquipmentDetail currentEquipment = GMacroApplication.getInstance().getCurrentEquipment();
        MacroDatabase.getInstance(mView).macroInfoDao().getAllConfig(currentEquipment.getProject())
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .as(RxScheduler.bindLifecycleDestroy(mView.getLifecycle()))
                .subscribe(new SingleObserver<List<MacroInfo>>() {
                    @Override
                    public void onSubscribe(@NonNull Disposable disposable) {
                        System.out.println();
                    }

                    @Override
                    public void onSuccess(@NonNull List<MacroInfo> infoList) {
                        // Stops at the first name match; null rows are skipped.
                        for (MacroInfo info : infoList) {
                            if (info == null) {
                                continue;
                            }
                            if (info.getName().equals(macroConfig.getName())) {
                                macroConfig.setId(info.getId());
                                break;
                            }
                        }
                    }

                    @Override
                    public void onError(@NonNull Throwable throwable) {
                        LogUtils.getInstance().i(TAG, "setConfigIdByName Throwable = " + throwable.getMessage());
                    }
                });
    }

    /**
     * Chooses update or insert by the config's method. An update refreshes createTime, writes the
     * row, then sends to the device or reports 3, and reports 4 on failure. Any other method,
     * including null, goes through addMacroConfig. A null config is ignored.
     */
    public void saveLocalConfig(MacroConfig macroConfig, boolean sendConfig) {
        if (macroConfig == null) {
            return;
        }
        if ("update".equals(macroConfig.getMethod())) {
            LogUtils.getInstance().i(TAG, "update saveLocalConfig");
            MacroInfo dbModel = DBConfigHelper.transformDB(macroConfig);
            dbModel.setCreateTime(System.currentTimeMillis());
            MacroDatabase.getInstance(mView).macroInfoDao().updateMacro(dbModel)
                    .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                    .as(RxScheduler.bindLifecycleDestroy(mView.getLifecycle()))
                    .subscribe(new SingleObserver<Integer>() {
                        @Override
                        public void onSubscribe(@NonNull Disposable disposable) {

                        }

                        @Override
                        public void onSuccess(@NonNull Integer integer) {
                            if (sendConfig) {
                                sendingFirmware(macroConfig);
                            } else {
                                resultLiveData.postValue(3);
                            }
                        }

                        @Override
                        public void onError(@NonNull Throwable throwable) {
                            LogUtils.getInstance().i(TAG, "update saveLocalConfig Throwable = " + throwable.getMessage());
                            resultLiveData.postValue(4);
                        }
                    });
        } else {
            addMacroConfig(macroConfig, sendConfig);
        }
    }

    public MutableLiveData<List<MacroLightPositionAndData>> positionLightLiveData() {
        return listMutableLiveData;
    }

    /**
     * Set only when the position-group query reports support 0; the lighting chain stops there
     * with that value.
     */
    public MutableLiveData supportLightLiveData() {
        return supportLightLiveData;
    }

    public LiveData<MacroLightEvent2> getLightEventData() {
        return lightEvent2LiveData;
    }

    /**
     * Values reported: 2 after every queued command succeeds, 3 after a save without sending, 4
     * when the database write fails, otherwise the non-zero code returned by the device command
     * that failed.
     */
    public LiveData<Integer> getPushResult() {
        return resultLiveData;
    }

    /**
     * Starts the lighting chain by fetching the light detail for id from the server. It returns
     * quietly when no view is attached and shows a network toast when offline. The loading dialog
     * opened here stays up through the device queries that follow. The two SeMacroConsumer
     * objects, built with codes 0 and 1, receive the response and the error.
     */
    public void getLightDetail(String id) {
        if (!isViewAttached()) {
            return;
        }
        if (!AppUtil.verifyNetwork()) {
            ToastUtil.showShort(mView, R.string.app_network);
            return;
        }
        mView.openLoading();
        ApiManager.getApiService().getLightDetail(id, 1)
                .compose(RxScheduler.main_flowable())
                .as(RxScheduler.bindLifecycleDestroy(mView.getLifecycle()))
                .subscribe(new SeMacroConsumer(this, 0), new SeMacroConsumer(this, 1));
    }

    /**
     * Closes loading and stops on an unsuccessful response, missing data or an empty content list.
     * Otherwise loading stays open while the device queries continue, and the data is treated as
     * DevLightInfo.
     */
    private void handleLightDetailData(DataBean dataBean) throws Exception {
        if (!HttpExUtil.successful(mView, dataBean)) {
            mView.closeLoading();
            return;
        }
        if (dataBean.getData() == null) {
            mView.closeLoading();
            return;
        }
        if (((DevLightInfo) dataBean.getData()).getContent().isEmpty()) {
            mView.closeLoading();
            return;
        }
        queryLightingPositionGroup((DevLightInfo) dataBean.getData());
    }

    /**
     * Closes loading and hands the error to the view, tagged with the request name getLightDetail.
     */
    private void handleLightDetailError(Throwable throwable) throws Exception {
        mView.closeLoading();
        mView.onError(throwable, "getLightDetail");
    }

    /**
     * Asks the device for its light position groups. The dispatcher, created with code 7, carries
     * info through to the result so the later steps can match positions against its content.
     */
    public void queryLightingPositionGroup(DevLightInfo info) {
        CommonUtils.logInfoMessage(TAG, "queryLightingPositionGroup")
                .queryLightingPositionGroup(new GameCallbackDispatcher(7, this, info));
    }

    /**
     * Static entry that only forwards to the private handler, so callback objects can reach it by
     * passing the view model as an argument.
     */
    public static void onQueryLightingPositionGroupResult(SeMacroViewModel model, DevLightInfo deviceLightInfo, int code, QueryLightingPositionGroupRsp rsp) {
        model.handleQueryLightingPositionGroupResult(deviceLightInfo, code, rsp);
    }

    /**
     * Sums groupNum over all groups to get the total light count. For example, groups of 2 and 3
     * give 5, which is passed to queryCurrentLightingEffect. When the device reports support 0,
     * loading closes and 0 goes to supportLightLiveData instead.
     */
    private void handleQueryLightingPositionGroupResult(DevLightInfo info, int code, QueryLightingPositionGroupRsp rsp) {
        CommonUtils.logConcatenatedIntWithTag("queryLightingPositionGroup code = ", code, LogUtils.getInstance(), TAG);
        if (code != 0 || rsp == null) {
            mView.closeLoading();
            return;
        }
        int total = 0;
        List<PositionGroup> list = rsp.getPositionGroupNum().getGroupList();
        for (PositionGroup group : list) {
            int groupNum = group.getGroupNum();
            total = total + groupNum;
        }
        int supportLightingEffectSet = rsp.getPositionGroupNum().getSupport();
        if (supportLightingEffectSet == 0) {
            mView.closeLoading();
            supportLightLiveData.setValue(supportLightingEffectSet);
            return;
        }
        queryCurrentLightingEffect(total, rsp.getPositionGroupNum(), info);
    }

    /**
     * groupNum is the total light count over all position groups. The callback, created with code
     * 8, carries the group layout and light info to the result.
     */
    public void queryCurrentLightingEffect(int groupNum, LightPositionGroupNum positionGroupNum, DevLightInfo info) {
        CommonUtils.logInfoMessage(TAG, "queryCurrentLightingEffect")
                .queryCurrentLightingEffect(groupNum, new MacroKeyCallback(this, 8, positionGroupNum, info));
    }

    public static void onQueryCurrentLightingEffectResult(SeMacroViewModel model, LightPositionGroupNum positionGroupNum, DevLightInfo info, int code, QueryCurrentLightingEffectRsp rsp) {
        model.handleQueryCurrentLightingEffectResult(positionGroupNum, info, code, rsp);
    }

    /**
     * Spreads the returned lights over the position groups, then asks which effects each position
     * supports. A failure or null response closes loading and ends the chain.
     */
    private void handleQueryCurrentLightingEffectResult(LightPositionGroupNum positionGroupNum, DevLightInfo info, int code, QueryCurrentLightingEffectRsp rsp) {
        CommonUtils.logConcatenatedIntWithTag("queryCurrentLightingEffect code = ", code, LogUtils.getInstance(), TAG);
        if (code != 0 || rsp == null) {
            mView.closeLoading();
            return;
        }
        List<MacroLight> lightList = rsp.getLightList();
        List<MacroLightPositionAndData> positionAndData = initPositionGroupData(lightList, positionGroupNum, info);
        queryLightingPositionEffect(positionAndData);
    }

    /**
     * The dispatcher, created with code 6, carries the built list so the effect result can fill in
     * the same objects.
     */
    public void queryLightingPositionEffect(List<MacroLightPositionAndData> list) {
        CommonUtils.logInfoMessage(TAG, "queryLightingPositionEffect")
                .queryLightingPositionEffect(new GameCallbackDispatcher(6, this, list));
    }

    public static void onQueryLightingPositionEffectResult(SeMacroViewModel model, List list, int code, QueryLightingPositionEffectRsp rsp) {
        model.handleQueryLightingPositionEffectResult(list, code, rsp);
    }

    /**
     * Failure closes loading and ends the chain; success fills the big modes into the list and
     * publishes it.
     */
    private void handleQueryLightingPositionEffectResult(List list, int code, QueryLightingPositionEffectRsp rsp) {
        CommonUtils.logConcatenatedIntWithTag("queryLightingPositionEffect code = ", code, LogUtils.getInstance(), TAG);
        if (code != 0 || rsp == null) {
            mView.closeLoading();
            return;
        }
        setBigModeData(list, rsp.getSupportLightingEffects());
    }

    /**
     * For each position, keeps only the device big modes whose position list contains that
     * position's id, each with its small modes resolved through LightManager, then publishes the
     * whole list. Example: a mode listing positions 1 and 2 is added to both of them, while
     * position 3 never gets it. Small modes are built before the match is checked, so for a mode
     * that does not match they are discarded.
     */
    public void setBigModeData(List<MacroLightPositionAndData> list, SupportLightingEffects bigModeData) {
        mView.closeLoading();
        for (MacroLightPositionAndData model : list) {
            List<LightBigMode> modeList = new ArrayList<>();
            List<LightingEffectsBigMode> effectList = bigModeData.getModeList();
            for (LightingEffectsBigMode effectsBigMode : effectList) {
                LightBigMode bigMode = null;
                List<Integer> positionList = effectsBigMode.getPositionList();
                for (int position : positionList) {
                    if (model.getPositionId() != position) {
                        continue;
                    }
                    int bigModeId = effectsBigMode.getBigModeId();
                    // If the id appears more than once in the position list, the last match wins;
                    // every match resolves the same bigModeId.
                    bigMode = LightManager.getBigMode(mView, bigModeId);
                }
                List<LightSmallMode> smallModels = new ArrayList<>();
                List<Integer> smallModeList = effectsBigMode.getSmallModeList();
                for (int smallModeId : smallModeList) {
                    LightSmallMode smallMode = LightManager.getSmallMode(mView, effectsBigMode.getBigModeId(), smallModeId);
                    smallModels.add(smallMode);
                }
                if (bigMode == null) {
                    continue;
                }
                bigMode.setSmallMode(smallModels);
                modeList.add(bigMode);
            }
            model.setBigModeList(modeList);
        }
        listMutableLiveData.setValue(list);
    }

    // Distributes the device's light list over the position groups in order
    private List<MacroLightPositionAndData> initPositionGroupData(List<MacroLight> lightList, LightPositionGroupNum positionGroupNum,
                                                                  DevLightInfo info) {
        // index runs across all groups, not per group. Example: groups of 2 and 3 with 4 lights
        // take lights 0-1 and 2-3, and the fifth slot gets a new empty MacroLight. Lights beyond
        // the total group count are left out.
        int index = 0;
        // Replaces the public list field; the same object travels down the chain and is what
        // setBigModeData fills and publishes.
        this.list = new ArrayList<>();
        List<PositionGroup> list = positionGroupNum.getGroupList();
        for (PositionGroup groupNum : list) {
            MacroLightPositionAndData model = new MacroLightPositionAndData();
            model.setPositionId(groupNum.getPosition());
            model.setGroupNum(groupNum.getGroupNum());
            List<PositionInfo> typeParameterList = info.getContent();
            // If several content entries share this position value, the last one is kept; if none
            // match, positionInfo stays unset.
            for (PositionInfo parameter : typeParameterList) {
                if (parameter.getValue() != groupNum.getPosition()) {
                    continue;
                }
                model.setPositionInfo(parameter);
            }
            List<DevGroup> groupsData = new ArrayList<>();
            int nGroup = groupNum.getGroupNum();
            for (int n = 0; n < nGroup; n++) {
                DevGroup group = new DevGroup();
                group.setValue(n);
                if (index < lightList.size()) {
                    group.setMacroLight(lightList.get(index));
                } else {
                    group.setMacroLight(new MacroLight());
                }
                groupsData.add(group);
                index++;
            }
            model.setGroupList(groupsData);
            this.list.add(model);
        }

        return this.list;
    }

    /**
     * Publishes the device's current light event with postValue. Failures and null responses are
     * only logged and publish nothing.
     */
    private void handleLightingEffect2Result(int code, QueryLightingEffect2Rsp rsp) {
        LogUtils.getInstance().i(TAG, "initLightingEffect code = " + code + " rsp = " + new Gson().toJson(rsp));
        if (code != 0 || rsp == null) {
            return;
        }
        MacroLightEvent2 lightEvent = rsp.getMacroLightEvent();
        lightEvent2LiveData.postValue(lightEvent);
    }

    /**
     * Queries the controller's handle time. The callback, created with code 1, carries button
     * through to handleHandleTimeResult.
     */
    public void initMacroHandleTime(MacroButton button) {
        CommonUtils.logInfoMessage(TAG, "initMacroHandleTime")
                .queryHandleTimeReq(new SeMacroButtonCallback(this, button, 1));
    }

    /**
     * Closes loading first. On success it attaches the capped handle time and publishes the
     * button; on failure it sets -2. When AppUtil reports the latest version and show-light mode
     * 2, it also starts the lighting chain for the current project.
     */
    private void handleHandleTimeResult(MacroButton button, int code, QueryHandleTimeRsp rsp) {
        mView.closeLoading();
        LogUtils.getInstance().i(TAG, "initMacroHandleTime code = " + code + " rsp = " + new Gson().toJson(rsp));
        if (code == 0 && rsp != null) {
            HandleTime handleTime = rsp.getHandleTime();
            // Cycle time is capped at one day in milliseconds
            if (handleTime.getCycleTime() > 86400000L) {
                // Example: 90000000 becomes 86400000; values at or below the limit are kept as
                // read.
                handleTime.setCycleTime(86400000);
            }
            button.setHandleTime(handleTime);
            initButtonLiveData.setValue(button);
            if (AppUtil.latestVersion() && 2 == AppUtil.getShowLight()) {
                EquipmentDetail detail = GMacroApplication.getInstance().getCurrentEquipment();
                getLightDetail(detail.getProject());
            }
        } else {
            initResultData.setValue(-2);
        }
    }

    /**
     * Record-support step of the setup chain, reached only after macro support has succeeded.
     */
    private void initSettingButtons(MacroButton button) {
        CommonUtils.logInfoMessage(TAG, "initSettingButtons")
                .queryRecordSupportReq(1, new SeMacroButtonCallback(this, button, 0));
    }

    /**
     * Stores the supported record keys on the button, then moves on to burst support. Failure sets
     * -2 and ends the chain.
     */
    private void handleRecordSupportResult(MacroButton button, int code, RecordSupportRsp rsp) {
        LogUtils.getInstance().i(TAG, "initSettingButtons code = " + code + " rsp = " + new Gson().toJson(rsp));
        if (code == 0 && rsp != null) {
            button.setSupportMacroKeys(rsp.getSupportEvent().getValues());
            initBurstKeyEvent(button);
        } else {
            initResultData.setValue(-2);
        }
    }

    private void initBurstKeyEvent(MacroButton button) {
        CommonUtils.logInfoMessage(TAG, "initBurstKeyEvent")
                .queryBurstSupportReq(1, new SeMacroButtonCallback(this, button, 3));
    }

    /**
     * Loading closes here, before the two mapper steps, so those steps run without the dialog
     * whatever their outcome.
     */
    private void handleBurstSupportResult(MacroButton button, int code, BurstSupportRsp rsp) {
        mView.closeLoading();
        LogUtils.getInstance().i(TAG, "initBurstKeyEvent code = " + code + " rsp = " + new Gson().toJson(rsp));
        if (code == 0 && rsp != null) {
            button.setSupportBurstEvent(rsp.getSupportEvent());
            initMapperEvent(button);
        } else {
            initResultData.setValue(-2);
        }
    }

    private void initMapperEvent(MacroButton button) {
        CommonUtils.logInfoMessage(TAG, "initMapperEvent")
                .queryMapperSupportReq(1, new SeMacroButtonCallback(this, button, 4));
    }

    /**
     * Wraps the supported mapper events in a new MacroMapperEvent on the button, then queries the
     * current mapper settings. Failure sets -2.
     */
    private void handleInitMapperEventResult(MacroButton button, int code, MapperSupportRsp rsp) {
        LogUtils.getInstance().i(TAG, "initMapperEvent code = " + code + " rsp = " + new Gson().toJson(rsp));
        if (code == 0 && rsp != null) {
            MapperSupportEvent supportList = rsp.getSupportEvent();
            MacroMapperEvent mapperEvent = new MacroMapperEvent();
            mapperEvent.setSupportEvent(supportList);
            button.setMacroMapperEvent(mapperEvent);
            initSetMapperEvent(button);
        } else {
            initResultData.setValue(-2);
        }
    }

    public void initSetMapperEvent(MacroButton button) {
        CommonUtils.logInfoMessage(TAG, "initSetMapperEvent")
                .queryMapperSettingReq(1, new SeMacroButtonCallback(this, button, 5));
    }

    /**
     * Last step of the setup chain: adds the current setting values to the button's mapper event,
     * creating one if it is missing. Nothing is published on success; the same button object is
     * shared by reference with every earlier step.
     */
    private void handleInitSetMapperEventResult(MacroButton button, int code, MapperSettingRsp rsp) {
        LogUtils.getInstance().i(TAG, "initSetMapperEvent code = " + code + " rsp = " + new Gson().toJson(rsp));
        if (code == 0 && rsp != null) {
            MacroMapperEvent mapperEvent = button.getMacroMapperEvent();
            if (mapperEvent == null) {
                mapperEvent = new MacroMapperEvent();
            }
            mapperEvent.setSettingValues(rsp.getValues());
            button.setMacroMapperEvent(mapperEvent);
        } else {
            initResultData.setValue(-2);
        }
    }

    /**
     * First query of the setup chain.
     */
    private void initHandleButtons(MacroButton button) {
        CommonUtils.logInfoMessage(TAG, "initHandleButtons")
                .queryMacroSupportReq(1, new SeMacroButtonCallback(this, button, 2));
    }

    /**
     * Converts the supported event values through LatestManager before storing them, then
     * continues with record support. Failure sets -2.
     */
    private void handleMacroSupportResult(MacroButton button, int code, MacroSupportRsp rsp) {
        LogUtils.getInstance().i(TAG, "initHandleButtons code = " + code + " rsp = " + new Gson().toJson(rsp));
        if (code == 0 && rsp != null) {
            button.setSupportMacroList(LatestManager.getMacroSupport(rsp.getSupportEvent().getValues()));
            initSettingButtons(button);
        } else {
            initResultData.setValue(-2);
        }
    }

    /**
     * Opens loading and starts the setup chain with a fresh button: macro support, record support,
     * burst support, mapper support, mapper settings. Each step starts the next only on code 0
     * with a non-null response.
     */
    public void initSeniorButton() {
        mView.openLoading();
        initHandleButtons(new MacroButton());
    }

    /**
     * Queries the current light event; the callback is created with code 0, and the result is
     * published by handleLightingEffect2Result.
     */
    public void initLightingEffect() {
        CommonUtils.logInfoMessage(TAG, "initLightingEffect")
                .queryLightingEffect2(2, new SeMacroEventCallback(this, 0));
    }

    /**
     * The static on* methods below only forward to the matching private handler, passing the
     * carried button or list unchanged.
     */
    public static void onLightingEffect2Result(SeMacroViewModel model, int code, QueryLightingEffect2Rsp rsp) {
        model.handleLightingEffect2Result(code, rsp);
    }

    public static void onInitMapperEventResult(SeMacroViewModel model, MacroButton button, int code, MapperSupportRsp rsp) {
        model.handleInitMapperEventResult(button, code, rsp);
    }

    public static void onBurstSupportResult(SeMacroViewModel model, MacroButton button, int code, BurstSupportRsp rsp) {
        model.handleBurstSupportResult(button, code, rsp);
    }

    public static void onInitSetMapperEventResult(SeMacroViewModel model, MacroButton button, int code, MapperSettingRsp rsp) {
        model.handleInitSetMapperEventResult(button, code, rsp);
    }

    public static void onRecordSupportResult(SeMacroViewModel model, MacroButton button, int code, RecordSupportRsp rsp) {
        model.handleRecordSupportResult(button, code, rsp);
    }

    public static void onMacroSupportResult(SeMacroViewModel model, MacroButton button, int code, MacroSupportRsp rsp) {
        model.handleMacroSupportResult(button, code, rsp);
    }

    public static void onHandleTimeResult(SeMacroViewModel model, MacroButton macroButton, int code, QueryHandleTimeRsp rsp) {
        model.handleHandleTimeResult(macroButton, code, rsp);
    }

    // Builds the event queue from the config and starts sending it to the device
    private void sendingFirmware(MacroConfig config) {
        // Order matters. computeFirmware must fill firmwareSupList before the builders check it,
        // the begin event goes first and the end event last, and macroIndex is reset before the
        // first push. A null config sends nothing.
        if (config == null) {
            return;
        }
        // Clearing drops events left over from a previous send.
        macroEventList.clear();
        computeFirmware();
        setBeginMacroConfig();
        setMacroKey(config.getMacros());
        setMacroBurst(config.getTurbos());
        setMacroMapping(config.getMappings());
        setRockerExchange(config.getRocker());
        setRockerListener(config.getRocker());
        setTriggerListener(config.getTrigger());
        setMacroVibrate(config.getVibration());
        setMacroLight(config.getLightEvent());
        setMacroPositionLight(config.getPositionInfoList());
        setMacroKinect(config.getMacroKinect());
        setEndPushConfig();
        // Loading stays open until the end of the queue is reached or the handler of a failed
        // command closes it.
        mView.openLoading(mView.getString(R.string.device_send_handle));
        macroIndex = 0;
        macroPushMacro(0);
    }

    /**
     * Begin event, type 0, queued regardless of firmware support, so the queue is never empty
     * after sendingFirmware.
     */
    private void setBeginMacroConfig() {
        MacroEvent eventModel = new MacroEvent();
        eventModel.setType(type[0]);
        macroEventList.add(eventModel);
    }

    /**
     * End event, type 13, queued regardless of firmware support; its success pushes past the end
     * of the queue and reports 2.
     */
    private void setEndPushConfig() {
        MacroEvent eventModel = new MacroEvent();
        eventModel.setType(type[13]);
        macroEventList.add(eventModel);
    }

    /**
     * Per key, one type 1 event for each non-null child, followed by one type 2 event carrying the
     * key's cycle time. index counts only non-null children, so children a, null, b get indices 0
     * and 1. Without code 1 no key events are queued.
     */
    private void setMacroKey(List<MacroKey> macroKeys) {
        if (macroKeys == null || macroKeys.isEmpty()) {
            return;
        }
        if (!isSupportSend(type[1])) {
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
            int index = 0;
            for (int j = 0; j < childKeys.size(); j++) {
                MacroChild child = childKeys.get(j);
                if (child == null) {
                    continue;
                }
                MacroEvent eventModel = new MacroEvent();
                eventModel.setType(type[1]);
                eventModel.setValue(macroKey.getValue());
                eventModel.setMethod(macroKey.getCycle());
                eventModel.setIndex(index);
                eventModel.setKeepTime(child.getKeepTime());
                eventModel.setIntervalTime(child.getIntervalTime());
                eventModel.setChild(child.getValue());
                macroEventList.add(eventModel);
                index++;
            }
            if (!isSupportSend(type[2])) {
                break;
            }
            MacroEvent eventModel = new MacroEvent();
            eventModel.setType(type[2]);
            eventModel.setValue(macroKey.getValue());
            eventModel.setCycleTime(macroKey.getCycleTime());
            macroEventList.add(eventModel);
        }
    }

    /**
     * One type 3 event per non-null burst entry carrying value, auto mode and speed; entries whose
     * auto value is 2 produce none.
     */
    private void setMacroBurst(List<MacroBurst> macroBursts) {
        if (macroBursts == null || macroBursts.isEmpty()) {
            return;
        }
        if (!isSupportSend(type[3])) {
            return;
        }
        for (MacroBurst macroBurst : macroBursts) {
            if (macroBurst == null) {
                continue;
            }
            if (2 == macroBurst.getAuto()) {
                continue;
            }
            MacroEvent eventModel = new MacroEvent();
            eventModel.setType(type[3]);
            eventModel.setValue(macroBurst.getValue());
            eventModel.setMethod(macroBurst.getAuto());
            eventModel.setSpeed(macroBurst.getSpeed());
            macroEventList.add(eventModel);
        }
    }

    /**
     * Gated by code 18, but each event carries type 4, 14 or 15 for a mapping type of 0, 1 or 2.
     * The original key goes into value and the target into mapping.
     */
    private void setMacroMapping(List<MacroMapping> macroMappings) {
        if (macroMappings == null || macroMappings.isEmpty()) {
            return;
        }
        if (!isSupportSend(type[18])) {
            return;
        }
        for (MacroMapping macroMapping : macroMappings) {
            if (macroMapping == null) {
                continue;
            }
            MacroEvent eventModel = new MacroEvent();
            if (macroMapping.getType() == 0) {
                eventModel.setType(type[4]);
            } else if (1 == macroMapping.getType()) {
                eventModel.setType(type[14]);
            } else if (2 == macroMapping.getType()) {
                eventModel.setType(type[15]);
            }
            eventModel.setValue(macroMapping.getOriginal());
            eventModel.setMapping(macroMapping.getMapping());
            macroEventList.add(eventModel);
        }
    }

    // Each exchange is sent as two key mappings, one in each direction
    private void setRockerExchange(MacroRocker2 macroRocker2) {
        // Not checked against firmwareSupList. Example: a pair with original 224 and mapping 240
        // queues 224 to 240 and 240 to 224, both as type 4 key mappings.
        if (macroRocker2 == null) {
            return;
        }
        MacroExchangeRocker exchangeRocker = macroRocker2.getExchangeRocker();
        if (exchangeRocker == null) {
            return;
        }
        List<MacroMapping> macroMappings = getMacroMappings(exchangeRocker);
        for (MacroMapping macroMapping : macroMappings) {
            if (macroMapping == null) {
                continue;
            }
            MacroEvent eventModel = new MacroEvent();
            eventModel.setType(type[4]);
            eventModel.setValue(macroMapping.getOriginal());
            eventModel.setMapping(macroMapping.getMapping());
            macroEventList.add(eventModel);

            MacroEvent macroEvent = new MacroEvent();
            macroEvent.setType(type[4]);
            macroEvent.setValue(macroMapping.getMapping());
            macroEvent.setMapping(macroMapping.getOriginal());
            macroEventList.add(macroEvent);
        }
    }

    /**
     * Builds fixed original/mapping pairs, one per enabled flag, in the order rocker, cross left,
     * cross right. With no flag set the list is empty and nothing is queued.
     */
    @NonNull
    private static List<MacroMapping> getMacroMappings(MacroExchangeRocker exchangeRocker) {
        List<MacroMapping> mappings = new ArrayList<>();
        if (exchangeRocker.isRocker()) {
            MacroMapping macroMapping = new MacroMapping();
            macroMapping.setOriginal(224);
            macroMapping.setMapping(240);
            mappings.add(macroMapping);
        }
        if (exchangeRocker.isCrossLeft()) {
            MacroMapping macroMapping = new MacroMapping();
            macroMapping.setOriginal(208);
            macroMapping.setMapping(224);
            mappings.add(macroMapping);
        }
        if (exchangeRocker.isCrossRight()) {
            MacroMapping macroMapping = new MacroMapping();
            macroMapping.setOriginal(208);
            macroMapping.setMapping(240);
            mappings.add(macroMapping);
        }
        return mappings;
    }

    /**
     * Queues the linear settings as type 5. If code 6 is also supported, it adds a point-list
     * event for each side whose list is non-null, with method 13 for left and 14 for right and the
     * stored point count as length.
     */
    private void setRockerListener(MacroRocker2 macroRocker2) {
        if (macroRocker2 == null) {
            return;
        }
        if (!isSupportSend(type[5])) {
            return;
        }
        MacroEvent eventModel = getMacroEvent(macroRocker2);
        macroEventList.add(eventModel);
        if (!isSupportSend(type[6])) {
            return;
        }
        List<MacroPoint> leftPoint = macroRocker2.getLeftPointList();
        if (leftPoint != null) {
            MacroEvent eventMacroLeft = new MacroEvent();
            eventMacroLeft.setType(type[6]);
            eventMacroLeft.setMethod(13);
            int size = macroRocker2.getPointCountLeft();
            eventMacroLeft.setLength(size);
            eventMacroLeft.setMacroPointList(leftPoint);
            macroEventList.add(eventMacroLeft);
        }
        List<MacroPoint> rightPoint = macroRocker2.getRightPointList();
        if (rightPoint != null) {
            MacroEvent eventMacroRight = new MacroEvent();
            eventMacroRight.setType(type[6]);
            eventMacroRight.setMethod(14);
            int size = macroRocker2.getPointCountRight();
            eventMacroRight.setLength(size);
            eventMacroRight.setMacroPointList(rightPoint);
            macroEventList.add(eventMacroRight);
        }
    }

    /**
     * Copies the left and right start and end values and the four axis swap flags into a new
     * MacroRockerLinear, then wraps it in a type 5 event.
     */
    @NonNull
    private MacroEvent getMacroEvent(MacroRocker2 macroRocker2) {
        MacroRockerLinear linear = new MacroRockerLinear();
        linear.setLeftMin(macroRocker2.getX_startLeft());
        linear.setLeftMax(macroRocker2.getX_terminationLeft());
        linear.setRightMin(macroRocker2.getX_startRight());
        linear.setRightMax(macroRocker2.getX_terminationRight());
        linear.setExchangeLx(macroRocker2.isX_isExchangeLeft());
        linear.setExchangeLy(macroRocker2.isY_isExchangeLeft());
        linear.setExchangeRx(macroRocker2.isX_isExchangeRight());
        linear.setExchangeRy(macroRocker2.isY_isExchangeRight());
        MacroEvent eventModel = new MacroEvent();
        eventModel.setType(type[5]);
        eventModel.setRockerLinear(linear);
        return eventModel;
    }

    /**
     * Queues the four trigger marks as one type 7 event. If code 8 is also supported, it adds a
     * point-list event for each side whose list is non-null, with method 3 for left and 4 for
     * right.
     */
    private void setTriggerListener(MacroTrigger2 macroTrigger2) {
        if (macroTrigger2 == null) {
            return;
        }
        if (!isSupportSend(type[7])) {
            return;
        }
        MacroEvent eventModel = new MacroEvent();
        eventModel.setType(type[7]);
        eventModel.setMark1(macroTrigger2.getStartLeft());
        eventModel.setMark2(macroTrigger2.getTerminationLeft());
        eventModel.setMark3(macroTrigger2.getStartRight());
        eventModel.setMark4(macroTrigger2.getTerminationRight());
        macroEventList.add(eventModel);

        if (!isSupportSend(type[8])) {
            return;
        }
        List<MacroPoint> leftPoint = macroTrigger2.getLeftPointList();
        if (leftPoint != null) {
            MacroEvent eventMacroLeft = new MacroEvent();
            eventMacroLeft.setType(type[8]);
            eventMacroLeft.setMethod(3);
            int size = macroTrigger2.getPointCountLeft();
            eventMacroLeft.setLength(size);
            eventMacroLeft.setMacroPointList(leftPoint);
            macroEventList.add(eventMacroLeft);
        }
        List<MacroPoint> rightPoint = macroTrigger2.getRightPointList();
        if (rightPoint != null) {
            MacroEvent eventMacroRight = new MacroEvent();
            eventMacroRight.setType(type[8]);
            eventMacroRight.setMethod(4);
            int size = macroTrigger2.getPointCountRight();
            eventMacroRight.setLength(size);
            eventMacroRight.setMacroPointList(rightPoint);
            macroEventList.add(eventMacroRight);
        }
    }

    /**
     * Left and right vibration levels go into mark1 and mark2 of a single type 9 event.
     */
    private void setMacroVibrate(MacroVibrate macroVibrate) {
        if (macroVibrate == null) {
            return;
        }
        if (!isSupportSend(type[9])) {
            return;
        }
        MacroEvent eventModel = new MacroEvent();
        eventModel.setType(type[9]);
        eventModel.setMark1(macroVibrate.getVibrationLeft());
        eventModel.setMark2(macroVibrate.getVibrationRight());
        macroEventList.add(eventModel);
    }

    /**
     * Uses only the first light and its first color. The type 10 event puts fixed 1 in mark1 and 0
     * in mark6 around gate, brightness, speed and big mode. The type 11 color event follows only
     * when code 11 is supported and a non-null first color exists.
     */
    private void setMacroLight(MacroLightEvent2 lightEvent) {
        if (lightEvent == null) {
            return;
        }
        List<MacroLight> macroLights = lightEvent.getLightList();
        if (macroLights == null || macroLights.isEmpty()) {
            return;
        }
        MacroLight macroLight = macroLights.get(0);
        if (macroLight == null) {
            return;
        }
        if (!isSupportSend(type[10])) {
            return;
        }
        MacroEvent lightLamp = new MacroEvent();
        lightLamp.setType(type[10]);
        lightLamp.setMark1(1);
        lightLamp.setMark2(macroLight.getOpenGate());
        lightLamp.setMark3(macroLight.getBrightness());
        lightLamp.setMark4(macroLight.getSpeed());
        lightLamp.setMark5(macroLight.getBigMode());
        lightLamp.setMark6(0);
        macroEventList.add(lightLamp);

        if (!isSupportSend(type[11])) {
            return;
        }
        List<MacroColor> colors = macroLight.getColorList();
        if (colors == null || colors.isEmpty()) {
            return;
        }
        MacroColor color = colors.get(0);
        if (color == null) {
            return;
        }
        MacroEvent lightColor = new MacroEvent();
        lightColor.setType(type[11]);
        lightColor.setMark1(1);
        lightColor.setMark2(1);
        lightColor.setMark3(color.getColorR());
        lightColor.setMark4(color.getColorG());
        lightColor.setMark5(color.getColorB());
        macroEventList.add(lightColor);
    }

    /**
     * For each group with a light, queues a type 16 effect event. When that light has a first
     * color, it also queues a type 17 color event for the same position and group, with mark3
     * fixed at 0. Groups given an empty MacroLight in initPositionGroupData still produce an
     * effect event.
     */
    private void setMacroPositionLight(List<MacroLightPositionAndData> list) {
        if (list == null || list.isEmpty()) {
            return;
        }
        if (!isSupportSend(type[16])) {
            return;
        }
        for (MacroLightPositionAndData data : list) {
            List<DevGroup> groups = data.getGroupList();
            for (DevGroup group : groups) {
                MacroLight light = group.getMacroLight();
                if (light == null) {
                    continue;
                }
                MacroEvent eventEffect = getMacroEvent(data, group, light);
                macroEventList.add(eventEffect);
                List<MacroColor> colors = light.getColorList();
                if (colors == null || colors.isEmpty()) {
                    continue;
                }
                MacroColor color = colors.get(0);
                if (color == null) {
                    continue;
                }
                MacroEvent eventColor = new MacroEvent();
                eventColor.setType(type[17]);
                eventColor.setMark1(data.getPositionId());
                eventColor.setMark2(group.getValue());
                eventColor.setMark3(0);
                eventColor.setMark4(color.getColorR());
                eventColor.setMark5(color.getColorG());
                eventColor.setMark6(color.getColorB());
                macroEventList.add(eventColor);
            }
        }
    }

    /**
     * Packs position id, group value and the light's gate, brightness, speed, big mode and small
     * mode into mark1 to mark7.
     */
    @NonNull
    private MacroEvent getMacroEvent(MacroLightPositionAndData data, DevGroup group, MacroLight light) {
        MacroEvent eventEffect = new MacroEvent();
        eventEffect.setType(type[16]);
        eventEffect.setMark1(data.getPositionId());
        eventEffect.setMark2(group.getValue());
        eventEffect.setMark3(light.getOpenGate());
        eventEffect.setMark4(light.getBrightness());
        eventEffect.setMark5(light.getSpeed());
        eventEffect.setMark6(light.getBigMode());
        eventEffect.setMark7(light.getSmallMode());
        return eventEffect;
    }

    /**
     * The whole MacroKinect object is carried unchanged in one type 12 event.
     */
    private void setMacroKinect(MacroKinect macroKinect) {
        if (macroKinect == null) {
            return;
        }
        if (!isSupportSend(type[12])) {
            return;
        }
        MacroEvent kinect = new MacroEvent();
        kinect.setType(type[12]);
        kinect.setMacroKinect(macroKinect);
        macroEventList.add(kinect);
    }

    /**
     * Index of the next event to push. It is set before each command is sent, so the result
     * handler knows where to continue.
     */
    int macroIndex = 0;

    // Sends the event at index; each result callback continues with macroIndex
    private void macroPushMacro(int index) {
        // Empty only if sendingFirmware never built a queue, since it adds the begin and end
        // events.
        if (macroEventList.isEmpty()) {
            return;
        }
        int size = macroEventList.size();
        // Example: with begin, one key child and end queued, pushes 0, 1 and 2 each set macroIndex
        // one higher. The success for index 2 calls push(3), which is past the end, so loading
        // closes and 2 is reported.
        if (index >= size) {
            mView.closeLoading();
            resultLiveData.setValue(2);
            return;
        }
        MacroEvent eventModel = macroEventList.get(index);
        // Advanced before sending because the result arrives later through a callback that reads
        // macroIndex.
        macroIndex = index + 1;
        // Each branch maps one type code to one device request and a callback created with its own
        // code. A type matching no branch sends nothing and gets no callback, so the push stops
        // there.
        if (type[0] == eventModel.getType()) {
            CommonUtils.logInfoMessage(TAG, "setMacroPlatform").setMacroPlatform(1, 0, new SeMacroEventCallback(this, 1));
        } else if (type[1] == eventModel.getType()) {
            CommonUtils.logInfoMessage(TAG, "setMacroSubKeys").setMacroSubKeys(eventModel.getValue(), eventModel.getIndex(), eventModel.getMethod(),
                    eventModel.getKeepTime(), eventModel.getIntervalTime(), eventModel.getChild(), new SeMacroEventCallback(this, 10));
        } else if (type[2] == eventModel.getType()) {
            CommonUtils.logInfoMessage(TAG, "setMacroCycleTimeReq").setMacroCycleTimeReq(1, eventModel.getValue(), eventModel.getCycleTime(), new SeMacroEventCallback(this, 11));
        } else if (type[3] == eventModel.getType()) {
            CommonUtils.logInfoMessage(TAG, "setMacroBurstRate").setMacroBurstRate(eventModel.getValue(), eventModel.getMethod(), eventModel.getSpeed(), new SeMacroEventCallback(this, 12));
        } else if (type[4] == eventModel.getType()) {
            CommonUtils.logInfoMessage(TAG, "setMacroKeyMapping").setMacroKeyMapping(eventModel.getValue(), eventModel.getMapping(), new SeMacroEventCallback(this, 13));
        } else if (type[14] == eventModel.getType()) {
            CommonUtils.logInfoMessage(TAG, "setMacroKeyMouse").setMacroKeyMouse(eventModel.getValue(), eventModel.getMapping(), new SeMacroEventCallback(this, 14));
        } else if (type[15] == eventModel.getType()) {
            CommonUtils.logInfoMessage(TAG, "setMacroKeyKeyboard").setMacroKeyKeyboard(eventModel.getValue(), eventModel.getMapping(), new SeMacroEventCallback(this, 15));
        } else if (type[5] == eventModel.getType()) {
            CommonUtils.logInfoMessage(TAG, "setMacroRockerLinear").setMacroRockerLinear(eventModel.getRockerLinear(), new SeMacroEventCallback(this, 16));
        } else if (type[6] == eventModel.getType()) {
            CommonUtils.logInfoMessage(TAG, "setMacroRockerPointReq").setMacroRockerPointReq(eventModel.getMethod(), eventModel.getLength(), eventModel.getMacroPointList(), new SeMacroEventCallback(this, 17));
        } else if (type[7] == eventModel.getType()) {
            CommonUtils.logInfoMessage(TAG, "setMacroTrigger").setMacroTrigger(eventModel.getMark1(), eventModel.getMark2(), eventModel.getMark3(), eventModel.getMark4(), new SeMacroEventCallback(this, 18));
        } else if (type[8] == eventModel.getType()) {
            CommonUtils.logInfoMessage(TAG, "setMacroTriggerPointReq").setMacroTriggerPointReq(eventModel.getMethod(), eventModel.getLength(), eventModel.getMacroPointList(), new SeMacroEventCallback(this, 2));
        } else if (type[9] == eventModel.getType()) {
            CommonUtils.logInfoMessage(TAG, "setVibrationLevel").setVibrationLevel(eventModel.getMark1(), eventModel.getMark2(), new SeMacroEventCallback(this, 3));
        } else if (type[10] == eventModel.getType()) {
            CommonUtils.logInfoMessage(TAG, "setLightModeEffect").setLightModeEffect(eventModel.getMark1(), eventModel.getMark2(), eventModel.getMark3(), eventModel.getMark4(),
                    eventModel.getMark5(), eventModel.getMark6(), new SeMacroEventCallback(this, 4));
        } else if (type[11] == eventModel.getType()) {
            CommonUtils.logInfoMessage(TAG, "setLightingEffect").setLightingEffect(eventModel.getMark1(), eventModel.getMark2(), eventModel.getMark3(), eventModel.getMark4(),
                    eventModel.getMark5(), new SeMacroEventCallback(this, 5));
        } else if (type[16] == eventModel.getType()) {
            // This request goes through KrCmdController directly instead of the logging helper, so
            // it is not logged before sending.
            KrCmdController.getInstance().setLightGroupEffect(eventModel.getMark1(), eventModel.getMark2(), eventModel.getMark3(), eventModel.getMark4(),
                    eventModel.getMark5(), eventModel.getMark6(), eventModel.getMark7(), new SeMacroEventCallback(this, 6));
        } else if (type[17] == eventModel.getType()) {
            CommonUtils.logInfoMessage(TAG, "setLightGroupColor").setLightGroupColor(eventModel.getMark1(), eventModel.getMark2(), eventModel.getMark3(), eventModel.getMark4(),
                    eventModel.getMark5(), eventModel.getMark6(), new SeMacroEventCallback(this, 7));
        } else if (type[12] == eventModel.getType()) {
            CommonUtils.logInfoMessage(TAG, "setKinectConfigReq").setKinectConfigReq(eventModel.getMacroKinect(), new SeMacroEventCallback(this, 8));
        } else if (type[13] == eventModel.getType()) {
            CommonUtils.logInfoMessage(TAG, "setMacroProfileEnd").setMacroProfileEnd(new SeMacroEventCallback(this, 9));
        }
    }

    private void setLightColor(MacroEvent eventModel) {
        if (2 == AppUtil.getShowLight()) {
            CommonUtils.logInfoMessage(TAG, "setLightGroupColor").setLightGroupColor(eventModel.getMark1(), eventModel.getMark2(), eventModel.getMark3(), eventModel.getMark4(),
                    eventModel.getMark5(), eventModel.getMark6(), new SeMacroEventCallback(this, 19));
        } else {
            CommonUtils.logInfoMessage(TAG, "setLightingEffect").setLightingEffect(eventModel.getMark1(), eventModel.getMark2(), eventModel.getMark3(), eventModel.getMark4(),
                    eventModel.getMark5(), new SeMacroEventCallback(this, 20));
        }
    }

    private void setLightEffect(MacroEvent eventModel) {
        if (2 == AppUtil.getShowLight()) {
            CommonUtils.logInfoMessage(TAG, "setLightGroupEffect").setLightGroupEffect(eventModel.getMark1(), eventModel.getMark2(), eventModel.getMark3(), eventModel.getMark4(),
                    eventModel.getMark5(), eventModel.getMark6(), eventModel.getMark7(), new SeMacroEventCallback(this, 21));
        } else {
            CommonUtils.logInfoMessage(TAG, "setLightModeEffect").setLightModeEffect(eventModel.getMark1(), eventModel.getMark2(), eventModel.getMark3(), eventModel.getMark4(),
                    eventModel.getMark5(), eventModel.getMark6(), new SeMacroEventCallback(this, 22));
        }
    }

    public static void onMacroPlatformResult(SeMacroViewModel model, int code, BaseRsp rsp) {
        model.handleMacroPlatformResult(code, rsp);
    }

    /**
     * On failure it closes loading and reports the code; on success it pushes the next queued
     * event.
     */
    private void handleMacroPlatformResult(int code, BaseRsp rsp) {
        CommonUtils.logConcatenatedIntWithTag("setMacroPlatform code = ", code, LogUtils.getInstance(), TAG);
        if (code != 0) {
            mView.closeLoading();
            resultLiveData.setValue(code);
        } else {
            macroPushMacro(macroIndex);
        }
    }

    public static void onMacroSubKeysResult(SeMacroViewModel model, int code, BaseRsp rsp) {
        model.handleMacroSubKeysResult(code, rsp);
    }

    /**
     * On a non-zero code, only that code is reported with postValue and the queue stops; on
     * success the next event is pushed.
     */
    private void handleMacroSubKeysResult(int code, BaseRsp rsp) {
        CommonUtils.logConcatenatedIntWithTag("setMacroSubKeys code = ", code, LogUtils.getInstance(), TAG);
        if (code != 0) {
            resultLiveData.postValue(code);
        } else {
            macroPushMacro(macroIndex);
        }
    }

    public static void onMacroCycleTimeResult(SeMacroViewModel model, int code, BaseRsp rsp) {
        model.handleMacroCycleTimeResult(code, rsp);
    }

    private void handleMacroCycleTimeResult(int code, BaseRsp rsp) {
        CommonUtils.logConcatenatedIntWithTag("setMacroCycleTimeReq code = ", code, LogUtils.getInstance(), TAG);
        if (code != 0) {
            resultLiveData.postValue(code);
        } else {
            macroPushMacro(macroIndex);
        }
    }

    public static void onMacroBurstRateResult(SeMacroViewModel model, int code, BaseRsp rsp) {
        model.handleMacroBurstRateResult(code, rsp);
    }

    private void handleMacroBurstRateResult(int code, BaseRsp rsp) {
        CommonUtils.logConcatenatedIntWithTag("setMacroBurstRate code = ", code, LogUtils.getInstance(), TAG);
        if (code != 0) {
            resultLiveData.postValue(code);
        } else {
            macroPushMacro(macroIndex);
        }
    }

    public static void onMacroKeyMappingResult(SeMacroViewModel model, int code, BaseRsp rsp) {
        model.handleMacroKeyMappingResult(code, rsp);
    }

    private void handleMacroKeyMappingResult(int code, BaseRsp rsp) {
        CommonUtils.logConcatenatedIntWithTag("setMacroKeyMapping code = ", code, LogUtils.getInstance(), TAG);
        if (code != 0) {
            resultLiveData.postValue(code);
        } else {
            macroPushMacro(macroIndex);
        }
    }

    public static void onMacroKeyMouseResult(SeMacroViewModel model, int code, BaseRsp rsp) {
        model.handleMacroKeyMouseResult(code, rsp);
    }

    private void handleMacroKeyMouseResult(int code, BaseRsp rsp) {
        CommonUtils.logConcatenatedIntWithTag("setMacroKeyMouse code = ", code, LogUtils.getInstance(), TAG);
        if (code != 0) {
            resultLiveData.postValue(code);
        } else {
            macroPushMacro(macroIndex);
        }
    }

    public static void onMacroKeyKeyboardResult(SeMacroViewModel model, int code, BaseRsp rsp) {
        model.handleMacroKeyKeyboardResult(code, rsp);
    }

    private void handleMacroKeyKeyboardResult(int code, BaseRsp rsp) {
        CommonUtils.logConcatenatedIntWithTag("setMacroKeyKeyboard code = ", code, LogUtils.getInstance(), TAG);
        if (code != 0) {
            resultLiveData.postValue(code);
        } else {
            macroPushMacro(macroIndex);
        }
    }

    public static void onMacroRockerPointResult(SeMacroViewModel model, int code, BaseRsp rsp) {
        model.handleMacroRockerPointResult(code, rsp);
    }

    private void handleMacroRockerPointResult(int code, BaseRsp rsp) {
        CommonUtils.logConcatenatedIntWithTag("setMacroRockerPointReq code = ", code, LogUtils.getInstance(), TAG);
        if (code != 0) {
            resultLiveData.postValue(code);
        } else {
            macroPushMacro(macroIndex);
        }
    }

    public static void onMacroRockerLinearResult(SeMacroViewModel model, int code, BaseRsp rsp) {
        model.handleMacroRockerLinearResult(code, rsp);
    }

    private void handleMacroRockerLinearResult(int code, BaseRsp rsp) {
        CommonUtils.logConcatenatedIntWithTag("setMacroRockerLinear code = ", code, LogUtils.getInstance(), TAG);
        if (code != 0) {
            resultLiveData.postValue(code);
        } else {
            macroPushMacro(macroIndex);
        }
    }

    public static void onMacroTriggerResult(SeMacroViewModel model, int code, BaseRsp rsp) {
        model.handleMacroTriggerResult(code, rsp);
    }

    private void handleMacroTriggerResult(int code, BaseRsp rsp) {
        CommonUtils.logConcatenatedIntWithTag("setMacroTrigger code = ", code, LogUtils.getInstance(), TAG);
        if (code != 0) {
            resultLiveData.postValue(code);
        } else {
            macroPushMacro(macroIndex);
        }
    }

    public static void onMacroTriggerPointResult(SeMacroViewModel model, int code, BaseRsp rsp) {
        model.handleMacroTriggerPointResult(code, rsp);
    }

    private void handleMacroTriggerPointResult(int code, BaseRsp rsp) {
        CommonUtils.logConcatenatedIntWithTag("setMacroTriggerPointReq code = ", code, LogUtils.getInstance(), TAG);
        if (code != 0) {
            resultLiveData.postValue(code);
        } else {
            macroPushMacro(macroIndex);
        }
    }

    public static void onVibrationLevelResult(SeMacroViewModel model, int code, BaseRsp rsp) {
        model.handleVibrationLevelResult(code, rsp);
    }

    private void handleVibrationLevelResult(int code, BaseRsp rsp) {
        CommonUtils.logConcatenatedIntWithTag("setVibrationLevel code = ", code, LogUtils.getInstance(), TAG);
        if (code != 0) {
            resultLiveData.postValue(code);
        } else {
            macroPushMacro(macroIndex);
        }
    }

    public static void onMacroLightModeResult(SeMacroViewModel model, int code, BaseRsp rsp) {
        model.handleMacroLightModeResult(code, rsp);
    }

    private void handleMacroLightModeResult(int code, BaseRsp rsp) {
        CommonUtils.logConcatenatedIntWithTag("setLightModeEffect code = ", code, LogUtils.getInstance(), TAG);
        if (code != 0) {
            resultLiveData.postValue(code);
        } else {
            macroPushMacro(macroIndex);
        }
    }

    public static void onSetLightEffectResult(SeMacroViewModel model, int code, BaseRsp rsp) {
        model.handleSetLightEffectResult(code, rsp);
    }

    private void handleSetLightEffectResult(int code, BaseRsp rsp) {
        CommonUtils.logConcatenatedIntWithTag("setLightGroupEffect code = ", code, LogUtils.getInstance(), TAG);
        if (code != 0) {
            resultLiveData.postValue(code);
        }
        macroPushMacro(macroIndex);
    }

    public static void onMacroLightingEffectResult(SeMacroViewModel model, int code, BaseRsp rsp) {
        model.handleMacroLightingEffectResult(code, rsp);
    }

    private void handleMacroLightingEffectResult(int code, BaseRsp rsp) {
        CommonUtils.logConcatenatedIntWithTag("setLightingEffect code = ", code, LogUtils.getInstance(), TAG);
        if (code != 0) {
            resultLiveData.postValue(code);
        } else {
            macroPushMacro(macroIndex);
        }
    }

    public static void onSetLightingEffectResult(SeMacroViewModel model, int code, BaseRsp rsp) {
        model.handleSetLightingEffectResult(code, rsp);
    }

    private void handleSetLightingEffectResult(int code, BaseRsp rsp) {
        CommonUtils.logConcatenatedIntWithTag("setLightingEffect code = ", code, LogUtils.getInstance(), TAG);
        if (code != 0) {
            resultLiveData.postValue(code);
        }
        macroPushMacro(macroIndex);
    }

    public static void onMacroLightGroupEffectResult(SeMacroViewModel model, int code, BaseRsp rsp) {
        model.handleMacroLightGroupEffectResult(code, rsp);
    }

    private void handleMacroLightGroupEffectResult(int code, BaseRsp rsp) {
        CommonUtils.logConcatenatedIntWithTag("setLightGroupEffect code = ", code, LogUtils.getInstance(), TAG);
        if (code != 0) {
            resultLiveData.postValue(code);
        } else {
            macroPushMacro(macroIndex);
        }
    }

    public static void onSetLightModeEffectResult(SeMacroViewModel model, int code, BaseRsp rsp) {
        model.handleSetLightModeEffectResult(code, rsp);
    }

    private void handleSetLightModeEffectResult(int code, BaseRsp rsp) {
        CommonUtils.logConcatenatedIntWithTag("setLightModeEffect code = ", code, LogUtils.getInstance(), TAG);
        if (code != 0) {
            resultLiveData.postValue(code);
        }
        macroPushMacro(macroIndex);
    }

    public static void onMacroLightGroupColorResult(SeMacroViewModel model, int code, BaseRsp rsp) {
        model.handleMacroLightGroupColorResult(code, rsp);
    }

    private void handleMacroLightGroupColorResult(int code, BaseRsp rsp) {
        CommonUtils.logConcatenatedIntWithTag("setLightGroupColor code = ", code, LogUtils.getInstance(), TAG);
        if (code != 0) {
            resultLiveData.postValue(code);
        } else {
            macroPushMacro(macroIndex);
        }
    }

    public static void onSetLightColorResult(SeMacroViewModel model, int code, BaseRsp rsp) {
        model.handleSetLightColorResult(code, rsp);
    }

    private void handleSetLightColorResult(int code, BaseRsp rsp) {
        CommonUtils.logConcatenatedIntWithTag("setLightGroupColor code = ", code, LogUtils.getInstance(), TAG);
        if (code != 0) {
            resultLiveData.postValue(code);
        }
        macroPushMacro(macroIndex);
    }

    /**
     * Static forwards for the light-detail response and error. They declare Exception because the
     * handlers do.
     */
    public static void onLightDetailData(SeMacroViewModel model, DataBean dataBean) throws Exception {
        model.handleLightDetailData(dataBean);
    }

    public static void onLightDetailError(SeMacroViewModel model, Throwable throwable) throws Exception {
        model.handleLightDetailError(throwable);
    }

    public static void onKinectConfigResult(SeMacroViewModel model, int code, BaseRsp rsp) {
        model.handleKinectConfigResult(code, rsp);
    }

    private void handleKinectConfigResult(int code, BaseRsp rsp) {
        CommonUtils.logConcatenatedIntWithTag("setKinectConfigReq code = ", code, LogUtils.getInstance(), TAG);
        if (code != 0) {
            resultLiveData.postValue(code);
        } else {
            macroPushMacro(macroIndex);
        }
    }

    public static void onMacroProfileEndResult(SeMacroViewModel model, int code, BaseRsp rsp) {
        model.handleMacroProfileEndResult(code, rsp);
    }

    private void handleMacroProfileEndResult(int code, BaseRsp rsp) {
        CommonUtils.logConcatenatedIntWithTag("setMacroProfileEnd code = ", code, LogUtils.getInstance(), TAG);
        if (code != 0) {
            resultLiveData.postValue(code);
        } else {
            macroPushMacro(macroIndex);
        }
    }

    // Collects the event types the connected hardware accepts
    public void computeFirmware() {
        // Entries from earlier pushes are cleared first. Without hardware info the list stays
        // empty.
        firmwareSupList.clear();
        // Reads hardware info from the application. When it is null, every gated builder queues
        // nothing, so only the begin, end and rocker exchange events can be sent.
        HardwareInfo info = GMacroApplication.instance.getHardwareInfo();
        if (info == null) {
            return;
        }
        HardwareMacro macro = info.getMacroConfig();
        // Macro key support brings both codes 1 and 2, so sub-key and cycle-time events are
        // enabled together.
        if (macro != null && 1 == macro.getIsSupport()) {
            firmwareSupList.add(type[1]);
            firmwareSupList.add(type[2]);
        }
        HardwareAutoFire automatic = info.getAutoFireConfig();
        if (automatic != null && 1 == automatic.getIsSupport()) {
            firmwareSupList.add(type[3]);
        }
        HardwareJoystick joystick = info.getJoystickConfig();
        if (joystick != null && 1 == joystick.getIsSupport()) {
            // Curve points (code 6) need both joystick support and joystickCurve 1.
            firmwareSupList.add(type[5]);
            if (1 == joystick.getJoystickCurve()) {
                firmwareSupList.add(type[6]);
            }
        }
        HardwareTrigger trigger = info.getTriggerConfig();
        if (trigger != null && 1 == trigger.getIsSupport()) {
            // Trigger events need triggerType 1; trigger curve points also need triggerCurve 1.
            if (1 == trigger.getTriggerType()) {
                firmwareSupList.add(type[7]);
                if (1 == trigger.getTriggerCurve()) {
                    firmwareSupList.add(type[8]);
                }
            }
        }
        HardwareMapping mapping = info.getKeyMapping();
        if (mapping != null && 1 == mapping.getIsSupport()) {
            // The single code 18 enables all three mapping event types in setMacroMapping.
            firmwareSupList.add(type[18]);
        }
        HardwareShock vibration = info.getShockConfig();
        if (vibration != null && 1 == vibration.getIsSupport()) {
            firmwareSupList.add(type[9]);
        }
        HardwareMotion motion = info.getMotionConfig();
        if (motion != null && 1 == motion.getIsSupport()) {
            firmwareSupList.add(type[12]);
        }
        HardwareLight light = info.getLightConfig();
        if (light != null && 1 == light.getIsSupport()) {
            // Light version 1 enables the single-light codes 10 and 11, and version 2 enables the
            // position-group codes 16 and 17; any other version enables neither.
            int version = light.getVersion();
            if (1 == version) {
                firmwareSupList.add(type[10]);
                firmwareSupList.add(type[11]);
            }
            if (2 == version) {
                firmwareSupList.add(type[16]);
                firmwareSupList.add(type[17]);
            }
        }
    }

    /**
     * Raw type; holds the MacroButton published by handleHandleTimeResult.
     */
    private final MutableLiveData initButtonLiveData = new MutableLiveData();

    private final MutableLiveData<Integer> resultLiveData = new MutableLiveData<>();

    private final MutableLiveData<String> configNameLiveData = new MutableLiveData<>();

    /**
     * Receives -2 when a setup or handle time query fails.
     */
    private final MutableLiveData initResultData = new MutableLiveData<>();

    private final MutableLiveData<List<MacroLightPositionAndData>> listMutableLiveData = new MutableLiveData<>();

    private final MutableLiveData supportLightLiveData = new MutableLiveData<>();

    private final MutableLiveData<MacroLightEvent2> lightEvent2LiveData = new MutableLiveData<>();

    /**
     * Latest position list built by initPositionGroupData; it is public and is replaced on each
     * lighting query.
     */
    public List<MacroLightPositionAndData> list = new ArrayList<>();

}
