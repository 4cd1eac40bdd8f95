/*
 * Binds title_home_layout: a RelativeLayout root containing a FrameLayout, two ImageViews, a
 * nested RelativeLayout titleBg and a title TextView. inflate produces the tree and bind looks up
 * the five children in a fixed order. The resulting instance gives typed access to each one. An
 * absent child stops binding with an exception that names it.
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

public final class TitleHomeLayoutBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final FrameLayout actionIcon;

  @NonNull
  public final ImageView btnBack;

  @NonNull
  public final ImageView ivAction;

  /**
   * Found beneath the root by id, so it is a different view from rootView even though both are
   * RelativeLayouts.
   */
  @NonNull
  public final RelativeLayout titleBg;

  @NonNull
  public final TextView tvTitle;

  private TitleHomeLayoutBinding(@NonNull RelativeLayout rootView,
      @NonNull FrameLayout actionIcon, @NonNull ImageView btnBack, @NonNull ImageView ivAction,
      @NonNull RelativeLayout titleBg, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.actionIcon = actionIcon;
    this.btnBack = btnBack;
    this.ivAction = ivAction;
    this.titleBg = titleBg;
    this.tvTitle = tvTitle;
  }

  @NonNull
  public View getRoot() {
    return getRootLayout();
  }

  @NonNull
  public RelativeLayout getRootLayout() {
    return rootView;
  }

  @NonNull
  public static TitleHomeLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TitleHomeLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params only; addView attaches on request and needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.title_home_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TitleHomeLayoutBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run actionIcon, btn_back, iv_Action, title_bg, tv_title. If btn_back and tv_title
    // are both missing, the message names btn_back, since the first failed check breaks out with
    // id still set to it.
    missingId: {
      id = R.id.actionIcon;
      FrameLayout actionIcon = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (actionIcon == null) {
        break missingId;
      }

      id = R.id.btn_back;
      ImageView btnBack = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (btnBack == null) {
        break missingId;
      }

      // The id iv_Action has a capital A; ids are case-sensitive, so the layout must use exactly
      // this spelling.
      id = R.id.iv_Action;
      ImageView ivAction = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivAction == null) {
        break missingId;
      }

      id = R.id.title_bg;
      RelativeLayout titleBg = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (titleBg == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // Reached only after all five lookups succeed; the root cast throws ClassCastException
      // unless the root is a RelativeLayout.
      return new TitleHomeLayoutBinding((RelativeLayout) rootView, actionIcon, btnBack, ivAction,
          titleBg, tvTitle);
    }
    // Only the break path reaches this line; the message ends with the full resource name of the
    // first view not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
