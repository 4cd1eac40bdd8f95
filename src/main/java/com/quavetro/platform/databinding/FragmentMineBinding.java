/*
 * Binds the views of the fragment_mine layout, whose root is a NestedScrollView, to typed final
 * fields. Both inflate overloads inflate the layout without attaching it, optionally add it to the
 * given parent, and pass the root to bind. bind looks up every required id in a fixed order and
 * casts each view to its declared type. It then either hands them all to the private constructor
 * or throws naming the first missing id. The fields include two Guidelines and a plain View
 * alongside the layouts and text views, and none of them is null once an instance exists.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.core.widget.NestedScrollView;

import androidx.viewbinding.ViewBindings;
import com.quavetro.platform.R;
import com.quavetro.platform.view.GradientTextView;

public final class FragmentMineBinding {
  /**
   * Private and returned by getRoot. bind casts the root to NestedScrollView, so a layout whose
   * root is another type fails there.
   */
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final FrameLayout aboutLayout;

  @NonNull
  public final LinearLayout centerLayout;

  @NonNull
  public final FrameLayout clearLayout;

  @NonNull
  public final LinearLayout collectLayout;

  @NonNull
  public final LinearLayout commentLayout;

  @NonNull
  public final FrameLayout feedbackLayout;

  @NonNull
  public final ImageView ivHead;

  @NonNull
  public final ImageView ivNoLogin;

  @NonNull
  public final FrameLayout languageLayout;

  @NonNull
  public final LinearLayout likeLayout;

  @NonNull
  public final LinearLayout llNoLogin;

  @NonNull
  public final LinearLayout postLayout;

  @NonNull
  public final TextView robotContent;

  @NonNull
  public final ImageView robotImageView;

  /**
   * Declared as GradientTextView, so the view under robotTitle in the layout must be that class or
   * a subclass, or the cast in bind fails.
   */
  @NonNull
  public final GradientTextView robotTitle;

  /**
   * A Guideline is a ConstraintLayout helper used as a positioning reference rather than drawn
   * content. It is still required, so removing it from the layout breaks bind.
   */
  @NonNull
  public final Guideline taskLine;

  @NonNull
  public final RelativeLayout topLayout;

  /**
   * Holds a Guideline, while the topLine id in the mapper settings layout is bound as a nested
   * binding; each class follows the contents of its own layout.
   */
  @NonNull
  public final Guideline topLine;

  @NonNull
  public final TextView tvCheckUpdate;

  @NonNull
  public final TextView tvLogin;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvSignIn;

  @NonNull
  public final TextView tvTask;

  @NonNull
  public final TextView tvVersion;

  @NonNull
  public final TextView tvVip;

  @NonNull
  public final RelativeLayout updateLayout;

  @NonNull
  public final LinearLayout userLayout;

  /**
   * Typed as plain View, so bind applies no cast and any view class under v_point is accepted.
   */
  @NonNull
  public final View vPoint;

  /**
   * A ConstraintLayout nested inside the NestedScrollView root; bind casts the view found under
   * vipLayout to this type.
   */
  @NonNull
  public final ConstraintLayout vipLayout;

  /**
   * Only bind calls this, and only after all lookups succeeded. Many parameters share a type such
   * as TextView or LinearLayout, so a reordered argument list would still compile but would assign
   * views to the wrong fields.
   */
  private FragmentMineBinding(@NonNull NestedScrollView rootView,
      @NonNull FrameLayout aboutLayout, @NonNull LinearLayout centerLayout,
      @NonNull FrameLayout clearLayout, @NonNull LinearLayout collectLayout,
      @NonNull LinearLayout commentLayout, @NonNull FrameLayout feedbackLayout,
      @NonNull ImageView ivHead, @NonNull ImageView ivNoLogin, @NonNull FrameLayout languageLayout,
      @NonNull LinearLayout likeLayout, @NonNull LinearLayout llNoLogin,
      @NonNull LinearLayout postLayout, @NonNull TextView robotContent,
      @NonNull ImageView robotImageView, @NonNull GradientTextView robotTitle,
      @NonNull Guideline taskLine, @NonNull RelativeLayout topLayout, @NonNull Guideline topLine,
      @NonNull TextView tvCheckUpdate, @NonNull TextView tvLogin, @NonNull TextView tvName,
      @NonNull TextView tvSignIn, @NonNull TextView tvTask, @NonNull TextView tvVersion,
      @NonNull TextView tvVip, @NonNull RelativeLayout updateLayout,
      @NonNull LinearLayout userLayout, @NonNull View vPoint,
      @NonNull ConstraintLayout vipLayout) {
    this.rootView = rootView;
    this.aboutLayout = aboutLayout;
    this.centerLayout = centerLayout;
    this.clearLayout = clearLayout;
    this.collectLayout = collectLayout;
    this.commentLayout = commentLayout;
    this.feedbackLayout = feedbackLayout;
    this.ivHead = ivHead;
    this.ivNoLogin = ivNoLogin;
    this.languageLayout = languageLayout;
    this.likeLayout = likeLayout;
    this.llNoLogin = llNoLogin;
    this.postLayout = postLayout;
    this.robotContent = robotContent;
    this.robotImageView = robotImageView;
    this.robotTitle = robotTitle;
    this.taskLine = taskLine;
    this.topLayout = topLayout;
    this.topLine = topLine;
    this.tvCheckUpdate = tvCheckUpdate;
    this.tvLogin = tvLogin;
    this.tvName = tvName;
    this.tvSignIn = tvSignIn;
    this.tvTask = tvTask;
    this.tvVersion = tvVersion;
    this.tvVip = tvVip;
    this.updateLayout = updateLayout;
    this.userLayout = userLayout;
    this.vPoint = vPoint;
    this.vipLayout = vipLayout;
  }

  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  /**
   * Uses a null parent, so the root NestedScrollView gets no LayoutParams from a parent, and its
   * layout_ attributes wait until it is added somewhere.
   */
  @NonNull
  public static FragmentMineBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The inflater is never asked to attach, so it returns the layout root that bind needs. With
   * attachToParent true the parent must be non-null, because addView is called on it directly.
   */
  @NonNull
  public static FragmentMineBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_mine, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * rootView must be the inflated fragment_mine root, and the lookups run in the order below. A
   * view found under an id but of another class fails its cast with a ClassCastException rather
   * than the missing-view error.
   */
  @NonNull
  public static FragmentMineBinding bind(@NonNull View rootView) {
    // The first missing view breaks out with its id for the error message.
    int id;
    // The label shares its name with the String declared after the block; Java keeps labels and
    // variables in separate namespaces, so both compile.
    missingId: {
      id = R.id.aboutLayout;
      FrameLayout aboutLayout = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (aboutLayout == null) {
        break missingId;
      }

      id = R.id.centerLayout;
      LinearLayout centerLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (centerLayout == null) {
        break missingId;
      }

      id = R.id.clearLayout;
      FrameLayout clearLayout = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (clearLayout == null) {
        break missingId;
      }

      id = R.id.collectLayout;
      LinearLayout collectLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (collectLayout == null) {
        break missingId;
      }

      id = R.id.commentLayout;
      LinearLayout commentLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (commentLayout == null) {
        break missingId;
      }

      id = R.id.feedbackLayout;
      FrameLayout feedbackLayout = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (feedbackLayout == null) {
        break missingId;
      }

      id = R.id.iv_head;
      ImageView ivHead = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivHead == null) {
        break missingId;
      }

      id = R.id.iv_noLogin;
      ImageView ivNoLogin = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivNoLogin == null) {
        break missingId;
      }

      id = R.id.languageLayout;
      FrameLayout languageLayout = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (languageLayout == null) {
        break missingId;
      }

      id = R.id.likeLayout;
      LinearLayout likeLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (likeLayout == null) {
        break missingId;
      }

      id = R.id.ll_noLogin;
      LinearLayout llNoLogin = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (llNoLogin == null) {
        break missingId;
      }

      id = R.id.postLayout;
      LinearLayout postLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (postLayout == null) {
        break missingId;
      }

      id = R.id.robotContent;
      TextView robotContent = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (robotContent == null) {
        break missingId;
      }

      id = R.id.robotImageView;
      ImageView robotImageView = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (robotImageView == null) {
        break missingId;
      }

      id = R.id.robotTitle;
      GradientTextView robotTitle = (GradientTextView) ViewBindings.findChildViewById(rootView, id);
      if (robotTitle == null) {
        break missingId;
      }

      // Guidelines are looked up like any other view, so a layout change that drops taskLine or
      // topLine fails here.
      id = R.id.taskLine;
      Guideline taskLine = (Guideline) ViewBindings.findChildViewById(rootView, id);
      if (taskLine == null) {
        break missingId;
      }

      id = R.id.topLayout;
      RelativeLayout topLayout = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (topLayout == null) {
        break missingId;
      }

      id = R.id.topLine;
      Guideline topLine = (Guideline) ViewBindings.findChildViewById(rootView, id);
      if (topLine == null) {
        break missingId;
      }

      id = R.id.tv_checkUpdate;
      TextView tvCheckUpdate = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvCheckUpdate == null) {
        break missingId;
      }

      id = R.id.tv_login;
      TextView tvLogin = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvLogin == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView tvName = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tv_sign_in;
      TextView tvSignIn = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvSignIn == null) {
        break missingId;
      }

      id = R.id.tv_task;
      TextView tvTask = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvTask == null) {
        break missingId;
      }

      id = R.id.tv_version;
      TextView tvVersion = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvVersion == null) {
        break missingId;
      }

      id = R.id.tv_vip;
      TextView tvVip = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvVip == null) {
        break missingId;
      }

      id = R.id.updateLayout;
      RelativeLayout updateLayout = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (updateLayout == null) {
        break missingId;
      }

      id = R.id.userLayout;
      LinearLayout userLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (userLayout == null) {
        break missingId;
      }

      // No cast is applied, which matches the plain View field.
      id = R.id.v_point;
      View vPoint = ViewBindings.findChildViewById(rootView, id);
      if (vPoint == null) {
        break missingId;
      }

      id = R.id.vipLayout;
      ConstraintLayout vipLayout = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (vipLayout == null) {
        break missingId;
      }

      // Reached only when all 29 lookups returned a view. For example, if tv_login and tv_vip are
      // both missing, the break at tv_login fires first and the message names tv_login.
      return new FragmentMineBinding((NestedScrollView) rootView, aboutLayout, centerLayout,
          clearLayout, collectLayout, commentLayout, feedbackLayout, ivHead, ivNoLogin,
          languageLayout, likeLayout, llNoLogin, postLayout, robotContent, robotImageView,
          robotTitle, taskLine, topLayout, topLine, tvCheckUpdate, tvLogin, tvName, tvSignIn,
          tvTask, tvVersion, tvVip, updateLayout, userLayout, vPoint, vipLayout);
    }
    // For example, a missing tv_vip gives "Missing required view with ID:
    // com.quavetro.platform:id/tv_vip".
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing rather than returning null keeps callers from ever receiving an object with unset
    // fields.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
