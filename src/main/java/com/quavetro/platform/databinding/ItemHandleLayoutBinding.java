/*
 * Wraps an item_handle_layout tree with a FrameLayout root and two ImageViews, iv_keyBack and
 * iv_keyIcon. inflate builds the tree and passes it to bind. bind checks the two ids in that order
 * and throws a NullPointerException for the first one missing, or else returns the binding.
 */
package com.quavetro.platform.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import androidx.viewbinding.ViewBindings;
import com.quavetro.platform.R;

public final class ItemHandleLayoutBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView ivKeyBack;

  @NonNull
  public final ImageView ivKeyIcon;

  private ItemHandleLayoutBinding(@NonNull FrameLayout rootView, @NonNull ImageView ivKeyBack,
      @NonNull ImageView ivKeyIcon) {
    this.rootView = rootView;
    this.ivKeyBack = ivKeyBack;
    this.ivKeyIcon = ivKeyIcon;
  }

  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemHandleLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemHandleLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is left false in the inflater call so parent only supplies layout params; attaching
    // happens through addView, which needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.item_handle_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemHandleLayoutBinding bind(@NonNull View rootView) {
    // Leaves the block with id set to the first view that is missing.
    int id;
    missingId: {
      id = R.id.iv_keyBack;
      ImageView ivKeyBack = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivKeyBack == null) {
        break missingId;
      }

      id = R.id.iv_keyIcon;
      ImageView ivKeyIcon = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivKeyIcon == null) {
        break missingId;
      }

      // Both lookups succeeded here; a root that is not a FrameLayout would still fail this cast.
      return new ItemHandleLayoutBinding((FrameLayout) rootView, ivKeyBack, ivKeyIcon);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
