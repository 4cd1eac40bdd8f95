/*
 * Passes LiveData values to RobotWebActivity, casting each one according to the kind fixed at
 * construction. Kind 0 applies a PaymentInfo, 1 loads a String as a URL, and any other value
 * applies a Boolean network state.
 */
package com.quavetro.platform.ui.view;

import androidx.lifecycle.Observer;

import com.quavetro.platform.ui.model.PaymentInfo;

// Observateurs LiveData de l'ecran WebView robot (charge paiement / affichage).
public final class RobotWebObserver implements Observer {
    public final int kind;
    public final RobotWebActivity activity;

    public RobotWebObserver(RobotWebActivity activity, int kind) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public final void onChanged(Object o) {
        switch (kind) {
            case 0: RobotWebActivity.applyPaymentInfo(this.activity, (PaymentInfo) o); return;
            case 1: RobotWebActivity.loadUrl(this.activity, (java.lang.String) o); return;
            default: RobotWebActivity.applyNetworkState(this.activity, (java.lang.Boolean) o); return;
        }
    }
}
