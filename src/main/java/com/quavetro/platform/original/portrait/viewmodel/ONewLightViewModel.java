/*
 * Builds the per-position lighting screen data through a chain of asynchronous steps.
 * getLightDetail fetches position descriptions from the server. Its result feeds a device query
 * for position groups, whose total group count drives a query for the current light of every
 * group. initPositionGroupData then pairs positions, descriptions and lights, and a final device
 * query for supported effects attaches big and small modes before setBigModeData publishes the
 * list to listMutableLiveData. Any step that fails or returns null stops the chain silently, so
 * nothing is published.
 */
package com.quavetro.platform.original.portrait.viewmodel;

import androidx.lifecycle.MutableLiveData;

import com.google.gson.Gson;
import com.quavetro.platform.R;
import com.quavetro.platform.http.ApiManager;
import com.quavetro.platform.http.RxScheduler;
import com.quavetro.platform.manager.LightManager;
import com.quavetro.platform.original.portrait.view.ONewLightFragment;
import com.quavetro.platform.ui.base.BaseViewModel;
import com.quavetro.platform.ui.model.DevGroup;
import com.quavetro.platform.ui.model.DevLightInfo;
import com.quavetro.platform.ui.model.LightBigMode;
import com.quavetro.platform.ui.model.LightSmallMode;
import com.quavetro.platform.ui.model.MacroLightPositionAndData;
import com.quavetro.platform.ui.model.PositionInfo;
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

public class ONewLightViewModel extends BaseViewModel<ONewLightFragment> {

    /**
     * True only between the HTTP request in getLightDetail and its result; the device queries that
     * follow are not guarded by it.
     */
    private boolean isLoading = false;

    /**
     * Published once per full chain, in setBigModeData, holding the same list object stored in the
     * public list field.
     */
    private final MutableLiveData<List<MacroLightPositionAndData>> listMutableLiveData = new MutableLiveData<>();


    public ONewLightViewModel() {
        super();
    }

    public MutableLiveData<List<MacroLightPositionAndData>> getListMutableLiveData(){
        return listMutableLiveData;
    }

    /**
     * initPositionGroupData replaces this field with a new list, fills it and returns it.
     */
    public List<MacroLightPositionAndData> list = new ArrayList<MacroLightPositionAndData>();

    /**
     * Lights are handed out in order across all positions through the shared counter num. Example:
     * positions A with 2 groups and B with 3 groups plus 4 lights give A lights 0 and 1, and B
     * lights 2 and 3 plus an empty MacroLight for its third group.
     */
    private List<MacroLightPositionAndData> initPositionGroupData(List<MacroLight>lightList,LightPositionGroupNum grouplist,DevLightInfo lightInfo){
        int num= 0;
        list = new ArrayList<MacroLightPositionAndData>();
        for(PositionGroup dl:grouplist.getGroupList()){
            MacroLightPositionAndData temp =new MacroLightPositionAndData();
            temp.setPositionId(dl.getPosition());
            temp.setGroupNum(dl.getGroupNum());
            // No break, so the last content entry whose value equals the position id wins; if none
            // match, no position info is set.
            for (PositionInfo info:lightInfo.getContent()) {
                if (info.getValue()==dl.getPosition()){
                    temp.setPositionInfo(info);
                }
            }
            List<DevGroup> devGroups = new ArrayList<DevGroup>();
            for (int i = 0; i < dl.getGroupNum(); i++) {
                DevGroup tempGroup =new DevGroup();
                // The group value restarts at 0 for each position, unlike num.
                tempGroup.setValue(i);
                if(num<lightList.size()){
                    tempGroup.setMacroLight(lightList.get(num));
                }else {
                    tempGroup.setMacroLight(new MacroLight());
                }

                num++;
                devGroups.add(tempGroup);
            }
            temp.setGroupList(devGroups);
            list.add(temp);
        }
        return list;
    }

    public void getLightDetail(String uid) {
        if (!isViewAttached()) {
            return;
        }
        if (!AppUtil.verifyNetwork()) {
            ToastUtil.showShort(mView.requireContext(), R.string.app_network);
            return;
        }
        // A second call while the request is in flight is dropped rather than queued.
        if (isLoading) {
            return;
        }
        isLoading = true;
        mView.showLoading();
        ApiManager.getApiService().getLightDetail(uid, 1).compose(RxScheduler.main_flowable())
                .as(RxScheduler.bindLifecycleDestroy(mView.getLifecycle()))
                .subscribe(result -> {
                    isLoading = false;
                    mView.hideLoading();
                    if (!HttpExUtil.successful(mView.requireContext(), result)) {
                        return;
                    }
                    DevLightInfo lightInfo = result.getData();

                    // The server data rides along through every device step until
                    // initPositionGroupData uses it.
                    queryLightingPositionGroup(lightInfo);
                }, throwable -> {
                    isLoading = false;
                    mView.hideLoading();
                    mView.onError(throwable, "getLightDetail");
                });
    }

