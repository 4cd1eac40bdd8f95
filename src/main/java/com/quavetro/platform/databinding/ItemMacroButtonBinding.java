/*
 * Binds item_macro_button, a LinearLayout row holding a key icon, a RecyclerView and a
 * CustomizeScrollView. Callers inflate through either overload or call bind on an existing view.
 * bind checks the three children in a fixed order and only then casts the root and builds the
 * holder, whose fields never change afterwards. Because every field is final and checked non-null,
 * code that receives a binding can use stockRecyclerView and stockScrollView without null checks.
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
import com.quavetro.platform.view.CustomizeScrollView;

public final class ItemMacroButtonBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ImageView ivKeyIcon;

    @NonNull
    public final RecyclerView stockRecyclerView;

    @NonNull
    public final CustomizeScrollView stockScrollView;

    private ItemMacroButtonBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivKeyIcon,
            @NonNull RecyclerView stockRecyclerView, @NonNull CustomizeScrollView stockScrollView) {
        this.rootView = rootView;
        this.ivKeyIcon = ivKeyIcon;
        this.stockRecyclerView = stockRecyclerView;
        this.stockScrollView = stockScrollView;
    }

    @NonNull
    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemMacroButtonBinding inflate(@NonNull LayoutInflater inflater) {
        // Returns a detached row with unresolved root layout params, for callers that add it
        // themselves.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemMacroButtonBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.item_macro_button, parent, false);
        // Attaching here requires a non-null parent; otherwise addView throws.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemMacroButtonBinding bind(@NonNull View rootView) {
        int id = R.id.iv_keyIcon;
        // looks up the child view by id, null when it is missing
        ImageView ivKeyIcon = (ImageView) ViewBindings.findChildViewById(rootView, id);
        if (ivKeyIcon == null) {
            throw new NullPointerException(
                    "Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }

        // Each lookup overwrites id before searching, so the message from getResourceName matches
        // the view that was not found.
        id = R.id.stockRecyclerView;
        RecyclerView stockRecyclerView = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
        if (stockRecyclerView == null) {
            throw new NullPointerException(
                    "Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }

        id = R.id.stockScrollView;
        CustomizeScrollView stockScrollView = (CustomizeScrollView) ViewBindings.findChildViewById(rootView, id);
        if (stockScrollView == null) {
            throw new NullPointerException(
                    "Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }

        // The LinearLayout cast runs only after all three lookups pass, so a ViewGroup root of
        // another type that has all three children fails here with ClassCastException.
        return new ItemMacroButtonBinding((LinearLayout) rootView, ivKeyIcon, stockRecyclerView,
                stockScrollView);
    }
}
