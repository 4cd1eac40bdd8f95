/*
 * Binds the activity_handle_land layout, whose only required child is a RecyclerView under the
 * same recycler_handle id that ActivityHandleBinding uses. inflate produces the view tree and bind
 * resolves that child, so every instance is built through bind.
 */
package com.quavetro.platform.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import androidx.viewbinding.ViewBindings;
import com.quavetro.platform.R;

public final class ActivityHandleLandBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView recyclerHandle;

  private ActivityHandleLandBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView recyclerHandle) {
    this.rootView = rootView;
    this.recyclerHandle = recyclerHandle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityHandleLandBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityHandleLandBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_handle_land, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityHandleLandBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      id = R.id.recycler_handle;
      RecyclerView recyclerHandle = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (recyclerHandle == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout; unlike ActivityHandleBinding, this class exposes it
      // only through getRoot and has no main field.
      return new ActivityHandleLandBinding((ConstraintLayout) rootView, recyclerHandle);
    }
    // Reached only when the recycler lookup fails; getResourceName turns the integer id into its
    // package:type/name form for the NullPointerException message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
