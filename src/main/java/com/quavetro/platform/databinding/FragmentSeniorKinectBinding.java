/*
 * Inflates or binds the fragment_senior_kinect layout, whose root must be a NestedScrollView, and
 * holds typed references to its twelve required children: a RadioGroup, one RadioButton, three
 * FrameLayouts, two RecyclerViews, two SeekBars, a Switch and two TextViews. Instances come only
 * from inflate or bind; inflate builds the view tree and passes its root to bind, which resolves
 * every child by ID before the private constructor stores them. Each field is final and checked
 * for null first, so code using the binding can read any of them without its own null checks.
 */
package com.quavetro.platform.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.SeekBar;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import androidx.viewbinding.ViewBindings;
import com.quavetro.platform.R;

public final class FragmentSeniorKinectBinding implements ViewBinding {
    /**
     * Typed as NestedScrollView rather than a general View, so getRoot returns that type and
     * callers need no cast.
     */
    @NonNull
    private final NestedScrollView rootView;

    @NonNull
    public final RadioGroup groupSwitch;

    @NonNull
    public final FrameLayout layoutLight;

    @NonNull
    public final FrameLayout layoutMotion;

    @NonNull
    public final FrameLayout layoutSensitivity;

    @NonNull
    public final RadioButton methodSwitch2;

    @NonNull
    public final RecyclerView rvKinectKey;

    @NonNull
    public final RecyclerView rvKinectMapping;

    /**
     * The SeekBars and the TextViews are separate, unlinked references; nothing in this class
     * copies a bar's progress into a text view.
     */
    @NonNull
    public final SeekBar sbDeathZone;

    @NonNull
    public final SeekBar sbSensitivity;

    @NonNull
    public final Switch switchSwapMotion;

    @NonNull
    public final TextView tvDeathProgress;

    @NonNull
    public final TextView tvSensitivityProgress;

    private FragmentSeniorKinectBinding(@NonNull NestedScrollView rootView,
            @NonNull RadioGroup groupSwitch, @NonNull FrameLayout layoutLight,
            @NonNull FrameLayout layoutMotion, @NonNull FrameLayout layoutSensitivity,
            @NonNull RadioButton methodSwitch2, @NonNull RecyclerView rvKinectKey,
            @NonNull RecyclerView rvKinectMapping, @NonNull SeekBar sbDeathZone,
            @NonNull SeekBar sbSensitivity, @NonNull Switch switchSwapMotion,
            @NonNull TextView tvDeathProgress, @NonNull TextView tvSensitivityProgress) {
        this.rootView = rootView;
        this.groupSwitch = groupSwitch;
        this.layoutLight = layoutLight;
        this.layoutMotion = layoutMotion;
        this.layoutSensitivity = layoutSensitivity;
        this.methodSwitch2 = methodSwitch2;
        this.rvKinectKey = rvKinectKey;
        this.rvKinectMapping = rvKinectMapping;
        this.sbDeathZone = sbDeathZone;
        this.sbSensitivity = sbSensitivity;
        this.switchSwapMotion = switchSwapMotion;
        this.tvDeathProgress = tvDeathProgress;
        this.tvSensitivityProgress = tvSensitivityProgress;
    }

    /**
     * Returns the same object bind received; it never inflates again, so repeated calls yield one
     * view.
     */
    @Override
    @NonNull
    public NestedScrollView getRoot() {
        return rootView;
    }

    /**
     * With no parent, layout_ attributes on the root are not turned into layout parameters; the
     * caller attaches the view later.
     */
    @NonNull
    public static FragmentSeniorKinectBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentSeniorKinectBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is always false so the returned view is the NestedScrollView root that bind
        // expects, not parent.
        View root = inflater.inflate(R.layout.fragment_senior_kinect, parent, false);
        // When attachToParent is true, parent must be non-null or addView throws
        // NullPointerException; the view is added before bind runs, so it stays attached if bind
        // throws.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentSeniorKinectBinding bind(@NonNull View rootView) {
        // Looks up each required child; the first one missing is reported by its resource name.
        int id;
        // A null lookup breaks out of this labeled block past the return, and id still holds the
        // ID of that failed lookup for the message below.
        missingId: {
            id = R.id.group_switch;
            RadioGroup groupSwitch = (RadioGroup) ViewBindings.findChildViewById(rootView, id);
            if (groupSwitch == null) {
                break missingId;
            }

            id = R.id.layoutLight;
            FrameLayout layoutLight = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
            if (layoutLight == null) {
                break missingId;
            }

            id = R.id.layoutMotion;
            FrameLayout layoutMotion = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
            if (layoutMotion == null) {
                break missingId;
            }

            id = R.id.layoutSensitivity;
            FrameLayout layoutSensitivity = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
            if (layoutSensitivity == null) {
                break missingId;
            }

            // IDs here are snake_case (method_switch_2) while fields are camelCase
            // (methodSwitch2); the error message reports the resource name, not the field name.
            id = R.id.method_switch_2;
            RadioButton methodSwitch2 = (RadioButton) ViewBindings.findChildViewById(rootView, id);
            if (methodSwitch2 == null) {
                break missingId;
            }

            id = R.id.rvKinectKey;
            RecyclerView rvKinectKey = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
            if (rvKinectKey == null) {
                break missingId;
            }

            id = R.id.rvKinectMapping;
            RecyclerView rvKinectMapping = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
            if (rvKinectMapping == null) {
                break missingId;
            }

            id = R.id.sb_death_zone;
            SeekBar sbDeathZone = (SeekBar) ViewBindings.findChildViewById(rootView, id);
            if (sbDeathZone == null) {
                break missingId;
            }

            id = R.id.sb_sensitivity;
            SeekBar sbSensitivity = (SeekBar) ViewBindings.findChildViewById(rootView, id);
            if (sbSensitivity == null) {
                break missingId;
            }

            id = R.id.switch_swapMotion;
            Switch switchSwapMotion = (Switch) ViewBindings.findChildViewById(rootView, id);
            if (switchSwapMotion == null) {
                break missingId;
            }

            id = R.id.tv_death_progress;
            TextView tvDeathProgress = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (tvDeathProgress == null) {
                break missingId;
            }

            id = R.id.tv_sensitivity_progress;
            TextView tvSensitivityProgress = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (tvSensitivityProgress == null) {
                break missingId;
            }

            // Reached only after all twelve lookups succeed; if rootView is not a
            // NestedScrollView, this cast throws ClassCastException rather than the missing-view
            // error.
            return new FragmentSeniorKinectBinding((NestedScrollView) rootView, groupSwitch,
                    layoutLight, layoutMotion, layoutSensitivity, methodSwitch2, rvKinectKey,
                    rvKinectMapping, sbDeathZone, sbSensitivity, switchSwapMotion,
                    tvDeathProgress, tvSensitivityProgress);
        }
        // For example, if every view through sb_sensitivity is found but switch_swapMotion is
        // absent, id equals R.id.switch_swapMotion and the message names id/switch_swapMotion; the
        // two TextView lookups after it never run.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
