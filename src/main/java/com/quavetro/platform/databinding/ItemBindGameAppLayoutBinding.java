/*
 * Binds the item_bind_game_app_layout tree, whose root is a LinearLayout, to an object that
 * exposes that root and four required children as fields. inflate creates the tree and delegates
 * to bind, which finds each child by id beneath the root in a fixed order and throws on the first
 * one missing. A returned instance therefore has every field set.
 */
package com.quavetro.platform.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import androidx.viewbinding.ViewBindings;
import com.google.android.material.imageview.ShapeableImageView;
import com.quavetro.platform.R;
import com.quavetro.platform.view.MineConstraintLayout;

public final class ItemBindGameAppLayoutBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    /**
     * Found by id beneath the root like the other children, not taken from the root itself.
     */
    @NonNull
    public final MineConstraintLayout itemLayout;

    @NonNull
    public final ShapeableImageView ivInfo;

    @NonNull
    public final ImageView ivState;

    @NonNull
    public final TextView tvGameName;

    private ItemBindGameAppLayoutBinding(@NonNull LinearLayout rootView,
            @NonNull MineConstraintLayout itemLayout,
            @NonNull ShapeableImageView ivInfo,
            @NonNull ImageView ivState,
            @NonNull TextView tvGameName) {
        this.rootView = rootView;
        this.itemLayout = itemLayout;
        this.ivInfo = ivInfo;
        this.ivState = ivState;
        this.tvGameName = tvGameName;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemBindGameAppLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemBindGameAppLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
            // The layout is inflated unattached so the returned view is its own root. When
            // attachToParent is true it is then added to parent, which must not be null in that
            // case.
            View rootView = inflater.inflate(R.layout.item_bind_game_app_layout, parent, false);
            if (attachToParent) {
          parent.addView(rootView);
        }
        return bind(rootView);
    }

    @NonNull
    public static ItemBindGameAppLayoutBinding bind(@NonNull View rootView) {
        int id;
        // id is updated before each lookup so that, on a break, it names the child that was not
        // found. With itemLayout present and ivState absent, the exception reports ivState.
        missingId: {
            id = R.id.itemLayout;
            MineConstraintLayout itemLayout = (MineConstraintLayout) ViewBindings.findChildViewById(rootView, id);
            if (itemLayout == null) {
                break missingId;
            }

            id = R.id.ivInfo;
            ShapeableImageView ivInfo = (ShapeableImageView) ViewBindings.findChildViewById(rootView, id);
            if (ivInfo == null) {
                break missingId;
            }

            id = R.id.ivState;
            ImageView ivState = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (ivState == null) {
                break missingId;
            }

            id = R.id.tvGameName;
            TextView tvGameName = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (tvGameName == null) {
                break missingId;
            }

            // The root is cast to LinearLayout here, so a different root type raises
            // ClassCastException only after all four children were found.
            return new ItemBindGameAppLayoutBinding((LinearLayout) rootView, itemLayout, ivInfo,
                    ivState, tvGameName);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
