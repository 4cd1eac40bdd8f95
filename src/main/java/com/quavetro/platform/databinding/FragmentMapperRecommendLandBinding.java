/*
 * Binds the mapper recommend landscape fragment layout, whose only required child is a
 * ConfigRecyclerView under a ConstraintLayout root. Both inflate overloads create the tree and
 * pass it to bind, so an instance exists only when the recycler is found. Otherwise a
 * NullPointerException names the missing id.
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

public final class FragmentMapperRecommendLandBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConfigRecyclerView mapperRecycler;

  private FragmentMapperRecommendLandBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConfigRecyclerView mapperRecycler) {
    this.rootView = rootView;
    this.mapperRecycler = mapperRecycler;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMapperRecommendLandBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMapperRecommendLandBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout params. Attaching is done by the lines below, which need
    // a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_mapper_recommend_land, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMapperRecommendLandBinding bind(@NonNull View rootView) {
    // Looks up each required child; a missing one breaks out with its id.
    int id;
    missingId: {
      id = R.id.mapperRecycler;
      // A view with this id that is not a ConfigRecyclerView throws ClassCastException here rather
      // than reaching the missing-view message.
      ConfigRecyclerView mapperRecycler = (ConfigRecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (mapperRecycler == null) {
        break missingId;
      }

      return new FragmentMapperRecommendLandBinding((ConstraintLayout) rootView, mapperRecycler);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
