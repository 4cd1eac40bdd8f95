/*
 * Forwards LiveData changes to SeniorKinectFragment, choosing between the trigger-key and
 * mapping-mode handlers by the constant index.
 */
package com.quavetro.platform.ui.view.macro.fragment;

import androidx.lifecycle.Observer;

// Lambda adapter for androidx.lifecycle.Observer
public final class SeniorKinectObserver implements Observer {
  public final int index;
  public final SeniorKinectFragment fragment;

  public SeniorKinectObserver(SeniorKinectFragment fragment, int index) {
    this.index = index;
    this.fragment = fragment;
  }

  @Override
  public final void onChanged(Object value) {
    // Index 0 casts to KinectTriggerKey; any other index casts to KinectMappingModeRsp, so a value
    // of the wrong type throws ClassCastException.
    switch(this.index) {
      case 0: SeniorKinectFragment.onTriggerKeyChanged(fragment, (com.talneno.platform.kr.model.KinectTriggerKey)value);
        break;
      default: SeniorKinectFragment.onMappingModeRspChanged(fragment, (com.talneno.platform.kr.response.KinectMappingModeRsp)value);
    }
  }
}
