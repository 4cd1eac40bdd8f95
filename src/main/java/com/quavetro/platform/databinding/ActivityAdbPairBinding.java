/*
 * Gives typed access to the views of the activity_adb_pair layout: a confirm TextView, three
 * EditText fields and a nested title binding. bind runs the lookups in field order, and the first
 * id not found ends binding with a NullPointerException naming it. The inflate overloads only
 * produce the view tree and delegate to bind.
 */
package com.quavetro.platform.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import androidx.viewbinding.ViewBindings;
import com.quavetro.platform.R;

public final class ActivityAdbPairBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView btnConfirm;

  @NonNull
  public final EditText etConnectPort;

  @NonNull
  public final EditText etPairCode;

  @NonNull
  public final EditText etPort;

  /**
   * Same LinearLayout object as rootView, not a separate child.
   */
  @NonNull
  public final LinearLayout main;

  @NonNull
  public final TitleHomeLayoutBinding topLine;

  private ActivityAdbPairBinding(@NonNull LinearLayout rootView, @NonNull TextView btnConfirm,
      @NonNull EditText etConnectPort, @NonNull EditText etPairCode, @NonNull EditText etPort,
      @NonNull LinearLayout main, @NonNull TitleHomeLayoutBinding topLine) {
    this.rootView = rootView;
    this.btnConfirm = btnConfirm;
    this.etConnectPort = etConnectPort;
    this.etPairCode = etPairCode;
    this.etPort = etPort;
    this.main = main;
    this.topLine = topLine;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAdbPairBinding inflate(@NonNull LayoutInflater inflater) {
    // The root is inflated without a parent, so it gets no container layout params and is returned
    // unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAdbPairBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_adb_pair, parent, false);
    if (attachToParent) {
      // Only reached when attachToParent is true, which requires a non-null parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAdbPairBinding bind(@NonNull View rootView) {
    // A missing child view leaves the block with its id set for the error message.
    int id;
    missingId: {
      id = R.id.btn_confirm;
      TextView btnConfirm = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (btnConfirm == null) {
        break missingId;
      }

      id = R.id.et_connect_port;
      EditText etConnectPort = (EditText) ViewBindings.findChildViewById(rootView, id);
      if (etConnectPort == null) {
        break missingId;
      }

      id = R.id.et_pair_code;
      EditText etPairCode = (EditText) ViewBindings.findChildViewById(rootView, id);
      if (etPairCode == null) {
        break missingId;
      }

      id = R.id.et_port;
      EditText etPort = (EditText) ViewBindings.findChildViewById(rootView, id);
      if (etPort == null) {
        break missingId;
      }

      // The root cast comes after the four lookups, so a root that is not a LinearLayout is
      // detected only once those views exist.
      LinearLayout main = (LinearLayout) rootView;

      id = R.id.topLine;
      View topLine = ViewBindings.findChildViewById(rootView, id);
      if (topLine == null) {
        break missingId;
      }
      // Only reached when topLine exists; anything thrown from the nested bind propagates
      // unchanged instead of producing the missing-id message below.
      TitleHomeLayoutBinding binding_topLine = TitleHomeLayoutBinding.bind(topLine);

      return new ActivityAdbPairBinding((LinearLayout) rootView, btnConfirm, etConnectPort,
          etPairCode, etPort, main, binding_topLine);
    }
    // Example: if et_pair_code is absent, id remains R.id.et_pair_code and its full resource name
    // is appended to the message; the later ids are never checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
