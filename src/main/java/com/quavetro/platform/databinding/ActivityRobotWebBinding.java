/*
 * Holds typed references to the views of the robot web layout: two guidelines, a nested
 * ConstraintLayout, a FrameLayout and a WebView, plus the root. inflate builds the tree and hands
 * its root to bind. bind finds the five children in a fixed order and builds the instance only if
 * none is missing; otherwise it throws a NullPointerException naming the first absent id.
 */
package com.quavetro.platform.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;

import androidx.viewbinding.ViewBindings;
import com.quavetro.platform.R;

public final class ActivityRobotWebBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Guideline gLineBottom;

  @NonNull
  public final Guideline gLineCenter;

  /**
   * Same object as rootView. bind assigns the root itself here rather than looking up a child.
   */
  @NonNull
  public final ConstraintLayout main;

  @NonNull
  public final ConstraintLayout netLayout;

  @NonNull
  public final FrameLayout refreshLayout;

  @NonNull
  public final WebView wbRobot;

  private ActivityRobotWebBinding(@NonNull ConstraintLayout rootView,
      @NonNull Guideline gLineBottom, @NonNull Guideline gLineCenter,
      @NonNull ConstraintLayout main, @NonNull ConstraintLayout netLayout,
      @NonNull FrameLayout refreshLayout, @NonNull WebView wbRobot) {
    this.rootView = rootView;
    this.gLineBottom = gLineBottom;
    this.gLineCenter = gLineCenter;
    this.main = main;
    this.netLayout = netLayout;
    this.refreshLayout = refreshLayout;
    this.wbRobot = wbRobot;
  }

  @NonNull
  public View getRoot() {
    return getRootLayout();
  }

  @NonNull
  public ConstraintLayout getRootLayout() {
    return rootView;
  }

  @NonNull
  public static ActivityRobotWebBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The inflater gets attachToParent false and only takes layout parameters from parent. The root
   * is added to parent here when asked, before bind runs, so parent must be non-null in that case.
   */
  @NonNull
  public static ActivityRobotWebBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_robot_web, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityRobotWebBinding bind(@NonNull View rootView) {
    int id;
    // A null lookup breaks out of this block with id still set to the failing id. For example, a
    // layout without wb_robot passes the first four checks and then reports wb_robot.
    missingId: {
      id = R.id.gLine_bottom;
      Guideline gLineBottom = (Guideline) ViewBindings.findChildViewById(rootView, id);
      if (gLineBottom == null) {
        break missingId;
      }

      id = R.id.gLine_center;
      Guideline gLineCenter = (Guideline) ViewBindings.findChildViewById(rootView, id);
      if (gLineCenter == null) {
        break missingId;
      }

      // No id or null check is needed for main. The cast throws ClassCastException if the root is
      // not a ConstraintLayout.
      ConstraintLayout main = (ConstraintLayout) rootView;

      id = R.id.netLayout;
      ConstraintLayout netLayout = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (netLayout == null) {
        break missingId;
      }

      id = R.id.refreshLayout;
      FrameLayout refreshLayout = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (refreshLayout == null) {
        break missingId;
      }

      id = R.id.wb_robot;
      WebView wbRobot = (WebView) ViewBindings.findChildViewById(rootView, id);
      if (wbRobot == null) {
        break missingId;
      }

      return new ActivityRobotWebBinding((ConstraintLayout) rootView, gLineBottom, gLineCenter,
          main, netLayout, refreshLayout, wbRobot);
    }
    // Converts the id into its resource name, so the message names the view and not a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
