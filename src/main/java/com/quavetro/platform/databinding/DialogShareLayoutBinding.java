/*
 * Binds the dialog_share_layout resource to typed fields: an EditText, a LinearLayout, three
 * TextViews and a plain View. inflate builds the tree and passes its root to bind, which finds
 * each of the six children by id before it calls the private constructor. If a child is not found,
 * bind throws NullPointerException for the first one missing. Every field is final and set once,
 * so an instance keeps referring to the same views for its lifetime.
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

public final class DialogShareLayoutBinding {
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
   * This field is a plain View, so bind applies no cast and accepts whatever class sits under
   * vLine_center.
   */
  @NonNull
  public final View vLineCenter;

  /**
   * Private; bind is the only caller and supplies arguments it has null-checked.
   */
  private DialogShareLayoutBinding(@NonNull FrameLayout rootView,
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

  @NonNull
  public static DialogShareLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflation never attaches; addView does when attachToParent is true, so parent must be non-null
   * in that case. The parent still shapes the root's layout parameters.
   */
  @NonNull
  public static DialogShareLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_share_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogShareLayoutBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing child view.
    int id;
    // For example, with tv_confirm missing, the first three lookups succeed and the fourth breaks
    // out with id still holding tv_confirm, so the exception names it.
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

      return new DialogShareLayoutBinding((FrameLayout) rootView, inputTextEdit, layoutButton,
          tvCancel, tvConfirm, tvTitle, vLineCenter);
    }
    // Turns the numeric id into its full resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
