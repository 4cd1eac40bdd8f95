/*
 * Forwards a click on a FindActivity view, together with the extra number fixed at construction,
 * to the forget-verify handler for mode 0 or to the verify handler for any other mode.
 */
package com.quavetro.platform.ui.view.user;

import android.view.View;

public final class FindActionClickListener
        implements View.OnClickListener {
    public final int          mode;
    public final FindActivity activity;
    public final int          extra;

    public FindActionClickListener(FindActivity activity,
                                   int extra,
                                   int mode) {

        this.mode     = mode;
        this.activity = activity;
        // extra is stored unchanged and only passed through; this class gives it no meaning of its
        // own.
        this.extra    = extra;
    }

    @Override
    public final void onClick(View view) {
        switch (mode) {
            case 0: {
                FindActivity.onForgetVerifyClicked(activity, extra, view);
                break;
            }
            default: {
                FindActivity.onVerifyClicked(activity, extra, view);
                break;
            }
        }
    }
}
