/*
 * Gives typed access to the fragment_senior_mapping layout, whose ConstraintLayout root holds a
 * single required RecyclerView. The inflate overloads build the tree and delegate to bind, which
 * checks that child before calling the private constructor.
 */
package com.quavetro.platform.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import androidx.viewbinding.ViewBindings;
import com.quavetro.platform.R;

public final class FragmentSeniorMappingBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView mappingRecycler;

  private FragmentSeniorMappingBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView mappingRecycler) {
    this.rootView = rootView;
    this.mappingRecycler = mappingRecycler;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSeniorMappingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSeniorMappingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToRoot) {
    // Always inflates without attaching so that the layout root, not the parent, is bound. A
    // non-null parent is required when attachToRoot is true.
    View root = inflater.inflate(R.layout.fragment_senior_mapping, parent, false);
    if (attachToRoot) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSeniorMappingBinding bind(@NonNull View rootView) {
    // With one required child there is no labeled block. The check and the throw sit inline.
    int id = R.id.mappingRecycler;
    RecyclerView mappingRecycler = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
    if (mappingRecycler == null) {
      // For example, a root without mappingRecycler produces a message ending in the
      // package:id/mappingRecycler resource name.
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
    // Throws ClassCastException if the root is not a ConstraintLayout, even though the child was
    // found.
    return new FragmentSeniorMappingBinding((ConstraintLayout) rootView, mappingRecycler);
  }
}
