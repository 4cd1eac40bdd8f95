/*
 * Gives typed access to the views of the activity_simple_macro layout. The inflate overloads
 * create the tree from that layout and route its root through bind. bind resolves each required
 * child by id in a fixed order, turns the included topLine view into a TitleHomeLayoutBinding, and
 * only then calls the private constructor. The root must be a ConstraintLayout; getRoot and main
 * both return it. Any absent required view stops binding with an exception instead of producing a
 * partly filled object.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewpager2.widget.ViewPager2;

import androidx.viewbinding.ViewBindings;
import com.google.android.material.tabs.TabLayout;
import com.quavetro.platform.R;

public final class ActivitySimpleMacroBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RelativeLayout bottomLayout;

  @NonNull
  public final ImageView ivKeyAction;

  @NonNull
  public final ConstraintLayout main;

  @NonNull
  public final TabLayout tabLayout;

  @NonNull
  public final TitleHomeLayoutBinding topLine;

  @NonNull
  public final TextView tvApply;

  @NonNull
  public final TextView tvCancel;

  @NonNull
  public final View vTopLine;

  @NonNull
  public final ViewPager2 viewPager;

  private ActivitySimpleMacroBinding(@NonNull ConstraintLayout rootView,
      @NonNull RelativeLayout bottomLayout, @NonNull ImageView ivKeyAction,
      @NonNull ConstraintLayout main, @NonNull TabLayout tabLayout,
      @NonNull TitleHomeLayoutBinding topLine, @NonNull TextView tvApply,
      @NonNull TextView tvCancel, @NonNull View vTopLine, @NonNull ViewPager2 viewPager) {
    this.rootView = rootView;
    this.bottomLayout = bottomLayout;
    this.ivKeyAction = ivKeyAction;
    this.main = main;
    this.tabLayout = tabLayout;
    this.topLine = topLine;
    this.tvApply = tvApply;
    this.tvCancel = tvCancel;
    this.vTopLine = vTopLine;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySimpleMacroBinding inflate(@NonNull LayoutInflater inflater) {
    // Convenience form with no container: the root is neither attached nor given layout params
    // from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySimpleMacroBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is deliberately not forwarded; the inflater uses parent only for layout
    // params, and the manual addView below does the attaching. That step needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_simple_macro, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySimpleMacroBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.bottomLayout;
      RelativeLayout bottomLayout = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (bottomLayout == null) {
        break missingId;
      }

      id = R.id.iv_keyAction;
      ImageView ivKeyAction = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivKeyAction == null) {
        break missingId;
      }

      // No lookup is needed for main because it is the root itself; a root of any other type fails
      // here with ClassCastException.
      ConstraintLayout main = (ConstraintLayout) rootView;

      id = R.id.tab_layout;
      TabLayout tabLayout = (TabLayout) ViewBindings.findChildViewById(rootView, id);
      if (tabLayout == null) {
        break missingId;
      }

      id = R.id.topLine;
      View topLine = ViewBindings.findChildViewById(rootView, id);
      if (topLine == null) {
        break missingId;
      }
      // The found header view is bound into its nested binding before the remaining ids are
      // checked.
      TitleHomeLayoutBinding bindingTopLine = TitleHomeLayoutBinding.bind(topLine);

      id = R.id.tv_apply;
      TextView tvApply = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvApply == null) {
        break missingId;
      }

      id = R.id.tv_cancel;
      TextView tvCancel = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvCancel == null) {
        break missingId;
      }

      id = R.id.v_topLine;
      View vTopLine = ViewBindings.findChildViewById(rootView, id);
      if (vTopLine == null) {
        break missingId;
      }

      id = R.id.view_pager;
      ViewPager2 viewPager = (ViewPager2) ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      return new ActivitySimpleMacroBinding((ConstraintLayout) rootView, bottomLayout, ivKeyAction,
          main, tabLayout, bindingTopLine, tvApply, tvCancel, vTopLine, viewPager);
    }
    // getResourceName turns the numeric id into its package:type/entry form. For example, a layout
    // lacking view_pager but holding every earlier view gives "Missing required view with ID:
    // com.quavetro.platform:id/view_pager".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
