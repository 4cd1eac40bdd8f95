/*
 * Wraps the views of the menu_notification_layout resource in typed fields so callers can reach
 * them without repeated lookups. Either inflate overload builds the view tree and hands it to
 * bind. bind resolves each required child by ID, then returns a filled instance or throws an
 * exception naming the first ID it could not find.
 */
package com.quavetro.platform.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;

import androidx.viewbinding.ViewBindings;
import com.quavetro.platform.R;

public final class MenuNotificationLayoutBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Guideline centerLine;

  /**
   * This is the same object as the root view: bind casts rootView itself into this field rather
   * than looking up a child.
   */
  @NonNull
  public final ConstraintLayout dialogLoadingView;

  @NonNull
  public final TextView tvContent;

  private MenuNotificationLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull Guideline centerLine, @NonNull ConstraintLayout dialogLoadingView,
      @NonNull TextView tvContent) {
    this.rootView = rootView;
    this.centerLine = centerLine;
    this.dialogLoadingView = dialogLoadingView;
    this.tvContent = tvContent;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MenuNotificationLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MenuNotificationLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false lets the inflater build layout params from parent without
    // attaching the view, so the attach happens below only on request; attachToParent true
    // therefore needs a non-null parent.
    View root = inflater.inflate(R.layout.menu_notification_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MenuNotificationLayoutBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block sends every failed lookup to the shared error path after it. id always
    // holds the ID of the lookup that just ran, so the message names the view that was missing.
    missingId: {
      id = R.id.centerLine;
      Guideline centerLine = (Guideline) ViewBindings.findChildViewById(rootView, id);
      if (centerLine == null) {
        break missingId;
      }

      ConstraintLayout dialogLoadingView = (ConstraintLayout) rootView;

      id = R.id.tv_content;
      TextView tvContent = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvContent == null) {
        break missingId;
      }

      return new MenuNotificationLayoutBinding((ConstraintLayout) rootView, centerLine,
          dialogLoadingView, tvContent);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
