/*
 * Binds the activity_complete layout: two EditTexts for a password and its confirmation, three
 * TextViews, a plain standardLine view and an included title bar. inflate builds the tree and
 * passes its root to bind. bind casts the root, then finds standardLine, topLine,
 * tv_confirm_password, tv_password, tv_signIn, user_confirm_password and user_password in that
 * order, wrapping topLine in a TitleHomeLayoutBinding. The first absent view stops binding with a
 * NullPointerException naming its resource, and only a complete set of views reaches the private
 * constructor.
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

import androidx.viewbinding.ViewBindings;
import com.quavetro.platform.R;

public final class ActivityCompleteBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Same object as rootView; bind casts the root instead of looking it up.
   */
  @NonNull
  public final ConstraintLayout main;

  @NonNull
  public final View standardLine;

  @NonNull
  public final TitleHomeLayoutBinding topLine;

  @NonNull
  public final TextView tvConfirmPassword;

  @NonNull
  public final TextView tvPassword;

  @NonNull
  public final TextView tvSignIn;

  /**
   * The two EditTexts are separate fields, so any check that the entries match is up to the code
   * that uses this binding.
   */
  @NonNull
  public final EditText userConfirmPassword;

  @NonNull
  public final EditText userPassword;

  private ActivityCompleteBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout main, @NonNull View standardLine,
      @NonNull TitleHomeLayoutBinding topLine, @NonNull TextView tvConfirmPassword,
      @NonNull TextView tvPassword, @NonNull TextView tvSignIn,
      @NonNull EditText userConfirmPassword, @NonNull EditText userPassword) {
    this.rootView = rootView;
    this.main = main;
    this.standardLine = standardLine;
    this.topLine = topLine;
    this.tvConfirmPassword = tvConfirmPassword;
    this.tvPassword = tvPassword;
    this.tvSignIn = tvSignIn;
    this.userConfirmPassword = userConfirmPassword;
    this.userPassword = userPassword;
  }

  @NonNull
  public View getRoot() {
    return getRootLayout();
  }

  @NonNull
  public ConstraintLayout getRootLayout() {
    return rootView;
  }

  @NonNull
  public static ActivityCompleteBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCompleteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the returned binding wraps the layout's own root; attaching by hand
    // afterwards needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_complete, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCompleteBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Cast before any lookup, so a root that is not a ConstraintLayout fails with
      // ClassCastException before any missing child is reported.
      ConstraintLayout main = (ConstraintLayout) rootView;

      id = R.id.standardLine;
      // Kept as a plain View, so no cast can fail on it; only its absence stops binding.
      View standardLine = ViewBindings.findChildViewById(rootView, id);
      if (standardLine == null) {
        break missingId;
      }

      id = R.id.topLine;
      View topLine = ViewBindings.findChildViewById(rootView, id);
      if (topLine == null) {
        break missingId;
      }
      // The nested binding is created only after the included view is known to exist.
      TitleHomeLayoutBinding binding_topLine = TitleHomeLayoutBinding.bind(topLine);

      id = R.id.tv_confirm_password;
      TextView tvConfirmPassword = ((TextView) ViewBindings.findChildViewById(rootView, id));
      if (tvConfirmPassword == null) {
        break missingId;
      }

      id = R.id.tv_password;
      TextView tvPassword = ((TextView) ViewBindings.findChildViewById(rootView, id));
      if (tvPassword == null) {
        break missingId;
      }

      id = R.id.tv_signIn;
      TextView tvSignIn = ((TextView) ViewBindings.findChildViewById(rootView, id));
      if (tvSignIn == null) {
        break missingId;
      }

      id = R.id.user_confirm_password;
      // The found view is cast to EditText, so a view of another type under this id raises
      // ClassCastException rather than the missing-view error.
      EditText userConfirmPassword = ((EditText) ViewBindings.findChildViewById(rootView, id));
      if (userConfirmPassword == null) {
        break missingId;
      }

      id = R.id.user_password;
      EditText userPassword = ((EditText) ViewBindings.findChildViewById(rootView, id));
      if (userPassword == null) {
        break missingId;
      }

      // Arguments follow the constructor's parameter order, and main and rootView are the same
      // object passed twice.
      return new ActivityCompleteBinding((ConstraintLayout) rootView, main, standardLine,
          binding_topLine, tvConfirmPassword, tvPassword, tvSignIn, userConfirmPassword, userPassword);
    }
    // Reached only through a break; id holds the first missing view in lookup order, for example
    // user_password when only that field is missing, and becomes its resource name for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
