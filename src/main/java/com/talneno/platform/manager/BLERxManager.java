/*
 * Keeps one BLE link to a device through RxAndroidBle. connect() opens the link and follows its
 * state. msgBLEService() or otaBLEService() then finds a configured service and subscribes to its
 * notifications, and the write paths send requests in packets of at most 20 bytes. Each incoming
 * frame goes first to the event lookup tables and then to the pending request, whose result
 * reaches the OnMessageListener. One exchange runs at a time: isLoading, currentReq and callback
 * are shared, a 3-second timer reports -3 when no reply comes, and disconnect() ends every
 * subscription.
 */
package com.talneno.platform.manager;

import android.bluetooth.BluetoothGattService;
import android.content.Context;
import android.text.TextUtils;

import com.talneno.platform.kr.request.BaseReq;
import com.talneno.platform.kr.request.ReqFactory;
import com.talneno.platform.kr.request.SetDataSendReq;
import com.talneno.platform.kr.response.BaseRsp;
import com.talneno.platform.kr.response.EscalationRsp;
import com.talneno.platform.listener.BluetoothStateListener;
import com.talneno.platform.listener.LogMessageListener;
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
import com.polidea.rxandroidble2.RxBleDeviceServices;
import com.polidea.rxandroidble2.Timeout;
import com.polidea.rxandroidble2.exceptions.BleDisconnectedException;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.SingleSource;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;
import java.util.UUID;
import java.util.concurrent.TimeUnit;

public class BLERxManager {

	public BLERxManager() {
	}

	/**
	 * Status codes passed to BluetoothStateListener.connectStatus. DISCONNECT also goes to
	 * errorListener from the global Rx error handler and to otaCallback.onError.
	 */
	public static final int DISCONNECT = -1;
	public static final int CONNECTING = 0;
	public static final int CONNECTED = 1;
	public static final int COMPLETED = 2;
	public static final int CONNECT_ERROR = -2;

	private RxBleConnection rxBleConnection;
	private Disposable connectionDisposable;
	private Disposable subscription;
	private Disposable msgDisposable;
	private Disposable heartbeatDisposable;
	private Disposable timeoutDisposable;
	private Disposable connectionState;
	private Disposable otaDisposable;
	private OnMessageListener callback;
	private OnEscalationListener<? extends EscalationRsp> escalationListener;
	private OnSpecialListener<? extends EscalationRsp> recordKeyListener;
	private OnSpecialListener<? extends EscalationRsp> dpKeyListener;
	private OnSpecialListener<? extends EscalationRsp> specialListener;
	/**
	 * Request awaiting a reply. communication, communicationOta and writeOtaUpgrade set it, and
	 * only onTimeout clears it.
	 */
	private BaseReq<? extends BaseRsp> currentReq = null;
	private LogMessageListener logMessageListener;
	/**
	 * True from timeoutDispose until disposeClient runs. While it is true, communication and
	 * communicationOta refuse new requests with -2.
	 */
	private boolean isLoading = false;
	/**
	 * Set once message notifications are subscribed, so onNotificationError knows it may subscribe
	 * again.
	 */
	private boolean notificationReady = false;
	/**
	 * sendLimit reads these packets by index as each write completes, so calls to writeMessage
	 * must not overlap or the packet list changes under the running chain.
	 */
	private final List<byte[]> byteLimits = new ArrayList<>();
	private final List<byte[]> upgradeLimits = new ArrayList<>();
	/**
	 * Milliseconds slept between upgrade chunks; 0 means no pause.
	 */
	private int delayTime = 0;
	private int LOG_LEVEL = 0;
	private OtaMessageCallback otaCallback;
	private BluetoothStateListener stateListener;
	private MessageErrorListener errorListener;

	private String macAddress;
	private String serviceUUID;
	private String characteristicUUID;
	private String notificationUUID;

	private String serviceOtaUUID;
	private String characteristicOtaUUID;
	private String characteristicSendUUID;

