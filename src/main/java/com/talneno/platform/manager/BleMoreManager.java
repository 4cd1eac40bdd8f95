/*
 * Keeps one BLERxManager per device address in a process-wide singleton and forwards calls either
 * to one manager looked up by address or to every manager in the map. The UUIDs and the state,
 * error, record-key, dp-key and log listeners set without an address are only held in fields. Init
 * copies them into each new manager, so they must be set before init to reach it. Setters that
 * take an address change only a manager that already exists. A call whose address has no entry
 * returns without doing anything or reporting it. Overloads without an address use the stored mac
 * field as the key.
 */
package com.talneno.platform.manager;

import android.content.Context;
import android.text.TextUtils;

import com.talneno.platform.kr.request.BaseReq;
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

import java.util.HashMap;
import java.util.Map;

public class BleMoreManager {

    /**
     * Volatile so that the double-checked locking in getInstance publishes a fully constructed
     * instance to other threads.
     */
    private static volatile BleMoreManager instance;

    /**
     * Keyed by the address given to init or addBLERxManagerMoreHashMap. Each key holds at most one
     * manager, and a later put for the same key replaces the earlier one.
     */
    private final HashMap<String, BLERxManager> bleRxManagerMoreHashMap = new HashMap<>();

    /**
     * Read only when init builds a manager, so changing them afterwards does not reach managers
     * already created.
     */
    private String serviceUUID;
    private String characteristicUUID;
    private String notificationUUID;
    /**
     * Default key for the communication, communicationOta and writeOtaUpgrade overloads that take
     * no address. It is separate from the map: while it is null or matches no entry, those calls
     * do nothing.
     */
    private String mac;
    /**
     * Init makes no setter call for a listener that is still null here.
     */
    private BluetoothStateListener stateListener;
    private MessageErrorListener errorListener;
    private OnSpecialListener<? extends EscalationRsp> recordKeyListener;
    private OnSpecialListener<? extends EscalationRsp> dpKeyListener;
    private LogMessageListener logMessageListener;
    private OnSpecialListener<? extends EscalationRsp> specialListener;

    public static BleMoreManager getInstance() {
        // The first check skips locking once the instance exists. The second check, inside the
        // lock, stops two threads that both saw null from each creating an instance.
        if (instance == null) {
            synchronized (BleMoreManager.class) {
                if (instance == null) {
                    instance = new BleMoreManager();
                }
            }
        }
        return instance;
    }

    /**
     * Public, so a manager built elsewhere can be registered without the stored configuration. An
     * existing entry for the same mac is replaced.
     */
    public synchronized void addBLERxManagerMoreHashMap(String mac, BLERxManager bleRxManager) {
        bleRxManagerMoreHashMap.put(mac, bleRxManager);
    }

    /**
     * Looks up by the mac field, not an argument. With no manager under that key the request is
     * dropped, and this method never calls the listener.
     */
    public void communication(BaseReq<? extends BaseRsp> req, OnMessageListener listener) {
        BLERxManager bleRxManager = bleRxManagerMoreHashMap.get(mac);
        if (bleRxManager == null) {
            return;
        }
        bleRxManager.communication(req, listener);
    }

    public void communicationOta(BaseReq<? extends BaseRsp> req, OnMessageListener listener) {
        BLERxManager bleRxManager = bleRxManagerMoreHashMap.get(mac);
        if (bleRxManager == null) {
            return;
        }
        bleRxManager.communicationOta(req, listener);
    }

    /**
     * Only finds a manager that init created earlier for this address. Without one, the callback
     * is not invoked here, so init must come first.
     */
    public void connect(Context context, String mac, MessageCallBack messageCallBack) {
        BLERxManager bleRxManager = bleRxManagerMoreHashMap.get(mac);
        if (bleRxManager == null) {
            return;
        }
        bleRxManager.connect(context, mac, messageCallBack);
    }

    /**
     * Disconnects every manager and then empties the map. After this, each address needs init
     * again before connect or communication do anything.
     */
    public void disconnectAll() {
        for (Map.Entry<String, BLERxManager> entry : bleRxManagerMoreHashMap.entrySet()) {
            entry.getValue().disconnect();
        }
        bleRxManagerMoreHashMap.clear();
    }

    /**
     * Removes the key even when no manager was found; HashMap.remove of a missing key changes
     * nothing.
     */
    public void disconnectByMac(String mac) {
        BLERxManager bleRxManager = bleRxManagerMoreHashMap.get(mac);
        if (bleRxManager != null) {
            bleRxManager.disconnect();
        }
        bleRxManagerMoreHashMap.remove(mac);
    }

    public String getMac() {
        return mac;
    }

