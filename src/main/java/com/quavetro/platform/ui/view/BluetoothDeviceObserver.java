/*
 * Forwards LiveData changes to one of four static handlers on BluetoothDeviceActivity, selected by
 * type: 0 a device list, 1 an Integer status, 2 an EquipmentDetail, any other value a Boolean
 * connect state. Each value is cast to the type its handler expects, so a non-null value from the
 * wrong LiveData throws ClassCastException.
 */
package com.quavetro.platform.ui.view;

import androidx.lifecycle.Observer;

import com.quavetro.platform.ui.model.EquipmentDetail;

import java.util.List;

public final class BluetoothDeviceObserver implements Observer {
    public final int type;
    public final BluetoothDeviceActivity activity;

    public BluetoothDeviceObserver(BluetoothDeviceActivity bluetoothDeviceActivity, int i) {
        this.type = i;
        this.activity = bluetoothDeviceActivity;
    }

    @Override // androidx.lifecycle.Observer
    public final void onChanged(Object obj) {
        switch (this.type) {
            case 0:
                BluetoothDeviceActivity.onDeviceListChanged(this.activity, (List) obj);
                return;
            case 1:
                BluetoothDeviceActivity.onStatusChanged(this.activity, (Integer) obj);
                return;
            case 2:
                BluetoothDeviceActivity.onEquipmentDetailChanged(this.activity, (EquipmentDetail) obj);
                return;
            default:
                BluetoothDeviceActivity.onConnectStateChanged(this.activity, (Boolean) obj);
                return;
        }
    }
}
