/*
 * Binds the dialog_setting_layout resource to typed fields: inflate builds the view tree, then
 * bind looks up six required children by id and passes them with the root to the private
 * constructor. bind is the constructor's only caller and throws before constructing if any lookup
 * returns null. Each field of an instance therefore points into that tree, and it stays fixed
 * because it is final.
 */
package com.quavetro.platform.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import androidx.viewbinding.ViewBindings;
import com.quavetro.platform.R;

public final class DialogSettingLayoutBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final EditText inputTextEdit;

  @NonNull
  public final LinearLayout layoutButton;

  @NonNull
  public final TextView tvCancel;

  @NonNull
  public final TextView tvConfirm;

  @NonNull
  public final TextView tvTitle;

  /**
   * This field is kept as a plain View, so bind fetches it without a cast and accepts any view
   * class under vLine_center.
   */
  @NonNull
  public final View vLineCenter;

  /**
   * Reached only from bind, which has already null-checked every argument.
   */
  private DialogSettingLayoutBinding(@NonNull FrameLayout rootView,
      @NonNull EditText inputTextEdit, @NonNull LinearLayout layoutButton,
      @NonNull TextView tvCancel, @NonNull TextView tvConfirm, @NonNull TextView tvTitle,
      @NonNull View vLineCenter) {
    this.rootView = rootView;
    this.inputTextEdit = inputTextEdit;
    this.layoutButton = layoutButton;
    this.tvCancel = tvCancel;
    this.tvConfirm = tvConfirm;
    this.tvTitle = tvTitle;
    this.vLineCenter = vLineCenter;
  }

  @NonNull
  public View getRoot() {
    return getRootLayout();
  }

  @NonNull
  public FrameLayout getRootLayout() {
    return rootView;
  }

  /**
   * Inflates with no parent and leaves the root unattached; getRoot returns it for the caller to
   * place.
   */
  @NonNull
  public static DialogSettingLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Attaching goes through addView rather than the inflater, while passing the parent still lets
   * the inflater generate layout parameters for the root. attachToParent true therefore needs a
   * non-null parent.
   */
  @NonNull
  public static DialogSettingLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_setting_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogSettingLayoutBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing child view.
    int id;
    // The order matters only for the error. With inputTextEdit and tv_title both absent, the first
    // check fails and the message names inputTextEdit.
    missingId: {
      id = R.id.inputTextEdit;
      EditText inputTextEdit = (EditText) ViewBindings.findChildViewById(rootView, id);
      if (inputTextEdit == null) {
        break missingId;
      }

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

      id = R.id.tv_title;
      TextView tvTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.vLine_center;
      View vLineCenter = ViewBindings.findChildViewById(rootView, id);
      if (vLineCenter == null) {
        break missingId;
      }

      return new DialogSettingLayoutBinding((FrameLayout) rootView, inputTextEdit, layoutButton,
          tvCancel, tvConfirm, tvTitle, vLineCenter);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
