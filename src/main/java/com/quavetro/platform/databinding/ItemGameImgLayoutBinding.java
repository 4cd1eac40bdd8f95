/*
 * Binds the item_game_img_layout resource, a LinearLayout root with one ShapeableImageView;
 * inflate builds the tree, bind finds that image or throws, and the holder exposes it as ivInfo.
 */
package com.quavetro.platform.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import androidx.viewbinding.ViewBindings;
import com.google.android.material.imageview.ShapeableImageView;
import com.quavetro.platform.R;

public final class ItemGameImgLayoutBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ShapeableImageView ivInfo;

  private ItemGameImgLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull ShapeableImageView ivInfo) {
    this.rootView = rootView;
    this.ivInfo = ivInfo;
  }

  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemGameImgLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemGameImgLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false gives the root that parent's layout params without adding it,
    // leaving the attach to the branch below, which needs a non-null parent.
    View root = inflater.inflate(R.layout.item_game_img_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemGameImgLayoutBinding bind(@NonNull View rootView) {
    // id keeps the last looked-up view id so the error can name the missing view.
    int id;
    // With a single lookup, any exception raised below can only name ivInfo.
    missingId: {
      id = R.id.ivInfo;
      ShapeableImageView ivInfo = (ShapeableImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivInfo == null) {
        break missingId;
      }

      // Throws ClassCastException if the layout root is not a LinearLayout.
      return new ItemGameImgLayoutBinding((LinearLayout) rootView, ivInfo);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  /**
   * Same object as getRoot, but typed as LinearLayout so callers can use its layout methods
   * without casting.
   */
  public @NonNull LinearLayout getRootLayout() {
    return rootView;
  }
}
