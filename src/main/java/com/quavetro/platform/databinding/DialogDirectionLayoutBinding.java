/*
 * Binds the dialog_direction_layout resource to typed fields: a plain center_line View, a nested
 * ViewCircularLayoutBinding for center_view, an ImageView, a LinearLayout and four TextViews.
 * inflate creates the tree, and bind resolves eight IDs in order, stopping at the first absent one
 * and reporting it by resource name. DialogDirectionLandLayoutBinding uses the same tv_cancel and
 * tv_yes IDs but types them as LinearLayout and has no center_line. Code handling both bindings
 * therefore can't treat those fields alike.
 */
package com.quavetro.platform.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import androidx.viewbinding.ViewBindings;
import com.quavetro.platform.R;

public final class DialogDirectionLayoutBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * Typed as View only, since bind performs no cast on the center_line lookup.
   */
  @NonNull
  public final View centerLine;

  /**
   * Nested binding created from the center_view child; the raw View isn't kept.
   */
  @NonNull
  public final ViewCircularLayoutBinding centerView;

  @NonNull
  public final ImageView ivKeyView;

  @NonNull
  public final LinearLayout layoutTitle;

  @NonNull
  public final TextView tvCancel;

  @NonNull
  public final TextView tvIndex;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvYes;

  private DialogDirectionLayoutBinding(@NonNull FrameLayout rootView, @NonNull View centerLine,
      @NonNull ViewCircularLayoutBinding centerView, @NonNull ImageView ivKeyView,
      @NonNull LinearLayout layoutTitle, @NonNull TextView tvCancel, @NonNull TextView tvIndex,
      @NonNull TextView tvTitle, @NonNull TextView tvYes) {
    this.rootView = rootView;
    this.centerLine = centerLine;
    this.centerView = centerView;
    this.ivKeyView = ivKeyView;
    this.layoutTitle = layoutTitle;
    this.tvCancel = tvCancel;
    this.tvIndex = tvIndex;
    this.tvTitle = tvTitle;
    this.tvYes = tvYes;
  }

  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogDirectionLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Detached tree: no parent for layout params and nothing attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogDirectionLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the inflater from attaching; attaching happens only through the addView below,
    // and only when asked.
    View root = inflater.inflate(R.layout.dialog_direction_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogDirectionLayoutBinding bind(@NonNull View rootView) {
    // Looks up each child in turn; the last ID tried names the missing view.
    int id;
    missingId: {
      id = R.id.center_line;
      // No cast, so a view of any type with this ID is accepted; only absence fails.
      View centerLine = ViewBindings.findChildViewById(rootView, id);
      if (centerLine == null) {
        break missingId;
      }

      id = R.id.center_view;
      View centerView = ViewBindings.findChildViewById(rootView, id);
      if (centerView == null) {
        break missingId;
      }
      // Bound before the remaining six lookups. An exception from the nested bind escapes directly
      // instead of through the missing-ID path, and the later IDs are never checked.
      ViewCircularLayoutBinding binding_centerView = ViewCircularLayoutBinding.bind(centerView);

      id = R.id.iv_keyView;
      ImageView ivKeyView = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivKeyView == null) {
        break missingId;
      }

      id = R.id.layout_title;
      LinearLayout layoutTitle = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (layoutTitle == null) {
        break missingId;
      }

      id = R.id.tv_cancel;
      // Cast to TextView; a LinearLayout under tv_cancel, as the land layout's binding expects,
      // would throw ClassCastException here.
      TextView tvCancel = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvCancel == null) {
        break missingId;
      }

      id = R.id.tv_index;
      TextView tvIndex = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvIndex == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tv_yes;
      TextView tvYes = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvYes == null) {
        break missingId;
      }

      // The root must be a FrameLayout; this cast happens only after all children have resolved.
      return new DialogDirectionLayoutBinding((FrameLayout) rootView, centerLine,
          binding_centerView, ivKeyView, layoutTitle, tvCancel, tvIndex, tvTitle, tvYes);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
