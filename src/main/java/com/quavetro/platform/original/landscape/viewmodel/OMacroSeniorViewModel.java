/*
 * Drives a macro-configuration screen for the connected controller. It reads what the controller
 * supports and has set, saves a configuration to the local database, and pushes it to the device.
 * Reading is a chain of callbacks: each reply handler starts the next query, and a failure posts
 * -2 to initResultData. The filled MacroButton goes to initButtonLiveData, and when
 * AppUtil.latestVersion() holds, a second chain gathers lighting positions from the server and
 * device and ends in positionLightLiveData. Pushing flattens a MacroConfig into the macroEventList
 * queue, bracketed by header and end events, then sends one event per acknowledgement by advancing
 * the shared macroIndex.
 */
package com.quavetro.platform.original.landscape.viewmodel;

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
import com.quavetro.platform.manager.LatestManager;
import com.quavetro.platform.manager.LightManager;
import com.quavetro.platform.original.landscape.view.OMacroSeniorActivity;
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

/**
 * State here is shared across asynchronous callbacks: the push queue with its cursor, and the
 * position-light list rebuilt by the lighting chain. Both chains report only through the LiveData
 * fields below.
 */
public class OMacroSeniorViewModel extends BaseViewModel<OMacroSeniorActivity> {
    private final String TAG = "MacroSeniorActivity MacroSeniorViewModel";

    /**
     * Receives the MacroButton once the read chain has filled it. It is set only from
     * onHandleTimeRsp, after every earlier query has succeeded.
     */
    private final MutableLiveData<MacroButton> initButtonLiveData;
    /**
     * Push and save outcome: 2 when every queued event has been sent, 3 when saved without
     * pushing, 4 when a database write fails, or the nonzero code of a failed device step.
     */
    private final MutableLiveData<Integer> resultLiveData;
    /**
     * Holds the default name built by getConfigName, or an empty string when reading the saved
     * configs fails.
     */
    private final MutableLiveData<String> configNameLiveData;
    /**
     * Only -2 is ever set here, by any failing handler of the read chain except the
     * lighting-effect query.
     */
    private final MutableLiveData<Integer> initResultData;
    /**
     * Position lights with their supported big and small modes, set at the end of the lighting
     * chain by setBigModeData.
     */
    private final MutableLiveData<List<MacroLightPositionAndData>> listMutableLiveData;
    /**
     * Set only when the device reports a support flag of 0, so observers learn that lighting
     * partitions are unavailable; a nonzero flag continues the chain instead.
     */
    private final MutableLiveData<Integer> supportLightLiveData;

    // 0配置头   1按键列表  2循环时间  3连发  4映射(含摇杆互换)  5摇杆  6摇杆轨迹  7扳机  8扳机轨迹  9震动强度  10灯效  11颜色  12Kinect  13配置尾  14鼠标映射  15键盘映射
    private final int[] type = {0, 1, 2, 3, 4, 5, 6, 7, 8, 9, 10, 11, 12, 13, 14, 15};

    /**
     * Push queue, cleared and rebuilt by sendingFirmware on every push: a header event, the
     * configuration's events in a fixed order, then an end event.
     */
    private final List<MacroEvent> macroEventList = new ArrayList<>();
    /**
     * Index of the next event to send. macroPushMacro sets it to index + 1 before sending, so each
     * ack callback resumes with macroPushMacro(macroIndex); sendingFirmware resets it to 0.
     */
    int macroIndex = 0;
    /**
     * Replaced, not appended to, by initPositionGroupData on each lighting query, then handed to
     * queryLightingPositionEffect and finally published by setBigModeData.
     */
    public List<MacroLightPositionAndData> list = new ArrayList<>();

    /**
     * Every LiveData starts without a value, so observers receive nothing until one of the chains
     * sets it.
     */
    public OMacroSeniorViewModel() {
        initButtonLiveData = new MutableLiveData<>();
        resultLiveData = new MutableLiveData<>();
        configNameLiveData = new MutableLiveData<>();
        initResultData = new MutableLiveData<>();
        listMutableLiveData = new MutableLiveData<>();
        supportLightLiveData = new MutableLiveData<>();
    }

    /**
     * 生成配置名称
     *
     * @param list 已有配置列表
     */
    private String configName(List<MacroInfo> list) {
        // Picks the first free name of the form prefix plus a number, where the prefix is the
        // localized config_name string.
        String prefix = mView.getString(R.string.config_name);
        // A null or empty list means nothing is saved yet, so the name is the prefix followed by
        // 1.
        if (list == null || list.isEmpty()) {
            return prefix + 1;
        }
        // With N saved configs, only prefix1 to prefixN are tried. If all N are taken, the N
        // entries hold exactly those names, so prefix(N+1) is free. Example: saved names prefix1
        // and prefix3 give N = 2; prefix1 is taken, prefix2 is free and returned.
        int size = list.size();
        for (int i = 1; i <= size; i++) {
            String newName = prefix + i;
            boolean contact = contact(list, newName);
            if (!contact) {
                return newName;
            }
        }

        return prefix + (size + 1);
    }

    /**
     * 配置名是否与数据库中存在冲突
     *
     * @param list       存在的配置
     * @param configName 新配置名
     * @return true 存在冲突
     */
    private boolean contact(List<MacroInfo> list, String configName) {
        // An empty candidate never counts as a conflict.
        if (TextUtils.isEmpty(configName)) {
            return false;
        }
        // Null entries are skipped; names are compared exactly with equals, so case and spacing
        // matter.
        for (MacroInfo macroInfo : list) {
            if (macroInfo == null) {
                continue;
            }
            if (configName.equals(macroInfo.getName())) {
                return true;
            }
        }
        return false;
    }

    /**
     * Fourth query of the read chain, run after record support. Its handler closes the loading and
     * continues with mapper support.
     */
    private void initBurstKeyEvent(MacroButton macroButton) {
        //获取支持连发按键
        CommonUtils.logInfoMessage(TAG, "queryBurstSupportReq")
                .queryBurstSupportReq(1, (code, rsp) -> onBurstSupportRsp(macroButton, code, rsp));
    }

    /**
     * First query of the read chain, started by initSeniorButton; its handler moves on to record
     * support.
     */
    private void initHandleButtons(MacroButton macroButton) {
        //获取支持的手柄按键
        CommonUtils.logInfoMessage(TAG, "queryMacroSupportReq")
                .queryMacroSupportReq(1, (code, rsp) -> onMacroSupportRsp(macroButton, code, rsp));
    }

    /**
     * Fifth query; the reply becomes the supported set of a new MacroMapperEvent, before the
     * current mappings are read into the same object.
     */
    private void initMapperEvent(MacroButton macroButton) {
        CommonUtils.logInfoMessage(TAG, "queryMapperSupportReq")
                .queryMapperSupportReq(1, (code, rsp) -> onMapperSupportRsp(macroButton, code, rsp));
    }

    /**
     * Second query of the read chain; its handler stores the recordable keys and then asks for
     * burst support.
     */
    private void initSettingButtons(MacroButton macroButton) {
        //获取支持录制的按键
        CommonUtils.logInfoMessage(TAG, "queryRecordSupportReq")
                .queryRecordSupportReq(1, (code, rsp) -> onRecordSupportRsp(macroButton, code, rsp));
    }

