/*
 * Passes each touch event on a ForgetActivity view to the mobile touch handler when mode is 0, or
 * to the email touch handler otherwise.
 */
package com.quavetro.platform.ui.view.user;

import android.view.MotionEvent;
import android.view.View;

public final class ForgetTouchListener implements View.OnTouchListener {
    public final int            mode;
    public final ForgetActivity activity;

    public ForgetTouchListener(ForgetActivity activity, int mode) {
        this.mode     = mode;
        this.activity = activity;
    }

    @Override
    public final boolean onTouch(View view, MotionEvent motionEvent) {
        // The handler's boolean is returned as is, so the handler decides whether the event counts
        // as consumed.
        return mode != 0
                ? ForgetActivity.dispatchEmailTouch(activity, view, motionEvent)
                : ForgetActivity.dispatchMobileTouch(activity, view, motionEvent);
    }
}
