/*
 * Binds dialog_button_layout: a FrameLayout root holding an ImageView, a RadioGroup and three
 * RadioButtons reached through final fields. Creation runs through bind, either directly or from
 * an inflate overload. bind builds the instance only after finding all five children. The
 * RadioButtons are separate fields, so callers can act on each one without searching inside the
 * RadioGroup.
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

public final class DialogButtonLayoutBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView ivClosed;

  @NonNull
  public final RadioGroup radioButton;

  @NonNull
  public final RadioButton radioSwitch1;

  @NonNull
  public final RadioButton radioSwitch2;

  @NonNull
  public final RadioButton radioSwitch3;

  private DialogButtonLayoutBinding(@NonNull FrameLayout rootView, @NonNull ImageView ivClosed,
      @NonNull RadioGroup radioButton, @NonNull RadioButton radioSwitch1,
      @NonNull RadioButton radioSwitch2, @NonNull RadioButton radioSwitch3) {
    this.rootView = rootView;
    this.ivClosed = ivClosed;
    this.radioButton = radioButton;
    this.radioSwitch1 = radioSwitch1;
    this.radioSwitch2 = radioSwitch2;
    this.radioSwitch3 = radioSwitch3;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogButtonLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with parent null and attach false, so the returned root is not yet in any view
    // tree.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogButtonLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The false here is fixed regardless of attachToParent, so inflate returns the layout root
    // that bind expects. The manual addView below then does the attaching.
    View root = inflater.inflate(R.layout.dialog_button_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogButtonLayoutBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Lookups run in the order iv_closed, radioButton, radio_switch_1, radio_switch_2,
    // radio_switch_3. When several are missing, the first in that order is the one named, for
    // example radioButton before radio_switch_3.
    missingId: {
      id = R.id.iv_closed;
      ImageView ivClosed = ViewBindings.findChildViewById(rootView, id);
      if (ivClosed == null) {
        break missingId;
      }

      id = R.id.radioButton;
      RadioGroup radioButton = ViewBindings.findChildViewById(rootView, id);
      if (radioButton == null) {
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

      id = R.id.radio_switch_3;
      RadioButton radioSwitch3 = ViewBindings.findChildViewById(rootView, id);
      if (radioSwitch3 == null) {
        break missingId;
      }

      return new DialogButtonLayoutBinding((FrameLayout) rootView, ivClosed, radioButton,
          radioSwitch1, radioSwitch2, radioSwitch3);
    }
    // Reached only through a break, after id was set to the view that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
