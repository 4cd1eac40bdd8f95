/*
 * Forwards Material RangeSlider value changes to SeniorRockerFragment's left or right range
 * handler, passing the slider, the moved value and the fromUser flag.
 */
package com.quavetro.platform.ui.view.macro.fragment;

import com.google.android.material.slider.RangeSlider;

// Lambda adapter for com.google.android.material.slider.RangeSlider$OnChangeListener
public final class SeniorRockerSliderListener implements RangeSlider.OnChangeListener {
  public final int index;
  public final SeniorRockerFragment fragment;

  public SeniorRockerSliderListener(SeniorRockerFragment fragment, int index) {
    this.index = index;
    this.fragment = fragment;
  }

  @Override
  public final void onValueChange(RangeSlider slider, float value, boolean fromUser) {
    // Index 0 handles the left slider; any other index handles the right. fromUser is false when
    // the value was set in code.
    switch(this.index) {
      case 0: SeniorRockerFragment.onLeftRangeChanged(fragment, slider, value, fromUser);
        break;
      default: SeniorRockerFragment.onRightRangeChanged(fragment, slider, value, fromUser);
    }
  }
}
