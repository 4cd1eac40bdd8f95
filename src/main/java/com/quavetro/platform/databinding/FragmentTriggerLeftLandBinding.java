/*
 * Wraps the fragment_trigger_left_land layout and exposes the view behind the triggerLeft id as a
 * JoystickCurveNewView rather than the plain curve view. Either inflate overload produces the root
 * and hands it to bind, which looks the view up, fails loudly if it is absent and otherwise stores
 * it next to the LinearLayout root returned by getRoot.
 */
package com.quavetro.platform.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import androidx.viewbinding.ViewBindings;
import com.quavetro.platform.R;
import com.quavetro.platform.view.JoystickCurveNewView;

public final class FragmentTriggerLeftLandBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final JoystickCurveNewView triggerLeft;

  private FragmentTriggerLeftLandBinding(@NonNull LinearLayout rootView,
      @NonNull JoystickCurveNewView triggerLeft) {
    this.rootView = rootView;
    this.triggerLeft = triggerLeft;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentTriggerLeftLandBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentTriggerLeftLandBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_trigger_left_land, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentTriggerLeftLandBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.triggerLeft;
      // The id name is the same one the non-land holder uses, so this cast is what ties the holder
      // to the land layout; a view of another class under that id throws ClassCastException here
      // instead of reaching the null check.
      JoystickCurveNewView triggerLeft = (JoystickCurveNewView) ViewBindings.findChildViewById(rootView, id);
      if (triggerLeft == null) {
        break missingId;
      }

      // The root must be a LinearLayout, or this cast fails.
      return new FragmentTriggerLeftLandBinding((LinearLayout) rootView, triggerLeft);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
