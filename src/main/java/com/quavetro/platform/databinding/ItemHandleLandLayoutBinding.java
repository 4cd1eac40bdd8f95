/*
 * Wraps an item_handle_land_layout tree whose FrameLayout root holds a MineFrameLayout and two
 * ImageViews. inflate creates the tree and hands it to bind, which finds itemLayout, then
 * iv_keyBack, then iv_keyIcon. bind returns a binding with all three set, or throws a
 * NullPointerException for the first view that is absent.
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
import com.quavetro.platform.view.MineFrameLayout;

public final class ItemHandleLandLayoutBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final MineFrameLayout itemLayout;

  @NonNull
  public final ImageView ivKeyBack;

  @NonNull
  public final ImageView ivKeyIcon;

  private ItemHandleLandLayoutBinding(@NonNull FrameLayout rootView,
      @NonNull MineFrameLayout itemLayout, @NonNull ImageView ivKeyBack,
      @NonNull ImageView ivKeyIcon) {
    this.rootView = rootView;
    this.itemLayout = itemLayout;
    this.ivKeyBack = ivKeyBack;
    this.ivKeyIcon = ivKeyIcon;
  }

  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemHandleLandLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemHandleLandLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_handle_land_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemHandleLandLayoutBinding bind(@NonNull View rootView) {
    // Leaves the block with id set to the first view that is missing.
    int id;
    missingId: {
      id = R.id.itemLayout;
      // Cast to the app's MineFrameLayout class, so the XML must declare that type, or a subclass
      // of it, under this id.
      MineFrameLayout itemLayout = (MineFrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (itemLayout == null) {
        break missingId;
      }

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

      // The constructor only stores references and does not detach the views, so they remain in
      // rootView's hierarchy.
      return new ItemHandleLandLayoutBinding((FrameLayout) rootView, itemLayout, ivKeyBack,
          ivKeyIcon);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown as NullPointerException with the resolved name, e.g. ending in id/iv_keyIcon when
    // only the icon is missing.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
