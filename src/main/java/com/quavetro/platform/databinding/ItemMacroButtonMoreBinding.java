/*
 * Wraps item_macro_button_more, a LinearLayout row with a key icon and a RecyclerView, in a
 * binding with final typed fields. Both inflate overloads end in bind, which looks up iv_keyIcon
 * and then stockRecyclerView. It throws on the first one that is absent and builds the binding
 * only when both exist. Unlike the plain macro button binding, there is no scroll view field.
 */
package com.quavetro.platform.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import androidx.viewbinding.ViewBindings;
import com.quavetro.platform.R;

public final class ItemMacroButtonMoreBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ImageView ivKeyIcon;

    @NonNull
    public final RecyclerView stockRecyclerView;

    private ItemMacroButtonMoreBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivKeyIcon,
            @NonNull RecyclerView stockRecyclerView) {
        this.rootView = rootView;
        this.ivKeyIcon = ivKeyIcon;
        this.stockRecyclerView = stockRecyclerView;
    }

    @NonNull
    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemMacroButtonMoreBinding inflate(@NonNull LayoutInflater inflater) {
        // Null parent and no attach: the caller decides where the returned row goes.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemMacroButtonMoreBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Attach is forced off so the addView below is the single place the row joins parent.
        View root = inflater.inflate(R.layout.item_macro_button_more, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemMacroButtonMoreBinding bind(@NonNull View rootView) {
        int id = R.id.iv_keyIcon;
        // looks up the child view by id, null when it is missing
        ImageView ivKeyIcon = (ImageView) ViewBindings.findChildViewById(rootView, id);
        if (ivKeyIcon == null) {
            throw new NullPointerException(
                    "Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }

        // id is reassigned before the second lookup, so a failure names stockRecyclerView rather
        // than the icon.
        id = R.id.stockRecyclerView;
        RecyclerView stockRecyclerView = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
        if (stockRecyclerView == null) {
            throw new NullPointerException(
                    "Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }

        // The root cast comes last; a ViewGroup root that is not a LinearLayout throws
        // ClassCastException only after both children are found.
        return new ItemMacroButtonMoreBinding((LinearLayout) rootView, ivKeyIcon,
                stockRecyclerView);
    }
}
