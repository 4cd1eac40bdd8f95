/*
 * Callback that receives a device address and an integer Bluetooth state.
 */
package com.talneno.platform.listener;

public interface BluetoothStateListener {
    /**
     * 蓝牙状态监听
     */
    void connectStatus(String address,int state);
}
