/*
 * Binds one layout's views to typed fields: a FrameLayout root, a LinearLayout, four TextViews and
 * one plain View. inflate builds the view tree and optionally attaches it to a parent. It then
 * calls bind, which looks up each child by id and builds the instance only when all six are
 * present. The fields are final, so a binding never points at a different view tree.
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

public final class DialogNormalUpdateLayoutBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final LinearLayout layoutButton;

  @NonNull
  public final TextView tvCancel;

  @NonNull
  public final TextView tvConfirm;

  @NonNull
  public final TextView tvContent;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final View vLineCenter;

  /**
   * Reached only from bind, after every lookup has returned non-null, which is what makes the
   * NonNull fields hold.
   */
  private DialogNormalUpdateLayoutBinding(@NonNull FrameLayout rootView,
      @NonNull LinearLayout layoutButton, @NonNull TextView tvCancel, @NonNull TextView tvConfirm,
      @NonNull TextView tvContent, @NonNull TextView tvTitle, @NonNull View vLineCenter) {
    this.rootView = rootView;
    this.layoutButton = layoutButton;
    this.tvCancel = tvCancel;
    this.tvConfirm = tvConfirm;
    this.tvContent = tvContent;
    this.tvTitle = tvTitle;
    this.vLineCenter = vLineCenter;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogNormalUpdateLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogNormalUpdateLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params while the false flag keeps the inflater from attaching.
    // attachToParent then adds the view by hand, which needs a non-null parent.
    View root = inflater.inflate(R.layout.dialog_normal_update_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogNormalUpdateLayoutBinding bind(@NonNull View rootView) {
    // On a missing view, break out with its id for the error message.
    int id;
    // Lookups run in field order and stop at the first miss. If tv_content and tv_title are both
    // absent, id still holds tv_content when the break fires, so only that name appears in the
    // error.
    missingId: {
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

      id = R.id.vLine_center;
      View vLineCenter = ViewBindings.findChildViewById(rootView, id);
      if (vLineCenter == null) {
        break missingId;
      }

      return new DialogNormalUpdateLayoutBinding((FrameLayout) rootView, layoutButton, tvCancel,
          tvConfirm, tvContent, tvTitle, vLineCenter);
    }
    // Callers handling a bad layout must catch NullPointerException here, carrying the missing
    // view's resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
