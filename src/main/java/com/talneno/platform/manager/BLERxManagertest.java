/*
 * Drives one BLE peripheral through the FastBle BleManager singleton. It connects, subscribes to
 * either a command notification channel or an OTA notification channel, and sends requests as
 * 20-byte writes. Callers issue one request at a time through communication or communicationOta,
 * and the shared isLoading flag, currentReq and callback track that request until a notification
 * answers it or a 3-second timer reports status -3. Incoming command frames are first checked
 * against several event lookup tables whose listeners receive reports the device sends on its own;
 * frames matched by the mode or special tables stop there. connect must run first, because every
 * notify and write returns early while no device is stored.
 */
package com.talneno.platform.manager;

import android.bluetooth.BluetoothGatt;
import android.text.TextUtils;

import com.clj.fastble.BleManager;
import com.clj.fastble.callback.BleGattCallback;
import com.clj.fastble.callback.BleNotifyCallback;
import com.clj.fastble.callback.BleWriteCallback;
import com.clj.fastble.data.BleDevice;
import com.clj.fastble.exception.BleException;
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

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

public class BLERxManagertest {
    /**
     * 连接中
     */
    public static final int CONNECTING = 0;

    /**
     * 已连接
     */
    public static final int CONNECTED = 1;

    /**
     * 已完成服务注册
     */
    public static final int COMPLETED = 2;

    /**
     * 未连接
     */
    public static final int DISCONNECT = -1;

    /**
     * 连接异常
     */
    public static final int CONNECT_ERROR = -2;

    private String serviceUUID; // service_uuid

    private String characteristicUUID; // 写数据通道

    private String notificationUUID; // 通知数据通道

    private String serviceOtaUUID; // service_uuid

    private String characteristicOtaUUID; // 写数据通道

    /**
     * Characteristic that OTA upgrade chunks are written to through writeOtaNote; write failures
     * on it are the only failures that can start a timeout.
     */
    private String characteristicSendUUID;

    //蓝牙状态回调
    private BluetoothStateListener stateListener;

    // 连接设备
    private BleDevice connectBleDevice;
    /**
     * Connection callback passed to connect; its complete() runs once the GATT link is up, before
     * any notification is registered.
     */
    private MessageCallBack msgCallBack;
    /**
     * Request awaiting a response, shared by the command and OTA paths; it is replaced on each
     * send and set back to null only by the timeout.
     */
    private BaseReq<? extends BaseRsp> currentReq = null;
    /**
     * True from timeoutDispose until disposeClient; while it is true, communication and
     * communicationOta refuse new requests with status -2.
     */
    private boolean isLoading = false;
    /**
     * Listener of the current request; it receives the request's result, -3 on timeout, or -4 from
     * command notifications.
     */
    private OnMessageListener callback;
    private Disposable timeoutDisposable;
    /**
     * 20-byte chunks of the command request being written, taken in order by sendLimit.
     */
    private final List<byte[]> byteLimits = new ArrayList<>();
    /**
     * Chunks of the OTA image being written, taken in order by limitUpgrade.
     */
    private final List<byte[]> upgradeLimits = new ArrayList<>();
    private Disposable heartbeatDisposable;
    /**
     * Pause in milliseconds between OTA chunk writes; 0 means no pause.
     */
    private int delayTime = 0;
    /**
     * Selects which entries showSDKLog handles and is compared against Constants.LOG_ALL,
     * LOG_HEART and LOG_INTER.
     */
    private int LOG_LEVEL = 0;
    private OtaMessageCallback otaCallback;

    // 特殊模式回调
    private OnSpecialListener<? extends EscalationRsp> specialListener;
    private OnSpecialListener<? extends EscalationRsp> recordKeyListener;
    private OnSpecialListener<? extends EscalationRsp> dpKeyListener;
    private OnEscalationListener<? extends EscalationRsp> escalationListener;
    private MessageErrorListener errorListener;


