/*
 * Binds the dialog_direction_land_layout resource to typed fields. center_view is wrapped in its
 * own ViewCircularLayoutBinding rather than held as a bare view. inflate builds the tree and calls
 * bind, which finds each child by ID in a fixed order and binds the nested layout as soon as
 * center_view is found. The instance is built only once all seven lookups succeed. Unlike
 * DialogDirectionLayoutBinding, tv_cancel and tv_yes are LinearLayout containers here, and there
 * is no center_line view.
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

public final class DialogDirectionLandLayoutBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * Holds a nested binding built from the center_view child rather than the child View itself.
   */
  @NonNull
  public final ViewCircularLayoutBinding centerView;

  @NonNull
  public final ImageView ivKeyView;

  @NonNull
  public final LinearLayout layoutTitle;

  /**
   * Typed as a LinearLayout, not a TextView; bind casts the tv_cancel view to that type, so the
   * layout must declare a LinearLayout there.
   */
  @NonNull
  public final LinearLayout tvCancel;

  @NonNull
  public final TextView tvIndex;

  @NonNull
  public final TextView tvTitle;

  /**
   * As with tvCancel, tv_yes must be a LinearLayout in this layout.
   */
  @NonNull
  public final LinearLayout tvYes;

  private DialogDirectionLandLayoutBinding(@NonNull FrameLayout rootView,
      @NonNull ViewCircularLayoutBinding centerView, @NonNull ImageView ivKeyView,
      @NonNull LinearLayout layoutTitle, @NonNull LinearLayout tvCancel, @NonNull TextView tvIndex,
      @NonNull TextView tvTitle, @NonNull LinearLayout tvYes) {
    this.rootView = rootView;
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
  public static DialogDirectionLandLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogDirectionLandLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_direction_land_layout, parent, false);
    // True with a null parent calls addView on null, so attaching needs a parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogDirectionLandLayoutBinding bind(@NonNull View rootView) {
    // Looks up each child in turn; the last ID tried names the missing view.
    int id;
    missingId: {
      id = R.id.center_view;
      View centerView = ViewBindings.findChildViewById(rootView, id);
      if (centerView == null) {
        break missingId;
      }
      // The nested bind runs right after center_view is found and before the remaining lookups.
      // Any exception it throws surfaces before iv_keyView and the later IDs are checked, and is
      // not reported through the missing-ID message below.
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
      LinearLayout tvCancel = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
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
      LinearLayout tvYes = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (tvYes == null) {
        break missingId;
      }

      // Stores the nested binding, not centerView; the raw View local serves only to create that
      // binding.
      return new DialogDirectionLandLayoutBinding((FrameLayout) rootView, binding_centerView,
          ivKeyView, layoutTitle, tvCancel, tvIndex, tvTitle, tvYes);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
