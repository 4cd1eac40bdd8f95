/*
 * Dispatches clicks on the registration screen to static handlers on RegisterActivity, selected by
 * the type given when the listener is made.
 */
package com.quavetro.platform.ui.view.user;

import android.view.View;

public final class RegisterClickListener implements View.OnClickListener {
    public final int type;

    public final RegisterActivity activity;

    public RegisterClickListener(RegisterActivity registerActivity, int type) {
        this.type = type;
        this.activity = registerActivity;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        // Type 0 is back, 1 requests a code and 2 confirms it. Every other value, not just 3, goes
        // to the area code handler.
        switch (this.type) {
            case 0:
                RegisterActivity.onBackClick(this.activity, view);
                break;
            case 1:
                RegisterActivity.onGetCodeClick(this.activity, view);
                break;
            case 2:
                RegisterActivity.onConfirmVerifyClick(this.activity, view);
                break;
            default:
                RegisterActivity.onAreaCodeClick(this.activity, view);
                break;
        }
    }
}
