/*
 * Binds the menu_screen_bar_layout resource: a NestedScrollView root with two image views, one
 * seek bar and three text views. inflate builds the tree, optionally attaches it, and delegates to
 * bind. bind checks six child IDs in order and either returns an instance holding all of them or
 * throws for the first absent one.
 */
package com.quavetro.platform.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;

import androidx.viewbinding.ViewBindings;
import com.quavetro.platform.R;

public final class MenuScreenBarLayoutBinding {
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final ImageView ivRangeAdd;

  @NonNull
  public final ImageView ivRangeMin;

  @NonNull
  public final SeekBar sbRangeValue;

  @NonNull
  public final TextView tvContent;

  @NonNull
  public final TextView tvRange;

  @NonNull
  public final TextView tvTitle;

  /**
   * Private so that only bind can create an instance, and only after every view has been found.
   */
  private MenuScreenBarLayoutBinding(@NonNull NestedScrollView rootView,
      @NonNull ImageView ivRangeAdd, @NonNull ImageView ivRangeMin,
      @NonNull SeekBar sbRangeValue, @NonNull TextView tvContent, @NonNull TextView tvRange,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.ivRangeAdd = ivRangeAdd;
    this.ivRangeMin = ivRangeMin;
    this.sbRangeValue = sbRangeValue;
    this.tvContent = tvContent;
    this.tvRange = tvRange;
    this.tvTitle = tvTitle;
  }

  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static MenuScreenBarLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MenuScreenBarLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is used for layout params only. Attaching is a separate step so that bind always
    // receives the layout's own root view, whether or not it is attached.
    View root = inflater.inflate(R.layout.menu_screen_bar_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MenuScreenBarLayoutBinding bind(@NonNull View rootView) {
    int id;
    // Each failed lookup breaks here, leaving id set to the ID that failed. For example, if
    // sb_range_value is absent, id stops at that ID, and tv_content, tv_range and tv_title are
    // never looked up.
    missingId: {
      id = R.id.iv_range_add;
      ImageView ivRangeAdd = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivRangeAdd == null) {
        break missingId;
      }

      id = R.id.iv_range_min;
      ImageView ivRangeMin = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivRangeMin == null) {
        break missingId;
      }

      id = R.id.sb_range_value;
      SeekBar sbRangeValue = (SeekBar) ViewBindings.findChildViewById(rootView, id);
      if (sbRangeValue == null) {
        break missingId;
      }

      id = R.id.tv_content;
      TextView tvContent = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvContent == null) {
        break missingId;
      }

      id = R.id.tv_range;
      TextView tvRange = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvRange == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // Fails with ClassCastException if the view passed to bind is not a NestedScrollView.
      return new MenuScreenBarLayoutBinding((NestedScrollView) rootView, ivRangeAdd, ivRangeMin,
          sbRangeValue, tvContent, tvRange, tvTitle);
    }
    // Converts the integer ID into its resource name so the exception says which view the layout
    // lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
