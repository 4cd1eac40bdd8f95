/*
 * Binds the back_layout layout, whose root is a LinearLayout, to typed fields for a
 * MineLinearLayout and a TextView. inflate builds the tree and calls bind. bind finds both
 * children by id and constructs the binding only if both exist.
 */
package com.quavetro.platform.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import androidx.viewbinding.ViewBindings;
import com.quavetro.platform.R;
import com.quavetro.platform.view.MineLinearLayout;

public final class BackLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MineLinearLayout backLayout;

  @NonNull
  public final TextView btnBack;

  private BackLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull MineLinearLayout backLayout, @NonNull TextView btnBack) {
    this.rootView = rootView;
    this.backLayout = backLayout;
    this.btnBack = btnBack;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BackLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BackLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // A non-null parent is needed when attachToParent is true; otherwise it only supplies layout
    // params.
    View root = inflater.inflate(R.layout.back_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BackLayoutBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.backLayout;
      // A view with this id that is not a MineLinearLayout fails with ClassCastException rather
      // than the missing-view message.
      MineLinearLayout backLayout = (MineLinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (backLayout == null) {
        break missingId;
      }

      id = R.id.btn_back;
      TextView btnBack = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (btnBack == null) {
        break missingId;
      }

      // The root is cast only here, after both lookups, so a non-LinearLayout root with both
      // children still fails, with ClassCastException.
      return new BackLayoutBinding((LinearLayout) rootView, backLayout, btnBack);
    }
    // For example, a layout lacking btn_back reports "Missing required view with ID:
    // com.quavetro.platform:id/btn_back".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
