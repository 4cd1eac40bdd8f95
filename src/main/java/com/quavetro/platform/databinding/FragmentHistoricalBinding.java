/*
 * Holds typed references to the views of the historical fragment layout, so callers reach them
 * without repeated lookups. Either inflate overload builds the view tree and hands it to bind.
 * bind finds each required child in a fixed order and wraps the included title row in its own
 * binding. All references are final and set once in the private constructor, so an instance exists
 * only when every child was found. A missing child stops construction with an exception naming its
 * resource id.
 */
package com.quavetro.platform.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import androidx.viewbinding.ViewBindings;
import com.quavetro.platform.R;

public final class FragmentHistoricalBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView recHistorical;

  @NonNull
  public final TitleEquipmentLayoutBinding topLine;

  @NonNull
  public final TextView tvBluetooth;

  @NonNull
  public final TextView tvHandle;

  @NonNull
  public final TextView tvMyHistorical;

  private FragmentHistoricalBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView recHistorical, @NonNull TitleEquipmentLayoutBinding topLine,
      @NonNull TextView tvBluetooth, @NonNull TextView tvHandle, @NonNull TextView tvMyHistorical) {
    this.rootView = rootView;
    this.recHistorical = recHistorical;
    this.topLine = topLine;
    this.tvBluetooth = tvBluetooth;
    this.tvHandle = tvHandle;
    this.tvMyHistorical = tvMyHistorical;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentHistoricalBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentHistoricalBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent with false lets the inflater take layout params from the parent without
    // attaching the root. Attaching is done by hand below, so with attachToParent true the parent
    // must be non-null.
    View root = inflater.inflate(R.layout.fragment_historical, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentHistoricalBinding bind(@NonNull View rootView) {
    // Looks up each required child; a missing one breaks out with its id.
    int id;
    // Any failed lookup breaks past the return to the throw, and id still holds the id that
    // failed. When several children are missing, the first in this order is the one reported.
    missingId: {
      id = R.id.recHistorical;
      RecyclerView recHistorical = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (recHistorical == null) {
        break missingId;
      }

      id = R.id.topLine;
      // Looked up as a plain View because it is the root of an included layout; its own children
      // are bound by TitleEquipmentLayoutBinding.bind.
      View topLine = ViewBindings.findChildViewById(rootView, id);
      if (topLine == null) {
        break missingId;
      }
      TitleEquipmentLayoutBinding binding_topLine = TitleEquipmentLayoutBinding.bind(topLine);

      id = R.id.tvBluetooth;
      TextView tvBluetooth = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvBluetooth == null) {
        break missingId;
      }

      id = R.id.tv_handle;
      TextView tvHandle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvHandle == null) {
        break missingId;
      }

      id = R.id.tv_myHistorical;
      TextView tvMyHistorical = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvMyHistorical == null) {
        break missingId;
      }

      // The cast assumes the layout root is a ConstraintLayout; any other root type throws
      // ClassCastException here.
      return new FragmentHistoricalBinding((ConstraintLayout) rootView, recHistorical,
          binding_topLine, tvBluetooth, tvHandle, tvMyHistorical);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
