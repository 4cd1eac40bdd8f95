/*
 * Binds the fragment_rocker_right layout, exposing its JoystickCurveView as rockerRight beside a
 * LinearLayout root. Control runs from inflate to bind. bind either returns a holder whose two
 * references are both non-null or throws before any holder exists.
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

public final class FragmentRockerRightBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final JoystickCurveView rockerRight;

    private FragmentRockerRightBinding(@NonNull LinearLayout rootView,
            @NonNull JoystickCurveView rockerRight) {
        this.rootView = rootView;
        this.rockerRight = rockerRight;
    }

    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentRockerRightBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentRockerRightBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.fragment_rocker_right, parent, false);
        if (attachToParent) {
            // Precondition: when attachToParent is true, parent must be non-null because it is
            // dereferenced here. The add happens before bind, so a missing view still leaves root
            // attached to parent when the exception is thrown.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentRockerRightBinding bind(@NonNull View rootView) {
        // Leaves the block at the first required view that is missing.
        int id;
        missingId: {
            id = R.id.rockerRight;
            // findChildViewById searches the views beneath rootView, so the joystick may sit at
            // any depth under the root.
            JoystickCurveView rockerRight = (JoystickCurveView) ViewBindings.findChildViewById(rootView, id);
            if (rockerRight == null) {
                break missingId;
            }

            return new FragmentRockerRightBinding((LinearLayout) rootView, rockerRight);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
