/*
 * Binds the item_game_cloud_platform resource, whose root is a MineLinearLayout holding an
 * ImageView and a name TextView. bind uses the root itself as itemLayout, then looks up the two
 * children in order and throws on the first absent one.
 */
package com.quavetro.platform.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import androidx.viewbinding.ViewBindings;
import com.quavetro.platform.R;
import com.quavetro.platform.view.MineLinearLayout;

public final class ItemGameCloudPlatformBinding {
  @NonNull
  private final MineLinearLayout rootView;

  @NonNull
  public final MineLinearLayout itemLayout;

  @NonNull
  public final ImageView ivSelect;

  @NonNull
  public final TextView tvName;

  private ItemGameCloudPlatformBinding(@NonNull MineLinearLayout rootView,
      @NonNull MineLinearLayout itemLayout, @NonNull ImageView ivSelect,
      @NonNull TextView tvName) {
    this.rootView = rootView;
    this.itemLayout = itemLayout;
    this.ivSelect = ivSelect;
    this.tvName = tvName;
  }

  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemGameCloudPlatformBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemGameCloudPlatformBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_game_cloud_platform, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemGameCloudPlatformBinding bind(@NonNull View rootView) {
    // id keeps the last looked-up view id so the error can name the missing view.
    int id;
    missingId: {
      // itemLayout is the root cast to MineLinearLayout, not a child lookup, so it can never be
      // reported missing; the same object ends up in rootView and itemLayout.
      MineLinearLayout itemLayout = (MineLinearLayout) rootView;

      // If the root were not a MineLinearLayout the cast above would already have thrown
      // ClassCastException before any lookup.
      id = R.id.ivSelect;
      ImageView ivSelect = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivSelect == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView tvName = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      // getRoot, getRootLayout and itemLayout therefore all return this one view.
      return new ItemGameCloudPlatformBinding((MineLinearLayout) rootView, itemLayout, ivSelect,
          tvName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  /**
   * Returns the root typed as MineLinearLayout, unlike getRoot, which exposes it only as a View.
   */
  public @NonNull MineLinearLayout getRootLayout() {
    return rootView;
  }
}
