/*
 * Binds the item_game_layout resource, a RelativeLayout root with a download TextView, an
 * ImageView and two more TextViews. inflate builds the tree and calls bind, which resolves the
 * four children in a fixed order, throws NullPointerException naming the first absent one, and
 * otherwise returns a holder whose fields are all non-null.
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

public final class ItemGameLayoutBinding {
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

  private ItemGameLayoutBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView downloadView, @NonNull ImageView ivGameImage,
      @NonNull TextView tvGameDescribe, @NonNull TextView tvGameName) {
    this.rootView = rootView;
    this.downloadView = downloadView;
    this.ivGameImage = ivGameImage;
    this.tvGameDescribe = tvGameDescribe;
    this.tvGameName = tvGameName;
  }

  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemGameLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemGameLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches; only the branch below does, so with attachToParent true the
    // parent must be non-null.
    View root = inflater.inflate(R.layout.item_game_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemGameLayoutBinding bind(@NonNull View rootView) {
    // id keeps the last looked-up view id so the error can name the missing view.
    int id;
    // The order of checks decides which view an error names: downloadView, iv_gameImage,
    // tv_gameDescribe, tv_gameName. With the image and name both missing, the message names
    // iv_gameImage because the break happens there.
    missingId: {
      id = R.id.downloadView;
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

      // The root must be a RelativeLayout for this cast to succeed, otherwise ClassCastException
      // is thrown after all four lookups passed.
      return new ItemGameLayoutBinding((RelativeLayout) rootView, downloadView, ivGameImage,
          tvGameDescribe, tvGameName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  public @NonNull RelativeLayout getRootLayout() {
    return rootView;
  }
}
