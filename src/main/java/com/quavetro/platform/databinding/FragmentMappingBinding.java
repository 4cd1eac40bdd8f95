/*
 * Binds the two required views of the fragment_mapping layout, a RecyclerView and a
 * SwipeRefreshLayout under a ConstraintLayout root, to final fields. The inflate overloads inflate
 * the layout and hand its root to bind, which looks up both ids in order and throws naming the
 * first one that is missing.
 */
package com.quavetro.platform.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import androidx.viewbinding.ViewBindings;
import com.quavetro.platform.R;

public final class FragmentMappingBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView settingRecycler;

  @NonNull
  public final SwipeRefreshLayout swipeLayout;

  private FragmentMappingBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView settingRecycler, @NonNull SwipeRefreshLayout swipeLayout) {
    this.rootView = rootView;
    this.settingRecycler = settingRecycler;
    this.swipeLayout = swipeLayout;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMappingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * With attachToParent true, parent must be non-null. The inflater is told not to attach, so it
   * returns the layout root that bind expects.
   */
  @NonNull
  public static FragmentMappingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_mapping, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMappingBinding bind(@NonNull View rootView) {
    // The first missing view breaks out with its id for the error message.
    int id;
    // settingRecycler is checked before swipeLayout, so when both are absent the message names
    // settingRecycler.
    missingId: {
      id = R.id.settingRecycler;
      RecyclerView settingRecycler = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (settingRecycler == null) {
        break missingId;
      }

      id = R.id.swipeLayout;
      SwipeRefreshLayout swipeLayout = (SwipeRefreshLayout) ViewBindings.findChildViewById(rootView, id);
      if (swipeLayout == null) {
        break missingId;
      }

      // The cast requires the root to be a ConstraintLayout; another root type throws a
      // ClassCastException instead of the missing-view error.
      return new FragmentMappingBinding((ConstraintLayout) rootView, settingRecycler, swipeLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
