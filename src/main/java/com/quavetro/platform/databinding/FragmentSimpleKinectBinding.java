/*
 * Inflates or binds the fragment_simple_kinect layout, whose root is a NestedScrollView holding a
 * FrameLayout, a RecyclerView and a Switch. Each inflate overload builds the tree and hands it to
 * bind, which resolves the three children in a fixed order and stops at the first one that is
 * absent. Because bind is the only caller of the private constructor, every field of a returned
 * binding is set.
 */
package com.quavetro.platform.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.Switch;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import androidx.viewbinding.ViewBindings;
import com.quavetro.platform.R;

public final class FragmentSimpleKinectBinding {
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final FrameLayout layoutMotion;

  @NonNull
  public final RecyclerView rvKinectMapping;

  @NonNull
  public final Switch switchSwapMotion;

  private FragmentSimpleKinectBinding(@NonNull NestedScrollView rootView,
      @NonNull FrameLayout layoutMotion, @NonNull RecyclerView rvKinectMapping,
      @NonNull Switch switchSwapMotion) {
    this.rootView = rootView;
    this.layoutMotion = layoutMotion;
    this.rvKinectMapping = rvKinectMapping;
    this.switchSwapMotion = switchSwapMotion;
  }

  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSimpleKinectBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent the root gets no layout params from a container, and the caller must attach
    // getRoot itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSimpleKinectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The attach flag is false here so the parent only shapes layout params; attachToParent true
    // with a null parent throws at addView.
    View root = inflater.inflate(R.layout.fragment_simple_kinect, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSimpleKinectBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one is reported by its resource name.
    int id;
    // id is reassigned before each lookup, so after a break it still holds the ID that failed;
    // e.g. if layoutMotion and rvKinectMapping are found but switch_swapMotion is not, the third
    // check breaks and the message names switch_swapMotion.
    missingId: {
      id = R.id.layoutMotion;
      FrameLayout layoutMotion = ViewBindings.findChildViewById(rootView, id);
      if (layoutMotion == null) {
        break missingId;
      }

      id = R.id.rvKinectMapping;
      RecyclerView rvKinectMapping = ViewBindings.findChildViewById(rootView, id);
      if (rvKinectMapping == null) {
        break missingId;
      }

      id = R.id.switch_swapMotion;
      // The lookup is generic, so a view with this ID that is not a Switch throws
      // ClassCastException at this assignment rather than taking the break.
      Switch switchSwapMotion = ViewBindings.findChildViewById(rootView, id);
      if (switchSwapMotion == null) {
        break missingId;
      }

      // The root is cast only after all three children are found, so a root of another type
      // surfaces as ClassCastException, not as a missing-view error.
      return new FragmentSimpleKinectBinding((NestedScrollView) rootView, layoutMotion,
          rvKinectMapping, switchSwapMotion);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
