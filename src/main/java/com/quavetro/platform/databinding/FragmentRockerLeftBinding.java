/*
 * Binds the fragment_rocker_left layout, a LinearLayout root holding one JoystickCurveView, which
 * is exposed as rockerLeft. inflate creates the tree and passes it to bind, which finds the
 * joystick by id and returns the holder, or throws if it is absent.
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
import com.quavetro.platform.view.JoystickCurveView;

public final class FragmentRockerLeftBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final JoystickCurveView rockerLeft;

    private FragmentRockerLeftBinding(@NonNull LinearLayout rootView,
            @NonNull JoystickCurveView rockerLeft) {
        this.rootView = rootView;
        this.rockerLeft = rockerLeft;
    }

    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentRockerLeftBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentRockerLeftBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false so the inflater returns the layout's own root. Attaching to parent
        // afterwards, when requested, keeps that root as the value given to bind.
        View root = inflater.inflate(R.layout.fragment_rocker_left, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentRockerLeftBinding bind(@NonNull View rootView) {
        // Leaves the block at the first required view that is missing.
        int id;
        missingId: {
            id = R.id.rockerLeft;
            JoystickCurveView rockerLeft = (JoystickCurveView) ViewBindings.findChildViewById(rootView, id);
            if (rockerLeft == null) {
                break missingId;
            }

            return new FragmentRockerLeftBinding((LinearLayout) rootView, rockerLeft);
        }
        // id still holds R.id.rockerLeft here, so the message ends with its full resource name, in
        // the form package:id/rockerLeft.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
