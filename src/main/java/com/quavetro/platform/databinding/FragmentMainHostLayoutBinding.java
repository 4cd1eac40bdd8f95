/*
 * Binds the main host fragment layout: two image views, a Guideline and a GameMainRecyclerView
 * under a ConstraintLayout root. Inflation always routes through bind, which resolves the four
 * children in a fixed order and builds the instance only when all exist. Once an instance is
 * returned, every public field is therefore non-null. Any absent child ends in a
 * NullPointerException naming its resource id.
 */
package com.quavetro.platform.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;

import androidx.viewbinding.ViewBindings;
import com.quavetro.platform.R;
import com.quavetro.platform.view.GameMainRecyclerView;

public final class FragmentMainHostLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivDown;

  @NonNull
  public final ImageView ivUp;

  /**
   * The guideline is bound like any other child, so it must carry this id in the layout or bind
   * fails.
   */
  @NonNull
  public final Guideline lineScroll;

  @NonNull
  public final GameMainRecyclerView rvInfo;

  private FragmentMainHostLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivDown, @NonNull ImageView ivUp, @NonNull Guideline lineScroll,
      @NonNull GameMainRecyclerView rvInfo) {
    this.rootView = rootView;
    this.ivDown = ivDown;
    this.ivUp = ivUp;
    this.lineScroll = lineScroll;
    this.rvInfo = rvInfo;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMainHostLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMainHostLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here. The root is attached by the addView below,
    // which requires a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_main_host_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMainHostLayoutBinding bind(@NonNull View rootView) {
    // Looks up each required child; a missing one breaks out with its id.
    int id;
    // When several children are missing, the exception names the first in the order ivDown, ivUp,
    // lineScroll, rvInfo. This is because id is overwritten before each lookup and the break
    // leaves it at the failing one.
    missingId: {
      id = R.id.ivDown;
      ImageView ivDown = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivDown == null) {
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
      GameMainRecyclerView rvInfo = (GameMainRecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (rvInfo == null) {
        break missingId;
      }

      return new FragmentMainHostLayoutBinding((ConstraintLayout) rootView, ivDown, ivUp,
          lineScroll, rvInfo);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
