/*
 * Gives typed access to the views of the fragment_senior_light layout, rooted in a
 * NestedScrollView. The two inflate overloads create the tree and end in bind, which also serves
 * trees inflated elsewhere. bind resolves thirteen child views by id, then the private constructor
 * stores them with the root. An instance exists only when every lookup succeeded, so callers can
 * use each public field without a null check.
 */
package com.quavetro.platform.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import androidx.viewbinding.ViewBindings;
import com.quavetro.platform.R;

public final class FragmentSeniorLightBinding implements ViewBinding {
  /**
   * Returned by getRoot. bind casts whatever view it was given to NestedScrollView when building
   * the instance.
   */
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final CardView currentCard;

  @NonNull
  public final TextView currentColor;

  @NonNull
  public final RadioGroup groupSwitch;

  @NonNull
  public final RelativeLayout layoutBottom;

  @NonNull
  public final FrameLayout layoutLight;

  @NonNull
  public final FrameLayout layoutModel;

  @NonNull
  public final RadioButton radioSwitch1;

  @NonNull
  public final RadioButton radioSwitch3;

  @NonNull
  public final RecyclerView recyclerLight;

  @NonNull
  public final SeekBar sbColorTorrent;

  @NonNull
  public final CardView showCard;

  @NonNull
  public final Switch switchSwapLight;

  @NonNull
  public final TextView tvProgress;

  /**
   * Reachable only from bind, after all arguments have passed their null checks.
   */
  private FragmentSeniorLightBinding(@NonNull NestedScrollView rootView,
      @NonNull CardView currentCard, @NonNull TextView currentColor,
      @NonNull RadioGroup groupSwitch, @NonNull RelativeLayout layoutBottom,
      @NonNull FrameLayout layoutLight, @NonNull FrameLayout layoutModel,
      @NonNull RadioButton radioSwitch1, @NonNull RadioButton radioSwitch3,
      @NonNull RecyclerView recyclerLight, @NonNull SeekBar sbColorTorrent,
      @NonNull CardView showCard, @NonNull Switch switchSwapLight, @NonNull TextView tvProgress) {
    this.rootView = rootView;
    this.currentCard = currentCard;
    this.currentColor = currentColor;
    this.groupSwitch = groupSwitch;
    this.layoutBottom = layoutBottom;
    this.layoutLight = layoutLight;
    this.layoutModel = layoutModel;
    this.radioSwitch1 = radioSwitch1;
    this.radioSwitch3 = radioSwitch3;
    this.recyclerLight = recyclerLight;
    this.sbColorTorrent = sbColorTorrent;
    this.showCard = showCard;
    this.switchSwapLight = switchSwapLight;
    this.tvProgress = tvProgress;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  /**
   * Convenience form that inflates with no parent, so nothing is attached and the caller places
   * getRoot() in the hierarchy.
   */
  @NonNull
  public static FragmentSeniorLightBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Calling this with attachToParent true and a null parent fails at addView.
   */
  @NonNull
  public static FragmentSeniorLightBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false here keeps the returned view the layout root even when a parent is given. The
    // parent still decides the root's layout parameters, and adding to it happens only below.
    View root = inflater.inflate(R.layout.fragment_senior_light, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Also usable on a tree the caller inflated, as long as it came from a layout holding all
   * thirteen ids. The lookups run in a fixed order and stop at the first absent one.
   */
  @NonNull
  public static FragmentSeniorLightBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // Each null result breaks out here with id set to the id just tried, skipping the construction
    // at the end of the block.
    missingId: {
      id = R.id.currentCard;
      // The lookup covers rootView's descendants only, and the cast assumes the view under this id
      // is a CardView.
      CardView currentCard = (CardView) ViewBindings.findChildViewById(rootView, id);
      if (currentCard == null) {
        break missingId;
      }

      id = R.id.currentColor;
      TextView currentColor = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (currentColor == null) {
        break missingId;
      }

      id = R.id.group_switch;
      RadioGroup groupSwitch = (RadioGroup) ViewBindings.findChildViewById(rootView, id);
      if (groupSwitch == null) {
        break missingId;
      }

      id = R.id.layout_bottom;
      RelativeLayout layoutBottom = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (layoutBottom == null) {
        break missingId;
      }

      id = R.id.layoutLight;
      FrameLayout layoutLight = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (layoutLight == null) {
        break missingId;
      }

      id = R.id.layoutModel;
      FrameLayout layoutModel = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (layoutModel == null) {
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

      id = R.id.recyclerLight;
      RecyclerView recyclerLight = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (recyclerLight == null) {
        break missingId;
      }

      id = R.id.sb_color_torrent;
      SeekBar sbColorTorrent = (SeekBar) ViewBindings.findChildViewById(rootView, id);
      if (sbColorTorrent == null) {
        break missingId;
      }

      id = R.id.showCard;
      CardView showCard = (CardView) ViewBindings.findChildViewById(rootView, id);
      if (showCard == null) {
        break missingId;
      }

      id = R.id.switch_swapLight;
      Switch switchSwapLight = (Switch) ViewBindings.findChildViewById(rootView, id);
      if (switchSwapLight == null) {
        break missingId;
      }

      id = R.id.tv_progress;
      TextView tvProgress = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvProgress == null) {
        break missingId;
      }

      // The root cast comes after every lookup, so a tree with all ids but another root type ends
      // in a ClassCastException, not the missing-view message.
      return new FragmentSeniorLightBinding((NestedScrollView) rootView, currentCard, currentColor,
          groupSwitch, layoutBottom, layoutLight, layoutModel, radioSwitch1, radioSwitch3,
          recyclerLight, sbColorTorrent, showCard, switchSwapLight, tvProgress);
    }
    // For a missing slider this yields com.quavetro.platform:id/sb_color_torrent, the full
    // resource name of the id that failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
