/*
 * Binds the item_select_bluetooth_layout resource, whose root is a MineLinearLayout exposed both
 * by getRoot() and as itemLayout, together with the tv_name and tv_state text views. Use inflate
 * to create and bind a fresh tree, or bind on a root already inflated from this layout. The fields
 * are final, so a binding keeps pointing at the same views for its lifetime.
 */
package com.quavetro.platform.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import androidx.viewbinding.ViewBindings;
import com.quavetro.platform.R;
import com.quavetro.platform.view.MineLinearLayout;

public final class ItemSelectBluetoothLayoutBinding {
  @NonNull
  private final MineLinearLayout rootView;

  @NonNull
  public final MineLinearLayout itemLayout;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvState;

  private ItemSelectBluetoothLayoutBinding(@NonNull MineLinearLayout rootView,
      @NonNull MineLinearLayout itemLayout, @NonNull TextView tvName, @NonNull TextView tvState) {
    this.rootView = rootView;
    this.itemLayout = itemLayout;
    this.tvName = tvName;
    this.tvState = tvState;
  }

  @NonNull
  public MineLinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSelectBluetoothLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSelectBluetoothLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_select_bluetooth_layout, parent, false);
    // attachToParent true with a null parent throws a NullPointerException from addView; inflation
    // itself has already happened with attach set to false.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSelectBluetoothLayoutBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // There is no lookup for itemLayout because it is the root itself. The missing-id path can
      // therefore only report tv_name or tv_state, in that order.
      MineLinearLayout itemLayout = (MineLinearLayout) rootView;

      id = R.id.tv_name;
      TextView tvName = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tv_state;
      TextView tvState = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvState == null) {
        break missingId;
      }

      return new ItemSelectBluetoothLayoutBinding((MineLinearLayout) rootView, itemLayout, tvName,
          tvState);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
