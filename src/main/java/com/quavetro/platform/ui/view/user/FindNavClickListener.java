/*
 * Forwards a FindActivity click to its back handler for mode 0 and to its area code handler for
 * every other mode; both handlers receive the clicked view.
 */
package com.quavetro.platform.ui.view.user;

import android.view.View;

public final class FindNavClickListener implements View.OnClickListener {
    public final int          mode;
    public final FindActivity activity;

    public FindNavClickListener(FindActivity activity, int mode) {
        this.mode     = mode;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        switch (mode) {
            case 0: {
                FindActivity.onBackClicked(activity, view);
                break;
            }
            default: {
                FindActivity.onAreaCodeClicked(activity, view);
                break;
            }
        }
    }
}
