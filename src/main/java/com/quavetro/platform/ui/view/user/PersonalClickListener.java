/*
 * Maps each clickable element of the personal-profile screen to one of twelve static handlers on
 * PersonalActivity. The type fixed when the listener is created selects the handler, so one class
 * serves many views and dialog buttons.
 */
package com.quavetro.platform.ui.view.user;

import android.view.View;

public final class PersonalClickListener implements View.OnClickListener {
    public final int type;

    public final PersonalActivity activity;

    public PersonalClickListener(PersonalActivity personalActivity, int type) {
        this.type = type;
        this.activity = personalActivity;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        // Types 1 to 9 are screen rows and actions: back, storage permission, nickname, gender,
        // phone, email, modify, log out and exit.
        switch (this.type) {
            // Types 0 and 10 dismiss the gender and operate dialogs.
            case 0:
                PersonalActivity.dismissGenderDialog(this.activity, view);
                break;
            case 1:
                PersonalActivity.onBackClicked(this.activity, view);
                break;
            case 2:
                PersonalActivity.onStoragePermissionClicked(this.activity, view);
                break;
            case 3:
                PersonalActivity.onNickNameClicked(this.activity, view);
                break;
            case 4:
                PersonalActivity.onGenderClicked(this.activity, view);
                break;
            case 5:
                PersonalActivity.onPhoneItemClicked(this.activity, view);
                break;
            case 6:
                PersonalActivity.onEmailItemClicked(this.activity, view);
                break;
            case 7:
                PersonalActivity.onModifyClicked(this.activity, view);
                break;
            case 8:
                PersonalActivity.onLoginOutClicked(this.activity, view);
                break;
            case 9:
                PersonalActivity.onExitClicked(this.activity, view);
                break;
            case 10:
                PersonalActivity.dismissOperateDialog(this.activity, view);
                break;
            // Any type outside 0 to 10 closes the modify-name dialog. A new handler therefore
            // needs its own case before this default, or it will be treated as that dismissal.
            default:
                PersonalActivity.dismissModifyNameDialog(this.activity, view);
                break;
        }
    }
}
