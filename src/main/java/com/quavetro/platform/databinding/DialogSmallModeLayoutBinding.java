/*
 * Binds the dialog_small_mode_layout resource, whose root is a ConstraintLayout, to a single
 * required RecyclerView child. inflate builds the tree, and bind looks up rvMode before
 * constructing.
 */
package com.quavetro.platform.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import androidx.viewbinding.ViewBindings;
import com.quavetro.platform.R;

public final class DialogSmallModeLayoutBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView rvMode;

  /**
   * Only bind calls this, once rvMode has been found.
   */
  private DialogSmallModeLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView rvMode) {
    this.rootView = rootView;
    this.rvMode = rvMode;
  }

  @NonNull
  public View getRoot() {
    return getRootLayout();
  }

  @NonNull
  public ConstraintLayout getRootLayout() {
    return rootView;
  }

  @NonNull
  public static DialogSmallModeLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Attachment is done by addView, so attachToParent true needs a non-null parent. Otherwise the
   * parent only supplies layout parameters to the inflater.
   */
  @NonNull
  public static DialogSmallModeLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_small_mode_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogSmallModeLayoutBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing child view.
    int id;
    // With only one lookup, a missing rvMode is the only way to reach the throw. A root that is
    // not a ConstraintLayout fails the cast at construction instead.
    missingId: {
      id = R.id.rvMode;
      RecyclerView rvMode = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (rvMode == null) {
        break missingId;
      }

      return new DialogSmallModeLayoutBinding((ConstraintLayout) rootView, rvMode);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
