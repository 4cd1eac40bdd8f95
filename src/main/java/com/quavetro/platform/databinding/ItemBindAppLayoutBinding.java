/*
 * Holds typed references to the root and five child views of the item_bind_app_layout tree, so
 * callers use fields instead of repeated lookups. inflate builds the tree from the layout resource
 * and passes it to bind, and bind can also be called directly on a tree inflated elsewhere. bind
 * checks each required child in order and either returns a fully filled instance or throws, so no
 * field of a returned instance is null.
 */
package com.quavetro.platform.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import androidx.viewbinding.ViewBindings;
import com.google.android.material.imageview.ShapeableImageView;
import com.quavetro.platform.R;
import com.quavetro.platform.view.MarqueeTextView;
import com.quavetro.platform.view.MineConstraintLayout;

public final class ItemBindAppLayoutBinding implements ViewBinding {
    @NonNull
    private final MineConstraintLayout rootView;

    @NonNull
    public final CheckBox cbCheck;

    /**
     * Same object as getRoot(); bind casts the root itself instead of searching for a child with
     * this id.
     */
    @NonNull
    public final MineConstraintLayout itemLayout;

    @NonNull
    public final ShapeableImageView ivInfo;

    @NonNull
    public final TextView tvGameName;

    @NonNull
    public final MarqueeTextView tvMarqueeGameName;

    @NonNull
    public final ShapeableImageView view1;

    private ItemBindAppLayoutBinding(@NonNull MineConstraintLayout rootView,
            @NonNull CheckBox cbCheck,
            @NonNull MineConstraintLayout itemLayout,
            @NonNull ShapeableImageView ivInfo,
            @NonNull TextView tvGameName,
            @NonNull MarqueeTextView tvMarqueeGameName,
            @NonNull ShapeableImageView view1) {
        this.rootView = rootView;
        this.cbCheck = cbCheck;
        this.itemLayout = itemLayout;
        this.ivInfo = ivInfo;
        this.tvGameName = tvGameName;
        this.tvMarqueeGameName = tvMarqueeGameName;
        this.view1 = view1;
    }

    @Override
    @NonNull
    public MineConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemBindAppLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemBindAppLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
            // Passing false here uses parent only as the source of layout params, so inflate
            // returns the layout's own root, which bind needs. The add to parent, if asked for,
            // happens next and requires parent to be non-null.
            View rootView = inflater.inflate(R.layout.item_bind_app_layout, parent, false);
            if (attachToParent) {
          parent.addView(rootView);
        }
        return bind(rootView);
    }

    @NonNull
    public static ItemBindAppLayoutBinding bind(@NonNull View rootView) {
        int id;
        // A failed lookup breaks out of this block with id still holding the id just tried. If
        // cb_check is found but ivInfo is not, id equals R.id.ivInfo at the break, and the message
        // below names that view.
        missingId: {
            id = R.id.cb_check;
            CheckBox cbCheck = (CheckBox) ViewBindings.findChildViewById(rootView, id);
            if (cbCheck == null) {
                break missingId;
            }

            MineConstraintLayout itemLayout = (MineConstraintLayout) rootView;

            id = R.id.ivInfo;
            ShapeableImageView ivInfo = (ShapeableImageView) ViewBindings.findChildViewById(rootView, id);
            if (ivInfo == null) {
                break missingId;
            }

            id = R.id.tvGameName;
            TextView tvGameName = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (tvGameName == null) {
                break missingId;
            }

            id = R.id.tvMarqueeGameName;
            MarqueeTextView tvMarqueeGameName = (MarqueeTextView) ViewBindings.findChildViewById(rootView, id);
            if (tvMarqueeGameName == null) {
                break missingId;
            }

            id = R.id.view1;
            ShapeableImageView view1 = (ShapeableImageView) ViewBindings.findChildViewById(rootView, id);
            if (view1 == null) {
                break missingId;
            }

            return new ItemBindAppLayoutBinding((MineConstraintLayout) rootView, cbCheck, itemLayout,
                    ivInfo, tvGameName, tvMarqueeGameName, view1);
        }
        // getResourceName maps the numeric id back to its resource name, so the exception says
        // which view the layout lacks.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
