/*
 * Binds the activity_key_test layout. The LinearLayout root holds twelve ivKeyIcon ImageViews plus
 * ivCenter and ivMiddle, two ProgressBars, the project's RockerCircleView and RockerView, a
 * RecyclerView, and an included header bound through TitleHomeLayoutBinding. inflate creates the
 * tree and passes its root to bind, which performs twenty id lookups in field order and aborts
 * with a NullPointerException naming the first missing id. On success, the private constructor
 * copies every view into a public final field.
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
import androidx.viewbinding.ViewBinding;

import androidx.viewbinding.ViewBindings;
import com.quavetro.platform.R;
import com.quavetro.platform.view.RockerCircleView;
import com.quavetro.platform.view.RockerView;

/**
 * Implements ViewBinding, so code holding only that interface can still obtain the root through
 * getRoot.
 */
public final class ActivityKeyTestBinding implements ViewBinding {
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

  /**
   * The root itself, exposed a second time under the name main.
   */
  @NonNull
  public final LinearLayout main;

  @NonNull
  public final ProgressBar pbLt;

  @NonNull
  public final ProgressBar pbRt;

  @NonNull
  public final RockerCircleView rockerLeft;

  @NonNull
  public final RockerView rockerRight;

  @NonNull
  public final RecyclerView rvKey;

  /**
   * The included header as a TitleHomeLayoutBinding, the same binding type ActivityHandleBinding
   * uses for its topLine.
   */
  @NonNull
  public final TitleHomeLayoutBinding topLine;

