/*
 * Binds view_radio_layout, exposing a LinearLayout root, a RadioGroup, a RadioButton and two
 * children held only as plain View. inflate builds the tree and passes it to bind. bind resolves
 * group_switch, layout_spinner, radio_line and radio_switch in that order before calling the
 * private constructor. The first id that returns null becomes a NullPointerException naming its
 * resource.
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

public final class ViewRadioLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RadioGroup groupSwitch;

  /**
   * Stored as a plain View, so bind accepts any view type under layout_spinner; callers must cast
   * it themselves to reach type-specific methods.
   */
  @NonNull
  public final View layoutSpinner;

  /**
   * Also a plain View, with no cast in bind, so only its presence under radio_line is checked.
   */
  @NonNull
  public final View radioLine;

  @NonNull
  public final RadioButton radioSwitch;

  private ViewRadioLayoutBinding(@NonNull LinearLayout rootView, @NonNull RadioGroup groupSwitch,
      @NonNull View layoutSpinner, @NonNull View radioLine, @NonNull RadioButton radioSwitch) {
    this.rootView = rootView;
    this.groupSwitch = groupSwitch;
    this.layoutSpinner = layoutSpinner;
    this.radioLine = radioLine;
    this.radioSwitch = radioSwitch;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewRadioLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, leaving the root detached and without container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewRadioLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only drives layout params here. The root is added to it below when attachToParent
    // is true, which requires parent to be non-null.
    View root = inflater.inflate(R.layout.view_radio_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewRadioLayoutBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.group_switch;
      RadioGroup groupSwitch = (RadioGroup) ViewBindings.findChildViewById(rootView, id);
      if (groupSwitch == null) {
        break missingId;
      }

      id = R.id.layout_spinner;
      // No cast is applied, so this lookup can fail only by returning null, never by a type
      // mismatch.
      View layoutSpinner = ViewBindings.findChildViewById(rootView, id);
      if (layoutSpinner == null) {
        break missingId;
      }

      id = R.id.radio_line;
      View radioLine = ViewBindings.findChildViewById(rootView, id);
      if (radioLine == null) {
        break missingId;
      }

      // Checked last, so radio_switch is reported missing only when the three earlier ids were all
      // found.
      id = R.id.radio_switch;
      RadioButton radioSwitch = (RadioButton) ViewBindings.findChildViewById(rootView, id);
      if (radioSwitch == null) {
        break missingId;
      }

      // The root must be a LinearLayout, or this cast throws ClassCastException after every child
      // lookup has passed.
      return new ViewRadioLayoutBinding((LinearLayout) rootView, groupSwitch, layoutSpinner,
          radioLine, radioSwitch);
    }
    // The id held at the break is turned into its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
