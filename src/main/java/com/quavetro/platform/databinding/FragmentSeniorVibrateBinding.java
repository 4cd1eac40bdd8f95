/*
 * Gives typed access to the nine required views of the fragment_senior_vibrate layout. inflate
 * builds the layout and passes its root to bind; bind can also be called directly on a root that
 * is already inflated. bind finds each view in a fixed order and then calls the private
 * constructor, or throws naming the first id it could not find.
 */
package com.quavetro.platform.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;

import androidx.viewbinding.ViewBindings;
import com.quavetro.platform.R;

public final class FragmentSeniorVibrateBinding {
  /**
   * Layout root kept as NestedScrollView; getRoot returns this same object, typed as a View.
   */
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final ImageView leftMinus;

  @NonNull
  public final ImageView leftPlus;

  @NonNull
  public final RatingBar leftRatingBar;

  @NonNull
  public final RelativeLayout rightLayout;

  @NonNull
  public final ImageView rightMinus;

  @NonNull
  public final ImageView rightPlus;

  @NonNull
  public final RatingBar rightRatingBar;

  @NonNull
  public final TextView textLeft;

  @NonNull
  public final TextView textRight;

  /**
   * Only assigns the fields; checking that each view is present is left to bind, which is the only
   * caller.
   */
  private FragmentSeniorVibrateBinding(@NonNull NestedScrollView rootView,
      @NonNull ImageView leftMinus, @NonNull ImageView leftPlus,
      @NonNull RatingBar leftRatingBar, @NonNull RelativeLayout rightLayout,
      @NonNull ImageView rightMinus, @NonNull ImageView rightPlus,
      @NonNull RatingBar rightRatingBar, @NonNull TextView textLeft, @NonNull TextView textRight) {
    this.rootView = rootView;
    this.leftMinus = leftMinus;
    this.leftPlus = leftPlus;
    this.leftRatingBar = leftRatingBar;
    this.rightLayout = rightLayout;
    this.rightMinus = rightMinus;
    this.rightPlus = rightPlus;
    this.rightRatingBar = rightRatingBar;
    this.textLeft = textLeft;
    this.textRight = textRight;
  }

  @NonNull
  public View getRoot() {
    return getRootView();
  }

  @NonNull
  public NestedScrollView getRootView() {
    return rootView;
  }

  @NonNull
  public static FragmentSeniorVibrateBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates without attaching first, then adds the root to parent itself; if attachToParent is
   * true, parent must not be null.
   */
  @NonNull
  public static FragmentSeniorVibrateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_senior_vibrate, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Looks up the nine required views under rootView, and builds the binding only when all of them
   * are found.
   */
  @NonNull
  public static FragmentSeniorVibrateBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // Each failed lookup breaks out of this block with id still set to the view that was missing,
    // so the error below reports the first absence in lookup order.
    missingId: {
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
      // If a view with this id exists but is not a RatingBar, the cast throws ClassCastException
      // instead of the named error.
      RatingBar leftRatingBar = (RatingBar) ViewBindings.findChildViewById(rootView, id);
      if (leftRatingBar == null) {
        break missingId;
      }

      id = R.id.rightLayout;
      RelativeLayout rightLayout = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (rightLayout == null) {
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

      id = R.id.textLeft;
      TextView textLeft = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (textLeft == null) {
        break missingId;
      }

      id = R.id.textRight;
      TextView textRight = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (textRight == null) {
        break missingId;
      }

      // Casting the root to NestedScrollView means this binding only accepts a layout whose root
      // is of that class.
      return new FragmentSeniorVibrateBinding((NestedScrollView) rootView, leftMinus, leftPlus,
          leftRatingBar, rightLayout, rightMinus, rightPlus, rightRatingBar, textLeft, textRight);
    }
    // Converts the failing id to its resource name so the NullPointerException message identifies
    // the missing entry.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
