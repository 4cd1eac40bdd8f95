/*
 * Binds the fragment_connecting layout: a ConstraintLayout root with a guideline, three text views
 * and an included title bar held as a TitleEquipmentLayoutBinding. The inflate methods create the
 * view tree and pass its root to bind. bind checks the five ids in order and builds an instance
 * only when all of them are present. Otherwise it throws a NullPointerException naming the first
 * missing id.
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
 * A view binding class for the layout resource R.layout.fragment_connecting.
 */
public final class FragmentConnectingBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * A ConstraintLayout helper that positions other views; bind still requires it to be present.
   */
  @NonNull
  public final Guideline gLineCenter;

  @NonNull
  public final TitleEquipmentLayoutBinding topLine;

  @NonNull
  public final TextView tvConnection;

  @NonNull
  public final TextView tvDeviceName;

  @NonNull
  public final TextView tvHandle;

  private FragmentConnectingBinding(@NonNull ConstraintLayout rootView,
      @NonNull Guideline gLineCenter, @NonNull TitleEquipmentLayoutBinding topLine,
      @NonNull TextView tvConnection, @NonNull TextView tvDeviceName, @NonNull TextView tvHandle) {
    this.rootView = rootView;
    this.gLineCenter = gLineCenter;
    this.topLine = topLine;
    this.tvConnection = tvConnection;
    this.tvDeviceName = tvDeviceName;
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
  public static FragmentConnectingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentConnectingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent while not attaching lets the inflater derive the root's layout params from
    // it. The root is attached afterwards only when requested, and then parent must not be null.
    View root = inflater.inflate(R.layout.fragment_connecting, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentConnectingBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in declaration order, and id always holds the one under test, so a break reports
    // exactly that id.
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
      // The included title view is wrapped in its own binding before the text views are checked.
      TitleEquipmentLayoutBinding binding_topLine = TitleEquipmentLayoutBinding.bind(topLine);

      id = R.id.tv_connection;
      TextView tvConnection = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvConnection == null) {
        break missingId;
      }

      id = R.id.tv_deviceName;
      TextView tvDeviceName = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvDeviceName == null) {
        break missingId;
      }

      id = R.id.tv_handle;
      TextView tvHandle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvHandle == null) {
        break missingId;
      }

      // Casting the root to ConstraintLayout fails with ClassCastException if the layout's top
      // element is of another type.
      return new FragmentConnectingBinding((ConstraintLayout) rootView, gLineCenter, binding_topLine,
          tvConnection, tvDeviceName, tvHandle);
    }
    // Reached only after a break, with id still holding the first view that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
