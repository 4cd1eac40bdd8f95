/*
 * Binds the dialog_successful_land_layout resource to two required children, a TextView and an
 * ImageView, through inflate and then bind. bind throws NullPointerException naming the first id
 * not found, and otherwise calls the private constructor.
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

public final class DialogSuccessfulLandLayoutBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView tvContent;

  /**
   * This field is typed ImageView, and bind casts the view under tv_title to ImageView, so a
   * TextView at that id would throw ClassCastException.
   */
  @NonNull
  public final ImageView tvTitle;

  private DialogSuccessfulLandLayoutBinding(@NonNull FrameLayout rootView,
      @NonNull TextView tvContent, @NonNull ImageView tvTitle) {
    this.rootView = rootView;
    this.tvContent = tvContent;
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
  public static DialogSuccessfulLandLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates without attaching; addView attaches when attachToParent is true, which requires a
   * non-null parent.
   */
  @NonNull
  public static DialogSuccessfulLandLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_successful_land_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogSuccessfulLandLayoutBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing child view.
    int id;
    // tv_content is checked first, so if both ids are absent the message names tv_content.
    missingId: {
      id = R.id.tv_content;
      TextView tvContent = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvContent == null) {
        break missingId;
      }

      id = R.id.tv_title;
      ImageView tvTitle = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      return new DialogSuccessfulLandLayoutBinding((FrameLayout) rootView, tvContent, tvTitle);
    }
    // Full resource name of the id that failed, used in the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
