/*
 * Routes clicks to one of five SeniorMacroMoreFragment handlers, chosen by the constant index:
 * three dialog dismissals plus the tip and cycle-time actions.
 */
package com.quavetro.platform.ui.view.macro.fragment;

// Lambda adapter for android.view.View$OnClickListener
public final class SeniorMacroMoreClickListener implements android.view.View.OnClickListener {
  public final int index;
  public final SeniorMacroMoreFragment fragment;

  public SeniorMacroMoreClickListener(SeniorMacroMoreFragment fragment, int index) {
    this.index = index;
    this.fragment = fragment;
  }

  @Override
  public final void onClick(android.view.View view) {
    // The order differs from SeniorMacroClickListener: here 0 is direction and 1 is cycle time.
    // Indexes above 3 all dismiss the keep-time dialog.
    switch(this.index) {
      case 0: SeniorMacroMoreFragment.dismissDirectionDialog(fragment, view);
        break;
      case 1: SeniorMacroMoreFragment.dismissCycleTimeDialog(fragment, view);
        break;
      case 2: SeniorMacroMoreFragment.handleTipClick(fragment, view);
        break;
      case 3: SeniorMacroMoreFragment.handleCycleTimeClick(fragment, view);
        break;
      default: SeniorMacroMoreFragment.dismissKeepTimeDialog(fragment, view);
    }
  }
}
