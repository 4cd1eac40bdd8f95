/*
 * Binds the fragment_calibrate_and_test layout, whose LinearLayout root holds four
 * MineLinearLayout children: betaLayout, joystickCalibrate, kinectCalibrate and triggerCalibrate.
 * inflate builds the tree and calls bind. bind looks up each child in a fixed order and builds the
 * binding only when every one is found. A missing child ends the lookups and raises a
 * NullPointerException that names its id.
 */
package com.quavetro.platform.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import androidx.viewbinding.ViewBindings;
import com.quavetro.platform.R;
import com.quavetro.platform.view.MineLinearLayout;

public final class FragmentCalibrateAndTestBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MineLinearLayout betaLayout;

  @NonNull
  public final MineLinearLayout joystickCalibrate;

  @NonNull
  public final MineLinearLayout kinectCalibrate;

  @NonNull
  public final MineLinearLayout triggerCalibrate;

  private FragmentCalibrateAndTestBinding(@NonNull LinearLayout rootView,
      @NonNull MineLinearLayout betaLayout, @NonNull MineLinearLayout joystickCalibrate,
      @NonNull MineLinearLayout kinectCalibrate, @NonNull MineLinearLayout triggerCalibrate) {
    this.rootView = rootView;
    this.betaLayout = betaLayout;
    this.joystickCalibrate = joystickCalibrate;
    this.kinectCalibrate = kinectCalibrate;
    this.triggerCalibrate = triggerCalibrate;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCalibrateAndTestBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflated root gets no layout params until some container adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCalibrateAndTestBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_calibrate_and_test, parent, false);
    // When true, parent must be non-null, because addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCalibrateAndTestBinding bind(@NonNull View rootView) {
    // Updated before each lookup, so it always names the lookup in progress when a break happens.
    int id;
    missingId: {
      // Children are checked in this order. If both betaLayout and kinectCalibrate are missing,
      // only betaLayout is reported.
      id = R.id.betaLayout;
      MineLinearLayout betaLayout = ViewBindings.findChildViewById(rootView, id);
      if (betaLayout == null) {
        break missingId;
      }

      id = R.id.joystickCalibrate;
      MineLinearLayout joystickCalibrate = ViewBindings.findChildViewById(rootView, id);
      if (joystickCalibrate == null) {
        break missingId;
      }

      id = R.id.kinectCalibrate;
      MineLinearLayout kinectCalibrate = ViewBindings.findChildViewById(rootView, id);
      if (kinectCalibrate == null) {
        break missingId;
      }

      id = R.id.triggerCalibrate;
      MineLinearLayout triggerCalibrate = ViewBindings.findChildViewById(rootView, id);
      if (triggerCalibrate == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a LinearLayout. A root of any other type throws
      // ClassCastException instead of the missing-view error.
      return new FragmentCalibrateAndTestBinding((LinearLayout) rootView, betaLayout,
          joystickCalibrate, kinectCalibrate, triggerCalibrate);
    }
    // The resource name is looked up only on failure, so a successful bind does no string work.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
