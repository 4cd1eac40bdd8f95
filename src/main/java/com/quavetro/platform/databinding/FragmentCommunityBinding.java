/*
 * Binds the fragment_community layout: a FrameLayout root that holds two ConstraintLayout
 * Guidelines, a ConstraintLayout called netLayout, a FrameLayout called refreshLayout and a
 * WebView. inflate builds the tree and calls bind. bind resolves the five children in order and
 * either returns the binding or throws a NullPointerException that names the first missing id.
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

import androidx.viewbinding.ViewBindings;
import com.quavetro.platform.R;

public final class FragmentCommunityBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final Guideline gLineBottom;

  @NonNull
  public final Guideline gLineCenter;

  @NonNull
  public final ConstraintLayout netLayout;

  /**
   * Unlike the other bindings here, refreshLayout in this layout is a plain FrameLayout, not a
   * refresh widget.
   */
  @NonNull
  public final FrameLayout refreshLayout;

  @NonNull
  public final WebView webView;

  private FragmentCommunityBinding(@NonNull FrameLayout rootView, @NonNull Guideline gLineBottom,
      @NonNull Guideline gLineCenter, @NonNull ConstraintLayout netLayout,
      @NonNull FrameLayout refreshLayout, @NonNull WebView webView) {
    this.rootView = rootView;
    this.gLineBottom = gLineBottom;
    this.gLineCenter = gLineCenter;
    this.netLayout = netLayout;
    this.refreshLayout = refreshLayout;
    this.webView = webView;
  }

  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCommunityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCommunityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false so that a non-null parent only supplies layout params. When attachToParent
    // is true, parent must be non-null for addView.
    View root = inflater.inflate(R.layout.fragment_community, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCommunityBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Guidelines are Views, so they are looked up and required like any other child. Their
      // underscore ids map to gLineBottom and gLineCenter.
      id = R.id.gLine_bottom;
      Guideline gLineBottom = ViewBindings.findChildViewById(rootView, id);
      if (gLineBottom == null) {
        break missingId;
      }

      id = R.id.gLine_center;
      Guideline gLineCenter = ViewBindings.findChildViewById(rootView, id);
      if (gLineCenter == null) {
        break missingId;
      }

      id = R.id.netLayout;
      ConstraintLayout netLayout = ViewBindings.findChildViewById(rootView, id);
      if (netLayout == null) {
        break missingId;
      }

      id = R.id.refreshLayout;
      FrameLayout refreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (refreshLayout == null) {
        break missingId;
      }

      // The WebView is looked up last, so a layout that lacks it fails only after the four earlier
      // checks pass.
      id = R.id.webView;
      WebView webView = ViewBindings.findChildViewById(rootView, id);
      if (webView == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a FrameLayout.
      return new FragmentCommunityBinding((FrameLayout) rootView, gLineBottom, gLineCenter,
          netLayout, refreshLayout, webView);
    }
    // Converts the id held at the point of the break into its resource name, for example one
    // ending in id/netLayout.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
