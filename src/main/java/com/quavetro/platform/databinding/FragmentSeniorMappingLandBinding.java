/*
 * Gives typed access to the fragment_senior_mapping_land layout: a ConstraintLayout root holding
 * two MineFrameLayout buttons, the mapping RecyclerView and a top LinearLayout. The inflate
 * overloads create the view tree and delegate to bind. bind finds each child by ID and type and
 * passes them to the private constructor, or throws on the first absent ID.
 */
package com.quavetro.platform.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import androidx.viewbinding.ViewBindings;
import com.quavetro.platform.R;
import com.quavetro.platform.view.MineFrameLayout;

public final class FragmentSeniorMappingLandBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MineFrameLayout btnApply;

  @NonNull
  public final MineFrameLayout btnSave;

  @NonNull
  public final RecyclerView mappingRecycler;

  @NonNull
  public final LinearLayout topLayout;

  /**
   * Private, so instances come only from bind, with all four children present.
   */
  private FragmentSeniorMappingLandBinding(@NonNull ConstraintLayout rootView,
      @NonNull MineFrameLayout btnApply, @NonNull MineFrameLayout btnSave,
      @NonNull RecyclerView mappingRecycler, @NonNull LinearLayout topLayout) {
    this.rootView = rootView;
    this.btnApply = btnApply;
    this.btnSave = btnSave;
    this.mappingRecycler = mappingRecycler;
    this.topLayout = topLayout;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSeniorMappingLandBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSeniorMappingLandBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToRoot) {
    // Passing false keeps the returned view as the layout root. When attachToRoot is true, the
    // parent must be non-null for the addView call below.
    View root = inflater.inflate(R.layout.fragment_senior_mapping_land, parent, false);
    if (attachToRoot) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSeniorMappingLandBinding bind(@NonNull View rootView) {
    // Each lookup keeps its ID so that the first missing view can be reported by name.
    int id;
    // Lookups run in the order btn_apply, btn_save, mappingRecycler, topLayout. A break leaves id
    // on the first one that came back null.
    missingId: {
      id = R.id.btn_apply;
      // A view with this ID but another widget type throws ClassCastException here rather than
      // being reported as missing.
      MineFrameLayout btnApply = (MineFrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (btnApply == null) {
        break missingId;
      }

      id = R.id.btn_save;
      MineFrameLayout btnSave = (MineFrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (btnSave == null) {
        break missingId;
      }

      id = R.id.mappingRecycler;
      RecyclerView mappingRecycler = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (mappingRecycler == null) {
        break missingId;
      }

      id = R.id.topLayout;
      LinearLayout topLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (topLayout == null) {
        break missingId;
      }

      // Reached only after all four lookups succeed. The root must be a ConstraintLayout, or this
      // cast throws.
      return new FragmentSeniorMappingLandBinding((ConstraintLayout) rootView, btnApply, btnSave,
          mappingRecycler, topLayout);
    }
    // For example, if btn_apply and btn_save exist but mappingRecycler does not, id is
    // R.id.mappingRecycler and the message names only that ID, even if topLayout is also absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
