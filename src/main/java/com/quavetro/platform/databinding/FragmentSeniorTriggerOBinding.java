/*
 * Binds the views of the fragment_senior_trigger_o layout to twenty-two typed public fields plus a
 * private MineScrollView root. Both inflate overloads inflate the layout unattached, optionally
 * add it to the parent, and hand the result to bind, which can also be called directly on a view
 * inflated elsewhere. bind resolves each required child by id in a fixed order and constructs the
 * binding only when all are found; otherwise it throws with the resource name of the first missing
 * id. Every field is final and assigned once in the private constructor, so callers can read them
 * without null checks.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewpager2.widget.ViewPager2;

import androidx.viewbinding.ViewBindings;
import com.quavetro.platform.R;
import com.quavetro.platform.view.BothSeekBarView;
import com.quavetro.platform.view.MineScrollView;

public final class FragmentSeniorTriggerOBinding implements ViewBinding {
  @NonNull
  private final MineScrollView rootView;

  @NonNull
  public final RadioGroup groupSwitch;

  @NonNull
  public final ImageView ivIcon;

  @NonNull
  public final ImageView ivIconTrigger;

  /**
   * Typed as FrameLayout here, while FragmentSeniorTriggerLandOriginalBinding binds the same
   * layout_curve id as a LinearLayout; each binding casts to the type its own layout declares.
   */
  @NonNull
  public final FrameLayout layoutCurve;

  @NonNull
  public final RelativeLayout layoutSpinner;

  @NonNull
  public final LinearLayout layoutTrigger;

  /**
   * Held as a plain View, so bind applies no cast and any view class under the lineView id is
   * accepted.
   */
  @NonNull
  public final View lineView;

  /**
   * The radio buttons bound are those with ids radio_switch_1, radio_switch_3 and radio_switch_4;
   * bind looks up no radio_switch_2.
   */
  @NonNull
  public final RadioButton radioSwitch1;

  @NonNull
  public final RadioButton radioSwitch3;

  @NonNull
  public final RadioButton radioSwitch4;

  /**
   * Left and right trigger controls use BothSeekBarView, resolved from the seekBarLeft_trigger and
   * seekBarRight_trigger ids.
   */
  @NonNull
  public final BothSeekBarView seekBarLeftTrigger;

  @NonNull
  public final BothSeekBarView seekBarRightTrigger;

  @NonNull
  public final TextView textLeft;

  @NonNull
  public final TextView textRight;

  /**
   * Four count labels, a start and an end on each side, are looked up separately, and bind
   * requires every one of them.
   */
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
   * Called only from bind once every lookup has returned a non-null view; the argument order must
   * match the order in which bind passes the views.
   */
  private FragmentSeniorTriggerOBinding(@NonNull MineScrollView rootView,
      @NonNull RadioGroup groupSwitch, @NonNull ImageView ivIcon, @NonNull ImageView ivIconTrigger,
      @NonNull FrameLayout layoutCurve, @NonNull RelativeLayout layoutSpinner,
      @NonNull LinearLayout layoutTrigger, @NonNull View lineView,
      @NonNull RadioButton radioSwitch1, @NonNull RadioButton radioSwitch3,
      @NonNull RadioButton radioSwitch4, @NonNull BothSeekBarView seekBarLeftTrigger,
      @NonNull BothSeekBarView seekBarRightTrigger, @NonNull TextView textLeft,
      @NonNull TextView textRight, @NonNull TextView tvCountLeftEnd,
      @NonNull TextView tvCountLeftStart, @NonNull TextView tvCountRightEnd,
      @NonNull TextView tvCountRightStart, @NonNull TextView tvKey,
      @NonNull TextView tvMacroToLeft, @NonNull TextView tvMacroToRight,
      @NonNull ViewPager2 viewPager) {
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

  @Override
  @NonNull
  public MineScrollView getRoot() {
    // Returns the view that bind received, which after inflate is the layout's own root rather
    // than the parent.
    return rootView;
  }

  @NonNull
  public static FragmentSeniorTriggerOBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the inflater builds the root without container layout parameters, and
    // nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSeniorTriggerOBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is forced to false so that LayoutInflater returns the inflated root instead
    // of the parent; passing parent still lets the root's layout attributes become parameters for
    // that container.
    View root = inflater.inflate(R.layout.fragment_senior_trigger_o, parent, false);
    if (attachToParent) {
      // Adding the view here, after inflation, gives the same attached result while keeping root
      // as the layout itself for bind.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSeniorTriggerOBinding bind(@NonNull View rootView) {
    // Updated before each lookup so that, after a break, it still holds the id that came back
    // null.
    int id;
    // Lookups run in the order below, and the first null one breaks out of this labelled block,
    // skipping the return. ViewBindings.findChildViewById searches the children of rootView, not
    // rootView itself.
    missingId: {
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

      // Reached only when all twenty-two lookups found a view; the root cast happens here, last.
      return new FragmentSeniorTriggerOBinding((MineScrollView) rootView, groupSwitch, ivIcon,
          ivIconTrigger, layoutCurve, layoutSpinner, layoutTrigger, lineView, radioSwitch1,
          radioSwitch3, radioSwitch4, seekBarLeftTrigger, seekBarRightTrigger, textLeft, textRight,
          tvCountLeftEnd, tvCountLeftStart, tvCountRightEnd, tvCountRightStart, tvKey,
          tvMacroToLeft, tvMacroToRight, viewPager);
    }
    // getResourceName yields a name such as com.quavetro.platform:id/tv_key, which reads better in
    // a crash report than the raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    // A missing view ends bind with an exception instead of a binding with null fields, so a
    // layout without one of these ids fails as soon as it is bound.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
