/*
 * Holds the views of one item_game_recommend_layout_test tree: the root LinearLayout behind
 * getRoot and six children as public final fields. Both inflate overloads create the tree and pass
 * it to bind, which is the one path into the private constructor. bind resolves the children in a
 * fixed order. It either returns a binding whose fields are all non-null or throws a
 * NullPointerException naming the first missing id. Nothing is looked up again later, so the
 * fields stay tied to this one tree.
 */
package com.quavetro.platform.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import androidx.viewbinding.ViewBindings;
import com.google.android.material.imageview.ShapeableImageView;
import com.quavetro.platform.R;
import com.quavetro.platform.view.MainConstraintLayout;
import com.quavetro.platform.view.MarqueeTextView;

public final class ItemGameRecommendLayoutTestBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView iconLayout;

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

  private ItemGameRecommendLayoutTestBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView iconLayout, @NonNull MainConstraintLayout itemLayout,
      @NonNull ShapeableImageView ivInfo, @NonNull TextView tvGameName,
      @NonNull MarqueeTextView tvMarqueeGameName, @NonNull ShapeableImageView view1) {
    this.rootView = rootView;
    this.iconLayout = iconLayout;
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
  public static ItemGameRecommendLayoutTestBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemGameRecommendLayoutTestBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater gets parent but attach false, so the root receives layout params of the
    // parent's type while the explicit addView below does the attaching; with attachToParent true
    // and a null parent, that addView throws NullPointerException.
    View root = inflater.inflate(R.layout.item_game_recommend_layout_test, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemGameRecommendLayoutTestBinding bind(@NonNull View rootView) {
    // Leaves the block with id set to the first view that is missing.
    int id;
    // The order of checks decides which id is reported: if ivInfo and tvGameName are both absent,
    // id still equals R.id.ivInfo at the break, so the message names ivInfo.
    missingId: {
      id = R.id.iconLayout;
      RecyclerView iconLayout = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (iconLayout == null) {
        break missingId;
      }

      id = R.id.itemLayout;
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

      return new ItemGameRecommendLayoutTestBinding((LinearLayout) rootView, iconLayout, itemLayout,
          ivInfo, tvGameName, tvMarqueeGameName, view1);
    }
    // getResourceName turns the int into its package:type/entry name, so the message shows the XML
    // id rather than a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
