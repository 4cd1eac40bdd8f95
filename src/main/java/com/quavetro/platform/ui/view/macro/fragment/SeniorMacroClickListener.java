/*
 * Routes clicks on the macro editing screen to one of seven SeniorMacroFragment handlers: dialog
 * dismissals, the tip and cycle-time buttons, and the previous and next layouts.
 */
package com.quavetro.platform.ui.view.macro.fragment;

// Lambda adapter for android.view.View$OnClickListener
public final class SeniorMacroClickListener implements android.view.View.OnClickListener {
  public final int index;
  public final SeniorMacroFragment fragment;

  public SeniorMacroClickListener(SeniorMacroFragment fragment, int index) {
    this.index = index;
    this.fragment = fragment;
  }

  @Override
  public final void onClick(android.view.View view) {
    // 0 and 1 dismiss the cycle-time and direction dialogs, and 2 to 5 handle tip, cycle time,
    // previous and next. Any other index, 6 included, dismisses the keep-time dialog.
    switch(this.index) {
      case 0: SeniorMacroFragment.dismissCycleTimeDialog(fragment, view);
        break;
      case 1: SeniorMacroFragment.dismissDirectionDialog(fragment, view);
        break;
      case 2: SeniorMacroFragment.onTipButtonClick(fragment, view);
        break;
      case 3: SeniorMacroFragment.onCycleTimeClick(fragment, view);
        break;
      case 4: SeniorMacroFragment.onPrevLayoutClick(fragment, view);
        break;
      case 5: SeniorMacroFragment.onNextLayoutClick(fragment, view);
        break;
      default: SeniorMacroFragment.dismissKeepTimeDialog(fragment, view);
    }
  }
}
