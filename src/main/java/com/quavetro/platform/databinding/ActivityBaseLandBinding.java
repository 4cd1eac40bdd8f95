/*
 * Gives typed access to the views of the activity_base_land layout, which carries a top bar,
 * battery and wifi indicators, several MineFrameLayout containers, text buttons and plain marker
 * views. inflate builds the tree and passes it to bind, which casts the root first and then looks
 * up 17 children by id in field order, keeping each in a final field. The first lookup returning
 * null ends bind with a NullPointerException naming that id, and a view of the wrong class fails
 * its cast, so the layout must match these ids and types. The root is stored twice: as rootView
 * for getRoot and as baseLayout.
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
import androidx.viewbinding.ViewBinding;

import androidx.viewbinding.ViewBindings;
import com.quavetro.platform.R;
import com.quavetro.platform.view.BarBatteryView;
import com.quavetro.platform.view.MineFrameLayout;

public final class ActivityBaseLandBinding implements ViewBinding {
  /**
   * Same object as baseLayout; kept so getRoot returns the root typed as ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * The root view itself, taken by cast in bind rather than by lookup, since the child search
   * never matches the root.
   */
  @NonNull
  public final ConstraintLayout baseLayout;

  @NonNull
  public final LinearLayout bottomLayout;

  @NonNull
  public final TextView btnBack;

  @NonNull
  public final TextView btnTextA;

  @NonNull
  public final TextView btnTextB;

  @NonNull
  public final TextView btnTextY;

  @NonNull
  public final BarBatteryView bvBattery;

  @NonNull
  public final MineFrameLayout changeLayout;

  @NonNull
  public final LinearLayout contentLayout;

  @NonNull
  public final MineFrameLayout handleLayout;

  @NonNull
  public final ImageView ivBg;

  @NonNull
  public final ImageView ivWifi;

  @NonNull
  public final MineFrameLayout macroLayout;

  @NonNull
  public final MineFrameLayout recordLayout;

  @NonNull
  public final LinearLayout topBar;

  /**
   * Typed as plain View, so any view class declared under this id is accepted without a cast;
   * viewEmpty and viewImg below work the same way.
   */
  @NonNull
  public final View topBarBg;

  @NonNull
  public final View viewEmpty;

  @NonNull
  public final View viewImg;

  /**
   * The constructor only stores references; bind is its sole caller, so every argument has already
   * been null-checked.
   */
  private ActivityBaseLandBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout baseLayout, @NonNull LinearLayout bottomLayout,
      @NonNull TextView btnBack, @NonNull TextView btnTextA, @NonNull TextView btnTextB,
      @NonNull TextView btnTextY, @NonNull BarBatteryView bvBattery,
      @NonNull MineFrameLayout changeLayout, @NonNull LinearLayout contentLayout,
      @NonNull MineFrameLayout handleLayout, @NonNull ImageView ivBg, @NonNull ImageView ivWifi,
      @NonNull MineFrameLayout macroLayout, @NonNull MineFrameLayout recordLayout,
      @NonNull LinearLayout topBar, @NonNull View topBarBg, @NonNull View viewEmpty,
      @NonNull View viewImg) {
    this.rootView = rootView;
    this.baseLayout = baseLayout;
    this.bottomLayout = bottomLayout;
    this.btnBack = btnBack;
    this.btnTextA = btnTextA;
    this.btnTextB = btnTextB;
    this.btnTextY = btnTextY;
    this.bvBattery = bvBattery;
    this.changeLayout = changeLayout;
    this.contentLayout = contentLayout;
    this.handleLayout = handleLayout;
    this.ivBg = ivBg;
    this.ivWifi = ivWifi;
    this.macroLayout = macroLayout;
    this.recordLayout = recordLayout;
    this.topBar = topBar;
    this.topBarBg = topBarBg;
    this.viewEmpty = viewEmpty;
    this.viewImg = viewImg;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityBaseLandBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityBaseLandBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates unattached so the root is returned rather than the parent; with attachToParent true
    // the parent must be non-null for addView.
    View root = inflater.inflate(R.layout.activity_base_land, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityBaseLandBinding bind(@NonNull View rootView) {
    // A missing child view leaves the block with its id set for the error message.
    int id;
    missingId: {
      // This cast runs before any lookup, so a root other than a ConstraintLayout throws
      // ClassCastException even when every child exists.
      ConstraintLayout baseLayout = (ConstraintLayout) rootView;

      id = R.id.bottomLayout;
      LinearLayout bottomLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (bottomLayout == null) {
        break missingId;
      }

      // Ids keep their resource names, such as btn_back, bv_battery and iv_wifi, while fields use
      // camel case; a layout change must keep the id names, not the field names.
      id = R.id.btn_back;
      TextView btnBack = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (btnBack == null) {
        break missingId;
      }

      id = R.id.btnTextA;
      TextView btnTextA = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (btnTextA == null) {
        break missingId;
      }

      id = R.id.btnTextB;
      TextView btnTextB = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (btnTextB == null) {
        break missingId;
      }

      id = R.id.btnTextY;
      TextView btnTextY = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (btnTextY == null) {
        break missingId;
      }

      id = R.id.bv_battery;
      // The cast to the view-package BarBatteryView throws ClassCastException if this id is on
      // another class.
      BarBatteryView bvBattery = (BarBatteryView) ViewBindings.findChildViewById(rootView, id);
      if (bvBattery == null) {
        break missingId;
      }

      id = R.id.changeLayout;
      MineFrameLayout changeLayout = (MineFrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (changeLayout == null) {
        break missingId;
      }

      id = R.id.contentLayout;
      LinearLayout contentLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }

      id = R.id.handleLayout;
      MineFrameLayout handleLayout = (MineFrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (handleLayout == null) {
        break missingId;
      }

      id = R.id.ivBg;
      ImageView ivBg = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivBg == null) {
        break missingId;
      }

      id = R.id.iv_wifi;
      ImageView ivWifi = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivWifi == null) {
        break missingId;
      }

      id = R.id.macroLayout;
      MineFrameLayout macroLayout = (MineFrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (macroLayout == null) {
        break missingId;
      }

      id = R.id.recordLayout;
      MineFrameLayout recordLayout = (MineFrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (recordLayout == null) {
        break missingId;
      }

      id = R.id.topBar;
      LinearLayout topBar = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (topBar == null) {
        break missingId;
      }

      id = R.id.topBarBg;
      // Lookups stop at the first null, so only one missing id is reported even when several are
      // absent.
      View topBarBg = ViewBindings.findChildViewById(rootView, id);
      if (topBarBg == null) {
        break missingId;
      }

      id = R.id.viewEmpty;
      View viewEmpty = ViewBindings.findChildViewById(rootView, id);
      if (viewEmpty == null) {
        break missingId;
      }

      id = R.id.viewImg;
      View viewImg = ViewBindings.findChildViewById(rootView, id);
      if (viewImg == null) {
        break missingId;
      }

      // rootView is passed twice, once as the root and once as baseLayout, so both fields refer to
      // the same view.
      return new ActivityBaseLandBinding((ConstraintLayout) rootView, baseLayout, bottomLayout,
          btnBack, btnTextA, btnTextB, btnTextY, bvBattery, changeLayout, contentLayout,
          handleLayout, ivBg, ivWifi, macroLayout, recordLayout, topBar, topBarBg, viewEmpty,
          viewImg);
    }
    // Example: if only viewImg is missing, the 16 earlier lookups succeed, id is R.id.viewImg, and
    // the message ends with its full name in package:type/entry form, ending in id/viewImg.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
