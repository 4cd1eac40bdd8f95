/*
 * Gives typed access to the fourteen child views of the dialog_select_direction_more_layout
 * resource. Either inflate overload inflates the layout and passes the root to bind. bind resolves
 * every id in order and only then calls the private constructor, so all fields are non-null.
 * DialogSelectDirectionMoreLandLayoutBinding binds LinearLayout buttons plus separate label
 * TextViews. Here btnCancel and btnConfirm are TextViews bound directly from the camelCase ids
 * btnCancel and btnConfirm, with no tvCancel or tvConfirm.
 */
package com.quavetro.platform.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBindings;
import com.quavetro.platform.R;

public final class DialogSelectDirectionMoreLayoutBinding {
  /**
   * Cast to FrameLayout in bind, so the layout's root element must be a FrameLayout or a subclass.
   */
  @NonNull
  private final FrameLayout rootView;

  /**
   * A TextView here, whereas the land variant's btnCancel is a LinearLayout. Code shared between
   * the two bindings cannot treat this field as the same type.
   */
  @NonNull
  public final TextView btnCancel;

  @NonNull
  public final TextView btnConfirm;

  @NonNull
  public final ImageView btnDown;

  @NonNull
  public final ConstraintLayout btnLayout;

  @NonNull
  public final ImageView btnLeft;

  @NonNull
  public final ImageView btnLeftDown;

  @NonNull
  public final ImageView btnLeftUp;

  @NonNull
  public final ImageView btnRight;

  @NonNull
  public final ImageView btnRightDown;

  @NonNull
  public final ImageView btnRightUp;

  @NonNull
  public final ImageView btnUp;

  /**
   * Declared as View, so bind does not cast it and any view class under centerView is accepted.
   */
  @NonNull
  public final View centerView;

  @NonNull
  public final ImageView ivKey;

  @NonNull
  public final TextView tvTitle;

  /**
   * Private, so instances come only from bind after all fourteen lookups succeed.
   */
  private DialogSelectDirectionMoreLayoutBinding(@NonNull FrameLayout rootView,
      @NonNull TextView btnCancel, @NonNull TextView btnConfirm, @NonNull ImageView btnDown,
      @NonNull ConstraintLayout btnLayout, @NonNull ImageView btnLeft,
      @NonNull ImageView btnLeftDown, @NonNull ImageView btnLeftUp, @NonNull ImageView btnRight,
      @NonNull ImageView btnRightDown, @NonNull ImageView btnRightUp, @NonNull ImageView btnUp,
      @NonNull View centerView, @NonNull ImageView ivKey, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.btnCancel = btnCancel;
    this.btnConfirm = btnConfirm;
    this.btnDown = btnDown;
    this.btnLayout = btnLayout;
    this.btnLeft = btnLeft;
    this.btnLeftDown = btnLeftDown;
    this.btnLeftUp = btnLeftUp;
    this.btnRight = btnRight;
    this.btnRightDown = btnRightDown;
    this.btnRightUp = btnRightUp;
    this.btnUp = btnUp;
    this.centerView = centerView;
    this.ivKey = ivKey;
    this.tvTitle = tvTitle;
  }

  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogSelectDirectionMoreLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent and no attaching, the root is inflated without container layout
    // parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogSelectDirectionMoreLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false still lets a non-null parent provide layout parameters.
    // The manual addView below then needs parent to be non-null if attachToParent is true.
    View root = inflater.inflate(R.layout.dialog_select_direction_more_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogSelectDirectionMoreLayoutBinding bind(@NonNull View rootView) {
    int id;
    // id is updated before every lookup, so breaking out of this block on the first null leaves id
    // set to that view. Later ids are not checked. For example, if only ivKey and tvTitle are
    // absent, the exception names ivKey.
    missingId: {
      id = R.id.btnCancel;
      // A view found under btnCancel that is not a TextView throws ClassCastException here, not
      // the NullPointerException thrown for an absent id.
      TextView btnCancel = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (btnCancel == null) {
        break missingId;
      }

      id = R.id.btnConfirm;
      TextView btnConfirm = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (btnConfirm == null) {
        break missingId;
      }

      id = R.id.btnDown;
      ImageView btnDown = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (btnDown == null) {
        break missingId;
      }

      id = R.id.btnLayout;
      ConstraintLayout btnLayout = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (btnLayout == null) {
        break missingId;
      }

      id = R.id.btnLeft;
      ImageView btnLeft = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (btnLeft == null) {
        break missingId;
      }

      id = R.id.btnLeftDown;
      ImageView btnLeftDown = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (btnLeftDown == null) {
        break missingId;
      }

      id = R.id.btnLeftUp;
      ImageView btnLeftUp = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (btnLeftUp == null) {
        break missingId;
      }

      id = R.id.btnRight;
      ImageView btnRight = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (btnRight == null) {
        break missingId;
      }

      id = R.id.btnRightDown;
      ImageView btnRightDown = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (btnRightDown == null) {
        break missingId;
      }

      id = R.id.btnRightUp;
      ImageView btnRightUp = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (btnRightUp == null) {
        break missingId;
      }

      id = R.id.btnUp;
      ImageView btnUp = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (btnUp == null) {
        break missingId;
      }

      id = R.id.centerView;
      View centerView = ViewBindings.findChildViewById(rootView, id);
      if (centerView == null) {
        break missingId;
      }

      id = R.id.ivKey;
      ImageView ivKey = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivKey == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      return new DialogSelectDirectionMoreLayoutBinding((FrameLayout) rootView, btnCancel,
          btnConfirm, btnDown, btnLayout, btnLeft, btnLeftDown, btnLeftUp, btnRight, btnRightDown,
          btnRightUp, btnUp, centerView, ivKey, tvTitle);
    }
    // Converts the failing numeric id into its package:type/entry resource name so the exception
    // names the view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
