/*
 * Runs as a foreground service that owns the overlay views (key-mapping layout, recording bar,
 * movable button, AI floating ball and voice-chat panel) and connects Bluetooth, USB and RTC
 * callbacks to them. onCreate registers listeners and receivers, builds the views, and ends with
 * the overlay-permission check, which puts the floating ball on screen when overlays are allowed.
 * Device status, display changes and configuration changes all lead to showMapping, hideMapping or
 * the event bus. The floating ball and the chat panel take turns: the ball is replaced by the
 * panel, and closing the panel brings the ball back. The public static methods that take the
 * service as an argument give outside listener objects a way into the private handlers.
 */
package com.quavetro.platform.service;

import app.binder.proxy.DispatchAdapter;
import app.binder.proxy.LogWriteTask;
import app.tasks.ClickRouter;

import android.Manifest;
import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.annotation.SuppressLint;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.content.pm.ServiceInfo;
import android.content.res.Configuration;
import android.graphics.BitmapFactory;
import android.hardware.display.DisplayManager;
import android.os.Build;
import android.os.LocaleList;
import android.provider.Settings;
import android.text.TextUtils;
import android.view.Surface;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;

import androidx.annotation.NonNull;
import androidx.lifecycle.LifecycleService;

import androidx.core.content.ContextCompat;
import com.google.gson.Gson;
import com.quavetro.platform.GMacroApplication;
import com.quavetro.platform.R;
import com.quavetro.platform.db.database.DBConfigHelper;
import com.quavetro.platform.db.entity.MapperInfo;
import com.quavetro.platform.event.BluetoothEvent;
import com.quavetro.platform.event.ModeEvent;
import com.quavetro.platform.event.UsbEvent;
import com.quavetro.platform.landscape.mapper.ActionRunnable;
import com.quavetro.platform.landscape.util.ADB;
import com.quavetro.platform.manager.ActivityManager;
import com.quavetro.platform.manager.FocusManager;
import com.quavetro.platform.manager.NormalManager;
import com.quavetro.platform.mapper.ButtonUtil;
import com.quavetro.platform.mapper.controller.MapperVisitor;
import com.quavetro.platform.mapper.inner.MapperCallback;
import com.quavetro.platform.mapper.model.MapperConfig;
import com.quavetro.platform.mapper.view.KeyBoardLayout;
import com.quavetro.platform.mapper.view.LoadingView;
import com.quavetro.platform.mapper.view.ScreenMovableView;
import com.quavetro.platform.ui.base.BaseActivity;
import com.quavetro.platform.ui.model.EquipmentDetail;
import com.quavetro.platform.ui.model.FocusEvent;
import com.quavetro.platform.ui.view.MapperActivity;
import com.quavetro.platform.ui.view.PermissionRequestActivity;
import com.quavetro.platform.ui.view.RobotWebActivity;
import com.quavetro.platform.ui.view.user.LoginActivity;
import com.quavetro.platform.util.AnalyticsManager;
import com.quavetro.platform.util.AppUtil;
import com.quavetro.platform.util.Constants;
import com.quavetro.platform.util.LogUtils;
import com.quavetro.platform.util.ModeUtil;
import com.quavetro.platform.util.ScreenUtil;
import com.quavetro.platform.view.RecordView;
import com.quavetro.rtc.inter.OnRTCMessageListener;
import com.quavetro.rtc.model.MessageBean;
import com.quavetro.rtc.model.RtcStatusMessage;
import com.quavetro.rtc.rtc.RtcManager;
import com.quavetro.rtc.util.ScreenUtils;
import com.quavetro.rtc.view.AIFloatingView;
import com.quavetro.rtc.view.AIVoiceChatView;
import com.talneno.platform.controller.CommunicationManager;
import com.talneno.platform.kr.model.DPadModeEvent;
import com.talneno.platform.kr.model.TestModeEvent;
import com.talneno.platform.kr.response.DPKeyEventRsp;
import com.talneno.platform.kr.response.EscalationRsp;
import com.talneno.platform.kr.response.QueryRecordKeyRsp;
import com.talneno.platform.kr.response.TestModeEventRsp;
import com.talneno.platform.manager.BleMoreManager;
import com.talneno.platform.manager.USBManager;

import java.util.List;
import java.util.Locale;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

/**
 * LifecycleService gives this Service a lifecycle owner; every view and receiver below is created
 * in onCreate and released in onDestroy.
 */
public class KeyBoardService extends LifecycleService {

    private final String TAG = "KeyBoardService";
    /**
     * Created on the first handlePushConfig and reused after that, so it stays null until a
     * mapping push has happened; the hide methods check for null.
     */
    private LoadingView loadingView;
    private DisplayManager displayManager;
    private KeyBoardLayout keyBoardLayout;
    private RecordView recordView;

    private AIFloatingView aiFloatingView;

    private AIVoiceChatView voiceChatView;

    private ScreenMovableView movableView;

    /**
     * Set in initView during onCreate. showEditView uses it without a null check, so initView must
     * have run before that.
     */
    private MapperVisitor mapperVisitor;

    //存储当前使用的配置
    private MapperConfig usedConfig = null;
    /**
     * Only orientationListener reads this flag, to decide whether to redraw the display layout
     * after an orientation change.
     */
    public boolean isShowDisplayLayout = false;

    /**
     * onStartCommand matches this action and then reads the "request_code" extra. A missing extra
     * gives -1, which matches neither 10001 nor 10002 in handlePermissionResult.
     */
    public static final String ACTION_PERMISSION_RESULT = "permission_result";



    @Override
    public void onCreate() {
        super.onCreate();
        initBluetooth();
        initUsb();
        GMacroApplication.instance.setKeyBoardService(this);
        GMacroApplication.instance.setServiceStatus(true);
        keyBoardLayout = new KeyBoardLayout(this);
        recordView = new RecordView(this);
        initView();
        recordKeyListener();
        requestOverlayPermission();
    }

