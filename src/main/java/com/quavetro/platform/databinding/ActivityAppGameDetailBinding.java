/*
 * Gives typed access to the views of the activity_app_game_detail layout: a nested back binding, a
 * download button and container, two images, an image RecyclerView and three text views. inflate
 * builds the tree and calls bind, which finds each child by id in field order and stores them in
 * final fields, after which getRoot returns the root. If any lookup returns null, bind stops at
 * that id and throws a NullPointerException carrying its resource name. Every id here must
 * therefore exist below the root for binding to succeed.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import androidx.viewbinding.ViewBindings;
import com.google.android.material.imageview.ShapeableImageView;
import com.quavetro.platform.R;
import com.quavetro.platform.view.MineFrameLayout;

public final class ActivityAppGameDetailBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Nested binding built from the view under id back, rather than the view itself.
   */
  @NonNull
  public final BackLayoutBinding back;

  @NonNull
  public final TextView btnDownload;

  @NonNull
  public final MineFrameLayout downloadLayout;

  /**
   * A material ShapeableImageView, so the layout must declare that class or a subclass for the
   * cast in bind to succeed.
   */
  @NonNull
  public final ShapeableImageView ivGame;

  @NonNull
  public final ImageView ivRight;

  /**
   * Only found and stored; bind sets no adapter or layout manager on it.
   */
  @NonNull
  public final RecyclerView rvImg;

  @NonNull
  public final TextView tvGameDescribe;

  @NonNull
  public final TextView tvGameName;

  @NonNull
  public final TextView tvIntroduce;

  private ActivityAppGameDetailBinding(@NonNull LinearLayout rootView, @NonNull BackLayoutBinding back,
      @NonNull TextView btnDownload, @NonNull MineFrameLayout downloadLayout,
      @NonNull ShapeableImageView ivGame, @NonNull ImageView ivRight, @NonNull RecyclerView rvImg,
      @NonNull TextView tvGameDescribe, @NonNull TextView tvGameName,
      @NonNull TextView tvIntroduce) {
    this.rootView = rootView;
    this.back = back;
    this.btnDownload = btnDownload;
    this.downloadLayout = downloadLayout;
    this.ivGame = ivGame;
    this.ivRight = ivRight;
    this.rvImg = rvImg;
    this.tvGameDescribe = tvGameDescribe;
    this.tvGameName = tvGameName;
    this.tvIntroduce = tvIntroduce;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAppGameDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent, so the root is returned unattached and without container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAppGameDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_app_game_detail, parent, false);
    if (attachToParent) {
      // attachToParent true with a null parent throws here, since the inflater was told not to
      // attach.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAppGameDetailBinding bind(@NonNull View rootView) {
    // A missing child view leaves the block with its id set for the error message.
    int id;
    missingId: {
      id = R.id.back;
      View back = ViewBindings.findChildViewById(rootView, id);
      if (back == null) {
        break missingId;
      }
      // Runs before the remaining lookups, so anything it throws ends bind before btnDownload is
      // checked.
      BackLayoutBinding binding_back = BackLayoutBinding.bind(back);

      id = R.id.btnDownload;
      TextView btnDownload = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (btnDownload == null) {
        break missingId;
      }

      id = R.id.downloadLayout;
      MineFrameLayout downloadLayout = (MineFrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (downloadLayout == null) {
        break missingId;
      }

      id = R.id.ivGame;
      // findChildViewById skips the root and searches its children's subtrees; the first match is
      // cast, and a view of another class throws ClassCastException.
      ShapeableImageView ivGame = (ShapeableImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivGame == null) {
        break missingId;
      }

      id = R.id.ivRight;
      ImageView ivRight = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivRight == null) {
        break missingId;
      }

      id = R.id.rvImg;
      RecyclerView rvImg = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (rvImg == null) {
        break missingId;
      }

      id = R.id.tvGameDescribe;
      TextView tvGameDescribe = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvGameDescribe == null) {
        break missingId;
      }

      id = R.id.tvGameName;
      TextView tvGameName = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvGameName == null) {
        break missingId;
      }

      id = R.id.tvIntroduce;
      TextView tvIntroduce = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvIntroduce == null) {
        break missingId;
      }

      // The root cast to LinearLayout happens only here, after all nine lookups have found their
      // views.
      return new ActivityAppGameDetailBinding((LinearLayout) rootView, binding_back, btnDownload,
          downloadLayout, ivGame, ivRight, rvImg, tvGameDescribe, tvGameName, tvIntroduce);
    }
    // Example: if tvGameName is missing, id holds R.id.tvGameName and tvIntroduce is never looked
    // up, so only that one name appears in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
