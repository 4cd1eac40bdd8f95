/*
 * Binds the menu_list_layout resource, whose FrameLayout root holds a single RecyclerView exposed
 * as menuRecycler. inflate produces the tree and hands the root to bind, which looks up the
 * recycler by id and throws when it is absent, so a constructed binding always carries both views.
 */
package com.quavetro.platform.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import androidx.viewbinding.ViewBindings;
import com.quavetro.platform.R;

public final class MenuListLayoutBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final RecyclerView menuRecycler;

  private MenuListLayoutBinding(@NonNull FrameLayout rootView,
      @NonNull RecyclerView menuRecycler) {
    this.rootView = rootView;
    this.menuRecycler = menuRecycler;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * Passes a null parent, so no container layout params are applied and nothing is attached.
   */
  @NonNull
  public static MenuListLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MenuListLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false keeps the returned view as the layout root that bind
    // expects. Attaching happens next and then requires a non-null parent.
    View root = inflater.inflate(R.layout.menu_list_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MenuListLayoutBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.menuRecycler;
      RecyclerView menuRecycler = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (menuRecycler == null) {
        break missingId;
      }

      return new MenuListLayoutBinding((FrameLayout) rootView, menuRecycler);
    }
    // With a single lookup, reaching here always means menuRecycler was not found, and id holds
    // R.id.menuRecycler.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
