/*
 * Binds the mapper handle fragment layout, whose FrameLayout root holds one required RecyclerView.
 * Both inflate overloads funnel into bind, so every instance has a non-null recycler; otherwise a
 * NullPointerException names the missing id.
 */
package com.quavetro.platform.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import androidx.viewbinding.ViewBindings;
import com.quavetro.platform.R;

public final class FragmentMapperHandleBinding implements ViewBinding {
  /**
   * Typed as FrameLayout, unlike the ConstraintLayout roots of the other fragment bindings here,
   * so getRoot returns that type.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final RecyclerView recyclerHandle;

  private FragmentMapperHandleBinding(@NonNull FrameLayout rootView,
      @NonNull RecyclerView recyclerHandle) {
    this.rootView = rootView;
    this.recyclerHandle = recyclerHandle;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMapperHandleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMapperHandleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only provides layout params. The root is attached below, and only when the flag
    // is true, which then needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_mapper_handle, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMapperHandleBinding bind(@NonNull View rootView) {
    // Looks up each required child; a missing one breaks out with its id.
    int id;
    missingId: {
      id = R.id.recycler_handle;
      RecyclerView recyclerHandle = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (recyclerHandle == null) {
        break missingId;
      }

      // The cast assumes the layout root is a FrameLayout; another root type throws
      // ClassCastException.
      return new FragmentMapperHandleBinding((FrameLayout) rootView, recyclerHandle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
