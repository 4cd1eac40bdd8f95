/*
 * Builds a typed holder for the fragment_simple_rocker layout, whose root is a MineScrollView
 * holding an icon, a LinearLayout, left and right BothSeekBarView sliders and eight TextViews.
 * Each inflate overload creates the view tree and passes it to bind, which resolves all twelve
 * children in a fixed order and stops at the first one missing. Only bind calls the private
 * constructor, so a returned binding never has a null field.
 */
package com.quavetro.platform.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import androidx.viewbinding.ViewBindings;
import com.quavetro.platform.R;
import com.quavetro.platform.view.BothSeekBarView;
import com.quavetro.platform.view.MineScrollView;

public final class FragmentSimpleRockerBinding {
  /**
   * Exposed through getRoot; its type has to match the layout's root element because bind casts to
   * it.
   */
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

  /**
   * textLeft and textRight are looked up by IDs that the trigger and vibrate bindings also use,
   * since R.id values are shared across layouts.
   */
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

  /**
   * Arguments come in the order bind passes them; swapping two of the same type, such as the four
   * rocker start and end TextViews, would still compile but wire fields to the wrong views.
   */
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
    // With no parent, no container layout params are applied to the root and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSimpleRockerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so the parent only supplies layout params, then added explicitly;
    // attachToParent true with a null parent throws at addView.
    View root = inflater.inflate(R.layout.fragment_simple_rocker, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSimpleRockerBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one is reported by its resource name.
    int id;
    // id is reassigned before every lookup, so a break leaves it holding the failed ID; e.g. if
    // the first seven views exist but tv_macro_to_right is absent, the eighth check breaks and the
    // message names tv_macro_to_right even if later views are missing too.
    missingId: {
      id = R.id.iv_iconRocker;
      ImageView ivIconRocker = ViewBindings.findChildViewById(rootView, id);
      if (ivIconRocker == null) {
        break missingId;
      }

      id = R.id.layout_rocker;
      LinearLayout layoutRocker = ViewBindings.findChildViewById(rootView, id);
      if (layoutRocker == null) {
        break missingId;
      }

      id = R.id.seekBarLeft_rocker;
      // The generic lookup casts on assignment, so a view with this ID that is not a
      // BothSeekBarView throws ClassCastException instead of breaking out.
      BothSeekBarView seekBarLeftRocker = ViewBindings.findChildViewById(rootView, id);
      if (seekBarLeftRocker == null) {
        break missingId;
      }

      id = R.id.seekBarRight_rocker;
      BothSeekBarView seekBarRightRocker = ViewBindings.findChildViewById(rootView, id);
      if (seekBarRightRocker == null) {
        break missingId;
      }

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

      id = R.id.tv_macro_to_left;
      TextView tvMacroToLeft = ViewBindings.findChildViewById(rootView, id);
      if (tvMacroToLeft == null) {
        break missingId;
      }

      id = R.id.tv_macro_to_right;
      TextView tvMacroToRight = ViewBindings.findChildViewById(rootView, id);
      if (tvMacroToRight == null) {
        break missingId;
      }

      id = R.id.tv_rocker_left_end;
      TextView tvRockerLeftEnd = ViewBindings.findChildViewById(rootView, id);
      if (tvRockerLeftEnd == null) {
        break missingId;
      }

      id = R.id.tv_rocker_left_start;
      TextView tvRockerLeftStart = ViewBindings.findChildViewById(rootView, id);
      if (tvRockerLeftStart == null) {
        break missingId;
      }

      id = R.id.tv_rocker_right_end;
      TextView tvRockerRightEnd = ViewBindings.findChildViewById(rootView, id);
      if (tvRockerRightEnd == null) {
        break missingId;
      }

      id = R.id.tv_rocker_right_start;
      TextView tvRockerRightStart = ViewBindings.findChildViewById(rootView, id);
      if (tvRockerRightStart == null) {
        break missingId;
      }

      // The MineScrollView cast comes after all twelve lookups succeed, so a wrong root type shows
      // up as ClassCastException.
      return new FragmentSimpleRockerBinding((MineScrollView) rootView, ivIconRocker, layoutRocker,
          seekBarLeftRocker, seekBarRightRocker, textLeft, textRight, tvMacroToLeft, tvMacroToRight,
          tvRockerLeftEnd, tvRockerLeftStart, tvRockerRightEnd, tvRockerRightStart);
    }
    // getResourceName turns the numeric ID into its package:type/name form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
