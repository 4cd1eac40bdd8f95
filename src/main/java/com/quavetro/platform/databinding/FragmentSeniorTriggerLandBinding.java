/*
 * Holds direct references to the views of the fragment_senior_trigger_land layout, rooted at a
 * ConstraintLayout. Inflating builds the view tree and passes its root to bind, which looks up
 * each required id in turn, fails on the first absent one, and otherwise builds the instance
 * through the private constructor. Several ids match those of FragmentSeniorTriggerBinding but
 * resolve to other classes here: layout_curve is a LinearLayout and layout_trigger a FrameLayout,
 * the reverse of that binding, so code handling both layouts cannot assume one view type per id.
 */
package com.quavetro.platform.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewpager2.widget.ViewPager2;

import androidx.viewbinding.ViewBindings;
import com.google.android.material.slider.RangeSlider;
import com.quavetro.platform.R;
import com.quavetro.platform.view.MineFrameLayout;

public final class FragmentSeniorTriggerLandBinding {
  /**
   * The layout's root, returned as a View by getRoot and as a ConstraintLayout by
   * getRootConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MineFrameLayout btnApply;

  @NonNull
  public final MineFrameLayout btnSave;

  /**
   * A Guideline only positions other views inside a ConstraintLayout, yet bind still requires it,
   * so removing this id from the layout makes binding fail.
   */
  @NonNull
  public final Guideline centerLine;

  @NonNull
  public final RadioGroup groupSwitch;

  @NonNull
  public final ConstraintLayout imgLayout;

  @NonNull
  public final LinearLayout layoutCurve;

  @NonNull
  public final FrameLayout layoutTrigger;

  @NonNull
  public final RadioButton radioSwitch1;

  @NonNull
  public final RadioButton radioSwitch2;

  @NonNull
  public final RangeSlider seekBarLeftTrigger;

  @NonNull
  public final RangeSlider seekBarRightTrigger;

  @NonNull
  public final LinearLayout topLayout;

  @NonNull
  public final TextView tvKey;

  @NonNull
  public final TextView tvKeyTitle;

  @NonNull
  public final TextView tvLt;

  @NonNull
  public final TextView tvRt;

  @NonNull
  public final ViewPager2 viewPager;

  /**
   * Private so instances come only from bind, after every view has been found and cast.
   */
  private FragmentSeniorTriggerLandBinding(@NonNull ConstraintLayout rootView,
      @NonNull MineFrameLayout btnApply, @NonNull MineFrameLayout btnSave,
      @NonNull Guideline centerLine, @NonNull RadioGroup groupSwitch,
      @NonNull ConstraintLayout imgLayout, @NonNull LinearLayout layoutCurve,
      @NonNull FrameLayout layoutTrigger, @NonNull RadioButton radioSwitch1,
      @NonNull RadioButton radioSwitch2, @NonNull RangeSlider seekBarLeftTrigger,
      @NonNull RangeSlider seekBarRightTrigger, @NonNull LinearLayout topLayout,
      @NonNull TextView tvKey, @NonNull TextView tvKeyTitle, @NonNull TextView tvLt,
      @NonNull TextView tvRt, @NonNull ViewPager2 viewPager) {
    this.rootView = rootView;
    this.btnApply = btnApply;
    this.btnSave = btnSave;
    this.centerLine = centerLine;
    this.groupSwitch = groupSwitch;
    this.imgLayout = imgLayout;
    this.layoutCurve = layoutCurve;
    this.layoutTrigger = layoutTrigger;
    this.radioSwitch1 = radioSwitch1;
    this.radioSwitch2 = radioSwitch2;
    this.seekBarLeftTrigger = seekBarLeftTrigger;
    this.seekBarRightTrigger = seekBarRightTrigger;
    this.topLayout = topLayout;
    this.tvKey = tvKey;
    this.tvKeyTitle = tvKeyTitle;
    this.tvLt = tvLt;
    this.tvRt = tvRt;
    this.viewPager = viewPager;
  }

