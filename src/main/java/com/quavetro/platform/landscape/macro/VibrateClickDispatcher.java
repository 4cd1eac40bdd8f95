/*
 * Routes clicks to one of SeniorVibrateLandFragment's six handlers by kind, and each handler
 * receives the captured fragment and the clicked view.
 */
package com.quavetro.platform.landscape.macro;

import android.view.View;

/** One-line relay: click-listener delegating to a captured fragment method. */
public final class VibrateClickDispatcher implements View.OnClickListener {
    /**
     * 0 back, 1 save, 2 reset, 3 test, 4 left vibrate; any other value goes to right vibrate, so a
     * wrong kind ends up there quietly instead of failing.
     */
    public final int kind;
    public final SeniorVibrateLandFragment fragment;

    public VibrateClickDispatcher(SeniorVibrateLandFragment fragment, int kind) {
        this.kind = kind;
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        switch (kind) {
            case 0: SeniorVibrateLandFragment.onBackClick(this.fragment, view); break;
            case 1: SeniorVibrateLandFragment.onSaveClick(this.fragment, view); break;
            case 2: SeniorVibrateLandFragment.onResetClick(this.fragment, view); break;
            case 3: SeniorVibrateLandFragment.onTestClick(this.fragment, view); break;
            case 4: SeniorVibrateLandFragment.onLeftVibrateClick(this.fragment, view); break;
            default: SeniorVibrateLandFragment.onRightVibrateClick(this.fragment, view); break;
        }
    }
}
