/*
 * Binds a LinearLayout-rooted layout holding an ImageView, two RadioButtons and a RadioGroup to
 * typed fields. It finds the same four ids as DialogRecordFormatLayoutBinding and differs only in
 * the layout resource it inflates. inflate builds the tree, attaches it only on request, and
 * passes it to bind. bind looks up the children in order and throws on the first that is absent.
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

public final class DialogRecordFormatBinding implements ViewBinding {
  /**
   * Kept private and returned by getRoot. bind's cast makes a non-LinearLayout root fail with
   * ClassCastException.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final RadioButton rbCompatibility;

  @NonNull
  public final RadioButton rbEfficient;

  /**
   * Bound separately from the two buttons. Nothing here links the buttons to this group or reads a
   * checked id, so that is left to the caller.
   */
  @NonNull
  public final RadioGroup rgFormat;

  private DialogRecordFormatBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivClose,
      @NonNull RadioButton rbCompatibility, @NonNull RadioButton rbEfficient,
      @NonNull RadioGroup rgFormat) {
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
  public static DialogRecordFormatBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogRecordFormatBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent without attaching gives the root proper layout params. The manual
    // addView below needs parent to be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.dialog_record_format, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogRecordFormatBinding bind(@NonNull View rootView) {
    // On a missing view, break out with its id for the error message.
    int id;
    // id is set before each search, so the break carries the first missing id. With rb_efficient
    // absent, iv_close and rb_compatibility pass and the message names rb_efficient even if
    // rgFormat is also absent.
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

      return new DialogRecordFormatBinding((LinearLayout) rootView, ivClose, rbCompatibility,
          rbEfficient, rgFormat);
    }
    // The resource name of that id goes into the message of the NullPointerException thrown here.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
