/*
 * Sends a view click to one of three ConfigNativeFragment dialog handlers, chosen by the final
 * index set at construction, and passes the clicked view through.
 */
package com.quavetro.platform.ui.view.macro.fragment;

// Lambda adapter for android.view.View$OnClickListener
public final class ConfigNativeClickListener implements android.view.View.OnClickListener {
  public final int index;
  public final ConfigNativeFragment fragment;

  public ConfigNativeClickListener(ConfigNativeFragment fragment, int index) {
    this.index = index;
    this.fragment = fragment;
  }

  @Override
  public final void onClick(android.view.View view) {
    // 0 reaches the share-dialog handler and 1 the delete-dialog handler; any other index, not
    // only 2, falls to the window-dialog handler.
    switch(this.index) {
      case 0: ConfigNativeFragment.dismissShareDialog(fragment, view);
        break;
      case 1: ConfigNativeFragment.dismissDeleteDialog(fragment, view);
        break;
      default: ConfigNativeFragment.onWindowDialogDismiss(fragment, view);
    }
  }
}
