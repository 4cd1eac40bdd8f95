/*
 * Turns LiveData changes into calls on DeviceFragment's static handlers for connection, state,
 * mode, scanning and equipment detail. One class covers all five cases: the constructor's type
 * picks the handler, and the value is cast to Boolean, Integer or EquipmentDetail to match it.
 */
package com.quavetro.platform.ui.view.fragment;

import androidx.lifecycle.Observer;

import com.quavetro.platform.ui.model.EquipmentDetail;

public final class DeviceObserver implements Observer<Object> {
    public final int type;
    public final DeviceFragment fragment;

    public DeviceObserver(DeviceFragment deviceFragment, int type) {
        this.type = type;
        this.fragment = deviceFragment;
    }

    @Override
    public final void onChanged(Object obj) {
        // Types 0 and 3 expect Boolean, and types 1 and 2 expect Integer. Pairing a type with a
        // LiveData of another value type throws ClassCastException when the value arrives.
        switch (this.type) {
            case 0:
                DeviceFragment.onDeviceConnectedChanged(this.fragment, (Boolean) obj);
                return;
            case 1:
                DeviceFragment.onDeviceStateChanged(this.fragment, (Integer) obj);
                return;
            case 2:
                DeviceFragment.onDeviceModeChanged(this.fragment, (Integer) obj);
                return;
            case 3:
                DeviceFragment.onScanningChanged(this.fragment, (Boolean) obj);
                return;
            default:
                DeviceFragment.onEquipmentDetailChanged(this.fragment, (EquipmentDetail) obj);
                return;
        }
    }
}
