/*
 * Binds the fragment_rocker_left_land layout: a LinearLayout root with one JoystickCurveNewView
 * under the id rockerLeft. The fragment_rocker_left binding uses the same id with a
 * JoystickCurveView. Each binding must therefore be matched to its own layout file, or the cast in
 * bind throws a ClassCastException.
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

public final class FragmentRockerLeftLandBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final JoystickCurveNewView rockerLeft;

    private FragmentRockerLeftLandBinding(@NonNull LinearLayout rootView,
            @NonNull JoystickCurveNewView rockerLeft) {
        this.rootView = rootView;
        this.rockerLeft = rockerLeft;
    }

    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentRockerLeftLandBinding inflate(@NonNull LayoutInflater inflater) {
        // No parent is given, so the returned root is not attached to any container; the caller
        // adds getRoot() where it is needed.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentRockerLeftLandBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.fragment_rocker_left_land, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentRockerLeftLandBinding bind(@NonNull View rootView) {
        // Leaves the block at the first required view that is missing.
        int id;
        missingId: {
            id = R.id.rockerLeft;
            JoystickCurveNewView rockerLeft = (JoystickCurveNewView) ViewBindings.findChildViewById(rootView, id);
            if (rockerLeft == null) {
                break missingId;
            }

            // The root is cast to LinearLayout, and getRoot later returns this same reference.
            return new FragmentRockerLeftLandBinding((LinearLayout) rootView, rockerLeft);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
