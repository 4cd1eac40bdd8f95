/*
 * Gives typed access to the views of the activity_config layout so callers can reach them without
 * repeated lookups. Both inflate overloads end in bind. bind looks up twenty-one required child
 * views by ID in a fixed order, casts each one to its declared type and hands them all to the
 * private constructor. The first ID that is not found stops the lookups and raises a
 * NullPointerException naming that ID. Instances are built only through bind, so every public
 * field is non-null once an instance exists.
 */
package com.quavetro.platform.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager2.widget.ViewPager2;

import androidx.viewbinding.ViewBindings;
import com.quavetro.platform.R;
import com.quavetro.platform.view.MineLinearLayout;

public final class ActivityConfigBinding implements ViewBinding {
  /**
   * Same object that was passed to bind; the cast to ConstraintLayout happens only after every
   * child lookup has passed, so a root of another type fails late, with a ClassCastException.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * This field and the other MineLinearLayout fields hold a project view type; bind casts the
   * found views to it, so the layout must declare them with that class.
   */
  @NonNull
  public final MineLinearLayout calibrateLayout;

  @NonNull
  public final MineLinearLayout changeDev;

  @NonNull
  public final LinearLayout changeLayout;

  /**
   * A Guideline only positions constraints and draws nothing, but bind still requires it, so
   * removing it from the layout breaks every bind of this screen.
   */
  @NonNull
  public final Guideline gameLineLeft;

  @NonNull
  public final MineLinearLayout generalLayout;

  @NonNull
  public final ImageView ivDevIcon;

  @NonNull
  public final MineLinearLayout macroConfigLayout;

  @NonNull
  public final MineLinearLayout macroRecommendLayout;

  @NonNull
  public final MineLinearLayout mappingConfigLayout;

  /**
   * Typed as plain View, so bind stores the lookup result without a cast and any view class
   * carrying this ID is accepted.
   */
  @NonNull
  public final View mappingConfigLine;

  @NonNull
  public final MineLinearLayout mappingRecommendLayout;

  @NonNull
  public final TextView mappingText;

  @NonNull
  public final LinearLayout menuLayout;

  @NonNull
  public final TextView tvCalibrate;

  @NonNull
  public final TextView tvDevName;

  @NonNull
  public final TextView tvGeneral;

  @NonNull
  public final TextView tvMacroConfig;

  @NonNull
  public final TextView tvMacroRecommend;

  @NonNull
  public final TextView tvMappingConfig;

  @NonNull
  public final TextView tvMappingRecommend;

  /**
   * Exposed as found; the binding sets no adapter or page state on it.
   */
  @NonNull
  public final ViewPager2 viewPager;

