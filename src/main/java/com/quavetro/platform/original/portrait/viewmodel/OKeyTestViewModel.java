/*
 * Loads the key list for the application's current equipment from the server, turns each key's hex
 * value into a ButtonSupport, and publishes the list through devKeyLiveData, falling back to a
 * copy of LatestManager's defaults on failure or when nothing is usable. Separately,
 * switchBetaHandle registers two event listeners with the CommunicationManager singleton and then
 * sends a keyboard-mode command whose result sets the app's test mode. The listeners filter
 * incoming escalation events by type and push their payloads into keyEventLiveData and
 * dpKeyLiveData. switchBetaHandle must run before any events arrive, and onCleared undoes its
 * registration only if it ran.
 */
package com.quavetro.platform.original.portrait.viewmodel;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.google.gson.Gson;
import com.quavetro.platform.GMacroApplication;
import com.quavetro.platform.R;
import com.quavetro.platform.http.ApiManager;
import com.quavetro.platform.http.RxScheduler;
import com.quavetro.platform.manager.LatestManager;
import com.quavetro.platform.original.portrait.view.OKeyTestActivity;
import com.quavetro.platform.ui.base.BaseViewModel;
import com.quavetro.platform.ui.model.ButtonSupport;
import com.quavetro.platform.ui.model.DevKey;
import com.quavetro.platform.ui.model.DevKeyBean;
import com.quavetro.platform.ui.model.EquipmentDetail;
import com.quavetro.platform.util.AppUtil;
import com.quavetro.platform.util.HttpExUtil;
import com.quavetro.platform.util.ModeUtil;
import com.quavetro.platform.util.ToastUtil;
import com.talneno.platform.controller.CommunicationManager;
import com.talneno.platform.controller.KrCmdController;
import com.talneno.platform.kr.response.BaseRsp;
import com.talneno.platform.kr.response.DPKeyEventRsp;
import com.talneno.platform.kr.response.EscalationRsp;
import com.talneno.platform.kr.response.TestModeEventRsp;

import java.util.ArrayList;
import java.util.List;

public class OKeyTestViewModel extends BaseViewModel<OKeyTestActivity> {

    /**
     * Receives the payload of TestModeEventRsp events from onTestModeEvent2; raw type, so
     * observers must cast.
     */
    private final MutableLiveData keyEventLiveData = new MutableLiveData();
    /**
     * Receives the mode event of DPKeyEventRsp events from onTestModeEvent.
     */
    private final MutableLiveData dpKeyLiveData = new MutableLiveData();
    /**
     * Button list built by getTestKey or setData; never left empty, since every path falls back to
     * the defaults.
     */
    private final MutableLiveData<List<ButtonSupport>> devKeyLiveData = new MutableLiveData<>();
    /**
     * Set once switchBetaHandle has registered this model's listeners, so onCleared removes only those.
     */
    private boolean betaListening = false;

    public LiveData getHandleEvent() {
        return keyEventLiveData;
    }
    public MutableLiveData getDpKeyLiveData() {
        return dpKeyLiveData;
    }
    public MutableLiveData<List<ButtonSupport>> getDevKeyLiveData() {
        return devKeyLiveData;
    }

    public OKeyTestViewModel() {
        super();
    }

    /**
     * Does nothing without an attached view; without network it only shows a toast, so
     * devKeyLiveData keeps its previous value.
     */
    public void getTestKey() {
        if (!isViewAttached()) {
            return;
        }
        if (!AppUtil.verifyNetwork()) {
            ToastUtil.showShort(mView, R.string.app_network);
            return;
        }
        EquipmentDetail curEquipment = GMacroApplication.getInstance().getCurrentEquipment();
        mView.showLoading();
        // The subscription is tied to the view's destroy event, so neither callback should run on
        // a destroyed view.
        ApiManager.getApiService().produceKeyList(curEquipment.getProject(), 2).compose(RxScheduler.main_flowable())
                .as(RxScheduler.bindLifecycleDestroy(mView.getLifecycle()))
                .subscribe(result -> {
                    mView.hideLoading();
                    if (!HttpExUtil.successful(mView, result)) {
                        // A fresh list is published so changes made to it by observers do not
                        // reach LatestManager's own list.
                        List<ButtonSupport> latest = new ArrayList<>(LatestManager.getDefault());
                        devKeyLiveData.setValue(latest);
                        return;
                    }
                    DevKeyBean devKeyBean = result.getData();
                    setData(devKeyBean);
                }, throwable -> {
                    // A failed request still publishes the defaults, so the screen has buttons
                    // before the error is reported.
                    List<ButtonSupport> latest = new ArrayList<>(LatestManager.getDefault());
                    devKeyLiveData.setValue(latest);
                    mView.hideLoading();
                    mView.onError(throwable, "getTestKey");
                });
    }

