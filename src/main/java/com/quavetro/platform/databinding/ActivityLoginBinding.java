/*
 * Binds the login screen, whose root is a NestedScrollView. Its children are a radio group with
 * email and mobile buttons, a guideline, an image, a FrameLayout, the area code, forgot, login and
 * register texts, the account and password inputs, and the title bar binding. The inflate methods
 * produce a root and hand it to bind, which looks up every child in one fixed order. The fields
 * are public and final and set once, so callers read views directly and cannot replace them.
 */
package com.quavetro.platform.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Guideline;
import androidx.core.widget.NestedScrollView;

import androidx.viewbinding.ViewBindings;
import com.quavetro.platform.R;

public final class ActivityLoginBinding {
  /**
   * Private and reachable only through getRoot; it is the same object as main.
   */
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final RadioGroup groupSwitch;

  @NonNull
  public final Guideline imageLine;

  @NonNull
  public final ImageView ivImage;

  @NonNull
  public final FrameLayout layoutSign;

  @NonNull
  public final NestedScrollView main;

  @NonNull
  public final RadioButton switchEmail;

  @NonNull
  public final RadioButton switchMobile;

  @NonNull
  public final TitleHomeLayoutBinding topLine;

  @NonNull
  public final TextView tvAreaCode;

  @NonNull
  public final TextView tvForgot;

  @NonNull
  public final TextView tvLogin;

  @NonNull
  public final TextView tvRegister;

  @NonNull
  public final EditText userAccount;

  @NonNull
  public final EditText userPassword;

  /**
   * Private, so bind is the only way to build one, which is what guarantees every field is
   * non-null.
   */
  private ActivityLoginBinding(@NonNull NestedScrollView rootView,
      @NonNull RadioGroup groupSwitch, @NonNull Guideline imageLine, @NonNull ImageView ivImage,
      @NonNull FrameLayout layoutSign, @NonNull NestedScrollView main,
      @NonNull RadioButton switchEmail, @NonNull RadioButton switchMobile,
      @NonNull TitleHomeLayoutBinding topLine, @NonNull TextView tvAreaCode,
      @NonNull TextView tvForgot, @NonNull TextView tvLogin, @NonNull TextView tvRegister,
      @NonNull EditText userAccount, @NonNull EditText userPassword) {
    this.rootView = rootView;
    this.groupSwitch = groupSwitch;
    this.imageLine = imageLine;
    this.ivImage = ivImage;
    this.layoutSign = layoutSign;
    this.main = main;
    this.switchEmail = switchEmail;
    this.switchMobile = switchMobile;
    this.topLine = topLine;
    this.tvAreaCode = tvAreaCode;
    this.tvForgot = tvForgot;
    this.tvLogin = tvLogin;
    this.tvRegister = tvRegister;
    this.userAccount = userAccount;
    this.userPassword = userPassword;
  }

  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout resource is fixed here. A parent only affects layout parameters and whether the
    // root is added afterwards.
    View root = inflater.inflate(R.layout.activity_login, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityLoginBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // Because id is rewritten before each lookup, a break anywhere leaves it naming the view that
    // was missing. For example, with tv_forgot absent, the earlier views resolve, id is
    // R.id.tv_forgot at the break and the message names it.
    missingId: {
      id = R.id.group_switch;
      RadioGroup groupSwitch = (RadioGroup) ViewBindings.findChildViewById(rootView, id);
      if (groupSwitch == null) {
        break missingId;
      }

      id = R.id.imageLine;
      // The guideline is looked up and required just like the visible views.
      Guideline imageLine = (Guideline) ViewBindings.findChildViewById(rootView, id);
      if (imageLine == null) {
        break missingId;
      }

      id = R.id.iv_image;
      ImageView ivImage = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivImage == null) {
        break missingId;
      }

      id = R.id.layoutSign;
      FrameLayout layoutSign = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (layoutSign == null) {
        break missingId;
      }

      // The root is taken as main between layoutSign and the radio buttons. This cast does not
      // change id, and a root that is not a NestedScrollView throws ClassCastException instead of
      // the missing-view error.
      NestedScrollView main = (NestedScrollView) rootView;

      id = R.id.switch_Email;
      RadioButton switchEmail = (RadioButton) ViewBindings.findChildViewById(rootView, id);
      if (switchEmail == null) {
        break missingId;
      }

      id = R.id.switch_mobile;
      RadioButton switchMobile = (RadioButton) ViewBindings.findChildViewById(rootView, id);
      if (switchMobile == null) {
        break missingId;
      }

      id = R.id.topLine;
      View topLine = ViewBindings.findChildViewById(rootView, id);
      if (topLine == null) {
        break missingId;
      }
      // The title bar is wrapped as soon as it is found, before the remaining text and input
      // lookups. That work is discarded if a later lookup then fails.
      TitleHomeLayoutBinding binding_topLine = TitleHomeLayoutBinding.bind(topLine);

      id = R.id.tv_area_code;
      TextView tvAreaCode = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvAreaCode == null) {
        break missingId;
      }

      id = R.id.tv_forgot;
      TextView tvForgot = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvForgot == null) {
        break missingId;
      }

      id = R.id.tv_login;
      TextView tvLogin = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvLogin == null) {
        break missingId;
      }

      id = R.id.tv_register;
      TextView tvRegister = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvRegister == null) {
        break missingId;
      }

      id = R.id.user_account;
      EditText userAccount = (EditText) ViewBindings.findChildViewById(rootView, id);
      if (userAccount == null) {
        break missingId;
      }

      id = R.id.user_password;
      EditText userPassword = (EditText) ViewBindings.findChildViewById(rootView, id);
      if (userPassword == null) {
        break missingId;
      }

      // Argument order must match the constructor's parameters exactly. Several parameters share
      // the types TextView, RadioButton or EditText, so a swap would still compile and assign the
      // wrong views.
      return new ActivityLoginBinding((NestedScrollView) rootView, groupSwitch, imageLine, ivImage,
          layoutSign, main, switchEmail, switchMobile, binding_topLine, tvAreaCode, tvForgot,
          tvLogin, tvRegister, userAccount, userPassword);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
