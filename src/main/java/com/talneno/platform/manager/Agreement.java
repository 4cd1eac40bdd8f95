/*
 * Bluetooth GATT callback that overrides only the characteristic-change notification handler.
 */
package com.talneno.platform.manager;

import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCallback;
import android.bluetooth.BluetoothGattCharacteristic;

public class Agreement extends BluetoothGattCallback {

    @Override
    public void onCharacteristicChanged(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic) {
        super.onCharacteristicChanged(gatt, characteristic);
        // Writes just a line separator to standard output; the characteristic's value is never
        // read.
        System.out.println();
    }
}
