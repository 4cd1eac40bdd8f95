/*
 * Forwards value changes from a Material RangeSlider to a SeniorTriggerLandFragment, with the
 * construction id choosing the left or right handler. The slider, the new value and the fromUser
 * flag pass through unchanged.
 */
package com.quavetro.platform.landscape.macro;

import com.google.android.material.slider.RangeSlider;

public final class SeniorTriggerSliderListener implements RangeSlider.OnChangeListener {
    public final int id;
    public final SeniorTriggerLandFragment fragment;

    public SeniorTriggerSliderListener(SeniorTriggerLandFragment seniorTriggerLandFragment, int id) {
        this.id = id;
        this.fragment = seniorTriggerLandFragment;
    }

    @Override
    public final void onValueChange(RangeSlider rangeSlider, float value, boolean fromUser) {
        int id = this.id;
        SeniorTriggerLandFragment seniorTriggerLandFragment = this.fragment;
        // Only id 0 reaches the left handler; every other id is treated as the right slider.
        switch (id) {
            case 0:
                SeniorTriggerLandFragment.onLeftSliderChanged(seniorTriggerLandFragment, rangeSlider, value, fromUser);
                break;
            default:
                SeniorTriggerLandFragment.onRightSliderChanged(seniorTriggerLandFragment, rangeSlider, value, fromUser);
                break;
        }
    }
}
