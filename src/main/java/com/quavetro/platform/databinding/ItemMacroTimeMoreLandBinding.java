/*
 * Gives typed access to the views of the item_macro_time_more_land layout. That layout has a
 * LinearLayout root and the same six children as ItemMacroTimeMoreBinding: an ImageView button,
 * two LinearLayout groups and three TextViews. inflate creates the view tree and delegates to
 * bind. bind resolves every child by ID before constructing the holder. Because bind accepts any
 * root view, it also works on a tree that was already inflated. The cast and the lookups then
 * require that tree to match this layout.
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

import androidx.viewbinding.ViewBindings;
import com.quavetro.platform.R;

public final class ItemMacroTimeMoreLandBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView btnMore;

  @NonNull
  public final LinearLayout intervalTimeLayout;

  @NonNull
  public final LinearLayout keepTimeLayout;

  @NonNull
  public final TextView tvIndex;

  @NonNull
  public final TextView tvIntervalTime;

  @NonNull
  public final TextView tvKeepTime;

  private ItemMacroTimeMoreLandBinding(@NonNull LinearLayout rootView, @NonNull ImageView btnMore,
      @NonNull LinearLayout intervalTimeLayout, @NonNull LinearLayout keepTimeLayout,
      @NonNull TextView tvIndex, @NonNull TextView tvIntervalTime, @NonNull TextView tvKeepTime) {
    this.rootView = rootView;
    this.btnMore = btnMore;
    this.intervalTimeLayout = intervalTimeLayout;
    this.keepTimeLayout = keepTimeLayout;
    this.tvIndex = tvIndex;
    this.tvIntervalTime = tvIntervalTime;
    this.tvKeepTime = tvKeepTime;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMacroTimeMoreLandBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMacroTimeMoreLandBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToParent false makes the inflater return the layout root, which bind
    // needs. Passing parent still lets the root's layout parameters be resolved against it.
    // Attaching is done by hand just below.
    View root = inflater.inflate(R.layout.item_macro_time_more_land, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMacroTimeMoreLandBinding bind(@NonNull View rootView) {
    int id;
    // id is reassigned before every lookup, so when a lookup comes back null and breaks out of
    // this block, id identifies exactly that view. Views after it in the sequence are skipped.
    missingId: {
      id = R.id.btnMore;
      ImageView btnMore = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (btnMore == null) {
        break missingId;
      }

      id = R.id.intervalTimeLayout;
      LinearLayout intervalTimeLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (intervalTimeLayout == null) {
        break missingId;
      }

      id = R.id.keepTimeLayout;
      LinearLayout keepTimeLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (keepTimeLayout == null) {
        break missingId;
      }

      id = R.id.tv_index;
      TextView tvIndex = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvIndex == null) {
        break missingId;
      }

      id = R.id.tv_interval_time;
      TextView tvIntervalTime = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvIntervalTime == null) {
        break missingId;
      }

      id = R.id.tv_keep_time;
      TextView tvKeepTime = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvKeepTime == null) {
        break missingId;
      }

      // This point is reached only when all six lookups succeeded. A root that is not a
      // LinearLayout fails here with ClassCastException.
      return new ItemMacroTimeMoreLandBinding((LinearLayout) rootView, btnMore, intervalTimeLayout,
          keepTimeLayout, tvIndex, tvIntervalTime, tvKeepTime);
    }
    // The message carries the full resource name of the first missing ID, which makes a layout
    // that lacks one of these views easy to locate.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
