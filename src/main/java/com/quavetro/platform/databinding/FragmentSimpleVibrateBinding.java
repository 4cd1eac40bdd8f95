/*
 * Inflates or binds the fragment_simple_vibrate layout, whose NestedScrollView root holds two
 * RatingBars, each with plus and minus ImageViews, a RelativeLayout on the right and two
 * TextViews. inflate builds the tree and calls bind, which looks up the nine children in a fixed
 * order and throws naming the first ID it cannot find. Instances come only from bind, so no field
 * of a returned binding is null.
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

public final class FragmentSimpleVibrateBinding {
  /**
   * Exposed by getRoot; its declared type must match the layout's root because bind casts to it.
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
   * Arguments follow bind's lookup order; the four ImageViews and two RatingBars share types, so a
   * swapped pair would compile yet wire left and right the wrong way.
   */
  private FragmentSimpleVibrateBinding(@NonNull NestedScrollView rootView,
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
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSimpleVibrateBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent means the root gets no container layout params and is left for the caller to
    // attach.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSimpleVibrateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating unattached lets the parent set layout params while addView does the attaching;
    // attachToParent true with a null parent throws there.
    View root = inflater.inflate(R.layout.fragment_simple_vibrate, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSimpleVibrateBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one is reported by its resource name.
    int id;
    // id is overwritten before each search so the failure path reports the right one; e.g. with
    // every view present except rightRatingBar, the seventh check breaks and the message names
    // rightRatingBar, not textLeft or textRight.
    missingId: {
      id = R.id.left_minus;
      ImageView leftMinus = ViewBindings.findChildViewById(rootView, id);
      if (leftMinus == null) {
        break missingId;
      }

      id = R.id.left_plus;
      ImageView leftPlus = ViewBindings.findChildViewById(rootView, id);
      if (leftPlus == null) {
        break missingId;
      }

      id = R.id.leftRatingBar;
      // The generic lookup casts on assignment, so a view with this ID that is not a RatingBar
      // throws ClassCastException instead of breaking out.
      RatingBar leftRatingBar = ViewBindings.findChildViewById(rootView, id);
      if (leftRatingBar == null) {
        break missingId;
      }

      id = R.id.rightLayout;
      RelativeLayout rightLayout = ViewBindings.findChildViewById(rootView, id);
      if (rightLayout == null) {
        break missingId;
      }

      id = R.id.right_minus;
      ImageView rightMinus = ViewBindings.findChildViewById(rootView, id);
      if (rightMinus == null) {
        break missingId;
      }

      id = R.id.right_plus;
      ImageView rightPlus = ViewBindings.findChildViewById(rootView, id);
      if (rightPlus == null) {
        break missingId;
      }

      id = R.id.rightRatingBar;
      RatingBar rightRatingBar = ViewBindings.findChildViewById(rootView, id);
      if (rightRatingBar == null) {
        break missingId;
      }

      // textLeft and textRight share their IDs with the rocker and trigger layouts, since R.id
      // values are common to all layouts in the package.
      id = R.id.textLeft;
      TextView textLeft = ViewBindings.findChildViewById(rootView, id);
      if (textLeft == null) {
        break missingId;
      }

      id = R.id.textRight;
      TextView textRight = ViewBindings.findChildViewById(rootView, id);
      if (textRight == null) {
        break missingId;
      }

      // The NestedScrollView cast runs only after all nine lookups succeed, so a wrong root type
      // throws ClassCastException.
      return new FragmentSimpleVibrateBinding((NestedScrollView) rootView, leftMinus, leftPlus,
          leftRatingBar, rightLayout, rightMinus, rightPlus, rightRatingBar, textLeft, textRight);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
