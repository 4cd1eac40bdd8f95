/*
 * Gives typed access to the activity_webview layout: two Guidelines, a nested ConstraintLayout, a
 * FrameLayout, a divider, a header binding and a WebView. The inflate overloads build the tree and
 * delegate to bind. bind looks up each child in a fixed order and wraps topLine in a
 * TitleHomeLayoutBinding. It constructs the binding only after every lookup succeeds. The root
 * ConstraintLayout is returned by getRoot and also held as main.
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

public final class ActivityWebviewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Guideline gLineBottom;

  @NonNull
  public final Guideline gLineCenter;

  @NonNull
  public final ConstraintLayout main;

  @NonNull
  public final ConstraintLayout netLayout;

  @NonNull
  public final FrameLayout refreshLayout;

  @NonNull
  public final View standardLine;

  @NonNull
  public final TitleHomeLayoutBinding topLine;

  @NonNull
  public final WebView wbPolicy;

  private ActivityWebviewBinding(@NonNull ConstraintLayout rootView,
      @NonNull Guideline gLineBottom, @NonNull Guideline gLineCenter,
      @NonNull ConstraintLayout main, @NonNull ConstraintLayout netLayout,
      @NonNull FrameLayout refreshLayout, @NonNull View standardLine,
      @NonNull TitleHomeLayoutBinding topLine, @NonNull WebView wbPolicy) {
    this.rootView = rootView;
    this.gLineBottom = gLineBottom;
    this.gLineCenter = gLineCenter;
    this.main = main;
    this.netLayout = netLayout;
    this.refreshLayout = refreshLayout;
    this.standardLine = standardLine;
    this.topLine = topLine;
    this.wbPolicy = wbPolicy;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityWebviewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityWebviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params only; attaching happens through addView, which needs a
    // non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_webview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityWebviewBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.gLine_bottom;
      // Guidelines are views too, so they are found and null-checked like any other child.
      Guideline gLineBottom = (Guideline) ViewBindings.findChildViewById(rootView, id);
      if (gLineBottom == null) {
        break missingId;
      }

      id = R.id.gLine_center;
      Guideline gLineCenter = (Guideline) ViewBindings.findChildViewById(rootView, id);
      if (gLineCenter == null) {
        break missingId;
      }

      // main is the root itself and needs no lookup; the cast throws ClassCastException if the
      // layout's root is another type.
      ConstraintLayout main = (ConstraintLayout) rootView;

      id = R.id.netLayout;
      // netLayout is a separate ConstraintLayout found among the root's descendants, distinct from
      // main.
      ConstraintLayout netLayout = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (netLayout == null) {
        break missingId;
      }

      id = R.id.refreshLayout;
      FrameLayout refreshLayout = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (refreshLayout == null) {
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
      // Wrapping here means callers reach the header's children through topLine's own fields.
      TitleHomeLayoutBinding bindingTopLine = TitleHomeLayoutBinding.bind(topLine);

      id = R.id.wb_policy;
      WebView wbPolicy = (WebView) ViewBindings.findChildViewById(rootView, id);
      if (wbPolicy == null) {
        break missingId;
      }

      return new ActivityWebviewBinding((ConstraintLayout) rootView, gLineBottom, gLineCenter, main,
          netLayout, refreshLayout, standardLine, bindingTopLine, wbPolicy);
    }
    // Only the first failure in lookup order is reported. For example, if gLine_center and
    // wb_policy are both absent, the message names id/gLine_center.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
