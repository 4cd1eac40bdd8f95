/*
 * Binds the fragment_cloud_layout layout. It has the same view ids and types as
 * FragmentClassicBinding: a ConstraintLayout root, a SmartRefreshLayout with ClassicsHeader and
 * ClassicsFooter, and a RecyclerView. inflate builds the tree and calls bind. bind resolves each
 * child in turn and throws at the first one it cannot find. Even though the fields match, the two
 * binding classes are distinct types, so neither can be passed where the other is expected.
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

public final class FragmentCloudLayoutBinding {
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

  private FragmentCloudLayoutBinding(@NonNull ConstraintLayout rootView,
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
  public static FragmentCloudLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCloudLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates the cloud layout resource, not the classic one, although the ids it then resolves
    // are the same.
    View root = inflater.inflate(R.layout.fragment_cloud_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCloudLayoutBinding bind(@NonNull View rootView) {
    int id;
    // A break anywhere in this block skips the constructor, so no binding is ever returned with a
    // null field.
    missingId: {
      id = R.id.classicRecycler;
      RecyclerView classicRecycler = ViewBindings.findChildViewById(rootView, id);
      if (classicRecycler == null) {
        break missingId;
      }

      // The footer_swap id becomes the footerSwap field. A missing footer is reported under the id
      // footer_swap.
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

      id = R.id.refresh_layout;
      SmartRefreshLayout refreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (refreshLayout == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a ConstraintLayout and throws ClassCastException
      // otherwise.
      return new FragmentCloudLayoutBinding((ConstraintLayout) rootView, classicRecycler, footerSwap,
          headerSwap, refreshLayout);
    }
    // Example: if only header_swap is missing, the first two lookups pass, id holds
    // R.id.header_swap, and the message ends with id/header_swap.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
