/*
 * Binds the activity_manager layout to typed fields. inflate() builds the view tree from
 * R.layout.activity_manager and hands its root to bind(). bind() looks up each required child by
 * id, casts it to its widget type and passes all of them to the private constructor. bind() can
 * also be given a tree inflated elsewhere, but that root must be a ConstraintLayout and every
 * listed id must be found under it, or bind() throws. The finished object only holds final
 * references to that one tree, so a newly inflated tree needs its own bind() call.
 */
package com.quavetro.platform.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;

import androidx.viewbinding.ViewBindings;
import com.quavetro.platform.R;

/**
 * Holds one reference per looked-up id, plus the root under two names (rootView and main), and
 * offers no setters; the views themselves stay mutable through these references.
 */
public final class ActivityManagerBinding {
    /**
     * Private and reached only through getRoot() and getRootLayout(); bind() passes the same
     * object here and to main.
     */
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final FrameLayout firmwareLayout;

    @NonNull
    public final FrameLayout gyroLayout;

    /**
     * Typed as plain View, so bind() does no cast for this id and accepts a view of any class
     * there; callers must cast before using widget-specific methods.
     */
    @NonNull
    public final View gyroLayoutLine;

    @NonNull
    public final ImageView ivHandleIcon;

    @NonNull
    public final FrameLayout joystickLayout;

    @NonNull
    public final View joystickLayoutLine;

    @NonNull
    public final FrameLayout keyboardLayout;

    /**
     * Not a child lookup: bind() sets it to the root view itself, so main and rootView are the
     * same object.
     */
    @NonNull
    public final ConstraintLayout main;

    @NonNull
    public final LinearLayout mapperLayout;

    @NonNull
    public final View mapperLine;

    @NonNull
    public final NestedScrollView nestScroll;

    @NonNull
    public final LinearLayout normalLayout;

    @NonNull
    public final FrameLayout resetLayout;

    @NonNull
    public final FrameLayout simpleLayout;

    @NonNull
    public final LinearLayout singlePointLayout;

    @NonNull
    public final FrameLayout sleepLayout;

    @NonNull
    public final View standardLine;

    /**
     * An android.widget.Switch; if the layout declares a different class under switch_mapper, the
     * cast in bind() throws ClassCastException rather than the missing-view error.
     */
    @NonNull
    public final Switch switchMapper;

    @NonNull
    public final FrameLayout switchMapperLayout;

    @NonNull
    public final Switch switchNormal;

    @NonNull
    public final FrameLayout switchNormalLayout;

    @NonNull
    public final Switch switchSimple;

    @NonNull
    public final Switch switchSingle;

    @NonNull
    public final FrameLayout switchSingleLayout;

    /**
     * A nested binding rather than a raw view: bind() wraps the view found under R.id.topLine with
     * TitleManagerLayoutBinding.bind(), so its own children are reached through this object.
     */
    @NonNull
    public final TitleManagerLayoutBinding topLine;

    @NonNull
    public final FrameLayout triggerLayout;

    @NonNull
    public final View triggerLayoutLine;

    @NonNull
    public final TextView tvCalibration;

    @NonNull
    public final TextView tvGyro;

    @NonNull
    public final TextView tvHandleName;

    @NonNull
    public final TextView tvJoystick;

    @NonNull
    public final TextView tvKeyboard;

    @NonNull
    public final TextView tvMapper;

    @NonNull
    public final TextView tvNormal;

    @NonNull
    public final TextView tvResetting;

    @NonNull
    public final TextView tvSimple;

    @NonNull
    public final TextView tvSleep;

    @NonNull
    public final TextView tvTrigger;

    @NonNull
    public final TextView tvUnpair;

