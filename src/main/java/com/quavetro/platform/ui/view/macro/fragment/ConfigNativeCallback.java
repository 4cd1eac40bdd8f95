/*
 * Routes activity results and pull-to-refresh events to a ConfigNativeFragment. onActivityResult
 * picks one of three static fragment handlers by the index fixed at construction, while onRefresh
 * ignores the index.
 */
package com.quavetro.platform.ui.view.macro.fragment;

import androidx.activity.result.ActivityResultCallback;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

// Lambda adapter for ActivityResultCallback and SwipeRefreshLayout.OnRefreshListener
public final class ConfigNativeCallback implements ActivityResultCallback, SwipeRefreshLayout.OnRefreshListener {
  public final int index;
  public final ConfigNativeFragment fragment;

  public ConfigNativeCallback(ConfigNativeFragment fragment, int index) {
    this.index = index;
    this.fragment = fragment;
  }

  @Override
  public void onActivityResult(Object result) {
    // Index 0 goes to the macro-activity handler and 1 to the image-picked handler; every other
    // value, such as 2 or -1, reaches the upload handler. The cast throws ClassCastException if
    // the result is not an ActivityResult.
    switch(this.index) {
      case 0: ConfigNativeFragment.onMacroActivityResult(fragment, (androidx.activity.result.ActivityResult)result);
        break;
      case 1: ConfigNativeFragment.onImagePicked(fragment, (androidx.activity.result.ActivityResult)result);
        break;
      default: ConfigNativeFragment.onImageUploadResult(fragment, (androidx.activity.result.ActivityResult)result);
    }
  }

  @Override
  public void onRefresh() {
    // Any instance can serve as the refresh listener, since this path never reads index.
    fragment.refresh();
  }
}
