/*
 * Routes clicks to GeneralFragment's handlers: kind 0 goes to the firmware handler, 1 to the
 * calibrate handler and any other value to the key-test handler. Each handler receives the
 * captured fragment and the view.
 */
package com.quavetro.platform.landscape.macro;

import android.view.View;

/** One-line relay: click-listener delegating to a captured fragment method. */
public final class GeneralClickDispatcher implements View.OnClickListener {
    /**
     * Fixed at construction and never changed.
     */
    public final int kind;
    public final GeneralFragment fragment;

    public GeneralClickDispatcher(GeneralFragment fragment, int kind) {
        this.kind = kind;
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        switch (kind) {
            case 0: GeneralFragment.onFirmwareClick(this.fragment, view); break;
            case 1: GeneralFragment.onCalibrateClick(this.fragment, view); break;
            default: GeneralFragment.onKeyTestClick(this.fragment, view); break;
        }
    }
}
