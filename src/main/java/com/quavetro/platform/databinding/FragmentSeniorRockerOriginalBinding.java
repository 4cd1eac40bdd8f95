/*
 * Binds the views of the fragment_senior_rocker_original layout to typed, final fields, so callers
 * reach each child without their own findViewById calls. A caller gets an instance from one of the
 * inflate overloads, which inflate the layout and pass its root to bind, or calls bind directly on
 * a root it already has. bind looks up each required child by ID, casts it to its declared type,
 * and hands all of them, with the root, to the private constructor. If any child is absent, bind
 * throws instead of returning a half-filled binding. Once built, the object holds no mutable
 * state, since every field is final.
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
import com.quavetro.platform.R;
import com.quavetro.platform.view.BothSeekBarView;
import com.quavetro.platform.view.MineScrollView;

/**
 * Instances only come from bind, because the constructor is private, so every field of a built
 * binding refers to a view found from the same root. The binding keeps references and never
 * queries the hierarchy again, so views added or replaced after bind are not reflected in these
 * fields.
 */
public final class FragmentSeniorRockerOriginalBinding {
  /**
   * Exposed only through getRoot; typed as MineScrollView because bind casts the given root to
   * that class before constructing the binding.
   */
  @NonNull
  private final MineScrollView rootView;

  /**
   * Like every public field here, this is set once in the constructor from the view that bind
   * found under the matching ID, and it is never null in a built binding.
   */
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
  public final LinearLayout layoutRocker;

  @NonNull
  public final RelativeLayout layoutSpinner;

  @NonNull
  public final RelativeLayout layoutXRocker;

  @NonNull
  public final RelativeLayout layoutYRocker;

  /**
   * line1, line2 and lineView are kept as plain View, so bind stores them without a cast and
   * accepts any view class under those IDs.
   */
  @NonNull
  public final View line1;

  @NonNull
  public final View line2;

  @NonNull
  public final View lineView;

  /**
   * The field names mirror the resource IDs radio_switch_1, radio_switch_3 and radio_switch_4, and
   * each is cast to RadioButton in bind.
   */
  @NonNull
  public final RadioButton radioSwitch1;

  @NonNull
  public final RadioButton radioSwitch3;

  @NonNull
  public final RadioButton radioSwitch4;

  /**
   * bind casts whatever it finds under seekBarLeft_rocker to BothSeekBarView, so a layout that
   * places another view class at that ID fails with a ClassCastException rather than the
   * missing-view error.
   */
  @NonNull
  public final BothSeekBarView seekBarLeftRocker;

  @NonNull
  public final BothSeekBarView seekBarRightRocker;

  /**
   * Each Switch field comes from an ID with the switch_ prefix; a view of another class at one of
   * those IDs fails the cast in bind.
   */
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
   * bind only finds and stores this ViewPager2; it sets no adapter, so paging content is left to
   * whoever uses the binding.
   */
  @NonNull
  public final ViewPager2 viewPager;

