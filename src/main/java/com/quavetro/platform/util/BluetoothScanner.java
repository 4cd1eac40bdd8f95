/*
 * Runs a keyword-filtered BLE device search as a process-wide singleton. startScanning first
 * passes bonded, connected devices through setData, then starts a low-latency LE scan whose
 * results also go through setData. setData drops unnamed, already listed and non-matching devices,
 * adds each new one to the list and forwards it to the registered ScanResultCallBack. A
 * main-looper handler stops the scan after 6 seconds and reports endScan after 3 seconds.
 * setCallBack should be called before startScanning so that startScan and results reach the
 * listener.
 */
package com.quavetro.platform.util;

import android.Manifest;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothManager;
import android.bluetooth.le.BluetoothLeScanner;
import android.bluetooth.le.ScanCallback;
import android.bluetooth.le.ScanFilter;
import android.bluetooth.le.ScanResult;
import android.bluetooth.le.ScanSettings;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.quavetro.platform.GMacroApplication;
import com.quavetro.platform.ui.model.SearchBluetoothDevice;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

/**
 * Keeps one BLE scan session at a time. init() must run with Bluetooth on before startScanning,
 * because the scanner, callback and handler stay null when init returns early.
 */
public class BluetoothScanner {

    /**
     * Volatile, so that the double-checked locking in getInstance never hands out a partly
     * constructed object to another thread.
     */
    private static volatile BluetoothScanner INSTANCE;
    /**
     * Created empty in init and passed to startScan, so the scan accepts every advertiser and all
     * filtering happens by name in setData.
     */
    private List<ScanFilter> scanFilters;
    private BluetoothAdapter bluetoothAdapter;
    private BluetoothLeScanner bluetoothLeScanner;
    private ScanCallback scanCallback;
    private ScanSettings settings;
    private Handler handler;
    private ScanResultCallBack callBack;
    private Runnable stopScanRunnable;
    /**
     * Replaced on every startScanning call; a device is kept when its lowercased name contains any
     * of these lowercased keywords.
     */
    private List<String> keywords = new ArrayList<>();
    /**
     * Devices reported in the current search; it also serves as the MAC-based duplicate check, so
     * an address is reported at most once until the next startScanning or destroyScan clears it.
     */
    private List<SearchBluetoothDevice> list = new ArrayList<>();

    /**
     * Application context used both for the Bluetooth system service in init and for the
     * permission checks.
     */
    public static Context getApplicationContext(){
        return GMacroApplication.getInstance();
    }
    private BluetoothScanner() {
    }

    //双重检测加锁单例模式
    public static BluetoothScanner getInstance() {
        // The first check skips locking once the instance exists; the second, inside the lock,
        // stops two threads from both constructing one.
        if (INSTANCE == null) {
            synchronized (BluetoothScanner.class) {
                if (INSTANCE == null) {
                    INSTANCE = new BluetoothScanner();
                }
            }
        }
        return INSTANCE;
    }