    /**
     * Parses each entry's value as hex (for example "ff" gives 255) and keeps the button only when
     * keyExist returns false and getSupportButton returns non-null; values that do not parse are
     * skipped.
     */
    private void setData(DevKeyBean devKeyBean) {
        List<ButtonSupport> supports = new ArrayList<>();
        if (devKeyBean == null) {
            supports.addAll(LatestManager.getDefault());
            devKeyLiveData.setValue(supports);
            return;
        }
        for (DevKey devKey : devKeyBean.getContent()) {
            try {
                int keyInt = Integer.parseInt(devKey.getValue(), 16);
                if (!LatestManager.keyExist(keyInt)) {
                    ButtonSupport button = LatestManager.getSupportButton(keyInt);
                    if (button != null) {
                        supports.add(button);
                    }
                }
            } catch (NumberFormatException e) {
                e.printStackTrace();
            }
        }
        // An empty result, whether from filtering or bad values, is replaced by the defaults.
        if (supports.isEmpty()) {
            supports.addAll(LatestManager.getDefault());
        }
        Gson gson = new Gson();
        String json = gson.toJson(supports);
        devKeyLiveData.setValue(supports);
    }





    /**
     * Call before expecting DP or test-mode events; both listeners point back at this model.
     */
    public void switchBetaHandle() {
        //全码监听dp接口
        CommunicationManager.getInstance().registerDpKeyListener(this::onTestModeEvent);
        CommunicationManager.getInstance().registerEscalationListener(this::onTestModeEvent2);
        // Set before the mode command so onCleared unregisters even if the command's callback
        // never arrives.
        betaListening = true;
        int switchScreen = ModeUtil.getSwitchScreen(ModeUtil.BETA_SCREEN);
        switchHandleMode(switchScreen);
    }

    /**
     * 切换键盘模式
     * @param handleMode
     */
    public void switchHandleMode(int handleMode) {
        // The requested mode is captured so the result handler can tell whether beta mode was
        // asked for.
        KrCmdController.getInstance().setKeyBoardMode(handleMode, (code, rsp) -> handleSwitchHandleModeResult(handleMode, code, rsp));
    }

    /**
     * Test mode becomes 1 when the requested mode equals the beta-screen value and 0 otherwise;
     * code and rsp are not read.
     */
    private static void handleSwitchHandleModeResult(int handleMode, int code, BaseRsp rsp) {
        if (handleMode == ModeUtil.getSwitchScreen(ModeUtil.BETA_SCREEN)) {
            AppUtil.setTestMode(1);
        } else {
            AppUtil.setTestMode(0);
        }
        System.out.println("模式切换结束");
    }

    /**
     * Other EscalationRsp types reaching the DP listener are ignored.
     */
    private void onTestModeEvent(EscalationRsp event) {
        if (event instanceof DPKeyEventRsp) {
            DPKeyEventRsp keyEvent = (DPKeyEventRsp) event;
            dpKeyLiveData.setValue(keyEvent.getModeEvent());
        }
    }

    private void onTestModeEvent2(EscalationRsp event) {
        if (event instanceof TestModeEventRsp) {
            TestModeEventRsp testModeEventRsp = (TestModeEventRsp) event;
            keyEventLiveData.setValue(testModeEventRsp.getTestModeEvent());
        }
    }

    /**
     * Static entry that runs the same handler as the lambda in switchHandleMode.
     */
    public static void onSwitchHandleModeResult(int handleMode, int code, BaseRsp rsp) {
        handleSwitchHandleModeResult(handleMode, code, rsp);
    }

    /**
     * Removes the listeners switchBetaHandle registered, so the connection singletons no longer
     * hold this model once its screen is gone.
     */
    @Override
    protected void onCleared() {
        super.onCleared();
        // Skipped when switchBetaHandle never ran, leaving any listeners registered elsewhere in
        // place.
        if (betaListening) {
            CommunicationManager.getInstance().registerDpKeyListener(null);
            CommunicationManager.getInstance().registerEscalationListener(null);
        }
    }
}
