/*
 * Wraps the view tree inflated from the fragment_senior_light_new layout, holding a typed, final
 * reference to each of sixteen child views and to the NestedScrollView root. Both inflate
 * overloads inflate that layout and pass the root to bind, and bind can also be called directly on
 * a tree that is already inflated. bind looks up every child by ID in a fixed order and builds the
 * object only when all of them are found. The first ID that is not found stops the lookup and is
 * reported by its resource name in a NullPointerException.
 */
package com.quavetro.platform.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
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

public final class FragmentSeniorLightNewBinding implements ViewBinding {
  /**
   * Kept private and reached only through getRoot, which returns it as a NestedScrollView rather
   * than a plain View.
   */
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final CardView currentCard;

  @NonNull
  public final FrameLayout layoutLight;

  @NonNull
  public final RecyclerView recyclerLight;

  @NonNull
  public final RelativeLayout rlColor;

  @NonNull
  public final RecyclerView rvBigMode;

  @NonNull
  public final SeekBar sbColorSpeed;

  @NonNull
  public final SeekBar sbColorTorrent;

  @NonNull
  public final LinearLayout selectLampLayout;

  @NonNull
  public final CardView showCard;

  @NonNull
  public final LinearLayout smallModeLayout;

  @NonNull
  public final Switch switchSwapLight;

  @NonNull
  public final TextView tvColor;

  @NonNull
  public final TextView tvLampPosition;

  @NonNull
  public final TextView tvProgress;

  @NonNull
  public final TextView tvSmallMode;

  @NonNull
  public final TextView tvSpeedProgress;

  /**
   * Private, so instances come only from bind, which has already checked every argument for null;
   * the constructor itself checks nothing and only stores each reference.
   */
  private FragmentSeniorLightNewBinding(@NonNull NestedScrollView rootView,
      @NonNull CardView currentCard, @NonNull FrameLayout layoutLight,
      @NonNull RecyclerView recyclerLight, @NonNull RelativeLayout rlColor,
      @NonNull RecyclerView rvBigMode, @NonNull SeekBar sbColorSpeed,
      @NonNull SeekBar sbColorTorrent, @NonNull LinearLayout selectLampLayout,
      @NonNull CardView showCard, @NonNull LinearLayout smallModeLayout,
      @NonNull Switch switchSwapLight, @NonNull TextView tvColor,
      @NonNull TextView tvLampPosition, @NonNull TextView tvProgress,
      @NonNull TextView tvSmallMode, @NonNull TextView tvSpeedProgress) {
    this.rootView = rootView;
    this.currentCard = currentCard;
    this.layoutLight = layoutLight;
    this.recyclerLight = recyclerLight;
    this.rlColor = rlColor;
    this.rvBigMode = rvBigMode;
    this.sbColorSpeed = sbColorSpeed;
    this.sbColorTorrent = sbColorTorrent;
    this.selectLampLayout = selectLampLayout;
    this.showCard = showCard;
    this.smallModeLayout = smallModeLayout;
    this.switchSwapLight = switchSwapLight;
    this.tvColor = tvColor;
    this.tvLampPosition = tvLampPosition;
    this.tvProgress = tvProgress;
    this.tvSmallMode = tvSmallMode;
    this.tvSpeedProgress = tvSpeedProgress;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and without attaching, so the caller must add getRoot() to a container
   * itself, and the root's layout params from the XML have no parent to resolve against.
   */
  @NonNull
  public static FragmentSeniorLightNewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSeniorLightNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here so that inflate returns the layout's own root rather than
    // parent; parent is still passed so the root's XML layout params are built for it.
    View root = inflater.inflate(R.layout.fragment_senior_light_new, parent, false);
    if (attachToParent) {
      // Attaching is done by hand after inflation, so attachToParent true with a null parent
      // throws NullPointerException here; parent must be non-null in that case.
      parent.addView(root);
    }
    // The binding wraps root, not parent, and bind runs after addView, so a missing child is
    // reported only once the root is already attached.
    return bind(root);
  }

  @NonNull
  public static FragmentSeniorLightNewBinding bind(@NonNull View rootView) {
    // Set before each lookup, so when the block below is left early it still holds the ID that was
    // not found.
    int id;
    // Each failed lookup breaks out of this labeled block to the shared error path after it; the
    // only normal exit is the return at its end.
    missingId: {
      id = R.id.currentCard;
      // findChildViewById searches rootView's children and their descendants; the cast assumes the
      // layout puts this ID on a CardView, and a view of another type would throw
      // ClassCastException.
      CardView currentCard = (CardView) ViewBindings.findChildViewById(rootView, id);
      if (currentCard == null) {
        break missingId;
      }

      id = R.id.layoutLight;
      FrameLayout layoutLight = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (layoutLight == null) {
        break missingId;
      }

      id = R.id.recyclerLight;
      RecyclerView recyclerLight = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (recyclerLight == null) {
        break missingId;
      }

      id = R.id.rlColor;
      RelativeLayout rlColor = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (rlColor == null) {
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
      LinearLayout selectLampLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (selectLampLayout == null) {
        break missingId;
      }

      id = R.id.showCard;
      CardView showCard = (CardView) ViewBindings.findChildViewById(rootView, id);
      if (showCard == null) {
        break missingId;
      }

      id = R.id.smallModeLayout;
      LinearLayout smallModeLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (smallModeLayout == null) {
        break missingId;
      }

      id = R.id.switch_swapLight;
      Switch switchSwapLight = (Switch) ViewBindings.findChildViewById(rootView, id);
      if (switchSwapLight == null) {
        break missingId;
      }

      id = R.id.tv_color;
      TextView tvColor = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvColor == null) {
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

      // Requires the root itself to be a NestedScrollView; a different root type throws
      // ClassCastException even when all sixteen children were found.
      return new FragmentSeniorLightNewBinding((NestedScrollView) rootView, currentCard, layoutLight,
          recyclerLight, rlColor, rvBigMode, sbColorSpeed, sbColorTorrent, selectLampLayout,
          showCard, smallModeLayout, switchSwapLight, tvColor, tvLampPosition, tvProgress,
          tvSmallMode, tvSpeedProgress);
    }
    // Reached only by break. getResourceName turns the integer ID into its full name, so a missing
    // tv_color produces a message ending in id/tv_color.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
