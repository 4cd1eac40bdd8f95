/*
 * One Observer class serves six ManagerActivity LiveData streams, and the kind decides both the
 * cast applied to the value and the handler it reaches. Kind 0 takes a SupportAlignRsp and 1 takes
 * a String of ADB output. Kinds 2 and 3 take Integers for the reset result and the calibration
 * state. Kind 4 takes a DeviceAlignEvent, and any other value takes an EquipmentDetail.
 */
package com.quavetro.platform.ui.view;

import androidx.lifecycle.Observer;

import com.quavetro.platform.ui.model.EquipmentDetail;
import com.talneno.platform.kr.model.DeviceAlignEvent;
import com.talneno.platform.kr.response.SupportAlignRsp;

// Observateurs LiveData repartis par type (kind) sur les differents etats du manager.
public final class ManagerLiveDataObserver implements Observer {
    public final int kind;
    public final ManagerActivity activity;

    public ManagerLiveDataObserver(ManagerActivity activity, int kind) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public final void onChanged(Object o) {
        switch (kind) {
            case 0: ManagerActivity.handleSupportAlign(this.activity, (SupportAlignRsp) o); return;
            case 1: ManagerActivity.handleAdbOutput(this.activity, (java.lang.String) o); return;
            case 2: ManagerActivity.handleResetResult(this.activity, (java.lang.Integer) o); return;
            case 3: ManagerActivity.handleCalibrateState(this.activity, (java.lang.Integer) o); return;
            case 4: ManagerActivity.onDeviceAlignEvent(this.activity, (DeviceAlignEvent) o); return;
            default: ManagerActivity.handleEquipmentDetail(this.activity, (EquipmentDetail) o); return;
        }
    }
}
