/*
 * Gives typed access to the views of the activity_feedback layout. bind finds four child views by
 * ID and reuses the root as main. It hands the topLine view to TitleHomeLayoutBinding.bind, so
 * that field exposes a nested binding instead of a bare View. Any missing ID ends bind with a
 * NullPointerException naming it.
 */
package com.quavetro.platform.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import androidx.viewbinding.ViewBindings;
import com.quavetro.platform.R;

public final class ActivityFeedbackBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final EditText feedback;

  @NonNull
  public final ConstraintLayout main;

  @NonNull
  public final View standardLine;

  /**
   * Nested binding, not a View: callers reach the title views through its fields and its own root.
   */
  @NonNull
  public final TitleHomeLayoutBinding topLine;

  @NonNull
  public final TextView tvLimit;

  private ActivityFeedbackBinding(@NonNull ConstraintLayout rootView, @NonNull EditText feedback,
      @NonNull ConstraintLayout main, @NonNull View standardLine,
      @NonNull TitleHomeLayoutBinding topLine, @NonNull TextView tvLimit) {
    this.rootView = rootView;
    this.feedback = feedback;
    this.main = main;
    this.standardLine = standardLine;
    this.topLine = topLine;
    this.tvLimit = tvLimit;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityFeedbackBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityFeedbackBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating without attaching lets bind receive the new root; addView attaches it only when
    // the caller asks.
    View root = inflater.inflate(R.layout.activity_feedback, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityFeedbackBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.feedback;
      EditText feedback = (EditText) ViewBindings.findChildViewById(rootView, id);
      if (feedback == null) {
        break missingId;
      }

      // Taken from the root itself because the child search in findChildViewById never examines
      // the root's own ID.
      ConstraintLayout main = (ConstraintLayout) rootView;

      id = R.id.standardLine;
      View standardLine = ViewBindings.findChildViewById(rootView, id);
      if (standardLine == null) {
        break missingId;
      }

      id = R.id.topLine;
      // Looked up as a plain View and null-checked before the nested bind, so a missing topLine is
      // reported under R.id.topLine.
      View topLine = ViewBindings.findChildViewById(rootView, id);
      if (topLine == null) {
        break missingId;
      }
      // The nested bind runs on the found view's subtree before tv_limit is checked.
      TitleHomeLayoutBinding binding_topLine = TitleHomeLayoutBinding.bind(topLine);

      id = R.id.tv_limit;
      TextView tvLimit = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvLimit == null) {
        break missingId;
      }

      return new ActivityFeedbackBinding((ConstraintLayout) rootView, feedback, main, standardLine,
          binding_topLine, tvLimit);
    }
    // For example, if feedback, standardLine and topLine are found but tv_limit is not, the
    // message names the tv_limit resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
