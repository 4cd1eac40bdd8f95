/*
 * Gives typed, non-null references to the child views of the activity_keyboard_land layout, which
 * has one guideline and no back, checked or top-guideline views. inflate builds the tree,
 * optionally adds it to a parent, and calls bind. bind finds every required child in a fixed order
 * and throws a NullPointerException naming the first id it cannot find. If all are found, it casts
 * the root to ConstraintLayout and passes everything to the private constructor, which sets each
 * final field once.
 */
package com.quavetro.platform.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;

import androidx.viewbinding.ViewBindings;
import com.quavetro.platform.R;

public final class ActivityKeyboardLandBinding {
  /**
   * Root of the bound tree. getRootLayout and getRoot both return this instance.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout buttonLayout;

  @NonNull
  public final LinearLayout capsLayout;

  @NonNull
  public final LinearLayout ctrlLayout;

  @NonNull
  public final LinearLayout enter2Layout;

  @NonNull
  public final Guideline gLineVertical;

  @NonNull
  public final ImageView ivAdd;

  @NonNull
  public final LinearLayout ivBackspace;

  @NonNull
  public final ImageView ivDown;

  @NonNull
  public final ImageView ivEnter;

  @NonNull
  public final ImageView ivEnter2;

  @NonNull
  public final ImageView ivLeft;

  @NonNull
  public final LinearLayout ivNum;

  @NonNull
  public final ImageView ivRight;

  @NonNull
  public final ImageView ivUp;

  @NonNull
  public final LinearLayout shiftLayout;

  @NonNull
  public final LinearLayout tabLayout;

  /**
   * Private, so instances come only from bind, after every argument has passed its null check.
   */
  private ActivityKeyboardLandBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout buttonLayout, @NonNull LinearLayout capsLayout,
      @NonNull LinearLayout ctrlLayout, @NonNull LinearLayout enter2Layout,
      @NonNull Guideline gLineVertical, @NonNull ImageView ivAdd,
      @NonNull LinearLayout ivBackspace, @NonNull ImageView ivDown, @NonNull ImageView ivEnter,
      @NonNull ImageView ivEnter2, @NonNull ImageView ivLeft, @NonNull LinearLayout ivNum,
      @NonNull ImageView ivRight, @NonNull ImageView ivUp, @NonNull LinearLayout shiftLayout,
      @NonNull LinearLayout tabLayout) {
    this.rootView = rootView;
    this.buttonLayout = buttonLayout;
    this.capsLayout = capsLayout;
    this.ctrlLayout = ctrlLayout;
    this.enter2Layout = enter2Layout;
    this.gLineVertical = gLineVertical;
    this.ivAdd = ivAdd;
    this.ivBackspace = ivBackspace;
    this.ivDown = ivDown;
    this.ivEnter = ivEnter;
    this.ivEnter2 = ivEnter2;
    this.ivLeft = ivLeft;
    this.ivNum = ivNum;
    this.ivRight = ivRight;
    this.ivUp = ivUp;
    this.shiftLayout = shiftLayout;
    this.tabLayout = tabLayout;
  }

  /**
   * Typed accessor for the root. getRoot returns the same object as a plain View.
   */
  @NonNull
  public ConstraintLayout getRootLayout() {
    return rootView;
  }

  @NonNull
  public static ActivityKeyboardLandBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the root's layout parameters are not generated from any container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public View getRoot() {
    return getRootLayout();
  }

  /**
   * The inflater gets parent but attach=false, so parent can supply the root's layout parameters
   * without the root being added. The add then happens explicitly, and parent must be non-null
   * whenever attachToParent is true.
   */
  @NonNull
  public static ActivityKeyboardLandBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(com.quavetro.platform.R.layout.activity_keyboard_land, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Runs after any add. If a view is missing, the exception leaves the root already attached to
    // parent.
    return bind(root);
  }

  @NonNull
  public static ActivityKeyboardLandBinding bind(@NonNull View rootView) {
    // Each lookup stores its id first, so a missing view can be named in the exception.
    int id;
    // Each failed check breaks here to the statements after the block, with id holding the missing
    // view's id. The return at the block's end is its only normal exit.
    missingId: {
      // Lookups go in this fixed order and stop at the first absent view, so only that view is
      // named when several are missing.
      id = R.id.buttonLayout;
      ConstraintLayout buttonLayout = ViewBindings.findChildViewById(rootView, id);
      if (buttonLayout == null) {
        break missingId;
      }

      id = R.id.capsLayout;
      LinearLayout capsLayout = ViewBindings.findChildViewById(rootView, id);
      if (capsLayout == null) {
        break missingId;
      }

      id = R.id.ctrlLayout;
      LinearLayout ctrlLayout = ViewBindings.findChildViewById(rootView, id);
      if (ctrlLayout == null) {
        break missingId;
      }

      id = R.id.enter2Layout;
      LinearLayout enter2Layout = ViewBindings.findChildViewById(rootView, id);
      if (enter2Layout == null) {
        break missingId;
      }

      id = R.id.gLine_vertical;
      Guideline gLineVertical = ViewBindings.findChildViewById(rootView, id);
      if (gLineVertical == null) {
        break missingId;
      }

      id = R.id.iv_add;
      ImageView ivAdd = ViewBindings.findChildViewById(rootView, id);
      if (ivAdd == null) {
        break missingId;
      }

      id = R.id.iv_backspace;
      // Bound as a LinearLayout, as is iv_num. The generic lookup casts on assignment, so another
      // view class under this id throws ClassCastException instead of the missing-view exception.
      LinearLayout ivBackspace = ViewBindings.findChildViewById(rootView, id);
      if (ivBackspace == null) {
        break missingId;
      }

      id = R.id.iv_down;
      ImageView ivDown = ViewBindings.findChildViewById(rootView, id);
      if (ivDown == null) {
        break missingId;
      }

      id = R.id.iv_enter;
      ImageView ivEnter = ViewBindings.findChildViewById(rootView, id);
      if (ivEnter == null) {
        break missingId;
      }

      id = R.id.iv_enter2;
      ImageView ivEnter2 = ViewBindings.findChildViewById(rootView, id);
      if (ivEnter2 == null) {
        break missingId;
      }

      id = R.id.iv_left;
      ImageView ivLeft = ViewBindings.findChildViewById(rootView, id);
      if (ivLeft == null) {
        break missingId;
      }

      id = R.id.iv_num;
      LinearLayout ivNum = ViewBindings.findChildViewById(rootView, id);
      if (ivNum == null) {
        break missingId;
      }

      id = R.id.iv_right;
      ImageView ivRight = ViewBindings.findChildViewById(rootView, id);
      if (ivRight == null) {
        break missingId;
      }

      id = R.id.iv_up;
      ImageView ivUp = ViewBindings.findChildViewById(rootView, id);
      if (ivUp == null) {
        break missingId;
      }

      id = R.id.shiftLayout;
      LinearLayout shiftLayout = ViewBindings.findChildViewById(rootView, id);
      if (shiftLayout == null) {
        break missingId;
      }

      id = R.id.tabLayout;
      LinearLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
      if (tabLayout == null) {
        break missingId;
      }

      // The root is cast, not looked up. A root that is not a ConstraintLayout throws
      // ClassCastException here, after every child has been found.
      return new ActivityKeyboardLandBinding((ConstraintLayout) rootView, buttonLayout, capsLayout,
          ctrlLayout, enter2Layout, gLineVertical, ivAdd, ivBackspace, ivDown, ivEnter, ivEnter2,
          ivLeft, ivNum, ivRight, ivUp, shiftLayout, tabLayout);
    }
    // Example: with iv_enter2 absent, id stays R.id.iv_enter2. The message ends with its full
    // resource name in package:id/iv_enter2 form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
