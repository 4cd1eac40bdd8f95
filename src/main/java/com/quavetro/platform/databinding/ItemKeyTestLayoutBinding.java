/*
 * Wraps an item_key_test_layout tree: a FrameLayout root with a background ImageView and an icon
 * ImageView. inflate builds the tree and passes it to bind, which looks up iv_keyBg and then
 * iv_keyIcon. bind throws a NullPointerException naming the first missing id; otherwise it sets
 * both fields and the root.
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

public final class ItemKeyTestLayoutBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView ivKeyBg;

  @NonNull
  public final ImageView ivKeyIcon;

  private ItemKeyTestLayoutBinding(@NonNull FrameLayout rootView, @NonNull ImageView ivKeyBg,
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
  public static ItemKeyTestLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent the inflater has no container to build layout params for the root, so the
    // root's layout_ attributes from the XML are dropped.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemKeyTestLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_key_test_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemKeyTestLayoutBinding bind(@NonNull View rootView) {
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

      return new ItemKeyTestLayoutBinding((FrameLayout) rootView, ivKeyBg, ivKeyIcon);
    }
    // If the background is missing, id is R.id.iv_keyBg here and the icon is never checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
