/*
 * Wraps the fragment_trigger_right layout, giving typed access to its single JoystickCurveView
 * under the triggerRight id. Inflation produces a LinearLayout root, bind looks the curve view up
 * beneath it and either builds the holder or throws with the readable name of the missing id.
 * getRoot returns that root unchanged.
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
import com.quavetro.platform.view.JoystickCurveView;

public final class FragmentTriggerRightBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final JoystickCurveView triggerRight;

  private FragmentTriggerRightBinding(@NonNull LinearLayout rootView,
      @NonNull JoystickCurveView triggerRight) {
    this.rootView = rootView;
    this.triggerRight = triggerRight;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentTriggerRightBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout parameters from a container and is left detached for
    // the caller to place.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentTriggerRightBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_trigger_right, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentTriggerRightBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.triggerRight;
      JoystickCurveView triggerRight = (JoystickCurveView) ViewBindings.findChildViewById(rootView, id);
      if (triggerRight == null) {
        break missingId;
      }

      return new FragmentTriggerRightBinding((LinearLayout) rootView, triggerRight);
    }
    // getResourceName turns the numeric id into a readable name for the message, and it runs only
    // on this failure path.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
