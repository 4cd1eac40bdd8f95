/*
 * Gives typed access to the views of the fragment_senior_kinect_o layout, whose root is a
 * NestedScrollView. Both inflate overloads build the view tree and hand it to bind, and bind can
 * also be called directly on a tree inflated elsewhere. bind looks up fourteen child views by id
 * and passes them with the root to the private constructor. Either every field ends up non-null or
 * bind throws, and since all fields are final the binding stays tied to the one tree it was made
 * from.
 */
package com.quavetro.platform.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.SeekBar;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import androidx.viewbinding.ViewBindings;
import com.quavetro.platform.R;

public final class FragmentSeniorKinectOBinding implements ViewBinding {
  /**
   * Kept private and reached through getRoot. It is the view given to bind, not one found by id,
   * so it needs no presence check.
   */
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final RadioGroup groupSwitch;

  @NonNull
  public final FrameLayout layoutLight;

  @NonNull
  public final FrameLayout layoutMotion;

  @NonNull
  public final FrameLayout layoutSensitivity;

  @NonNull
  public final RadioButton methodSwitch1;

  @NonNull
  public final RadioButton methodSwitch2;

  @NonNull
  public final RadioButton methodSwitch3;

  @NonNull
  public final RecyclerView rvKinectKey;

  @NonNull
  public final RecyclerView rvKinectMapping;

  @NonNull
  public final SeekBar sbDeathZone;

  @NonNull
  public final SeekBar sbSensitivity;

  @NonNull
  public final Switch switchSwapMotion;

  @NonNull
  public final TextView tvDeathProgress;

  @NonNull
  public final TextView tvSensitivityProgress;

  /**
   * Private so the only way in is bind, which has already rejected any null view; the constructor
   * just stores them.
   */
  private FragmentSeniorKinectOBinding(@NonNull NestedScrollView rootView,
      @NonNull RadioGroup groupSwitch, @NonNull FrameLayout layoutLight,
      @NonNull FrameLayout layoutMotion, @NonNull FrameLayout layoutSensitivity,
      @NonNull RadioButton methodSwitch1, @NonNull RadioButton methodSwitch2,
      @NonNull RadioButton methodSwitch3, @NonNull RecyclerView rvKinectKey,
      @NonNull RecyclerView rvKinectMapping, @NonNull SeekBar sbDeathZone,
      @NonNull SeekBar sbSensitivity, @NonNull Switch switchSwapMotion,
      @NonNull TextView tvDeathProgress, @NonNull TextView tvSensitivityProgress) {
    this.rootView = rootView;
    this.groupSwitch = groupSwitch;
    this.layoutLight = layoutLight;
    this.layoutMotion = layoutMotion;
    this.layoutSensitivity = layoutSensitivity;
    this.methodSwitch1 = methodSwitch1;
    this.methodSwitch2 = methodSwitch2;
    this.methodSwitch3 = methodSwitch3;
    this.rvKinectKey = rvKinectKey;
    this.rvKinectMapping = rvKinectMapping;
    this.sbDeathZone = sbDeathZone;
    this.sbSensitivity = sbSensitivity;
    this.switchSwapMotion = switchSwapMotion;
    this.tvDeathProgress = tvDeathProgress;
    this.tvSensitivityProgress = tvSensitivityProgress;
  }

  /**
   * Narrows ViewBinding's View return type to NestedScrollView, so callers can use scroll methods
   * without a cast.
   */
  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  /**
   * Same as inflate with a null parent and no attaching, so the caller must add getRoot() to a
   * hierarchy itself.
   */
  @NonNull
  public static FragmentSeniorKinectOBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * If attachToParent is true, parent must be non-null, since addView is then called on it.
   */
  @NonNull
  public static FragmentSeniorKinectOBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false so that inflate returns the layout's own root rather than
    // parent. parent is still passed so that it supplies the root's layout parameters, and
    // attaching is done separately below.
    View root = inflater.inflate(R.layout.fragment_senior_kinect_o, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Checks ids in a fixed order and reports only the first one missing, so a layout lacking
   * several views shows one name per run. The NestedScrollView cast runs only after all lookups
   * succeed, so a wrong root type gives a ClassCastException rather than the missing-view message.
   */
  @NonNull
  public static FragmentSeniorKinectOBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // A failed lookup breaks out of this labeled block and skips the return at its end. At that
    // point id still holds the failing id, which the code after the block reads.
    missingId: {
      id = R.id.group_switch;
      // findChildViewById searches below rootView, not rootView itself, and returns null when
      // nothing has the id. A view with the id but another type fails this cast instead.
      RadioGroup groupSwitch = (RadioGroup) ViewBindings.findChildViewById(rootView, id);
      if (groupSwitch == null) {
        break missingId;
      }

      id = R.id.layoutLight;
      FrameLayout layoutLight = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (layoutLight == null) {
        break missingId;
      }

      id = R.id.layoutMotion;
      FrameLayout layoutMotion = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (layoutMotion == null) {
        break missingId;
      }

      id = R.id.layoutSensitivity;
      FrameLayout layoutSensitivity = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (layoutSensitivity == null) {
        break missingId;
      }

      id = R.id.method_switch_1;
      RadioButton methodSwitch1 = (RadioButton) ViewBindings.findChildViewById(rootView, id);
      if (methodSwitch1 == null) {
        break missingId;
      }

      id = R.id.method_switch_2;
      RadioButton methodSwitch2 = (RadioButton) ViewBindings.findChildViewById(rootView, id);
      if (methodSwitch2 == null) {
        break missingId;
      }

      id = R.id.method_switch_3;
      RadioButton methodSwitch3 = (RadioButton) ViewBindings.findChildViewById(rootView, id);
      if (methodSwitch3 == null) {
        break missingId;
      }

      id = R.id.rvKinectKey;
      RecyclerView rvKinectKey = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (rvKinectKey == null) {
        break missingId;
      }

      id = R.id.rvKinectMapping;
      RecyclerView rvKinectMapping = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (rvKinectMapping == null) {
        break missingId;
      }

      id = R.id.sb_death_zone;
      SeekBar sbDeathZone = (SeekBar) ViewBindings.findChildViewById(rootView, id);
      if (sbDeathZone == null) {
        break missingId;
      }

      id = R.id.sb_sensitivity;
      SeekBar sbSensitivity = (SeekBar) ViewBindings.findChildViewById(rootView, id);
      if (sbSensitivity == null) {
        break missingId;
      }

      id = R.id.switch_swapMotion;
      Switch switchSwapMotion = (Switch) ViewBindings.findChildViewById(rootView, id);
      if (switchSwapMotion == null) {
        break missingId;
      }

      id = R.id.tv_death_progress;
      TextView tvDeathProgress = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvDeathProgress == null) {
        break missingId;
      }

      id = R.id.tv_sensitivity_progress;
      TextView tvSensitivityProgress = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvSensitivityProgress == null) {
        break missingId;
      }

      return new FragmentSeniorKinectOBinding((NestedScrollView) rootView, groupSwitch, layoutLight,
          layoutMotion, layoutSensitivity, methodSwitch1, methodSwitch2, methodSwitch3, rvKinectKey,
          rvKinectMapping, sbDeathZone, sbSensitivity, switchSwapMotion, tvDeathProgress,
          tvSensitivityProgress);
    }
    // getResourceName gives the full package:type/entry form, so a missing seek bar is reported as
    // com.quavetro.platform:id/sb_death_zone.
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown rather than returning null, so no caller receives a partly filled binding.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
