/*
 * Dispatches clicks on OSeniorMappingLandFragment's controls to six static handlers by index. The
 * handlers dismiss a dialog, save, handle the three radio switches, or save and push.
 */
package com.quavetro.platform.original.landscape.view;

import android.view.View;

public final class SeniorMappingLandClickListener implements View.OnClickListener {
    public final int index;
    public final OSeniorMappingLandFragment fragment;

    public SeniorMappingLandClickListener(OSeniorMappingLandFragment oSeniorMappingLandFragment, int i) {
        this.index = i;
        this.fragment = oSeniorMappingLandFragment;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        switch (this.index) {
            case 0:
                OSeniorMappingLandFragment.dismissButtonSweetDialog(this.fragment, view);
                return;
            case 1:
                OSeniorMappingLandFragment.onSaveClick(this.fragment, view);
                return;
            // Indices 2, 3 and 4 map to radio switches 1, 2 and 3, which is an offset of two.
            case 2:
                OSeniorMappingLandFragment.onRadioSwitch1Click(this.fragment, view);
                return;
            case 3:
                OSeniorMappingLandFragment.onRadioSwitch2Click(this.fragment, view);
                return;
            case 4:
                OSeniorMappingLandFragment.onRadioSwitch3Click(this.fragment, view);
                return;
            // Index 5 and any unlisted value reach save-and-push, so a mistaken index triggers a
            // push rather than an error.
            default:
                OSeniorMappingLandFragment.onSaveAndPushClick(this.fragment, view);
                return;
        }
    }
}
