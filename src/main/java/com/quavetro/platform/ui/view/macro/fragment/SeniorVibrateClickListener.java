/*
 * Maps a click to one of the four minus and plus handlers of SeniorVibrateFragment, for the left
 * and right sides, based on the type fixed when the listener is created.
 */
package com.quavetro.platform.ui.view.macro.fragment;

import android.view.View;

public final class SeniorVibrateClickListener implements View.OnClickListener {
    public final SeniorVibrateFragment fragment;
    public final int type;

    public SeniorVibrateClickListener(SeniorVibrateFragment fragment, int type) {
        this.fragment = fragment;
        this.type = type;
    }

    @Override
    public final void onClick(View v) {
        switch (type) {
            case 0: SeniorVibrateFragment.onLeftMinusClicked(fragment, v); break;
            case 1: SeniorVibrateFragment.onLeftPlusClicked(fragment, v); break;
            case 2: SeniorVibrateFragment.onRightMinusClicked(fragment, v); break;
            // Types other than 0, 1 and 2 all count as right-plus.
            default: SeniorVibrateFragment.onRightPlusClicked(fragment, v); break;
        }
    }
}
