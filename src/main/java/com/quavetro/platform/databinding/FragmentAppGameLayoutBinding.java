/*
 * Keeps direct references to the views of the fragment_app_game_layout layout, so callers can
 * reach them without repeated lookups. A caller gets an instance from inflate, which builds the
 * view tree and passes it to bind, or from bind on a root that is already inflated. The private
 * constructor is reached only through bind. bind needs all six child views to be present and the
 * root to be a ConstraintLayout; otherwise it throws instead of returning a partly filled binding.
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

import androidx.viewbinding.ViewBindings;
import com.quavetro.platform.R;
import com.quavetro.platform.view.GameMainRecyclerView;
import com.quavetro.platform.view.MineFrameLayout;

public final class FragmentAppGameLayoutBinding {
  /**
   * Private, so the root is reachable only through getRoot, which returns it unchanged.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout gameLayout;

  @NonNull
  public final HorizontalScrollView hScrollView;

  @NonNull
  public final ImageView ivDown;

  @NonNull
  public final ImageView ivUp;

  @NonNull
  public final MineFrameLayout lookAll;

  @NonNull
  public final GameMainRecyclerView rvInfo;

  private FragmentAppGameLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout gameLayout, @NonNull HorizontalScrollView hScrollView,
      @NonNull ImageView ivDown, @NonNull ImageView ivUp, @NonNull MineFrameLayout lookAll,
      @NonNull GameMainRecyclerView rvInfo) {
    this.rootView = rootView;
    this.gameLayout = gameLayout;
    this.hScrollView = hScrollView;
    this.ivDown = ivDown;
    this.ivUp = ivUp;
    this.lookAll = lookAll;
    this.rvInfo = rvInfo;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Passes a null parent, so the inflater has no container to build layout params from, and the
   * root it returns carries none.
   */
  @NonNull
  public static FragmentAppGameLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAppGameLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attach set to false even when attaching, so the parent only supplies layout
    // params and the addView below does the attaching. When attachToParent is true, parent must be
    // non-null, because addView is called on it.
    View root = inflater.inflate(R.layout.fragment_app_game_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAppGameLayoutBinding bind(@NonNull View rootView) {
    // Holds the id being looked up, so the code after the block reports exactly the lookup that
    // failed.
    int id;
    // Each break in this labeled block jumps straight to the exception below. Lookups therefore
    // stop at the first missing view, in the order listed.
    missingId: {
      id = R.id.gameLayout;
      LinearLayout gameLayout = ViewBindings.findChildViewById(rootView, id);
      if (gameLayout == null) {
        break missingId;
      }

      id = R.id.hScrollView;
      HorizontalScrollView hScrollView = ViewBindings.findChildViewById(rootView, id);
      if (hScrollView == null) {
        break missingId;
      }

      id = R.id.ivDown;
      ImageView ivDown = ViewBindings.findChildViewById(rootView, id);
      if (ivDown == null) {
        break missingId;
      }

      id = R.id.ivUp;
      ImageView ivUp = ViewBindings.findChildViewById(rootView, id);
      if (ivUp == null) {
        break missingId;
      }

      id = R.id.lookAll;
      MineFrameLayout lookAll = ViewBindings.findChildViewById(rootView, id);
      if (lookAll == null) {
        break missingId;
      }

      id = R.id.rvInfo;
      GameMainRecyclerView rvInfo = ViewBindings.findChildViewById(rootView, id);
      if (rvInfo == null) {
        break missingId;
      }

      // Reached only when all six lookups found a view. The cast requires the layout's root to be
      // a ConstraintLayout and throws ClassCastException otherwise.
      return new FragmentAppGameLayoutBinding((ConstraintLayout) rootView, gameLayout, hScrollView,
          ivDown, ivUp, lookAll, rvInfo);
    }
    // For example, if ivUp is absent, id still holds R.id.ivUp, and the message ends with its
    // resource name, id/ivUp.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
