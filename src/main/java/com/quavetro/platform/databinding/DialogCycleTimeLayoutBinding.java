/*
 * Gives typed access to the views of the dialog_cycle_time_layout resource: an EditText, a
 * RelativeLayout, a LinearLayout, four TextViews and a plain View under a FrameLayout root. Either
 * inflate overload builds the tree and passes its root to bind. bind resolves all eight children
 * once and hands them to the private constructor. Every field is final, so a binding stays tied to
 * the one tree it was bound to, and getRoot returns that tree's root.
 */
package com.quavetro.platform.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import androidx.viewbinding.ViewBindings;
import com.quavetro.platform.R;

public final class DialogCycleTimeLayoutBinding {
  /**
   * Exposed only through getRoot; its FrameLayout type matches the cast bind applies to the
   * inflated root.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final RelativeLayout inputLayout;

  @NonNull
  public final EditText inputTextEdit;

  @NonNull
  public final LinearLayout layoutButton;

  @NonNull
  public final TextView tvCancel;

  @NonNull
  public final TextView tvConfirm;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvUnit;

  @NonNull
  public final View vLineCenter;

  private DialogCycleTimeLayoutBinding(@NonNull FrameLayout rootView,
      @NonNull RelativeLayout inputLayout, @NonNull EditText inputTextEdit,
      @NonNull LinearLayout layoutButton, @NonNull TextView tvCancel, @NonNull TextView tvConfirm,
      @NonNull TextView tvTitle, @NonNull TextView tvUnit, @NonNull View vLineCenter) {
    this.rootView = rootView;
    this.inputLayout = inputLayout;
    this.inputTextEdit = inputTextEdit;
    this.layoutButton = layoutButton;
    this.tvCancel = tvCancel;
    this.tvConfirm = tvConfirm;
    this.tvTitle = tvTitle;
    this.tvUnit = tvUnit;
    this.vLineCenter = vLineCenter;
  }

  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogCycleTimeLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflater has nothing to build layout params from, so the root's layout_
    // attributes are not applied until the caller adds the tree to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogCycleTimeLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach; parent, when given, only supplies layout params,
    // and attaching is done separately below.
    View root = inflater.inflate(R.layout.dialog_cycle_time_layout, parent, false);
    // Passing true with a null parent reaches addView on null, so attaching needs a real parent.
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding happens after attachment, so if a view is missing the exception is thrown with the
    // tree already added to parent.
    return bind(root);
  }

  @NonNull
  public static DialogCycleTimeLayoutBinding bind(@NonNull View rootView) {
    // Looks up each child in turn; the last ID tried names the missing view.
    int id;
    missingId: {
      id = R.id.inputLayout;
      // A view that has this ID but another type fails this cast with ClassCastException instead
      // of the missing-view NullPointerException below.
      RelativeLayout inputLayout = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (inputLayout == null) {
        break missingId;
      }

      id = R.id.inputTextEdit;
      EditText inputTextEdit = (EditText) ViewBindings.findChildViewById(rootView, id);
      if (inputTextEdit == null) {
        break missingId;
      }

      id = R.id.layout_button;
      LinearLayout layoutButton = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (layoutButton == null) {
        break missingId;
      }

      id = R.id.tv_cancel;
      TextView tvCancel = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvCancel == null) {
        break missingId;
      }

      id = R.id.tv_confirm;
      TextView tvConfirm = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvConfirm == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tv_unit;
      TextView tvUnit = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvUnit == null) {
        break missingId;
      }

      id = R.id.vLine_center;
      View vLineCenter = ViewBindings.findChildViewById(rootView, id);
      if (vLineCenter == null) {
        break missingId;
      }

      // The root cast runs only after all eight children are found, so a root that is not a
      // FrameLayout fails here with ClassCastException.
      return new DialogCycleTimeLayoutBinding((FrameLayout) rootView, inputLayout, inputTextEdit,
          layoutButton, tvCancel, tvConfirm, tvTitle, tvUnit, vLineCenter);
    }
    // The numeric ID becomes its full resource name for the message; with tv_unit absent, the text
    // ends in id/tv_unit.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
