/*
 * Binds the fragment_configuration layout, whose ConstraintLayout root holds a RecyclerView
 * (configRecycler) and a SwipeRefreshLayout (swipeLayout). inflate builds the tree and calls bind.
 * bind checks configRecycler first and then swipeLayout. It either returns the binding or throws,
 * naming the first id that is absent.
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

public final class FragmentConfigurationBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView configRecycler;

  @NonNull
  public final SwipeRefreshLayout swipeLayout;

  private FragmentConfigurationBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView configRecycler, @NonNull SwipeRefreshLayout swipeLayout) {
    this.rootView = rootView;
    this.configRecycler = configRecycler;
    this.swipeLayout = swipeLayout;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentConfigurationBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent, so the root is returned detached and without layout params from any
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentConfigurationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false so that a non-null parent only supplies layout params. addView below then
    // attaches the root, which needs parent to be non-null.
    View root = inflater.inflate(R.layout.fragment_configuration, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentConfigurationBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.configRecycler;
      // Both views are found by id under the root, so this lookup works wherever configRecycler
      // sits in that subtree.
      RecyclerView configRecycler = ViewBindings.findChildViewById(rootView, id);
      if (configRecycler == null) {
        break missingId;
      }

      id = R.id.swipeLayout;
      SwipeRefreshLayout swipeLayout = ViewBindings.findChildViewById(rootView, id);
      if (swipeLayout == null) {
        break missingId;
      }

      // Reached only when both lookups succeed. The cast requires the layout's root to be a
      // ConstraintLayout.
      return new FragmentConfigurationBinding((ConstraintLayout) rootView, configRecycler,
          swipeLayout);
    }
    // The id here is the one being looked up when the break happened. If both views are missing,
    // configRecycler is named.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
