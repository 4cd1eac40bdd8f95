/*
 * Holds typed references to the login dialog's FrameLayout root, a FrameLayout close container,
 * three LinearLayouts, three content text views and a title text view. Both inflate overloads
 * build the tree from dialog_login_layout and pass the root to bind, which resolves the eight
 * children one by one in a fixed order. The holder is built only once every lookup succeeds; the
 * first missing child stops binding and its name goes into the thrown exception. Because the
 * fields are final, a holder always refers to the views of one inflation.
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

public final class DialogLoginLayoutBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot, typed as FrameLayout to match the cast in bind.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout closeLayout;

  @NonNull
  public final LinearLayout layoutBottom;

  @NonNull
  public final LinearLayout layoutCenter;

  @NonNull
  public final LinearLayout layoutTop;

  @NonNull
  public final TextView tvContentBottom;

  @NonNull
  public final TextView tvContentCenter;

  @NonNull
  public final TextView tvContentTop;

  @NonNull
  public final TextView tvTitle;

  private DialogLoginLayoutBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout closeLayout, @NonNull LinearLayout layoutBottom,
      @NonNull LinearLayout layoutCenter, @NonNull LinearLayout layoutTop,
      @NonNull TextView tvContentBottom, @NonNull TextView tvContentCenter,
      @NonNull TextView tvContentTop, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.closeLayout = closeLayout;
    this.layoutBottom = layoutBottom;
    this.layoutCenter = layoutCenter;
    this.layoutTop = layoutTop;
    this.tvContentBottom = tvContentBottom;
    this.tvContentCenter = tvContentCenter;
    this.tvContentTop = tvContentTop;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogLoginLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogLoginLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false and then calling addView keeps attachment in this method;
    // when attachToParent is true, parent must be non-null or addView throws.
    View root = inflater.inflate(R.layout.dialog_login_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogLoginLayoutBinding bind(@NonNull View rootView) {
    int id;
    // Each step assigns id before its lookup, so breaking out of the block leaves id on the
    // missing view. For example, if layout_center were absent, closeLayout and layout_bottom are
    // found first and the message names layout_center.
    missingId: {
      id = R.id.closeLayout;
      FrameLayout closeLayout = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (closeLayout == null) {
        break missingId;
      }

      id = R.id.layout_bottom;
      LinearLayout layoutBottom = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (layoutBottom == null) {
        break missingId;
      }

      id = R.id.layout_center;
      LinearLayout layoutCenter = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (layoutCenter == null) {
        break missingId;
      }

      id = R.id.layout_top;
      LinearLayout layoutTop = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (layoutTop == null) {
        break missingId;
      }

      id = R.id.tv_content_bottom;
      TextView tvContentBottom = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvContentBottom == null) {
        break missingId;
      }

      id = R.id.tv_content_center;
      TextView tvContentCenter = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvContentCenter == null) {
        break missingId;
      }

      id = R.id.tv_content_top;
      TextView tvContentTop = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvContentTop == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      return new DialogLoginLayoutBinding((FrameLayout) rootView, closeLayout, layoutBottom,
          layoutCenter, layoutTop, tvContentBottom, tvContentCenter, tvContentTop, tvTitle);
    }
    // getResourceName turns the numeric ID into its package:type/name form so the message is
    // readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
