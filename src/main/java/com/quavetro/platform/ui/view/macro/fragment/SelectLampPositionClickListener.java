/*
 * Dispatches view clicks to one of three SelectLampPositionFragment handlers, chosen by the fixed
 * index, and hands each the clicked view.
 */
package com.quavetro.platform.ui.view.macro.fragment;

// Lambda adapter for android.view.View$OnClickListener
public final class SelectLampPositionClickListener implements android.view.View.OnClickListener {
  public final int index;
  public final SelectLampPositionFragment fragment;

  public SelectLampPositionClickListener(SelectLampPositionFragment fragment, int index) {
    this.index = index;
    this.fragment = fragment;
  }

  @Override
  public final void onClick(android.view.View view) {
    // 0 selects the rotate toggle and 1 the collect-selected handler; any other index opens the
    // dialog handler.
    switch(this.index) {
      case 0: SelectLampPositionFragment.toggleRotateClick(fragment, view);
        break;
      case 1: SelectLampPositionFragment.collectSelectedClick(fragment, view);
        break;
      default: SelectLampPositionFragment.showSweetDialogClick(fragment, view);
    }
  }
}
