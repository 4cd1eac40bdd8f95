/*
 * Binds the item_game_recommend_layout resource: under a LinearLayout root, bind looks up a
 * RecyclerView, a MineConstraintLayout, two ShapeableImageViews, a TextView and a MarqueeTextView,
 * all by id. Unlike the cloud platform binding, itemLayout here is a child found by lookup, so it
 * can be reported missing. The first absent view ends the search with a NullPointerException
 * naming it; otherwise every field is set and non-null.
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
import com.quavetro.platform.view.MarqueeTextView;
import com.quavetro.platform.view.MineConstraintLayout;

public final class ItemGameRecommendLayoutBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView iconLayout;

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

  private ItemGameRecommendLayoutBinding(@NonNull LinearLayout rootView,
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

  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemGameRecommendLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemGameRecommendLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached with parent so the root takes that parent's layout params; the explicit
    // addView below needs parent non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.item_game_recommend_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemGameRecommendLayoutBinding bind(@NonNull View rootView) {
    // id keeps the last looked-up view id so the error can name the missing view.
    int id;
    // Six lookups run in order iconLayout, itemLayout, ivInfo, tvGameName, tvMarqueeGameName,
    // view1; if only tvGameName and view1 are missing, id still holds tvGameName at the break, so
    // that is the one named.
    missingId: {
      id = R.id.iconLayout;
      RecyclerView iconLayout = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (iconLayout == null) {
        break missingId;
      }

      id = R.id.itemLayout;
      // The cast requires the view with this id to be a MineConstraintLayout; a different class
      // throws ClassCastException instead of the missing-view error.
      MineConstraintLayout itemLayout = (MineConstraintLayout) ViewBindings.findChildViewById(rootView, id);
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
      // Same rule for MarqueeTextView: a mismatched class in the layout fails on the cast, not on
      // the null check.
      MarqueeTextView tvMarqueeGameName = (MarqueeTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvMarqueeGameName == null) {
        break missingId;
      }

      id = R.id.view1;
      ShapeableImageView view1 = (ShapeableImageView) ViewBindings.findChildViewById(rootView, id);
      if (view1 == null) {
        break missingId;
      }

      // The root is cast only now, after all six children are found, so a root of the wrong type
      // surfaces as ClassCastException only when every child exists.
      return new ItemGameRecommendLayoutBinding((LinearLayout) rootView, iconLayout, itemLayout,
          ivInfo, tvGameName, tvMarqueeGameName, view1);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  public @NonNull LinearLayout getRootLayout() {
    return rootView;
  }
}
