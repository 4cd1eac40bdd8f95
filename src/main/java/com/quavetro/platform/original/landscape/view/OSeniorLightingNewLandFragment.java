package com.quavetro.platform.original.landscape.view;

import android.view.View;
import android.widget.CompoundButton;
import android.widget.RadioGroup;

import com.quavetro.platform.landscape.macro.SeniorLightingNewLandFragment;
import com.quavetro.platform.ui.model.LightBigMode;
import com.quavetro.platform.ui.model.MacroLightPositionAndData;
import com.quavetro.platform.ui.view.macro.fragment.SeniorLightingNewFragment;

import java.util.Collections;
import java.util.List;

/**
 * Landscape version of OSeniorLightingNewFragment (old firmware): edits one lighting setup for the
 * lamp positions selected in the parent ONewLightLandFragment and writes it into every selected
 * device group of those positions. Apply and Save pass control to OMacroSeniorActivity, which owns
 * the config.
 * <p>
 * The screen is SeniorLightingNewLandFragment's; only the parent, the lamp position step, the
 * activity and the bar ranges differ.
 */
public class OSeniorLightingNewLandFragment extends SeniorLightingNewLandFragment {

    /**
     * The parent's position list, or an empty list when there is no parent or it has no list yet.
     * The parent must be an ONewLightLandFragment, or the cast throws.
     */
    @Override
    protected List<MacroLightPositionAndData> getPositionInfoList() {
        if (getParentFragment() == null) return Collections.emptyList();

        List<MacroLightPositionAndData> dataList = ((ONewLightLandFragment) getParentFragment()).getPositionInfoList();
        return dataList == null ? Collections.emptyList() : dataList;
    }

    /**
     * Goes back to the lamp position step in the parent's container.
     */
    @Override
    protected void openSelectLampFragment() {
        if (getParentFragment() == null) return;

        ((ONewLightLandFragment) getParentFragment()).showFragment(new OSelectLampPositionLandFragment());
    }

    @Override
    protected void saveAndPush() {
        ((OMacroSeniorActivity) requireActivity()).saveAndPush();
    }

    @Override
    protected void save() {
        ((OMacroSeniorActivity) requireActivity()).save();
    }

    /**
     * The old firmware's bars keep the layout's range; the hardware info is not read.
     */
    @Override
    protected void initButtonViews() {
    }

    // Entry points for NewLightingClickListener (ids 0 to 4).

    public static void onSaveAndPushClick(OSeniorLightingNewLandFragment fragment, View view) {
        fragment.saveAndPush();
    }

    public static void onSaveClick(OSeniorLightingNewLandFragment fragment, View view) {
        fragment.save();
    }

    /**
     * Back to the lamp position step, where the positions can be chosen again.
     */
    public static void onSelectLampClick(OSeniorLightingNewLandFragment fragment, View view) {
        fragment.openSelectLampFragment();
    }

    public static void onSmallModeClick(OSeniorLightingNewLandFragment fragment, View view) {
        fragment.onSmallModeClick(view);
    }

    public static void onColorConfirmClick(OSeniorLightingNewLandFragment fragment, View view) {
        fragment.confirmColor(view);
    }

    // Entry points for NewLightingCallbacks and the checked-change dispatchers.

    public static void onBigModeClick(OSeniorLightingNewLandFragment fragment, int position, LightBigMode bigMode) {
        fragment.selectBigModeAt(position, bigMode);
    }

    public static void onPickerColorChanged(OSeniorLightingNewLandFragment fragment, int color) {
        fragment.setRGBShowColor(color);
    }

    public static void onSwapLightToggled(OSeniorLightingNewLandFragment fragment, CompoundButton compoundButton, boolean isChecked) {
        SeniorLightingNewFragment.onSwapLightChecked(fragment, compoundButton, isChecked);
    }

    public static void onModeChecked(OSeniorLightingNewLandFragment fragment, RadioGroup radioGroup, int checkedId) {
        SeniorLightingNewFragment.onModeChecked(fragment, radioGroup, checkedId);
    }
}
