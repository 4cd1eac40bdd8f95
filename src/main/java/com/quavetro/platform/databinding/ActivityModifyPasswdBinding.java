/*
 * Exposes the views of the activity_modify_passwd layout as typed fields, including three labelled
 * text inputs, a sign-in text, a divider view and a title bar. Unlike the other layouts, its root
 * is a NestedScrollView. The inflate overloads inflate the layout and forward the root to bind.
 * Bind resolves nine children by id in a fixed order, wraps topLine in a TitleHomeLayoutBinding
 * and calls the private constructor. When a child is missing, bind throws with that child's
 * resource name instead of returning. getRoot and main both hand back the same NestedScrollView.
 */
package com.quavetro.platform.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;

import androidx.viewbinding.ViewBindings;
import com.quavetro.platform.R;

public final class ActivityModifyPasswdBinding implements ViewBinding {
  /**
   * The scroll view at the top of the layout, also stored as main; getRoot is typed to
   * NestedScrollView to match.
   */
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final NestedScrollView main;

  @NonNull
  public final View standardLine;

  /**
   * The title bar as its own binding object, built from the topLine view inside bind.
   */
  @NonNull
  public final TitleHomeLayoutBinding topLine;

  @NonNull
  public final TextView tvConfirmPassword;

  @NonNull
  public final TextView tvOriginal;

  @NonNull
  public final TextView tvPassword;

  @NonNull
  public final TextView tvSignIn;

  @NonNull
  public final EditText userConfirmPassword;

  @NonNull
  public final EditText userOriginal;

  @NonNull
  public final EditText userPassword;

  private ActivityModifyPasswdBinding(@NonNull NestedScrollView rootView,
      @NonNull NestedScrollView main, @NonNull View standardLine,
      @NonNull TitleHomeLayoutBinding topLine, @NonNull TextView tvConfirmPassword,
      @NonNull TextView tvOriginal, @NonNull TextView tvPassword, @NonNull TextView tvSignIn,
      @NonNull EditText userConfirmPassword, @NonNull EditText userOriginal,
      @NonNull EditText userPassword) {
    this.rootView = rootView;
    this.main = main;
    this.standardLine = standardLine;
    this.topLine = topLine;
    this.tvConfirmPassword = tvConfirmPassword;
    this.tvOriginal = tvOriginal;
    this.tvPassword = tvPassword;
    this.tvSignIn = tvSignIn;
    this.userConfirmPassword = userConfirmPassword;
    this.userOriginal = userOriginal;
    this.userPassword = userPassword;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityModifyPasswdBinding inflate(@NonNull LayoutInflater inflater) {
    // Gives the root no parent and leaves attaching to the caller.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityModifyPasswdBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The third argument stays false so that inflate returns the layout root itself. Adding it to
    // the parent is done by hand below when requested.
    View root = inflater.inflate(R.layout.activity_modify_passwd, parent, false);
    if (attachToParent) {
      // When attachToParent is true, parent must not be null, or this throws NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityModifyPasswdBinding bind(@NonNull View rootView) {
    // Tracks which id is being looked up, so it still holds the failing id once control leaves the
    // block.
    int id;
    // A labeled block: every null check breaks to the throw after it, and the constructor call is
    // reached only if all nine lookups succeed.
    missingId: {
      // Needs the layout root to be a NestedScrollView; any other type makes this cast throw
      // ClassCastException before any lookup runs.
      NestedScrollView main = (NestedScrollView) rootView;
      id = R.id.standardLine;
      View standardLine = ViewBindings.findChildViewById(rootView, id);
      if (standardLine == null) {
        break missingId;
      }

      id = R.id.topLine;
      View topLine = ViewBindings.findChildViewById(rootView, id);
      if (topLine == null) {
        break missingId;
      }
      // topLine is known to be non-null here, so the nested binding is built from a real view.
      TitleHomeLayoutBinding binding_topLine = TitleHomeLayoutBinding.bind(topLine);

      id = R.id.tv_confirm_password;
      TextView tvConfirmPassword = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvConfirmPassword == null) {
        break missingId;
      }

      id = R.id.tv_original;
      TextView tvOriginal = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvOriginal == null) {
        break missingId;
      }

      id = R.id.tv_password;
      TextView tvPassword = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvPassword == null) {
        break missingId;
      }

      id = R.id.tv_signIn;
      TextView tvSignIn = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvSignIn == null) {
        break missingId;
      }

      id = R.id.user_confirm_password;
      EditText userConfirmPassword = (EditText) ViewBindings.findChildViewById(rootView, id);
      if (userConfirmPassword == null) {
        break missingId;
      }

      id = R.id.user_original;
      EditText userOriginal = (EditText) ViewBindings.findChildViewById(rootView, id);
      if (userOriginal == null) {
        break missingId;
      }

      id = R.id.user_password;
      EditText userPassword = (EditText) ViewBindings.findChildViewById(rootView, id);
      if (userPassword == null) {
        break missingId;
      }

      // The root is passed twice, as rootView and as main.
      return new ActivityModifyPasswdBinding((NestedScrollView) rootView, main, standardLine,
          binding_topLine, tvConfirmPassword, tvOriginal, tvPassword, tvSignIn, userConfirmPassword,
          userOriginal, userPassword);
    }
    // Example: if tv_original is the first child not found, id holds R.id.tv_original and the
    // message names it as package:id/tv_original. Views later in the order are not checked, so
    // other missing ones go unreported.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing ensures that every field of a returned binding refers to a view that was found.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
