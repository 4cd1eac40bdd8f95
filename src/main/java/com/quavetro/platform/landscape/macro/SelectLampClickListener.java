/*
 * Forwards clicks to one of two static handlers on SelectLampPositionLandFragment and passes the
 * stored fragment and the clicked view.
 */
package com.quavetro.platform.landscape.macro;

import android.view.View;

public final class SelectLampClickListener implements View.OnClickListener {

    // Selects the handler that clicks are forwarded to.
    public final int type;
    public final SelectLampPositionLandFragment fragment;

    public SelectLampClickListener(SelectLampPositionLandFragment selectLampPositionLandFragment, int i) {
        this.type = i;
        this.fragment = selectLampPositionLandFragment;
    }

    @Override
    public final void onClick(View view) {
        // Type 0 rotates; every other value, not just 1, goes to the next-step handler.
        switch (this.type) {
            case 0:
                SelectLampPositionLandFragment.onRotateClick(this.fragment, view);
                break;
            default:
                SelectLampPositionLandFragment.onNextClick(this.fragment, view);
                break;
        }
    }
}
