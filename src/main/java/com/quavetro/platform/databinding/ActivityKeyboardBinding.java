/*
 * Gives typed, non-null references to the child views of the activity_keyboard layout, including
 * its two guidelines and its nested layouts. inflate builds the tree, optionally adds it to a
 * parent, and calls bind. bind finds each required child in a fixed order and throws a
 * NullPointerException naming the first id it cannot find. If all are found, it passes them to the
 * private constructor. The root ConstraintLayout is stored twice, once as the private root and
 * once as the public main field, so both refer to the same object.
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

public final class ActivityKeyboardBinding {
  /**
   * Holds the same object as main. getRootLayout and getRoot return it.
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
  public final Guideline gLineTop;

  @NonNull
  public final Guideline gLineVertical;

  @NonNull
  public final ImageView ivAdd;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final LinearLayout ivBackspace;

  @NonNull
  public final ImageView ivChecked;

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

  /**
   * Not found by id: bind assigns the root view itself here, so main and rootView are always the
   * same instance.
   */
  @NonNull
  public final ConstraintLayout main;

  @NonNull
  public final LinearLayout shiftLayout;

  @NonNull
  public final LinearLayout tabLayout;

  /**
   * Private, so bind is the only way to get an instance. Each argument has already been checked
   * for null, and the first argument is also passed again as main.
   */
  private ActivityKeyboardBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout buttonLayout, @NonNull LinearLayout capsLayout,
      @NonNull LinearLayout ctrlLayout, @NonNull LinearLayout enter2Layout,
      @NonNull Guideline gLineTop, @NonNull Guideline gLineVertical, @NonNull ImageView ivAdd,
      @NonNull ImageView ivBack, @NonNull LinearLayout ivBackspace, @NonNull ImageView ivChecked,
      @NonNull ImageView ivDown, @NonNull ImageView ivEnter, @NonNull ImageView ivEnter2,
      @NonNull ImageView ivLeft, @NonNull LinearLayout ivNum, @NonNull ImageView ivRight,
      @NonNull ImageView ivUp, @NonNull ConstraintLayout main, @NonNull LinearLayout shiftLayout,
      @NonNull LinearLayout tabLayout) {
    this.rootView = rootView;
    this.buttonLayout = buttonLayout;
    this.capsLayout = capsLayout;
    this.ctrlLayout = ctrlLayout;
    this.enter2Layout = enter2Layout;
    this.gLineTop = gLineTop;
    this.gLineVertical = gLineVertical;
    this.ivAdd = ivAdd;
    this.ivBack = ivBack;
    this.ivBackspace = ivBackspace;
    this.ivChecked = ivChecked;
    this.ivDown = ivDown;
    this.ivEnter = ivEnter;
    this.ivEnter2 = ivEnter2;
    this.ivLeft = ivLeft;
    this.ivNum = ivNum;
    this.ivRight = ivRight;
    this.ivUp = ivUp;
    this.main = main;
    this.shiftLayout = shiftLayout;
    this.tabLayout = tabLayout;
  }

  /**
   * Typed accessor for ConstraintLayout-specific calls. getRoot returns the same object as a View.
   */
  @NonNull
  public ConstraintLayout getRootLayout() {
    return rootView;
  }

  @NonNull
  public static ActivityKeyboardBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root's layout parameters are not generated from any container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public View getRoot() {
    return getRootLayout();
  }

  /**
   * The inflater gets parent with attach=false, so the root takes layout parameters from parent
   * without being added to it. The explicit addView follows, and it needs a non-null parent
   * whenever attachToParent is true.
   */
  @NonNull
  public static ActivityKeyboardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(com.quavetro.platform.R.layout.activity_keyboard, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // This runs after any add. A missing view therefore throws while the root is already a child
    // of parent.
    return bind(root);
  }

  @NonNull
  public static ActivityKeyboardBinding bind(@NonNull View rootView) {
    // Each lookup stores its id first, so a missing view can be named in the exception.
    int id;
    // A failed check breaks to the statements after the block, where id still names the view that
    // was not found. The block's only normal exit is the return, so falling past it always means a
    // miss.
    missingId: {
      // Order matters: lookups stop at the first absent id, and that one is reported even if later
      // ones are missing too.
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

      id = R.id.gLine_top;
      Guideline gLineTop = ViewBindings.findChildViewById(rootView, id);
      if (gLineTop == null) {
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

      id = R.id.iv_back;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.iv_backspace;
      // This id is bound as a LinearLayout, as iv_num is further down. The lookup casts on
      // assignment, so a different class in the layout would throw ClassCastException here.
      LinearLayout ivBackspace = ViewBindings.findChildViewById(rootView, id);
      if (ivBackspace == null) {
        break missingId;
      }

      id = R.id.iv_checked;
      ImageView ivChecked = ViewBindings.findChildViewById(rootView, id);
      if (ivChecked == null) {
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

      // The root cast sits between lookups. A root that is not a ConstraintLayout throws
      // ClassCastException only if every earlier child was found, and before shiftLayout and
      // tabLayout are checked.
      ConstraintLayout main = (ConstraintLayout) rootView;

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

      // main fills both the rootView slot and the main slot.
      return new ActivityKeyboardBinding(main, buttonLayout, capsLayout,
          ctrlLayout, enter2Layout, gLineTop, gLineVertical, ivAdd, ivBack, ivBackspace, ivChecked,
          ivDown, ivEnter, ivEnter2, ivLeft, ivNum, ivRight, ivUp, main, shiftLayout,
          tabLayout);
    }
    // Example: if gLine_top is missing, id stays R.id.gLine_top. The message is the fixed prefix
    // plus that id's full package:id/gLine_top resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
