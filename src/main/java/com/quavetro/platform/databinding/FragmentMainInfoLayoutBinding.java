/*
 * Binds the main info fragment layout, exposing a LinearLayout, a HorizontalScrollView, an up
 * ImageView and a GameMainRecyclerView beneath a ConstraintLayout root. Either inflate overload
 * hands the new tree to bind. bind checks the children one after another and constructs the
 * instance only when all four are present; after that, getRoot returns the ConstraintLayout. A
 * missing child ends in a NullPointerException naming its id.
 */
package com.quavetro.platform.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import androidx.viewbinding.ViewBindings;
import com.quavetro.platform.R;
import com.quavetro.platform.view.GameMainRecyclerView;

public final class FragmentMainInfoLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout gameLayout;

  @NonNull
  public final HorizontalScrollView hScrollView;

  @NonNull
  public final ImageView ivUp;

  @NonNull
  public final GameMainRecyclerView rvInfo;

  private FragmentMainInfoLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout gameLayout, @NonNull HorizontalScrollView hScrollView,
      @NonNull ImageView ivUp, @NonNull GameMainRecyclerView rvInfo) {
    this.rootView = rootView;
    this.gameLayout = gameLayout;
    this.hScrollView = hScrollView;
    this.ivUp = ivUp;
    this.rvInfo = rvInfo;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMainInfoLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMainInfoLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params for the root. Attaching is left to the addView below,
    // which needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_main_info_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMainInfoLayoutBinding bind(@NonNull View rootView) {
    // Looks up each required child; a missing one breaks out with its id.
    int id;
    // The block is left early on the first null, and id then still holds that child's id. So with
    // gameLayout and rvInfo both missing, gameLayout is the one reported.
    missingId: {
      id = R.id.gameLayout;
      LinearLayout gameLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (gameLayout == null) {
        break missingId;
      }

      id = R.id.hScrollView;
      // When the view found is not a HorizontalScrollView, the cast fails with ClassCastException
      // instead of reaching the message below.
      HorizontalScrollView hScrollView = (HorizontalScrollView) ViewBindings.findChildViewById(rootView, id);
      if (hScrollView == null) {
        break missingId;
      }

      id = R.id.ivUp;
      ImageView ivUp = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivUp == null) {
        break missingId;
      }

      id = R.id.rvInfo;
      GameMainRecyclerView rvInfo = (GameMainRecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (rvInfo == null) {
        break missingId;
      }

      return new FragmentMainInfoLayoutBinding((ConstraintLayout) rootView, gameLayout,
          hScrollView, ivUp, rvInfo);
    }
    // getResourceName can itself throw Resources.NotFoundException if the id is unknown to the
    // root's resources.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
