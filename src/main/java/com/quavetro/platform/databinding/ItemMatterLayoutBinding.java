/*
 * Gives typed access to three views of the item_matter_layout layout under a RelativeLayout root:
 * one ImageView and two TextViews. Inflating routes through bind, which searches iv_matterHead,
 * tv_matterName and tv_matterRemark in that order, stops at the first one missing and throws a
 * NullPointerException naming it; only when all three are found does it build the binding.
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

public final class ItemMatterLayoutBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView ivMatterHead;

  @NonNull
  public final TextView tvMatterName;

  @NonNull
  public final TextView tvMatterRemark;

  private ItemMatterLayoutBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView ivMatterHead, @NonNull TextView tvMatterName,
      @NonNull TextView tvMatterRemark) {
    this.rootView = rootView;
    this.ivMatterHead = ivMatterHead;
    this.tvMatterName = tvMatterName;
    this.tvMatterRemark = tvMatterRemark;
  }

  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMatterLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent here, so the root is built without layout params from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMatterLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is deferred: the inflater only borrows parent for layout params, and addView
    // below runs only on request, with parent required non-null then.
    View root = inflater.inflate(R.layout.item_matter_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMatterLayoutBinding bind(@NonNull View rootView) {
    // Each lookup keeps its id so the error below can name the missing view.
    int id;
    missingId: {
      id = R.id.iv_matterHead;
      ImageView ivMatterHead = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivMatterHead == null) {
        break missingId;
      }

      id = R.id.tv_matterName;
      TextView tvMatterName = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvMatterName == null) {
        break missingId;
      }

      id = R.id.tv_matterRemark;
      TextView tvMatterRemark = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvMatterRemark == null) {
        break missingId;
      }

      return new ItemMatterLayoutBinding((RelativeLayout) rootView, ivMatterHead, tvMatterName,
          tvMatterRemark);
    }
    // id holds the failed lookup, e.g. R.id.tv_matterRemark when the head and name views exist but
    // the remark view does not; the views already found are discarded.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
