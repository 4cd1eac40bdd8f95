/*
 * Binds the dialog_game_layout resource to typed fields: a RecyclerView, two ImageViews, a
 * FrameLayout, a TextView and a plain View. Its root is a LinearLayout rather than the FrameLayout
 * the other bindings here use. inflate builds the tree and calls bind, which looks up the six
 * children in a fixed order and constructs the binding only when none is absent. getRoot returns
 * the LinearLayout so callers can add it to a dialog.
 */
package com.quavetro.platform.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import androidx.viewbinding.ViewBindings;
import com.quavetro.platform.R;

public final class DialogGameLayoutBinding {
  /**
   * A LinearLayout, matching the cast in bind; if the layout's root changes type, that cast
   * breaks.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView gameRecycler;

  @NonNull
  public final ImageView ivChecked;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final FrameLayout topLine;

  @NonNull
  public final TextView tvTitle;

  /**
   * Plain View; bind looks up view_line without any cast.
   */
  @NonNull
  public final View viewLine;

  private DialogGameLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView gameRecycler, @NonNull ImageView ivChecked,
      @NonNull ImageView ivClose, @NonNull FrameLayout topLine, @NonNull TextView tvTitle,
      @NonNull View viewLine) {
    this.rootView = rootView;
    this.gameRecycler = gameRecycler;
    this.ivChecked = ivChecked;
    this.ivClose = ivClose;
    this.topLine = topLine;
    this.tvTitle = tvTitle;
    this.viewLine = viewLine;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogGameLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Detached tree with no parent for layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogGameLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_game_layout, parent, false);
    // attachToParent true requires a non-null parent, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogGameLayoutBinding bind(@NonNull View rootView) {
    // Looks up each child in turn; the last ID tried names the missing view.
    int id;
    missingId: {
      id = R.id.gameRecycler;
      // Checked first; when several children are absent, only the earliest in lookup order is
      // named.
      RecyclerView gameRecycler = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (gameRecycler == null) {
        break missingId;
      }

      id = R.id.iv_checked;
      ImageView ivChecked = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivChecked == null) {
        break missingId;
      }

      id = R.id.iv_close;
      ImageView ivClose = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.top_line;
      FrameLayout topLine = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (topLine == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.view_line;
      View viewLine = ViewBindings.findChildViewById(rootView, id);
      if (viewLine == null) {
        break missingId;
      }

      // Casts to LinearLayout, not FrameLayout; a root of another type throws ClassCastException
      // after all six children were found.
      return new DialogGameLayoutBinding((LinearLayout) rootView, gameRecycler, ivChecked, ivClose,
          topLine, tvTitle, viewLine);
    }
    // Resource name of the missing ID, for example one ending in id/view_line when that view is
    // absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
