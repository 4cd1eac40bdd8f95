/*
 * Backs the key-test screen. It builds the list of buttons to show from a server key list for the
 * current equipment's project or from the hardware info's key config, and falls back to
 * LatestManager's defaults whenever a source is missing, rejected or yields nothing.
 * switchBetaHandle registers CommunicationManager listeners that forward D-pad and test-mode
 * events into LiveData, then asks KrCmdController to change keyboard mode. The mode-change
 * callback records whether test mode is on. onCleared clears the listeners only after
 * switchBetaHandle has run.
 */
package com.quavetro.platform.ui.viewmodel;

import android.text.TextUtils;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.google.gson.Gson;
import com.quavetro.platform.GMacroApplication;
import com.quavetro.platform.R;
import com.quavetro.platform.http.ApiManager;
import com.quavetro.platform.http.RxScheduler;
import com.quavetro.platform.http.base.DataBean;
import com.quavetro.platform.manager.LatestManager;
import com.quavetro.platform.ui.base.BaseViewModel;
import com.quavetro.platform.ui.model.Adaptable;
import com.quavetro.platform.ui.model.ButtonSupport;
import com.quavetro.platform.ui.model.DevKey;
import com.quavetro.platform.ui.model.DevKeyBean;
import com.quavetro.platform.ui.model.EquipmentDetail;
import com.quavetro.platform.ui.model.HardwareInfo;
import com.quavetro.platform.ui.model.HardwareKey;
import com.quavetro.platform.ui.view.KeyTestActivity;
import com.quavetro.platform.util.AppUtil;
import com.quavetro.platform.util.HttpExUtil;
import com.quavetro.platform.util.ModeUtil;
import com.quavetro.platform.util.ToastUtil;
import com.talneno.platform.controller.CommunicationManager;
import com.talneno.platform.controller.KrCmdController;
import com.talneno.platform.kr.model.DPadModeEvent;
import com.talneno.platform.kr.model.TestModeEvent;
import com.talneno.platform.kr.response.BaseRsp;
import com.talneno.platform.kr.response.DPKeyEventRsp;
import com.talneno.platform.kr.response.EscalationRsp;
import com.talneno.platform.kr.response.TestModeEventRsp;

import java.util.ArrayList;
import java.util.List;

public class KeyTestViewModel extends BaseViewModel<KeyTestActivity> {
  private final MutableLiveData<TestModeEvent> keyEventLiveData;
  private final MutableLiveData<DPadModeEvent> dpKeyLiveData;
  private final MutableLiveData<List<ButtonSupport>> devKeyLiveData;
  // Set once switchBetaHandle has registered this model's listeners, so onCleared removes only those.
  private boolean betaListening = false;

  public KeyTestViewModel() {
    keyEventLiveData = new MutableLiveData<>();
    dpKeyLiveData = new MutableLiveData<>();
    devKeyLiveData = new MutableLiveData<>();
  }

  public MutableLiveData<List<ButtonSupport>> getDevKeyLiveData() {
    return devKeyLiveData;
  }

  public MutableLiveData<DPadModeEvent> getDpKeyLiveData() {
    return dpKeyLiveData;
  }

  public LiveData<TestModeEvent> getHandleEvent() {
    return keyEventLiveData;
  }

  /**
   * Precondition: a current equipment must be set, since getProject is called on it without a null
   * check. There is no busy flag here, so repeated calls each start a request.
   */
  public void getTestKey() {
    if (!isViewAttached()) {
      return;
    }
    if (!AppUtil.verifyNetwork()) {
      ToastUtil.showShort(mView, R.string.app_network);
      return;
    }
    EquipmentDetail equipment = GMacroApplication.getInstance().getCurrentEquipment();
    mView.showLoading();
    ApiManager.getApiService()
        .produceKeyList(equipment.getProject(), 2)
        .compose(RxScheduler.main_flowable())
        .as(RxScheduler.bindLifecycleDestroy(mView.getLifecycle()))
        .subscribe(this::onTestKeyData, this::onTestKeyError);
  }

  /**
   * A rejected response shows a copy of the default button list; an accepted one is filtered by
   * setData.
   */
  private void onTestKeyData(DataBean resultData) throws Exception {
    mView.hideLoading();
    if (!HttpExUtil.successful(mView, resultData)) {
      List<ButtonSupport> defaultList = new ArrayList<>(LatestManager.getDefault());
      devKeyLiveData.setValue(defaultList);
      return;
    }
    setData((DevKeyBean) resultData.getData());
  }

  /**
   * A null bean gives the defaults. Each DevKey value is parsed as bare hex, for example "1A"
   * gives 26, while a "0x" prefix makes parseInt throw and that key is skipped. A key is dropped
   * when keyExist returns true or getSupportButton returns null. If nothing survives, the defaults
   * are used.
   */
  private void setData(DevKeyBean keyBean) {
    List<ButtonSupport> list = new ArrayList<>();
    if (keyBean == null) {
      list.addAll(LatestManager.getDefault());
      devKeyLiveData.setValue(list);
      return;
    }
    List<DevKey> keyList = keyBean.getContent();
    for (DevKey dk : keyList) {
      try {
        int val = Integer.parseInt(dk.getValue(), 16);
        if (!LatestManager.keyExist(val)) {
          ButtonSupport bean = LatestManager.getSupportButton(val);
          if (bean != null) {
            list.add(bean);
          }
        }
      } catch (NumberFormatException e) {
        e.printStackTrace();
      }
    }
    if (list.isEmpty()) {
      list.addAll(LatestManager.getDefault());
    }
    new Gson().toJson(list);
    devKeyLiveData.setValue(list);
  }

