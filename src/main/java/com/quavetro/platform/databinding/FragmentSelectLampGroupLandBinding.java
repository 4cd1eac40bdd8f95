/*
 * Binds the fragment_select_lamp_group_land layout: a ConstraintLayout root with a
 * MineFrameLayout, a SectorView and a LineLightView. Compared with fragment_select_lamp_group it
 * has no bottomLayout or tv_apply, and btnNext is a different type under a different id. inflate
 * passes the new tree to bind, which checks the three ids in turn and throws for the first one
 * missing.
 */
package com.quavetro.platform.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBindings;
import com.quavetro.platform.R;
import com.quavetro.platform.view.LineLightView;
import com.quavetro.platform.view.MineFrameLayout;
import com.quavetro.platform.view.SectorView;

public final class FragmentSelectLampGroupLandBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final MineFrameLayout btnNext;

    @NonNull
    public final SectorView layoutLight;

    @NonNull
    public final LineLightView lineLightView;

    /**
     * Private; every reference arrives from bind already checked non-null and cast to its class.
     */
    private FragmentSelectLampGroupLandBinding(@NonNull ConstraintLayout rootView,
            @NonNull MineFrameLayout btnNext, @NonNull SectorView layoutLight,
            @NonNull LineLightView lineLightView) {
        this.rootView = rootView;
        this.btnNext = btnNext;
        this.layoutLight = layoutLight;
        this.lineLightView = lineLightView;
    }

    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentSelectLampGroupLandBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentSelectLampGroupLandBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // With attachToRoot false, the call returns the inflated root even when parent is
        // non-null, which is what bind needs in order to cast it to ConstraintLayout.
        View root = inflater.inflate(R.layout.fragment_select_lamp_group_land, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentSelectLampGroupLandBinding bind(@NonNull View rootView) {
        // Leaves the block at the first required view that is missing.
        int id;
        missingId: {
            // Looked up first, so when every view is missing the error names btnNext.
            id = R.id.btnNext;
            MineFrameLayout btnNext = (MineFrameLayout) ViewBindings.findChildViewById(rootView, id);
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

            return new FragmentSelectLampGroupLandBinding((ConstraintLayout) rootView, btnNext,
                    layoutLight, lineLightView);
        }
        // getResourceName turns the int id back into a name such as package:id/layoutLight, so the
        // message shows a readable name instead of a number.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
