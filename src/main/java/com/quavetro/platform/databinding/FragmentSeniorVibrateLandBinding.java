/*
 * Gives typed access to the twelve required views of the fragment_senior_vibrate_land layout,
 * whose root is a LinearLayout. inflate builds the layout and can add it to a parent, then hands
 * the root to bind. bind finds each view in a fixed order, casts it to the type of its field, and
 * passes the set to the private constructor. If a view is missing, bind throws with that view's
 * resource name. All fields are final, so the object does not change after bind returns.
 */
package com.quavetro.platform.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import androidx.viewbinding.ViewBindings;
import com.quavetro.platform.R;
import com.quavetro.platform.view.MineFrameLayout;

public final class FragmentSeniorVibrateLandBinding {
  /**
   * Layout root kept as LinearLayout; topLayout, vibrateLeftLayout and vibrateRight are separate
   * LinearLayout fields found by id under this root.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MineFrameLayout btnApply;

  @NonNull
  public final MineFrameLayout btnSave;

  @NonNull
  public final ImageView leftMinus;

  @NonNull
  public final ImageView leftPlus;

  @NonNull
  public final RatingBar leftRatingBar;

  @NonNull
  public final ImageView rightMinus;

  @NonNull
  public final ImageView rightPlus;

  @NonNull
  public final RatingBar rightRatingBar;

  @NonNull
  public final TextView textVibrateRight;

  @NonNull
  public final LinearLayout topLayout;

  @NonNull
  public final LinearLayout vibrateLeftLayout;

  @NonNull
  public final LinearLayout vibrateRight;

  /**
   * Only assigns the fields; bind, its only caller, has already rejected any missing view.
   */
  private FragmentSeniorVibrateLandBinding(@NonNull LinearLayout rootView,
      @NonNull MineFrameLayout btnApply, @NonNull MineFrameLayout btnSave,
      @NonNull ImageView leftMinus, @NonNull ImageView leftPlus, @NonNull RatingBar leftRatingBar,
      @NonNull ImageView rightMinus, @NonNull ImageView rightPlus,
      @NonNull RatingBar rightRatingBar, @NonNull TextView textVibrateRight,
      @NonNull LinearLayout topLayout, @NonNull LinearLayout vibrateLeftLayout,
      @NonNull LinearLayout vibrateRight) {
    this.rootView = rootView;
    this.btnApply = btnApply;
    this.btnSave = btnSave;
    this.leftMinus = leftMinus;
    this.leftPlus = leftPlus;
    this.leftRatingBar = leftRatingBar;
    this.rightMinus = rightMinus;
    this.rightPlus = rightPlus;
    this.rightRatingBar = rightRatingBar;
    this.textVibrateRight = textVibrateRight;
    this.topLayout = topLayout;
    this.vibrateLeftLayout = vibrateLeftLayout;
    this.vibrateRight = vibrateRight;
  }

  @NonNull
  public View getRoot() {
    return getRootView();
  }

  @NonNull
  public LinearLayout getRootView() {
    return rootView;
  }

  /**
   * Same as inflate(inflater, null, false), so the root is not attached and gets no layout params
   * from a parent.
   */
  @NonNull
  public static FragmentSeniorVibrateLandBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSeniorVibrateLandBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches the root here; attaching is done explicitly below, so both
    // routes pass the same root object to bind.
    View root = inflater.inflate(R.layout.fragment_senior_vibrate_land, parent, false);
    // When attachToParent is true, parent must not be null, or addView throws
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Looks up the twelve required views in a fixed order and builds the binding only when all of
   * them are present.
   */
  @NonNull
  public static FragmentSeniorVibrateLandBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // Breaking out of this block skips the return, leaving id set to the first missing view; for
    // example, if btn_save and topLayout are both absent, btn_save is reported.
    missingId: {
      id = R.id.btn_apply;
      // The layout must declare MineFrameLayout, or a subclass, at btn_apply; any other class
      // makes this cast throw ClassCastException.
      MineFrameLayout btnApply = (MineFrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (btnApply == null) {
        break missingId;
      }

      id = R.id.btn_save;
      MineFrameLayout btnSave = (MineFrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (btnSave == null) {
        break missingId;
      }

      id = R.id.left_minus;
      ImageView leftMinus = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (leftMinus == null) {
        break missingId;
      }

      id = R.id.left_plus;
      ImageView leftPlus = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (leftPlus == null) {
        break missingId;
      }

      id = R.id.leftRatingBar;
      RatingBar leftRatingBar = (RatingBar) ViewBindings.findChildViewById(rootView, id);
      if (leftRatingBar == null) {
        break missingId;
      }

      id = R.id.right_minus;
      ImageView rightMinus = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (rightMinus == null) {
        break missingId;
      }

      id = R.id.right_plus;
      ImageView rightPlus = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (rightPlus == null) {
        break missingId;
      }

      id = R.id.rightRatingBar;
      RatingBar rightRatingBar = (RatingBar) ViewBindings.findChildViewById(rootView, id);
      if (rightRatingBar == null) {
        break missingId;
      }

      id = R.id.textVibrateRight;
      TextView textVibrateRight = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (textVibrateRight == null) {
        break missingId;
      }

      id = R.id.topLayout;
      LinearLayout topLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (topLayout == null) {
        break missingId;
      }

      id = R.id.vibrateLeftLayout;
      LinearLayout vibrateLeftLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (vibrateLeftLayout == null) {
        break missingId;
      }

      id = R.id.vibrateRight;
      LinearLayout vibrateRight = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (vibrateRight == null) {
        break missingId;
      }

      // The root is cast to LinearLayout, so binding a view tree with a different root class
      // throws here after all child lookups succeed.
      return new FragmentSeniorVibrateLandBinding((LinearLayout) rootView, btnApply, btnSave,
          leftMinus, leftPlus, leftRatingBar, rightMinus, rightPlus, rightRatingBar,
          textVibrateRight, topLayout, vibrateLeftLayout, vibrateRight);
    }
    // getResourceName turns the integer id into its package:type/entry name for the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
