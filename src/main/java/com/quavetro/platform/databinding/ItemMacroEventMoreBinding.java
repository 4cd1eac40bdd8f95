/*
 * Gives typed access to item_macro_event_more, a LinearLayout row with a key event icon and a
 * FrameLayout container. inflate creates the tree and hands it to bind, which requires iv_keyEvent
 * and then layout_keyEvent. It throws NullPointerException naming the first one that is absent. On
 * success, both views and the root are kept in final fields.
 */
package com.quavetro.platform.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import androidx.viewbinding.ViewBindings;
import com.quavetro.platform.R;

public final class ItemMacroEventMoreBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ImageView ivKeyEvent;

    @NonNull
    public final FrameLayout layoutKeyEvent;

    private ItemMacroEventMoreBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivKeyEvent,
            @NonNull FrameLayout layoutKeyEvent) {
        this.rootView = rootView;
        this.ivKeyEvent = ivKeyEvent;
        this.layoutKeyEvent = layoutKeyEvent;
    }

    @NonNull
    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemMacroEventMoreBinding inflate(@NonNull LayoutInflater inflater) {
        // Convenience form with no parent; the row is neither attached nor given parent-specific
        // layout params.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemMacroEventMoreBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.item_macro_event_more, parent, false);
        // parent must be non-null when attachToParent is true, because addView is called on it
        // directly.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemMacroEventMoreBinding bind(@NonNull View rootView) {
        int id = R.id.iv_keyEvent;
        // looks up the child view by id, null when it is missing
        ImageView ivKeyEvent = (ImageView) ViewBindings.findChildViewById(rootView, id);
        if (ivKeyEvent == null) {
            throw new NullPointerException(
                    "Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }

        // Reusing id keeps the error text tied to the lookup that failed.
        id = R.id.layout_keyEvent;
        FrameLayout layoutKeyEvent = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
        if (layoutKeyEvent == null) {
            throw new NullPointerException(
                    "Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }

        // The LinearLayout cast happens here, after both lookups, so a root of another ViewGroup
        // type fails with ClassCastException.
        return new ItemMacroEventMoreBinding((LinearLayout) rootView, ivKeyEvent, layoutKeyEvent);
    }
}
