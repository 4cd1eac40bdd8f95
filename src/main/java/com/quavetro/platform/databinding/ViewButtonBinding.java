/*
 * Binds the view_button tree: a FrameLayout root holding two images and two texts. inflate creates
 * the tree and calls bind. bind looks up iv_keyIcon, iv_normal, tv_keyName and tv_number in that
 * order, then builds the instance through the private constructor. The first id not found is
 * turned into a NullPointerException with its resource name, so every public field of a returned
 * binding is non-null.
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
import androidx.viewbinding.ViewBinding;

import androidx.viewbinding.ViewBindings;
import com.quavetro.platform.R;

public final class ViewButtonBinding implements ViewBinding {
  /**
   * Root view
   */
  @NonNull
  private final FrameLayout rootView;

  /**
   * Resolved under iv_keyIcon, the first id bind checks, so its absence is reported ahead of any
   * other.
   */
  @NonNull
  public final ImageView ivKeyIcon;

  @NonNull
  public final ImageView ivNormal;

  @NonNull
  public final TextView tvKeyName;

  @NonNull
  public final TextView tvNumber;

  private ViewButtonBinding(@NonNull FrameLayout rootView, @NonNull ImageView ivKeyIcon,
      @NonNull ImageView ivNormal, @NonNull TextView tvKeyName, @NonNull TextView tvNumber) {
    this.rootView = rootView;
    this.ivKeyIcon = ivKeyIcon;
    this.ivNormal = ivNormal;
    this.tvKeyName = tvKeyName;
    this.tvNumber = tvNumber;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewButtonBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for inflating with no parent; the caller must add getRoot() to a container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewButtonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent while forcing attach to false gives the root that parent's layout params
    // without adding it. The addView call below is conditional and throws NullPointerException
    // when asked to attach to a null parent.
    View root = inflater.inflate(R.layout.view_button, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewButtonBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.iv_keyIcon;
      ImageView ivKeyIcon = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivKeyIcon == null) {
        break missingId;
      }

      id = R.id.iv_normal;
      ImageView ivNormal = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivNormal == null) {
        break missingId;
      }

      id = R.id.tv_keyName;
      TextView tvKeyName = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvKeyName == null) {
        break missingId;
      }

      // Last lookup, so tv_number is only reported missing when the other three children were all
      // found.
      id = R.id.tv_number;
      TextView tvNumber = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvNumber == null) {
        break missingId;
      }

      // The root cast needs a FrameLayout. Another root type fails with ClassCastException after
      // all four children have been found.
      return new ViewButtonBinding((FrameLayout) rootView, ivKeyIcon, ivNormal, tvKeyName,
          tvNumber);
    }
    // The id is turned back into its resource name so the message identifies the missing child by
    // name, for example the tv_keyName entry when only that text is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
