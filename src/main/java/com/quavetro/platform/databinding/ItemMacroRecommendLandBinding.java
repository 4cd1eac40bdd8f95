/*
 * Wraps item_macro_recommend_land, a MineConstraintLayout item with a bottom LinearLayout, a name
 * label, an icon, a ShapeableImageView and a MarqueeTextView. Either inflate overload ends in
 * bind, which resolves the five children in the order bottom, configName, iconImage, ivInfo,
 * tvMarqueeConfigName. It casts the root between iconImage and ivInfo, and any missing view stops
 * construction with an exception naming its id. A successful binding keeps every reference in a
 * final field, and itemLayout is the root itself.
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
import com.quavetro.platform.view.MarqueeTextView;
import com.quavetro.platform.view.MineConstraintLayout;

public final class ItemMacroRecommendLandBinding implements ViewBinding {
    @NonNull
    private final MineConstraintLayout rootView;

    @NonNull
    public final LinearLayout bottom;

    @NonNull
    public final TextView configName;

    @NonNull
    public final ImageView iconImage;

    /**
     * Holds the root again; bind passes the same view for both.
     */
    @NonNull
    public final MineConstraintLayout itemLayout;

    @NonNull
    public final ShapeableImageView ivInfo;

    @NonNull
    public final MarqueeTextView tvMarqueeConfigName;

    private ItemMacroRecommendLandBinding(@NonNull MineConstraintLayout rootView,
            @NonNull LinearLayout bottom, @NonNull TextView configName,
            @NonNull ImageView iconImage, @NonNull MineConstraintLayout itemLayout,
            @NonNull ShapeableImageView ivInfo,
            @NonNull MarqueeTextView tvMarqueeConfigName) {
        this.rootView = rootView;
        this.bottom = bottom;
        this.configName = configName;
        this.iconImage = iconImage;
        this.itemLayout = itemLayout;
        this.ivInfo = ivInfo;
        this.tvMarqueeConfigName = tvMarqueeConfigName;
    }

    @NonNull
    @Override
    public MineConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemMacroRecommendLandBinding inflate(@NonNull LayoutInflater inflater) {
        // No parent: the item is returned detached, with no layout params derived from a
        // container.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemMacroRecommendLandBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // parent only informs the layout params here; the attach step is the addView below.
        View root = inflater.inflate(R.layout.item_macro_recommend_land, parent, false);
        // attachToParent true with a null parent throws NullPointerException from addView.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemMacroRecommendLandBinding bind(@NonNull View rootView) {
        int id = R.id.bottom;
        // looks up the child view by id, null when it is missing
        LinearLayout bottom = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
        // The first missing view ends bind and later lookups never run, so each failure reports
        // only one id.
        if (bottom == null) {
            throw new NullPointerException(
                    "Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }

        id = R.id.configName;
        TextView configName = (TextView) ViewBindings.findChildViewById(rootView, id);
        if (configName == null) {
            throw new NullPointerException(
                    "Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }

        id = R.id.iconImage;
        ImageView iconImage = (ImageView) ViewBindings.findChildViewById(rootView, id);
        if (iconImage == null) {
            throw new NullPointerException(
                    "Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }

        // A ViewGroup root of another type fails here with ClassCastException once bottom,
        // configName and iconImage have been found.
        MineConstraintLayout root = (MineConstraintLayout) rootView;
        id = R.id.ivInfo;
        ShapeableImageView ivInfo = (ShapeableImageView) ViewBindings.findChildViewById(rootView, id);
        if (ivInfo == null) {
            throw new NullPointerException(
                    "Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }

        id = R.id.tvMarqueeConfigName;
        // The cast to the custom MarqueeTextView throws ClassCastException if tvMarqueeConfigName
        // is a plain TextView in the layout.
        MarqueeTextView tvMarqueeConfigName = (MarqueeTextView) ViewBindings.findChildViewById(rootView, id);
        if (tvMarqueeConfigName == null) {
            throw new NullPointerException(
                    "Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }

        // root fills itemLayout, so the item layout and getRoot refer to one view.
        return new ItemMacroRecommendLandBinding((MineConstraintLayout) rootView, bottom, configName,
                iconImage, root, ivInfo, tvMarqueeConfigName);
    }
}
