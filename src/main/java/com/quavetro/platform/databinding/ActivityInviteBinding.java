/*
 * Binds the activity_invite layout. Under the ConstraintLayout root, bind finds an EditText, a
 * TextView, a Guideline, an included header and a tv_next TextView, and wraps the header in
 * TitleInviteLayoutBinding. It throws a NullPointerException naming the first id it cannot find.
 * Only bind reaches the private constructor, and both inflate overloads end in bind, so every
 * instance has all its fields set.
 */
package com.quavetro.platform.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;

import androidx.viewbinding.ViewBindings;
import com.quavetro.platform.R;

public final class ActivityInviteBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final EditText inviteAccount;

  @NonNull
  public final TextView inviteView;

  @NonNull
  public final ConstraintLayout main;

  @NonNull
  public final Guideline signLine;

  /**
   * A nested binding object rather than a View; reach the header's child views through it.
   */
  @NonNull
  public final TitleInviteLayoutBinding topLine;

  @NonNull
  public final TextView tvNext;

  private ActivityInviteBinding(@NonNull ConstraintLayout rootView,
      @NonNull EditText inviteAccount, @NonNull TextView inviteView,
      @NonNull ConstraintLayout main, @NonNull Guideline signLine,
      @NonNull TitleInviteLayoutBinding topLine, @NonNull TextView tvNext) {
    this.rootView = rootView;
    this.inviteAccount = inviteAccount;
    this.inviteView = inviteView;
    this.main = main;
    this.signLine = signLine;
    this.topLine = topLine;
    this.tvNext = tvNext;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityInviteBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityInviteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false here so the inflater returns the layout root instead of the parent,
    // which bind requires; adding to the parent happens separately below.
    View root = inflater.inflate(R.layout.activity_invite, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityInviteBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      id = R.id.invite_account;
      EditText inviteAccount = (EditText) ViewBindings.findChildViewById(rootView, id);
      if (inviteAccount == null) {
        break missingId;
      }

      id = R.id.inviteView;
      TextView inviteView = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (inviteView == null) {
        break missingId;
      }

      // Assigned from the root directly; a root that is not a ConstraintLayout throws
      // ClassCastException here, but only after both text views were found.
      ConstraintLayout main = (ConstraintLayout) rootView;

      id = R.id.signLine;
      Guideline signLine = (Guideline) ViewBindings.findChildViewById(rootView, id);
      if (signLine == null) {
        break missingId;
      }

      id = R.id.topLine;
      View topLine = ViewBindings.findChildViewById(rootView, id);
      if (topLine == null) {
        break missingId;
      }
      // Runs before tv_next is looked up, so any failure raised while binding the header comes
      // ahead of a missing-tv_next error.
      TitleInviteLayoutBinding topLineBinding = TitleInviteLayoutBinding.bind(topLine);

      id = R.id.tv_next;
      TextView tvNext = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvNext == null) {
        break missingId;
      }

      return new ActivityInviteBinding((ConstraintLayout) rootView, inviteAccount, inviteView, main,
          signLine, topLineBinding, tvNext);
    }
    // id still holds the last value assigned before the break; for example, it is R.id.signLine
    // when the Guideline lookup returns null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
