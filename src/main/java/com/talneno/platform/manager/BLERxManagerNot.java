/*
 * Manages one BLE link through RxAndroidBle: it connects to a device by MAC address, finds a
 * message or OTA service, registers notifications, and exchanges framed requests and replies. A
 * caller connects, then calls msgBLEService or otaBLEService. Once notifications are ready,
 * communication or communicationOta stores the request in currentReq, arms a 3-second reply timer
 * and writes the payload, in chunks when needed, to the configured characteristic. Incoming
 * notifications first pass through key and event lookup tables, then reach currentReq, whose
 * result goes to the OnMessageListener. isLoading is set while a reply is awaited and makes
 * competing requests fail with -2, and a single shared subscription means each new write or
 * service lookup cancels the previous one.
 */
package com.talneno.platform.manager;

import android.annotation.SuppressLint;
import android.bluetooth.BluetoothGattService;
import android.content.Context;
import android.text.TextUtils;

import com.talneno.platform.kr.request.BaseReq;
import com.talneno.platform.kr.request.ReqFactory;
import com.talneno.platform.kr.request.SetDataSendReq;
import com.talneno.platform.kr.response.BaseRsp;
import com.talneno.platform.kr.response.EscalationRsp;
import com.talneno.platform.listener.BluetoothStateListener;
import com.talneno.platform.listener.MessageCallBack;
import com.talneno.platform.listener.MessageErrorListener;
import com.talneno.platform.listener.OnEscalationListener;
import com.talneno.platform.listener.OnMessageListener;
import com.talneno.platform.listener.OnSpecialListener;
import com.talneno.platform.listener.OtaMessageCallback;
import com.talneno.platform.util.BleModeEvent;
import com.talneno.platform.util.BleRecordKeyEvent;
import com.talneno.platform.util.BleSpecialEvent;
import com.talneno.platform.util.Constants;
import com.talneno.platform.util.DPKeyEvent;
import com.talneno.platform.util.Utils;
import com.polidea.rxandroidble2.RxBleClient;
import com.polidea.rxandroidble2.RxBleConnection;
import com.polidea.rxandroidble2.RxBleDevice;
import com.polidea.rxandroidble2.Timeout;
import com.polidea.rxandroidble2.exceptions.BleDisconnectedException;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;
import java.util.UUID;
import java.util.concurrent.TimeUnit;

public class BLERxManagerNot {

    /**
     * State codes passed with macAddress to BluetoothStateListener.connectStatus: CONNECT_ERROR
     * when the message service lookup fails, COMPLETED when either notification channel is
     * registered.
     */
    public static final int DISCONNECT = -1;

    public static final int CONNECTING = 0;

    public static final int CONNECTED = 1;

    public static final int COMPLETED = 2;

    public static final int CONNECT_ERROR = -2;

    private BluetoothStateListener stateListener;

    /**
     * Listener of the request in flight; it gets -1 for a null request, -2 while busy, -3 when the
     * reply timer fires, -4 when checkVerifySubId holds, otherwise the request's getResult value.
     */
    private OnMessageListener callback;

    /**
     * Receives -1 when establishing the connection fails, -2 when the message notification stream
     * fails, and -3 when a write fails.
     */
    private MessageErrorListener errorListener;

    private OnSpecialListener<? extends EscalationRsp> specialListener;

    private OnSpecialListener<? extends EscalationRsp> dpKeyListener;

    private OnSpecialListener<? extends EscalationRsp> recordKeyListener;

    /**
     * Milliseconds slept between upgrade chunks, set by setLevelTime; 0 sends the next chunk at
     * once.
     */
    private int delayTime = 0;

    private int LOG_LEVEL = 0;

    private OnEscalationListener<? extends EscalationRsp> escalationListener;

    /**
     * Request whose reply is awaited; read by both notification handlers and by sendLimit,
     * replaced by each communication call and by writeOtaUpgrade, and cleared only when the reply
     * timer fires.
     */
    private BaseReq<? extends BaseRsp> currentReq = null;

    /**
     * Busy flag: communication and communicationOta refuse new requests with -2 while it is true.
     * timeoutDispose sets it; disposeClient, connect, notification setup and the firing timer
     * clear it.
     */
    private boolean isLoading = false;

