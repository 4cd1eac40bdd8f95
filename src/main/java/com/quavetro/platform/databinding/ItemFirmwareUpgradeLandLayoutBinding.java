/*
 * Binds the item_firmware_upgrade_land_layout resource: a LinearLayout root containing a
 * MineLinearLayout container, a version TextView and a RecyclerView. bind resolves the three in
 * order and throws on the first missing one, and the constructor stores them as public fields so
 * callers reach each view without another lookup.
 */
package com.quavetro.platform.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import androidx.viewbinding.ViewBindings;
import com.quavetro.platform.R;
import com.quavetro.platform.view.MineLinearLayout;

public final class ItemFirmwareUpgradeLandLayoutBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MineLinearLayout historyLayout;

  @NonNull
  public final TextView historyVersion;

  @NonNull
  public final RecyclerView rvHistory;

  private ItemFirmwareUpgradeLandLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull MineLinearLayout historyLayout, @NonNull TextView historyVersion,
      @NonNull RecyclerView rvHistory) {
    this.rootView = rootView;
    this.historyLayout = historyLayout;
    this.historyVersion = historyVersion;
    this.rvHistory = rvHistory;
  }

  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemFirmwareUpgradeLandLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemFirmwareUpgradeLandLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached against parent so the root gets that parent's layout params;
    // attachToParent true with a null parent makes the addView below throw a NullPointerException.
    View root = inflater.inflate(R.layout.item_firmware_upgrade_land_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemFirmwareUpgradeLandLayoutBinding bind(@NonNull View rootView) {
    // id keeps the last looked-up view id so the error can name the missing view.
    int id;
    missingId: {
      id = R.id.historyLayout;
      // The cast requires the view under this id to be a MineLinearLayout or a subclass of it; any
      // other class in the layout throws ClassCastException here rather than the missing-view
      // exception.
      MineLinearLayout historyLayout = (MineLinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (historyLayout == null) {
        break missingId;
      }

      id = R.id.historyVersion;
      TextView historyVersion = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (historyVersion == null) {
        break missingId;
      }

      // Checked last, so it is reported only when historyLayout and historyVersion were both
      // found.
      id = R.id.rv_history;
      RecyclerView rvHistory = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (rvHistory == null) {
        break missingId;
      }

      // All three lookups succeeded, so every field is non-null as its annotation states.
      return new ItemFirmwareUpgradeLandLayoutBinding((LinearLayout) rootView, historyLayout,
          historyVersion, rvHistory);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  public @NonNull LinearLayout getRootLayout() {
    return rootView;
  }
}
