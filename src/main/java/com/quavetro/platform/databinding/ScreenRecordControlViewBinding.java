/*
 * Binds screen_record_control_view: a LinearLayout root, exposed also as llRecord, plus an
 * ImageView and a Chronometer. bind finds the image and the chronometer beneath the root and casts
 * the root itself for llRecord. An absent child makes bind throw with that child's resource name.
 */
package com.quavetro.platform.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Chronometer;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import androidx.viewbinding.ViewBindings;
import com.quavetro.platform.R;

public final class ScreenRecordControlViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivState;

  @NonNull
  public final LinearLayout llRecord;

  /**
   * A Chronometer, the TextView subclass that shows time elapsed from a base set on it.
   */
  @NonNull
  public final Chronometer tvTime;

  private ScreenRecordControlViewBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivState,
      @NonNull LinearLayout llRecord, @NonNull Chronometer tvTime) {
    this.rootView = rootView;
    this.ivState = ivState;
    this.llRecord = llRecord;
    this.tvTime = tvTime;
  }

  @NonNull
  public View getRoot() {
    return getRootLayout();
  }

  @NonNull
  public LinearLayout getRootLayout() {
    return rootView;
  }

  @NonNull
  public static ScreenRecordControlViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ScreenRecordControlViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params only; addView below attaches on request and needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.screen_record_control_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ScreenRecordControlViewBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.iv_state;
      ImageView ivState = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivState == null) {
        break missingId;
      }

      // llRecord is the root itself, taken by cast between the two lookups. It has no id, so a
      // wrong root type ends in ClassCastException rather than the missing-view message.
      LinearLayout llRecord = (LinearLayout) rootView;

      id = R.id.tv_time;
      Chronometer tvTime = (Chronometer) ViewBindings.findChildViewById(rootView, id);
      if (tvTime == null) {
        break missingId;
      }

      // rootView is passed twice, once as the private root and once as llRecord.
      return new ScreenRecordControlViewBinding((LinearLayout) rootView, ivState, llRecord, tvTime);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