    /**
     * True once message notifications are set up; onNotifyFailure clears it before resubscribing,
     * so a stream that fails again before becoming ready is not retried.
     */
    private boolean notificationReady = false;

    private String serviceUUID;

    private String characteristicUUID;

    private String notificationUUID;

    private String serviceOtaUUID;

    private String characteristicOtaUUID;

    private String characteristicSendUUID;

    private String macAddress;

    /**
     * connectionState follows link state changes, while connectionDisposable holds the connection
     * itself, which stays open only as long as this subscription does.
     */
    private Disposable connectionState;

    private Disposable connectionDisposable;

    /**
     * Shared by msgBLEService, otaBLEService and write: each new assignment disposes the previous
     * one, and the heartbeat reads it to tell whether an operation is still pending.
     */
    private Disposable subscription;

    private Disposable msgDisposable;

    private Disposable otaDisposable;

    private RxBleConnection rxBleConnection;

    /**
     * Chunks of the message being sent; sendLimit walks it by index, so writeMessage clears and
     * refills it before each send.
     */
    private final List<byte[]> byteLimits = new ArrayList<>();

    /**
     * Chunks of the firmware image being uploaded, walked by limitUpgrade in the same way.
     */
    private final List<byte[]> upgradeLimits = new ArrayList<>();

    private OtaMessageCallback otaCallback;

    /**
     * 心跳包
     */
    private Disposable heartbeatDisposable;

    /**
     * 超时处理
     */
    private Disposable timeoutDisposable;

    /**
     * Only one heartbeat runs at a time because the previous one is disposed first. It writes the
     * fixed 4-byte frame every second to the main characteristic, skipping ticks while another
     * write or service lookup is still pending. It starts when notifications are
     * ready and after a reply timeout, and it stops for an OTA upload.
     */
    private void heartbeatDispose() {
        disposeBeatClient();
        heartbeatDisposable = Observable.interval(1, 1, TimeUnit.SECONDS)
                .subscribeOn(Schedulers.newThread())
                .observeOn(Schedulers.newThread())
                .subscribe(aLong -> {
                    // Reading the field once means the null check and the isDisposed test look at
                    // the same disposable even if write replaces it meanwhile.
                    Disposable pending = subscription;
                    if (null == pending || pending.isDisposed()) {
                        // With a null callback the frame completes nothing; while in flight it
                        // becomes the shared subscription, so the ticks that follow skip until it
                        // finishes.
                        writeNote(new byte[]{0x04, (byte) 0x88, 0x01, 0x02}, null);
                    }
                });
    }

    public void disposeBeatClient(){
        if (null != heartbeatDisposable && !heartbeatDisposable.isDisposed()){
            heartbeatDisposable.dispose();
            heartbeatDisposable = null;
        }
    }

    /**
     * Arms the 3-second reply timer. disposeClient first cancels any earlier timer, so only the
     * latest request is timed, and then isLoading blocks new requests. If nothing cancels the
     * timer in time, the request is dropped, the heartbeat restarts and the listener gets -3.
     */
    public void timeoutDispose(){
        disposeClient();
        isLoading = true;
        timeoutDisposable = Observable.timer(3, TimeUnit.SECONDS)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(aLong -> {
                    synchronized (currentReq) {
                        isLoading = false;
                        currentReq = null;
                        heartbeatDispose();
                        if (null != callback) callback.messageStatus(-3);
                    }
                });
    }

    /**
     * Ends the wait for a reply: it clears isLoading and cancels the pending timer so -3 is not
     * reported. It is called on replies, on write and notification failures, and when a sent
     * message expects no reply.
     */
    public void disposeClient(){
        isLoading = false;
        if (null != timeoutDisposable && !timeoutDisposable.isDisposed()) {
            timeoutDisposable.dispose();
            timeoutDisposable = null;
        }
    }

