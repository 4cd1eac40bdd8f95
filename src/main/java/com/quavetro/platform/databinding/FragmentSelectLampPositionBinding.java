/*
 * Holds typed references to nine views in the fragment_select_lamp_position layout under a
 * ConstraintLayout root: two LinearLayouts, two ImageViews, a CheckBox, a FrameLayout, a
 * RecyclerView and two TextViews. inflate builds the tree, and bind resolves each id in field
 * order. bind constructs the holder only when all nine are found and otherwise throws for the
 * first absent one. Several ids use underscores (btn_rotate, cb_allCheck, tv_apply, tv_next) while
 * their fields are camel case.
 */
package com.quavetro.platform.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import androidx.viewbinding.ViewBindings;
import com.quavetro.platform.R;

public final class FragmentSelectLampPositionBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final LinearLayout allLayout;

    @NonNull
    public final LinearLayout bottomLayout;

    @NonNull
    public final ImageView btnRotate;

    @NonNull
    public final CheckBox cbAllCheck;

    @NonNull
    public final FrameLayout imgLayout;

    @NonNull
    public final ImageView ivImg;

    @NonNull
    public final RecyclerView rvPosition;

    @NonNull
    public final TextView tvApply;

    @NonNull
    public final TextView tvNext;

    /**
     * Several parameters share a type: allLayout and bottomLayout, btnRotate and ivImg, tvApply
     * and tvNext. Swapping two of them in the call from bind still compiles and binds the wrong
     * view to a field.
     */
    private FragmentSelectLampPositionBinding(@NonNull ConstraintLayout rootView,
            @NonNull LinearLayout allLayout, @NonNull LinearLayout bottomLayout,
            @NonNull ImageView btnRotate, @NonNull CheckBox cbAllCheck,
            @NonNull FrameLayout imgLayout, @NonNull ImageView ivImg,
            @NonNull RecyclerView rvPosition, @NonNull TextView tvApply,
            @NonNull TextView tvNext) {
        this.rootView = rootView;
        this.allLayout = allLayout;
        this.bottomLayout = bottomLayout;
        this.btnRotate = btnRotate;
        this.cbAllCheck = cbAllCheck;
        this.imgLayout = imgLayout;
        this.ivImg = ivImg;
        this.rvPosition = rvPosition;
        this.tvApply = tvApply;
        this.tvNext = tvNext;
    }

    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentSelectLampPositionBinding inflate(@NonNull LayoutInflater inflater) {
        // Convenience form with no parent and no attach, so the caller is responsible for placing
        // getRoot() into a container.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentSelectLampPositionBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // parent guides only layout-param creation, and attachment happens on the next lines, so
        // root is always the layout's own root, never parent.
        View root = inflater.inflate(R.layout.fragment_select_lamp_position, parent, false);
        if (attachToParent) {
            // Runs before bind, so if bind then throws, root stays added to parent.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentSelectLampPositionBinding bind(@NonNull View rootView) {
        // Leaves the block at the first required view that is missing.
        int id;
        missingId: {
            id = R.id.allLayout;
            LinearLayout allLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
            if (allLayout == null) {
                break missingId;
            }

            id = R.id.bottomLayout;
            LinearLayout bottomLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
            if (bottomLayout == null) {
                break missingId;
            }

            id = R.id.btn_rotate;
            ImageView btnRotate = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (btnRotate == null) {
                break missingId;
            }

            // The id is cb_allCheck, mixing underscore and camel case; the field name drops the
            // underscore to give cbAllCheck.
            id = R.id.cb_allCheck;
            CheckBox cbAllCheck = (CheckBox) ViewBindings.findChildViewById(rootView, id);
            if (cbAllCheck == null) {
                break missingId;
            }

            id = R.id.imgLayout;
            FrameLayout imgLayout = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
            if (imgLayout == null) {
                break missingId;
            }

            id = R.id.ivImg;
            ImageView ivImg = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (ivImg == null) {
                break missingId;
            }

            // Typed as the plain RecyclerView class; this binding sets no adapter or layout
            // manager, so the caller must attach them.
            id = R.id.rvPosition;
            RecyclerView rvPosition = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
            if (rvPosition == null) {
                break missingId;
            }

            id = R.id.tv_apply;
            TextView tvApply = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (tvApply == null) {
                break missingId;
            }

            id = R.id.tv_next;
            TextView tvNext = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (tvNext == null) {
                break missingId;
            }

            // Arguments follow field order. The root cast assumes a ConstraintLayout root and
            // throws ClassCastException otherwise.
            return new FragmentSelectLampPositionBinding((ConstraintLayout) rootView, allLayout,
                    bottomLayout, btnRotate, cbAllCheck, imgLayout, ivImg, rvPosition, tvApply,
                    tvNext);
        }
        // id holds whichever lookup failed. For example, if only tvNext is missing, id is
        // R.id.tv_next and the message names tv_next.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
