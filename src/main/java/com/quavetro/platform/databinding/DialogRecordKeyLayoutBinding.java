/*
 * Binds a ConstraintLayout-rooted layout to seven typed fields: two ImageViews, two FrameLayouts
 * and three TextViews. inflate builds the tree, optionally attaches it, and hands it to bind. bind
 * searches for each child by id in a fixed order and calls the private constructor only when all
 * seven are found. Each field is final and non-null once an instance exists.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import androidx.viewbinding.ViewBindings;
import com.quavetro.platform.R;

public final class DialogRecordKeyLayoutBinding implements ViewBinding {
  /**
   * Typed as ConstraintLayout, which getRoot returns. bind casts to it, so a layout with another
   * root class fails with ClassCastException.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivKeyOne;

  @NonNull
  public final ImageView ivKeyTwo;

  /**
   * Cast to FrameLayout in bind, so the view under this id must be a FrameLayout or a subclass.
   */
  @NonNull
  public final FrameLayout llL;

  @NonNull
  public final FrameLayout llR;

  @NonNull
  public final TextView title;

  @NonNull
  public final TextView tvReset;

  @NonNull
  public final TextView tvUse;

  private DialogRecordKeyLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivKeyOne, @NonNull ImageView ivKeyTwo, @NonNull FrameLayout llL,
      @NonNull FrameLayout llR, @NonNull TextView title, @NonNull TextView tvReset,
      @NonNull TextView tvUse) {
    this.rootView = rootView;
    this.ivKeyOne = ivKeyOne;
    this.ivKeyTwo = ivKeyTwo;
    this.llL = llL;
    this.llR = llR;
    this.title = title;
    this.tvReset = tvReset;
    this.tvUse = tvUse;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogRecordKeyLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogRecordKeyLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Giving the inflater the parent without attaching keeps the root's layout params right. The
    // later addView requires parent to be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.dialog_record_key_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogRecordKeyLayoutBinding bind(@NonNull View rootView) {
    // On a missing view, break out with its id for the error message.
    int id;
    // Seven lookups run in order, with id updated before each. If only tv_reset is missing, the
    // first five succeed, id holds tv_reset at the break, and tv_use is never searched.
    missingId: {
      id = R.id.iv_key_one;
      ImageView ivKeyOne = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivKeyOne == null) {
        break missingId;
      }

      id = R.id.iv_key_two;
      ImageView ivKeyTwo = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivKeyTwo == null) {
        break missingId;
      }

      id = R.id.ll_l;
      FrameLayout llL = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (llL == null) {
        break missingId;
      }

      id = R.id.ll_r;
      FrameLayout llR = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (llR == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.tv_reset;
      TextView tvReset = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvReset == null) {
        break missingId;
      }

      id = R.id.tv_use;
      TextView tvUse = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvUse == null) {
        break missingId;
      }

      return new DialogRecordKeyLayoutBinding((ConstraintLayout) rootView, ivKeyOne, ivKeyTwo, llL,
          llR, title, tvReset, tvUse);
    }
    // Only the first missing view is reported, by resource name, in a NullPointerException.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
