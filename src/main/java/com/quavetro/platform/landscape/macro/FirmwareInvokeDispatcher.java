/*
 * Adapts FirmwareUpgradeActivity handlers to a Kotlin Function1. Kind 0 treats the argument as an
 * EquipmentDetail and any other kind treats it as an Integer progress, and the handler's return
 * value is returned as is.
 */
package com.quavetro.platform.landscape.macro;

import com.quavetro.platform.ui.model.EquipmentDetail;

import kotlin.jvm.functions.Function1;

/** One-line relay: SAM forwarder delegating to a captured activity method. */
public final class FirmwareInvokeDispatcher implements Function1 {
    public final int kind;
    public final FirmwareUpgradeActivity activity;

    public FirmwareInvokeDispatcher(FirmwareUpgradeActivity activity, int kind) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public final Object invoke(Object e) {
        // The cast follows the kind, not the argument, so a value of the other type throws
        // ClassCastException.
        switch (kind) {
            case 0: return FirmwareUpgradeActivity.onEquipmentDetailChanged(this.activity, (EquipmentDetail) e);
            default: return FirmwareUpgradeActivity.onProgressChanged(this.activity, (Integer) e);
        }
    }
}
