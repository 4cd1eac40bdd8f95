/*
 * Forwards a checked-state change from a CompoundButton to one of four static handlers on
 * OSeniorRockerFragment, chosen by classId, along with the button and its new state.
 */
package com.quavetro.platform.original.portrait.view;

import android.widget.CompoundButton;

public final class SeniorRockerCheckListener implements CompoundButton.OnCheckedChangeListener {
    public final int classId;
    public final OSeniorRockerFragment fragment;

    public SeniorRockerCheckListener(OSeniorRockerFragment fragment, int classId) {
        this.classId = classId;
        this.fragment = fragment;
    }

    @Override
    public final void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
        // 0 maps to onLeftXAxisToggled, 1 to onRightXAxisToggled and 2 to onLeftYAxisToggled. Any
        // other id, for example 3 or 7, maps to onRightYAxisToggled.
        switch (this.classId) {
            case 0:
                OSeniorRockerFragment.onLeftXAxisToggled(this.fragment, compoundButton, isChecked);
                return;
            case 1:
                OSeniorRockerFragment.onRightXAxisToggled(this.fragment, compoundButton, isChecked);
                return;
            case 2:
                OSeniorRockerFragment.onLeftYAxisToggled(this.fragment, compoundButton, isChecked);
                return;
            default:
                OSeniorRockerFragment.onRightYAxisToggled(this.fragment, compoundButton, isChecked);
                return;
        }
    }
}
