/*
 * Binds the menu_macro_definition_setting resource to a ConstraintLayout root and nineteen typed
 * child views, including a CustomListView and a Guideline. Callers either use an inflate overload
 * or call bind on an existing tree. bind resolves every child by id in a fixed order and
 * constructs the binding only after all nineteen lookups succeed; otherwise it throws, naming the
 * first absent id. The fields are final and assigned once, so a binding is not refreshed if views
 * are later removed or replaced in the tree.
 */
package com.quavetro.platform.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;

import androidx.viewbinding.ViewBindings;
import com.quavetro.platform.R;
import com.quavetro.platform.view.CustomListView;

public final class MenuMacroDefinitionSettingBinding implements ViewBinding {
  /**
   * Typed as ConstraintLayout. The cast happens in bind only after all lookups, so a root of
   * another type throws ClassCastException rather than the missing-view error.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout endLayout;

  @NonNull
  public final ImageView ivDelete;

  @NonNull
  public final ImageView ivKeyIcon;

  @NonNull
  public final ImageView ivMenuTermination;

  @NonNull
  public final ImageView ivNormal;

  @NonNull
  public final ImageView ivTriggerMode;

  @NonNull
  public final LinearLayout layoutExit;

  @NonNull
  public final LinearLayout layoutUsed;

  @NonNull
  public final LinearLayout llAdd;

  @NonNull
  public final LinearLayout llKey;

  @NonNull
  public final LinearLayout llTriggerMode;

  /**
   * Typed as the app's CustomListView. The binding only stores this reference and calls nothing on
   * it.
   */
  @NonNull
  public final CustomListView lvMode;

  @NonNull
  public final LinearLayout macroLayout;

  @NonNull
  public final FrameLayout rlMacroTerminationKey;

  /**
   * A Guideline is still a view with an id, so it is looked up and required like any other child.
   * If it is missing from the layout, binding fails.
   */
  @NonNull
  public final Guideline topLine;

  @NonNull
  public final TextView tvKeyName;

  @NonNull
  public final TextView tvMacroTerminationKey;

  @NonNull
  public final TextView tvTriggerMode;

  @NonNull
  public final TextView tvUse;

