/*
 * Binds the fragment_game layout: a ConstraintLayout root holding a RecyclerView, a
 * SwipeRefreshLayout, two image views, a RelativeLayout and a plain view. Both inflate methods
 * create the tree and finish in bind, which checks the six ids in order and passes the views to
 * the private constructor. A missing id stops binding with a NullPointerException that carries its
 * resource name. The fields are final, so an instance always refers to the views of the one tree
 * it was bound to.
 */
package com.quavetro.platform.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import androidx.viewbinding.ViewBindings;
import com.quavetro.platform.R;

/**
 * A view binding class for the layout resource R.layout.fragment_game.
 */
public final class FragmentGameBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView changeLayout;

  /**
   * The list view; bind only finds it, and setting its adapter or layout manager is left to the
   * caller.
   */
  @NonNull
  public final RecyclerView classicRecycler;

  @NonNull
  public final RelativeLayout llBtn;

  @NonNull
  public final ImageView screenRecording;

  /**
   * Found by id only; setting its refresh listener is left to the caller.
   */
  @NonNull
  public final SwipeRefreshLayout swipeLayout;

  /**
   * Kept as a plain View, so no cast is applied and any view type under topView is accepted.
   */
  @NonNull
  public final View topView;

  private FragmentGameBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView changeLayout,
      @NonNull RecyclerView classicRecycler, @NonNull RelativeLayout llBtn,
      @NonNull ImageView screenRecording, @NonNull SwipeRefreshLayout swipeLayout,
      @NonNull View topView) {
    this.rootView = rootView;
    this.changeLayout = changeLayout;
    this.classicRecycler = classicRecycler;
    this.llBtn = llBtn;
    this.screenRecording = screenRecording;
    this.swipeLayout = swipeLayout;
    this.topView = topView;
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
  public static FragmentGameBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentGameBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here. Adding to it is done by hand below and needs a
    // non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_game, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentGameBinding bind(@NonNull View rootView) {
    int id;
    // Each step sets id first and breaks on null, so after the block id names the first absent
    // view.
    missingId: {
      id = R.id.changeLayout;
      ImageView changeLayout = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (changeLayout == null) {
        break missingId;
      }

      id = R.id.classicRecycler;
      RecyclerView classicRecycler = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (classicRecycler == null) {
        break missingId;
      }

      id = R.id.ll_btn;
      RelativeLayout llBtn = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (llBtn == null) {
        break missingId;
      }

      id = R.id.screenRecording;
      ImageView screenRecording = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (screenRecording == null) {
        break missingId;
      }

      id = R.id.swipeLayout;
      SwipeRefreshLayout swipeLayout = (SwipeRefreshLayout) ViewBindings.findChildViewById(rootView, id);
      if (swipeLayout == null) {
        break missingId;
      }

      id = R.id.topView;
      View topView = ViewBindings.findChildViewById(rootView, id);
      if (topView == null) {
        break missingId;
      }

      // The root cast requires the layout's top element to be a ConstraintLayout.
      return new FragmentGameBinding((ConstraintLayout) rootView, changeLayout, classicRecycler,
          llBtn, screenRecording, swipeLayout, topView);
    }
    // The throw happens only after a break; a complete tree returns above and never reaches this
    // line.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
