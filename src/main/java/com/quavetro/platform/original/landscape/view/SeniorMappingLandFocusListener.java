/*
 * Forwards focus changes on the three radio switches to OSeniorMappingLandFragment, where index 0,
 * index 1 or any other index selects switch 1, 2 or 3.
 */
package com.quavetro.platform.original.landscape.view;

import android.view.View;

public final class SeniorMappingLandFocusListener implements View.OnFocusChangeListener {
    public final int index;
    public final OSeniorMappingLandFragment fragment;

    public SeniorMappingLandFocusListener(OSeniorMappingLandFragment oSeniorMappingLandFragment, int i) {
        this.index = i;
        this.fragment = oSeniorMappingLandFragment;
    }

    @Override // android.view.View.OnFocusChangeListener
    public final void onFocusChange(View view, boolean z) {
        switch (this.index) {
            case 0:
                OSeniorMappingLandFragment.onRadioSwitch1FocusChange(this.fragment, view, z);
                return;
            case 1:
                OSeniorMappingLandFragment.onRadioSwitch2FocusChange(this.fragment, view, z);
                return;
            default:
                OSeniorMappingLandFragment.onRadioSwitch3FocusChange(this.fragment, view, z);
                return;
        }
    }
}
