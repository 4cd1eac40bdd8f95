/*
 * Collects nine views of the item_native_config_layout layout under a RelativeLayout root into
 * typed fields: five ImageViews, two LinearLayouts, a FrameLayout and a TextView. Each inflate
 * overload inflates the layout and passes the root to bind, which looks them up one by one in the
 * order the constructor takes them and builds the binding only when every lookup succeeds. The
 * first absent view ends binding with a NullPointerException naming its id, so later views are
 * never searched.
 */
package com.quavetro.platform.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import androidx.viewbinding.ViewBindings;
import com.quavetro.platform.R;

public final class ItemNativeConfigLayoutBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView ivExpand;

  @NonNull
  public final ImageView ivMenuDelete;

  @NonNull
  public final ImageView ivMenuEdit;

  @NonNull
  public final ImageView ivMenuShare;

  @NonNull
  public final ImageView ivMenuUpload;

  @NonNull
  public final LinearLayout layoutConfig;

  @NonNull
  public final FrameLayout layoutEnd;

  @NonNull
  public final LinearLayout layoutMenu;

  @NonNull
  public final TextView tvNativeName;

  private ItemNativeConfigLayoutBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView ivExpand, @NonNull ImageView ivMenuDelete, @NonNull ImageView ivMenuEdit,
      @NonNull ImageView ivMenuShare, @NonNull ImageView ivMenuUpload,
      @NonNull LinearLayout layoutConfig, @NonNull FrameLayout layoutEnd,
      @NonNull LinearLayout layoutMenu, @NonNull TextView tvNativeName) {
    this.rootView = rootView;
    this.ivExpand = ivExpand;
    this.ivMenuDelete = ivMenuDelete;
    this.ivMenuEdit = ivMenuEdit;
    this.ivMenuShare = ivMenuShare;
    this.ivMenuUpload = ivMenuUpload;
    this.layoutConfig = layoutConfig;
    this.layoutEnd = layoutEnd;
    this.layoutMenu = layoutMenu;
    this.tvNativeName = tvNativeName;
  }

  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemNativeConfigLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so no container supplies layout params for the root and it is never
    // attached here.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemNativeConfigLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is used only to derive layout params; the root is added to it below just when
    // attachToParent is true, which needs parent non-null.
    View root = inflater.inflate(R.layout.item_native_config_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemNativeConfigLayoutBinding bind(@NonNull View rootView) {
    // Each lookup keeps its id so the error below can name the missing view.
    int id;
    // A break from any step below skips every later lookup and the constructor call.
    missingId: {
      id = R.id.iv_expand;
      ImageView ivExpand = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivExpand == null) {
        break missingId;
      }

      id = R.id.iv_menuDelete;
      ImageView ivMenuDelete = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivMenuDelete == null) {
        break missingId;
      }

      id = R.id.iv_menuEdit;
      ImageView ivMenuEdit = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivMenuEdit == null) {
        break missingId;
      }

      id = R.id.iv_menuShare;
      ImageView ivMenuShare = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivMenuShare == null) {
        break missingId;
      }

      id = R.id.iv_menuUpload;
      ImageView ivMenuUpload = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivMenuUpload == null) {
        break missingId;
      }

      // The three containers are looked up like the images; a cast throws ClassCastException if
      // the view with that id has a different type.
      id = R.id.layout_config;
      LinearLayout layoutConfig = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (layoutConfig == null) {
        break missingId;
      }

      id = R.id.layoutEnd;
      FrameLayout layoutEnd = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (layoutEnd == null) {
        break missingId;
      }

      id = R.id.layoutMenu;
      LinearLayout layoutMenu = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (layoutMenu == null) {
        break missingId;
      }

      id = R.id.tv_nativeName;
      TextView tvNativeName = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvNativeName == null) {
        break missingId;
      }

      // The cast to RelativeLayout throws ClassCastException if the layout's root has another
      // type.
      return new ItemNativeConfigLayoutBinding((RelativeLayout) rootView, ivExpand, ivMenuDelete,
          ivMenuEdit, ivMenuShare, ivMenuUpload, layoutConfig, layoutEnd, layoutMenu, tvNativeName);
    }
    // id names the step that broke out, e.g. R.id.layoutEnd when the five images and layout_config
    // were found but no view has that id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