    /**
     * Success needs code 0 and a non-null reply. The loading opened by initSeniorButton is closed
     * here, although the mapper, lighting and handle-time queries still follow; on failure -2 is
     * set and the chain stops.
     */
    private void onBurstSupportRsp(MacroButton macroButton, int code, BurstSupportRsp rsp) {
        LogUtils.getInstance().i(TAG, "queryBurstSupportReq  code = " + code + " rsp = " + new Gson().toJson(rsp));
        mView.closeLoading();
        if (code == 0 && rsp != null) {
            macroButton.setSupportBurstEvent(rsp.getSupportEvent());
            initMapperEvent(macroButton);
        } else {
            initResultData.setValue(-2);
        }
    }

    private void onMacroSupportRsp(MacroButton macroButton, int code, MacroSupportRsp rsp) {
        LogUtils.getInstance().i(TAG, "queryMacroSupportReq  code = " + code + " rsp = " + new Gson().toJson(rsp));
        // The supported values are converted through LatestManager.getMacroSupport before they are
        // stored; on failure the chain stops with -2.
        if (code == 0 && rsp != null) {
            //获取手柄支持按键
            macroButton.setSupportMacroList(LatestManager.getMacroSupport(rsp.getSupportEvent().getValues()));
            // Continues the chain with the record-support query, passing the same button object
            // along.
            initSettingButtons(macroButton);
        } else {
            initResultData.setValue(-2);
        }
    }

    /**
     * A failed lighting query does not stop the chain: the light event stays unset and the
     * handle-time query runs anyway, unlike the other read handlers.
     */
    private void onLightingEffectRsp(MacroButton macroButton, int code, QueryLightingEffect2Rsp rsp) {
        LogUtils.getInstance().i(TAG, "initLightingEffect  code = " + code + " rsp = " + new Gson().toJson(rsp));
        if (code == 0 && rsp != null) {
            macroButton.setMacroLightEvent(rsp.getMacroLightEvent());
        }
        initMacroHandleTime(macroButton);
    }

    /**
     * Last query of the read chain. It closes the loading, clamps the cycle time, publishes the
     * button and may start the lighting chain.
     */
    private void onHandleTimeRsp(MacroButton macroButton, int code, QueryHandleTimeRsp rsp) {
        LogUtils.getInstance().i(TAG, "initMacroHandleTime  code = " + code + " rsp = " + new Gson().toJson(rsp));
        mView.closeLoading();
        if (code == 0 && rsp != null) {
            HandleTime handleTime = rsp.getHandleTime();
            // Cycle times above 86400000 are lowered to exactly 86400000; for example 90000000
            // becomes 86400000, while 1000 passes through unchanged.
            if (handleTime.getCycleTime() > 86400000) {
                handleTime.setCycleTime(86400000);
            }
            macroButton.setHandleTime(handleTime);
            // The button is published before the lighting chain starts, so observers can show keys
            // without waiting for lighting data.
            initButtonLiveData.setValue(macroButton);
            // The lighting chain runs only when AppUtil.latestVersion() is true; otherwise this
            // chain never sets positionLightLiveData.
            if (AppUtil.latestVersion()) {
                //获取设备灯光信息
                EquipmentDetail detail = GMacroApplication.getInstance().getCurrentEquipment();
                getLightDetail(detail.getProject());
            }
        } else {
            initResultData.setValue(-2);
        }
    }

    private void onMapperSupportRsp(MacroButton macroButton, int code, MapperSupportRsp rsp) {
        LogUtils.getInstance().i(TAG, "queryMapperSupportReq  code = " + code + " rsp = " + new Gson().toJson(rsp));
        // Creates a fresh MacroMapperEvent holding only the supported set; onMapperSettingRsp
        // later adds the current settings to this same object.
        if (code == 0 && rsp != null) {
            //获取支持的映射
            MapperSupportEvent supportEvent = rsp.getSupportEvent();
            MacroMapperEvent macroMapperEvent = new MacroMapperEvent();
            macroMapperEvent.setSupportEvent(supportEvent);
            macroButton.setMacroMapperEvent(macroMapperEvent);
            initSetMapperEvent(macroButton);
        } else {
            initResultData.setValue(-2);
        }
    }

    private void onMapperSettingRsp(MacroButton macroButton, int code, MapperSettingRsp rsp) {
        LogUtils.getInstance().i(TAG, "queryMapperSettingReq  code = " + code + " rsp = " + new Gson().toJson(rsp));
        if (code == 0 && rsp != null) {
            //获取已设置的映射
            MacroMapperEvent macroMapperEvent = macroButton.getMacroMapperEvent();
            // Reuses the object made by onMapperSupportRsp, so supported and current mappings end
            // up together; a new one is created only if none is attached yet.
            if (macroMapperEvent == null) {
                macroMapperEvent = new MacroMapperEvent();
            }
            macroMapperEvent.setSettingValues(rsp.getValues());
            macroButton.setMacroMapperEvent(macroMapperEvent);
            // Hands over to the lighting-effect query, which in turn leads to the handle-time
            // query.
            initLightingEffect(macroButton);
        } else {
            initResultData.setValue(-2);
        }
    }

    private void onRecordSupportRsp(MacroButton macroButton, int code, RecordSupportRsp rsp) {
        LogUtils.getInstance().i(TAG, "queryRecordSupportReq  code = " + code + " rsp = " + new Gson().toJson(rsp));
        // Stores the keys the device can record, then queries burst support.
        if (code == 0 && rsp != null) {
            //获取录制支持的按键
            macroButton.setSupportMacroKeys(rsp.getSupportEvent().getValues());
            initBurstKeyEvent(macroButton);
        } else {
            initResultData.setValue(-2);
        }
    }

    /**
     * Builds one entry per position group and spreads the device's flat light list across the
     * groups in order with the running counter k. Example: position 1 with 2 groups and position 3
     * with 3 groups, given 4 lights, gives position 1 lights 0 and 1, and position 3 lights 2 and
     * 3 plus a new MacroLight for its third group.
     */
    private void initPositionGroupData(List<MacroLight> lightList, LightPositionGroupNum positionGroupNum, DevLightInfo devLightInfo) {
        int k = 0;
        // A new list replaces the field, so lists handed out by earlier runs are not modified
        // here.
        this.list = new ArrayList<>();
        for (PositionGroup group : positionGroupNum.getGroupList()) {
            MacroLightPositionAndData macroLight = new MacroLightPositionAndData();
            macroLight.setPositionId(group.getPosition());
            macroLight.setGroupNum(group.getGroupNum());
            // The loop does not stop on a match, so when several content entries share the
            // position value, the last one wins; with no match the PositionInfo stays unset.
            for (PositionInfo info : devLightInfo.getContent()) {
                if (info.getValue() != group.getPosition()) {
                    continue;
                }
                macroLight.setPositionInfo(info);
            }
            List<DevGroup> list = new ArrayList<>();
            for (int i = 0; i < group.getGroupNum(); i++) {
                DevGroup devGroup = new DevGroup();
                // Group values restart at 0 for every position, while k keeps counting across all
                // positions.
                devGroup.setValue(i);
                // Lights missing from the reply are padded with new MacroLight objects, so every
                // group gets a non-null light.
                if (k < lightList.size()) {
                    devGroup.setMacroLight(lightList.get(k));
                } else {
                    devGroup.setMacroLight(new MacroLight());
                }
                list.add(devGroup);
                k += 1;
            }
            macroLight.setGroupList(list);
            this.list.add(macroLight);
        }
    }

