/*
 * Wraps the view tree inflated from the fragment_senior_macro layout, holding a final reference to
 * each of eighteen child views and to the LinearLayout root. Either inflate overload inflates the
 * layout and passes the root to bind, or bind is called directly on an existing tree. bind looks
 * up the IDs in a fixed order, casting each result to its field type, and constructs the binding
 * only when every lookup succeeds. A missing ID aborts with a NullPointerException carrying that
 * ID's resource name. One child, headScrollView, uses the app's CustomizeScrollView type, and
 * another, radioLine, is kept as a plain View with no cast.
 */
package com.quavetro.platform.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import androidx.viewbinding.ViewBindings;
import com.quavetro.platform.R;
import com.quavetro.platform.view.CustomizeScrollView;

public final class FragmentSeniorMacroBinding implements ViewBinding {
  /**
   * Private, exposed only through getRoot with its concrete LinearLayout type.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView contentRecyclerView;

  @NonNull
  public final RadioGroup groupSwitch;

  @NonNull
  public final LinearLayout headLayout;

  @NonNull
  public final RecyclerView headRecyclerView;

  /**
   * Must be a CustomizeScrollView in the layout; a plain ScrollView under this ID would make bind
   * throw ClassCastException.
   */
  @NonNull
  public final CustomizeScrollView headScrollView;

  @NonNull
  public final ImageView ivIcon;

  @NonNull
  public final ImageView ivIconNext;

  @NonNull
  public final ImageView ivIconPrev;

  @NonNull
  public final RelativeLayout layoutCycleTime;

  @NonNull
  public final RelativeLayout layoutSpinner;

  @NonNull
  public final LinearLayout nextLayout;

  @NonNull
  public final LinearLayout prevLayout;

  /**
   * Typed as plain View, so any view class under the radio_line ID satisfies bind; only its
   * presence is checked.
   */
  @NonNull
  public final View radioLine;

  @NonNull
  public final RadioButton radioSwitch;

  @NonNull
  public final TextView tvCycleTime;

  @NonNull
  public final TextView tvInterval;

  @NonNull
  public final TextView tvKey;

  @NonNull
  public final TextView tvUnit;

