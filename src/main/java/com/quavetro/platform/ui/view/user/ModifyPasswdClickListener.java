/*
 * Sends clicks on the change-password screen to ModifyPasswdActivity, where the type set at
 * construction chooses between going back and submitting.
 */
package com.quavetro.platform.ui.view.user;

import android.view.View;

public final class ModifyPasswdClickListener implements View.OnClickListener {
    public final int type;

    public final ModifyPasswdActivity activity;

    public ModifyPasswdClickListener(ModifyPasswdActivity modifyPasswdActivity, int type) {
        this.type = type;
        this.activity = modifyPasswdActivity;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        // Type 0 goes back and any other value submits, so an unexpected type triggers a submit
        // rather than doing nothing.
        switch (this.type) {
            case 0:
                ModifyPasswdActivity.goBack(this.activity, view);
                break;
            default:
                ModifyPasswdActivity.submitPasswordChange(this.activity, view);
                break;
        }
    }
}
