/*
 * Binds one item_games_layout tree to typed fields: a RelativeLayout root and four children, one
 * image view and three text views. inflate builds the tree and delegates to bind, which looks up
 * downloadView, the image, the description and the name in that order. bind throws a
 * NullPointerException naming the first id it cannot find, so a returned binding has every field
 * set. The binding keeps no state beyond these references.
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

public final class ItemGamesLayoutBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView downloadView;

  @NonNull
  public final ImageView ivGameImage;

  @NonNull
  public final TextView tvGameDescribe;

  @NonNull
  public final TextView tvGameName;

  private ItemGamesLayoutBinding(@NonNull RelativeLayout rootView, @NonNull TextView downloadView,
      @NonNull ImageView ivGameImage, @NonNull TextView tvGameDescribe,
      @NonNull TextView tvGameName) {
    this.rootView = rootView;
    this.downloadView = downloadView;
    this.ivGameImage = ivGameImage;
    this.tvGameDescribe = tvGameDescribe;
    this.tvGameName = tvGameName;
  }

  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemGamesLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Overload with no parent and no attach; the root's layout_ attributes are then not applied
    // against any container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemGamesLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_games_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemGamesLayoutBinding bind(@NonNull View rootView) {
    // Leaves the block with id set to the first view that is missing.
    int id;
    missingId: {
      id = R.id.downloadView;
      // The cast relies on the XML: a view with this id that is not a TextView fails with
      // ClassCastException here, not with the missing-view exception.
      TextView downloadView = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (downloadView == null) {
        break missingId;
      }

      id = R.id.iv_gameImage;
      ImageView ivGameImage = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivGameImage == null) {
        break missingId;
      }

      id = R.id.tv_gameDescribe;
      TextView tvGameDescribe = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvGameDescribe == null) {
        break missingId;
      }

      id = R.id.tv_gameName;
      TextView tvGameName = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvGameName == null) {
        break missingId;
      }

      // Reached only after all four lookups succeed; the root is cast to RelativeLayout here, so a
      // different root type fails at this point.
      return new ItemGamesLayoutBinding((RelativeLayout) rootView, downloadView, ivGameImage,
          tvGameDescribe, tvGameName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
