/*
 * Queries the controller for Kinect trigger support and then mapping mode, publishing each result
 * through LiveData for SimpleKinectFragment. getKinectKey sends the first query. Its reply, routed
 * through SimpleKinectCallback and the static dispatchers, sets the trigger LiveData and then
 * calls getKinectMode. One getKinectKey call therefore yields both updates, in that order. A
 * failed or empty reply posts null instead of skipping the update.
 */
package com.quavetro.platform.ui.viewmodel.macro;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.google.gson.Gson;
import com.quavetro.platform.ui.base.BaseViewModel;
import com.quavetro.platform.ui.view.macro.fragment.SimpleKinectFragment;
import com.talneno.platform.controller.KrCmdController;
import com.talneno.platform.kr.response.KinectMappingModeRsp;
import com.talneno.platform.kr.response.KinectTriggerSupportRsp;

public class SimpleKinectViewModel extends BaseViewModel<SimpleKinectFragment> {

    /**
     * Raw-typed; holds whatever getSupportEvent returns, or null after a failed query.
     */
    private final MutableLiveData initTriggerKeyLiveData = new MutableLiveData();
    private final MutableLiveData<KinectMappingModeRsp> initMappingModeLiveData = new MutableLiveData<>();

    // Forwards the trigger support response to the instance handler.
    public static void dispatchKinectKeyResult(SimpleKinectViewModel model, int code, KinectTriggerSupportRsp rsp) {
        model.onKinectKeyResult(code, rsp);
    }

    // Forwards the mapping mode response to the instance handler.
    public static void dispatchKinectModeResult(SimpleKinectViewModel model, int code, KinectMappingModeRsp rsp) {
        model.onKinectModeResult(code, rsp);
    }

    public void getKinectKey() {
        KrCmdController.getInstance().QueryKinectTriggerSupport(new SimpleKinectCallback(this, 0));
    }

    public void getKinectMode() {
        KrCmdController.getInstance().QueryKinectMappingMode(new SimpleKinectCallback(this, 1));
    }

    private void onKinectKeyResult(int code, KinectTriggerSupportRsp rsp) {
        System.out.println("getKinectKey = " + code);
        // A nonzero code and a null response both count as failure; LiveData.setValue must be
        // called on the main thread, so replies have to arrive there.
        if (code != 0 || rsp == null){
            initTriggerKeyLiveData.setValue(null);
        }else {
            initTriggerKeyLiveData.setValue(rsp.getSupportEvent());
        }
        // Runs after either outcome, so a trigger-support failure does not stop the mapping-mode
        // query.
        getKinectMode();
    }

    private void onKinectModeResult(int code, KinectMappingModeRsp rsp) {
        System.out.println("getKinectMode = " + code);
        if (code != 0 || rsp == null){
            initMappingModeLiveData.setValue(null);
        }else {
            System.out.println("rsp = " + new Gson().toJson(rsp));
            initMappingModeLiveData.setValue(rsp);
        }
    }

    /**
     * Exposed as read-only LiveData, whereas the mapping-mode getter hands out the mutable object.
     */
    public LiveData initTriggerKeyLiveData() {
        return initTriggerKeyLiveData;
    }

    public MutableLiveData<KinectMappingModeRsp> initMappingModeLiveData() {
        return initMappingModeLiveData;
    }
}