  /**
   * Private: the only caller is bind, which passes the root and the twenty-one field values in
   * declaration order after all lookups have succeeded.
   */
  private ActivityKeyTestBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivCenter,
      @NonNull ImageView ivKeyIconA, @NonNull ImageView ivKeyIconB,
      @NonNull ImageView ivKeyIconDown, @NonNull ImageView ivKeyIconLB,
      @NonNull ImageView ivKeyIconLS, @NonNull ImageView ivKeyIconLeft,
      @NonNull ImageView ivKeyIconRB, @NonNull ImageView ivKeyIconRS,
      @NonNull ImageView ivKeyIconRight, @NonNull ImageView ivKeyIconUp,
      @NonNull ImageView ivKeyIconX, @NonNull ImageView ivKeyIconY, @NonNull ImageView ivMiddle,
      @NonNull LinearLayout main, @NonNull ProgressBar pbLt, @NonNull ProgressBar pbRt,
      @NonNull RockerCircleView rockerLeft, @NonNull RockerView rockerRight,
      @NonNull RecyclerView rvKey, @NonNull TitleHomeLayoutBinding topLine) {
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
    this.main = main;
    this.pbLt = pbLt;
    this.pbRt = pbRt;
    this.rockerLeft = rockerLeft;
    this.rockerRight = rockerRight;
    this.rvKey = rvKey;
    this.topLine = topLine;
  }

  /**
   * Returns the same LinearLayout object as main.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Overload with no parent and no attachment, so the root gets no layout params from a container.
   */
  @NonNull
  public static ActivityKeyTestBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityKeyTestBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates detached even when attachToParent is true, because inflate would otherwise return
    // the parent, and bind needs the layout root itself.
    View root = inflater.inflate(R.layout.activity_key_test, parent, false);
    // Requires a non-null parent; attachToParent true with a null parent throws at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityKeyTestBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Every lookup follows one pattern: set id, search, break on null. The break target is the end
    // of this block, so a constructed binding never has a null field.
    missingId: {
      // Lookup order is the order reported on failure: if iv_center and rvKey are both absent, the
      // exception names iv_center.
      id = R.id.iv_center;
      ImageView ivCenter = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivCenter == null) {
        break missingId;
      }

      id = R.id.iv_keyIconA;
      ImageView ivKeyIconA = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivKeyIconA == null) {
        break missingId;
      }

      id = R.id.iv_keyIconB;
      ImageView ivKeyIconB = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivKeyIconB == null) {
        break missingId;
      }

      id = R.id.iv_keyIconDown;
      ImageView ivKeyIconDown = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivKeyIconDown == null) {
        break missingId;
      }

      id = R.id.iv_keyIconLB;
      ImageView ivKeyIconLB = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivKeyIconLB == null) {
        break missingId;
      }

      id = R.id.iv_keyIconLS;
      ImageView ivKeyIconLS = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivKeyIconLS == null) {
        break missingId;
      }

      id = R.id.iv_keyIconLeft;
      ImageView ivKeyIconLeft = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivKeyIconLeft == null) {
        break missingId;
      }

      id = R.id.iv_keyIconRB;
      ImageView ivKeyIconRB = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivKeyIconRB == null) {
        break missingId;
      }

      id = R.id.iv_keyIconRS;
      ImageView ivKeyIconRS = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivKeyIconRS == null) {
        break missingId;
      }

      id = R.id.iv_keyIconRight;
      ImageView ivKeyIconRight = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivKeyIconRight == null) {
        break missingId;
      }

      id = R.id.iv_keyIconUp;
      ImageView ivKeyIconUp = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivKeyIconUp == null) {
        break missingId;
      }

      id = R.id.iv_keyIconX;
      ImageView ivKeyIconX = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivKeyIconX == null) {
        break missingId;
      }

      id = R.id.iv_keyIconY;
      ImageView ivKeyIconY = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivKeyIconY == null) {
        break missingId;
      }

      id = R.id.iv_middle;
      ImageView ivMiddle = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivMiddle == null) {
        break missingId;
      }

      // The root is cast rather than searched for; a root of any other type throws
      // ClassCastException here, after the fourteen ImageView lookups succeed.
      LinearLayout main = (LinearLayout) rootView;

      id = R.id.pb_lt;
      ProgressBar pbLt = (ProgressBar) ViewBindings.findChildViewById(rootView, id);
      if (pbLt == null) {
        break missingId;
      }

      id = R.id.pb_rt;
      ProgressBar pbRt = (ProgressBar) ViewBindings.findChildViewById(rootView, id);
      if (pbRt == null) {
        break missingId;
      }

      id = R.id.rockerLeft;
      // Cast to the project's RockerCircleView, so the view under this id must be that class or a
      // subclass; otherwise a ClassCastException is thrown rather than the missing-id error.
      RockerCircleView rockerLeft = (RockerCircleView) ViewBindings.findChildViewById(rootView, id);
      if (rockerLeft == null) {
        break missingId;
      }

      id = R.id.rockerRight;
      RockerView rockerRight = (RockerView) ViewBindings.findChildViewById(rootView, id);
      if (rockerRight == null) {
        break missingId;
      }

      id = R.id.rvKey;
      RecyclerView rvKey = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (rvKey == null) {
        break missingId;
      }

      id = R.id.topLine;
      // Fetched as a plain View because the next statement wraps the header in its own binding
      // class.
      View topLine = ViewBindings.findChildViewById(rootView, id);
      if (topLine == null) {
        break missingId;
      }
      TitleHomeLayoutBinding topLineBinding = TitleHomeLayoutBinding.bind(topLine);

      // Argument order must match the constructor's parameter order; many parameters share the
      // ImageView type, so a swap would compile and bind the wrong view to a field.
      return new ActivityKeyTestBinding((LinearLayout) rootView, ivCenter, ivKeyIconA, ivKeyIconB,
          ivKeyIconDown, ivKeyIconLB, ivKeyIconLS, ivKeyIconLeft, ivKeyIconRB, ivKeyIconRS,
          ivKeyIconRight, ivKeyIconUp, ivKeyIconX, ivKeyIconY, ivMiddle, main, pbLt, pbRt,
          rockerLeft, rockerRight, rvKey, topLineBinding);
    }
    // Turns the failed id into its resource name, of the form package:id/entry, before throwing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
