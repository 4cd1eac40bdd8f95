/*
 * Holds typed references to the views of the activity_macro_senior layout so callers can reach
 * them without repeated lookups. Callers get an instance from inflate, which inflates the layout
 * and hands its root to bind, or by calling bind directly on a root that is already inflated. bind
 * finds every required child by id and passes them all to the private constructor, so a returned
 * instance never holds a null view. The first id that cannot be found aborts binding with a
 * NullPointerException that names it. The references sit in final fields, so one instance keeps
 * pointing at the same views for its whole life.
 */
package com.quavetro.platform.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewpager2.widget.ViewPager2;

import androidx.viewbinding.ViewBindings;
import com.quavetro.platform.R;
import com.quavetro.platform.view.MineLinearLayout;

/**
 * 高级界面
 **/

public final class ActivityMacroSeniorBinding {
    /**
     * Root of the inflated layout, exposed only through getRoot; bind casts whatever view it is
     * given to ConstraintLayout, so a root of another type fails with ClassCastException.
     */
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final Guideline gameLineLeft;

    @NonNull
    public final ImageView ivKeyAction;

    /**
     * Each of the eight MineLinearLayout fields (kinect, light, macro, mapping, rocker, trigger,
     * turbo, vibrate) has a TextView field with a matching name, and bind requires every one of
     * them to be present in the layout.
     */
    @NonNull
    public final MineLinearLayout kinectLayout;

    @NonNull
    public final MineLinearLayout lightLayout;

    @NonNull
    public final MineLinearLayout macroLayout;

    @NonNull
    public final MineLinearLayout mappingLayout;

    @NonNull
    public final LinearLayout menuLayout;

    @NonNull
    public final MineLinearLayout rockerLayout;

    @NonNull
    public final MineLinearLayout triggerLayout;

    @NonNull
    public final MineLinearLayout turboLayout;

    @NonNull
    public final TextView tvKinect;

    @NonNull
    public final TextView tvLight;

    @NonNull
    public final TextView tvMacro;

    @NonNull
    public final TextView tvMapping;

    @NonNull
    public final TextView tvRocker;

    @NonNull
    public final TextView tvTrigger;

    @NonNull
    public final TextView tvTurbo;

    @NonNull
    public final TextView tvVibrate;

    @NonNull
    public final MineLinearLayout vibrateLayout;

    @NonNull
    public final ViewPager2 viewPager;

    private ActivityMacroSeniorBinding(@NonNull ConstraintLayout rootView,
            @NonNull Guideline gameLineLeft, @NonNull ImageView ivKeyAction,
            @NonNull MineLinearLayout kinectLayout, @NonNull MineLinearLayout lightLayout,
            @NonNull MineLinearLayout macroLayout, @NonNull MineLinearLayout mappingLayout,
            @NonNull LinearLayout menuLayout, @NonNull MineLinearLayout rockerLayout,
            @NonNull MineLinearLayout triggerLayout, @NonNull MineLinearLayout turboLayout,
            @NonNull TextView tvKinect, @NonNull TextView tvLight, @NonNull TextView tvMacro,
            @NonNull TextView tvMapping, @NonNull TextView tvRocker, @NonNull TextView tvTrigger,
            @NonNull TextView tvTurbo, @NonNull TextView tvVibrate,
            @NonNull MineLinearLayout vibrateLayout, @NonNull ViewPager2 viewPager) {
        this.rootView = rootView;
        this.gameLineLeft = gameLineLeft;
        this.ivKeyAction = ivKeyAction;
        this.kinectLayout = kinectLayout;
        this.lightLayout = lightLayout;
        this.macroLayout = macroLayout;
        this.mappingLayout = mappingLayout;
        this.menuLayout = menuLayout;
        this.rockerLayout = rockerLayout;
        this.triggerLayout = triggerLayout;
        this.turboLayout = turboLayout;
        this.tvKinect = tvKinect;
        this.tvLight = tvLight;
        this.tvMacro = tvMacro;
        this.tvMapping = tvMapping;
        this.tvRocker = tvRocker;
        this.tvTrigger = tvTrigger;
        this.tvTurbo = tvTurbo;
        this.tvVibrate = tvVibrate;
        this.vibrateLayout = vibrateLayout;
        this.viewPager = viewPager;
    }

