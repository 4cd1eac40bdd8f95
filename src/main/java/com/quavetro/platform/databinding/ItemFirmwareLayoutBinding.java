/*
 * Binds the item_firmware_layout resource, a LinearLayout root holding a title FrameLayout, four
 * TextViews and a divider view. inflate builds the tree and defers to bind, which checks the six
 * children one at a time in field order and stops at the first absent one; on success every field
 * refers to a found view, so callers can use them without null checks.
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

public final class ItemFirmwareLayoutBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FrameLayout layoutTitle;

  @NonNull
  public final TextView tvDescription;

  @NonNull
  public final TextView tvOperation;

  @NonNull
  public final TextView tvPublishDate;

  @NonNull
  public final TextView tvVersionName;

  @NonNull
  public final View viewLine;

  private ItemFirmwareLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull FrameLayout layoutTitle, @NonNull TextView tvDescription,
      @NonNull TextView tvOperation, @NonNull TextView tvPublishDate,
      @NonNull TextView tvVersionName, @NonNull View viewLine) {
    this.rootView = rootView;
    this.layoutTitle = layoutTitle;
    this.tvDescription = tvDescription;
    this.tvOperation = tvOperation;
    this.tvPublishDate = tvPublishDate;
    this.tvVersionName = tvVersionName;
    this.viewLine = viewLine;
  }

  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemFirmwareLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemFirmwareLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_firmware_layout, parent, false);
    // The inflater above never attaches; this branch does, and requires a non-null parent when
    // attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemFirmwareLayoutBinding bind(@NonNull View rootView) {
    // id keeps the last looked-up view id so the error can name the missing view.
    int id;
    // Each of the six lookups overwrites id before its null check, so after a miss id holds
    // exactly the view that failed, for example tv_operation if the title and description were
    // found but the operation text was not.
    missingId: {
      id = R.id.layout_title;
      FrameLayout layoutTitle = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (layoutTitle == null) {
        break missingId;
      }

      id = R.id.tv_description;
      TextView tvDescription = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvDescription == null) {
        break missingId;
      }

      id = R.id.tv_operation;
      TextView tvOperation = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvOperation == null) {
        break missingId;
      }

      id = R.id.tv_publishDate;
      TextView tvPublishDate = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvPublishDate == null) {
        break missingId;
      }

      id = R.id.tv_versionName;
      TextView tvVersionName = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvVersionName == null) {
        break missingId;
      }

      // The assignment inside the call still sets id before the null check, so a missing view_line
      // is reported like the others; no cast is needed because the field is a plain View.
      View viewLine = ViewBindings.findChildViewById(rootView, id = R.id.view_line);
      if (viewLine == null) {
        break missingId;
      }

      // The root must be a LinearLayout for this cast to succeed.
      return new ItemFirmwareLayoutBinding((LinearLayout) rootView, layoutTitle, tvDescription,
          tvOperation, tvPublishDate, tvVersionName, viewLine);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  public @NonNull LinearLayout getRootLayout() {
    return rootView;
  }
}