    /**
     * Sends a request over the command channel. A null request yields status -1, and a call made
     * while another request is loading yields -2 and leaves the pending request alone. Otherwise
     * the listener and request become current, the busy flag and 3-second timeout start, and the
     * request bytes are chunked and written.
     */
    public void communication(BaseReq<? extends BaseRsp> request, OnMessageListener listeners) {

        if (request == null) {
            if (listeners != null) {
                listeners.messageStatus(-1);
            }
            return;
        }

        Utils.hexToString(request.getData());
        if (isLoading) {
            if (currentReq != null) {
                Utils.hexToString(currentReq.getData());
            }

            if (listeners != null) {
                listeners.messageStatus(-2);
            }
            return;
        }
        callback = listeners;
        currentReq = request;
        // The timeout is armed before the first chunk goes out, so a write that never completes
        // still ends in -3.
        timeoutDispose();
        writeMessage(currentReq.getData());
    }

    /**
     * Applies the same null and busy checks as communication. The request's OTA bytes then go out
     * as one write through the one-argument writeNote, which targets the OTA service and
     * characteristicOtaUUID rather than the command characteristic.
     */
    public void communicationOta(BaseReq<? extends BaseRsp> request, OnMessageListener listeners) {
        if (request == null) {
            if (listeners != null) {
                listeners.messageStatus(-1);
            }
            return;
        }
        if (isLoading) {
            if (listeners != null) {
                listeners.messageStatus(-2);
            }
            return;
        }
        callback = listeners;
        currentReq = request;
        timeoutDispose();
        writeNote(currentReq.getOTAData());
    }

    /**
     * Resets the busy flag, stores the device for later notify and write calls, and starts the
     * connection. A failed connection and any disconnection both run disconnect, which also
     * destroys the BleManager.
     */
    public void connect(BleDevice bleDevice, MessageCallBack msgCallBack) {
        isLoading = false;
        this.msgCallBack = msgCallBack;
        connectBleDevice = bleDevice;
        BleManager.getInstance().connect(bleDevice, new BleGattCallback() {
            @Override
            public void onStartConnect() {
                if (stateListener != null) {
                    stateListener.connectStatus(bleDevice.getMac(), CONNECTING);
                }
            }

            @Override
            public void onConnectFail(BleDevice bleDevice, BleException exception) {
                exception.toString();
                disconnect();
            }

            @Override
            public void onConnectSuccess(BleDevice bleDevice, BluetoothGatt gatt, int status) {
                if (stateListener != null) {
                    stateListener.connectStatus(bleDevice.getMac(), CONNECTED);
                }
                if (msgCallBack != null) {
                    msgCallBack.complete();
                }
            }

            @Override
            public void onDisConnected(boolean isActiveDisConnected, BleDevice bleDevice, BluetoothGatt gatt, int status) {
                disconnect();
            }
        });

    }

    /**
     * Stops the request timer and the heartbeat, drops the link and destroys BleManager.
     * DISCONNECT is reported only when a device has been stored, and connectBleDevice itself is
     * kept.
     */
    public void disconnect() {
        disposeClient();
        disposeBeatClient();
        if (connectBleDevice != null) {
            BleManager.getInstance().disconnect(connectBleDevice);
        }
        BleManager.getInstance().destroy();
        if (stateListener != null && connectBleDevice != null) {
            stateListener.connectStatus(connectBleDevice.getMac(), DISCONNECT);
        }
    }

    /**
     * Stops the heartbeat if it is running; a second call does nothing.
     */
    public void disposeBeatClient() {
        if (heartbeatDisposable != null && !heartbeatDisposable.isDisposed()) {
            heartbeatDisposable.dispose();
            heartbeatDisposable = null;
        }
    }

    /**
     * Clears the busy flag and cancels the pending timeout, so the listener will not get -3;
     * currentReq is left in place.
     */
    public void disposeClient() {
        isLoading = false;
        if (timeoutDisposable != null && !timeoutDisposable.isDisposed()) {
            timeoutDisposable.dispose();
            timeoutDisposable = null;
        }
    }

    /**
     * Returns true when any of the three OTA UUIDs is null or empty, so true means
     * setOtaBluetoothUUID has not supplied all of them.
     */
    public boolean isInitOtaService() {
        return TextUtils.isEmpty(serviceOtaUUID)
                || TextUtils.isEmpty(characteristicOtaUUID)
                || TextUtils.isEmpty(characteristicSendUUID);
    }

