/*
 * Gives typed access to the item_main_info_new_layout views. These match ItemMainInfoLayoutBinding
 * except that itemLayout is a MainConstraintLayout instead of a MineConstraintLayout. inflate
 * creates the tree and calls bind. bind finds itemLayout, ivInfo, tvGameName, tvMarqueeGameName
 * and view1 by ID before constructing the holder. If any of them is absent, no holder is built and
 * an exception names the absent ID.
 */
package com.quavetro.platform.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import androidx.viewbinding.ViewBindings;
import com.google.android.material.imageview.ShapeableImageView;
import com.quavetro.platform.R;
import com.quavetro.platform.view.MainConstraintLayout;
import com.quavetro.platform.view.MarqueeTextView;

public final class ItemMainInfoNewLayoutBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MainConstraintLayout itemLayout;

  @NonNull
  public final ShapeableImageView ivInfo;

  @NonNull
  public final TextView tvGameName;

  @NonNull
  public final MarqueeTextView tvMarqueeGameName;

  @NonNull
  public final ShapeableImageView view1;

  private ItemMainInfoNewLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull MainConstraintLayout itemLayout, @NonNull ShapeableImageView ivInfo,
      @NonNull TextView tvGameName, @NonNull MarqueeTextView tvMarqueeGameName,
      @NonNull ShapeableImageView view1) {
    this.rootView = rootView;
    this.itemLayout = itemLayout;
    this.ivInfo = ivInfo;
    this.tvGameName = tvGameName;
    this.tvMarqueeGameName = tvMarqueeGameName;
    this.view1 = view1;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMainInfoNewLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMainInfoNewLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is not allowed to attach, so it returns this layout's root for bind. Attaching
    // happens separately below and needs a non-null parent.
    View root = inflater.inflate(R.layout.item_main_info_new_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMainInfoNewLayoutBinding bind(@NonNull View rootView) {
    int id;
    // Each step writes its ID to id and then searches. A null result breaks out at once, so id
    // always names the first view not found.
    missingId: {
      id = R.id.itemLayout;
      // The cast needs this child to be a MainConstraintLayout. A MineConstraintLayout here would
      // throw ClassCastException.
      MainConstraintLayout itemLayout = (MainConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (itemLayout == null) {
        break missingId;
      }

      id = R.id.ivInfo;
      ShapeableImageView ivInfo = (ShapeableImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivInfo == null) {
        break missingId;
      }

      id = R.id.tvGameName;
      TextView tvGameName = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvGameName == null) {
        break missingId;
      }

      id = R.id.tvMarqueeGameName;
      MarqueeTextView tvMarqueeGameName = (MarqueeTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvMarqueeGameName == null) {
        break missingId;
      }

      id = R.id.view1;
      ShapeableImageView view1 = (ShapeableImageView) ViewBindings.findChildViewById(rootView, id);
      if (view1 == null) {
        break missingId;
      }

      // Runs only after every lookup has succeeded. The root view must be a LinearLayout.
      return new ItemMainInfoNewLayoutBinding((LinearLayout) rootView, itemLayout, ivInfo,
          tvGameName, tvMarqueeGameName, view1);
    }
    // The failure is a NullPointerException whose message holds the resource name of the missing
    // ID.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
