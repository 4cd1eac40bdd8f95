/*
 * Routes clicks to four static SeniorRockerLandFragment handlers: two save the configuration and
 * two open popups. Each receives the stored fragment and the clicked view.
 */
package com.quavetro.platform.landscape.macro;

import android.view.View;

public final class SeniorRockerClickListener implements View.OnClickListener {
    // Selects the handler that clicks are forwarded to.
    public final int type;
    public final SeniorRockerLandFragment fragment;

    public SeniorRockerClickListener(SeniorRockerLandFragment seniorRockerLandFragment, int i) {
        this.type = i;
        this.fragment = seniorRockerLandFragment;
    }

    @Override
    public final void onClick(View view) {
        // Type 0 saves and pushes, 1 only saves, 2 opens the curve popup, and every other value
        // opens the change popup.
        switch (this.type) {
            case 0:
                SeniorRockerLandFragment.onSaveAndPushClick(this.fragment, view);
                break;
            case 1:
                SeniorRockerLandFragment.onSaveClick(this.fragment, view);
                break;
            case 2:
                SeniorRockerLandFragment.openCurvePopup(this.fragment, view);
                break;
            default:
                SeniorRockerLandFragment.openChangePopup(this.fragment, view);
                break;
        }
    }
}
