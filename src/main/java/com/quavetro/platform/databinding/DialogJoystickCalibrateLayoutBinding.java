/*
 * Binds the dialog_joystick_calibrate_layout tree: a ConstraintLayout root with one image and two
 * text views. Callers either inflate the layout through the inflate overloads or pass an already
 * inflated root to bind. bind checks for all three children and fails fast when one is absent.
 */
package com.quavetro.platform.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBindings;
import com.quavetro.platform.R;

public final class DialogJoystickCalibrateLayoutBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView devImg;

  @NonNull
  public final TextView tvInfo;

  @NonNull
  public final TextView tvTitle;

  private DialogJoystickCalibrateLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView devImg, @NonNull TextView tvInfo, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.devImg = devImg;
    this.tvInfo = tvInfo;
    this.tvTitle = tvTitle;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogJoystickCalibrateLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogJoystickCalibrateLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached so the call returns the layout root; parent, if given, only supplies
    // layout params. It is added to parent only afterwards, on request.
    View root = inflater.inflate(R.layout.dialog_joystick_calibrate_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogJoystickCalibrateLayoutBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    // The checks run in the order devImg, tv_info, tv_title. Only the first null stops the search;
    // later ids are never looked up.
    missingId: {
      id = R.id.devImg;
      ImageView devImg = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (devImg == null) {
        break missingId;
      }

      id = R.id.tv_info;
      TextView tvInfo = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvInfo == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // If the root is not a ConstraintLayout, this throws ClassCastException even though every
      // child was found.
      return new DialogJoystickCalibrateLayoutBinding((ConstraintLayout) rootView, devImg, tvInfo,
          tvTitle);
    }
    // Turns the int id into its package:id/name form for the error message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
