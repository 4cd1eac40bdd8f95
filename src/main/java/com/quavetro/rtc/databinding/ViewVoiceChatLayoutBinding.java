/*
 * Binds the twenty required children of the view_voice_chat_layout resource to typed final fields
 * under a ConstraintLayout root. inflate builds the tree, attaches it to a parent only when asked,
 * and passes it to bind. bind searches the root for each child in a fixed order. It either builds
 * the binding from all twenty views or throws a NullPointerException naming the first id it could
 * not find. Callers then use the public fields directly instead of looking views up again.
 */
package com.quavetro.rtc.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import androidx.viewbinding.ViewBindings;
import com.quavetro.rtc.R;

/**
 * Instances cannot change: every field is final and set once in the private constructor.
 */
public final class ViewVoiceChatLayoutBinding implements ViewBinding {
  /**
   * Returned by getRoot. It is the same object passed to bind, cast to ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Held as a plain View, so bind makes no cast and any view type with this id satisfies it.
   */
  @NonNull
  public final View bottomLayout;

  @NonNull
  public final ImageView btnClose;

  /**
   * Has its own id, separate from btnClose, so both ImageViews must be present for bind to
   * succeed.
   */
  @NonNull
  public final ImageView btnClose2;

  @NonNull
  public final ImageView btnContract;

  @NonNull
  public final ImageView btnExpand;

  @NonNull
  public final ImageView btnVoice;

  @NonNull
  public final FrameLayout buttonLayout;

  @NonNull
  public final ImageView chatBuy;

  @NonNull
  public final RelativeLayout chatLayout;

  @NonNull
  public final TextView chatLoadView;

  @NonNull
  public final ImageView chatMark;

  @NonNull
  public final TextView chatTextView;

  @NonNull
  public final TextView chatTitleView;

  @NonNull
  public final RelativeLayout floatLayout;

  /**
   * The cast in bind needs this id to belong to a RecyclerView. A different view type with the
   * same id throws a ClassCastException instead of the missing-view error.
   */
  @NonNull
  public final RecyclerView messageRecycler;

  @NonNull
  public final ImageView speakView;

  @NonNull
  public final TextView stopChatView;

  @NonNull
  public final TextView tipMessageView;

  @NonNull
  public final RelativeLayout topLayout;

  @NonNull
  public final RelativeLayout vipBottomLayout;

