/*
 * Wraps item_all_game_layout, whose root is a MineConstraintLayout holding a RecyclerView, two
 * ShapeableImageViews, a TextView and a MarqueeTextView. bind looks the children up by id and
 * casts each to its field type, and it also stores the root a second time as itemLayout. A missing
 * child ends binding with a NullPointerException naming its resource. Callers reach the views
 * through the public fields, and getRoot and itemLayout give the same root object.
 */
package com.quavetro.platform.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import androidx.viewbinding.ViewBindings;
import com.google.android.material.imageview.ShapeableImageView;
import com.quavetro.platform.R;
import com.quavetro.platform.view.MarqueeTextView;
import com.quavetro.platform.view.MineConstraintLayout;

public final class ItemAllGameLayoutBinding implements ViewBinding {
  @NonNull
  private final MineConstraintLayout rootView;

  @NonNull
  public final RecyclerView iconLayout;

  /**
   * itemLayout is the root itself, not a child found by id.
   */
  @NonNull
  public final MineConstraintLayout itemLayout;

  @NonNull
  public final ShapeableImageView ivInfo;

  @NonNull
  public final TextView tvGameName;

  @NonNull
  public final MarqueeTextView tvMarqueeGameName;

  @NonNull
  public final ShapeableImageView view1;

  private ItemAllGameLayoutBinding(@NonNull MineConstraintLayout rootView,
      @NonNull RecyclerView iconLayout, @NonNull MineConstraintLayout itemLayout,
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

  @Override
  @NonNull
  public MineConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemAllGameLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemAllGameLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_all_game_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemAllGameLayoutBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.iconLayout;
      RecyclerView iconLayout = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (iconLayout == null) {
        break missingId;
      }

      // itemLayout gets no lookup or null check because it is the root; a root that is not a
      // MineConstraintLayout throws ClassCastException here, after iconLayout was already found.
      MineConstraintLayout itemLayout = (MineConstraintLayout) rootView;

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
      // The layout must declare MarqueeTextView under this id; an ordinary TextView there fails
      // the cast even though tvGameName is a TextView.
      MarqueeTextView tvMarqueeGameName = (MarqueeTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvMarqueeGameName == null) {
        break missingId;
      }

      id = R.id.view1;
      // ivInfo and view1 share a class but are separate lookups, so each is null-checked on its
      // own.
      ShapeableImageView view1 = (ShapeableImageView) ViewBindings.findChildViewById(rootView, id);
      if (view1 == null) {
        break missingId;
      }

      // Arguments follow the constructor's order, with itemLayout second after iconLayout, so the
      // root appears twice: as rootView and as itemLayout.
      return new ItemAllGameLayoutBinding((MineConstraintLayout) rootView, iconLayout, itemLayout,
          ivInfo, tvGameName, tvMarqueeGameName, view1);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
