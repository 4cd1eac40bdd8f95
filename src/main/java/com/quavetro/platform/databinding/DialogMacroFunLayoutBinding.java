/*
 * Holds typed references to the macro-function dialog: six MineConstraintLayout children, an
 * ImageView and the ConstraintLayout root. The inflate overloads create the tree from
 * dialog_macro_fun_layout and delegate to bind, which fetches each child by ID in the alphabetical
 * order of the fields. A holder is returned only when all seven lookups succeed; otherwise bind
 * throws naming the first ID not found. Each lookup casts to the declared type, so a layout with a
 * different view class at one of these IDs fails with a ClassCastException instead.
 */
package com.quavetro.platform.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import androidx.viewbinding.ViewBindings;
import com.quavetro.platform.R;
import com.quavetro.platform.view.MineConstraintLayout;

public final class DialogMacroFunLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MineConstraintLayout delMacro;

  @NonNull
  public final MineConstraintLayout editMacro;

  @NonNull
  public final MineConstraintLayout openGame;

  @NonNull
  public final MineConstraintLayout openMacro;

  @NonNull
  public final ImageView shapeImg;

  @NonNull
  public final MineConstraintLayout shareMacro;

  @NonNull
  public final MineConstraintLayout uploadMacro;

  private DialogMacroFunLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull MineConstraintLayout delMacro, @NonNull MineConstraintLayout editMacro,
      @NonNull MineConstraintLayout openGame, @NonNull MineConstraintLayout openMacro,
      @NonNull ImageView shapeImg, @NonNull MineConstraintLayout shareMacro,
      @NonNull MineConstraintLayout uploadMacro) {
    this.rootView = rootView;
    this.delMacro = delMacro;
    this.editMacro = editMacro;
    this.openGame = openGame;
    this.openMacro = openMacro;
    this.shapeImg = shapeImg;
    this.shareMacro = shareMacro;
    this.uploadMacro = uploadMacro;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogMacroFunLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // The single-argument form inflates with no parent and does not attach, leaving the caller to
    // place getRoot.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogMacroFunLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is done explicitly below rather than by the inflater, so parent is used here only
    // for layout parameters.
    View root = inflater.inflate(R.layout.dialog_macro_fun_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogMacroFunLayoutBinding bind(@NonNull View rootView) {
    int id;
    // id tracks the current lookup so the code after the block can report which view was absent.
    // For example, a missing shapeImg leaves id equal to R.id.shapeImg after the first four
    // lookups have succeeded.
    missingId: {
      id = R.id.delMacro;
      MineConstraintLayout delMacro = (MineConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (delMacro == null) {
        break missingId;
      }

      id = R.id.editMacro;
      MineConstraintLayout editMacro = (MineConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (editMacro == null) {
        break missingId;
      }

      id = R.id.openGame;
      MineConstraintLayout openGame = (MineConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (openGame == null) {
        break missingId;
      }

      id = R.id.openMacro;
      MineConstraintLayout openMacro = (MineConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (openMacro == null) {
        break missingId;
      }

      id = R.id.shapeImg;
      ImageView shapeImg = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (shapeImg == null) {
        break missingId;
      }

      id = R.id.shareMacro;
      MineConstraintLayout shareMacro = (MineConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (shareMacro == null) {
        break missingId;
      }

      id = R.id.uploadMacro;
      MineConstraintLayout uploadMacro = (MineConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (uploadMacro == null) {
        break missingId;
      }

      // Reached only after every lookup above returned a view, which keeps each public field
      // non-null.
      return new DialogMacroFunLayoutBinding((ConstraintLayout) rootView, delMacro, editMacro,
          openGame, openMacro, shapeImg, shareMacro, uploadMacro);
    }
    // Only the first missing ID is reported; lookups after it are never attempted.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
