/*
 * Wraps the item_app_game_new_layout layout in typed fields, shaped like the item_app_game_layout
 * binding except that itemLayout is a MainConstraintLayout. Both inflate overloads inflate the
 * layout, optionally attach it, and return the result of bind. bind can also be used alone on a
 * view inflated elsewhere. A returned binding always has all four child fields set, since any
 * missing one makes bind throw instead.
 */
package com.quavetro.platform.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import androidx.viewbinding.ViewBindings;
import com.google.android.material.imageview.ShapeableImageView;
import com.quavetro.platform.R;
import com.quavetro.platform.view.MainConstraintLayout;
import com.quavetro.platform.view.MarqueeTextView;

public final class ItemAppGameNewLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MainConstraintLayout itemLayout;

  @NonNull
  public final ShapeableImageView ivInfo;

  @NonNull
  public final MarqueeTextView tvGameName;

  @NonNull
  public final ShapeableImageView view1;

  private ItemAppGameNewLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull MainConstraintLayout itemLayout, @NonNull ShapeableImageView ivInfo,
      @NonNull MarqueeTextView tvGameName, @NonNull ShapeableImageView view1) {
    this.rootView = rootView;
    this.itemLayout = itemLayout;
    this.ivInfo = ivInfo;
    this.tvGameName = tvGameName;
    this.view1 = view1;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemAppGameNewLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent and no attaching, the inflated root gets no layout params from a container;
    // whoever adds it later supplies them.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemAppGameNewLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_app_game_new_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemAppGameNewLayoutBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    missingId: {
      id = R.id.itemLayout;
      // The cast assumes the view with id itemLayout is a MainConstraintLayout. If the layout
      // declares another type there, this throws ClassCastException rather than reaching the
      // missing-view path.
      MainConstraintLayout itemLayout = (MainConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (itemLayout == null) {
        break missingId;
      }

      id = R.id.ivInfo;
      ShapeableImageView ivInfo = (ShapeableImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivInfo == null) {
        break missingId;
      }

      id = R.id.tvGameName;
      MarqueeTextView tvGameName = (MarqueeTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvGameName == null) {
        break missingId;
      }

      id = R.id.view1;
      ShapeableImageView view1 = (ShapeableImageView) ViewBindings.findChildViewById(rootView, id);
      if (view1 == null) {
        break missingId;
      }

      return new ItemAppGameNewLayoutBinding((LinearLayout) rootView, itemLayout, ivInfo,
          tvGameName, view1);
    }
    // As a trace: if tvGameName is absent, id was last set to its id before the break, and
    // getResourceName turns that id into the full resource name shown in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