  /**
   * Called only from bind, with twenty already-checked references and rootView first. Argument
   * order must match the call in bind exactly: several parameters share a type, so swapping two
   * ImageView or LinearLayout arguments would compile but bind the wrong views.
   */
  private MenuMacroDefinitionSettingBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout endLayout, @NonNull ImageView ivDelete, @NonNull ImageView ivKeyIcon,
      @NonNull ImageView ivMenuTermination, @NonNull ImageView ivNormal,
      @NonNull ImageView ivTriggerMode, @NonNull LinearLayout layoutExit,
      @NonNull LinearLayout layoutUsed, @NonNull LinearLayout llAdd, @NonNull LinearLayout llKey,
      @NonNull LinearLayout llTriggerMode, @NonNull CustomListView lvMode,
      @NonNull LinearLayout macroLayout, @NonNull FrameLayout rlMacroTerminationKey,
      @NonNull Guideline topLine, @NonNull TextView tvKeyName,
      @NonNull TextView tvMacroTerminationKey, @NonNull TextView tvTriggerMode,
      @NonNull TextView tvUse) {
    this.rootView = rootView;
    this.endLayout = endLayout;
    this.ivDelete = ivDelete;
    this.ivKeyIcon = ivKeyIcon;
    this.ivMenuTermination = ivMenuTermination;
    this.ivNormal = ivNormal;
    this.ivTriggerMode = ivTriggerMode;
    this.layoutExit = layoutExit;
    this.layoutUsed = layoutUsed;
    this.llAdd = llAdd;
    this.llKey = llKey;
    this.llTriggerMode = llTriggerMode;
    this.lvMode = lvMode;
    this.macroLayout = macroLayout;
    this.rlMacroTerminationKey = rlMacroTerminationKey;
    this.topLine = topLine;
    this.tvKeyName = tvKeyName;
    this.tvMacroTerminationKey = tvMacroTerminationKey;
    this.tvTriggerMode = tvTriggerMode;
    this.tvUse = tvUse;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Convenience form with no parent: the root is neither attached nor given layout params from a
   * container.
   */
  @NonNull
  public static MenuMacroDefinitionSettingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MenuMacroDefinitionSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the returned view is the layout root that bind expects. When
    // parent is non-null, it still supplies layout params.
    View root = inflater.inflate(R.layout.menu_macro_definition_setting, parent, false);
    // attachToParent set to true with a null parent makes addView throw NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Each lookup follows the same pattern: store the id, search the root's descendants, cast, and
   * break out of the labeled block on null. Because id is updated before each search, it always
   * holds the id of the lookup that just failed.
   */
  @NonNull
  public static MenuMacroDefinitionSettingBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.endLayout;
      FrameLayout endLayout = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (endLayout == null) {
        break missingId;
      }

      id = R.id.iv_delete;
      ImageView ivDelete = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivDelete == null) {
        break missingId;
      }

      id = R.id.iv_keyIcon;
      ImageView ivKeyIcon = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivKeyIcon == null) {
        break missingId;
      }

      id = R.id.iv_menu_termination;
      ImageView ivMenuTermination = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivMenuTermination == null) {
        break missingId;
      }

      id = R.id.iv_normal;
      ImageView ivNormal = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivNormal == null) {
        break missingId;
      }

      id = R.id.iv_trigger_mode;
      ImageView ivTriggerMode = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivTriggerMode == null) {
        break missingId;
      }

      id = R.id.layoutExit;
      LinearLayout layoutExit = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (layoutExit == null) {
        break missingId;
      }

      id = R.id.layoutUsed;
      LinearLayout layoutUsed = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (layoutUsed == null) {
        break missingId;
      }

      id = R.id.ll_add;
      LinearLayout llAdd = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (llAdd == null) {
        break missingId;
      }

      id = R.id.ll_key;
      LinearLayout llKey = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (llKey == null) {
        break missingId;
      }

      id = R.id.ll_trigger_mode;
      LinearLayout llTriggerMode = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (llTriggerMode == null) {
        break missingId;
      }

      id = R.id.lv_mode;
      // If the view found for lv_mode is not a CustomListView, the cast throws ClassCastException
      // here, before the null check runs.
      CustomListView lvMode = (CustomListView) ViewBindings.findChildViewById(rootView, id);
      if (lvMode == null) {
        break missingId;
      }

      id = R.id.macroLayout;
      LinearLayout macroLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (macroLayout == null) {
        break missingId;
      }

      id = R.id.rl_macro_termination_key;
      FrameLayout rlMacroTerminationKey = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (rlMacroTerminationKey == null) {
        break missingId;
      }

      id = R.id.topLine;
      Guideline topLine = (Guideline) ViewBindings.findChildViewById(rootView, id);
      if (topLine == null) {
        break missingId;
      }

      id = R.id.tv_keyName;
      TextView tvKeyName = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvKeyName == null) {
        break missingId;
      }

      id = R.id.tv_macro_termination_key;
      TextView tvMacroTerminationKey = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvMacroTerminationKey == null) {
        break missingId;
      }

      id = R.id.tv_trigger_mode;
      TextView tvTriggerMode = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvTriggerMode == null) {
        break missingId;
      }

      id = R.id.tv_use;
      TextView tvUse = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvUse == null) {
        break missingId;
      }

      // Reached only after all nineteen lookups succeed. The root cast is done here, last.
      return new MenuMacroDefinitionSettingBinding((ConstraintLayout) rootView, endLayout, ivDelete,
          ivKeyIcon, ivMenuTermination, ivNormal, ivTriggerMode, layoutExit, layoutUsed, llAdd,
          llKey, llTriggerMode, lvMode, macroLayout, rlMacroTerminationKey, topLine, tvKeyName,
          tvMacroTerminationKey, tvTriggerMode, tvUse);
    }
    // Example: with every child present except tv_trigger_mode, the seventeen earlier lookups pass
    // and the break happens at the eighteenth, with id set to R.id.tv_trigger_mode. tv_use is
    // never looked up, so if it is also missing, only tv_trigger_mode is reported.
    String missingId = rootView.getResources().getResourceName(id);
    // getResourceName yields the package-qualified name, so the message identifies the view
    // without exposing the numeric id.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
