/*
 * Binds the dialog_landscape_hint_layout tree: a ConstraintLayout root with an icon, a title, a
 * content text, and a button row of cancel, center and confirm containers with their labels. The
 * inflate overloads build the tree, then bind looks up all ten children in a fixed order. bind
 * builds the binding only when every lookup succeeds; otherwise it throws naming the first missing
 * id. All public fields are final, so they keep pointing at the views found at bind time.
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

import androidx.viewbinding.ViewBindings;
import com.quavetro.platform.R;

public final class DialogLandscapeHintLayoutBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout btnCancel;

  /**
   * The middle button container; its label is btnCenterText, looked up under a separate id.
   */
  @NonNull
  public final LinearLayout btnCenter;

  @NonNull
  public final TextView btnCenterText;

  @NonNull
  public final LinearLayout btnConfirm;

  @NonNull
  public final ImageView iconView;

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

  private DialogLandscapeHintLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout btnCancel, @NonNull LinearLayout btnCenter,
      @NonNull TextView btnCenterText, @NonNull LinearLayout btnConfirm,
      @NonNull ImageView iconView, @NonNull LinearLayout llBtn, @NonNull TextView tvCancel,
      @NonNull TextView tvConfirm, @NonNull TextView tvContent, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.btnCancel = btnCancel;
    this.btnCenter = btnCenter;
    this.btnCenterText = btnCenterText;
    this.btnConfirm = btnConfirm;
    this.iconView = iconView;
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
  public static DialogLandscapeHintLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogLandscapeHintLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching so the returned view is the ConstraintLayout root rather than the
    // parent. It is then attached manually when asked, which needs a non-null parent.
    View root = inflater.inflate(R.layout.dialog_landscape_hint_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogLandscapeHintLayoutBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    // Each step writes its id before the lookup, so a break carries the failing id out of the
    // block. For example, a layout that has btn_cancel but lacks btnCenter stops at the second
    // step and reports btnCenter. No later ids are looked up.
    missingId: {
      id = R.id.btn_cancel;
      LinearLayout btnCancel = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (btnCancel == null) {
        break missingId;
      }

      id = R.id.btnCenter;
      LinearLayout btnCenter = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (btnCenter == null) {
        break missingId;
      }

      id = R.id.btn_center_text;
      TextView btnCenterText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (btnCenterText == null) {
        break missingId;
      }

      id = R.id.btn_confirm;
      LinearLayout btnConfirm = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (btnConfirm == null) {
        break missingId;
      }

      // A missing icon fails binding just like a missing button, so a hint layout without iconView
      // cannot be bound.
      id = R.id.iconView;
      ImageView iconView = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (iconView == null) {
        break missingId;
      }

      id = R.id.ll_btn;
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

      // Eleven arguments with heavily repeated types, four LinearLayouts and five TextViews. A
      // swap between same-typed views would compile silently, so the order must match the
      // constructor exactly. A root that is not a ConstraintLayout throws ClassCastException here.
      return new DialogLandscapeHintLayoutBinding((ConstraintLayout) rootView, btnCancel, btnCenter,
          btnCenterText, btnConfirm, iconView, llBtn, tvCancel, tvConfirm, tvContent, tvTitle);
    }
    // Converts the failing id to package:id/name form so the exception shows which view the layout
    // lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