  private ActivityConfigBinding(@NonNull ConstraintLayout rootView,
      @NonNull MineLinearLayout calibrateLayout, @NonNull MineLinearLayout changeDev,
      @NonNull LinearLayout changeLayout, @NonNull Guideline gameLineLeft,
      @NonNull MineLinearLayout generalLayout, @NonNull ImageView ivDevIcon,
      @NonNull MineLinearLayout macroConfigLayout,
      @NonNull MineLinearLayout macroRecommendLayout,
      @NonNull MineLinearLayout mappingConfigLayout, @NonNull View mappingConfigLine,
      @NonNull MineLinearLayout mappingRecommendLayout, @NonNull TextView mappingText,
      @NonNull LinearLayout menuLayout, @NonNull TextView tvCalibrate,
      @NonNull TextView tvDevName, @NonNull TextView tvGeneral, @NonNull TextView tvMacroConfig,
      @NonNull TextView tvMacroRecommend, @NonNull TextView tvMappingConfig,
      @NonNull TextView tvMappingRecommend, @NonNull ViewPager2 viewPager) {
    this.rootView = rootView;
    this.calibrateLayout = calibrateLayout;
    this.changeDev = changeDev;
    this.changeLayout = changeLayout;
    this.gameLineLeft = gameLineLeft;
    this.generalLayout = generalLayout;
    this.ivDevIcon = ivDevIcon;
    this.macroConfigLayout = macroConfigLayout;
    this.macroRecommendLayout = macroRecommendLayout;
    this.mappingConfigLayout = mappingConfigLayout;
    this.mappingConfigLine = mappingConfigLine;
    this.mappingRecommendLayout = mappingRecommendLayout;
    this.mappingText = mappingText;
    this.menuLayout = menuLayout;
    this.tvCalibrate = tvCalibrate;
    this.tvDevName = tvDevName;
    this.tvGeneral = tvGeneral;
    this.tvMacroConfig = tvMacroConfig;
    this.tvMacroRecommend = tvMacroRecommend;
    this.tvMappingConfig = tvMappingConfig;
    this.tvMappingRecommend = tvMappingRecommend;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root gets no layout params from a container and stays detached
   * until the caller attaches it.
   */
  @NonNull
  public static ActivityConfigBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityConfigBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that inflate returns the new root rather than the parent; the
    // parent only supplies layout params, and attaching is done by addView so bind still receives
    // the inflated root.
    View root = inflater.inflate(R.layout.activity_config, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityConfigBinding bind(@NonNull View rootView) {
    // Tracks the ID of the lookup in progress; after a break it still holds the ID that returned
    // null, which the error message below uses.
    int id;
    // Every successful path returns from inside this block, so execution reaches the code after it
    // only through a break on a missing view.
    missingId: {
      id = R.id.calibrateLayout;
      // findChildViewById searches the children of rootView, not rootView itself, and returns null
      // when rootView is not a ViewGroup. A view found with the wrong class throws
      // ClassCastException here instead of the missing-ID error.
      MineLinearLayout calibrateLayout = (MineLinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (calibrateLayout == null) {
        break missingId;
      }

      // Lookups stop at the first miss: if calibrateLayout is found but changeDev is not, id is
      // left as R.id.changeDev and none of the later IDs are checked.
      id = R.id.changeDev;
      MineLinearLayout changeDev = (MineLinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (changeDev == null) {
        break missingId;
      }

      id = R.id.changeLayout;
      LinearLayout changeLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (changeLayout == null) {
        break missingId;
      }

      id = R.id.gameLineLeft;
      Guideline gameLineLeft = (Guideline) ViewBindings.findChildViewById(rootView, id);
      if (gameLineLeft == null) {
        break missingId;
      }

      id = R.id.generalLayout;
      MineLinearLayout generalLayout = (MineLinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (generalLayout == null) {
        break missingId;
      }

      id = R.id.ivDevIcon;
      ImageView ivDevIcon = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivDevIcon == null) {
        break missingId;
      }

      id = R.id.macroConfigLayout;
      MineLinearLayout macroConfigLayout = (MineLinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (macroConfigLayout == null) {
        break missingId;
      }

      id = R.id.macroRecommendLayout;
      MineLinearLayout macroRecommendLayout = (MineLinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (macroRecommendLayout == null) {
        break missingId;
      }

      id = R.id.mappingConfigLayout;
      MineLinearLayout mappingConfigLayout = (MineLinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (mappingConfigLayout == null) {
        break missingId;
      }

      id = R.id.mappingConfigLine;
      View mappingConfigLine = ViewBindings.findChildViewById(rootView, id);
      if (mappingConfigLine == null) {
        break missingId;
      }

      id = R.id.mappingRecommendLayout;
      MineLinearLayout mappingRecommendLayout = (MineLinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (mappingRecommendLayout == null) {
        break missingId;
      }

      id = R.id.mappingText;
      TextView mappingText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (mappingText == null) {
        break missingId;
      }

      id = R.id.menuLayout;
      LinearLayout menuLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (menuLayout == null) {
        break missingId;
      }

      id = R.id.tv_calibrate;
      TextView tvCalibrate = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvCalibrate == null) {
        break missingId;
      }

      id = R.id.tvDevName;
      TextView tvDevName = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvDevName == null) {
        break missingId;
      }

      id = R.id.tv_general;
      TextView tvGeneral = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvGeneral == null) {
        break missingId;
      }

      id = R.id.tv_macro_config;
      TextView tvMacroConfig = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvMacroConfig == null) {
        break missingId;
      }

      id = R.id.tv_macro_recommend;
      TextView tvMacroRecommend = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvMacroRecommend == null) {
        break missingId;
      }

      id = R.id.tv_mapping_config;
      TextView tvMappingConfig = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvMappingConfig == null) {
        break missingId;
      }

      id = R.id.tv_mapping_recommend;
      TextView tvMappingRecommend = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvMappingRecommend == null) {
        break missingId;
      }

      id = R.id.viewPager;
      ViewPager2 viewPager = (ViewPager2) ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      // Field order in the constructor call must match the parameter list exactly, since many
      // neighbouring parameters share a type and a swap would still compile.
      return new ActivityConfigBinding((ConstraintLayout) rootView, calibrateLayout, changeDev,
          changeLayout, gameLineLeft, generalLayout, ivDevIcon, macroConfigLayout,
          macroRecommendLayout, mappingConfigLayout, mappingConfigLine, mappingRecommendLayout,
          mappingText, menuLayout, tvCalibrate, tvDevName, tvGeneral, tvMacroConfig,
          tvMacroRecommend, tvMappingConfig, tvMappingRecommend, viewPager);
    }
    // getResourceName turns the integer ID into its package:type/entry name, so for the changeDev
    // case above the message ends in id/changeDev.
    String missingId = rootView.getResources().getResourceName(id);
    // The failure is raised at bind time, so a layout that lacks one of these IDs fails here
    // instead of later, when a field would be read.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