	/**
	 * A null request gets -1 and a busy manager gets -2. The timer is armed before the write so
	 * that a fast reply, which calls disposeClient, cancels it instead of racing ahead of it and
	 * leaving a stale -3.
	 */
	public void communication(BaseReq<? extends BaseRsp> currentReq, OnMessageListener callback) {

		if (currentReq == null) {
			if (callback != null) {
				callback.messageStatus(-1);
			}
			return;
		}

		if (isLoading) {
			if (callback != null) {
				callback.messageStatus(-2);
			}
			return;
		}
		this.callback = callback;
		this.currentReq = currentReq;
		this.timeoutDispose();

		this.writeMessage(this.currentReq.getData());
	}

	/**
	 * Same checks and timer as communication, but getOTAData() goes out as one write to the OTA
	 * characteristic, unsplit and with no completion callback.
	 */
	public void communicationOta(BaseReq<? extends BaseRsp> currentReq, OnMessageListener callback) {

		if (currentReq == null) {
			if (callback != null) {
				callback.messageStatus(-1);
			}
			return;
		}

		if (isLoading) {
			if (callback != null) {
				callback.messageStatus(-2);
			}
			return;
		}
		this.callback = callback;
		this.currentReq = currentReq;
		this.timeoutDispose();
		this.writeNote(this.currentReq.getOTAData());
	}

	/**
	 * An empty address reports DISCONNECT with the previous macAddress, because the field is only
	 * updated after this check. Earlier state and connection subscriptions are disposed before new
	 * ones replace them.
	 */
	public void connect(Context context, String macAddress, final MessageCallBack callBack) {
		this.isLoading = false;
		if (TextUtils.isEmpty(macAddress)) {
			if (stateListener != null) {
				stateListener.connectStatus(this.macAddress, DISCONNECT);
			}
			return;
		}
		this.macAddress = macAddress;
		Context applicationContext = context.getApplicationContext();
		RxBleDevice bleDevice = RxBleClient.create(applicationContext).getBleDevice(macAddress);
		if (bleDevice == null) {
			disconnect();
			return;
		}
		if (connectionState != null) {
			connectionState.dispose();
		}

		// observeConnectionStateChanges does not emit the current state, so only later state
		// changes reach the listener.
		connectionState = bleDevice.observeConnectionStateChanges()
			.observeOn(AndroidSchedulers.mainThread())
			.doOnError(this::onConnectionStateError)
			.subscribe(this::onConnectionState, this::onConnectFailure);

		// This handler is process-wide in RxJava, so any undeliverable Rx error in the app reaches
		// onConnectError and reports DISCONNECT.
		RxJavaPlugins.setErrorHandler(this::onConnectError);

		if (connectionDisposable != null) {
			connectionDisposable.dispose();
		}
		// The connection is made with autoConnect off and a 5-second timeout.
		Timeout timeout = new Timeout(5L, TimeUnit.SECONDS);
		// Services are not discovered here. The caller must run msgBLEService or otaBLEService
		// after callBack.complete(), which only happens once the connection exists.
		connectionDisposable = bleDevice.establishConnection(false, timeout)
			.subscribe(connection -> onConnected(callBack, connection), this::onConnectException);
	}

	/**
	 * CONNECTED and CONNECTING are forwarded. DISCONNECTED goes through disconnect(), which tears
	 * everything down and reports DISCONNECT itself, and other states are only logged.
	 */
	private void onConnectionState(RxBleConnection.RxBleConnectionState state) throws Exception {
		showLog("\u8fde\u63a5\u72b6\u6001 == " + state);
		if (state == RxBleConnection.RxBleConnectionState.CONNECTED) {
			if (stateListener != null) {
				stateListener.connectStatus(this.macAddress, CONNECTED);
			}
		}
		if (state == RxBleConnection.RxBleConnectionState.DISCONNECTED) {
			disconnect();
		}
		if (state == RxBleConnection.RxBleConnectionState.CONNECTING) {
			if (stateListener != null) {
				stateListener.connectStatus(this.macAddress, CONNECTING);
			}
		}
	}

