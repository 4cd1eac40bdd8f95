/*
 * Binds the children of the macro_definition_attribute_layout resource to typed fields, so callers
 * reach each one without searching the view tree themselves. Both inflate overloads build the tree
 * and pass its root to bind. bind looks up each required child by ID, in field order, and then
 * either builds a binding that holds all of them or throws at the first one it cannot find. A
 * binding's fields are final, so inflating again yields a new binding over a new, separate set of
 * views.
 */
package com.quavetro.platform.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import androidx.viewbinding.ViewBindings;
import com.quavetro.platform.R;

/**
 * Holds the root plus one reference per ID-bearing child of the layout; the constructor is
 * private, so instances come only from bind.
 */
public final class MacroDefinitionAttributeLayoutBinding implements ViewBinding {
  /**
   * Returned by getRoot. bind casts the passed view to ConstraintLayout only after every child
   * lookup succeeds, so a root of another type raises ClassCastException instead of the
   * missing-view error.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Guideline center;

  @NonNull
  public final Guideline centerLine;

  /**
   * Bound to R.id.center_line, an ID separate from R.id.centerLine behind centerLine, so the two
   * fields refer to distinct guidelines.
   */
  @NonNull
  public final Guideline centerLine1;

  @NonNull
  public final LinearLayout contentLayout;

  @NonNull
  public final ImageView ivClosed;

  @NonNull
  public final ImageView ivCurrentAdd;

  @NonNull
  public final ImageView ivCurrentMin;

  @NonNull
  public final ImageView ivKeyIcon;

  @NonNull
  public final ImageView ivLastAdd;

  @NonNull
  public final ImageView ivLastMin;

  @NonNull
  public final ImageView ivNormal;

  @NonNull
  public final ImageView ivSelected;

  @NonNull
  public final FrameLayout layoutButton;

  @NonNull
  public final RelativeLayout layoutMenu;

  @NonNull
  public final ConstraintLayout layoutTime;

  @NonNull
  public final RelativeLayout llCurrent;

  @NonNull
  public final RelativeLayout llLast;

  @NonNull
  public final RecyclerView menuRecycler;

  @NonNull
  public final Guideline nextLine;

  @NonNull
  public final SeekBar sbCurrentValue;

  @NonNull
  public final SeekBar sbLastValue;

  @NonNull
  public final RecyclerView subRecycler;

  @NonNull
  public final TextView tvCurrent;

  @NonNull
  public final TextView tvCurrentTime;

  @NonNull
  public final TextView tvKeyName;

  @NonNull
  public final TextView tvLast;

  @NonNull
  public final TextView tvLastTime;

  @NonNull
  public final TextView tvNumber;

  @NonNull
  public final TextView tvSeniorName;

