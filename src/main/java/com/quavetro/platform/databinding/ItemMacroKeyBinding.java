/*
 * Binds item_macro_key, whose ConstraintLayout root holds a key event icon and a FrameLayout.
 * Either inflate overload leads into bind, which checks both children before building the holder.
 * The child ids match the event-more binding, but the root cast differs, so a LinearLayout root is
 * rejected here.
 */
package com.quavetro.platform.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import androidx.viewbinding.ViewBindings;
import com.quavetro.platform.R;

public final class ItemMacroKeyBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ImageView ivKeyEvent;

    @NonNull
    public final FrameLayout layoutKeyEvent;

    private ItemMacroKeyBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView ivKeyEvent,
            @NonNull FrameLayout layoutKeyEvent) {
        this.rootView = rootView;
        this.ivKeyEvent = ivKeyEvent;
        this.layoutKeyEvent = layoutKeyEvent;
    }

    @NonNull
    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemMacroKeyBinding inflate(@NonNull LayoutInflater inflater) {
        // No parent is supplied, so nothing is attached and the XML root's layout attributes are
        // not turned into params.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemMacroKeyBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.item_macro_key, parent, false);
        // Attaching needs a real parent; with null, addView throws NullPointerException.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemMacroKeyBinding bind(@NonNull View rootView) {
        int id = R.id.iv_keyEvent;
        // looks up the child view by id, null when it is missing
        ImageView ivKeyEvent = (ImageView) ViewBindings.findChildViewById(rootView, id);
        if (ivKeyEvent == null) {
            throw new NullPointerException(
                    "Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }

        // id is overwritten so a failure here names layout_keyEvent, not the icon.
        id = R.id.layout_keyEvent;
        FrameLayout layoutKeyEvent = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
        if (layoutKeyEvent == null) {
            throw new NullPointerException(
                    "Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }

        // A LinearLayout root with the same children passes both lookups and fails here with
        // ClassCastException.
        return new ItemMacroKeyBinding((ConstraintLayout) rootView, ivKeyEvent, layoutKeyEvent);
    }
}
