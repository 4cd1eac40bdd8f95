/*
 * Holds typed references to the views of the item_mapper_recommend_land layout so callers skip
 * their own lookups. Both inflate overloads end in bind, which finds bottom, configName, iconImage
 * and tvMarqueeConfigName by id in that order and builds the object only when every one is
 * present. The root serves as both getRoot and itemLayout. A missing child stops binding with a
 * NullPointerException naming its id.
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

public final class ItemMapperRecommendLandBinding {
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

  private ItemMapperRecommendLandBinding(@NonNull MineConstraintLayout rootView,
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
  public static ItemMapperRecommendLandBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout params from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMapperRecommendLandBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Giving the parent while passing false lets the inflater derive layout params from it but
    // leaves attaching to the check below, which calls addView on parent and so needs it non-null.
    View root = inflater.inflate(R.layout.item_mapper_recommend_land, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMapperRecommendLandBinding bind(@NonNull View rootView) {
    // Each lookup keeps its id so the error below can name the missing view.
    int id;
    missingId: {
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

      // The root itself is itemLayout, so no lookup or missing-id check applies, and the cast
      // throws ClassCastException if the root is not a MineConstraintLayout.
      MineConstraintLayout itemLayout = (MineConstraintLayout) rootView;

      id = R.id.tvMarqueeConfigName;
      MarqueeTextView tvMarqueeConfigName = (MarqueeTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvMarqueeConfigName == null) {
        break missingId;
      }

      return new ItemMapperRecommendLandBinding((MineConstraintLayout) rootView, bottom, configName,
          iconImage, itemLayout, tvMarqueeConfigName);
    }
    // Only reached by a break; id then holds the first failed lookup, e.g. R.id.configName when
    // bottom was found but configName was not.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
