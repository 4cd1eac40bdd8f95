/*
 * One instance can be registered as the small-mode adapter listener, the big-mode adapter listener
 * and the color picker listener. Each callback forwards its arguments to a separate static
 * SeniorLightingNewFragment handler, with no index.
 */
package com.quavetro.platform.ui.view.macro.fragment;

// Lambda adapter for com.quavetro.platform.ui.adapter.ItemSmallModeAdapter$OnItemClickListener
public final class SeniorLightingNewListener implements com.quavetro.platform.ui.adapter.ItemSmallModeAdapter.OnItemClickListener, com.quavetro.platform.ui.adapter.ItemBigModeAdapter.ItemOnClickListener, com.quavetro.platform.view.ColorPickerView.OnColorChangedListener {
  public final SeniorLightingNewFragment fragment;

  public SeniorLightingNewListener(SeniorLightingNewFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public void onItemClick(com.quavetro.platform.ui.model.LightSmallMode mode) {
    SeniorLightingNewFragment.onSmallModeSelected(fragment, mode);
  }

  @Override
  public void onClickItem(int position, com.quavetro.platform.ui.model.LightBigMode mode) {
    SeniorLightingNewFragment.onBigModeSelected(fragment, position, mode);
  }

  @Override
  public void onColorChanged(int color) {
    // Each picked color arrives as an int and is handed to the fragment's RGB preview handler.
    SeniorLightingNewFragment.applyRgbShowColor(fragment, color);
  }
}