    /**
     * Private, so bind() is the only way to build an instance, and each argument it passes has
     * already been null-checked. Arguments are matched by position: several parameters share a
     * type (many FrameLayouts and TextViews), so swapping two of them in bind()'s call would still
     * compile but store the wrong views.
     */
    private ActivityManagerBinding(@NonNull ConstraintLayout rootView, @NonNull FrameLayout firmwareLayout,
            @NonNull FrameLayout gyroLayout, @NonNull View gyroLayoutLine, @NonNull ImageView ivHandleIcon,
            @NonNull FrameLayout joystickLayout, @NonNull View joystickLayoutLine,
            @NonNull FrameLayout keyboardLayout, @NonNull ConstraintLayout main,
            @NonNull LinearLayout mapperLayout, @NonNull View mapperLine, @NonNull NestedScrollView nestScroll,
            @NonNull LinearLayout normalLayout, @NonNull FrameLayout resetLayout,
            @NonNull FrameLayout simpleLayout, @NonNull LinearLayout singlePointLayout,
            @NonNull FrameLayout sleepLayout, @NonNull View standardLine, @NonNull Switch switchMapper,
            @NonNull FrameLayout switchMapperLayout, @NonNull Switch switchNormal,
            @NonNull FrameLayout switchNormalLayout, @NonNull Switch switchSimple,
            @NonNull Switch switchSingle, @NonNull FrameLayout switchSingleLayout,
            @NonNull TitleManagerLayoutBinding topLine, @NonNull FrameLayout triggerLayout,
            @NonNull View triggerLayoutLine, @NonNull TextView tvCalibration, @NonNull TextView tvGyro,
            @NonNull TextView tvHandleName, @NonNull TextView tvJoystick, @NonNull TextView tvKeyboard,
            @NonNull TextView tvMapper, @NonNull TextView tvNormal, @NonNull TextView tvResetting,
            @NonNull TextView tvSimple, @NonNull TextView tvSleep, @NonNull TextView tvTrigger,
            @NonNull TextView tvUnpair) {
        this.rootView = rootView;
        this.firmwareLayout = firmwareLayout;
        this.gyroLayout = gyroLayout;
        this.gyroLayoutLine = gyroLayoutLine;
        this.ivHandleIcon = ivHandleIcon;
        this.joystickLayout = joystickLayout;
        this.joystickLayoutLine = joystickLayoutLine;
        this.keyboardLayout = keyboardLayout;
        this.main = main;
        this.mapperLayout = mapperLayout;
        this.mapperLine = mapperLine;
        this.nestScroll = nestScroll;
        this.normalLayout = normalLayout;
        this.resetLayout = resetLayout;
        this.simpleLayout = simpleLayout;
        this.singlePointLayout = singlePointLayout;
        this.sleepLayout = sleepLayout;
        this.standardLine = standardLine;
        this.switchMapper = switchMapper;
        this.switchMapperLayout = switchMapperLayout;
        this.switchNormal = switchNormal;
        this.switchNormalLayout = switchNormalLayout;
        this.switchSimple = switchSimple;
        this.switchSingle = switchSingle;
        this.switchSingleLayout = switchSingleLayout;
        this.topLine = topLine;
        this.triggerLayout = triggerLayout;
        this.triggerLayoutLine = triggerLayoutLine;
        this.tvCalibration = tvCalibration;
        this.tvGyro = tvGyro;
        this.tvHandleName = tvHandleName;
        this.tvJoystick = tvJoystick;
        this.tvKeyboard = tvKeyboard;
        this.tvMapper = tvMapper;
        this.tvNormal = tvNormal;
        this.tvResetting = tvResetting;
        this.tvSimple = tvSimple;
        this.tvSleep = tvSleep;
        this.tvTrigger = tvTrigger;
        this.tvUnpair = tvUnpair;
    }

