/*
 * Binds dialog_upgrade_firmware_layout, a ConstraintLayout tree with an icon, two
 * UpgradeProgressBar widgets and two content text views, one of each pair carrying a Right suffix.
 * Callers inflate it through either overload or pass an existing tree to bind. bind looks up the
 * five children in order and throws a NullPointerException naming the first absent id. Every field
 * is final and non-null once construction succeeds, so code that drives both progress bars can
 * read them without checks.
 */
package com.quavetro.platform.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBindings;
import com.quavetro.platform.R;
import com.quavetro.platform.view.UpgradeProgressBar;

public final class DialogUpgradeFirmwareLayoutBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView iconView;

  /**
   * progressBar and progressBarRight are the project's UpgradeProgressBar view, so bind casts to
   * that class, and a layout with another widget type under these ids fails with
   * ClassCastException.
   */
  @NonNull
  public final UpgradeProgressBar progressBar;

  @NonNull
  public final UpgradeProgressBar progressBarRight;

  @NonNull
  public final TextView tvContent;

  @NonNull
  public final TextView tvContentRight;

  private DialogUpgradeFirmwareLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView iconView, @NonNull UpgradeProgressBar progressBar,
      @NonNull UpgradeProgressBar progressBarRight, @NonNull TextView tvContent,
      @NonNull TextView tvContentRight) {
    this.rootView = rootView;
    this.iconView = iconView;
    this.progressBar = progressBar;
    this.progressBarRight = progressBarRight;
    this.tvContent = tvContent;
    this.tvContentRight = tvContentRight;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogUpgradeFirmwareLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogUpgradeFirmwareLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent while leaving attach false lets the inflater build layout params from it;
    // attachToParent true then requires a non-null parent, or addView throws.
    View root = inflater.inflate(R.layout.dialog_upgrade_firmware_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogUpgradeFirmwareLayoutBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a failed lookup can report its resource name.
    int id;
    missingId: {
      id = R.id.iconView;
      ImageView iconView = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (iconView == null) {
        break missingId;
      }

      // Each lookup assigns id before searching, so after a break id names exactly the view that
      // was not found.
      id = R.id.progressBar;
      UpgradeProgressBar progressBar = (UpgradeProgressBar) ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.progressBarRight;
      UpgradeProgressBar progressBarRight = (UpgradeProgressBar) ViewBindings.findChildViewById(rootView, id);
      if (progressBarRight == null) {
        break missingId;
      }

      id = R.id.tv_content;
      TextView tvContent = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvContent == null) {
        break missingId;
      }

      id = R.id.tv_contentRight;
      TextView tvContentRight = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvContentRight == null) {
        break missingId;
      }

      return new DialogUpgradeFirmwareLayoutBinding((ConstraintLayout) rootView, iconView,
          progressBar, progressBarRight, tvContent, tvContentRight);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
