/*
 * Connects the app to a USB device whose vendor and product ids match two filter lists, and runs
 * request/response traffic over it. A scan or an attach broadcast finds a matching device and asks
 * for permission if needed. connectDevice then claims the first interface that has both an
 * interrupt IN and an interrupt OUT endpoint and starts a read loop on a thread pool. Each packet
 * read is posted to the main-thread handler and passed to loadData, which routes event packets to
 * listeners and gives the rest to the current request. communication marks the link busy and
 * starts a 3-second timer before it sends data in 20-byte slices, each sent after the previous one
 * completes; close tears the link down.
 */
package com.talneno.platform.manager;

import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.hardware.usb.UsbConstants;
import android.hardware.usb.UsbDevice;
import android.hardware.usb.UsbDeviceConnection;
import android.hardware.usb.UsbEndpoint;
import android.hardware.usb.UsbInterface;
import android.hardware.usb.UsbManager;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import androidx.annotation.NonNull;

import com.talneno.platform.controller.CommunicationManager;
import com.talneno.platform.kr.request.BaseReq;
import com.talneno.platform.kr.request.ReqFactory;
import com.talneno.platform.kr.request.SetDataSendReq;
import com.talneno.platform.kr.response.BaseRsp;
import com.talneno.platform.kr.response.EscalationRsp;
import com.talneno.platform.listener.LogMessageListener;
import com.talneno.platform.listener.MessageCallBack;
import com.talneno.platform.listener.OnEscalationListener;
import com.talneno.platform.listener.OnMessageListener;
import com.talneno.platform.listener.OnSpecialListener;
import com.talneno.platform.listener.OtaMessageCallback;
import com.talneno.platform.listener.UsbConnectListener;
import com.talneno.platform.util.BleModeEvent;
import com.talneno.platform.util.BleRecordKeyEvent;
import com.talneno.platform.util.BleSpecialEvent;
import com.talneno.platform.util.DPKeyEvent;
import com.talneno.platform.util.Utils;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.List;
import java.util.Optional;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Shared through getInstance. init must run first, because it sets mContext and mUsbManager, which
 * the scan, receiver and destroy use.
 */
public class USBManager extends Agreement {

    private final String TAG = "USBManager";
    /**
     * volatile so the double-checked locking in getInstance never hands out a half-built instance.
     */
    private static volatile USBManager instance = null;

    /**
     * Codes passed to UsbConnectListener.connectState: ATTACHED on a matching attach broadcast,
     * COMPLETED when both endpoints are found, FAIL when an opened device has none, DETACHED from
     * close.
     */
    public static final int CONNECT_ATTACHED = 0;
    public static final int CONNECT_DETACHED = -1;
    public static final int CONNECT_FAIL = 1;
    public static final int CONNECT_COMPLETED = 2;


    /**
     * Handle of the 3-second timer started by timeoutDispose; disposeClient cancels it and clears
     * it.
     */
    private Disposable timeoutDisposable;
    private UsbManager mUsbManager;
    private Context mContext;
    private PendingIntent mPrtPermissionIntent;
    private int mFindCont = 3;
    private ThreadPoolExecutor executor;

    /**
     * Guards creation and shutdown of executor, so getExecutor and release never act on the pool
     * at the same time.
     */
    private final  Object lock = new Object();

    /**
     * Set true only after both endpoints are found, and set false in close. The read loop runs
     * only while it is true.
     */
    private final AtomicBoolean isConnect = new AtomicBoolean(false);


    /**
     * Action of the permission-result broadcast. The same string is used in the filter and in the
     * PendingIntent, so the result comes back to usbReceiver.
     */
    private final String USB_PERMISSION = "jane-doe.usb.permission";
    private UsbEndpoint mUsbEndpointIn;
    private UsbEndpoint mUsbEndpointOut;
    private int mVendorID;
    private int mProductID;

    /**
     * Default filters; setVendorIds and setProductIds replace them. An empty list accepts any id.
     */
    private final List<Integer> vendorIds = new ArrayList<>(Arrays.asList(1356, 9029));
    private final List<Integer> productIds = new ArrayList<>(Arrays.asList(3302, 57397));

