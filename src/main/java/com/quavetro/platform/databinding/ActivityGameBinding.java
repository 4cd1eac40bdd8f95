/*
 * Binds the activity_game layout, which pairs a Banner from the com.youth.banner library with
 * text, image and container views and the included title bar. Both inflate overloads build the
 * tree and hand it to bind; bind looks up each child by id in a fixed order, casts it and passes
 * all of them to the private constructor. The title include gets its own TitleHomeLayoutBinding. A
 * null lookup exits the labelled block and throws with that id's name, so no instance is returned
 * with a view unfound.
 */
package com.quavetro.platform.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBindings;
import com.quavetro.platform.R;
import com.youth.banner.Banner;

public final class ActivityGameBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * A view from the Banner library, held with its library type so callers need no cast.
   */
  @NonNull
  public final Banner bannerView;

  @NonNull
  public final TextView downloadView;

  @NonNull
  public final RelativeLayout gameLayout;

  @NonNull
  public final ImageView ivGameImage;

  @NonNull
  public final ConstraintLayout main;

  @NonNull
  public final View standardLine;

  @NonNull
  public final TitleHomeLayoutBinding topLine;

  @NonNull
  public final TextView tvGameDescribe;

  @NonNull
  public final TextView tvGameName;

  @NonNull
  public final TextView tvSynopsis;

  private ActivityGameBinding(@NonNull ConstraintLayout rootView, @NonNull Banner bannerView,
      @NonNull TextView downloadView, @NonNull RelativeLayout gameLayout,
      @NonNull ImageView ivGameImage, @NonNull ConstraintLayout main, @NonNull View standardLine,
      @NonNull TitleHomeLayoutBinding topLine, @NonNull TextView tvGameDescribe,
      @NonNull TextView tvGameName, @NonNull TextView tvSynopsis) {
    this.rootView = rootView;
    this.bannerView = bannerView;
    this.downloadView = downloadView;
    this.gameLayout = gameLayout;
    this.ivGameImage = ivGameImage;
    this.main = main;
    this.standardLine = standardLine;
    this.topLine = topLine;
    this.tvGameDescribe = tvGameDescribe;
    this.tvGameName = tvGameName;
    this.tvSynopsis = tvSynopsis;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityGameBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityGameBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent without attaching gives the root layout params for that parent;
    // attachToParent then adds it, and needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_game, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityGameBinding bind(@NonNull View rootView) {
    int id;
    // Each id is stored before its lookup so a break leaves id naming the failure; e.g. if
    // tv_synopsis is missing, the eight lookups before it have passed and the exception names
    // tv_synopsis.
    missingId: {
      id = R.id.banner_view;
      // If banner_view is some other widget the cast throws ClassCastException, not the missing-id
      // error; a null casts fine and reaches the check below.
      Banner bannerView = (Banner) ViewBindings.findChildViewById(rootView, id);
      if (bannerView == null) {
        break missingId;
      }

      id = R.id.downloadView;
      TextView downloadView = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (downloadView == null) {
        break missingId;
      }

      id = R.id.gameLayout;
      RelativeLayout gameLayout = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (gameLayout == null) {
        break missingId;
      }

      id = R.id.iv_gameImage;
      ImageView ivGameImage = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivGameImage == null) {
        break missingId;
      }

      // main is the root itself, so it skips lookup and null check; the cast requires a
      // ConstraintLayout root.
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
      // The include found under topLine is wrapped in its own binding so the title bar's children
      // are resolved within that subtree.
      TitleHomeLayoutBinding binding_topLine = TitleHomeLayoutBinding.bind(topLine);

      id = R.id.tv_gameDescribe;
      TextView tvGameDescribe = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvGameDescribe == null) {
        break missingId;
      }

      id = R.id.tv_gameName;
      TextView tvGameName = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvGameName == null) {
        break missingId;
      }

      id = R.id.tv_synopsis;
      TextView tvSynopsis = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvSynopsis == null) {
        break missingId;
      }

      return new ActivityGameBinding((ConstraintLayout) rootView, bannerView, downloadView,
          gameLayout, ivGameImage, main, standardLine, binding_topLine, tvGameDescribe, tvGameName,
          tvSynopsis);
    }
    // Only a break reaches this point; getResourceName turns the failing id into its readable
    // name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
