/*
 * Sends a click, with the activity and the view, to one of two static methods on OHandleActivity,
 * selected by classId.
 */
package com.quavetro.platform.original.portrait.view;

import android.view.View;

public final class HandleActivityClickListener implements View.OnClickListener {
    public final int classId;
    public final OHandleActivity activity;

    public HandleActivityClickListener(OHandleActivity activity, int i) {
        this.classId = i;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        // Only 0 reaches x; every other id, negative ones included, reaches w.
        switch (this.classId) {
            case 0:
                OHandleActivity.x(this.activity, view);
                return;
            default:
                OHandleActivity.w(this.activity, view);
                return;
        }
    }
}
