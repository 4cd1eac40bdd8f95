/*
 * Routes clicks on the FirmwareListActivity screen to one of its static handlers, chosen by the
 * kind given at construction. Kind 0 handles back, 1 handles refresh, and any other value handles
 * cancel. Each handler receives the activity and the clicked view.
 */
package com.quavetro.platform.ui.view;

import android.view.View;

// Clics sur l'ecran de liste des firmwares, repartis par kind.
public final class FirmwareListClickListener implements View.OnClickListener {
    public final int kind;
    public final FirmwareListActivity activity;

    public FirmwareListClickListener(FirmwareListActivity activity, int kind) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        switch (kind) {
            case 0: FirmwareListActivity.handleBackClick(this.activity, view); return;
            case 1: FirmwareListActivity.handleRefreshClick(this.activity, view); return;
            default: FirmwareListActivity.handleCancelClick(this.activity, view); return;
        }
    }
}
