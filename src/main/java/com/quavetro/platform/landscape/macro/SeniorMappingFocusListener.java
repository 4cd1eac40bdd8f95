/*
 * Forwards focus changes to one of three switch handlers on SeniorMappingLandFragment. Each call
 * passes the stored fragment, the view and whether the view now has focus.
 */
package com.quavetro.platform.landscape.macro;

import android.view.View;

public final class SeniorMappingFocusListener implements View.OnFocusChangeListener {
    // Selects the handler that focus changes are forwarded to.
    public final int type;
    public final SeniorMappingLandFragment fragment;

    public SeniorMappingFocusListener(SeniorMappingLandFragment seniorMappingLandFragment, int i) {
        this.type = i;
        this.fragment = seniorMappingLandFragment;
    }

    /**
     * z is true when the view gains focus and false when it loses it, and both cases reach the
     * handler.
     */
    @Override
    public final void onFocusChange(View view, boolean z) {
        // Types 0 and 1 select switches 1 and 2, and any other value goes to the switch 3 handler.
        switch (this.type) {
            case 0:
                SeniorMappingLandFragment.onSwitch1FocusChanged(this.fragment, view, z);
                break;
            case 1:
                SeniorMappingLandFragment.onSwitch2FocusChanged(this.fragment, view, z);
                break;
            default:
                SeniorMappingLandFragment.onSwitch3FocusChanged(this.fragment, view, z);
                break;
        }
    }
}
