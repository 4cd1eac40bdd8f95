/*
 * Binds menu_senior_layout, a RelativeLayout root whose fourteen required children include two
 * guidelines, two recycler views, several image and text views, and nested container layouts.
 * inflate builds the tree from the layout resource, optionally attaches it to a parent, and calls
 * bind. bind looks up each child by ID in a fixed order and builds the instance only when every
 * one is present. Otherwise it throws an exception naming the first missing ID.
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
import androidx.constraintlayout.widget.Guideline;
import androidx.recyclerview.widget.RecyclerView;

import androidx.viewbinding.ViewBindings;
import com.quavetro.platform.R;

public final class MenuSeniorLayoutBinding {
  /**
   * The view given to bind, cast to RelativeLayout; getRoot returns it as is.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Guideline centerLine;

  @NonNull
  public final LinearLayout contentLayout;

  @NonNull
  public final ImageView ivClosed;

  @NonNull
  public final ImageView ivConfirm;

  @NonNull
  public final ImageView ivKeyIcon;

  @NonNull
  public final ImageView ivNormal;

  @NonNull
  public final FrameLayout layoutButton;

  /**
   * A RelativeLayout found by ID under the root, not taken from rootView, so it is a different
   * field from the one getRoot returns.
   */
  @NonNull
  public final RelativeLayout layoutMenu;

  /**
   * The binding only stores this and subRecycler. Nothing here sets an adapter or layout manager,
   * so the caller must do that before items can appear.
   */
  @NonNull
  public final RecyclerView menuRecycler;

  @NonNull
  public final Guideline nextLine;

  @NonNull
  public final RecyclerView subRecycler;

  @NonNull
  public final TextView tvKeyName;

  @NonNull
  public final TextView tvNumber;

  @NonNull
  public final TextView tvSeniorName;

  /**
   * Private so that instances come only from bind, once all fourteen views have been found.
   */
  private MenuSeniorLayoutBinding(@NonNull RelativeLayout rootView, @NonNull Guideline centerLine,
      @NonNull LinearLayout contentLayout, @NonNull ImageView ivClosed,
      @NonNull ImageView ivConfirm, @NonNull ImageView ivKeyIcon, @NonNull ImageView ivNormal,
      @NonNull FrameLayout layoutButton, @NonNull RelativeLayout layoutMenu,
      @NonNull RecyclerView menuRecycler, @NonNull Guideline nextLine,
      @NonNull RecyclerView subRecycler, @NonNull TextView tvKeyName, @NonNull TextView tvNumber,
      @NonNull TextView tvSeniorName) {
    this.rootView = rootView;
    this.centerLine = centerLine;
    this.contentLayout = contentLayout;
    this.ivClosed = ivClosed;
    this.ivConfirm = ivConfirm;
    this.ivKeyIcon = ivKeyIcon;
    this.ivNormal = ivNormal;
    this.layoutButton = layoutButton;
    this.layoutMenu = layoutMenu;
    this.menuRecycler = menuRecycler;
    this.nextLine = nextLine;
    this.subRecycler = subRecycler;
    this.tvKeyName = tvKeyName;
    this.tvNumber = tvNumber;
    this.tvSeniorName = tvSeniorName;
  }

  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MenuSeniorLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root is returned detached and without container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MenuSeniorLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent supplies layout params only, because of the false flag. Attaching happens through
    // addView below, and attachToParent true with a null parent fails at that call.
    View root = inflater.inflate(R.layout.menu_senior_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MenuSeniorLayoutBinding bind(@NonNull View rootView) {
    int id;
    // Any failed lookup breaks out of this block to the shared throw. id holds the ID whose lookup
    // just failed, and bind never reaches the constructor in that case.
    missingId: {
      // The lookups follow this order, so it decides which ID is reported. For example, if both
      // centerLine and tv_seniorName are absent, only centerLine is named.
      id = R.id.centerLine;
      Guideline centerLine = (Guideline) ViewBindings.findChildViewById(rootView, id);
      if (centerLine == null) {
        break missingId;
      }

      id = R.id.contentLayout;
      LinearLayout contentLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }

      id = R.id.iv_closed;
      ImageView ivClosed = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivClosed == null) {
        break missingId;
      }

      id = R.id.iv_confirm;
      ImageView ivConfirm = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivConfirm == null) {
        break missingId;
      }

      id = R.id.iv_keyIcon;
      ImageView ivKeyIcon = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivKeyIcon == null) {
        break missingId;
      }

      id = R.id.iv_normal;
      ImageView ivNormal = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivNormal == null) {
        break missingId;
      }

      id = R.id.layoutButton;
      FrameLayout layoutButton = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (layoutButton == null) {
        break missingId;
      }

      id = R.id.layoutMenu;
      RelativeLayout layoutMenu = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (layoutMenu == null) {
        break missingId;
      }

      id = R.id.menuRecycler;
      RecyclerView menuRecycler = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (menuRecycler == null) {
        break missingId;
      }

      id = R.id.nextLine;
      Guideline nextLine = (Guideline) ViewBindings.findChildViewById(rootView, id);
      if (nextLine == null) {
        break missingId;
      }

      id = R.id.subRecycler;
      RecyclerView subRecycler = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (subRecycler == null) {
        break missingId;
      }

      id = R.id.tv_keyName;
      TextView tvKeyName = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvKeyName == null) {
        break missingId;
      }

      id = R.id.tv_number;
      TextView tvNumber = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvNumber == null) {
        break missingId;
      }

      id = R.id.tv_seniorName;
      TextView tvSeniorName = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvSeniorName == null) {
        break missingId;
      }

      // Fails with ClassCastException if the view passed to bind is not a RelativeLayout, even
      // when all fourteen children were found.
      return new MenuSeniorLayoutBinding((RelativeLayout) rootView, centerLine, contentLayout,
          ivClosed, ivConfirm, ivKeyIcon, ivNormal, layoutButton, layoutMenu, menuRecycler, nextLine,
          subRecycler, tvKeyName, tvNumber, tvSeniorName);
    }
    // Reached only after a break. getResourceName maps the failed numeric id back to its resource
    // name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
