/*
 * Maps four step buttons to SimpleVibrateFragment's left and right level handlers, choosing by the
 * fixed index and passing the clicked view through.
 */
package com.quavetro.platform.ui.view.macro.fragment;

// Lambda adapter for android.view.View$OnClickListener
public final class SimpleVibrateClickListener implements android.view.View.OnClickListener {
  public final int index;
  public final SimpleVibrateFragment fragment;

  public SimpleVibrateClickListener(SimpleVibrateFragment fragment, int index) {
    this.index = index;
    this.fragment = fragment;
  }

  @Override
  public final void onClick(android.view.View view) {
    // 0 and 1 decrease and increase the left level and 2 decreases the right. Any other index, 3
    // or higher, increases the right level.
    switch(this.index) {
      case 0: SimpleVibrateFragment.decreaseLeftLevel(fragment, view);
        break;
      case 1: SimpleVibrateFragment.increaseLeftLevel(fragment, view);
        break;
      case 2: SimpleVibrateFragment.decreaseRightLevel(fragment, view);
        break;
      default: SimpleVibrateFragment.increaseRightLevel(fragment, view);
    }
  }
}
