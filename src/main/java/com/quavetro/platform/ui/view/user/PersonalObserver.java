/*
 * Receives LiveData updates for PersonalActivity and dispatches each to a handler by type, casting
 * the value to the class that handler takes.
 */
package com.quavetro.platform.ui.view.user;

import androidx.lifecycle.Observer;

import com.quavetro.platform.ui.model.UserInfo;

public final class PersonalObserver implements Observer {
    public final int type;

    public final PersonalActivity activity;

    public PersonalObserver(PersonalActivity personalActivity, int type) {
        this.type = type;
        this.activity = personalActivity;
    }

    @Override // androidx.lifecycle.Observer
    public final void onChanged(Object obj) {
        // Type 0 carries an Integer, type 1 a UserInfo, and any other value a String. The observed
        // LiveData must emit the matching class, or the cast fails.
        switch (this.type) {
            case 0:
                PersonalActivity.onGalleryRequested(this.activity, (Integer) obj);
                break;
            case 1:
                PersonalActivity.handleUserInfoUpdate(this.activity, (UserInfo) obj);
                break;
            default:
                PersonalActivity.onAvatarUploaded(this.activity, (String) obj);
                break;
        }
    }
}
