/*
 * Binds one row of the trigger_mode_item_listview layout: an icon, a label and the LinearLayout
 * row that holds them. inflate creates the row and passes it to bind. bind looks up the two
 * children and reuses the root as the row field. Any missing child ends in a NullPointerException
 * carrying that child's resource name.
 */
package com.quavetro.platform.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import androidx.viewbinding.ViewBindings;
import com.quavetro.platform.R;

public final class TriggerModeItemListviewBinding implements ViewBinding {
  /**
   * Root view
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * 触发模式相对应的图标
   */
  @NonNull
  public final ImageView image;

  /**
   * The same object as rootView, because bind assigns the root itself rather than looking it up.
   */
  @NonNull
  public final LinearLayout llItem;

  /**
   * 触发模式相对应的文字
   */
  @NonNull
  public final TextView text;

  private TriggerModeItemListviewBinding(@NonNull LinearLayout rootView, @NonNull ImageView image,
      @NonNull LinearLayout llItem, @NonNull TextView text) {
    this.rootView = rootView;
    this.image = image;
    this.llItem = llItem;
    this.text = text;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TriggerModeItemListviewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TriggerModeItemListviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params only. The row is added to it below just when
    // attachToParent is true, and that case needs a non-null parent.
    View root = inflater.inflate(R.layout.trigger_mode_item_listview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TriggerModeItemListviewBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.image;
      ImageView image = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      // No lookup is made: findChildViewById searches only below the root, so the row is taken
      // from the root by a cast. A non-LinearLayout root throws ClassCastException, and id still
      // holds R.id.image.
      LinearLayout llItem = (LinearLayout) rootView;

      // Looked up after image, so if both are missing the exception names image.
      id = R.id.text;
      TextView text = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (text == null) {
        break missingId;
      }

      // The root is passed twice on purpose, once as rootView and once as llItem, so getRoot() and
      // llItem return the same LinearLayout.
      return new TriggerModeItemListviewBinding((LinearLayout) rootView, image, llItem, text);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