    /**
     * Returns the same view object that bind was given, already cast to ConstraintLayout.
     */
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityMacroSeniorBinding inflate(@NonNull LayoutInflater inflater) {
        // Passes no parent and attachToParent false, so the root is inflated without layout params
        // from a parent and is not added anywhere; the caller has to attach getRoot itself.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityMacroSeniorBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false even when attaching is requested, because LayoutInflater.inflate
        // then returns the layout's own root rather than parent; the root is added by hand
        // afterwards. When attachToParent is true, parent must be non-null or addView throws a
        // NullPointerException.
        View root = inflater.inflate(R.layout.activity_macro_senior, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityMacroSeniorBinding bind(@NonNull View rootView) {
        // Holds the id being looked up right now; when a lookup fails, the labelled block is left
        // with id still set to the failing one, and the code after the block turns it into the
        // error message.
        int id;
        // Every lookup below follows the same find, check, break pattern in a fixed order, so when
        // several views are missing only the first in this order is reported. For example, if both
        // tv_light and viewPager are absent, the exception names tv_light.
        missingId: {
            id = R.id.gameLineLeft;
            // ViewBindings.findChildViewById searches the root's children and their descendants; a
            // view that has this id but is of another class makes the cast throw
            // ClassCastException instead of taking the missing-id path.
            Guideline gameLineLeft = (Guideline) ViewBindings.findChildViewById(rootView, id);
            if (gameLineLeft == null) {
                break missingId;
            }

            id = R.id.iv_keyAction;
            ImageView ivKeyAction = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (ivKeyAction == null) {
                break missingId;
            }

            id = R.id.kinectLayout;
            MineLinearLayout kinectLayout = (MineLinearLayout) ViewBindings.findChildViewById(rootView, id);
            if (kinectLayout == null) {
                break missingId;
            }

            id = R.id.lightLayout;
            MineLinearLayout lightLayout = (MineLinearLayout) ViewBindings.findChildViewById(rootView, id);
            if (lightLayout == null) {
                break missingId;
            }

            id = R.id.macroLayout;
            MineLinearLayout macroLayout = (MineLinearLayout) ViewBindings.findChildViewById(rootView, id);
            if (macroLayout == null) {
                break missingId;
            }

            id = R.id.mappingLayout;
            MineLinearLayout mappingLayout = (MineLinearLayout) ViewBindings.findChildViewById(rootView, id);
            if (mappingLayout == null) {
                break missingId;
            }

            id = R.id.menuLayout;
            LinearLayout menuLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
            if (menuLayout == null) {
                break missingId;
            }

            id = R.id.rockerLayout;
            MineLinearLayout rockerLayout = (MineLinearLayout) ViewBindings.findChildViewById(rootView, id);
            if (rockerLayout == null) {
                break missingId;
            }

            id = R.id.triggerLayout;
            MineLinearLayout triggerLayout = (MineLinearLayout) ViewBindings.findChildViewById(rootView, id);
            if (triggerLayout == null) {
                break missingId;
            }

            id = R.id.turboLayout;
            MineLinearLayout turboLayout = (MineLinearLayout) ViewBindings.findChildViewById(rootView, id);
            if (turboLayout == null) {
                break missingId;
            }

            id = R.id.tv_kinect;
            TextView tvKinect = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (tvKinect == null) {
                break missingId;
            }

            id = R.id.tv_light;
            TextView tvLight = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (tvLight == null) {
                break missingId;
            }

            id = R.id.tv_macro;
            TextView tvMacro = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (tvMacro == null) {
                break missingId;
            }

            id = R.id.tv_mapping;
            TextView tvMapping = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (tvMapping == null) {
                break missingId;
            }

            id = R.id.tv_rocker;
            TextView tvRocker = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (tvRocker == null) {
                break missingId;
            }

            id = R.id.tv_trigger;
            TextView tvTrigger = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (tvTrigger == null) {
                break missingId;
            }

            id = R.id.tv_turbo;
            TextView tvTurbo = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (tvTurbo == null) {
                break missingId;
            }

            id = R.id.tv_vibrate;
            TextView tvVibrate = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (tvVibrate == null) {
                break missingId;
            }

            id = R.id.vibrateLayout;
            MineLinearLayout vibrateLayout = (MineLinearLayout) ViewBindings.findChildViewById(rootView, id);
            if (vibrateLayout == null) {
                break missingId;
            }

            id = R.id.viewPager;
            ViewPager2 viewPager = (ViewPager2) ViewBindings.findChildViewById(rootView, id);
            if (viewPager == null) {
                break missingId;
            }

            // Reached only when every lookup succeeded; the root cast here is where a root that is
            // not a ConstraintLayout fails.
            return new ActivityMacroSeniorBinding((ConstraintLayout) rootView, gameLineLeft,
                    ivKeyAction, kinectLayout, lightLayout, macroLayout, mappingLayout, menuLayout,
                    rockerLayout, triggerLayout, turboLayout, tvKinect, tvLight, tvMacro, tvMapping,
                    tvRocker, tvTrigger, tvTurbo, tvVibrate, vibrateLayout, viewPager);
        }
        // Reached only through a break, so id is the first required view that was not found;
        // getResourceName turns it into the package:type/name form used in the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
