/*
 * Routes clicks from the vibration settings to OSeniorVibrateLandFragment by index. Indices 0 and
 * 1 apply and save, followed by minus and plus step buttons for the left side at 2 and 3 and for
 * the right side at 4 and the default.
 */
package com.quavetro.platform.original.landscape.view;

import android.view.View;

public final class SeniorVibrateLandClickListener implements View.OnClickListener {
    public final int index;
    public final OSeniorVibrateLandFragment fragment;

    public SeniorVibrateLandClickListener(OSeniorVibrateLandFragment oSeniorVibrateLandFragment, int i) {
        this.index = i;
        this.fragment = oSeniorVibrateLandFragment;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        switch (this.index) {
            case 0:
                OSeniorVibrateLandFragment.onApplyClick(this.fragment, view);
                return;
            case 1:
                OSeniorVibrateLandFragment.onSaveClick(this.fragment, view);
                return;
            // Left step buttons are 2 (minus) and 3 (plus), so swapping these indices inverts the
            // left adjustment.
            case 2:
                OSeniorVibrateLandFragment.onLeftMinusClick(this.fragment, view);
                return;
            case 3:
                OSeniorVibrateLandFragment.onLeftPlusClick(this.fragment, view);
                return;
            case 4:
                OSeniorVibrateLandFragment.onRightMinusClick(this.fragment, view);
                return;
            // Index 5 is the right plus button, but any other unlisted index also lands here and
            // steps the right side up.
            default:
                OSeniorVibrateLandFragment.onRightPlusClick(this.fragment, view);
                return;
        }
    }
}
