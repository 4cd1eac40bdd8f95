/*
 * Observes LiveData values for LoginActivity and hands each one to a static handler chosen by
 * type, casting the untyped value to what that handler takes.
 */
package com.quavetro.platform.ui.view.user;

import androidx.lifecycle.Observer;

import com.quavetro.platform.ui.model.UserInfo;

import java.util.List;

public final class LoginObserver implements Observer {
    public final int type;

    public final LoginActivity activity;

    public LoginObserver(LoginActivity loginActivity, int type) {
        this.type = type;
        this.activity = loginActivity;
    }

    @Override // androidx.lifecycle.Observer
    public final void onChanged(Object obj) {
        // Type 0 expects a List and any other type expects a UserInfo, so a wrong pairing throws
        // ClassCastException when a value arrives.
        switch (this.type) {
            case 0:
                LoginActivity.onAreaListLoaded(this.activity, (List) obj);
                break;
            default:
                LoginActivity.onUserLoggedIn(this.activity, (UserInfo) obj);
                break;
        }
    }
}
