/*
 * Binds the views of the activity_bind layout to typed fields so callers can reach them without
 * looking them up again. Both inflate overloads build the view tree and hand its root to bind.
 * bind finds each required child by id, casts it to its expected type, wraps the included topLine
 * view in a TitleHomeLayoutBinding and passes everything to the private constructor. If any
 * required child is absent, bind throws a NullPointerException naming that resource, so a returned
 * instance has every field set.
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

import androidx.viewbinding.ViewBindings;
import com.quavetro.platform.R;

public final class ActivityBindBinding {
  /**
   * Held privately and exposed through getRoot and getRootLayout; bind fills it with the very view
   * passed to it.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RelativeLayout layoutSign;

  /**
   * Same object as rootView: bind casts the root rather than searching for it, which makes the
   * root reachable as a public field.
   */
  @NonNull
  public final ConstraintLayout main;

  @NonNull
  public final View standardLine;

  /**
   * Nested binding built over the included topLine view, not the raw view itself.
   */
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

  @NonNull
  public View getRoot() {
    // Returns the same object as getRootLayout, only typed as a plain View.
    return getRootLayout();
  }

  @NonNull
  public ConstraintLayout getRootLayout() {
    return rootView;
  }

  @NonNull
  public static ActivityBindBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the root is inflated without parent layout parameters and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityBindBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false so the parent only supplies layout parameters; attaching by
    // hand below keeps the returned view the layout's own root rather than the parent.
    View root = inflater.inflate(R.layout.activity_bind, parent, false);
    if (attachToParent) {
      // A null parent combined with attachToParent true throws NullPointerException here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityBindBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup stores its id before searching, so a break leaves id holding the first required
    // view, in the order below, that could not be found.
    missingId: {
      id = R.id.layoutSign;
      RelativeLayout layoutSign = ((RelativeLayout) ViewBindings.findChildViewById(rootView, id));
      if (layoutSign == null) {
        break missingId;
      }

      // The root is cast, not searched for, so a root that is not a ConstraintLayout raises
      // ClassCastException rather than the missing-view error.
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
      // The nested binding is created only after the null check, so it never receives a null view.
      TitleHomeLayoutBinding binding_topLine = TitleHomeLayoutBinding.bind(topLine);

      id = R.id.tv_actionName;
      TextView tvActionName = ((TextView) ViewBindings.findChildViewById(rootView, id));
      if (tvActionName == null) {
        break missingId;
      }

      id = R.id.tv_area_code;
      TextView tvAreaCode = ((TextView) ViewBindings.findChildViewById(rootView, id));
      if (tvAreaCode == null) {
        break missingId;
      }

      id = R.id.tv_bind;
      TextView tvBind = ((TextView) ViewBindings.findChildViewById(rootView, id));
      if (tvBind == null) {
        break missingId;
      }

      id = R.id.tv_getCode;
      TextView tvGetCode = ((TextView) ViewBindings.findChildViewById(rootView, id));
      if (tvGetCode == null) {
        break missingId;
      }

      id = R.id.tv_password;
      TextView tvPassword = ((TextView) ViewBindings.findChildViewById(rootView, id));
      if (tvPassword == null) {
        break missingId;
      }

      id = R.id.user_account;
      EditText userAccount = ((EditText) ViewBindings.findChildViewById(rootView, id));
      if (userAccount == null) {
        break missingId;
      }

      id = R.id.verify_code;
      EditText verifyCode = ((EditText) ViewBindings.findChildViewById(rootView, id));
      if (verifyCode == null) {
        break missingId;
      }

      return new ActivityBindBinding((ConstraintLayout) rootView, layoutSign, main, standardLine,
          binding_topLine, tvActionName, tvAreaCode, tvBind, tvGetCode, tvPassword, userAccount,
          verifyCode);
    }
    // Reached only through a break; the failing id becomes its full resource name, of the form
    // package:id/verify_code when the last lookup fails.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
