/*
 * Routes button clicks to one of two AdbPairActivity handlers, chosen by the selector fixed at
 * construction.
 */
package com.quavetro.platform.landscape.mapper;

import android.view.View;

public final class AdbPairClickHandler implements View.OnClickListener {
    // Selects which AdbPairActivity click callback this listener forwards to.
    public final int selector;
    public final AdbPairActivity activity;

    public AdbPairClickHandler(AdbPairActivity activity, int selector) {
        this.selector = selector;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        // Only selector 0 reaches the back handler; every other value, negatives included, goes to
        // the confirm handler.
        if (this.selector != 0) {
            AdbPairActivity.onConfirmClick(this.activity, view);
        } else {
            AdbPairActivity.onBackClick(this.activity, view);
        }
    }
}