  /**
   * Private, so instances are created only by bind after all eighteen references have been found.
   */
  private FragmentSeniorMacroBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView contentRecyclerView, @NonNull RadioGroup groupSwitch,
      @NonNull LinearLayout headLayout, @NonNull RecyclerView headRecyclerView,
      @NonNull CustomizeScrollView headScrollView, @NonNull ImageView ivIcon,
      @NonNull ImageView ivIconNext, @NonNull ImageView ivIconPrev,
      @NonNull RelativeLayout layoutCycleTime, @NonNull RelativeLayout layoutSpinner,
      @NonNull LinearLayout nextLayout, @NonNull LinearLayout prevLayout, @NonNull View radioLine,
      @NonNull RadioButton radioSwitch, @NonNull TextView tvCycleTime, @NonNull TextView tvInterval,
      @NonNull TextView tvKey, @NonNull TextView tvUnit) {
    this.rootView = rootView;
    this.contentRecyclerView = contentRecyclerView;
    this.groupSwitch = groupSwitch;
    this.headLayout = headLayout;
    this.headRecyclerView = headRecyclerView;
    this.headScrollView = headScrollView;
    this.ivIcon = ivIcon;
    this.ivIconNext = ivIconNext;
    this.ivIconPrev = ivIconPrev;
    this.layoutCycleTime = layoutCycleTime;
    this.layoutSpinner = layoutSpinner;
    this.nextLayout = nextLayout;
    this.prevLayout = prevLayout;
    this.radioLine = radioLine;
    this.radioSwitch = radioSwitch;
    this.tvCycleTime = tvCycleTime;
    this.tvInterval = tvInterval;
    this.tvKey = tvKey;
    this.tvUnit = tvUnit;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSeniorMacroBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attachment; the caller adds getRoot() to a container
    // afterwards.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSeniorMacroBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false so the call returns the layout's own root; parent only supplies
    // the root's layout params.
    View root = inflater.inflate(R.layout.fragment_senior_macro, parent, false);
    if (attachToParent) {
      // Attaching is done here instead of by the inflater, so attachToParent true needs a non-null
      // parent or addView throws NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSeniorMacroBinding bind(@NonNull View rootView) {
    // Holds the ID currently being looked up, so after an early exit it names the child that was
    // missing.
    int id;
    // Each failed lookup breaks out to the shared error path after this labeled block; falling
    // through to the return is the only success path.
    missingId: {
      id = R.id.contentRecyclerView;
      // findChildViewById searches rootView's children and their descendants; the cast assumes
      // contentRecyclerView is a RecyclerView in the layout, or ClassCastException is thrown.
      RecyclerView contentRecyclerView = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (contentRecyclerView == null) {
        break missingId;
      }

      id = R.id.group_switch;
      RadioGroup groupSwitch = (RadioGroup) ViewBindings.findChildViewById(rootView, id);
      if (groupSwitch == null) {
        break missingId;
      }

      id = R.id.headLayout;
      LinearLayout headLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (headLayout == null) {
        break missingId;
      }

      id = R.id.headRecyclerView;
      RecyclerView headRecyclerView = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (headRecyclerView == null) {
        break missingId;
      }

      id = R.id.headScrollView;
      CustomizeScrollView headScrollView = (CustomizeScrollView) ViewBindings.findChildViewById(rootView, id);
      if (headScrollView == null) {
        break missingId;
      }

      id = R.id.iv_icon;
      ImageView ivIcon = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivIcon == null) {
        break missingId;
      }

      id = R.id.iv_iconNext;
      ImageView ivIconNext = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivIconNext == null) {
        break missingId;
      }

      id = R.id.iv_iconPrev;
      ImageView ivIconPrev = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivIconPrev == null) {
        break missingId;
      }

      id = R.id.layout_cycleTime;
      RelativeLayout layoutCycleTime = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (layoutCycleTime == null) {
        break missingId;
      }

      id = R.id.layout_spinner;
      RelativeLayout layoutSpinner = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (layoutSpinner == null) {
        break missingId;
      }

      id = R.id.nextLayout;
      LinearLayout nextLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (nextLayout == null) {
        break missingId;
      }

      id = R.id.prevLayout;
      LinearLayout prevLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (prevLayout == null) {
        break missingId;
      }

      id = R.id.radio_line;
      // No cast, since the field type is View; the null check is the only requirement this child
      // must meet.
      View radioLine = ViewBindings.findChildViewById(rootView, id);
      if (radioLine == null) {
        break missingId;
      }

      id = R.id.radio_switch;
      RadioButton radioSwitch = (RadioButton) ViewBindings.findChildViewById(rootView, id);
      if (radioSwitch == null) {
        break missingId;
      }

      id = R.id.tv_cycleTime;
      TextView tvCycleTime = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvCycleTime == null) {
        break missingId;
      }

      id = R.id.tv_interval;
      TextView tvInterval = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvInterval == null) {
        break missingId;
      }

      id = R.id.tv_key;
      TextView tvKey = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvKey == null) {
        break missingId;
      }

      id = R.id.tv_unit;
      TextView tvUnit = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvUnit == null) {
        break missingId;
      }

      // The root itself must be a LinearLayout; another root type throws ClassCastException even
      // after all children were found.
      return new FragmentSeniorMacroBinding((LinearLayout) rootView, contentRecyclerView,
          groupSwitch, headLayout, headRecyclerView, headScrollView, ivIcon, ivIconNext, ivIconPrev,
          layoutCycleTime, layoutSpinner, nextLayout, prevLayout, radioLine, radioSwitch,
          tvCycleTime, tvInterval, tvKey, tvUnit);
    }
    // Reached only by break; because IDs are looked up in a fixed order, if both iv_icon and
    // tv_key were missing the message would end in id/iv_icon, the one checked first.
    String missingId = rootView.getResources().getResourceName(id);
    // Unchecked, so a mismatch between the layout and this class surfaces at bind time rather than
    // at compile time.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
