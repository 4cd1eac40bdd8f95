/*
 * Gives typed, direct access to 44 child views of the fragment_senior_rocker layout plus its
 * MineScrollView root. Callers either inflate the layout through one of the inflate methods, which
 * hand the new root to bind, or call bind on a root they already hold. bind looks up each child by
 * resource id in a fixed order, stops at the first id it cannot find and throws a
 * NullPointerException naming it; otherwise it passes every view to the private constructor. The
 * resulting object keeps no static state and holds only final references, so callers read views
 * from its fields and from getRoot.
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
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewpager2.widget.ViewPager2;

import androidx.viewbinding.ViewBindings;
import com.google.android.material.slider.RangeSlider;
import com.quavetro.platform.R;
import com.quavetro.platform.view.MineScrollView;

/**
 * Every public field is final and set once by the private constructor, so an instance is a fixed
 * set of view references taken when bind ran; the views themselves stay mutable and are changed
 * through these fields.
 */
public final class FragmentSeniorRockerBinding {
  /**
   * Kept private and exposed only through getRoot; bind casts the view it receives to
   * MineScrollView, so the layout's top-level element must be that class or binding fails with a
   * ClassCastException.
   */
  @NonNull
  private final MineScrollView rootView;

  @NonNull
  public final LinearLayout exchangeCross;

  @NonNull
  public final LinearLayout exchangeRocker;

  @NonNull
  public final RadioGroup groupSwitch;

  @NonNull
  public final ImageView ivIcon;

  @NonNull
  public final ImageView ivIconRocker;

  @NonNull
  public final RelativeLayout layoutCross;

  @NonNull
  public final FrameLayout layoutCurve;

  @NonNull
  public final FrameLayout layoutExchange;

  @NonNull
  public final LinearLayout layoutInvert;

  @NonNull
  public final LinearLayout layoutRocker;

  @NonNull
  public final RelativeLayout layoutSpinner;

  @NonNull
  public final RelativeLayout layoutXRocker;

  @NonNull
  public final RelativeLayout layoutYRocker;

  /**
   * line1, line2 and lineView are typed as plain View, so bind assigns the lookup result without a
   * cast and any view class carrying these ids satisfies it.
   */
  @NonNull
  public final View line1;

  @NonNull
  public final View line2;

  @NonNull
  public final View lineView;

  /**
   * The bound radio buttons are radioSwitch1, radioSwitch3 and radioSwitch4; groupSwitch is bound
   * separately, and bind checks each button only by id, not whether it sits inside that group.
   */
  @NonNull
  public final RadioButton radioSwitch1;

  @NonNull
  public final RadioButton radioSwitch3;

  @NonNull
  public final RadioButton radioSwitch4;

  /**
   * RangeSlider comes from the Material Components library and can hold more than one thumb value,
   * so readers of these two sliders get a list of values rather than a single number.
   */
  @NonNull
  public final RangeSlider seekBarLeftRocker;

  @NonNull
  public final RangeSlider seekBarRightRocker;

  @NonNull
  public final Switch switchLeftCrossAxis;

  @NonNull
  public final Switch switchLeftXAxis;

  @NonNull
  public final Switch switchLeftYAxis;

  @NonNull
  public final Switch switchRightCrossAxis;

  @NonNull
  public final Switch switchRightXAxis;

  @NonNull
  public final Switch switchRightYAxis;

  @NonNull
  public final Switch switchSwapJoystick;

  @NonNull
  public final TextView textLeft;

  @NonNull
  public final TextView textRight;

  @NonNull
  public final TextView tvKey;

  @NonNull
  public final TextView tvLeftCrossAxis;

  @NonNull
  public final TextView tvLeftXAxis;

  @NonNull
  public final TextView tvLeftYAxis;

  @NonNull
  public final TextView tvMacroToLeft;

  @NonNull
  public final TextView tvMacroToRight;

  @NonNull
  public final TextView tvRightCrossAxis;

  @NonNull
  public final TextView tvRightXAxis;

  @NonNull
  public final TextView tvRightYAxis;

  @NonNull
  public final TextView tvRockerLeftEnd;

  @NonNull
  public final TextView tvRockerLeftStart;

  @NonNull
  public final TextView tvRockerRightEnd;

  @NonNull
  public final TextView tvRockerRightStart;

  /**
   * ViewPager2 shows pages only once it has an adapter; this binding hands out the reference and
   * sets nothing on it.
   */
  @NonNull
  public final ViewPager2 viewPager;

