/*
 * Binds the views of the item_message_layout resource to typed final fields, so callers reach them
 * without repeated lookups. inflate builds the view tree from the layout, adds it to a parent only
 * when asked, and passes it to bind. bind looks up each of eleven required children by id under
 * the root and throws a NullPointerException naming the first missing id. The constructor only
 * stores references, so each field holds the view bind found.
 */
package com.quavetro.rtc.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import androidx.viewbinding.ViewBindings;
import com.quavetro.rtc.R;

/**
 * Instances cannot change: every field is final and set once in the private constructor.
 */
public final class ItemMessageLayoutBinding implements ViewBinding {
  /**
   * Root of the bound tree. bind casts the passed view to ConstraintLayout, so a root of another
   * type fails there with a ClassCastException.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView chatMark;

  @NonNull
  public final ConstraintLayout exceptionLayout;

  /**
   * Typed as a plain View, so bind makes no cast for it and accepts any view class with this id.
   */
  @NonNull
  public final View getAnimationView;

  @NonNull
  public final RelativeLayout getLayout;

  @NonNull
  public final TextView getTextView;

  @NonNull
  public final TextView getTipView;

  @NonNull
  public final LinearLayout messageLayout;

  @NonNull
  public final RelativeLayout sendLayout;

  @NonNull
  public final TextView sendTextView;

  @NonNull
  public final TextView sendTipView;

  @NonNull
  public final TextView warningTextView;

  /**
   * Private, so instances only come from bind, which has already checked that every argument is
   * non-null.
   */
  private ItemMessageLayoutBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView chatMark,
      @NonNull ConstraintLayout exceptionLayout, @NonNull View getAnimationView,
      @NonNull RelativeLayout getLayout, @NonNull TextView getTextView, @NonNull TextView getTipView,
      @NonNull LinearLayout messageLayout, @NonNull RelativeLayout sendLayout,
      @NonNull TextView sendTextView, @NonNull TextView sendTipView,
      @NonNull TextView warningTextView) {
    this.rootView = rootView;
    this.chatMark = chatMark;
    this.exceptionLayout = exceptionLayout;
    this.getAnimationView = getAnimationView;
    this.getLayout = getLayout;
    this.getTextView = getTextView;
    this.getTipView = getTipView;
    this.messageLayout = messageLayout;
    this.sendLayout = sendLayout;
    this.sendTextView = sendTextView;
    this.sendTipView = sendTipView;
    this.warningTextView = warningTextView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMessageLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent and without attaching, so the caller must add the root to a
    // hierarchy itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMessageLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the returned view as the layout root rather than the parent, so bind
    // receives the right tree. A non-null parent still supplies the layout parameters.
    View root = inflater.inflate(R.layout.item_message_layout, parent, false);
    // With a true flag and a null parent, the next line throws a NullPointerException, so
    // attaching needs a parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMessageLayoutBinding bind(@NonNull View rootView) {
    // A missing child view breaks out with its id for the error message.
    int id;
    // Each lookup sets id before it searches, so a break leaves id at the first missing view. For
    // example, if chat_mark is found but exceptionLayout is not, the message names exceptionLayout
    // and the later nine ids are never searched.
    missingId: {
      id = R.id.chat_mark;
      ImageView chatMark = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (chatMark == null) {
        break missingId;
      }

      id = R.id.exceptionLayout;
      ConstraintLayout exceptionLayout = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (exceptionLayout == null) {
        break missingId;
      }

      id = R.id.getAnimationView;
      View getAnimationView = ViewBindings.findChildViewById(rootView, id);
      if (getAnimationView == null) {
        break missingId;
      }

      id = R.id.getLayout;
      RelativeLayout getLayout = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (getLayout == null) {
        break missingId;
      }

      id = R.id.getTextView;
      TextView getTextView = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (getTextView == null) {
        break missingId;
      }

      id = R.id.getTipView;
      TextView getTipView = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (getTipView == null) {
        break missingId;
      }

      id = R.id.messageLayout;
      LinearLayout messageLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (messageLayout == null) {
        break missingId;
      }

      id = R.id.sendLayout;
      RelativeLayout sendLayout = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (sendLayout == null) {
        break missingId;
      }

      id = R.id.sendTextView;
      TextView sendTextView = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (sendTextView == null) {
        break missingId;
      }

      id = R.id.sendTipView;
      TextView sendTipView = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (sendTipView == null) {
        break missingId;
      }

      id = R.id.warningTextView;
      TextView warningTextView = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (warningTextView == null) {
        break missingId;
      }

      // Reached only when all eleven lookups returned views.
      return new ItemMessageLayoutBinding((ConstraintLayout) rootView, chatMark, exceptionLayout,
          getAnimationView, getLayout, getTextView, getTipView, messageLayout, sendLayout,
          sendTextView, sendTipView, warningTextView);
    }
    // getResourceName turns the numeric id into its full package:type/name form, so the message
    // shows a readable name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
