/*
 * Wraps the views of the menu_joystick_layout resource so callers reach twelve child views through
 * typed final fields instead of repeated lookups. Both inflate overloads inflate the layout and
 * pass its root to bind. bind looks up each child by id in a fixed order, casts it, and hands all
 * of them to the private constructor, so a binding exists only when every child was found. The
 * root itself is cast to RelativeLayout and returned by getRoot.
 */
package com.quavetro.platform.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Guideline;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import androidx.viewbinding.ViewBindings;
import com.quavetro.platform.R;

public final class MenuJoystickLayoutBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot. bind casts whatever view it receives to
   * RelativeLayout only after all child lookups, so a root of another type fails with
   * ClassCastException rather than with the missing-view error.
   */
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Every public field is non-null once constructed, because bind leaves before reaching the
   * constructor whenever any lookup returns null.
   */
  @NonNull
  public final Guideline centerLine;

  @NonNull
  public final LinearLayout contentLayout;

  @NonNull
  public final ImageView ivClosed;

  @NonNull
  public final ImageView ivConfirm;

  @NonNull
  public final ImageView ivKeyIcon;

  @NonNull
  public final ImageView ivNormal;

  @NonNull
  public final FrameLayout layoutButton;

  @NonNull
  public final RelativeLayout layoutMenu;

  @NonNull
  public final RecyclerView menuRecycler;

  @NonNull
  public final TextView tvKeyName;

  @NonNull
  public final TextView tvNumber;

  @NonNull
  public final TextView tvSeniorName;

  /**
   * Private so that instances come only from bind, which has already checked each argument. The
   * constructor only stores references and does no lookup of its own.
   */
  private MenuJoystickLayoutBinding(@NonNull RelativeLayout rootView, @NonNull Guideline centerLine,
      @NonNull LinearLayout contentLayout, @NonNull ImageView ivClosed,
      @NonNull ImageView ivConfirm, @NonNull ImageView ivKeyIcon, @NonNull ImageView ivNormal,
      @NonNull FrameLayout layoutButton, @NonNull RelativeLayout layoutMenu,
      @NonNull RecyclerView menuRecycler, @NonNull TextView tvKeyName, @NonNull TextView tvNumber,
      @NonNull TextView tvSeniorName) {
    this.rootView = rootView;
    this.centerLine = centerLine;
    this.contentLayout = contentLayout;
    this.ivClosed = ivClosed;
    this.ivConfirm = ivConfirm;
    this.ivKeyIcon = ivKeyIcon;
    this.ivNormal = ivNormal;
    this.layoutButton = layoutButton;
    this.layoutMenu = layoutMenu;
    this.menuRecycler = menuRecycler;
    this.tvKeyName = tvKeyName;
    this.tvNumber = tvNumber;
    this.tvSeniorName = tvSeniorName;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root is not attached anywhere and gets no layout params from a
   * container. The caller must add getRoot() to a hierarchy itself.
   */
  @NonNull
  public static MenuJoystickLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MenuJoystickLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so the returned view is the layout's own root rather than
    // the parent, which is what bind needs. A non-null parent still supplies layout params, and
    // attaching is done separately below.
    View root = inflater.inflate(R.layout.menu_joystick_layout, parent, false);
    // Precondition: attachToParent set to true needs a non-null parent, otherwise addView throws
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Works on any view whose tree matches the layout, not only on a freshly inflated one. The
   * labeled block acts as a single exit: each failed lookup breaks out, and the code after the
   * block turns the failing id into the exception message.
   */
  @NonNull
  public static MenuJoystickLayoutBinding bind(@NonNull View rootView) {
    // Declared outside the labeled block so its last value survives the break.
    int id;
    missingId: {
      id = R.id.centerLine;
      // findChildViewById searches the root's descendants but not the root itself. A found view of
      // the wrong type raises ClassCastException at the cast instead of the missing-view error.
      Guideline centerLine = (Guideline) ViewBindings.findChildViewById(rootView, id);
      if (centerLine == null) {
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

      id = R.id.iv_confirm;
      ImageView ivConfirm = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivConfirm == null) {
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

      id = R.id.menuRecycler;
      RecyclerView menuRecycler = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (menuRecycler == null) {
        break missingId;
      }

      id = R.id.tv_keyName;
      TextView tvKeyName = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvKeyName == null) {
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

      // Reached only when all twelve lookups returned a view.
      return new MenuJoystickLayoutBinding((RelativeLayout) rootView, centerLine, contentLayout,
          ivClosed, ivConfirm, ivKeyIcon, ivNormal, layoutButton, layoutMenu, menuRecycler,
          tvKeyName, tvNumber, tvSeniorName);
    }
    // Example: if the layout lacks tv_number, the ten earlier lookups pass and id holds
    // R.id.tv_number at the break. The message then ends with that id's package-qualified resource
    // name. Only the first missing id in lookup order is ever reported.
    String missingId = rootView.getResources().getResourceName(id);
    // The exception type is NullPointerException even though the cause is an absent view, so
    // callers that catch it must catch that type.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
