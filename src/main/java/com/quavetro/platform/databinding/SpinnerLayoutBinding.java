/*
 * Binds spinner_layout, whose root is a RadioGroup exposed both as rootView and as radioLayout,
 * with one RadioButton, radioSpinner, found beneath it. bind casts the root, then looks up the
 * button, and throws naming radio_spinner if the button is absent.
 */
package com.quavetro.platform.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import androidx.viewbinding.ViewBindings;
import com.quavetro.platform.R;

public final class SpinnerLayoutBinding {
  @NonNull
  private final RadioGroup rootView;

  /**
   * The same object as rootView, exposed publicly under this name.
   */
  @NonNull
  public final RadioGroup radioLayout;

  @NonNull
  public final RadioButton radioSpinner;

  private SpinnerLayoutBinding(@NonNull RadioGroup rootView, @NonNull RadioGroup radioLayout,
      @NonNull RadioButton radioSpinner) {
    this.rootView = rootView;
    this.radioLayout = radioLayout;
    this.radioSpinner = radioSpinner;
  }

  @NonNull
  public View getRoot() {
    return getRootLayout();
  }

  @NonNull
  public RadioGroup getRootLayout() {
    return rootView;
  }

  @NonNull
  public static SpinnerLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SpinnerLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false defers attaching to addView, which is called on parent only when
    // attachToParent is true, so parent must then be non-null.
    View root = inflater.inflate(R.layout.spinner_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SpinnerLayoutBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The cast comes first, so a root of any other type throws ClassCastException before the
      // button lookup runs.
      RadioGroup radioLayout = (RadioGroup) rootView;

      id = R.id.radio_spinner;
      RadioButton radioSpinner = (RadioButton) ViewBindings.findChildViewById(rootView, id);
      if (radioSpinner == null) {
        break missingId;
      }

      // Both the private root and radioLayout receive the same RadioGroup.
      return new SpinnerLayoutBinding((RadioGroup) rootView, radioLayout, radioSpinner);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
