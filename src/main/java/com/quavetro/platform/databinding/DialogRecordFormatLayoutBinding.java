/*
 * Binds a LinearLayout-rooted layout's ImageView, two RadioButtons and RadioGroup to final fields.
 * The four ids match those of DialogRecordFormatBinding, but this class inflates its own layout
 * resource. Calls run inflate, then bind, then the private constructor. bind refuses to build an
 * instance unless all four children are found under the root.
 */
package com.quavetro.platform.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import androidx.viewbinding.ViewBindings;
import com.quavetro.platform.R;

public final class DialogRecordFormatLayoutBinding implements ViewBinding {
  /**
   * Only getRoot exposes this root. If the inflated root is not a LinearLayout, the cast in bind
   * throws ClassCastException.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final RadioButton rbCompatibility;

  @NonNull
  public final RadioButton rbEfficient;

  @NonNull
  public final RadioGroup rgFormat;

  private DialogRecordFormatLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView ivClose, @NonNull RadioButton rbCompatibility,
      @NonNull RadioButton rbEfficient, @NonNull RadioGroup rgFormat) {
    this.rootView = rootView;
    this.ivClose = ivClose;
    this.rbCompatibility = rbCompatibility;
    this.rbEfficient = rbEfficient;
    this.rgFormat = rgFormat;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogRecordFormatLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogRecordFormatLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The false flag keeps the inflater from attaching, while the parent still shapes the root's
    // layout params. Attaching is then done by hand, so a null parent with attachToParent true
    // throws.
    View root = inflater.inflate(R.layout.dialog_record_format_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogRecordFormatLayoutBinding bind(@NonNull View rootView) {
    // On a missing view, break out with its id for the error message.
    int id;
    // The four lookups run in a fixed order and the first null breaks out. id then still holds
    // that lookup's value, so if iv_close is missing, the message names iv_close regardless of the
    // others.
    missingId: {
      id = R.id.iv_close;
      ImageView ivClose = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.rb_compatibility;
      RadioButton rbCompatibility = (RadioButton) ViewBindings.findChildViewById(rootView, id);
      if (rbCompatibility == null) {
        break missingId;
      }

      id = R.id.rb_efficient;
      RadioButton rbEfficient = (RadioButton) ViewBindings.findChildViewById(rootView, id);
      if (rbEfficient == null) {
        break missingId;
      }

      id = R.id.rgFormat;
      RadioGroup rgFormat = (RadioGroup) ViewBindings.findChildViewById(rootView, id);
      if (rgFormat == null) {
        break missingId;
      }

      return new DialogRecordFormatLayoutBinding((LinearLayout) rootView, ivClose,
          rbCompatibility, rbEfficient, rgFormat);
    }
    // The exception carries the resource name, not the raw number, of the view that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
