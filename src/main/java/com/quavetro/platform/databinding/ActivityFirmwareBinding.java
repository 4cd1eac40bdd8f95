/*
 * Wraps the activity_firmware layout so callers reach its views through typed fields instead of
 * repeated id lookups. Either inflate overload builds the view tree and passes it to bind, which
 * finds each required child by id, casts it and hands the set to the private constructor. bind can
 * also be called directly on a tree inflated elsewhere. The included title bar is wrapped in its
 * own TitleHomeLayoutBinding. A missing child ends binding with an exception naming that id, so an
 * instance exists only when every view was found.
 */
package com.quavetro.platform.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import androidx.viewbinding.ViewBindings;
import com.quavetro.platform.R;

public final class ActivityFirmwareBinding {
  /**
   * Same object as main; kept private and returned by getRoot.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final View centerLine;

  @NonNull
  public final ImageView ivHandleIcon;

  @NonNull
  public final View line;

  @NonNull
  public final ConstraintLayout main;

  @NonNull
  public final RecyclerView rvContent;

  /**
   * Holds the nested binding for the included title bar rather than the raw included view, so its
   * inner views are reached through this object.
   */
  @NonNull
  public final TitleHomeLayoutBinding topLine;

  @NonNull
  public final TextView tvHandleName;

  @NonNull
  public final TextView tvHandleNote;

  @NonNull
  public final TextView tvNoteRemark;

  @NonNull
  public final TextView tvUpgrade;

  private ActivityFirmwareBinding(@NonNull ConstraintLayout rootView, @NonNull View centerLine,
      @NonNull ImageView ivHandleIcon, @NonNull View line, @NonNull ConstraintLayout main,
      @NonNull RecyclerView rvContent, @NonNull TitleHomeLayoutBinding topLine,
      @NonNull TextView tvHandleName, @NonNull TextView tvHandleNote, @NonNull TextView tvNoteRemark,
      @NonNull TextView tvUpgrade) {
    this.rootView = rootView;
    this.centerLine = centerLine;
    this.ivHandleIcon = ivHandleIcon;
    this.line = line;
    this.main = main;
    this.rvContent = rvContent;
    this.topLine = topLine;
    this.tvHandleName = tvHandleName;
    this.tvHandleNote = tvHandleNote;
    this.tvNoteRemark = tvNoteRemark;
    this.tvUpgrade = tvUpgrade;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityFirmwareBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityFirmwareBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent lets the inflater build layout params suited to that parent, while
    // attachToRoot false leaves the attaching to the step below; when attachToParent is true,
    // parent must be non-null or addView throws NullPointerException.
    View root = inflater.inflate(R.layout.activity_firmware, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityFirmwareBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup stores its id in id before searching, so a break leaves id holding the view that
    // failed and the message after the block names it; e.g. if tv_handleNote is absent, the five
    // lookups before it have passed and the exception names tv_handleNote.
    missingId: {
      id = R.id.centerLine;
      View centerLine = ViewBindings.findChildViewById(rootView, id);
      if (centerLine == null) {
        break missingId;
      }

      id = R.id.iv_handleIcon;
      ImageView ivHandleIcon = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivHandleIcon == null) {
        break missingId;
      }

      id = R.id.line;
      View line = ViewBindings.findChildViewById(rootView, id);
      if (line == null) {
        break missingId;
      }

      // main is the root itself, not a child lookup, so it needs no null check; rootView must be a
      // ConstraintLayout or this cast throws ClassCastException.
      ConstraintLayout main = (ConstraintLayout) rootView;

      id = R.id.rvContent;
      RecyclerView rvContent = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (rvContent == null) {
        break missingId;
      }

      id = R.id.topLine;
      View topLine = ViewBindings.findChildViewById(rootView, id);
      if (topLine == null) {
        break missingId;
      }
      // The include is first found by its own id, then handed to TitleHomeLayoutBinding.bind so
      // the title bar's views are resolved within that subtree.
      TitleHomeLayoutBinding binding_topLine = TitleHomeLayoutBinding.bind(topLine);

      id = R.id.tv_handleName;
      TextView tvHandleName = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvHandleName == null) {
        break missingId;
      }

      id = R.id.tv_handleNote;
      TextView tvHandleNote = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvHandleNote == null) {
        break missingId;
      }

      id = R.id.tv_noteRemark;
      TextView tvNoteRemark = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvNoteRemark == null) {
        break missingId;
      }

      id = R.id.tv_upgrade;
      TextView tvUpgrade = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvUpgrade == null) {
        break missingId;
      }

      return new ActivityFirmwareBinding((ConstraintLayout) rootView, centerLine, ivHandleIcon,
          line, main, rvContent, binding_topLine, tvHandleName, tvHandleNote, tvNoteRemark,
          tvUpgrade);
    }
    // Reached only through a break; getResourceName turns the failing int id into its readable
    // resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
