/*
 * Holds typed references to the views of the fragment_senior_macro_more layout. inflate inflates
 * that layout and hands its root to bind. bind resolves thirteen required children by id in a
 * fixed order and builds the instance only if every one is present; otherwise it throws, naming
 * the first missing id. Unlike the other two bindings here, it has no btnApply or btnSave, and it
 * types layoutSpinner and layoutCycleTime as RelativeLayout.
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

public final class FragmentSeniorMacroMoreBinding {
  /**
   * The view given to bind, cast to LinearLayout and exposed only through getRoot.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView contentRecyclerView;

  @NonNull
  public final RadioGroup groupSwitch;

  @NonNull
  public final RecyclerView headRecyclerView;

  @NonNull
  public final ImageView ivIcon;

  @NonNull
  public final RelativeLayout layoutCycleTime;

  @NonNull
  public final RelativeLayout layoutSpinner;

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
   * Private, so the only way to get an instance is bind, which guarantees every argument is
   * non-null.
   */
  private FragmentSeniorMacroMoreBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView contentRecyclerView, @NonNull RadioGroup groupSwitch,
      @NonNull RecyclerView headRecyclerView, @NonNull ImageView ivIcon,
      @NonNull RelativeLayout layoutCycleTime, @NonNull RelativeLayout layoutSpinner,
      @NonNull RadioButton radioSwitch1, @NonNull RadioButton radioSwitch2,
      @NonNull RadioButton radioSwitch3, @NonNull TextView tvCycleTime,
      @NonNull TextView tvInterval, @NonNull TextView tvKey, @NonNull TextView tvUnit) {
    this.rootView = rootView;
    this.contentRecyclerView = contentRecyclerView;
    this.groupSwitch = groupSwitch;
    this.headRecyclerView = headRecyclerView;
    this.ivIcon = ivIcon;
    this.layoutCycleTime = layoutCycleTime;
    this.layoutSpinner = layoutSpinner;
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

  /**
   * Each lookup overwrites id before it runs, so a break always leaves the id that failed.
   * Example: if contentRecyclerView is found but group_switch is missing, the block exits with id
   * set to R.id.group_switch, and none of the later eleven lookups run.
   */
  @NonNull
  public static FragmentSeniorMacroMoreBinding bind(@NonNull View rootView) {
    // Each lookup stores its id so a missing view can be named in the exception.
    int id;
    missingId: {
      id = R.id.contentRecyclerView;
      RecyclerView contentRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (contentRecyclerView == null) {
        break missingId;
      }

      id = R.id.group_switch;
      RadioGroup groupSwitch = ViewBindings.findChildViewById(rootView, id);
      if (groupSwitch == null) {
        break missingId;
      }

      id = R.id.headRecyclerView;
      RecyclerView headRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (headRecyclerView == null) {
        break missingId;
      }

      id = R.id.iv_icon;
      ImageView ivIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivIcon == null) {
        break missingId;
      }

      id = R.id.layout_cycleTime;
      // Declared as RelativeLayout, so a layout that gives layout_cycleTime any other class fails
      // with ClassCastException at this assignment rather than at the null check.
      RelativeLayout layoutCycleTime = ViewBindings.findChildViewById(rootView, id);
      if (layoutCycleTime == null) {
        break missingId;
      }

      id = R.id.layout_spinner;
      RelativeLayout layoutSpinner = ViewBindings.findChildViewById(rootView, id);
      if (layoutSpinner == null) {
        break missingId;
      }

      id = R.id.radio_switch_1;
      RadioButton radioSwitch1 = ViewBindings.findChildViewById(rootView, id);
      if (radioSwitch1 == null) {
        break missingId;
      }

      id = R.id.radio_switch_2;
      RadioButton radioSwitch2 = ViewBindings.findChildViewById(rootView, id);
      if (radioSwitch2 == null) {
        break missingId;
      }

      id = R.id.radio_switch_3;
      RadioButton radioSwitch3 = ViewBindings.findChildViewById(rootView, id);
      if (radioSwitch3 == null) {
        break missingId;
      }

      id = R.id.tv_cycleTime;
      TextView tvCycleTime = ViewBindings.findChildViewById(rootView, id);
      if (tvCycleTime == null) {
        break missingId;
      }

      id = R.id.tv_interval;
      TextView tvInterval = ViewBindings.findChildViewById(rootView, id);
      if (tvInterval == null) {
        break missingId;
      }

      id = R.id.tv_key;
      TextView tvKey = ViewBindings.findChildViewById(rootView, id);
      if (tvKey == null) {
        break missingId;
      }

      id = R.id.tv_unit;
      TextView tvUnit = ViewBindings.findChildViewById(rootView, id);
      if (tvUnit == null) {
        break missingId;
      }

      // Runs only when all thirteen lookups returned views. The root must itself be a LinearLayout
      // for this cast to succeed.
      return new FragmentSeniorMacroMoreBinding((LinearLayout) rootView, contentRecyclerView,
          groupSwitch, headRecyclerView, ivIcon, layoutCycleTime, layoutSpinner, radioSwitch1,
          radioSwitch2, radioSwitch3, tvCycleTime, tvInterval, tvKey, tvUnit);
    }
    // id here is the first one whose lookup came back null; getResourceName converts it to its
    // full resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  /**
   * Inflates with a null parent and no attachment, so the returned root has no layout parameters
   * from a container.
   */
  @NonNull
  public static FragmentSeniorMacroMoreBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSeniorMacroMoreBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes false so that bind always gets the layout's root, never the parent. The manual
    // addView requires a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_senior_macro_more, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
