/*
 * Gives typed, non-null references to the child views of the activity_key_test_land layout, so
 * callers do not look each one up by id. inflate builds the view tree from that layout, adds it to
 * a parent if asked, and hands the root to bind. bind finds every required child in a fixed order
 * and throws a NullPointerException naming the first id it cannot find. If all are found, it
 * passes them to the private constructor. Every field is final and is set once, and getRoot and
 * getRootLayout both expose the LinearLayout root.
 */
package com.quavetro.platform.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import androidx.viewbinding.ViewBindings;
import com.quavetro.platform.R;
import com.quavetro.platform.view.RockerCircleView;
import com.quavetro.platform.view.RockerView;

public final class ActivityKeyTestLandBinding {
  /**
   * Root of the bound tree. bind casts it to LinearLayout, and both getRootLayout and getRoot
   * return this same object.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivCenter;

  @NonNull
  public final ImageView ivKeyIconA;

  @NonNull
  public final ImageView ivKeyIconB;

  @NonNull
  public final ImageView ivKeyIconDown;

  @NonNull
  public final ImageView ivKeyIconLB;

  @NonNull
  public final ImageView ivKeyIconLS;

  @NonNull
  public final ImageView ivKeyIconLeft;

  @NonNull
  public final ImageView ivKeyIconRB;

  @NonNull
  public final ImageView ivKeyIconRS;

  @NonNull
  public final ImageView ivKeyIconRight;

  @NonNull
  public final ImageView ivKeyIconUp;

  @NonNull
  public final ImageView ivKeyIconX;

  @NonNull
  public final ImageView ivKeyIconY;

  @NonNull
  public final ImageView ivMiddle;

  @NonNull
  public final ProgressBar pbLt;

  @NonNull
  public final ProgressBar pbRt;

  /**
   * The left and right sticks are bound as different view classes, so each field keeps its own
   * declared type.
   */
  @NonNull
  public final RockerCircleView rockerLeft;

  @NonNull
  public final RockerView rockerRight;

  @NonNull
  public final RecyclerView rvKey;

