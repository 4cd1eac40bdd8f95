/*
 * Binds the dialog_image_layout tree, whose ConstraintLayout root holds a close image, a
 * LoadProgressBar and two text views for the current and total values. The inflate overloads
 * create the tree and hand it to bind. bind finds each child by id and returns a binding only when
 * all four exist, otherwise it throws. After construction, the fields point at the same views for
 * the binding's whole life.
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
import com.quavetro.platform.view.LoadProgressBar;

public final class DialogImageLayoutBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivClosed;

  @NonNull
  public final LoadProgressBar loadProgress;

  @NonNull
  public final TextView tvCurrent;

  @NonNull
  public final TextView tvTotal;

  private DialogImageLayoutBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView ivClosed,
      @NonNull LoadProgressBar loadProgress, @NonNull TextView tvCurrent,
      @NonNull TextView tvTotal) {
    this.rootView = rootView;
    this.ivClosed = ivClosed;
    this.loadProgress = loadProgress;
    this.tvCurrent = tvCurrent;
    this.tvTotal = tvTotal;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogImageLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogImageLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is always inflated detached so that the ConstraintLayout root is returned. It is
    // then added by hand only when attachToParent is true, in which case parent must not be null.
    View root = inflater.inflate(R.layout.dialog_image_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogImageLayoutBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    // The lookups run in the order iv_closed, loadProgress, tv_current, tv_total. When several
    // views are missing, the message reports the earliest one in this sequence.
    missingId: {
      id = R.id.iv_closed;
      ImageView ivClosed = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivClosed == null) {
        break missingId;
      }

      id = R.id.loadProgress;
      // The cast needs the view with id loadProgress to be a LoadProgressBar or a subclass; any
      // other type throws ClassCastException rather than the missing-view error.
      LoadProgressBar loadProgress = (LoadProgressBar) ViewBindings.findChildViewById(rootView, id);
      if (loadProgress == null) {
        break missingId;
      }

      id = R.id.tv_current;
      TextView tvCurrent = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvCurrent == null) {
        break missingId;
      }

      id = R.id.tv_total;
      TextView tvTotal = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvTotal == null) {
        break missingId;
      }

      return new DialogImageLayoutBinding((ConstraintLayout) rootView, ivClosed, loadProgress,
          tvCurrent, tvTotal);
    }
    // Reached only by a break, so id holds the id of the lookup that returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
