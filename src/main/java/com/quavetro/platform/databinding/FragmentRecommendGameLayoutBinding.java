/*
 * Holds typed references to six views inside the fragment_recommend_game_layout tree under a
 * ConstraintLayout root, two of them of this app's own MineFrameLayout and GameMainRecyclerView
 * types. inflate builds the tree and hands it to bind. bind looks each child up by id in a fixed
 * order and constructs the holder only once all six are found; otherwise it throws for the first
 * one absent. The fields are final, so a holder keeps pointing at the tree it was bound from.
 */
package com.quavetro.platform.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;

import androidx.viewbinding.ViewBindings;
import com.quavetro.platform.R;
import com.quavetro.platform.view.GameMainRecyclerView;
import com.quavetro.platform.view.MineFrameLayout;

public final class FragmentRecommendGameLayoutBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final LinearLayout gameLayout;

    @NonNull
    public final HorizontalScrollView hScrollView;

    @NonNull
    public final ImageView ivDown;

    /**
     * A Guideline is a ConstraintLayout helper that only positions siblings, yet it is still
     * required here, so removing it from the layout makes bind throw.
     */
    @NonNull
    public final Guideline lineScroll;

    @NonNull
    public final MineFrameLayout lookAll;

    @NonNull
    public final GameMainRecyclerView rvInfo;

    private FragmentRecommendGameLayoutBinding(@NonNull ConstraintLayout rootView,
            @NonNull LinearLayout gameLayout, @NonNull HorizontalScrollView hScrollView,
            @NonNull ImageView ivDown, @NonNull Guideline lineScroll,
            @NonNull MineFrameLayout lookAll, @NonNull GameMainRecyclerView rvInfo) {
        this.rootView = rootView;
        this.gameLayout = gameLayout;
        this.hScrollView = hScrollView;
        this.ivDown = ivDown;
        this.lineScroll = lineScroll;
        this.lookAll = lookAll;
        this.rvInfo = rvInfo;
    }

    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentRecommendGameLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        // Short form with no parent: the root is not attached anywhere and takes no layout params
        // from a container.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentRecommendGameLayoutBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // With attachToRoot false the inflater returns the layout's own root rather than parent.
        // Attaching is done by hand below, so bind always receives that root.
        View root = inflater.inflate(R.layout.fragment_recommend_game_layout, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentRecommendGameLayoutBinding bind(@NonNull View rootView) {
        // Leaves the block at the first required view that is missing.
        int id;
        // Lookups go in the order the fields are declared; if both gameLayout and rvInfo were
        // absent, the exception would name gameLayout because it is checked first.
        missingId: {
            id = R.id.gameLayout;
            LinearLayout gameLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
            if (gameLayout == null) {
                break missingId;
            }

            id = R.id.hScrollView;
            HorizontalScrollView hScrollView = (HorizontalScrollView) ViewBindings.findChildViewById(rootView, id);
            if (hScrollView == null) {
                break missingId;
            }

            id = R.id.ivDown;
            ImageView ivDown = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (ivDown == null) {
                break missingId;
            }

            id = R.id.lineScroll;
            Guideline lineScroll = (Guideline) ViewBindings.findChildViewById(rootView, id);
            if (lineScroll == null) {
                break missingId;
            }

            id = R.id.lookAll;
            MineFrameLayout lookAll = (MineFrameLayout) ViewBindings.findChildViewById(rootView, id);
            if (lookAll == null) {
                break missingId;
            }

            id = R.id.rvInfo;
            GameMainRecyclerView rvInfo = (GameMainRecyclerView) ViewBindings.findChildViewById(rootView, id);
            if (rvInfo == null) {
                break missingId;
            }

            // The cast assumes the layout root is a ConstraintLayout; given any other root type,
            // bind fails here with a ClassCastException.
            return new FragmentRecommendGameLayoutBinding((ConstraintLayout) rootView, gameLayout,
                    hScrollView, ivDown, lineScroll, lookAll, rvInfo);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
