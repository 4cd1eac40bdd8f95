/*
 * Forwards clicks on the trigger settings to OSeniorTriggerLandFragment. Index 0 applies, 1 saves
 * and any other index calls the curve button handler, and each handler gets the fragment and view.
 */
package com.quavetro.platform.original.landscape.view;

import android.view.View;

public final class SeniorTriggerLandClickListener implements View.OnClickListener {
    public final int index;
    public final OSeniorTriggerLandFragment fragment;

    public SeniorTriggerLandClickListener(OSeniorTriggerLandFragment fragment, int index) {
        this.index = index;
        this.fragment = fragment;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        switch (this.index) {
            case 0:
                OSeniorTriggerLandFragment.onApplyClicked(this.fragment, view);
                return;
            case 1:
                OSeniorTriggerLandFragment.onSaveClicked(this.fragment, view);
                return;
            // Unlike the rocker listener there is no change case, so all unlisted indices reach
            // the curve handler.
            default:
                OSeniorTriggerLandFragment.onCurveButtonClicked(this.fragment, view);
                return;
        }
    }
}
