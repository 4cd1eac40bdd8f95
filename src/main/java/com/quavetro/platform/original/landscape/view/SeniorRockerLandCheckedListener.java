/*
 * Relays check-state changes of four exchange toggles to OSeniorRockerLandFragment. Each handler
 * gets the held MacroRocker2, the fragment, the button and its new checked state. The index picks
 * axis and side: 0 is Y right, 1 is X left, 2 is X right, and every other index is Y left.
 */
package com.quavetro.platform.original.landscape.view;

import android.widget.CompoundButton;

import com.talneno.platform.kr.model.MacroRocker2;

public final class SeniorRockerLandCheckedListener implements CompoundButton.OnCheckedChangeListener {
    public final int index;
    /**
     * The MacroRocker2 is fixed at construction, so a listener keeps acting on that same object
     * even if the fragment later works with another.
     */
    public final MacroRocker2 rocker;
    public final OSeniorRockerLandFragment fragment;

    public SeniorRockerLandCheckedListener(MacroRocker2 macroRocker2, OSeniorRockerLandFragment oSeniorRockerLandFragment, int i) {
        this.index = i;
        this.rocker = macroRocker2;
        this.fragment = oSeniorRockerLandFragment;
    }

    @Override // android.widget.CompoundButton.OnCheckedChangeListener
    public final void onCheckedChanged(CompoundButton compoundButton, boolean z) {
        switch (this.index) {
            case 0:
                OSeniorRockerLandFragment.onYRightExchangeChecked(this.rocker, this.fragment, compoundButton, z);
                return;
            case 1:
                OSeniorRockerLandFragment.onXLeftExchangeChecked(this.rocker, this.fragment, compoundButton, z);
                return;
            case 2:
                OSeniorRockerLandFragment.onXRightExchangeChecked(this.rocker, this.fragment, compoundButton, z);
                return;
            default:
                OSeniorRockerLandFragment.onYLeftExchangeChecked(this.rocker, this.fragment, compoundButton, z);
                return;
        }
    }
}
