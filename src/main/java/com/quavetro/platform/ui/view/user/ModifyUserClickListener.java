/*
 * Carries a mode and a UserInfo alongside ModifyUserActivity, so a click can hand all three to the
 * activity's static verification handlers, picked by type.
 */
package com.quavetro.platform.ui.view.user;

import android.view.View;

import com.quavetro.platform.ui.model.UserInfo;

public final class ModifyUserClickListener implements View.OnClickListener {
    public final int type;

    public final ModifyUserActivity activity;

    public final int mode;

    public final UserInfo userInfo;

    public ModifyUserClickListener(ModifyUserActivity modifyUserActivity, int mode, UserInfo userInfo, int type) {
        this.type = type;
        this.activity = modifyUserActivity;
        this.mode = mode;
        this.userInfo = userInfo;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        // Type 0 sends a code and any other value submits one. The mode and the userInfo reference
        // are fixed at construction and passed unchanged on every click.
        switch (this.type) {
            case 0:
                ModifyUserActivity.sendVerifyCode(this.activity, this.mode, this.userInfo, view);
                break;
            default:
                ModifyUserActivity.submitVerifyCode(this.activity, this.mode, this.userInfo, view);
                break;
        }
    }
}
