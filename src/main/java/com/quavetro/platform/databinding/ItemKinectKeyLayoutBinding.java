/*
 * Binds the key item layout to typed fields. Both inflate overloads build the view tree from
 * item_kinect_key_layout and end in bind, which resolves the one required label and returns a
 * holder with final fields. bind can also wrap a view inflated elsewhere, as long as its root is a
 * MineConstraintLayout holding a tv_key TextView.
 */
package com.quavetro.platform.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import androidx.viewbinding.ViewBindings;
import com.quavetro.platform.R;
import com.quavetro.platform.view.MineConstraintLayout;

/**
 * Kinect按键布局
 */
public final class ItemKinectKeyLayoutBinding implements ViewBinding {
    @NonNull
    private final MineConstraintLayout rootView;

    /**
     * Points at the same object as the private root, not at a nested container.
     */
    @NonNull
    public final MineConstraintLayout itemLayout;

    @NonNull
    public final TextView tvKey;

    private ItemKinectKeyLayoutBinding(@NonNull MineConstraintLayout rootView,
            @NonNull MineConstraintLayout itemLayout, @NonNull TextView tvKey) {
        this.rootView = rootView;
        this.itemLayout = itemLayout;
        this.tvKey = tvKey;
    }

    @NonNull
    @Override
    public MineConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemKinectKeyLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemKinectKeyLayoutBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent is passed only so the inflater can build layout params for it; attaching is
        // left to the explicit addView below.
        View root = inflater.inflate(R.layout.item_kinect_key_layout, parent, false);
        // A true flag with a null parent throws at addView, so callers that attach must pass the
        // container.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemKinectKeyLayoutBinding bind(@NonNull View rootView) {
        // Throws ClassCastException for any root that is not a MineConstraintLayout.
        MineConstraintLayout root = (MineConstraintLayout) rootView;
        int id = R.id.tv_key;
        // looks up the child view by id, null when it is missing
        TextView tvKey = (TextView) ViewBindings.findChildViewById(rootView, id);
        if (tvKey == null) {
            throw new NullPointerException(
                    "Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }

        return new ItemKinectKeyLayoutBinding((MineConstraintLayout) rootView, root, tvKey);
    }
}
