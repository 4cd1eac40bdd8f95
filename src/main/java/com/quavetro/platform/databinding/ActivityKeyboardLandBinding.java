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

import com.bumptech.glide.d_2;
import com.quavetro.platform.R;

/**
 * This is the landscape binding, with no gLineTop, ivBack, ivChecked or main field. Code shared
 * with ActivityKeyboardBinding cannot rely on those. Instances are built only by bind, which
 * throws unless all sixteen looked-up children exist, so no field is ever null.
 */
public final class ActivityKeyboardLandBinding {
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

  @NonNull
  public ConstraintLayout getRootLayout() {
    return rootView;
  }

  @NonNull
  public static ActivityKeyboardLandBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a container until it is
    // added to one.
    return inflate(inflater, null, false);
  }

  @NonNull
  public View getRoot() {
    return getRootLayout();
  }

  @NonNull
  public static ActivityKeyboardLandBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only for layout params. Attaching happens below, so the returned view
    // is always this layout's root.
    View root = inflater.inflate(com.quavetro.platform.R.layout.activity_keyboard_land, parent, false);
    // This branch needs a non-null parent; a null one throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityKeyboardLandBinding bind(@NonNull View rootView) {
    // Each lookup stores its id first, so a missing view can be named in the exception.
    int id;
    // Each null result breaks to the throw below. The constructor runs only when all sixteen
    // checks pass.
    missingId: {
      id = R.id.buttonLayout;
      ConstraintLayout buttonLayout = d_2.m(id, rootView);
      if (buttonLayout == null) {
        break missingId;
      }

      id = R.id.capsLayout;
      LinearLayout capsLayout = d_2.m(id, rootView);
      if (capsLayout == null) {
        break missingId;
      }

      id = R.id.ctrlLayout;
      LinearLayout ctrlLayout = d_2.m(id, rootView);
      if (ctrlLayout == null) {
        break missingId;
      }

      id = R.id.enter2Layout;
      LinearLayout enter2Layout = d_2.m(id, rootView);
      if (enter2Layout == null) {
        break missingId;
      }

      id = R.id.gLine_vertical;
      Guideline gLineVertical = d_2.m(id, rootView);
      if (gLineVertical == null) {
        break missingId;
      }

      id = R.id.iv_add;
      ImageView ivAdd = d_2.m(id, rootView);
      if (ivAdd == null) {
        break missingId;
      }

      id = R.id.iv_backspace;
      LinearLayout ivBackspace = d_2.m(id, rootView);
      if (ivBackspace == null) {
        break missingId;
      }

      id = R.id.iv_down;
      ImageView ivDown = d_2.m(id, rootView);
      if (ivDown == null) {
        break missingId;
      }

      id = R.id.iv_enter;
      ImageView ivEnter = d_2.m(id, rootView);
      if (ivEnter == null) {
        break missingId;
      }

      id = R.id.iv_enter2;
      ImageView ivEnter2 = d_2.m(id, rootView);
      if (ivEnter2 == null) {
        break missingId;
      }

      id = R.id.iv_left;
      ImageView ivLeft = d_2.m(id, rootView);
      if (ivLeft == null) {
        break missingId;
      }

      id = R.id.iv_num;
      LinearLayout ivNum = d_2.m(id, rootView);
      if (ivNum == null) {
        break missingId;
      }

      id = R.id.iv_right;
      ImageView ivRight = d_2.m(id, rootView);
      if (ivRight == null) {
        break missingId;
      }

      id = R.id.iv_up;
      ImageView ivUp = d_2.m(id, rootView);
      if (ivUp == null) {
        break missingId;
      }

      id = R.id.shiftLayout;
      LinearLayout shiftLayout = d_2.m(id, rootView);
      if (shiftLayout == null) {
        break missingId;
      }

      id = R.id.tabLayout;
      LinearLayout tabLayout = d_2.m(id, rootView);
      if (tabLayout == null) {
        break missingId;
      }

      // A root that is not a ConstraintLayout throws ClassCastException here, after every child
      // check.
      return new ActivityKeyboardLandBinding((ConstraintLayout) rootView, buttonLayout, capsLayout,
          ctrlLayout, enter2Layout, gLineVertical, ivAdd, ivBackspace, ivDown, ivEnter, ivEnter2,
          ivLeft, ivNum, ivRight, ivUp, shiftLayout, tabLayout);
    }
    // id is left at the failing check, so the message names the first missing view in lookup
    // order.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
