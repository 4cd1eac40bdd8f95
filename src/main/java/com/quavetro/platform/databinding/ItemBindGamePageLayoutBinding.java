/*
 * Binds the item_bind_game_page_layout tree to an object holding its ConstraintLayout root and the
 * single RecyclerView inside it. inflate builds the tree and calls bind, which fails at once if
 * the list view is absent.
 */
package com.quavetro.platform.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import androidx.viewbinding.ViewBindings;
import com.quavetro.platform.R;

public final class ItemBindGamePageLayoutBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final RecyclerView rvInfo;

    private ItemBindGamePageLayoutBinding(@NonNull ConstraintLayout rootView,
            @NonNull RecyclerView rvInfo) {
        this.rootView = rootView;
        this.rvInfo = rvInfo;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemBindGamePageLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemBindGamePageLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
            // inflate does not attach the view itself, so bind always receives the layout's root.
            // Adding to parent happens only when attachToParent is true and needs a non-null
            // parent.
            View rootView = inflater.inflate(R.layout.item_bind_game_page_layout, parent, false);
            if (attachToParent) {
          parent.addView(rootView);
        }
        return bind(rootView);
    }

    @NonNull
    public static ItemBindGamePageLayoutBinding bind(@NonNull View rootView) {

            // With only one required child there is no labeled block: a null lookup throws right
            // away and names rvInfo through getResourceName.
            int id = R.id.rvInfo;
            RecyclerView rvInfo = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
            if (rvInfo == null) {
                String missingId = rootView.getResources().getResourceName(id);
                throw new NullPointerException("Missing required view with ID: ".concat(missingId));
            }

            // Reached only when rvInfo exists; the cast of the root to ConstraintLayout is the
            // last check.
            return new ItemBindGamePageLayoutBinding((ConstraintLayout) rootView, rvInfo);
    }
}
