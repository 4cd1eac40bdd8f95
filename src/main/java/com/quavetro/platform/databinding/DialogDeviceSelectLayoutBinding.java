/*
 * Holds typed references to the views of the dialog_device_select_layout resource: an ImageView, a
 * RecyclerView and a TextView under a FrameLayout root. The inflate overloads create the tree, and
 * bind checks and collects the three children in a fixed order, throwing on the first one that is
 * absent. A binding that is returned therefore holds only non-null views.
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
import androidx.recyclerview.widget.RecyclerView;

import androidx.viewbinding.ViewBindings;
import com.quavetro.platform.R;

public final class DialogDeviceSelectLayoutBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView btnCancel;

  @NonNull
  public final RecyclerView rvInfo;

  @NonNull
  public final TextView tvContent;

  private DialogDeviceSelectLayoutBinding(@NonNull FrameLayout rootView,
      @NonNull ImageView btnCancel, @NonNull RecyclerView rvInfo, @NonNull TextView tvContent) {
    this.rootView = rootView;
    this.btnCancel = btnCancel;
    this.rvInfo = rvInfo;
    this.tvContent = tvContent;
  }

  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogDeviceSelectLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for a detached tree, with no parent to supply layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogDeviceSelectLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is never left to the inflater; parent only shapes layout params here.
    View root = inflater.inflate(R.layout.dialog_device_select_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogDeviceSelectLayoutBinding bind(@NonNull View rootView) {
    // Looks up each child in turn; the last ID tried names the missing view.
    int id;
    missingId: {
      id = R.id.btnCancel;
      // The checks run btnCancel, then rvInfo, then tv_content; when several views are absent,
      // only the first in that order is reported.
      ImageView btnCancel = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (btnCancel == null) {
        break missingId;
      }

      id = R.id.rvInfo;
      RecyclerView rvInfo = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (rvInfo == null) {
        break missingId;
      }

      id = R.id.tv_content;
      TextView tvContent = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvContent == null) {
        break missingId;
      }

      // rootView must be a FrameLayout, or this cast throws ClassCastException after every child
      // was found.
      return new DialogDeviceSelectLayoutBinding((FrameLayout) rootView, btnCancel, rvInfo,
          tvContent);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