    /**
     * Returns true when any of the three command UUIDs is null or empty.
     */
    public boolean isInitService() {
        return TextUtils.isEmpty(serviceUUID)
                || TextUtils.isEmpty(characteristicUUID)
                || TextUtils.isEmpty(notificationUUID);
    }

    /**
     * Subscribes to command notifications. On success it reports COMPLETED and starts the
     * heartbeat. Each incoming frame then passes through the event tables before it can reach the
     * pending request.
     */
    public void msgBLEService() {
        if (connectBleDevice == null) {
            return;
        }
        BleManager.getInstance().notify(
                connectBleDevice,
                serviceUUID,
                notificationUUID,
                new BleNotifyCallback() {

                    @Override
                    public void onNotifySuccess() {
                        if (stateListener != null) {
                            stateListener.connectStatus(connectBleDevice.getMac(), COMPLETED);
                        }
                        showSDKLog("通信数据：", "通信通知注册成功");
                        heartbeatDispose();
                    }

                    @Override
                    public void onNotifyFailure(BleException exception) {
                        showSDKLog("通信数据：", "打开通知操作失败 = " + exception.toString());

                    }

                    @Override
                    public void onCharacteristicChanged(byte[] data) {
                        showSDKLog("通信数据：", Utils.hexToString(data));
                        // Any frame whose second byte is not 7 ends the busy state and cancels the
                        // timeout, even one that is handled below as an event. Frames with 7 leave
                        // the pending request's timer running.
                        if ((0xFF & data[1]) != 7) {
                            disposeClient();
                        }
                        // These two lookups notify their listeners but never stop further handling
                        // of the frame.
                        dispatchDpKey(data);
                        recordKey(data);
                        // A frame matched by the mode table or the special table is not offered to
                        // the pending request.
                        if (modeMessage(data)) {
                            return;
                        }
                        if (specialMessage(data)) {
                            return;
                        }
                        if (currentReq == null) {
                            return;
                        }
                        // A true result from setResponse is treated as failure. It is reported as
                        // -4 only when checkVerifySubId also accepts the frame; otherwise the
                        // frame is dropped silently.
                        boolean isFailure = currentReq.setResponse(data);
                        if (isFailure) {
                            if (currentReq.checkVerifySubId(data)) {
                                if (callback != null) {
                                    callback.messageStatus(-4);
                                }
                            }
                            return;
                        }
                        // currentReq is not cleared here, so a later frame is applied to the same
                        // request again.
                        if (callback != null) {
                            callback.messageStatus(currentReq.getResult());
                        }
                    }
                }
        );
    }

    /**
     * Subscribes to OTA notifications on serviceOtaUUID and characteristicOtaUUID. Success
     * notifies the OTA callback and reports COMPLETED but, unlike msgBLEService, starts no
     * heartbeat.
     */
    public void otaBLEService() {
        if (connectBleDevice == null) {
            return;
        }
        BleManager.getInstance().notify(
                connectBleDevice,
                serviceOtaUUID,
                characteristicOtaUUID,
                new BleNotifyCallback() {

                    @Override
                    public void onNotifySuccess() {
                        showSDKLog("OTA数据：", "OTA通知注册成功");
                        if (otaCallback != null) {
                            otaCallback.notification(connectBleDevice.getMac());
                        }
                        if (stateListener != null) {
                            stateListener.connectStatus(connectBleDevice.getMac(), COMPLETED);
                        }
                    }

                    @Override
                    public void onNotifyFailure(BleException exception) {
                        if (otaCallback != null) {
                            otaCallback.onError(connectBleDevice.getMac(), DISCONNECT);
                        }
                    }

                    @Override
                    public void onCharacteristicChanged(byte[] data) {
                        showSDKLog("OTA数据：", Utils.hexToString(data));
                        // Every OTA frame ends the busy state and the timeout before it is parsed,
                        // whether or not it matches the request.
                        disposeClient();
                        if (currentReq == null) {
                            return;
                        }
                        boolean isFailure = currentReq.setResponse(data);
                        if (isFailure) {
                            return;
                        }
                        int result = currentReq.getResult();
                        // During an upgrade currentReq is the SetDataSendReq created by
                        // writeOtaUpgrade, and its count is passed to upgradeRate.
                        if (otaCallback != null && currentReq instanceof SetDataSendReq) {
                            SetDataSendReq setDataSendReq = (SetDataSendReq) currentReq;
                            int count = setDataSendReq.getCount();
                            otaCallback.upgradeRate(connectBleDevice.getMac(), count);
                        }
                        if (callback != null) {
                            callback.messageStatus(result);
                        }
                    }
                }
        );
    }

