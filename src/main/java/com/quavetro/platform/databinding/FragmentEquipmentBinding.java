/*
 * Binds the fragment_equipment layout, which has the same shape as the connecting layout but has a
 * tv_bluetooth text view in place of a device name. Callers inflate through either inflate method
 * or pass an existing root to bind. bind checks the guideline, the included title bar and three
 * text views, in that order, and wraps the title bar in a TitleEquipmentLayoutBinding. It builds
 * the instance only when all five are present.
 */
package com.quavetro.platform.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;

import androidx.viewbinding.ViewBindings;
import com.quavetro.platform.R;

/**
 * A view binding class for the layout resource R.layout.fragment_equipment.
 */
public final class FragmentEquipmentBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Guideline gLineCenter;

  /**
   * Nested binding for the included title bar, created from the view whose id is topLine.
   */
  @NonNull
  public final TitleEquipmentLayoutBinding topLine;

  @NonNull
  public final TextView tvBluetooth;

  @NonNull
  public final TextView tvConnection;

  @NonNull
  public final TextView tvHandle;

  private FragmentEquipmentBinding(@NonNull ConstraintLayout rootView,
      @NonNull Guideline gLineCenter, @NonNull TitleEquipmentLayoutBinding topLine,
      @NonNull TextView tvBluetooth, @NonNull TextView tvConnection, @NonNull TextView tvHandle) {
    this.rootView = rootView;
    this.gLineCenter = gLineCenter;
    this.topLine = topLine;
    this.tvBluetooth = tvBluetooth;
    this.tvConnection = tvConnection;
    this.tvHandle = tvHandle;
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
  public static FragmentEquipmentBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, the root is inflated detached and without layout params from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentEquipmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_equipment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentEquipmentBinding bind(@NonNull View rootView) {
    int id;
    // A missing id breaks out of this block with id still set to it, so the throw below names
    // exactly the view that was absent.
    missingId: {
      id = R.id.gLine_center;
      Guideline gLineCenter = (Guideline) ViewBindings.findChildViewById(rootView, id);
      if (gLineCenter == null) {
        break missingId;
      }

      id = R.id.topLine;
      View topLine = ViewBindings.findChildViewById(rootView, id);
      if (topLine == null) {
        break missingId;
      }
      // The title bar binding is created before tv_bluetooth and the later ids are checked.
      TitleEquipmentLayoutBinding binding_topLine = TitleEquipmentLayoutBinding.bind(topLine);

      id = R.id.tv_bluetooth;
      TextView tvBluetooth = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvBluetooth == null) {
        break missingId;
      }

      id = R.id.tv_connection;
      TextView tvConnection = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvConnection == null) {
        break missingId;
      }

      id = R.id.tv_handle;
      TextView tvHandle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvHandle == null) {
        break missingId;
      }

      return new FragmentEquipmentBinding((ConstraintLayout) rootView, gLineCenter, binding_topLine,
          tvBluetooth, tvConnection, tvHandle);
    }
    // For example, if tv_bluetooth and tv_handle were both missing, only tv_bluetooth is reported,
    // since it is checked first.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
