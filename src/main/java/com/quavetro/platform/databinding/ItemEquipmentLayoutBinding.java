/*
 * Binds the item_equipment_layout resource: bind looks up a guideline, a logo ImageView and two
 * TextViews under the ConstraintLayout root, stopping at the first absent one, and the constructor
 * keeps them in public fields. The layoutEquipment field is not looked up but refers to the root
 * itself, so it and rootView are the same object and getRoot, getRootLayout and layoutEquipment
 * all lead to one view.
 */
package com.quavetro.platform.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;

import androidx.viewbinding.ViewBindings;
import com.quavetro.platform.R;

public final class ItemEquipmentLayoutBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Guideline gLineCenter;

  @NonNull
  public final ImageView ivDeviceLogo;

  @NonNull
  public final ConstraintLayout layoutEquipment;

  @NonNull
  public final TextView tvDeviceDes;

  @NonNull
  public final TextView tvDeviceName;

  private ItemEquipmentLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull Guideline gLineCenter, @NonNull ImageView ivDeviceLogo,
      @NonNull ConstraintLayout layoutEquipment, @NonNull TextView tvDeviceDes,
      @NonNull TextView tvDeviceName) {
    this.rootView = rootView;
    this.gLineCenter = gLineCenter;
    this.ivDeviceLogo = ivDeviceLogo;
    this.layoutEquipment = layoutEquipment;
    this.tvDeviceDes = tvDeviceDes;
    this.tvDeviceName = tvDeviceName;
  }

  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemEquipmentLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemEquipmentLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent without attaching gives the root that parent's layout params; the
    // explicit addView below then does the attaching, and needs parent non-null when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.item_equipment_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemEquipmentLayoutBinding bind(@NonNull View rootView) {
    // id keeps the last looked-up view id so the error can name the missing view.
    int id;
    // Lookups run in the order guideline, logo, description, name; if the logo and name are both
    // missing, id holds iv_deviceLogo when the break fires, so that is the one reported.
    missingId: {
      id = R.id.gLine_center;
      Guideline gLineCenter = (Guideline) ViewBindings.findChildViewById(rootView, id);
      if (gLineCenter == null) {
        break missingId;
      }

      id = R.id.iv_deviceLogo;
      ImageView ivDeviceLogo = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivDeviceLogo == null) {
        break missingId;
      }

      // Taken from the root directly rather than by lookup, so it never triggers the missing-view
      // exception and no id is recorded for it.
      ConstraintLayout layoutEquipment = (ConstraintLayout) rootView;

      id = R.id.tv_deviceDes;
      TextView tvDeviceDes = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvDeviceDes == null) {
        break missingId;
      }

      id = R.id.tv_deviceName;
      TextView tvDeviceName = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvDeviceName == null) {
        break missingId;
      }

      return new ItemEquipmentLayoutBinding((ConstraintLayout) rootView, gLineCenter, ivDeviceLogo,
          layoutEquipment, tvDeviceDes, tvDeviceName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  public @NonNull ConstraintLayout getRootLayout() {
    return rootView;
  }
}
