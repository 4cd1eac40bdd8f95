/*
 * Binds the views of the dialog_select_mapping_button_layout resource to typed fields. The inflate
 * overloads build the view tree and pass its root to bind. bind finds nine required children by
 * id, casts each to its expected class, and hands them with the root to the private constructor.
 * bind is the only caller of that constructor and throws on the first lookup that returns null, so
 * every field of a returned instance refers to a view inside that tree.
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

import androidx.viewbinding.ViewBindings;
import com.quavetro.platform.R;
import com.quavetro.platform.view.MineFrameLayout;

public final class DialogSelectMappingButtonLayoutBinding {
  /**
   * This is the same object that was passed to bind, cast to FrameLayout; getRoot and
   * getRootLayout both return it.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final LinearLayout btnCancel;

  @NonNull
  public final LinearLayout btnConfirm;

  @NonNull
  public final LinearLayout llBtn;

  /**
   * The radioSwitch fields are typed MineFrameLayout, so the layout must use that class for these
   * ids or the cast in bind throws ClassCastException.
   */
  @NonNull
  public final MineFrameLayout radioSwitch1;

  @NonNull
  public final MineFrameLayout radioSwitch2;

  @NonNull
  public final MineFrameLayout radioSwitch3;

  @NonNull
  public final TextView tvCancel;

  @NonNull
  public final TextView tvConfirm;

  @NonNull
  public final LinearLayout windowLayout;

  /**
   * The constructor is private, so instances come only from bind after each argument has been
   * checked for null.
   */
  private DialogSelectMappingButtonLayoutBinding(@NonNull FrameLayout rootView,
      @NonNull LinearLayout btnCancel, @NonNull LinearLayout btnConfirm,
      @NonNull LinearLayout llBtn, @NonNull MineFrameLayout radioSwitch1,
      @NonNull MineFrameLayout radioSwitch2, @NonNull MineFrameLayout radioSwitch3,
      @NonNull TextView tvCancel, @NonNull TextView tvConfirm, @NonNull LinearLayout windowLayout) {
    this.rootView = rootView;
    this.btnCancel = btnCancel;
    this.btnConfirm = btnConfirm;
    this.llBtn = llBtn;
    this.radioSwitch1 = radioSwitch1;
    this.radioSwitch2 = radioSwitch2;
    this.radioSwitch3 = radioSwitch3;
    this.tvCancel = tvCancel;
    this.tvConfirm = tvConfirm;
    this.windowLayout = windowLayout;
  }

  @NonNull
  public View getRoot() {
    return getRootLayout();
  }

  @NonNull
  public FrameLayout getRootLayout() {
    return rootView;
  }

  @NonNull
  public static DialogSelectMappingButtonLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The parent is given to the inflater only so the root gets layout parameters from it. Attaching
   * is done by addView, which needs a non-null parent when attachToParent is true.
   */
  @NonNull
  public static DialogSelectMappingButtonLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_select_mapping_button_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogSelectMappingButtonLayoutBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing child view.
    int id;
    // Lookups run in this order and any null skips the return, so when several ids are absent only
    // the earliest is named. For example, if tv_cancel and tv_confirm are both missing, the
    // message names tv_cancel.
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
      LinearLayout llBtn = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (llBtn == null) {
        break missingId;
      }

      id = R.id.radioSwitch1;
      MineFrameLayout radioSwitch1 = (MineFrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (radioSwitch1 == null) {
        break missingId;
      }

      id = R.id.radioSwitch2;
      MineFrameLayout radioSwitch2 = (MineFrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (radioSwitch2 == null) {
        break missingId;
      }

      id = R.id.radioSwitch3;
      MineFrameLayout radioSwitch3 = (MineFrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (radioSwitch3 == null) {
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

      id = R.id.windowLayout;
      LinearLayout windowLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (windowLayout == null) {
        break missingId;
      }

      return new DialogSelectMappingButtonLayoutBinding((FrameLayout) rootView, btnCancel,
          btnConfirm, llBtn, radioSwitch1, radioSwitch2, radioSwitch3, tvCancel, tvConfirm,
          windowLayout);
    }
    // getResourceName gives the id's full name in package:type/entry form, so the message names
    // the view instead of a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
