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
import androidx.viewbinding.ViewBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.bumptech.glide.d_2;
import com.quavetro.platform.R;
import com.quavetro.platform.view.BothSeekBarView;
import com.quavetro.platform.view.MineScrollView;

/**
 * Holds typed references to the views of fragment_senior_rocker_o so callers skip repeated
 * lookups. Every field is assigned once in the constructor and none is ever null.
 */
public final class FragmentSeniorRockerOBinding implements ViewBinding {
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

  @NonNull
  public final View line1;

  @NonNull
  public final View line2;

  @NonNull
  public final View lineView;

  @NonNull
  public final RadioButton radioSwitch1;

  @NonNull
  public final RadioButton radioSwitch3;

  @NonNull
  public final RadioButton radioSwitch4;

  @NonNull
  public final BothSeekBarView seekBarLeftRocker;

  @NonNull
  public final BothSeekBarView seekBarRightRocker;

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

  @NonNull
  public final ViewPager2 viewPager;

  /**
   * The constructor is private, so instances come only from bind, which has already checked every
   * argument for null.
   */
  private FragmentSeniorRockerOBinding(@NonNull MineScrollView rootView,
      @NonNull LinearLayout exchangeCross, @NonNull LinearLayout exchangeRocker,
      @NonNull RadioGroup groupSwitch, @NonNull ImageView ivIcon, @NonNull ImageView ivIconRocker,
      @NonNull RelativeLayout layoutCross, @NonNull FrameLayout layoutCurve,
      @NonNull FrameLayout layoutExchange, @NonNull LinearLayout layoutInvert,
      @NonNull LinearLayout layoutRocker, @NonNull RelativeLayout layoutSpinner,
      @NonNull RelativeLayout layoutXRocker, @NonNull RelativeLayout layoutYRocker,
      @NonNull View line1, @NonNull View line2, @NonNull View lineView,
      @NonNull RadioButton radioSwitch1, @NonNull RadioButton radioSwitch3,
      @NonNull RadioButton radioSwitch4, @NonNull BothSeekBarView seekBarLeftRocker,
      @NonNull BothSeekBarView seekBarRightRocker, @NonNull Switch switchLeftCrossAxis,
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
   * Returns the same MineScrollView that was passed to bind. Add this view, not a child, to a
   * parent.
   */
  @Override
  @NonNull
  public MineScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSeniorRockerOBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the root's layout_ attributes produce no layout params. A caller that
    // adds getRoot() to a container later must supply them itself.
    return inflate(inflater, null, false);
  }

