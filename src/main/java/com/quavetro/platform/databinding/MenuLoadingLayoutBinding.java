/*
 * Binds the menu_loading_layout resource, a FrameLayout root with a ProgressBar and a TextView
 * beneath it. inflate hands the new root to bind, which checks both children by id and throws if
 * either is missing. The root is exposed twice, through getRoot and through dialogLoadingView.
 */
package com.quavetro.platform.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import androidx.viewbinding.ViewBindings;
import com.quavetro.platform.R;

public final class MenuLoadingLayoutBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * The same object as rootView, not a separate child; bind assigns it by casting the root.
   */
  @NonNull
  public final FrameLayout dialogLoadingView;

  @NonNull
  public final ProgressBar pbLoading;

  @NonNull
  public final TextView tvTip;

  private MenuLoadingLayoutBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout dialogLoadingView, @NonNull ProgressBar pbLoading,
      @NonNull TextView tvTip) {
    this.rootView = rootView;
    this.dialogLoadingView = dialogLoadingView;
    this.pbLoading = pbLoading;
    this.tvTip = tvTip;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MenuLoadingLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MenuLoadingLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.menu_loading_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MenuLoadingLayoutBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Taken directly from the root because findChildViewById skips the view it is called on, so
      // that lookup could never return the root. No null check is needed here, but a root that is
      // not a FrameLayout throws ClassCastException at this cast, before any child is checked.
      FrameLayout dialogLoadingView = (FrameLayout) rootView;

      id = R.id.pb_loading;
      ProgressBar pbLoading = (ProgressBar) ViewBindings.findChildViewById(rootView, id);
      if (pbLoading == null) {
        break missingId;
      }

      id = R.id.tv_tip;
      TextView tvTip = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvTip == null) {
        break missingId;
      }

      return new MenuLoadingLayoutBinding((FrameLayout) rootView, dialogLoadingView, pbLoading,
          tvTip);
    }
    // Reached when pb_loading or tv_tip is absent. pb_loading is checked first, so if both are
    // missing the message names pb_loading.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
