/*
 * Sends clicks on the rocker settings to OSeniorRockerLandFragment. Index 0 calls the apply
 * handler, 1 the save handler, 2 the curve handler, and any other index the change handler.
 */
package com.quavetro.platform.original.landscape.view;

import android.view.View;

public final class SeniorRockerLandClickListener implements View.OnClickListener {
    public final int index;
    public final OSeniorRockerLandFragment fragment;

    public SeniorRockerLandClickListener(OSeniorRockerLandFragment oSeniorRockerLandFragment, int i) {
        this.index = i;
        this.fragment = oSeniorRockerLandFragment;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        switch (this.index) {
            case 0:
                OSeniorRockerLandFragment.onApplyClick(this.fragment, view);
                return;
            case 1:
                OSeniorRockerLandFragment.onSaveClick(this.fragment, view);
                return;
            case 2:
                OSeniorRockerLandFragment.onCurveClick(this.fragment, view);
                return;
            // This is the default branch, so index 3 and every unlisted value call onChangeClick.
            default:
                OSeniorRockerLandFragment.onChangeClick(this.fragment, view);
                return;
        }
    }
}
