/*
 * Sends clicks to SeniorLightingFragment's dismiss or confirm-color handler by the fixed index.
 */
package com.quavetro.platform.ui.view.macro.fragment;

// Lambda adapter for android.view.View$OnClickListener
public final class SeniorLightingClickListener implements android.view.View.OnClickListener {
  public final int index;
  public final SeniorLightingFragment fragment;

  public SeniorLightingClickListener(SeniorLightingFragment fragment, int index) {
    this.index = index;
    this.fragment = fragment;
  }

  @Override
  public final void onClick(android.view.View view) {
    // Index 0 reaches dismiss; 1 and any other value reach confirm-color.
    switch(this.index) {
      case 0: SeniorLightingFragment.onDismissClick(fragment, view);
        break;
      default: SeniorLightingFragment.onConfirmColorClick(fragment, view);
    }
  }
}