  /**
   * The defaults are published before the error is reported, so the screen still has buttons after
   * a failed request.
   */
  private void onTestKeyError(Throwable throwable) throws Exception {
    List<ButtonSupport> defaultList = new ArrayList<>(LatestManager.getDefault());
    devKeyLiveData.setValue(defaultList);
    mView.hideLoading();
    mView.onError(throwable, "getTestKey");
  }

  /**
   * Applies the same filter as setData to the locally held hardware key config. A null hardware
   * info, key config or content list each fall straight back to the defaults.
   */
  public void initKeyView() {
    HardwareInfo info = GMacroApplication.instance.getHardwareInfo();
    if (info == null) {
      defaultButtonList();
      return;
    }
    HardwareKey hardwareKey = info.getKeyConfig();
    if (hardwareKey == null) {
      defaultButtonList();
      return;
    }
    List<Adaptable> devKeyList = hardwareKey.getContent();
    if (devKeyList == null) {
      defaultButtonList();
      return;
    }
    List<ButtonSupport> list = new ArrayList<>();
    for (Adaptable key : devKeyList) {
      try {
        String value = key.getValue();
        if (!TextUtils.isEmpty(value)) {
          // Only the first lowercase "0x" is removed, so "0x1A" becomes "1A" and parses to 26. An
          // empty or null value reaches parseInt unchanged, throws NumberFormatException and is
          // skipped.
          value = value.replaceFirst("0x", "");
        }
        int val = Integer.parseInt(value, 16);
        if (!LatestManager.keyExist(val)) {
          ButtonSupport bean = LatestManager.getSupportButton(val);
          if (bean != null) {
            list.add(bean);
          }
        }
      } catch (NumberFormatException e) {
        e.printStackTrace();
      }
    }
    if (list.isEmpty()) {
      list.addAll(LatestManager.getDefault());
    }
    devKeyLiveData.setValue(list);
  }

  private void defaultButtonList() {
    List<ButtonSupport> defaultList = new ArrayList<>(LatestManager.getDefault());
    devKeyLiveData.setValue(defaultList);
  }

  /**
   * The listeners are registered before the mode switch so events sent right after it are caught.
   * betaListening tells onCleared there is something to remove.
   */
  public void switchBetaHandle() {
    CommunicationManager.getInstance()
        .registerDpKeyListener(this::onBetaDpKeyEvent);
    CommunicationManager.getInstance()
        .registerEscalationListener(this::onBetaTestModeEvent);
    betaListening = true;

    switchHandleMode(
        ModeUtil.getSwitchScreen(ModeUtil.BETA_SCREEN));
  }

  /**
   * The requested mode is captured in the callback so switchHandleModeDone can compare it with the
   * beta screen mode.
   */
  public void switchHandleMode(int mode) {
    KrCmdController.getInstance()
        .setKeyBoardMode(mode, (key, rsp) -> switchHandleModeDone(mode, key, rsp));
  }

  /**
   * Only DPKeyEventRsp events are forwarded; any other escalation type reaching this listener is
   * ignored.
   */
  private void onBetaDpKeyEvent(EscalationRsp escalationRsp) {
    if (escalationRsp instanceof DPKeyEventRsp) {
      DPKeyEventRsp rsp = (DPKeyEventRsp) escalationRsp;
      dpKeyLiveData.setValue(rsp.getModeEvent());
    }
  }

  /**
   * Only TestModeEventRsp events update keyEventLiveData; other types are ignored.
   */
  private void onBetaTestModeEvent(EscalationRsp escalationRsp) {
    if (escalationRsp instanceof TestModeEventRsp) {
      TestModeEventRsp rsp =
          (TestModeEventRsp) escalationRsp;
      keyEventLiveData.setValue(rsp.getTestModeEvent());
    }
  }

  // 切换到测试界面时进入测试模式 1，否则为 0
  private static void switchHandleModeDone(int switchMode, int key, BaseRsp rsp) {
    // The key and rsp arguments are not used; the comparison with the beta screen mode alone
    // decides the flag.
    if (switchMode
        == ModeUtil.getSwitchScreen(ModeUtil.BETA_SCREEN)) {
      AppUtil.setTestMode(1);
    } else {
      AppUtil.setTestMode(0);
    }
    System.out.println("模式切换结束");
  }

  /**
   * Public static entry that delegates unchanged to the private handler.
   */
  public static void onSwitchHandleModeDone(int switchMode, int key, BaseRsp rsp) {
    switchHandleModeDone(switchMode, key, rsp);
  }

  // Removes the listeners switchBetaHandle registered, so the connection singletons no longer
  // hold this model once its screen is gone.
  @Override
  protected void onCleared() {
    super.onCleared();
    if (betaListening) {
      CommunicationManager.getInstance().registerDpKeyListener(null);
      CommunicationManager.getInstance().registerEscalationListener(null);
    }
  }
}
