/*
 * Binds the item_small_mode_layout resource, a ConstraintLayout root that also serves as
 * itemLayout, plus two children, a TextView and a plain View. bind takes the root as itemLayout
 * and looks up the two children, and it builds the binding only if both exist.
 */
package com.quavetro.platform.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import androidx.viewbinding.ViewBindings;
import com.quavetro.platform.R;

public final class ItemSmallModeLayoutBinding implements ViewBinding {
  /**
   * The same object as itemLayout, since bind passes the root for both.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout itemLayout;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final View viewLine;

  private ItemSmallModeLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout itemLayout, @NonNull TextView tvName, @NonNull View viewLine) {
    this.rootView = rootView;
    this.itemLayout = itemLayout;
    this.tvName = tvName;
    this.viewLine = viewLine;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSmallModeLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSmallModeLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated against parent for layout params but not attached. If attachToParent is true,
    // parent must be non-null.
    View root = inflater.inflate(R.layout.item_small_mode_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSmallModeLayoutBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // No lookup is needed because itemLayout is the root itself. A root that is not a
      // ConstraintLayout throws ClassCastException here, before any child is searched.
      ConstraintLayout itemLayout = (ConstraintLayout) rootView;

      id = R.id.tvName;
      TextView tvName = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.viewLine;
      // Left as a plain View with no cast, so a view of any type with this ID passes the check.
      View viewLine = ViewBindings.findChildViewById(rootView, id);
      if (viewLine == null) {
        break missingId;
      }

      return new ItemSmallModeLayoutBinding((ConstraintLayout) rootView, itemLayout, tvName,
          viewLine);
    }
    // For example, if viewLine is absent, id holds R.id.viewLine, and the exception message ends
    // with a resource name ending in id/viewLine.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
