/*
 * Gives typed access to the views of the fragment_senior_trigger_original layout so callers read
 * fields instead of repeating id lookups. A caller either calls inflate, which builds the layout
 * and hands the root to bind, or calls bind directly on a root that has already been inflated.
 * bind finds 22 required views in a fixed order and passes them to the private constructor. If any
 * one of them is missing, bind throws and no binding object exists. Every field is final and set
 * once, so the object holds no state that changes after bind returns.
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
import com.quavetro.platform.R;
import com.quavetro.platform.view.BothSeekBarView;
import com.quavetro.platform.view.MineScrollView;

/**
 * Instances come only from bind, because the constructor is private, so any instance you hold has
 * every view field filled.
 */
public final class FragmentSeniorTriggerOriginalBinding {
  /**
   * The inflated layout root, kept as its concrete scroll view class; getRoot and getRootView both
   * return this one object.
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
  public final BothSeekBarView seekBarLeftTrigger;

  @NonNull
  public final BothSeekBarView seekBarRightTrigger;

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
   * Only stores references and checks nothing; bind has already found each view and rejected any
   * that was missing before it calls this.
   */
  private FragmentSeniorTriggerOriginalBinding(@NonNull MineScrollView rootView,
      @NonNull RadioGroup groupSwitch, @NonNull ImageView ivIcon, @NonNull ImageView ivIconTrigger,
      @NonNull FrameLayout layoutCurve, @NonNull RelativeLayout layoutSpinner,
      @NonNull LinearLayout layoutTrigger, @NonNull View lineView,
      @NonNull RadioButton radioSwitch1, @NonNull RadioButton radioSwitch3,
      @NonNull RadioButton radioSwitch4, @NonNull BothSeekBarView seekBarLeftTrigger,
      @NonNull BothSeekBarView seekBarRightTrigger, @NonNull TextView textLeft,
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
   * Returns the same object as getRootView, typed as a plain View for callers that need only a
   * View.
   */
  @NonNull
  public View getRoot() {
    return getRootView();
  }

  @NonNull
  public MineScrollView getRootView() {
    return rootView;
  }

  /**
   * Same as inflate(inflater, null, false); with no parent, the inflater has no container from
   * which to build layout params for the root.
   */
  @NonNull
  public static FragmentSeniorTriggerOriginalBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSeniorTriggerOriginalBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent while attach is false lets the inflater size the root's layout params for
    // that parent, and leaves any attaching to the step below.
    View root = inflater.inflate(R.layout.fragment_senior_trigger_original, parent, false);
    // When attachToParent is true, parent must not be null, or addView throws
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any attach, so the returned fields point to views that are already in the
    // parent's hierarchy.
    return bind(root);
  }

  /**
   * Looks up all 22 required views under rootView and builds the binding only when every one of
   * them is found.
   */
  @NonNull
  public static FragmentSeniorTriggerOriginalBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // A break skips the return at the end of the block, so id then holds the first id that was not
    // found; for example, if tv_key and viewPager are both absent, only tv_key is named in the
    // error.
    missingId: {
      id = R.id.group_switch;
      // If a view with this id exists but is not a RadioGroup, the cast throws ClassCastException;
      // only a missing view becomes the named error below.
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
      // No cast is needed here, because this field accepts any View class.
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
      // The layout must declare BothSeekBarView, or a subclass of it, at this id, or the cast
      // fails.
      BothSeekBarView seekBarLeftTrigger = (BothSeekBarView) ViewBindings.findChildViewById(rootView, id);
      if (seekBarLeftTrigger == null) {
        break missingId;
      }

      id = R.id.seekBarRight_trigger;
      BothSeekBarView seekBarRightTrigger = (BothSeekBarView) ViewBindings.findChildViewById(rootView, id);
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

      // The root itself is cast to MineScrollView, so a root of any other class throws
      // ClassCastException here even when all 22 children were found.
      return new FragmentSeniorTriggerOriginalBinding((MineScrollView) rootView, groupSwitch,
          ivIcon, ivIconTrigger, layoutCurve, layoutSpinner, layoutTrigger, lineView, radioSwitch1,
          radioSwitch3, radioSwitch4, seekBarLeftTrigger, seekBarRightTrigger, textLeft, textRight,
          tvCountLeftEnd, tvCountLeftStart, tvCountRightEnd, tvCountRightStart, tvKey,
          tvMacroToLeft, tvMacroToRight, viewPager);
    }
    // Reached only through a break; getResourceName turns the integer id into its
    // package:type/entry name, so the message names the layout entry instead of a raw number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
