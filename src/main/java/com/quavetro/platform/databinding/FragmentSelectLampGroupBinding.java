/*
 * Holds five typed views from the fragment_select_lamp_group layout under a ConstraintLayout root:
 * a LinearLayout, two TextViews, a SectorView and a LineLightView. inflate creates the tree and
 * calls bind. bind resolves the ids one by one and builds the holder only when all five are
 * present. Some field names differ from their ids (id btn_next becomes field btnNext), so
 * searching the layout needs the id form.
 */
package com.quavetro.platform.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBindings;
import com.quavetro.platform.R;
import com.quavetro.platform.view.LineLightView;
import com.quavetro.platform.view.SectorView;

public final class FragmentSelectLampGroupBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final LinearLayout bottomLayout;

    /**
     * The _land binding has a field of the same name typed MineFrameLayout, so code handling both
     * bindings cannot treat btnNext as one type.
     */
    @NonNull
    public final TextView btnNext;

    @NonNull
    public final SectorView layoutLight;

    @NonNull
    public final LineLightView lineLightView;

    @NonNull
    public final TextView tvApply;

    private FragmentSelectLampGroupBinding(@NonNull ConstraintLayout rootView,
            @NonNull LinearLayout bottomLayout, @NonNull TextView btnNext,
            @NonNull SectorView layoutLight, @NonNull LineLightView lineLightView,
            @NonNull TextView tvApply) {
        this.rootView = rootView;
        this.bottomLayout = bottomLayout;
        this.btnNext = btnNext;
        this.layoutLight = layoutLight;
        this.lineLightView = lineLightView;
        this.tvApply = tvApply;
    }

    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentSelectLampGroupBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentSelectLampGroupBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // parent is passed only so the inflater can build layout params suited to it. attachToRoot
        // stays false so root is the inflated layout root itself.
        View root = inflater.inflate(R.layout.fragment_select_lamp_group, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentSelectLampGroupBinding bind(@NonNull View rootView) {
        // Leaves the block at the first required view that is missing.
        int id;
        missingId: {
            id = R.id.bottomLayout;
            LinearLayout bottomLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
            if (bottomLayout == null) {
                break missingId;
            }

            // The resource id is btn_next with an underscore, while the _land layout uses btnNext;
            // the two are separate ids.
            id = R.id.btn_next;
            TextView btnNext = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (btnNext == null) {
                break missingId;
            }

            id = R.id.layoutLight;
            SectorView layoutLight = (SectorView) ViewBindings.findChildViewById(rootView, id);
            if (layoutLight == null) {
                break missingId;
            }

            id = R.id.lineLightView;
            LineLightView lineLightView = (LineLightView) ViewBindings.findChildViewById(rootView, id);
            if (lineLightView == null) {
                break missingId;
            }

            id = R.id.tv_apply;
            TextView tvApply = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (tvApply == null) {
                break missingId;
            }

            // Reached only after five non-null lookups. Argument order must match the constructor,
            // where the two TextViews could be swapped without a compile error.
            return new FragmentSelectLampGroupBinding((ConstraintLayout) rootView, bottomLayout,
                    btnNext, layoutLight, lineLightView, tvApply);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
