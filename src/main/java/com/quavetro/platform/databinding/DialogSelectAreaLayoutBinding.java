/*
 * Binds a ConstraintLayout-rooted layout with an IndicatorView, a TextView and a ViewPager2 to
 * typed fields. inflate builds the tree, attaches it if asked, and passes it to bind. bind looks
 * up the three children in order and builds the instance only when all are present, otherwise it
 * throws with the first missing id.
 */
package com.quavetro.platform.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager2.widget.ViewPager2;

import androidx.viewbinding.ViewBindings;
import com.quavetro.platform.R;
import com.quavetro.platform.view.IndicatorView;

public final class DialogSelectAreaLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * bind casts the view under this id to IndicatorView, so the layout must declare that class or a
   * subclass.
   */
  @NonNull
  public final IndicatorView indicator;

  @NonNull
  public final TextView tvTitle;

  /**
   * No adapter is attached here, so the pager stays empty until the caller sets one.
   */
  @NonNull
  public final ViewPager2 viewpager;

  private DialogSelectAreaLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull IndicatorView indicator, @NonNull TextView tvTitle, @NonNull ViewPager2 viewpager) {
    this.rootView = rootView;
    this.indicator = indicator;
    this.tvTitle = tvTitle;
    this.viewpager = viewpager;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogSelectAreaLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogSelectAreaLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The false flag defers attaching to the manual addView below, which needs parent to be
    // non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.dialog_select_area_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogSelectAreaLayoutBinding bind(@NonNull View rootView) {
    // On a missing view, break out with its id for the error message.
    int id;
    // With indicator found but tvTitle missing, id holds tvTitle at the break. viewpager is then
    // never searched, and the message names tvTitle.
    missingId: {
      id = R.id.indicator;
      IndicatorView indicator = (IndicatorView) ViewBindings.findChildViewById(rootView, id);
      if (indicator == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.viewpager;
      ViewPager2 viewpager = (ViewPager2) ViewBindings.findChildViewById(rootView, id);
      if (viewpager == null) {
        break missingId;
      }

      return new DialogSelectAreaLayoutBinding((ConstraintLayout) rootView, indicator, tvTitle,
          viewpager);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
