/*
 * Routes clicks from several buttons of a SeniorTriggerLandFragment through one listener class.
 * The id given at construction picks the static fragment handler, which then receives the fragment
 * and the clicked view.
 */
package com.quavetro.platform.landscape.macro;

import android.view.View;

public final class SeniorTriggerClickListener implements View.OnClickListener {
    public final int id;
    public final SeniorTriggerLandFragment fragment;

    public SeniorTriggerClickListener(SeniorTriggerLandFragment seniorTriggerLandFragment, int id) {
        this.id = id;
        this.fragment = seniorTriggerLandFragment;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        int id = this.id;
        SeniorTriggerLandFragment seniorTriggerLandFragment = this.fragment;
        // Id 0 applies and 1 saves. Any other id, not only 2, goes to the curve handler.
        switch (id) {
            case 0:
                SeniorTriggerLandFragment.onApplyClick(seniorTriggerLandFragment, view);
                break;
            case 1:
                SeniorTriggerLandFragment.onSaveClick(seniorTriggerLandFragment, view);
                break;
            default:
                SeniorTriggerLandFragment.onCurveClick(seniorTriggerLandFragment, view);
                break;
        }
    }
}
