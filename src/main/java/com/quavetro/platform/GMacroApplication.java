/*
 * Acts as the process-wide application object. onCreate publishes the instance, starts HTTP,
 * logging and crash handling, requests remote config and counts started activities to time
 * foreground stays. Other code then reads and writes shared session state through getters and
 * setters: controllers keyed by device address, the current controller, connection flags, services
 * and a weakly held WebView. Replies come back through ApplicationCallbackConsumer and
 * MultiCallbackConsumer, which call the static on...Response and on...Failure methods using a
 * shared type number, and equipment changes are posted on the default EventBus.
 */
package com.quavetro.platform;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.text.TextUtils;
import android.webkit.WebView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.ServiceLifecycleDispatcher;

import com.google.firebase.FirebaseApp;
import com.google.gson.Gson;
import com.quavetro.platform.event.BluetoothEvent;
import com.quavetro.platform.event.ChangeEvent;
import com.quavetro.platform.http.ApiClient;
import com.quavetro.platform.http.ApiManager;
import com.quavetro.platform.http.RxScheduler;
import com.quavetro.platform.http.base.DataBean;
import com.quavetro.platform.landscape.game.GameMainActivity;
import com.quavetro.platform.service.KeyBoardService;
import com.quavetro.platform.service.ScreenRecordService;
import com.quavetro.platform.ui.model.ConfigInfo;
import com.quavetro.platform.ui.model.EquipmentDetail;
import com.quavetro.platform.ui.model.HardwareInfo;
import com.quavetro.platform.ui.view.MainActivity;
import com.quavetro.platform.util.AnalyticsManager;
import com.quavetro.platform.util.AppUtil;
import com.quavetro.platform.util.GlobalExceptionHandler;
import com.quavetro.platform.util.HttpExUtil;
import com.quavetro.platform.util.LogUtils;
import com.quavetro.platform.util.ToastUtil;
import com.talneno.platform.manager.BleMoreManager;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.greenrobot.eventbus.EventBus;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class GMacroApplication extends Application implements LifecycleOwner {
  private static final Logger logger = LoggerFactory.getLogger(GMacroApplication.class);
  /**
   * Assigned at the start of onCreate, so getInstance returns null before that point.
   */
  public static volatile GMacroApplication instance;
  /**
   * Connected controllers keyed by device address; putting an address again replaces its entry.
   */
  private final Map<String, EquipmentDetail> equipmentMap = new HashMap<>();
  /**
   * Supplies the Lifecycle returned by getLifecycle, which the requests pass to
   * RxScheduler.bindLifecycleDestroy.
   */
  private final ServiceLifecycleDispatcher mDispatcher = new ServiceLifecycleDispatcher(this);
  private EquipmentDetail currentEquipment;
  private EquipmentDetail equipmentDetail;
  private boolean isConnectBluetooth = false;
  private boolean isConnectUsb = false;
  private int mainIndex = 0;
  private WeakReference<WebView> webViewReference = null;
  private HardwareInfo hardwareInfo;
  /**
   * Number of activities between onStart and onStop; 0 means none is visible, which is why
   * appBackGround starts true.
   */
  private int activityCount = 0;
  private boolean appBackGround = true;
  private boolean isUpgrade = false;
  private long bleConnectStartTime = 0;
  private boolean serviceStatus = false;
  private ScreenRecordService screenRecordService;
  private KeyBoardService keyBoardService;
  /**
   * Robot serial sent as the tag; only robotUseTime type 1 refreshes it, and later calls reuse it.
   */
  private String SN;

  @Override
  public void onCreate() {
    super.onCreate();
    // Published before the setup calls below so that code they reach through getInstance sees this
    // object.
    instance = GMacroApplication.this;
    ApiClient.initHttp(this, System.getProperty("quavetro.api.base", "https://app.example/"));
    ToastUtil.initToast(true);
    LogUtils.initialize(this);
    // Runs after ApiClient.initHttp because it sends a request through ApiManager.
    defaultConfig();
    equipmentMap.clear();
    GlobalExceptionHandler.initialize(this);
    GlobalExceptionHandler.getInstance().setOnCrashListener((msg, e) -> {
      restartApp(msg, e);
    });
    registerActivityLifecycleCallbacks(new ActivityLifecycleCallbacks() {
      @Override
      public void onActivityCreated(@NonNull Activity activity, @Nullable Bundle savedInstanceState) {
      }

      @Override
      public void onActivityStarted(@NonNull Activity activity) {
        // Only the first start after every activity has stopped counts as a return to the
        // foreground; later starts only raise the count. A nonzero run start time means the last
        // stay was never closed, so it is logged with false before the new time replaces it.
        if (activityCount == 0) {
          appBackGround = false;
          // Kept in whole seconds, e.g. 12345 ms gives 12.
          long timestamp = System.currentTimeMillis() / 1000;
          if (AppUtil.getAppRunStartTime() != 0) {
            AnalyticsManager.getInstance().logAppStay(AppUtil.getAppRunStartTime(), false);
          }
          AppUtil.setAppRunStartTime(timestamp);
          // Rotation value 2 also starts the separate timer that logVerticalStay reads back when
          // the app goes to the background.
          if (AppUtil.getRotation() == 2) {
            AppUtil.setAppVerStartTime(timestamp);
          }
          String language = AppUtil.getLanAtr();
          AnalyticsManager.getInstance().logUserLanguage(language);
        }
        activityCount++;
      }

      @Override
      public void onActivityResumed(@NonNull Activity activity) {
      }

      @Override
      public void onActivityPaused(@NonNull Activity activity) {
      }

      @Override
      public void onActivityStopped(@NonNull Activity activity) {
        // Example: two started activities give a count of 2. Stopping one leaves 1 and logs
        // nothing; stopping the second reaches 0 and closes the stay.
        activityCount--;
        if (activityCount == 0) {
          appBackGround = true;
          AnalyticsManager.getInstance().logAppStay(AppUtil.getAppRunStartTime(), true);
          // Zeroed so that the next onActivityStarted finds no open stay to log.
          AppUtil.setAppRunStartTime(0);
          if (AppUtil.getRotation() == 2) {
            AnalyticsManager.getInstance().logVerticalStay(AppUtil.getAppVerStartTime());
            AppUtil.setAppVerStartTime(0);
          }
        }
      }

      @Override
      public void onActivitySaveInstanceState(@NonNull Activity activity, @NonNull Bundle outState) {
      }

      @Override
      public void onActivityDestroyed(@NonNull Activity activity) {
      }
    });

    ArrayList firebaseApps;
    // Firebase is initialised only when no FirebaseApp exists yet.
    firebaseApps = new ArrayList<>(FirebaseApp.getApps(this));
    if (firebaseApps.isEmpty()) {
      FirebaseApp.initializeApp(this);
    }
    AnalyticsManager.getInstance();
  }

  @Override
  public void onConfigurationChanged(@NonNull Configuration newConfig) {
    super.onConfigurationChanged(newConfig);
  }

  @Override
  public void onLowMemory() {
    super.onLowMemory();
  }


  private void defaultConfig() {
    // When offline, the request is skipped with a toast and the stored Android config stays as it
    // was.
    if (!AppUtil.verifyNetwork()) {
      ToastUtil.showShort(this, R.string.app_network);
      return;
    }

    // Both consumers get type 1, so success goes to onDefaultConfigResponse and failure to
    // onDefaultConfigFailure.
    ApiManager.getApiService()
        .initConfigs()
        .compose(RxScheduler.main_flowable())
        .as(RxScheduler.bindLifecycleDestroy(getLifecycle()))
        .subscribe(
            new ApplicationCallbackConsumer(this, 1),
            new MultiCallbackConsumer(1));
  }

  public static GMacroApplication getInstance() {
    return instance;
  }

  public static void onDefaultConfigResponse(GMacroApplication application, DataBean bean) throws Exception {
    application.applyDefaultConfig(bean);
  }

  public static void onDefaultConfigFailure(Throwable error) throws Exception {
    logDefaultConfigFailure(error);
  }

  /**
   * A reply rejected by HttpExUtil, or one without ANDROID_CONFIGS, leaves the stored config
   * unchanged.
   */
  private void applyDefaultConfig(@NonNull DataBean<ConfigInfo> resp) throws Exception {
    if (!HttpExUtil.successful(this, resp)) return;
    ConfigInfo info = resp.getData();
    ConfigInfo.AndroidConfig androidConfig = info.getANDROID_CONFIGS();
    if (androidConfig != null) {
      AppUtil.setAndroidConfig(androidConfig);
    }
  }

  private static void logDefaultConfigFailure(Throwable error) throws Exception {
    logger.error("发现接口异常", error);
  }

  public static void handleCrash(GMacroApplication application, String msg, Throwable e) {
    application.restartApp(msg, e);
  }

  /**
   * Picks the launch activity by AppUtil rotation: 1 opens GameMainActivity and any other value
   * opens MainActivity. NEW_TASK lets an Application context start an activity, and CLEAR_TASK
   * drops the existing back stack. The message and throwable are not used here.
   */
  private void restartApp(String msg, Throwable e) {
    if (AppUtil.getRotation() == 1) {
      Intent intent = new Intent(this, GameMainActivity.class);
      intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
      // 启动
      startActivity(intent);
    } else {
      Intent intent = new Intent(this, MainActivity.class);
      intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
      // 启动
      startActivity(intent);
    }
  }

  public long getBleConnectStartTime() {
    return bleConnectStartTime;
  }

  public void setBleConnectStartTime(long bleConnectStartTime) {
    this.bleConnectStartTime = bleConnectStartTime;
  }

  public EquipmentDetail getCurrentEquipment() {
    return currentEquipment;
  }

  public void setCurrentEquipment(EquipmentDetail currentEquipment) {
    this.currentEquipment = currentEquipment;
    // The controller calls that take no address go to BleMoreManager's current mac.
    if (currentEquipment != null) BleMoreManager.getInstance().setMac(currentEquipment.getMac());
  }

  public EquipmentDetail getEquipmentDetail() {
    return equipmentDetail;
  }

  /**
   * Returns null both when no WebView was ever set and when the held one has been collected.
   */
  public WebView getWebView() {
    if (webViewReference != null) {
      return webViewReference.get();
    } else {
      return null;
    }
  }

  public void setWebView(WebView webView) {
    // Held weakly so that the application does not keep the view and its activity alive.
    webViewReference = new WeakReference<>(webView);
  }

  public void setEquipmentDetail(EquipmentDetail equipmentDetail) {
    this.equipmentDetail = equipmentDetail;
  }

  public boolean isConnectBluetooth() {
    return isConnectBluetooth;
  }

  public void setConnectBluetooth(boolean connectBluetooth) {
    isConnectBluetooth = connectBluetooth;
  }

  public boolean isConnectUsb() {
    return isConnectUsb;
  }

  public void setConnectUsb(boolean connectUsb) {
    isConnectUsb = connectUsb;
  }

  /**
   * Unlike setConnectBluetooth, this posts a BluetoothEvent, but only on a real change. False to
   * true posts 1, true to false posts -1, and repeating the current value posts nothing.
   */
  public void setBluetoothConnect(boolean connect) {
    if (isConnectBluetooth == connect) return;
    setConnectBluetooth(connect);
    if (connect) {
      EventBus.getDefault().post(new BluetoothEvent(1));
    } else {
      EventBus.getDefault().post(new BluetoothEvent(-1));
    }
  }

  public boolean IsMultiHandle() {
    // A flag of 1 gives true; any other value gives false.
    return getCurrentEquipment().getIsMultiHandle() == 1;
  }

  public boolean isConnect() {
    return isConnectUsb || isConnectBluetooth;
  }

  public void setEquipment(String deviceAddress, EquipmentDetail equipment) {
    equipmentMap.put(deviceAddress, equipment);
  }

  public Map<String, EquipmentDetail> getEquipmentMap() {
    return equipmentMap;
  }

  /**
   * Clearing the last entry drops the Bluetooth flag through setConnectBluetooth, which posts no
   * BluetoothEvent. Example: with A and B stored and A current, removing B keeps A and posts a
   * ChangeEvent, while removing A falls through to changeEquipment, which makes B current.
   */
  public void removeEquipment(String deviceAddress) {
    EquipmentDetail removed = equipmentMap.remove(deviceAddress);
    if (equipmentMap.isEmpty()) {
      setConnectBluetooth(false);
    }
    // A device other than the current one was removed, so the current device stays current.
    if (removed != null && currentEquipment != null && !equipmentMap.isEmpty()
        && !currentEquipment.getMac().equals(removed.getMac())) {
      EventBus.getDefault().post(new ChangeEvent(true));
      return;
    }
    changeEquipment();
  }

  public void changeEquipment() {
    // For an empty map, the current device is cleared and the loop does nothing, so only the
    // ChangeEvent goes out. BleMoreManager keeps its mac, because setCurrentEquipment skips null.
    if (equipmentMap.isEmpty()) {
      setCurrentEquipment(null);
    }
    // Takes the first stored device whose mac differs from the current one. HashMap order is
    // unspecified, so the winner among several candidates is not fixed, and if the only entry is
    // the current device it stays current.
    for (EquipmentDetail equipmentDetail : equipmentMap.values()) {
      if (!currentEquipment.getMac().equals(equipmentDetail.getMac())) {
        setCurrentEquipment(equipmentDetail);
        break;
      }
    }
    // Posted on every call, whether or not the current device changed.
    EventBus.getDefault().post(new ChangeEvent(true));
  }

  public int getEquipmentNum() {
    return equipmentMap.size();
  }

  public int getMainIndex() {
    return mainIndex;
  }

  public void setMainIndex(int mainIndex) {
    this.mainIndex = mainIndex;
  }

  public boolean isAppBackGround() {
    return appBackGround;
  }

  public HardwareInfo getHardwareInfo() {
    return hardwareInfo;
  }

  public void setHardwareInfo(HardwareInfo hardwareInfo) {
    this.hardwareInfo = hardwareInfo;
  }

  public boolean isUpgrade() {
    return isUpgrade;
  }

  public void setUpgrade(boolean upgrade) {
    isUpgrade = upgrade;
  }

  /**
   * Comes from the ServiceLifecycleDispatcher rather than from an activity, so requests bound to
   * it are not tied to a screen.
   */
  @NonNull
  @Override
  public Lifecycle getLifecycle() {
    return mDispatcher.getLifecycle();
  }

  public static void onRobotTimeResponse(GMacroApplication application, DataBean bean) throws Exception {
    application.checkRobotTimeResponse(bean);
  }

  public static void onRobotTimeFailure(Throwable error) throws Exception {
    logRobotTimeFailure(error);
  }

  /**
   * Runs only the HttpExUtil check; its result is not used here.
   */
  private void checkRobotTimeResponse(DataBean<Object> resp) throws Exception {
    HttpExUtil.successful(this, resp);
  }

  private static void logRobotTimeFailure(Throwable error) throws Exception {
    logger.error("发现接口异常", error);
  }

  /**
   * Nothing is sent without a token. The serial is refreshed before the network check, so an
   * offline type 1 call still updates SN.
   */
  public void robotUseTime(int type) {
    if (TextUtils.isEmpty(AppUtil.getToken())) return;
    if (1 == type) {
      SN = AppUtil.getRobotSN();
    }
    if (!AppUtil.verifyNetwork()) {
      ToastUtil.showShort(this, R.string.app_network);
      return;
    }

    Map<String, Object> parms = new HashMap<>();
    parms.put("type", type);
    parms.put("tag", SN);
    String json = new Gson().toJson(parms);
    RequestBody requestBody = RequestBody.create(json, MediaType.parse("application/json;charset=utf-8"));
    // Both consumers get type 0, so success goes to onRobotTimeResponse and failure to
    // onRobotTimeFailure.
    ApiManager.getApiService()
        .robotGameTime(requestBody)
        .compose(RxScheduler.main_flowable())
        .as(RxScheduler.bindLifecycleDestroy(getLifecycle()))
        .subscribe(
            new ApplicationCallbackConsumer(this, 0),
            new MultiCallbackConsumer(0)
        );
  }

  public ScreenRecordService getScreenRecordService() {
    return screenRecordService;
  }

  public void setScreenRecordService(ScreenRecordService screenRecordService) {
    this.screenRecordService = screenRecordService;
  }

  public KeyBoardService getKeyBoardService() {
    return keyBoardService;
  }

  public void setKeyBoardService(KeyBoardService keyBoardService) {
    this.keyBoardService = keyBoardService;
  }

  public boolean isServiceStatus() {
    return serviceStatus;
  }

  public void setServiceStatus(boolean serviceStatus) {
    this.serviceStatus = serviceStatus;
  }
}
