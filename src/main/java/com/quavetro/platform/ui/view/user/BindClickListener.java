/*
 * Sends a click on a BindActivity view to one of two static handlers, picked by the mode given at
 * construction.
 */
package com.quavetro.platform.ui.view.user;

import android.view.View;

public final class BindClickListener implements View.OnClickListener {
    public final int          mode;
    public final BindActivity activity;

    public BindClickListener(BindActivity activity, int mode) {
        this.mode     = mode;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        // Only mode 0 goes to the back handler; every other value, not just 1, goes to the area
        // handler.
        switch (mode) {
            case 0: {
                BindActivity.onBackClick(activity, view);
                break;
            }
            default: {
                BindActivity.onAreaClick(activity, view);
                break;
            }
        }
    }
}
