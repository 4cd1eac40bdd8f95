/*
 * Binds the menu_topic_layout resource to typed fields: a ConstraintLayout root, a CheckBox, six
 * LinearLayouts, a RelativeLayout, a Guideline and two TextViews. inflate builds the view tree and
 * hands it to bind. bind resolves the eleven children in a fixed order and either returns a fully
 * populated instance or throws, so callers never see a partly bound object.
 */
package com.quavetro.platform.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;

import androidx.viewbinding.ViewBindings;
import com.quavetro.platform.R;

public final class MenuTopicLayoutBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CheckBox cbEye;

  @NonNull
  public final LinearLayout layoutEdit;

  @NonNull
  public final LinearLayout layoutExit;

  @NonNull
  public final LinearLayout layoutEye;

  @NonNull
  public final LinearLayout layoutList;

  @NonNull
  public final RelativeLayout layoutRoot;

  @NonNull
  public final LinearLayout layoutUsed;

  /**
   * A ConstraintLayout helper view; bind requires it to be present like every other child.
   */
  @NonNull
  public final Guideline topLine;

  @NonNull
  public final LinearLayout topicLayout;

  @NonNull
  public final TextView tvEye;

  @NonNull
  public final TextView tvLast;

  private MenuTopicLayoutBinding(@NonNull ConstraintLayout rootView, @NonNull CheckBox cbEye,
      @NonNull LinearLayout layoutEdit, @NonNull LinearLayout layoutExit,
      @NonNull LinearLayout layoutEye, @NonNull LinearLayout layoutList,
      @NonNull RelativeLayout layoutRoot, @NonNull LinearLayout layoutUsed,
      @NonNull Guideline topLine, @NonNull LinearLayout topicLayout, @NonNull TextView tvEye,
      @NonNull TextView tvLast) {
    this.rootView = rootView;
    this.cbEye = cbEye;
    this.layoutEdit = layoutEdit;
    this.layoutExit = layoutExit;
    this.layoutEye = layoutEye;
    this.layoutList = layoutList;
    this.layoutRoot = layoutRoot;
    this.layoutUsed = layoutUsed;
    this.topLine = topLine;
    this.topicLayout = topicLayout;
    this.tvEye = tvEye;
    this.tvLast = tvLast;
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
  public static MenuTopicLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and does not attach, so the caller must add getRoot to a container
    // itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MenuTopicLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false here and addView follows only on request, so the parent supplies
    // layout params without being forced to hold the view. attachToParent true with a null parent
    // fails at addView.
    View root = inflater.inflate(R.layout.menu_topic_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MenuTopicLayoutBinding bind(@NonNull View rootView) {
    int id;
    // id is set before every lookup, so a break leaves it naming the missing view. Lookups follow
    // the field order, so if tv_eye and tv_last are both absent, the message names tv_eye.
    missingId: {
      id = R.id.cb_eye;
      // findChildViewById searches beneath rootView. The cast throws ClassCastException if the
      // view with this id has another type.
      CheckBox cbEye = (CheckBox) ViewBindings.findChildViewById(rootView, id);
      if (cbEye == null) {
        break missingId;
      }

      id = R.id.layoutEdit;
      LinearLayout layoutEdit = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (layoutEdit == null) {
        break missingId;
      }

      id = R.id.layoutExit;
      LinearLayout layoutExit = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (layoutExit == null) {
        break missingId;
      }

      id = R.id.layoutEye;
      LinearLayout layoutEye = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (layoutEye == null) {
        break missingId;
      }

      id = R.id.layoutList;
      LinearLayout layoutList = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (layoutList == null) {
        break missingId;
      }

      id = R.id.layoutRoot;
      RelativeLayout layoutRoot = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (layoutRoot == null) {
        break missingId;
      }

      id = R.id.layoutUsed;
      LinearLayout layoutUsed = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (layoutUsed == null) {
        break missingId;
      }

      id = R.id.topLine;
      // The topLine id is cast to Guideline here, while NewsBannerLayoutBinding casts the same id
      // to LinearLayout, so each cast holds only for its own layout.
      Guideline topLine = (Guideline) ViewBindings.findChildViewById(rootView, id);
      if (topLine == null) {
        break missingId;
      }

      id = R.id.topicLayout;
      LinearLayout topicLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (topicLayout == null) {
        break missingId;
      }

      id = R.id.tv_eye;
      TextView tvEye = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvEye == null) {
        break missingId;
      }

      id = R.id.tv_last;
      TextView tvLast = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvLast == null) {
        break missingId;
      }

      // Reached only when all eleven lookups succeed; the root must be a ConstraintLayout or this
      // cast throws.
      return new MenuTopicLayoutBinding((ConstraintLayout) rootView, cbEye, layoutEdit, layoutExit,
          layoutEye, layoutList, layoutRoot, layoutUsed, topLine, topicLayout, tvEye, tvLast);
    }
    // Runs only after a break; getResourceName turns the int id back into a readable name for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
