/*
 * Binds the fragment_classic layout: a ConstraintLayout root that contains a SmartRefreshLayout,
 * its ClassicsHeader and ClassicsFooter, and a RecyclerView. inflate builds the tree and calls
 * bind. bind resolves the four children in order and either returns the binding or throws for the
 * first one it cannot find.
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
import com.scwang.smart.refresh.footer.ClassicsFooter;
import com.scwang.smart.refresh.header.ClassicsHeader;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public final class FragmentClassicBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView classicRecycler;

  @NonNull
  public final ClassicsFooter footerSwap;

  @NonNull
  public final ClassicsHeader headerSwap;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  private FragmentClassicBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView classicRecycler, @NonNull ClassicsFooter footerSwap,
      @NonNull ClassicsHeader headerSwap, @NonNull SmartRefreshLayout refreshLayout) {
    this.rootView = rootView;
    this.classicRecycler = classicRecycler;
    this.footerSwap = footerSwap;
    this.headerSwap = headerSwap;
    this.refreshLayout = refreshLayout;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentClassicBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentClassicBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false so that a non-null parent only supplies layout params. If attachToParent is
    // true, parent must be non-null for addView.
    View root = inflater.inflate(R.layout.fragment_classic, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentClassicBinding bind(@NonNull View rootView) {
    // Holds the current lookup's id, so the message after the block names the view that failed.
    int id;
    missingId: {
      id = R.id.classicRecycler;
      RecyclerView classicRecycler = ViewBindings.findChildViewById(rootView, id);
      if (classicRecycler == null) {
        break missingId;
      }

      // Ids in the layout use underscores, and the fields take their camel-case forms: footer_swap
      // becomes footerSwap, header_swap headerSwap, refresh_layout refreshLayout.
      id = R.id.footer_swap;
      ClassicsFooter footerSwap = ViewBindings.findChildViewById(rootView, id);
      if (footerSwap == null) {
        break missingId;
      }

      id = R.id.header_swap;
      ClassicsHeader headerSwap = ViewBindings.findChildViewById(rootView, id);
      if (headerSwap == null) {
        break missingId;
      }

      // Each child is searched for by id under the root, so the refresh layout is found here
      // whether or not the header, footer and list are nested inside it.
      id = R.id.refresh_layout;
      SmartRefreshLayout refreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (refreshLayout == null) {
        break missingId;
      }

      // Reached only after all four lookups succeed. The cast requires a ConstraintLayout root.
      return new FragmentClassicBinding((ConstraintLayout) rootView, classicRecycler, footerSwap,
          headerSwap, refreshLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
