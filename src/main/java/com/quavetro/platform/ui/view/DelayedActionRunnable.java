/*
 * Packages a deferred call as a Runnable. The type picks one of five static methods, and target
 * and value are cast to that method's parameter types only when run executes, not at construction.
 * Both fields are typed Object, so a wrong pairing only surfaces as a ClassCastException at run
 * time.
 */
package com.quavetro.platform.ui.view;

import android.bluetooth.BluetoothDevice;
import android.content.Context;

import com.quavetro.platform.http.base.DataBean;
import com.talneno.platform.kr.model.DeviceAlignEvent;

public final class DelayedActionRunnable implements Runnable {
    public final Object target;
    public final Object value;
    public final int type;

    public DelayedActionRunnable(int i, Object obj, Object obj2) {
        this.type = i;
        this.target = obj;
        this.value = obj2;
    }

    @Override // java.lang.Runnable
    public final void run() {
        switch (this.type) {
            case 0:
                // Type 0 is the one case whose target is a plain Context rather than an activity;
                // its value is a BluetoothDevice.
                BluetoothDeviceActivity$2.handleBluetoothDevice((Context) this.target, (BluetoothDevice) this.value);
                return;
            case 1:
                MainActivity$2.onSuccessResult((MainActivity$2) this.target, (String) this.value);
                return;
            case 2:
                BluetoothDeviceActivity.onDelayedMessage((BluetoothDeviceActivity) this.target, (String) this.value);
                return;
            case 3:
                GooglePayActivity.onPayResult((GooglePayActivity) this.target, (DataBean) this.value);
                return;
            // Every type above 3 or below 0 runs the device-align handler with a DeviceAlignEvent.
            default:
                ManagerActivity.onDeviceAlign((ManagerActivity) this.target, (DeviceAlignEvent) this.value);
                return;
        }
    }
}
