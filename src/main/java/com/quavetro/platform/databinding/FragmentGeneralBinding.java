/*
 * Binds the fragment_general layout: a LinearLayout root holding three MineLinearLayout rows with
 * the ids resetLayout, unpairLayout and upgradeLayout. The inflate methods create the tree and
 * delegate to bind. bind looks up the rows in that order and builds an instance only when all
 * three exist. Otherwise it throws a NullPointerException naming the first missing id.
 */
package com.quavetro.platform.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import androidx.viewbinding.ViewBindings;
import com.quavetro.platform.R;
import com.quavetro.platform.view.MineLinearLayout;

/**
 * A view binding class for the layout resource R.layout.fragment_general.
 */
public final class FragmentGeneralBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Cast to MineLinearLayout in bind, so a view of another type under this id fails there with
   * ClassCastException.
   */
  @NonNull
  public final MineLinearLayout resetLayout;

  @NonNull
  public final MineLinearLayout unpairLayout;

  @NonNull
  public final MineLinearLayout upgradeLayout;

  private FragmentGeneralBinding(@NonNull LinearLayout rootView,
      @NonNull MineLinearLayout resetLayout, @NonNull MineLinearLayout unpairLayout,
      @NonNull MineLinearLayout upgradeLayout) {
    this.rootView = rootView;
    this.resetLayout = resetLayout;
    this.unpairLayout = unpairLayout;
    this.upgradeLayout = upgradeLayout;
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
  public static FragmentGeneralBinding inflate(@NonNull LayoutInflater inflater) {
    // Shortcut for inflating with no parent and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentGeneralBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_general, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentGeneralBinding bind(@NonNull View rootView) {
    int id;
    // Labeled block: a break jumps past the return to the error path, keeping id at the value that
    // failed.
    missingId: {
      id = R.id.resetLayout;
      MineLinearLayout resetLayout = (MineLinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (resetLayout == null) {
        break missingId;
      }

      id = R.id.unpairLayout;
      MineLinearLayout unpairLayout = (MineLinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (unpairLayout == null) {
        break missingId;
      }

      id = R.id.upgradeLayout;
      MineLinearLayout upgradeLayout = (MineLinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (upgradeLayout == null) {
        break missingId;
      }

      // The root cast assumes a LinearLayout top element; any other type throws
      // ClassCastException.
      return new FragmentGeneralBinding((LinearLayout) rootView, resetLayout, unpairLayout,
          upgradeLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