	/**
	 * doOnError runs before the subscriber's onConnectFailure, so a state-stream error calls
	 * disconnect() twice and the listener sees DISCONNECT twice.
	 */
	private void onConnectionStateError(Throwable throwable) throws Exception {
		showLog("\u8fde\u63a5\u72b6\u6001\u9519\u8bef == " + throwable.toString());
		disconnect();
	}

	/**
	 * Only a BleDisconnectedException tears the link down; any other connection error is only
	 * logged.
	 */
	private void onConnectException(Throwable throwable) throws Exception {
		showLog("\u8fde\u63a5\u5f02\u5e38== " + throwable.toString());
		if (throwable instanceof BleDisconnectedException) {
			disconnect();
		}
	}

	private void onConnectFailure(Throwable throwable) throws Exception {
		showLog("\u8fde\u63a5\u72b6\u6001\u53d1\u751f\u5f02\u5e38");
		disconnect();
	}

	private void onConnectError(Throwable throwable) throws Exception {
		if (errorListener != null) {
			errorListener.onError(DISCONNECT);
		}

	}

	/**
	 * Stores the connection that every later discovery and write uses.
	 */
	public void onConnected(MessageCallBack callBack, RxBleConnection rxBleConnection) throws Exception {
		this.rxBleConnection = rxBleConnection;
		if (callBack != null) {
			callBack.complete();
		}
	}

	/**
	 * Identity function: the flatMap uses it to flatten setupNotification's Observable of
	 * Observables into the stream of notification byte arrays.
	 */
	private static ObservableSource<byte[]> passThroughObservable(Observable<byte[]> otaObservable) throws Exception {
		return otaObservable;
	}

	/**
	 * Clears the busy flag and timer, stops the heartbeat and disposes the connection, state,
	 * discovery/write and notification subscriptions. Listeners, UUIDs, callback and currentReq
	 * are kept. With rxBleConnection null, later writes and discoveries return at once.
	 */
	public void disconnect() {
		showLog("\u8fde\u63a5\u65ad\u5f00");
		disposeClient();
		disposeBeatClient();
		if (connectionDisposable != null) {
			connectionDisposable.dispose();
		}
		if (connectionState != null) {
			connectionState.dispose();
		}
		if (subscription != null) {
			subscription.dispose();
		}
		if (msgDisposable != null) {
			msgDisposable.dispose();
		}
		if (otaDisposable != null) {
			otaDisposable.dispose();
		}
		if (rxBleConnection != null) {
			rxBleConnection = null;
		}
		if (stateListener != null) {
			stateListener.connectStatus(this.macAddress, DISCONNECT);
		}
	}

	/**
	 * The field is set to null so heartbeatDispose can start a fresh heartbeat.
	 */
	public void disposeBeatClient() {

		if (null != heartbeatDisposable && !heartbeatDisposable.isDisposed()) {
			heartbeatDisposable.dispose();
			heartbeatDisposable = null;
		}
	}

	/**
	 * Called on every non-type-7 reply and on every error, so it is the point where the manager
	 * stops being busy.
	 */
	public void disposeClient() {
		this.isLoading = false;
		if (null != timeoutDisposable && !timeoutDisposable.isDisposed()) {
			timeoutDisposable.dispose();
			timeoutDisposable = null;
		}
	}

	/**
	 * Returns true when any OTA UUID is missing; otaBLEService treats true as "do nothing".
	 */
	public boolean isInitOtaService() {
		if (TextUtils.isEmpty(serviceOtaUUID) || TextUtils.isEmpty(characteristicOtaUUID)
			|| TextUtils.isEmpty(characteristicSendUUID)) {
			return true;
		}
		return false;
	}

	public boolean isInitService() {
		if (TextUtils.isEmpty(serviceUUID) || TextUtils.isEmpty(characteristicUUID)
			|| TextUtils.isEmpty(notificationUUID)) {
			return true;
		}
		return false;
	}

