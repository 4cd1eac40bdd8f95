/*
 * Binds the item_cloud_layout tree to an object with its LinearLayout root, an image view and a
 * title text view. inflate builds the tree and calls bind, which finds iv_info and then tv_title
 * under the root and throws on the first missing one. itemView is the root itself, so it and
 * getRoot() give the same view.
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
import com.quavetro.platform.R;

public final class ItemCloudLayoutBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final LinearLayout itemView;

    @NonNull
    public final ImageView ivInfo;

    @NonNull
    public final TextView tvTitle;

    private ItemCloudLayoutBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout itemView,
            @NonNull ImageView ivInfo, @NonNull TextView tvTitle) {
        this.rootView = rootView;
        this.itemView = itemView;
        this.ivInfo = ivInfo;
        this.tvTitle = tvTitle;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemCloudLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemCloudLayoutBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Unattached inflation keeps root as the layout's own root for bind. parent is added to
        // only when attachToParent is true, and must then be non-null.
        View root = inflater.inflate(R.layout.item_cloud_layout, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemCloudLayoutBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            // Taken from the root by cast, not by lookup, so it needs no id and cannot trigger the
            // missing-view exception.
            LinearLayout itemView = (LinearLayout) rootView;

            id = R.id.iv_info;
            ImageView ivInfo = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (ivInfo == null) {
                break missingId;
            }

            id = R.id.tv_title;
            TextView tvTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (tvTitle == null) {
                break missingId;
            }

            return new ItemCloudLayoutBinding((LinearLayout) rootView, itemView, ivInfo, tvTitle);
        }
        // Runs only after a break, with id at the failed lookup, for example tv_title when iv_info
        // was found but the title was not.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
