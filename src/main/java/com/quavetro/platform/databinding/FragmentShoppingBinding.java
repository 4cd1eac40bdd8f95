/*
 * Gives typed access to the five required views of the fragment_shopping layout, whose root is a
 * FrameLayout. inflate builds the layout, optionally adds it to a parent, and passes the root to
 * bind. bind finds each view and builds the binding, or throws naming the first missing id.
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

public final class FragmentShoppingBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * Guideline is a View subclass, so it is looked up and held like any other view field.
   */
  @NonNull
  public final Guideline gLineBottom;

  @NonNull
  public final Guideline gLineCenter;

  @NonNull
  public final ConstraintLayout netLayout;

  @NonNull
  public final FrameLayout refreshLayout;

  @NonNull
  public final WebView webView;

  private FragmentShoppingBinding(@NonNull FrameLayout rootView, @NonNull Guideline gLineBottom,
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
  public View getRoot() {
    return getRootView();
  }

  @NonNull
  public FrameLayout getRootView() {
    return rootView;
  }

  @NonNull
  public static FragmentShoppingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentShoppingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching; attaching, if asked for, is done by addView just below, which
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_shopping, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Builds the binding only if all five ids are found under rootView, checking them in the order
   * they are declared.
   */
  @NonNull
  public static FragmentShoppingBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // A break leaves id holding the first missing view, and that id is the only one reported.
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
      // If a view with this id exists but is not a WebView, the cast throws ClassCastException
      // rather than the named error.
      WebView webView = (WebView) ViewBindings.findChildViewById(rootView, id);
      if (webView == null) {
        break missingId;
      }

      // The root must be a FrameLayout, or this cast throws after all child lookups have
      // succeeded.
      return new FragmentShoppingBinding((FrameLayout) rootView, gLineBottom, gLineCenter,
          netLayout, refreshLayout, webView);
    }
    // Converts the failing id to its resource name so the exception message points to the layout
    // entry.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
