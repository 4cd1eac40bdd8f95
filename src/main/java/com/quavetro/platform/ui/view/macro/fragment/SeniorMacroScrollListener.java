/*
 * One instance serves both as the scroll listener for the custom scroll view and as the
 * button-item listener. Each callback forwards to its own SeniorMacroFragment handler.
 */
package com.quavetro.platform.ui.view.macro.fragment;

// Lambda adapter for com.quavetro.platform.view.CustomizeScrollView$OnScrollViewListener
public final class SeniorMacroScrollListener implements com.quavetro.platform.view.CustomizeScrollView.OnScrollViewListener, com.quavetro.platform.ui.adapter.ItemButtonAdapter.OnClickItemListener {
  public final SeniorMacroFragment fragment;

  public SeniorMacroScrollListener(SeniorMacroFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public void onScroll(int x, int y, int oldX, int oldY) {
    // Forwards the new and previous scroll offsets in the same x, y, oldX, oldY order.
    SeniorMacroFragment.onHeadScrolled(fragment, x, y, oldX, oldY);
  }

  @Override
  public void onClickItem(int position, int value) {
    // An item click opens the direction dialog for that position and value.
    SeniorMacroFragment.openDirectionDialog(fragment, position, value);
  }
}
