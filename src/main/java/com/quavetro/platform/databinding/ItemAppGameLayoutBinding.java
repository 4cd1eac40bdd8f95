/*
 * Gives typed access to the views of the item_app_game_layout layout: a LinearLayout root holding
 * a MineConstraintLayout, two ShapeableImageViews and a MarqueeTextView. inflate creates the views
 * and passes the root to bind. bind finds each child by id in a fixed order and either returns a
 * binding with all four set or throws. So the public fields are never null on a returned object.
 */
package com.quavetro.platform.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import androidx.viewbinding.ViewBindings;
import com.google.android.material.imageview.ShapeableImageView;
import com.quavetro.platform.R;
import com.quavetro.platform.view.MarqueeTextView;
import com.quavetro.platform.view.MineConstraintLayout;

public final class ItemAppGameLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MineConstraintLayout itemLayout;

  @NonNull
  public final ShapeableImageView ivInfo;

  @NonNull
  public final MarqueeTextView tvGameName;

  @NonNull
  public final ShapeableImageView view1;

  private ItemAppGameLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull MineConstraintLayout itemLayout, @NonNull ShapeableImageView ivInfo,
      @NonNull MarqueeTextView tvGameName, @NonNull ShapeableImageView view1) {
    this.rootView = rootView;
    this.itemLayout = itemLayout;
    this.ivInfo = ivInfo;
    this.tvGameName = tvGameName;
    this.view1 = view1;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemAppGameLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemAppGameLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is given to the inflater only for layout params. The root is attached, if at all,
    // by addView below, which needs parent to be non-null.
    View root = inflater.inflate(R.layout.item_app_game_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemAppGameLayoutBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // Lookups run in the order itemLayout, ivInfo, tvGameName, view1, and the first one that
    // returns null stops the search. So if both ivInfo and view1 are missing, only ivInfo is
    // reported.
    missingId: {
      id = R.id.itemLayout;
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
      MarqueeTextView tvGameName = (MarqueeTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvGameName == null) {
        break missingId;
      }

      id = R.id.view1;
      ShapeableImageView view1 = (ShapeableImageView) ViewBindings.findChildViewById(rootView, id);
      if (view1 == null) {
        break missingId;
      }

      // The root is cast to LinearLayout; a root of another type throws ClassCastException instead
      // of the missing-view error.
      return new ItemAppGameLayoutBinding((LinearLayout) rootView, itemLayout, ivInfo, tvGameName,
          view1);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
