/*
 * Binds the activity_html layout, whose FrameLayout root holds two Guidelines, a ConstraintLayout
 * named netLayout, a FrameLayout named refreshLayout and a WebView. bind checks the children in
 * field order and throws on the first one it cannot find. Otherwise it hands them all to the
 * private constructor, so every public field is non-null once an instance exists.
 */
package com.quavetro.platform.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;

import androidx.viewbinding.ViewBindings;
import com.quavetro.platform.R;

public final class ActivityHtmlBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final Guideline gLineBottom;

  @NonNull
  public final Guideline gLineCenter;

  /**
   * Same object as the root; bind assigns it by casting rather than by an id lookup.
   */
  @NonNull
  public final FrameLayout main;

  @NonNull
  public final ConstraintLayout netLayout;

  @NonNull
  public final FrameLayout refreshLayout;

  @NonNull
  public final WebView webView;

  private ActivityHtmlBinding(@NonNull FrameLayout rootView, @NonNull Guideline gLineBottom,
      @NonNull Guideline gLineCenter, @NonNull FrameLayout main,
      @NonNull ConstraintLayout netLayout, @NonNull FrameLayout refreshLayout,
      @NonNull WebView webView) {
    this.rootView = rootView;
    this.gLineBottom = gLineBottom;
    this.gLineCenter = gLineCenter;
    this.main = main;
    this.netLayout = netLayout;
    this.refreshLayout = refreshLayout;
    this.webView = webView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityHtmlBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityHtmlBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attachToRoot false even when attaching, because inflate would otherwise return
    // the parent instead of the layout root that bind needs.
    View root = inflater.inflate(R.layout.activity_html, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityHtmlBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // The labeled block gives one exit for every missing view: each break falls through to the
    // shared error code, which reads the id assigned last.
    missingId: {
      id = R.id.gLine_bottom;
      Guideline gLineBottom = (Guideline) ViewBindings.findChildViewById(rootView, id);
      if (gLineBottom == null) {
        break missingId;
      }

      id = R.id.gLine_center;
      Guideline gLineCenter = (Guideline) ViewBindings.findChildViewById(rootView, id);
      if (gLineCenter == null) {
        break missingId;
      }

      // Taken from the root directly rather than by id; a root other than a FrameLayout throws
      // ClassCastException here, after both Guideline lookups have succeeded.
      FrameLayout main = (FrameLayout) rootView;

      id = R.id.netLayout;
      ConstraintLayout netLayout = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (netLayout == null) {
        break missingId;
      }

      id = R.id.refreshLayout;
      FrameLayout refreshLayout = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (refreshLayout == null) {
        break missingId;
      }

      id = R.id.webView;
      WebView webView = (WebView) ViewBindings.findChildViewById(rootView, id);
      if (webView == null) {
        break missingId;
      }

      return new ActivityHtmlBinding((FrameLayout) rootView, gLineBottom, gLineCenter, main,
          netLayout, refreshLayout, webView);
    }
    // Resource name rather than raw integer, so the message identifies which of the five looked-up
    // views was absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