    /**
     * Most push acks below work this way: a failed step posts its code, yet the walk still goes on
     * with the next queued event.
     */
    private void onMacroBurstRateAck(int code, BaseRsp rsp) {
        if (code != 0) {
            resultLiveData.postValue(code);
        }
        macroPushMacro(macroIndex);
    }

    /**
     * Ack for gamepad mapping events, which include both directions of every swap pair queued by
     * setRockerExchange.
     */
    private void onMacroKeyMappingAck(int code, BaseRsp rsp) {
        if (code != 0) {
            resultLiveData.postValue(code);
        }
        macroPushMacro(macroIndex);
    }

    /**
     * Ack for mouse mapping events, which setMacroMapping queues for mappings of type 1.
     */
    private void onMacroKeyMouseAck(int code, BaseRsp rsp) {
        if (code != 0) {
            resultLiveData.postValue(code);
        }
        macroPushMacro(macroIndex);
    }

    /**
     * Ack for keyboard mapping events, which setMacroMapping queues for mappings of type 2.
     */
    private void onMacroKeyKeyboardAck(int code, BaseRsp rsp) {
        if (code != 0) {
            resultLiveData.postValue(code);
        }
        macroPushMacro(macroIndex);
    }

    /**
     * Ack for the single stick event that holds ranges and axis-exchange flags.
     */
    private void onMacroRockerLinearAck(int code, BaseRsp rsp) {
        if (code != 0) {
            resultLiveData.postValue(code);
        }
        macroPushMacro(macroIndex);
    }

    /**
     * Ack for stick trajectory events; the left and the right trajectory each get their own ack.
     */
    private void onMacroRockerPointAck(int code, BaseRsp rsp) {
        if (code != 0) {
            resultLiveData.postValue(code);
        }
        macroPushMacro(macroIndex);
    }

    /**
     * This ack serves the trigger start and end event (type 7), sent by setMacroTrigger.
     */
    private void onMacroPushAck(int code, BaseRsp rsp) {
        if (code != 0) {
            resultLiveData.postValue(code);
        }
        macroPushMacro(macroIndex);
    }

    /**
     * Ack for trigger trajectory events; the left and the right trajectory each trigger one call.
     */
    private void onMacroTriggerPointAck(int code, BaseRsp rsp) {
        if (code != 0) {
            resultLiveData.postValue(code);
        }
        macroPushMacro(macroIndex);
    }

    /**
     * Ack for the vibration event that carries the left and right levels.
     */
    private void onVibrationLevelAck(int code, BaseRsp rsp) {
        if (code != 0) {
            resultLiveData.postValue(code);
        }
        macroPushMacro(macroIndex);
    }

    /**
     * Ack for the Kinect event, the last event queued before the end event.
     */
    private void onKinectConfigAck(int code, BaseRsp rsp) {
        if (code != 0) {
            resultLiveData.postValue(code);
        }
        macroPushMacro(macroIndex);
    }

    /**
     * Ack for the end event; the following call finds macroIndex past the last event and reports
     * 2.
     */
    private void onMacroProfileEndAck(int code, BaseRsp rsp) {
        if (code != 0) {
            resultLiveData.postValue(code);
        }
        macroPushMacro(macroIndex);
    }

    /**
     * 设置手柄代码
     */
    private void onMacroPlatformAck(int code, BaseRsp rsp) {
        CommonUtils.logConcatenatedIntWithTag("setMacroPlatform code: ", code, LogUtils.getInstance(), TAG);

        // The header ack is the only push step whose failure stops the push: it closes the
        // loading, sets the code at once with setValue, and sends nothing further.
        if (code != 0) {
            mView.closeLoading();
            resultLiveData.setValue(code);
            return;
        }
        macroPushMacro(macroIndex);
    }

    /**
     * Ack for each child-key event of a macro key; the key's cycle time event follows its
     * children.
     */
    private void onMacroSubKeysAck(int code, BaseRsp rsp) {
        if (code != 0) {
            resultLiveData.postValue(code);
        }
        macroPushMacro(macroIndex);
    }

    /**
     * Ack for the cycle time event queued after each macro key's children.
     */
    private void onMacroCycleTimeAck(int code, BaseRsp rsp) {
        if (code != 0) {
            resultLiveData.postValue(code);
        }
        macroPushMacro(macroIndex);//推送下一条数据
    }

    /**
     * Builds the position list from the device's current lights, then asks which modes each
     * position supports; on failure it only closes the loading and the chain ends.
     */
    private void onCurrentLightingEffectRsp(LightPositionGroupNum positionGroupNum, DevLightInfo devLightInfo, int code, QueryCurrentLightingEffectRsp rsp) {
        LogUtils.getInstance()
                .i(TAG, "queryCurrentLightingEffect code = " + code + " rsp = " + new Gson().toJson(rsp));
        if (code != 0 || rsp == null) {
            mView.closeLoading();
            return;
        }
        // initPositionGroupData replaces this.list, so the list passed on is the one just built
        // from this reply.
        initPositionGroupData(rsp.getLightList(), positionGroupNum, devLightInfo);
        queryLightingPositionEffect(this.list);
    }

    /**
     * The list passed through the callback is the position list built earlier; on success it goes
     * to setBigModeData together with the supported effects.
     */
    private void onLightingPositionEffectRsp(List list, int code, QueryLightingPositionEffectRsp rsp) {
        LogUtils.getInstance()
                .i(TAG, "queryLightingPositionEffect code = " + code + " rsp = " + new Gson().toJson(rsp));
        if (code != 0 || rsp == null) {
            mView.closeLoading();
            return;
        }
        setBigModeData(list, rsp.getSupportLightingEffects());
    }

    private void onLightingPositionGroupRsp(DevLightInfo devLightInfo, int code, QueryLightingPositionGroupRsp rsp) {
        LogUtils.getInstance()
                .i(TAG, "queryLightingPositionGroup code = " + code + " rsp = " + new Gson().toJson(rsp));
        if (code != 0 || rsp == null) {
            mView.closeLoading();
            return;
        }
        // Sums groupNum over all positions to get how many lights to request; positions with 2 and
        // 3 groups ask for 5.
        int groupNum = 0;
        for (PositionGroup group : rsp.getPositionGroupNum().getGroupList()) {
            groupNum = groupNum + group.getGroupNum();
        }
        int support = rsp.getPositionGroupNum().getSupport();//0: 不支持分区
        // A support flag of 0 ends the chain, publishing the flag; any other value queries the
        // current lights.
        if (support == 0) {
            mView.closeLoading();
            supportLightLiveData.setValue(support);
            return;
        }
        queryCurrentLightingEffect(groupNum, rsp.getPositionGroupNum(), devLightInfo);
    }

    /**
     * Ack for a colour event on the per-position path (showLight 2).
     */
    private void onSetLightColorAck(int code, BaseRsp rsp) {
        if (code != 0) {
            resultLiveData.postValue(code);
        }
        macroPushMacro(macroIndex);
    }

    /**
     * Ack for a colour event on the single-light path, which goes through setLightingEffect.
     */
    private void onSetLightingEffectAck(int code, BaseRsp rsp) {
        if (code != 0) {
            resultLiveData.postValue(code);
        }
        macroPushMacro(macroIndex);
    }

    /**
     * Ack for a mode event on the per-position path, sent with seven marks.
     */
    private void onSetLightGroupEffectAck(int code, BaseRsp rsp) {
        if (code != 0) {
            resultLiveData.postValue(code);
        }
        macroPushMacro(macroIndex);
    }

