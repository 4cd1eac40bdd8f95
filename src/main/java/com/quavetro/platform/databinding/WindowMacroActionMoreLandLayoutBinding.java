/*
 * Wraps R.layout.window_macro_action_more_land_layout, exposing its LinearLayout root, the
 * RadioGroup group_action and the two RadioButtons radioButton1 and radioButton2. Inflation goes
 * through one of the inflate overloads, and both of them delegate to bind. bind either finds all
 * three children and builds the binding or throws with the name of the first id it cannot find.
 */
package com.quavetro.platform.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import androidx.viewbinding.ViewBindings;
import com.quavetro.platform.R;

public final class WindowMacroActionMoreLandLayoutBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final RadioGroup groupAction;

    @NonNull
    public final RadioButton radioButton1;

    @NonNull
    public final RadioButton radioButton2;

    /**
     * Reachable only from bind, which passes in views it has already checked for null.
     */
    private WindowMacroActionMoreLandLayoutBinding(@NonNull LinearLayout rootView,
            @NonNull RadioGroup groupAction, @NonNull RadioButton radioButton1,
            @NonNull RadioButton radioButton2) {
        this.rootView = rootView;
        this.groupAction = groupAction;
        this.radioButton1 = radioButton1;
        this.radioButton2 = radioButton2;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * Passes a null parent, so the root is returned detached and without layout params from any
     * container.
     */
    @NonNull
    public static WindowMacroActionMoreLandLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static WindowMacroActionMoreLandLayoutBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating with attach false makes the call return this layout's root rather than parent.
        View root = inflater.inflate(R.layout.window_macro_action_more_land_layout, parent, false);
        // parent must not be null when this branch runs, because addView is called on it
        // unguarded.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static WindowMacroActionMoreLandLayoutBinding bind(@NonNull View rootView) {
        // Looks up each required child; the first one missing is reported by its resource name.
        int id;
        // The ids are tried in the order group_action, radioButton1, radioButton2, and a break
        // skips the return and falls through to the throw.
        missingId: {
            id = R.id.group_action;
            // A matching view of another type raises ClassCastException here rather than the
            // missing-view exception.
            RadioGroup groupAction = (RadioGroup) ViewBindings.findChildViewById(rootView, id);
            if (groupAction == null) {
                break missingId;
            }

            id = R.id.radioButton1;
            RadioButton radioButton1 = (RadioButton) ViewBindings.findChildViewById(rootView, id);
            if (radioButton1 == null) {
                break missingId;
            }

            id = R.id.radioButton2;
            RadioButton radioButton2 = (RadioButton) ViewBindings.findChildViewById(rootView, id);
            if (radioButton2 == null) {
                break missingId;
            }

            // Casting the root last means a root of the wrong type is reported only after all
            // three children have been found.
            return new WindowMacroActionMoreLandLayoutBinding((LinearLayout) rootView, groupAction,
                    radioButton1, radioButton2);
        }
        // For example, if radioButton2 is missing, the thrown message ends in
        // package:id/radioButton2.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
