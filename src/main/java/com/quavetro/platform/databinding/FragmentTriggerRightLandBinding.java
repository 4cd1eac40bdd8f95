/*
 * Wraps the fragment_trigger_right_land layout and holds the triggerRight view as a
 * JoystickCurveNewView. Both inflate forms inflate the layout without attaching it, attach it on
 * request and pass the root to bind. bind casts the looked-up view to the expected class, rejects
 * a missing one with a NullPointerException naming the id, and keeps the LinearLayout root for
 * getRoot.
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

public final class FragmentTriggerRightLandBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final JoystickCurveNewView triggerRight;

  private FragmentTriggerRightLandBinding(@NonNull LinearLayout rootView,
      @NonNull JoystickCurveNewView triggerRight) {
    this.rootView = rootView;
    this.triggerRight = triggerRight;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentTriggerRightLandBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentTriggerRightLandBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_trigger_right_land, parent, false);
    // Attaching happens only after inflation, so when attachToParent is true the returned
    // binding's root is already a child of parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentTriggerRightLandBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.triggerRight;
      // A view under triggerRight that is not a JoystickCurveNewView fails this cast with
      // ClassCastException rather than the missing-view error.
      JoystickCurveNewView triggerRight = (JoystickCurveNewView) ViewBindings.findChildViewById(rootView, id);
      if (triggerRight == null) {
        break missingId;
      }

      return new FragmentTriggerRightLandBinding((LinearLayout) rootView, triggerRight);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
