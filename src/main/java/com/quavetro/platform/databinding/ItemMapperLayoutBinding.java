/*
 * Gives typed access to the item_mapper_layout views: a LinearLayout root with a CheckBox and a
 * TextView. inflate builds the tree and calls bind. bind resolves the two children by ID.
 * rootLayout is not searched for, because it is the root view itself. As a result, rootLayout and
 * getRoot return the same object.
 */
package com.quavetro.platform.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import androidx.viewbinding.ViewBindings;
import com.quavetro.platform.R;

public final class ItemMapperLayoutBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CheckBox cbCheckConfig;

  @NonNull
  public final LinearLayout rootLayout;

  @NonNull
  public final TextView tvConfig;

  private ItemMapperLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull CheckBox cbCheckConfig, @NonNull LinearLayout rootLayout,
      @NonNull TextView tvConfig) {
    this.rootView = rootView;
    this.cbCheckConfig = cbCheckConfig;
    this.rootLayout = rootLayout;
    this.tvConfig = tvConfig;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMapperLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMapperLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is left to the code below, so the inflater returns the layout root rather than the
    // parent.
    View root = inflater.inflate(R.layout.item_mapper_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMapperLayoutBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.cb_checkConfig;
      CheckBox cbCheckConfig = (CheckBox) ViewBindings.findChildViewById(rootView, id);
      if (cbCheckConfig == null) {
        break missingId;
      }

      // rootLayout is taken from the root itself, so id is not reassigned here and this step
      // cannot fail through the missing-ID path. A non-LinearLayout root fails here with
      // ClassCastException.
      LinearLayout rootLayout = (LinearLayout) rootView;

      id = R.id.tv_config;
      TextView tvConfig = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvConfig == null) {
        break missingId;
      }

      return new ItemMapperLayoutBinding((LinearLayout) rootView, cbCheckConfig, rootLayout,
          tvConfig);
    }
    // Only cb_checkConfig or tv_config can end up in id, since those are the only IDs that are
    // looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