    /**
     * Ack for a mode event on the single-light path, sent with six marks.
     */
    private void onSetLightEffectAck(int code, BaseRsp rsp) {
        if (code != 0) {
            resultLiveData.postValue(code);
        }
        macroPushMacro(macroIndex);
    }

    /**
     * Three early exits each close the loading: HttpExUtil rejects the response, the data is null,
     * or its content list is empty. Only a non-empty list moves on to the device queries.
     */
    private void onLightDetailLoaded(DataBean<DevLightInfo> bean) throws Exception {
        if (!HttpExUtil.successful(mView, bean)) {
            mView.closeLoading();
            return;
        }
        if (bean.getData() == null) {
            mView.closeLoading();
            return;
        }
        if (bean.getData().getContent().isEmpty()) {
            mView.closeLoading();
            return;
        }
        queryLightingPositionGroup(bean.getData());
    }

    /**
     * Closes the loading and passes the error to the view with the getLightDetail tag.
     */
    private void onLightDetailError(Throwable throwable) throws Exception {
        mView.closeLoading();
        mView.onError(throwable, "getLightDetail");
    }

    /**
     * 下发宏配置
     */
    private void macroPushMacro(int index) {
        // An empty queue means no push has been prepared, so nothing is sent and no result is set;
        // sendingFirmware always queues at least the header and end events.
        if (macroEventList.isEmpty()) {
            return;
        }
        // Past the last event the push is done: the loading closes and 2 is set. With five queued
        // events, the fifth ack calls this with index 5.
        if (index >= macroEventList.size()) {
            mView.closeLoading();
            resultLiveData.setValue(2);//宏推送完成
            return;
        }
        MacroEvent macroEvent = macroEventList.get(index);
        // Advanced before sending, because the ack callbacks read macroIndex to choose the next
        // event.
        macroIndex = index + 1;
        // Each branch sends one request whose ack calls macroPushMacro again; light and colour
        // events go through helpers that do the same, so exactly one request is in flight at a
        // time.
        if (type[0] == macroEvent.getType()) {
            //设置手柄
            CommonUtils.logInfoMessage(TAG, "setMacroPlatform")
                    .setMacroPlatform(1, 0, (code, rsp) -> onMacroPlatformAck(code, rsp));
        } else if (type[1] == macroEvent.getType()) {
            //设置按键
            CommonUtils.logMacroEventJson(macroEvent, new StringBuilder("setMacroSubKeys = "), LogUtils.getInstance(), TAG)
                    .setMacroSubKeys(macroEvent.getValue(), macroEvent.getIndex(), macroEvent.getMethod(), macroEvent.getKeepTime(), macroEvent.getIntervalTime(), macroEvent.getChild(), (code, rsp) -> onMacroSubKeysAck(code, rsp));
        } else if (type[2] == macroEvent.getType()) {
            //设置最小执行时长
            CommonUtils.logMacroEventJson(macroEvent, new StringBuilder("setMacroCycleTimeReq = "), LogUtils.getInstance(), TAG)
                    .setMacroCycleTimeReq(1, macroEvent.getValue(), macroEvent.getCycleTime(), (code, rsp) -> onMacroCycleTimeAck(code, rsp));
        } else if (type[3] == macroEvent.getType()) {
            //设置连发
            CommonUtils.logMacroEventJson(macroEvent, new StringBuilder("setMacroBurstRate = "), LogUtils.getInstance(), TAG)
                    .setMacroBurstRate(macroEvent.getValue(), macroEvent.getMethod(), macroEvent.getSpeed(), (code, rsp) -> onMacroBurstRateAck(code, rsp));
        } else if (type[4] == macroEvent.getType()) {
            //设置映射
            CommonUtils.logMacroEventJson(macroEvent, new StringBuilder("setMacroKeyMapping = "), LogUtils.getInstance(), TAG)
                    .setMacroKeyMapping(macroEvent.getValue(), macroEvent.getMapping(), (code, rsp) -> onMacroKeyMappingAck(code, rsp));
        } else if (type[14] == macroEvent.getType()) {
            //设置鼠标映射
            CommonUtils.logMacroEventJson(macroEvent, new StringBuilder("setMacroKeyMouse = "), LogUtils.getInstance(), TAG)
                    .setMacroKeyMouse(macroEvent.getValue(), macroEvent.getMapping(), (code, rsp) -> onMacroKeyMouseAck(code, rsp));
        } else if (type[15] == macroEvent.getType()) {
            //设置键盘映射
            CommonUtils.logMacroEventJson(macroEvent, new StringBuilder("setMacroKeyKeyboard = "), LogUtils.getInstance(), TAG)
                    .setMacroKeyKeyboard(macroEvent.getValue(), macroEvent.getMapping(), (code, rsp) -> onMacroKeyKeyboardAck(code, rsp));
        } else if (type[5] == macroEvent.getType()) {
            //设置摇杆
            CommonUtils.logMacroEventJson(macroEvent, new StringBuilder("setMacroRockerLinear = "), LogUtils.getInstance(), TAG)
                    .setMacroRockerLinear(macroEvent.getRockerLinear(), (code, rsp) -> onMacroRockerLinearAck(code, rsp));
        } else if (type[6] == macroEvent.getType()) {
            //设置摇杆轨迹
            CommonUtils.logMacroEventJson(macroEvent, new StringBuilder("setMacroRockerPointReq = "), LogUtils.getInstance(), TAG)
                    .setMacroRockerPointReq(macroEvent.getMethod(), macroEvent.getLength(), macroEvent.getMacroPointList(), (code, rsp) -> onMacroRockerPointAck(code, rsp));
        } else if (type[7] == macroEvent.getType()) {
            //设置扳机触发点
            CommonUtils.logMacroEventJson(macroEvent, new StringBuilder("setMacroTrigger = "), LogUtils.getInstance(), TAG)
                    .setMacroTrigger(macroEvent.getMark1(), macroEvent.getMark2(), macroEvent.getMark3(), macroEvent.getMark4(), (code, rsp) -> onMacroPushAck(code, rsp));
        } else if (type[8] == macroEvent.getType()) {
            //设置扳机轨迹
            CommonUtils.logMacroEventJson(macroEvent, new StringBuilder("setMacroTriggerPointReq = "), LogUtils.getInstance(), TAG)
                    .setMacroTriggerPointReq(macroEvent.getMethod(), macroEvent.getLength(), macroEvent.getMacroPointList(), (code, rsp) -> onMacroTriggerPointAck(code, rsp));
        } else if (type[9] == macroEvent.getType()) {
            //设置震动强度
            CommonUtils.logMacroEventJson(macroEvent, new StringBuilder("setVibrationLevel = "), LogUtils.getInstance(), TAG)
                    .setVibrationLevel(macroEvent.getMark1(), macroEvent.getMark2(), (code, rsp) -> onVibrationLevelAck(code, rsp));
        } else if (type[10] == macroEvent.getType()) {
            //设置灯效
            setLightEffect(macroEvent);
        } else if (type[11] == macroEvent.getType()) {
            //设置颜色
            setLightColor(macroEvent);
        } else if (type[12] == macroEvent.getType()) {
            //设置Kinect
            CommonUtils.logMacroEventJson(macroEvent, new StringBuilder("setKinectConfigReq = "), LogUtils.getInstance(), TAG)
                    .setKinectConfigReq(macroEvent.getMacroKinect(), (code, rsp) -> onKinectConfigAck(code, rsp));
        } else if (type[13] == macroEvent.getType()) {
            //推送完成,结束下发
            CommonUtils.logInfoMessage(TAG, "setMacroProfileEnd")
                    .setMacroProfileEnd((code, rsp) -> onMacroProfileEndAck(code, rsp));
        }
    }

