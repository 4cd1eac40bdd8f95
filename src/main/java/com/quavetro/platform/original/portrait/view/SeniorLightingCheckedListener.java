/*
 * Forwards radio group selection changes on the senior lighting screen to OSeniorLightingFragment,
 * with kind 0 for the big mode group and any other kind for the color mode group. The group and
 * the id of the newly checked button are passed through unchanged.
 */
package com.quavetro.platform.original.portrait.view;

import android.widget.RadioGroup;

public final class SeniorLightingCheckedListener implements RadioGroup.OnCheckedChangeListener {
    public final int kind;
    public final OSeniorLightingFragment fragment;

    public SeniorLightingCheckedListener(OSeniorLightingFragment oSeniorLightingFragment, int kind) {
        this.kind = kind;
        this.fragment = oSeniorLightingFragment;
    }

    @Override // android.widget.RadioGroup.OnCheckedChangeListener
    public final void onCheckedChanged(RadioGroup radioGroup, int checkedId) {
        switch (this.kind) {
            case 0:
                OSeniorLightingFragment.onBigModeChecked(this.fragment, radioGroup, checkedId);
                return;
            // Any non-zero kind lands here, so only the big mode group needs kind 0.
            default:
                OSeniorLightingFragment.onColorModeChanged(this.fragment, radioGroup, checkedId);
                return;
        }
    }
}
