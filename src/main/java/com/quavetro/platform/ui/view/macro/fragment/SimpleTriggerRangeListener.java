/*
 * Forwards BothSeekBarView range events to SimpleTriggerFragment's left or right handler, chosen
 * by the index given at construction.
 */
package com.quavetro.platform.ui.view.macro.fragment;

// Lambda adapter for com.quavetro.platform.view.BothSeekBarView$onRangeListener
public final class SimpleTriggerRangeListener implements com.quavetro.platform.view.BothSeekBarView.onRangeListener {
  public final int index;
  public final SimpleTriggerFragment fragment;

  public SimpleTriggerRangeListener(SimpleTriggerFragment fragment, int index) {
    this.index = index;
    this.fragment = fragment;
  }

  @Override
  public final void onRange(float start, float end) {
    // Index 0 updates the left trigger; any other value updates the right. Start and end arrive as
    // floats and are truncated to int by the fragment.
    switch(this.index) {
      case 0: SimpleTriggerFragment.onLeftRangeChanged(fragment, start, end);
        break;
      default: SimpleTriggerFragment.onRightRangeChanged(fragment, start, end);
    }
  }
}
