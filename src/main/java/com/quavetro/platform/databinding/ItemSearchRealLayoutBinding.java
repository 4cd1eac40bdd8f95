/*
 * Binds the item_search_real_layout resource alongside its tv_searchName text view. The root
 * LinearLayout is exposed twice, as getRoot() and as realLayout. inflate creates the view tree and
 * passes it to bind, and bind can also be given an existing root.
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

public final class ItemSearchRealLayoutBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * This is the same object as rootView, because bind assigns the root itself rather than
   * searching for it.
   */
  @NonNull
  public final LinearLayout realLayout;

  @NonNull
  public final TextView tvSearchName;

  private ItemSearchRealLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout realLayout, @NonNull TextView tvSearchName) {
    this.rootView = rootView;
    this.realLayout = realLayout;
    this.tvSearchName = tvSearchName;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSearchRealLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSearchRealLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_search_real_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSearchRealLayoutBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // ViewBindings.findChildViewById searches only below the root, so a view whose id sits on
      // the root is taken by casting. A root of another type throws ClassCastException rather than
      // reaching the missing-id path.
      LinearLayout realLayout = (LinearLayout) rootView;

      id = R.id.tv_searchName;
      TextView tvSearchName = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvSearchName == null) {
        break missingId;
      }

      return new ItemSearchRealLayoutBinding((LinearLayout) rootView, realLayout, tvSearchName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
