/*
 * Sends RangeSlider value changes to the left or right slider handler of SeniorTriggerFragment,
 * passing the slider, the value and the fromUser flag through unchanged.
 */
package com.quavetro.platform.ui.view.macro.fragment;

import com.google.android.material.slider.RangeSlider;

public final class SeniorTriggerSliderListener implements RangeSlider.OnChangeListener {
    public final int type;
    public final SeniorTriggerFragment fragment;

    public SeniorTriggerSliderListener(SeniorTriggerFragment fragment, int type) {
        this.fragment = fragment;
        this.type = type;
    }

    @Override
    public final void onValueChange(RangeSlider rangeSlider, float percent, boolean fromUser) {
        if (type == 0) {
            SeniorTriggerFragment.handleLeftSliderChange(fragment, rangeSlider, percent, fromUser);
        } else {
            // Any nonzero type selects the right slider.
            SeniorTriggerFragment.handleRightSliderChange(fragment, rangeSlider, percent, fromUser);
        }
    }
}
