/*
 * Binds the item_select_platform_layout resource: a MineConstraintLayout root, exposed by
 * getRoot() and again as itemLayout, with the iv_icon ImageView and tv_title TextView inside it.
 * Callers inflate a new tree through either inflate overload, both of which end in bind, or pass
 * an existing root to bind. bind stops at the first missing child and names it in a
 * NullPointerException.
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
import com.quavetro.platform.view.MineConstraintLayout;

public final class ItemSelectPlatformLayoutBinding {
  @NonNull
  private final MineConstraintLayout rootView;

  @NonNull
  public final MineConstraintLayout itemLayout;

  @NonNull
  public final ImageView ivIcon;

  @NonNull
  public final TextView tvTitle;

  private ItemSelectPlatformLayoutBinding(@NonNull MineConstraintLayout rootView,
      @NonNull MineConstraintLayout itemLayout, @NonNull ImageView ivIcon,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.itemLayout = itemLayout;
    this.ivIcon = ivIcon;
    this.tvTitle = tvTitle;
  }

  @NonNull
  public MineConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSelectPlatformLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSelectPlatformLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout parameters here. When attachToParent is true, the root is
    // added explicitly below and the parent must then be non-null.
    View root = inflater.inflate(R.layout.item_select_platform_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSelectPlatformLayoutBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The root is cast rather than searched, since child lookups never match the root. A root of
      // another type throws ClassCastException before any child is checked.
      MineConstraintLayout itemLayout = (MineConstraintLayout) rootView;

      id = R.id.iv_icon;
      ImageView ivIcon = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivIcon == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      return new ItemSelectPlatformLayoutBinding((MineConstraintLayout) rootView, itemLayout,
          ivIcon, tvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
