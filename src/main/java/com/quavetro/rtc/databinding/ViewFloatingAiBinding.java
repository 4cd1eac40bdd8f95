/*
 * Binds the single required child of the view_floating_ai layout, showImageView, to a typed field
 * under a ConstraintLayout root. inflate builds the tree, adds it to the parent only when asked,
 * and hands it to bind. bind looks up the child by id and throws a NullPointerException naming
 * that id if it is absent.
 */
package com.quavetro.rtc.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import androidx.viewbinding.ViewBindings;
import com.quavetro.rtc.R;

public final class ViewFloatingAiBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView showImageView;

  private ViewFloatingAiBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView showImageView) {
    this.rootView = rootView;
    this.showImageView = showImageView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewFloatingAiBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewFloatingAiBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false here means bind receives the inflated layout root, not the parent.
    View root = inflater.inflate(R.layout.view_floating_ai, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewFloatingAiBinding bind(@NonNull View rootView) {
    // A missing child view breaks out with its id for the error message.
    int id;
    missingId: {
      id = R.id.showImageView;
      ImageView showImageView = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (showImageView == null) {
        break missingId;
      }

      // The cast requires the layout's top view to be a ConstraintLayout, or it throws a
      // ClassCastException.
      return new ViewFloatingAiBinding((ConstraintLayout) rootView, showImageView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
