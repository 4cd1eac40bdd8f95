/*
 * Binds the dialog_share_code_layout resource: inflate creates the view tree, and bind checks for
 * five required children, an ImageView and four TextViews. Once all are found, bind calls the
 * private constructor with them and the root. An instance exists only when all five were found, so
 * callers can use any field without a null check.
 */
package com.quavetro.platform.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import androidx.viewbinding.ViewBindings;
import com.quavetro.platform.R;

public final class DialogShareCodeLayoutBinding {
  /**
   * This is the root passed to bind, returned by both getRoot and getRootLayout; bind's cast
   * requires it to be a FrameLayout.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView ivClosed;

  @NonNull
  public final TextView tvShareCode;

  @NonNull
  public final TextView tvShareCodeCopy;

  @NonNull
  public final TextView tvTime;

  @NonNull
  public final TextView tvTitle;

  private DialogShareCodeLayoutBinding(@NonNull FrameLayout rootView, @NonNull ImageView ivClosed,
      @NonNull TextView tvShareCode, @NonNull TextView tvShareCodeCopy, @NonNull TextView tvTime,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.ivClosed = ivClosed;
    this.tvShareCode = tvShareCode;
    this.tvShareCodeCopy = tvShareCodeCopy;
    this.tvTime = tvTime;
    this.tvTitle = tvTitle;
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
  public static DialogShareCodeLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * With attachToParent true, the root is added to parent by addView after inflation, so parent
   * must then be non-null. The inflater itself is always told not to attach.
   */
  @NonNull
  public static DialogShareCodeLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_share_code_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogShareCodeLayoutBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing child view.
    int id;
    // Each lookup stores its id before searching, so when a break leaves the block the id still
    // names the view that was not found. A tree lacking only tv_time passes the first three checks
    // and reports tv_time.
    missingId: {
      id = R.id.iv_closed;
      ImageView ivClosed = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivClosed == null) {
        break missingId;
      }

      id = R.id.tv_shareCode;
      TextView tvShareCode = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvShareCode == null) {
        break missingId;
      }

      id = R.id.tv_shareCode_copy;
      TextView tvShareCodeCopy = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvShareCodeCopy == null) {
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

      return new DialogShareCodeLayoutBinding((FrameLayout) rootView, ivClosed, tvShareCode,
          tvShareCodeCopy, tvTime, tvTitle);
    }
    // Resolved through the root's resources so the message carries the full resource name of the
    // missing id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
