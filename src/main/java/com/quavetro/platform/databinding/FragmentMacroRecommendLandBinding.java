/*
 * Binds the macro recommend landscape fragment layout, whose only required child is a
 * ConfigRecyclerView on a ConstraintLayout root. Both inflate overloads end in bind, so an
 * inflated tree is checked the same way as one passed in directly. A missing recycler stops
 * construction with a NullPointerException naming its id.
 */
package com.quavetro.platform.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import androidx.viewbinding.ViewBindings;
import com.quavetro.platform.R;
import com.quavetro.platform.view.ConfigRecyclerView;

public final class FragmentMacroRecommendLandBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConfigRecyclerView macroRecycler;

  private FragmentMacroRecommendLandBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConfigRecyclerView macroRecycler) {
    this.rootView = rootView;
    this.macroRecycler = macroRecycler;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMacroRecommendLandBinding inflate(@NonNull LayoutInflater inflater) {
    // The one-argument form inflates with no parent, so the root gets no parent-derived layout
    // params and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMacroRecommendLandBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With a parent given, the inflater uses it only for layout params. Attaching happens on the
    // next lines, which need a non-null parent when the flag is true.
    View root = inflater.inflate(R.layout.fragment_macro_recommend_land, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMacroRecommendLandBinding bind(@NonNull View rootView) {
    // Looks up each required child; a missing one breaks out with its id.
    int id;
    missingId: {
      id = R.id.macroRecycler;
      ConfigRecyclerView macroRecycler = (ConfigRecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (macroRecycler == null) {
        break missingId;
      }

      // The root cast assumes the layout root is a ConstraintLayout; another type throws
      // ClassCastException.
      return new FragmentMacroRecommendLandBinding((ConstraintLayout) rootView, macroRecycler);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
