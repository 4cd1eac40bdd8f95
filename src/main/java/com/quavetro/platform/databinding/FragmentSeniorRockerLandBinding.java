/*
 * Maps the children of the fragment_senior_rocker_land layout onto typed, final fields, so callers
 * can reach each view without doing their own id lookups. Both inflate overloads inflate the
 * layout and pass its root to bind. bind looks up the twenty-five required child ids in a fixed
 * order and builds an instance only when every lookup succeeds. A missing view makes bind throw
 * before any instance exists, so every field of a constructed binding is non-null. getRoot hands
 * back the layout's top-level ConstraintLayout, and every field points at a view inside that tree.
 */
package com.quavetro.platform.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager2.widget.ViewPager2;

import androidx.viewbinding.ViewBindings;
import com.google.android.material.slider.RangeSlider;
import com.quavetro.platform.R;
import com.quavetro.platform.view.MineFrameLayout;

/**
 * All fields are final and set once by the private constructor, so instances can only come from
 * bind or one of the inflate overloads that call it.
 */
public final class FragmentSeniorRockerLandBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MineFrameLayout btnApply;

  @NonNull
  public final MineFrameLayout btnSave;

  @NonNull
  public final Guideline centerLine;

  @NonNull
  public final RadioGroup groupSwitch;

  @NonNull
  public final ConstraintLayout imgLayout;

  @NonNull
  public final LinearLayout layoutChange;

  @NonNull
  public final LinearLayout layoutCurve;

  @NonNull
  public final LinearLayout llBar;

  @NonNull
  public final LinearLayout llLeft;

  @NonNull
  public final LinearLayout llRight;

  @NonNull
  public final RadioButton radioSwitch1;

  @NonNull
  public final RadioButton radioSwitch2;

  /**
   * The two seek-bar fields are typed as the Material RangeSlider, so the views at these ids in
   * the layout must be RangeSlider instances, or the cast in bind fails.
   */
  @NonNull
  public final RangeSlider seekBarLeftRocker;

  @NonNull
  public final RangeSlider seekBarRightRocker;

  @NonNull
  public final Switch switchLeftXAxis;

  @NonNull
  public final Switch switchLeftYAxis;

  @NonNull
  public final Switch switchRightXAxis;

  @NonNull
  public final Switch switchRightYAxis;

  @NonNull
  public final LinearLayout topLayout;

  @NonNull
  public final TextView tvChangeKey;

  @NonNull
  public final TextView tvKey;

  @NonNull
  public final TextView tvKeyTitle;

  @NonNull
  public final TextView tvLs;

  @NonNull
  public final TextView tvRs;

  @NonNull
  public final ViewPager2 viewPager;

  /**
   * Does no checks of its own. It relies on bind having already rejected any null lookup, which is
   * what makes the NonNull annotations on the fields hold.
   */
  private FragmentSeniorRockerLandBinding(@NonNull ConstraintLayout rootView,
      @NonNull MineFrameLayout btnApply, @NonNull MineFrameLayout btnSave,
      @NonNull Guideline centerLine, @NonNull RadioGroup groupSwitch,
      @NonNull ConstraintLayout imgLayout, @NonNull LinearLayout layoutChange,
      @NonNull LinearLayout layoutCurve, @NonNull LinearLayout llBar, @NonNull LinearLayout llLeft,
      @NonNull LinearLayout llRight, @NonNull RadioButton radioSwitch1,
      @NonNull RadioButton radioSwitch2, @NonNull RangeSlider seekBarLeftRocker,
      @NonNull RangeSlider seekBarRightRocker, @NonNull Switch switchLeftXAxis,
      @NonNull Switch switchLeftYAxis, @NonNull Switch switchRightXAxis,
      @NonNull Switch switchRightYAxis, @NonNull LinearLayout topLayout,
      @NonNull TextView tvChangeKey, @NonNull TextView tvKey, @NonNull TextView tvKeyTitle,
      @NonNull TextView tvLs, @NonNull TextView tvRs, @NonNull ViewPager2 viewPager) {
    this.rootView = rootView;
    this.btnApply = btnApply;
    this.btnSave = btnSave;
    this.centerLine = centerLine;
    this.groupSwitch = groupSwitch;
    this.imgLayout = imgLayout;
    this.layoutChange = layoutChange;
    this.layoutCurve = layoutCurve;
    this.llBar = llBar;
    this.llLeft = llLeft;
    this.llRight = llRight;
    this.radioSwitch1 = radioSwitch1;
    this.radioSwitch2 = radioSwitch2;
    this.seekBarLeftRocker = seekBarLeftRocker;
    this.seekBarRightRocker = seekBarRightRocker;
    this.switchLeftXAxis = switchLeftXAxis;
    this.switchLeftYAxis = switchLeftYAxis;
    this.switchRightXAxis = switchRightXAxis;
    this.switchRightYAxis = switchRightYAxis;
    this.topLayout = topLayout;
    this.tvChangeKey = tvChangeKey;
    this.tvKey = tvKey;
    this.tvKeyTitle = tvKeyTitle;
    this.tvLs = tvLs;
    this.tvRs = tvRs;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSeniorRockerLandBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the root's layout_ attributes get no parent LayoutParams and the view
    // is not attached. The caller must add getRoot() to a hierarchy itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSeniorRockerLandBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so LayoutInflater can build matching LayoutParams for the root.
    // Attaching is always false here and done separately below, because inflate with attach set to
    // true returns the parent rather than the inflated root, and bind needs the root.
    View root = inflater.inflate(R.layout.fragment_senior_rocker_land, parent, false);
    if (attachToParent) {
      // When attachToParent is true, parent must be non-null, since it is dereferenced here with
      // no check.
      parent.addView(root);
    }
    // bind runs after the optional attach, so if a required view is missing, the exception is
    // thrown with the root already added to parent.
    return bind(root);
  }

  @NonNull
  public static FragmentSeniorRockerLandBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the first missing view can be reported.
    int id;
    // The labeled block turns each failed lookup into a jump to the code after the block. Only a
    // complete set of lookups reaches the return inside it.
    missingId: {
      // The lookup order decides which id is reported when several are missing. For example, if
      // both btn_save and tv_rs are absent, the block exits at btn_save and that is the name in
      // the message.
      id = R.id.btn_apply;
      // ViewBindings.findChildViewById searches below rootView for the id and returns null when
      // nothing matches. A match of a different class throws ClassCastException at this cast
      // instead of reaching the null check.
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

      id = R.id.layout_change;
      LinearLayout layoutChange = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (layoutChange == null) {
        break missingId;
      }

      id = R.id.layout_curve;
      LinearLayout layoutCurve = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (layoutCurve == null) {
        break missingId;
      }

      id = R.id.ll_bar;
      LinearLayout llBar = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (llBar == null) {
        break missingId;
      }

      id = R.id.llLeft;
      LinearLayout llLeft = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (llLeft == null) {
        break missingId;
      }

      id = R.id.llRight;
      LinearLayout llRight = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (llRight == null) {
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

      id = R.id.topLayout;
      LinearLayout topLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (topLayout == null) {
        break missingId;
      }

      id = R.id.tv_change_key;
      TextView tvChangeKey = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvChangeKey == null) {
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

      id = R.id.tv_ls;
      TextView tvLs = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvLs == null) {
        break missingId;
      }

      id = R.id.tv_rs;
      TextView tvRs = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvRs == null) {
        break missingId;
      }

      id = R.id.viewPager;
      ViewPager2 viewPager = (ViewPager2) ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      // Reached only after all twenty-five lookups returned non-null. The root itself is cast
      // here, so a layout whose top-level view is not a ConstraintLayout fails with
      // ClassCastException even when every child exists.
      return new FragmentSeniorRockerLandBinding((ConstraintLayout) rootView, btnApply, btnSave,
          centerLine, groupSwitch, imgLayout, layoutChange, layoutCurve, llBar, llLeft, llRight,
          radioSwitch1, radioSwitch2, seekBarLeftRocker, seekBarRightRocker, switchLeftXAxis,
          switchLeftYAxis, switchRightXAxis, switchRightYAxis, topLayout, tvChangeKey, tvKey,
          tvKeyTitle, tvLs, tvRs, viewPager);
    }
    // id still holds the value assigned just before the failing lookup. getResourceName turns it
    // into the full package:type/entry name, so a missing tv_key produces a message ending in
    // id/tv_key.
    String missingId = rootView.getResources().getResourceName(id);
    // The exception is a NullPointerException rather than a checked exception, so callers are not
    // forced to handle it.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
