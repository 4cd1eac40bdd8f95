/*
 * Binds the dialog_landscape_app_version_layout tree: a ConstraintLayout root with a title, a
 * content text, and a button row holding cancel and confirm containers and their labels. inflate
 * creates the tree and bind verifies each required child by id before building the binding. A
 * binding exists only when every field is non-null. A missing child instead raises an exception
 * that names it.
 */
package com.quavetro.platform.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBindings;
import com.quavetro.platform.R;

public final class DialogLandscapeAppVersionLayoutBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * The clickable cancel container, separate from the tvCancel label inside the same row; the
   * confirm pair has the same split.
   */
  @NonNull
  public final LinearLayout btnCancel;

  @NonNull
  public final LinearLayout btnConfirm;

  @NonNull
  public final LinearLayout llBtn;

  @NonNull
  public final TextView tvCancel;

  @NonNull
  public final TextView tvConfirm;

  @NonNull
  public final TextView tvContent;

  @NonNull
  public final TextView tvTitle;

  private DialogLandscapeAppVersionLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout btnCancel, @NonNull LinearLayout btnConfirm,
      @NonNull LinearLayout llBtn, @NonNull TextView tvCancel, @NonNull TextView tvConfirm,
      @NonNull TextView tvContent, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.btnCancel = btnCancel;
    this.btnConfirm = btnConfirm;
    this.llBtn = llBtn;
    this.tvCancel = tvCancel;
    this.tvConfirm = tvConfirm;
    this.tvContent = tvContent;
    this.tvTitle = tvTitle;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogLandscapeAppVersionLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogLandscapeAppVersionLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, if any, only supplies layout params during inflation. Attaching happens after,
    // so the call returns the layout root that bind expects. When attachToParent is true, parent
    // must not be null.
    View root = inflater.inflate(R.layout.dialog_landscape_app_version_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogLandscapeAppVersionLayoutBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    // Lookups run in the order btn_cancel, btn_confirm, ll_btn, tv_cancel, tv_confirm, tv_content,
    // tv_title. For a layout lacking both tv_content and tv_title, the error names tv_content.
    missingId: {
      id = R.id.btn_cancel;
      LinearLayout btnCancel = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (btnCancel == null) {
        break missingId;
      }

      id = R.id.btn_confirm;
      LinearLayout btnConfirm = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (btnConfirm == null) {
        break missingId;
      }

      id = R.id.ll_btn;
      // ll_btn is checked on its own, even though it sits beside btn_cancel and btn_confirm.
      // Removing the row container from the layout therefore fails binding even if the buttons
      // remain.
      LinearLayout llBtn = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (llBtn == null) {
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

      id = R.id.tv_content;
      TextView tvContent = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvContent == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // Three LinearLayouts and four TextViews share types, so an argument placed out of order
      // compiles but wires the wrong view. Keep the order matching the constructor parameters.
      return new DialogLandscapeAppVersionLayoutBinding((ConstraintLayout) rootView, btnCancel,
          btnConfirm, llBtn, tvCancel, tvConfirm, tvContent, tvTitle);
    }
    // Only reached through a break. getResourceName turns the int into a package:id/name string
    // for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
