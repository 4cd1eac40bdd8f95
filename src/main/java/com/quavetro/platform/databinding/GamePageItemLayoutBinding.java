/*
 * Wraps game_page_item_layout: a LinearLayout holding a title row, a title text, a moreNews text,
 * a RecyclerView and a view v1. bind finds each child under the root in turn, throws a
 * NullPointerException with the resource name of the first absent one, and otherwise builds the
 * holder. Fields are final and public, and the root is returned only through getRoot.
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
import androidx.viewbinding.ViewBinding;

import androidx.viewbinding.ViewBindings;
import com.quavetro.platform.R;

public final class GamePageItemLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView moreNews;

  @NonNull
  public final RecyclerView rvGame;

  @NonNull
  public final LinearLayout topLine;

  @NonNull
  public final TextView tvTitle;

  /**
   * v1 is typed as plain View, so any widget class under that id is accepted without a cast.
   */
  @NonNull
  public final View v1;

  private GamePageItemLayoutBinding(@NonNull LinearLayout rootView, @NonNull TextView moreNews,
      @NonNull RecyclerView rvGame, @NonNull LinearLayout topLine, @NonNull TextView tvTitle,
      @NonNull View v1) {
    this.rootView = rootView;
    this.moreNews = moreNews;
    this.rvGame = rvGame;
    this.topLine = topLine;
    this.tvTitle = tvTitle;
    this.v1 = v1;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static GamePageItemLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GamePageItemLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.game_page_item_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GamePageItemLayoutBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.moreNews;
      TextView moreNews = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (moreNews == null) {
        break missingId;
      }

      // Ids such as rv_game and tv_title keep their underscores while the fields use camel case.
      id = R.id.rv_game;
      RecyclerView rvGame = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (rvGame == null) {
        break missingId;
      }

      id = R.id.topLine;
      LinearLayout topLine = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (topLine == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.v1;
      // No cast here, so this lookup can fail only by returning null.
      View v1 = ViewBindings.findChildViewById(rootView, id);
      if (v1 == null) {
        break missingId;
      }

      // The root is cast to LinearLayout only after every child is found, so a wrong root class is
      // reported after the missing-view checks.
      return new GamePageItemLayoutBinding((LinearLayout) rootView, moreNews, rvGame, topLine,
          tvTitle, v1);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
