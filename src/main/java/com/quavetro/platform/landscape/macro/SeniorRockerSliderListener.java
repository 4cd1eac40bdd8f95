/*
 * Forwards RangeSlider value changes to the left or the right range handler of
 * SeniorRockerLandFragment, together with the stored fragment.
 */
package com.quavetro.platform.landscape.macro;

import com.google.android.material.slider.RangeSlider;

public final class SeniorRockerSliderListener implements RangeSlider.OnChangeListener {
    // Selects the handler that slider changes are forwarded to.
    public final int type;
    public final SeniorRockerLandFragment fragment;

    public SeniorRockerSliderListener(SeniorRockerLandFragment seniorRockerLandFragment, int i) {
        this.type = i;
        this.fragment = seniorRockerLandFragment;
    }

    /**
     * f is the new thumb value, and z tells whether the user moved the thumb rather than code
     * setting it; both are passed on so the handler can tell the two apart.
     */
    @Override
    public final void onValueChange(RangeSlider rangeSlider, float f, boolean z) {
        // Type 0 goes to the left range handler, and any other value goes to the right one.
        switch (this.type) {
            case 0:
                SeniorRockerLandFragment.onLeftRangeChanged(this.fragment, rangeSlider, f, z);
                return;
            default:
                SeniorRockerLandFragment.onRightRangeChanged(this.fragment, rangeSlider, f, z);
                return;
        }
    }
}
