/*
 * Forwards check-state changes from PersonalActivity's compound buttons to its static handlers,
 * passing the button and its new state through.
 */
package com.quavetro.platform.ui.view.user;

import android.widget.CompoundButton;

public final class PersonalCheckedListener implements CompoundButton.OnCheckedChangeListener {
    public final int type;

    public final PersonalActivity activity;

    public PersonalCheckedListener(PersonalActivity personalActivity, int type) {
        this.type = type;
        this.activity = personalActivity;
    }

    @Override // android.widget.CompoundButton.OnCheckedChangeListener
    public final void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
        // Type 0 goes to the modify selection and every other value goes to unbind, with isChecked
        // passed on as delivered.
        switch (this.type) {
            case 0:
                PersonalActivity.selectModifyAction(this.activity, compoundButton, isChecked);
                break;
            default:
                PersonalActivity.selectUnbindAction(this.activity, compoundButton, isChecked);
                break;
        }
    }
}
