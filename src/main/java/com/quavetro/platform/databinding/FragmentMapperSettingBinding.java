/*
 * Binds the views of the fragment_mapper_setting layout, whose root is a LinearLayout, to typed
 * final fields so callers can reach them without repeated lookups. Both inflate overloads inflate
 * the layout and pass its root to bind. bind looks up each required id in a fixed order, then
 * either builds the object through the private constructor or throws naming the first id it could
 * not find. The included title layout is held as its own nested binding object. Every field is
 * final, so an instance only holds the references it was given.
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

public final class FragmentMapperSettingBinding {
  /**
   * Kept private and exposed through getRoot, which returns it typed as LinearLayout because bind
   * casts the root to that type.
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
   * Holds a binding object rather than a View, so the views of the included title layout are
   * reached through it and not through this class.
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
   * Typed as plain View, so bind stores the found view without a cast and accepts any view class
   * under view_line.
   */
  @NonNull
  public final View viewLine;

  @NonNull
  public final ViewPager2 viewPager;

  /**
   * Only bind calls this, and only after every lookup succeeded, so no field is null. Several
   * parameters share a type, so a reordered argument list would still compile but would assign
   * views to the wrong fields.
   */
  private FragmentMapperSettingBinding(@NonNull LinearLayout rootView,
      @NonNull FrameLayout additionLayout, @NonNull AppBarLayout appBar,
      @NonNull BatteryView bvBattery, @NonNull CollapsingToolbarLayout collapsingToolbarLayout,
      @NonNull ImageView ivDeviceHead, @NonNull ImageView ivNext,
      @NonNull RelativeLayout layoutDevice, @NonNull TabLayout mainLayout,
      @NonNull ImageView refreshDevice, @NonNull TitleEquipmentLayoutBinding topLine,
      @NonNull TextView tvBattery, @NonNull TextView tvConnectStatus,
      @NonNull TextView tvDeviceName, @NonNull View viewLine, @NonNull ViewPager2 viewPager) {
    this.rootView = rootView;
    this.additionLayout = additionLayout;
    this.appBar = appBar;
    this.bvBattery = bvBattery;
    this.collapsingToolbarLayout = collapsingToolbarLayout;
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

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Passes a null parent, so the root gets no LayoutParams from a parent, and its layout_
   * attributes are not applied until it is added to one.
   */
  @NonNull
  public static FragmentMapperSettingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The parent is handed to the inflater only so it can build matching LayoutParams. Attaching is
   * done by hand with addView, so the inflater returns the layout's own root, which bind needs,
   * rather than the parent. With attachToParent true the parent must be non-null, because addView
   * is called on it directly.
   */
  @NonNull
  public static FragmentMapperSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_mapper_setting, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * rootView must be the layout's LinearLayout root. A child found under an id but of another
   * class fails its cast with a ClassCastException rather than the missing-view error.
   */
  @NonNull
  public static FragmentMapperSettingBinding bind(@NonNull View rootView) {
    // The first missing view breaks out with its id for the error message.
    int id;
    // The label and the String declared after the block share the name missingId; Java keeps
    // labels apart from variables, so the two do not clash.
    missingId: {
      id = R.id.additionLayout;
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
      View topLine = ViewBindings.findChildViewById(rootView, id);
      if (topLine == null) {
        break missingId;
      }
      // The included view is wrapped before the remaining ids are looked up, so any exception its
      // own bind throws comes before a missing tv_battery or later view is reported.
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

      // Reached only when all fifteen lookups returned a view; a root that is not a LinearLayout
      // fails the cast here.
      return new FragmentMapperSettingBinding((LinearLayout) rootView, additionLayout, appBar,
          bvBattery, collapsingToolbarLayout, ivDeviceHead, ivNext, layoutDevice, mainLayout,
          refreshDevice, binding_topLine, tvBattery, tvConnectStatus, tvDeviceName, viewLine,
          viewPager);
    }
    // getResourceName gives the full name, for example "com.quavetro.platform:id/app_bar", so the
    // message names the layout id instead of a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing instead of returning null means a caller never receives a partly bound object. For
    // example, if app_bar and view_line are both absent, only app_bar is named, because it is
    // checked first.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
