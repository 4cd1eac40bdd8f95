/*
 * Wraps one of three SeniorMacroFragment dialog dismissals as a Runnable, so it can be posted or
 * scheduled. The call runs on whichever thread executes run.
 */
package com.quavetro.platform.ui.view.macro.fragment;

// Lambda adapter for java.lang.Runnable
public final class SeniorMacroRunnable implements java.lang.Runnable {
  public final int index;
  public final SeniorMacroFragment fragment;

  public SeniorMacroRunnable(SeniorMacroFragment fragment, int index) {
    this.index = index;
    this.fragment = fragment;
  }

  @Override
  public final void run() {
    // 0 dismisses the timeout dialog and 1 the complete dialog; any other index dismisses the
    // success dialog.
    switch(this.index) {
      case 0: SeniorMacroFragment.dismissTimeOutDialog(fragment);
        break;
      case 1: SeniorMacroFragment.dismissCompleteDialog(fragment);
        break;
      default: SeniorMacroFragment.dismissSuccessfulDialog(fragment);
    }
  }
}
