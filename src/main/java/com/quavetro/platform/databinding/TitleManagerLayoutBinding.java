/*
 * Binds the title_manager_layout tree, exposing its RelativeLayout root plus an action frame, back
 * image, bluetooth CheckBox, title background and title text. inflate builds the tree and passes
 * it to bind. bind resolves the ids in a fixed order and is the sole route to the private
 * constructor. A missing id stops binding with a NullPointerException that names the resource, so
 * no partly filled binding is ever returned.
 */
package com.quavetro.platform.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import androidx.viewbinding.ViewBindings;
import com.quavetro.platform.R;

public final class TitleManagerLayoutBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final FrameLayout actionIcon;

  @NonNull
  public final ImageView btnBack;

  /**
   * Typed as CheckBox, so the view found under cb_bluetooth must be a CheckBox or one of its
   * subclasses, or the cast in bind fails.
   */
  @NonNull
  public final CheckBox cbBluetooth;

  @NonNull
  public final RelativeLayout titleBg;

  @NonNull
  public final TextView tvTitle;

  private TitleManagerLayoutBinding(@NonNull RelativeLayout rootView,
      @NonNull FrameLayout actionIcon, @NonNull ImageView btnBack, @NonNull CheckBox cbBluetooth,
      @NonNull RelativeLayout titleBg, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.actionIcon = actionIcon;
    this.btnBack = btnBack;
    this.cbBluetooth = cbBluetooth;
    this.titleBg = titleBg;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TitleManagerLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as calling the three-argument form with a null parent and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TitleManagerLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is always false here so the inflater only uses parent for layout params. The
    // manual addView that follows then runs only on request, and it needs a non-null parent.
    View root = inflater.inflate(R.layout.title_manager_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TitleManagerLayoutBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.actionIcon;
      FrameLayout actionIcon = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (actionIcon == null) {
        break missingId;
      }

      id = R.id.btn_back;
      ImageView btnBack = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (btnBack == null) {
        break missingId;
      }

      // Checked third, after actionIcon and btn_back. If those two and cb_bluetooth are all
      // absent, only actionIcon is reported.
      id = R.id.cb_bluetooth;
      CheckBox cbBluetooth = (CheckBox) ViewBindings.findChildViewById(rootView, id);
      if (cbBluetooth == null) {
        break missingId;
      }

      id = R.id.title_bg;
      RelativeLayout titleBg = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (titleBg == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The cast requires the root to be a RelativeLayout. Any other root type raises
      // ClassCastException rather than the missing-view error.
      return new TitleManagerLayoutBinding((RelativeLayout) rootView, actionIcon, btnBack,
          cbBluetooth, titleBg, tvTitle);
    }
    // getResourceName turns the numeric id into its full resource name, so the exception text
    // reads as a readable id instead of a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