	/**
	 * The service lookup shares the subscription field with otaBLEService and write, so disposing
	 * it may cancel the most recent write. When the service is found, message notifications start.
	 */
	public void msgBLEService() {
		if (rxBleConnection == null || isInitService()) {
			return;
		}
		if (subscription != null) {
			subscription.dispose();
		}
		subscription = rxBleConnection.discoverServices().flatMap(this::msgServiceSource)
			.subscribe(this::onMsgServiceFound, this::onMsgServiceError);
	}

	/**
	 * Same flow as msgBLEService, using serviceOtaUUID and starting OTA notifications.
	 */
	public void otaBLEService() {
		if (rxBleConnection == null || isInitOtaService()) {
			return;
		}
		if (subscription != null) {
			subscription.dispose();
		}
		subscription = rxBleConnection.discoverServices().flatMap(this::otaServiceSource)
			.subscribe(this::onOtaServiceFound, this::onMsgServiceError);
	}

	private void onOtaServiceFound(BluetoothGattService gattService) throws Exception {
		if (gattService != null) {
			modify_notification();
		}
	}

	/**
	 * setupNotification emits an inner Observable once notifications are enabled. doOnNext marks
	 * readiness, and each frame is then handled on the main thread.
	 */
	private void write_notification() {
		if (rxBleConnection == null) {
			return;
		}
		if (msgDisposable != null) {
			msgDisposable.dispose();
		}

		msgDisposable = rxBleConnection.setupNotification(UUID.fromString(notificationUUID))
			.doOnNext(this::onNotificationReady)
			.flatMap(BLERxManager::passThroughObservable)
			.observeOn(AndroidSchedulers.mainThread())
			.subscribe(this::handleNotificationData, this::onNotificationError);
	}

	/**
	 * Same chain as write_notification, but on the OTA characteristic and feeding
	 * onOtaNotification.
	 */
	private void modify_notification() {
		if (rxBleConnection == null) {
			return;
		}
		if (otaDisposable != null) {
			otaDisposable.dispose();
		}

		otaDisposable = rxBleConnection.setupNotification(UUID.fromString(characteristicOtaUUID))
			.doOnNext(this::onOtaNotificationReady)
			.flatMap(BLERxManager::passThroughOtaObservable)
			.observeOn(AndroidSchedulers.mainThread())
			.subscribe(this::onOtaNotification, this::onOtaError);
	}

	/**
	 * Unlike onNotificationReady, this leaves isLoading alone and does not start the heartbeat.
	 */
	private void onOtaNotificationReady(Observable<byte[]> notificationObservable) throws Exception {
		showSDKLog("OTA\u6570\u636e\uff1a", "OTA\u901a\u77e5\u6ce8\u518c\u6210\u529f");
		if (otaCallback != null) {
			otaCallback.notification(macAddress);
		}
		if (stateListener != null) {
			stateListener.connectStatus(this.macAddress, COMPLETED);
		}
	}

	/**
	 * Clears any busy state left from before the subscription, reports COMPLETED and starts the
	 * heartbeat.
	 */
	private void onNotificationReady(Observable<byte[]> notificationObservable) throws Exception {
		isLoading = false;
		notificationReady = true;
		showSDKLog("\u901a\u4fe1\u6570\u636e\uff1a", "\u901a\u4fe1\u901a\u77e5\u6ce8\u518c\u6210\u529f");
		if (otaCallback != null) {
			otaCallback.notification(macAddress);
		}
		if (stateListener != null) {
			stateListener.connectStatus(this.macAddress, COMPLETED);
		}

		heartbeatDispose();
	}

	/**
	 * Restarts the heartbeat: after 1 second, and then every second on a new thread, onHeartbeat
	 * writes one frame.
	 */
	private void heartbeatDispose() {
		disposeBeatClient();
		heartbeatDisposable = Observable.interval(1, 1, TimeUnit.SECONDS)
			.subscribeOn(Schedulers.newThread())
			.observeOn(Schedulers.newThread())
			.subscribe(this::onHeartbeat);
	}

