/*
 * Inflates or binds the fragment_senior_burst_land layout, holding a ConstraintLayout root plus
 * four required children: two MineFrameLayout views, a RecyclerView and a LinearLayout. Instances
 * come only through inflate or bind; both inflate paths end in bind, which checks every child
 * before the private constructor stores them in final fields.
 */
package com.quavetro.platform.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import androidx.viewbinding.ViewBindings;
import com.quavetro.platform.R;
import com.quavetro.platform.view.MineFrameLayout;

public final class FragmentSeniorBurstLandBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    /**
     * btnApply and btnSave share the MineFrameLayout type, so the only thing that tells them apart
     * is the ID each was found under.
     */
    @NonNull
    public final MineFrameLayout btnApply;

    @NonNull
    public final MineFrameLayout btnSave;

    @NonNull
    public final RecyclerView recyclerCarom;

    @NonNull
    public final LinearLayout topLayout;

    private FragmentSeniorBurstLandBinding(@NonNull ConstraintLayout rootView,
            @NonNull MineFrameLayout btnApply, @NonNull MineFrameLayout btnSave,
            @NonNull RecyclerView recyclerCarom, @NonNull LinearLayout topLayout) {
        this.rootView = rootView;
        this.btnApply = btnApply;
        this.btnSave = btnSave;
        this.recyclerCarom = recyclerCarom;
        this.topLayout = topLayout;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentSeniorBurstLandBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentSeniorBurstLandBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // parent is passed only so layout parameters can be built; attaching is left to the check
        // below so bind gets the inflated root, not parent.
        View root = inflater.inflate(R.layout.fragment_senior_burst_land, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentSeniorBurstLandBinding bind(@NonNull View rootView) {
        // Looks up each required child; the first one missing is reported by its resource name.
        int id;
        // Lookups run in the order btn_apply, btn_save, recycler_carom, topLayout; if both
        // btn_save and topLayout are absent, the break at btn_save leaves id on R.id.btn_save and
        // only that name is reported.
        missingId: {
            id = R.id.btn_apply;
            MineFrameLayout btnApply = (MineFrameLayout) ViewBindings.findChildViewById(rootView, id);
            if (btnApply == null) {
                break missingId;
            }

            id = R.id.btn_save;
            MineFrameLayout btnSave = (MineFrameLayout) ViewBindings.findChildViewById(rootView, id);
            if (btnSave == null) {
                break missingId;
            }

            id = R.id.recycler_carom;
            RecyclerView recyclerCarom = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
            if (recyclerCarom == null) {
                break missingId;
            }

            id = R.id.topLayout;
            LinearLayout topLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
            if (topLayout == null) {
                break missingId;
            }

            // Reached only when all four lookups returned views; the root cast to ConstraintLayout
            // can still fail with ClassCastException.
            return new FragmentSeniorBurstLandBinding((ConstraintLayout) rootView, btnApply, btnSave,
                    recyclerCarom, topLayout);
        }
        // id here is always the first ID whose lookup returned null.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
