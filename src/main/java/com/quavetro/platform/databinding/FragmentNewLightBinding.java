/*
 * Wraps the view tree inflated from the fragment_new_light layout, whose root is a
 * ConstraintLayout, and exposes its single FragmentContainerView as a typed field. Both inflate
 * overloads funnel into bind. bind looks the child up by id and either builds the holder or throws
 * an exception naming the missing id.
 */
package com.quavetro.platform.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentContainerView;

import androidx.viewbinding.ViewBindings;
import com.quavetro.platform.R;

public final class FragmentNewLightBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final FragmentContainerView fragmentLight;

    /**
     * Private, so instances come only from bind, which has already checked that the view it passes
     * is non-null.
     */
    private FragmentNewLightBinding(@NonNull ConstraintLayout rootView,
            @NonNull FragmentContainerView fragmentLight) {
        this.rootView = rootView;
        this.fragmentLight = fragmentLight;
    }

    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentNewLightBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentNewLightBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // parent is given to the inflater only so it can build layout params for parent, while
        // attach stays false so the inflated root itself is returned. The add happens just below
        // when asked, so callers passing true need a non-null parent.
        View root = inflater.inflate(R.layout.fragment_new_light, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentNewLightBinding bind(@NonNull View rootView) {
        // Leaves the block at the first required view that is missing.
        int id;
        missingId: {
            id = R.id.fragment_light;
            FragmentContainerView fragmentLight = (FragmentContainerView) ViewBindings.findChildViewById(rootView, id);
            if (fragmentLight == null) {
                break missingId;
            }

            return new FragmentNewLightBinding((ConstraintLayout) rootView, fragmentLight);
        }
        // id still holds R.id.fragment_light here, so the message ends with its full resource
        // name, in the form package:id/fragment_light.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