    /**
     * 开启宏配置
     */
    private void setBeginMacroConfig() {
        // The header is always the first queued event; its ack alone aborts the push on failure.
        MacroEvent macroEvent = new MacroEvent();
        macroEvent.setType(type[0]);
        macroEventList.add(macroEvent);
    }

    /**
     * 结束宏配置
     */
    private void setEndPushConfig() {
        // The end event is always queued last; its ack leads to the completion result 2.
        MacroEvent macroEvent = new MacroEvent();
        macroEvent.setType(type[13]);
        macroEventList.add(macroEvent);
    }

    /**
     * 设置颜色
     */
    private void setLightColor(MacroEvent macroEvent) {
        // The same showLight value that chose setMacroPositionLight (2) or setMacroLight (1) while
        // building the queue picks the call here, so the marks are read in that builder's layout:
        // position, group, 0 and RGB, or 1, 1 and RGB.
        if (AppUtil.getShowLight() == 2) {
            CommonUtils.logMacroEventJson(macroEvent, new StringBuilder("setLightGroupColor = "), LogUtils.getInstance(), TAG)
                    .setLightGroupColor(macroEvent.getMark1(), macroEvent.getMark2(), macroEvent.getMark3(), macroEvent.getMark4(), macroEvent.getMark5(), macroEvent.getMark6(), (code, rsp) -> onSetLightColorAck(code, rsp));
        } else {
            CommonUtils.logMacroEventJson(macroEvent, new StringBuilder("setLightingEffect = "), LogUtils.getInstance(), TAG)
                    .setLightingEffect(macroEvent.getMark1(), macroEvent.getMark2(), macroEvent.getMark3(), macroEvent.getMark4(), macroEvent.getMark5(), (code, rsp) -> onSetLightingEffectAck(code, rsp));
        }
    }

    /**
     * 设置灯效
     */
    private void setLightEffect(MacroEvent macroEvent) {
        // Matches the builders: the per-position path sends seven marks (position, group, gate,
        // brightness, speed, big mode, small mode); the single path sends six, with mark1 fixed to
        // 1 and mark6 to 0.
        if (AppUtil.getShowLight() == 2) {
            CommonUtils.logMacroEventJson(macroEvent, new StringBuilder("setLightGroupEffect = "), LogUtils.getInstance(), TAG)
                    .setLightGroupEffect(macroEvent.getMark1(), macroEvent.getMark2(), macroEvent.getMark3(),
                            macroEvent.getMark4(), macroEvent.getMark5(), macroEvent.getMark6(), macroEvent.getMark7(),
                            (code, rsp) -> onSetLightGroupEffectAck(code, rsp));
        } else {
            CommonUtils.logMacroEventJson(macroEvent, new StringBuilder("setLightModeEffect = "), LogUtils.getInstance(), TAG)
                    .setLightModeEffect(macroEvent.getMark1(), macroEvent.getMark2(),
                            macroEvent.getMark3(), macroEvent.getMark4(), macroEvent.getMark5(), macroEvent.getMark6(),
                            (code, rsp) -> onSetLightEffectAck(code, rsp));
        }
    }

    /**
     * 配置按键连发事件
     */
    private void setMacroBurst(List<MacroBurst> bursts) {
        // A null or empty list queues nothing; null entries in it are skipped.
        if (bursts == null || bursts.isEmpty()) {
            return;
        }
        for (MacroBurst burst : bursts) {
            if (burst == null) {
                continue;
            }
            // Bursts whose auto value is 2 are left out of the push; any other auto value is sent
            // as the method.
            if (2 == burst.getAuto()) {
                continue;
            }

            MacroEvent macroEvent = new MacroEvent();
            macroEvent.setType(type[3]);
            macroEvent.setValue(burst.getValue());
            macroEvent.setMethod(burst.getAuto());
            macroEvent.setSpeed(burst.getSpeed());

            macroEventList.add(macroEvent);
        }
    }

    /**
     * 配置宏按键事件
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
            // A key without children queues nothing, not even its cycle time event.
            if (childKeys == null || childKeys.isEmpty()) {
                continue;
            }
            // index counts only non-null children, so children [a, null, b] get indexes 0 and 1.
            int index = 0;
            for (int i = 0; i < childKeys.size(); i++) {
                MacroChild macroChild = childKeys.get(i);
                if (macroChild == null) {
                    continue;
                }
                //按键事件
                MacroEvent macroEvent = new MacroEvent();
                macroEvent.setType(type[1]);
                macroEvent.setValue(macroKey.getValue());
                macroEvent.setMethod(macroKey.getCycle());
                macroEvent.setIndex(index);
                macroEvent.setKeepTime(macroChild.getKeepTime());
                macroEvent.setIntervalTime(macroChild.getIntervalTime());
                macroEvent.setChild(macroChild.getValue());

                macroEventList.add(macroEvent);

                index++;
            }
            //循环时间
            MacroEvent macroEvent = new MacroEvent();
            // After a key's child events, one cycle time event follows for the same key value;
            // three children give four events.
            macroEvent.setType(type[2]);
            macroEvent.setValue(macroKey.getValue());
            macroEvent.setCycleTime(macroKey.getCycleTime());

            macroEventList.add(macroEvent);
        }
    }

    /**
     * 设置Kinect
     */
    private void setMacroKinect(MacroKinect kinect) {
        // A null Kinect setting queues nothing.
        if (kinect == null) {
            return;
        }
        MacroEvent macroEvent = new MacroEvent();
        macroEvent.setType(type[12]);
        macroEvent.setMacroKinect(kinect);
        macroEventList.add(macroEvent);
    }

    /**
     * 设置灯效
     */
    private void setMacroLight(MacroLightEvent2 macroLightEvent) {
        // Only the first light and its first colour are used; further entries are ignored, and
        // nothing is queued if the first light is null.
        if (macroLightEvent == null) {
            return;
        }
        List<MacroLight> lightList = macroLightEvent.getLightList();
        if (lightList == null || lightList.isEmpty()) {
            return;
        }
        MacroLight macroLight = lightList.get(0);
        if (macroLight == null) {
            return;
        }

        //灯光模式
        MacroEvent lightEvent = new MacroEvent();
        lightEvent.setType(type[10]);
        // mark1 is fixed at 1 here and mark6 at 0, while the per-position path sends the real
        // position, group and small mode.
        lightEvent.setMark1(1);
        lightEvent.setMark2(macroLight.getOpenGate());
        lightEvent.setMark3(macroLight.getBrightness());
        lightEvent.setMark4(macroLight.getSpeed());
        lightEvent.setMark5(macroLight.getBigMode());
        lightEvent.setMark6(0);//小模式

        macroEventList.add(lightEvent);
        //灯光颜色
        List<MacroColor> colorList = macroLight.getColorList();
        // Without a usable first colour, only the mode event is queued.
        if (colorList == null || colorList.isEmpty()) {
            return;
        }
        MacroColor macroColor = colorList.get(0);
        if (macroColor == null) {
            return;
        }
        MacroEvent colorEvent = new MacroEvent();
        colorEvent.setType(type[11]);
        colorEvent.setMark1(1);
        colorEvent.setMark2(1);
        colorEvent.setMark3(macroColor.getColorR());
        colorEvent.setMark4(macroColor.getColorG());
        colorEvent.setMark5(macroColor.getColorB());

        macroEventList.add(colorEvent);
    }

