/*
 * Binds item_app_layout, a LinearLayout row with a ShapeableImageView appLogo, a CheckBox, a
 * FrameLayout gameLayout and a TextView, to public fields. inflate builds the view tree and
 * delegates to bind. bind looks up each child by id and throws NullPointerException naming the
 * first one that is not found.
 */
package com.quavetro.platform.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import androidx.viewbinding.ViewBindings;
import com.google.android.material.imageview.ShapeableImageView;
import com.quavetro.platform.R;

public final class ItemAppLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ShapeableImageView appLogo;

  @NonNull
  public final CheckBox cbCheckGame;

  @NonNull
  public final FrameLayout gameLayout;

  @NonNull
  public final TextView tvName;

  private ItemAppLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull ShapeableImageView appLogo, @NonNull CheckBox cbCheckGame,
      @NonNull FrameLayout gameLayout, @NonNull TextView tvName) {
    this.rootView = rootView;
    this.appLogo = appLogo;
    this.cbCheckGame = cbCheckGame;
    this.gameLayout = gameLayout;
    this.tvName = tvName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemAppLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemAppLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_app_layout, parent, false);
    // A true attachToParent with a null parent fails at addView, so callers that attach must pass
    // the container.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemAppLayoutBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    missingId: {
      id = R.id.appLogo;
      ShapeableImageView appLogo = (ShapeableImageView) ViewBindings.findChildViewById(rootView, id);
      if (appLogo == null) {
        break missingId;
      }

      // Field names drop the underscores of the ids: cb_checkGame becomes cbCheckGame and tv_name
      // becomes tvName, so searching the layout for the field name will not find these two.
      id = R.id.cb_checkGame;
      CheckBox cbCheckGame = (CheckBox) ViewBindings.findChildViewById(rootView, id);
      if (cbCheckGame == null) {
        break missingId;
      }

      id = R.id.gameLayout;
      FrameLayout gameLayout = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (gameLayout == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView tvName = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      // This is reached only when all four lookups succeed. The root cast to LinearLayout throws
      // ClassCastException if the layout root is another type.
      return new ItemAppLayoutBinding((LinearLayout) rootView, appLogo, cbCheckGame, gameLayout,
          tvName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
