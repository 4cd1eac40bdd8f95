/*
 * Holds direct references to the views of the fragment_senior_trigger layout so callers can reach
 * them without repeated lookups. Either inflate overload builds the view tree and hands its root
 * to bind. bind resolves every required child id in a fixed order, stops at the first one not
 * found, and otherwise passes the root and all children to the private constructor. The object
 * keeps the MineScrollView root behind getRoot and getRootScrollView and exposes each child as a
 * public final field.
 */
package com.quavetro.platform.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewpager2.widget.ViewPager2;

import androidx.viewbinding.ViewBindings;
import com.google.android.material.slider.RangeSlider;
import com.quavetro.platform.R;
import com.quavetro.platform.view.MineScrollView;

/**
 * An instance exists only after bind has found every required view, so no field is null once
 * constructed; the fields cannot be reassigned, but the views they point to stay mutable parts of
 * the inflated hierarchy.
 */
public final class FragmentSeniorTriggerBinding {
  /**
   * The layout's root, kept private and handed out either as a plain View or with its concrete
   * type.
   */
  @NonNull
  private final MineScrollView rootView;

  @NonNull
  public final RadioGroup groupSwitch;

  @NonNull
  public final ImageView ivIcon;

  @NonNull
  public final ImageView ivIconTrigger;

  @NonNull
  public final FrameLayout layoutCurve;

  @NonNull
  public final RelativeLayout layoutSpinner;

  @NonNull
  public final LinearLayout layoutTrigger;

  @NonNull
  public final View lineView;

  @NonNull
  public final RadioButton radioSwitch1;

  @NonNull
  public final RadioButton radioSwitch3;

  @NonNull
  public final RadioButton radioSwitch4;

  @NonNull
  public final RangeSlider seekBarLeftTrigger;

  @NonNull
  public final RangeSlider seekBarRightTrigger;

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
  public final TextView tvKey;

  @NonNull
  public final TextView tvMacroToLeft;

  @NonNull
  public final TextView tvMacroToRight;

  @NonNull
  public final ViewPager2 viewPager;

  /**
   * Private so that instances come only from bind, which has already found and cast each argument
   * before it is stored here.
   */
  private FragmentSeniorTriggerBinding(@NonNull MineScrollView rootView,
      @NonNull RadioGroup groupSwitch, @NonNull ImageView ivIcon, @NonNull ImageView ivIconTrigger,
      @NonNull FrameLayout layoutCurve, @NonNull RelativeLayout layoutSpinner,
      @NonNull LinearLayout layoutTrigger, @NonNull View lineView,
      @NonNull RadioButton radioSwitch1, @NonNull RadioButton radioSwitch3,
      @NonNull RadioButton radioSwitch4, @NonNull RangeSlider seekBarLeftTrigger,
      @NonNull RangeSlider seekBarRightTrigger, @NonNull TextView textLeft,
      @NonNull TextView textRight, @NonNull TextView tvCountLeftEnd,
      @NonNull TextView tvCountLeftStart, @NonNull TextView tvCountRightEnd,
      @NonNull TextView tvCountRightStart, @NonNull TextView tvKey, @NonNull TextView tvMacroToLeft,
      @NonNull TextView tvMacroToRight, @NonNull ViewPager2 viewPager) {
    this.rootView = rootView;
    this.groupSwitch = groupSwitch;
    this.ivIcon = ivIcon;
    this.ivIconTrigger = ivIconTrigger;
    this.layoutCurve = layoutCurve;
    this.layoutSpinner = layoutSpinner;
    this.layoutTrigger = layoutTrigger;
    this.lineView = lineView;
    this.radioSwitch1 = radioSwitch1;
    this.radioSwitch3 = radioSwitch3;
    this.radioSwitch4 = radioSwitch4;
    this.seekBarLeftTrigger = seekBarLeftTrigger;
    this.seekBarRightTrigger = seekBarRightTrigger;
    this.textLeft = textLeft;
    this.textRight = textRight;
    this.tvCountLeftEnd = tvCountLeftEnd;
    this.tvCountLeftStart = tvCountLeftStart;
    this.tvCountRightEnd = tvCountRightEnd;
    this.tvCountRightStart = tvCountRightStart;
    this.tvKey = tvKey;
    this.tvMacroToLeft = tvMacroToLeft;
    this.tvMacroToRight = tvMacroToRight;
    this.viewPager = viewPager;
  }

  /**
   * Delegates so that both root accessors always return the same object, typed here only as View.
   */
  @NonNull
  public View getRoot() {
    return getRootScrollView();
  }

