/*
 * Forwards check-state changes to static SeniorRockerLandFragment handlers, one per stick axis.
 * Each handler receives the stored MacroRocker2, the fragment, the button and its new checked
 * state.
 */
package com.quavetro.platform.landscape.macro;

import android.widget.CompoundButton;

import com.talneno.platform.kr.model.MacroRocker2;

public final class SeniorRockerCheckListener implements CompoundButton.OnCheckedChangeListener {
    // Selects the handler that check changes are forwarded to.
    public final int type;
    public final MacroRocker2 rocker;
    public final SeniorRockerLandFragment fragment;

    /**
     * The rocker comes first and the type last, and the handlers receive the rocker before the
     * fragment.
     */
    public SeniorRockerCheckListener(MacroRocker2 macroRocker2, SeniorRockerLandFragment seniorRockerLandFragment, int i) {
        this.type = i;
        this.rocker = macroRocker2;
        this.fragment = seniorRockerLandFragment;
    }

    @Override
    public final void onCheckedChanged(CompoundButton compoundButton, boolean z) {
        // The type numbers do not follow axis order: 0 is right X, 1 is left Y, 2 is right Y, and
        // every other value is left X. Check this table before reusing a number.
        switch (this.type) {
            case 0:
                SeniorRockerLandFragment.onRightXSwitchChanged(this.rocker, this.fragment, compoundButton, z);
                break;
            case 1:
                SeniorRockerLandFragment.onLeftYSwitchChanged(this.rocker, this.fragment, compoundButton, z);
                break;
            case 2:
                SeniorRockerLandFragment.onRightYSwitchChanged(this.rocker, this.fragment, compoundButton, z);
                break;
            default:
                SeniorRockerLandFragment.onLeftXSwitchChanged(this.rocker, this.fragment, compoundButton, z);
                break;
        }
    }
}
