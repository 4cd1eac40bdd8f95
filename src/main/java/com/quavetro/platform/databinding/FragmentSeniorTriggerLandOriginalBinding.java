/*
 * Binds the views of the fragment_senior_trigger_land_original layout to typed fields, so callers
 * reach them without their own findViewById calls. A caller either inflates the layout through one
 * of the two inflate methods, which both end in bind, or passes an already inflated view straight
 * to bind. bind looks up every required child by id in a fixed order. It either builds the binding
 * from all of them or throws naming the first id it could not find, so an instance never holds a
 * null field.
 */
package com.quavetro.platform.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager2.widget.ViewPager2;

import androidx.viewbinding.ViewBindings;
import com.quavetro.platform.R;
import com.quavetro.platform.view.BothSeekBarLandView;
import com.quavetro.platform.view.MineFrameLayout;

public final class FragmentSeniorTriggerLandOriginalBinding implements ViewBinding {
  /**
   * Top of the inflated hierarchy, returned by getRoot; bind casts the passed view to
   * ConstraintLayout only after every child lookup succeeds, so a root of another type fails with
   * a ClassCastException at the end of bind.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Both action controls use the MineFrameLayout type, so the cast in bind fails if the layout
   * declares either under another class.
   */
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
  public final LinearLayout layoutCurve;

  @NonNull
  public final RadioButton radioSwitch1;

  @NonNull
  public final RadioButton radioSwitch2;

  /**
   * The left and right trigger controls come from the seekBarLeft_trigger and seekBarRight_trigger
   * ids and are both cast to BothSeekBarLandView.
   */
  @NonNull
  public final BothSeekBarLandView seekBarLeftTrigger;

  @NonNull
  public final BothSeekBarLandView seekBarRightTrigger;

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

  private FragmentSeniorTriggerLandOriginalBinding(@NonNull ConstraintLayout rootView,
      @NonNull MineFrameLayout btnApply, @NonNull MineFrameLayout btnSave,
      @NonNull Guideline centerLine, @NonNull RadioGroup groupSwitch,
      @NonNull ConstraintLayout imgLayout, @NonNull LinearLayout layoutCurve,
      @NonNull RadioButton radioSwitch1, @NonNull RadioButton radioSwitch2,
      @NonNull BothSeekBarLandView seekBarLeftTrigger,
      @NonNull BothSeekBarLandView seekBarRightTrigger, @NonNull LinearLayout topLayout,
      @NonNull TextView tvKey, @NonNull TextView tvKeyTitle, @NonNull TextView tvLt,
      @NonNull TextView tvRt, @NonNull ViewPager2 viewPager) {
    this.rootView = rootView;
    this.btnApply = btnApply;
    this.btnSave = btnSave;
    this.centerLine = centerLine;
    this.groupSwitch = groupSwitch;
    this.imgLayout = imgLayout;
    this.layoutCurve = layoutCurve;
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

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the very view given to bind, which after inflate is the inflated layout root rather
    // than any parent.
    return rootView;
  }

  @NonNull
  public static FragmentSeniorTriggerLandOriginalBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the inflater builds the root without layout parameters from a container
    // and attaches it nowhere, leaving placement to the caller.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSeniorTriggerLandOriginalBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToParent false even when the caller asked to attach, because
    // LayoutInflater returns the parent instead of the inflated view when it attaches; parent is
    // still passed so the root's layout attributes become parameters for that container.
    View root = inflater.inflate(R.layout.fragment_senior_trigger_land_original, parent, false);
    // Attaching by hand here gives the same attached result while root keeps pointing at the
    // layout itself, which bind needs.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSeniorTriggerLandOriginalBinding bind(@NonNull View rootView) {
    // Holds the id of the lookup in progress, so after a break it still names the view that came
    // back null.
    int id;
    // Each lookup breaks out of this labelled block on null, skipping the return; the order of
    // lookups decides which id is reported when several are absent. ViewBindings.findChildViewById
    // searches below rootView, so the root's own id is never matched.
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
      BothSeekBarLandView seekBarLeftTrigger = (BothSeekBarLandView) ViewBindings.findChildViewById(rootView, id);
      if (seekBarLeftTrigger == null) {
        break missingId;
      }

      id = R.id.seekBarRight_trigger;
      BothSeekBarLandView seekBarRightTrigger = (BothSeekBarLandView) ViewBindings.findChildViewById(rootView, id);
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

      // Reached only when all sixteen lookups found a view.
      return new FragmentSeniorTriggerLandOriginalBinding((ConstraintLayout) rootView, btnApply,
          btnSave, centerLine, groupSwitch, imgLayout, layoutCurve, radioSwitch1, radioSwitch2,
          seekBarLeftTrigger, seekBarRightTrigger, topLayout, tvKey, tvKeyTitle, tvLt, tvRt,
          viewPager);
    }
    // Turns the numeric id into its resource name, for example com.quavetro.platform:id/btn_save,
    // so the message is readable.
    String missingId = rootView.getResources().getResourceName(id);
    // Throws rather than returning a partial binding, so a layout lacking any required view is
    // caught when binding, not when a field is first used.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
