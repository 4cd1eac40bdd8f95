/*
 * Dispatches clicks to SeniorLightingLandFragment, with each handler receiving the captured
 * fragment and the view. Kinds 0, 1 and 2 reach the back, save and reset handlers, and every other
 * kind reaches the colour handler.
 */
package com.quavetro.platform.landscape.macro;

import android.view.View;

/** One-line relay: click-listener delegating to a captured fragment method. */
public final class LightingClickDispatcher implements View.OnClickListener {
    /**
     * Any value above 2 or below 0 lands in the colour branch.
     */
    public final int kind;
    public final SeniorLightingLandFragment fragment;

    public LightingClickDispatcher(SeniorLightingLandFragment fragment, int kind) {
        this.kind = kind;
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        switch (kind) {
            case 0: SeniorLightingLandFragment.onBackClick(this.fragment, view); break;
            case 1: SeniorLightingLandFragment.onSaveClick(this.fragment, view); break;
            case 2: SeniorLightingLandFragment.onResetClick(this.fragment, view); break;
            default: SeniorLightingLandFragment.onColorClick(this.fragment, view); break;
        }
    }
}
