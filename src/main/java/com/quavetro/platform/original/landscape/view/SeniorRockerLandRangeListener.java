/*
 * Forwards the two float values of a BothSeekBarLandView range change to
 * OSeniorRockerLandFragment, with the index choosing the left or right range handler.
 */
package com.quavetro.platform.original.landscape.view;

import com.quavetro.platform.view.BothSeekBarLandView;

public final class SeniorRockerLandRangeListener implements BothSeekBarLandView.onRangeListener {
    public final int index;
    public final OSeniorRockerLandFragment fragment;

    public SeniorRockerLandRangeListener(OSeniorRockerLandFragment oSeniorRockerLandFragment, int i) {
        this.index = i;
        this.fragment = oSeniorRockerLandFragment;
    }

    @Override // com.quavetro.platform.view.BothSeekBarLandView.onRangeListener
    public final void onRange(float f, float f2) {
        switch (this.index) {
            case 0:
                OSeniorRockerLandFragment.onLeftRangeChanged(this.fragment, f, f2);
                return;
            // Any index other than 0 is treated as the right range.
            default:
                OSeniorRockerLandFragment.onRightRangeChanged(this.fragment, f, f2);
                return;
        }
    }
}
