package com.quavetro.platform.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.d_2;
import com.quavetro.platform.R;
import com.quavetro.platform.view.BothSeekBarView;
import com.quavetro.platform.view.MineScrollView;

/**
 * Twelve required children under a MineScrollView root. The private constructor leaves bind as the
 * only factory, so every field is non-null.
 */
public final class FragmentSimpleRockerBinding {
  @NonNull
  private final MineScrollView rootView;

  @NonNull
  public final ImageView ivIconRocker;

  @NonNull
  public final LinearLayout layoutRocker;

  @NonNull
  public final BothSeekBarView seekBarLeftRocker;

  @NonNull
  public final BothSeekBarView seekBarRightRocker;

  @NonNull
  public final TextView textLeft;

  @NonNull
  public final TextView textRight;

  @NonNull
  public final TextView tvMacroToLeft;

  @NonNull
  public final TextView tvMacroToRight;

  @NonNull
  public final TextView tvRockerLeftEnd;

  @NonNull
  public final TextView tvRockerLeftStart;

  @NonNull
  public final TextView tvRockerRightEnd;

  @NonNull
  public final TextView tvRockerRightStart;

  private FragmentSimpleRockerBinding(@NonNull MineScrollView rootView,
      @NonNull ImageView ivIconRocker, @NonNull LinearLayout layoutRocker,
      @NonNull BothSeekBarView seekBarLeftRocker, @NonNull BothSeekBarView seekBarRightRocker,
      @NonNull TextView textLeft, @NonNull TextView textRight, @NonNull TextView tvMacroToLeft,
      @NonNull TextView tvMacroToRight, @NonNull TextView tvRockerLeftEnd,
      @NonNull TextView tvRockerLeftStart, @NonNull TextView tvRockerRightEnd,
      @NonNull TextView tvRockerRightStart) {
    this.rootView = rootView;
    this.ivIconRocker = ivIconRocker;
    this.layoutRocker = layoutRocker;
    this.seekBarLeftRocker = seekBarLeftRocker;
    this.seekBarRightRocker = seekBarRightRocker;
    this.textLeft = textLeft;
    this.textRight = textRight;
    this.tvMacroToLeft = tvMacroToLeft;
    this.tvMacroToRight = tvMacroToRight;
    this.tvRockerLeftEnd = tvRockerLeftEnd;
    this.tvRockerLeftStart = tvRockerLeftStart;
    this.tvRockerRightEnd = tvRockerRightEnd;
    this.tvRockerRightStart = tvRockerRightStart;
  }

  @NonNull
  public MineScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSimpleRockerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSimpleRockerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflated with attach false, so layout params come from the parent, but the view is
    // added only by the explicit step below.
    View root = inflater.inflate(R.layout.fragment_simple_rocker, parent, false);
    if (attachToParent) {
      // Throws NullPointerException if attachToParent is true and parent is null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSimpleRockerBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one is reported by its resource name.
    int id;
    // Lookups run in field order and stop at the first null. With several views missing, only the
    // earliest in this sequence is named, so reordering the checks changes which ID is reported.
    missingId: {
      id = R.ViewId.iv_iconRocker;
      ImageView ivIconRocker = d_2.m(id, rootView);
      if (ivIconRocker == null) {
        break missingId;
      }

      id = R.ViewId.layout_rocker;
      LinearLayout layoutRocker = d_2.m(id, rootView);
      if (layoutRocker == null) {
        break missingId;
      }

      id = R.ViewId.seekBarLeft_rocker;
      BothSeekBarView seekBarLeftRocker = d_2.m(id, rootView);
      if (seekBarLeftRocker == null) {
        break missingId;
      }

      id = R.ViewId.seekBarRight_rocker;
      BothSeekBarView seekBarRightRocker = d_2.m(id, rootView);
      if (seekBarRightRocker == null) {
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

      id = R.ViewId.tv_macro_to_left;
      TextView tvMacroToLeft = d_2.m(id, rootView);
      if (tvMacroToLeft == null) {
        break missingId;
      }

      id = R.ViewId.tv_macro_to_right;
      TextView tvMacroToRight = d_2.m(id, rootView);
      if (tvMacroToRight == null) {
        break missingId;
      }

      id = R.ViewId.tv_rocker_left_end;
      TextView tvRockerLeftEnd = d_2.m(id, rootView);
      if (tvRockerLeftEnd == null) {
        break missingId;
      }

      id = R.ViewId.tv_rocker_left_start;
      TextView tvRockerLeftStart = d_2.m(id, rootView);
      if (tvRockerLeftStart == null) {
        break missingId;
      }

      id = R.ViewId.tv_rocker_right_end;
      TextView tvRockerRightEnd = d_2.m(id, rootView);
      if (tvRockerRightEnd == null) {
        break missingId;
      }

      id = R.ViewId.tv_rocker_right_start;
      TextView tvRockerRightStart = d_2.m(id, rootView);
      if (tvRockerRightStart == null) {
        break missingId;
      }

      // Reached only when all twelve lookups returned non-null. The MineScrollView cast can still
      // throw ClassCastException if the root is a different type.
      return new FragmentSimpleRockerBinding((MineScrollView) rootView, ivIconRocker, layoutRocker,
          seekBarLeftRocker, seekBarRightRocker, textLeft, textRight, tvMacroToLeft, tvMacroToRight,
          tvRockerLeftEnd, tvRockerLeftStart, tvRockerRightEnd, tvRockerRightStart);
    }
    // id still holds the ID whose lookup returned null, because each assignment comes before its
    // check.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
