/*
 * Forwards clicks to a static handler on SeniorBurstLandFragment and passes the stored fragment
 * and the clicked view.
 */
package com.quavetro.platform.landscape.macro;

import android.view.View;

public final class SeniorBurstClickListener implements View.OnClickListener {
    // Selects the handler that clicks are forwarded to.
    public final int type;
    public final SeniorBurstLandFragment fragment;

    public SeniorBurstClickListener(SeniorBurstLandFragment seniorBurstLandFragment, int i) {
        this.type = i;
        this.fragment = seniorBurstLandFragment;
    }

    @Override
    public final void onClick(View view) {
        // Type 0 saves and pushes, while any other value only saves, so an unexpected type quietly
        // skips the push.
        switch (this.type) {
            case 0:
                SeniorBurstLandFragment.onSaveAndPushClick(this.fragment, view);
                break;
            default:
                SeniorBurstLandFragment.onSaveClick(this.fragment, view);
                break;
        }
    }
}
