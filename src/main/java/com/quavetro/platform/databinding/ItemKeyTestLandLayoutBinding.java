/*
 * Wraps an item_key_test_land_layout tree with a FrameLayout root and two ImageViews, iv_keyBg and
 * iv_keyIcon. inflate creates the tree and delegates to bind, which checks the ids in that order.
 * bind returns a binding only when both views are found, and otherwise throws a
 * NullPointerException naming the missing one.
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

public final class ItemKeyTestLandLayoutBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView ivKeyBg;

  @NonNull
  public final ImageView ivKeyIcon;

  private ItemKeyTestLandLayoutBinding(@NonNull FrameLayout rootView, @NonNull ImageView ivKeyBg,
      @NonNull ImageView ivKeyIcon) {
    this.rootView = rootView;
    this.ivKeyBg = ivKeyBg;
    this.ivKeyIcon = ivKeyIcon;
  }

  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemKeyTestLandLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemKeyTestLandLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach stays false here even when attachToParent is true, so the root is added exactly once,
    // by the addView below.
    View root = inflater.inflate(R.layout.item_key_test_land_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemKeyTestLandLayoutBinding bind(@NonNull View rootView) {
    // Leaves the block with id set to the first view that is missing.
    int id;
    missingId: {
      id = R.id.iv_keyBg;
      ImageView ivKeyBg = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivKeyBg == null) {
        break missingId;
      }

      id = R.id.iv_keyIcon;
      ImageView ivKeyIcon = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivKeyIcon == null) {
        break missingId;
      }

      // The field set matches ItemKeyTestLayoutBinding, but the two classes are separate types, so
      // a binding of one cannot stand in for the other.
      return new ItemKeyTestLandLayoutBinding((FrameLayout) rootView, ivKeyBg, ivKeyIcon);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
