/*
 * Routes device commands, OTA transfers and listener registrations to either the USB manager or
 * the BLE manager, using the usb flag as it stands at each call. A single lazily created instance
 * serves the process. Callers set the transport with setUsb, then send requests paired with an
 * OnMessageListener. Overloads that take a MAC address pass it on only on the BLE path.
 * setOtaBluetoothUUID and otaBLEService always go to BLE.
 */
package com.talneno.platform.controller;

import com.talneno.platform.kr.request.BaseReq;
import com.talneno.platform.kr.response.BaseRsp;
import com.talneno.platform.kr.response.EscalationRsp;
import com.talneno.platform.listener.OnEscalationListener;
import com.talneno.platform.listener.OnMessageListener;
import com.talneno.platform.listener.OnSpecialListener;
import com.talneno.platform.listener.OtaMessageCallback;
import com.talneno.platform.manager.BleMoreManager;
import com.talneno.platform.manager.USBManager;

public class CommunicationManager {

    /**
     * Volatile, so a thread that skips the lock in getInstance still sees a fully constructed
     * instance.
     */
    private volatile static CommunicationManager communicationManager = null;
    /**
     * False by default, so until setUsb(true) every routed call goes to BleMoreManager. It is read
     * afresh on each call, so changing it redirects later calls only. Listeners already registered
     * stay with the manager they were given to.
     */
    private boolean usb;


    /**
     * Private, so getInstance is the only way to obtain an instance.
     */
    private CommunicationManager() {
    }

    public static CommunicationManager getInstance() {
        // The first check avoids taking the lock once the instance exists. The second check,
        // inside the lock, stops two threads that both saw null from creating two instances.
        if (communicationManager == null) {
            synchronized (CommunicationManager.class) {
                if (communicationManager == null) {
                    communicationManager = new CommunicationManager();
                }
            }
        }
        return communicationManager;
    }

    public boolean isUsb() {
        return usb;
    }

    public void setUsb(boolean usb) {
        this.usb = usb;
    }


    /**
     * Send instruction
     *
     * @param req      request parameters
     * @param listener message listener
     */
    public void communication(BaseReq<? extends BaseRsp> req, OnMessageListener listener) {
        // A null listener drops the request silently; nothing is sent and no error is raised.
        if (listener == null) {
            return;
        }
        if (isUsb()) {
            USBManager.getInstance().communication(req, listener);
        } else {
            BleMoreManager.getInstance().communication(req, listener);
        }
    }


    /**
     * Targets one BLE device by MAC address. On USB the address is ignored and the call behaves
     * like the overload without it.
     */
    public void communication(String macAddress, BaseReq<? extends BaseRsp> req, OnMessageListener listener) {
        if (listener == null) {
            return;
        }
        if (isUsb()) {
            USBManager.getInstance().communication(req, listener);
        } else {
            BleMoreManager.getInstance().communication(macAddress, req, listener);
        }
    }

    /**
     * Set the OTA bluetooth UUIDs
     */
    public void setOtaBluetoothUUID(String macAddress, String otaServiceUUID, String otaCharacteristicUUID, String otaNotificationUUID) {
        // Has no usb check, so this goes to the BLE manager even while the flag is true.
        BleMoreManager.getInstance().setOtaBluetoothUUID(macAddress, otaServiceUUID, otaCharacteristicUUID, otaNotificationUUID);
    }

    /**
     * Send OTA update instruction
     *
     * @param req      request parameters
     * @param listener message listener
     */
    public void communicationOta(BaseReq<? extends BaseRsp> req, OnMessageListener listener) {
        // Same null-listener rule as communication: without a listener the OTA request is not
        // sent.
        if (listener == null) {
            return;
        }
        if (isUsb()) {
            USBManager.getInstance().communicationOta(req, listener);
        } else {
            BleMoreManager.getInstance().communicationOta(req, listener);
        }
    }

    /**
     * Send OTA update instruction
     *
     * @param req      request parameters
     * @param listener message listener
     */
    public void communicationOta(String macAddress, BaseReq<? extends BaseRsp> req, OnMessageListener listener) {
        // On USB the macAddress is dropped; only the BLE path uses it.
        if (listener == null) {
            return;
        }
        if (isUsb()) {
            USBManager.getInstance().communicationOta(req, listener);
        } else {
            BleMoreManager.getInstance().communicationOta(macAddress, req, listener);
        }
    }

