/*
 * Holds the RelativeLayout root of item_recommend_config_layout together with eight typed
 * children, among them a CircleProgressBar from this app's view package and several FrameLayout
 * containers. inflate creates the tree and passes it to bind, and bind can also be called directly
 * on a tree inflated elsewhere. The constructor is private, so a binding exists only after bind
 * has found all eight children.
 */
package com.quavetro.platform.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import androidx.viewbinding.ViewBindings;
import com.quavetro.platform.R;
import com.quavetro.platform.view.CircleProgressBar;

public final class ItemRecommendConfigLayoutBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final CircleProgressBar circleProgressBar;

  @NonNull
  public final FrameLayout downloadLayout;

  @NonNull
  public final ImageView ivConfigImage;

  @NonNull
  public final ImageView ivDownload;

  @NonNull
  public final ImageView ivStatusImage;

  @NonNull
  public final FrameLayout layoutStart;

  @NonNull
  public final FrameLayout loadingLayout;

  @NonNull
  public final TextView tvConfigName;

  /**
   * Stores the views without checks; bind is the only caller and has already rejected nulls.
   */
  private ItemRecommendConfigLayoutBinding(@NonNull RelativeLayout rootView,
      @NonNull CircleProgressBar circleProgressBar, @NonNull FrameLayout downloadLayout,
      @NonNull ImageView ivConfigImage, @NonNull ImageView ivDownload,
      @NonNull ImageView ivStatusImage, @NonNull FrameLayout layoutStart,
      @NonNull FrameLayout loadingLayout, @NonNull TextView tvConfigName) {
    this.rootView = rootView;
    this.circleProgressBar = circleProgressBar;
    this.downloadLayout = downloadLayout;
    this.ivConfigImage = ivConfigImage;
    this.ivDownload = ivDownload;
    this.ivStatusImage = ivStatusImage;
    this.layoutStart = layoutStart;
    this.loadingLayout = loadingLayout;
    this.tvConfigName = tvConfigName;
  }

  @NonNull
  public View getRoot() {
    return getRootView();
  }

  @NonNull
  public RelativeLayout getRootView() {
    return rootView;
  }

  @NonNull
  public static ItemRecommendConfigLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent, so the root is inflated without container layout params and stays
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemRecommendConfigLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, only supplies layout params here; attaching is done separately by
    // addView, which throws NullPointerException if attachToParent is true and parent is null.
    View root = inflater.inflate(R.layout.item_recommend_config_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Checks the eight children in field order and stops at the first null from ViewBindings.findChildViewById. The root must
   * be a RelativeLayout and each child must match its cast type. Otherwise a ClassCastException is
   * thrown instead of the missing-view error.
   */
  @NonNull
  public static ItemRecommendConfigLayoutBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup sets id before its null test, so a break leaves the failing ID in id for the
    // error below.
    missingId: {
      id = R.id.circleProgressBar;
      // The cast needs the view under this ID to be a CircleProgressBar or a subclass of it.
      CircleProgressBar circleProgressBar = (CircleProgressBar) ViewBindings.findChildViewById(rootView, id);
      if (circleProgressBar == null) {
        break missingId;
      }

      id = R.id.downloadLayout;
      FrameLayout downloadLayout = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (downloadLayout == null) {
        break missingId;
      }

      id = R.id.iv_configImage;
      ImageView ivConfigImage = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivConfigImage == null) {
        break missingId;
      }

      id = R.id.iv_download;
      ImageView ivDownload = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivDownload == null) {
        break missingId;
      }

      id = R.id.iv_statusImage;
      ImageView ivStatusImage = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivStatusImage == null) {
        break missingId;
      }

      id = R.id.layout_start;
      FrameLayout layoutStart = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (layoutStart == null) {
        break missingId;
      }

      id = R.id.loadingLayout;
      FrameLayout loadingLayout = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (loadingLayout == null) {
        break missingId;
      }

      id = R.id.tv_configName;
      TextView tvConfigName = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvConfigName == null) {
        break missingId;
      }

      return new ItemRecommendConfigLayoutBinding((RelativeLayout) rootView, circleProgressBar,
          downloadLayout, ivConfigImage, ivDownload, ivStatusImage, layoutStart, loadingLayout,
          tvConfigName);
    }
    // Example: if iv_download is absent, the first three lookups succeed, id holds
    // R.id.iv_download at the break, and its resource name is appended to the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
