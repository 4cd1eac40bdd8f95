/*
 * Wraps the inflated fragment_senior_macro_original layout so callers reach its root and nineteen
 * child views through typed final fields instead of repeated ID lookups. Both inflate overloads
 * build the view tree and pass its root to bind. bind resolves every child by ID in a fixed order,
 * casts each one to its widget type and hands them all to the private constructor. Nothing changes
 * after construction. If the layout lacks any required ID, bind throws before an instance exists.
 */
package com.quavetro.platform.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import androidx.viewbinding.ViewBindings;
import com.quavetro.platform.R;
import com.quavetro.platform.view.CustomizeScrollView;

public final class FragmentSeniorMacroOriginalBinding {
  /**
   * Kept private and exposed through getRoot. It is typed as LinearLayout because bind casts the
   * given root to that type.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView contentRecyclerView;

  @NonNull
  public final RadioGroup groupSwitch;

  @NonNull
  public final LinearLayout headLayout;

  @NonNull
  public final RecyclerView headRecyclerView;

  @NonNull
  public final CustomizeScrollView headScrollView;

  @NonNull
  public final ImageView ivIcon;

  @NonNull
  public final ImageView ivIconNext;

  @NonNull
  public final ImageView ivIconPrev;

  @NonNull
  public final RelativeLayout layoutCycleTime;

  @NonNull
  public final RelativeLayout layoutSpinner;

  @NonNull
  public final LinearLayout nextLayout;

  @NonNull
  public final LinearLayout prevLayout;

  @NonNull
  public final RadioButton radioSwitch1;

  @NonNull
  public final RadioButton radioSwitch2;

  @NonNull
  public final RadioButton radioSwitch3;

  @NonNull
  public final TextView tvCycleTime;

  @NonNull
  public final TextView tvInterval;

  @NonNull
  public final TextView tvKey;

  @NonNull
  public final TextView tvUnit;

  /**
   * Only bind calls this constructor, and only after every lookup has succeeded, so each public
   * field of an instance is non-null.
   */
  private FragmentSeniorMacroOriginalBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView contentRecyclerView, @NonNull RadioGroup groupSwitch,
      @NonNull LinearLayout headLayout, @NonNull RecyclerView headRecyclerView,
      @NonNull CustomizeScrollView headScrollView, @NonNull ImageView ivIcon,
      @NonNull ImageView ivIconNext, @NonNull ImageView ivIconPrev,
      @NonNull RelativeLayout layoutCycleTime, @NonNull RelativeLayout layoutSpinner,
      @NonNull LinearLayout nextLayout, @NonNull LinearLayout prevLayout,
      @NonNull RadioButton radioSwitch1, @NonNull RadioButton radioSwitch2,
      @NonNull RadioButton radioSwitch3, @NonNull TextView tvCycleTime, @NonNull TextView tvInterval,
      @NonNull TextView tvKey, @NonNull TextView tvUnit) {
    this.rootView = rootView;
    this.contentRecyclerView = contentRecyclerView;
    this.groupSwitch = groupSwitch;
    this.headLayout = headLayout;
    this.headRecyclerView = headRecyclerView;
    this.headScrollView = headScrollView;
    this.ivIcon = ivIcon;
    this.ivIconNext = ivIconNext;
    this.ivIconPrev = ivIconPrev;
    this.layoutCycleTime = layoutCycleTime;
    this.layoutSpinner = layoutSpinner;
    this.nextLayout = nextLayout;
    this.prevLayout = prevLayout;
    this.radioSwitch1 = radioSwitch1;
    this.radioSwitch2 = radioSwitch2;
    this.radioSwitch3 = radioSwitch3;
    this.tvCycleTime = tvCycleTime;
    this.tvInterval = tvInterval;
    this.tvKey = tvKey;
    this.tvUnit = tvUnit;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSeniorMacroOriginalBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the inflater has no container to resolve the root's layout_* attributes
    // against, so the caller must supply layout params when it attaches the root later.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSeniorMacroOriginalBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToRoot) {
    // The third argument is always false, so the inflater itself never attaches the view and
    // returns the layout root rather than the parent. The parent, when given, only supplies layout
    // params for that root.
    View root = inflater.inflate(R.layout.fragment_senior_macro_original, parent, false);
    // The parent must be non-null whenever attachToRoot is true, because addView is called on it
    // directly.
    if (attachToRoot) {
      parent.addView(root);
    }
    // Attaching before bind does not change what bind sees, since bind searches under the layout
    // root, not under the parent.
    return bind(root);
  }

  /**
   * Also accepts a root inflated elsewhere. It must be a LinearLayout, or the cast at the final
   * return throws ClassCastException even after every child is found.
   */
  @NonNull
  public static FragmentSeniorMacroOriginalBinding bind(@NonNull View rootView) {
    // Each lookup keeps its ID so that the first missing view can be reported by name.
    int id;
    // Breaking out of this labeled block skips the return and falls through to the throw below. id
    // still holds the lookup that failed.
    missingId: {
      id = R.id.contentRecyclerView;
      // A null result passes the cast unchanged. A view with this ID but a different widget type
      // throws ClassCastException here instead of reaching the missing-ID report.
      RecyclerView contentRecyclerView = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (contentRecyclerView == null) {
        break missingId;
      }

      id = R.id.group_switch;
      RadioGroup groupSwitch = (RadioGroup) ViewBindings.findChildViewById(rootView, id);
      if (groupSwitch == null) {
        break missingId;
      }

      id = R.id.headLayout;
      LinearLayout headLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (headLayout == null) {
        break missingId;
      }

      id = R.id.headRecyclerView;
      RecyclerView headRecyclerView = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (headRecyclerView == null) {
        break missingId;
      }

      id = R.id.headScrollView;
      CustomizeScrollView headScrollView = (CustomizeScrollView) ViewBindings.findChildViewById(rootView, id);
      if (headScrollView == null) {
        break missingId;
      }

      id = R.id.iv_icon;
      ImageView ivIcon = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivIcon == null) {
        break missingId;
      }

      id = R.id.iv_iconNext;
      ImageView ivIconNext = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivIconNext == null) {
        break missingId;
      }

      id = R.id.iv_iconPrev;
      ImageView ivIconPrev = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivIconPrev == null) {
        break missingId;
      }

      id = R.id.layout_cycleTime;
      RelativeLayout layoutCycleTime = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (layoutCycleTime == null) {
        break missingId;
      }

      id = R.id.layout_spinner;
      RelativeLayout layoutSpinner = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (layoutSpinner == null) {
        break missingId;
      }

      id = R.id.nextLayout;
      LinearLayout nextLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (nextLayout == null) {
        break missingId;
      }

      id = R.id.prevLayout;
      LinearLayout prevLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (prevLayout == null) {
        break missingId;
      }

      // The three radio buttons are also looked up one by one, so groupSwitch alone does not
      // satisfy bind. Each button ID must exist under the root.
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

      id = R.id.radio_switch_3;
      RadioButton radioSwitch3 = (RadioButton) ViewBindings.findChildViewById(rootView, id);
      if (radioSwitch3 == null) {
        break missingId;
      }

      id = R.id.tv_cycleTime;
      TextView tvCycleTime = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvCycleTime == null) {
        break missingId;
      }

      id = R.id.tv_interval;
      TextView tvInterval = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvInterval == null) {
        break missingId;
      }

      id = R.id.tv_key;
      TextView tvKey = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvKey == null) {
        break missingId;
      }

      id = R.id.tv_unit;
      TextView tvUnit = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvUnit == null) {
        break missingId;
      }

      // Reached only when all nineteen lookups returned non-null. The order of the arguments must
      // match the constructor's parameter order exactly.
      return new FragmentSeniorMacroOriginalBinding((LinearLayout) rootView, contentRecyclerView,
          groupSwitch, headLayout, headRecyclerView, headScrollView, ivIcon, ivIconNext, ivIconPrev,
          layoutCycleTime, layoutSpinner, nextLayout, prevLayout, radioSwitch1, radioSwitch2,
          radioSwitch3, tvCycleTime, tvInterval, tvKey, tvUnit);
    }
    // For example, if every lookup through tv_cycleTime succeeds but tv_interval is absent, id
    // equals R.id.tv_interval here. getResourceName then gives its full package:type/entry name.
    String missingId = rootView.getResources().getResourceName(id);
    // The exception carries that name, so only the first missing ID in lookup order is reported,
    // even when several are absent.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