    /**
     * Rebuilds filters, settings, callback and handler on every call; when the adapter is absent
     * or disabled, only the filter list and adapter are set before returning.
     */
    public void init() {
        scanFilters = new ArrayList<>();
        BluetoothManager bluetoothManager = (BluetoothManager) getApplicationContext().getSystemService(Context.BLUETOOTH_SERVICE);
         bluetoothAdapter = bluetoothManager.getAdapter();
        if (bluetoothAdapter == null || !bluetoothAdapter.isEnabled()) {
            return;
        }
         bluetoothLeScanner = bluetoothAdapter.getBluetoothLeScanner();
        settings = new ScanSettings.Builder().setScanMode(ScanSettings.SCAN_MODE_LOW_LATENCY).build();
        scanCallback = new ScanCallback() {
            @Override
            public void onScanResult(int callbackType, ScanResult result) {
                BluetoothDevice device = result.getDevice();
                setData(device);
            }
            @Override
            public void onBatchScanResults(List<ScanResult> results) {
            }
            @Override
            public void onScanFailed(int errorCode) {
                if (callBack != null) {
                    callBack.onScanFailed(errorCode);
                }
            }
        };
        handler = new Handler(Looper.getMainLooper());
        stopScanRunnable = this::stopScanning;
    }
    private void setData(BluetoothDevice device) {
        // On API 31 and above getName needs BLUETOOTH_CONNECT, so without it every device is
        // dropped here without a callback.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            if (androidx.core.content.ContextCompat.checkSelfPermission(getApplicationContext(), Manifest.permission.BLUETOOTH_CONNECT) != PackageManager.PERMISSION_GRANTED) {
                return;
            }
        }
        String name = device.getName();
        if (TextUtils.isEmpty(name)) {
            return;
        }
        // Duplicate check by MAC: a device advertising repeatedly during one search is listed and
        // reported only once.
        if (exist(device.getAddress())) {
            return;
        }
        if (!contains(name)) {
            return;
        }
        SearchBluetoothDevice simpleDevice = new SearchBluetoothDevice();
        simpleDevice.setName(name);
        simpleDevice.setBluetoothDevice(device);
        simpleDevice.setMac(device.getAddress());
        // Added to the list before the callback, so a result for the same address that arrives
        // afterwards is already seen as a duplicate.
        list.add(simpleDevice);
        if (callBack != null) {
            callBack.scanResult(simpleDevice);
        }
    }

    /**
     * 判断搜索的内容是否存在
     * @return true-存在，其他false
     */
    private boolean contains(String name) {
        if (TextUtils.isEmpty(name)) {
            return false;
        }
        // Example: name "GamePad X1" with keyword "pad" becomes "gamepad x1", which contains
        // "pad", so the result is true; the loop keeps going after a match but the result stays
        // true.
        name = name.toLowerCase();
        boolean has = false;
        for (String simple : keywords) {
            if (name.contains(simple.toLowerCase())) {
                has = true;
            }
        }
        return has;
    }

    /**
     * 判断搜索的设备是否存在
     * @return true-存在，其他false
     */
    private boolean exist(String mac) {
        // Null entries are skipped; addresses are compared with equals, so case must match.
        for (SearchBluetoothDevice device : list) {
            if (device == null) {
                continue;
            }
            if (device.getMac().equals(mac)) {
                return true;
            }
        }
        return false;
    }

    /**
     * 释放资源
     */
    public void destroyScan() {
        // After this, init() must run again before the next scan. An LE scan already running is
        // stopped here first.
        if (bluetoothAdapter != null && bluetoothAdapter.isEnabled()) {
            stopScanning();
        }
        bluetoothAdapter = null;
        bluetoothLeScanner = null;
        scanCallback = null;
        settings = null;
        callBack = null;
        if (handler != null) {
            // Passing null removes every pending post, including the 6-second stop and the
            // 3-second endScan.
            handler.removeCallbacksAndMessages(null);
        }
        if (scanFilters != null) {
            scanFilters.clear();
        }
        keywords.clear();
        list.clear();
    }

    //设置结果返回
    public void setCallBack(ScanResultCallBack callBack) {
        this.callBack = callBack;
    }

    /**
     * 开始扫描
     */
    public void startScanning(List<String> keyword) {
        // An empty keyword list returns before anything is cleared, so the previous results and
        // keywords stay in place.
        if (keyword.isEmpty()) {
            return;
        }
        list.clear();
        keywords.clear();
        keywords.addAll(keyword);
        // Bonded devices that are already connected may not advertise, so they are fed through the
        // same setData filters before the LE scan starts.
        Set<BluetoothDevice> devices = BluetoothUtil.searchBondDevice();
        if (devices != null && !devices.isEmpty()) {
            for (BluetoothDevice device : devices) {
                if (device == null) {
                    continue;
                }
                if (BluetoothUtil.deviceConnected(device)) {
                    setData(device);
                }
            }
        }
        // Without BLUETOOTH_SCAN on API 31 and above the method stops after the bonded pass: no LE
        // scan, no startScan callback and no timers.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            if (androidx.core.content.ContextCompat.checkSelfPermission(getApplicationContext(), Manifest.permission.BLUETOOTH_SCAN) != PackageManager.PERMISSION_GRANTED) {
                return;
            }
        }
        bluetoothLeScanner.startScan(scanFilters, settings, scanCallback);
        // Stops the LE scan automatically 6000 ms after it starts.
        handler.postDelayed(stopScanRunnable, 6000);
        if (callBack != null) {
            callBack.startScan();
            System.out.println("开始扫描");
        }
        // endScan fires 3000 ms after the start, while the scan itself continues until the 6000 ms
        // stop; if stopScanning runs earlier, it removes this post and endScan is not delivered.
        handler.postDelayed(() -> {
            if (callBack != null) {
                callBack.endScan();
            }
        }, 3000);
    }

    /**
     * 停止扫描
     */
    public void stopScanning() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            if (androidx.core.content.ContextCompat.checkSelfPermission(getApplicationContext(), Manifest.permission.BLUETOOTH_SCAN) != PackageManager.PERMISSION_GRANTED) {
                return;
            }
        }
        // Nothing to stop when init returned early (Bluetooth off or absent) or after destroyScan.
        if (bluetoothLeScanner == null) {
            return;
        }
        // After the scan stops, clearing the handler cancels a pending automatic stop and a
        // pending endScan.
        bluetoothLeScanner.stopScan(scanCallback);
        handler.removeCallbacksAndMessages(null);
    }

    /**
     * scanResult is called once for each newly listed device, onScanFailed with the platform error
     * code, startScan right after the LE scan begins, and endScan from the 3-second timer.
     */
    public interface ScanResultCallBack {
        void scanResult(SearchBluetoothDevice device);

        void onScanFailed(int errorCode);

        void startScan();

        void endScan();
    }
}
