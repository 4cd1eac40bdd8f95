/*
 * Gives typed access to the views of the item_macro_time layout: a FrameLayout root holding two
 * TextViews. Either inflate overload builds the view tree and passes its root to bind. bind looks
 * up both children by ID and returns a holder whose fields are set once and never change. bind can
 * also wrap a view tree inflated elsewhere.
 */
package com.quavetro.platform.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import androidx.viewbinding.ViewBindings;
import com.quavetro.platform.R;

public final class ItemMacroTimeBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView tvIndex;

  @NonNull
  public final TextView tvTime;

  private ItemMacroTimeBinding(@NonNull FrameLayout rootView, @NonNull TextView tvIndex,
      @NonNull TextView tvTime) {
    this.rootView = rootView;
    this.tvIndex = tvIndex;
    this.tvTime = tvTime;
  }

  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMacroTimeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMacroTimeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach, so it returns this layout's root rather than the
    // parent. Attaching is then done by hand, which needs a non-null parent.
    View root = inflater.inflate(R.layout.item_macro_time, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMacroTimeBinding bind(@NonNull View rootView) {
    int id;
    // Each ID is stored in id before its lookup, so leaving this block early leaves id naming the
    // first view that was not found.
    missingId: {
      id = R.id.tv_index;
      TextView tvIndex = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvIndex == null) {
        break missingId;
      }

      id = R.id.tv_time;
      TextView tvTime = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvTime == null) {
        break missingId;
      }

      // The cast requires the layout root to be a FrameLayout.
      return new ItemMacroTimeBinding((FrameLayout) rootView, tvIndex, tvTime);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
