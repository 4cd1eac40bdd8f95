/*
 * Collects the views of the search layout into one object: three image buttons, an input field,
 * two RecyclerViews, four container layouts, a divider view and a text view. inflate builds the
 * tree and hands the root to bind. bind finds twelve children in a fixed order and builds the
 * instance only if every lookup succeeds, so no field is ever null. The first missing view stops
 * the lookups and is reported by resource name in a NullPointerException.
 */
package com.quavetro.platform.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import androidx.viewbinding.ViewBindings;
import com.quavetro.platform.R;

public final class ActivitySearchBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView btnBack;

  @NonNull
  public final ImageView btnClear;

  @NonNull
  public final ImageView btnSearch;

  @NonNull
  public final ConstraintLayout emptyLayout;

  @NonNull
  public final RelativeLayout historyLayout;

  @NonNull
  public final RecyclerView keyRecycler;

  /**
   * Same object as the root. bind assigns rootView here instead of searching for a child.
   */
  @NonNull
  public final ConstraintLayout main;

  @NonNull
  public final RelativeLayout searchLayout;

  @NonNull
  public final RecyclerView searchRecycler;

  @NonNull
  public final EditText searchView;

  @NonNull
  public final View standardLine;

  /**
   * Here topLine is a RelativeLayout held directly, not a nested binding.
   */
  @NonNull
  public final RelativeLayout topLine;

  @NonNull
  public final TextView tvClearAll;

  /**
   * Only bind calls this, after checking each looked-up argument against null.
   */
  private ActivitySearchBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView btnBack,
      @NonNull ImageView btnClear, @NonNull ImageView btnSearch,
      @NonNull ConstraintLayout emptyLayout, @NonNull RelativeLayout historyLayout,
      @NonNull RecyclerView keyRecycler, @NonNull ConstraintLayout main,
      @NonNull RelativeLayout searchLayout, @NonNull RecyclerView searchRecycler,
      @NonNull EditText searchView, @NonNull View standardLine, @NonNull RelativeLayout topLine,
      @NonNull TextView tvClearAll) {
    this.rootView = rootView;
    this.btnBack = btnBack;
    this.btnClear = btnClear;
    this.btnSearch = btnSearch;
    this.emptyLayout = emptyLayout;
    this.historyLayout = historyLayout;
    this.keyRecycler = keyRecycler;
    this.main = main;
    this.searchLayout = searchLayout;
    this.searchRecycler = searchRecycler;
    this.searchView = searchView;
    this.standardLine = standardLine;
    this.topLine = topLine;
    this.tvClearAll = tvClearAll;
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
  public static ActivitySearchBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The layout is inflated without attaching. It is added to parent afterwards only when
   * attachToParent is true, which needs a non-null parent. bind then runs on the root whether or
   * not it was attached.
   */
  @NonNull
  public static ActivitySearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_search, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySearchBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in field order, and each null breaks out of this block with id left at the
    // failing view. For example, with search_view missing, the eight earlier lookups pass and the
    // error names search_view.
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

      id = R.id.emptyLayout;
      ConstraintLayout emptyLayout = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (emptyLayout == null) {
        break missingId;
      }

      id = R.id.historyLayout;
      RelativeLayout historyLayout = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (historyLayout == null) {
        break missingId;
      }

      id = R.id.keyRecycler;
      RecyclerView keyRecycler = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (keyRecycler == null) {
        break missingId;
      }

      // No lookup or null check for main. The cast throws ClassCastException when the root is not
      // a ConstraintLayout, even though earlier lookups already succeeded.
      ConstraintLayout main = (ConstraintLayout) rootView;

      id = R.id.searchLayout;
      RelativeLayout searchLayout = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (searchLayout == null) {
        break missingId;
      }

      id = R.id.searchRecycler;
      RecyclerView searchRecycler = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (searchRecycler == null) {
        break missingId;
      }

      id = R.id.search_view;
      EditText searchView = (EditText) ViewBindings.findChildViewById(rootView, id);
      if (searchView == null) {
        break missingId;
      }

      id = R.id.standardLine;
      // No cast here because the field type is View, so any view type with this id is accepted.
      View standardLine = ViewBindings.findChildViewById(rootView, id);
      if (standardLine == null) {
        break missingId;
      }

      id = R.id.topLine;
      RelativeLayout topLine = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (topLine == null) {
        break missingId;
      }

      id = R.id.tv_clear_all;
      TextView tvClearAll = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvClearAll == null) {
        break missingId;
      }

      return new ActivitySearchBinding((ConstraintLayout) rootView, btnBack, btnClear, btnSearch,
          emptyLayout, historyLayout, keyRecycler, main, searchLayout, searchRecycler, searchView,
          standardLine, topLine, tvClearAll);
    }
    // Builds the message from the resource name of the last id tried, which is the missing one.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
