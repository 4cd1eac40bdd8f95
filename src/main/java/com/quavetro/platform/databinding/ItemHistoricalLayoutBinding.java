/*
 * Wraps an item_historical_layout tree: a ConstraintLayout root with a device logo image, a
 * FrameLayout container and a device name text view. inflate creates the tree and delegates to
 * bind, which resolves iv_deviceLogo, layout_device and tv_deviceName in that order. Any missing
 * id stops the lookup and raises a NullPointerException naming it; otherwise all three fields are
 * set.
 */
package com.quavetro.platform.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBindings;
import com.quavetro.platform.R;

public final class ItemHistoricalLayoutBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivDeviceLogo;

  @NonNull
  public final FrameLayout layoutDevice;

  @NonNull
  public final TextView tvDeviceName;

  private ItemHistoricalLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivDeviceLogo, @NonNull FrameLayout layoutDevice,
      @NonNull TextView tvDeviceName) {
    this.rootView = rootView;
    this.ivDeviceLogo = ivDeviceLogo;
    this.layoutDevice = layoutDevice;
    this.tvDeviceName = tvDeviceName;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemHistoricalLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemHistoricalLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_historical_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemHistoricalLayoutBinding bind(@NonNull View rootView) {
    // Leaves the block with id set to the first view that is missing.
    int id;
    missingId: {
      id = R.id.iv_deviceLogo;
      ImageView ivDeviceLogo = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivDeviceLogo == null) {
        break missingId;
      }

      id = R.id.layout_device;
      // layoutDevice is a FrameLayout found below the root; any views inside it are not bound here
      // and must be reached through this field.
      FrameLayout layoutDevice = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (layoutDevice == null) {
        break missingId;
      }

      id = R.id.tv_deviceName;
      TextView tvDeviceName = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvDeviceName == null) {
        break missingId;
      }

      return new ItemHistoricalLayoutBinding((ConstraintLayout) rootView, ivDeviceLogo, layoutDevice,
          tvDeviceName);
    }
    // Reached only through a break, with id holding the constant assigned last before it, e.g.
    // R.id.layout_device when the logo exists but the container does not.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
