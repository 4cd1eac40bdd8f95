/*
 * Routes a view click to one of four static handlers on CalibrateAndTestFragment, picked by the
 * kind fixed at construction, and passes each the captured fragment and the clicked view.
 */
package com.quavetro.platform.landscape.macro;

import android.view.View;

/** One-line relay: click-listener delegating to a captured fragment method. */
public final class CalibrateClickDispatcher implements View.OnClickListener {
    /**
     * Kind 0 selects gyroscope calibration, 1 trigger calibration and 2 key test; any other value,
     * negatives included, falls through to the back handler.
     */
    public final int kind;
    public final CalibrateAndTestFragment fragment;

    public CalibrateClickDispatcher(CalibrateAndTestFragment fragment, int kind) {
        this.kind = kind;
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        switch (kind) {
            case 0: CalibrateAndTestFragment.onGyroscopeCalibrationClick(this.fragment, view); break;
            case 1: CalibrateAndTestFragment.onTriggerCalibrationClick(this.fragment, view); break;
            case 2: CalibrateAndTestFragment.onKeyTestClick(this.fragment, view); break;
            default: CalibrateAndTestFragment.onBackClick(this.fragment, view); break;
        }
    }
}
