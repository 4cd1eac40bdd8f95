/*
 * One instance serves both Kinect adapters. The two onItemClick overloads are told apart by their
 * second parameter type, so no index is needed.
 */
package com.quavetro.platform.ui.view.macro.fragment;

// Lambda adapter for com.quavetro.platform.ui.adapter.ItemSeniorKinectKeyAdapter$OnItemClickListener
public final class SeniorKinectClickListener implements com.quavetro.platform.ui.adapter.ItemSeniorKinectKeyAdapter.OnItemClickListener, com.quavetro.platform.ui.adapter.ItemSeniorKinectModeAdapter.OnItemClickListener {
  public final SeniorKinectFragment fragment;

  public SeniorKinectClickListener(SeniorKinectFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public void onItemClick(int position, com.quavetro.platform.ui.model.KinectKeyData data) {
    // A key item click carries its list position and key data straight to the fragment.
    SeniorKinectFragment.onKinectKeySelected(fragment, position, data);
  }

  @Override
  public void onItemClick(int position, com.quavetro.platform.ui.model.KinectMappingMode mode) {
    // A mapping-mode item click forwards position and mode unchanged.
    SeniorKinectFragment.onMappingModeSelected(fragment, position, mode);
  }
}
