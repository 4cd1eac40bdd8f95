/*
 * Gives typed access to the item_main_host_layout views: a LinearLayout root containing a
 * MineConstraintLayout, a ShapeableImageView and a TextView. inflate builds the layout and passes
 * its root to bind. bind resolves the three children by ID and wraps them in a holder. The
 * holder's fields are final and are set only through bind, so every instance refers to one
 * specific inflated tree.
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
import com.quavetro.platform.view.MineConstraintLayout;

public final class ItemMainHostLayoutBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MineConstraintLayout itemLayout;

  @NonNull
  public final ShapeableImageView ivInfo;

  @NonNull
  public final TextView tvGameName;

  private ItemMainHostLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull MineConstraintLayout itemLayout, @NonNull ShapeableImageView ivInfo,
      @NonNull TextView tvGameName) {
    this.rootView = rootView;
    this.itemLayout = itemLayout;
    this.ivInfo = ivInfo;
    this.tvGameName = tvGameName;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMainHostLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMainHostLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching through the inflater is avoided so the layout root comes back. When attachToParent
    // is true, parent must not be null, because addView is called on it.
    View root = inflater.inflate(R.layout.item_main_host_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMainHostLayoutBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block acts as a single exit for failures. The last ID written to id is the one
    // reported when a lookup returns null.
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

      // The root must be a LinearLayout for this cast to succeed.
      return new ItemMainHostLayoutBinding((LinearLayout) rootView, itemLayout, ivInfo, tvGameName);
    }
    // A missing child is reported as a NullPointerException built from the resource name of its
    // ID.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
