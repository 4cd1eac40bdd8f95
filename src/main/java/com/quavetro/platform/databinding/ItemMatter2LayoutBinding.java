/*
 * Exposes the ivNext ImageView and tvMatterName TextView of the item_matter2_layout layout as
 * typed fields over a RelativeLayout root. Both inflate overloads pass the inflated root to bind,
 * which looks up iv_next and then tv_matterName and either builds the binding or throws a
 * NullPointerException naming the first id it could not find.
 */
package com.quavetro.platform.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import androidx.viewbinding.ViewBindings;
import com.quavetro.platform.R;

public final class ItemMatter2LayoutBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView ivNext;

  @NonNull
  public final TextView tvMatterName;

  private ItemMatter2LayoutBinding(@NonNull RelativeLayout rootView, @NonNull ImageView ivNext,
      @NonNull TextView tvMatterName) {
    this.rootView = rootView;
    this.ivNext = ivNext;
    this.tvMatterName = tvMatterName;
  }

  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMatter2LayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMatter2LayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is handed to the inflater only for layout params; addView below attaches the root
    // when attachToParent is true and needs parent non-null then.
    View root = inflater.inflate(R.layout.item_matter2_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMatter2LayoutBinding bind(@NonNull View rootView) {
    // Each lookup keeps its id so the error below can name the missing view.
    int id;
    missingId: {
      id = R.id.iv_next;
      ImageView ivNext = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivNext == null) {
        break missingId;
      }

      id = R.id.tv_matterName;
      TextView tvMatterName = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvMatterName == null) {
        break missingId;
      }

      // Casting throws ClassCastException when the root is not a RelativeLayout.
      return new ItemMatter2LayoutBinding((RelativeLayout) rootView, ivNext, tvMatterName);
    }
    // For example, a layout with iv_next but no tv_matterName leaves id at R.id.tv_matterName
    // here.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
