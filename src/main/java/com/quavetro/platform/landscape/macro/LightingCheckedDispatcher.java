/*
 * Forwards RadioGroup checked changes to SeniorLightingLandFragment, along with the group and the
 * checked id. Kind 0 goes to the light-mode handler and any other kind goes to the light-speed
 * handler.
 */
package com.quavetro.platform.landscape.macro;

import android.widget.RadioGroup;

/** One-line relay: checked-changed listener delegating to a captured fragment method. */
public final class LightingCheckedDispatcher implements RadioGroup.OnCheckedChangeListener {
    /**
     * Fixed when the listener is built, so one instance only ever calls one of the two handlers.
     */
    public final int kind;
    public final SeniorLightingLandFragment fragment;

    public LightingCheckedDispatcher(SeniorLightingLandFragment fragment, int kind) {
        this.kind = kind;
        this.fragment = fragment;
    }

    @Override
    public final void onCheckedChanged(RadioGroup radioGroup, int checkedId) {
        switch (kind) {
            case 0: SeniorLightingLandFragment.onLightModeChecked(this.fragment, radioGroup, checkedId); break;
            default: SeniorLightingLandFragment.onLightSpeedChecked(this.fragment, radioGroup, checkedId); break;
        }
    }
}
