/*
 * Holds typed references to the macro-share dialog: the FrameLayout root, five LinearLayouts, one
 * MineFrameLayout and five text views. inflate builds dialog_macro_share_layout and passes its
 * root to bind, which resolves all ten children by ID before constructing the holder. Any failed
 * lookup aborts binding with an exception naming the missing ID, so no partly bound holder is ever
 * returned. Callers then read the final, non-null public fields directly.
 */
package com.quavetro.platform.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import androidx.viewbinding.ViewBindings;
import com.quavetro.platform.R;
import com.quavetro.platform.view.MineFrameLayout;

public final class DialogMacroShareLayoutBinding implements ViewBinding {
  /**
   * Private, so the root is reached through getRoot, which returns the same FrameLayout passed to
   * the constructor.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final LinearLayout btnCancel;

  @NonNull
  public final LinearLayout btnConfirm;

  @NonNull
  public final LinearLayout codeLayout;

  @NonNull
  public final MineFrameLayout copyLayout;

  @NonNull
  public final LinearLayout llBtn;

  @NonNull
  public final TextView tvCancel;

  @NonNull
  public final TextView tvConfirm;

  @NonNull
  public final TextView tvShareCode;

  @NonNull
  public final TextView tvTime;

  @NonNull
  public final TextView tvTitle;

  /**
   * Only bind calls this constructor, and only after checking that every argument is non-null.
   */
  private DialogMacroShareLayoutBinding(@NonNull FrameLayout rootView,
      @NonNull LinearLayout btnCancel, @NonNull LinearLayout btnConfirm,
      @NonNull LinearLayout codeLayout, @NonNull MineFrameLayout copyLayout,
      @NonNull LinearLayout llBtn, @NonNull TextView tvCancel, @NonNull TextView tvConfirm,
      @NonNull TextView tvShareCode, @NonNull TextView tvTime, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.btnCancel = btnCancel;
    this.btnConfirm = btnConfirm;
    this.codeLayout = codeLayout;
    this.copyLayout = copyLayout;
    this.llBtn = llBtn;
    this.tvCancel = tvCancel;
    this.tvConfirm = tvConfirm;
    this.tvShareCode = tvShareCode;
    this.tvTime = tvTime;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogMacroShareLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root's layout parameters are not resolved against any
    // container and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogMacroShareLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false; when attachToParent is true the root is added to parent
    // afterwards, which requires parent to be non-null.
    View root = inflater.inflate(R.layout.dialog_macro_share_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogMacroShareLayoutBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in the order listed, each setting id first. If both tv_time and tv_title were
    // missing, only tv_time would be named, because the break happens at the first failure.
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

      id = R.id.codeLayout;
      LinearLayout codeLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (codeLayout == null) {
        break missingId;
      }

      id = R.id.copyLayout;
      // copyLayout is cast to MineFrameLayout, so the layout must use that class at this ID.
      MineFrameLayout copyLayout = (MineFrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (copyLayout == null) {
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

      id = R.id.tv_shareCode;
      TextView tvShareCode = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvShareCode == null) {
        break missingId;
      }

      id = R.id.tv_time;
      TextView tvTime = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvTime == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The root cast requires a FrameLayout; any other root type ends in a ClassCastException.
      return new DialogMacroShareLayoutBinding((FrameLayout) rootView, btnCancel, btnConfirm,
          codeLayout, copyLayout, llBtn, tvCancel, tvConfirm, tvShareCode, tvTime, tvTitle);
    }
    // getResourceName gives the full resource name used in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
