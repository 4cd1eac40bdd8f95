package com.quavetro.platform.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.d_2;
import com.quavetro.platform.R;
import com.quavetro.platform.view.MineFrameLayout;

/**
 * Holds typed references to the children of dialog_select_mapping_button_layout. bind checks every
 * one for null once, so callers can use the fields without further null checks.
 */
public final class DialogSelectMappingButtonLayoutBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final LinearLayout btnCancel;

  @NonNull
  public final LinearLayout btnConfirm;

  @NonNull
  public final LinearLayout llBtn;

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

  @NonNull
  public static DialogSelectMappingButtonLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the parent to supplying layout params only. Attaching is done below, so
    // bind always gets the inflated root and not the parent.
    View root = inflater.inflate(R.layout.dialog_select_mapping_button_layout, parent, false);
    if (attachToParent) {
      // attachToParent true with a null parent throws NullPointerException here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogSelectMappingButtonLayoutBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing child view.
    int id;
    // Checks run in field order and stop at the first null, so only that one id is reported even
    // when several views are absent.
    missingId: {
      id = R.ViewId.btn_cancel;
      // A view with this id but another class makes the cast throw ClassCastException rather than
      // reach the missing-id message.
      LinearLayout btnCancel = (LinearLayout) d_2.m(id, rootView);
      if (btnCancel == null) {
        break missingId;
      }

      id = R.ViewId.btn_confirm;
      LinearLayout btnConfirm = (LinearLayout) d_2.m(id, rootView);
      if (btnConfirm == null) {
        break missingId;
      }

      id = R.ViewId.ll_btn;
      LinearLayout llBtn = (LinearLayout) d_2.m(id, rootView);
      if (llBtn == null) {
        break missingId;
      }

      id = R.ViewId.radioSwitch1;
      MineFrameLayout radioSwitch1 = (MineFrameLayout) d_2.m(id, rootView);
      if (radioSwitch1 == null) {
        break missingId;
      }

      id = R.ViewId.radioSwitch2;
      MineFrameLayout radioSwitch2 = (MineFrameLayout) d_2.m(id, rootView);
      if (radioSwitch2 == null) {
        break missingId;
      }

      id = R.ViewId.radioSwitch3;
      MineFrameLayout radioSwitch3 = (MineFrameLayout) d_2.m(id, rootView);
      if (radioSwitch3 == null) {
        break missingId;
      }

      id = R.ViewId.tv_cancel;
      TextView tvCancel = (TextView) d_2.m(id, rootView);
      if (tvCancel == null) {
        break missingId;
      }

      id = R.ViewId.tv_confirm;
      TextView tvConfirm = (TextView) d_2.m(id, rootView);
      if (tvConfirm == null) {
        break missingId;
      }

      id = R.ViewId.windowLayout;
      LinearLayout windowLayout = (LinearLayout) d_2.m(id, rootView);
      if (windowLayout == null) {
        break missingId;
      }

      // The root must be a FrameLayout. Otherwise this cast throws ClassCastException, even though
      // every child was found.
      return new DialogSelectMappingButtonLayoutBinding((FrameLayout) rootView, btnCancel,
          btnConfirm, llBtn, radioSwitch1, radioSwitch2, radioSwitch3, tvCancel, tvConfirm,
          windowLayout);
    }
    // getResourceName turns the int id into a readable package:type/name string for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
