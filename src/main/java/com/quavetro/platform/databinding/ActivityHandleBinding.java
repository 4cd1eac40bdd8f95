/*
 * Binds the activity_handle layout to typed fields. inflate builds the view tree and hands its
 * root to bind, which looks up each required child by id. If a child is absent, bind throws with
 * that id's resource name; otherwise it passes every view to the private constructor. The root
 * also serves as the main field. The topLine child is wrapped in its own TitleHomeLayoutBinding,
 * so callers reach the header's views through that object.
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

public final class ActivityHandleBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout main;

  @NonNull
  public final RecyclerView recyclerHandle;

  @NonNull
  public final View standardLine;

  @NonNull
  public final TitleHomeLayoutBinding topLine;

  private ActivityHandleBinding(@NonNull ConstraintLayout rootView, @NonNull ConstraintLayout main,
      @NonNull RecyclerView recyclerHandle, @NonNull View standardLine,
      @NonNull TitleHomeLayoutBinding topLine) {
    this.rootView = rootView;
    this.main = main;
    this.recyclerHandle = recyclerHandle;
    this.standardLine = standardLine;
    this.topLine = topLine;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityHandleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityHandleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build layout params for the root; attachment
    // always waits for the addView below, which needs a non-null parent when attachToParent is
    // true.
    View root = inflater.inflate(R.layout.activity_handle, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityHandleBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      // Cast straight from the root rather than looked up; a root that is not a ConstraintLayout
      // throws ClassCastException here, before any child lookup runs.
      ConstraintLayout main = (ConstraintLayout) rootView;

      id = R.id.recycler_handle;
      // Each lookup stores its id before searching, so a break leaves id holding the first missing
      // view in lookup order; if both recycler_handle and topLine are absent, the error names
      // recycler_handle.
      RecyclerView recyclerHandle = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (recyclerHandle == null) {
        break missingId;
      }

      id = R.id.standardLine;
      View standardLine = ViewBindings.findChildViewById(rootView, id);
      if (standardLine == null) {
        break missingId;
      }

      id = R.id.topLine;
      View topLine = ViewBindings.findChildViewById(rootView, id);
      if (topLine == null) {
        break missingId;
      }
      TitleHomeLayoutBinding topLineBinding = TitleHomeLayoutBinding.bind(topLine);

      return new ActivityHandleBinding((ConstraintLayout) rootView, main, recyclerHandle,
          standardLine, topLineBinding);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
