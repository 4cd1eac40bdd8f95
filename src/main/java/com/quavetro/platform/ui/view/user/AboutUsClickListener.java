/*
 * Routes a click to one of three static handlers on AboutUsActivity, chosen by the mode fixed at
 * construction, and passes along the stored activity, intent and clicked view.
 */
package com.quavetro.platform.ui.view.user;

import android.content.Intent;
import android.view.View;

public final class AboutUsClickListener
        implements View.OnClickListener {
    public final int            mode;
    public final AboutUsActivity activity;
    public final Intent         intent;

    public AboutUsClickListener(AboutUsActivity activity,
                                Intent intent,
                                int mode) {

        this.mode     = mode;
        this.activity = activity;
        this.intent   = intent;
    }

    @Override
    public final void onClick(View view) {
        // Mode 0 goes to the privacy handler and mode 1 to the user handler; any other value, for
        // example 2 or -1, falls through to the disclaimer handler.
        switch (mode) {
            case 0: {
                AboutUsActivity.dispatchPrivacyClick(activity, intent, view);
                break;
            }
            case 1: {

                AboutUsActivity.dispatchUserClick(activity, intent, view);
                break;
            }
            default: {
                AboutUsActivity.dispatchDisclaimerClick(activity, intent, view);
                break;
            }
        }
    }
}
