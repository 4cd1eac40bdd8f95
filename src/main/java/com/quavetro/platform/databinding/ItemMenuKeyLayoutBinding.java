/*
 * Binds the item_menu_key_layout layout, a FrameLayout root holding the ivKeyIcon ImageView and
 * tvKeyName TextView, to typed fields. Both inflate overloads feed bind, which finds iv_keyIcon
 * then tv_keyName and builds the binding only if both are present, otherwise throwing a
 * NullPointerException that names the absent id.
 */
package com.quavetro.platform.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import androidx.viewbinding.ViewBindings;
import com.quavetro.platform.R;

public final class ItemMenuKeyLayoutBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView ivKeyIcon;

  @NonNull
  public final TextView tvKeyName;

  private ItemMenuKeyLayoutBinding(@NonNull FrameLayout rootView, @NonNull ImageView ivKeyIcon,
      @NonNull TextView tvKeyName) {
    this.rootView = rootView;
    this.ivKeyIcon = ivKeyIcon;
    this.tvKeyName = tvKeyName;
  }

  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMenuKeyLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMenuKeyLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root takes layout params from parent without being attached; addView below attaches it
    // on request and requires a non-null parent then.
    View root = inflater.inflate(R.layout.item_menu_key_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMenuKeyLayoutBinding bind(@NonNull View rootView) {
    // Each lookup keeps its id so the error below can name the missing view.
    int id;
    missingId: {
      id = R.id.iv_keyIcon;
      ImageView ivKeyIcon = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivKeyIcon == null) {
        break missingId;
      }

      id = R.id.tv_keyName;
      TextView tvKeyName = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvKeyName == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is not a FrameLayout.
      return new ItemMenuKeyLayoutBinding((FrameLayout) rootView, ivKeyIcon, tvKeyName);
    }
    // For example, when iv_keyIcon is absent, id is still R.id.iv_keyIcon and tv_keyName is never
    // searched.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
