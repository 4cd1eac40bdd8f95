package com.talneno.platform.listener;

/**
 * Unlike the Bluetooth listeners, state carries no device address.
 */
public interface UsbConnectListener {

    /**
     * usb 连接状态回调
     *
     * @param state 连接状态
     */
    void connectState(int state);

}
