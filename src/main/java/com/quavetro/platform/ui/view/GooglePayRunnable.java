/*
 * Wraps one of three GooglePayActivity error returns as a Runnable so that it can be posted. Kind
 * 0 returns the order-creation error, 1 returns the notify error, and any other value returns the
 * order error.
 */
package com.quavetro.platform.ui.view;

// Runnables de retour d'erreur du flux GooglePay (creation commande / notify / ordre).
public final class GooglePayRunnable implements Runnable {
    public final int kind;
    public final GooglePayActivity activity;

    public GooglePayRunnable(GooglePayActivity activity, int kind) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 0: GooglePayActivity.returnOrderCreateError(this.activity); return;
            case 1: GooglePayActivity.returnNotifyError(this.activity); return;
            default: GooglePayActivity.returnOrderError(this.activity); return;
        }
    }
}