  @NonNull
  public View getRoot() {
    return getRootConstraintLayout();
  }

  @NonNull
  public static FragmentSeniorTriggerLandBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent and no attachment the root comes back detached and without parent-built
    // layout params.
    return inflate(inflater, null, false);
  }

  /**
   * parent must be non-null when attachToParent is true, since addView is called on it.
   */
  @NonNull
  public static FragmentSeniorTriggerLandBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the inflater returns the layout's root rather than parent,
    // keeping the view passed to bind the same whether or not it is attached.
    View root = inflater.inflate(R.layout.fragment_senior_trigger_land, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * rootView must be this layout's ConstraintLayout root; another root type makes the final cast
   * throw ClassCastException.
   */
  @NonNull
  public static FragmentSeniorTriggerLandBinding bind(@NonNull View rootView) {
    int id;
    // id is updated before each lookup, so a break leaves it naming the missing view: if btn_save
    // is absent, btn_apply has already been found, id equals R.id.btn_save at the break, and
    // nothing after it is looked up.
    missingId: {
      id = R.id.btn_apply;
      MineFrameLayout btnApply = (MineFrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (btnApply == null) {
        break missingId;
      }

      id = R.id.btn_save;
      MineFrameLayout btnSave = (MineFrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (btnSave == null) {
        break missingId;
      }

      id = R.id.centerLine;
      // A found view of the wrong class throws ClassCastException here, before the null check.
      Guideline centerLine = (Guideline) ViewBindings.findChildViewById(rootView, id);
      if (centerLine == null) {
        break missingId;
      }

      id = R.id.group_switch;
      RadioGroup groupSwitch = (RadioGroup) ViewBindings.findChildViewById(rootView, id);
      if (groupSwitch == null) {
        break missingId;
      }

      id = R.id.imgLayout;
      ConstraintLayout imgLayout = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (imgLayout == null) {
        break missingId;
      }

      id = R.id.layout_curve;
      LinearLayout layoutCurve = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (layoutCurve == null) {
        break missingId;
      }

      id = R.id.layout_trigger;
      FrameLayout layoutTrigger = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (layoutTrigger == null) {
        break missingId;
      }

      id = R.id.radio_switch_1;
      RadioButton radioSwitch1 = (RadioButton) ViewBindings.findChildViewById(rootView, id);
      if (radioSwitch1 == null) {
        break missingId;
      }

      id = R.id.radio_switch_2;
      RadioButton radioSwitch2 = (RadioButton) ViewBindings.findChildViewById(rootView, id);
      if (radioSwitch2 == null) {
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

      id = R.id.topLayout;
      LinearLayout topLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (topLayout == null) {
        break missingId;
      }

      id = R.id.tv_key;
      TextView tvKey = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvKey == null) {
        break missingId;
      }

      id = R.id.tv_key_title;
      TextView tvKeyTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvKeyTitle == null) {
        break missingId;
      }

      id = R.id.tv_lt;
      TextView tvLt = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvLt == null) {
        break missingId;
      }

      id = R.id.tv_rt;
      TextView tvRt = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvRt == null) {
        break missingId;
      }

      id = R.id.viewPager;
      ViewPager2 viewPager = (ViewPager2) ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      // Argument order must match the constructor's parameters; many share a type, so a swap would
      // compile and bind the wrong views.
      return new FragmentSeniorTriggerLandBinding((ConstraintLayout) rootView, btnApply, btnSave,
          centerLine, groupSwitch, imgLayout, layoutCurve, layoutTrigger, radioSwitch1, radioSwitch2,
          seekBarLeftTrigger, seekBarRightTrigger, topLayout, tvKey, tvKeyTitle, tvLt, tvRt,
          viewPager);
    }
    // getResourceName gives the "package:type/entry" form, so the missing btn_save case yields a
    // message ending in ":id/btn_save".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  /**
   * Same object as getRoot, typed as ConstraintLayout so callers can use its own methods without a
   * cast.
   */
  @NonNull
  public ConstraintLayout getRootConstraintLayout() {
    return rootView;
  }
}
