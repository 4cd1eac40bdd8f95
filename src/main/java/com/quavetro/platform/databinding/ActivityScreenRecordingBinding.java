/*
 * Gives typed access to the views of the screen recording layout: four LinearLayouts, four
 * TextViews and an included title layout, under a ConstraintLayout root. inflate builds the tree
 * and passes its root to bind. bind finds the nine children in a fixed order, wraps the title view
 * in its own binding, and creates the instance only when nothing is missing. There is no main
 * field; the root is reachable only through getRoot or getRootLayout.
 */
package com.quavetro.platform.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBindings;
import com.quavetro.platform.R;

public final class ActivityScreenRecordingBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout contentLayout;

  @NonNull
  public final LinearLayout llFormat;

  @NonNull
  public final LinearLayout llKey;

  @NonNull
  public final LinearLayout llRecordWonderful;

  /**
   * Nested binding for the view with id topLine, created by TitleHomeLayoutBinding.bind during
   * bind.
   */
  @NonNull
  public final TitleHomeLayoutBinding topLine;

  @NonNull
  public final TextView tvRecordFormat;

  @NonNull
  public final TextView tvRecordKey;

  @NonNull
  public final TextView tvRecordMode;

  @NonNull
  public final TextView tvRecordVideo;

  private ActivityScreenRecordingBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout contentLayout, @NonNull LinearLayout llFormat,
      @NonNull LinearLayout llKey, @NonNull LinearLayout llRecordWonderful,
      @NonNull TitleHomeLayoutBinding topLine, @NonNull TextView tvRecordFormat,
      @NonNull TextView tvRecordKey, @NonNull TextView tvRecordMode,
      @NonNull TextView tvRecordVideo) {
    this.rootView = rootView;
    this.contentLayout = contentLayout;
    this.llFormat = llFormat;
    this.llKey = llKey;
    this.llRecordWonderful = llRecordWonderful;
    this.topLine = topLine;
    this.tvRecordFormat = tvRecordFormat;
    this.tvRecordKey = tvRecordKey;
    this.tvRecordMode = tvRecordMode;
    this.tvRecordVideo = tvRecordVideo;
  }

  /**
   * Returns the same root as getRootLayout, typed only as View.
   */
  @NonNull
  public View getRoot() {
    return getRootLayout();
  }

  @NonNull
  public ConstraintLayout getRootLayout() {
    return rootView;
  }

  @NonNull
  public static ActivityScreenRecordingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflation never attaches directly. When attachToParent is true, the root is added to parent
   * afterwards, so parent must be non-null then. bind runs on the root either way.
   */
  @NonNull
  public static ActivityScreenRecordingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_screen_recording, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityScreenRecordingBinding bind(@NonNull View rootView) {
    int id;
    // Each step stores the id before the lookup, so a break leaves it pointing at the missing
    // view. For example, if ll_key is absent, contentLayout and ll_format are found, the block
    // exits with id equal to R.id.ll_key, and the message names that id.
    missingId: {
      id = R.id.contentLayout;
      LinearLayout contentLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }

      id = R.id.ll_format;
      LinearLayout llFormat = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (llFormat == null) {
        break missingId;
      }

      id = R.id.ll_key;
      LinearLayout llKey = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (llKey == null) {
        break missingId;
      }

      id = R.id.ll_record_wonderful;
      LinearLayout llRecordWonderful = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (llRecordWonderful == null) {
        break missingId;
      }

      id = R.id.topLine;
      View topLine = ViewBindings.findChildViewById(rootView, id);
      if (topLine == null) {
        break missingId;
      }
      // Runs only after the null check above, so the nested binding always gets a real view.
      TitleHomeLayoutBinding binding_topLine = TitleHomeLayoutBinding.bind(topLine);

      id = R.id.tv_record_format;
      TextView tvRecordFormat = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvRecordFormat == null) {
        break missingId;
      }

      id = R.id.tv_record_key;
      TextView tvRecordKey = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvRecordKey == null) {
        break missingId;
      }

      id = R.id.tv_record_mode;
      TextView tvRecordMode = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvRecordMode == null) {
        break missingId;
      }

      id = R.id.tv_record_video;
      TextView tvRecordVideo = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvRecordVideo == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout only here. A layout with another root type fails with
      // ClassCastException after all lookups have passed.
      return new ActivityScreenRecordingBinding((ConstraintLayout) rootView, contentLayout,
          llFormat, llKey, llRecordWonderful, binding_topLine, tvRecordFormat, tvRecordKey,
          tvRecordMode, tvRecordVideo);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // Reached only by a break, so id is the first view the layout lacked.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
