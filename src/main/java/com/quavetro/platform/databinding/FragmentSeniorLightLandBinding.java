/*
 * Gives typed access to the views of the fragment_senior_light_land layout, whose root is a
 * LinearLayout. Compared with the fragment_senior_light binding it has no layoutModel but adds
 * btnApply, btnSave and topLayout, fifteen child views in all. The inflate overloads create the
 * tree and call bind, which finds each view by id and builds the instance through the private
 * constructor. bind throws instead when any view is absent, so the public fields are never null.
 */
package com.quavetro.platform.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import androidx.viewbinding.ViewBindings;
import com.quavetro.platform.R;
import com.quavetro.platform.view.MineFrameLayout;

public final class FragmentSeniorLightLandBinding implements ViewBinding {
  /**
   * The tree root handed to bind. It is distinct from topLayout, which is a LinearLayout found by
   * id beneath it.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Typed as MineFrameLayout, so the view under btn_apply must be that class or a subclass or the
   * cast in bind fails.
   */
  @NonNull
  public final MineFrameLayout btnApply;

  @NonNull
  public final MineFrameLayout btnSave;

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
  public final LinearLayout topLayout;

  @NonNull
  public final TextView tvProgress;

  /**
   * Only bind calls this, after every argument has been checked against null.
   */
  private FragmentSeniorLightLandBinding(@NonNull LinearLayout rootView,
      @NonNull MineFrameLayout btnApply, @NonNull MineFrameLayout btnSave,
      @NonNull CardView currentCard, @NonNull TextView currentColor, @NonNull RadioGroup groupSwitch,
      @NonNull RelativeLayout layoutBottom, @NonNull FrameLayout layoutLight,
      @NonNull RadioButton radioSwitch1, @NonNull RadioButton radioSwitch3,
      @NonNull RecyclerView recyclerLight, @NonNull SeekBar sbColorTorrent,
      @NonNull CardView showCard, @NonNull Switch switchSwapLight,
      @NonNull LinearLayout topLayout, @NonNull TextView tvProgress) {
    this.rootView = rootView;
    this.btnApply = btnApply;
    this.btnSave = btnSave;
    this.currentCard = currentCard;
    this.currentColor = currentColor;
    this.groupSwitch = groupSwitch;
    this.layoutBottom = layoutBottom;
    this.layoutLight = layoutLight;
    this.radioSwitch1 = radioSwitch1;
    this.radioSwitch3 = radioSwitch3;
    this.recyclerLight = recyclerLight;
    this.sbColorTorrent = sbColorTorrent;
    this.showCard = showCard;
    this.switchSwapLight = switchSwapLight;
    this.topLayout = topLayout;
    this.tvProgress = tvProgress;
  }

  /**
   * Returns the root typed as LinearLayout instead of the plain View declared by ViewBinding.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Delegates with a null parent and no attaching, so the caller must add getRoot() to a
   * hierarchy.
   */
  @NonNull
  public static FragmentSeniorLightLandBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * attachToParent true requires a non-null parent, since addView is then called on it.
   */
  @NonNull
  public static FragmentSeniorLightLandBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false keeps root pointing at the layout's LinearLayout rather
    // than parent, which bind needs. parent, when given, still supplies the root's layout
    // parameters.
    View root = inflater.inflate(R.layout.fragment_senior_light_land, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Lookups start with btn_apply and end with tv_progress. The first id found missing is the only
   * one reported, even if later ones are absent too.
   */
  @NonNull
  public static FragmentSeniorLightLandBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // Breaking out leaves id holding the id that just failed. The return at the block's end is
    // reached only when all fifteen lookups succeed.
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

      id = R.id.currentCard;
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

      // topLayout is searched for below rootView, so it must be a descendant and cannot be the
      // root LinearLayout itself.
      id = R.id.topLayout;
      LinearLayout topLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (topLayout == null) {
        break missingId;
      }

      id = R.id.tv_progress;
      TextView tvProgress = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvProgress == null) {
        break missingId;
      }

      // The LinearLayout cast runs only after every lookup, so a tree with all ids but a different
      // root type raises ClassCastException instead of the missing-view message.
      return new FragmentSeniorLightLandBinding((LinearLayout) rootView, btnApply, btnSave,
          currentCard, currentColor, groupSwitch, layoutBottom, layoutLight, radioSwitch1,
          radioSwitch3, recyclerLight, sbColorTorrent, showCard, switchSwapLight, topLayout,
          tvProgress);
    }
    // Converts the int id back to its full name, for example com.quavetro.platform:id/topLayout
    // when the topLayout lookup failed, so the message names the view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