    /**
     * Opens a connection to mAddress and completes callBack once the link is usable; it does not
     * set up services or notifications, so msgBLEService or otaBLEService must follow.
     */
    @SuppressLint("CheckResult")
    public void connect(Context mContext, String mAddress, MessageCallBack callBack) {
        isLoading = false;
        // An empty address only reports DISCONNECT for the previous macAddress and leaves any
        // existing link untouched.
        if (TextUtils.isEmpty(mAddress)){
            if (null != stateListener) stateListener.connectStatus(macAddress, DISCONNECT);
            return;
        }
        macAddress = mAddress;
        Context applicationContext = mContext.getApplicationContext();
        Objects.requireNonNull(applicationContext);
        RxBleDevice deviceConnectionSource = RxBleClient.create(applicationContext).getBleDevice(mAddress);
        if (null == deviceConnectionSource) {
            disconnect();
            return;
        }
        Timeout connectionTimeout = new Timeout(5, TimeUnit.SECONDS);
        // Old subscriptions are disposed before new ones are made, so calling connect again
        // replaces the state observer and the connection instead of adding a second one.
        if (null != connectionState) connectionState.dispose();
        // observeConnectionStateChanges does not emit the current state, so listeners hear only
        // later changes.
        connectionState = deviceConnectionSource.observeConnectionStateChanges()
                .observeOn(AndroidSchedulers.mainThread())
                .doOnError(this::handleConnectionError)
                .subscribe(this::handleConnectionStateChanged, throwable -> disconnect());
        // setErrorHandler replaces RxJava's global handler for the whole process; it receives
        // errors that no subscriber can take, such as those raised after a stream was disposed.
        RxJavaPlugins.setErrorHandler(this::handleConnectErrorDisconnect);
        if (null != connectionDisposable) connectionDisposable.dispose();
        // The false argument is autoConnect, so the library attempts a direct connection; the
        // 5-second Timeout is handed to the library. A failure here only reports -1, and teardown
        // is left to the state stream.
        connectionDisposable = deviceConnectionSource.establishConnection(false, connectionTimeout)
                .subscribe(connection -> {
                    rxBleConnection = connection;
                    if (null != callBack) {
                        callBack.complete();
                    }
                }, this::handleConnectFailure);
    }

    /** Stores the established connection and completes callBack, as connect's own subscriber does. */
    public static void onConnectionReady(BLERxManagerNot manager, MessageCallBack callBack, RxBleConnection connection) {
        manager.rxBleConnection = connection;
        if (null != callBack) {
            callBack.complete();
        }
    }

    /**
     * Tears down the timer, the heartbeat and every stream, drops the connection and reports
     * DISCONNECT. The disposed handles stay in their fields, and currentReq and notificationReady
     * are not reset; another call only repeats the DISCONNECT report.
     */
    public void disconnect() {
        disposeClient();
        disposeBeatClient();
        if (null != connectionDisposable) {
            connectionDisposable.dispose();
        }
        if (null != connectionState) {
            connectionState.dispose();
        }
        if (null != subscription) {
            subscription.dispose();
        }
        if (null != msgDisposable) {
            msgDisposable.dispose();
        }
        if (null != otaDisposable) {
            otaDisposable.dispose();
        }
        if(null != rxBleConnection){
            rxBleConnection = null;
        }
        if (null != stateListener) stateListener.connectStatus(macAddress, DISCONNECT);
    }

    /**
     * Returns true when any message UUID is still unset, which makes msgBLEService return without
     * doing anything.
     */
    public boolean isInitService() {
        return TextUtils.isEmpty(serviceUUID)
                || TextUtils.isEmpty(characteristicUUID)
                || TextUtils.isEmpty(notificationUUID);
    }

    /**
     * Same test for the three OTA UUIDs; otaBLEService returns early when it is true.
     */
    public boolean isInitOtaService() {
        return TextUtils.isEmpty(serviceOtaUUID)
                || TextUtils.isEmpty(characteristicOtaUUID)
                || TextUtils.isEmpty(characteristicSendUUID);
    }

    @SuppressLint("CheckResult")
    public void msgBLEService() {
        // Confirms that serviceUUID exists and then registers the message notification. Because it
        // shares subscription with write, calling it while a write is in flight cancels that
        // write.
        if (null == rxBleConnection || isInitService()) return;
        if (null != subscription) subscription.dispose();
        subscription = rxBleConnection.discoverServices()
                .flatMap(rxBleDeviceServices -> rxBleDeviceServices.getService(UUID.fromString(serviceUUID)))
                .subscribe(this::onMsgServiceDiscovered, this::onMsgServiceError);
    }