    private final BroadcastReceiver usbReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            System.out.println("action == " + action);
            if (USB_PERMISSION.equals(action)) {
                System.out.println("USB1");
                // Permission result: verify connects if permission was granted, otherwise it may
                // rescan.
                verify(intent);
            } else if (UsbManager.ACTION_USB_DEVICE_ATTACHED.equals(action)) {
                showLog("USB设备接入");
                UsbDevice device = intent.getParcelableExtra(UsbManager.EXTRA_DEVICE);
                if (device == null) return;
                int vendorId = device.getVendorId();
                int productId = device.getProductId();
                // A non-matching device is ignored without any listener callback.
                if (!isVendorIdExist(vendorIds, vendorId) || !isProductIdExist(productIds, productId)) return;
                if (usbConnectListener != null) usbConnectListener.connectState(CONNECT_ATTACHED);
                // Resets the retry counter so each new attach gets up to two rescans. An attach
                // intent without EXTRA_PERMISSION_GRANTED set to true takes verify's rescan path.
                num = 0;
                verify(intent);
            } else if (UsbManager.ACTION_USB_DEVICE_DETACHED.equals(action)) {//拔出
                showLog("USB设备拔出");
                // Closes the open link whatever device was removed.
                close();
            } else if (UsbManager.ACTION_USB_ACCESSORY_ATTACHED.equals(action)) {
                System.out.println("USB4");
            }
        }
    };
    private OtaMessageCallback otaCallback;
    private UsbConnectListener usbConnectListener;
    /**
     * Counts rescans after a denied permission; reset in init and on attach.
     */
    private int num = 0;
    /**
     * 当前请求
     */
    private BaseReq<? extends BaseRsp> currentReq = null;
    /**
     * 是否正在等待回复
     */
    private boolean isLoading = false;
    /**
     * 消息回调
     */
    private OnMessageListener callback;
    /**
     * 发送内容集合
     */
    private final List<byte[]> byteLimits = new ArrayList<>();
    /**
     * 升级内容集合
     */
    private final List<byte[]> upgradeLimits = new ArrayList<>();

    /**
     * Runs on the main looper, so loadData, the request callbacks and all listeners are called on
     * the main thread, not on the read thread.
     */
    private Handler handler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(@NonNull Message msg) {
            if (msg.what == 0) {
                byte[] receivedData = (byte[]) msg.obj;
                loadData(receivedData);
            }
        }
    };
    private LogMessageListener logMessageListener;

    private void showLog(String msg) {
        if (logMessageListener != null) logMessageListener.msg(TAG, msg);
    }

    public void setLogMessageListener(LogMessageListener logMessageListener) {
        this.logMessageListener = logMessageListener;
    }

    /**
     * Checks twice, with the class lock held for the second check, so concurrent first calls
     * create only one instance.
     */
    public static USBManager getInstance() {
        if (instance == null) {
            synchronized (USBManager.class) {
                if (instance == null) {
                    instance = new USBManager();
                }
            }
        }
        return instance;
    }

    /**
     * registerReceiver must run before searchUsbDevice, since it builds mPrtPermissionIntent,
     * which the scan passes to requestPermission.
     */
    public void init(Context context) {
        this.mContext = context;
        num = 0;
        mUsbManager = (UsbManager) context.getSystemService(Context.USB_SERVICE);
        registerReceiver();
        searchUsbDevice();
    }

    /**
     * Takes effect on the next scan or attach broadcast.
     */
    public void setVendorIds(List<Integer> vendors) {
        vendorIds.clear();
        vendorIds.addAll(vendors);
    }

    public void setProductIds(List<Integer> pids) {
        productIds.clear();
        productIds.addAll(pids);
    }

    /**
     * USB发送和接收线程
     */
    private ThreadPoolExecutor getExecutor() {
        // Builds a new pool when there is none or after release shut it down, so a scan after
        // close still runs. With 5 threads busy and 50 tasks queued, execute throws
        // RejectedExecutionException. The read loop holds one thread for as long as it runs.
        synchronized (lock){
            if (executor == null || executor.isShutdown() || executor.isTerminated()) {
                executor = new ThreadPoolExecutor(
                        4,
                        5,
                        30,
                        TimeUnit.SECONDS,
                        new LinkedBlockingQueue<>(50)
                );
            }
            return executor;
        }
    }

    /**
     * Gets BleModeEvent matches from special_message.
     */
    private OnEscalationListener<? extends EscalationRsp> escalationListener;

    /**
     * Gets BleSpecialEvent matches from mode_message.
     */
    private OnSpecialListener<? extends EscalationRsp> specialListener;

    /**
     * Gets DPKeyEvent matches from dpKey, which runs on every packet.
     */
    private OnSpecialListener<? extends EscalationRsp> dpKeyListener;

    /**
     * Gets BleRecordKeyEvent matches from recordKey, which runs on every packet.
     */
    private OnSpecialListener<? extends EscalationRsp> recordKeyListener;

    /**
     * Public, so callers can also build separate instances, each with its own state, beside the
     * shared one.
     */
    public USBManager() {
    }

    /**
     * 注册事件监听
     *
     * @param escalationListener 通道异常监听
     */
    public void registerEscalationListener(OnEscalationListener<? extends EscalationRsp> escalationListener) {
        this.escalationListener = escalationListener;
    }

    /**
     * 注册事件监听
     *
     * @param specialListener 通道异常监听
     */
    public void registerSpecialListener(OnSpecialListener<? extends EscalationRsp> specialListener) {
        this.specialListener = specialListener;
    }

    public void setDpKeyListener(OnSpecialListener<? extends EscalationRsp> dpKeyListener) {
        this.dpKeyListener = dpKeyListener;
    }

    public void setRecordKeyListener(OnSpecialListener<? extends EscalationRsp> recordKeyListener) {
        this.recordKeyListener = recordKeyListener;
    }

    /**
     * 盒子端发送接收
     *
     * @param req
     * @param callback
     */
    public void communication(BaseReq<? extends BaseRsp> req, OnMessageListener callback) {
        //验证数据
        if (null == req) {
            // Status codes: -1 for a null request, -2 while a request is waiting for its reply,
            // and -3 (from onTimeout) when no reply comes in time.
            if (callback != null) callback.messageStatus(-1);
            return;
        }
        if (isLoading) {
            if (callback != null) callback.messageStatus(-2);
            return;
        }
        // Replacing callback and currentReq here is what makes loadData report the reply to this
        // caller.
        this.callback = callback;

        this.currentReq = req;

        // Cancels any old timer, sets isLoading and starts a new timer before writing, so a failed
        // send can clear them again.
        timeoutDispose();

        byte[] bytes = currentReq.getUsbData();
        writeMessage(bytes);
    }

    /**
     * Same checks and timer as communication, but the OTA encoding goes out as a single transfer
     * with no slicing.
     */
    public void communicationOta(BaseReq<? extends BaseRsp> req, OnMessageListener callback) {
        if (null == req) {
            if (callback != null) callback.messageStatus(-1);
            return;
        }
        if (isLoading) {
            if (callback != null) callback.messageStatus(-2);
            return;
        }
        this.callback = callback;

        this.currentReq = req;

        timeoutDispose();

        writeNote(this.currentReq.getUsbOTAData());
    }

    /**
     * 重置
     */
    public void disposeClient() {
        // Runs when any packet but a command-7 report arrives, when a send fails and on close.
        // Either way the next communication() call is no longer refused with -2.
        isLoading = false;
        if (timeoutDisposable != null && !timeoutDisposable.isDisposed()) {
            timeoutDisposable.dispose();
            timeoutDisposable = null;
        }
    }

    /**
     * 超时
     */
    private void onTimeout(Long aLong) {
        // Clears the busy flag and the request, then reports -3. Later packets meet a null
        // currentReq in loadData and reach only the event routes.
        BaseReq<? extends BaseRsp> cache;
        cache = currentReq;
        synchronized (cache) {
            isLoading = false;
            currentReq = null;
            if (callback != null) {
                callback.messageStatus(-3);
            }
        }
    }

    /**
     * Static form of the timer handler that timeoutDispose subscribes, for a Consumer that holds
     * the manager itself.
     */
    public static void dispatchTimeoutDispose(USBManager manager, Long aLong) {
        // Forwards to onTimeout.
        manager.onTimeout(aLong);
    }

    /**
     * Example: communication at t=0 gets -3 at t=3000 ms unless loadData receives a packet whose
     * command byte is not 7 before then, since that calls disposeClient and cancels the timer.
     */
    public void timeoutDispose() {
        disposeClient();
        isLoading = true;
        timeoutDisposable = Observable.timer(3000, TimeUnit.MILLISECONDS)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::onTimeout);
    }

    /**
     * 广播接收
     */
    private void registerReceiver() {
        // Listens for device attach and detach, accessory attach, and the permission result.
        IntentFilter filter = new IntentFilter();
        filter.addAction(UsbManager.ACTION_USB_DEVICE_ATTACHED);//接入
        filter.addAction(UsbManager.ACTION_USB_DEVICE_DETACHED);//拔出
        filter.addAction(UsbManager.ACTION_USB_ACCESSORY_ATTACHED);
        filter.addAction(USB_PERMISSION);

        // From Android 13 the flag overload is used; the exported receiver also gets broadcasts
        // sent from outside the app.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            mContext.registerReceiver(usbReceiver, filter, Context.RECEIVER_EXPORTED);
        } else {
            mContext.registerReceiver(usbReceiver, filter);
        }

        // verify reads the device and the grant flag from the delivered intent.
        mPrtPermissionIntent = PendingIntent.getBroadcast(mContext, 0, new Intent(USB_PERMISSION), PendingIntent.FLAG_IMMUTABLE);
    }

    /**
     * Locks on this so two broadcasts cannot connect at the same time. If permission was not
     * granted, num 0 rescans and becomes 1, 1 rescans and becomes 2, and at 2 nothing more
     * happens.
     */
    private void verify(Intent intent) {
        synchronized (this) {//验证设备
            UsbDevice usbDevice = intent.getParcelableExtra(UsbManager.EXTRA_DEVICE);
            if (intent.getBooleanExtra(UsbManager.EXTRA_PERMISSION_GRANTED, false)) {
                //USB已授权
                if (usbDevice != null) connectDevice(usbDevice);
                else showLog("...USB外设意外消失...");
            } else {
                showLog("usb permission granted fail.");
                if (num < 2) {
                    searchUsbDevice();
                    num++;
                }
            }
        }

    }

    /**
     * Returns true when id is in the list. An empty list always gives true.
     */
    private boolean isVendorIdExist(List<Integer> vendorIds, int id) {
        if (vendorIds.isEmpty()) return true;
        for (Integer vendorId : vendorIds) {
            // The Integer is unboxed, so values are compared, not references.
            if (vendorId == id) return true;
        }
        return false;
    }

    /**
     * Same rule as isVendorIdExist: an empty list accepts any id.
     */
    private boolean isProductIdExist(List<Integer> productIds, int id) {
        if (productIds.isEmpty()) return true;
        for (Integer productId : productIds) {
            if (productId == id) return true;
        }
        return false;
    }

    /**
     * 搜索硬件设备
     */
    public boolean searchUsbDevice() {
        // Returns isConnect as it was when the scan was queued, not its result.
        getExecutor().execute(this::searchDevices);
        return isConnect.get();
    }

    private void searchDevices() {
        Collection<UsbDevice> devices = mUsbManager.getDeviceList().values();
        if (devices.isEmpty()) {
            showLog("...没有USB设备...");
            return;
        }
        for (UsbDevice usbDevice : devices) {
            if (usbDevice == null) continue;
            int vendorId = usbDevice.getVendorId();
            int productId = usbDevice.getProductId();
            // A device that does not match is skipped, and the scan moves on to the next one.
            if (!isVendorIdExist(vendorIds, vendorId) || !isProductIdExist(productIds, productId)) continue;
            // Each matching device is handled; the loop does not stop after one connects. Without
            // permission the connect happens later, through the broadcast and verify.
            if (mUsbManager.hasPermission(usbDevice)) {
                //已经获取使用权限
                showLog("...设备有权限 开始连接...");
                connectDevice(usbDevice);
            } else {
                //申请权限
                mUsbManager.requestPermission(usbDevice, mPrtPermissionIntent);
            }
        }
    }

    /**
     * USB设备开始连接
     */
    public void connectDevice(UsbDevice usbDevice) {
//         正常情况下使用权限之后就有连接USB设备的权限，此处增加if判断作为泛用性举例
        showLog("...开始连接...   ProductId == " + usbDevice.getProductId() + " VendorId == " +
                usbDevice.getVendorId());
        // openDevice returning null ends the attempt with no listener callback.
        UsbDeviceConnection deviceConnection = mUsbManager.openDevice(usbDevice);
        if (deviceConnection != null) {
            int countUsbInterface = usbDevice.getInterfaceCount();
            for (int i = 0; i < countUsbInterface; i++) {
                UsbInterface usbInterface = usbDevice.getInterface(i);
                // force=true detaches any kernel driver bound to the interface.
                if (deviceConnection.claimInterface(usbInterface, true)) {
                    mUsbInterface = usbInterface;
                    mUsbDeviceConnection = deviceConnection;
                    int countUsbEndpoint = mUsbInterface.getEndpointCount();
                    // An interface with fewer than two endpoints cannot hold both directions, so
                    // it is released and the next one is tried.
                    if (countUsbEndpoint < 2) {
                        deviceConnection.releaseInterface(usbInterface);
                        mUsbInterface = null;
                        continue;
                    }
                    for (int j = 0; j < countUsbEndpoint; j++) {
                        UsbEndpoint usbEndpoint = mUsbInterface.getEndpoint(j);
                        showLog("usb dev Type: " + usbEndpoint.getType());
                        // Only interrupt endpoints count; if several share a direction, the last
                        // one found is kept.
                        if (usbEndpoint.getType() == UsbConstants.USB_ENDPOINT_XFER_INT) {//中断端点
                            if (usbEndpoint.getDirection() == UsbConstants.USB_DIR_OUT) {//输出
                                mUsbEndpointOut = usbEndpoint;
                            } else if (usbEndpoint.getDirection() == UsbConstants.USB_DIR_IN) {//输入
                                mUsbEndpointIn = usbEndpoint;
                            }
                        }
                    }
                    // An interface missing either direction is released and the next is tried; the
                    // first complete one ends the loop.
                    if (null == mUsbEndpointOut || mUsbEndpointIn == null) {
                        deviceConnection.releaseInterface(usbInterface);
                        mUsbInterface = null;
                        mUsbEndpointOut = null;
                        mUsbEndpointIn = null;
                    } else {
                        break;
                    }
                }
            }
            // isConnect is set before the read loop starts, because the loop exits as soon as it
            // reads false.
            if (mUsbEndpointOut != null && mUsbEndpointIn != null) {
                showLog("usb connected success");
                isConnect.set(true);
                if (usbConnectListener != null) usbConnectListener.connectState(CONNECT_COMPLETED);
                CommunicationManager.getInstance().setUsb(true);
                receivedHidNewData();
            } else {
                // Clears the field only if it still holds this connection, then closes the
                // connection.
                if (mUsbDeviceConnection == deviceConnection) mUsbDeviceConnection = null;
                deviceConnection.close();
                UsbConnectListener connectListener = this.usbConnectListener;
                if (null != connectListener) {
                    connectListener.connectState(CONNECT_FAIL);
                }
            }
        }
    }

    /**
     * USB接收
     */
    public void receivedHidNewData() {
        getExecutor().execute(this::receiveHidLoop);
    }

    private void receiveHidLoop() {
        // Polls until close clears isConnect or the pool thread is interrupted.
        while (isConnect.get() && !Thread.currentThread().isInterrupted()) {
            UsbDeviceConnection connection = mUsbDeviceConnection;
            UsbEndpoint endpointIn = mUsbEndpointIn;
            if (connection == null || endpointIn == null) continue;
            byte[] bytes = new byte[1024];
            // Reads at most 64 bytes with a 1000 ms timeout; a timeout or error gives a length of
            // 0 or less, and the loop simply tries again.
            int length = connection.bulkTransfer(endpointIn, bytes, 64, 1000);
            if (length > 0) {
                // 计算实际数据长度
                byte actualLength = bytes[1];
                int finalActualLength = actualLength & 0xFF;
                // 创建新数组
                byte[] receivedData = new byte[finalActualLength];
                // 将数组bytes中的数据从1索引位置开始，复制到数组receivedData中的0索引位置
                System.arraycopy(bytes, 1, receivedData, 0, finalActualLength);
                // A fresh array goes with each message, so the next read does not overwrite data
                // still waiting on the main thread.
                Message message = Message.obtain();
                message.what = 0;
                message.obj = receivedData;
                handler.sendMessage(message);
            }
        }
    }

    public void loadData(byte[] by) {
        // At least 3 bytes are needed, since by[1] and by[2] are read below.
        if (by.length < 3) return;
        String hex = Utils.hexToString(by);
        // Packets whose hex starts with this prefix are not logged.
        if (!hex.startsWith("0E74")) showLog("通信数据：" + hex);
        // Every packet but a command-7 report frees the link (as the BLE managers do), so one
        // consumed below as a mode or special event does not hold it until the timeout.
        if ((by[1] & 0xFF) != 7) disposeClient();
        // dpKey and recordKey never stop processing; a match in mode_message or special_message
        // ends it.
        dpKey(by);
        recordKey(by);
        if (mode_message(by)) return;
        if (special_message(by)) return;
        // With no request waiting, for example after a timeout, the packet is dropped.
        if (currentReq == null) {//无验证标头没有处理标头
            return;
        }
        // true means the request expects more packets, so nothing is reported yet.
        if (currentReq.setResponse(by)) return;//等待一条数据回复
        int result = currentReq.getResult();
        // OTA progress is reported on every reply to a SetDataSendReq, using its getCount.
        if (null != otaCallback && currentReq instanceof SetDataSendReq) {
            int percent = ((SetDataSendReq) currentReq).getCount();
            otaCallback.upgradeRate("", percent);
        }
        if (callback != null) {
            // For a SetDataSendReq, a result of 2 is not passed to the callback.
            if (currentReq instanceof SetDataSendReq && result == 2) {
                return;
            }
            callback.messageStatus(result);
        }
    }

    /**
     * 发送
     */
    public void writeMessage(byte[] data) {//分片发包
        // Example: 45 bytes become slices of 20, 20 and 5. Empty data gives no slices and sends
        // nothing, while the timer keeps running.
        int packageSize = 20;
        byteLimits.clear();
        int start = 0;
        int len = data.length;
        while (len > 0) {
            int step = Math.min(len, packageSize);
            len -= step;
            byte[] buffer = new byte[step];
            System.arraycopy(data, start, buffer, 0, step);
            byteLimits.add(buffer);
            start += step;
        }
        // Only slice 0 is sent here; each later slice is sent from the previous one's completion
        // callback, which keeps them in order.
        sendLimit(0);
    }

    /**
     * 发送
     */
    public void writeNote(byte[] content) {

        // No completion callback, so nothing follows this send.
        sendHidData(content, null);
    }

    public void writeNote(byte[] content, MessageCallBack callBack) {
        sendHidData(content, callBack);
    }

    public boolean sendHidData(byte[] contentBytes, MessageCallBack callBack) {
        boolean[] states = {false};
        ThreadPoolExecutor executor = getExecutor();
        executor.execute(new Runnable() {
            @Override
            public void run() {
                // With no connection the task returns silently; complete is not called, so a slice
                // chain stops here.
                if (null == mUsbDeviceConnection || mUsbEndpointOut == null) return;
                // Sends the whole array in one transfer with a 2000 ms timeout; a positive length
                // counts as sent.
                int bulkTransfer = mUsbDeviceConnection.bulkTransfer(mUsbEndpointOut, contentBytes, contentBytes.length, 2000);
                if (bulkTransfer > 0) {
                    if (callBack != null) callBack.complete();
                    showLog("发 ==> ◇: " + Utils.bytesToHexString(contentBytes) + "\r\n");
                    states[0] = true;
                } else {
                    // Clears the busy flag and cancels the timer, so no -3 follows.
                    disposeClient();
                    showLog("...数据发送失败...");
                }
            }
        });
        return states[0];
    }

    /**
     * Needs init to have set mContext. close also shuts the pool down, so the release call that
     * follows finds it already shut down.
     */
    public void destroy() {
        mContext.unregisterReceiver(usbReceiver);
        close();
        release();
    }

    public void release() {
        synchronized (lock){
            // shutdown lets tasks already queued finish; the next getExecutor builds a new pool.
            if (executor != null && !executor.isShutdown()) executor.shutdown(); // 关闭线程池
        }
    }

    /**
     * volatile so the read thread sees a connection set or cleared on another thread.
     */
    private volatile UsbDeviceConnection mUsbDeviceConnection;
    private UsbInterface mUsbInterface;

    /**
     * 关闭
     */
    public void close() {
        // Cleared first so the read loop leaves at its next check.
        isConnect.set(false);
        // A request still waiting dies with the link, so the next pad's first request is not refused (-2).
        disposeClient();
        // Released only when both are set; the endpoints are cleared in either case.
        if (mUsbDeviceConnection != null && mUsbInterface != null) {
            mUsbDeviceConnection.releaseInterface(mUsbInterface);
            mUsbDeviceConnection.close();
            mUsbDeviceConnection = null;
            mUsbInterface = null;
        }

        mUsbEndpointOut = null;
        mUsbEndpointIn = null;
        // DETACHED is reported even if nothing was open.
        if (usbConnectListener != null) usbConnectListener.connectState(CONNECT_DETACHED);
        CommunicationManager.getInstance().setUsb(false);
        // Drops received packets not yet handled, so none reach loadData after close.
        handler.removeCallbacksAndMessages(null);
        release();
    }

    private void dpKey(byte[] data) {
        // Looks up an event by command byte by[1] with sub-code 0; the event table is initialised
        // on every packet.
        DPKeyEvent.initData();
        EscalationRsp info = DPKeyEvent.getModeInfo((int) data[1] & 0xff, 0x00);
        if (null == info) {
            return;
        }
        info.setData(data);
        Optional.ofNullable(dpKeyListener)
                .ifPresent(listener -> listener.receive(info));
    }

    private void recordKey(byte[] data) {
        BleRecordKeyEvent.initData();
        // Same lookup as dpKey, but against BleRecordKeyEvent.
        EscalationRsp info = BleRecordKeyEvent.getModeInfo((int) data[1] & 0xff, 0x00);
        if (null == info) {
            return;
        }
        info.setData(data);
        Optional.ofNullable(recordKeyListener)
                .ifPresent(listener -> listener.receive(info));
    }

    private boolean mode_message(byte[] data) {
        BleSpecialEvent.initData();
        // Uses command byte by[1] and sub-code by[2]. A match returns true and ends loadData's
        // handling even when no listener is set.
        EscalationRsp info = BleSpecialEvent.getModeInfo((int) data[1] & 0xff, (int) data[2] & 0xff);
        if (null == info) {
            return false;
        }
        info.setData(data);
        Optional.ofNullable(specialListener)
                .ifPresent(listener -> listener.receive(info));
        return true;
    }

    private boolean special_message(byte[] data) {
        BleModeEvent.initData();
        int mode = (int) data[1] & 0xff;
        int number = 0x00;
        // The sub-code comes from by[2] only when the command is not 7 and the current request has
        // sub-codes. Example: command 7 is always looked up as (7, 0).
        if (mode != 0x07 && currentReq != null && currentReq.isContainSub()) {
            number = (int) data[2] & 0xff;
        }
        EscalationRsp info = BleModeEvent.getModeInfo(mode, number);

        if (info == null) {
            return false;
        }
        info.setData(data);
        Optional.ofNullable(escalationListener)
                .ifPresent(listener -> listener.message(info));
        // Returns true even without a listener, so the packet never reaches the current request.
        return true;
    }

    /**
     * Example with 3 slices: row 2 is sent and its callback calls sendLimit(3), which returns at
     * once.
     */
    private void sendLimit(int row) {
        if (byteLimits.size() <= row) return;
        byte[] cache = byteLimits.get(row);
        int index = row + 1;
        // 当前分片发送完成后发送下一片
        writeNote(cache, () -> sendLimit(index));
    }

    public void setUsbConnectListener(UsbConnectListener listener) {
        usbConnectListener = listener;
    }

    public void setOtaMessageCallback(OtaMessageCallback listener) {
        this.otaCallback = listener;
    }

    /**
     * Replaces currentReq and callback without checking isLoading or starting a timer, then sends
     * 32-byte packets.
     */
    public void writeOtaUpgrade(byte[] data, OnMessageListener callback) {
        this.currentReq = ReqFactory.getInstance().newSetDataSendUsbReq();
        this.callback = callback;
        writeUpgrade(data, 0x20);
    }

    /**
     * Example: 70 bytes with packageSize 32 become packets of 32, 32 and 6.
     */
    public void writeUpgrade(byte[] bs, int packageSize) {
        upgradeLimits.clear();
        int start = 0;
        int len = bs.length;
        while (len > 0) {
            int step = Math.min(len, packageSize);
            len -= step;
            byte[] temp = new byte[step];
            System.arraycopy(bs, start, temp, 0, step);
            upgradeLimits.add(temp);
            start += step;
        }
        limitUpgrade(0);

    }

    /**
     * Chains packets the same way as sendLimit: each packet is sent only after the one before it
     * completes.
     */
    private void limitUpgrade(int row) {
        if (upgradeLimits.size() <= row) return;
        byte[] cache = upgradeLimits.get(row);
        int index = row + 1;
        // 当前升级包发送完成后发送下一包
        writeNote(cache, () -> limitUpgrade(index));
    }

}
