/*
 * Binds the activity_image_crop layout: a ConstraintLayout root holding the project's
 * ClipImageLayout, a Guideline with id gLine_center, and two ImageViews with ids iv_cancel and
 * iv_confirm. inflate builds the tree and calls bind, which resolves the four children by id in
 * declaration order and stops at the first one absent. On success, the private constructor stores
 * them in public final fields alongside the root, which is also exposed as main.
 */
package com.quavetro.platform.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;

import androidx.viewbinding.ViewBindings;
import com.quavetro.platform.R;
import com.quavetro.platform.view.crop.ClipImageLayout;

public final class ActivityImageCropBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ClipImageLayout clipImageLayout;

  @NonNull
  public final Guideline gLineCenter;

  @NonNull
  public final ImageView ivCancel;

  @NonNull
  public final ImageView ivConfirm;

  @NonNull
  public final ConstraintLayout main;

  private ActivityImageCropBinding(@NonNull ConstraintLayout rootView,
      @NonNull ClipImageLayout clipImageLayout, @NonNull Guideline gLineCenter,
      @NonNull ImageView ivCancel, @NonNull ImageView ivConfirm,
      @NonNull ConstraintLayout main) {
    this.rootView = rootView;
    this.clipImageLayout = clipImageLayout;
    this.gLineCenter = gLineCenter;
    this.ivCancel = ivCancel;
    this.ivConfirm = ivConfirm;
    this.main = main;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityImageCropBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityImageCropBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The optional parent only supplies layout params here; if attachToParent is true, parent must
    // be non-null, since addView is then called on it.
    View root = inflater.inflate(R.layout.activity_image_crop, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityImageCropBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Child lookups come before the root is cast, so a layout missing a child reports the missing
    // id even if its root is the wrong type.
    missingId: {
      id = R.id.clipImageLayout;
      ClipImageLayout clipImageLayout = (ClipImageLayout) ViewBindings.findChildViewById(rootView, id);
      if (clipImageLayout == null) {
        break missingId;
      }

      id = R.id.gLine_center;
      Guideline gLineCenter = (Guideline) ViewBindings.findChildViewById(rootView, id);
      if (gLineCenter == null) {
        break missingId;
      }

      id = R.id.iv_cancel;
      ImageView ivCancel = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivCancel == null) {
        break missingId;
      }

      id = R.id.iv_confirm;
      ImageView ivConfirm = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivConfirm == null) {
        break missingId;
      }

      // main and rootView end up as the same object; both this cast and the one in the constructor
      // call target the root.
      ConstraintLayout main = (ConstraintLayout) rootView;

      return new ActivityImageCropBinding((ConstraintLayout) rootView, clipImageLayout, gLineCenter,
          ivCancel, ivConfirm, main);
    }
    // id holds the last value assigned before the break; for example, it is R.id.iv_confirm when
    // only the confirm image is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
