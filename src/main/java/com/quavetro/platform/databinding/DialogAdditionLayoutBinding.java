/*
 * Holds typed references to the views of the dialog_addition_layout resource: a FrameLayout root,
 * an ImageView, a RadioGroup and two RadioButtons. Both inflate overloads funnel into bind. bind
 * resolves every child by id and fails fast if any is absent, so a constructed instance never
 * holds a null view. Callers use getRoot to get the view to show and the public fields to read or
 * wire the controls.
 */
package com.quavetro.platform.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import androidx.viewbinding.ViewBindings;
import com.quavetro.platform.R;

public final class DialogAdditionLayoutBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView ivClosed;

  @NonNull
  public final RadioGroup radioAddition;

  @NonNull
  public final RadioButton radioSwitch1;

  @NonNull
  public final RadioButton radioSwitch2;

  /**
   * Private, so instances come only from bind, after every reference has been checked non-null.
   */
  private DialogAdditionLayoutBinding(@NonNull FrameLayout rootView, @NonNull ImageView ivClosed,
      @NonNull RadioGroup radioAddition, @NonNull RadioButton radioSwitch1,
      @NonNull RadioButton radioSwitch2) {
    this.rootView = rootView;
    this.ivClosed = ivClosed;
    this.radioAddition = radioAddition;
    this.radioSwitch1 = radioSwitch1;
    this.radioSwitch2 = radioSwitch2;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogAdditionLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent, so the root is inflated without layout params from any container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogAdditionLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is always false here, so inflate returns the new root itself rather than the
    // parent, and attaching is done by hand below. A true flag with a null parent fails at addView
    // with a NullPointerException.
    View root = inflater.inflate(R.layout.dialog_addition_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogAdditionLayoutBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      id = R.id.iv_closed;
      ImageView ivClosed = ViewBindings.findChildViewById(rootView, id);
      if (ivClosed == null) {
        break missingId;
      }

      id = R.id.radioAddition;
      RadioGroup radioAddition = ViewBindings.findChildViewById(rootView, id);
      if (radioAddition == null) {
        break missingId;
      }

      id = R.id.radio_switch_1;
      RadioButton radioSwitch1 = ViewBindings.findChildViewById(rootView, id);
      if (radioSwitch1 == null) {
        break missingId;
      }

      id = R.id.radio_switch_2;
      RadioButton radioSwitch2 = ViewBindings.findChildViewById(rootView, id);
      if (radioSwitch2 == null) {
        break missingId;
      }

      return new DialogAdditionLayoutBinding((FrameLayout) rootView, ivClosed, radioAddition,
          radioSwitch1, radioSwitch2);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
