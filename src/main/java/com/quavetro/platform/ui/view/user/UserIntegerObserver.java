/*
 * Observes Integer LiveData for two activities that share the BaseActivity parent. It forwards
 * each value together with a mode and a UserInfo captured at construction.
 */
package com.quavetro.platform.ui.view.user;

import androidx.lifecycle.Observer;

import com.quavetro.platform.ui.base.BaseActivity;
import com.quavetro.platform.ui.model.UserInfo;

public final class UserIntegerObserver implements Observer {
    public final int type;

    /**
     * Declared as BaseActivity and cast in onChanged: type 0 needs a ModifyUserActivity, and any
     * other type needs an UnBindActivity.
     */
    public final BaseActivity activity;

    public final int mode;

    public final UserInfo userInfo;

    public UserIntegerObserver(BaseActivity baseActivity, int mode, UserInfo userInfo, int type) {
        this.type = type;
        this.activity = baseActivity;
        this.mode = mode;
        this.userInfo = userInfo;
    }

    @Override // androidx.lifecycle.Observer
    public final void onChanged(Object obj) {
        // Local copies of the fields; both branches pass mode and userInfo unchanged alongside the
        // emitted Integer.
        int type = this.type;
        int mode = this.mode;
        switch (type) {
            case 0:
                ModifyUserActivity.onVerifyStatus((ModifyUserActivity) this.activity, mode, this.userInfo, (Integer) obj);
                break;
            default:
                UnBindActivity.onUnbindResult((UnBindActivity) this.activity, mode, this.userInfo, (Integer) obj);
                break;
        }
    }
}
