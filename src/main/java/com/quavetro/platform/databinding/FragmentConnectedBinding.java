/*
 * Binds the views of the fragment_connected layout to typed, final fields, so callers reach them
 * without repeated lookups. Callers either inflate the layout through one of the two inflate
 * methods, which both end in bind, or pass an already inflated root to bind directly. bind looks
 * up sixteen children in a fixed order and wraps the included title bar in its own
 * TitleEquipmentLayoutBinding. It then passes everything to the private constructor, so an
 * instance exists only when every required view was found. A missing id ends binding with a
 * NullPointerException that names that id.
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
import androidx.viewpager2.widget.ViewPager2;

import androidx.viewbinding.ViewBindings;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.android.material.tabs.TabLayout;
import com.quavetro.platform.R;
import com.quavetro.platform.view.BatteryView;

/**
 * A view binding class for the layout resource R.layout.fragment_connected.
 */
public final class FragmentConnectedBinding {
  /**
   * Top-level LinearLayout of the inflated layout; it is kept private and reached through getRoot
   * and getRootLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FrameLayout additionLayout;

  @NonNull
  public final AppBarLayout appBar;

  @NonNull
  public final BatteryView bvBattery;

  @NonNull
  public final CollapsingToolbarLayout collapsingToolbarLayout;

  @NonNull
  public final FrameLayout downloadLayout;

  @NonNull
  public final ImageView ivDeviceHead;

  @NonNull
  public final ImageView ivNext;

  @NonNull
  public final RelativeLayout layoutDevice;

  @NonNull
  public final TabLayout mainLayout;

  @NonNull
  public final ImageView refreshDevice;

  /**
   * Nested binding for the included title layout, built from the view with id topLine rather than
   * stored as a plain view.
   */
  @NonNull
  public final TitleEquipmentLayoutBinding topLine;

  @NonNull
  public final TextView tvBattery;

  @NonNull
  public final TextView tvConnectStatus;

  @NonNull
  public final TextView tvDeviceName;

  /**
   * Held as a plain View, so bind accepts any view type under this id without a cast.
   */
  @NonNull
  public final View viewLine;

  @NonNull
  public final ViewPager2 viewPager;

  /**
   * Only bind calls this constructor, and only after every lookup succeeded, so no field of an
   * instance built here is null.
   */
  private FragmentConnectedBinding(@NonNull LinearLayout rootView,
      @NonNull FrameLayout additionLayout, @NonNull AppBarLayout appBar,
      @NonNull BatteryView bvBattery, @NonNull CollapsingToolbarLayout collapsingToolbarLayout,
      @NonNull FrameLayout downloadLayout, @NonNull ImageView ivDeviceHead,
      @NonNull ImageView ivNext, @NonNull RelativeLayout layoutDevice,
      @NonNull TabLayout mainLayout, @NonNull ImageView refreshDevice,
      @NonNull TitleEquipmentLayoutBinding topLine, @NonNull TextView tvBattery,
      @NonNull TextView tvConnectStatus, @NonNull TextView tvDeviceName, @NonNull View viewLine,
      @NonNull ViewPager2 viewPager) {
    this.rootView = rootView;
    this.additionLayout = additionLayout;
    this.appBar = appBar;
    this.bvBattery = bvBattery;
    this.collapsingToolbarLayout = collapsingToolbarLayout;
    this.downloadLayout = downloadLayout;
    this.ivDeviceHead = ivDeviceHead;
    this.ivNext = ivNext;
    this.layoutDevice = layoutDevice;
    this.mainLayout = mainLayout;
    this.refreshDevice = refreshDevice;
    this.topLine = topLine;
    this.tvBattery = tvBattery;
    this.tvConnectStatus = tvConnectStatus;
    this.tvDeviceName = tvDeviceName;
    this.viewLine = viewLine;
    this.viewPager = viewPager;
  }

  /**
   * Returns the same object as getRootLayout, widened to View for callers that only need a view.
   */
  @NonNull
  public View getRoot() {
    return getRootLayout();
  }

  @NonNull
  public LinearLayout getRootLayout() {
    return rootView;
  }

