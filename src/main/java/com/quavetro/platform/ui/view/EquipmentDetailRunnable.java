/*
 * Wraps a handler call that needs an item position and an EquipmentDetail so that it can be posted
 * as a Runnable. In run(), kind 0 reports download progress on FirmwareActivity$1, kind 1 hands
 * the detail to ManagerActivity$1.onDetailReady, and any other value hands it to
 * ManagerActivity$2.onDetailReady.
 */
package com.quavetro.platform.ui.view;

import com.quavetro.platform.ui.model.EquipmentDetail;

// Runnables (handler) portant un EquipmentDetail + une position, repartis par kind (manager/firmware).
public final class EquipmentDetailRunnable implements Runnable {
    public final int kind;
    public final Object target;
    public final int position;
    public final EquipmentDetail detail;

    public EquipmentDetailRunnable(Object target, int position, EquipmentDetail detail, int kind) {
        this.kind = kind;
        this.target = target;
        this.position = position;
        this.detail = detail;
    }

    @Override
    public final void run() {
        // target is cast separately in each branch, so it must be an instance of the class named
        // for its kind, or run() throws ClassCastException.
        switch (kind) {
            case 0: FirmwareActivity$1.reportDownloadProgress(this.position, this.detail, (FirmwareActivity$1) this.target); return;
            case 1: ManagerActivity$1.onDetailReady((ManagerActivity$1) this.target, this.position, this.detail); return;
            default: ManagerActivity$2.onDetailReady((ManagerActivity$2) this.target, this.position, this.detail); return;
        }
    }
}
