/*
 * Binds dialog_upgrade_layout, a ConstraintLayout tree that pairs a progress bar, a progress text
 * and a content text with matching right-side views, plus a rightLayout container. Both inflate
 * overloads build the tree from the layout resource and pass it to bind, and bind also accepts a
 * tree built elsewhere. bind checks seven ids in a fixed order and only constructs the object when
 * every one resolves, so the public fields are never null afterward.
 */
package com.quavetro.platform.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBindings;
import com.quavetro.platform.R;

public final class DialogUpgradeLayoutBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ProgressBar pbProgress;

  @NonNull
  public final ProgressBar pbProgressRight;

  /**
   * rightLayout is looked up and cast as a ConstraintLayout, the same class as the root; a
   * different container type under this id fails the cast in bind.
   */
  @NonNull
  public final ConstraintLayout rightLayout;

  @NonNull
  public final TextView tvContent;

  @NonNull
  public final TextView tvContentRight;

  @NonNull
  public final TextView tvProgress;

  @NonNull
  public final TextView tvProgressRight;

  private DialogUpgradeLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull ProgressBar pbProgress, @NonNull ProgressBar pbProgressRight,
      @NonNull ConstraintLayout rightLayout, @NonNull TextView tvContent,
      @NonNull TextView tvContentRight, @NonNull TextView tvProgress,
      @NonNull TextView tvProgressRight) {
    this.rootView = rootView;
    this.pbProgress = pbProgress;
    this.pbProgressRight = pbProgressRight;
    this.rightLayout = rightLayout;
    this.tvContent = tvContent;
    this.tvContentRight = tvContentRight;
    this.tvProgress = tvProgress;
    this.tvProgressRight = tvProgressRight;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogUpgradeLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent and no attach, the root gets no parent layout params until the caller
    // adds it somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogUpgradeLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_upgrade_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogUpgradeLayoutBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a failed lookup can report its resource name.
    int id;
    missingId: {
      // The search covers rootView's descendants through ViewBindings.findChildViewById; if an id
      // repeats in the tree, whichever match the search finds first is bound.
      id = R.id.pb_progress;
      ProgressBar pbProgress = (ProgressBar) ViewBindings.findChildViewById(rootView, id);
      if (pbProgress == null) {
        break missingId;
      }

      id = R.id.pb_progress_right;
      ProgressBar pbProgressRight = (ProgressBar) ViewBindings.findChildViewById(rootView, id);
      if (pbProgressRight == null) {
        break missingId;
      }

      id = R.id.rightLayout;
      ConstraintLayout rightLayout = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (rightLayout == null) {
        break missingId;
      }

      id = R.id.tv_content;
      TextView tvContent = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvContent == null) {
        break missingId;
      }

      id = R.id.tv_content_right;
      TextView tvContentRight = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvContentRight == null) {
        break missingId;
      }

      id = R.id.tv_progress;
      TextView tvProgress = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvProgress == null) {
        break missingId;
      }

      id = R.id.tv_progress_right;
      TextView tvProgressRight = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvProgressRight == null) {
        break missingId;
      }

      // The cast of rootView to ConstraintLayout happens only after all seven lookups succeed, so
      // a wrong root type surfaces as ClassCastException rather than the missing-view error.
      return new DialogUpgradeLayoutBinding((ConstraintLayout) rootView, pbProgress,
          pbProgressRight, rightLayout, tvContent, tvContentRight, tvProgress, tvProgressRight);
    }
    // Reached only by a break: with pb_progress present but pb_progress_right absent, id still
    // holds pb_progress_right and the message names that entry.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
