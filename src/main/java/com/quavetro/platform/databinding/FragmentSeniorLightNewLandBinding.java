/*
 * Wraps the view tree inflated from the fragment_senior_light_new_land layout, holding a final
 * reference to each of eighteen child views and to the LinearLayout root. Several children are
 * typed as the app's MineFrameLayout or MineLinearLayout, so the layout must declare those exact
 * classes for the casts in bind to succeed. The inflate overloads inflate the layout and hand the
 * root to bind, and bind can also take a tree that is already inflated. bind resolves every ID in
 * a fixed order and builds the binding only when all are present, and the first absent ID ends the
 * lookup with a NullPointerException naming it.
 */
package com.quavetro.platform.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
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
import com.quavetro.platform.view.MineLinearLayout;

public final class FragmentSeniorLightNewLandBinding implements ViewBinding {
  /**
   * Private and reached only through getRoot, which returns it typed as LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Typed as MineFrameLayout, so bind needs the view with ID btn_apply to be that class, not
   * merely some FrameLayout.
   */
  @NonNull
  public final MineFrameLayout btnApply;

  @NonNull
  public final MineFrameLayout btnSave;

  @NonNull
  public final LinearLayout colorLayout;

  @NonNull
  public final CardView currentCard;

  /**
   * In this class layoutLight is a MineFrameLayout, while FragmentSeniorLightNewBinding types the
   * field of the same name as a plain FrameLayout, so code shared between the two cannot rely on
   * one field type.
   */
  @NonNull
  public final MineFrameLayout layoutLight;

  @NonNull
  public final RecyclerView recyclerLight;

  @NonNull
  public final RecyclerView rvBigMode;

  @NonNull
  public final SeekBar sbColorSpeed;

  @NonNull
  public final SeekBar sbColorTorrent;

  @NonNull
  public final MineLinearLayout selectLampLayout;

  @NonNull
  public final CardView showCard;

  @NonNull
  public final MineFrameLayout smallModeLayout;

  @NonNull
  public final Switch switchSwapLight;

  @NonNull
  public final LinearLayout topLayout;

  @NonNull
  public final TextView tvLampPosition;

  @NonNull
  public final TextView tvProgress;

  @NonNull
  public final TextView tvSmallMode;

  @NonNull
  public final TextView tvSpeedProgress;

