/*
 * Binds the mapper native landscape fragment layout: a MineFrameLayout and a ConfigRecyclerView
 * under a ConstraintLayout root. Inflation always goes through bind, which looks up addConfig and
 * then mapperRecycler and builds the instance only when both are found. A missing child throws a
 * NullPointerException carrying its resource name. If both are absent, addConfig is the one
 * reported.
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
import com.quavetro.platform.view.MineFrameLayout;

public final class FragmentMapperNativeLandBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MineFrameLayout addConfig;

  @NonNull
  public final ConfigRecyclerView mapperRecycler;

  private FragmentMapperNativeLandBinding(@NonNull ConstraintLayout rootView,
      @NonNull MineFrameLayout addConfig, @NonNull ConfigRecyclerView mapperRecycler) {
    this.rootView = rootView;
    this.addConfig = addConfig;
    this.mapperRecycler = mapperRecycler;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMapperNativeLandBinding inflate(@NonNull LayoutInflater inflater) {
    // The no-parent form leaves the root detached and without parent-derived layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMapperNativeLandBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent with false takes its layout params without attaching. The manual addView
    // below attaches, so a true flag requires a non-null parent.
    View root = inflater.inflate(R.layout.fragment_mapper_native_land, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMapperNativeLandBinding bind(@NonNull View rootView) {
    // Looks up each required child; a missing one breaks out with its id.
    int id;
    missingId: {
      id = R.id.addConfig;
      MineFrameLayout addConfig = (MineFrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (addConfig == null) {
        break missingId;
      }

      id = R.id.mapperRecycler;
      ConfigRecyclerView mapperRecycler = (ConfigRecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (mapperRecycler == null) {
        break missingId;
      }

      // The root cast assumes a ConstraintLayout root; a different type throws ClassCastException.
      return new FragmentMapperNativeLandBinding((ConstraintLayout) rootView, addConfig,
          mapperRecycler);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
