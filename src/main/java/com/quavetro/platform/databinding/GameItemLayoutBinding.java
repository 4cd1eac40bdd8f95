/*
 * Wraps game_item_layout, whose LinearLayout root holds a RecyclerView under the rv_gamePage id.
 * bind exposes the root twice, as the private rootView returned by getRoot and as the public
 * itemView. It then looks up the list and throws a NullPointerException naming the id if it is
 * absent.
 */
package com.quavetro.platform.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import androidx.viewbinding.ViewBindings;
import com.quavetro.platform.R;

public final class GameItemLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * itemView is the root itself and not a child, so itemView and getRoot() return the same object.
   */
  @NonNull
  public final LinearLayout itemView;

  @NonNull
  public final RecyclerView rvGamePage;

  private GameItemLayoutBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout itemView,
      @NonNull RecyclerView rvGamePage) {
    this.rootView = rootView;
    this.itemView = itemView;
    this.rvGamePage = rvGamePage;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static GameItemLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GameItemLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.game_item_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GameItemLayoutBinding bind(@NonNull View rootView) {
    // The root is cast before any lookup, so a root of the wrong class fails with
    // ClassCastException before the missing-view check is reached.
    LinearLayout itemView = (LinearLayout) rootView;

    int id;
    missingId: {
      // The resource id keeps its underscore while the field is named rvGamePage.
      id = R.id.rv_gamePage;
      RecyclerView rvGamePage = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (rvGamePage == null) {
        break missingId;
      }

      return new GameItemLayoutBinding((LinearLayout) rootView, itemView, rvGamePage);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
