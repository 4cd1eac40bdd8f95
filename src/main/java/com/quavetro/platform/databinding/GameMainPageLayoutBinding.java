/*
 * Wraps game_main_page_layout, a ConstraintLayout page holding three image views, a Guideline, a
 * MineRecyclerView, a title row and a title text. bind looks each one up by id in a fixed order,
 * stopping at the first that is absent and throwing with its resource name. Otherwise it casts
 * every result to its field type and passes all of them, with the root, to the private
 * constructor. Callers use the public fields directly and getRoot for the page itself.
 */
package com.quavetro.platform.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;

import androidx.viewbinding.ViewBindings;
import com.quavetro.platform.R;
import com.quavetro.platform.view.MineRecyclerView;

public final class GameMainPageLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivDown;

  @NonNull
  public final ImageView ivMore;

  @NonNull
  public final ImageView ivUp;

  /**
   * The Guideline is held like the other views, so a layout without lineScroll makes bind fail in
   * the same way as a missing image view.
   */
  @NonNull
  public final Guideline lineScroll;

  @NonNull
  public final MineRecyclerView rvInfo;

  @NonNull
  public final LinearLayout titleLayout;

  @NonNull
  public final TextView tvTitle;

  private GameMainPageLayoutBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView ivDown,
      @NonNull ImageView ivMore, @NonNull ImageView ivUp, @NonNull Guideline lineScroll,
      @NonNull MineRecyclerView rvInfo, @NonNull LinearLayout titleLayout,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.ivDown = ivDown;
    this.ivMore = ivMore;
    this.ivUp = ivUp;
    this.lineScroll = lineScroll;
    this.rvInfo = rvInfo;
    this.titleLayout = titleLayout;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static GameMainPageLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GameMainPageLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.game_main_page_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GameMainPageLayoutBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in field order and stop at the first null, so when several views are missing
    // only the first is named; for example, with ivMore and tvTitle both absent, id still holds
    // R.id.ivMore when the break happens.
    missingId: {
      id = R.id.ivDown;
      ImageView ivDown = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivDown == null) {
        break missingId;
      }

      id = R.id.ivMore;
      ImageView ivMore = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivMore == null) {
        break missingId;
      }

      id = R.id.ivUp;
      ImageView ivUp = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivUp == null) {
        break missingId;
      }

      id = R.id.lineScroll;
      Guideline lineScroll = (Guideline) ViewBindings.findChildViewById(rootView, id);
      if (lineScroll == null) {
        break missingId;
      }

      id = R.id.rvInfo;
      // The cast needs the layout to declare MineRecyclerView here; a plain RecyclerView under
      // rvInfo would throw ClassCastException.
      MineRecyclerView rvInfo = (MineRecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (rvInfo == null) {
        break missingId;
      }

      id = R.id.titleLayout;
      LinearLayout titleLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (titleLayout == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The root cast requires a ConstraintLayout at the top of the layout; any other class fails
      // here even after every child was found.
      return new GameMainPageLayoutBinding((ConstraintLayout) rootView, ivDown, ivMore, ivUp,
          lineScroll, rvInfo, titleLayout, tvTitle);
    }
    // The name comes back in package:type/entry form, for example com.quavetro.platform:id/ivMore.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