  /**
   * Private, so the only way to get an instance is through bind, which checks every argument
   * first.
   */
  private ViewVoiceChatLayoutBinding(@NonNull ConstraintLayout rootView, @NonNull View bottomLayout,
      @NonNull ImageView btnClose, @NonNull ImageView btnClose2, @NonNull ImageView btnContract,
      @NonNull ImageView btnExpand, @NonNull ImageView btnVoice,
      @NonNull FrameLayout buttonLayout, @NonNull ImageView chatBuy,
      @NonNull RelativeLayout chatLayout, @NonNull TextView chatLoadView,
      @NonNull ImageView chatMark, @NonNull TextView chatTextView, @NonNull TextView chatTitleView,
      @NonNull RelativeLayout floatLayout, @NonNull RecyclerView messageRecycler,
      @NonNull ImageView speakView, @NonNull TextView stopChatView,
      @NonNull TextView tipMessageView, @NonNull RelativeLayout topLayout,
      @NonNull RelativeLayout vipBottomLayout) {
    this.rootView = rootView;
    this.bottomLayout = bottomLayout;
    this.btnClose = btnClose;
    this.btnClose2 = btnClose2;
    this.btnContract = btnContract;
    this.btnExpand = btnExpand;
    this.btnVoice = btnVoice;
    this.buttonLayout = buttonLayout;
    this.chatBuy = chatBuy;
    this.chatLayout = chatLayout;
    this.chatLoadView = chatLoadView;
    this.chatMark = chatMark;
    this.chatTextView = chatTextView;
    this.chatTitleView = chatTitleView;
    this.floatLayout = floatLayout;
    this.messageRecycler = messageRecycler;
    this.speakView = speakView;
    this.stopChatView = stopChatView;
    this.tipMessageView = tipMessageView;
    this.topLayout = topLayout;
    this.vipBottomLayout = vipBottomLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewVoiceChatLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root gets no layout parameters from a container and the caller
    // attaches it later.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewVoiceChatLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false stops the inflater from attaching the view and returning the parent, so bind
    // is handed the layout's own root.
    View root = inflater.inflate(R.layout.view_voice_chat_layout, parent, false);
    // A true flag with a null parent throws a NullPointerException here.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewVoiceChatLayoutBinding bind(@NonNull View rootView) {
    // A missing child view breaks out with its id for the error message.
    int id;
    // Lookups run in field order and each sets id first, so a break leaves id at the first missing
    // child. For example, with btn_close present but btn_close2 absent, the message names
    // btn_close2 and the remaining seventeen ids are never searched.
    missingId: {
      id = R.id.bottomLayout;
      View bottomLayout = ViewBindings.findChildViewById(rootView, id);
      if (bottomLayout == null) {
        break missingId;
      }

      id = R.id.btn_close;
      ImageView btnClose = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (btnClose == null) {
        break missingId;
      }

      id = R.id.btn_close2;
      ImageView btnClose2 = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (btnClose2 == null) {
        break missingId;
      }

      id = R.id.btn_contract;
      ImageView btnContract = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (btnContract == null) {
        break missingId;
      }

      id = R.id.btn_expand;
      ImageView btnExpand = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (btnExpand == null) {
        break missingId;
      }

      id = R.id.btn_voice;
      ImageView btnVoice = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (btnVoice == null) {
        break missingId;
      }

      id = R.id.buttonLayout;
      FrameLayout buttonLayout = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (buttonLayout == null) {
        break missingId;
      }

      id = R.id.chat_buy;
      ImageView chatBuy = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (chatBuy == null) {
        break missingId;
      }

      id = R.id.chatLayout;
      RelativeLayout chatLayout = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (chatLayout == null) {
        break missingId;
      }

      id = R.id.chatLoadView;
      TextView chatLoadView = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (chatLoadView == null) {
        break missingId;
      }

      // The same id name appears in item_message_layout. findChildViewById searches only under
      // this root, so the two do not clash.
      id = R.id.chat_mark;
      ImageView chatMark = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (chatMark == null) {
        break missingId;
      }

      id = R.id.chatTextView;
      TextView chatTextView = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (chatTextView == null) {
        break missingId;
      }

      id = R.id.chatTitleView;
      TextView chatTitleView = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (chatTitleView == null) {
        break missingId;
      }

      id = R.id.floatLayout;
      RelativeLayout floatLayout = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (floatLayout == null) {
        break missingId;
      }

      id = R.id.messageRecycler;
      RecyclerView messageRecycler = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (messageRecycler == null) {
        break missingId;
      }

      id = R.id.speakView;
      ImageView speakView = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (speakView == null) {
        break missingId;
      }

      id = R.id.stopChatView;
      TextView stopChatView = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (stopChatView == null) {
        break missingId;
      }

      id = R.id.tipMessageView;
      TextView tipMessageView = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tipMessageView == null) {
        break missingId;
      }

      id = R.id.topLayout;
      RelativeLayout topLayout = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (topLayout == null) {
        break missingId;
      }

      id = R.id.vipBottomLayout;
      RelativeLayout vipBottomLayout = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (vipBottomLayout == null) {
        break missingId;
      }

      // Reached only when all twenty lookups returned views.
      return new ViewVoiceChatLayoutBinding((ConstraintLayout) rootView, bottomLayout, btnClose,
          btnClose2, btnContract, btnExpand, btnVoice, buttonLayout, chatBuy, chatLayout,
          chatLoadView, chatMark, chatTextView, chatTitleView, floatLayout, messageRecycler,
          speakView, stopChatView, tipMessageView, topLayout, vipBottomLayout);
    }
    // getResourceName expands the numeric id to its full package:type/name form, so the exception
    // message names the view readably.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
