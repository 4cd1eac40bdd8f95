/*
 * Gives typed access to the sixteen child views of the dialog_select_direction_more_land_layout
 * resource. Either inflate overload inflates that layout and hands the root to bind. bind resolves
 * each id in a fixed order and passes every found view to the private constructor, so a returned
 * binding never has a null field. DialogSelectDirectionMoreLayoutBinding reads btnCancel and
 * btnConfirm as TextViews from the btnCancel and btnConfirm ids. This class instead reads
 * LinearLayouts from btn_cancel and btn_confirm, and binds tv_cancel and tv_confirm as separate
 * TextViews.
 */
package com.quavetro.platform.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBindings;
import com.quavetro.platform.R;

public final class DialogSelectDirectionMoreLandLayoutBinding {
  /**
   * Cast to FrameLayout in bind, so a layout with a different root class fails there with a
   * ClassCastException.
   */
  @NonNull
  private final FrameLayout rootView;

  /**
   * Bound from the snake_case id btn_cancel, unlike btnDown and the other arrow images, which use
   * camelCase ids.
   */
  @NonNull
  public final LinearLayout btnCancel;

  @NonNull
  public final LinearLayout btnConfirm;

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
   * Typed as plain View, so bind applies no cast and accepts any view class under the centerView
   * id.
   */
  @NonNull
  public final View centerView;

  @NonNull
  public final ImageView ivKey;

  /**
   * Bound from tv_cancel, separately from the btnCancel container; the same split applies to
   * tvConfirm and btnConfirm.
   */
  @NonNull
  public final TextView tvCancel;

  @NonNull
  public final TextView tvConfirm;

  @NonNull
  public final TextView tvTitle;

  /**
   * Private, so instances come only from bind, which has already checked every argument for null.
   */
  private DialogSelectDirectionMoreLandLayoutBinding(@NonNull FrameLayout rootView,
      @NonNull LinearLayout btnCancel, @NonNull LinearLayout btnConfirm,
      @NonNull ImageView btnDown, @NonNull ConstraintLayout btnLayout, @NonNull ImageView btnLeft,
      @NonNull ImageView btnLeftDown, @NonNull ImageView btnLeftUp, @NonNull ImageView btnRight,
      @NonNull ImageView btnRightDown, @NonNull ImageView btnRightUp, @NonNull ImageView btnUp,
      @NonNull View centerView, @NonNull ImageView ivKey, @NonNull TextView tvCancel,
      @NonNull TextView tvConfirm, @NonNull TextView tvTitle) {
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
    this.tvCancel = tvCancel;
    this.tvConfirm = tvConfirm;
    this.tvTitle = tvTitle;
  }

  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogSelectDirectionMoreLandLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflated root gets no layout parameters from a container and is not
    // attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogSelectDirectionMoreLandLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so a non-null parent only supplies layout parameters. Attaching is
    // done by hand below, which requires parent to be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.dialog_select_direction_more_land_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogSelectDirectionMoreLandLayoutBinding bind(@NonNull View rootView) {
    int id;
    // Each step stores the id before looking it up, so a null result breaks out of this labelled
    // block with id naming exactly that view. Lookups run in field order, so if several ids are
    // absent only the first is reported. For example, if btn_cancel and btn_confirm are found but
    // btnDown is not, the exception names btnDown and no later id is searched.
    missingId: {
      id = R.id.btn_cancel;
      // findChildViewById searches the root's children and their descendants, not the root itself.
      // A view found with an unexpected class throws ClassCastException at this cast instead of
      // the NullPointerException below.
      LinearLayout btnCancel = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (btnCancel == null) {
        break missingId;
      }

      id = R.id.btn_confirm;
      LinearLayout btnConfirm = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (btnConfirm == null) {
        break missingId;
      }

      id = R.id.btnDown;
      ImageView btnDown = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (btnDown == null) {
        break missingId;
      }

      id = R.id.btnLayout;
      // The button container is read as an androidx ConstraintLayout, so the layout must use that
      // class under btnLayout.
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

      id = R.id.tv_cancel;
      TextView tvCancel = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvCancel == null) {
        break missingId;
      }

      id = R.id.tv_confirm;
      TextView tvConfirm = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvConfirm == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      return new DialogSelectDirectionMoreLandLayoutBinding((FrameLayout) rootView, btnCancel,
          btnConfirm, btnDown, btnLayout, btnLeft, btnLeftDown, btnLeftUp, btnRight, btnRightDown,
          btnRightUp, btnUp, centerView, ivKey, tvCancel, tvConfirm, tvTitle);
    }
    // getResourceName turns the numeric id into its full package:type/entry name, which is then
    // appended to the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
