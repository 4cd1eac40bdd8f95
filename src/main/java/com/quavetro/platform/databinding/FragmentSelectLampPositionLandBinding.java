/*
 * Inflates or binds the fragment_select_lamp_position_land layout and returns one object holding
 * typed references to its ConstraintLayout root and eight required children. Both inflate
 * overloads end in bind, which resolves every child before the private constructor runs, so an
 * instance never exists with a null view field. Beyond these final references the object keeps no
 * state, and after construction its fields can be read in any order.
 */
package com.quavetro.platform.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import androidx.viewbinding.ViewBindings;
import com.quavetro.platform.R;
import com.quavetro.platform.view.MineFrameLayout;

public final class FragmentSelectLampPositionLandBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final LinearLayout allLayout;

    @NonNull
    public final MineFrameLayout btnNext;

    @NonNull
    public final ImageView btnRotate;

    @NonNull
    public final CheckBox cbAllCheck;

    @NonNull
    public final FrameLayout imgLayout;

    @NonNull
    public final ImageView ivImg;

    /**
     * A Guideline only positions other views inside a ConstraintLayout and is not drawn, yet bind
     * still requires it and fails if it is absent.
     */
    @NonNull
    public final Guideline lineCenter;

    @NonNull
    public final RecyclerView rvPosition;

    private FragmentSelectLampPositionLandBinding(@NonNull ConstraintLayout rootView,
            @NonNull LinearLayout allLayout, @NonNull MineFrameLayout btnNext,
            @NonNull ImageView btnRotate, @NonNull CheckBox cbAllCheck,
            @NonNull FrameLayout imgLayout, @NonNull ImageView ivImg,
            @NonNull Guideline lineCenter, @NonNull RecyclerView rvPosition) {
        this.rootView = rootView;
        this.allLayout = allLayout;
        this.btnNext = btnNext;
        this.btnRotate = btnRotate;
        this.cbAllCheck = cbAllCheck;
        this.imgLayout = imgLayout;
        this.ivImg = ivImg;
        this.lineCenter = lineCenter;
        this.rvPosition = rvPosition;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentSelectLampPositionLandBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentSelectLampPositionLandBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is always false so the returned view is the layout's own root rather than
        // parent; a non-null parent still lets the inflater build matching layout parameters.
        View root = inflater.inflate(R.layout.fragment_select_lamp_position_land, parent, false);
        // With attachToParent true, parent must be non-null or addView throws
        // NullPointerException; the view is attached before bind runs.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentSelectLampPositionLandBinding bind(@NonNull View rootView) {
        // Looks up each required child; the first one missing is reported by its resource name.
        int id;
        // A null lookup breaks out of this labeled block past the return, leaving id on the ID
        // just tried; only a failed lookup reaches the code after the block.
        missingId: {
            id = R.id.allLayout;
            LinearLayout allLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
            if (allLayout == null) {
                break missingId;
            }

            id = R.id.btnNext;
            MineFrameLayout btnNext = (MineFrameLayout) ViewBindings.findChildViewById(rootView, id);
            if (btnNext == null) {
                break missingId;
            }

            id = R.id.btn_rotate;
            ImageView btnRotate = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (btnRotate == null) {
                break missingId;
            }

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

            id = R.id.lineCenter;
            Guideline lineCenter = (Guideline) ViewBindings.findChildViewById(rootView, id);
            if (lineCenter == null) {
                break missingId;
            }

            id = R.id.rvPosition;
            RecyclerView rvPosition = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
            if (rvPosition == null) {
                break missingId;
            }

            // This cast runs only after all eight lookups succeed; a root that is not a
            // ConstraintLayout throws ClassCastException here instead of the missing-view error.
            return new FragmentSelectLampPositionLandBinding((ConstraintLayout) rootView,
                    allLayout, btnNext, btnRotate, cbAllCheck, imgLayout, ivImg, lineCenter,
                    rvPosition);
        }
        // getResourceName gives the package:type/entry form, so if allLayout and btnNext are found
        // but btn_rotate is absent, the message ends in id/btn_rotate and the five later lookups
        // never run.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
