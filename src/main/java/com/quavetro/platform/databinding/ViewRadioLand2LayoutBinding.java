/*
 * Binds view_radio_land2_layout, exposing its LinearLayout root, a RadioGroup and the RadioButton
 * under method_switch. inflate builds the tree and hands it to bind. bind looks up group_switch
 * and then method_switch, and only constructs the binding when both are found. Otherwise it throws
 * a NullPointerException naming the first absent id.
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

public final class ViewRadioLand2LayoutBinding implements ViewBinding {
  /**
   * Root view
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RadioGroup groupSwitch;

  /**
   * Found by searching from the root, not from groupSwitch, so bind does not require this button
   * to sit inside that group.
   */
  @NonNull
  public final RadioButton methodSwitch;

  private ViewRadioLand2LayoutBinding(@NonNull LinearLayout rootView,
      @NonNull RadioGroup groupSwitch, @NonNull RadioButton methodSwitch) {
    this.rootView = rootView;
    this.groupSwitch = groupSwitch;
    this.methodSwitch = methodSwitch;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewRadioLand2LayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached with no parent; callers add getRoot() to a container themselves.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewRadioLand2LayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent provides layout params only. The root is added to it below when attachToParent is
    // true, and then parent must not be null.
    View root = inflater.inflate(R.layout.view_radio_land2_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewRadioLand2LayoutBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.group_switch;
      RadioGroup groupSwitch = (RadioGroup) ViewBindings.findChildViewById(rootView, id);
      if (groupSwitch == null) {
        break missingId;
      }

      // Checked after group_switch, so if both ids are missing the exception names group_switch.
      id = R.id.method_switch;
      RadioButton methodSwitch = (RadioButton) ViewBindings.findChildViewById(rootView, id);
      if (methodSwitch == null) {
        break missingId;
      }

      // Requires a LinearLayout root; another root type throws ClassCastException after both
      // lookups succeed.
      return new ViewRadioLand2LayoutBinding((LinearLayout) rootView, groupSwitch, methodSwitch);
    }
    // The failing id is mapped back to its resource name so the message says which view was
    // absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