    /**
     * Builds a new manager from the fields as they are at this moment. The UUIDs are always
     * passed, even if still null, while each listener is set only when non-null. Example: calling
     * setErrorListener after init(a) leaves manager a without that listener, but a later init(b)
     * gets it.
     */
    public void init(String mac) {
        BLERxManager bleRxManager = new BLERxManager();
        bleRxManager.setBluetoothUUID(serviceUUID, characteristicUUID, notificationUUID);
        if (stateListener != null) {
            bleRxManager.setBluetoothStateListener(stateListener);
        }
        if (errorListener != null) {
            bleRxManager.registerErrorListener(errorListener);
        }
        if (recordKeyListener != null) {
            bleRxManager.setRecordKeyListener(recordKeyListener);
        }
        if (dpKeyListener != null) {
            bleRxManager.setDpKeyListener(dpKeyListener);
        }
        if (logMessageListener != null) {
            bleRxManager.setLogMessageListener(logMessageListener);
        }
        if (specialListener != null) {
            bleRxManager.registerSpecialListener(specialListener);
        }
        // Stores through the synchronized add method. A second init for the same address replaces
        // the earlier manager in the map, and this method makes no disconnect call on it.
        addBLERxManagerMoreHashMap(mac, bleRxManager);
    }

    /**
     * Applies to every manager currently in the map; with an empty map it does nothing.
     */
    public void msgBLEService() {
        for (Map.Entry<String, BLERxManager> entry : bleRxManagerMoreHashMap.entrySet()) {
            entry.getValue().msgBLEService();
        }
    }

    public void otaBLEService() {
        for (Map.Entry<String, BLERxManager> entry : bleRxManagerMoreHashMap.entrySet()) {
            entry.getValue().otaBLEService();
        }
    }

    /**
     * Reaches only managers already in the map and is not stored, so managers from a later init do
     * not get this listener.
     */
    public void registerEscalationListener(OnEscalationListener<? extends EscalationRsp> escalationListener) {
        for (Map.Entry<String, BLERxManager> entry : bleRxManagerMoreHashMap.entrySet()) {
            entry.getValue().registerEscalationListener(escalationListener);
        }
    }

    /**
     * Also stored for managers created by later init calls (the service registers its mode
     * listener before any controller is connected).
     */
    public void registerSpecialListener(OnSpecialListener<? extends EscalationRsp> specialListener) {
        this.specialListener = specialListener;
        for (Map.Entry<String, BLERxManager> entry : bleRxManagerMoreHashMap.entrySet()) {
            entry.getValue().registerSpecialListener(specialListener);
        }
    }

    /**
     * Only stored. It takes effect for managers created by later init calls, not for existing
     * ones; the same holds for the other single-argument setters below.
     */
    public void setBluetoothStateListener(BluetoothStateListener bluetoothStateListener) {
        this.stateListener = bluetoothStateListener;
    }

    public void setBluetoothUUID(String serviceUUID, String characteristicUUID, String notificationUUID) {
        this.serviceUUID = serviceUUID;
        this.characteristicUUID = characteristicUUID;
        this.notificationUUID = notificationUUID;
    }

    public void setDpKeyListener(OnSpecialListener<? extends EscalationRsp> dpKeyListener) {
        this.dpKeyListener = dpKeyListener;
    }

    public void setErrorListener(MessageErrorListener messageErrorListener) {
        this.errorListener = messageErrorListener;
    }

    /**
     * An unknown address is ignored without notice.
     */
    public void setLOGLevel(String mac, int level) {
        BLERxManager bleRxManager = bleRxManagerMoreHashMap.get(mac);
        if (bleRxManager != null) {
            bleRxManager.setLOGLevel(level);
        }
    }

    public void setLogMessageListener(LogMessageListener logMessageListener) {
        this.logMessageListener = logMessageListener;
    }

    /**
     * Only changes the default key; it neither creates nor connects a manager.
     */
    public void setMac(String mac) {
        this.mac = mac;
    }

    /**
     * Changes one existing manager only. OTA UUIDs are never held in a field, so init does not
     * apply them.
     */
    public void setOtaBluetoothUUID(String mac, String otaServiceUUID, String otaCharacteristicUUID, String otaNotificationUUID) {
        BLERxManager bleRxManager = bleRxManagerMoreHashMap.get(mac);
        if (bleRxManager != null) {
            bleRxManager.setOtaBluetoothUUID(otaServiceUUID, otaCharacteristicUUID, otaNotificationUUID);
        }
    }

