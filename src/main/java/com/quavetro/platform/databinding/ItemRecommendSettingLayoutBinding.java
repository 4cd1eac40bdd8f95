/*
 * Gives typed access to the RelativeLayout root of item_recommend_setting_layout and five of its
 * children: a CircleProgressBar, two FrameLayout containers, an ImageView and a TextView.
 * Inflation and binding are split so bind also works on a tree that already exists, and both
 * inflate overloads finish by calling it. No binding object is built unless every child was found.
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

public final class ItemRecommendSettingLayoutBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final CircleProgressBar circleProgressBar;

  @NonNull
  public final FrameLayout downloadLayout;

  @NonNull
  public final ImageView ivDownload;

  @NonNull
  public final FrameLayout loadingLayout;

  @NonNull
  public final TextView tvSettingName;

  /**
   * Private and unchecked; instances come only from bind after all five lookups have returned
   * non-null views.
   */
  private ItemRecommendSettingLayoutBinding(@NonNull RelativeLayout rootView,
      @NonNull CircleProgressBar circleProgressBar, @NonNull FrameLayout downloadLayout,
      @NonNull ImageView ivDownload, @NonNull FrameLayout loadingLayout,
      @NonNull TextView tvSettingName) {
    this.rootView = rootView;
    this.circleProgressBar = circleProgressBar;
    this.downloadLayout = downloadLayout;
    this.ivDownload = ivDownload;
    this.loadingLayout = loadingLayout;
    this.tvSettingName = tvSettingName;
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
  public static ItemRecommendSettingLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument overload with no parent and attachToParent false.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemRecommendSettingLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the view is not added twice; the addView below is the only attach
    // step and needs a non-null parent.
    View root = inflater.inflate(R.layout.item_recommend_setting_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Fails on the first of the five children for which ViewBindings.findChildViewById returns null, in the order listed. A
   * root that is not a RelativeLayout throws ClassCastException at the constructor call.
   */
  @NonNull
  public static ItemRecommendSettingLayoutBinding bind(@NonNull View rootView) {
    int id;
    // Breaking out of this labeled block skips the return and falls through to the error, with id
    // still set to the lookup that failed.
    missingId: {
      id = R.id.circleProgressBar;
      CircleProgressBar circleProgressBar = (CircleProgressBar) ViewBindings.findChildViewById(rootView, id);
      if (circleProgressBar == null) {
        break missingId;
      }

      id = R.id.downloadLayout;
      FrameLayout downloadLayout = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (downloadLayout == null) {
        break missingId;
      }

      id = R.id.iv_download;
      ImageView ivDownload = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivDownload == null) {
        break missingId;
      }

      id = R.id.loadingLayout;
      FrameLayout loadingLayout = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (loadingLayout == null) {
        break missingId;
      }

      id = R.id.tv_settingName;
      TextView tvSettingName = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvSettingName == null) {
        break missingId;
      }

      // The root cast happens only after all children were found, so a missing child is reported
      // first even when the root has the wrong type.
      return new ItemRecommendSettingLayoutBinding((RelativeLayout) rootView, circleProgressBar,
          downloadLayout, ivDownload, loadingLayout, tvSettingName);
    }
    // For example, if only tv_settingName is missing, the first four lookups succeed and the
    // message ends with the resource name of R.id.tv_settingName.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