  /**
   * Parameter order must match the argument list in bind exactly. Many neighbours share a type,
   * such as the runs of Switch and TextView parameters, so swapping two of them would still
   * compile yet wire the wrong view into a field; edits here and in bind must stay in step.
   */
  private FragmentSeniorRockerOriginalBinding(@NonNull MineScrollView rootView,
      @NonNull RadioGroup groupSwitch, @NonNull ImageView ivIcon, @NonNull ImageView ivIconRocker,
      @NonNull RelativeLayout layoutCross, @NonNull FrameLayout layoutCurve,
      @NonNull FrameLayout layoutExchange, @NonNull LinearLayout layoutRocker,
      @NonNull RelativeLayout layoutSpinner, @NonNull RelativeLayout layoutXRocker,
      @NonNull RelativeLayout layoutYRocker, @NonNull View line1, @NonNull View line2,
      @NonNull View lineView, @NonNull RadioButton radioSwitch1, @NonNull RadioButton radioSwitch3,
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
    // Assignments only, with no checks; the non-null guarantee behind the @NonNull fields comes
    // from the null tests in bind, which run before this constructor is reached.
    this.rootView = rootView;
    this.groupSwitch = groupSwitch;
    this.ivIcon = ivIcon;
    this.ivIconRocker = ivIconRocker;
    this.layoutCross = layoutCross;
    this.layoutCurve = layoutCurve;
    this.layoutExchange = layoutExchange;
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
   * Returns the root that bind received, already typed as MineScrollView, so callers need no cast.
   */
  @NonNull
  public MineScrollView getRoot() {
    return rootView;
  }

  /**
   * Shorthand for the three-argument overload with no parent and no attach. Without a parent,
   * LayoutInflater creates no LayoutParams for the root, so the root's own layout_ attributes are
   * not applied.
   */
  @NonNull
  public static FragmentSeniorRockerOriginalBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, parent must be non-null, because parent.addView is called on it
   * directly.
   */
  @NonNull
  public static FragmentSeniorRockerOriginalBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false here so that LayoutInflater returns the layout's own root rather than
    // parent, which is what bind needs. Passing parent still lets the root receive LayoutParams
    // generated by that parent.
    View root = inflater.inflate(R.layout.fragment_senior_rocker_original, parent, false);
    if (attachToParent) {
      // Attaching by hand after inflation, with the LayoutParams produced above, gives the same
      // result as inflating with attachToRoot true while keeping a reference to the inflated root.
      parent.addView(root);
    }
    // A missing child surfaces here as the NullPointerException thrown by bind. In that case the
    // root may already have been added to parent.
    return bind(root);
  }

  /**
   * rootView must be a MineScrollView inflated from this layout, and each required ID must be
   * reachable by ViewBindings.findChildViewById from it; otherwise this method throws rather than
   * returning.
   */
  @NonNull
  public static FragmentSeniorRockerOriginalBinding bind(@NonNull View rootView) {
    // Every required child is looked up in turn; the first missing one is reported by its ID.
    int id;
    // The labeled block lets each failed check leave with a single break instead of deep nesting.
    // Only a complete set of successful lookups reaches the return inside the block, so falling
    // out of it means id holds the ID that was not found.
    missingId: {
      // id is written before each lookup, not after, so at a break it names the view being sought.
      // For example, if layout_curve is absent, the first four lookups succeed, id is set to
      // R.id.layout_curve, the lookup returns null, and the exception message names layout_curve.
      id = R.id.group_switch;
      // findChildViewById returns null when no view has this ID, and the cast lets that null
      // through to the check below. A view of a different class under this ID throws a
      // ClassCastException here instead.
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

      // This is the last lookup; the binding is built only after it, and every lookup before it,
      // has found a view.
      id = R.id.viewPager;
      ViewPager2 viewPager = (ViewPager2) ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      // The root is cast only after every lookup has succeeded. So if the root has the wrong class
      // and a child is also missing, the missing child is reported first.
      return new FragmentSeniorRockerOriginalBinding((MineScrollView) rootView, groupSwitch, ivIcon,
          ivIconRocker, layoutCross, layoutCurve, layoutExchange, layoutRocker, layoutSpinner,
          layoutXRocker, layoutYRocker, line1, line2, lineView, radioSwitch1, radioSwitch3,
          radioSwitch4, seekBarLeftRocker, seekBarRightRocker, switchLeftCrossAxis, switchLeftXAxis,
          switchLeftYAxis, switchRightCrossAxis, switchRightXAxis, switchRightYAxis,
          switchSwapJoystick, textLeft, textRight, tvKey, tvLeftCrossAxis, tvLeftXAxis,
          tvLeftYAxis, tvMacroToLeft, tvMacroToRight, tvRightCrossAxis, tvRightXAxis,
          tvRightYAxis, tvRockerLeftEnd, tvRockerLeftStart, tvRockerRightEnd, tvRockerRightStart,
          viewPager);
    }
    // getResourceName turns the integer ID into its full resource name in package:type/entry form,
    // so the message names the view rather than a raw number. It throws
    // Resources.NotFoundException if these resources do not know the ID.
    String missingId = rootView.getResources().getResourceName(id);
    // Callers see a NullPointerException for a layout that lacks a required view, whichever
    // inflate overload or bind they entered through.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
