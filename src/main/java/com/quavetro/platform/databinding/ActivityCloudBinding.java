/*
 * Binds the activity_cloud layout, whose required views are a TabLayout, a ViewPager2, an included
 * title bar and a plain View named view_line. inflate builds the tree and passes its root to bind,
 * which casts the root, finds each child in turn and wraps topLine in a TitleHomeLayoutBinding.
 * The first child that cannot be found ends binding with a NullPointerException naming it.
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

public final class ActivityCloudBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout main;

  @NonNull
  public final TabLayout tabLayout;

  @NonNull
  public final TitleHomeLayoutBinding topLine;

  @NonNull
  public final View viewLine;

  @NonNull
  public final ViewPager2 viewPager;

  private ActivityCloudBinding(@NonNull ConstraintLayout rootView, @NonNull ConstraintLayout main,
      @NonNull TabLayout tabLayout, @NonNull TitleHomeLayoutBinding topLine,
      @NonNull View viewLine, @NonNull ViewPager2 viewPager) {
    this.rootView = rootView;
    this.main = main;
    this.tabLayout = tabLayout;
    this.topLine = topLine;
    this.viewLine = viewLine;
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
  public static ActivityCloudBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCloudBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching so the layout's root, not the parent, is bound; attachToParent
    // true needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_cloud, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCloudBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The root is cast before any lookup, so a root of the wrong type raises ClassCastException
      // before any child is checked.
      ConstraintLayout main = (ConstraintLayout) rootView;

      // This layout uses the ids tabLayout and viewPager, unlike tab_layout and view_pager in
      // activity_classic, so the lookups cannot be copied between the two bindings.
      id = R.id.tabLayout;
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

      id = R.id.view_line;
      // Kept as a plain View, so only a missing view_line can stop binding here.
      View viewLine = ViewBindings.findChildViewById(rootView, id);
      if (viewLine == null) {
        break missingId;
      }

      id = R.id.viewPager;
      ViewPager2 viewPager = ((ViewPager2) ViewBindings.findChildViewById(rootView, id));
      if (viewPager == null) {
        break missingId;
      }

      return new ActivityCloudBinding((ConstraintLayout) rootView, main, tabLayout, binding_topLine,
          viewLine, viewPager);
    }
    // id holds the id of the lookup that broke out, which is turned into its resource name for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
