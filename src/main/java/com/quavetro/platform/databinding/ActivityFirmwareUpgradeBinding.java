/*
 * Holds typed references to the views of activity_firmware_upgrade: an upgrade button, a handle
 * image, a latest-version block, a left guideline and two lists. inflate creates the tree and
 * calls bind, which finds all nine children by id in a fixed order, casts each to its declared
 * class, including the app's MineFrameLayout and MineLinearLayout, and passes them to the private
 * constructor. A null from any lookup breaks out of the labelled block and throws, naming that id.
 * The root is reached only through getRoot, since this layout has no field that repeats it.
 */
package com.quavetro.platform.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.recyclerview.widget.RecyclerView;

import androidx.viewbinding.ViewBindings;
import com.quavetro.platform.R;
import com.quavetro.platform.view.MineFrameLayout;
import com.quavetro.platform.view.MineLinearLayout;

public final class ActivityFirmwareUpgradeBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MineFrameLayout btnUpgrade;

  @NonNull
  public final ImageView ivHandle;

  @NonNull
  public final LinearLayout latestInfoLayout;

  @NonNull
  public final TextView latestVersion;

  @NonNull
  public final MineLinearLayout latestVersionLayout;

  /**
   * A ConstraintLayout guideline; it is looked up by id and required like any visible child.
   */
  @NonNull
  public final Guideline lineLeft;

  @NonNull
  public final RecyclerView rvContent;

  @NonNull
  public final RecyclerView rvHistory;

  @NonNull
  public final TextView tvVersionDes;

  private ActivityFirmwareUpgradeBinding(@NonNull ConstraintLayout rootView,
      @NonNull MineFrameLayout btnUpgrade, @NonNull ImageView ivHandle,
      @NonNull LinearLayout latestInfoLayout, @NonNull TextView latestVersion,
      @NonNull MineLinearLayout latestVersionLayout, @NonNull Guideline lineLeft,
      @NonNull RecyclerView rvContent, @NonNull RecyclerView rvHistory,
      @NonNull TextView tvVersionDes) {
    this.rootView = rootView;
    this.btnUpgrade = btnUpgrade;
    this.ivHandle = ivHandle;
    this.latestInfoLayout = latestInfoLayout;
    this.latestVersion = latestVersion;
    this.latestVersionLayout = latestVersionLayout;
    this.lineLeft = lineLeft;
    this.rvContent = rvContent;
    this.rvHistory = rvHistory;
    this.tvVersionDes = tvVersionDes;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityFirmwareUpgradeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityFirmwareUpgradeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with parent only for layout params; attaching happens below, and needs a non-null
    // parent when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_firmware_upgrade, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityFirmwareUpgradeBinding bind(@NonNull View rootView) {
    int id;
    // Breaking out of this block skips the constructor and lands at the throw, with id still set
    // to the lookup that failed; e.g. a missing rv_history leaves id at R.id.rv_history after
    // seven lookups have passed.
    missingId: {
      id = R.id.btnUpgrade;
      // If the view under this id is of another class the cast throws ClassCastException instead
      // of the missing-id error; a null result casts fine and falls to the check below.
      MineFrameLayout btnUpgrade = (MineFrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (btnUpgrade == null) {
        break missingId;
      }

      id = R.id.iv_handle;
      ImageView ivHandle = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivHandle == null) {
        break missingId;
      }

      id = R.id.latestInfoLayout;
      LinearLayout latestInfoLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (latestInfoLayout == null) {
        break missingId;
      }

      id = R.id.latestVersion;
      TextView latestVersion = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (latestVersion == null) {
        break missingId;
      }

      id = R.id.latestVersionLayout;
      MineLinearLayout latestVersionLayout = (MineLinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (latestVersionLayout == null) {
        break missingId;
      }

      id = R.id.lineLeft;
      Guideline lineLeft = (Guideline) ViewBindings.findChildViewById(rootView, id);
      if (lineLeft == null) {
        break missingId;
      }

      id = R.id.rvContent;
      RecyclerView rvContent = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (rvContent == null) {
        break missingId;
      }

      id = R.id.rv_history;
      RecyclerView rvHistory = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (rvHistory == null) {
        break missingId;
      }

      id = R.id.tv_version_des;
      TextView tvVersionDes = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvVersionDes == null) {
        break missingId;
      }

      // The cast of rootView here is the only check that the root is a ConstraintLayout, and it
      // runs after every child was found.
      return new ActivityFirmwareUpgradeBinding((ConstraintLayout) rootView, btnUpgrade, ivHandle,
          latestInfoLayout, latestVersion, latestVersionLayout, lineLeft, rvContent, rvHistory,
          tvVersionDes);
    }
    // getResourceName converts the numeric id into its resource name so the message points at the
    // layout entry.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