    /**
     * Register an escalation listener
     *
     * @param onEscalationListener Escalation Listening
     */
    public void registerEscalationListener(OnEscalationListener<? extends EscalationRsp> onEscalationListener) {
        // Unlike the send methods, this does not check for null and passes the listener to the
        // chosen manager as given.
        if (isUsb()) {
            USBManager.getInstance().registerEscalationListener(onEscalationListener);
        } else {
            BleMoreManager.getInstance().registerEscalationListener(onEscalationListener);
        }
    }

    /**
     * Register an escalation listener
     *
     * @param onEscalationListener Escalation Listening
     */
    public void registerEscalationListener(String macAddress, OnEscalationListener<? extends EscalationRsp> onEscalationListener) {
        if (isUsb()) {
            USBManager.getInstance().registerEscalationListener(onEscalationListener);
        } else {
            // On BLE the listener is tied to the given address, while the USB path registers it
            // without one.
            BleMoreManager.getInstance().registerEscalationListener(macAddress, onEscalationListener);
        }
    }

    /**
     * Register a special message listener
     *
     * @param onSpecialListener Special message listeners
     */
    public void registerSpecialListener(OnSpecialListener<? extends EscalationRsp> onSpecialListener) {
        if (isUsb()) {
            USBManager.getInstance().registerSpecialListener(onSpecialListener);
        } else {
            BleMoreManager.getInstance().registerSpecialListener(onSpecialListener);
        }
    }

    public void registerSpecialListener(String macAddress, OnSpecialListener<? extends EscalationRsp> onSpecialListener) {
        if (isUsb()) {
            USBManager.getInstance().registerSpecialListener(onSpecialListener);
        } else {
            BleMoreManager.getInstance().registerSpecialListener(macAddress, onSpecialListener);
        }
    }

    public void registerDpKeyListener(OnSpecialListener<? extends EscalationRsp> onSpecialListener) {
        if (isUsb()) {
            // Exposed as register but forwarded to the managers' setDpKeyListener.
            USBManager.getInstance().setDpKeyListener(onSpecialListener);
        } else {
            BleMoreManager.getInstance().setDpKeyListener(onSpecialListener);
        }
    }

    public void registerDpKeyListener(String macAddress, OnSpecialListener<? extends EscalationRsp> onSpecialListener) {
        if (isUsb()) {
            USBManager.getInstance().setDpKeyListener(onSpecialListener);
        } else {
            BleMoreManager.getInstance().setDpKeyListener(macAddress, onSpecialListener);
        }
    }

    public void registerRecordKeyListener(OnSpecialListener<? extends EscalationRsp> onSpecialListener) {
        if (isUsb()) {
            // Forwarded to setRecordKeyListener on whichever manager the flag selects.
            USBManager.getInstance().setRecordKeyListener(onSpecialListener);
        } else {
            BleMoreManager.getInstance().setRecordKeyListener(onSpecialListener);
        }
    }

    public void registerRecordKeyListener(String macAddress, OnSpecialListener<? extends EscalationRsp> onSpecialListener) {
        if (isUsb()) {
            USBManager.getInstance().setRecordKeyListener(onSpecialListener);
        } else {
            BleMoreManager.getInstance().setRecordKeyListener(macAddress, onSpecialListener);
        }
    }

    /**
     * Set up OTA listening
     */
    public void setOtaMessageCallback(String macAddress, OtaMessageCallback callback) {
        if (isUsb()) {
            // On USB the callback is set without the address.
            USBManager.getInstance().setOtaMessageCallback(callback);
        } else {
            BleMoreManager.getInstance().setOtaMessageCallback(macAddress, callback);
        }
    }

    /**
     * Specifying the OTA device
     */
    public void otaBLEService(String macAddress) {
        // Always BLE, whatever the usb flag says.
        BleMoreManager.getInstance().otaBLEService(macAddress);
    }

    /**
     * OTA upgrade data
     */
    public void writeOtaUpgrade(byte[] data, OnMessageListener onMessageListener) {
        // No null check on the listener or data here, unlike communication and communicationOta.
        if (isUsb()) {
            USBManager.getInstance().writeOtaUpgrade(data, onMessageListener);
        } else {
            BleMoreManager.getInstance().writeOtaUpgrade(data, onMessageListener);
        }
    }

    public void writeOtaUpgrade(String macAddress, byte[] data, OnMessageListener onMessageListener) {
        if (isUsb()) {
            // On USB the macAddress is ignored and the data goes to the single USB manager.
            USBManager.getInstance().writeOtaUpgrade(data, onMessageListener);
        } else {
            BleMoreManager.getInstance().writeOtaUpgrade(macAddress, data, onMessageListener);
        }
    }

}
