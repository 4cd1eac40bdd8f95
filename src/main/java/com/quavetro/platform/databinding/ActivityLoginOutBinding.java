/*
 * Binds a screen with a warning image, warning title and content texts, a LinearLayout, a
 * tv_loginOut text, a divider view and the title bar binding, all under a ConstraintLayout root.
 * inflate builds the view tree and bind walks it, checking each required child in field order.
 * bind throws with the resource name of the first child that is absent, and a successful bind
 * fills every public field.
 */
package com.quavetro.platform.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBindings;
import com.quavetro.platform.R;

public final class ActivityLoginOutBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivWarning;

  @NonNull
  public final LinearLayout layoutContent;

  @NonNull
  public final ConstraintLayout main;

  @NonNull
  public final View standardLine;

  @NonNull
  public final TitleHomeLayoutBinding topLine;

  @NonNull
  public final TextView tvLoginOut;

  @NonNull
  public final TextView tvWarningContent;

  @NonNull
  public final TextView tvWarningTitle;

  private ActivityLoginOutBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivWarning, @NonNull LinearLayout layoutContent,
      @NonNull ConstraintLayout main, @NonNull View standardLine,
      @NonNull TitleHomeLayoutBinding topLine, @NonNull TextView tvLoginOut,
      @NonNull TextView tvWarningContent, @NonNull TextView tvWarningTitle) {
    this.rootView = rootView;
    this.ivWarning = ivWarning;
    this.layoutContent = layoutContent;
    this.main = main;
    this.standardLine = standardLine;
    this.topLine = topLine;
    this.tvLoginOut = tvLoginOut;
    this.tvWarningContent = tvWarningContent;
    this.tvWarningTitle = tvWarningTitle;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityLoginOutBinding inflate(@NonNull LayoutInflater inflater) {
    // Short form for callers with no container: no layout parameters come from a parent and the
    // root is returned unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLoginOutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_login_out, parent, false);
    // addView runs after inflation and before bind. If bind then throws, the root stays added to
    // parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityLoginOutBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // A null from any ViewBindings.findChildViewById call jumps past the return to the throw
    // below.
    missingId: {
      id = R.id.iv_warning;
      ImageView ivWarning = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivWarning == null) {
        break missingId;
      }

      id = R.id.layoutContent;
      LinearLayout layoutContent = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (layoutContent == null) {
        break missingId;
      }

      ConstraintLayout main = (ConstraintLayout) rootView;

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
      // The title bar binding is created before the three text views are checked, so it is
      // discarded if one of them is missing.
      TitleHomeLayoutBinding binding_topLine = TitleHomeLayoutBinding.bind(topLine);

      id = R.id.tv_loginOut;
      TextView tvLoginOut = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvLoginOut == null) {
        break missingId;
      }

      id = R.id.tv_warning_content;
      TextView tvWarningContent = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvWarningContent == null) {
        break missingId;
      }

      id = R.id.tv_warning_title;
      TextView tvWarningTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvWarningTitle == null) {
        break missingId;
      }

      // rootView is cast again here although main already holds it, so both parameters get the
      // same ConstraintLayout.
      return new ActivityLoginOutBinding((ConstraintLayout) rootView, ivWarning, layoutContent,
          main, standardLine, binding_topLine, tvLoginOut, tvWarningContent, tvWarningTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // A NullPointerException is thrown rather than null returned, so callers learn of the missing
    // id at bind time instead of on first use of a field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