  /**
   * Private, so the only way to obtain an instance is bind, which passes the constructor only
   * non-null references and leaves it nothing to check.
   */
  private FragmentSeniorLightNewLandBinding(@NonNull LinearLayout rootView,
      @NonNull MineFrameLayout btnApply, @NonNull MineFrameLayout btnSave,
      @NonNull LinearLayout colorLayout, @NonNull CardView currentCard,
      @NonNull MineFrameLayout layoutLight, @NonNull RecyclerView recyclerLight,
      @NonNull RecyclerView rvBigMode, @NonNull SeekBar sbColorSpeed,
      @NonNull SeekBar sbColorTorrent, @NonNull MineLinearLayout selectLampLayout,
      @NonNull CardView showCard, @NonNull MineFrameLayout smallModeLayout,
      @NonNull Switch switchSwapLight, @NonNull LinearLayout topLayout,
      @NonNull TextView tvLampPosition, @NonNull TextView tvProgress,
      @NonNull TextView tvSmallMode, @NonNull TextView tvSpeedProgress) {
    this.rootView = rootView;
    this.btnApply = btnApply;
    this.btnSave = btnSave;
    this.colorLayout = colorLayout;
    this.currentCard = currentCard;
    this.layoutLight = layoutLight;
    this.recyclerLight = recyclerLight;
    this.rvBigMode = rvBigMode;
    this.sbColorSpeed = sbColorSpeed;
    this.sbColorTorrent = sbColorTorrent;
    this.selectLampLayout = selectLampLayout;
    this.showCard = showCard;
    this.smallModeLayout = smallModeLayout;
    this.switchSwapLight = switchSwapLight;
    this.topLayout = topLayout;
    this.tvLampPosition = tvLampPosition;
    this.tvProgress = tvProgress;
    this.tvSmallMode = tvSmallMode;
    this.tvSpeedProgress = tvSpeedProgress;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSeniorLightNewLandBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and false, so nothing is attached and the caller places getRoot() into
    // a container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSeniorLightNewLandBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false so inflate returns the layout's root instead of parent; parent,
    // when given, is only used to build the root's layout params.
    View root = inflater.inflate(R.layout.fragment_senior_light_new_land, parent, false);
    if (attachToParent) {
      // Attaching happens manually after inflation; attachToParent true requires a non-null
      // parent, or this call throws NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSeniorLightNewLandBinding bind(@NonNull View rootView) {
    // Updated before every lookup so that the error path after the labeled block can name the ID
    // that failed.
    int id;
    // Every missing child breaks out of this labeled block to the error path after it; the object
    // is constructed only if all eighteen lookups pass.
    missingId: {
      id = R.id.btn_apply;
      // findChildViewById searches rootView's children and their descendants; the cast throws
      // ClassCastException if btn_apply is bound to a view that is not a MineFrameLayout.
      MineFrameLayout btnApply = (MineFrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (btnApply == null) {
        break missingId;
      }

      id = R.id.btn_save;
      MineFrameLayout btnSave = (MineFrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (btnSave == null) {
        break missingId;
      }

      id = R.id.colorLayout;
      LinearLayout colorLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (colorLayout == null) {
        break missingId;
      }

      id = R.id.currentCard;
      CardView currentCard = (CardView) ViewBindings.findChildViewById(rootView, id);
      if (currentCard == null) {
        break missingId;
      }

      id = R.id.layoutLight;
      MineFrameLayout layoutLight = (MineFrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (layoutLight == null) {
        break missingId;
      }

      id = R.id.recyclerLight;
      RecyclerView recyclerLight = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (recyclerLight == null) {
        break missingId;
      }

      id = R.id.rvBigMode;
      RecyclerView rvBigMode = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (rvBigMode == null) {
        break missingId;
      }

      id = R.id.sb_color_speed;
      SeekBar sbColorSpeed = (SeekBar) ViewBindings.findChildViewById(rootView, id);
      if (sbColorSpeed == null) {
        break missingId;
      }

      id = R.id.sb_color_torrent;
      SeekBar sbColorTorrent = (SeekBar) ViewBindings.findChildViewById(rootView, id);
      if (sbColorTorrent == null) {
        break missingId;
      }

      id = R.id.selectLampLayout;
      // Needs the MineLinearLayout cast to succeed; the lookup order is fixed, so if both this ID
      // and tv_progress were missing, selectLampLayout would be the one reported.
      MineLinearLayout selectLampLayout = (MineLinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (selectLampLayout == null) {
        break missingId;
      }

      id = R.id.showCard;
      CardView showCard = (CardView) ViewBindings.findChildViewById(rootView, id);
      if (showCard == null) {
        break missingId;
      }

      id = R.id.smallModeLayout;
      MineFrameLayout smallModeLayout = (MineFrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (smallModeLayout == null) {
        break missingId;
      }

      id = R.id.switch_swapLight;
      Switch switchSwapLight = (Switch) ViewBindings.findChildViewById(rootView, id);
      if (switchSwapLight == null) {
        break missingId;
      }

      id = R.id.topLayout;
      LinearLayout topLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (topLayout == null) {
        break missingId;
      }

      id = R.id.tv_lamp_position;
      TextView tvLampPosition = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvLampPosition == null) {
        break missingId;
      }

      id = R.id.tv_progress;
      TextView tvProgress = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvProgress == null) {
        break missingId;
      }

      id = R.id.tv_small_mode;
      TextView tvSmallMode = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvSmallMode == null) {
        break missingId;
      }

      id = R.id.tv_speed_progress;
      TextView tvSpeedProgress = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvSpeedProgress == null) {
        break missingId;
      }

      // The root must itself be a LinearLayout; any other root type throws ClassCastException
      // after every child has already been found.
      return new FragmentSeniorLightNewLandBinding((LinearLayout) rootView, btnApply, btnSave,
          colorLayout, currentCard, layoutLight, recyclerLight, rvBigMode, sbColorSpeed,
          sbColorTorrent, selectLampLayout, showCard, smallModeLayout, switchSwapLight, topLayout,
          tvLampPosition, tvProgress, tvSmallMode, tvSpeedProgress);
    }
    // Reached only by break; getResourceName turns the integer ID into its full resource name, so
    // a missing btn_save yields a message ending in id/btn_save.
    String missingId = rootView.getResources().getResourceName(id);
    // Unchecked, so callers need no try block; the layout and this class must agree on every ID
    // and view type.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