    public void registerErrorListener(MessageErrorListener errorListener) {
        this.errorListener = errorListener;
    }

    public void registerEscalationListener(OnEscalationListener<? extends EscalationRsp> escalationListener) {
        this.escalationListener = escalationListener;
    }

    public void registerSpecialListener(OnSpecialListener<? extends EscalationRsp> specialListener) {
        this.specialListener = specialListener;
    }

    public void setBluetoothStateListener(BluetoothStateListener stateListener) {
        this.stateListener = stateListener;
    }

    /**
     * Command-channel UUIDs used by msgBLEService and the two-argument writeNote; they must be set
     * before either is called.
     */
    public void setBluetoothUUID(String serviceUUID, String characteristicUUID, String notificationUUID) {
        this.serviceUUID = serviceUUID;
        this.characteristicUUID = characteristicUUID;
        this.notificationUUID = notificationUUID;
    }

    public void setDpKeyListener(OnSpecialListener<? extends EscalationRsp> dpKeyListener) {
        this.dpKeyListener = dpKeyListener;
    }

    public void setLOGLevel(int LOGLevel) {
        this.LOG_LEVEL = LOGLevel;
    }

    /**
     * Sets the pause in milliseconds that limitUpgrade sleeps between OTA chunks.
     */
    public void setLevelTime(int levelTime) {
        this.delayTime = levelTime;
    }

    /**
     * Sets the OTA UUIDs: the notify pair used by otaBLEService and the one-argument writeNote,
     * plus the send characteristic for upgrade chunks.
     */
    public void setOtaBluetoothUUID(
            String serviceOtaUUID,
            String characteristicOtaUUID,
            String characteristicSendUUID
    ) {
        this.serviceOtaUUID = serviceOtaUUID;
        this.characteristicOtaUUID = characteristicOtaUUID;
        this.characteristicSendUUID = characteristicSendUUID;
    }

    public void setOtaMessageCallback(OtaMessageCallback otaCallback) {
        this.otaCallback = otaCallback;
    }

    public void setRecordKeyListener(OnSpecialListener<? extends EscalationRsp> recordKeyListener) {
        this.recordKeyListener = recordKeyListener;
    }