  /**
   * Stores the references as given, with no checks; bind, its only caller here, reaches it only
   * after every lookup has returned non-null.
   */
  private MacroDefinitionAttributeLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull Guideline center, @NonNull Guideline centerLine, @NonNull Guideline centerLine1,
      @NonNull LinearLayout contentLayout, @NonNull ImageView ivClosed,
      @NonNull ImageView ivCurrentAdd, @NonNull ImageView ivCurrentMin,
      @NonNull ImageView ivKeyIcon, @NonNull ImageView ivLastAdd, @NonNull ImageView ivLastMin,
      @NonNull ImageView ivNormal, @NonNull ImageView ivSelected, @NonNull FrameLayout layoutButton,
      @NonNull RelativeLayout layoutMenu, @NonNull ConstraintLayout layoutTime,
      @NonNull RelativeLayout llCurrent, @NonNull RelativeLayout llLast,
      @NonNull RecyclerView menuRecycler, @NonNull Guideline nextLine, @NonNull SeekBar sbCurrentValue,
      @NonNull SeekBar sbLastValue, @NonNull RecyclerView subRecycler, @NonNull TextView tvCurrent,
      @NonNull TextView tvCurrentTime, @NonNull TextView tvKeyName, @NonNull TextView tvLast,
      @NonNull TextView tvLastTime, @NonNull TextView tvNumber, @NonNull TextView tvSeniorName) {
    this.rootView = rootView;
    this.center = center;
    this.centerLine = centerLine;
    this.centerLine1 = centerLine1;
    this.contentLayout = contentLayout;
    this.ivClosed = ivClosed;
    this.ivCurrentAdd = ivCurrentAdd;
    this.ivCurrentMin = ivCurrentMin;
    this.ivKeyIcon = ivKeyIcon;
    this.ivLastAdd = ivLastAdd;
    this.ivLastMin = ivLastMin;
    this.ivNormal = ivNormal;
    this.ivSelected = ivSelected;
    this.layoutButton = layoutButton;
    this.layoutMenu = layoutMenu;
    this.layoutTime = layoutTime;
    this.llCurrent = llCurrent;
    this.llLast = llLast;
    this.menuRecycler = menuRecycler;
    this.nextLine = nextLine;
    this.sbCurrentValue = sbCurrentValue;
    this.sbLastValue = sbLastValue;
    this.subRecycler = subRecycler;
    this.tvCurrent = tvCurrent;
    this.tvCurrentTime = tvCurrentTime;
    this.tvKeyName = tvKeyName;
    this.tvLast = tvLast;
    this.tvLastTime = tvLastTime;
    this.tvNumber = tvNumber;
    this.tvSeniorName = tvSeniorName;
  }

  /**
   * Returns the same view that was passed to bind, typed as ConstraintLayout where ViewBinding
   * declares only View.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MacroDefinitionAttributeLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no LayoutParams from a container and stays
    // detached until the caller adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MacroDefinitionAttributeLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is passed as false even when attaching is requested. The parent still supplies
    // LayoutParams for the root, and inflate returns the layout's own root rather than the parent,
    // which is the view bind expects.
    View root = inflater.inflate(R.layout.macro_definition_attribute_layout, parent, false);
    if (attachToParent) {
      // A caller that passes true must also pass a parent, because this call dereferences it.
      parent.addView(root);
    }
    // Binding runs after the root is attached, so if a child is missing the root is already in
    // parent when bind throws.
    return bind(root);
  }

  @NonNull
  public static MacroDefinitionAttributeLayoutBinding bind(@NonNull View rootView) {
    // When a view is missing, id holds the ID that was not found.
    int id;
    // Labeled block. Any lookup that returns null breaks out of it with id still naming that view,
    // and success returns from inside it, so the statements after the block run only on failure.
    missingId: {
      // Lookups run in field order. If R.id.center and R.id.tv_number were both absent, the block
      // would exit with id equal to R.id.center, so only the first missing view is reported.
      id = R.id.center;
      // findChildViewById searches the views below rootView, not rootView itself. The cast assumes
      // the ID belongs to a Guideline; a view of another type with this ID raises
      // ClassCastException here.
      Guideline center = (Guideline) ViewBindings.findChildViewById(rootView, id);
      if (center == null) {
        break missingId;
      }

      id = R.id.centerLine;
      Guideline centerLine = (Guideline) ViewBindings.findChildViewById(rootView, id);
      if (centerLine == null) {
        break missingId;
      }

      // The snake_case R.id.center_line is looked up separately from R.id.centerLine above, and
      // both must be present.
      id = R.id.center_line;
      Guideline centerLine1 = (Guideline) ViewBindings.findChildViewById(rootView, id);
      if (centerLine1 == null) {
        break missingId;
      }

      id = R.id.contentLayout;
      LinearLayout contentLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }

      id = R.id.iv_closed;
      ImageView ivClosed = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivClosed == null) {
        break missingId;
      }

      id = R.id.iv_current_add;
      ImageView ivCurrentAdd = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivCurrentAdd == null) {
        break missingId;
      }

      id = R.id.iv_current_min;
      ImageView ivCurrentMin = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivCurrentMin == null) {
        break missingId;
      }

      id = R.id.iv_keyIcon;
      ImageView ivKeyIcon = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivKeyIcon == null) {
        break missingId;
      }

      id = R.id.iv_last_add;
      ImageView ivLastAdd = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivLastAdd == null) {
        break missingId;
      }

      id = R.id.iv_last_min;
      ImageView ivLastMin = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivLastMin == null) {
        break missingId;
      }

      id = R.id.iv_normal;
      ImageView ivNormal = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivNormal == null) {
        break missingId;
      }

      id = R.id.iv_selected;
      ImageView ivSelected = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivSelected == null) {
        break missingId;
      }

      id = R.id.layoutButton;
      FrameLayout layoutButton = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (layoutButton == null) {
        break missingId;
      }

      id = R.id.layoutMenu;
      RelativeLayout layoutMenu = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (layoutMenu == null) {
        break missingId;
      }

      id = R.id.layout_time;
      ConstraintLayout layoutTime = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (layoutTime == null) {
        break missingId;
      }

      id = R.id.ll_current;
      RelativeLayout llCurrent = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (llCurrent == null) {
        break missingId;
      }

      id = R.id.ll_last;
      RelativeLayout llLast = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (llLast == null) {
        break missingId;
      }

      id = R.id.menuRecycler;
      RecyclerView menuRecycler = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (menuRecycler == null) {
        break missingId;
      }

      id = R.id.nextLine;
      Guideline nextLine = (Guideline) ViewBindings.findChildViewById(rootView, id);
      if (nextLine == null) {
        break missingId;
      }

      id = R.id.sb_current_value;
      SeekBar sbCurrentValue = (SeekBar) ViewBindings.findChildViewById(rootView, id);
      if (sbCurrentValue == null) {
        break missingId;
      }

      id = R.id.sb_last_value;
      SeekBar sbLastValue = (SeekBar) ViewBindings.findChildViewById(rootView, id);
      if (sbLastValue == null) {
        break missingId;
      }

      id = R.id.subRecycler;
      RecyclerView subRecycler = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (subRecycler == null) {
        break missingId;
      }

      id = R.id.tv_current;
      TextView tvCurrent = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvCurrent == null) {
        break missingId;
      }

      id = R.id.tv_current_time;
      TextView tvCurrentTime = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvCurrentTime == null) {
        break missingId;
      }

      id = R.id.tv_keyName;
      TextView tvKeyName = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvKeyName == null) {
        break missingId;
      }

      id = R.id.tv_last;
      TextView tvLast = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvLast == null) {
        break missingId;
      }

      id = R.id.tv_last_time;
      TextView tvLastTime = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvLastTime == null) {
        break missingId;
      }

      id = R.id.tv_number;
      TextView tvNumber = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvNumber == null) {
        break missingId;
      }

      id = R.id.tv_seniorName;
      TextView tvSeniorName = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvSeniorName == null) {
        break missingId;
      }

      // Reached only when all 29 lookups returned non-null. Arguments are positional and many
      // share a type, so swapping two of them would still compile but would bind the wrong view to
      // a field.
      return new MacroDefinitionAttributeLayoutBinding((ConstraintLayout) rootView, center,
          centerLine, centerLine1, contentLayout, ivClosed, ivCurrentAdd, ivCurrentMin, ivKeyIcon,
          ivLastAdd, ivLastMin, ivNormal, ivSelected, layoutButton, layoutMenu, layoutTime,
          llCurrent, llLast, menuRecycler, nextLine, sbCurrentValue, sbLastValue, subRecycler,
          tvCurrent, tvCurrentTime, tvKeyName, tvLast, tvLastTime, tvNumber, tvSeniorName);
    }
    // Turns the failing integer ID into its resource name, of the form package:id/entry (for
    // example ending in id/center), so the message names the view.
    String missingId = rootView.getResources().getResourceName(id);
    // A view that came from a different layout produces this exception at the first required ID
    // the view lacks.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