    /**
     * 配置按键映射
     */
    private void setMacroMapping(List<MacroMapping> mappings) {
        if (mappings == null || mappings.isEmpty()) {
            return;
        }
        for (MacroMapping mapping : mappings) {
            if (mapping == null) {
                continue;
            }
            MacroEvent macroEvent = new MacroEvent();
            // Mapping types 0, 1 and 2 select gamepad, mouse and keyboard event types; the
            // original key becomes the event value and the mapping target goes along with it.
            if (mapping.getType() == 0) {
                macroEvent.setType(type[4]);//手柄
            } else if (1 == mapping.getType()) {
                macroEvent.setType(type[14]);//鼠标
            } else if (2 == mapping.getType()) {
                macroEvent.setType(type[15]);//键盘
            }
            macroEvent.setValue(mapping.getOriginal());
            macroEvent.setMapping(mapping.getMapping());

            macroEventList.add(macroEvent);
        }
    }

    /**
     * 设置位置灯效
     */
    private void setMacroPositionLight(List<MacroLightPositionAndData> list) {
        if (list == null || list.isEmpty()) {
            return;
        }
        for (MacroLightPositionAndData macroLightPositionAndData : list) {
            // Each group adds a mode event and, if it has a first colour, a colour event, so the
            // device receives them position by position and group by group.
            for (DevGroup devGroup : macroLightPositionAndData.getGroupList()) {
                MacroLight macroLight = devGroup.getMacroLight();
                // A group with no light is skipped, and a group with no colour queues only its
                // mode event. Queuing goes on with the next group and position.
                if (macroLight == null) {
                    continue;
                }
                //灯光模式
                MacroEvent lightEvent = new MacroEvent();
                lightEvent.setType(type[10]);
                lightEvent.setMark1(macroLightPositionAndData.getPositionId());//位置
                lightEvent.setMark2(devGroup.getValue());//组
                lightEvent.setMark3(macroLight.getOpenGate());
                lightEvent.setMark4(macroLight.getBrightness());
                lightEvent.setMark5(macroLight.getSpeed());
                lightEvent.setMark6(macroLight.getBigMode());
                lightEvent.setMark7(macroLight.getSmallMode());//小模式

                macroEventList.add(lightEvent);
                //灯光颜色
                List<MacroColor> colorList = macroLight.getColorList();
                if (colorList == null || colorList.isEmpty()) {
                    continue;
                }
                MacroColor macroColor = colorList.get(0);
                if (macroColor == null) {
                    continue;
                }
                MacroEvent colorEvent = new MacroEvent();
                colorEvent.setType(type[11]);
                colorEvent.setMark1(macroLightPositionAndData.getPositionId());
                colorEvent.setMark2(devGroup.getValue());
                // mark3 is sent as 0 here and RGB sits in marks 4 to 6, one mark later than in the
                // single-light colour event.
                colorEvent.setMark3(0);
                colorEvent.setMark4(macroColor.getColorR());
                colorEvent.setMark5(macroColor.getColorG());
                colorEvent.setMark6(macroColor.getColorB());

                macroEventList.add(colorEvent);
            }
        }
    }

    /**
     * 配置震动大小
     */
    private void setMacroVibrate(MacroVibrate vibrate) {
        if (vibrate == null) {
            return;
        }
        // Left and right vibration levels go into mark1 and mark2 of one event.
        MacroEvent macroEvent = new MacroEvent();
        macroEvent.setType(type[9]);
        macroEvent.setMark1(vibrate.getVibrationLeft());
        macroEvent.setMark2(vibrate.getVibrationRight());

        macroEventList.add(macroEvent);
    }

    /**
     * 摇杆互换
     */
    private void setRockerExchange(MacroRocker2 macroRocker) {
        if (macroRocker == null) {
            return;
        }
        MacroExchangeRocker rocker = macroRocker.getExchangeRocker();
        if (rocker == null) {
            return;
        }
        //互换
        List<MacroMapping> exchangeList = new ArrayList<>();
        // Each enabled option adds one pair: the stick swap maps 224 to 240, both cross options
        // map from 208, the left one to 224 and the right one to 240.
        if (rocker.isRocker()) {
            //摇杆互换。
            MacroMapping mapping = new MacroMapping();
            mapping.setOriginal(224);
            mapping.setMapping(240);
            exchangeList.add(mapping);
        }
        if (rocker.isCrossLeft()) {
            //左边十字键与摇杆互换。
            MacroMapping mapping = new MacroMapping();
            mapping.setOriginal(208);
            mapping.setMapping(224);
            exchangeList.add(mapping);
        }
        if (rocker.isCrossRight()) {
            //右边十字键与摇杆互换。
            MacroMapping mapping = new MacroMapping();
            mapping.setOriginal(208);
            mapping.setMapping(240);
            exchangeList.add(mapping);
        }

        for (MacroMapping mapping : exchangeList) {
            if (mapping == null) {
                continue;
            }
            // Each pair becomes two gamepad mapping events, forward and then reverse; the stick
            // swap alone queues 224 to 240 and 240 to 224, so each side maps to the other.
            MacroEvent macroEvent = new MacroEvent();
            macroEvent.setType(type[4]);
            macroEvent.setValue(mapping.getOriginal());
            macroEvent.setMapping(mapping.getMapping());

            macroEventList.add(macroEvent);

            MacroEvent event = new MacroEvent();
            event.setType(type[4]);
            event.setValue(mapping.getMapping());
            event.setMapping(mapping.getOriginal());

            macroEventList.add(event);
        }
    }

    /**
     * 配置摇杆映射
     */
    private void setRockerListener(MacroRocker2 rocker) {
        if (rocker == null) {
            return;
        }
        // Always queues one stick event with both sides' ranges and all four axis-exchange flags;
        // trajectories follow only when AppUtil.getSupportRocker() is true.
        MacroRockerLinear rockerLinear = new MacroRockerLinear();
        rockerLinear.setLeftMin(rocker.getX_startLeft());
        rockerLinear.setLeftMax(rocker.getX_terminationLeft());
        rockerLinear.setRightMin(rocker.getX_startRight());
        rockerLinear.setRightMax(rocker.getX_terminationRight());
        rockerLinear.setExchangeLx(rocker.isX_isExchangeLeft());
        rockerLinear.setExchangeLy(rocker.isY_isExchangeLeft());
        rockerLinear.setExchangeRx(rocker.isX_isExchangeRight());
        rockerLinear.setExchangeRy(rocker.isY_isExchangeRight());

        MacroEvent macroEvent = new MacroEvent();
        macroEvent.setType(type[5]);
        macroEvent.setRockerLinear(rockerLinear);

        macroEventList.add(macroEvent);

        //摇杆轨迹
        if (AppUtil.getSupportRocker()) {
            // Both sides are queued, left with method 13 and right with 14, passing the config's
            // point lists and counts as they are.
            List<MacroPoint> leftPointList = rocker.getLeftPointList();
            MacroEvent leftEvent = new MacroEvent();
            leftEvent.setType(type[6]);
            leftEvent.setMethod(13);
            leftEvent.setLength(rocker.getPointCountLeft());
            leftEvent.setMacroPointList(leftPointList);

            macroEventList.add(leftEvent);

            List<MacroPoint> rightPointList = rocker.getRightPointList();
            MacroEvent rightEvent = new MacroEvent();
            rightEvent.setType(type[6]);
            rightEvent.setMethod(14);
            rightEvent.setLength(rocker.getPointCountRight());
            rightEvent.setMacroPointList(rightPointList);

            macroEventList.add(rightEvent);
        }
    }