  /**
   * Inflates without a parent, so the root gets no layout params from a container and is not
   * attached anywhere.
   */
  @NonNull
  public static FragmentConnectedBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentConnectedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false even when attaching, so the inflater still takes layout
    // params from parent but returns the new root itself rather than parent; attaching is done by
    // hand below.
    View root = inflater.inflate(R.layout.fragment_connected, parent, false);
    // A true attachToParent needs a non-null parent, because addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding runs after attaching, so a missing view throws only once root is already inside
    // parent.
    return bind(root);
  }

  @NonNull
  public static FragmentConnectedBinding bind(@NonNull View rootView) {
    // Set before each lookup, so when the block is left early it still holds the id that was not
    // found.
    int id;
    // Leaving this labeled block by break skips the return and falls through to the error below;
    // reaching its end means every view was found.
    missingId: {
      id = R.id.additionLayout;
      // findChildViewById searches the views beneath rootView; the cast throws ClassCastException
      // if a view with this id exists but has another type.
      FrameLayout additionLayout = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (additionLayout == null) {
        break missingId;
      }

      id = R.id.app_bar;
      AppBarLayout appBar = (AppBarLayout) ViewBindings.findChildViewById(rootView, id);
      if (appBar == null) {
        break missingId;
      }

      id = R.id.bv_battery;
      BatteryView bvBattery = (BatteryView) ViewBindings.findChildViewById(rootView, id);
      if (bvBattery == null) {
        break missingId;
      }

      id = R.id.collapsing_toolbar_layout;
      CollapsingToolbarLayout collapsingToolbarLayout = (CollapsingToolbarLayout) ViewBindings.findChildViewById(rootView, id);
      if (collapsingToolbarLayout == null) {
        break missingId;
      }

      id = R.id.downloadLayout;
      FrameLayout downloadLayout = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (downloadLayout == null) {
        break missingId;
      }

      id = R.id.iv_deviceHead;
      ImageView ivDeviceHead = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivDeviceHead == null) {
        break missingId;
      }

      id = R.id.iv_next;
      ImageView ivNext = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivNext == null) {
        break missingId;
      }

      id = R.id.layout_device;
      RelativeLayout layoutDevice = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (layoutDevice == null) {
        break missingId;
      }

      id = R.id.main_layout;
      TabLayout mainLayout = (TabLayout) ViewBindings.findChildViewById(rootView, id);
      if (mainLayout == null) {
        break missingId;
      }

      id = R.id.refreshDevice;
      ImageView refreshDevice = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (refreshDevice == null) {
        break missingId;
      }

      id = R.id.topLine;
      // Looked up as a plain View because it is the root of an included layout; its own binding is
      // made just below.
      View topLine = ViewBindings.findChildViewById(rootView, id);
      if (topLine == null) {
        break missingId;
      }
      // The nested bind runs before the remaining ids here are checked, so its own lookups happen
      // in between.
      TitleEquipmentLayoutBinding binding_topLine = TitleEquipmentLayoutBinding.bind(topLine);

      id = R.id.tv_battery;
      TextView tvBattery = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvBattery == null) {
        break missingId;
      }

      id = R.id.tv_connectStatus;
      TextView tvConnectStatus = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvConnectStatus == null) {
        break missingId;
      }

      id = R.id.tv_deviceName;
      TextView tvDeviceName = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvDeviceName == null) {
        break missingId;
      }

      id = R.id.view_line;
      View viewLine = ViewBindings.findChildViewById(rootView, id);
      if (viewLine == null) {
        break missingId;
      }

      id = R.id.viewPager;
      ViewPager2 viewPager = (ViewPager2) ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      // The root cast assumes the layout's top element is a LinearLayout; any other type throws
      // ClassCastException here.
      return new FragmentConnectedBinding((LinearLayout) rootView, additionLayout, appBar,
          bvBattery, collapsingToolbarLayout, downloadLayout, ivDeviceHead, ivNext, layoutDevice,
          mainLayout, refreshDevice, binding_topLine, tvBattery, tvConnectStatus, tvDeviceName,
          viewLine, viewPager);
    }
    // getResourceName turns the numeric id into its full name of the form package:id/entry, so a
    // missing viewPager is reported by that name rather than by a raw number.
    String missingId = rootView.getResources().getResourceName(id);
    // Only the first missing id in lookup order is reported, even if several views are absent.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
