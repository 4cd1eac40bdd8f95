/*
 * Maps a click on a BluetoothDeviceActivity control to one of five static handlers on that
 * activity, using the type set at construction: 0 back, 1 search, 2 refresh, 3 setting.
 */
package com.quavetro.platform.ui.view;

import android.view.View;

public final class BluetoothDeviceClickListener implements View.OnClickListener {
    public final int type;
    public final BluetoothDeviceActivity activity;

    public BluetoothDeviceClickListener(BluetoothDeviceActivity bluetoothDeviceActivity, int i) {
        this.type = i;
        this.activity = bluetoothDeviceActivity;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        switch (this.type) {
            case 0:
                BluetoothDeviceActivity.onBackClick(this.activity, view);
                return;
            case 1:
                BluetoothDeviceActivity.onSearchClick(this.activity, view);
                return;
            case 2:
                BluetoothDeviceActivity.onRefreshClick(this.activity, view);
                return;
            case 3:
                BluetoothDeviceActivity.onSettingClick(this.activity, view);
                return;
            // Type 4, and any value outside 0 to 3, reaches the confirm handler, so an unexpected
            // type still triggers confirmation.
            default:
                BluetoothDeviceActivity.onConfirmClick(this.activity, view);
                return;
        }
    }
}
