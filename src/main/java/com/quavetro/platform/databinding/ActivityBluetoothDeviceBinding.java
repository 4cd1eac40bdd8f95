/*
 * Binds the activity_bluetooth_device layout: a LinearLayout root whose descendants include a
 * ClassicsHeader, a SmartRefreshLayout, a RecyclerView and an included title bar. inflate creates
 * the tree and hands its root to bind. bind resolves header_swap, refreshLayout, rvDevice and
 * topLine in that order, wraps topLine in a TitleHomeLayoutBinding and builds the instance. The
 * first absent view stops binding with a NullPointerException that carries its resource name.
 */
package com.quavetro.platform.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import androidx.viewbinding.ViewBindings;
import com.quavetro.platform.R;
import com.scwang.smart.refresh.header.ClassicsHeader;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public final class ActivityBluetoothDeviceBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ClassicsHeader headerSwap;

  /**
   * Same object as rootView; bind casts the root instead of looking it up.
   */
  @NonNull
  public final LinearLayout main;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final RecyclerView rvDevice;

  @NonNull
  public final TitleHomeLayoutBinding topLine;

  private ActivityBluetoothDeviceBinding(@NonNull LinearLayout rootView,
      @NonNull ClassicsHeader headerSwap, @NonNull LinearLayout main,
      @NonNull SmartRefreshLayout refreshLayout, @NonNull RecyclerView rvDevice,
      @NonNull TitleHomeLayoutBinding topLine) {
    this.rootView = rootView;
    this.headerSwap = headerSwap;
    this.main = main;
    this.refreshLayout = refreshLayout;
    this.rvDevice = rvDevice;
    this.topLine = topLine;
  }

  @NonNull
  public View getRoot() {
    return getRootLayout();
  }

  @NonNull
  public LinearLayout getRootLayout() {
    return rootView;
  }

  @NonNull
  public static ActivityBluetoothDeviceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityBluetoothDeviceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching so the layout's own root is returned; attaching, if requested,
    // happens afterwards and needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_bluetooth_device, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityBluetoothDeviceBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.header_swap;
      // The cast applies to whatever view carries this id, so a view of another type raises
      // ClassCastException rather than the missing-view error.
      ClassicsHeader headerSwap = ((ClassicsHeader) ViewBindings.findChildViewById(rootView, id));
      if (headerSwap == null) {
        break missingId;
      }

      // Cast only after header_swap is found, so a missing header is reported before a root of the
      // wrong type would be noticed.
      LinearLayout main = (LinearLayout) rootView;

      id = R.id.refreshLayout;
      SmartRefreshLayout refreshLayout = ((SmartRefreshLayout) ViewBindings.findChildViewById(rootView, id));
      if (refreshLayout == null) {
        break missingId;
      }

      id = R.id.rvDevice;
      RecyclerView rvDevice = ((RecyclerView) ViewBindings.findChildViewById(rootView, id));
      if (rvDevice == null) {
        break missingId;
      }

      id = R.id.topLine;
      View topLine = ViewBindings.findChildViewById(rootView, id);
      if (topLine == null) {
        break missingId;
      }
      // The nested binding is built from the included view only after that view is known to exist.
      TitleHomeLayoutBinding binding_topLine = TitleHomeLayoutBinding.bind(topLine);

      return new ActivityBluetoothDeviceBinding((LinearLayout) rootView, headerSwap, main,
          refreshLayout, rvDevice, binding_topLine);
    }
    // id still holds the last value set before the break, for example R.id.rvDevice when rvDevice
    // is missing, and is turned into its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
