/*
 * Binds title_equipment_layout: a ConstraintLayout root with two ImageViews and a title TextView.
 * Callers reach the views through the public fields after inflate or bind. bind searches for
 * iv_addDevice, iv_help and tv_title in that order and throws with the name of the first missing
 * id.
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

public final class TitleEquipmentLayoutBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivAddDevice;

  @NonNull
  public final ImageView ivHelp;

  @NonNull
  public final TextView tvTitle;

  private TitleEquipmentLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivAddDevice, @NonNull ImageView ivHelp, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.ivAddDevice = ivAddDevice;
    this.ivHelp = ivHelp;
    this.tvTitle = tvTitle;
  }

  @NonNull
  public View getRoot() {
    return getRootLayout();
  }

  @NonNull
  public ConstraintLayout getRootLayout() {
    return rootView;
  }

  @NonNull
  public static TitleEquipmentLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TitleEquipmentLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params only; attaching happens through addView, which needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.title_equipment_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TitleEquipmentLayoutBinding bind(@NonNull View rootView) {
    int id;
    // id records the lookup in progress; for example, if iv_help is missing, the break leaves id
    // at iv_help, and the message names that view even if tv_title is also absent.
    missingId: {
      id = R.id.iv_addDevice;
      // The id keeps its mixed case, iv_addDevice; resource ids are case-sensitive, so the layout
      // must match it exactly.
      ImageView ivAddDevice = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivAddDevice == null) {
        break missingId;
      }

      id = R.id.iv_help;
      ImageView ivHelp = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivHelp == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // Reached only when all three views exist; the root must be a ConstraintLayout or this cast
      // throws.
      return new TitleEquipmentLayoutBinding((ConstraintLayout) rootView, ivAddDevice, ivHelp,
          tvTitle);
    }
    // getResourceName turns the stored id back into its resource name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