    private void onMsgServiceDiscovered(BluetoothGattService bluetoothGattService){
        if (null != bluetoothGattService){
            write_notification();
        }
    }

    /**
     * The link stays open; only CONNECT_ERROR is reported, and the caller decides whether to
     * disconnect.
     */
    private void onMsgServiceError(Throwable throwable){
        if (null != stateListener) stateListener.connectStatus(macAddress, CONNECT_ERROR);
    }

    /**
     * A failure reports -1 to otaCallback.
     */
    @SuppressLint("CheckResult")
    public void otaBLEService() {
        // Same lookup for serviceOtaUUID, leading to the OTA notification on
        // characteristicOtaUUID.
        if (null == rxBleConnection || isInitOtaService()) return;
        if (null != subscription) subscription.dispose();
        subscription = rxBleConnection.discoverServices()
                .flatMap(rxBleDeviceServices -> rxBleDeviceServices.getService(UUID.fromString(serviceOtaUUID)))
                .subscribe(this::onOtaServiceDiscovered, throwable -> handleOtaNotifyError());
    }

    private void onOtaServiceDiscovered(BluetoothGattService bluetoothGattService){
        if (null != bluetoothGattService) modify_notification();
    }

    /**
     * 写入数据
     *
     * @param uuid     标识符
     * @param bytes    数据
     * @param callBack 执行
     */
    @SuppressLint("CheckResult")
    private void write(UUID uuid, byte[] bytes, MessageCallBack callBack) {
        // Writes in three chained steps: discover services, find the characteristic by UUID,
        // write. Without a connection the data is dropped and callBack never fires, which also
        // halts a chunk chain. callBack runs only after a successful write, which is what lets
        // sendLimit and limitUpgrade send one chunk at a time.
        if (null == rxBleConnection) return;
        // Disposing the old subscription cancels any write or service lookup still running, so
        // callers must wait for callBack before writing again.
        if (null != subscription) subscription.dispose();
        // The local copy keeps the chained write on the connection the lookup ran on, even if
        // disconnect clears the field meanwhile.
        RxBleConnection connection = rxBleConnection;
        subscription = connection.discoverServices()
                .flatMap(services -> services.getCharacteristic(uuid))
                .flatMap(characteristic -> connection.writeCharacteristic(characteristic, bytes))
                .subscribe(characteristic -> onWriteSuccess(bytes, callBack, characteristic), throwable -> {
                    onWriteFailure(throwable);
                    // A failed upgrade chunk ends the chain, so the timeout reports it to the listener.
                    if (null != callBack && null != callback && uuid.toString().equalsIgnoreCase(characteristicSendUUID)) {
                        timeoutDispose();
                    }
                });
    }

    /**
     * Logs the sent data and completes callBack; this is the point where the chunk chains advance.
     */
    public void onWriteSuccess(byte[] bytes, MessageCallBack callBack, byte[] characteristic){
        showSDKLog("发送数据：", Utils.hexToString(bytes));
        if (null != callBack){
            callBack.complete();
        }
    }

    /**
     * Reports -3 and ends the reply wait, so isLoading no longer blocks the next request. For
     * upgrade chunks, write then arms the timer again.
     */
    private void onWriteFailure(Throwable throwable){
        if (null != errorListener) errorListener.onError(-3);
        disposeClient();
    }

