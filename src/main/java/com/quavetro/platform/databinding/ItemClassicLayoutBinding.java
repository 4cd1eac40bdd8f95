/*
 * Binds the item_classic_layout tree, a LinearLayout root holding two text views and a
 * RecyclerView, to an object exposing those views as fields. inflate creates the tree and passes
 * it to bind, which finds classicName, gameRecycler and moreClassic beneath the root in that
 * order. The first one not found ends bind with an exception, so a returned instance never holds a
 * null field.
 */
package com.quavetro.platform.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import androidx.viewbinding.ViewBindings;
import com.quavetro.platform.R;

public final class ItemClassicLayoutBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final TextView classicName;

    @NonNull
    public final RecyclerView gameRecycler;

    @NonNull
    public final TextView moreClassic;

    private ItemClassicLayoutBinding(@NonNull LinearLayout rootView,
            @NonNull TextView classicName,
            @NonNull RecyclerView gameRecycler,
            @NonNull TextView moreClassic) {
        this.rootView = rootView;
        this.classicName = classicName;
        this.gameRecycler = gameRecycler;
        this.moreClassic = moreClassic;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemClassicLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemClassicLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
            // inflate is asked not to attach, so the returned view is the layout's root. The
            // optional add to parent follows and needs a non-null parent when attachToParent is
            // true.
            View rootView = inflater.inflate(R.layout.item_classic_layout, parent, false);
            if (attachToParent) {
          parent.addView(rootView);
        }
        return bind(rootView);
    }

    @NonNull
    public static ItemClassicLayoutBinding bind(@NonNull View rootView) {
        int id;
        // Each break leaves id holding the lookup that failed, so with classicName present and
        // gameRecycler absent the exception names gameRecycler.
        missingId: {
            id = R.id.classicName;
            TextView classicName = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (classicName == null) {
                break missingId;
            }

            id = R.id.gameRecycler;
            RecyclerView gameRecycler = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
            if (gameRecycler == null) {
                break missingId;
            }

            id = R.id.moreClassic;
            TextView moreClassic = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (moreClassic == null) {
                break missingId;
            }

            // Reached only after all three lookups succeed; the root must be a LinearLayout or the
            // cast throws.
            return new ItemClassicLayoutBinding((LinearLayout) rootView, classicName, gameRecycler,
                    moreClassic);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
