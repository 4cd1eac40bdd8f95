/*
 * Holds typed references to the views of the item_senior_carom_layout resource, whose root is a
 * ConstraintLayout. That root contains a radio group with three radio buttons, an image, a seek
 * bar, two container layouts and three text views. Either inflate overload builds the hierarchy
 * and passes its root to bind. bind looks up every child by ID, stops at the first one that is
 * absent, and hands all eleven to the private constructor. Callers then read the public final
 * fields or getRoot, and none of these references change after construction.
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
import androidx.viewbinding.ViewBinding;

import androidx.viewbinding.ViewBindings;
import com.quavetro.platform.R;

public final class ItemSeniorCaromLayoutBinding implements ViewBinding {
  /**
   * Private and reachable only through getRoot, which returns it typed as ConstraintLayout rather
   * than as a plain View.
   */
  @NonNull
  private final ConstraintLayout rootView;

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
   * Private, so instances come only from bind, which passes a view here only after it has found
   * it.
   */
  private ItemSeniorCaromLayoutBinding(@NonNull ConstraintLayout rootView,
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

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSeniorCaromLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflated root gets no layout params from a container and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSeniorCaromLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the inflater build layout params for that parent
    // without adding the view. Adding the view separately below means bind always gets the
    // layout's own root, not the parent.
    View root = inflater.inflate(R.layout.item_senior_carom_layout, parent, false);
    // When attachToParent is true, parent must be non-null, or addView throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSeniorCaromLayoutBinding bind(@NonNull View rootView) {
    // Holds the last ID looked up, so after a break it names the view that was missing.
    int id;
    // Each break leaves this labeled block and skips the constructor. Lookups run in a fixed order
    // and stop at the first absent view, so only that one is reported.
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

      // This cast throws ClassCastException if the layout's top view is not a ConstraintLayout.
      return new ItemSeniorCaromLayoutBinding((ConstraintLayout) rootView, groupSwitch, ivKeyEvent,
          layoutBurst, layoutBurstHz, radioSwitch1, radioSwitch2, radioSwitch3, sbSpeedTorrent,
          tvBurstHz, tvBurstName, tvHzValue);
    }
    // For example, if tv_burstName is absent, id still equals R.id.tv_burstName, and
    // getResourceName gives a name ending in id/tv_burstName, which is appended to the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
