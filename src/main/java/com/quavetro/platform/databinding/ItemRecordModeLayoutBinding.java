/*
 * Binds item_record_mode_layout: a LinearLayout root, an ImageView, two TextViews and one child
 * kept as a plain View. inflate builds the tree and defers to bind, which finds all four children
 * before the private constructor stores them.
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

public final class ItemRecordModeLayoutBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivChecked;

  @NonNull
  public final TextView tvHint;

  @NonNull
  public final TextView tvTitle;

  /**
   * Typed as View, so bind accepts any view class under this ID.
   */
  @NonNull
  public final View v1;

  private ItemRecordModeLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView ivChecked, @NonNull TextView tvHint, @NonNull TextView tvTitle,
      @NonNull View v1) {
    this.rootView = rootView;
    this.ivChecked = ivChecked;
    this.tvHint = tvHint;
    this.tvTitle = tvTitle;
    this.v1 = v1;
  }

  @NonNull
  public View getRoot() {
    return getRootView();
  }

  @NonNull
  public LinearLayout getRootView() {
    return rootView;
  }

  @NonNull
  public static ItemRecordModeLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemRecordModeLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params; attaching happens in the addView call, which throws
    // NullPointerException if attachToParent is true and parent is null.
    View root = inflater.inflate(R.layout.item_record_mode_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Children are checked in field order, and the first null from ViewBindings.findChildViewById ends the lookup. rootView
   * must be a LinearLayout.
   */
  @NonNull
  public static ItemRecordModeLayoutBinding bind(@NonNull View rootView) {
    // id is reassigned before every lookup so the failure message can name whichever child was
    // missing.
    int id;
    missingId: {
      id = R.id.iv_checked;
      ImageView ivChecked = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivChecked == null) {
        break missingId;
      }

      id = R.id.tv_hint;
      TextView tvHint = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvHint == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.v1;
      // Unlike the other three lookups there is no cast, so this step can fail only when the view
      // is missing.
      View v1 = ViewBindings.findChildViewById(rootView, id);
      if (v1 == null) {
        break missingId;
      }

      return new ItemRecordModeLayoutBinding((LinearLayout) rootView, ivChecked, tvHint, tvTitle,
          v1);
    }
    // Example: with tv_hint absent, iv_checked is found, the second lookup returns null, and the
    // thrown message carries the resource name of R.id.tv_hint.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
