/*
 * Gives typed access to the views of the activity_equipment layout, created through either inflate
 * overload or directly through bind. bind looks up ten child views by ID in field order and stops
 * at the first one missing, throwing a NullPointerException that names its resource. The root view
 * itself serves as both rootView and main. Three of the views are SmartRefreshLayout library
 * types: the refresh container and its classic header and footer.
 */
package com.quavetro.platform.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import androidx.viewbinding.ViewBindings;
import com.quavetro.platform.R;
import com.scwang.smart.refresh.footer.ClassicsFooter;
import com.scwang.smart.refresh.header.ClassicsHeader;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public final class ActivityEquipmentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView btnBack;

  @NonNull
  public final ImageView btnClear;

  @NonNull
  public final ImageView btnSearch;

  @NonNull
  public final ClassicsFooter footerSwap;

  @NonNull
  public final ClassicsHeader headerSwap;

  /**
   * Same object as rootView; bind takes it from the root directly because findChildViewById only
   * searches children and would never match the root's own ID.
   */
  @NonNull
  public final ConstraintLayout main;

  @NonNull
  public final RecyclerView recEquipment;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final EditText searchView;

  @NonNull
  public final RelativeLayout topLine;

  @NonNull
  public final TextView tvSearch;

  /**
   * Reached only from bind, after every looked-up argument has passed its null check.
   */
  private ActivityEquipmentBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView btnBack,
      @NonNull ImageView btnClear, @NonNull ImageView btnSearch,
      @NonNull ClassicsFooter footerSwap, @NonNull ClassicsHeader headerSwap,
      @NonNull ConstraintLayout main, @NonNull RecyclerView recEquipment,
      @NonNull SmartRefreshLayout refreshLayout, @NonNull EditText searchView,
      @NonNull RelativeLayout topLine, @NonNull TextView tvSearch) {
    this.rootView = rootView;
    this.btnBack = btnBack;
    this.btnClear = btnClear;
    this.btnSearch = btnSearch;
    this.footerSwap = footerSwap;
    this.headerSwap = headerSwap;
    this.main = main;
    this.recEquipment = recEquipment;
    this.refreshLayout = refreshLayout;
    this.searchView = searchView;
    this.topLine = topLine;
    this.tvSearch = tvSearch;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityEquipmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityEquipmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false so the inflated root, not the parent, is returned and bound;
    // the parent, when given, only supplies layout params.
    View root = inflater.inflate(R.layout.activity_equipment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityEquipmentBinding bind(@NonNull View rootView) {
    int id;
    // Each null result breaks out with id still set to the failed lookup, and the code after the
    // block turns it into the exception.
    missingId: {
      id = R.id.btn_back;
      ImageView btnBack = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (btnBack == null) {
        break missingId;
      }

      id = R.id.btn_clear;
      ImageView btnClear = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (btnClear == null) {
        break missingId;
      }

      id = R.id.btn_search;
      ImageView btnSearch = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (btnSearch == null) {
        break missingId;
      }

      id = R.id.footer_swap;
      // Cast to the library's ClassicsFooter, so the layout must declare exactly that class or a
      // subclass under this ID.
      ClassicsFooter footerSwap = (ClassicsFooter) ViewBindings.findChildViewById(rootView, id);
      if (footerSwap == null) {
        break missingId;
      }

      id = R.id.header_swap;
      ClassicsHeader headerSwap = (ClassicsHeader) ViewBindings.findChildViewById(rootView, id);
      if (headerSwap == null) {
        break missingId;
      }

      // No lookup or null check here: the root is cast directly, so a root that is not a
      // ConstraintLayout throws ClassCastException after the five lookups above have already
      // succeeded.
      ConstraintLayout main = (ConstraintLayout) rootView;

      id = R.id.recEquipment;
      RecyclerView recEquipment = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (recEquipment == null) {
        break missingId;
      }

      id = R.id.refresh_layout;
      // The refresh container, header and footer are found independently, so bind does not check
      // that the header and footer sit inside this container.
      SmartRefreshLayout refreshLayout = (SmartRefreshLayout) ViewBindings.findChildViewById(rootView, id);
      if (refreshLayout == null) {
        break missingId;
      }

      id = R.id.search_view;
      EditText searchView = (EditText) ViewBindings.findChildViewById(rootView, id);
      if (searchView == null) {
        break missingId;
      }

      id = R.id.topLine;
      RelativeLayout topLine = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (topLine == null) {
        break missingId;
      }

      id = R.id.tv_search;
      TextView tvSearch = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvSearch == null) {
        break missingId;
      }

      // rootView is cast a second time here; it is the same object already stored as main.
      return new ActivityEquipmentBinding((ConstraintLayout) rootView, btnBack, btnClear, btnSearch,
          footerSwap, headerSwap, main, recEquipment, refreshLayout, searchView, topLine, tvSearch);
    }
    // If btn_back and btn_clear are found but btn_search is not, id still holds R.id.btn_search,
    // and its resource name ends the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
