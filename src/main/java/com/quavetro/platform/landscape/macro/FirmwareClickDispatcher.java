/*
 * Sends clicks to FirmwareUpgradeActivity's upgrade handler when kind is 0 and to its back handler
 * for every other kind, passing the captured activity and the clicked view.
 */
package com.quavetro.platform.landscape.macro;

import android.view.View;

/** One-line relay: click-listener delegating to a captured activity method. */
public final class FirmwareClickDispatcher implements View.OnClickListener {
    /**
     * Set once at construction; only the value 0 gets special treatment.
     */
    public final int kind;
    public final FirmwareUpgradeActivity activity;

    public FirmwareClickDispatcher(FirmwareUpgradeActivity activity, int kind) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        switch (kind) {
            case 0: FirmwareUpgradeActivity.onUpgradeClick(this.activity, view); break;
            default: FirmwareUpgradeActivity.onBackClick(this.activity, view); break;
        }
    }
}
