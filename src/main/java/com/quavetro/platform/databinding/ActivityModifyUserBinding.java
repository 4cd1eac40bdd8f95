/*
 * Binds the views of the activity_modify_user layout to typed fields. Among them are an account
 * input, a verification-code input, a get-code text, a relative layout, a divider view and a title
 * bar. Both inflate overloads inflate the layout and delegate to bind. Bind resolves ten children
 * by id in a fixed order, wraps topLine in a TitleHomeLayoutBinding and then calls the private
 * constructor. The first child it fails to find ends bind with an exception naming that id. The
 * ConstraintLayout root is returned by getRoot and is also stored in main.
 */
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
import androidx.viewbinding.ViewBinding;

import androidx.viewbinding.ViewBindings;
import com.quavetro.platform.R;

public final class ActivityModifyUserBinding implements ViewBinding {
  /**
   * The same ConstraintLayout as main, returned by getRoot.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RelativeLayout layoutSign;

  @NonNull
  public final ConstraintLayout main;

  @NonNull
  public final View standardLine;

  /**
   * The included title bar, held as a nested binding rather than as a View.
   */
  @NonNull
  public final TitleHomeLayoutBinding topLine;

  @NonNull
  public final TextView tvActionName;

  @NonNull
  public final TextView tvAreaCode;

  @NonNull
  public final TextView tvGetCode;

  @NonNull
  public final TextView tvNext;

  @NonNull
  public final TextView tvPassword;

  @NonNull
  public final EditText userAccount;

  @NonNull
  public final EditText verifyCode;

  private ActivityModifyUserBinding(@NonNull ConstraintLayout rootView,
      @NonNull RelativeLayout layoutSign, @NonNull ConstraintLayout main,
      @NonNull View standardLine, @NonNull TitleHomeLayoutBinding topLine,
      @NonNull TextView tvActionName, @NonNull TextView tvAreaCode, @NonNull TextView tvGetCode,
      @NonNull TextView tvNext, @NonNull TextView tvPassword, @NonNull EditText userAccount,
      @NonNull EditText verifyCode) {
    this.rootView = rootView;
    this.layoutSign = layoutSign;
    this.main = main;
    this.standardLine = standardLine;
    this.topLine = topLine;
    this.tvActionName = tvActionName;
    this.tvAreaCode = tvAreaCode;
    this.tvGetCode = tvGetCode;
    this.tvNext = tvNext;
    this.tvPassword = tvPassword;
    this.userAccount = userAccount;
    this.verifyCode = verifyCode;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityModifyUserBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no parent layout params and is not attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityModifyUserBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach stays false even if attachToParent is true. This keeps inflate returning the layout
    // root instead of the parent, which bind needs as its starting point.
    View root = inflater.inflate(R.layout.activity_modify_user, parent, false);
    if (attachToParent) {
      // A null parent with attachToParent true throws NullPointerException at this call.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityModifyUserBinding bind(@NonNull View rootView) {
    // Updated before each lookup so the failing id survives the break.
    int id;
    // Leaving this block by break always leads to the throw below; only full success returns from
    // inside it.
    missingId: {
      // layoutSign is checked before the root cast. A missing layoutSign is therefore reported
      // even when the root has the wrong type.
      id = R.id.layoutSign;
      RelativeLayout layoutSign = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (layoutSign == null) {
        break missingId;
      }

      // The root serves as main. If the root is not a ConstraintLayout, the cast throws
      // ClassCastException rather than the missing-view exception.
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
      // Built only after the null check above, so the nested bind call always receives a found
      // view.
      TitleHomeLayoutBinding binding_topLine = TitleHomeLayoutBinding.bind(topLine);

      id = R.id.tv_actionName;
      TextView tvActionName = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvActionName == null) {
        break missingId;
      }

      id = R.id.tv_area_code;
      TextView tvAreaCode = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvAreaCode == null) {
        break missingId;
      }

      id = R.id.tv_getCode;
      TextView tvGetCode = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvGetCode == null) {
        break missingId;
      }

      id = R.id.tv_next;
      TextView tvNext = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvNext == null) {
        break missingId;
      }

      id = R.id.tv_password;
      TextView tvPassword = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvPassword == null) {
        break missingId;
      }

      id = R.id.user_account;
      EditText userAccount = (EditText) ViewBindings.findChildViewById(rootView, id);
      if (userAccount == null) {
        break missingId;
      }

      id = R.id.verify_code;
      EditText verifyCode = (EditText) ViewBindings.findChildViewById(rootView, id);
      if (verifyCode == null) {
        break missingId;
      }

      // Reached only when all ten lookups returned non-null; rootView and main are the same
      // object.
      return new ActivityModifyUserBinding((ConstraintLayout) rootView, layoutSign, main,
          standardLine, binding_topLine, tvActionName, tvAreaCode, tvGetCode, tvNext, tvPassword,
          userAccount, verifyCode);
    }
    // Example: with layoutSign through tv_getCode found but tv_next absent, id is R.id.tv_next.
    // The message then ends with a name such as package:id/tv_next, and the lookups after it never
    // run.
    String missingId = rootView.getResources().getResourceName(id);
    // No binding is returned on failure, so callers never see a partly bound object.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
