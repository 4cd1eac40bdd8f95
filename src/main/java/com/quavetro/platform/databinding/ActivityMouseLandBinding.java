/*
 * Gives typed, final references to the ten views of the activity_mouse_land layout. The inflate
 * overloads create the view tree and hand its root to bind; callers that already have the tree
 * call bind directly. bind resolves each required child by id and aborts with a
 * NullPointerException naming the first one it cannot find. Otherwise it builds the binding
 * through the private constructor, so a returned instance has no null fields. Unlike the
 * activity_mouse binding, this layout has no top guideline and no back or checked image, and its
 * root is held as mouseLayout.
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

public final class ActivityMouseLandBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final Guideline gLineCenter;

    @NonNull
    public final ImageView ivMouse;

    /**
     * Set from the root view itself rather than a child lookup, so it is the same object getRoot()
     * returns.
     */
    @NonNull
    public final ConstraintLayout mouseLayout;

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

    private ActivityMouseLandBinding(@NonNull ConstraintLayout rootView,
            @NonNull Guideline gLineCenter, @NonNull ImageView ivMouse,
            @NonNull ConstraintLayout mouseLayout, @NonNull TextView tvMouseForward,
            @NonNull TextView tvMouseLeft, @NonNull TextView tvMouseMid,
            @NonNull TextView tvMouseRetreat, @NonNull TextView tvMouseRight,
            @NonNull TextView tvMouseRollerDown, @NonNull TextView tvMouseRollerUp) {
        this.rootView = rootView;
        this.gLineCenter = gLineCenter;
        this.ivMouse = ivMouse;
        this.mouseLayout = mouseLayout;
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
    public static ActivityMouseLandBinding inflate(@NonNull LayoutInflater inflater) {
        // Delegates with no parent and no attaching; the returned root stays detached until the
        // caller places it.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityMouseLandBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // With attachToRoot false, inflate returns the inflated layout's root even when a parent
        // is given, so bind receives the view it expects; the parent only shapes the root's layout
        // parameters.
        View root = inflater.inflate(R.layout.activity_mouse_land, parent, false);
        if (attachToParent) {
            // parent must be non-null on this path.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityMouseLandBinding bind(@NonNull View rootView) {
        int id;
        // Lookups run in this fixed order, and the first null breaks out of the block with id
        // naming that view; reaching the return means all nine child lookups succeeded.
        missingId: {
            id = R.id.gLine_center;
            Guideline gLineCenter = (Guideline) ViewBindings.findChildViewById(rootView, id);
            if (gLineCenter == null) {
                break missingId;
            }

            id = R.id.iv_mouse;
            ImageView ivMouse = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (ivMouse == null) {
                break missingId;
            }

            // The root is reused here, so mouseLayout can never be the missing view.
            ConstraintLayout mouseLayout = (ConstraintLayout) rootView;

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

            return new ActivityMouseLandBinding((ConstraintLayout) rootView, gLineCenter, ivMouse,
                    mouseLayout, tvMouseForward, tvMouseLeft, tvMouseMid, tvMouseRetreat,
                    tvMouseRight, tvMouseRollerDown, tvMouseRollerUp);
        }
        // Reached only through a break, with id still holding the failed lookup's id. Example: if
        // only tv_mouse_mid is absent, gLine_center through tv_mouse_left resolve, the break
        // happens at tv_mouse_mid, and the message ends with that resource name.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
