/*
 * Binds item_record_video_layout, a LinearLayout root holding an ImageView, a TextView and one
 * child kept as a plain View; bind resolves the three children by ID, and the inflate overloads
 * end by calling bind.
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

import androidx.viewbinding.ViewBindings;
import com.quavetro.platform.R;

public final class ItemRecordVideoLayoutBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivChecked;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final View v1;

  /**
   * Private; bind is the only caller and passes views it has already null-checked.
   */
  private ItemRecordVideoLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView ivChecked, @NonNull TextView tvTitle, @NonNull View v1) {
    this.rootView = rootView;
    this.ivChecked = ivChecked;
    this.tvTitle = tvTitle;
    this.v1 = v1;
  }

  @NonNull
  public View getRoot() {
    return getRootView();
  }

  @NonNull
  public LinearLayout getRootView() {
    return rootView;
  }

  @NonNull
  public static ItemRecordVideoLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent, so the root is detached and gets no parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemRecordVideoLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false and the addView below does the attaching; with attachToParent true,
    // parent must be non-null or addView throws NullPointerException.
    View root = inflater.inflate(R.layout.item_record_video_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The first null from ViewBindings.findChildViewById, in field order, ends the lookup and throws. A root that is not a
   * LinearLayout throws ClassCastException.
   */
  @NonNull
  public static ItemRecordVideoLayoutBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.iv_checked;
      ImageView ivChecked = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivChecked == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.v1;
      // Fetched without a cast, so this step fails only when nothing under R.id.v1 exists.
      View v1 = ViewBindings.findChildViewById(rootView, id);
      if (v1 == null) {
        break missingId;
      }

      return new ItemRecordVideoLayoutBinding((LinearLayout) rootView, ivChecked, tvTitle, v1);
    }
    // Example: a tree lacking tvTitle passes the iv_checked lookup, breaks at the second, and the
    // error reports the resource name of R.id.tvTitle.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
