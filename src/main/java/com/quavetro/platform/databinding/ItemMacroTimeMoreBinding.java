/*
 * Gives typed access to the views of the item_macro_time_more layout: a LinearLayout root with an
 * ImageView button, two LinearLayout groups and three TextViews. inflate builds the tree from the
 * layout resource and hands its root to bind. bind fetches the six children by ID in a fixed
 * order. It either returns a holder whose fields are all non-null or throws on the first absent
 * ID. The holder keeps no other state, so each inflate or bind call yields a new, independent
 * instance over its own views.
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

public final class ItemMacroTimeMoreBinding {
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

  private ItemMacroTimeMoreBinding(@NonNull LinearLayout rootView, @NonNull ImageView btnMore,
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
  public static ItemMacroTimeMoreBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMacroTimeMoreBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is passed as false here so the returned View is this layout's own root. When
    // attaching is requested it happens on the next line, and that requires a non-null parent.
    View root = inflater.inflate(R.layout.item_macro_time_more, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMacroTimeMoreBinding bind(@NonNull View rootView) {
    int id;
    // The lookups run in this order: btnMore, intervalTimeLayout, keepTimeLayout, tv_index,
    // tv_interval_time, tv_keep_time. If, for example, keepTimeLayout is absent, id still holds
    // R.id.keepTimeLayout when control jumps out, and the three TextViews are never searched.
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

      return new ItemMacroTimeMoreBinding((LinearLayout) rootView, btnMore, intervalTimeLayout,
          keepTimeLayout, tvIndex, tvIntervalTime, tvKeepTime);
    }
    // getResourceName turns the failing numeric ID into its resource name for the message. A
    // missing view ends in an exception rather than a partly filled holder.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
