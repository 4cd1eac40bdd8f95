/*
 * Wraps the inflated title_invite_layout tree so callers get typed references to its
 * RelativeLayout root and five named child views. Both inflate overloads end in bind, and bind is
 * the only caller of the private constructor. bind can also wrap a tree that was inflated
 * elsewhere. Because bind throws as soon as an id is missing, a binding that is returned has every
 * field set.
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
import androidx.viewbinding.ViewBinding;

import androidx.viewbinding.ViewBindings;
import com.quavetro.platform.R;

public final class TitleInviteLayoutBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final FrameLayout actionIcon;

  @NonNull
  public final ImageView btnBack;

  /**
   * Held as a TextView because bind casts whatever sits under iv_Action to TextView. A view of
   * another type under that id makes bind throw ClassCastException.
   */
  @NonNull
  public final TextView ivAction;

  @NonNull
  public final RelativeLayout titleBg;

  @NonNull
  public final TextView tvTitle;

  private TitleInviteLayoutBinding(@NonNull RelativeLayout rootView,
      @NonNull FrameLayout actionIcon, @NonNull ImageView btnBack, @NonNull TextView ivAction,
      @NonNull RelativeLayout titleBg, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.actionIcon = actionIcon;
    this.btnBack = btnBack;
    this.ivAction = ivAction;
    this.titleBg = titleBg;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TitleInviteLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no container, so the root gets no layout params from a parent and is left
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TitleInviteLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the root's layout params suit that container; attaching is done
    // by hand below. When attachToParent is true, parent must be non-null or addView throws
    // NullPointerException.
    View root = inflater.inflate(R.layout.title_invite_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TitleInviteLayoutBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.actionIcon;
      // ViewBindings.findChildViewById searches the root's children and their subtrees. It returns
      // null when nothing carries the id, and that null drives the break below.
      FrameLayout actionIcon = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (actionIcon == null) {
        break missingId;
      }

      id = R.id.btn_back;
      ImageView btnBack = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (btnBack == null) {
        break missingId;
      }

      id = R.id.iv_Action;
      TextView ivAction = (TextView) ViewBindings.findChildViewById(rootView, id);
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

      // The root itself is cast to RelativeLayout, so a tree with a different root type throws
      // ClassCastException even when all five children exist.
      return new TitleInviteLayoutBinding((RelativeLayout) rootView, actionIcon, btnBack, ivAction,
          titleBg, tvTitle);
    }
    // Reached only through a break, so id holds the first lookup that failed. For example, if
    // actionIcon is present but btn_back is not, the message names the btn_back resource and later
    // ids are never checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
