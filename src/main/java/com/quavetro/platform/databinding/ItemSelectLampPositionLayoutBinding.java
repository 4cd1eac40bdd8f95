/*
 * Binds the item_select_lamp_position_layout resource: a LinearLayout root, also exposed as
 * itemLayout, holding the cb_check CheckBox and the tv_title TextView. inflate builds the tree and
 * passes it to bind, and bind can also be called on an existing root. Every field is resolved once
 * there and never reassigned.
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

public final class ItemSelectLampPositionLayoutBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CheckBox cbCheck;

  @NonNull
  public final LinearLayout itemLayout;

  @NonNull
  public final TextView tvTitle;

  private ItemSelectLampPositionLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull CheckBox cbCheck, @NonNull LinearLayout itemLayout, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.cbCheck = cbCheck;
    this.itemLayout = itemLayout;
    this.tvTitle = tvTitle;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSelectLampPositionLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // The parent is null, so the inflated root carries no parent-derived layout parameters until
    // it is added somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSelectLampPositionLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_select_lamp_position_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSelectLampPositionLayoutBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // cb_check is searched before the root is cast. A tree lacking it therefore throws the
      // missing-view NullPointerException even if the root is not a LinearLayout.
      id = R.id.cb_check;
      CheckBox cbCheck = (CheckBox) ViewBindings.findChildViewById(rootView, id);
      if (cbCheck == null) {
        break missingId;
      }

      // This is the root itself, not a child lookup; from here a missing tv_title is the only
      // remaining failure.
      LinearLayout itemLayout = (LinearLayout) rootView;

      id = R.id.tv_title;
      TextView tvTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      return new ItemSelectLampPositionLayoutBinding((LinearLayout) rootView, cbCheck, itemLayout,
          tvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
