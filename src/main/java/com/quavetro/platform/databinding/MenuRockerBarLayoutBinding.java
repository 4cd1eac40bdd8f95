/*
 * Gives typed access to the views of menu_rocker_bar_layout, whose root is a NestedScrollView
 * holding image views, a linear layout, two seek bars and four text views. inflate creates the
 * tree from the layout resource, optionally adds it to a parent, and passes it to bind. bind looks
 * up twelve children in a fixed order and builds the instance only when all of them are present.
 * Every field is final and set once, so an instance is a fixed snapshot of one inflated tree.
 */
package com.quavetro.platform.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;

import androidx.viewbinding.ViewBindings;
import com.quavetro.platform.R;

public final class MenuRockerBarLayoutBinding {
  /**
   * Held privately and exposed only through getRoot; it is the very view given to bind, cast to
   * NestedScrollView.
   */
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final ImageView ivBox;

  @NonNull
  public final ImageView ivRadiusAdd;

  @NonNull
  public final ImageView ivRadiusMin;

  @NonNull
  public final ImageView ivSensitivityAdd;

  @NonNull
  public final ImageView ivSensitivityMin;

  @NonNull
  public final LinearLayout llBox;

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
   * Private so that instances come only from bind, which has already checked every argument for
   * null before calling it.
   */
  private MenuRockerBarLayoutBinding(@NonNull NestedScrollView rootView, @NonNull ImageView ivBox,
      @NonNull ImageView ivRadiusAdd, @NonNull ImageView ivRadiusMin,
      @NonNull ImageView ivSensitivityAdd, @NonNull ImageView ivSensitivityMin,
      @NonNull LinearLayout llBox, @NonNull SeekBar sbRadiusValue,
      @NonNull SeekBar sbSensitivityValue, @NonNull TextView tvContent, @NonNull TextView tvRadius,
      @NonNull TextView tvSensitivity, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.ivBox = ivBox;
    this.ivRadiusAdd = ivRadiusAdd;
    this.ivRadiusMin = ivRadiusMin;
    this.ivSensitivityAdd = ivSensitivityAdd;
    this.ivSensitivityMin = ivSensitivityMin;
    this.llBox = llBox;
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
  public static MenuRockerBarLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses no parent, so the root gets no layout params from a container and is returned detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MenuRockerBarLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // A non-null parent only supplies layout params here because of the false flag; the explicit
    // addView below does the attaching, and calling with attachToParent true and a null parent
    // fails at that call.
    View root = inflater.inflate(R.layout.menu_rocker_bar_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MenuRockerBarLayoutBinding bind(@NonNull View rootView) {
    int id;
    // Any missing view breaks out of this block to the error path, skipping construction; on
    // success the return inside the block means the throw is never reached.
    missingId: {
      // The lookups run in this order, so when several views are absent the first one checked is
      // reported; for example, if both iv_box and tv_title are missing, the message names iv_box.
      id = R.id.iv_box;
      ImageView ivBox = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivBox == null) {
        break missingId;
      }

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

      id = R.id.ll_box;
      LinearLayout llBox = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (llBox == null) {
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

      // The cast throws ClassCastException if rootView is not a NestedScrollView, even after all
      // twelve children were found.
      return new MenuRockerBarLayoutBinding((NestedScrollView) rootView, ivBox, ivRadiusAdd,
          ivRadiusMin, ivSensitivityAdd, ivSensitivityMin, llBox, sbRadiusValue, sbSensitivityValue,
          tvContent, tvRadius, tvSensitivity, tvTitle);
    }
    // Reached only through a break. getResourceName turns the numeric id left by the failed lookup
    // back into its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