	/**
	 * The two-argument overload writes to the message characteristic, not the OTA one. Each
	 * heartbeat write replaces the subscription field.
	 */
	private void onHeartbeat(Long aLong) throws Exception {
		writeNote(new byte[] {4, -120, 1, 2}, null);
	}

	/**
	 * Fires 3 seconds after timeoutDispose unless disposeClient ran first. It drops the request,
	 * restarts the heartbeat (writeOtaUpgrade had stopped it) and reports -3, while locked on the
	 * request object.
	 */
	private void onTimeout(Long aLong) throws Exception {
		BaseReq<? extends BaseRsp> req = this.currentReq;
		Objects.requireNonNull(req);
		synchronized(req) {
			this.isLoading = false;
			this.currentReq = null;
			this.heartbeatDispose();
			if (this.callback != null) {
				this.callback.messageStatus(-3);
			}
		}
	}

	/**
	 * Example: a request sent at t=0 with no reply reaches onTimeout at t=3 s. Cancelling the
	 * earlier timer first keeps only one timer armed.
	 */
	public void timeoutDispose() {
		this.disposeClient();
		this.isLoading = true;
		timeoutDisposable = Observable
			.timer(3L, TimeUnit.SECONDS)
			.subscribeOn(Schedulers.io())
			.observeOn(AndroidSchedulers.mainThread())
			.subscribe(this::onTimeout);
	}

	/**
	 * Frames need at least three bytes: byte 1 is the type or id and byte 2 the sub id. Type-7
	 * frames keep the timer running. dpKey and recordKey always run, while mode_message and
	 * special_message can consume the frame before the pending request sees it.
	 */
	private void handleNotificationData(byte[] data) throws Exception {
		showSDKLog("\u901a\u4fe1\u6570\u636e\uff1a", Utils.hexToString(data));

		int type = data[1] & 0xff;

		if (type != 7) {
			disposeClient();
		}
		this.dpKey(data);
		this.recordKey(data);
		if (this.mode_message(data)) {
			return;
		}
		if (this.special_message(data)) {
			return;
		}

		if (currentReq == null) {
			return;
		}

		// When setResponse returns true, no result is reported for this frame; -4 is sent only if
		// checkVerifySubId also returns true.
		if (this.currentReq.setResponse(data)) {
			if (this.currentReq.checkVerifySubId(data) && this.callback != null) {
				this.callback.messageStatus(-4);
			}
			return;
		}

		if (this.callback != null) {
			this.callback.messageStatus(this.currentReq.getResult());
		}
	}

	/**
	 * Notifications that had become ready are subscribed again once before the error is reported
	 * as -2.
	 */
	private void onNotificationError(Throwable throwable) throws Exception {
		// -2 is reported whether or not a new subscription was made. A successful new subscription
		// sets notificationReady again, so a later error can trigger another one.
		disposeClient();
		if (notificationReady) {
			notificationReady = false;
			write_notification();
		}
		showSDKLog("\u901a\u4fe1\u6570\u636e\u9519\u8bef\uff1a", throwable.toString());
		if (errorListener != null) {
			errorListener.onError(-2);
		}

	}

	/**
	 * Any OTA frame cancels the timer. For a SetDataSendReq, getCount() goes to
	 * otaCallback.upgradeRate before the result reaches the message listener.
	 */
	private void onOtaNotification(byte[] bytes) throws Exception {
		showSDKLog("OTA\u6570\u636e\uff1a", Utils.hexToString(bytes));

		this.disposeClient();
		if (this.currentReq == null) {
			return;
		}

		if (this.currentReq.setResponse(bytes)) {
			return;
		}
		int result = this.currentReq.getResult();
		if (otaCallback != null & this.currentReq instanceof SetDataSendReq) {
			int rate = ((SetDataSendReq)this.currentReq).getCount();
			otaCallback.upgradeRate(this.macAddress, rate);
		}
		if (callback != null) {
			callback.messageStatus(result);
		}
	}

