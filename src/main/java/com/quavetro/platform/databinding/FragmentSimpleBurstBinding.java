/*
 * Inflates or binds the fragment_simple_burst layout and keeps typed references to its
 * ConstraintLayout root and its single RecyclerView. Both inflate overloads end in bind, which
 * finds the child by ID and either returns a filled binding or throws naming the ID it could not
 * find, so a returned instance never holds a null view.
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

public final class FragmentSimpleBurstBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView recyclerCarom;

  /**
   * Private, so bind is the only way to get an instance, and bind calls it only after its null
   * check has passed.
   */
  private FragmentSimpleBurstBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView recyclerCarom) {
    this.rootView = rootView;
    this.recyclerCarom = recyclerCarom;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSimpleBurstBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflater has no parent to build layout params for the root, and the
    // returned tree is left unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSimpleBurstBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is inflated with attach set to false so the parent still supplies layout params,
    // then added by hand; passing attachToParent true with a null parent fails at addView.
    View root = inflater.inflate(R.layout.fragment_simple_burst, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSimpleBurstBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one is reported by its resource name.
    int id;
    missingId: {
      id = R.id.recycler_carom;
      RecyclerView recyclerCarom = ViewBindings.findChildViewById(rootView, id);
      if (recyclerCarom == null) {
        break missingId;
      }

      return new FragmentSimpleBurstBinding((ConstraintLayout) rootView, recyclerCarom);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
