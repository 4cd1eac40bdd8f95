/*
 * Binds the menu_macro_layout resource, whose root is a NestedScrollView, to eleven typed
 * children: one FrameLayout, three ImageViews and seven TextViews. inflate builds the tree and
 * passes its root to bind. bind requires every child, constructs the binding only when all are
 * found, and otherwise throws, naming the first missing id in its lookup order.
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
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;

import androidx.viewbinding.ViewBindings;
import com.quavetro.platform.R;

public final class MenuMacroLayoutBinding implements ViewBinding {
  /**
   * A NestedScrollView takes only one direct child, so the bound views sit deeper in the tree.
   * findChildViewById calls findViewById on each child, which searches recursively, so the lookups
   * still reach them.
   */
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final FrameLayout endLayout;

  @NonNull
  public final ImageView ivAdd;

  @NonNull
  public final ImageView ivKeyIcon;

  @NonNull
  public final ImageView ivNormal;

  @NonNull
  public final TextView tvContent;

  @NonNull
  public final TextView tvEdit;

  @NonNull
  public final TextView tvEnd;

  @NonNull
  public final TextView tvKeyName;

  @NonNull
  public final TextView tvMacro;

  @NonNull
  public final TextView tvMacroNumber;

  @NonNull
  public final TextView tvTitle;

  /**
   * Stores the root and eleven children without checking them. bind is the only caller and has
   * already rejected nulls.
   */
  private MenuMacroLayoutBinding(@NonNull NestedScrollView rootView,
      @NonNull FrameLayout endLayout, @NonNull ImageView ivAdd, @NonNull ImageView ivKeyIcon,
      @NonNull ImageView ivNormal, @NonNull TextView tvContent, @NonNull TextView tvEdit,
      @NonNull TextView tvEnd, @NonNull TextView tvKeyName, @NonNull TextView tvMacro,
      @NonNull TextView tvMacroNumber, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.endLayout = endLayout;
    this.ivAdd = ivAdd;
    this.ivKeyIcon = ivKeyIcon;
    this.ivNormal = ivNormal;
    this.tvContent = tvContent;
    this.tvEdit = tvEdit;
    this.tvEnd = tvEnd;
    this.tvKeyName = tvKeyName;
    this.tvMacro = tvMacro;
    this.tvMacroNumber = tvMacroNumber;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  /**
   * Same as the three-argument form with a null parent and no attachment.
   */
  @NonNull
  public static MenuMacroLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MenuMacroLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, null or given, affects only layout params here. Passing false keeps the returned
    // view as this layout's root rather than the parent.
    View root = inflater.inflate(R.layout.menu_macro_layout, parent, false);
    // Requires a non-null parent when true, because addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Can also bind a tree inflated elsewhere, as long as its root is a NestedScrollView and every
   * id below resolves to a view of the expected type.
   */
  @NonNull
  public static MenuMacroLayoutBinding bind(@NonNull View rootView) {
    // Declared outside the labeled block so its last value survives the break and names the
    // missing view.
    int id;
    missingId: {
      id = R.id.endLayout;
      FrameLayout endLayout = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (endLayout == null) {
        break missingId;
      }

      id = R.id.iv_add;
      ImageView ivAdd = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivAdd == null) {
        break missingId;
      }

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

      id = R.id.tv_content;
      TextView tvContent = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvContent == null) {
        break missingId;
      }

      id = R.id.tv_edit;
      TextView tvEdit = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvEdit == null) {
        break missingId;
      }

      id = R.id.tv_end;
      TextView tvEnd = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvEnd == null) {
        break missingId;
      }

      id = R.id.tv_keyName;
      TextView tvKeyName = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvKeyName == null) {
        break missingId;
      }

      id = R.id.tv_macro;
      TextView tvMacro = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvMacro == null) {
        break missingId;
      }

      id = R.id.tv_macro_number;
      TextView tvMacroNumber = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvMacroNumber == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The root cast comes after the lookups, so a wrong root type surfaces only once every child
      // has been found.
      return new MenuMacroLayoutBinding((NestedScrollView) rootView, endLayout, ivAdd, ivKeyIcon,
          ivNormal, tvContent, tvEdit, tvEnd, tvKeyName, tvMacro, tvMacroNumber, tvTitle);
    }
    // Example: if tv_edit is absent, the lookups for endLayout, iv_add, iv_keyIcon, iv_normal and
    // tv_content pass, and id holds R.id.tv_edit at the break. The message names tv_edit, and the
    // ids after it are never checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
