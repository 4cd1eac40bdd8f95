/*
 * Holds typed references to the views of the item_simple_carom_layout resource, a ConstraintLayout
 * root with ten required children. These are a radio group and its three buttons, an image, a seek
 * bar, a linear and a relative layout, and two text views. inflate creates the tree and defers to
 * bind, which resolves each child by ID in a fixed order. bind then builds the binding only if all
 * of them are present, and the fields are final, so they keep pointing at the same views for the
 * binding's lifetime.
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

public final class ItemSimpleCaromLayoutBinding implements ViewBinding {
  /**
   * Exposed through getRoot as a ConstraintLayout, so callers need no cast.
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
  public final TextView tvBurstName;

  @NonNull
  public final TextView tvHzValue;

  /**
   * Private, so construction goes through bind, which supplies only views it has already found.
   */
  private ItemSimpleCaromLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull RadioGroup groupSwitch, @NonNull ImageView ivKeyEvent,
      @NonNull LinearLayout layoutBurst, @NonNull RelativeLayout layoutBurstHz,
      @NonNull RadioButton radioSwitch1, @NonNull RadioButton radioSwitch2,
      @NonNull RadioButton radioSwitch3, @NonNull SeekBar sbSpeedTorrent,
      @NonNull TextView tvBurstName, @NonNull TextView tvHzValue) {
    this.rootView = rootView;
    this.groupSwitch = groupSwitch;
    this.ivKeyEvent = ivKeyEvent;
    this.layoutBurst = layoutBurst;
    this.layoutBurstHz = layoutBurstHz;
    this.radioSwitch1 = radioSwitch1;
    this.radioSwitch2 = radioSwitch2;
    this.radioSwitch3 = radioSwitch3;
    this.sbSpeedTorrent = sbSpeedTorrent;
    this.tvBurstName = tvBurstName;
    this.tvHzValue = tvHzValue;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSimpleCaromLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, the root receives no container layout params and is not attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSimpleCaromLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that the returned view is the layout's root. The root is then
    // attached manually, which keeps bind from receiving the parent instead.
    View root = inflater.inflate(R.layout.item_simple_carom_layout, parent, false);
    // A true attachToParent with a null parent makes addView throw a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSimpleCaromLayoutBinding bind(@NonNull View rootView) {
    // Updated before each lookup, so after a break it still holds the ID that failed.
    int id;
    // A break from any check jumps past the constructor call to the error path. Because checks run
    // in order, only the first missing view is named.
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

      // Casting the root throws ClassCastException unless the layout's top element is a
      // ConstraintLayout.
      return new ItemSimpleCaromLayoutBinding((ConstraintLayout) rootView, groupSwitch, ivKeyEvent,
          layoutBurst, layoutBurstHz, radioSwitch1, radioSwitch2, radioSwitch3, sbSpeedTorrent,
          tvBurstName, tvHzValue);
    }
    // For example, a missing sb_speed_torrent leaves id as R.id.sb_speed_torrent, so the message
    // ends with a resource name ending in id/sb_speed_torrent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
