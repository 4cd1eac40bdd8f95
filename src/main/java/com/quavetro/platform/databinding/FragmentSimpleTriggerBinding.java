/*
 * Builds a typed holder for the fragment_simple_trigger layout: a MineScrollView root with an
 * icon, a LinearLayout, left and right BothSeekBarView sliders and eight TextViews for labels,
 * counts and macro targets. The inflate overloads create the tree and feed it to bind, which looks
 * the twelve children up in a fixed order and throws at the first gap. Since the constructor is
 * private and only bind calls it, each field of a returned binding refers to a found view.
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

public final class FragmentSimpleTriggerBinding {
  /**
   * Returned by getRoot; bind casts the inflated root to MineScrollView, so the layout's root
   * element must be that type.
   */
  @NonNull
  private final MineScrollView rootView;

  @NonNull
  public final ImageView ivIconTrigger;

  @NonNull
  public final LinearLayout layoutTrigger;

  @NonNull
  public final BothSeekBarView seekBarLeftTrigger;

  @NonNull
  public final BothSeekBarView seekBarRightTrigger;

  /**
   * Uses the same textLeft ID as the rocker and vibrate layouts; R.id values are shared across
   * layouts in one package.
   */
  @NonNull
  public final TextView textLeft;

  @NonNull
  public final TextView textRight;

  @NonNull
  public final TextView tvCountLeftEnd;

  @NonNull
  public final TextView tvCountLeftStart;

  @NonNull
  public final TextView tvCountRightEnd;

  @NonNull
  public final TextView tvCountRightStart;

  @NonNull
  public final TextView tvMacroToLeft;

  @NonNull
  public final TextView tvMacroToRight;

  /**
   * Parameter order mirrors bind's call; the six count and macro TextViews share a type, so a
   * swapped argument would compile and bind the wrong view to a field.
   */
  private FragmentSimpleTriggerBinding(@NonNull MineScrollView rootView,
      @NonNull ImageView ivIconTrigger, @NonNull LinearLayout layoutTrigger,
      @NonNull BothSeekBarView seekBarLeftTrigger, @NonNull BothSeekBarView seekBarRightTrigger,
      @NonNull TextView textLeft, @NonNull TextView textRight, @NonNull TextView tvCountLeftEnd,
      @NonNull TextView tvCountLeftStart, @NonNull TextView tvCountRightEnd,
      @NonNull TextView tvCountRightStart, @NonNull TextView tvMacroToLeft,
      @NonNull TextView tvMacroToRight) {
    this.rootView = rootView;
    this.ivIconTrigger = ivIconTrigger;
    this.layoutTrigger = layoutTrigger;
    this.seekBarLeftTrigger = seekBarLeftTrigger;
    this.seekBarRightTrigger = seekBarRightTrigger;
    this.textLeft = textLeft;
    this.textRight = textRight;
    this.tvCountLeftEnd = tvCountLeftEnd;
    this.tvCountLeftStart = tvCountLeftStart;
    this.tvCountRightEnd = tvCountRightEnd;
    this.tvCountRightStart = tvCountRightStart;
    this.tvMacroToLeft = tvMacroToLeft;
    this.tvMacroToRight = tvMacroToRight;
  }

  @NonNull
  public MineScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSimpleTriggerBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, the root keeps no container layout params and stays detached until the
    // caller adds getRoot.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSimpleTriggerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false here so the parent only shapes layout params; attaching happens through
    // addView, which fails if attachToParent is true and parent is null.
    View root = inflater.inflate(R.layout.fragment_simple_trigger, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSimpleTriggerBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one is reported by its resource name.
    int id;
    // Each step writes id before searching, so the code after the block knows which lookup failed;
    // e.g. if only tv_count_left_start is absent, the eighth check breaks with id set to it and
    // the first six found views are discarded.
    missingId: {
      id = R.id.iv_iconTrigger;
      ImageView ivIconTrigger = ViewBindings.findChildViewById(rootView, id);
      if (ivIconTrigger == null) {
        break missingId;
      }

      id = R.id.layout_trigger;
      LinearLayout layoutTrigger = ViewBindings.findChildViewById(rootView, id);
      if (layoutTrigger == null) {
        break missingId;
      }

      id = R.id.seekBarLeft_trigger;
      // The assignment performs a cast from the generic result, so a view with this ID of another
      // class throws ClassCastException rather than breaking out.
      BothSeekBarView seekBarLeftTrigger = ViewBindings.findChildViewById(rootView, id);
      if (seekBarLeftTrigger == null) {
        break missingId;
      }

      id = R.id.seekBarRight_trigger;
      BothSeekBarView seekBarRightTrigger = ViewBindings.findChildViewById(rootView, id);
      if (seekBarRightTrigger == null) {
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

      id = R.id.tv_count_left_end;
      TextView tvCountLeftEnd = ViewBindings.findChildViewById(rootView, id);
      if (tvCountLeftEnd == null) {
        break missingId;
      }

      id = R.id.tv_count_left_start;
      TextView tvCountLeftStart = ViewBindings.findChildViewById(rootView, id);
      if (tvCountLeftStart == null) {
        break missingId;
      }

      id = R.id.tv_count_right_end;
      TextView tvCountRightEnd = ViewBindings.findChildViewById(rootView, id);
      if (tvCountRightEnd == null) {
        break missingId;
      }

      id = R.id.tv_count_right_start;
      TextView tvCountRightStart = ViewBindings.findChildViewById(rootView, id);
      if (tvCountRightStart == null) {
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

      // The root is cast only once every child is found, so a mismatched root type throws
      // ClassCastException, never the missing-view exception.
      return new FragmentSimpleTriggerBinding((MineScrollView) rootView, ivIconTrigger,
          layoutTrigger, seekBarLeftTrigger, seekBarRightTrigger, textLeft, textRight,
          tvCountLeftEnd, tvCountLeftStart, tvCountRightEnd, tvCountRightStart, tvMacroToLeft,
          tvMacroToRight);
    }
    // Reached only through a break; the resource name gives the failing ID in package:type/name
    // form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