    /**
     * A null or empty mac, as tested by TextUtils.isEmpty, applies the callback to every manager.
     * Otherwise it goes only to the matching manager, if there is one.
     */
    public void setOtaMessageCallback(String mac, OtaMessageCallback otaMessageCallback) {
        if (TextUtils.isEmpty(mac)) {
            for (Map.Entry<String, BLERxManager> entry : bleRxManagerMoreHashMap.entrySet()) {
                entry.getValue().setOtaMessageCallback(otaMessageCallback);
            }
        } else {
            BLERxManager bleRxManager = bleRxManagerMoreHashMap.get(mac);
            if (bleRxManager != null) {
                bleRxManager.setOtaMessageCallback(otaMessageCallback);
            }
        }
    }

    public void setRecordKeyListener(OnSpecialListener<? extends EscalationRsp> recordKeyListener) {
        this.recordKeyListener = recordKeyListener;
    }

    public void writeOtaUpgrade(String mac, byte[] bytes, OnMessageListener listener) {
        BLERxManager bleRxManager = bleRxManagerMoreHashMap.get(mac);
        if (bleRxManager != null) {
            bleRxManager.writeOtaUpgrade(bytes, listener);
        }
    }

    /**
     * Unlike the overload without an address, this changes an existing manager and leaves the
     * dpKeyListener field used by init untouched.
     */
    public void setDpKeyListener(String mac, OnSpecialListener<? extends EscalationRsp> dpKeyListener) {
        BLERxManager bleRxManager = bleRxManagerMoreHashMap.get(mac);
        if (bleRxManager != null) {
            bleRxManager.setDpKeyListener(dpKeyListener);
        }
    }

    public void setRecordKeyListener(String mac, OnSpecialListener<? extends EscalationRsp> recordKeyListener) {
        BLERxManager bleRxManager = bleRxManagerMoreHashMap.get(mac);
        if (bleRxManager != null) {
            bleRxManager.setRecordKeyListener(recordKeyListener);
        }
    }

    public void communication(String mac, BaseReq<? extends BaseRsp> req, OnMessageListener listener) {
        BLERxManager bleRxManager = bleRxManagerMoreHashMap.get(mac);
        if (bleRxManager != null) {
            bleRxManager.communication(req, listener);
        }
    }

    public void communicationOta(String mac, BaseReq<? extends BaseRsp> req, OnMessageListener listener) {
        BLERxManager bleRxManager = bleRxManagerMoreHashMap.get(mac);
        if (bleRxManager != null) {
            bleRxManager.communicationOta(req, listener);
        }
    }

    /**
     * Updates every existing manager but stores nothing, so managers from a later init need this
     * called again.
     */
    public void setOtaBluetoothUUID(String otaServiceUUID, String otaCharacteristicUUID, String otaNotificationUUID) {
        for (Map.Entry<String, BLERxManager> entry : bleRxManagerMoreHashMap.entrySet()) {
            entry.getValue().setOtaBluetoothUUID(otaServiceUUID, otaCharacteristicUUID, otaNotificationUUID);
        }
    }

    /**
     * Keyed by the mac field, like the communication overload without an address.
     */
    public void writeOtaUpgrade(byte[] bytes, OnMessageListener listener) {
        BLERxManager bleRxManager = bleRxManagerMoreHashMap.get(mac);
        if (bleRxManager != null) {
            bleRxManager.writeOtaUpgrade(bytes, listener);
        }
    }

    public void msgBLEService(String mac) {
        BLERxManager bleRxManager = bleRxManagerMoreHashMap.get(mac);
        if (bleRxManager != null) {
            bleRxManager.msgBLEService();
        }
    }

    public void otaBLEService(String mac) {
        BLERxManager bleRxManager = bleRxManagerMoreHashMap.get(mac);
        if (bleRxManager != null) {
            bleRxManager.otaBLEService();
        }
    }

    public void registerEscalationListener(String mac,OnEscalationListener<? extends EscalationRsp> escalationListener) {
        BLERxManager bleRxManager = bleRxManagerMoreHashMap.get(mac);
        if (bleRxManager != null) {
            bleRxManager.registerEscalationListener(escalationListener);
        }
    }

    /**
     * Unlike the overload without an address, this leaves the specialListener field unset, so
     * later init calls do not copy it.
     */
    public void registerSpecialListener(String mac,OnSpecialListener<? extends EscalationRsp> specialListener) {
        BLERxManager bleRxManager = bleRxManagerMoreHashMap.get(mac);
        if (bleRxManager != null) {
            bleRxManager.registerSpecialListener(specialListener);
        }
    }

    /**
     * Changes only the named existing manager; the UUID fields that init reads stay as they were.
     */
    public void setBluetoothUUID(String mac, String serviceUUID, String characteristicUUID, String notificationUUID) {
        BLERxManager bleRxManager = bleRxManagerMoreHashMap.get(mac);
        if (bleRxManager != null) {
            bleRxManager.setBluetoothUUID(serviceUUID, characteristicUUID, notificationUUID);
        }
    }
}
