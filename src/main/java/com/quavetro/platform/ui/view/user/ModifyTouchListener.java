/*
 * Relays touch events on ModifyActivity's fields to static handlers chosen by type, and passes
 * their boolean result straight back to Android.
 */
package com.quavetro.platform.ui.view.user;

import android.view.MotionEvent;
import android.view.View;

public final class ModifyTouchListener implements View.OnTouchListener {
    public final int type;

    public final ModifyActivity activity;

    public ModifyTouchListener(ModifyActivity modifyActivity, int type) {
        this.type = type;
        this.activity = modifyActivity;
    }

    @Override // android.view.View.OnTouchListener
    public final boolean onTouch(View view, MotionEvent motionEvent) {
        // The returned boolean tells Android whether the touch was consumed. Type 0 is password, 1
        // is mobile, and any other value is email.
        switch (this.type) {
            case 0:
                return ModifyActivity.onPasswordTouch(this.activity, view, motionEvent);
            case 1:
                return ModifyActivity.onMobileTouch(this.activity, view, motionEvent);
            default:
                return ModifyActivity.onEmailTouch(this.activity, view, motionEvent);
        }
    }
}
