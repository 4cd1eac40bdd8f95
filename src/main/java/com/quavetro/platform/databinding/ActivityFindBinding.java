/*
 * Gives typed access to the views of the activity_find layout, reached through either inflate
 * overload or bind. bind finds ten child views by ID in field order and reuses the root as main.
 * It passes the topLine view to TitleHomeLayoutBinding.bind, so that field is a nested binding.
 * The first missing ID stops the lookups and throws a NullPointerException naming it.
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

public final class ActivityFindBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RelativeLayout layoutSign;

  /**
   * Same object as rootView, taken from the root because the child lookup never matches the root's
   * own ID.
   */
  @NonNull
  public final ConstraintLayout main;

  @NonNull
  public final View standardLine;

  /**
   * Nested binding over the view found under R.id.topLine, so callers reach the title views
   * through its fields.
   */
  @NonNull
  public final TitleHomeLayoutBinding topLine;

  @NonNull
  public final TextView tvAreaCode;

  @NonNull
  public final TextView tvGetCode;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvNext;

  @NonNull
  public final TextView tvVerification;

  /**
   * The two EditText fields are cast from their lookups, so the layout must declare EditText or a
   * subclass under these IDs.
   */
  @NonNull
  public final EditText userAccount;

  @NonNull
  public final EditText verifyCode;

  /**
   * Reached only from bind, after every lookup has passed its null check.
   */
  private ActivityFindBinding(@NonNull ConstraintLayout rootView,
      @NonNull RelativeLayout layoutSign, @NonNull ConstraintLayout main,
      @NonNull View standardLine, @NonNull TitleHomeLayoutBinding topLine,
      @NonNull TextView tvAreaCode, @NonNull TextView tvGetCode, @NonNull TextView tvName,
      @NonNull TextView tvNext, @NonNull TextView tvVerification, @NonNull EditText userAccount,
      @NonNull EditText verifyCode) {
    this.rootView = rootView;
    this.layoutSign = layoutSign;
    this.main = main;
    this.standardLine = standardLine;
    this.topLine = topLine;
    this.tvAreaCode = tvAreaCode;
    this.tvGetCode = tvGetCode;
    this.tvName = tvName;
    this.tvNext = tvNext;
    this.tvVerification = tvVerification;
    this.userAccount = userAccount;
    this.verifyCode = verifyCode;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityFindBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityFindBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the inflated root is what gets bound, whether or not the caller
    // then asks for addView.
    View root = inflater.inflate(R.layout.activity_find, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityFindBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in field order; id keeps the value of the lookup that failed so the message
    // below can name it.
    missingId: {
      id = R.id.layoutSign;
      RelativeLayout layoutSign = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (layoutSign == null) {
        break missingId;
      }

      // Direct cast with no lookup, so a non-ConstraintLayout root fails here with
      // ClassCastException after layoutSign was already found.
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
      // Runs before tv_area_code and the later IDs are checked, so the title subtree is bound even
      // on a call that then fails on a later missing ID.
      TitleHomeLayoutBinding binding_topLine = TitleHomeLayoutBinding.bind(topLine);

      id = R.id.tv_area_code;
      TextView tvAreaCode = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvAreaCode == null) {
        break missingId;
      }

      // Resource names here mix snake_case and camelCase, so the field name alone does not give
      // the exact R.id constant.
      id = R.id.tv_getCode;
      TextView tvGetCode = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvGetCode == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView tvName = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tv_next;
      TextView tvNext = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvNext == null) {
        break missingId;
      }

      id = R.id.tv_verification;
      TextView tvVerification = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvVerification == null) {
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

      // Field order in this call must match the constructor's parameter list, because several
      // neighbouring parameters share the TextView or EditText type and a swap would still
      // compile.
      return new ActivityFindBinding((ConstraintLayout) rootView, layoutSign, main, standardLine,
          binding_topLine, tvAreaCode, tvGetCode, tvName, tvNext, tvVerification, userAccount,
          verifyCode);
    }
    // If every view up to user_account is found but verify_code is missing, id holds
    // R.id.verify_code, and the message ends with its entry name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
