/*
 * Holds typed references to the views of the search result layout, including a SmartRefreshLayout
 * with classic header and footer views and the RecyclerView for results. inflate builds the tree
 * and passes its root to bind. bind finds the eleven children in a fixed order and constructs the
 * instance only when all exist; otherwise it throws a NullPointerException that names the first
 * missing id. Here search_view is bound as a TextView, so callers get no EditText methods on it.
 */
package com.quavetro.platform.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import androidx.viewbinding.ViewBindings;
import com.quavetro.platform.R;
import com.scwang.smart.refresh.footer.ClassicsFooter;
import com.scwang.smart.refresh.header.ClassicsHeader;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public final class ActivitySearchResultBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView btnBack;

  @NonNull
  public final ImageView btnClear;

  @NonNull
  public final ImageView btnSearch;

  /**
   * Footer view found under id footer_swap and held by its library type ClassicsFooter. bind fails
   * with ClassCastException if the view at that id is another type.
   */
  @NonNull
  public final ClassicsFooter footerSwap;

  @NonNull
  public final ClassicsHeader headerSwap;

  @NonNull
  public final ConstraintLayout main;

  /**
   * Found under id refresh_layout and typed as SmartRefreshLayout, so its refresh methods are
   * available without a cast.
   */
  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final RecyclerView resultRecycler;

  @NonNull
  public final RelativeLayout searchLayout;

  /**
   * Declared as TextView here, so the lookup accepts an EditText or any other TextView subclass.
   */
  @NonNull
  public final TextView searchView;

  @NonNull
  public final View standardLine;

  @NonNull
  public final RelativeLayout topLine;

  private ActivitySearchResultBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView btnBack, @NonNull ImageView btnClear, @NonNull ImageView btnSearch,
      @NonNull ClassicsFooter footerSwap, @NonNull ClassicsHeader headerSwap,
      @NonNull ConstraintLayout main, @NonNull SmartRefreshLayout refreshLayout,
      @NonNull RecyclerView resultRecycler, @NonNull RelativeLayout searchLayout,
      @NonNull TextView searchView, @NonNull View standardLine, @NonNull RelativeLayout topLine) {
    this.rootView = rootView;
    this.btnBack = btnBack;
    this.btnClear = btnClear;
    this.btnSearch = btnSearch;
    this.footerSwap = footerSwap;
    this.headerSwap = headerSwap;
    this.main = main;
    this.refreshLayout = refreshLayout;
    this.resultRecycler = resultRecycler;
    this.searchLayout = searchLayout;
    this.searchView = searchView;
    this.standardLine = standardLine;
    this.topLine = topLine;
  }

  @NonNull
  public View getRoot() {
    return getRootLayout();
  }

  @NonNull
  public ConstraintLayout getRootLayout() {
    return rootView;
  }

  @NonNull
  public static ActivitySearchResultBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent only supplies layout parameters during inflation. The root is attached afterwards when
   * attachToParent is true, which requires a non-null parent, and bind runs after that step.
   */
  @NonNull
  public static ActivitySearchResultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_search_result, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySearchResultBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup records its id first, and a null result breaks out of this block with that id
    // kept. For example, if header_swap is absent, the four preceding lookups pass, the block
    // exits with id equal to R.id.header_swap, and the exception names it.
    missingId: {
      id = R.id.btn_back;
      ImageView btnBack = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (btnBack == null) {
        break missingId;
      }

      id = R.id.btn_clear;
      ImageView btnClear = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (btnClear == null) {
        break missingId;
      }

      id = R.id.btn_search;
      ImageView btnSearch = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (btnSearch == null) {
        break missingId;
      }

      id = R.id.footer_swap;
      ClassicsFooter footerSwap = (ClassicsFooter) ViewBindings.findChildViewById(rootView, id);
      if (footerSwap == null) {
        break missingId;
      }

      id = R.id.header_swap;
      ClassicsHeader headerSwap = (ClassicsHeader) ViewBindings.findChildViewById(rootView, id);
      if (headerSwap == null) {
        break missingId;
      }

      // The root itself serves as main, so this field needs no id. A root that is not a
      // ConstraintLayout makes this cast throw.
      ConstraintLayout main = (ConstraintLayout) rootView;

      id = R.id.refresh_layout;
      SmartRefreshLayout refreshLayout = (SmartRefreshLayout) ViewBindings.findChildViewById(rootView, id);
      if (refreshLayout == null) {
        break missingId;
      }

      id = R.id.resultRecycler;
      RecyclerView resultRecycler = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (resultRecycler == null) {
        break missingId;
      }

      id = R.id.searchLayout;
      RelativeLayout searchLayout = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (searchLayout == null) {
        break missingId;
      }

      id = R.id.search_view;
      TextView searchView = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (searchView == null) {
        break missingId;
      }

      id = R.id.standardLine;
      // Read as a plain View with no cast, so any view type is accepted for standardLine.
      View standardLine = ViewBindings.findChildViewById(rootView, id);
      if (standardLine == null) {
        break missingId;
      }

      id = R.id.topLine;
      RelativeLayout topLine = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (topLine == null) {
        break missingId;
      }

      return new ActivitySearchResultBinding((ConstraintLayout) rootView, btnBack, btnClear,
          btnSearch, footerSwap, headerSwap, main, refreshLayout, resultRecycler, searchLayout,
          searchView, standardLine, topLine);
    }
    // Reached only through a break above. The resource name makes the message point at the layout
    // entry that is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
