/*
 * Wraps the views of the register layout in one object with a typed field per view, so callers
 * need no findViewById lookups or casts. inflate builds the view tree and passes its root to bind,
 * and bind can also be called on a tree inflated elsewhere. bind looks up eleven child views in a
 * fixed order and calls the private constructor only when all are found, so every field is
 * non-null. The first missing id ends the search with a NullPointerException that names it.
 */
package com.quavetro.platform.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;

import androidx.viewbinding.ViewBindings;
import com.quavetro.platform.R;

public final class ActivityRegisterBinding {
  /**
   * Root of the inflated tree. The same object is exposed as main, because bind uses the root
   * itself for that field.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RadioGroup groupSwitch;

  @NonNull
  public final RelativeLayout layoutSign;

  @NonNull
  public final ConstraintLayout main;

  @NonNull
  public final Guideline signLine;

  @NonNull
  public final RadioButton switchEmail;

  @NonNull
  public final RadioButton switchMobile;

  /**
   * Binding for the included view found under id topLine. It is made by
   * TitleHomeLayoutBinding.bind rather than stored as a plain view.
   */
  @NonNull
  public final TitleHomeLayoutBinding topLine;

  @NonNull
  public final TextView tvAreaCode;

  @NonNull
  public final TextView tvGetCode;

  @NonNull
  public final TextView tvNext;

  @NonNull
  public final EditText userAccount;

  @NonNull
  public final EditText verifyCode;

  private ActivityRegisterBinding(@NonNull ConstraintLayout rootView,
      @NonNull RadioGroup groupSwitch, @NonNull RelativeLayout layoutSign,
      @NonNull ConstraintLayout main, @NonNull Guideline signLine,
      @NonNull RadioButton switchEmail, @NonNull RadioButton switchMobile,
      @NonNull TitleHomeLayoutBinding topLine, @NonNull TextView tvAreaCode,
      @NonNull TextView tvGetCode, @NonNull TextView tvNext, @NonNull EditText userAccount,
      @NonNull EditText verifyCode) {
    this.rootView = rootView;
    this.groupSwitch = groupSwitch;
    this.layoutSign = layoutSign;
    this.main = main;
    this.signLine = signLine;
    this.switchEmail = switchEmail;
    this.switchMobile = switchMobile;
    this.topLine = topLine;
    this.tvAreaCode = tvAreaCode;
    this.tvGetCode = tvGetCode;
    this.tvNext = tvNext;
    this.userAccount = userAccount;
    this.verifyCode = verifyCode;
  }

  @NonNull
  public View getRoot() {
    return getRootLayout();
  }

  @NonNull
  public ConstraintLayout getRootLayout() {
    return rootView;
  }

  @NonNull
  public static ActivityRegisterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The inflater gets attachToParent false, so it only takes layout parameters from parent. The
   * root is then added here when asked. With attachToParent true, parent must be non-null, because
   * addView is called on it.
   */
  @NonNull
  public static ActivityRegisterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_register, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityRegisterBinding bind(@NonNull View rootView) {
    // Holds the id being looked up, so that after a break it still names the view that was not
    // found.
    int id;
    // Each lookup sets id first and breaks out of this block on null. Only when all succeed is the
    // binding returned; otherwise control falls through to the throw below. For example, if
    // switch_mobile is absent, the four earlier lookups pass, id stays R.id.switch_mobile, and the
    // message ends with that resource's name.
    missingId: {
      id = R.id.group_switch;
      RadioGroup groupSwitch = (RadioGroup) ViewBindings.findChildViewById(rootView, id);
      if (groupSwitch == null) {
        break missingId;
      }

      id = R.id.layoutSign;
      RelativeLayout layoutSign = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (layoutSign == null) {
        break missingId;
      }

      // main is the root itself, so it needs no lookup and no null check. The cast throws
      // ClassCastException if the layout root is not a ConstraintLayout.
      ConstraintLayout main = (ConstraintLayout) rootView;

      id = R.id.signLine;
      Guideline signLine = (Guideline) ViewBindings.findChildViewById(rootView, id);
      if (signLine == null) {
        break missingId;
      }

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
      TitleHomeLayoutBinding binding_topLine = TitleHomeLayoutBinding.bind(topLine);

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

      return new ActivityRegisterBinding((ConstraintLayout) rootView, groupSwitch, layoutSign,
          main, signLine, switchEmail, switchMobile, binding_topLine, tvAreaCode, tvGetCode,
          tvNext, userAccount, verifyCode);
    }
    // Turns the numeric id into its resource name, in the form package:id/entry, so the message
    // says which view the layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