	/**
	 * OTA notification failures go only to otaCallback as DISCONNECT; the message listener is not
	 * told.
	 */
	private void onOtaError(Throwable throwable) throws Exception {
		disposeClient();
		showSDKLog("OTA\u6570\u636e throwable\uff1a", throwable.toString());
		if (otaCallback != null) {
			otaCallback.onError(this.macAddress, DISCONNECT);
		}
	}

	/**
	 * Each listener setter keeps a single listener, and a new one replaces the last.
	 */
	public void registerEscalationListener(OnEscalationListener<? extends EscalationRsp> listener) {
		this.escalationListener = listener;
	}

	public void registerSpecialListener(OnSpecialListener<? extends EscalationRsp> listener) {
		this.specialListener = listener;
	}

	public void setRecordKeyListener(OnSpecialListener<? extends EscalationRsp> listener) {
		this.recordKeyListener = listener;
	}

	public void setDpKeyListener(OnSpecialListener<? extends EscalationRsp> listener) {
		this.dpKeyListener = listener;
	}

	public void setLogMessageListener(LogMessageListener logListener) {
		this.logMessageListener = logListener;
	}

	public void setOtaMessageCallback(OtaMessageCallback callback) {
		this.otaCallback = callback;
	}

	public void setLOGLevel(int level) {
		this.LOG_LEVEL = level;
	}

	public void setBluetoothStateListener(BluetoothStateListener stateListener) {
		this.stateListener = stateListener;
	}

	public void registerErrorListener(MessageErrorListener errorListener) {
		this.errorListener = errorListener;
	}

	/**
	 * The strings are parsed with UUID.fromString only when used, so a malformed value throws at
	 * discovery or write time, not here.
	 */
	public void setBluetoothUUID(String serviceUUID, String characteristicUUID, String notificationUUID) {
		this.serviceUUID = serviceUUID;
		this.characteristicUUID = characteristicUUID;
		this.notificationUUID = notificationUUID;
	}

	public void setOtaBluetoothUUID(String serviceOtaUUID, String characteristicOtaUUID, String characteristicSendUUID) {
		this.serviceOtaUUID = serviceOtaUUID;
		this.characteristicOtaUUID = characteristicOtaUUID;
		this.characteristicSendUUID = characteristicSendUUID;
	}

	/**
	 * Matches (id, subId) in BleSpecialEvent and sends the filled response to specialListener. It
	 * returns true even with no listener, so the frame is consumed either way.
	 */
	private boolean mode_message(byte[] data) {
		BleSpecialEvent.initData();

		int id = data[1] & 0xff;
		int subId = data[2] & 0xff;
		EscalationRsp modeInfo = BleSpecialEvent.getModeInfo(id, subId);
		if (modeInfo != null) {
			modeInfo.setData(data);
			if (specialListener != null) {
				specialListener.receive(modeInfo);
			}
			return true;
		}
		return false;
	}

	/**
	 * The BleModeEvent lookup uses subId 0 when the id is 7, when no request is pending, or when
	 * the request has no sub ids. Example: a frame whose bytes 1 and 2 are 7 and 3 is looked up as
	 * (7, 0).
	 */
	private boolean special_message(byte[] data) {
		BleModeEvent.initData();

		int id = data[1] & 0xff;
		int subId = data[2] & 0xff;
		if (id == 7 || currentReq == null || !this.currentReq.isContainSub()) {
			subId = 0;
		}
		EscalationRsp modeInfo = BleModeEvent.getModeInfo(id, subId);
		if (modeInfo != null) {
			modeInfo.setData(data);
			if (escalationListener != null) {
				escalationListener.message(modeInfo);
			}
			return true;
		}
		return false;
	}

