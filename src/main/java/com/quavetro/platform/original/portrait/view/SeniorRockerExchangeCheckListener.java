/*
 * Binds a MacroExchangeRocker to a toggle. When the toggle's checked state changes, it hands the
 * fragment, that rocker, the button and the new state to one of three static handlers on
 * OSeniorRockerFragment picked by classId.
 */
package com.quavetro.platform.original.portrait.view;

import android.widget.CompoundButton;

import com.talneno.platform.kr.model.MacroExchangeRocker;

public final class SeniorRockerExchangeCheckListener implements CompoundButton.OnCheckedChangeListener {
    public final int classId;
    public final OSeniorRockerFragment fragment;
    public final MacroExchangeRocker rocker;

    public SeniorRockerExchangeCheckListener(OSeniorRockerFragment fragment, MacroExchangeRocker rocker, int classId) {
        this.classId = classId;
        this.fragment = fragment;
        this.rocker = rocker;
    }

    @Override
    public final void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
        // 0 selects onRightCrossAxisToggled, 1 selects onSwapJoystickToggled, and any other value
        // selects onLeftCrossAxisToggled. Each receives the same rocker instance stored at
        // construction.
        switch (this.classId) {
            case 0:
                OSeniorRockerFragment.onRightCrossAxisToggled(this.fragment, this.rocker, compoundButton, isChecked);
                return;
            case 1:
                OSeniorRockerFragment.onSwapJoystickToggled(this.fragment, this.rocker, compoundButton, isChecked);
                return;
            default:
                OSeniorRockerFragment.onLeftCrossAxisToggled(this.fragment, this.rocker, compoundButton, isChecked);
                return;
        }
    }
}
