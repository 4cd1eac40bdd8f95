/*
 * Binds the fragment_matter layout, a ConstraintLayout root holding one RecyclerView, to final
 * fields. inflate inflates the layout without attaching it, adds it to the parent only when asked,
 * and passes the root to bind. bind either returns a binding with recyclerMatter set or throws
 * naming the missing id.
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

public final class FragmentMatterBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView recyclerMatter;

  private FragmentMatterBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView recyclerMatter) {
    this.rootView = rootView;
    this.recyclerMatter = recyclerMatter;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMatterBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means the root's layout_ attributes get no LayoutParams until the view is
    // added to a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMatterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_matter, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMatterBinding bind(@NonNull View rootView) {
    // The first missing view breaks out with its id for the error message.
    int id;
    missingId: {
      id = R.id.recyclerMatter;
      RecyclerView recyclerMatter = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (recyclerMatter == null) {
        break missingId;
      }

      return new FragmentMatterBinding((ConstraintLayout) rootView, recyclerMatter);
    }
    // With a single lookup, id can only hold recyclerMatter here, so this message always names
    // that view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
