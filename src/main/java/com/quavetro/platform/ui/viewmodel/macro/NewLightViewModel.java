/*
 * Loads a device's lighting setup as a chain of callbacks. getLightDetail fetches a DevLightInfo
 * over HTTP. queryLightingPositionGroup then asks the KrCmdController for the position groups, and
 * the summed group count drives queryCurrentLightingEffect. The current effects are split across
 * the groups, and queryLightingPositionEffect fetches the supported modes, which setBigModeData
 * attaches before publishing the list through listMutableLiveData. Each step starts the next only
 * when its callback reports code 0 and a non-null response; otherwise the chain stops without
 * notice.
 */
package com.quavetro.platform.ui.viewmodel.macro;

import androidx.lifecycle.MutableLiveData;

import com.google.gson.Gson;
import com.quavetro.platform.R;
import com.quavetro.platform.http.ApiManager;
import com.quavetro.platform.http.RxScheduler;
import com.quavetro.platform.manager.LightManager;
import com.quavetro.platform.ui.base.BaseViewModel;
import com.quavetro.platform.ui.model.DevGroup;
import com.quavetro.platform.ui.model.DevLightInfo;
import com.quavetro.platform.ui.model.LightBigMode;
import com.quavetro.platform.ui.model.LightSmallMode;
import com.quavetro.platform.ui.model.MacroLightPositionAndData;
import com.quavetro.platform.ui.model.PositionInfo;
import com.quavetro.platform.ui.view.macro.fragment.NewLightFragment;
import com.quavetro.platform.util.AppUtil;
import com.quavetro.platform.util.HttpExUtil;
import com.quavetro.platform.util.ToastUtil;
import com.talneno.platform.controller.KrCmdController;
import com.talneno.platform.kr.model.LightPositionGroupNum;
import com.talneno.platform.kr.model.LightingEffectsBigMode;
import com.talneno.platform.kr.model.MacroLight;
import com.talneno.platform.kr.model.PositionGroup;
import com.talneno.platform.kr.model.SupportLightingEffects;
import com.talneno.platform.kr.response.QueryCurrentLightingEffectRsp;
import com.talneno.platform.kr.response.QueryLightingPositionEffectRsp;
import com.talneno.platform.kr.response.QueryLightingPositionGroupRsp;

import java.util.ArrayList;
import java.util.List;

public class NewLightViewModel extends BaseViewModel<NewLightFragment> {
    /**
     * Guards only the HTTP step. It is set before the request and cleared in both the success and
     * error handlers, so calling getLightDetail again while a request is pending does nothing.
     */
    private boolean isLoading = false;

    /**
     * 群组数据
     */
    public List<MacroLightPositionAndData> list = new ArrayList<>();

    private final MutableLiveData listMutableLiveData = new MutableLiveData();

    /**
     * 指定群组数据
     */
    private List<MacroLightPositionAndData> initPositionGroupData(List<MacroLight> macroLightList, LightPositionGroupNum positionGroupNum,DevLightInfo data) {

        // Replaces the public list field rather than clearing it, so anyone still holding the
        // previous list keeps the old data.
        list = new ArrayList<>();
        // The index runs across all groups, so effects are dealt out in order: with groups of 2
        // and 3 slots, the first group gets effects 0–1 and the second gets 2–4. Slots beyond the
        // number of returned effects get an empty MacroLight.
        int index = 0;

        for (PositionGroup positionGroup : positionGroupNum.getGroupList()) {

            MacroLightPositionAndData macroLight = new MacroLightPositionAndData();
            macroLight.setPositionId(positionGroup.getPosition());
            macroLight.setGroupNum(positionGroup.getGroupNum());

            // The loop does not break, so if several PositionInfo entries share this position the
            // last one wins; if none match, positionInfo stays unset.
            for(PositionInfo info : data.getContent()){
                if(info.getValue()!=positionGroup.getPosition()){
                    continue;
                }
                macroLight.setPositionInfo(info);
            }

            //循环遍历每一个组
            ArrayList<DevGroup> groupList = new ArrayList<>();
            for (int i = 0; i < positionGroup.getGroupNum(); i++) {
                DevGroup group = new DevGroup();
                group.setValue(i);
                if (index < macroLightList.size()) {
                    group.setMacroLight(macroLightList.get(index));
                } else {
                    group.setMacroLight(new MacroLight());
                }
                groupList.add(group);
                index++;
            }
            macroLight.setGroupList(groupList);

            list.add(macroLight);


        }
        return list;

    }

    public MutableLiveData getListMutableLiveData() {
        return listMutableLiveData;
    }

    /**
     * 获取灯效信息
     */
    public void getLightDetail(String id) {

        // Checks run in order (view attached, network available, no request pending), and only
        // after all three pass is the loading indicator shown.
        if (!isViewAttached()) {
            return;
        }
        if (!AppUtil.verifyNetwork()) {
            ToastUtil.showShort(mView.requireContext(), R.string.app_network);
            return;
        }

        if (isLoading) {
            return;
        }

        isLoading = true;
        mView.showLoading();

        // The detail is requested for the id with a fixed second argument of 1. Results are
        // delivered through RxScheduler.main_flowable, and the subscription is bound to the
        // fragment lifecycle by bindLifecycleDestroy.
        ApiManager.getApiService().getLightDetail(id,1)
                .compose(RxScheduler.main_flowable())
                .as(RxScheduler.bindLifecycleDestroy(mView.getLifecycle()))
                .subscribe((rsp)->{
                    isLoading = false;
                    mView.hideLoading();
                    // HttpExUtil.successful decides whether the response counts as success; only
                    // then does the device query chain start.
                    if(!HttpExUtil.successful(mView.requireContext(),rsp)){
                        return;
                    }
                    queryLightingPositionGroup(rsp.getData());
                },(error)->{
                    isLoading = false;
                    mView.hideLoading();
                    mView.onError(error,"getLightDetail");
                });

    }

