/*
 * Binds the views of the activity_modify_clear layout, which include two labelled text inputs, a
 * sign-in text, a divider view and a title bar, to typed fields. The inflate overloads produce the
 * root view and delegate to bind. Bind looks up seven children by id and then builds the instance
 * through the private constructor. A missing child stops bind with an exception naming that
 * child's id, so callers never get a partly filled object. The ConstraintLayout root is exposed
 * both as getRoot and as main.
 */
package com.quavetro.platform.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import androidx.viewbinding.ViewBindings;
import com.quavetro.platform.R;

public final class ActivityModifyClearBinding implements ViewBinding {
  /**
   * Identical to main; getRoot returns it to satisfy ViewBinding.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout main;

  @NonNull
  public final View standardLine;

  /**
   * Wraps the included title bar in its own binding instead of exposing it as a bare View.
   */
  @NonNull
  public final TitleHomeLayoutBinding topLine;

  @NonNull
  public final TextView tvConfirmPassword;

  @NonNull
  public final TextView tvPassword;

  @NonNull
  public final TextView tvSignIn;

  @NonNull
  public final EditText userConfirmPassword;

  @NonNull
  public final EditText userPassword;

  private ActivityModifyClearBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout main, @NonNull View standardLine,
      @NonNull TitleHomeLayoutBinding topLine, @NonNull TextView tvConfirmPassword,
      @NonNull TextView tvPassword, @NonNull TextView tvSignIn,
      @NonNull EditText userConfirmPassword, @NonNull EditText userPassword) {
    this.rootView = rootView;
    this.main = main;
    this.standardLine = standardLine;
    this.topLine = topLine;
    this.tvConfirmPassword = tvConfirmPassword;
    this.tvPassword = tvPassword;
    this.tvSignIn = tvSignIn;
    this.userConfirmPassword = userConfirmPassword;
    this.userPassword = userPassword;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityModifyClearBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent the root is neither given parent layout params nor attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityModifyClearBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is passed as false on purpose. With true, inflate would return the parent instead of
    // the layout root, and the lookups in bind would start from the wrong view.
    View root = inflater.inflate(R.layout.activity_modify_clear, parent, false);
    if (attachToParent) {
      // A null parent combined with attachToParent true throws NullPointerException here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityModifyClearBinding bind(@NonNull View rootView) {
    // Records the id currently being resolved; the message after the block reads it.
    int id;
    // Any break lands after this block, at the throw; success returns from inside it.
    missingId: {
      // The root is main itself. A root that is not a ConstraintLayout makes this cast throw
      // ClassCastException.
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
      // The nested binding is created only once topLine is known to be non-null.
      TitleHomeLayoutBinding binding_topLine = TitleHomeLayoutBinding.bind(topLine);

      id = R.id.tv_confirm_password;
      TextView tvConfirmPassword = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvConfirmPassword == null) {
        break missingId;
      }

      id = R.id.tv_password;
      TextView tvPassword = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvPassword == null) {
        break missingId;
      }

      id = R.id.tv_signIn;
      TextView tvSignIn = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvSignIn == null) {
        break missingId;
      }

      id = R.id.user_confirm_password;
      EditText userConfirmPassword = (EditText) ViewBindings.findChildViewById(rootView, id);
      if (userConfirmPassword == null) {
        break missingId;
      }

      id = R.id.user_password;
      EditText userPassword = (EditText) ViewBindings.findChildViewById(rootView, id);
      if (userPassword == null) {
        break missingId;
      }

      return new ActivityModifyClearBinding((ConstraintLayout) rootView, main, standardLine,
          binding_topLine, tvConfirmPassword, tvPassword, tvSignIn, userConfirmPassword,
          userPassword);
    }
    // Example: if everything up to tv_signIn resolves but user_confirm_password is absent, id
    // equals R.id.user_confirm_password here. The exception reads "Missing required view with ID:
    // " followed by a name like package:id/user_confirm_password.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
