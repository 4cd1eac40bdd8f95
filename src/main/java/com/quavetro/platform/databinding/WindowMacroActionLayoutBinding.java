/*
 * Binds the RelativeLayout root of R.layout.window_macro_action_layout to typed fields for two
 * ImageViews, a LinearLayout and three TextViews. It looks up the same six ids, in the same order,
 * as WindowBoardLayoutBinding, but it inflates a different layout. Control runs from either
 * inflate overload into bind, and bind either returns a fully populated instance or throws. No
 * state is shared between instances.
 */
package com.quavetro.platform.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import androidx.viewbinding.ViewBindings;
import com.quavetro.platform.R;

public final class WindowMacroActionLayoutBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final ImageView ivDownArrow;

    @NonNull
    public final ImageView ivTopArrow;

    @NonNull
    public final LinearLayout layoutContent;

    @NonNull
    public final TextView tvComputing;

    @NonNull
    public final TextView tvDelete;

    @NonNull
    public final TextView tvKeyCopy;

    /**
     * Private, so bind is the only path to an instance and the non-null annotations on every field
     * hold.
     */
    private WindowMacroActionLayoutBinding(@NonNull RelativeLayout rootView,
            @NonNull ImageView ivDownArrow, @NonNull ImageView ivTopArrow,
            @NonNull LinearLayout layoutContent, @NonNull TextView tvComputing,
            @NonNull TextView tvDelete, @NonNull TextView tvKeyCopy) {
        this.rootView = rootView;
        this.ivDownArrow = ivDownArrow;
        this.ivTopArrow = ivTopArrow;
        this.layoutContent = layoutContent;
        this.tvComputing = tvComputing;
        this.tvDelete = tvDelete;
        this.tvKeyCopy = tvKeyCopy;
    }

    /**
     * Exposes the root with its concrete RelativeLayout type, so callers need no cast of their
     * own.
     */
    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    /**
     * The one-argument form is the same as inflate(inflater, null, false), which gives a detached
     * root with no parent-derived layout params.
     */
    @NonNull
    public static WindowMacroActionLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static WindowMacroActionLayoutBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Attach stays false because inflate with attach true would return parent instead of this
        // layout's root, and bind must receive the root.
        View root = inflater.inflate(R.layout.window_macro_action_layout, parent, false);
        // Callers that pass attachToParent true must also pass a parent, since it is used for
        // addView without a null check.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static WindowMacroActionLayoutBinding bind(@NonNull View rootView) {
        // Looks up each required child; the first one missing is reported by its resource name.
        int id;
        // Six lookups are done in sequence, each storing its id before the search. The first null
        // result breaks out, so later ids are never searched.
        missingId: {
            id = R.id.iv_downArrow;
            // If this id belongs to a view that is not an ImageView, the cast throws
            // ClassCastException instead of reporting a missing view.
            ImageView ivDownArrow = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (ivDownArrow == null) {
                break missingId;
            }

            id = R.id.iv_topArrow;
            ImageView ivTopArrow = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (ivTopArrow == null) {
                break missingId;
            }

            id = R.id.layout_content;
            LinearLayout layoutContent = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
            if (layoutContent == null) {
                break missingId;
            }

            id = R.id.tv_computing;
            TextView tvComputing = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (tvComputing == null) {
                break missingId;
            }

            id = R.id.tv_delete;
            TextView tvDelete = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (tvDelete == null) {
                break missingId;
            }

            id = R.id.tv_keyCopy;
            TextView tvKeyCopy = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (tvKeyCopy == null) {
                break missingId;
            }

            // The root is checked as a RelativeLayout only at this point, after every child lookup
            // has succeeded.
            return new WindowMacroActionLayoutBinding((RelativeLayout) rootView, ivDownArrow,
                    ivTopArrow, layoutContent, tvComputing, tvDelete, tvKeyCopy);
        }
        // For example, if iv_topArrow is absent, id still equals R.id.iv_topArrow and the message
        // reads Missing required view with ID: followed by package:id/iv_topArrow.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
