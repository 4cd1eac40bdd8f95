/*
 * Wraps the item_senior_kinect_mode_layout resource, a layout made of one TextView that serves as
 * both the root and tvKey. Inflating creates the view, and bind just null-checks and casts it,
 * since there are no child IDs to resolve.
 */
package com.quavetro.platform.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.quavetro.platform.R;

public final class ItemSeniorKinectModeLayoutBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  @NonNull
  public final TextView tvKey;

  private ItemSeniorKinectModeLayoutBinding(@NonNull TextView rootView, @NonNull TextView tvKey) {
    this.rootView = rootView;
    this.tvKey = tvKey;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSeniorKinectModeLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSeniorKinectModeLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is created against parent for its layout params but not attached. It is added
    // afterwards only when attachToParent is true, which requires a non-null parent.
    View root = inflater.inflate(R.layout.item_senior_kinect_mode_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSeniorKinectModeLayoutBinding bind(@NonNull View rootView) {
    // Rejects null up front with the message "rootView".
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // tvKey is the root itself, so a root of any other type throws ClassCastException.
    TextView tvKey = (TextView) rootView;

    return new ItemSeniorKinectModeLayoutBinding((TextView) rootView, tvKey);
  }
}
