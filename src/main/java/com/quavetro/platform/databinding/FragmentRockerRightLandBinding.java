/*
 * Binds the fragment_rocker_right_land layout, a LinearLayout root holding one
 * JoystickCurveNewView exposed as rockerRight. bind does the lookup and builds the holder, and
 * both inflate overloads go through it.
 */
package com.quavetro.platform.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import androidx.viewbinding.ViewBindings;
import com.quavetro.platform.R;
import com.quavetro.platform.view.JoystickCurveNewView;

public final class FragmentRockerRightLandBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final JoystickCurveNewView rockerRight;

    /**
     * Private constructor; bind is the only caller, and it passes the root already cast to
     * LinearLayout.
     */
    private FragmentRockerRightLandBinding(@NonNull LinearLayout rootView,
            @NonNull JoystickCurveNewView rockerRight) {
        this.rootView = rootView;
        this.rockerRight = rockerRight;
    }

    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentRockerRightLandBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentRockerRightLandBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.fragment_rocker_right_land, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentRockerRightLandBinding bind(@NonNull View rootView) {
        // Leaves the block at the first required view that is missing.
        int id;
        missingId: {
            id = R.id.rockerRight;
            // The cast trusts the id. If the view with id rockerRight is another class, such as
            // the JoystickCurveView of the fragment_rocker_right layout, this line throws
            // ClassCastException rather than the missing-view exception below.
            JoystickCurveNewView rockerRight = (JoystickCurveNewView) ViewBindings.findChildViewById(rootView, id);
            if (rockerRight == null) {
                break missingId;
            }

            return new FragmentRockerRightLandBinding((LinearLayout) rootView, rockerRight);
        }
        String missingId = rootView.getResources().getResourceName(id);
        // Reached only through break missingId; a found view returns before this.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
