/*
 * Binds the item_all_game_type_layout layout, whose root is a MineFrameLayout, to typed fields:
 * the root itself as itemLayout, and a TextView, tvTitle. The inflate overloads inflate the layout
 * and pass the root to bind, which is also the entry point for an already-inflated view.
 */
package com.quavetro.platform.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import androidx.viewbinding.ViewBindings;
import com.quavetro.platform.R;
import com.quavetro.platform.view.MineFrameLayout;

public final class ItemAllGameTypeLayoutBinding implements ViewBinding {
  @NonNull
  private final MineFrameLayout rootView;

  @NonNull
  public final MineFrameLayout itemLayout;

  @NonNull
  public final TextView tvTitle;

  private ItemAllGameTypeLayoutBinding(@NonNull MineFrameLayout rootView,
      @NonNull MineFrameLayout itemLayout, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.itemLayout = itemLayout;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public MineFrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemAllGameTypeLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemAllGameTypeLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here; the later addView attaches the root, so a true
    // attachToParent with a null parent fails there.
    View root = inflater.inflate(R.layout.item_all_game_type_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemAllGameTypeLayoutBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    missingId: {
      // itemLayout is the root view itself, so it needs no lookup and cannot be missing, and
      // getRoot and itemLayout return the same object. A root of any other type throws
      // ClassCastException here.
      MineFrameLayout itemLayout = (MineFrameLayout) rootView;

      id = R.id.tvTitle;
      TextView tvTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      return new ItemAllGameTypeLayoutBinding((MineFrameLayout) rootView, itemLayout, tvTitle);
    }
    // This is reached only after the break. id then holds the tvTitle id, so the message reads
    // "Missing required view with ID: " followed by its resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