    /**
     * 设置扳机映射
     */
    private void setTriggerListener(MacroTrigger2 macroTrigger) {
        if (macroTrigger == null) {
            return;
        }
        // Queues one event with left start and end in marks 1 and 2 and right start and end in
        // marks 3 and 4.
        MacroEvent macroEvent = new MacroEvent();
        macroEvent.setType(type[7]);
        macroEvent.setMark1(macroTrigger.getStartLeft());
        macroEvent.setMark2(macroTrigger.getTerminationLeft());
        macroEvent.setMark3(macroTrigger.getStartRight());
        macroEvent.setMark4(macroTrigger.getTerminationRight());

        macroEventList.add(macroEvent);
        //扳机轨迹
        if (AppUtil.getSupportTrigger()) {
            // Trajectories are queued only when AppUtil.getSupportTrigger() is true, left with
            // method 3 and right with 4.
            List<MacroPoint> leftPointList = macroTrigger.getLeftPointList();
            MacroEvent event = new MacroEvent();
            event.setType(type[8]);
            event.setMethod(3);
            event.setLength(macroTrigger.getPointCountLeft());
            event.setMacroPointList(leftPointList);

            macroEventList.add(event);

            List<MacroPoint> rightPointList = macroTrigger.getRightPointList();
            MacroEvent rightEvent = new MacroEvent();
            rightEvent.setType(type[8]);
            rightEvent.setMethod(4);
            rightEvent.setLength(macroTrigger.getPointCountRight());
            rightEvent.setMacroPointList(rightPointList);

            macroEventList.add(rightEvent);
        }
    }

    /**
     * @param macroConfig 宏配置
     * @param isPush      是否推送，false: 仅保存
     */
    public void addMacroConfig(MacroConfig macroConfig, boolean isPush) {
        // A null config is ignored and produces no result value.
        if (macroConfig == null) {
            return;
        }

        //设备型号
        EquipmentDetail detail = GMacroApplication.getInstance().getCurrentEquipment();
        // Stamps the current device's project, specification and name on the config before
        // conversion, so the saved row belongs to this device; getConfigName and setConfigIdByName
        // read rows by this project.
        macroConfig.setProject(detail.getProject());
        macroConfig.setSpecification(detail.getSpecification());
        macroConfig.setProductName(detail.getName());
        //保存宏配置到本地
        MacroInfo macroInfo = DBConfigHelper.transformDB(macroConfig);
        // The create time is set at save time, overriding whatever the conversion produced.
        macroInfo.setCreateTime(System.currentTimeMillis());

        MacroDatabase.getInstance(mView)
                .macroInfoDao()
                .addMacroConfig(macroInfo)
                .compose(RxScheduler.main_completable())
                .subscribe(new CompletableObserver() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onComplete() {
                        // setConfigIdByName sets the method to update at once, so a later
                        // saveLocalConfig updates this row rather than inserting another; its id
                        // lookup runs asynchronously and the push does not wait for it.
                        setConfigIdByName(macroConfig);
                        if (isPush) {
                            sendingFirmware(macroConfig);
                        } else {//仅保存
                            // Saving without pushing sets 3; the push path reports through the
                            // queue instead.
                            resultLiveData.setValue(3);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // A failed insert sets 4, and no push is attempted.
                        resultLiveData.setValue(4);
                    }
                });
    }

    /**
     * 获取配置名称
     */
    public void getConfigName() {
        // Reads every saved config of the current device's project to choose a name no row uses
        // yet.
        EquipmentDetail detail = GMacroApplication.getInstance().getCurrentEquipment();
        MacroDatabase.getInstance(mView)
                .macroInfoDao()
                .getAllConfig(detail.getProject())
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
                        String name = configName(macroInfos);
                        configNameLiveData.setValue(name);
                    }

