/*
 * Inflates or binds the fragment_senior_kinect_land layout, whose root must be a LinearLayout, and
 * holds typed references to seventeen required children, among them two MineFrameLayout views, a
 * RadioGroup, three RadioButtons, two RecyclerViews, two SeekBars, a Switch and two TextViews.
 * Both inflate overloads build the view tree detached and pass its root to bind, which resolves
 * the children in a fixed order and calls the private constructor only when none is missing. The
 * resulting object holds no state beyond these final references and the root.
 */
package com.quavetro.platform.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.SeekBar;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import androidx.viewbinding.ViewBindings;
import com.quavetro.platform.R;
import com.quavetro.platform.view.MineFrameLayout;

public final class FragmentSeniorKinectLandBinding implements ViewBinding {
    /**
     * Unlike FragmentSeniorKinectBinding, whose root is a NestedScrollView, this root is a
     * LinearLayout, so getRoot returns that type.
     */
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final MineFrameLayout btnApply;

    @NonNull
    public final MineFrameLayout btnSave;

    @NonNull
    public final RadioGroup groupSwitch;

    /**
     * layoutDeathZone and layoutSensitivity are LinearLayouts here, while
     * FragmentSeniorKinectBinding binds layoutSensitivity as a FrameLayout; code shared between
     * the two must not assume one type.
     */
    @NonNull
    public final LinearLayout layoutDeathZone;

    @NonNull
    public final FrameLayout layoutMotion;

    @NonNull
    public final LinearLayout layoutSensitivity;

    /**
     * The three RadioButtons are bound one by one alongside groupSwitch; bind finds them by ID
     * anywhere under the root, so whether they sit in that group is not checked.
     */
    @NonNull
    public final RadioButton methodSwitch1;

    @NonNull
    public final RadioButton methodSwitch2;

    @NonNull
    public final RadioButton methodSwitch3;

    @NonNull
    public final RecyclerView rvKinectKey;

    @NonNull
    public final RecyclerView rvKinectMapping;

    /**
     * sbDeathZone and tvDeathProgress are separate references; nothing in this class links a bar's
     * progress to its text.
     */
    @NonNull
    public final SeekBar sbDeathZone;

    @NonNull
    public final SeekBar sbSensitivity;

    @NonNull
    public final Switch switchSwapMotion;

    @NonNull
    public final LinearLayout topLayout;

    @NonNull
    public final TextView tvDeathProgress;

    @NonNull
    public final TextView tvSensitivityProgress;

