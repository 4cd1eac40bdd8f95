/*
 * Binds the item_mapping_land_layout layout to typed fields for its two ImageViews. Each inflate
 * overload inflates the layout and hands the root to bind, which looks up iv_keyIcon and then
 * iv_mapping and returns a binding only when both exist; otherwise it throws a
 * NullPointerException naming the first id not found.
 */
package com.quavetro.platform.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import androidx.viewbinding.ViewBindings;
import com.quavetro.platform.R;

public final class ItemMappingLandLayoutBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivKeyIcon;

  @NonNull
  public final ImageView ivMapping;

  private ItemMappingLandLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView ivKeyIcon, @NonNull ImageView ivMapping) {
    this.rootView = rootView;
    this.ivKeyIcon = ivKeyIcon;
    this.ivMapping = ivMapping;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMappingLandLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMappingLandLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params without attaching; attachment happens only below, through
    // addView, which requires parent to be non-null.
    View root = inflater.inflate(R.layout.item_mapping_land_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMappingLandLayoutBinding bind(@NonNull View rootView) {
    // Each lookup keeps its id so the error below can name the missing view.
    int id;
    missingId: {
      id = R.id.iv_keyIcon;
      ImageView ivKeyIcon = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivKeyIcon == null) {
        break missingId;
      }

      id = R.id.iv_mapping;
      ImageView ivMapping = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivMapping == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the inflated root is not a LinearLayout.
      return new ItemMappingLandLayoutBinding((LinearLayout) rootView, ivKeyIcon, ivMapping);
    }
    // id here is the lookup that broke out, e.g. R.id.iv_mapping when only iv_keyIcon was found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
