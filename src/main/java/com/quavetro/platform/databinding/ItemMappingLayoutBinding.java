/*
 * Maps the item_mapping_layout layout onto typed fields for a LinearLayout root and two
 * ImageViews. Calls to inflate flow into bind, which resolves iv_keyIcon before iv_mapping; the
 * binding is built only if both resolve, and the first absent id is named in a
 * NullPointerException instead.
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

public final class ItemMappingLayoutBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivKeyIcon;

  @NonNull
  public final ImageView ivMapping;

  private ItemMappingLayoutBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivKeyIcon,
      @NonNull ImageView ivMapping) {
    this.rootView = rootView;
    this.ivKeyIcon = ivKeyIcon;
    this.ivMapping = ivMapping;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMappingLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means no container supplies layout params for the root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMappingLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent but not into it gives the root matching layout params, while
    // addView below attaches it only when asked and then needs parent to be non-null.
    View root = inflater.inflate(R.layout.item_mapping_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMappingLayoutBinding bind(@NonNull View rootView) {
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

      return new ItemMappingLayoutBinding((LinearLayout) rootView, ivKeyIcon, ivMapping);
    }
    // The lookup that failed last set id, e.g. R.id.iv_keyIcon if the first search found nothing,
    // so no later lookup ran.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