    //查询位置组信息
    public void queryLightingPositionGroup(DevLightInfo lightInfo) {
        //查询位置分组支持信息
        KrCmdController.getInstance().queryLightingPositionGroup((code, rsp) -> handleLightingPositionGroup(lightInfo, code, rsp));
    }

    /**
     * Hides the loading indicator whatever the outcome; a nonzero code or null response ends the
     * chain here.
     */
    private void handleLightingPositionGroup(DevLightInfo lightInfo, int code, QueryLightingPositionGroupRsp rsp) {
        mView.hideLoading();
        if (code == 0 && rsp != null) {
            // Total groups across positions, for example 2 + 3 = 5, which tells the next query how
            // many lights to return.
            int groupNum = 0;
            for (PositionGroup positionGroup : rsp. getPositionGroupNum().getGroupList()) {
                groupNum = groupNum + positionGroup.getGroupNum();
            }
            rsp.getPositionGroupNum().getSupport();
            //查询当前灯效信息
            queryCurrentLightingEffect(groupNum, rsp.getPositionGroupNum(),lightInfo);

        }
    }

    //当前灯效
    public void queryCurrentLightingEffect(int groupNum, LightPositionGroupNum groupList,DevLightInfo devLightInfo) {
        //当前灯效
        KrCmdController.getInstance().queryCurrentLightingEffect(groupNum, (code, rsp) -> handleCurrentLightingEffect(groupList, devLightInfo, code, rsp));
    }

    /**
     * The local list is the same object initPositionGroupData stored in the field.
     */
    private void handleCurrentLightingEffect(LightPositionGroupNum grouplist,DevLightInfo lightInfo, int code, QueryCurrentLightingEffectRsp rsp) {
        if (code == 0 && rsp != null) {
            System.out.println("当前灯效 = " + new Gson().toJson(rsp.getLightList()));
            List<MacroLightPositionAndData> list = initPositionGroupData(rsp.getLightList(),grouplist,lightInfo);
            queryLightingPositionEffect(list);
        }
    }

    //查询位置组支持的灯效信息
    public void queryLightingPositionEffect(List<MacroLightPositionAndData> list) {
        // Shown again because handleLightingPositionGroup already hid it;
        // handleLightingPositionEffect hides it once more.
        mView.showLoading();
        KrCmdController.getInstance().queryLightingPositionEffect((code, rsp) -> handleLightingPositionEffect(list, code, rsp));
    }

    private void handleLightingPositionEffect(List<MacroLightPositionAndData> list, int code, QueryLightingPositionEffectRsp rsp) {
        mView.hideLoading();
        if (code == 0 && rsp != null) {
            System.out.println("模式支持 = " + new Gson().toJson(rsp.getSupportLightingEffects()));
            setBigModeData(list, rsp. getSupportLightingEffects());
        }
    }

    /**
     * For each position, a supported big mode is added only when its position list contains that
     * position's id. Example: a big mode listing positions 1 and 3 appears for positions 1 and 3
     * and is skipped for 2. Small modes are built for every big mode, then discarded when it does
     * not apply.
     */
    public void setBigModeData(List<MacroLightPositionAndData> datas, SupportLightingEffects bigModeList) {

        for (MacroLightPositionAndData data : datas) {
            ArrayList<LightBigMode> bigModes = new ArrayList<>();
            for (LightingEffectsBigMode bigModeData : bigModeList.getModeList()) {
                LightBigMode bigMode = null;
                for (int id : bigModeData.getPositionList()) {
                    if (data.getPositionId() == id) {
                        bigMode = LightManager.getBigMode(mView.requireContext(), bigModeData.getBigModeId());

                    }
                }
                ArrayList<LightSmallMode> smallModes = new ArrayList<>();
                for (int smallModeId : bigModeData.getSmallModeList()) {
                    smallModes.add(LightManager.getSmallMode(mView.requireContext(), bigModeData.getBigModeId(), smallModeId));
                }
                if (bigMode == null) {
                    continue;
                }
                bigMode.setSmallMode(smallModes);
                bigModes.add(bigMode);
            }
            data.setBigModeList(bigModes);
        }
        // Runs even when datas is empty, so observers still get a value once the chain reaches
        // this step.
        listMutableLiveData.setValue(datas);
    }

    /**
     * Static entry that runs the same handler as the lambda in queryLightingPositionGroup.
     */
    public static void onLightingGroup(ONewLightViewModel viewModel, DevLightInfo lightInfo, int code, QueryLightingPositionGroupRsp rsp) {
        viewModel.handleLightingPositionGroup(lightInfo, code, rsp);
    }

    /**
     * Raw List parameter, passed unchecked to the typed handler.
     */
    public static void onLightingEffect(ONewLightViewModel viewModel, List list, int code, QueryLightingPositionEffectRsp rsp) {
        viewModel.handleLightingPositionEffect(list, code, rsp);
    }
}