    /**
     * Runs every lookup inside the missingId block. If all of them succeed, the return inside the
     * block builds the binding. The first lookup that yields null breaks out of the block, and the
     * code after it turns the id of that failed lookup into the error message.
     */
    @NonNull
    public static ActivityManagerBinding bind(@NonNull View rootView) {
        // "id" holds the view being looked up, so a missing one can be reported by name
        int id;
        // "break missingId" jumps to the first statement after this block, skipping the return, so
        // falling out of the block always means some view was not found.
        missingId: {
            // Lookups run in this fixed order and stop at the first null, so when several ids are
            // absent only the earliest one here is reported.
            id = R.id.firmwareLayout;
            FrameLayout firmwareLayout = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
            if (firmwareLayout == null) {
                break missingId;
            }

            id = R.id.gyroLayout;
            FrameLayout gyroLayout = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
            if (gyroLayout == null) {
                break missingId;
            }

            id = R.id.gyroLayout_line;
            View gyroLayoutLine = ViewBindings.findChildViewById(rootView, id);
            if (gyroLayoutLine == null) {
                break missingId;
            }

            id = R.id.iv_handleIcon;
            // A view found under this id but of another class fails this cast with
            // ClassCastException, which is not caught and does not reach the missing-view message.
            ImageView ivHandleIcon = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (ivHandleIcon == null) {
                break missingId;
            }

            id = R.id.joystickLayout;
            FrameLayout joystickLayout = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
            if (joystickLayout == null) {
                break missingId;
            }

            id = R.id.joystickLayout_line;
            View joystickLayoutLine = ViewBindings.findChildViewById(rootView, id);
            if (joystickLayoutLine == null) {
                break missingId;
            }

            id = R.id.keyboardLayout;
            FrameLayout keyboardLayout = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
            if (keyboardLayout == null) {
                break missingId;
            }

            // No id is assigned here because the root is not searched for; a root that is not a
            // ConstraintLayout throws ClassCastException at this cast.
            ConstraintLayout main = (ConstraintLayout) rootView;

            // Several ids here hold LinearLayouts while most neighbouring containers are
            // FrameLayouts, so changing a container's class in the layout also means changing the
            // cast and the field type.
            id = R.id.mapperLayout;
            LinearLayout mapperLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
            if (mapperLayout == null) {
                break missingId;
            }

            id = R.id.mapperLine;
            View mapperLine = ViewBindings.findChildViewById(rootView, id);
            if (mapperLine == null) {
                break missingId;
            }

            id = R.id.nestScroll;
            NestedScrollView nestScroll = (NestedScrollView) ViewBindings.findChildViewById(rootView, id);
            if (nestScroll == null) {
                break missingId;
            }

            id = R.id.normalLayout;
            LinearLayout normalLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
            if (normalLayout == null) {
                break missingId;
            }

            id = R.id.resetLayout;
            FrameLayout resetLayout = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
            if (resetLayout == null) {
                break missingId;
            }

            id = R.id.simpleLayout;
            FrameLayout simpleLayout = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
            if (simpleLayout == null) {
                break missingId;
            }

            id = R.id.singlePointLayout;
            LinearLayout singlePointLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
            if (singlePointLayout == null) {
                break missingId;
            }

            id = R.id.sleepLayout;
            FrameLayout sleepLayout = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
            if (sleepLayout == null) {
                break missingId;
            }

            id = R.id.standardLine;
            View standardLine = ViewBindings.findChildViewById(rootView, id);
            if (standardLine == null) {
                break missingId;
            }

            // Field names come from the ids with underscores removed and the next letter
            // capitalised, so switch_mapper becomes switchMapper; renaming an id in the layout
            // means renaming the R.id reference here.
            id = R.id.switch_mapper;
            Switch switchMapper = (Switch) ViewBindings.findChildViewById(rootView, id);
            if (switchMapper == null) {
                break missingId;
            }

            id = R.id.switchMapperLayout;
            FrameLayout switchMapperLayout = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
            if (switchMapperLayout == null) {
                break missingId;
            }

            id = R.id.switch_normal;
            Switch switchNormal = (Switch) ViewBindings.findChildViewById(rootView, id);
            if (switchNormal == null) {
                break missingId;
            }

            id = R.id.switchNormalLayout;
            FrameLayout switchNormalLayout = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
            if (switchNormalLayout == null) {
                break missingId;
            }

            id = R.id.switch_simple;
            Switch switchSimple = (Switch) ViewBindings.findChildViewById(rootView, id);
            if (switchSimple == null) {
                break missingId;
            }

            // This id keeps its capital S (switch_Single), and the R.id reference must match that
            // spelling exactly.
            id = R.id.switch_Single;
            Switch switchSingle = (Switch) ViewBindings.findChildViewById(rootView, id);
            if (switchSingle == null) {
                break missingId;
            }

            id = R.id.switchSingleLayout;
            FrameLayout switchSingleLayout = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
            if (switchSingleLayout == null) {
                break missingId;
            }

            // Looked up as a plain View because it is not stored directly; only its wrapper
            // binding is kept.
            id = R.id.topLine;
            View topLine = ViewBindings.findChildViewById(rootView, id);
            if (topLine == null) {
                break missingId;
            }
            // The nested bind runs only after the null check above, so it always receives a
            // non-null view.
            TitleManagerLayoutBinding binding_topLine = TitleManagerLayoutBinding.bind(topLine);

            id = R.id.triggerLayout;
            FrameLayout triggerLayout = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
            if (triggerLayout == null) {
                break missingId;
            }

            id = R.id.triggerLayout_line;
            View triggerLayoutLine = ViewBindings.findChildViewById(rootView, id);
            if (triggerLayoutLine == null) {
                break missingId;
            }

            id = R.id.tv_calibration;
            TextView tvCalibration = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (tvCalibration == null) {
                break missingId;
            }

            id = R.id.tv_gyro;
            TextView tvGyro = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (tvGyro == null) {
                break missingId;
            }

            id = R.id.tv_handleName;
            TextView tvHandleName = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (tvHandleName == null) {
                break missingId;
            }

            id = R.id.tv_joystick;
            TextView tvJoystick = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (tvJoystick == null) {
                break missingId;
            }

            id = R.id.tv_keyboard;
            TextView tvKeyboard = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (tvKeyboard == null) {
                break missingId;
            }

            id = R.id.tv_mapper;
            TextView tvMapper = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (tvMapper == null) {
                break missingId;
            }

            id = R.id.tv_normal;
            TextView tvNormal = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (tvNormal == null) {
                break missingId;
            }

            id = R.id.tv_resetting;
            TextView tvResetting = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (tvResetting == null) {
                break missingId;
            }

            id = R.id.tv_simple;
            TextView tvSimple = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (tvSimple == null) {
                break missingId;
            }

            id = R.id.tv_sleep;
            TextView tvSleep = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (tvSleep == null) {
                break missingId;
            }

            id = R.id.tv_trigger;
            TextView tvTrigger = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (tvTrigger == null) {
                break missingId;
            }

            id = R.id.tv_unpair;
            TextView tvUnpair = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (tvUnpair == null) {
                break missingId;
            }

            // Reached only when every lookup above returned non-null. rootView is cast again here;
            // this is the same object as main, which was already cast without failing.
            return new ActivityManagerBinding((ConstraintLayout) rootView, firmwareLayout, gyroLayout, gyroLayoutLine, ivHandleIcon, joystickLayout, joystickLayoutLine, keyboardLayout, main, mapperLayout, mapperLine, nestScroll, normalLayout, resetLayout, simpleLayout, singlePointLayout, sleepLayout, standardLine, switchMapper, switchMapperLayout, switchNormal, switchNormalLayout, switchSimple, switchSingle, switchSingleLayout, binding_topLine, triggerLayout, triggerLayoutLine, tvCalibration, tvGyro, tvHandleName, tvJoystick, tvKeyboard, tvMapper, tvNormal, tvResetting, tvSimple, tvSleep, tvTrigger, tvUnpair);
        }
        // Reached only through a break, so id holds the id of the lookup that failed. For example,
        // if tv_gyro is absent, id is R.id.tv_gyro and getResourceName() returns its full
        // "package:id/tv_gyro" form.
        String missingId = rootView.getResources().getResourceName(id);
        // The failure is a NullPointerException whose message ends with that resource name, so
        // callers catching a specific exception type must catch this one.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    /**
     * Returns the root typed only as View; it is the same object as getRootLayout() and main.
     */
    @NonNull
    public View getRoot() {
        return rootView;
    }

    /**
     * Same object as getRoot(), typed as ConstraintLayout so layout-specific methods need no cast.
     */
    @NonNull
    public ConstraintLayout getRootLayout() {
        return rootView;
    }

    @NonNull
    public static ActivityManagerBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent, the inflated root gets no layout params from a container and is not
        // attached anywhere.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityManagerBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent is passed with attachToRoot false so the inflater can use it to build the
        // root's layout params without adding the root to it yet.
        View root = inflater.inflate(R.layout.activity_manager, parent, false);
        // Attaching is done here instead of by the inflater; a true attachToParent needs a
        // non-null parent, since addView is called on it directly.
        if (attachToParent) {
            parent.addView(root);
        }
        // bind() runs after any attach and works the same whether or not the root has a parent.
        return bind(root);
    }
}
