/*
 * Gives typed access to the item_main_info_layout views: a LinearLayout root holding a
 * MineConstraintLayout, two ShapeableImageViews, a plain TextView and a MarqueeTextView. inflate
 * builds the tree and hands its root to bind. bind resolves the five children in order and builds
 * an immutable holder. Any missing child makes bind throw instead of returning. The holder and its
 * public fields therefore stay valid only as long as that view tree is in use.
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
import com.quavetro.platform.view.MarqueeTextView;
import com.quavetro.platform.view.MineConstraintLayout;

public final class ItemMainInfoLayoutBinding {
  @NonNull
  private final LinearLayout rootView;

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

  private ItemMainInfoLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull MineConstraintLayout itemLayout, @NonNull ShapeableImageView ivInfo,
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
  public static ItemMainInfoLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMainInfoLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is always false at this step, so the inflater returns the layout root. An
    // optional attach follows, and it requires parent to be non-null.
    View root = inflater.inflate(R.layout.item_main_info_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMainInfoLayoutBinding bind(@NonNull View rootView) {
    int id;
    // The lookup order is itemLayout, ivInfo, tvGameName, tvMarqueeGameName, view1. If, say,
    // tvGameName is missing, id holds R.id.tvGameName at the jump, and neither marquee nor view1
    // is looked up.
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
      TextView tvGameName = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvGameName == null) {
        break missingId;
      }

      id = R.id.tvMarqueeGameName;
      // The cast needs the view with this ID to be a MarqueeTextView. A plain TextView under this
      // ID would fail with ClassCastException.
      MarqueeTextView tvMarqueeGameName = (MarqueeTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvMarqueeGameName == null) {
        break missingId;
      }

      id = R.id.view1;
      ShapeableImageView view1 = (ShapeableImageView) ViewBindings.findChildViewById(rootView, id);
      if (view1 == null) {
        break missingId;
      }

      // Only reached when all five lookups found a view. The root must be a LinearLayout.
      return new ItemMainInfoLayoutBinding((LinearLayout) rootView, itemLayout, ivInfo, tvGameName,
          tvMarqueeGameName, view1);
    }
    // getResourceName converts the numeric ID left in id into a readable name for the error
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
