/*
 * Holds typed references to the views of one inflated layout: a FrameLayout root, an EditText, a
 * LinearLayout, three TextViews and one plain View. Callers read these fields instead of searching
 * by id. The path runs from inflate, which inflates the layout and may attach it, to bind, which
 * finds each child in a fixed order and hands all six to the private constructor. Every reference
 * is final and set once.
 */
package com.quavetro.platform.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import androidx.viewbinding.ViewBindings;
import com.quavetro.platform.R;

public final class DialogModifyLayoutBinding implements ViewBinding {
  /**
   * Exposed only through getRoot. Because bind casts the root to FrameLayout, a layout with any
   * other root type fails there with ClassCastException.
   */
  @NonNull
  private final FrameLayout rootView;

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

  /**
   * Bound as a plain View with no cast, so any view class under this id is accepted.
   */
  @NonNull
  public final View vLineCenter;

  private DialogModifyLayoutBinding(@NonNull FrameLayout rootView,
      @NonNull EditText inputTextEdit, @NonNull LinearLayout layoutButton,
      @NonNull TextView tvCancel, @NonNull TextView tvConfirm, @NonNull TextView tvTitle,
      @NonNull View vLineCenter) {
    this.rootView = rootView;
    this.inputTextEdit = inputTextEdit;
    this.layoutButton = layoutButton;
    this.tvCancel = tvCancel;
    this.tvConfirm = tvConfirm;
    this.tvTitle = tvTitle;
    this.vLineCenter = vLineCenter;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogModifyLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogModifyLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false lets the inflater build the root's layout params from the parent
    // without attaching it. The attach happens below by hand, so parent must be non-null whenever
    // attachToParent is true.
    View root = inflater.inflate(R.layout.dialog_modify_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogModifyLayoutBinding bind(@NonNull View rootView) {
    // On a missing view, break out with its id for the error message.
    int id;
    // Each lookup stores its id before searching, so at a break, id names the first view not
    // found. For example, if tv_confirm is absent, inputTextEdit, layout_button and tv_cancel are
    // found and the message names tv_confirm, not tv_title.
    missingId: {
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

      id = R.id.vLine_center;
      View vLineCenter = ViewBindings.findChildViewById(rootView, id);
      if (vLineCenter == null) {
        break missingId;
      }

      return new DialogModifyLayoutBinding((FrameLayout) rootView, inputTextEdit, layoutButton,
          tvCancel, tvConfirm, tvTitle, vLineCenter);
    }
    // The numeric id becomes its resource name for the message, and the failure surfaces as a
    // NullPointerException that callers must expect.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
