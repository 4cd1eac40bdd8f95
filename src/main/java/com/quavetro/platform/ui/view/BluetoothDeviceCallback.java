/*
 * Lets one object act as both the pull-to-refresh listener and the device-list item click listener
 * for a BluetoothDeviceActivity. Each event is passed unchanged to a static method on that
 * activity, together with the stored instance.
 */
package com.quavetro.platform.ui.view;

import com.quavetro.platform.ui.adapter.ItemBluetoothDeviceAdapter;
import com.quavetro.platform.ui.model.SearchBluetoothDevice;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

public final class BluetoothDeviceCallback implements OnRefreshListener, ItemBluetoothDeviceAdapter.ItemOnClickListener {
    public final BluetoothDeviceActivity activity;

    public BluetoothDeviceCallback(BluetoothDeviceActivity bluetoothDeviceActivity) {
        this.activity = bluetoothDeviceActivity;
    }

    @Override // com.scwang.smart.refresh.layout.listener.OnRefreshListener
    public void onRefresh(RefreshLayout refreshEvent) {
        // The handlers are static, so the activity instance is passed explicitly as the first
        // argument.
        BluetoothDeviceActivity.onRefresh(this.activity, refreshEvent);
    }

    @Override // com.quavetro.platform.ui.adapter.ItemBluetoothDeviceAdapter.ItemOnClickListener
    public void onClickItem(SearchBluetoothDevice searchBluetoothDevice) {
        // The tapped search result is forwarded as it is, with no null check here.
        BluetoothDeviceActivity.onClickDeviceItem(this.activity, searchBluetoothDevice);
    }
}