    /**
     * Marks a request as loading and starts a fresh 3-second timer, cancelling any earlier one
     * first. When the timer fires on the main thread, it clears the busy flag and the current
     * request, restarts the heartbeat and sends -3 to the listener.
     */
    public void timeoutDispose() {
        disposeClient();
        isLoading = true;
        timeoutDisposable = Observable.timer(3L, TimeUnit.SECONDS)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<Long>() {
                    @Override
                    public void accept(Long aLong) throws Exception {
                        synchronized (currentReq) {
                            isLoading = false;
                            currentReq = null;
                            heartbeatDispose();
                            if (callback != null) {
                                callback.messageStatus(-3);
                            }
                        }
                    }
                });
    }

    /**
     * Splits data into 20-byte pieces and writes them one after another. For example, 45 bytes
     * become chunks of 20, 20 and 5 taken from offsets 0, 20 and 40. An empty array yields no
     * chunks, so sendLimit(0) goes straight to its end-of-data branch.
     */
    public void writeMessage(byte[] data) {
        byteLimits.clear();
        int remaining = data.length;
        int index = 0;
        while (remaining > 0) {
            int limit = Math.min(remaining, 20);
            remaining -= limit;
            byte[] tmp = new byte[limit];
            System.arraycopy(data, index, tmp, 0, tmp.length);
            byteLimits.add(tmp);
            index += limit;
        }
        sendLimit(0);
    }

    /**
     * Writes to the command characteristic. msgBack runs after each successful write, which is how
     * sendLimit chains the chunks.
     */
    public void writeNote(byte[] data, MessageCallBack msgBack) {
        write(serviceUUID, characteristicUUID, data, msgBack);
    }

    /**
     * Writes one upgrade chunk to characteristicSendUUID on the OTA service.
     */
    public void writeOtaNote(byte[] data, MessageCallBack msgBack) {
        write(serviceOtaUUID, characteristicSendUUID, data, msgBack);
    }

    /**
     * Starts an OTA image transfer without the busy check that communication uses. It replaces the
     * current request with a new SetDataSendReq, makes listeners the current callback and writes
     * the image in 20-byte chunks.
     */
    public void writeOtaUpgrade(byte[] data, OnMessageListener listeners) {
        currentReq = ReqFactory.getInstance().newSetDataSendReq();
        callback = listeners;
        //OTA模式禁用心跳
        disposeBeatClient();
        writeUpgrade(data, 20);
    }

    /**
     * Uses the same chunking as writeMessage with a size chosen by the caller. For example, 50
     * bytes with limit 20 give chunks of 20, 20 and 10.
     */
    public void writeUpgrade(byte[] data, int limit) {
        upgradeLimits.clear();
        int remaining = data.length;
        int index = 0;
        while (remaining > 0) {
            int l = Math.min(remaining, limit);
            remaining -= l;
            byte[] tmp = new byte[l];
            System.arraycopy(data, index, tmp, 0, tmp.length);
            upgradeLimits.add(tmp);
            index += l;
        }
        limitUpgrade(0);
    }

    /**
     * Looks up the frame's second and third bytes in the DP key table. A match goes to both the
     * record-key and DP-key listeners, so the record-key listener can receive one frame twice when
     * recordKey also matches it.
     */
    private void dispatchDpKey(byte[] data) {
        DPKeyEvent.initData();
        EscalationRsp rsp = DPKeyEvent.getModeInfo(0xff & data[1], 0xff & data[2]);
        if (rsp == null) {
            return;
        }
        rsp.setData(data);
        if (recordKeyListener != null) {
            recordKeyListener.receive(rsp);
        }
        if (dpKeyListener != null) {
            dpKeyListener.receive(rsp);
        }
    }

    /**
     * Cancels any running heartbeat and starts a new one. After one second, and every second after
     * that, a fixed four-byte frame is written on a new thread to the command characteristic
     * without a completion callback.
     */
    private void heartbeatDispose() {
        disposeBeatClient();
        heartbeatDisposable = Observable.interval(1, 1, TimeUnit.SECONDS)
                .subscribeOn(Schedulers.newThread())
                .observeOn(Schedulers.newThread())
                .subscribe(new Consumer<Long>() {
                    @Override
                    public void accept(Long aLong) throws Exception {
                        byte[] data = new byte[4];
                        data[0] = 0x04;
                        data[1] = (byte) 0x88;
                        data[2] = 0x01;
                        data[3] = 0x02;
                        writeNote(data, null);
                    }
                });
    }

    /**
     * The timeout starts after the last chunk or a failed chunk write, and only when a listener
     * is set.
     */
    private void limitUpgrade(int start) {
        if (upgradeLimits.size() <= start) {
            if (callback != null) {
                timeoutDispose();
            }
            return;
        }
        writeOtaNote(upgradeLimits.get(start), new MessageCallBack() {
            @Override
            public void complete() {
                // Each chunk is sent only after the previous write reports success. delayTime adds
                // a pause on the callback thread before the next write.
                int next = start + 1;
                if (delayTime != 0) {
                    try {
                        Thread.sleep(delayTime);
                    } catch (InterruptedException e) {
                        throw new RuntimeException(e);
                    }
                }
                limitUpgrade(next);
            }
        });
    }

    /**
     * Checks the frame against the mode-event table, keyed on its second and third bytes. It
     * returns true on any match, even with no special listener set, and that still keeps the frame
     * from the pending request.
     */
    private boolean modeMessage(byte[] data) {
        BleSpecialEvent.initData();
        EscalationRsp rsp = BleSpecialEvent.getModeInfo(0xff & data[1], 0xff & data[2]);
        if (rsp == null) {
            return false;
        }
        rsp.setData(data);
        if (specialListener != null) {
            specialListener.receive(rsp);
        }
        return true;
    }

    /**
     * Looks up only the second byte, with the sub key fixed at 0, in the record-key table.
     */
    private void recordKey(byte[] data) {
        BleRecordKeyEvent.initData();
        EscalationRsp rsp = BleRecordKeyEvent.getModeInfo(0xff & data[1], 0);
        if (rsp == null) {
            return;
        }
        rsp.setData(data);
        if (recordKeyListener != null) {
            recordKeyListener.receive(rsp);
        }
    }

    /**
     * Writes chunk start and, when that write succeeds, the next one. After the last chunk, a
     * request whose type is 2 has its busy state and timeout cleared at once; requests of other
     * types stay loading.
     */
    private void sendLimit(int start) {
        int next = start + 1;
        if (byteLimits.size() <= start) {
            if (2 != currentReq.getType()) {
                return;
            }
            disposeClient();
            return;
        }
        writeNote(byteLimits.get(start), new MessageCallBack() {
            @Override
            public void complete() {
                sendLimit(next);
            }
        });
    }

    /**
     * Picks entries by level. LOG_ALL takes every entry, LOG_HEART only those whose text starts
     * with 048801, and LOG_INTER every entry except those; any other level takes none.
     */
    private void showSDKLog(String prefix, String hexData) {
        switch (this.LOG_LEVEL) {
            case Constants.LOG_ALL:
                new StringBuilder().append(prefix).append(":").append(hexData);
                break;
            case Constants.LOG_HEART:
                if (hexData.startsWith("048801")) {
                    new StringBuilder().append(prefix).append(":").append(hexData);
                }
                break;
            case Constants.LOG_INTER:
                if (hexData.startsWith("048801")) {
                    break;
                }
                new StringBuilder().append(prefix).append(":").append(hexData);
                break;
        }
    }

    /**
     * Looks up the frame in the mode-event table by its second byte and a sub key. For example,
     * with data[1] = 0x05, data[2] = 0x03 and a pending request whose isContainSub() is true, the
     * key is (5, 3). If data[1] is 7, or no pending request contains subs, the sub key is 0. A
     * match goes to the escalation listener and stops further handling.
     */
    private boolean specialMessage(byte[] data) {
        BleModeEvent.initData();
        int subId = 0;
        if ((0xFF & data[1]) != 0x7 && currentReq != null && currentReq.isContainSub()) {
            subId = 0xFF & data[2];
        }
        EscalationRsp rsp = BleModeEvent.getModeInfo(0xff & data[1], subId);
        if (rsp == null) {
            return false;
        }
        rsp.setData(data);
        if (escalationListener != null) {
            escalationListener.message(rsp);
        }
        return true;
    }

    /**
     * Writes hex to the given service and characteristic of the stored device, and runs callBack
     * after a successful write.
     */
    private void write(String serviceUUID, String characteristicUUID, byte[] hex, MessageCallBack callBack) {
        if (connectBleDevice == null) {
            return;
        }
        BleManager.getInstance().write(
                connectBleDevice,
                serviceUUID,
                characteristicUUID,
                hex,
                new BleWriteCallback() {

                    @Override
                    public void onWriteSuccess(int current, int total, byte[] justWrite) {
                        showSDKLog("发送数据：", Utils.hexToString(hex) + "  current = " + current + "  total = " + total);
                        if (callBack != null) {
                            callBack.complete();
                        }
                    }

                    @Override
                    public void onWriteFailure(BleException exception) {
                        exception.toString();
                        Utils.hexToString(hex);
                        // A failed write starts the timeout only for a chained OTA chunk (a
                        // callback is given and the characteristic equals characteristicSendUUID),
                        // and only while no request is loading and a request listener exists. Any
                        // other failure calls nothing.
                        if (callBack != null && !isLoading && BLERxManagertest.this.callback != null
                                && TextUtils.equals(characteristicUUID, characteristicSendUUID)) {
                            timeoutDispose();
                        }
                    }
                });
    }

    /**
     * Unlike the two-argument writeNote, this overload writes to characteristicOtaUUID on the OTA
     * service, with no completion callback; communicationOta sends through it.
     */
    public void writeNote(byte[] data) {
        write(serviceOtaUUID, characteristicOtaUUID, data, null);
    }
}
