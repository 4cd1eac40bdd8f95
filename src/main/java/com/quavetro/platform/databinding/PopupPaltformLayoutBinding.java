/*
 * Binds popup_paltform_layout, a LinearLayout root holding one RecyclerView, rvInfo. inflate
 * builds the tree and bind checks for the RecyclerView. With a single lookup, the error path can
 * only name rvInfo.
 */
package com.quavetro.platform.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import androidx.viewbinding.ViewBindings;
import com.quavetro.platform.R;

public final class PopupPaltformLayoutBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView rvInfo;

  private PopupPaltformLayoutBinding(@NonNull LinearLayout rootView, @NonNull RecyclerView rvInfo) {
    this.rootView = rootView;
    this.rvInfo = rvInfo;
  }

  @NonNull
  public View getRoot() {
    return getRootLayout();
  }

  @NonNull
  public LinearLayout getRootLayout() {
    return rootView;
  }

  @NonNull
  public static PopupPaltformLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopupPaltformLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so attaching is left to the addView below, which needs a non-null
    // parent when requested.
    View root = inflater.inflate(R.layout.popup_paltform_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopupPaltformLayoutBinding bind(@NonNull View rootView) {
    int id;
    // id is assigned before the only break, which makes it definitely set when the exception line
    // uses it.
    missingId: {
      id = R.id.rvInfo;
      RecyclerView rvInfo = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (rvInfo == null) {
        break missingId;
      }

      // The root must be a LinearLayout, or this cast throws ClassCastException instead of the
      // missing-view error.
      return new PopupPaltformLayoutBinding((LinearLayout) rootView, rvInfo);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
