package com.quavetro.platform.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.bumptech.glide.d_2;
import com.quavetro.platform.R;

/**
 * Holds typed references to the views of the activity_bind layout; every field is set once in bind
 * and never reassigned.
 */
public final class ActivityBindBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RelativeLayout layoutSign;

  @NonNull
  public final ConstraintLayout main;

  @NonNull
  public final View standardLine;

  @NonNull
  public final TitleHomeLayoutBinding topLine;

  @NonNull
  public final TextView tvActionName;

  @NonNull
  public final TextView tvAreaCode;

  @NonNull
  public final TextView tvBind;

  @NonNull
  public final TextView tvGetCode;

  @NonNull
  public final TextView tvPassword;

  @NonNull
  public final EditText userAccount;

  @NonNull
  public final EditText verifyCode;

  private ActivityBindBinding(@NonNull ConstraintLayout rootView,
      @NonNull RelativeLayout layoutSign, @NonNull ConstraintLayout main,
      @NonNull View standardLine, @NonNull TitleHomeLayoutBinding topLine,
      @NonNull TextView tvActionName, @NonNull TextView tvAreaCode, @NonNull TextView tvBind,
      @NonNull TextView tvGetCode, @NonNull TextView tvPassword, @NonNull EditText userAccount,
      @NonNull EditText verifyCode) {
    this.rootView = rootView;
    this.layoutSign = layoutSign;
    this.main = main;
    this.standardLine = standardLine;
    this.topLine = topLine;
    this.tvActionName = tvActionName;
    this.tvAreaCode = tvAreaCode;
    this.tvBind = tvBind;
    this.tvGetCode = tvGetCode;
    this.tvPassword = tvPassword;
    this.userAccount = userAccount;
    this.verifyCode = verifyCode;
  }

  /**
   * Returns the same object as getRootLayout, typed as a plain View.
   */
  @NonNull
  public View getRoot() {
    return getRootLayout();
  }

  @NonNull
  public ConstraintLayout getRootLayout() {
    return rootView;
  }

  @NonNull
  public static ActivityBindBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityBindBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach, so parent only supplies layout params; attaching
    // happens below. Passing attachToParent as true needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_bind, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityBindBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup stores its id before running, so a break out of this block leaves id naming the
    // view that was missing.
    missingId: {
      id = R.ViewId.layoutSign;
      RelativeLayout layoutSign = ((RelativeLayout) d_2.m(id, rootView));
      if (layoutSign == null) {
        break missingId;
      }

      // main is the root itself, with no lookup, so this cast throws ClassCastException if the
      // layout root is not a ConstraintLayout.
      ConstraintLayout main = (ConstraintLayout) rootView;

      id = R.ViewId.standardLine;
      View standardLine = d_2.m(id, rootView);
      if (standardLine == null) {
        break missingId;
      }

      id = R.ViewId.topLine;
      View topLine = d_2.m(id, rootView);
      if (topLine == null) {
        break missingId;
      }
      // topLine is an included layout, so it is kept as its own binding rather than a raw View.
      TitleHomeLayoutBinding binding_topLine = TitleHomeLayoutBinding.bind(topLine);

      id = R.ViewId.tv_actionName;
      TextView tvActionName = ((TextView) d_2.m(id, rootView));
      if (tvActionName == null) {
        break missingId;
      }

      id = R.ViewId.tv_area_code;
      TextView tvAreaCode = ((TextView) d_2.m(id, rootView));
      if (tvAreaCode == null) {
        break missingId;
      }

      id = R.ViewId.tv_bind;
      TextView tvBind = ((TextView) d_2.m(id, rootView));
      if (tvBind == null) {
        break missingId;
      }

      id = R.ViewId.tv_getCode;
      TextView tvGetCode = ((TextView) d_2.m(id, rootView));
      if (tvGetCode == null) {
        break missingId;
      }

      id = R.ViewId.tv_password;
      TextView tvPassword = ((TextView) d_2.m(id, rootView));
      if (tvPassword == null) {
        break missingId;
      }

      id = R.ViewId.user_account;
      EditText userAccount = ((EditText) d_2.m(id, rootView));
      if (userAccount == null) {
        break missingId;
      }

      id = R.ViewId.verify_code;
      EditText verifyCode = ((EditText) d_2.m(id, rootView));
      if (verifyCode == null) {
        break missingId;
      }

      // Arguments must follow constructor order; many share the type TextView or EditText, so
      // swapping two still compiles.
      return new ActivityBindBinding((ConstraintLayout) rootView, layoutSign, main, standardLine,
          binding_topLine, tvActionName, tvAreaCode, tvBind, tvGetCode, tvPassword, userAccount,
          verifyCode);
    }
    // Reached only through a break, using the resource name of the last id tried.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