    @Override
    public int onStartCommand(Intent startIntent, int flags, int startId) {
        // Runs on every start, before the action is handled, so the service goes foreground even
        // when it was started only to deliver a permission result.
        createForeground();
        // A null intent, which the system can pass when it restarts the service, skips the
        // permission handling.
        if (startIntent != null) {
            String action = startIntent.getAction();
            if (ACTION_PERMISSION_RESULT.equals(action)) {
                int resultCode = startIntent.getIntExtra("request_code", -1);
                handlePermissionResult(resultCode);
            }
        }
        return super.onStartCommand(startIntent, flags, startId);
    }

    //监听蓝牙状态及手柄连接广播
    private final BroadcastReceiver bluetoothReceiver = new BroadcastReceiver() {
        @SuppressLint({"PrivateApi", "MissingPermission"})
        @Override
        public void onReceive(Context context, @NonNull Intent intent) {
            final int DISCONNECTED = 2;
            final int CONNECT = 1;
            BluetoothDevice device = intent.getParcelableExtra("android.bluetooth.device.extra.DEVICE");
            String action = intent.getAction();

            if(TextUtils.isEmpty(action)) return;

            // Any other action keeps -1, which no case in the second switch handles.
            int device_status = -1;
            switch (action) {
                case BluetoothAdapter.ACTION_STATE_CHANGED:
                    device_status = 0;
                    break;
                case BluetoothDevice.ACTION_ACL_CONNECTED:
                    device_status = CONNECT;
                    break;
                case BluetoothDevice.ACTION_ACL_DISCONNECTED:
                    device_status = DISCONNECTED;
                    break;
            }
            switch (device_status) {
                case 0:
                    int state = intent.getIntExtra("android.bluetooth.adapter.extra.STATE", 0);
                    break;
                case CONNECT:
                    if(device == null) return;
                    LogUtils.getInstance().i(TAG,"bluetoothReceiver 连接手柄: " + device.getAddress());
                    // From Android 12, BluetoothDevice.getName needs BLUETOOTH_CONNECT, so the
                    // receiver returns before the name is read if that permission is missing.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S &&
                            ContextCompat.checkSelfPermission(getApplicationContext(), Manifest.permission.BLUETOOTH_CONNECT)
                                    != PackageManager.PERMISSION_GRANTED) {
                        return;
                    }
                    EquipmentDetail equipmentDetail = GMacroApplication.instance.getEquipmentDetail();
                    if(equipmentDetail == null) return;
                    if(equipmentDetail.getIsMultiHandle() != 1) {
                        return;
                    }
                    String deviceName = device.getName();
                    // The device is accepted when its name matches either of the two names held in
                    // the equipment detail. A null name is rejected.
                    if(deviceName == null || (!deviceName.equals(equipmentDetail.getBtName()) &&
                            !deviceName.equals(equipmentDetail.getMatchBtName()))) {
                        return;
                    }
                    Map<String, EquipmentDetail> equipmentMap = GMacroApplication.getInstance().getEquipmentMap();
                    // A reconnect is requested only when exactly one equipment is registered. With
                    // none, or with two or more, nothing happens.
                    if(equipmentMap.size() == 1) {
                        LogUtils.getInstance().i(TAG,"重新连接");
                        if(GMacroApplication.getInstance().isUpgrade()) return;
                        EventBus.getDefault().post(new BluetoothEvent(Constants.RECONNECT));
                    }
                    break;
                case DISCONNECTED:
                    break;
            }
        }
    };

    /**
     * Below API 26 this does nothing, and the service stays an ordinary started service. From API
     * 26 it creates a silent, low-importance "keyboard_channel" and shows a notification with id
     * 996. From Q, the connected-device foreground type is passed as well. Creating a channel that
     * already exists only updates its name and description, so calling this again is harmless.
     */
    private void createForeground() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationManager notificationManager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
            String channelName = getString(R.string.notification_theme);
            String channelDesc = getString(R.string.notification_content);
            NotificationChannel channel = new NotificationChannel("keyboard_channel", channelName, NotificationManager.IMPORTANCE_LOW);
            channel.setSound(null, null);
            channel.setDescription(channelDesc);
            notificationManager.createNotificationChannel(channel);

            Notification.Builder builder = new Notification.Builder(this, "keyboard_channel").setContentTitle(channelName)
                    .setContentText(channelDesc)
                    .setLargeIcon(BitmapFactory.decodeResource(getResources(), R.mipmap.icon_launcher))
                    .setSmallIcon(R.mipmap.icon_launcher);
            Notification notification = builder.build();

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                startForeground(996, notification, ServiceInfo.FOREGROUND_SERVICE_TYPE_CONNECTED_DEVICE);
            } else {
                startForeground(996, notification);
            }
        }
    }

    private void requestAudioPermission() {
        // The flow goes straight to handlePermissionResult(10001) only when audio recording, phone
        // state and usage stats are all granted. If any one is missing, the request activity opens
        // instead.
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.RECORD_AUDIO)
                == PackageManager.PERMISSION_GRANTED
                && ContextCompat.checkSelfPermission(this, Manifest.permission.READ_PHONE_STATE)
                == PackageManager.PERMISSION_GRANTED
                && AppUtil.isUsageStatsPermissionGranted(this)) {
            handlePermissionResult(10001);
        } else {
            Intent intent = new Intent(this,PermissionRequestActivity.class);
            intent.putExtra("permission","usage_stats");
            // A Service context has no task of its own, so startActivity needs
            // FLAG_ACTIVITY_NEW_TASK.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(intent);
        }
    }

    private void requestOverlayPermission() {
        // With overlays allowed, the floating ball is shown at once. Otherwise the request
        // activity is opened with "overlay". onStartCommand sends an ACTION_PERMISSION_RESULT
        // start to handlePermissionResult, where code 10002 starts the ball.
        if(Settings.canDrawOverlays(KeyBoardService.this)) {
            startAIFloatView();
        } else {
            Intent intent = new Intent(this,PermissionRequestActivity.class);
            intent.putExtra("permission","overlay");
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(intent);
        }
    }

    /**
     * Code 10001 starts the recording service and animates the ball in, but only if the ball
     * already exists; otherwise it returns quietly. Code 10002 creates the ball. Any other code is
     * ignored.
     */
    private void handlePermissionResult(int requestCode) {
        if (10001 == requestCode) {
            if(aiFloatingView == null) return;
            startRecordingService();
            aiFloatingView.setEnabled(false);
            aiFloatingView.startAnimation();
            showBoardView();
        }
        if(10002 == requestCode) {
            startAIFloatView();
        }
    }

    /**
     * From API 26 a service started from the background must use startForegroundService, and the
     * started service then has to call startForeground within the system's time limit.
     */
    private void startRecordingService() {
        Intent intent = new Intent(this, AudioRecordService.class);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            startForegroundService(intent);
        } else {
            startService(intent);
        }
    }

    private void stopScreenRecordService() {
        Intent intent = new Intent(this, ScreenRecordService.class);
        stopService(intent);
    }

    //蓝牙服务连接
    public void initBluetooth() {
        BleMoreManager.getInstance().setBluetoothUUID(
                "0000FF00-0000-1000-8000-00805F9B34FB",
                "0000FF01-0000-1000-8000-00805F9B34FB",
                "0000FF02-0000-1000-8000-00805F9B34FB");
        // A separate listener object is built for each registration. Each KeyBoardServiceListener
        // wraps this service.
        BleMoreManager.getInstance().setLogMessageListener(new DispatchAdapter(14));
        BleMoreManager.getInstance().setBluetoothStateListener(new KeyBoardServiceListener(this));
        BleMoreManager.getInstance().setErrorListener(new KeyBoardServiceListener(this));

        //配置监听广播
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            registerReceiver(bluetoothReceiver
                    , new IntentFilter("android.bluetooth.adapter.action.STATE_CHANGED"), Context.RECEIVER_EXPORTED);
            registerReceiver(bluetoothReceiver
                    , new IntentFilter("android.bluetooth.device.action.ACL_CONNECTED"), Context.RECEIVER_EXPORTED);
            registerReceiver(bluetoothReceiver
                    , new IntentFilter("android.bluetooth.device.action.ACL_DISCONNECTED"), Context.RECEIVER_EXPORTED);
        } else {
            registerReceiver(bluetoothReceiver, new IntentFilter("android.bluetooth.adapter.action.STATE_CHANGED"));
            registerReceiver(bluetoothReceiver, new IntentFilter("android.bluetooth.device.action.ACL_CONNECTED"));
            registerReceiver(bluetoothReceiver, new IntentFilter("android.bluetooth.device.action.ACL_DISCONNECTED"));
        }
    }

    //通信数据串口通信
    private void initUsb() {
        // init is called last, so the log and connection listeners are already set when it runs.
        USBManager.getInstance().setLogMessageListener(new DispatchAdapter(13));
        USBManager.getInstance().setUsbConnectListener(new KeyBoardServiceListener(this));
        USBManager.getInstance().init(this);
    }

    private void initView() {
        // The ScreenMovableView is built with 160 and 160 and is shown and hidden later through
        // showMovableView and hideMovableView.
        movableView = new ScreenMovableView(this,160,160);
        movableView.registerScreenListener(new KeyBoardServiceListener(this));

        mapperVisitor = MapperVisitor.init(this);
        mapperVisitor.registerModeListener(new DispatchAdapter(17));

        displayManager = (DisplayManager)getSystemService(DISPLAY_SERVICE);
        // With a null handler, the display callbacks run on the looper of the thread that
        // registered them, which here is the thread running onCreate.
        displayManager.registerDisplayListener(mDisplayListener, null);
        //注册锁屏广播监听器
        IntentFilter filter = new IntentFilter();
        filter.addAction(Intent.ACTION_USER_PRESENT);
        filter.addAction(Intent.ACTION_SCREEN_OFF);
        filter.addAction(Intent.ACTION_SCREEN_ON);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            registerReceiver(lockBroadcastReceiver,filter, Context.RECEIVER_EXPORTED);
        } else {
            registerReceiver(lockBroadcastReceiver,filter);
        }
    }

    /**
     * Only onDisplayChanged does anything. Every display change goes to screenRotationManager,
     * including changes that are not rotations, and showMapping ignores the ones that leave the
     * rotation the same.
     */
    DisplayManager.DisplayListener mDisplayListener = new DisplayManager.DisplayListener() {
        @Override
        public void onDisplayAdded(int displayId) {
        }

        @Override
        public void onDisplayChanged(int displayId) {
            refreshScreenRotation(KeyBoardService.this);
        }

        @Override
        public void onDisplayRemoved(int displayId) {
        }
    };

    /**
     * Starts at 0, which equals Surface.ROTATION_0. A first reading of 0 therefore returns at
     * once, and the first landscape reading pushes a config.
     */
    private int currentRotation = 0;

    /**
     * Pushes a mapping only in setting mode, when MapperActivity is not the top activity, and when
     * the stored AppUtil rotation setting is not 1.
     */
    private void screenRotationManager() {
        if (!ModeUtil.initSettingMode()) {//判断是否为设置模式
            return;
        }
        BaseActivity lastActivity = ActivityManager.getInstance().getLastActivity();
        if (lastActivity instanceof MapperActivity) {//设置页面不处理
            return;
        }
        if (AppUtil.getRotation() == 1) {
            return;
        }
        showMapping();
    }

    /**
     * Audio capture is turned back on when the user unlocks and turned off when the screen goes
     * off. SCREEN_ON is in the filter, but no branch here handles it.
     */
    private final BroadcastReceiver lockBroadcastReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, @NonNull Intent intent) {
            String action = intent.getAction();
            if (Intent.ACTION_USER_PRESENT.equals(action)) {
                RtcManager.init(getApplication()).switchAudioCapture(true);
            }
            if (Intent.ACTION_SCREEN_OFF.equals(action)) {
                RtcManager.init(getApplication()).switchAudioCapture(false);
            }
        }
    };

    /**
     * The display layout is redrawn only when isShowDisplayLayout is set. showMovableView is
     * always tried, and it checks the connection itself.
     */
    public void orientationListener() {
        if(isShowDisplayLayout) {
            showDisplayLayout();
        }
        showMovableView();
    }

    @Override
    public void onConfigurationChanged(@NonNull Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        if (aiFloatingView != null && aiFloatingView.isShown()) {
            computeFloatView();
        }

        if (voiceChatView != null && voiceChatView.isShown()) {
            voiceChatView.setParamsShow(ButtonUtil.isLandscapeScreen(this));
        }
        if (!ModeUtil.initSettingMode()) {//判断是否为设置模式
            return;
        }
        if(ButtonUtil.isLandscapeScreen(this)) {
            if (Settings.canDrawOverlays(this)) {
                if (AppUtil.getRotation() == 1) {
                    return;
                }
                orientationListener();
            }
        }else {
            hideMapping();
        }

        //切换屏幕方向关闭提示框
        BaseActivity lastActivity = ActivityManager.getInstance().getLastActivity();
        if (lastActivity instanceof MapperActivity) {
            MapperActivity mapperActivity = (MapperActivity)lastActivity;
            if (mapperActivity.isShown()) {
                closeDisplayLayout();
            }
        }
    }

    //发送焦点事件
    private void sendKeyDownSync(int modeEvent) {
        // Each call posts one FocusEvent on the default EventBus. Subscribers elsewhere decide
        // what the code means.
        EventBus.getDefault().post(new FocusEvent(modeEvent));
    }

    /**
     * Returns the language code of the first configured locale, for example "en" for en-US. It
     * returns an empty string when there is no configuration, no locale or a null first locale.
     */
    private String getSystemLanguage() {
        Configuration configuration = getResources().getConfiguration();
        if (configuration == null) {
            return "";
        }
        LocaleList localeList = configuration.getLocales();
        if (localeList.isEmpty()) {
            return "";
        }

        Locale locale = localeList.get(0);
        if (locale == null) {
            return "";
        }
        return locale.getLanguage();
    }

    private void exitProcess() {
        // Nothing happens below API 26, when no process id is stored, or when wireless debugging
        // is off. Otherwise the ADB instance and the pid are handed to a new thread, so the ADB
        // work stays off the calling thread.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            //获取pid
            String pid = AppUtil.getProcessId();
            if (TextUtils.isEmpty(pid)) {
                return;
            }
            ADB instance = ADB.Companion.getInstance(this);
            if (!instance.isWirelessDebuggingEnabled()) {
                return;
            }
            new Thread(new LogWriteTask(24, instance, pid)).start();
        }
    }

    //通过adb结束记录的进程
    private static void doExitProcess(ADB adb, String pid) {
        if (adb.initServer()) {
            adb.sendToShellProcess("kill " + pid);
            AppUtil.setProcessId("");
            adb.clearOutputBuffer();
        }
    }


    /**
     * Reads aiFloatingView without a null check, so callers must create the ball first. Example,
     * 80dp = 220px on a 1080x2400 portrait screen: shrunk gives x = 1080-73 = 1007 and y =
     * (2400-73)/2 = 1163; expanded gives x = (1080-220)/2 = 430 and y = 2400-440 = 1960. The
     * expanded landscape position uses fixed 320 and 120 pixel offsets that do not scale with
     * density.
     */
    private void computeFloatView() {
        int screenHeight = ScreenUtil.getScreenHeight();
        int screenWidth = ScreenUtil.getScreenWidth();
        int width = ScreenUtils.dp2px(this,80);
        int height = ScreenUtils.dp2px(this,80);

        int x,y;
        if (!ButtonUtil.isLandscapeScreen(this)) {
            //竖屏状态
            if(aiFloatingView.shrink()) {
                x = screenWidth-width/3;
                // The view is square, so width/3 is used here for the vertical centring as well.
                y = (screenHeight-width/3)/2;
            }else {
                x = (screenWidth-width)/2;
                y = screenHeight-height*2;
            }
        } else {//横屏状态悬浮球位置
            if(aiFloatingView.shrink()) {
                x = screenWidth-width/3;
                y = (screenHeight-width/3)/2;
            }else {
                x = screenWidth-320;
                y = 120;
            }
        }
        aiFloatingView.show(x,y);
    }

    private void initVoiceChatView() {
        // The panel is built and shown at 0,0 before the RTC listener is set and the chatbot is
        // started with isFirst true.
        voiceChatView = new AIVoiceChatView(this);
        voiceChatView.setOnEventListener(new KeyBoardServiceListener(this));
        voiceChatView.show(0,0);
        // The callbacks look up voiceChatView through getVoiceChatView each time they run, not
        // through a captured reference, so they follow later replacement of the panel or its
        // clearing to null.
        RtcManager.init(getApplication()).setRtcMessageListener(new OnRTCMessageListener() {
            @Override
            public void onMessage(MessageBean bean) {
                if(getVoiceChatView(KeyBoardService.this) == null) return;
                getVoiceChatView(KeyBoardService.this).updateMessage(bean);
            }

            @Override
            public void onComplete(MessageBean bean) {
                // Each completed message is logged to analytics with the message's user id and the
                // value 1.
                AnalyticsManager.getInstance().logChatAI(bean.getUserId(),1);
            }

            @Override
            public void onStopChatView(boolean isCanSpeak) {
                getVoiceChatView(KeyBoardService.this).setCanSpeak(isCanSpeak);
            }

            @Override
            public void onRoomDestroy() {
                if(getVoiceChatView(KeyBoardService.this) == null) return;
                getVoiceChatView(KeyBoardService.this).hide();
            }

            @Override
            public void onStatusMessage(RtcStatusMessage statusMessage) {
                if(getVoiceChatView(KeyBoardService.this) == null) return;
                getVoiceChatView(KeyBoardService.this).updateChatView(statusMessage);
            }

            @Override
            public void onChatNetCode(int code, String msg) {
                getVoiceChatView(KeyBoardService.this).updateVipAIView(msg);
            }

            @Override
            public void onNotGameQuestion() {
                getVoiceChatView(KeyBoardService.this).onNotGameQuestion();
            }
        });
        initAINetView(true);
    }

    private void initAINetView(boolean isFirst) {
        // The foreground app's package is turned into its display name, which is sent together
        // with the system language when the chatbot starts.
        String packageName = ScreenUtil.getForegroundApp(this);
        String appName = ScreenUtil.getAppNameFromPackage(this,packageName);
        LogUtils.getInstance().i(TAG,"initAINetView packageName = " + packageName + "  appName = " + appName);
        RtcManager.init(getApplication()).startAiChatBot(appName,isFirst,getSystemLanguage());
    }

    /**
     * Returns if the ball is missing or hidden, or if the chat panel is already displayed.
     * Otherwise the ball grows from scale 0 to 1 around its centre over 2000 ms. 3000 ms after
     * that, one second after the animation ends, a runnable is posted on the ball.
     */
    public void showBoardView() {
        if(aiFloatingView == null || !aiFloatingView.isShown()) return;
        if(voiceChatView != null && voiceChatView.isDisplayed()) {
            return;
        }
        int width = ScreenUtils.dp2px(this,80);
        int height = ScreenUtils.dp2px(this,80);
        // The pivot is placed at the centre of the 80dp square, so the scale grows outward from
        // the middle and not from the top-left corner.
        aiFloatingView.setPivotX(width / 2.0f);
        aiFloatingView.setPivotY(height / 2.0f);

        //缩放 0-1
        PropertyValuesHolder valueX = PropertyValuesHolder.ofFloat(View.SCALE_X, 0f, 1f);
        PropertyValuesHolder valueY = PropertyValuesHolder.ofFloat(View.SCALE_Y, 0f, 1f);
        @SuppressLint("ObjectAnimatorBinding")
        ObjectAnimator alphaAnimator = ObjectAnimator.ofPropertyValuesHolder(aiFloatingView, valueX,valueY);
        alphaAnimator.setDuration(2000);  // 动画时长
        alphaAnimator.setInterpolator(new AccelerateDecelerateInterpolator());

        // 设置动画监听
        alphaAnimator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationStart(Animator animation) {
                // The listener reads the ball through getAiFloatingView when the animation starts,
                // so it sees the current field value.
                getAiFloatingView(KeyBoardService.this).setVisibility(View.VISIBLE);
            }
        });

        alphaAnimator.start();
        aiFloatingView.postDelayed(new ActionRunnable(this, 12), 3000);
    }

    public void startAIFloatView() {
        // Does nothing while a ball is shown or the chat panel is displayed. Otherwise a new
        // AIFloatingView replaces any earlier reference, is positioned by computeFloatView, and
        // gets a click router.
        if (aiFloatingView!=null && aiFloatingView.isShown()) {
            return;
        }

        if(voiceChatView != null && voiceChatView.isDisplayed()) {
            return;
        }

        int width = ScreenUtils.dp2px(this,80);
        int height = ScreenUtils.dp2px(this,80);
        aiFloatingView = new AIFloatingView(this,width,height);
        aiFloatingView.setVisibility(View.VISIBLE);
        computeFloatView();
        aiFloatingView.setOnClickListener(new ClickRouter(this, 21));
    }


    /**
     * A click with no local user opens the login screen. Otherwise it starts the permission chain
     * that leads to the voice chat.
     */
    private void doOnAIFloatViewClick(View view) {
        if(AppUtil.getLocalUser() == null) {
            Intent loginIntent = new Intent(KeyBoardService.this, LoginActivity.class);
            loginIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(loginIntent);
            return;
        }
        requestAudioPermission();
    }

    /**
     * The event values are distinct, so only one branch runs for a given value. Both CLOSE and
     * TASK_BACK stop the chat, destroy the RTC session and call startAIFloatView. That call only
     * brings the ball back once voiceChatView no longer reports isDisplayed.
     */
    private void handleVoiceChatEvent(int event) {
        if (VOICE_CHAT_CLOSE == event) {
            RtcManager.init(getApplication()).stopVoiceChat();
            RtcManager.init(getApplication()).onDestroy();
            startAIFloatView();
        }
        if (VOICE_CHAT_RECONNECT == event) {
            RtcManager.init(getApplication()).reJoinRoom();
        }
        if(VOICE_CHAT_DISCONNECT == event) {
            RtcManager.init(getApplication()).pauseAudioChat();
        }

        if(VOICE_CHAT_ERROR == event) {
            voiceChatView.updateVipAIView(getString(com.quavetro.rtc.R.string.chat_net_error));
        }

        if(VOICE_CHAT_CLOSE_MIC == event) {
            RtcManager.init(getApplication()).switchVoiceVolume(false);
        }

        if(VOICE_CHAT_OPEN_MIC == event) {
            RtcManager.init(getApplication()).switchVoiceVolume(true);
        }

        if(VOICE_CHAT_RESTART_AI == event) {
            initAINetView(false);
        }

        // Opens RobotWebActivity with param 2 before tearing down the chat. If the panel is
        // already null, the method returns after opening the activity, and the RTC session is left
        // as it is.
        if(VOICE_CHAT_TASK_BACK == event) {
            Intent intent = new Intent(this, RobotWebActivity.class);
            intent.putExtra("param", 2);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(intent);
            if(voiceChatView == null) return;
            voiceChatView.hide();
            RtcManager.init(getApplication()).stopVoiceChat();
            RtcManager.init(getApplication()).onDestroy();
            startAIFloatView();
        }
    }

    /**
     * 根据屏幕方向推送按键映射配置
     */
    public void showMapping() {
        int rotation = ButtonUtil.getRotation(this);
        System.out.println("当前屏幕状态：" + rotation);
        if (currentRotation == rotation) {//当前屏幕方向没变化 则不处理
            return;
        }
        currentRotation = rotation;
        if (Surface.ROTATION_0 == rotation || Surface.ROTATION_180 == rotation) {
            return;
        }
        System.out.println("rotation:" + rotation);
        //处理按键映射配置
        if (!GMacroApplication.instance.isConnect()) {
            return;
        }
        handlePushConfig(rotation);
    }

    //关闭按键映射展示
    public void closeDisplayLayout() {
        if (keyBoardLayout != null) {
            keyBoardLayout.hideDisplayLayout();
            keyBoardLayout.hide();
        }
    }

    /**
     * The loading view is created once with the setting_rotation text. An existing one is hidden
     * before show is called again. Both the success and the error callback call hideLoadingView,
     * which also clears MapperVisitor's loading flag.
     */
    public void handlePushConfig(int rotation) {
        if (loadingView == null) {
            loadingView = new LoadingView(this, getString(R.string.setting_rotation));
        } else {
            loadingView.hide();
        }
        loadingView.show();
        LogUtils.getInstance().i(TAG,"handlePushConfig 发送触点映射数据");
        MapperVisitor.init(this).selectMapperConfig(rotation, new MapperCallback<Integer>() {
            @Override
            public void success(Integer t) {
                LogUtils.getInstance().i(TAG,"handlePushConfig 发送触点映射数据 ---- 成功");
                hideLoadingView(KeyBoardService.this);
            }

            @Override
            public void error(String error) {
                LogUtils.getInstance().i(TAG,"handlePushConfig 发送触点映射数据 ---- 失败 = " + error);
                hideLoadingView(KeyBoardService.this);
            }
        });
    }

    public void setMapperConfig(MapperConfig config) {
        this.usedConfig = config;
    }

    /**
     * Hides the display layout before opening the setting view for the stored config. It does
     * nothing while usedConfig is null.
     */
    public void initShowView() {
        if (usedConfig != null) {
            keyBoardLayout.hideDisplayLayout();
            showSettingView();
        }
    }


    public void showDisplayLayout() {
        if (keyBoardLayout != null) {
            keyBoardLayout.setDisplayView(usedConfig);
        }
    }

    public void showSettingView() {
        if (keyBoardLayout != null) {
            keyBoardLayout.showSettingView(usedConfig);
        }
    }

    //修改配置
    public void showEditView(int id) {
        if (keyBoardLayout != null) {
            keyBoardLayout.hideDisplayLayout();
        }
        mapperVisitor.getMapperConfig(id, new MapperCallback<MapperInfo>() {
            @Override
            public void success(MapperInfo mapperInfo) {
                MapperConfig mapperConfig = DBConfigHelper.transformDB(mapperInfo);
                if (getKeyBoardLayout(KeyBoardService.this) != null) {
                    getKeyBoardLayout(KeyBoardService.this).showMapperModel(mapperConfig);
                }
            }

            @SuppressLint("CheckResult")
            @Override
            public void error(String error) {
            }
        });
    }

    public void setShowDisplayLayout(boolean showDisplayLayout) {
        this.isShowDisplayLayout = showDisplayLayout;
    }

    /**
     * Hides the movable button, the loading view and the mapping layout. Each is checked for null,
     * so the method can be called before any of them has been shown.
     */
    public void hideMapping() {
        hideMovableView();
        hideLoading();
        if (keyBoardLayout != null) {
            keyBoardLayout.hide();
        }
    }

    private void hideLoading() {
        if (loadingView != null) {
            loadingView.hide();
        }
        // The MapperVisitor loading flag is cleared even when no loading view was ever created.
        MapperVisitor.init(this).setLoading(false);
    }

    public void showMovableView() {
        // The movable button is shown only while the application reports a connection.
        if (!GMacroApplication.instance.isConnect()) {
            return;
        }
        if (movableView != null) {
            movableView.show();
        }
    }

    public void hideMovableView() {
        if (movableView != null) {
            movableView.hide();
        }
    }

    private void doHandleRecordKeyEvent(DPKeyEventRsp rsp) {
        DPadModeEvent keyData = rsp.getModeEvent();
        screenEvent(keyData);
    }

    //按键监听
    public void screenEvent(DPadModeEvent keyData) {
        List<Integer> keys = keyData.getBitKeys();
        for (Integer key : keys) {
            if (65536 == key) {
                sendKeyDownSync(7);
            } else if (131072 == key) {
                sendKeyDownSync(9);
            } else if (16384 == key) {
                sendKeyDownSync(3);
            } else if (32768 == key) {
                sendKeyDownSync(5);
            } else if (16 == key) {
                sendKeyDownSync(16);
            } else if (32 == key) {
                sendKeyDownSync(32);
            }
        }

        final int MAX_OFFSET = 128;
        final int MIN_RANGE = 50;
        int axisX = keyData.getxAxisLeft();
        int axisY = keyData.getyAxisLeft();
        if (axisX - MAX_OFFSET > MIN_RANGE) {
            sendKeyDownSync(9);
        }
        if (MAX_OFFSET - axisX > MIN_RANGE) {
            sendKeyDownSync(7);
        }
        if (axisY - MAX_OFFSET > MIN_RANGE) {
            sendKeyDownSync(5);
        }
        if (MAX_OFFSET - axisY > MIN_RANGE) {
            sendKeyDownSync(3);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Each unregisterReceiver call drops every filter registered for that receiver, including
        // all three Bluetooth registrations.
        unregisterReceiver(bluetoothReceiver);
        unregisterReceiver(lockBroadcastReceiver);
        //关闭usb通信
        USBManager.getInstance().destroy();
        if (displayManager != null) {
            displayManager.unregisterDisplayListener(mDisplayListener);
        }
        hideMovableView();
        // Hiding the chat reports its close, which ends the RTC session with its listener and
        // shows the ball again, so the ball is removed after it.
        if (voiceChatView != null) {
            voiceChatView.hide();
            voiceChatView = null;
        }
        if (aiFloatingView != null) {
            aiFloatingView.hide();
            aiFloatingView = null;
        }
    }

    private void recordKeyListener() {
        // A fresh KeyBoardServiceListener is registered for record-key reports on each call.
        // onCreate is the only caller.
        CommunicationManager.getInstance().registerRecordKeyListener(new KeyBoardServiceListener(this));
    }

    //按下的按键包含本地录制按键时展示录制视图
    private void recordKey(TestModeEvent event) {
        if (event.getKeyValue() == 0) {
            return;
        }
        List<?> keys = event.getKeys();
        if (keys == null || keys.isEmpty()) {
            return;
        }
        QueryRecordKeyRsp recordKey = AppUtil.getRecordKey();
        LogUtils.getInstance().i(TAG,"录制按键 keys == " + new Gson().toJson(keys));
        if (recordKey == null) {
            return;
        }
        int[] keyValue = recordKey.getKeyValue();
        if (keyValue.length == 0) {
            return;
        }
        boolean isContains = true;
        for (int value : keyValue) {
            long normalKeyCode = NormalManager.getNormalKeyCode(value);
            isContains = keys.contains(normalKeyCode);
            LogUtils.getInstance().i(TAG,"本地录制按键 keys == " + normalKeyCode + "是否存在 == " + isContains);
            if (!isContains) {
                break;
            }
        }
        if (isContains && recordView != null) {
            // The stop listener is set again before every show.
            recordView.setStopOnClickListener(new DispatchAdapter(15));
            recordView.show();
        }
    }

    private static void doStopScreenRecord() {
        // Goes through the application's ScreenRecordService reference with no null check.
        GMacroApplication.instance.getScreenRecordService().stopRecord();
    }

    /**
     * Reports are dropped unless AppUtil.latestVersion is true and the test mode is not 1. A
     * TestModeEventRsp goes straight to recordKey. A DPKeyEventRsp is first converted with
     * FocusManager.dpDataToNormal. Any other EscalationRsp type is ignored.
     */
    private void doHandleEscalation(EscalationRsp escalationRsp) {
        if(!AppUtil.latestVersion()) return;
        if(1 == AppUtil.getIsTestMode()) return;
        if(escalationRsp instanceof TestModeEventRsp) {
            TestModeEvent message = ((TestModeEventRsp)escalationRsp).getTestModeEvent();
            recordKey(message);
        } else if(escalationRsp instanceof DPKeyEventRsp) {
            final DPKeyEventRsp record = ((DPKeyEventRsp)escalationRsp);
            DPadModeEvent event = record.getModeEvent();

            TestModeEvent result = FocusManager.dpDataToNormal(event);
            LogUtils.getInstance().i(TAG,"74事件监听  == " + new Gson().toJson(result));
            recordKey(result);
            // The record check above runs even in the background. The background-thread task with
            // the raw report starts only while the app is in the foreground.
            if(GMacroApplication.instance.isAppBackGround()) {
                return;
            }
            new Thread(new LogWriteTask(23, this, record)).start();
        }
    }

    public void setStartRecord() {
        if(recordView != null) {
            recordView.startRecord();
        }
    }

    public void setStopRecord() {
        // The recording service is stopped only when the record view exists. With no view, this
        // call does nothing.
        if(recordView != null) {
            recordView.hide();
            stopScreenRecordService();
        }
    }

    private void doShowBluetoothError(int errorCode) {
        System.out.println("当前错误码：" + errorCode);
        // Hiding the loading view keeps a Bluetooth error from leaving the rotation spinner on
        // screen.
        hideLoading();
    }

    /**
     * Swaps the ball for the chat panel: the ball is hidden and its reference cleared before
     * initVoiceChatView runs. aiFloatingView must not be null when this is called.
     */
    private void doOnBoardShown() {
        aiFloatingView.hide();
        aiFloatingView = null;
        initVoiceChatView();
    }

    private static void doPostModeEvent(int modeEvent) {
        EventBus.getDefault().post(new ModeEvent(modeEvent));
    }

    private static void doFirmwareResult(boolean result) {
        // A successful firmware result posts UsbEvent(2). A failed one closes the USB connection
        // and posts no event.
        if(result) {
            EventBus.getDefault().post(new UsbEvent(2));
        } else {
            USBManager.getInstance().close();
        }
    }

    //-1:退出 -2:重新连接 -3:断开麦克风 -4:socket断开 -5:关闭麦克风 -6开启麦克风 -7重新连接ai  -8 退出图文任务
    private static final int VOICE_CHAT_CLOSE = -1;
    private static final int VOICE_CHAT_RECONNECT = -2;
    private static final int VOICE_CHAT_DISCONNECT = -3;
    private static final int VOICE_CHAT_ERROR = -4;
    private static final int VOICE_CHAT_CLOSE_MIC = -5;
    private static final int VOICE_CHAT_OPEN_MIC = -6;
    private static final int VOICE_CHAT_RESTART_AI = -7;
    /**
     * This is the only public one of the eight codes, so code outside this class can pass it to
     * dispatchVoiceChatEvent.
     */
    public static final int VOICE_CHAT_TASK_BACK = -8;


    /**
     * Each static method below that takes a KeyBoardService only calls the matching instance
     * method on it. This lets listener objects outside the class reach private handlers.
     */
    public static void refreshScreenRotation(KeyBoardService mSelf) {
        mSelf.screenRotationManager();
    }

    /**
     * Needs no service instance. It runs the ADB kill and clears the stored process id through
     * doExitProcess.
     */
    public static void runExitProcess(ADB adb, String pid) {
        doExitProcess(adb, pid);
    }

    public static void dispatchVoiceChatEvent(KeyBoardService mSelf, int event) {
        mSelf.handleVoiceChatEvent(event);
    }

    /**
     * The USB and Bluetooth log callbacks both end in the same LogUtils.log call. Only the tag
     * passed in tells them apart.
     */
    public static void onUsbLogMessage(String tag, String msg) {
        logUsbMessage(tag, msg);
    }

    public static void onAIFloatViewClick(KeyBoardService mSelf, View view) {
        mSelf.doOnAIFloatViewClick(view);
    }

    public static void stopScreenRecord() {
        doStopScreenRecord();
    }

    public static void postModeEvent(int modeEvent) {
        doPostModeEvent(modeEvent);
    }

    public static void onBluetoothLogMessage(String tag, String msg) {
        logBluetoothMessage(tag, msg);
    }

    public static void handleFirmwareResult(boolean result) {
        doFirmwareResult(result);
    }

    public static AIFloatingView getAiFloatingView(KeyBoardService mSelf) {
        return mSelf.aiFloatingView;
    }

    public static KeyBoardLayout getKeyBoardLayout(KeyBoardService mSelf) {
        return mSelf.keyBoardLayout;
    }

    public static AIVoiceChatView getVoiceChatView(KeyBoardService mSelf) {
        return mSelf.voiceChatView;
    }

    public static void hideLoadingView(KeyBoardService mSelf) {
        mSelf.hideLoading();
    }

    public static void onBoardShown(KeyBoardService mSelf) {
        mSelf.doOnBoardShown();
    }

    public static void handleRecordKeyEvent(KeyBoardService mSelf, DPKeyEventRsp record) {
        mSelf.doHandleRecordKeyEvent(record);
    }

    public static void handleEscalation(KeyBoardService mSelf, EscalationRsp message) {
        mSelf.doHandleEscalation(message);
    }

    public static void showBluetoothError(KeyBoardService mSelf, int errorCode) {
        mSelf.doShowBluetoothError(errorCode);
    }

    public static void logBluetoothMessage(String tag, String msg) {
        LogUtils.getInstance().log(tag,msg);
    }

    /**
     * Statuses 1, 0 and 2 each post a BluetoothEvent with the same code. Status -1 logs the
     * connection's stay time if a start time was recorded, and, unless an upgrade is running,
     * records robot use time and posts the disconnect event. It then always hides the mapping and
     * tries to kill the recorded process. Any other status is only logged.
     */
    private void doHandleBluetoothStatus(String mac, int status) {
        LogUtils.getInstance().i(TAG,"当前连接状态：mac = " + mac + "  status = " + status);
        if(1 == status) {
            EventBus.getDefault().post(new BluetoothEvent(mac,1));
        } else if(-1 == status) {//蓝牙断开
            long time = GMacroApplication.getInstance().getBleConnectStartTime();
            if(time != 0) {
                AnalyticsManager.getInstance().logBleContentStay(time);
            }
            if(!GMacroApplication.getInstance().isUpgrade()) {
                GMacroApplication.getInstance().robotUseTime(2);
                EventBus.getDefault().post(new BluetoothEvent(mac,-1));
            }
            hideMapping();
            exitProcess();
        } else if(0 == status) {
            EventBus.getDefault().post(new BluetoothEvent(mac,0));
        } else if(2 == status) {
            LogUtils.getInstance().i(TAG,"服务连接 加载完成");
            EventBus.getDefault().post(new BluetoothEvent(mac,2));
        }
    }

    public static void handleBluetoothStatus(KeyBoardService mSelf, String mac, int status) {
        mSelf.doHandleBluetoothStatus(mac, status);
    }

    public static void handleUsbStatus(KeyBoardService mSelf, int status) {
        mSelf.doHandleUsbStatus(status);
    }

    public static void logUsbMessage(String tag, String msg) {
        LogUtils.getInstance().log(tag,msg);
    }

    private void getFirmware() {
        // The firmware result is delivered to a DispatchAdapter and not handled directly in this
        // method.
        MapperVisitor.init(this).getFirmware(new DispatchAdapter(16));
    }

    /**
     * Status -1 hides the mapping, clears both USB flags, removes equipment "1" and posts
     * UsbEvent(-1). Status 2 marks USB as active and requests the firmware, without posting an
     * event yet. Statuses 0 and 1 only post their events. Other values are only logged.
     */
    private void doHandleUsbStatus(int status) {
        LogUtils.getInstance().i(TAG,"usb当前连接状态：" + status);
        if(-1 == status) {
            hideMapping();
            GMacroApplication.instance.setConnectUsb(false);
            CommunicationManager.getInstance().setUsb(false);
            GMacroApplication.instance.removeEquipment("1");
            EventBus.getDefault().post(new UsbEvent(-1));
        } else if(0 == status) {
            EventBus.getDefault().post(new UsbEvent(0));
        } else if(2 == status) {
            CommunicationManager.getInstance().setUsb(true);
            getFirmware();
        } else if(1 == status) {
            EventBus.getDefault().post(new UsbEvent(1));
        }
    }

}
