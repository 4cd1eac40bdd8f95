package com.quavetro.platform.ui.view;

// Enveloppes de Runnable qui delegent a la methode associee a la cible (handlers postes).
public final class DelegatingRunnable implements Runnable {
    public final int kind;
    /**
     * Typed as Object because kind 0 needs a FirmwareActivity$1 and any other kind a
     * BluetoothDeviceActivity. A mismatch throws on run.
     */
    public final Object target;

    public DelegatingRunnable(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 0: FirmwareActivity$1.reportDownloadFail((FirmwareActivity$1) this.target); return;
            default: BluetoothDeviceActivity.checkBondTimeout((BluetoothDeviceActivity) this.target); return;
        }
    }
}
