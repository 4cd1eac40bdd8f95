/*
 * Binds item_platform_icon_layout, whose root is itself the ShapeableImageView, so no child lookup
 * happens and bind only checks for null and casts.
 */
package com.quavetro.platform.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.android.material.imageview.ShapeableImageView;
import com.quavetro.platform.R;

public final class ItemPlatformIconLayoutBinding {
  @NonNull
  private final ShapeableImageView rootView;

  @NonNull
  public final ShapeableImageView iconImg;

  private ItemPlatformIconLayoutBinding(@NonNull ShapeableImageView rootView,
      @NonNull ShapeableImageView iconImg) {
    this.rootView = rootView;
    this.iconImg = iconImg;
  }

  @NonNull
  public View getRoot() {
    return getRootView();
  }

  @NonNull
  public ShapeableImageView getRootView() {
    return rootView;
  }

  @NonNull
  public static ItemPlatformIconLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPlatformIconLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_platform_icon_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPlatformIconLayoutBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      // The @NonNull annotation does not stop a null from arriving at run time, so this check
      // fails early with a message naming the parameter.
      throw new NullPointerException("rootView");
    }

    // iconImg and rootView end up as the same object; a root of any other type throws
    // ClassCastException here.
    ShapeableImageView iconImg = (ShapeableImageView) rootView;

    return new ItemPlatformIconLayoutBinding((ShapeableImageView) rootView, iconImg);
  }
}
