/*
 * Forwards LiveData values to SeniorMacroMoreFragment: two kinds of config event and a
 * recording-state code.
 */
package com.quavetro.platform.ui.view.macro.fragment;

import androidx.lifecycle.Observer;

// Lambda adapter for androidx.lifecycle.Observer
public final class SeniorMacroMoreObserver implements Observer {
  public final int index;
  public final SeniorMacroMoreFragment fragment;

  public SeniorMacroMoreObserver(SeniorMacroMoreFragment fragment, int index) {
    this.index = index;
    this.fragment = fragment;
  }

  @Override
  public final void onChanged(Object value) {
    // Indexes 0 and 1 both cast to ConfigEvent but reach different handlers. Every other index
    // casts to Integer, so a different type there throws ClassCastException.
    switch(this.index) {
      case 0: SeniorMacroMoreFragment.applyConfigEvent(fragment, (com.quavetro.platform.event.ConfigEvent)value);
        break;
      case 1: SeniorMacroMoreFragment.applyKeepEventUpdate(fragment, (com.quavetro.platform.event.ConfigEvent)value);
        break;
      default: SeniorMacroMoreFragment.handleRecordingState(fragment, (java.lang.Integer)value);
    }
  }
}
