/*
 * Binds the item_empty_layout resource, whose ConstraintLayout root must hold a centre Guideline
 * and a no-data TextView; inflate produces the tree, bind checks the two views in a fixed order
 * and either builds the holder or throws, and the fields then give callers direct access.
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

public final class ItemEmptyLayoutBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Guideline gLineCenter;

  @NonNull
  public final TextView tvNoData;

  private ItemEmptyLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull Guideline gLineCenter, @NonNull TextView tvNoData) {
    this.rootView = rootView;
    this.gLineCenter = gLineCenter;
    this.tvNoData = tvNoData;
  }

  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemEmptyLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemEmptyLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_empty_layout, parent, false);
    // parent must be non-null whenever attachToParent is true; the single-argument overload avoids
    // this by passing null with false.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemEmptyLayoutBinding bind(@NonNull View rootView) {
    // id keeps the last looked-up view id so the error can name the missing view.
    int id;
    missingId: {
      id = R.id.gLine_center;
      Guideline gLineCenter = (Guideline) ViewBindings.findChildViewById(rootView, id);
      if (gLineCenter == null) {
        break missingId;
      }

      // Reached only after the guideline was found, so when both views are absent the exception
      // names gLine_center, not tv_noData.
      id = R.id.tv_noData;
      TextView tvNoData = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvNoData == null) {
        break missingId;
      }

      return new ItemEmptyLayoutBinding((ConstraintLayout) rootView, gLineCenter, tvNoData);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // The message carries the full resource name from getResources, ending in id/ plus the missing
    // entry, for example id/tv_noData when only the text view is absent.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  public @NonNull ConstraintLayout getRootLayout() {
    return rootView;
  }
}
