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

import com.bumptech.glide.d_2;
import com.quavetro.platform.R;

/**
 * Binding for a NestedScrollView root with nine required children. Only bind calls the private
 * constructor, so each field is non-null.
 */
public final class FragmentSimpleVibrateBinding {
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
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSimpleVibrateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params only; the view is added to it in the next step when asked.
    View root = inflater.inflate(R.layout.fragment_simple_vibrate, parent, false);
    if (attachToParent) {
      // Requires a non-null parent when attachToParent is true; otherwise this throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSimpleVibrateBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one is reported by its resource name.
    int id;
    // The first null result stops the checks, so only that one ID appears in the message even if
    // later views are missing too.
    missingId: {
      id = R.ViewId.left_minus;
      ImageView leftMinus = d_2.m(id, rootView);
      if (leftMinus == null) {
        break missingId;
      }

      id = R.ViewId.left_plus;
      ImageView leftPlus = d_2.m(id, rootView);
      if (leftPlus == null) {
        break missingId;
      }

      id = R.ViewId.leftRatingBar;
      RatingBar leftRatingBar = d_2.m(id, rootView);
      if (leftRatingBar == null) {
        break missingId;
      }

      id = R.ViewId.rightLayout;
      RelativeLayout rightLayout = d_2.m(id, rootView);
      if (rightLayout == null) {
        break missingId;
      }

      id = R.ViewId.right_minus;
      ImageView rightMinus = d_2.m(id, rootView);
      if (rightMinus == null) {
        break missingId;
      }

      id = R.ViewId.right_plus;
      ImageView rightPlus = d_2.m(id, rootView);
      if (rightPlus == null) {
        break missingId;
      }

      id = R.ViewId.rightRatingBar;
      RatingBar rightRatingBar = d_2.m(id, rootView);
      if (rightRatingBar == null) {
        break missingId;
      }

      id = R.ViewId.textLeft;
      TextView textLeft = d_2.m(id, rootView);
      if (textLeft == null) {
        break missingId;
      }

      id = R.ViewId.textRight;
      TextView textRight = d_2.m(id, rootView);
      if (textRight == null) {
        break missingId;
      }

      // The cast to NestedScrollView runs after every lookup passed and throws ClassCastException
      // for any other root type.
      return new FragmentSimpleVibrateBinding((NestedScrollView) rootView, leftMinus, leftPlus,
          leftRatingBar, rightLayout, rightMinus, rightPlus, rightRatingBar, textLeft, textRight);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
