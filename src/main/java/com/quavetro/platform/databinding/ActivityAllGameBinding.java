/*
 * Gives typed access to the views of the activity_all_game layout, including the search field, two
 * recycler views from the view package and a nested back binding. inflate builds the tree, and
 * bind looks up each child by id in field order and stores them in final fields. The first id not
 * found ends binding with a NullPointerException that names it. bind sets no state on the views;
 * it only finds and casts them.
 */
package com.quavetro.platform.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import androidx.viewbinding.ViewBindings;
import com.quavetro.platform.R;
import com.quavetro.platform.view.AllGameRecyclerView;
import com.quavetro.platform.view.MineEditText;
import com.quavetro.platform.view.MineFrameLayout;
import com.quavetro.platform.view.TypeRecyclerView;

public final class ActivityAllGameBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Nested binding created by BackLayoutBinding.bind from the view found under id back.
   */
  @NonNull
  public final BackLayoutBinding back;

  @NonNull
  public final MineEditText etSearch;

  @NonNull
  public final MineFrameLayout platformLayout;

  @NonNull
  public final TextView platformName;

  @NonNull
  public final AllGameRecyclerView rvGame;

  @NonNull
  public final TypeRecyclerView rvType;

  private ActivityAllGameBinding(@NonNull LinearLayout rootView, @NonNull BackLayoutBinding back,
      @NonNull MineEditText etSearch, @NonNull MineFrameLayout platformLayout,
      @NonNull TextView platformName, @NonNull AllGameRecyclerView rvGame,
      @NonNull TypeRecyclerView rvType) {
    this.rootView = rootView;
    this.back = back;
    this.etSearch = etSearch;
    this.platformLayout = platformLayout;
    this.platformName = platformName;
    this.rvGame = rvGame;
    this.rvType = rvType;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAllGameBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAllGameBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates unattached so the root, not the parent, comes back; the parent, if any, only
    // supplies layout params, and addView below needs it non-null.
    View root = inflater.inflate(R.layout.activity_all_game, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAllGameBinding bind(@NonNull View rootView) {
    // A missing child view leaves the block with its id set for the error message.
    int id;
    missingId: {
      id = R.id.back;
      View back = ViewBindings.findChildViewById(rootView, id);
      if (back == null) {
        break missingId;
      }
      // The nested bind runs right after its lookup, before etSearch and the later ids are
      // checked.
      BackLayoutBinding binding_back = BackLayoutBinding.bind(back);

      id = R.id.etSearch;
      MineEditText etSearch = (MineEditText) ViewBindings.findChildViewById(rootView, id);
      if (etSearch == null) {
        break missingId;
      }

      id = R.id.platformLayout;
      // Each cast throws ClassCastException if the layout declares this id on a view of another
      // class.
      MineFrameLayout platformLayout = (MineFrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (platformLayout == null) {
        break missingId;
      }

      id = R.id.platformName;
      TextView platformName = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (platformName == null) {
        break missingId;
      }

      id = R.id.rvGame;
      AllGameRecyclerView rvGame = (AllGameRecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (rvGame == null) {
        break missingId;
      }

      id = R.id.rvType;
      TypeRecyclerView rvType = (TypeRecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (rvType == null) {
        break missingId;
      }

      // There is no main field here, so the root is cast only at construction; a root other than a
      // LinearLayout throws after all lookups have succeeded.
      return new ActivityAllGameBinding((LinearLayout) rootView, binding_back, etSearch,
          platformLayout, platformName, rvGame, rvType);
    }
    // Example: with rvType missing, id is R.id.rvType, the last one set, and its full name ends
    // the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
