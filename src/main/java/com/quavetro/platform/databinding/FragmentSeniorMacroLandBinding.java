/*
 * Holds typed references to the views of the fragment_senior_macro_land layout, so callers don't
 * have to look views up repeatedly. Both inflate methods inflate that layout and pass its root to
 * bind. A caller that already has an inflated root can call bind directly. bind resolves every
 * required child by id before calling the private constructor, so a finished instance never holds
 * a null view. All fields are final and set once, and getRoot returns the LinearLayout that was
 * passed to bind.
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
import com.quavetro.platform.view.CustomizeScrollView;

public final class FragmentSeniorMacroLandBinding {
  /**
   * The exact view passed to bind, cast to LinearLayout; it is kept private and reached only
   * through getRoot.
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
  public final LinearLayout headLayout;

  @NonNull
  public final RecyclerView headRecyclerView;

  /**
   * CustomizeScrollView is a project type, so the layout must declare that class, or a subclass,
   * under R.id.headScrollView for bind's assignment to succeed.
   */
  @NonNull
  public final CustomizeScrollView headScrollView;

  @NonNull
  public final ImageView ivIcon;

  @NonNull
  public final ImageView ivIconNext;

  @NonNull
  public final ImageView ivIconPrev;

  @NonNull
  public final LinearLayout layoutSpinner;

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
   * Private, so instances come only from bind, which has already checked each reference for null;
   * the constructor stores them without checking again.
   */
  private FragmentSeniorMacroLandBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView btnApply, @NonNull ImageView btnSave,
      @NonNull RecyclerView contentRecyclerView, @NonNull RadioGroup groupSwitch,
      @NonNull LinearLayout headLayout, @NonNull RecyclerView headRecyclerView,
      @NonNull CustomizeScrollView headScrollView, @NonNull ImageView ivIcon,
      @NonNull ImageView ivIconNext, @NonNull ImageView ivIconPrev,
      @NonNull LinearLayout layoutSpinner, @NonNull LinearLayout nextLayout,
      @NonNull LinearLayout prevLayout, @NonNull RadioButton radioSwitch1,
      @NonNull RadioButton radioSwitch2, @NonNull RadioButton radioSwitch3,
      @NonNull TextView tvCycleTime, @NonNull TextView tvInterval, @NonNull TextView tvKey,
      @NonNull TextView tvUnit) {
    this.rootView = rootView;
    this.btnApply = btnApply;
    this.btnSave = btnSave;
    this.contentRecyclerView = contentRecyclerView;
    this.groupSwitch = groupSwitch;
    this.headLayout = headLayout;
    this.headRecyclerView = headRecyclerView;
    this.headScrollView = headScrollView;
    this.ivIcon = ivIcon;
    this.ivIconNext = ivIconNext;
    this.ivIconPrev = ivIconPrev;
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

  /**
   * Looks up all twenty children in a fixed order and stops at the first null. The labeled block
   * lets any failure skip the constructor call and reach the shared throw below. Example: if both
   * btn_save and tv_unit are absent, btn_apply is found, the btn_save lookup returns null, id
   * still holds R.id.btn_save, and the message names btn_save rather than tv_unit.
   */
  @NonNull
  public static FragmentSeniorMacroLandBinding bind(@NonNull View rootView) {
    // Each lookup stores its id so a missing view can be named in the exception.
    int id;
    missingId: {
      id = R.id.btn_apply;
      // The lookup's result is assigned to ImageView without a type check, so a view of another
      // class under this id fails here with ClassCastException instead of reaching the null check.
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

      id = R.id.headLayout;
      LinearLayout headLayout = ViewBindings.findChildViewById(rootView, id);
      if (headLayout == null) {
        break missingId;
      }

      id = R.id.headRecyclerView;
      RecyclerView headRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (headRecyclerView == null) {
        break missingId;
      }

      id = R.id.headScrollView;
      CustomizeScrollView headScrollView = ViewBindings.findChildViewById(rootView, id);
      if (headScrollView == null) {
        break missingId;
      }

      id = R.id.iv_icon;
      ImageView ivIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivIcon == null) {
        break missingId;
      }

      id = R.id.iv_iconNext;
      ImageView ivIconNext = ViewBindings.findChildViewById(rootView, id);
      if (ivIconNext == null) {
        break missingId;
      }

      id = R.id.iv_iconPrev;
      ImageView ivIconPrev = ViewBindings.findChildViewById(rootView, id);
      if (ivIconPrev == null) {
        break missingId;
      }

      id = R.id.layout_spinner;
      LinearLayout layoutSpinner = ViewBindings.findChildViewById(rootView, id);
      if (layoutSpinner == null) {
        break missingId;
      }

      id = R.id.nextLayout;
      LinearLayout nextLayout = ViewBindings.findChildViewById(rootView, id);
      if (nextLayout == null) {
        break missingId;
      }

      id = R.id.prevLayout;
      LinearLayout prevLayout = ViewBindings.findChildViewById(rootView, id);
      if (prevLayout == null) {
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

      // Reached only after every lookup succeeded. The cast requires the root itself to be a
      // LinearLayout; any other root type throws ClassCastException here even though all children
      // were found.
      return new FragmentSeniorMacroLandBinding((LinearLayout) rootView, btnApply, btnSave,
          contentRecyclerView, groupSwitch, headLayout, headRecyclerView, headScrollView, ivIcon,
          ivIconNext, ivIconPrev, layoutSpinner, nextLayout, prevLayout, radioSwitch1,
          radioSwitch2, radioSwitch3, tvCycleTime, tvInterval, tvKey, tvUnit);
    }
    // Reached only through a break, so id holds the first id whose lookup returned null.
    // getResourceName turns that integer into its package:type/entry name, for example one ending
    // in :id/btn_save, which makes the message readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  /**
   * Uses no parent, so the root gets no layout parameters from a container and stays detached
   * until the caller adds it somewhere.
   */
  @NonNull
  public static FragmentSeniorMacroLandBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSeniorMacroLandBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always passes false and attaches by hand afterwards. The parent still supplies the root's
    // layout parameters. bind receives the layout's own root rather than the parent, which the
    // inflater would return when attaching. If attachToParent is true, parent must not be null, or
    // addView throws NullPointerException.
    View root = inflater.inflate(R.layout.fragment_senior_macro_land, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
