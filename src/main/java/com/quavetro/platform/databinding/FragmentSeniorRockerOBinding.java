/*
 * Binds the views of the fragment_senior_rocker_o layout to typed, final fields so callers can
 * reach each widget without repeated findViewById calls. Control enters through either inflate
 * overload, which inflates the layout and hands its root to bind, or directly through bind when
 * the caller already has the inflated root. bind looks up each required child by resource ID in a
 * fixed order. It builds the object through the private constructor only when all of them are
 * found, and otherwise throws with the name of the first ID that failed. Once built, the object
 * holds no mutable state: every field is assigned once and refers to a view inside the tree that
 * getRoot returns.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewpager2.widget.ViewPager2;

import androidx.viewbinding.ViewBindings;
import com.quavetro.platform.R;
import com.quavetro.platform.view.BothSeekBarView;
import com.quavetro.platform.view.MineScrollView;

/**
 * Implements ViewBinding, so code written against that interface can call getRoot without knowing
 * this layout; the specific child fields are only reachable through this concrete type.
 */
public final class FragmentSeniorRockerOBinding implements ViewBinding {
  /**
   * Root of the inflated tree, kept private and exposed only through getRoot. It is typed as
   * MineScrollView because bind casts the passed root to that type, so a layout whose root is some
   * other class fails there with a ClassCastException.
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
   * These three are kept as plain View, so bind takes them without a cast and accepts any widget
   * class with the matching ID.
   */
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

  /**
   * Both seek bars are typed as BothSeekBarView and bind casts to it, so the layout must declare
   * that class or a subclass for these IDs.
   */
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

  /**
   * Typed as the androidx ViewPager2 widget; the layout entry for viewPager must be that class for
   * the cast in bind to succeed.
   */
  @NonNull
  public final ViewPager2 viewPager;

  /**
   * Private so that bind is the only way to build an instance. The parameter list follows the
   * field order, and bind passes its locals in the same order, so adding a view means updating the
   * field, this signature and the call in bind together.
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
    // Assignments copy references only; no null checks are repeated here because bind has already
    // rejected every null lookup.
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
   * Covariant return: declared as MineScrollView rather than View, so callers get that class's own
   * API without casting.
   */
  @Override
  @NonNull
  public MineScrollView getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and no attachment. With a null parent, LayoutInflater does not turn
   * the root element's layout_ attributes into layout parameters, so the container the root is
   * later added to supplies its defaults instead.
   */
  @NonNull
  public static FragmentSeniorRockerOBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSeniorRockerOBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attachToRoot false, even when attaching: with true, LayoutInflater
    // would return the parent instead of the layout root, and bind needs the root itself. The
    // parent is still passed so the root's layout_ attributes become layout parameters suited to
    // that parent.
    View root = inflater.inflate(R.layout.fragment_senior_rocker_o, parent, false);
    // Attachment is done by hand after inflation; when attachToParent is true the parent must be
    // non-null, since that branch calls addView on it.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after addView, so when attaching, a missing view throws only after the root has
    // already been added to the parent.
    return bind(root);
  }

  /**
   * Works on any already-inflated root; the root must be a MineScrollView and must contain all
   * forty-four required child IDs for an instance to be returned.
   */
  @NonNull
  public static FragmentSeniorRockerOBinding bind(@NonNull View rootView) {
    // Looks up every required child view; the first missing one is reported by its resource name.
    int id;
    // A labeled block replaces forty-four nested ifs: any failed lookup breaks out of it straight
    // to the error path below, and reaching the return inside it means every lookup succeeded.
    missingId: {
      // id is assigned before each lookup rather than after, so at a break it still names the view
      // that was not found. For instance, if exchangeCross is present but exchangeRocker is not,
      // the second break leaves id equal to R.id.exchangeRocker.
      id = R.id.exchangeCross;
      // The cast runs before the null check: a view that exists under this ID but has another
      // class raises ClassCastException here instead of the missing-view error, while a null
      // result casts without failing.
      LinearLayout exchangeCross = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      // Lookups stop at the first absence, so when several views are missing only the earliest in
      // this sequence is reported; fixing it can reveal the next one on a later run.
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
      // No cast: the field type is View, so only absence can make this lookup fail.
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
      BothSeekBarView seekBarLeftRocker = (BothSeekBarView) ViewBindings.findChildViewById(rootView, id);
      if (seekBarLeftRocker == null) {
        break missingId;
      }

      id = R.id.seekBarRight_rocker;
      BothSeekBarView seekBarRightRocker = (BothSeekBarView) ViewBindings.findChildViewById(rootView, id);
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

      id = R.id.viewPager;
      // Last lookup. The order of these steps decides which ID is named when more than one is
      // absent, but has no effect on a successful bind.
      ViewPager2 viewPager = (ViewPager2) ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      // Reached only when all lookups returned non-null. The root is cast here, after the
      // children, so a root that is not a MineScrollView first passes every child lookup and then
      // fails with ClassCastException rather than the missing-view error.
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
    // Turns the numeric ID back into its full resource name, of the form package:id/entry, for
    // example ending in id/tv_key when that view is absent, so the message points at the layout
    // entry rather than an opaque integer.
    String missingId = rootView.getResources().getResourceName(id);
    // The NullPointerException signals a layout file that does not declare one of the required
    // IDs. It is thrown rather than returning null, so callers never receive a half-bound object.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
