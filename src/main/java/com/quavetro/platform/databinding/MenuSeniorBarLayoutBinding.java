/*
 * Provides typed fields for menu_senior_bar_layout, a NestedScrollView root with four image views,
 * two seek bars and four text views. It requires the same ten child IDs as the rocker bar binding,
 * without iv_box and ll_box. inflate creates the tree and optionally attaches it, then bind finds
 * each child in a fixed order. bind returns an instance only when all ten are found and throws for
 * the first gap.
 */
package com.quavetro.platform.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;

import androidx.viewbinding.ViewBindings;
import com.quavetro.platform.R;

public final class MenuSeniorBarLayoutBinding {
  /**
   * The view given to bind, kept private and returned unchanged by getRoot.
   */
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final ImageView ivRadiusAdd;

  @NonNull
  public final ImageView ivRadiusMin;

  @NonNull
  public final ImageView ivSensitivityAdd;

  @NonNull
  public final ImageView ivSensitivityMin;

  @NonNull
  public final SeekBar sbRadiusValue;

  @NonNull
  public final SeekBar sbSensitivityValue;

  @NonNull
  public final TextView tvContent;

  @NonNull
  public final TextView tvRadius;

  @NonNull
  public final TextView tvSensitivity;

  @NonNull
  public final TextView tvTitle;

  /**
   * Private; bind is the only caller and passes views it has already checked for null.
   */
  private MenuSeniorBarLayoutBinding(@NonNull NestedScrollView rootView,
      @NonNull ImageView ivRadiusAdd, @NonNull ImageView ivRadiusMin,
      @NonNull ImageView ivSensitivityAdd, @NonNull ImageView ivSensitivityMin,
      @NonNull SeekBar sbRadiusValue, @NonNull SeekBar sbSensitivityValue,
      @NonNull TextView tvContent, @NonNull TextView tvRadius, @NonNull TextView tvSensitivity,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.ivRadiusAdd = ivRadiusAdd;
    this.ivRadiusMin = ivRadiusMin;
    this.ivSensitivityAdd = ivSensitivityAdd;
    this.ivSensitivityMin = ivSensitivityMin;
    this.sbRadiusValue = sbRadiusValue;
    this.sbSensitivityValue = sbSensitivityValue;
    this.tvContent = tvContent;
    this.tvRadius = tvRadius;
    this.tvSensitivity = tvSensitivity;
    this.tvTitle = tvTitle;
  }

  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static MenuSeniorBarLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Returns a detached tree with no layout params from a parent, leaving it to the caller to add
    // the root to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MenuSeniorBarLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With a parent and false, the inflater only derives layout params from parent. The explicit
    // addView below attaches on request, which is why a null parent must not be combined with
    // attachToParent true.
    View root = inflater.inflate(R.layout.menu_senior_bar_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MenuSeniorBarLayoutBinding bind(@NonNull View rootView) {
    int id;
    // A labeled block is used so that every failed check can jump straight to the shared error
    // path. id records the last attempted lookup, and that is the ID the message reports.
    missingId: {
      // The order here fixes which ID is reported: if iv_radius_add and tv_title are both absent,
      // only iv_radius_add appears in the exception.
      id = R.id.iv_radius_add;
      ImageView ivRadiusAdd = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivRadiusAdd == null) {
        break missingId;
      }

      id = R.id.iv_radius_min;
      ImageView ivRadiusMin = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivRadiusMin == null) {
        break missingId;
      }

      id = R.id.iv_sensitivity_add;
      ImageView ivSensitivityAdd = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivSensitivityAdd == null) {
        break missingId;
      }

      id = R.id.iv_sensitivity_min;
      ImageView ivSensitivityMin = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivSensitivityMin == null) {
        break missingId;
      }

      id = R.id.sb_radius_value;
      SeekBar sbRadiusValue = (SeekBar) ViewBindings.findChildViewById(rootView, id);
      if (sbRadiusValue == null) {
        break missingId;
      }

      id = R.id.sb_sensitivity_value;
      SeekBar sbSensitivityValue = (SeekBar) ViewBindings.findChildViewById(rootView, id);
      if (sbSensitivityValue == null) {
        break missingId;
      }

      id = R.id.tv_content;
      TextView tvContent = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvContent == null) {
        break missingId;
      }

      id = R.id.tv_radius;
      TextView tvRadius = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvRadius == null) {
        break missingId;
      }

      id = R.id.tv_sensitivity;
      TextView tvSensitivity = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvSensitivity == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The cast throws ClassCastException when the root is some other view type, even if all ten
      // children exist.
      return new MenuSeniorBarLayoutBinding((NestedScrollView) rootView, ivRadiusAdd, ivRadiusMin,
          ivSensitivityAdd, ivSensitivityMin, sbRadiusValue, sbSensitivityValue, tvContent,
          tvRadius, tvSensitivity, tvTitle);
    }
    // Reached only after a break. The numeric id is turned back into a resource name so the
    // exception identifies the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
