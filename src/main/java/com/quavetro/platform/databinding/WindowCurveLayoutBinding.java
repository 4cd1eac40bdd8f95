/*
 * Gives typed access to the LinearLayout root of R.layout.window_curve_layout, a RadioGroup, and
 * three RadioButtons. The inflate overloads inflate the layout, optionally add it to a parent, and
 * hand the root to bind, which looks up every child by id and builds the only instance. A missing
 * child stops construction with an exception, so callers never see a partly filled binding.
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

public final class WindowCurveLayoutBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final RadioGroup radioLayout;

    @NonNull
    public final RadioButton radioWindow1;

    @NonNull
    public final RadioButton radioWindow2;

    @NonNull
    public final RadioButton radioWindow3;

    private WindowCurveLayoutBinding(@NonNull LinearLayout rootView, @NonNull RadioGroup radioLayout,
            @NonNull RadioButton radioWindow1, @NonNull RadioButton radioWindow2,
            @NonNull RadioButton radioWindow3) {
        this.rootView = rootView;
        this.radioLayout = radioLayout;
        this.radioWindow1 = radioWindow1;
        this.radioWindow2 = radioWindow2;
        this.radioWindow3 = radioWindow3;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * The root is inflated without a parent, so its XML layout_ attributes get no layout params
     * until it is placed in a container.
     */
    @NonNull
    public static WindowCurveLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static WindowCurveLayoutBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating with attach false returns the inflated root itself; attaching through
        // parent.addView afterwards keeps that root available for bind.
        View root = inflater.inflate(R.layout.window_curve_layout, parent, false);
        // attachToParent true with a null parent fails at addView, so the flag needs a real
        // parent.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static WindowCurveLayoutBinding bind(@NonNull View rootView) {
        // Looks up each required child; the first one missing is reported by its resource name.
        int id;
        // Lookups run in field order, radio_Layout first; a break jumps straight to the throw with
        // id naming the view that was not found.
        missingId: {
            id = R.id.radio_Layout;
            // A view that has this id but is not a RadioGroup fails the cast with
            // ClassCastException rather than taking the missing-view path.
            RadioGroup radioLayout = (RadioGroup) ViewBindings.findChildViewById(rootView, id);
            if (radioLayout == null) {
                break missingId;
            }

            id = R.id.radio_window_1;
            RadioButton radioWindow1 = (RadioButton) ViewBindings.findChildViewById(rootView, id);
            if (radioWindow1 == null) {
                break missingId;
            }

            id = R.id.radio_window_2;
            RadioButton radioWindow2 = (RadioButton) ViewBindings.findChildViewById(rootView, id);
            if (radioWindow2 == null) {
                break missingId;
            }

            id = R.id.radio_window_3;
            RadioButton radioWindow3 = (RadioButton) ViewBindings.findChildViewById(rootView, id);
            if (radioWindow3 == null) {
                break missingId;
            }

            // The root cast is done last, so a non-LinearLayout root is reported only once all
            // four children are present.
            return new WindowCurveLayoutBinding((LinearLayout) rootView, radioLayout, radioWindow1,
                    radioWindow2, radioWindow3);
        }
        // For example, if radio_window_2 is missing, the message ends with its full resource name,
        // package:id/radio_window_2.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
