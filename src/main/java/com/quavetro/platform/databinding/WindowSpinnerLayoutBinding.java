/*
 * Gives typed access to the LinearLayout root of R.layout.window_spinner_layout, its RadioGroup
 * radio_Layout and its RadioButton radio_spinner. Each inflate overload inflates the layout
 * without attaching it, adds it to parent only on request, and returns the result of bind. bind
 * builds the binding only if both children are present.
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

public final class WindowSpinnerLayoutBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final RadioGroup radioLayout;

    @NonNull
    public final RadioButton radioSpinner;

    /**
     * Only bind calls this constructor, after both lookups have returned non-null views.
     */
    private WindowSpinnerLayoutBinding(@NonNull LinearLayout rootView,
                                       @NonNull RadioGroup radioLayout,
                                       @NonNull RadioButton radioSpinner) {
        this.rootView = rootView;
        this.radioLayout = radioLayout;
        this.radioSpinner = radioSpinner;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * Uses a null parent, so the root comes back detached and its XML layout_ attributes are not
     * applied yet.
     */
    @NonNull
    public static WindowSpinnerLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static WindowSpinnerLayoutBinding inflate(@NonNull LayoutInflater inflater,
                                                     @Nullable ViewGroup parent,
                                                     boolean attachToParent) {
        // Attach is false so that the root itself, not parent, is returned and passed to bind.
        View root = inflater.inflate(R.layout.window_spinner_layout, parent, false);
        // attachToParent true requires a non-null parent because addView is called on it directly.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static WindowSpinnerLayoutBinding bind(@NonNull View rootView) {
        // Looks up each required child; the first one missing is reported by its resource name.
        int id;
        // radio_Layout is looked up before radio_spinner; if the group is missing, the button is
        // never searched.
        missingId: {
            id = R.id.radio_Layout;
            RadioGroup radioLayout = (RadioGroup) ViewBindings.findChildViewById(rootView, id);
            if (radioLayout == null) {
                break missingId;
            }

            id = R.id.radio_spinner;
            // A view with this id that is not a RadioButton fails the cast with ClassCastException
            // instead of following the missing-view path.
            RadioButton radioSpinner = (RadioButton) ViewBindings.findChildViewById(rootView, id);
            if (radioSpinner == null) {
                break missingId;
            }

            return new WindowSpinnerLayoutBinding((LinearLayout) rootView, radioLayout,
                    radioSpinner);
        }
        // For example, a missing radio_spinner leaves id equal to R.id.radio_spinner, and the
        // message ends in package:id/radio_spinner.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