  @NonNull
  public static FragmentSeniorTriggerBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attachment, so the root carries no layout params built from a
    // parent until some container adds it.
    return inflate(inflater, null, false);
  }

  /**
   * If attachToParent is true, parent must be non-null because addView is called on it; when
   * false, a non-null parent still lets the inflater build the root's layout params.
   */
  @NonNull
  public static FragmentSeniorTriggerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the inflater returns the layout's own root rather than parent;
    // attaching by hand below keeps the view given to bind the same in both cases.
    View root = inflater.inflate(R.layout.fragment_senior_trigger, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * rootView must be this layout's root: it is cast to MineScrollView only after all lookups
   * succeed, and any other type raises ClassCastException there.
   */
  @NonNull
  public static FragmentSeniorTriggerBinding bind(@NonNull View rootView) {
    // Declared outside the labeled block so that, after a break, it still holds the id whose
    // lookup failed.
    int id;
    // Each step assigns id before its lookup and breaks out on null, so leaving the block means
    // the current id is missing; reaching the return inside means every lookup succeeded.
    missingId: {
      id = R.id.group_switch;
      // findChildViewById searches below rootView, not rootView itself; a view found with this id
      // but of another class makes the cast throw ClassCastException before the null check is
      // reached.
      RadioGroup groupSwitch = (RadioGroup) ViewBindings.findChildViewById(rootView, id);
      if (groupSwitch == null) {
        break missingId;
      }

      id = R.id.iv_icon;
      ImageView ivIcon = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivIcon == null) {
        break missingId;
      }

      id = R.id.iv_iconTrigger;
      ImageView ivIconTrigger = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivIconTrigger == null) {
        break missingId;
      }

      id = R.id.layout_curve;
      FrameLayout layoutCurve = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (layoutCurve == null) {
        break missingId;
      }

      id = R.id.layout_spinner;
      RelativeLayout layoutSpinner = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (layoutSpinner == null) {
        break missingId;
      }

      id = R.id.layout_trigger;
      LinearLayout layoutTrigger = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (layoutTrigger == null) {
        break missingId;
      }

      id = R.id.lineView;
      // No cast here, so any View subclass carrying this id is accepted.
      View lineView = ViewBindings.findChildViewById(rootView, id);
      if (lineView == null) {
        break missingId;
      }

      id = R.id.radio_switch_1;
      RadioButton radioSwitch1 = (RadioButton) ViewBindings.findChildViewById(rootView, id);
      if (radioSwitch1 == null) {
        break missingId;
      }

      id = R.id.radio_switch_3;
      RadioButton radioSwitch3 = (RadioButton) ViewBindings.findChildViewById(rootView, id);
      if (radioSwitch3 == null) {
        break missingId;
      }

      id = R.id.radio_switch_4;
      RadioButton radioSwitch4 = (RadioButton) ViewBindings.findChildViewById(rootView, id);
      if (radioSwitch4 == null) {
        break missingId;
      }

      id = R.id.seekBarLeft_trigger;
      RangeSlider seekBarLeftTrigger = (RangeSlider) ViewBindings.findChildViewById(rootView, id);
      if (seekBarLeftTrigger == null) {
        break missingId;
      }

      id = R.id.seekBarRight_trigger;
      RangeSlider seekBarRightTrigger = (RangeSlider) ViewBindings.findChildViewById(rootView, id);
      if (seekBarRightTrigger == null) {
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

      id = R.id.tv_count_left_end;
      TextView tvCountLeftEnd = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvCountLeftEnd == null) {
        break missingId;
      }

      id = R.id.tv_count_left_start;
      TextView tvCountLeftStart = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvCountLeftStart == null) {
        break missingId;
      }

      id = R.id.tv_count_right_end;
      TextView tvCountRightEnd = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvCountRightEnd == null) {
        break missingId;
      }

      id = R.id.tv_count_right_start;
      TextView tvCountRightStart = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvCountRightStart == null) {
        break missingId;
      }

      id = R.id.tv_key;
      TextView tvKey = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvKey == null) {
        break missingId;
      }

      id = R.id.tv_macro_to_left;
      TextView tvMacroToLeft = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvMacroToLeft == null) {
        break missingId;
      }

      id = R.id.tv_macro_to_right;
      TextView tvMacroToRight = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvMacroToRight == null) {
        break missingId;
      }

      id = R.id.viewPager;
      ViewPager2 viewPager = (ViewPager2) ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      // Argument order must match the constructor's parameters; many share a type, so a swap would
      // still compile and bind the wrong views.
      return new FragmentSeniorTriggerBinding((MineScrollView) rootView, groupSwitch, ivIcon,
          ivIconTrigger, layoutCurve, layoutSpinner, layoutTrigger, lineView, radioSwitch1,
          radioSwitch3, radioSwitch4, seekBarLeftTrigger, seekBarRightTrigger, textLeft, textRight,
          tvCountLeftEnd, tvCountLeftStart, tvCountRightEnd, tvCountRightStart, tvKey,
          tvMacroToLeft, tvMacroToRight, viewPager);
    }
    // getResourceName turns the numeric id into its full "package:type/entry" name, so if iv_icon
    // is absent the message ends in ":id/iv_icon" instead of a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    // Only the first missing id is reported; ids after it in the sequence are never checked.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  /**
   * Returns the same object as getRoot, typed as MineScrollView so its own methods are usable
   * without a cast.
   */
  @NonNull
  public MineScrollView getRootScrollView() {
    return rootView;
  }
}
