/*
 * Callback that receives a device address with its integer connection state.
 */
package com.talneno.platform.listener;

public interface BluetoothConnectListener {
    void connectState(String address,int state);
}
