/*
 * Binds firmware_item_land_layout, a LinearLayout of four text views for current, agreement,
 * hardware and project versions. Instances come from inflate, which builds the tree from the
 * resource and passes it to bind, or from bind called directly on an existing tree. bind resolves
 * the four ids in order and throws a NullPointerException naming the first one absent, so a
 * returned binding always has all four views.
 */
package com.quavetro.platform.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import androidx.viewbinding.ViewBindings;
import com.quavetro.platform.R;

public final class FirmwareItemLandLayoutBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * currentVersion uses an id without the tv_ prefix, unlike the other three, so layout edits must
   * keep R.id.currentVersion for the lookup to succeed.
   */
  @NonNull
  public final TextView currentVersion;

  @NonNull
  public final TextView tvAgreementVersion;

  @NonNull
  public final TextView tvHardwareVersion;

  @NonNull
  public final TextView tvProjectVersion;

  private FirmwareItemLandLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull TextView currentVersion, @NonNull TextView tvAgreementVersion,
      @NonNull TextView tvHardwareVersion, @NonNull TextView tvProjectVersion) {
    this.rootView = rootView;
    this.currentVersion = currentVersion;
    this.tvAgreementVersion = tvAgreementVersion;
    this.tvHardwareVersion = tvHardwareVersion;
    this.tvProjectVersion = tvProjectVersion;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FirmwareItemLandLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Passing a container as parent with attachToParent false gives the root that container's layout
   * params without adding it; true adds it right away through addView and then needs a non-null
   * parent.
   */
  @NonNull
  public static FirmwareItemLandLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.firmware_item_land_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FirmwareItemLandLayoutBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a failed lookup can report its resource name.
    int id;
    missingId: {
      id = R.id.currentVersion;
      TextView currentVersion = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (currentVersion == null) {
        break missingId;
      }

      id = R.id.tv_agreementVersion;
      TextView tvAgreementVersion = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvAgreementVersion == null) {
        break missingId;
      }

      id = R.id.tv_hardwareVersion;
      TextView tvHardwareVersion = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvHardwareVersion == null) {
        break missingId;
      }

      id = R.id.tv_projectVersion;
      TextView tvProjectVersion = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvProjectVersion == null) {
        break missingId;
      }

      return new FirmwareItemLandLayoutBinding((LinearLayout) rootView, currentVersion,
          tvAgreementVersion, tvHardwareVersion, tvProjectVersion);
    }
    // The reported name comes from the resources of rootView, so it reads as the full id entry,
    // for example ending in id/tv_hardwareVersion when that view is the first one missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
