/*
 * Forwards clicks to a static handler on SeniorKinectLandFragment and passes the stored fragment
 * and the clicked view.
 */
package com.quavetro.platform.landscape.macro;

import android.view.View;

public final class SeniorKinectClickListener2 implements View.OnClickListener {

    // Selects the handler that clicks are forwarded to.
    public final int type;
    public final SeniorKinectLandFragment fragment;

    public SeniorKinectClickListener2(SeniorKinectLandFragment seniorKinectLandFragment, int i) {
        this.type = i;
        this.fragment = seniorKinectLandFragment;
    }

    @Override
    public final void onClick(View view) {
        // Type 0 applies, and any other value saves; there is no separate check for an unknown
        // type.
        switch (this.type) {
            case 0:
                SeniorKinectLandFragment.onApplyClick(this.fragment, view);
                break;
            default:
                SeniorKinectLandFragment.onSaveClick(this.fragment, view);
                break;
        }
    }
}
