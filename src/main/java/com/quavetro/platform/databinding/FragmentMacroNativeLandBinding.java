/*
 * Binds the macro native landscape fragment layout: the root plus two MineFrameLayout children and
 * one ConfigRecyclerView. inflate creates the tree and always goes through bind. bind resolves the
 * three children in order and builds the instance only once all are present. A missing child ends
 * in a NullPointerException carrying the resource name of its id.
 */
package com.quavetro.platform.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import androidx.viewbinding.ViewBindings;
import com.quavetro.platform.R;
import com.quavetro.platform.view.ConfigRecyclerView;
import com.quavetro.platform.view.MineFrameLayout;

public final class FragmentMacroNativeLandBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MineFrameLayout addConfig;

  @NonNull
  public final MineFrameLayout configDownload;

  @NonNull
  public final ConfigRecyclerView macroRecycler;

  private FragmentMacroNativeLandBinding(@NonNull ConstraintLayout rootView,
      @NonNull MineFrameLayout addConfig, @NonNull MineFrameLayout configDownload,
      @NonNull ConfigRecyclerView macroRecycler) {
    this.rootView = rootView;
    this.addConfig = addConfig;
    this.configDownload = configDownload;
    this.macroRecycler = macroRecycler;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMacroNativeLandBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMacroNativeLandBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against the parent without attaching gives the root the parent's layout params.
    // The addView below does the attaching, so a true flag needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_macro_native_land, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMacroNativeLandBinding bind(@NonNull View rootView) {
    // Looks up each required child; a missing one breaks out with its id.
    int id;
    // On any failed lookup the break skips the constructor call, and id is left at the lookup that
    // failed. The order is addConfig first, then configDownload, then macroRecycler.
    missingId: {
      id = R.id.addConfig;
      // The cast throws ClassCastException if the view with this id is not a MineFrameLayout; only
      // a missing view is turned into the message below.
      MineFrameLayout addConfig = (MineFrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (addConfig == null) {
        break missingId;
      }

      id = R.id.configDownload;
      MineFrameLayout configDownload = (MineFrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (configDownload == null) {
        break missingId;
      }

      id = R.id.macroRecycler;
      ConfigRecyclerView macroRecycler = (ConfigRecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (macroRecycler == null) {
        break missingId;
      }

      return new FragmentMacroNativeLandBinding((ConstraintLayout) rootView, addConfig,
          configDownload, macroRecycler);
    }
    // getResourceName turns the integer id into its package:type/name form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
