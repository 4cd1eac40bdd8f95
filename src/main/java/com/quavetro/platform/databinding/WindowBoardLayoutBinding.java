/*
 * Holds typed references to the RelativeLayout root of R.layout.window_board_layout and to six of
 * its children: two ImageViews, a LinearLayout and three TextViews. Both inflate overloads end in
 * bind, and bind is the only place an instance is built, so every field is set exactly once and is
 * never null. A caller can either inflate the layout through this class or hand an already
 * inflated view to bind.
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

public final class WindowBoardLayoutBinding implements ViewBinding {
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

    private WindowBoardLayoutBinding(@NonNull RelativeLayout rootView, @NonNull ImageView ivDownArrow,
                                     @NonNull ImageView ivTopArrow, @NonNull LinearLayout layoutContent,
                                     @NonNull TextView tvComputing, @NonNull TextView tvDelete,
                                     @NonNull TextView tvKeyCopy) {
        this.rootView = rootView;
        this.ivDownArrow = ivDownArrow;
        this.ivTopArrow = ivTopArrow;
        this.layoutContent = layoutContent;
        this.tvComputing = tvComputing;
        this.tvDelete = tvDelete;
        this.tvKeyCopy = tvKeyCopy;
    }

    /**
     * Returns the same root that bind received, typed as RelativeLayout instead of plain View.
     */
    @NonNull
    @Override
    public RelativeLayout getRoot() {
        return rootView;
    }

    /**
     * With no parent, LayoutInflater has no container to build layout params from, so the root's
     * layout_ attributes in the XML are dropped until the root is added somewhere.
     */
    @NonNull
    public static WindowBoardLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static WindowBoardLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
                                                   boolean attachToParent) {
        // Attach is always false here so that inflate returns the layout's own root rather than
        // parent, which is what bind needs; a non-null parent still supplies the root's layout
        // params.
        View root = inflater.inflate(R.layout.window_board_layout, parent, false);
        // Setting attachToParent to true needs a non-null parent, because addView is called on it
        // directly.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static WindowBoardLayoutBinding bind(@NonNull View rootView) {
        // Looks up each required child; the first one missing is reported by its resource name.
        int id;
        // Each break leaves this block with id still holding the id that was just looked up, and
        // control falls through to the throw below. The return inside is reached only when all six
        // lookups find a view.
        missingId: {
            id = R.id.iv_downArrow;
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

            // The root is cast only after every child has been found, so a root that is not a
            // RelativeLayout fails here with ClassCastException rather than with the missing-view
            // message.
            return new WindowBoardLayoutBinding((RelativeLayout) rootView, ivDownArrow, ivTopArrow,
                    layoutContent, tvComputing, tvDelete, tvKeyCopy);
        }
        // For example, if tv_delete is absent, id is R.id.tv_delete and the message carries its
        // full name in the form package:id/tv_delete.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
