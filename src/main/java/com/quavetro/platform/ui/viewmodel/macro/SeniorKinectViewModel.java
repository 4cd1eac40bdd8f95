/*
 * Queries the controller for Kinect trigger keys and then for the mapping mode, in that order. The
 * trigger callback publishes the supported events, or null on failure, and then always starts the
 * mode query, whose callback publishes the whole response or null. Observers therefore receive an
 * explicit null when a query fails.
 */
package com.quavetro.platform.ui.viewmodel.macro;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.google.gson.Gson;
import com.quavetro.platform.ui.base.BaseViewModel;
import com.quavetro.platform.ui.view.macro.fragment.SeniorKinectFragment;
import com.talneno.platform.controller.KrCmdController;
import com.talneno.platform.kr.response.KinectMappingModeRsp;
import com.talneno.platform.kr.response.KinectTriggerSupportRsp;

public class SeniorKinectViewModel extends BaseViewModel<SeniorKinectFragment> {

    /**
     * 触发按键
     */
    private final MutableLiveData initTriggerKeyLiveData = new MutableLiveData();

    /**
     * 控制模式获取
     */
    private final MutableLiveData initMappingModeLiveData = new MutableLiveData();

    /**
     * 触发按键
     */
    public void getKinectKey() {
        // Calling this runs both queries; getKinectMode can also be called alone.
        KrCmdController.getInstance().QueryKinectTriggerSupport((code, rsp) -> handleKinectKey(code, rsp));
    }

    /**
     * 触发按键回调
     */
    private void handleKinectKey(int code,KinectTriggerSupportRsp rsp){
        System.out.println("getKinectKey = " + code);
        if (code == 0 && rsp != null) {
            // On failure null is set instead of leaving the old value, so observers get an update
            // for every query.
            initTriggerKeyLiveData.setValue(rsp.getSupportEvent());
        } else {
            initTriggerKeyLiveData.setValue(null);
        }
        // Runs whether or not the trigger query succeeded.
        getKinectMode();
    }

    /**
     * 控制模式获取
     */
    public void getKinectMode() {
        KrCmdController.getInstance().QueryKinectMappingMode((code, rsp) -> handleKinectMode(code, rsp));
    }

    /**
     * 控制模式回调
     */
    private void handleKinectMode(int code,KinectMappingModeRsp rsp){
        System.out.println("getKinectMode = " + code);
        if (code == 0 && rsp != null) {
            System.out.println("rsp = " + new Gson().toJson(rsp));
            initMappingModeLiveData.setValue(rsp);
        } else {
            initMappingModeLiveData.setValue(null);
        }
    }
    /**
     * 获取触发按键
     */
    public LiveData initTriggerKeyLiveData(){
        return initTriggerKeyLiveData;
    }

    /**
     * 获取控制模式
     */
    public MutableLiveData initMappingModeLiveData(){
        return initMappingModeLiveData;
    }
}