    public void queryCurrentLightingEffect(int size, LightPositionGroupNum positionGroupNum,DevLightInfo data) {
        // size is the total slot count summed in handleLightingPositionGroup; the response is
        // routed back with the same groups and detail data.
        KrCmdController.getInstance().queryCurrentLightingEffect(size, (code, rsp) -> handleCurrentLightingEffect(positionGroupNum, data, code, rsp));
    }

    private void handleCurrentLightingEffect(LightPositionGroupNum positionGroupNum,DevLightInfo data, int code, QueryCurrentLightingEffectRsp rsp) {
        if (code == 0 && rsp != null) {
            System.out.println("当前灯效 = " + new Gson().toJson(rsp.getLightList()));
            List<MacroLight> macroLightList = rsp.getLightList();
            List<MacroLightPositionAndData> macroLightPositionAndData = initPositionGroupData(macroLightList, positionGroupNum,data);

            queryLightingPositionEffect(macroLightPositionAndData);
        }
    }

    /**
     * 支持的灯光模式
     */
    public void queryLightingPositionEffect(List<MacroLightPositionAndData> macroLightPositionAndDataList) {
        // Matched by the hideLoading in handleLightingPositionEffect, which runs whatever the
        // result code.
        mView.showLoading();
        KrCmdController.getInstance().queryLightingPositionEffect((code, rsp) -> handleLightingPositionEffect(macroLightPositionAndDataList, code, rsp));
    }

    /**
     * Static entry point that does the same as the lambda in queryLightingPositionEffect, for
     * callers that hold the model and list separately.
     */
    public static void onQueryLightingPositionEffectResult(NewLightViewModel model, List list, int code, QueryLightingPositionEffectRsp rsp) {
        model.handleLightingPositionEffect(list, code, rsp);
    }

    private void handleLightingPositionEffect(List<MacroLightPositionAndData> macroLightPositionAndDataList,int code,QueryLightingPositionEffectRsp rsp){
        mView.hideLoading();
        if (code == 0 && rsp != null) {
            System.out.println("模式支持 = " + new Gson().toJson(rsp.getSupportLightingEffects()));
            setBigModeData(macroLightPositionAndDataList,rsp.getSupportLightingEffects());
        }
    }

    public void setBigModeData(List<MacroLightPositionAndData> macroLightPositionAndDataList, SupportLightingEffects supportLightingEffects) {

        // 大模式数据，子组件是小模式数据
        for (MacroLightPositionAndData macroData : macroLightPositionAndDataList) {
            ArrayList<LightBigMode> bigModeList = new ArrayList<>();
            // For each supported big mode, desc is set only when the mode's position list contains
            // this entry's position. The small modes are built either way, but they are discarded
            // when desc stays null, so unrelated modes never reach bigModeList.
            for (LightingEffectsBigMode supportStartLight : supportLightingEffects.getModeList()) {
                LightBigMode desc = null;
                for (Integer position : supportStartLight.getPositionList()) {
                    if (macroData.getPositionId() != position) {
                        continue;
                    }
                    desc = LightManager.getBigMode(mView.requireContext(), supportStartLight.getBigModeId());
                }

                // 小模式数据
                ArrayList<LightSmallMode> smallModes = new ArrayList<>();
                for (Integer smallMode : supportStartLight.getSmallModeList()) {
                    LightSmallMode smallModeDesc = LightManager.getSmallMode(mView.requireContext(), supportStartLight.getBigModeId(), smallMode);
                    smallModes.add(smallModeDesc);
                }
                if (desc == null) {
                    continue;
                }
                desc.setSmallMode(smallModes);
                bigModeList.add(desc);
            }
            macroData.setBigModeList(bigModeList);
        }
        // setValue delivers synchronously and, per LiveData rules, must run on the main thread.
        listMutableLiveData.setValue(macroLightPositionAndDataList);

    }

    /**
     * 灯光支持
     */
    public void queryLightingPositionGroup(DevLightInfo data) {
        KrCmdController.getInstance().queryLightingPositionGroup((code, rsp) -> handleLightingPositionGroup(data, code, rsp));
    }

    public static void onQueryLightingPositionGroupResult(NewLightViewModel model, DevLightInfo data, int code, QueryLightingPositionGroupRsp rsp) {
        model.handleLightingPositionGroup(data, code, rsp);
    }

    private void handleLightingPositionGroup(DevLightInfo data,int code,QueryLightingPositionGroupRsp rsp) {
        mView.hideLoading();
        if (code == 0 && rsp != null) {
            // Adds up the slots of every group. For example, groups of 2 and 3 give 5, which is
            // the number of current effects requested next.
            int size = 0;
            for (PositionGroup positionGroup : rsp.getPositionGroupNum().getGroupList()) {
                size += positionGroup.getGroupNum();
            }

            LightPositionGroupNum positionGroup = rsp.getPositionGroupNum();
            positionGroup.getSupport();
            queryCurrentLightingEffect(size, rsp.getPositionGroupNum(),data);
        }
    }
}
