/*
 * Binds the item_senior_burst_layout resource: a ConstraintLayout root holding a radio group with
 * three radio buttons, a seek bar, an image view, two nested layouts and three text views. inflate
 * creates the tree and hands it to bind, and bind may also be called on a root already inflated
 * from this layout. bind looks up the eleven children in a fixed order and returns a binding only
 * when all are found, so callers can use every field without null checks.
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
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBindings;
import com.quavetro.platform.R;

public final class ItemSeniorBurstLayoutBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * The three radio buttons are held separately from the group. bind does not check that they are
   * children of it, only that each exists somewhere under the root.
   */
  @NonNull
  public final RadioGroup groupSwitch;

  @NonNull
  public final ImageView ivKeyEvent;

  @NonNull
  public final LinearLayout layoutBurst;

  @NonNull
  public final RelativeLayout layoutBurstHz;

  @NonNull
  public final RadioButton radioSwitch1;

  @NonNull
  public final RadioButton radioSwitch2;

  @NonNull
  public final RadioButton radioSwitch3;

  @NonNull
  public final SeekBar sbSpeedTorrent;

  @NonNull
  public final TextView tvBurstHz;

  @NonNull
  public final TextView tvBurstName;

  @NonNull
  public final TextView tvHzValue;

  /**
   * The constructor is private, so a binding only comes into being after bind has found all eleven
   * views.
   */
  private ItemSeniorBurstLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull RadioGroup groupSwitch, @NonNull ImageView ivKeyEvent,
      @NonNull LinearLayout layoutBurst, @NonNull RelativeLayout layoutBurstHz,
      @NonNull RadioButton radioSwitch1, @NonNull RadioButton radioSwitch2,
      @NonNull RadioButton radioSwitch3, @NonNull SeekBar sbSpeedTorrent,
      @NonNull TextView tvBurstHz, @NonNull TextView tvBurstName, @NonNull TextView tvHzValue) {
    this.rootView = rootView;
    this.groupSwitch = groupSwitch;
    this.ivKeyEvent = ivKeyEvent;
    this.layoutBurst = layoutBurst;
    this.layoutBurstHz = layoutBurstHz;
    this.radioSwitch1 = radioSwitch1;
    this.radioSwitch2 = radioSwitch2;
    this.radioSwitch3 = radioSwitch3;
    this.sbSpeedTorrent = sbSpeedTorrent;
    this.tvBurstHz = tvBurstHz;
    this.tvBurstName = tvBurstName;
    this.tvHzValue = tvHzValue;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSeniorBurstLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSeniorBurstLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attach set to false, so the parent supplies layout parameters only.
    // attachToParent true adds the root afterward and needs a non-null parent.
    View root = inflater.inflate(R.layout.item_senior_burst_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSeniorBurstLayoutBinding bind(@NonNull View rootView) {
    int id;
    // id is overwritten before each search, so a break carries the id of the first view not found.
    // For example, a tree missing both radio_switch_2 and tv_hzValue reports radio_switch_2,
    // because the search stops there.
    missingId: {
      id = R.id.group_switch;
      RadioGroup groupSwitch = (RadioGroup) ViewBindings.findChildViewById(rootView, id);
      if (groupSwitch == null) {
        break missingId;
      }

      id = R.id.iv_keyEvent;
      ImageView ivKeyEvent = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivKeyEvent == null) {
        break missingId;
      }

      id = R.id.layout_burst;
      LinearLayout layoutBurst = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (layoutBurst == null) {
        break missingId;
      }

      id = R.id.layout_burstHz;
      RelativeLayout layoutBurstHz = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (layoutBurstHz == null) {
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

      id = R.id.radio_switch_3;
      RadioButton radioSwitch3 = (RadioButton) ViewBindings.findChildViewById(rootView, id);
      if (radioSwitch3 == null) {
        break missingId;
      }

      id = R.id.sb_speed_torrent;
      // The seek bar is found by id like the other children; bind checks only presence and type
      // through the cast, not the bar's range or progress.
      SeekBar sbSpeedTorrent = (SeekBar) ViewBindings.findChildViewById(rootView, id);
      if (sbSpeedTorrent == null) {
        break missingId;
      }

      id = R.id.tv_burstHz;
      TextView tvBurstHz = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvBurstHz == null) {
        break missingId;
      }

      id = R.id.tv_burstName;
      TextView tvBurstName = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvBurstName == null) {
        break missingId;
      }

      id = R.id.tv_hzValue;
      TextView tvHzValue = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvHzValue == null) {
        break missingId;
      }

      // The root is cast, not searched. If it is not a ConstraintLayout, this throws
      // ClassCastException after all child lookups have succeeded.
      return new ItemSeniorBurstLayoutBinding((ConstraintLayout) rootView, groupSwitch, ivKeyEvent,
          layoutBurst, layoutBurstHz, radioSwitch1, radioSwitch2, radioSwitch3, sbSpeedTorrent,
          tvBurstHz, tvBurstName, tvHzValue);
    }
    // getResourceName gives the id's full package:type/entry form, which the message appends to
    // its fixed prefix.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
