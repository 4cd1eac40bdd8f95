package com.quavetro.platform.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.d_2;
import com.quavetro.platform.R;

/**
 * Holds typed references to the views of item_native_setting_layout. Each field is set once
 * through bind and is never null afterward.
 */
public final class ItemNativeSettingLayoutBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView ivExpand;

  @NonNull
  public final ImageView ivMenuBind;

  @NonNull
  public final ImageView ivMenuDelete;

  @NonNull
  public final ImageView ivMenuEdit;

  @NonNull
  public final ImageView ivMenuUnBind;

  @NonNull
  public final ImageView ivMenuUpload;

  @NonNull
  public final ImageView ivOpen;

  @NonNull
  public final LinearLayout layoutConfig;

  @NonNull
  public final FrameLayout layoutEnd;

  @NonNull
  public final LinearLayout layoutExpand;

  @NonNull
  public final LinearLayout layoutMenu;

  @NonNull
  public final TextView tvNativeName;

  private ItemNativeSettingLayoutBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView ivExpand, @NonNull ImageView ivMenuBind, @NonNull ImageView ivMenuDelete,
      @NonNull ImageView ivMenuEdit, @NonNull ImageView ivMenuUnBind,
      @NonNull ImageView ivMenuUpload, @NonNull ImageView ivOpen,
      @NonNull LinearLayout layoutConfig, @NonNull FrameLayout layoutEnd,
      @NonNull LinearLayout layoutExpand, @NonNull LinearLayout layoutMenu,
      @NonNull TextView tvNativeName) {
    this.rootView = rootView;
    this.ivExpand = ivExpand;
    this.ivMenuBind = ivMenuBind;
    this.ivMenuDelete = ivMenuDelete;
    this.ivMenuEdit = ivMenuEdit;
    this.ivMenuUnBind = ivMenuUnBind;
    this.ivMenuUpload = ivMenuUpload;
    this.ivOpen = ivOpen;
    this.layoutConfig = layoutConfig;
    this.layoutEnd = layoutEnd;
    this.layoutExpand = layoutExpand;
    this.layoutMenu = layoutMenu;
    this.tvNativeName = tvNativeName;
  }

  @NonNull
  public View getRoot() {
    return getRootView();
  }

  @NonNull
  public RelativeLayout getRootView() {
    return rootView;
  }

  @NonNull
  public static ItemNativeSettingLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, parent must be non-null because it is used for addView.
   */
  @NonNull
  public static ItemNativeSettingLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach set to false lets the inflater build the root's layout params
    // from parent. The check below then attaches the root at most once.
    View root = inflater.inflate(R.layout.item_native_setting_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Looks up the twelve children in a fixed order and fails on the first one that d_2.m returns as
   * null. rootView must be a RelativeLayout, and each found view must match its cast type.
   * Otherwise a ClassCastException is thrown instead of the missing-view error.
   */
  @NonNull
  public static ItemNativeSettingLayoutBinding bind(@NonNull View rootView) {
    // This is reassigned before every lookup, so after a break it holds the id of the view that
    // was missing.
    int id;
    missingId: {
      id = R.ViewId.iv_expand;
      ImageView ivExpand = (ImageView) d_2.m(id, rootView);
      if (ivExpand == null) {
        break missingId;
      }

      id = R.ViewId.iv_menuBind;
      ImageView ivMenuBind = (ImageView) d_2.m(id, rootView);
      if (ivMenuBind == null) {
        break missingId;
      }

      id = R.ViewId.iv_menuDelete;
      ImageView ivMenuDelete = (ImageView) d_2.m(id, rootView);
      if (ivMenuDelete == null) {
        break missingId;
      }

      id = R.ViewId.iv_menuEdit;
      ImageView ivMenuEdit = (ImageView) d_2.m(id, rootView);
      if (ivMenuEdit == null) {
        break missingId;
      }

      id = R.ViewId.iv_menuUnBind;
      ImageView ivMenuUnBind = (ImageView) d_2.m(id, rootView);
      if (ivMenuUnBind == null) {
        break missingId;
      }

      id = R.ViewId.iv_menuUpload;
      ImageView ivMenuUpload = (ImageView) d_2.m(id, rootView);
      if (ivMenuUpload == null) {
        break missingId;
      }

      id = R.ViewId.iv_open;
      ImageView ivOpen = (ImageView) d_2.m(id, rootView);
      if (ivOpen == null) {
        break missingId;
      }

      id = R.ViewId.layout_config;
      LinearLayout layoutConfig = (LinearLayout) d_2.m(id, rootView);
      if (layoutConfig == null) {
        break missingId;
      }

      id = R.ViewId.layoutEnd;
      FrameLayout layoutEnd = (FrameLayout) d_2.m(id, rootView);
      if (layoutEnd == null) {
        break missingId;
      }

      id = R.ViewId.layoutExpand;
      LinearLayout layoutExpand = (LinearLayout) d_2.m(id, rootView);
      if (layoutExpand == null) {
        break missingId;
      }

      id = R.ViewId.layoutMenu;
      LinearLayout layoutMenu = (LinearLayout) d_2.m(id, rootView);
      if (layoutMenu == null) {
        break missingId;
      }

      id = R.ViewId.tv_nativeName;
      TextView tvNativeName = (TextView) d_2.m(id, rootView);
      if (tvNativeName == null) {
        break missingId;
      }

      return new ItemNativeSettingLayoutBinding((RelativeLayout) rootView, ivExpand, ivMenuBind,
          ivMenuDelete, ivMenuEdit, ivMenuUnBind, ivMenuUpload, ivOpen, layoutConfig, layoutEnd,
          layoutExpand, layoutMenu, tvNativeName);
    }
    // getResourceName gives the id in package:type/entry form rather than a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
