/*
 * Holds typed references to the views of the fragment_senior_macro_more_land layout. inflate
 * inflates that layout and hands its root to bind. bind resolves fourteen required children by id
 * and only then calls the private constructor, so every public field is non-null once built. Its
 * field set matches the fragment_senior_macro_more binding plus btnApply and btnSave, but it drops
 * layoutCycleTime and types layoutSpinner as LinearLayout.
 */
package com.quavetro.platform.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import androidx.viewbinding.ViewBindings;
import com.quavetro.platform.R;

public final class FragmentSeniorMacroMoreLandBinding {
  /**
   * The root passed to bind, cast to LinearLayout and returned by getRoot.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView btnApply;

  @NonNull
  public final ImageView btnSave;

  @NonNull
  public final RecyclerView contentRecyclerView;

  @NonNull
  public final RadioGroup groupSwitch;

  @NonNull
  public final RecyclerView headRecyclerView;

  @NonNull
  public final ImageView ivIcon;

  @NonNull
  public final LinearLayout layoutSpinner;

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
   * Private; bind is the only caller and has already rejected any null view.
   */
  private FragmentSeniorMacroMoreLandBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView btnApply, @NonNull ImageView btnSave,
      @NonNull RecyclerView contentRecyclerView, @NonNull RadioGroup groupSwitch,
      @NonNull RecyclerView headRecyclerView, @NonNull ImageView ivIcon,
      @NonNull LinearLayout layoutSpinner, @NonNull RadioButton radioSwitch1,
      @NonNull RadioButton radioSwitch2, @NonNull RadioButton radioSwitch3,
      @NonNull TextView tvCycleTime, @NonNull TextView tvInterval, @NonNull TextView tvKey,
      @NonNull TextView tvUnit) {
    this.rootView = rootView;
    this.btnApply = btnApply;
    this.btnSave = btnSave;
    this.contentRecyclerView = contentRecyclerView;
    this.groupSwitch = groupSwitch;
    this.headRecyclerView = headRecyclerView;
    this.ivIcon = ivIcon;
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
   * Searches in a fixed order, btn_apply first and tv_unit last, and leaves the labeled block at
   * the first null. Example: if btn_apply is present but btn_save is missing, id stays
   * R.id.btn_save and the other twelve lookups are skipped.
   */
  @NonNull
  public static FragmentSeniorMacroMoreLandBinding bind(@NonNull View rootView) {
    // Each lookup stores its id so a missing view can be named in the exception.
    int id;
    missingId: {
      id = R.id.btn_apply;
      // The result is assigned to ImageView without a type check, so a view of a different class
      // with this id throws ClassCastException here instead of producing null.
      ImageView btnApply = ViewBindings.findChildViewById(rootView, id);
      if (btnApply == null) {
        break missingId;
      }

      id = R.id.btn_save;
      ImageView btnSave = ViewBindings.findChildViewById(rootView, id);
      if (btnSave == null) {
        break missingId;
      }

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

      id = R.id.layout_spinner;
      // Typed LinearLayout here, while the fragment_senior_macro_more binding types the same id as
      // RelativeLayout, so each layout must declare the class its own binding expects.
      LinearLayout layoutSpinner = ViewBindings.findChildViewById(rootView, id);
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

      // Reached only when all fourteen views were found. The root must itself be a LinearLayout,
      // or this cast throws ClassCastException.
      return new FragmentSeniorMacroMoreLandBinding((LinearLayout) rootView, btnApply, btnSave,
          contentRecyclerView, groupSwitch, headRecyclerView, ivIcon, layoutSpinner, radioSwitch1,
          radioSwitch2, radioSwitch3, tvCycleTime, tvInterval, tvKey, tvUnit);
    }
    // Only a break reaches this point, so id names the first missing view. getResourceName
    // supplies its readable name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  /**
   * No parent is given, so the root is neither attached nor given layout parameters by a
   * container.
   */
  @NonNull
  public static FragmentSeniorMacroMoreLandBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSeniorMacroMoreLandBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, if any, is used only for layout parameters; attaching is done separately so bind
    // sees the layout's root. If attachToParent is true with a null parent, addView throws
    // NullPointerException.
    View root = inflater.inflate(R.layout.fragment_senior_macro_more_land, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
