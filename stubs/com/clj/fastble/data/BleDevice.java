// Stand-in for com.clj.fastble.data.BleDevice (FastBle, formerly on JCenter; no registry serves it).
package com.clj.fastble.data;

import android.bluetooth.BluetoothDevice;

/** A remote BLE device. */
public class BleDevice {
    private final BluetoothDevice device;

    public BleDevice(BluetoothDevice device) {
        this.device = device;
    }

    public BluetoothDevice getDevice() {
        return device;
    }

    public String getMac() {
        return device.getAddress();
    }
}
