/*
 * Binds the views of the activity_modify_account layout to typed, final fields so callers can
 * reach them without repeated id lookups. Both inflate overloads inflate the layout and pass its
 * root to bind. Bind can also be called directly on a root that is already inflated. It resolves
 * each required child by id, wraps the topLine child in a TitleHomeLayoutBinding and passes
 * everything to the private constructor. If any lookup finds nothing, no instance is created and
 * an exception names the missing id. The root ConstraintLayout is exposed both through getRoot and
 * through the main field.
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

public final class ActivityModifyAccountBinding implements ViewBinding {
  /**
   * Same object as main; it is kept private so getRoot can return the typed root that ViewBinding
   * requires.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout main;

  @NonNull
  public final View standardLine;

  /**
   * A nested binding over the included title bar rather than a plain View, so its inner views are
   * reached through this object.
   */
  @NonNull
  public final TitleHomeLayoutBinding topLine;

  @NonNull
  public final TextView tvActionName;

  @NonNull
  public final TextView tvAreaCode;

  @NonNull
  public final TextView tvNext;

  @NonNull
  public final TextView tvPassword;

  @NonNull
  public final EditText userAccount;

  @NonNull
  public final EditText userPassword;

  private ActivityModifyAccountBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout main, @NonNull View standardLine,
      @NonNull TitleHomeLayoutBinding topLine, @NonNull TextView tvActionName,
      @NonNull TextView tvAreaCode, @NonNull TextView tvNext, @NonNull TextView tvPassword,
      @NonNull EditText userAccount, @NonNull EditText userPassword) {
    this.rootView = rootView;
    this.main = main;
    this.standardLine = standardLine;
    this.topLine = topLine;
    this.tvActionName = tvActionName;
    this.tvAreaCode = tvAreaCode;
    this.tvNext = tvNext;
    this.tvPassword = tvPassword;
    this.userAccount = userAccount;
    this.userPassword = userPassword;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityModifyAccountBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the root gets no layout params from a parent and stays detached until
    // the caller adds it somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityModifyAccountBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The attach flag is always false here. The parent only supplies layout params, and attaching
    // is done by hand below, so bind receives the layout's own root and not the parent that
    // inflate returns when it attaches.
    View root = inflater.inflate(R.layout.activity_modify_account, parent, false);
    if (attachToParent) {
      // Requires a non-null parent whenever attachToParent is true; otherwise this call throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityModifyAccountBinding bind(@NonNull View rootView) {
    // Holds the id of the lookup in progress, so that after a break it still names the view that
    // was not found.
    int id;
    // Each failed check breaks out of this labeled block to the throw below. Only a run in which
    // every lookup succeeds reaches the return inside it.
    missingId: {
      // The root itself serves as main. This cast throws ClassCastException if the layout root is
      // not a ConstraintLayout.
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

      id = R.id.user_password;
      EditText userPassword = (EditText) ViewBindings.findChildViewById(rootView, id);
      if (userPassword == null) {
        break missingId;
      }

      return new ActivityModifyAccountBinding((ConstraintLayout) rootView, main, standardLine,
          binding_topLine, tvActionName, tvAreaCode, tvNext, tvPassword, userAccount,
          userPassword);
    }
    // Example: standardLine and topLine are found but tv_actionName is not. Then id still holds
    // R.id.tv_actionName, and the message ends with its full resource name of the form
    // package:id/tv_actionName. Because the checks run in order, only the first missing view is
    // reported.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
