/*
 * Receives LiveData values for FirmwareActivity and casts each one according to the kind fixed at
 * construction. Kind 0 treats the value as an EquipmentDetail and passes it to onEquipmentUpdated.
 * Any other value treats it as an Integer permission result.
 */
package com.quavetro.platform.ui.view;

import androidx.lifecycle.Observer;

import com.quavetro.platform.ui.model.EquipmentDetail;

// Observateurs LiveData de l'ecran firmware (detail equipement / resultat permission).
public final class FirmwareObserver implements Observer {
    public final int kind;
    public final FirmwareActivity activity;

    public FirmwareObserver(FirmwareActivity activity, int kind) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public final void onChanged(Object o) {
        switch (kind) {
            case 0: FirmwareActivity.onEquipmentUpdated(this.activity, (EquipmentDetail) o); return;
            default: FirmwareActivity.onPermissionResult(this.activity, (java.lang.Integer) o); return;
        }
    }
}
