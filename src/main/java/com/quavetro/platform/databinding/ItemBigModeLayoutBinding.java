/*
 * Binds item_big_mode_layout, a LinearLayout whose root is also exposed as bigModeItem, plus one
 * TextView, tvTitle. The inflate overloads produce the root and pass it to bind. bind fails with
 * NullPointerException if tvTitle is absent.
 */
package com.quavetro.platform.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import androidx.viewbinding.ViewBindings;
import com.quavetro.platform.R;

public final class ItemBigModeLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout bigModeItem;

  @NonNull
  public final TextView tvTitle;

  private ItemBigModeLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout bigModeItem, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.bigModeItem = bigModeItem;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemBigModeLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemBigModeLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with parent but without attaching yields layout params from parent; addView below
    // then attaches only on request and needs parent to be non-null.
    View root = inflater.inflate(R.layout.item_big_mode_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemBigModeLayoutBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    missingId: {
      // bigModeItem is the root itself, so getRoot and bigModeItem return the same LinearLayout,
      // and no lookup or null check is needed for it.
      LinearLayout bigModeItem = (LinearLayout) rootView;

      // The id is tv_title while the field is tvTitle. This is the only lookup, so a break here
      // always reports tv_title.
      id = R.id.tv_title;
      TextView tvTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      return new ItemBigModeLayoutBinding((LinearLayout) rootView, bigModeItem, tvTitle);
    }
    // Only the break reaches this line; id still holds the tv_title id, and its resource name is
    // appended to the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
