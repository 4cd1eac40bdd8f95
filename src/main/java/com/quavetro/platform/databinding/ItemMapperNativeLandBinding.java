/*
 * Gives typed access to the item_mapper_native_land views: a MineConstraintLayout root holding a
 * LinearLayout, an ImageView, a TextView and a MarqueeTextView. inflate builds the tree and passes
 * its root to bind. bind looks up four children by ID and reuses the root itself as itemLayout. As
 * a result, rootView and itemLayout always refer to the same MineConstraintLayout. If any lookup
 * fails, bind throws and no holder is created.
 */
package com.quavetro.platform.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import androidx.viewbinding.ViewBindings;
import com.quavetro.platform.R;
import com.quavetro.platform.view.MarqueeTextView;
import com.quavetro.platform.view.MineConstraintLayout;

public final class ItemMapperNativeLandBinding {
  @NonNull
  private final MineConstraintLayout rootView;

  @NonNull
  public final LinearLayout bottom;

  @NonNull
  public final TextView configName;

  @NonNull
  public final ImageView iconImage;

  @NonNull
  public final MineConstraintLayout itemLayout;

  @NonNull
  public final MarqueeTextView tvMarqueeConfigName;

  private ItemMapperNativeLandBinding(@NonNull MineConstraintLayout rootView,
      @NonNull LinearLayout bottom, @NonNull TextView configName, @NonNull ImageView iconImage,
      @NonNull MineConstraintLayout itemLayout, @NonNull MarqueeTextView tvMarqueeConfigName) {
    this.rootView = rootView;
    this.bottom = bottom;
    this.configName = configName;
    this.iconImage = iconImage;
    this.itemLayout = itemLayout;
    this.tvMarqueeConfigName = tvMarqueeConfigName;
  }

  @NonNull
  public MineConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMapperNativeLandBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMapperNativeLandBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater returns the layout root because attachToParent is false here. If attaching is
    // requested, it follows below and needs a non-null parent.
    View root = inflater.inflate(R.layout.item_mapper_native_land, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMapperNativeLandBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The lookup order is bottom, configName, iconImage, tvMarqueeConfigName. If, for example,
      // iconImage is absent, id holds R.id.iconImage when the block is left, and the marquee view
      // is never searched.
      id = R.id.bottom;
      LinearLayout bottom = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (bottom == null) {
        break missingId;
      }

      id = R.id.configName;
      TextView configName = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (configName == null) {
        break missingId;
      }

      id = R.id.iconImage;
      ImageView iconImage = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (iconImage == null) {
        break missingId;
      }

      // itemLayout is the root cast rather than a child lookup, so id keeps R.id.iconImage across
      // this step and this step cannot fail through the missing-ID path. The root must be a
      // MineConstraintLayout.
      MineConstraintLayout itemLayout = (MineConstraintLayout) rootView;

      id = R.id.tvMarqueeConfigName;
      MarqueeTextView tvMarqueeConfigName = (MarqueeTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvMarqueeConfigName == null) {
        break missingId;
      }

      return new ItemMapperNativeLandBinding((MineConstraintLayout) rootView, bottom, configName,
          iconImage, itemLayout, tvMarqueeConfigName);
    }
    // The thrown message carries the resource name of the first child ID that was not found under
    // the root.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
