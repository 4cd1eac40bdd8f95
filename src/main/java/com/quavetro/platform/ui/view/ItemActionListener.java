/*
 * Binds a click on a list row to the item shown in that row. The activity, the row's item and a
 * type are captured at construction, and the type decides which activity's static handler receives
 * the item, cast to the type that handler expects.
 */
package com.quavetro.platform.ui.view;

import android.view.View;

import com.quavetro.platform.db.entity.Equipment;
import com.quavetro.platform.ui.base.BaseActivity;
import com.quavetro.platform.ui.model.SearchBluetoothDevice;

public final class ItemActionListener implements View.OnClickListener {
    public final BaseActivity activity;
    public final Object item;
    public final int type;

    public ItemActionListener(BaseActivity baseActivity, Object obj, int i) {
        this.type = i;
        this.activity = baseActivity;
        this.item = obj;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        switch (this.type) {
            case 0:
                // Type 0 needs a BluetoothDeviceActivity paired with a SearchBluetoothDevice item.
                BluetoothDeviceActivity.onDeviceViewClick((BluetoothDeviceActivity) this.activity, (SearchBluetoothDevice) this.item, view);
                return;
            case 1:
                EquipmentActivity.onEquipmentItemClick((EquipmentActivity) this.activity, (Equipment) this.item, view);
                return;
            // Any type other than 0 or 1 expects a FirmwareListActivity and a String item.
            default:
                FirmwareListActivity.onFirmwareItemClick((FirmwareListActivity) this.activity, (String) this.item, view);
                return;
        }
    }
}
