/*
 * Gives typed access to the views of the activity_about_us layout. Either inflate overload builds
 * the view tree and passes it to bind, which looks up each required child by id, wraps the topLine
 * view in its own TitleHomeLayoutBinding, and stores everything in final fields; getRoot then
 * returns the inflated root. A null lookup stops binding with a NullPointerException naming the
 * missing id, so the layout must keep these ids and view types for binding to succeed.
 */
package com.quavetro.platform.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import androidx.viewbinding.ViewBindings;
import com.quavetro.platform.R;

public final class ActivityAboutUsBinding implements ViewBinding {
  /**
   * Same object as main; getRoot returns it typed as ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout disclaimerLayout;

  /**
   * The layout root itself, cast rather than looked up, because the child search never matches the
   * root view.
   */
  @NonNull
  public final ConstraintLayout main;

  @NonNull
  public final FrameLayout privateLayout;

  @NonNull
  public final View standardLine;

  /**
   * Holds a nested binding rather than a view, built from the topLine view found in bind.
   */
  @NonNull
  public final TitleHomeLayoutBinding topLine;

  @NonNull
  public final TextView tvKeyboard;

  @NonNull
  public final TextView tvKeyboard2;

  @NonNull
  public final TextView tvKeyboard3;

  @NonNull
  public final FrameLayout userLayout;

  private ActivityAboutUsBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout disclaimerLayout, @NonNull ConstraintLayout main,
      @NonNull FrameLayout privateLayout, @NonNull View standardLine,
      @NonNull TitleHomeLayoutBinding topLine, @NonNull TextView tvKeyboard,
      @NonNull TextView tvKeyboard2, @NonNull TextView tvKeyboard3,
      @NonNull FrameLayout userLayout) {
    this.rootView = rootView;
    this.disclaimerLayout = disclaimerLayout;
    this.main = main;
    this.privateLayout = privateLayout;
    this.standardLine = standardLine;
    this.topLine = topLine;
    this.tvKeyboard = tvKeyboard;
    this.tvKeyboard2 = tvKeyboard2;
    this.tvKeyboard3 = tvKeyboard3;
    this.userLayout = userLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAboutUsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAboutUsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the inflater from attaching, so the inflated root is returned instead of
    // the parent, while parent still supplies layout params. With attachToParent true the parent
    // must be non-null, or addView throws.
    View root = inflater.inflate(R.layout.activity_about_us, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAboutUsBinding bind(@NonNull View rootView) {
    // A missing child view leaves the block with its id set for the error message.
    int id;
    missingId: {
      id = R.id.disclaimerLayout;
      // findChildViewById searches the root's children and their descendants and returns null if
      // none holds the id; a view of another type here throws ClassCastException instead.
      FrameLayout disclaimerLayout = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (disclaimerLayout == null) {
        break missingId;
      }

      // A root that is not a ConstraintLayout throws ClassCastException here, after
      // disclaimerLayout has already been found.
      ConstraintLayout main = (ConstraintLayout) rootView;

      id = R.id.privateLayout;
      FrameLayout privateLayout = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (privateLayout == null) {
        break missingId;
      }

      id = R.id.standardLine;
      View standardLine = ViewBindings.findChildViewById(rootView, id);
      if (standardLine == null) {
        break missingId;
      }

      id = R.id.topLine;
      View topLine = ViewBindings.findChildViewById(rootView, id);
      if (topLine == null) {
        break missingId;
      }
      // Any exception from the nested bind propagates unchanged; the missing-id message below
      // covers only lookups made in this method.
      TitleHomeLayoutBinding binding_topLine = TitleHomeLayoutBinding.bind(topLine);

      id = R.id.tv_keyboard;
      TextView tvKeyboard = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvKeyboard == null) {
        break missingId;
      }

      id = R.id.tv_keyboard2;
      TextView tvKeyboard2 = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvKeyboard2 == null) {
        break missingId;
      }

      id = R.id.tv_keyboard3;
      TextView tvKeyboard3 = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvKeyboard3 == null) {
        break missingId;
      }

      id = R.id.userLayout;
      FrameLayout userLayout = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (userLayout == null) {
        break missingId;
      }

      return new ActivityAboutUsBinding((ConstraintLayout) rootView, disclaimerLayout, main,
          privateLayout, standardLine, binding_topLine, tvKeyboard, tvKeyboard2, tvKeyboard3,
          userLayout);
    }
    // Example: with privateLayout absent, id still holds R.id.privateLayout, so the message ends
    // with its full name in package:type/entry form, ending in id/privateLayout.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
