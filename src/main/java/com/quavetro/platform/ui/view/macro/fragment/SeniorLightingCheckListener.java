/*
 * Forwards RadioGroup selection changes to one of two SeniorLightingFragment handlers, passing
 * along the group and the checked button id.
 */
package com.quavetro.platform.ui.view.macro.fragment;

// Lambda adapter for android.widget.RadioGroup$OnCheckedChangeListener
public final class SeniorLightingCheckListener implements android.widget.RadioGroup.OnCheckedChangeListener {
  public final int index;
  public final SeniorLightingFragment fragment;

  public SeniorLightingCheckListener(SeniorLightingFragment fragment, int index) {
    this.index = index;
    this.fragment = fragment;
  }

  @Override
  public final void onCheckedChanged(android.widget.RadioGroup group, int checkedId) {
    // 0 goes to the big-mode handler; every other index goes to the dialog-mode handler.
    switch(this.index) {
      case 0: SeniorLightingFragment.onBigModeChecked(fragment, group, checkedId);
        break;
      default: SeniorLightingFragment.onDialogModeChecked(fragment, group, checkedId);
    }
  }
}
