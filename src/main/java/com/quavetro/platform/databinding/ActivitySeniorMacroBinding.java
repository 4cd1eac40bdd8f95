/*
 * Binds the views of the activity_senior_macro layout to typed final fields, so callers reach them
 * without their own lookups. The inflate overloads build the view tree and pass its root to bind.
 * bind finds each required child by id, wraps the included topLine view in a
 * TitleHomeLayoutBinding and hands everything to the private constructor. The root must be a
 * ConstraintLayout and is exposed through both getRoot and main. An instance is built only after
 * every required view has been found; otherwise bind throws first.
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

public final class ActivitySeniorMacroBinding implements ViewBinding {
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

  private ActivitySeniorMacroBinding(@NonNull ConstraintLayout rootView,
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
  public static ActivitySeniorMacroBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a container and is left
    // unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySeniorMacroBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can derive layout params for the root, which is
    // then added by hand below. Callers must pass a non-null parent whenever attachToParent is
    // true.
    View root = inflater.inflate(R.layout.activity_senior_macro, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySeniorMacroBinding bind(@NonNull View rootView) {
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

      // The root is also exposed as main, so both fields point at one object; this cast throws
      // ClassCastException if the layout's root is not a ConstraintLayout.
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
      // The included header is exposed as its own binding rather than a raw View, so its children
      // are reached through topLine.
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

      return new ActivitySeniorMacroBinding((ConstraintLayout) rootView, bottomLayout, ivKeyAction,
          main, tabLayout, bindingTopLine, tvApply, tvCancel, vTopLine, viewPager);
    }
    // Lookups run in the order above and stop at the first failure, so only one id is ever
    // reported. For example, if both tab_layout and tv_apply are absent, the message ends in
    // id/tab_layout.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