	/**
	 * A match goes to both recordKeyListener and dpKeyListener and does not stop later handling of
	 * the frame.
	 */
	private void dpKey(byte[] data) {
		DPKeyEvent.initData();

		int id = data[1] & 0xff;
		int subId = data[2] & 0xff;

		EscalationRsp modeInfo = DPKeyEvent.getModeInfo(id, subId);
		if (modeInfo != null) {
			modeInfo.setData(data);
			if (recordKeyListener != null) {
				recordKeyListener.receive(modeInfo);
			}
			if (dpKeyListener != null) {
				dpKeyListener.receive(modeInfo);
			}
		}
	}

	/**
	 * Looked up by id alone, with sub id 0.
	 */
	private void recordKey(byte[] data) {
		BleRecordKeyEvent.initData();

		int id = data[1] & 0xff;
		EscalationRsp modeInfo = BleRecordKeyEvent.getModeInfo(id, 0);
		if (modeInfo != null) {
			modeInfo.setData(data);
			if (recordKeyListener != null) {
				recordKeyListener.receive(modeInfo);
			}
		}
	}

	/**
	 * The one-argument overload targets the OTA characteristic with no callback; the two-argument
	 * one targets the message characteristic.
	 */
	public void writeNote(byte[] data) {
		this.write(UUID.fromString(characteristicOtaUUID), data, null);
	}

	public void writeNote(byte[] data, MessageCallBack callBack) {
		this.write(UUID.fromString(characteristicUUID), data, callBack);
	}

	/**
	 * With no connection the data is dropped and the callback never runs. A packet chain then
	 * stops, and the armed timer reports -3.
	 */
	private void write(UUID characteristicUUID, byte[] data, MessageCallBack callBack) {
		if (rxBleConnection == null) {
			return;
		}
		RxBleConnection connection = this.rxBleConnection;
		// This runs service discovery, then looks up the characteristic, then writes. The callback
		// runs only after a successful write, and failures report -3. An earlier write is left to
		// finish: the heartbeat writes from its own thread and would otherwise cancel a request's packet.
		subscription = connection.discoverServices()
			.flatMap(services -> services.getCharacteristic(characteristicUUID))
			.flatMap(characteristic -> connection.writeCharacteristic(characteristic, data))
			.subscribe(value -> onWriteDone(data, callBack, value), throwable -> {
				onWriteError(throwable);
				// A failed upgrade chunk ends the chain, so the timeout reports it to the listener.
				if (callBack != null && callback != null && characteristicUUID.toString().equalsIgnoreCase(characteristicSendUUID)) {
					timeoutDispose();
				}
			});
	}

	/**
	 * Upgrade chunks go to the characteristic in characteristicSendUUID.
	 */
	public void writeOtaNote(byte[] data, MessageCallBack callBack) {
		this.write(UUID.fromString(characteristicSendUUID), data, callBack);
	}

	/**
	 * Example: 45 bytes become packets of 20, 20 and 5. Empty input makes no packets, so
	 * sendLimit(0) finishes at once.
	 */
	public void writeMessage(byte[] bytes) {
		this.byteLimits.clear();

		// Split the message into packets of at most 20 bytes
		int size;
		for (int offset = 0; offset < bytes.length; offset += size) {
			size = Math.min(bytes.length - offset, 20);
			byte[] newBytes = new byte[size];
			System.arraycopy(bytes, offset, newBytes, 0, size);
			this.byteLimits.add(newBytes);
		}
		this.sendLimit(0);
	}

	/**
	 * Each packet is written from the previous packet's completion callback, so packets never
	 * overlap. After the last one, a type-2 request is treated as finished without waiting for a
	 * reply, while other types keep the timer for their reply.
	 */
	private void sendLimit(int pos) {
		if (byteLimits.size() <= pos) {
			if (2 != currentReq.getType()) {
				return;
			}
			disposeClient();
			return;
		}
		writeNote(byteLimits.get(pos), () -> sendLimit(pos + 1));
	}

	/**
	 * Does not check isLoading. It stops the heartbeat, which restarts only when onTimeout or
	 * notification readiness calls heartbeatDispose.
	 */
	public void writeOtaUpgrade(byte[] bytes, OnMessageListener listener) {
		currentReq = ReqFactory.getInstance().newSetDataSendReq();
		this.callback = listener;
		disposeBeatClient();
		this.writeUpgrade(bytes, 20);
	}

