/*
 * Holds a code, a target and a detail until run, then passes them to one of three handlers chosen
 * by kind. Kinds 0 and 1 go to the two calibration-begin handlers for CalibrateAndTestFragment,
 * and any other kind goes to the CallbackHolder's callback onResult.
 */
package com.quavetro.platform.landscape.macro;

import callback.CallbackHolder;

import com.quavetro.platform.ui.model.EquipmentDetail;

import java.io.Serializable;

/** One-line relay: deferred Runnable invoking its kind-selected target. */
public final class DeferredRunnable implements Runnable {
    public final int kind;
    public final int code;
    public final Object target;
    /**
     * Typed as Object so that it can hold an EquipmentDetail for kinds 0 and 1 or a Serializable
     * for the callback branch.
     */
    public final Object detail;

    public DeferredRunnable(int code, CalibrateAndTestFragment fragment, EquipmentDetail detail, int kind) {
        this.kind = kind;
        this.code = code;
        this.target = fragment;
        this.detail = detail;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 0: CalibrateAndTestFragment$gyroscopeCalibration$listener$1.onGyroscopeBegin(this.code, (CalibrateAndTestFragment) this.target, (EquipmentDetail) this.detail); break;
            case 1: CalibrateAndTestFragment$triggerCalibration$listener$1.onTriggerBegin(this.code, (CalibrateAndTestFragment) this.target, (EquipmentDetail) this.detail); break;
            default: ((CallbackHolder) this.target).callback.onResult(this.code, (Serializable) this.detail); break;
        }
    }

    /**
     * Fixes kind at 2, which run() handles in its default branch, so the stored code and phone go
     * to callback.callback.onResult.
     */
    public DeferredRunnable(CallbackHolder callback, int code, Serializable phone) {
        kind = 2;
        this.target = callback;
        this.code = code;
        this.detail = phone;
    }
}
