/*
 * Wraps the root of the activity_mapper layout: inflate() builds the tree and bind() stores its
 * root, which must be a ConstraintLayout. No child views are looked up, so bind() never fails on a
 * missing id.
 */
package com.quavetro.platform.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.quavetro.platform.R;

public final class ActivityMapperBinding {
    @NonNull
    private final ConstraintLayout rootView;

    private ActivityMapperBinding(@NonNull ConstraintLayout rootView) {
        this.rootView = rootView;
    }

    @NonNull
    public static ActivityMapperBinding bind(@NonNull View rootView) {
        // An explicit check is needed because casting null succeeds in Java, so without it a null
        // root would be stored silently.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }
        return new ActivityMapperBinding((ConstraintLayout) rootView);
    }

    @NonNull
    public static ActivityMapperBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityMapperBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent is used only for layout params here; attaching happens below and needs a
        // non-null parent when attachToParent is true.
        View root = inflater.inflate(R.layout.activity_mapper, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public ConstraintLayout getRootLayout() {
        return rootView;
    }
}
