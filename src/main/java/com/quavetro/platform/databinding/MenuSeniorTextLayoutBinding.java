/*
 * Inflates the menu_senior_text_layout resource, or wraps a view already built from it, and holds
 * typed references to its LinearLayout root and two TextViews. Both inflate overloads end in bind.
 * bind looks up each child once and throws if any is absent, so every field is non-null once an
 * instance exists.
 */
package com.quavetro.platform.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import androidx.viewbinding.ViewBindings;
import com.quavetro.platform.R;

public final class MenuSeniorTextLayoutBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvContent;

  @NonNull
  public final TextView tvTitle;

  private MenuSeniorTextLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull TextView tvContent, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.tvContent = tvContent;
    this.tvTitle = tvTitle;
  }

  @NonNull
  public View getRoot() {
    return getRootLayout();
  }

  @NonNull
  public LinearLayout getRootLayout() {
    return rootView;
  }

  @NonNull
  public static MenuSeniorTextLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent the inflater has no container to resolve the root's layout params against,
    // and the result is not attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MenuSeniorTextLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false and calling addView afterwards lets the parent supply
    // layout params while keeping attachment optional. Passing true also requires a non-null
    // parent, since addView is called on it.
    View root = inflater.inflate(R.layout.menu_senior_text_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MenuSeniorTextLayoutBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup stores its id first, so after a break the id names the view that was missing.
    // tv_content is checked before tv_title.
    missingId: {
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

      // The cast throws ClassCastException if the root is not a LinearLayout.
      return new MenuSeniorTextLayoutBinding((LinearLayout) rootView, tvContent, tvTitle);
    }
    // For a missing tv_title, the message is "Missing required view with ID: " followed by the
    // package name and :id/tv_title.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
