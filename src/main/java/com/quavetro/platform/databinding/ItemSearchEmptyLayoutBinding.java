/*
 * Holds typed references to the guideline and text view inside the item_search_empty_layout
 * resource, and to its ConstraintLayout root. Callers get an instance from one of the inflate
 * overloads, which inflate the layout and hand it to bind, or from bind on a view already inflated
 * from that layout.
 */
package com.quavetro.platform.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;

import androidx.viewbinding.ViewBindings;
import com.quavetro.platform.R;

public final class ItemSearchEmptyLayoutBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Guideline gLineCenter;

  @NonNull
  public final TextView tvNoData;

  private ItemSearchEmptyLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull Guideline gLineCenter, @NonNull TextView tvNoData) {
    this.rootView = rootView;
    this.gLineCenter = gLineCenter;
    this.tvNoData = tvNoData;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSearchEmptyLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSearchEmptyLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent with attach set to false gives the root layout parameters from it without
    // adding it. When attachToParent is true, the parent must be non-null, or addView throws.
    View root = inflater.inflate(R.layout.item_search_empty_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSearchEmptyLayoutBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each lookup, so a break leaves it holding the first missing view's id for
    // the message below.
    missingId: {
      id = R.id.gLine_center;
      Guideline gLineCenter = (Guideline) ViewBindings.findChildViewById(rootView, id);
      if (gLineCenter == null) {
        break missingId;
      }

      id = R.id.tv_noData;
      TextView tvNoData = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvNoData == null) {
        break missingId;
      }

      // The root is cast, not looked up. A root that is not a ConstraintLayout throws
      // ClassCastException here.
      return new ItemSearchEmptyLayoutBinding((ConstraintLayout) rootView, gLineCenter, tvNoData);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
