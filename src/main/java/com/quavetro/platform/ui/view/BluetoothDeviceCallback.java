package com.quavetro.platform.ui.view;

import com.quavetro.platform.ui.adapter.ItemBluetoothDeviceAdapter;
import com.quavetro.platform.ui.model.SearchBluetoothDevice;

/**
 * One object serves BluetoothDeviceActivity twice. a() goes to onRefresh, and item clicks go to
 * onClickDeviceItem.
 */
public final class BluetoothDeviceCallback implements s9.e_2, ItemBluetoothDeviceAdapter.ItemOnClickListener {
    public final BluetoothDeviceActivity activity;

    public BluetoothDeviceCallback(BluetoothDeviceActivity bluetoothDeviceActivity) {
        this.activity = bluetoothDeviceActivity;
    }

    @Override // s9.e_2
    public void a(q9.d_2 refreshEvent) {
        BluetoothDeviceActivity.onRefresh(this.activity, refreshEvent);
    }

    @Override // com.quavetro.platform.ui.adapter.ItemBluetoothDeviceAdapter.ItemOnClickListener
    public void onClickItem(SearchBluetoothDevice searchBluetoothDevice) {
        BluetoothDeviceActivity.onClickDeviceItem(this.activity, searchBluetoothDevice);
    }
}
