/*
 * Binds the latest news screen, all under a ConstraintLayout root. Its views are a
 * SmartRefreshLayout with a ClassicsHeader and ClassicsFooter, the news recycler, a divider view
 * and the title bar binding. Both inflate overloads inflate the layout and pass its root to bind,
 * which is also the entry point for a root inflated elsewhere. bind resolves the children in a
 * fixed order and stops at the first id that yields no view, throwing with that id's name.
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

public final class ActivityLatestNewsBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ClassicsFooter footerSwap;

  @NonNull
  public final ClassicsHeader headerSwap;

  @NonNull
  public final ConstraintLayout main;

  @NonNull
  public final RecyclerView newsRecycler;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final View standardLine;

  @NonNull
  public final TitleHomeLayoutBinding topLine;

  private ActivityLatestNewsBinding(@NonNull ConstraintLayout rootView,
      @NonNull ClassicsFooter footerSwap, @NonNull ClassicsHeader headerSwap,
      @NonNull ConstraintLayout main, @NonNull RecyclerView newsRecycler,
      @NonNull SmartRefreshLayout refreshLayout, @NonNull View standardLine,
      @NonNull TitleHomeLayoutBinding topLine) {
    this.rootView = rootView;
    this.footerSwap = footerSwap;
    this.headerSwap = headerSwap;
    this.main = main;
    this.newsRecycler = newsRecycler;
    this.refreshLayout = refreshLayout;
    this.standardLine = standardLine;
    this.topLine = topLine;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityLatestNewsBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attachment, so the root gets no layout parameters from a
    // container and the caller must place it itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLatestNewsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_latest_news, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityLatestNewsBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // Lookups run footer and header first, then the recycler, the refresh layout, the divider and
    // the title bar. If several views are missing, only the first in this order appears in the
    // message.
    missingId: {
      id = R.id.footer_swap;
      // A view found under footer_swap but of a different class fails this cast with
      // ClassCastException rather than the missing-view error.
      ClassicsFooter footerSwap = (ClassicsFooter) ViewBindings.findChildViewById(rootView, id);
      if (footerSwap == null) {
        break missingId;
      }

      id = R.id.header_swap;
      ClassicsHeader headerSwap = (ClassicsHeader) ViewBindings.findChildViewById(rootView, id);
      if (headerSwap == null) {
        break missingId;
      }

      ConstraintLayout main = (ConstraintLayout) rootView;

      id = R.id.newsRecycler;
      RecyclerView newsRecycler = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (newsRecycler == null) {
        break missingId;
      }

      id = R.id.refresh_layout;
      SmartRefreshLayout refreshLayout = (SmartRefreshLayout) ViewBindings.findChildViewById(rootView, id);
      if (refreshLayout == null) {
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
      // The title bar view is wrapped only after its null check, so TitleHomeLayoutBinding.bind
      // never receives null from here.
      TitleHomeLayoutBinding binding_topLine = TitleHomeLayoutBinding.bind(topLine);

      return new ActivityLatestNewsBinding((ConstraintLayout) rootView, footerSwap, headerSwap,
          main, newsRecycler, refreshLayout, standardLine, binding_topLine);
    }
    // getResourceName turns the numeric id back into its full resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
