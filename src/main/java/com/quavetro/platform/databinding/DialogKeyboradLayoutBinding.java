/*
 * Binds the dialog_keyborad_layout tree: a LinearLayout root with a title row, a close image, a
 * checked image, a top FrameLayout line and a ViewPager2. The inflate overloads produce the tree
 * and delegate to bind. bind resolves the child ids and returns a binding only when all of them
 * exist. The root is exposed twice, as getRoot and as layoutDialog, and both give the same object.
 */
package com.quavetro.platform.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewpager2.widget.ViewPager2;

import androidx.viewbinding.ViewBindings;
import com.quavetro.platform.R;

public final class DialogKeyboradLayoutBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivChecked;

  @NonNull
  public final ImageView ivClose;

  /**
   * The same object as the root view; bind assigns it from rootView rather than looking it up.
   */
  @NonNull
  public final LinearLayout layoutDialog;

  @NonNull
  public final LinearLayout layoutTitle;

  @NonNull
  public final FrameLayout topLine;

  @NonNull
  public final ViewPager2 viewPager;

  private DialogKeyboradLayoutBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivChecked,
      @NonNull ImageView ivClose, @NonNull LinearLayout layoutDialog,
      @NonNull LinearLayout layoutTitle, @NonNull FrameLayout topLine,
      @NonNull ViewPager2 viewPager) {
    this.rootView = rootView;
    this.ivChecked = ivChecked;
    this.ivClose = ivClose;
    this.layoutDialog = layoutDialog;
    this.layoutTitle = layoutTitle;
    this.topLine = topLine;
    this.viewPager = viewPager;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogKeyboradLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogKeyboradLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false so the returned view is this layout's LinearLayout. When
    // attachToParent is true, parent must be non-null for the addView that follows.
    View root = inflater.inflate(R.layout.dialog_keyborad_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogKeyboradLayoutBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    // The label lets any failed lookup jump straight to the error path with id still set to the
    // view that was not found.
    missingId: {
      id = R.id.iv_checked;
      ImageView ivChecked = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivChecked == null) {
        break missingId;
      }

      id = R.id.iv_close;
      ImageView ivClose = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      // ViewBindings.findChildViewById searches only the root's descendants, so the root's own id
      // would not be found. The root is cast directly instead, with no null check needed.
      LinearLayout layoutDialog = (LinearLayout) rootView;

      id = R.id.layout_title;
      LinearLayout layoutTitle = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (layoutTitle == null) {
        break missingId;
      }

      id = R.id.top_line;
      FrameLayout topLine = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (topLine == null) {
        break missingId;
      }

      id = R.id.viewPager;
      // ViewPager2 is looked up last. A layout missing both top_line and viewPager reports
      // top_line.
      ViewPager2 viewPager = (ViewPager2) ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      // rootView is passed for both the root and layoutDialog, so getRoot() == layoutDialog always
      // holds.
      return new DialogKeyboradLayoutBinding((LinearLayout) rootView, ivChecked, ivClose,
          layoutDialog, layoutTitle, topLine, viewPager);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
