/*
 * Binds the activity_firmware_list layout: inflate builds the tree and bind resolves the firmware
 * list, the included title bar and a divider view by id into final fields. bind can also wrap a
 * tree inflated elsewhere. Lookups run in a fixed order and the first missing id stops binding
 * with an exception that names it.
 */
package com.quavetro.platform.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import androidx.viewbinding.ViewBindings;
import com.quavetro.platform.R;

public final class ActivityFirmwareListBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout main;

  @NonNull
  public final RecyclerView recFirmware;

  @NonNull
  public final TitleHomeLayoutBinding topLine;

  @NonNull
  public final View viewLine;

  private ActivityFirmwareListBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout main, @NonNull RecyclerView recFirmware,
      @NonNull TitleHomeLayoutBinding topLine, @NonNull View viewLine) {
    this.rootView = rootView;
    this.main = main;
    this.recFirmware = recFirmware;
    this.topLine = topLine;
    this.viewLine = viewLine;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityFirmwareListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityFirmwareListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates against parent for layout params without attaching; a true attachToParent with a
    // null parent fails at addView.
    View root = inflater.inflate(R.layout.activity_firmware_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityFirmwareListBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The root doubles as main, so no lookup or null check applies; a root of another type fails
      // this cast before any child id is checked.
      ConstraintLayout main = (ConstraintLayout) rootView;

      id = R.id.recFirmware;
      RecyclerView recFirmware = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (recFirmware == null) {
        break missingId;
      }

      id = R.id.topLine;
      View topLine = ViewBindings.findChildViewById(rootView, id);
      if (topLine == null) {
        break missingId;
      }
      // The included title bar gets its own binding, built from the subtree found under the
      // include id.
      TitleHomeLayoutBinding binding_topLine = TitleHomeLayoutBinding.bind(topLine);

      id = R.id.view_line;
      View viewLine = ViewBindings.findChildViewById(rootView, id);
      if (viewLine == null) {
        break missingId;
      }

      return new ActivityFirmwareListBinding((ConstraintLayout) rootView, main, recFirmware,
          binding_topLine, viewLine);
    }
    // id holds whichever of recFirmware, topLine or view_line was checked last, which is the one
    // that came back null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