  private FragmentSeniorRockerBinding(@NonNull MineScrollView rootView,
      @NonNull LinearLayout exchangeCross, @NonNull LinearLayout exchangeRocker,
      @NonNull RadioGroup groupSwitch, @NonNull ImageView ivIcon, @NonNull ImageView ivIconRocker,
      @NonNull RelativeLayout layoutCross, @NonNull FrameLayout layoutCurve,
      @NonNull FrameLayout layoutExchange, @NonNull LinearLayout layoutInvert,
      @NonNull LinearLayout layoutRocker, @NonNull RelativeLayout layoutSpinner,
      @NonNull RelativeLayout layoutXRocker, @NonNull RelativeLayout layoutYRocker,
      @NonNull View line1, @NonNull View line2, @NonNull View lineView,
      @NonNull RadioButton radioSwitch1, @NonNull RadioButton radioSwitch3,
      @NonNull RadioButton radioSwitch4, @NonNull RangeSlider seekBarLeftRocker,
      @NonNull RangeSlider seekBarRightRocker, @NonNull Switch switchLeftCrossAxis,
      @NonNull Switch switchLeftXAxis, @NonNull Switch switchLeftYAxis,
      @NonNull Switch switchRightCrossAxis, @NonNull Switch switchRightXAxis,
      @NonNull Switch switchRightYAxis, @NonNull Switch switchSwapJoystick,
      @NonNull TextView textLeft, @NonNull TextView textRight, @NonNull TextView tvKey,
      @NonNull TextView tvLeftCrossAxis, @NonNull TextView tvLeftXAxis,
      @NonNull TextView tvLeftYAxis, @NonNull TextView tvMacroToLeft,
      @NonNull TextView tvMacroToRight, @NonNull TextView tvRightCrossAxis,
      @NonNull TextView tvRightXAxis, @NonNull TextView tvRightYAxis,
      @NonNull TextView tvRockerLeftEnd, @NonNull TextView tvRockerLeftStart,
      @NonNull TextView tvRockerRightEnd, @NonNull TextView tvRockerRightStart,
      @NonNull ViewPager2 viewPager) {
    // Arguments are matched by position, and many parameters share a type, so a caller that
    // swapped two TextView arguments would still compile and silently bind each field to the
    // other's view.
    this.rootView = rootView;
    this.exchangeCross = exchangeCross;
    this.exchangeRocker = exchangeRocker;
    this.groupSwitch = groupSwitch;
    this.ivIcon = ivIcon;
    this.ivIconRocker = ivIconRocker;
    this.layoutCross = layoutCross;
    this.layoutCurve = layoutCurve;
    this.layoutExchange = layoutExchange;
    this.layoutInvert = layoutInvert;
    this.layoutRocker = layoutRocker;
    this.layoutSpinner = layoutSpinner;
    this.layoutXRocker = layoutXRocker;
    this.layoutYRocker = layoutYRocker;
    this.line1 = line1;
    this.line2 = line2;
    this.lineView = lineView;
    this.radioSwitch1 = radioSwitch1;
    this.radioSwitch3 = radioSwitch3;
    this.radioSwitch4 = radioSwitch4;
    this.seekBarLeftRocker = seekBarLeftRocker;
    this.seekBarRightRocker = seekBarRightRocker;
    this.switchLeftCrossAxis = switchLeftCrossAxis;
    this.switchLeftXAxis = switchLeftXAxis;
    this.switchLeftYAxis = switchLeftYAxis;
    this.switchRightCrossAxis = switchRightCrossAxis;
    this.switchRightXAxis = switchRightXAxis;
    this.switchRightYAxis = switchRightYAxis;
    this.switchSwapJoystick = switchSwapJoystick;
    this.textLeft = textLeft;
    this.textRight = textRight;
    this.tvKey = tvKey;
    this.tvLeftCrossAxis = tvLeftCrossAxis;
    this.tvLeftXAxis = tvLeftXAxis;
    this.tvLeftYAxis = tvLeftYAxis;
    this.tvMacroToLeft = tvMacroToLeft;
    this.tvMacroToRight = tvMacroToRight;
    this.tvRightCrossAxis = tvRightCrossAxis;
    this.tvRightXAxis = tvRightXAxis;
    this.tvRightYAxis = tvRightYAxis;
    this.tvRockerLeftEnd = tvRockerLeftEnd;
    this.tvRockerLeftStart = tvRockerLeftStart;
    this.tvRockerRightEnd = tvRockerRightEnd;
    this.tvRockerRightStart = tvRockerRightStart;
    this.viewPager = viewPager;
  }

