/*
 * Binds the fragment_device layout, whose only required child is a FragmentContainerView for
 * hosting a fragment. inflate creates the tree and hands it to bind. bind returns an instance only
 * when that container is found, and otherwise throws a NullPointerException with the container's
 * resource name.
 */
package com.quavetro.platform.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentContainerView;

import androidx.viewbinding.ViewBindings;
import com.quavetro.platform.R;

/**
 * A view binding class for the layout resource R.layout.fragment_device.
 */
public final class FragmentDeviceBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Container view where child fragments are placed; the binding only holds the reference and adds
   * nothing to it.
   */
  @NonNull
  public final FragmentContainerView fragmentDevice;

  private FragmentDeviceBinding(@NonNull ConstraintLayout rootView,
      @NonNull FragmentContainerView fragmentDevice) {
    this.rootView = rootView;
    this.fragmentDevice = fragmentDevice;
  }

  @NonNull
  public View getRoot() {
    return getRootLayout();
  }

  @NonNull
  public ConstraintLayout getRootLayout() {
    return rootView;
  }

  @NonNull
  public static FragmentDeviceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentDeviceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // A true attachToParent with a null parent fails at addView, since the inflater itself never
    // attaches.
    View root = inflater.inflate(R.layout.fragment_device, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentDeviceBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.fragment_device;
      FragmentContainerView fragmentDevice = (FragmentContainerView) ViewBindings.findChildViewById(rootView, id);
      if (fragmentDevice == null) {
        break missingId;
      }

      return new FragmentDeviceBinding((ConstraintLayout) rootView, fragmentDevice);
    }
    // Reached only when the single lookup above broke out, so id here is always fragment_device.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