  /**
   * Private, so bind is the only way to get an instance. By the time it runs, every argument has
   * already passed a null check.
   */
  private ActivityKeyTestLandBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivCenter,
      @NonNull ImageView ivKeyIconA, @NonNull ImageView ivKeyIconB,
      @NonNull ImageView ivKeyIconDown, @NonNull ImageView ivKeyIconLB,
      @NonNull ImageView ivKeyIconLS, @NonNull ImageView ivKeyIconLeft,
      @NonNull ImageView ivKeyIconRB, @NonNull ImageView ivKeyIconRS,
      @NonNull ImageView ivKeyIconRight, @NonNull ImageView ivKeyIconUp,
      @NonNull ImageView ivKeyIconX, @NonNull ImageView ivKeyIconY, @NonNull ImageView ivMiddle,
      @NonNull ProgressBar pbLt, @NonNull ProgressBar pbRt, @NonNull RockerCircleView rockerLeft,
      @NonNull RockerView rockerRight, @NonNull RecyclerView rvKey) {
    this.rootView = rootView;
    this.ivCenter = ivCenter;
    this.ivKeyIconA = ivKeyIconA;
    this.ivKeyIconB = ivKeyIconB;
    this.ivKeyIconDown = ivKeyIconDown;
    this.ivKeyIconLB = ivKeyIconLB;
    this.ivKeyIconLS = ivKeyIconLS;
    this.ivKeyIconLeft = ivKeyIconLeft;
    this.ivKeyIconRB = ivKeyIconRB;
    this.ivKeyIconRS = ivKeyIconRS;
    this.ivKeyIconRight = ivKeyIconRight;
    this.ivKeyIconUp = ivKeyIconUp;
    this.ivKeyIconX = ivKeyIconX;
    this.ivKeyIconY = ivKeyIconY;
    this.ivMiddle = ivMiddle;
    this.pbLt = pbLt;
    this.pbRt = pbRt;
    this.rockerLeft = rockerLeft;
    this.rockerRight = rockerRight;
    this.rvKey = rvKey;
  }

  /**
   * Typed accessor for callers that need LinearLayout methods. getRoot returns the same object
   * widened to View.
   */
  @NonNull
  public LinearLayout getRootLayout() {
    return rootView;
  }

  /**
   * Inflates with no parent and no attachment. Because there is no parent, the root's layout
   * parameters are not generated from any container.
   */
  @NonNull
  public static ActivityKeyTestLandBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public View getRoot() {
    return getRootLayout();
  }

  /**
   * The inflater gets parent but attach=false, so parent can supply the root's layout parameters
   * without the root being added. The add is then done explicitly. parent must be non-null
   * whenever attachToParent is true, or the addView call fails with a NullPointerException.
   */
  @NonNull
  public static ActivityKeyTestLandBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(com.quavetro.platform.R.layout.activity_key_test_land, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding runs after the add. If a required view is missing, the exception is thrown while the
    // root is already attached to parent.
    return bind(root);
  }

  @NonNull
  public static ActivityKeyTestLandBinding bind(@NonNull View rootView) {
    // Each lookup stores its id first, so a missing view can be named in the exception.
    int id;
    // Every failed check breaks out to the statements after this block, where id still holds the
    // id that was not found. The block's only normal exit is the return at its end, so reaching
    // the code after it always means a view was missing.
    missingId: {
      // Lookups run in this fixed order and stop at the first absent view. Even if several views
      // are missing, only the earliest one in this sequence is named.
      id = R.id.iv_center;
      ImageView ivCenter = ViewBindings.findChildViewById(rootView, id);
      if (ivCenter == null) {
        break missingId;
      }

      id = R.id.iv_keyIconA;
      ImageView ivKeyIconA = ViewBindings.findChildViewById(rootView, id);
      if (ivKeyIconA == null) {
        break missingId;
      }

      id = R.id.iv_keyIconB;
      ImageView ivKeyIconB = ViewBindings.findChildViewById(rootView, id);
      if (ivKeyIconB == null) {
        break missingId;
      }

      id = R.id.iv_keyIconDown;
      ImageView ivKeyIconDown = ViewBindings.findChildViewById(rootView, id);
      if (ivKeyIconDown == null) {
        break missingId;
      }

      id = R.id.iv_keyIconLB;
      ImageView ivKeyIconLB = ViewBindings.findChildViewById(rootView, id);
      if (ivKeyIconLB == null) {
        break missingId;
      }

      id = R.id.iv_keyIconLS;
      ImageView ivKeyIconLS = ViewBindings.findChildViewById(rootView, id);
      if (ivKeyIconLS == null) {
        break missingId;
      }

      id = R.id.iv_keyIconLeft;
      ImageView ivKeyIconLeft = ViewBindings.findChildViewById(rootView, id);
      if (ivKeyIconLeft == null) {
        break missingId;
      }

      id = R.id.iv_keyIconRB;
      ImageView ivKeyIconRB = ViewBindings.findChildViewById(rootView, id);
      if (ivKeyIconRB == null) {
        break missingId;
      }

      id = R.id.iv_keyIconRS;
      ImageView ivKeyIconRS = ViewBindings.findChildViewById(rootView, id);
      if (ivKeyIconRS == null) {
        break missingId;
      }

      id = R.id.iv_keyIconRight;
      ImageView ivKeyIconRight = ViewBindings.findChildViewById(rootView, id);
      if (ivKeyIconRight == null) {
        break missingId;
      }

      id = R.id.iv_keyIconUp;
      ImageView ivKeyIconUp = ViewBindings.findChildViewById(rootView, id);
      if (ivKeyIconUp == null) {
        break missingId;
      }

      id = R.id.iv_keyIconX;
      ImageView ivKeyIconX = ViewBindings.findChildViewById(rootView, id);
      if (ivKeyIconX == null) {
        break missingId;
      }

      id = R.id.iv_keyIconY;
      ImageView ivKeyIconY = ViewBindings.findChildViewById(rootView, id);
      if (ivKeyIconY == null) {
        break missingId;
      }

      id = R.id.iv_middle;
      ImageView ivMiddle = ViewBindings.findChildViewById(rootView, id);
      if (ivMiddle == null) {
        break missingId;
      }

      id = R.id.pb_lt;
      ProgressBar pbLt = ViewBindings.findChildViewById(rootView, id);
      if (pbLt == null) {
        break missingId;
      }

      id = R.id.pb_rt;
      ProgressBar pbRt = ViewBindings.findChildViewById(rootView, id);
      if (pbRt == null) {
        break missingId;
      }

      id = R.id.rockerLeft;
      // The lookup is generic and casts on assignment. A view of another class under this id would
      // throw ClassCastException here rather than the missing-view exception.
      RockerCircleView rockerLeft = ViewBindings.findChildViewById(rootView, id);
      if (rockerLeft == null) {
        break missingId;
      }

      id = R.id.rockerRight;
      RockerView rockerRight = ViewBindings.findChildViewById(rootView, id);
      if (rockerRight == null) {
        break missingId;
      }

      id = R.id.rvKey;
      RecyclerView rvKey = ViewBindings.findChildViewById(rootView, id);
      if (rvKey == null) {
        break missingId;
      }

      // The root is cast, not looked up. A root that is not a LinearLayout throws
      // ClassCastException here, but only after every child has been found.
      return new ActivityKeyTestLandBinding((LinearLayout) rootView, ivCenter, ivKeyIconA,
          ivKeyIconB, ivKeyIconDown, ivKeyIconLB, ivKeyIconLS, ivKeyIconLeft, ivKeyIconRB,
          ivKeyIconRS, ivKeyIconRight, ivKeyIconUp, ivKeyIconX, ivKeyIconY, ivMiddle, pbLt, pbRt,
          rockerLeft, rockerRight, rvKey);
    }
    // Example: if iv_keyIconB is absent, the lookup for it breaks out with id still equal to
    // R.id.iv_keyIconB. The message then ends with that id's full resource name, in the
    // package:id/iv_keyIconB form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
