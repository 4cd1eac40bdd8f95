/*
 * Reads two Kinect settings from the device in a fixed order: getKinectKey queries trigger
 * support, and its handler publishes the result and then always calls getKinectMode. So one
 * getKinectKey call updates initTriggerKeyLiveData and then initMappingModeLiveData. A nonzero
 * code or null response publishes null, so observers always get a value.
 */
package com.quavetro.platform.original.portrait.viewmodel;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.google.gson.Gson;
import com.quavetro.platform.original.portrait.view.OSeniorKinectFragment;
import com.quavetro.platform.ui.base.BaseViewModel;
import com.talneno.platform.controller.KrCmdController;
import com.talneno.platform.kr.model.KinectTriggerKey;
import com.talneno.platform.kr.response.KinectMappingModeRsp;
import com.talneno.platform.kr.response.KinectTriggerSupportRsp;

public class OSeniorKinectViewModel extends BaseViewModel<OSeniorKinectFragment> {

    private final MutableLiveData<KinectTriggerKey> initTriggerKeyLiveData = new MutableLiveData<>();
    private final MutableLiveData<KinectMappingModeRsp> initMappingModeLiveData = new MutableLiveData<>();

    public OSeniorKinectViewModel() {
        super();
    }

    public LiveData<KinectTriggerKey> initTriggerKeyLiveData() {
        return initTriggerKeyLiveData;
    }
    public MutableLiveData<KinectMappingModeRsp> initMappingModeLiveData() {
        return initMappingModeLiveData;
    }

    public void getKinectKey() {
        KrCmdController.getInstance().QueryKinectTriggerSupport((code, rsp) -> handleKinectKeyResult(code, rsp));
    }

    public void getKinectMode() {
        KrCmdController.getInstance().QueryKinectMappingMode((code, rsp) -> handleKinectModeResult(code, rsp));
    }

    /**
     * Null is published on failure so observers can tell the query finished without data.
     */
    private void handleKinectKeyResult(int code, KinectTriggerSupportRsp rsp) {
        System.out.println("getKinectKey = " + code);
        if (code == 0 && rsp != null) {
            initTriggerKeyLiveData.setValue(rsp.getSupportEvent());
        } else {
            initTriggerKeyLiveData.setValue(null);
        }
        // Runs whatever the trigger query returned, so the mapping mode is always requested next.
        getKinectMode();
    }

    private void handleKinectModeResult(int code, KinectMappingModeRsp rsp) {
        System.out.println("getKinectMode = " + code);
        if (code == 0 && rsp != null) {
            System.out.println("rsp = " + new Gson().toJson(rsp));
            initMappingModeLiveData.setValue(rsp);
        } else {
            initMappingModeLiveData.setValue(null);
        }
    }
}
