/*
 * Wraps the item_cloud_platform_layout tree in an object exposing its LinearLayout root, an
 * ImageView and a title TextView. Callers use inflate, which builds the tree and hands it to bind,
 * or call bind on a tree they already hold. bind resolves iv_info and then tv_title and throws as
 * soon as one is absent. The itemView field refers to the root, the same view getRoot() returns.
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

public final class ItemCloudPlatformLayoutBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final LinearLayout itemView;

    @NonNull
    public final ImageView ivInfo;

    @NonNull
    public final TextView tvTitle;

    private ItemCloudPlatformLayoutBinding(@NonNull LinearLayout rootView,
            @NonNull LinearLayout itemView, @NonNull ImageView ivInfo, @NonNull TextView tvTitle) {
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
    public static ItemCloudPlatformLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemCloudPlatformLayoutBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing false keeps parent out of the result, so bind receives the layout's root. When
        // attachToParent is true the view is added to parent next, which must then be non-null.
        View root = inflater.inflate(R.layout.item_cloud_platform_layout, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemCloudPlatformLayoutBinding bind(@NonNull View rootView) {
        int id;
        // A null lookup breaks out with id still set to that lookup, so the exception below names
        // the exact view missing, for instance iv_info if neither view is present.
        missingId: {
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

            return new ItemCloudPlatformLayoutBinding((LinearLayout) rootView, itemView, ivInfo,
                    tvTitle);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
