/*
 * Feeds LiveData values into FirmwareListActivity, with the kind deciding how the untyped value is
 * cast. Kind 0 expects a List and applies it as the firmware list. Any other value expects an
 * Integer permission result.
 */
package com.quavetro.platform.ui.view;

import androidx.lifecycle.Observer;

// Observateurs LiveData de la liste de firmwares (liste / resultat permission).
public final class FirmwareListObserver implements Observer {
    public final int kind;
    public final FirmwareListActivity activity;

    public FirmwareListObserver(FirmwareListActivity activity, int kind) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public final void onChanged(Object o) {
        switch (kind) {
            case 0: FirmwareListActivity.applyFirmwareList(this.activity, (java.util.List) o); return;
            default: FirmwareListActivity.handlePermissionResult(this.activity, (java.lang.Integer) o); return;
        }
    }
}
