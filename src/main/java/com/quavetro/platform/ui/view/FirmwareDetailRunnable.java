/*
 * Posts an upgrade outcome that carries an EquipmentDetail back to FirmwareActivity$1 as a
 * Runnable. Kind 0 reports the upgrade as failed, and any other value reports it as successful.
 */
package com.quavetro.platform.ui.view;

import com.quavetro.platform.ui.model.EquipmentDetail;

// Runnables porteurs d'un EquipmentDetail (succes/echec upgrade) regroupes par kind.
public final class FirmwareDetailRunnable implements Runnable {
    public final int kind;
    public final FirmwareActivity$1 target;
    public final EquipmentDetail detail;

    /**
     * The constructor takes its arguments in the order kind, detail, target, which differs from
     * the field order.
     */
    public FirmwareDetailRunnable(int kind, EquipmentDetail detail, FirmwareActivity$1 target) {
        this.kind = kind;
        this.target = target;
        this.detail = detail;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 0: FirmwareActivity$1.reportUpgradeFail(this.target, this.detail); return;
            default: FirmwareActivity$1.reportUpgradeSuccess(this.target, this.detail); return;
        }
    }
}
