/*
 * Binds the activity_unbind layout's views to typed fields: a header, a divider, several labels
 * and two text inputs. inflate creates the tree and calls bind. bind casts the root first, then
 * resolves each required child by id, wrapping topLine in a TitleHomeLayoutBinding. Lookup stops
 * at the first missing view, so construction happens only when all are present. getRoot and main
 * return the same ConstraintLayout.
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

public final class ActivityUnbindBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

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
  public final TextView tvPassword;

  @NonNull
  public final TextView tvUnbind;

  @NonNull
  public final EditText userAccount;

  @NonNull
  public final EditText userPassword;

  private ActivityUnbindBinding(@NonNull ConstraintLayout rootView, @NonNull ConstraintLayout main,
      @NonNull View standardLine, @NonNull TitleHomeLayoutBinding topLine,
      @NonNull TextView tvActionName, @NonNull TextView tvAreaCode, @NonNull TextView tvPassword,
      @NonNull TextView tvUnbind, @NonNull EditText userAccount,
      @NonNull EditText userPassword) {
    this.rootView = rootView;
    this.main = main;
    this.standardLine = standardLine;
    this.topLine = topLine;
    this.tvActionName = tvActionName;
    this.tvAreaCode = tvAreaCode;
    this.tvPassword = tvPassword;
    this.tvUnbind = tvUnbind;
    this.userAccount = userAccount;
    this.userPassword = userPassword;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityUnbindBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityUnbindBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used for layout params only; when attachToParent is true, the root is added to
    // it below, so the parent must not be null then.
    View root = inflater.inflate(R.layout.activity_unbind, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityUnbindBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      // Unlike the other lookups, the root cast comes first here, so a wrong root type throws
      // ClassCastException before any child is searched.
      ConstraintLayout main = (ConstraintLayout) rootView;

      id = R.id.standardLine;
      // standardLine is kept as a plain View, so no cast can fail for it; only its presence is
      // checked.
      View standardLine = ViewBindings.findChildViewById(rootView, id);
      if (standardLine == null) {
        break missingId;
      }

      id = R.id.topLine;
      View topLine = ViewBindings.findChildViewById(rootView, id);
      if (topLine == null) {
        break missingId;
      }
      // The header gets its own binding; callers use topLine's fields rather than looking inside
      // this view.
      TitleHomeLayoutBinding bindingTopLine = TitleHomeLayoutBinding.bind(topLine);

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

      id = R.id.tv_password;
      TextView tvPassword = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvPassword == null) {
        break missingId;
      }

      id = R.id.tv_unbind;
      TextView tvUnbind = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvUnbind == null) {
        break missingId;
      }

      id = R.id.user_account;
      // The two input fields are cast to EditText, so a view with a matching id but a different
      // class fails with ClassCastException rather than the missing-view message.
      EditText userAccount = (EditText) ViewBindings.findChildViewById(rootView, id);
      if (userAccount == null) {
        break missingId;
      }

      id = R.id.user_password;
      EditText userPassword = (EditText) ViewBindings.findChildViewById(rootView, id);
      if (userPassword == null) {
        break missingId;
      }

      return new ActivityUnbindBinding((ConstraintLayout) rootView, main, standardLine,
          bindingTopLine, tvActionName, tvAreaCode, tvPassword, tvUnbind, userAccount, userPassword);
    }
    // Only the first absent id is reported. For example, if tv_password and user_account are both
    // missing, the message names id/tv_password, since user_account is never reached.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
