/*
 * Inflates or binds the fragment_senior_burst layout, whose root must be a ConstraintLayout with
 * one required RecyclerView child, exposed as recyclerCarom. Both inflate overloads hand the root
 * to bind, which returns a populated instance or throws NullPointerException naming the missing
 * ID.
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

public final class FragmentSeniorBurstBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final RecyclerView recyclerCarom;

    private FragmentSeniorBurstBinding(@NonNull ConstraintLayout rootView,
            @NonNull RecyclerView recyclerCarom) {
        this.rootView = rootView;
        this.recyclerCarom = recyclerCarom;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentSeniorBurstBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentSeniorBurstBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflated detached so bind always receives the layout root; the attach step after it
        // needs a non-null parent whenever attachToParent is true.
        View root = inflater.inflate(R.layout.fragment_senior_burst, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentSeniorBurstBinding bind(@NonNull View rootView) {
        int id = R.id.recycler_carom;
        RecyclerView recyclerCarom = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
        // With a single child no labeled block is needed: a null lookup throws at once, with a
        // message ending in the resource name, such as package:id/recycler_carom.
        if (recyclerCarom == null) {
            String missingId = rootView.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }

        return new FragmentSeniorBurstBinding((ConstraintLayout) rootView, recyclerCarom);
    }
}
