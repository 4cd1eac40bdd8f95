/*
 * One instance can act as the mapping adapter's item listener and as the callback for the keyboard
 * activity result, forwarding each to SeniorMappingFragment.
 */
package com.quavetro.platform.ui.view.macro.fragment;

import androidx.activity.result.ActivityResultCallback;

// Lambda adapter for com.quavetro.platform.ui.adapter.ItemMappingAdapter$OnItemClickListener and ActivityResultCallback
public final class SeniorMappingListener implements com.quavetro.platform.ui.adapter.ItemMappingAdapter.OnItemClickListener, ActivityResultCallback {
  public final SeniorMappingFragment fragment;

  public SeniorMappingListener(SeniorMappingFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public void onActivityResult(Object result) {
    // The result is cast to ActivityResult, so registering this for a contract with a different
    // output type would throw here.
    SeniorMappingFragment.handleKeyboardResult(fragment, (androidx.activity.result.ActivityResult)result);
  }

  @Override
  public void onItemClick(int position) {
    // Only the clicked position is forwarded; the fragment opens its button dialog for that slot.
    SeniorMappingFragment.openButtonSweetDialog(fragment, position);
  }
}
