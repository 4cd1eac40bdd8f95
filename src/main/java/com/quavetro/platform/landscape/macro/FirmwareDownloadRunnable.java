/*
 * Runs one deferred download step on FirmwareUpgradeActivity. Kind 0 updates the download bar and
 * kind 1 shows upgrade success, and each handler receives the activity, the code and the detail.
 */
package com.quavetro.platform.landscape.macro;

import com.quavetro.platform.ui.model.EquipmentDetail;

/** One-line relay: deferred Runnable invoking its kind-selected target. */
public final class FirmwareDownloadRunnable implements Runnable {
    public final int kind;
    public final FirmwareUpgradeActivity activity;
    public final int code;
    public final EquipmentDetail detail;

    /**
     * The argument order alone picks the kind: (activity, code, detail) gives kind 0, the bar
     * update.
     */
    public FirmwareDownloadRunnable(FirmwareUpgradeActivity activity, int code, EquipmentDetail detail) {
        this.kind = 0;
        this.activity = activity;
        this.code = code;
        this.detail = detail;
    }

    /**
     * Swapping to (activity, detail, code) gives kind 1, the success path; both constructors store
     * the same three fields.
     */
    public FirmwareDownloadRunnable(FirmwareUpgradeActivity activity, EquipmentDetail detail, int code) {
        this.kind = 1;
        this.activity = activity;
        this.detail = detail;
        this.code = code;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 0: FirmwareUpgradeActivity$startDownload$callBack$1.updateDownloadBar(this.activity, this.code, this.detail); break;
            default: FirmwareUpgradeActivity$startDownload$callBack$1.showUpgradeSuccess(this.activity, this.code, this.detail); break;
        }
    }
}