  /**
   * Returns the same object that was passed to bind, typed as MineScrollView; after inflate with a
   * parent this is the inflated root, not the parent it was added to.
   */
  @NonNull
  public MineScrollView getRoot() {
    return rootView;
  }

  /**
   * Uses no parent, so the inflater cannot build layout params for the root and the layout_
   * attributes on its top-level element are dropped; the caller attaches the root itself if
   * needed.
   */
  @NonNull
  public static FragmentSeniorRockerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent may be null only when attachToParent is false; a null parent with attachToParent true
   * reaches parent.addView and throws NullPointerException.
   */
  @NonNull
  public static FragmentSeniorRockerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent while always using false for attachment lets the inflater create layout
    // params that fit parent yet still return the inflated root; attaching here would make inflate
    // return parent, and bind would then search the wrong view.
    View root = inflater.inflate(R.layout.fragment_senior_rocker, parent, false);
    // Attaching happens before bind, so a failed lookup in bind still leaves root added to parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSeniorRockerBinding bind(@NonNull View rootView) {
    // Declared outside the labeled block so its last assigned value survives the break and names
    // the view that was not found.
    int id;
    // Each lookup below sets id first, then breaks out of this block on null; the first missing id
    // in this fixed order is the one reported, and later ids are not checked.
    missingId: {
      id = R.id.exchangeCross;
      // findChildViewById searches the descendants of rootView, not rootView itself, and returns
      // null when nothing matches; a match of the wrong class fails at this cast with
      // ClassCastException instead of the missing-view error.
      LinearLayout exchangeCross = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (exchangeCross == null) {
        break missingId;
      }

      id = R.id.exchangeRocker;
      LinearLayout exchangeRocker = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (exchangeRocker == null) {
        break missingId;
      }

      id = R.id.group_switch;
      RadioGroup groupSwitch = (RadioGroup) ViewBindings.findChildViewById(rootView, id);
      if (groupSwitch == null) {
        break missingId;
      }

      id = R.id.iv_icon;
      ImageView ivIcon = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivIcon == null) {
        break missingId;
      }

