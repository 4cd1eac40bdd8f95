/*
 * Binds the activity_bind_game layout, whose one required child is rvInfo, an AllGameRecyclerView.
 * inflate builds the tree and passes its root to bind, which either returns the binding or throws
 * NullPointerException naming rvInfo when it is absent.
 */
package com.quavetro.platform.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBindings;
import com.quavetro.platform.R;
import com.quavetro.platform.view.AllGameRecyclerView;

public final class ActivityBindGameBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AllGameRecyclerView rvInfo;

  private ActivityBindGameBinding(@NonNull ConstraintLayout rootView,
      @NonNull AllGameRecyclerView rvInfo) {
    this.rootView = rootView;
    this.rvInfo = rvInfo;
  }

  @NonNull
  public View getRoot() {
    return getRootLayout();
  }

  @NonNull
  public ConstraintLayout getRootLayout() {
    return rootView;
  }

  @NonNull
  public static ActivityBindGameBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityBindGameBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the binding wraps the layout's root rather than the parent; with
    // attachToParent true, parent must be non-null for the addView call.
    View root = inflater.inflate(R.layout.activity_bind_game, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityBindGameBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.rvInfo;
      AllGameRecyclerView rvInfo = ((AllGameRecyclerView) ViewBindings.findChildViewById(rootView, id));
      if (rvInfo == null) {
        break missingId;
      }

      // The root cast is unchecked, so a root of another type raises ClassCastException instead of
      // the missing-view error.
      return new ActivityBindGameBinding((ConstraintLayout) rootView, rvInfo);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
