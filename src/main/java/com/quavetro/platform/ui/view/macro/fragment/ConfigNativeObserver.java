/*
 * Forwards LiveData changes to one of five ConfigNativeFragment handlers, chosen by the constant
 * index, after casting the untyped value to the type that handler takes.
 */
package com.quavetro.platform.ui.view.macro.fragment;

import androidx.lifecycle.Observer;

// Lambda adapter for androidx.lifecycle.Observer
public final class ConfigNativeObserver implements Observer {
  public final int index;
  public final ConfigNativeFragment fragment;

  public ConfigNativeObserver(ConfigNativeFragment fragment, int index) {
    this.index = index;
    this.fragment = fragment;
  }

  @Override
  public final void onChanged(Object value) {
    // Indexes 0 and 2 expect an Integer, 1 a MacroConfig, 3 a List, and every other index a
    // String. A value of another type throws ClassCastException, while null passes every cast.
    switch(this.index) {
      case 0: ConfigNativeFragment.onConfigResult(fragment, (java.lang.Integer)value);
        break;
      case 1: ConfigNativeFragment.launchNativeActivity(fragment, (com.quavetro.platform.ui.model.MacroConfig)value);
        break;
      case 2: ConfigNativeFragment.onStoragePermissionResult(fragment, (java.lang.Integer)value);
        break;
      case 3: ConfigNativeFragment.onConfigListChanged(fragment, (java.util.List)value);
        break;
      default: ConfigNativeFragment.onShareCodeResult(fragment, (java.lang.String)value);
    }
  }
}
