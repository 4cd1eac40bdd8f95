/*
 * Posts a progress update for one list position as a Runnable. Kind 0 calls
 * FirmwareListActivity$1.updateDownloadProgress and any other value calls
 * MainActivity$6.onDownloadProgress, so target must be an instance of whichever class matches its
 * kind.
 */
package com.quavetro.platform.ui.view;

// Runnables (positions d'items) regroupes par kind pour les updateDownloadProgress.
public final class FirmwareListRunnable implements Runnable {
    public final int kind;
    public final Object target;
    public final int position;

    public FirmwareListRunnable(int position, int kind, Object target) {
        this.kind = kind;
        this.target = target;
        this.position = position;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 0: FirmwareListActivity$1.updateDownloadProgress((FirmwareListActivity$1) this.target, this.position); return;
            default: MainActivity$6.onDownloadProgress((MainActivity$6) this.target, this.position); return;
        }
    }
}
