/*
 * Binds the activity_classic layout, whose required views are a TabLayout, a ViewPager2, an
 * included title bar and a plain View named v_topLine. inflate builds the tree and passes its root
 * to bind. bind casts the root, then finds tab_layout, topLine, v_topLine and view_pager in that
 * order, wraps topLine in a TitleHomeLayoutBinding and returns the filled instance. The first
 * absent view ends binding with a NullPointerException carrying its resource name.
 */
package com.quavetro.platform.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewpager2.widget.ViewPager2;

import androidx.viewbinding.ViewBindings;
import com.google.android.material.tabs.TabLayout;
import com.quavetro.platform.R;

public final class ActivityClassicBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Same object as rootView, reached through a public field.
   */
  @NonNull
  public final ConstraintLayout main;

  @NonNull
  public final TabLayout tabLayout;

  @NonNull
  public final TitleHomeLayoutBinding topLine;

  @NonNull
  public final View vTopLine;

  @NonNull
  public final ViewPager2 viewPager;

  private ActivityClassicBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout main, @NonNull TabLayout tabLayout,
      @NonNull TitleHomeLayoutBinding topLine, @NonNull View vTopLine,
      @NonNull ViewPager2 viewPager) {
    this.rootView = rootView;
    this.main = main;
    this.tabLayout = tabLayout;
    this.topLine = topLine;
    this.vTopLine = vTopLine;
    this.viewPager = viewPager;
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
  public static ActivityClassicBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityClassicBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the binding wraps the layout's root; attaching by hand requires a
    // non-null parent.
    View root = inflater.inflate(R.layout.activity_classic, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityClassicBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Cast before any lookup, so a root that is not a ConstraintLayout fails with
      // ClassCastException before any missing child is checked.
      ConstraintLayout main = (ConstraintLayout) rootView;

      id = R.id.tab_layout;
      TabLayout tabLayout = ((TabLayout) ViewBindings.findChildViewById(rootView, id));
      if (tabLayout == null) {
        break missingId;
      }

      id = R.id.topLine;
      View topLine = ViewBindings.findChildViewById(rootView, id);
      if (topLine == null) {
        break missingId;
      }
      TitleHomeLayoutBinding binding_topLine = TitleHomeLayoutBinding.bind(topLine);

      id = R.id.v_topLine;
      // v_topLine is a separate view from the included topLine and is kept as a plain View, so no
      // cast can fail on it.
      View vTopLine = ViewBindings.findChildViewById(rootView, id);
      if (vTopLine == null) {
        break missingId;
      }

      id = R.id.view_pager;
      ViewPager2 viewPager = ((ViewPager2) ViewBindings.findChildViewById(rootView, id));
      if (viewPager == null) {
        break missingId;
      }

      return new ActivityClassicBinding((ConstraintLayout) rootView, main, tabLayout,
          binding_topLine, vTopLine, viewPager);
    }
    // The message names the id of the first lookup that broke out, such as view_pager when only
    // the pager is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