	/**
	 * limit must be positive. With 0 the size stays 0, the index never advances and the loop never
	 * ends.
	 */
	public void writeUpgrade(byte[] bytes, int limit) {
		upgradeLimits.clear();

		int size;
		for (int i = 0; i < bytes.length; i += size) {
			size = Math.min(bytes.length - i, limit);
			byte[] newBytes = new byte[size];
			System.arraycopy(bytes, i, newBytes, 0, size);
			upgradeLimits.add(newBytes);
		}
		limitUpgrade(0);
	}

	private void limitUpgrade(int pos) {
		// The response timeout is armed after the last chunk (or a failed chunk write), and only
		// when a listener is waiting for the result.
		if (upgradeLimits.size() <= pos) {
			if (callback != null) {
				timeoutDispose();
			}
			return;
		}
		writeOtaNote(upgradeLimits.get(pos), () -> delayedUpgradeLimit(pos + 1));
	}

	public void setLevelTime(int delayTime) {
		this.delayTime = delayTime;
	}

	/**
	 * Sleeps on the thread that delivered the previous chunk's write success, blocking it for
	 * delayTime ms. An interruption is rethrown unchecked.
	 */
	private void delayedUpgradeLimit(int pos) {
		if (this.delayTime != 0) {
			try {
				Thread.sleep(this.delayTime);
			} catch (InterruptedException e) {
				throw new RuntimeException(e);
			}
		}

		this.limitUpgrade(pos);
	}

	/**
	 * getService fails when the service is absent, which sends both discovery paths to
	 * onMsgServiceError and CONNECT_ERROR.
	 */
	private SingleSource<BluetoothGattService> otaServiceSource(RxBleDeviceServices services) throws Exception {
		return services.getService(UUID.fromString(serviceOtaUUID));
	}

	private SingleSource<BluetoothGattService> msgServiceSource(RxBleDeviceServices services) throws Exception {
		return services.getService(UUID.fromString(serviceUUID));
	}

	private void onMsgServiceFound(BluetoothGattService gattService) throws Exception {
		if (gattService != null) {
			write_notification();
		}
	}

	private void onMsgServiceError(Throwable throwable) throws Exception {
		if (stateListener != null) {
			stateListener.connectStatus(this.macAddress, CONNECT_ERROR);
		}
	}

	private static ObservableSource<byte[]> passThroughOtaObservable(Observable<byte[]> otaObservable) throws Exception {
		return otaObservable;
	}

	/**
	 * Sends -3 to the error listener and clears the busy flag and timer.
	 */
	private void onWriteError(Throwable throwable) throws Exception {
		if (errorListener != null) {
			errorListener.onError(-3);
		}
		disposeClient();
	}

	/**
	 * Logs the sent bytes, then continues the packet or chunk chain through the callback.
	 */
	public void onWriteDone(byte[] bytes, MessageCallBack callBack, byte[] characteristicValue)
		throws Exception {
		showSDKLog("\u53d1\u9001\u6570\u636e\uff1a", Utils.hexToString(bytes));
		if (callBack != null) {
			callBack.complete();
		}
	}

	/**
	 * Every log line carries the tag "BleManager".
	 */
	private void showLog(String msg) {
		if (logMessageListener != null) {
			logMessageListener.msg("BleManager", msg);
		}
	}

	// Level 0 logs everything, level 3 only frames starting with 048801, level 4 all other frames
	private void showSDKLog(String tag, String msg) {
		if (LOG_LEVEL == Constants.LOG_ALL) {
			showLog(tag + ":" + msg);
		} else if (LOG_LEVEL == Constants.LOG_HEART) {
			if (msg.startsWith("048801")) {
				showLog(tag + ":" + msg);
			}
		} else if (LOG_LEVEL == Constants.LOG_INTER && !msg.startsWith("048801")) {
			showLog(tag + ":" + msg);
		}
	}
}
