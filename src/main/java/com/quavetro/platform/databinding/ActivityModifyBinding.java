/*
 * Gives typed access to the views of the activity_modify layout: three image views, three frame
 * layouts, a divider view, a title bar wrapped in TitleHomeLayoutBinding and a warning text. Each
 * inflate overload inflates the layout and hands its root to bind. Bind resolves every child by id
 * in a fixed order and only then calls the private constructor. If any child is absent, bind
 * throws instead of returning and names the first id it could not find. getRoot and the main field
 * return the same ConstraintLayout.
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

public final class ActivityModifyBinding implements ViewBinding {
  /**
   * Returned by getRoot; it is the same instance stored in main.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivEmail;

  @NonNull
  public final ImageView ivMobile;

  @NonNull
  public final ImageView ivPassword;

  @NonNull
  public final FrameLayout layoutEmail;

  @NonNull
  public final FrameLayout layoutMobile;

  @NonNull
  public final FrameLayout layoutPassword;

  @NonNull
  public final ConstraintLayout main;

  @NonNull
  public final View standardLine;

  /**
   * A binding for the included title bar, built from the topLine view, so the bar's own children
   * are available through it.
   */
  @NonNull
  public final TitleHomeLayoutBinding topLine;

  @NonNull
  public final TextView tvWarning;

  private ActivityModifyBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView ivEmail,
      @NonNull ImageView ivMobile, @NonNull ImageView ivPassword,
      @NonNull FrameLayout layoutEmail, @NonNull FrameLayout layoutMobile,
      @NonNull FrameLayout layoutPassword, @NonNull ConstraintLayout main,
      @NonNull View standardLine, @NonNull TitleHomeLayoutBinding topLine,
      @NonNull TextView tvWarning) {
    this.rootView = rootView;
    this.ivEmail = ivEmail;
    this.ivMobile = ivMobile;
    this.ivPassword = ivPassword;
    this.layoutEmail = layoutEmail;
    this.layoutMobile = layoutMobile;
    this.layoutPassword = layoutPassword;
    this.main = main;
    this.standardLine = standardLine;
    this.topLine = topLine;
    this.tvWarning = tvWarning;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityModifyBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attachment; the caller decides where the returned root goes.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityModifyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, is used only for layout params. Attaching happens separately below,
    // because inflating with attach set to true would return the parent, and bind would then
    // search the wrong root.
    View root = inflater.inflate(R.layout.activity_modify, parent, false);
    if (attachToParent) {
      // With attachToParent true and a null parent, this line throws NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityModifyBinding bind(@NonNull View rootView) {
    // Set before each lookup so the code after the block knows which id failed.
    int id;
    // A null result at any step leaves this block early. The return inside it runs only when all
    // nine lookups succeed.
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

      id = R.id.iv_password;
      ImageView ivPassword = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivPassword == null) {
        break missingId;
      }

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

      id = R.id.layoutPassword;
      FrameLayout layoutPassword = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (layoutPassword == null) {
        break missingId;
      }

      // The root doubles as main and needs no lookup. The cast throws ClassCastException, not the
      // missing-view exception, if the layout root has another type.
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
      // Wrapping happens only after the null check, so TitleHomeLayoutBinding.bind never receives
      // a null view from here.
      TitleHomeLayoutBinding binding_topLine = TitleHomeLayoutBinding.bind(topLine);

      id = R.id.tv_warning;
      TextView tvWarning = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvWarning == null) {
        break missingId;
      }

      // rootView and main are the same object, passed twice.
      return new ActivityModifyBinding((ConstraintLayout) rootView, ivEmail, ivMobile, ivPassword,
          layoutEmail, layoutMobile, layoutPassword, main, standardLine, binding_topLine,
          tvWarning);
    }
    // For instance, if iv_email and iv_mobile resolve but iv_password does not, id is
    // R.id.iv_password when the block is left. getResourceName then turns it into a readable name
    // such as package:id/iv_password for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // Failing loudly here means a caller never gets an object with a null field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
