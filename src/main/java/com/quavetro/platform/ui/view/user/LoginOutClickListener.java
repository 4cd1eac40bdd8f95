/*
 * Forwards clicks on the log-out screen to static handlers on LoginOutActivity, picking one by the
 * type given at construction.
 */
package com.quavetro.platform.ui.view.user;

import android.view.View;

public final class LoginOutClickListener implements View.OnClickListener {
    public final int type;

    public final LoginOutActivity activity;

    public LoginOutClickListener(LoginOutActivity loginOutActivity, int type) {
        this.type = type;
        this.activity = loginOutActivity;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        // Only type 0 is the back action; every other value goes to the log-out handler.
        switch (this.type) {
            case 0:
                LoginOutActivity.onBackClick(this.activity, view);
                break;
            default:
                LoginOutActivity.onLoginOutClick(this.activity, view);
                break;
        }
    }
}
