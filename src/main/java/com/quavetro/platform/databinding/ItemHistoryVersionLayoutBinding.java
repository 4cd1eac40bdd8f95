/*
 * Binds an item_history_version_layout tree: a LinearLayout root, a MineFrameLayout, a nested
 * LinearLayout and three text views. inflate builds the tree and passes it to bind, which looks up
 * downloadLayout, titleLayout, tvDes, tvTime and tv_version in that order. The first id not found
 * ends the lookup with a NullPointerException naming it. Otherwise bind returns a binding holding
 * the root and all five children.
 */
package com.quavetro.platform.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import androidx.viewbinding.ViewBindings;
import com.quavetro.platform.R;
import com.quavetro.platform.view.MineFrameLayout;

public final class ItemHistoryVersionLayoutBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MineFrameLayout downloadLayout;

  /**
   * A LinearLayout found below the root, distinct from the root LinearLayout returned by getRoot.
   */
  @NonNull
  public final LinearLayout titleLayout;

  @NonNull
  public final TextView tvDes;

  @NonNull
  public final TextView tvTime;

  @NonNull
  public final TextView tvVersion;

  private ItemHistoryVersionLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull MineFrameLayout downloadLayout, @NonNull LinearLayout titleLayout,
      @NonNull TextView tvDes, @NonNull TextView tvTime, @NonNull TextView tvVersion) {
    this.rootView = rootView;
    this.downloadLayout = downloadLayout;
    this.titleLayout = titleLayout;
    this.tvDes = tvDes;
    this.tvTime = tvTime;
    this.tvVersion = tvVersion;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemHistoryVersionLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemHistoryVersionLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_history_version_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemHistoryVersionLayoutBinding bind(@NonNull View rootView) {
    // Leaves the block with id set to the first view that is missing.
    int id;
    missingId: {
      id = R.id.downloadLayout;
      // A lookup returns null only when no child carries the id; a view of another type with this
      // id throws ClassCastException at the cast instead.
      MineFrameLayout downloadLayout = (MineFrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (downloadLayout == null) {
        break missingId;
      }

      id = R.id.titleLayout;
      LinearLayout titleLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (titleLayout == null) {
        break missingId;
      }

      id = R.id.tvDes;
      TextView tvDes = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvDes == null) {
        break missingId;
      }

      id = R.id.tvTime;
      TextView tvTime = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvTime == null) {
        break missingId;
      }

      // The version field comes from the underscore id tv_version, while tvDes and tvTime use
      // camel-case ids; each lookup depends on the exact id written in the XML.
      id = R.id.tv_version;
      TextView tvVersion = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvVersion == null) {
        break missingId;
      }

      return new ItemHistoryVersionLayoutBinding((LinearLayout) rootView, downloadLayout, titleLayout,
          tvDes, tvTime, tvVersion);
    }
    // For example, with only tvTime absent, id is R.id.tvTime here and the message ends in
    // id/tvTime.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
