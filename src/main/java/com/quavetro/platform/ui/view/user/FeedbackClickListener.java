/*
 * Forwards a click on a FeedbackActivity view to its back handler when mode is 0, and to its
 * feedback submit handler for any other mode. The mode is final, so each button needs its own
 * listener instance.
 */
package com.quavetro.platform.ui.view.user;

import android.view.View;

public final class FeedbackClickListener
        implements View.OnClickListener {
    public final int              mode;
    public final FeedbackActivity activity;

    public FeedbackClickListener(FeedbackActivity activity, int mode) {
        this.mode     = mode;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        switch (mode) {
            case 0: {
                FeedbackActivity.onBackClicked(activity, view);
                break;
            }
            default: {
                FeedbackActivity.submitFeedback(activity, view);
                break;
            }
        }
    }
}
