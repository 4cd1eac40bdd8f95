/*
 * Binds the children of the menu_edit_layout resource (a checkbox, several containers, a guideline
 * and three labels) to typed fields under a ConstraintLayout root. Both inflate overloads create
 * the tree and pass it to bind. bind searches for each child by ID in field order and builds the
 * binding only if all twelve exist. Otherwise it throws, naming the first absent ID. Fields are
 * final and set once, so each inflate call produces an independent binding.
 */
package com.quavetro.platform.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;

import androidx.viewbinding.ViewBindings;
import com.quavetro.platform.R;

/**
 * Instances come only from bind, because the constructor is private; each one owns references to
 * one inflated tree.
 */
public final class MenuEditLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CheckBox cbBoard;

  @NonNull
  public final LinearLayout layoutBoard;

  @NonNull
  public final RelativeLayout layoutContent;

  @NonNull
  public final LinearLayout layoutExit;

  @NonNull
  public final LinearLayout layoutList;

  /**
   * Found by ID below the root, so this LinearLayout is a different view from the ConstraintLayout
   * that getRoot returns, despite its name.
   */
  @NonNull
  public final LinearLayout layoutRoot;

  @NonNull
  public final LinearLayout layoutUsed;

  /**
   * A Guideline is a layout helper inside the ConstraintLayout; it is held here like any other
   * child and must exist for bind to succeed.
   */
  @NonNull
  public final Guideline topLine;

  @NonNull
  public final LinearLayout topicLayout;

  @NonNull
  public final TextView tvBoard;

  @NonNull
  public final TextView tvMenu;

  @NonNull
  public final TextView tvMenuText;

  /**
   * Assigns each argument unchanged; bind passes them in the same positional order as these
   * parameters.
   */
  private MenuEditLayoutBinding(@NonNull ConstraintLayout rootView, @NonNull CheckBox cbBoard,
      @NonNull LinearLayout layoutBoard, @NonNull RelativeLayout layoutContent,
      @NonNull LinearLayout layoutExit, @NonNull LinearLayout layoutList,
      @NonNull LinearLayout layoutRoot, @NonNull LinearLayout layoutUsed,
      @NonNull Guideline topLine, @NonNull LinearLayout topicLayout, @NonNull TextView tvBoard,
      @NonNull TextView tvMenu, @NonNull TextView tvMenuText) {
    this.rootView = rootView;
    this.cbBoard = cbBoard;
    this.layoutBoard = layoutBoard;
    this.layoutContent = layoutContent;
    this.layoutExit = layoutExit;
    this.layoutList = layoutList;
    this.layoutRoot = layoutRoot;
    this.layoutUsed = layoutUsed;
    this.topLine = topLine;
    this.topicLayout = topicLayout;
    this.tvBoard = tvBoard;
    this.tvMenu = tvMenu;
    this.tvMenuText = tvMenuText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MenuEditLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Passing null for the parent gives the root no container LayoutParams and leaves it detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MenuEditLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that inflate returns the layout's own ConstraintLayout root. The
    // parent, when present, still supplies LayoutParams, and attaching happens explicitly below.
    View root = inflater.inflate(R.layout.menu_edit_layout, parent, false);
    if (attachToParent) {
      // Requires a non-null parent whenever attachToParent is true.
      parent.addView(root);
    }
    // The root is attached before binding, so a missing child leaves the root inside parent when
    // bind throws.
    return bind(root);
  }

  @NonNull
  public static MenuEditLayoutBinding bind(@NonNull View rootView) {
    // When a view is missing, id holds the ID that was not found.
    int id;
    // Every null lookup breaks out of this labeled block, while success returns from inside it, so
    // the code after the block handles only failure.
    missingId: {
      // Order decides what is reported: if both cb_board and tv_menu were missing, the block would
      // exit right here, and the message would name cb_board.
      id = R.id.cb_board;
      // The cast assumes that the view with this ID is a CheckBox; a different widget type raises
      // ClassCastException instead of the missing-view error.
      CheckBox cbBoard = (CheckBox) ViewBindings.findChildViewById(rootView, id);
      if (cbBoard == null) {
        break missingId;
      }

      id = R.id.layoutBoard;
      LinearLayout layoutBoard = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (layoutBoard == null) {
        break missingId;
      }

      id = R.id.layoutContent;
      RelativeLayout layoutContent = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (layoutContent == null) {
        break missingId;
      }

      id = R.id.layoutExit;
      LinearLayout layoutExit = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (layoutExit == null) {
        break missingId;
      }

      id = R.id.layoutList;
      LinearLayout layoutList = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (layoutList == null) {
        break missingId;
      }

      id = R.id.layoutRoot;
      LinearLayout layoutRoot = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (layoutRoot == null) {
        break missingId;
      }

      id = R.id.layoutUsed;
      LinearLayout layoutUsed = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (layoutUsed == null) {
        break missingId;
      }

      id = R.id.topLine;
      Guideline topLine = (Guideline) ViewBindings.findChildViewById(rootView, id);
      if (topLine == null) {
        break missingId;
      }

      id = R.id.topicLayout;
      LinearLayout topicLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (topicLayout == null) {
        break missingId;
      }

      id = R.id.tv_board;
      TextView tvBoard = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvBoard == null) {
        break missingId;
      }

      id = R.id.tv_menu;
      TextView tvMenu = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvMenu == null) {
        break missingId;
      }

      // R.id.tv_menuText is a separate ID from R.id.tv_menu above, and both labels are required.
      id = R.id.tv_menuText;
      TextView tvMenuText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvMenuText == null) {
        break missingId;
      }

      // Reached only after all twelve lookups succeed; rootView is cast to ConstraintLayout only
      // at this point.
      return new MenuEditLayoutBinding((ConstraintLayout) rootView, cbBoard, layoutBoard,
          layoutContent, layoutExit, layoutList, layoutRoot, layoutUsed, topLine, topicLayout,
          tvBoard, tvMenu, tvMenuText);
    }
    // Turns the failing ID into a package:id/entry resource name, so the exception message
    // identifies which view the layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
