/*
 * Dispatches clicks to one of four SeniorLightingNewFragment handlers for lamp selection,
 * small-mode layout, and the color panel's close and confirm buttons.
 */
package com.quavetro.platform.ui.view.macro.fragment;

// Lambda adapter for android.view.View$OnClickListener
public final class SeniorLightingNewClickListener implements android.view.View.OnClickListener {
  public final int index;
  public final SeniorLightingNewFragment fragment;

  public SeniorLightingNewClickListener(SeniorLightingNewFragment fragment, int index) {
    this.index = index;
    this.fragment = fragment;
  }

  @Override
  public final void onClick(android.view.View view) {
    // 0 selects the lamp, 1 the small-mode layout and 2 the color close; any other index confirms
    // the color.
    switch(this.index) {
      case 0: SeniorLightingNewFragment.onSelectLampClick(fragment, view);
        break;
      case 1: SeniorLightingNewFragment.onSmallModeLayoutClick(fragment, view);
        break;
      case 2: SeniorLightingNewFragment.onColorCloseClick(fragment, view);
        break;
      default: SeniorLightingNewFragment.onColorConfirmClick(fragment, view);
    }
  }
}
