/*
 * Binds news_banner_layout: a LinearLayout root holding two TextViews, a RecyclerView and a
 * LinearLayout named topLine. inflate creates the tree and bind locates the four children in
 * order. bind returns an instance only when all four exist, and otherwise throws with the name of
 * the first absent one.
 */
package com.quavetro.platform.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import androidx.viewbinding.ViewBindings;
import com.quavetro.platform.R;

public final class NewsBannerLayoutBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView moreNews;

  /**
   * This class only looks the list up; it sets no adapter or layout manager on it.
   */
  @NonNull
  public final RecyclerView rvBanner;

  @NonNull
  public final LinearLayout topLine;

  @NonNull
  public final TextView tvTitle;

  private NewsBannerLayoutBinding(@NonNull LinearLayout rootView, @NonNull TextView moreNews,
      @NonNull RecyclerView rvBanner, @NonNull LinearLayout topLine, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.moreNews = moreNews;
    this.rvBanner = rvBanner;
    this.topLine = topLine;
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
  public static NewsBannerLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NewsBannerLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used for layout params only; a caller asking to attach must pass a non-null
    // parent, because addView is called on it.
    View root = inflater.inflate(R.layout.news_banner_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NewsBannerLayoutBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run moreNews, rv_banner, topLine, tv_title. If rv_banner and tv_title are both
    // missing, the exception names rv_banner, because the first failed check breaks out with id
    // still set to it.
    missingId: {
      id = R.id.moreNews;
      TextView moreNews = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (moreNews == null) {
        break missingId;
      }

      id = R.id.rv_banner;
      RecyclerView rvBanner = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (rvBanner == null) {
        break missingId;
      }

      id = R.id.topLine;
      // In this layout topLine is a LinearLayout, unlike MenuTopicLayoutBinding, where the same id
      // is cast to Guideline.
      LinearLayout topLine = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (topLine == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // Reached only after all four checks pass; the root cast throws ClassCastException if the
      // root is not a LinearLayout.
      return new NewsBannerLayoutBinding((LinearLayout) rootView, moreNews, rvBanner, topLine,
          tvTitle);
    }
    // Only the break path gets here, and id still holds the value of the failed lookup.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