      id = R.id.iv_iconRocker;
      ImageView ivIconRocker = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivIconRocker == null) {
        break missingId;
      }

      id = R.id.layout_cross;
      RelativeLayout layoutCross = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (layoutCross == null) {
        break missingId;
      }

      id = R.id.layout_curve;
      FrameLayout layoutCurve = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (layoutCurve == null) {
        break missingId;
      }

      id = R.id.layout_exchange;
      FrameLayout layoutExchange = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (layoutExchange == null) {
        break missingId;
      }

      id = R.id.layoutInvert;
      LinearLayout layoutInvert = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (layoutInvert == null) {
        break missingId;
      }

      id = R.id.layout_rocker;
      LinearLayout layoutRocker = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (layoutRocker == null) {
        break missingId;
      }

      id = R.id.layout_spinner;
      RelativeLayout layoutSpinner = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (layoutSpinner == null) {
        break missingId;
      }

      id = R.id.layout_x_rocker;
      RelativeLayout layoutXRocker = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (layoutXRocker == null) {
        break missingId;
      }

      id = R.id.layout_y_rocker;
      RelativeLayout layoutYRocker = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (layoutYRocker == null) {
        break missingId;
      }

      id = R.id.line1;
      View line1 = ViewBindings.findChildViewById(rootView, id);
      if (line1 == null) {
        break missingId;
      }

      id = R.id.line2;
      View line2 = ViewBindings.findChildViewById(rootView, id);
      if (line2 == null) {
        break missingId;
      }

      id = R.id.lineView;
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

      id = R.id.seekBarLeft_rocker;
      RangeSlider seekBarLeftRocker = (RangeSlider) ViewBindings.findChildViewById(rootView, id);
      if (seekBarLeftRocker == null) {
        break missingId;
      }

      id = R.id.seekBarRight_rocker;
      RangeSlider seekBarRightRocker = (RangeSlider) ViewBindings.findChildViewById(rootView, id);
      if (seekBarRightRocker == null) {
        break missingId;
      }

      id = R.id.switch_left_crossAxis;
      Switch switchLeftCrossAxis = (Switch) ViewBindings.findChildViewById(rootView, id);
      if (switchLeftCrossAxis == null) {
        break missingId;
      }

      id = R.id.switch_left_xAxis;
      Switch switchLeftXAxis = (Switch) ViewBindings.findChildViewById(rootView, id);
      if (switchLeftXAxis == null) {
        break missingId;
      }

      id = R.id.switch_left_yAxis;
      Switch switchLeftYAxis = (Switch) ViewBindings.findChildViewById(rootView, id);
      if (switchLeftYAxis == null) {
        break missingId;
      }

      id = R.id.switch_right_crossAxis;
      Switch switchRightCrossAxis = (Switch) ViewBindings.findChildViewById(rootView, id);
      if (switchRightCrossAxis == null) {
        break missingId;
      }

      id = R.id.switch_right_xAxis;
      Switch switchRightXAxis = (Switch) ViewBindings.findChildViewById(rootView, id);
      if (switchRightXAxis == null) {
        break missingId;
      }

      id = R.id.switch_right_yAxis;
      Switch switchRightYAxis = (Switch) ViewBindings.findChildViewById(rootView, id);
      if (switchRightYAxis == null) {
        break missingId;
      }

      id = R.id.switch_swapJoystick;
      Switch switchSwapJoystick = (Switch) ViewBindings.findChildViewById(rootView, id);
      if (switchSwapJoystick == null) {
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

      id = R.id.tv_key;
      TextView tvKey = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvKey == null) {
        break missingId;
      }

      id = R.id.tv_left_crossAxis;
      TextView tvLeftCrossAxis = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvLeftCrossAxis == null) {
        break missingId;
      }

      id = R.id.tv_left_xAxis;
      TextView tvLeftXAxis = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvLeftXAxis == null) {
        break missingId;
      }

      id = R.id.tv_left_yAxis;
      TextView tvLeftYAxis = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvLeftYAxis == null) {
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

      id = R.id.tv_right_crossAxis;
      TextView tvRightCrossAxis = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvRightCrossAxis == null) {
        break missingId;
      }

      id = R.id.tv_right_xAxis;
      TextView tvRightXAxis = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvRightXAxis == null) {
        break missingId;
      }

      id = R.id.tv_right_yAxis;
      TextView tvRightYAxis = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvRightYAxis == null) {
        break missingId;
      }

      id = R.id.tv_rocker_left_end;
      TextView tvRockerLeftEnd = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvRockerLeftEnd == null) {
        break missingId;
      }

      id = R.id.tv_rocker_left_start;
      TextView tvRockerLeftStart = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvRockerLeftStart == null) {
        break missingId;
      }

      id = R.id.tv_rocker_right_end;
      TextView tvRockerRightEnd = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvRockerRightEnd == null) {
        break missingId;
      }

      id = R.id.tv_rocker_right_start;
      TextView tvRockerRightStart = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvRockerRightStart == null) {
        break missingId;
      }

      // viewPager is the last lookup, so reaching the constructor call below means every one of
      // the 44 ids was found.
      id = R.id.viewPager;
      ViewPager2 viewPager = (ViewPager2) ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      // The cast of rootView happens only here, after all child lookups, so a root of another
      // class still goes through the whole search before failing with ClassCastException.
      return new FragmentSeniorRockerBinding((MineScrollView) rootView, exchangeCross, exchangeRocker,
          groupSwitch, ivIcon, ivIconRocker, layoutCross, layoutCurve, layoutExchange, layoutInvert,
          layoutRocker, layoutSpinner, layoutXRocker, layoutYRocker, line1, line2, lineView,
          radioSwitch1, radioSwitch3, radioSwitch4, seekBarLeftRocker, seekBarRightRocker,
          switchLeftCrossAxis, switchLeftXAxis, switchLeftYAxis, switchRightCrossAxis,
          switchRightXAxis, switchRightYAxis, switchSwapJoystick, textLeft, textRight, tvKey,
          tvLeftCrossAxis, tvLeftXAxis, tvLeftYAxis, tvMacroToLeft, tvMacroToRight,
          tvRightCrossAxis, tvRightXAxis, tvRightYAxis, tvRockerLeftEnd, tvRockerLeftStart,
          tvRockerRightEnd, tvRockerRightStart, viewPager);
    }
    // Reached only through a break; getResourceName turns the numeric id into a name of the form
    // package:id/entry. For example, if tv_key is absent, the first 30 lookups succeed, the 31st
    // breaks with id equal to R.id.tv_key, and the message ends with that id's name, ending in
    // id/tv_key.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing here means callers of bind and inflate never receive a partly bound instance; a
    // caller that wants to tolerate a layout without some of these views has to catch this
    // exception.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