    /**
     * 设置监听数据返回
     */
    @SuppressLint("CheckResult")
    private void write_notification() {
        // doOnNext fires once when the notification is set up, flatMap turns the inner observable
        // into the stream of received packets, and each packet is handled on the main thread. The
        // old stream is disposed first, so a resubscribe from onNotifyFailure does not duplicate
        // packets.
        if (null == rxBleConnection) return;
        if (null != msgDisposable) msgDisposable.dispose();
        msgDisposable = rxBleConnection.setupNotification(UUID.fromString(notificationUUID))
                .doOnNext(notificationObservable -> onNotificationReady())
                .flatMap(notificationObservable -> notificationObservable)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::onNotificationData, this::onNotifyFailure);
    }

    /**
     * Marks the link usable: it clears isLoading, tells otaCallback and stateListener, and starts
     * the heartbeat.
     */
    private void onNotificationReady(){
        isLoading = false;
        notificationReady = true;
        showSDKLog("通信数据：", "通信通知注册成功");
        if (null != otaCallback) otaCallback.notification(macAddress);
        if (null != stateListener) stateListener.connectStatus(macAddress, COMPLETED);
        heartbeatDispose();
    }

    /**
     * Every packet must hold at least three bytes, because bytes[1] and bytes[2] are read here and
     * in the lookups. Order matters: dpKey and recordKey always see the packet, and either event
     * table can then consume it before it reaches currentReq.
     */
    private void onNotificationData(byte[] bytes){
        showSDKLog("通信数据：", Utils.hexToString(bytes));
        // For command 7 packets, isLoading stays set and the reply timer keeps running; any other
        // command ends the wait.
        if ((bytes[1] & 0xFF) != 7) {
            disposeClient();
        }
        dpKey(bytes);
        recordKey(bytes);
        if (mode_message(bytes)) {
            return;
        }
        if (special_message(bytes)) {
            return;
        }
        if (null == currentReq) {
            return;
        }
        /*
         *  检查通信数据是否返回成功或者失败
         */
        if (currentReq.setResponse(bytes)) {
            if (currentReq.checkVerifySubId(bytes)) {
                if (null != callback) callback.messageStatus(-4);
            }
            return;
        }
        if (null != callback) callback.messageStatus(currentReq.getResult());
    }

    /**
     * A failure re-registers notifications that had become ready, once, and reports -2.
     */
    private void onNotifyFailure(Throwable throwable){
        // Freeing a waiting request here avoids making it wait out the 3-second timer.
        disposeClient();
        if (notificationReady) {
            notificationReady = false;
            write_notification();
        }
        showSDKLog("通信数据错误：", throwable.toString());
        if (null != errorListener) errorListener.onError(-2);
    }

    /**
     * ota设置监听数据返回
     */
    @SuppressLint("CheckResult")
    private void modify_notification() {
        // Same pattern as write_notification on characteristicOtaUUID, but readiness neither sets
        // notificationReady nor starts the heartbeat, and a failed stream is not resubscribed.
        if (null == rxBleConnection) return;
        if (null != otaDisposable) otaDisposable.dispose();
        otaDisposable = rxBleConnection.setupNotification(UUID.fromString(characteristicOtaUUID))
                .doOnNext(notificationObservable -> handleOtaNotificationReady())
                .flatMap(notificationObservable -> notificationObservable)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::handleOtaResponse,
                        throwable -> handleOtaNotifyError());
    }

    /**
     * Each OTA packet ends the reply wait. With no currentReq nothing is reported; a true
     * setResponse also reports nothing. Otherwise progress goes out first, as getCount when
     * currentReq is a SetDataSendReq, then getResult.
     */
    private void handleOtaResponse(byte[] bytes) {
        showSDKLog("OTA数据：", Utils.hexToString(bytes));
        disposeClient();
        if (null == currentReq) {
            return;
        }
        if (currentReq.setResponse(bytes)) {
            return;
        }
        int result = currentReq.getResult();
        if (otaCallback != null && currentReq instanceof SetDataSendReq) {
            int rate = ((SetDataSendReq) currentReq).getCount();
            otaCallback.upgradeRate(macAddress, rate);
        }
        if (null != callback) callback.messageStatus(result);
    }

    /**
     * Also reached when the OTA notification stream fails; any waiting request is freed before -1
     * is reported.
     */
    private void handleOtaNotifyError() {
        disposeClient();
        if (null != otaCallback) otaCallback.onError(macAddress, -1);
    }

    private void handleOtaNotificationReady() {
        showSDKLog("OTA数据：", "OTA通知注册成功");
        if (null != otaCallback) otaCallback.notification(macAddress);
        if (null != stateListener) stateListener.connectStatus(macAddress, COMPLETED);
    }

    /**
     * Runs from doOnError on the state stream, so any error there tears the link down.
     */
    private void handleConnectionError(Throwable throwable) {
        disconnect();
    }

    /**
     * msgBLEService, write_notification and writeNote parse these strings with UUID.fromString,
     * which throws IllegalArgumentException for a malformed value.
     */
    public void setBluetoothUUID(String serviceUUID, String characteristicUUID, String notificationUUID) {
        this.serviceUUID = serviceUUID;
        this.characteristicUUID = characteristicUUID;
        this.notificationUUID = notificationUUID;
    }

    /**
     * The second argument becomes characteristicOtaUUID, used for OTA notifications and by the
     * one-argument writeNote; characteristicSendUUID receives the upgrade chunks.
     */
    public void setOtaBluetoothUUID(String serviceUUID, String characteristicUUID, String characteristicSendUUID) {
        this.serviceOtaUUID = serviceUUID;
        this.characteristicOtaUUID = characteristicUUID;
        this.characteristicSendUUID = characteristicSendUUID;
    }

    /**
     * Looks the packet up by command (byte 1) and sub ID (byte 2). A match receives the raw packet
     * through setData and goes to both recordKeyListener and dpKeyListener, without stopping
     * further handling.
     */
    private void dpKey(byte[] value) {
        DPKeyEvent.initData();
        int cmd = value[1] & 0xFF;
        int subId = value[2] & 0xFF;
        EscalationRsp receiveMode = DPKeyEvent.getModeInfo(cmd, subId);
        if (null != receiveMode) {
            receiveMode.setData(value);
            if (null != recordKeyListener) {
                recordKeyListener.receive(receiveMode);
            }
            if (null != dpKeyListener) {
                dpKeyListener.receive(receiveMode);
            }
        }
    }

    /**
     * Looks up by command alone, with the sub ID fixed at 0, so recordKeyListener can get one
     * packet twice, once from each table.
     */
    private void recordKey(byte[] value) {
        BleRecordKeyEvent.initData();
        int cmd = value[1] & 0xFF;
        int subId = 0x00;
        EscalationRsp receiveMode = BleRecordKeyEvent.getModeInfo(cmd, subId);
        if (null != receiveMode) {
            receiveMode.setData(value);
            if (null != recordKeyListener) {
                recordKeyListener.receive(receiveMode);
            }
        }
    }

    /**
     * 事件
     *
     * @param value 数据
     */
    private boolean mode_message(byte[] value) {
        // Returns true on a BleSpecialEvent match even when no specialListener is registered, and
        // that stops onNotificationData before currentReq sees the packet.
        BleSpecialEvent.initData();
        int cmd = value[1] & 0xFF;
        int subId = value[2] & 0xFF;
        EscalationRsp receiveMode = BleSpecialEvent.getModeInfo(cmd, subId);
        if (null != receiveMode) {
            receiveMode.setData(value);
            if (null != specialListener) {
                specialListener.receive(receiveMode);
            }
            return true;
        }
        return false;
    }

    /**
     * Same contract against BleModeEvent and escalationListener. Example: command 0x05 while
     * currentReq.isContainSub() is true and byte 2 is 0x03 looks up (5, 3); command 7, or no
     * current request, looks up (cmd, 0).
     */
    private boolean special_message(byte[] value) {
        BleModeEvent.initData();
        int cmd = value[1] & 0xFF;
        //命令 7 以外且当前请求带子 ID 时，按子 ID 查找
        int subId = 0;
        if (cmd != 0x07) {
            if (currentReq != null) {
                if (currentReq.isContainSub()) {
                    subId = value[2] & 0xFF;
                }
            }
        }
        EscalationRsp receiveMode = BleModeEvent.getModeInfo(cmd, subId);
        if (null != receiveMode) {
            receiveMode.setData(value);
            if (null != escalationListener) {
                escalationListener.message(receiveMode);
            }
            return true;
        }
        return false;
    }

    /**
     * 分包发送数据
     *
     * @param value 数据
     */
    public void writeMessage(byte[] value) {
        // Splits value into 20-byte chunks, with the last one holding the rest: 45 bytes give 45 /
        // 20 + 1 = 3 chunks of 20, 20 and 5, while 40 bytes give exactly 2.
        byteLimits.clear();
        int yCount;
        if (value.length % 20 == 0) {
            yCount = value.length / 20;
        } else {
            yCount = value.length / 20 + 1;
        }
        for (int i = 0; i < yCount; i++) {
            int length = (value.length - i * 20) > 20 ? 20 : value.length - i * 20;
            byte[] bytes = new byte[length];
            System.arraycopy(value, i * 20, bytes, 0, length);
            byteLimits.add(bytes);
        }
        sendLimit(0);
    }

    /**
     * 分包发送
     *
     * @param count 次数
     */
    private void sendLimit(int count) {
        // Past the last chunk, a request whose getType is 2 ends the wait at once; any other type
        // leaves the timer armed by communication running until a reply or a timeout. currentReq
        // must be set by this point.
        if (byteLimits.size() <= count) {
            if (2 != currentReq.getType()) {
                return;
            }
            disposeClient();
            return;
        }
        // The next chunk starts only from the previous write's success callback, because write
        // would cancel a chunk still in flight; a failed chunk ends the chain.
        writeNote(byteLimits.get(count), new MessageCallBack() {
            @Override
            public void complete() {
                sendLimit(count + 1);
            }
        });
    }

    /**
     * 发送数据
     *
     * @param bytes     数据
     * @param byteCount 量最大值
     */
    public void writeUpgrade(byte[] bytes, int byteCount) {
        // Cuts bytes into byteCount-sized pieces with a shorter last one: 50 bytes with byteCount
        // 20 give 20, 20 and 10. byteCount must be positive, or length never shrinks. Empty input
        // yields no chunks and goes straight to arming the timer.
        upgradeLimits.clear();
        int length = bytes.length;
        int offset = 0;
        while (length > 0) {
            int size = Math.min(length, byteCount);
            length -= size;
            byte[] newBytes = new byte[size];
            System.arraycopy(bytes, offset, newBytes, 0, size);
            upgradeLimits.add(newBytes);
            offset += size;
        }
        limitUpgrade(0);
    }


    /**
     * 分包发送
     *
     * @param count 次数
     */
    private void limitUpgrade(int count) {
        // Only after the final chunk (or a failed chunk write) is the reply timeout armed, and
        // only when a callback is registered.
        if (upgradeLimits.size() <= count) {
            if (null != callback) {
                timeoutDispose();
            }
            return;
        }
        // Each chunk goes to characteristicSendUUID, and the next one starts from its success
        // callback after a pause of delayTime ms when one is set.
        writeOtaNote(upgradeLimits.get(count), new MessageCallBack() {
            @Override
            public void complete() {
                if (delayTime == 0) {
                    limitUpgrade(count + 1);
                    return;
                }
                try {
                    Thread.sleep(delayTime);
                } catch (InterruptedException e) {
                    // An interrupt during the pause stops the upload, because limitUpgrade is
                    // never called for the next chunk.
                    throw new RuntimeException(e);
                }
                limitUpgrade(count + 1);
            }
        });
    }

    /**
     * 注册通信错误监听
     *
     * @param listener 监听
     */
    public void registerErrorListener(MessageErrorListener listener) {
        this.errorListener = listener;
    }

    /**
     * 注册连接状态监听
     *
     * @param stateListener 监听
     */
    public void setBluetoothStateListener(BluetoothStateListener stateListener) {
        this.stateListener = stateListener;
    }

    /**
     * 注册事件监听
     *
     * @param listener 监听
     */
    public void registerEscalationListener(OnEscalationListener<? extends EscalationRsp> listener) {
        this.escalationListener = listener;
    }

    /**
     * 注册特殊事件监听
     *
     * @param listener 监听
     */
    public void registerSpecialListener(OnSpecialListener<? extends EscalationRsp> listener) {
        this.specialListener = listener;
    }

    public void setDpKeyListener(OnSpecialListener<? extends EscalationRsp> dpKeyListener) {
        this.dpKeyListener = dpKeyListener;
    }

    public void setRecordKeyListener(OnSpecialListener<? extends EscalationRsp> recordKeyListener) {
        this.recordKeyListener = recordKeyListener;
    }

    /**
     * A value of 0 removes the pause between upgrade chunks.
     */
    public void setLevelTime(int millisecond) {
        this.delayTime = millisecond;
    }

    /**
     * Rejects a null request with -1 and a busy manager with -2, reporting to the passed listener
     * without replacing the current one. The timer is armed before the first chunk, so isLoading
     * already blocks other requests while chunks go out.
     */
    public void communication(BaseReq<? extends BaseRsp> req, OnMessageListener listener) {
        if (null == req) {
            if (null != listener) listener.messageStatus(-1);
            return;
        }
        if (isLoading) {
            if (null != listener) listener.messageStatus(-2);
            return;
        }
        callback = listener;
        currentReq = req;
        timeoutDispose();
        writeMessage(req.getData());
    }

    /**
     * Same checks as communication, but getOTAData is written in one piece to
     * characteristicOtaUUID with no completion callback.
     */
    public void communicationOta(BaseReq<? extends BaseRsp> req, OnMessageListener listener) {
        if (null == req) {
            if (null != listener) listener.messageStatus(-1);
            return;
        }
        if (isLoading) {
            if (null != listener) listener.messageStatus(-2);
            return;
        }
        callback = listener;
        currentReq = req;
        timeoutDispose();
        writeNote(currentReq.getOTAData());
    }

    public void writeNote(byte[] bytes, MessageCallBack callBack) {
        write(UUID.fromString(characteristicUUID), bytes, callBack);
    }

    /**
     * Unlike the two-argument form, this one targets characteristicOtaUUID and takes no callback.
     */
    public void writeNote(byte[] bytes) {
        write(UUID.fromString(characteristicOtaUUID), bytes, null);
    }

    public void writeOtaNote(byte[] bytes, MessageCallBack callBack) {
        write(UUID.fromString(characteristicSendUUID), bytes, callBack);
    }

    /**
     * Installs a new SetDataSendReq as currentReq so handleOtaResponse can report its getCount as
     * progress, then uploads in 20-byte chunks. It skips the isLoading check. The heartbeat
     * stopped here restarts only after a timeout or a new message notification setup.
     */
    public void writeOtaUpgrade(byte[] bytes, OnMessageListener listener) {
        currentReq = ReqFactory.getInstance().newSetDataSendReq();
        callback = listener;
        disposeBeatClient();
        writeUpgrade(bytes, 20);
    }

    public void setOtaMessageCallback(OtaMessageCallback callback) {
        this.otaCallback = callback;
    }

    private void showSDKLog(String tag, String value) {
        switch (LOG_LEVEL) {
            case Constants.LOG_INTER:
                //显示除心跳外的日志
                if (!value.startsWith("048801")) {
                    new StringBuilder().append(tag).append(":").append(value);
                }
                return;
            case Constants.LOG_HEART:
                //显示连接日志
                if (value.startsWith("048801")) {
                    new StringBuilder().append(tag).append(":").append(value);
                }
                return;
            case Constants.LOG_ALL:
                new StringBuilder().append(tag).append(":").append(value);
                break;
            default:
                break;
        }
    }

    /**
     * 设置日志等级
     *
     * @param level 等级
     */
    public void setLOGLevel(int level) {
        this.LOG_LEVEL = level;
    }

    /**
     * Only reports -1; teardown is left to the state stream and the global error handler.
     */
    private void handleConnectFailure(Throwable throwable) throws Exception {
        if (null != errorListener) errorListener.onError(-1);
    }

    /**
     * Maps library states onto the public codes. DISCONNECTED runs the full teardown, which itself
     * reports DISCONNECT, and DISCONNECTING is ignored.
     */
    private void handleConnectionStateChanged(RxBleConnection.RxBleConnectionState newState) throws Exception {
        if (newState == RxBleConnection.RxBleConnectionState.CONNECTED) {
            if (stateListener != null) {
                stateListener.connectStatus(macAddress, CONNECTED);
            }
        }
        if (newState == RxBleConnection.RxBleConnectionState.DISCONNECTED) {
            disconnect();
        }
        if (newState == RxBleConnection.RxBleConnectionState.CONNECTING) {
            if (stateListener != null) {
                stateListener.connectStatus(macAddress, CONNECTING);
            }
        }
    }

    /**
     * A BleDisconnectedException tears the link down; any other undeliverable error is ignored.
     */
    private void handleConnectErrorDisconnect(Throwable throwable) throws Exception {
        if (throwable instanceof BleDisconnectedException) {
            disconnect();
        }
    }
}
