/*
 * Passes range updates from a BothSeekBarLandView to OSeniorTriggerLandFragment. Index 0 goes to
 * the left handler and every other index to the right one.
 */
package com.quavetro.platform.original.landscape.view;

import com.quavetro.platform.view.BothSeekBarLandView;

public final class SeniorTriggerLandRangeListener implements BothSeekBarLandView.onRangeListener {
    public final int index;
    public final OSeniorTriggerLandFragment fragment;

    public SeniorTriggerLandRangeListener(OSeniorTriggerLandFragment fragment, int index) {
        this.index = index;
        this.fragment = fragment;
    }

    @Override // com.quavetro.platform.view.BothSeekBarLandView.onRangeListener
    public final void onRange(float min, float max) {
        switch (this.index) {
            case 0:
                OSeniorTriggerLandFragment.onLeftRangeChanged(this.fragment, min, max);
                return;
            default:
                OSeniorTriggerLandFragment.onRightRangeChanged(this.fragment, min, max);
                return;
        }
    }
}
