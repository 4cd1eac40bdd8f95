/*
 * Wraps one inflated item_native_setting_layout tree in an object that holds its RelativeLayout
 * root and twelve typed child views, so callers reach the icons, containers and name text through
 * fields instead of repeated lookups. Both inflate overloads end in bind, and bind can also be
 * used on its own for a tree inflated elsewhere. bind resolves every child before the private
 * constructor runs, so a binding object exists only when all twelve were found. The fields are
 * final and set once, so they keep pointing at the views found at bind time even if the tree
 * changes later.
 */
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

import androidx.viewbinding.ViewBindings;
import com.quavetro.platform.R;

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

  /**
   * Private so that instances come only from bind, which has already checked each argument for
   * null.
   */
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
    // Returns the same object as getRootView, only widened to View for callers that do not need
    // the layout type.
    return getRootView();
  }

  @NonNull
  public RelativeLayout getRootView() {
    return rootView;
  }

  @NonNull
  public static ItemNativeSettingLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root gets no layout params from a container and is not
    // attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemNativeSettingLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets LayoutInflater build layout params from the
    // parent without adding the view, and attaching is done by hand below. If attachToParent is
    // true while parent is null, the addView call throws NullPointerException.
    View root = inflater.inflate(R.layout.item_native_setting_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Looks up the twelve children in a fixed order and fails on the first one that ViewBindings.findChildViewById returns as
   * null. rootView must be a RelativeLayout, and each found view must match its cast type.
   * Otherwise a ClassCastException is thrown instead of the missing-view error.
   */
  @NonNull
  public static ItemNativeSettingLayoutBinding bind(@NonNull View rootView) {
    // id holds the ID of the most recent lookup, so when a break leaves the labeled block it names
    // the view that was missing.
    int id;
    missingId: {
      id = R.id.iv_expand;
      ImageView ivExpand = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivExpand == null) {
        break missingId;
      }

      id = R.id.iv_menuBind;
      ImageView ivMenuBind = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivMenuBind == null) {
        break missingId;
      }

      id = R.id.iv_menuDelete;
      ImageView ivMenuDelete = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivMenuDelete == null) {
        break missingId;
      }

      id = R.id.iv_menuEdit;
      ImageView ivMenuEdit = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivMenuEdit == null) {
        break missingId;
      }

      id = R.id.iv_menuUnBind;
      ImageView ivMenuUnBind = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivMenuUnBind == null) {
        break missingId;
      }

      id = R.id.iv_menuUpload;
      ImageView ivMenuUpload = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivMenuUpload == null) {
        break missingId;
      }

      id = R.id.iv_open;
      ImageView ivOpen = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivOpen == null) {
        break missingId;
      }

      id = R.id.layout_config;
      LinearLayout layoutConfig = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (layoutConfig == null) {
        break missingId;
      }

      id = R.id.layoutEnd;
      FrameLayout layoutEnd = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (layoutEnd == null) {
        break missingId;
      }

      id = R.id.layoutExpand;
      LinearLayout layoutExpand = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (layoutExpand == null) {
        break missingId;
      }

      id = R.id.layoutMenu;
      LinearLayout layoutMenu = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (layoutMenu == null) {
        break missingId;
      }

      id = R.id.tv_nativeName;
      TextView tvNativeName = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvNativeName == null) {
        break missingId;
      }

      // Reached only when all twelve lookups succeeded; the RelativeLayout cast runs after the
      // child checks, so a missing child is reported before a wrong root type.
      return new ItemNativeSettingLayoutBinding((RelativeLayout) rootView, ivExpand, ivMenuBind,
          ivMenuDelete, ivMenuEdit, ivMenuUnBind, ivMenuUpload, ivOpen, layoutConfig, layoutEnd,
          layoutExpand, layoutMenu, tvNativeName);
    }
    // getResourceName turns the numeric ID into its package:type/entry name for the message; for
    // example, a null at the ninth lookup reports the name of R.id.layoutEnd.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
