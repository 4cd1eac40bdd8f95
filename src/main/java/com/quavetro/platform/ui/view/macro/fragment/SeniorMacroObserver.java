/*
 * Forwards LiveData changes to SeniorMacroFragment, either the macro event list or the
 * recording-stopped flag.
 */
package com.quavetro.platform.ui.view.macro.fragment;

import androidx.lifecycle.Observer;

// Lambda adapter for androidx.lifecycle.Observer
public final class SeniorMacroObserver implements Observer {
  public final int index;
  public final SeniorMacroFragment fragment;

  public SeniorMacroObserver(SeniorMacroFragment fragment, int index) {
    this.index = index;
    this.fragment = fragment;
  }

  @Override
  public final void onChanged(Object value) {
    // Index 0 casts to List; any other index casts to Boolean.
    switch(this.index) {
      case 0: SeniorMacroFragment.onMacroEventsChanged(fragment, (java.util.List)value);
        break;
      default: SeniorMacroFragment.onRecordingStopped(fragment, (java.lang.Boolean)value);
    }
  }
}
