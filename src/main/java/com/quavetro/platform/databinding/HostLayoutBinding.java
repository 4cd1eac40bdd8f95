/*
 * Wraps host_layout, a LinearLayout with a RecyclerView under rv_host, a topLine row and a title
 * text under tv_title. inflate builds the root and optionally attaches it, then bind looks up the
 * three children in that order. It throws with the first missing id's resource name, or returns a
 * holder whose getRoot gives back the LinearLayout.
 */
package com.quavetro.platform.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import androidx.viewbinding.ViewBindings;
import com.quavetro.platform.R;

public final class HostLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView rvHost;

  @NonNull
  public final LinearLayout topLine;

  @NonNull
  public final TextView tvTitle;

  private HostLayoutBinding(@NonNull LinearLayout rootView, @NonNull RecyclerView rvHost,
      @NonNull LinearLayout topLine, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.rvHost = rvHost;
    this.topLine = topLine;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HostLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HostLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.host_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HostLayoutBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The checks run rv_host, then topLine, then tv_title, and that order decides which id the
      // error names when more than one is missing.
      id = R.id.rv_host;
      RecyclerView rvHost = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (rvHost == null) {
        break missingId;
      }

      id = R.id.topLine;
      LinearLayout topLine = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (topLine == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // Only the children are checked for null; the root must already be a LinearLayout, or this
      // cast throws ClassCastException.
      return new HostLayoutBinding((LinearLayout) rootView, rvHost, topLine, tvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
