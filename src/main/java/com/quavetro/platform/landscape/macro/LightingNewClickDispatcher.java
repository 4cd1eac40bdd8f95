/*
 * Routes clicks to SeniorLightingNewLandFragment's handlers by kind: 0 back, 1 save, 2 reset, 3
 * brightness, and any other value speed.
 */
package com.quavetro.platform.landscape.macro;

import android.view.View;

/** One-line relay: click-listener delegating to a captured fragment method. */
public final class LightingNewClickDispatcher implements View.OnClickListener {
    /**
     * Set per listener at creation. An unexpected value does not fail; it goes to the speed
     * handler.
     */
    public final int kind;
    public final SeniorLightingNewLandFragment fragment;

    public LightingNewClickDispatcher(SeniorLightingNewLandFragment fragment, int kind) {
        this.kind = kind;
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        switch (kind) {
            case 0: SeniorLightingNewLandFragment.onBackClick(this.fragment, view); break;
            case 1: SeniorLightingNewLandFragment.onSaveClick(this.fragment, view); break;
            case 2: SeniorLightingNewLandFragment.onResetClick(this.fragment, view); break;
            case 3: SeniorLightingNewLandFragment.onBrightnessClick(this.fragment, view); break;
            default: SeniorLightingNewLandFragment.onSpeedClick(this.fragment, view); break;
        }
    }
}
