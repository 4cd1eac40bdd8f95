/*
 * Binds item_record_attribute_layout, a LinearLayout root with a single required TextView, and
 * exposes that text view as tvTopic.
 */
package com.quavetro.platform.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import androidx.viewbinding.ViewBindings;
import com.quavetro.platform.R;

public final class ItemRecordAttributeLayoutBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvTopic;

  private ItemRecordAttributeLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull TextView tvTopic) {
    this.rootView = rootView;
    this.tvTopic = tvTopic;
  }

  @NonNull
  public View getRoot() {
    return getRootView();
  }

  @NonNull
  public LinearLayout getRootView() {
    return rootView;
  }

  @NonNull
  public static ItemRecordAttributeLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemRecordAttributeLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only provides layout params to the inflated root; attaching is done by addView,
    // which needs parent to be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.item_record_attribute_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemRecordAttributeLayoutBinding bind(@NonNull View rootView) {
    int id;
    // With one child the labeled block has two outcomes: either tv_topic is found and the binding
    // is returned, or id still holds R.id.tv_topic for the error.
    missingId: {
      id = R.id.tv_topic;
      TextView tvTopic = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvTopic == null) {
        break missingId;
      }

      // A root that is not a LinearLayout throws ClassCastException here rather than the
      // missing-view error.
      return new ItemRecordAttributeLayoutBinding((LinearLayout) rootView, tvTopic);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
