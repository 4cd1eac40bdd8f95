/*
 * Binds dialog_update_layout, a FrameLayout tree holding a title, a version text, content, a
 * button row, cancel and confirm text views, and a center divider view. inflate creates the tree
 * from the layout resource and hands it to bind, and bind can also be called on a tree the caller
 * already has. bind resolves the seven children in a fixed order and stops at the first one
 * missing, so the object is only built when all of them exist. The fields are final and set once
 * in the private constructor.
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

public final class DialogUpdateLayoutBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final LinearLayout layoutButton;

  @NonNull
  public final TextView tvCancel;

  @NonNull
  public final TextView tvConfirm;

  @NonNull
  public final TextView tvContent;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvVersion;

  /**
   * Typed as plain View, so bind applies no cast and any widget type with this id is accepted.
   */
  @NonNull
  public final View vLineCenter;

  private DialogUpdateLayoutBinding(@NonNull FrameLayout rootView,
      @NonNull LinearLayout layoutButton, @NonNull TextView tvCancel, @NonNull TextView tvConfirm,
      @NonNull TextView tvContent, @NonNull TextView tvTitle, @NonNull TextView tvVersion,
      @NonNull View vLineCenter) {
    this.rootView = rootView;
    this.layoutButton = layoutButton;
    this.tvCancel = tvCancel;
    this.tvConfirm = tvConfirm;
    this.tvContent = tvContent;
    this.tvTitle = tvTitle;
    this.tvVersion = tvVersion;
    this.vLineCenter = vLineCenter;
  }

  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogUpdateLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogUpdateLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent while leaving attach false lets the inflater build layout params from it;
    // attachToParent true then needs a non-null parent, or addView throws.
    View root = inflater.inflate(R.layout.dialog_update_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogUpdateLayoutBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a failed lookup can report its resource name.
    int id;
    missingId: {
      // Lookup order fixes which id is reported: if both tv_cancel and tv_title were missing, id
      // would still hold tv_cancel at the break, since tv_cancel is checked first.
      id = R.id.layout_button;
      LinearLayout layoutButton = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (layoutButton == null) {
        break missingId;
      }

      id = R.id.tv_cancel;
      TextView tvCancel = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvCancel == null) {
        break missingId;
      }

      id = R.id.tv_confirm;
      TextView tvConfirm = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvConfirm == null) {
        break missingId;
      }

      id = R.id.tv_content;
      TextView tvContent = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvContent == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tv_version;
      TextView tvVersion = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvVersion == null) {
        break missingId;
      }

      id = R.id.vLine_center;
      View vLineCenter = ViewBindings.findChildViewById(rootView, id);
      if (vLineCenter == null) {
        break missingId;
      }

      // Casting rootView to FrameLayout throws ClassCastException if bind is handed a tree whose
      // root is another type.
      return new DialogUpdateLayoutBinding((FrameLayout) rootView, layoutButton, tvCancel, tvConfirm,
          tvContent, tvTitle, tvVersion, vLineCenter);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