    private FragmentSeniorKinectLandBinding(@NonNull LinearLayout rootView,
            @NonNull MineFrameLayout btnApply, @NonNull MineFrameLayout btnSave,
            @NonNull RadioGroup groupSwitch, @NonNull LinearLayout layoutDeathZone,
            @NonNull FrameLayout layoutMotion, @NonNull LinearLayout layoutSensitivity,
            @NonNull RadioButton methodSwitch1, @NonNull RadioButton methodSwitch2,
            @NonNull RadioButton methodSwitch3, @NonNull RecyclerView rvKinectKey,
            @NonNull RecyclerView rvKinectMapping, @NonNull SeekBar sbDeathZone,
            @NonNull SeekBar sbSensitivity, @NonNull Switch switchSwapMotion,
            @NonNull LinearLayout topLayout, @NonNull TextView tvDeathProgress,
            @NonNull TextView tvSensitivityProgress) {
        this.rootView = rootView;
        this.btnApply = btnApply;
        this.btnSave = btnSave;
        this.groupSwitch = groupSwitch;
        this.layoutDeathZone = layoutDeathZone;
        this.layoutMotion = layoutMotion;
        this.layoutSensitivity = layoutSensitivity;
        this.methodSwitch1 = methodSwitch1;
        this.methodSwitch2 = methodSwitch2;
        this.methodSwitch3 = methodSwitch3;
        this.rvKinectKey = rvKinectKey;
        this.rvKinectMapping = rvKinectMapping;
        this.sbDeathZone = sbDeathZone;
        this.sbSensitivity = sbSensitivity;
        this.switchSwapMotion = switchSwapMotion;
        this.topLayout = topLayout;
        this.tvDeathProgress = tvDeathProgress;
        this.tvSensitivityProgress = tvSensitivityProgress;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * Passes a null parent, so the root's layout_ attributes have no container to turn them into
     * layout parameters until the caller adds the view.
     */
    @NonNull
    public static FragmentSeniorKinectLandBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentSeniorKinectLandBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflated with attachToRoot false so bind receives the LinearLayout root rather than
        // parent, which would be returned if it attached here.
        View root = inflater.inflate(R.layout.fragment_senior_kinect_land, parent, false);
        // attachToParent true with a null parent throws NullPointerException from addView; because
        // attaching comes before bind, a bind failure leaves the view in parent.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentSeniorKinectLandBinding bind(@NonNull View rootView) {
        // Looks up each required child; the first one missing is reported by its resource name.
        int id;
        // Each null lookup breaks out of this labeled block past the return, with id left on the
        // ID just tried, so the code after the block knows which child was absent.
        missingId: {
            id = R.id.btn_apply;
            MineFrameLayout btnApply = (MineFrameLayout) ViewBindings.findChildViewById(rootView, id);
            if (btnApply == null) {
                break missingId;
            }

            id = R.id.btn_save;
            MineFrameLayout btnSave = (MineFrameLayout) ViewBindings.findChildViewById(rootView, id);
            if (btnSave == null) {
                break missingId;
            }

            id = R.id.group_switch;
            RadioGroup groupSwitch = (RadioGroup) ViewBindings.findChildViewById(rootView, id);
            if (groupSwitch == null) {
                break missingId;
            }

            id = R.id.layoutDeathZone;
            LinearLayout layoutDeathZone = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
            if (layoutDeathZone == null) {
                break missingId;
            }

            id = R.id.layoutMotion;
            FrameLayout layoutMotion = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
            if (layoutMotion == null) {
                break missingId;
            }

            id = R.id.layoutSensitivity;
            LinearLayout layoutSensitivity = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
            if (layoutSensitivity == null) {
                break missingId;
            }

            id = R.id.method_switch_1;
            RadioButton methodSwitch1 = (RadioButton) ViewBindings.findChildViewById(rootView, id);
            if (methodSwitch1 == null) {
                break missingId;
            }

            id = R.id.method_switch_2;
            RadioButton methodSwitch2 = (RadioButton) ViewBindings.findChildViewById(rootView, id);
            if (methodSwitch2 == null) {
                break missingId;
            }

            id = R.id.method_switch_3;
            RadioButton methodSwitch3 = (RadioButton) ViewBindings.findChildViewById(rootView, id);
            if (methodSwitch3 == null) {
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

            // Field names do not always match ID spelling: switch_swapMotion becomes
            // switchSwapMotion, and the two TextViews below use camelCase IDs tvDeathProgress and
            // tvSensitivityProgress, unlike the snake_case tv_death_progress in
            // FragmentSeniorKinectBinding.
            id = R.id.switch_swapMotion;
            Switch switchSwapMotion = (Switch) ViewBindings.findChildViewById(rootView, id);
            if (switchSwapMotion == null) {
                break missingId;
            }

            id = R.id.topLayout;
            LinearLayout topLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
            if (topLayout == null) {
                break missingId;
            }

            id = R.id.tvDeathProgress;
            TextView tvDeathProgress = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (tvDeathProgress == null) {
                break missingId;
            }

            id = R.id.tvSensitivityProgress;
            TextView tvSensitivityProgress = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (tvSensitivityProgress == null) {
                break missingId;
            }

            // Reached only when all seventeen lookups returned views; the cast to LinearLayout
            // throws ClassCastException if the root has another type.
            return new FragmentSeniorKinectLandBinding((LinearLayout) rootView, btnApply, btnSave,
                    groupSwitch, layoutDeathZone, layoutMotion, layoutSensitivity, methodSwitch1,
                    methodSwitch2, methodSwitch3, rvKinectKey, rvKinectMapping, sbDeathZone,
                    sbSensitivity, switchSwapMotion, topLayout, tvDeathProgress,
                    tvSensitivityProgress);
        }
        // For example, if btn_apply through method_switch_2 are found but method_switch_3 is
        // missing, id is R.id.method_switch_3 and the message reports id/method_switch_3, and the
        // eight lookups after it never run.
        String missingId = rootView.getResources().getResourceName(id);
        // Callers see a NullPointerException, not a resource exception, for any missing child.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
