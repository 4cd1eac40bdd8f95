/*
 * Inflates or binds the fragment_simple_mapping layout and holds its ConstraintLayout root and one
 * RecyclerView. inflate creates the tree and passes it to bind, which either finds mappingRecycler
 * and returns a binding or throws with that ID's resource name. A binding exists only after that
 * check, so mappingRecycler is never null.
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

public final class FragmentSimpleMappingBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView mappingRecycler;

  /**
   * Only bind constructs this class, after confirming the child exists.
   */
  private FragmentSimpleMappingBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView mappingRecycler) {
    this.rootView = rootView;
    this.mappingRecycler = mappingRecycler;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSimpleMappingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSimpleMappingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false lets the parent set layout params while attachment happens
    // below; attachToParent true with a null parent fails at addView.
    View root = inflater.inflate(R.layout.fragment_simple_mapping, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSimpleMappingBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one is reported by its resource name.
    int id;
    missingId: {
      id = R.id.mappingRecycler;
      RecyclerView mappingRecycler = ViewBindings.findChildViewById(rootView, id);
      if (mappingRecycler == null) {
        break missingId;
      }

      // The ConstraintLayout cast runs only after the child is found, so a root of another type
      // throws ClassCastException instead of the missing-view error.
      return new FragmentSimpleMappingBinding((ConstraintLayout) rootView, mappingRecycler);
    }
    // Reached only through the break, with id still set to the lookup that returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
