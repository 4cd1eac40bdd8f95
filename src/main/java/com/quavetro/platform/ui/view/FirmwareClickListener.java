/*
 * One View.OnClickListener class serves five FirmwareActivity buttons, and the kind fixed at
 * construction picks the static handler that receives the activity and the clicked view. Kinds 0
 * to 3 map to back, firmware list, storage permission and cancel. Every other value, including one
 * that is out of range, reaches the upgrade-confirm handler.
 */
package com.quavetro.platform.ui.view;

import android.view.View;

// Clics sur l'ecran de flashage du firmware, repartis par kind.
public final class FirmwareClickListener implements View.OnClickListener {
    public final int kind;
    public final FirmwareActivity activity;

    public FirmwareClickListener(FirmwareActivity activity, int kind) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        switch (kind) {
            case 0: FirmwareActivity.onBackClicked(this.activity, view); return;
            case 1: FirmwareActivity.onFirmwareListClicked(this.activity, view); return;
            case 2: FirmwareActivity.onStoragePermissionClicked(this.activity, view); return;
            case 3: FirmwareActivity.onCancelClicked(this.activity, view); return;
            default: FirmwareActivity.onUpgradeConfirmClicked(this.activity, view); return;
        }
    }
}
