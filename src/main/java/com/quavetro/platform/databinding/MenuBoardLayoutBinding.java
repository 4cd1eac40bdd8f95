/*
 * Binds the menu_board_layout tree to typed fields: the root FrameLayout and two ImageViews.
 * inflate builds the tree and passes it to bind, which casts the root and then finds each image by
 * ID, throwing if either is absent.
 */
package com.quavetro.platform.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import androidx.viewbinding.ViewBindings;
import com.quavetro.platform.R;

public final class MenuBoardLayoutBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * This field holds the root view itself, not a child, so it is the same object that getRoot
   * returns.
   */
  @NonNull
  public final FrameLayout dialogLoadingView;

  @NonNull
  public final ImageView ivClosed;

  @NonNull
  public final ImageView ivHandler;

  private MenuBoardLayoutBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout dialogLoadingView, @NonNull ImageView ivClosed,
      @NonNull ImageView ivHandler) {
    this.rootView = rootView;
    this.dialogLoadingView = dialogLoadingView;
    this.ivClosed = ivClosed;
    this.ivHandler = ivHandler;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MenuBoardLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MenuBoardLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, if given, supplies LayoutParams only; addView below does the attaching, so bind
    // receives the layout's own root.
    View root = inflater.inflate(R.layout.menu_board_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MenuBoardLayoutBinding bind(@NonNull View rootView) {
    // When a view is missing, id holds the ID that was not found.
    int id;
    missingId: {
      // Not looked up: the root is cast directly, so dialogLoadingView and rootView always end up
      // as the same object, and a non-FrameLayout root throws ClassCastException here before any
      // child lookup.
      FrameLayout dialogLoadingView = (FrameLayout) rootView;

      id = R.id.iv_closed;
      ImageView ivClosed = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivClosed == null) {
        break missingId;
      }

      id = R.id.iv_handler;
      ImageView ivHandler = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivHandler == null) {
        break missingId;
      }

      return new MenuBoardLayoutBinding((FrameLayout) rootView, dialogLoadingView, ivClosed,
          ivHandler);
    }
    // Only ivClosed or ivHandler can lead here, because the root field needs no lookup.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
