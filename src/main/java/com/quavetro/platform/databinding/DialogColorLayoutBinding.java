/*
 * Binds the views of the dialog_color_layout resource to typed final fields: a colour picker, a
 * two-button mode switch, red, green and blue seek bars with their labels, and a close icon and
 * top strip. Compared with DialogColorLandLayoutBinding it binds the same views plus two more,
 * ivClose and topLine, so code shared between the two classes cannot use those two fields. inflate
 * builds the tree and passes its root to bind. bind looks up each child in a fixed order and
 * constructs the binding only after all of them are found; otherwise it throws with the name of
 * the first missing id.
 */
package com.quavetro.platform.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import androidx.viewbinding.ViewBindings;
import com.quavetro.platform.R;
import com.quavetro.platform.view.ColorPickerView;

public final class DialogColorLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView colorMode;

  @NonNull
  public final ColorPickerView colorPickerView;

  @NonNull
  public final CardView cvTarget;

  @NonNull
  public final RadioGroup groupSwitch;

  @NonNull
  public final ImageView ivChecked;

  /**
   * Bound only by this class, not by the landscape binding; bind fails if the layout lacks this
   * id.
   */
  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final RelativeLayout layoutBottom;

  @NonNull
  public final LinearLayout layoutRGB;

  @NonNull
  public final LinearLayout layoutTitle;

  @NonNull
  public final RadioButton radioSwitch1;

  @NonNull
  public final RadioButton radioSwitch2;

  @NonNull
  public final SeekBar sbBlue;

  @NonNull
  public final SeekBar sbGreen;

  @NonNull
  public final SeekBar sbRed;

  @NonNull
  public final FrameLayout topLine;

  @NonNull
  public final TextView tvBlue;

  @NonNull
  public final TextView tvBlueValue;

  @NonNull
  public final TextView tvGreen;

  @NonNull
  public final TextView tvGreenValue;

  @NonNull
  public final TextView tvRed;

  @NonNull
  public final TextView tvRedValue;

  /**
   * Private, so only bind creates instances; it copies the twenty-two arguments into fields with
   * no checks of its own.
   */
  private DialogColorLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView colorMode, @NonNull ColorPickerView colorPickerView,
      @NonNull CardView cvTarget, @NonNull RadioGroup groupSwitch, @NonNull ImageView ivChecked,
      @NonNull ImageView ivClose, @NonNull RelativeLayout layoutBottom,
      @NonNull LinearLayout layoutRGB, @NonNull LinearLayout layoutTitle,
      @NonNull RadioButton radioSwitch1, @NonNull RadioButton radioSwitch2,
      @NonNull SeekBar sbBlue, @NonNull SeekBar sbGreen, @NonNull SeekBar sbRed,
      @NonNull FrameLayout topLine, @NonNull TextView tvBlue, @NonNull TextView tvBlueValue,
      @NonNull TextView tvGreen, @NonNull TextView tvGreenValue, @NonNull TextView tvRed,
      @NonNull TextView tvRedValue) {
    this.rootView = rootView;
    this.colorMode = colorMode;
    this.colorPickerView = colorPickerView;
    this.cvTarget = cvTarget;
    this.groupSwitch = groupSwitch;
    this.ivChecked = ivChecked;
    this.ivClose = ivClose;
    this.layoutBottom = layoutBottom;
    this.layoutRGB = layoutRGB;
    this.layoutTitle = layoutTitle;
    this.radioSwitch1 = radioSwitch1;
    this.radioSwitch2 = radioSwitch2;
    this.sbBlue = sbBlue;
    this.sbGreen = sbGreen;
    this.sbRed = sbRed;
    this.topLine = topLine;
    this.tvBlue = tvBlue;
    this.tvBlueValue = tvBlueValue;
    this.tvGreen = tvGreen;
    this.tvGreenValue = tvGreenValue;
    this.tvRed = tvRed;
    this.tvRedValue = tvRedValue;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Gives back the root that bind was called with, the view a host adds or sets as dialog
    // content.
    return rootView;
  }

  @NonNull
  public static DialogColorLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Convenience form that inflates with no parent and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogColorLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is told not to attach, so it returns the layout root and not the parent, and
    // the optional parent only supplies layout params.
    View root = inflater.inflate(R.layout.dialog_color_layout, parent, false);
    if (attachToParent) {
      // Calling this with attachToParent true and a null parent throws, because addView is invoked
      // on parent directly.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogColorLayoutBinding bind(@NonNull View rootView) {
    // Records which id is being looked up, so that after a break the exception can name the view
    // that was missing.
    int id;
    // Any null lookup breaks out of this block, skips the return, and lands on the throw below;
    // lookups after the failing one are never run.
    missingId: {
      id = R.id.colorMode;
      TextView colorMode = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (colorMode == null) {
        break missingId;
      }

      id = R.id.colorPickerView;
      ColorPickerView colorPickerView = (ColorPickerView) ViewBindings.findChildViewById(rootView, id);
      if (colorPickerView == null) {
        break missingId;
      }

      id = R.id.cv_target;
      CardView cvTarget = (CardView) ViewBindings.findChildViewById(rootView, id);
      if (cvTarget == null) {
        break missingId;
      }

      id = R.id.group_switch;
      RadioGroup groupSwitch = (RadioGroup) ViewBindings.findChildViewById(rootView, id);
      if (groupSwitch == null) {
        break missingId;
      }

      id = R.id.iv_checked;
      ImageView ivChecked = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivChecked == null) {
        break missingId;
      }

      id = R.id.iv_close;
      // The close icon is looked up right after ivChecked; if it is missing, the error names
      // iv_close and the remaining views are not checked.
      ImageView ivClose = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.layout_bottom;
      RelativeLayout layoutBottom = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (layoutBottom == null) {
        break missingId;
      }

      id = R.id.layoutRGB;
      LinearLayout layoutRGB = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (layoutRGB == null) {
        break missingId;
      }

      id = R.id.layout_title;
      LinearLayout layoutTitle = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (layoutTitle == null) {
        break missingId;
      }

      id = R.id.radio_switch_1;
      RadioButton radioSwitch1 = (RadioButton) ViewBindings.findChildViewById(rootView, id);
      if (radioSwitch1 == null) {
        break missingId;
      }

      id = R.id.radio_switch_2;
      RadioButton radioSwitch2 = (RadioButton) ViewBindings.findChildViewById(rootView, id);
      if (radioSwitch2 == null) {
        break missingId;
      }

      id = R.id.sbBlue;
      SeekBar sbBlue = (SeekBar) ViewBindings.findChildViewById(rootView, id);
      if (sbBlue == null) {
        break missingId;
      }

      id = R.id.sbGreen;
      SeekBar sbGreen = (SeekBar) ViewBindings.findChildViewById(rootView, id);
      if (sbGreen == null) {
        break missingId;
      }

      id = R.id.sbRed;
      SeekBar sbRed = (SeekBar) ViewBindings.findChildViewById(rootView, id);
      if (sbRed == null) {
        break missingId;
      }

      id = R.id.top_line;
      // Cast to FrameLayout, so the view with this id must be a FrameLayout or a subclass, or a
      // ClassCastException is thrown.
      FrameLayout topLine = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (topLine == null) {
        break missingId;
      }

      id = R.id.tvBlue;
      TextView tvBlue = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvBlue == null) {
        break missingId;
      }

      id = R.id.tvBlueValue;
      TextView tvBlueValue = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvBlueValue == null) {
        break missingId;
      }

      id = R.id.tvGreen;
      TextView tvGreen = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvGreen == null) {
        break missingId;
      }

      id = R.id.tvGreenValue;
      TextView tvGreenValue = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvGreenValue == null) {
        break missingId;
      }

      id = R.id.tvRed;
      TextView tvRed = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvRed == null) {
        break missingId;
      }

      id = R.id.tvRedValue;
      TextView tvRedValue = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvRedValue == null) {
        break missingId;
      }

      // Runs only after all twenty-one lookups return non-null; the rootView cast to
      // ConstraintLayout throws ClassCastException for any other root type.
      return new DialogColorLayoutBinding((ConstraintLayout) rootView, colorMode, colorPickerView,
          cvTarget, groupSwitch, ivChecked, ivClose, layoutBottom, layoutRGB, layoutTitle,
          radioSwitch1, radioSwitch2, sbBlue, sbGreen, sbRed, topLine, tvBlue, tvBlueValue,
          tvGreen, tvGreenValue, tvRed, tvRedValue);
    }
    // getResourceName maps the int id back to its resource name, so a missing top_line, for
    // example, yields a message naming top_line rather than a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    // Reported as NullPointerException so that bind never returns null.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
