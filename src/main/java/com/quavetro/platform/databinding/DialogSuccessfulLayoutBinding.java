/*
 * Wraps an inflated dialog_successful_layout tree and exposes its content text view and title
 * image view as typed, non-null fields. Callers either inflate the layout through one of the
 * inflate overloads or pass an existing tree to bind. Both paths end in bind, which looks up every
 * required child and throws if one is absent, so any instance has all its fields set.
 */
package com.quavetro.platform.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import androidx.viewbinding.ViewBindings;
import com.quavetro.platform.R;

public final class DialogSuccessfulLayoutBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView tvContent;

  /**
   * Holds an ImageView despite its tv prefix, so callers set images on it, not text.
   */
  @NonNull
  public final ImageView tvTitle;

  private DialogSuccessfulLayoutBinding(@NonNull FrameLayout rootView, @NonNull TextView tvContent,
      @NonNull ImageView tvTitle) {
    this.rootView = rootView;
    this.tvContent = tvContent;
    this.tvTitle = tvTitle;
  }

  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogSuccessfulLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogSuccessfulLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here because attach is false; attaching happens
    // below, and attachToParent true with a null parent fails at addView.
    View root = inflater.inflate(R.layout.dialog_successful_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogSuccessfulLayoutBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a failed lookup can report its resource name.
    int id;
    missingId: {
      id = R.id.tv_content;
      TextView tvContent = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvContent == null) {
        break missingId;
      }

      id = R.id.tv_title;
      ImageView tvTitle = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      return new DialogSuccessfulLayoutBinding((FrameLayout) rootView, tvContent, tvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