                    @Override
                    public void onError(Throwable e) {
                        // On failure the name becomes an empty string rather than a generated one.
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
     * 获取灯光详细
     *
     * @param project 型号
     */
    public void getLightDetail(String project) {
        // Does nothing when the view is detached; without a network it shows a toast and returns,
        // so no loading is opened.
        if (!isViewAttached()) {
            return;
        }
        if (!AppUtil.verifyNetwork()) {
            ToastUtil.showShort(mView, R.string.app_network);
            return;
        }
        mView.openLoading();
        // The reply goes to onLightDetailLoaded, which starts the device-side lighting queries; an
        // error goes to onLightDetailError.
        ApiManager.getApiService()
                .getLightDetail(project,
                        1)
                .compose(RxScheduler.main_flowable())
                .as(RxScheduler.bindLifecycleDestroy(mView.getLifecycle()))
                .subscribe(this::onLightDetailLoaded,
                        this::onLightDetailError);
    }

    public LiveData<Integer> getPushResult() {
        return resultLiveData;
    }

    public LiveData<MacroButton> initButtonLiveData() {
        return initButtonLiveData;
    }

    /**
     * 初始化灯光信息
     */
    public void initLightingEffect(MacroButton macroButton) {
        //获取灯光效果
        CommonUtils.logInfoMessage(TAG, "initLightingEffect")
                .queryLightingEffect2(2, (code, rsp) -> onLightingEffectRsp(macroButton, code, rsp));
    }

    /**
     * 初始化宏最小执行周期
     */
    public void initMacroHandleTime(MacroButton macroButton) {
        //获取宏最小执行周期
        CommonUtils.logInfoMessage(TAG, "initMacroHandleTime")
                .queryHandleTimeReq((code, rsp) -> onHandleTimeRsp(macroButton, code, rsp));
    }

    /**
     * Entry point of the read chain: shows the loading and starts with an empty MacroButton that
     * each handler fills in turn.
     */
    public void initSeniorButton() {
        mView.openLoading();
        initHandleButtons(new MacroButton());
    }

    /**
     * 获取宏映射详细
     */
    public void initSetMapperEvent(MacroButton macroButton) {
        // Sixth query of the read chain; its handler adds the current mappings and starts the
        // lighting query.
        CommonUtils.logInfoMessage(TAG, "queryMapperSettingReq")
                .queryMapperSettingReq(1, (code, rsp) -> onMapperSettingRsp(macroButton, code, rsp));
    }

    public MutableLiveData<List<MacroLightPositionAndData>> positionLightLiveData() {
        return listMutableLiveData;
    }

    /**
     * 查询设备当前灯光信息
     */
    public void queryCurrentLightingEffect(int groupTotal, LightPositionGroupNum positionGroupNum, DevLightInfo devLightInfo) {
        // groupTotal is the sum from onLightingPositionGroupRsp; the callback carries the position
        // groups and server content on to initPositionGroupData.
        CommonUtils.logInfoMessage(TAG, "queryCurrentLightingEffect")
                .queryCurrentLightingEffect(groupTotal, (code, rsp) -> onCurrentLightingEffectRsp(positionGroupNum, devLightInfo, code, rsp));
    }

    /**
     * 查询位置大小模式
     */
    public void queryLightingPositionEffect(List<MacroLightPositionAndData> list) {
        // The list is carried through the callback unchanged, so setBigModeData fills the same
        // objects that were built earlier.
        CommonUtils.logInfoMessage(TAG, "queryLightingPositionEffect")
                .queryLightingPositionEffect((code, rsp) -> onLightingPositionEffectRsp(list, code, rsp));
    }

    /**
     * 查询位置号和分组总个数
     */
    public void queryLightingPositionGroup(DevLightInfo devLightInfo) {
        // Starts the device side of the lighting chain with the server's position content, which
        // the handler passes on.
        CommonUtils.logInfoMessage(TAG, "queryLightingPositionGroup")
                .queryLightingPositionGroup((code, rsp) -> onLightingPositionGroupRsp(devLightInfo, code, rsp));
    }

    /**
     * 保存宏配置
     *
     * @param macroConfig 宏配置
     * @param pushOption  是否推送，false: 仅保存
     */
    public void saveLocalConfig(MacroConfig macroConfig, boolean pushOption) {

        // A null config is ignored and no result is posted.
        if (macroConfig == null) {
            return;
        }

        // A config whose method is exactly "update" overwrites its row; any other value, null
        // included, inserts a new row through addMacroConfig.
        if ("update".equals(macroConfig.getMethod())) {//更新本地数据，不新建一条
            //保存宏配置到本地
            MacroInfo macroInfo = DBConfigHelper.transformDB(macroConfig);
            // An update also refreshes the create time to the moment of saving.
            macroInfo.setCreateTime(System.currentTimeMillis());
            MacroDatabase.getInstance(mView)
                    .macroInfoDao()
                    .updateMacro(macroInfo)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .as(RxScheduler.bindLifecycleDestroy(mView.getLifecycle()))
                    .subscribe(new SingleObserver<Integer>() {
                        @Override
                        public void onSubscribe(Disposable d) {
                        }

                        @Override
                        public void onSuccess(Integer integer) {
                            // The update count is not checked: any success leads to the push or
                            // the saved-only result 3.
                            if (pushOption) {
                                sendingFirmware(macroConfig);
                            } else {//仅保存
                                resultLiveData.postValue(3);
                            }
                        }

                        @Override
                        public void onError(Throwable e) {
                            // A failed update posts 4, and no push is attempted.
                            resultLiveData.postValue(4);
                        }
                    });
        } else {
            addMacroConfig(macroConfig, pushOption);
        }
    }

    private void sendingFirmware(MacroConfig config) {
        if (config == null) {
            return;
        }
        // Clearing first keeps events from an earlier push out of this one.
        macroEventList.clear();

        //设置头部  开启宏配置
        setBeginMacroConfig();

        // The queue order is fixed: macro keys with their cycle times, bursts, mappings, stick
        // swaps, stick ranges and trajectories, trigger if shown, vibration, lighting, then
        // Kinect; the device receives events in this order.
        setMacroKey(config.getMacros());//配置按键事件

        setMacroBurst(config.getTurbos());//配置按键连发事件

        setMacroMapping(config.getMappings());//配置按键映射

        setRockerExchange(config.getRocker());//配置摇杆互换

        setRockerListener(config.getRocker());//配置摇杆映射

        // The trigger events are queued only when AppUtil.getShowTrigger() is true.
        if (AppUtil.getShowTrigger()) {//显示扳机
            setTriggerListener(config.getTrigger());
        }

        setMacroVibrate(config.getVibration());//配置震动大小

        // showLight 1 queues single-light events and 2 queues per-position events; any other value
        // queues no lighting.
        if (AppUtil.getShowLight() == 1) {//显示灯效控制
            setMacroLight(config.getLightEvent());//配置灯效
        } else if (AppUtil.getShowLight() == 2) {
            setMacroPositionLight(config.getPositionInfoList());//设置位置灯效
        }
        setMacroKinect(config.getMacroKinect());//设置Kinect
        //设置尾部  结束宏配置
        setEndPushConfig();
        //执行链表
        mView.openLoading(mView.getString(R.string.device_send_handle));
        // The cursor is reset before the first send, so a push never resumes from a position left
        // by an earlier one.
        macroIndex = 0;
        macroPushMacro(0);
    }

    /**
     * For each position, keeps only the big modes whose position list contains it, each with all
     * its small modes resolved through LightManager. Example: mode A listed for positions 1 and 2
     * and mode B for 2 only give position 1 [A] and position 2 [A, B].
     */
    public void setBigModeData(List<MacroLightPositionAndData> mList, SupportLightingEffects supportLightingEffects) {
        // Closes the loading, which ends the lighting chain whatever follows.
        mView.closeLoading();
        for (MacroLightPositionAndData macroLight : mList) {
            List<LightBigMode> bigModes = new ArrayList<>();
            for (LightingEffectsBigMode bigMode : supportLightingEffects.getModeList()) {
                LightBigMode lightBigMode = null;
                for (Integer position : bigMode.getPositionList()) {
                    if (macroLight.getPositionId() != position) {
                        continue;
                    }
                    lightBigMode = LightManager.getBigMode(mView, bigMode.getBigModeId());
                }
                List<LightSmallMode> smallModes = new ArrayList<>();
                for (Integer smallMode : bigMode.getSmallModeList()) {
                    LightSmallMode lightSmallMode = LightManager.getSmallMode(mView, bigMode.getBigModeId(), smallMode);
                    smallModes.add(lightSmallMode);
                }
                // Big modes that do not list this position are dropped, even though their small
                // modes were resolved.
                if (lightBigMode == null) {
                    continue;
                }
                lightBigMode.setSmallMode(smallModes);
                bigModes.add(lightBigMode);
            }
            macroLight.setBigModeList(bigModes);
        }
        // Publishes the same list objects that were filled in place above.
        listMutableLiveData.setValue(mList);
    }

    /**
     * 设置宏名配置Id
     *
     * @param macroConfig 宏配置
     */
    public void setConfigIdByName(MacroConfig macroConfig) {
        // The method becomes update before the lookup runs, so it stays set even if the lookup
        // fails.
        macroConfig.setMethod("update");
        EquipmentDetail detail = GMacroApplication.getInstance().getCurrentEquipment();
        MacroDatabase.getInstance(mView)
                .macroInfoDao()
                .getAllConfig(detail.getProject())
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
                        // The first saved row with an equal name gives its id; with no match the
                        // id is left as it was, and null rows are skipped.
                        for (MacroInfo info : macroInfos) {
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
                    public void onError(Throwable e) {
                    }
                });
    }

    public MutableLiveData<Integer> supportLightLiveData() {
        return supportLightLiveData;
    }

    /**
     * Static entry to the private position-group handler, for callers that hold a view model from
     * outside this class.
     */
    public static void onLightingGroup(OMacroSeniorViewModel viewModel, DevLightInfo devLightInfo, int code, QueryLightingPositionGroupRsp rsp) {
        viewModel.onLightingPositionGroupRsp(devLightInfo, code, rsp);
    }

    /**
     * Static entry to the private position-effect handler; the list is passed to setBigModeData on
     * success.
     */
    public static void onLightingEffect(OMacroSeniorViewModel viewModel, List list, int code, QueryLightingPositionEffectRsp rsp) {
        viewModel.onLightingPositionEffectRsp(list, code, rsp);
    }
}
