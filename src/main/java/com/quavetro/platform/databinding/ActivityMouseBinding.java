/*
 * Holds typed references to the views of the activity_mouse layout so callers can reach them
 * without repeated lookups. A caller can inflate the layout through either inflate overload, or
 * pass an already inflated root to bind. Both paths end in bind, which looks up every required
 * child by id and passes the results to the private constructor. If any child is missing, bind
 * throws a NullPointerException naming the first absent id, so a returned binding has all thirteen
 * public view fields set.
 */
package com.quavetro.platform.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;

import androidx.viewbinding.ViewBindings;
import com.quavetro.platform.R;

public final class ActivityMouseBinding {
    /**
     * Private top-level view, returned by getRoot; bind stores the same object in main.
     */
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final Guideline gLineCenter;

    @NonNull
    public final Guideline gLineTop;

    @NonNull
    public final ImageView ivBack;

    @NonNull
    public final ImageView ivChecked;

    @NonNull
    public final ImageView ivMouse;

    /**
     * Not found by id: bind casts the root view into it, so main and getRoot() return one object.
     */
    @NonNull
    public final ConstraintLayout main;

    @NonNull
    public final TextView tvMouseForward;

    @NonNull
    public final TextView tvMouseLeft;

    @NonNull
    public final TextView tvMouseMid;

    @NonNull
    public final TextView tvMouseRetreat;

    @NonNull
    public final TextView tvMouseRight;

    @NonNull
    public final TextView tvMouseRollerDown;

    @NonNull
    public final TextView tvMouseRollerUp;

    private ActivityMouseBinding(@NonNull ConstraintLayout rootView, @NonNull Guideline gLineCenter,
            @NonNull Guideline gLineTop, @NonNull ImageView ivBack, @NonNull ImageView ivChecked,
            @NonNull ImageView ivMouse, @NonNull ConstraintLayout main,
            @NonNull TextView tvMouseForward, @NonNull TextView tvMouseLeft,
            @NonNull TextView tvMouseMid, @NonNull TextView tvMouseRetreat,
            @NonNull TextView tvMouseRight, @NonNull TextView tvMouseRollerDown,
            @NonNull TextView tvMouseRollerUp) {
        this.rootView = rootView;
        this.gLineCenter = gLineCenter;
        this.gLineTop = gLineTop;
        this.ivBack = ivBack;
        this.ivChecked = ivChecked;
        this.ivMouse = ivMouse;
        this.main = main;
        this.tvMouseForward = tvMouseForward;
        this.tvMouseLeft = tvMouseLeft;
        this.tvMouseMid = tvMouseMid;
        this.tvMouseRetreat = tvMouseRetreat;
        this.tvMouseRight = tvMouseRight;
        this.tvMouseRollerDown = tvMouseRollerDown;
        this.tvMouseRollerUp = tvMouseRollerUp;
    }

    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityMouseBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent, the root gets no layout parameters from a container and is left
        // detached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityMouseBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is passed as false so inflate returns the layout's own root rather than the
        // parent, and that root is what bind must search. The parent, when given, only supplies
        // layout parameters, and attaching is done below.
        View root = inflater.inflate(R.layout.activity_mouse, parent, false);
        if (attachToParent) {
            // Requires a non-null parent whenever attachToParent is true, since addView is called
            // on it directly.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityMouseBinding bind(@NonNull View rootView) {
        // Holds the id being looked up; a failed lookup leaves it set to that id for the message
        // after the block.
        int id;
        // A break skips the return and falls through to the throw, so the binding is built only
        // when every lookup succeeds. Example: if gLine_center and gLine_top are found but iv_back
        // is not, id still equals R.id.iv_back at the break and the exception names iv_back.
        missingId: {
            id = R.id.gLine_center;
            // Null means no view with this id exists under rootView; a view of another class with
            // this id makes the cast throw ClassCastException instead.
            Guideline gLineCenter = (Guideline) ViewBindings.findChildViewById(rootView, id);
            if (gLineCenter == null) {
                break missingId;
            }

            id = R.id.gLine_top;
            Guideline gLineTop = (Guideline) ViewBindings.findChildViewById(rootView, id);
            if (gLineTop == null) {
                break missingId;
            }

            id = R.id.iv_back;
            ImageView ivBack = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (ivBack == null) {
                break missingId;
            }

            id = R.id.iv_checked;
            ImageView ivChecked = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (ivChecked == null) {
                break missingId;
            }

            id = R.id.iv_mouse;
            ImageView ivMouse = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (ivMouse == null) {
                break missingId;
            }

            // The root needs no lookup and cannot be missing; this cast fails if the layout root
            // is not a ConstraintLayout.
            ConstraintLayout main = (ConstraintLayout) rootView;

            id = R.id.tv_mouse_forward;
            TextView tvMouseForward = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (tvMouseForward == null) {
                break missingId;
            }

            id = R.id.tv_mouse_left;
            TextView tvMouseLeft = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (tvMouseLeft == null) {
                break missingId;
            }

            id = R.id.tv_mouse_mid;
            TextView tvMouseMid = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (tvMouseMid == null) {
                break missingId;
            }

            id = R.id.tv_mouse_retreat;
            TextView tvMouseRetreat = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (tvMouseRetreat == null) {
                break missingId;
            }

            id = R.id.tv_mouse_right;
            TextView tvMouseRight = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (tvMouseRight == null) {
                break missingId;
            }

            id = R.id.tv_mouse_roller_down;
            TextView tvMouseRollerDown = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (tvMouseRollerDown == null) {
                break missingId;
            }

            id = R.id.tv_mouse_roller_up;
            TextView tvMouseRollerUp = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (tvMouseRollerUp == null) {
                break missingId;
            }

            return new ActivityMouseBinding((ConstraintLayout) rootView, gLineCenter, gLineTop,
                    ivBack, ivChecked, ivMouse, main, tvMouseForward, tvMouseLeft, tvMouseMid,
                    tvMouseRetreat, tvMouseRight, tvMouseRollerDown, tvMouseRollerUp);
        }
        // getResourceName maps the numeric id back to its resource name, so the message shows the
        // id as written in resources rather than an integer.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
