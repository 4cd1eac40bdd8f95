/*
 * Routes clicks from the login screen's views to static handlers on LoginActivity. The type fixed
 * at construction chooses the handler, so each instance serves one view role.
 */
package com.quavetro.platform.ui.view.user;

import android.view.View;

public final class LoginClickListener implements View.OnClickListener {
    public final int type;

    public final LoginActivity activity;

    public LoginClickListener(LoginActivity loginActivity, int type) {
        this.type = type;
        this.activity = loginActivity;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        // Types 0 to 3 map to back, forget, register and login. Every other value, including
        // negatives, falls to the area code handler.
        switch (this.type) {
            case 0:
                LoginActivity.onBackClick(this.activity, view);
                break;
            case 1:
                LoginActivity.onForgetClick(this.activity, view);
                break;
            case 2:
                LoginActivity.onRegisterClick(this.activity, view);
                break;
            case 3:
                LoginActivity.onLoginClick(this.activity, view);
                break;
            default:
                LoginActivity.onAreaCodeClick(this.activity, view);
                break;
        }
    }
}
