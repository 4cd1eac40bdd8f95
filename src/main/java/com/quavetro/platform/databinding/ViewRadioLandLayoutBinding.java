/*
 * Binds view_radio_land_layout, giving typed access to its LinearLayout root, the RadioGroup under
 * group_switch and the RadioButton under radio_switch. The inflate overloads create the tree and
 * pass it to bind. bind checks the two ids in order and calls the private constructor only when
 * both resolve. A missing id ends in a NullPointerException that names it.
 */
package com.quavetro.platform.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import androidx.viewbinding.ViewBindings;
import com.quavetro.platform.R;

public final class ViewRadioLandLayoutBinding implements ViewBinding {
  /**
   * Root view
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RadioGroup groupSwitch;

  /**
   * Looked up from the root rather than from groupSwitch, so bind accepts the button wherever it
   * sits below the root.
   */
  @NonNull
  public final RadioButton radioSwitch;

  private ViewRadioLandLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull RadioGroup groupSwitch, @NonNull RadioButton radioSwitch) {
    this.rootView = rootView;
    this.groupSwitch = groupSwitch;
    this.radioSwitch = radioSwitch;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewRadioLandLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attaching, so the root is returned detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewRadioLandLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against the parent gives the root matching layout params without attaching it.
    // Attaching is left to the addView below, which needs a non-null parent.
    View root = inflater.inflate(R.layout.view_radio_land_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewRadioLandLayoutBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.group_switch;
      RadioGroup groupSwitch = (RadioGroup) ViewBindings.findChildViewById(rootView, id);
      if (groupSwitch == null) {
        break missingId;
      }

      // Second and last lookup; it is reached only when group_switch was found.
      id = R.id.radio_switch;
      RadioButton radioSwitch = (RadioButton) ViewBindings.findChildViewById(rootView, id);
      if (radioSwitch == null) {
        break missingId;
      }

      // Casts the root to LinearLayout; a different root type raises ClassCastException instead of
      // the missing-view error.
      return new ViewRadioLandLayoutBinding((LinearLayout) rootView, groupSwitch, radioSwitch);
    }
    // Converts the id left by the break into its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
