/*
 * Binds firmware_item_layout, a LinearLayout of four text views for agreement, handle, hardware
 * and project versions. It shares three ids with the land variant but uses tv_handleVersion in
 * place of currentVersion. Both inflate overloads build the tree from the resource and end in
 * bind, which can also take a tree the caller already has. bind resolves the ids in a fixed order
 * and throws a NullPointerException naming the first missing one, so every returned binding has
 * all four views.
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

public final class FirmwareItemLayoutBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvAgreementVersion;

  @NonNull
  public final TextView tvHandleVersion;

  @NonNull
  public final TextView tvHardwareVersion;

  @NonNull
  public final TextView tvProjectVersion;

  private FirmwareItemLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull TextView tvAgreementVersion, @NonNull TextView tvHandleVersion,
      @NonNull TextView tvHardwareVersion, @NonNull TextView tvProjectVersion) {
    this.rootView = rootView;
    this.tvAgreementVersion = tvAgreementVersion;
    this.tvHandleVersion = tvHandleVersion;
    this.tvHardwareVersion = tvHardwareVersion;
    this.tvProjectVersion = tvProjectVersion;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FirmwareItemLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root carries no parent layout params until added
    // somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FirmwareItemLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.firmware_item_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FirmwareItemLayoutBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a failed lookup can report its resource name.
    int id;
    missingId: {
      // Order of lookups decides the error: with both tv_agreementVersion and tv_projectVersion
      // absent, the break happens at tv_agreementVersion and only that id is reported.
      id = R.id.tv_agreementVersion;
      TextView tvAgreementVersion = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvAgreementVersion == null) {
        break missingId;
      }

      id = R.id.tv_handleVersion;
      TextView tvHandleVersion = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvHandleVersion == null) {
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

      // The cast to LinearLayout runs only once all lookups pass; a tree with another root type
      // fails here with ClassCastException.
      return new FirmwareItemLayoutBinding((LinearLayout) rootView, tvAgreementVersion,
          tvHandleVersion, tvHardwareVersion, tvProjectVersion);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