  /**
   * Use this overload when a container is available, so the root's layout attributes are applied
   * against it.
   */
  @NonNull
  public static FragmentSeniorRockerOBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated with attachToRoot false even when attaching. With true,
    // LayoutInflater returns the parent instead of the inflated root, and bind would search the
    // wrong view. The parent is still passed so the root gets layout params generated from it.
    View root = inflater.inflate(R.layout.fragment_senior_rocker_o, parent, false);
    // When attachToParent is true, parent must be non-null, or addView throws
    // NullPointerException. The root is added only after a successful inflate, before bind checks
    // the children.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * This method never returns null: either every required view is present or it throws
   * NullPointerException naming the first missing id. rootView must be the layout's own root, not
   * one of its children, or the final cast fails.
   */
  @NonNull
  public static FragmentSeniorRockerOBinding bind(@NonNull View rootView) {
    // Looks up every required child view; the first missing one is reported by its resource name.
    int id;
    // The checks run in field order and stop at the first null. Only one missing view is ever
    // reported, even when several are absent. Every child is required; none is treated as
    // optional.
    missingId: {
      // The id is stored before each lookup so that a break leaves it holding the view that was
      // missing. Moving the assignment after the lookup would make the error name the previous
      // view instead.
      id = R.ViewId.exchangeCross;
      LinearLayout exchangeCross = (LinearLayout) d_2.m(id, rootView);
      if (exchangeCross == null) {
        break missingId;
      }

      id = R.ViewId.exchangeRocker;
      LinearLayout exchangeRocker = (LinearLayout) d_2.m(id, rootView);
      if (exchangeRocker == null) {
        break missingId;
      }

      id = R.ViewId.group_switch;
      RadioGroup groupSwitch = (RadioGroup) d_2.m(id, rootView);
      if (groupSwitch == null) {
        break missingId;
      }

      id = R.ViewId.iv_icon;
      ImageView ivIcon = (ImageView) d_2.m(id, rootView);
      if (ivIcon == null) {
        break missingId;
      }

      id = R.ViewId.iv_iconRocker;
      ImageView ivIconRocker = (ImageView) d_2.m(id, rootView);
      if (ivIconRocker == null) {
        break missingId;
      }

      id = R.ViewId.layout_cross;
      RelativeLayout layoutCross = (RelativeLayout) d_2.m(id, rootView);
      if (layoutCross == null) {
        break missingId;
      }

      id = R.ViewId.layout_curve;
      FrameLayout layoutCurve = (FrameLayout) d_2.m(id, rootView);
      if (layoutCurve == null) {
        break missingId;
      }

      id = R.ViewId.layout_exchange;
      FrameLayout layoutExchange = (FrameLayout) d_2.m(id, rootView);
      if (layoutExchange == null) {
        break missingId;
      }

      id = R.ViewId.layoutInvert;
      LinearLayout layoutInvert = (LinearLayout) d_2.m(id, rootView);
      if (layoutInvert == null) {
        break missingId;
      }

      id = R.ViewId.layout_rocker;
      LinearLayout layoutRocker = (LinearLayout) d_2.m(id, rootView);
      if (layoutRocker == null) {
        break missingId;
      }

      id = R.ViewId.layout_spinner;
      RelativeLayout layoutSpinner = (RelativeLayout) d_2.m(id, rootView);
      if (layoutSpinner == null) {
        break missingId;
      }

      id = R.ViewId.layout_x_rocker;
      RelativeLayout layoutXRocker = (RelativeLayout) d_2.m(id, rootView);
      if (layoutXRocker == null) {
        break missingId;
      }

      id = R.ViewId.layout_y_rocker;
      RelativeLayout layoutYRocker = (RelativeLayout) d_2.m(id, rootView);
      if (layoutYRocker == null) {
        break missingId;
      }

      id = R.ViewId.line1;
      // line1, line2 and lineView are bound as plain View, so any widget with that id passes. The
      // other children are cast and throw ClassCastException if the layout uses a different class
      // for that id.
      View line1 = d_2.m(id, rootView);
      if (line1 == null) {
        break missingId;
      }

      id = R.ViewId.line2;
      View line2 = d_2.m(id, rootView);
      if (line2 == null) {
        break missingId;
      }

      id = R.ViewId.lineView;
      View lineView = d_2.m(id, rootView);
      if (lineView == null) {
        break missingId;
      }

      id = R.ViewId.radio_switch_1;
      RadioButton radioSwitch1 = (RadioButton) d_2.m(id, rootView);
      if (radioSwitch1 == null) {
        break missingId;
      }

      id = R.ViewId.radio_switch_3;
      RadioButton radioSwitch3 = (RadioButton) d_2.m(id, rootView);
      if (radioSwitch3 == null) {
        break missingId;
      }

      id = R.ViewId.radio_switch_4;
      RadioButton radioSwitch4 = (RadioButton) d_2.m(id, rootView);
      if (radioSwitch4 == null) {
        break missingId;
      }

      id = R.ViewId.seekBarLeft_rocker;
      BothSeekBarView seekBarLeftRocker = (BothSeekBarView) d_2.m(id, rootView);
      if (seekBarLeftRocker == null) {
        break missingId;
      }

      id = R.ViewId.seekBarRight_rocker;
      BothSeekBarView seekBarRightRocker = (BothSeekBarView) d_2.m(id, rootView);
      if (seekBarRightRocker == null) {
        break missingId;
      }

      id = R.ViewId.switch_left_crossAxis;
      Switch switchLeftCrossAxis = (Switch) d_2.m(id, rootView);
      if (switchLeftCrossAxis == null) {
        break missingId;
      }

      id = R.ViewId.switch_left_xAxis;
      Switch switchLeftXAxis = (Switch) d_2.m(id, rootView);
      if (switchLeftXAxis == null) {
        break missingId;
      }

      id = R.ViewId.switch_left_yAxis;
      Switch switchLeftYAxis = (Switch) d_2.m(id, rootView);
      if (switchLeftYAxis == null) {
        break missingId;
      }

      id = R.ViewId.switch_right_crossAxis;
      Switch switchRightCrossAxis = (Switch) d_2.m(id, rootView);
      if (switchRightCrossAxis == null) {
        break missingId;
      }

      id = R.ViewId.switch_right_xAxis;
      Switch switchRightXAxis = (Switch) d_2.m(id, rootView);
      if (switchRightXAxis == null) {
        break missingId;
      }

      id = R.ViewId.switch_right_yAxis;
      Switch switchRightYAxis = (Switch) d_2.m(id, rootView);
      if (switchRightYAxis == null) {
        break missingId;
      }

      id = R.ViewId.switch_swapJoystick;
      Switch switchSwapJoystick = (Switch) d_2.m(id, rootView);
      if (switchSwapJoystick == null) {
        break missingId;
      }

      id = R.ViewId.textLeft;
      TextView textLeft = (TextView) d_2.m(id, rootView);
      if (textLeft == null) {
        break missingId;
      }

      id = R.ViewId.textRight;
      TextView textRight = (TextView) d_2.m(id, rootView);
      if (textRight == null) {
        break missingId;
      }

      id = R.ViewId.tv_key;
      TextView tvKey = (TextView) d_2.m(id, rootView);
      if (tvKey == null) {
        break missingId;
      }

      id = R.ViewId.tv_left_crossAxis;
      TextView tvLeftCrossAxis = (TextView) d_2.m(id, rootView);
      if (tvLeftCrossAxis == null) {
        break missingId;
      }

      id = R.ViewId.tv_left_xAxis;
      TextView tvLeftXAxis = (TextView) d_2.m(id, rootView);
      if (tvLeftXAxis == null) {
        break missingId;
      }

      id = R.ViewId.tv_left_yAxis;
      TextView tvLeftYAxis = (TextView) d_2.m(id, rootView);
      if (tvLeftYAxis == null) {
        break missingId;
      }

      id = R.ViewId.tv_macro_to_left;
      TextView tvMacroToLeft = (TextView) d_2.m(id, rootView);
      if (tvMacroToLeft == null) {
        break missingId;
      }

      id = R.ViewId.tv_macro_to_right;
      TextView tvMacroToRight = (TextView) d_2.m(id, rootView);
      if (tvMacroToRight == null) {
        break missingId;
      }

      id = R.ViewId.tv_right_crossAxis;
      TextView tvRightCrossAxis = (TextView) d_2.m(id, rootView);
      if (tvRightCrossAxis == null) {
        break missingId;
      }

      id = R.ViewId.tv_right_xAxis;
      TextView tvRightXAxis = (TextView) d_2.m(id, rootView);
      if (tvRightXAxis == null) {
        break missingId;
      }

      id = R.ViewId.tv_right_yAxis;
      TextView tvRightYAxis = (TextView) d_2.m(id, rootView);
      if (tvRightYAxis == null) {
        break missingId;
      }

      id = R.ViewId.tv_rocker_left_end;
      TextView tvRockerLeftEnd = (TextView) d_2.m(id, rootView);
      if (tvRockerLeftEnd == null) {
        break missingId;
      }

      id = R.ViewId.tv_rocker_left_start;
      TextView tvRockerLeftStart = (TextView) d_2.m(id, rootView);
      if (tvRockerLeftStart == null) {
        break missingId;
      }

      id = R.ViewId.tv_rocker_right_end;
      TextView tvRockerRightEnd = (TextView) d_2.m(id, rootView);
      if (tvRockerRightEnd == null) {
        break missingId;
      }

      id = R.ViewId.tv_rocker_right_start;
      TextView tvRockerRightStart = (TextView) d_2.m(id, rootView);
      if (tvRockerRightStart == null) {
        break missingId;
      }

      id = R.ViewId.viewPager;
      ViewPager2 viewPager = (ViewPager2) d_2.m(id, rootView);
      if (viewPager == null) {
        break missingId;
      }

      // The root is cast only after every child has been found. A layout whose root is not a
      // MineScrollView therefore fails here with ClassCastException, not with the missing-view
      // error.
      return new FragmentSeniorRockerOBinding((MineScrollView) rootView, exchangeCross,
          exchangeRocker, groupSwitch, ivIcon, ivIconRocker, layoutCross, layoutCurve,
          layoutExchange, layoutInvert, layoutRocker, layoutSpinner, layoutXRocker, layoutYRocker,
          line1, line2, lineView, radioSwitch1, radioSwitch3, radioSwitch4, seekBarLeftRocker,
          seekBarRightRocker, switchLeftCrossAxis, switchLeftXAxis, switchLeftYAxis,
          switchRightCrossAxis, switchRightXAxis, switchRightYAxis, switchSwapJoystick, textLeft,
          textRight, tvKey, tvLeftCrossAxis, tvLeftXAxis, tvLeftYAxis, tvMacroToLeft, tvMacroToRight,
          tvRightCrossAxis, tvRightXAxis, tvRightYAxis, tvRockerLeftEnd, tvRockerLeftStart,
          tvRockerRightEnd, tvRockerRightStart, viewPager);
    }
    // This line is reached only through a break, so id is the first lookup that came back null.
    // getResourceName turns the integer into a readable resource name, and throws
    // Resources.NotFoundException if the id is not in the app's resources.
    String missingId = rootView.getResources().getResourceName(id);
    // The message carries the resource name rather than the raw integer. Because
    // NullPointerException is unchecked, callers of inflate and bind need no try block.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
