/*
 * Wraps the fragment_trigger_left layout so callers reach its one JoystickCurveView through a
 * typed field instead of repeated id lookups. Both inflate overloads end in bind, which finds the
 * view under the root by id, checks that it exists and builds the holder. getRoot then returns
 * that same LinearLayout for the caller to show.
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

public final class FragmentTriggerLeftBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final JoystickCurveView triggerLeft;

  private FragmentTriggerLeftBinding(@NonNull LinearLayout rootView,
      @NonNull JoystickCurveView triggerLeft) {
    this.rootView = rootView;
    this.triggerLeft = triggerLeft;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentTriggerLeftBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentTriggerLeftBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed with attach set to false, so the inflater can size the root from the
    // parent's layout parameters while the attaching itself is left to the step below.
    View root = inflater.inflate(R.layout.fragment_trigger_left, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentTriggerLeftBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block lets a failed lookup jump to the shared error path, with id still holding
    // the id that was not found.
    missingId: {
      id = R.id.triggerLeft;
      JoystickCurveView triggerLeft = (JoystickCurveView) ViewBindings.findChildViewById(rootView, id);
      if (triggerLeft == null) {
        break missingId;
      }

      return new FragmentTriggerLeftBinding((LinearLayout) rootView, triggerLeft);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
