/*
 * Binds view_circular_layout, whose ConstraintLayout root holds a centre image and eight
 * surrounding direction images. The inflate overloads build the tree and pass it to bind. bind
 * takes the root as btnLayout, then resolves the nine images in a fixed order before calling the
 * private constructor. A missing image stops binding with a NullPointerException naming the first
 * absent id. As a result, a returned binding always holds all ten views, and btnLayout and
 * getRoot() refer to one object.
 */
package com.quavetro.platform.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import androidx.viewbinding.ViewBindings;
import com.quavetro.platform.R;

public final class ViewCircularLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * 布局根视图
   */
  @NonNull
  public final ConstraintLayout btnLayout;

  /**
   * Found under iv_center and checked before all eight direction images, so a tree lacking it is
   * reported as missing iv_center whatever else is absent.
   */
  @NonNull
  public final ImageView ivCenter;

  /**
   * 按钮下
   */
  @NonNull
  public final ImageView ivDown;

  /**
   * 按钮左
   */
  @NonNull
  public final ImageView ivLeft;

  /**
   * 按钮左下
   */
  @NonNull
  public final ImageView ivLeftDown;

  /**
   * 按钮左上
   */
  @NonNull
  public final ImageView ivLeftUp;

  /**
   * 按钮右
   */
  @NonNull
  public final ImageView ivRight;

  /**
   * 按钮右下
   */
  @NonNull
  public final ImageView ivRightDown;

  /**
   * 按钮右上
   */
  @NonNull
  public final ImageView ivRightUp;

  /**
   * 按钮上
   */
  @NonNull
  public final ImageView ivUp;

  private ViewCircularLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout btnLayout, @NonNull ImageView ivCenter, @NonNull ImageView ivDown,
      @NonNull ImageView ivLeft, @NonNull ImageView ivLeftDown, @NonNull ImageView ivLeftUp,
      @NonNull ImageView ivRight, @NonNull ImageView ivRightDown, @NonNull ImageView ivRightUp,
      @NonNull ImageView ivUp) {
    this.rootView = rootView;
    this.btnLayout = btnLayout;
    this.ivCenter = ivCenter;
    this.ivDown = ivDown;
    this.ivLeft = ivLeft;
    this.ivLeftDown = ivLeftDown;
    this.ivLeftUp = ivLeftUp;
    this.ivRight = ivRight;
    this.ivRightDown = ivRightDown;
    this.ivRightUp = ivRightUp;
    this.ivUp = ivUp;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewCircularLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent; the returned root has no container layout params until it is added
    // somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewCircularLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only shapes the root's layout params here. Adding it happens below when
    // attachToParent is true, which requires parent to be non-null.
    View root = inflater.inflate(R.layout.view_circular_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewCircularLayoutBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      // The root is reused rather than searched for, because findChildViewById only looks below
      // the root. This cast runs before any id is set, and a non-ConstraintLayout root throws
      // ClassCastException instead of the missing-view error.
      ConstraintLayout btnLayout = (ConstraintLayout) rootView;

      id = R.id.iv_center;
      ImageView ivCenter = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivCenter == null) {
        break missingId;
      }

      // After the centre, the images are checked in the order down, left, left-down, left-up,
      // right, right-down, right-up, up. The order fixes which id is reported when several are
      // missing: with both iv_left and iv_up absent, only iv_left is named.
      id = R.id.iv_down;
      ImageView ivDown = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivDown == null) {
        break missingId;
      }

      id = R.id.iv_left;
      ImageView ivLeft = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivLeft == null) {
        break missingId;
      }

      id = R.id.iv_left_down;
      ImageView ivLeftDown = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivLeftDown == null) {
        break missingId;
      }

      id = R.id.iv_left_up;
      ImageView ivLeftUp = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivLeftUp == null) {
        break missingId;
      }

      id = R.id.iv_right;
      ImageView ivRight = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivRight == null) {
        break missingId;
      }

      id = R.id.iv_right_down;
      ImageView ivRightDown = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivRightDown == null) {
        break missingId;
      }

      id = R.id.iv_right_up;
      ImageView ivRightUp = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivRightUp == null) {
        break missingId;
      }

      id = R.id.iv_up;
      ImageView ivUp = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivUp == null) {
        break missingId;
      }

      // rootView and btnLayout are the same ConstraintLayout, cast once each, so the two fields
      // can be used interchangeably.
      return new ViewCircularLayoutBinding((ConstraintLayout) rootView, btnLayout, ivCenter, ivDown,
          ivLeft, ivLeftDown, ivLeftUp, ivRight, ivRightDown, ivRightUp, ivUp);
    }
    // id is always assigned before each break, so it names the lookup that returned null.
    // getResourceName converts it to the full resource name used in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
