/*
 * Exposes the views of the activity_forget layout as typed fields: two icons, two FrameLayout
 * containers, a divider, a warning text and the included title bar. inflate builds the tree and
 * delegates to bind, which looks up each child by id in a fixed order, wraps the title include in
 * TitleHomeLayoutBinding, and then calls the private constructor. The first lookup that returns
 * null stops binding with an exception naming that id, so every field of a returned instance is
 * set.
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

import androidx.viewbinding.ViewBindings;
import com.quavetro.platform.R;

public final class ActivityForgetBinding {
  /**
   * Same object as main; exposed through getRoot.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivEmail;

  @NonNull
  public final ImageView ivMobile;

  @NonNull
  public final FrameLayout layoutEmail;

  @NonNull
  public final FrameLayout layoutMobile;

  @NonNull
  public final ConstraintLayout main;

  @NonNull
  public final View standardLine;

  @NonNull
  public final TitleHomeLayoutBinding topLine;

  @NonNull
  public final TextView tvWarning;

  private ActivityForgetBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView ivEmail,
      @NonNull ImageView ivMobile, @NonNull FrameLayout layoutEmail,
      @NonNull FrameLayout layoutMobile, @NonNull ConstraintLayout main,
      @NonNull View standardLine, @NonNull TitleHomeLayoutBinding topLine,
      @NonNull TextView tvWarning) {
    this.rootView = rootView;
    this.ivEmail = ivEmail;
    this.ivMobile = ivMobile;
    this.layoutEmail = layoutEmail;
    this.layoutMobile = layoutMobile;
    this.main = main;
    this.standardLine = standardLine;
    this.topLine = topLine;
    this.tvWarning = tvWarning;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityForgetBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityForgetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false gives the root suitable layout params; adding it to
    // parent is left to the next step and requires a non-null parent.
    View root = inflater.inflate(R.layout.activity_forget, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityForgetBinding bind(@NonNull View rootView) {
    int id;
    // id is updated before every lookup, so after a break it names the view that was missing when
    // the message is built below.
    missingId: {
      id = R.id.iv_email;
      ImageView ivEmail = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivEmail == null) {
        break missingId;
      }

      id = R.id.iv_mobile;
      ImageView ivMobile = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivMobile == null) {
        break missingId;
      }

      // A wrong widget type under this id throws ClassCastException here rather than the
      // missing-id exception.
      id = R.id.layoutEmail;
      FrameLayout layoutEmail = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (layoutEmail == null) {
        break missingId;
      }

      id = R.id.layoutMobile;
      FrameLayout layoutMobile = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (layoutMobile == null) {
        break missingId;
      }

      // main is rootView itself, found without a lookup; a root that is not a ConstraintLayout
      // fails this cast.
      ConstraintLayout main = (ConstraintLayout) rootView;

      id = R.id.standardLine;
      View standardLine = ViewBindings.findChildViewById(rootView, id);
      if (standardLine == null) {
        break missingId;
      }

      id = R.id.topLine;
      View topLine = ViewBindings.findChildViewById(rootView, id);
      if (topLine == null) {
        break missingId;
      }
      // The include's root is bound separately so the title bar's own views are found within it.
      TitleHomeLayoutBinding binding_topLine = TitleHomeLayoutBinding.bind(topLine);

      id = R.id.tv_warning;
      TextView tvWarning = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvWarning == null) {
        break missingId;
      }

      return new ActivityForgetBinding((ConstraintLayout) rootView, ivEmail, ivMobile, layoutEmail,
          layoutMobile, main, standardLine, binding_topLine, tvWarning);
    }
    // Only a break reaches here; the numeric id is turned into its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
