/*
 * Binds the dialog_force_update_layout resource to typed fields: an ImageView and three TextViews
 * under a FrameLayout root. inflate builds the tree, optionally adds it to a parent, and then
 * calls bind. bind resolves the four children in order and throws a NullPointerException naming
 * the first absent ID. Callers get the root through getRoot.
 */
package com.quavetro.platform.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import androidx.viewbinding.ViewBindings;
import com.quavetro.platform.R;

public final class DialogForceUpdateLayoutBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView ivCancel;

  @NonNull
  public final TextView tvContent;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvUpdate;

  /**
   * Private; bind is the only caller, and it passes only non-null views.
   */
  private DialogForceUpdateLayoutBinding(@NonNull FrameLayout rootView,
      @NonNull ImageView ivCancel, @NonNull TextView tvContent, @NonNull TextView tvTitle,
      @NonNull TextView tvUpdate) {
    this.rootView = rootView;
    this.ivCancel = ivCancel;
    this.tvContent = tvContent;
    this.tvTitle = tvTitle;
    this.tvUpdate = tvUpdate;
  }

  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogForceUpdateLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogForceUpdateLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, if any, only lends layout params; the inflater itself never attaches the root.
    View root = inflater.inflate(R.layout.dialog_force_update_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Bound after addView, so a missing child throws with the tree already attached to parent.
    return bind(root);
  }

  @NonNull
  public static DialogForceUpdateLayoutBinding bind(@NonNull View rootView) {
    // Looks up each child in turn; the last ID tried names the missing view.
    int id;
    missingId: {
      id = R.id.iv_cancel;
      // A view with this ID that is not an ImageView fails the cast with ClassCastException, not
      // the missing-view error.
      ImageView ivCancel = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivCancel == null) {
        break missingId;
      }

      id = R.id.tv_content;
      TextView tvContent = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvContent == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tv_update;
      TextView tvUpdate = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvUpdate == null) {
        break missingId;
      }

      // A root that is not a FrameLayout throws ClassCastException here.
      return new DialogForceUpdateLayoutBinding((FrameLayout) rootView, ivCancel, tvContent,
          tvTitle, tvUpdate);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
