/*
 * Dispatches clicks to one of two SelectLampGroupFragment handlers by the index given at
 * construction.
 */
package com.quavetro.platform.ui.view.macro.fragment;

// Lambda adapter for android.view.View$OnClickListener
public final class SelectLampGroupClickListener implements android.view.View.OnClickListener {
  public final int index;
  public final SelectLampGroupFragment fragment;

  public SelectLampGroupClickListener(SelectLampGroupFragment fragment, int index) {
    this.index = index;
    this.fragment = fragment;
  }

  @Override
  public final void onClick(android.view.View view) {
    // Only index 0 reaches the next handler; 1 and every other value reach the apply handler.
    switch(this.index) {
      case 0: SelectLampGroupFragment.onNextClick(fragment, view);
        break;
      default: SelectLampGroupFragment.onApplyClick(fragment, view);
    }
  }
}
