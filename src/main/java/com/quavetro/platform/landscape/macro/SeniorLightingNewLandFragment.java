package com.quavetro.platform.landscape.macro;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.RadioGroup;
import android.widget.SeekBar;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.quavetro.platform.databinding.FragmentSeniorLightNewLandBinding;
import com.quavetro.platform.ui.adapter.ItemBigModeAdapter;
import com.quavetro.platform.ui.model.LightBigMode;
import com.quavetro.platform.ui.model.LightSmallMode;
import com.quavetro.platform.ui.model.MacroLightPositionAndData;
import com.quavetro.platform.ui.view.macro.fragment.SeniorLightingNewFragment;
import com.talneno.platform.kr.model.MacroLight;

import java.util.Collections;
import java.util.List;

/**
 * Landscape version of SeniorLightingNewFragment: edits one lighting setup for the lamp positions
 * selected in the parent NewLightLandFragment and writes it into every selected device group of
 * those positions. Apply and Save pass control to MacroSeniorActivity, which owns the config.
 * <p>
 * The state, the controls, the loading of the stored setup and the small-mode and colour dialogs
 * are SeniorLightingNewFragment's; they reach FragmentSeniorLightNewLandBinding through the view
 * getters this class overrides. Only the parent, the Apply/Save/lamp-position buttons and the
 * colour section differ.
 */
public class SeniorLightingNewLandFragment extends SeniorLightingNewFragment {
    private FragmentSeniorLightNewLandBinding binding = null;

    /**
     * The parent's position list, or an empty list when there is no parent or it has no list yet.
     * The parent must be a NewLightLandFragment, or the cast throws.
     */
    @Override
    protected List<MacroLightPositionAndData> getPositionInfoList() {
        if (getParentFragment() == null) return Collections.emptyList();

        List<MacroLightPositionAndData> dataList = ((NewLightLandFragment) getParentFragment()).getPositionInfoList();
        return dataList == null ? Collections.emptyList() : dataList;
    }

    @Override protected Switch switchSwapLight() { return binding.switchSwapLight; }
    @Override protected TextView tvSmallMode() { return binding.tvSmallMode; }
    @Override protected SeekBar sbColorTorrent() { return binding.sbColorTorrent; }
    @Override protected TextView tvProgress() { return binding.tvProgress; }
    @Override protected SeekBar sbColorSpeed() { return binding.sbColorSpeed; }
    @Override protected TextView tvSpeedProgress() { return binding.tvSpeedProgress; }
    @Override protected View smallModeLayout() { return binding.smallModeLayout; }
    @Override protected RecyclerView recyclerLight() { return binding.recyclerLight; }
    @Override protected CardView currentCard() { return binding.currentCard; }
    @Override protected CardView showCard() { return binding.showCard; }

    private void initView() {
        binding.btnApply.setOnClickListener(view -> saveAndPush());
        binding.btnSave.setOnClickListener(new LightingNewClickDispatcher(this, 1));

        if (getParentFragment() == null) return;

        List<MacroLightPositionAndData> dataList = getPositionInfoList();
        binding.tvLampPosition.setText(getPositionTitle(dataList));
        binding.selectLampLayout.setOnClickListener(new LightingNewClickDispatcher(this, 0));

        LightingNewCallbacks callbacks = new LightingNewCallbacks(this);
        modeAdapter = new ItemBigModeAdapter(requireContext(), getBigMode(dataList));
        binding.rvBigMode.setLayoutManager(new LinearLayoutManager(requireContext(), LinearLayoutManager.HORIZONTAL, false));
        binding.rvBigMode.setAdapter(modeAdapter);
        modeAdapter.setOnClickListener(callbacks);

        initControls();
        // A bar moved with the controller's D-pad gets no start/stop tracking calls, so pressing
        // the confirm key on it writes its value instead.
        binding.sbColorTorrent.setOnClickListener(new LightingNewClickDispatcher(this, 3));
        binding.sbColorSpeed.setOnClickListener(new LightingNewClickDispatcher(this, 4));
    }

    /**
     * Apply: the activity saves the config and sends it to the controller.
     */
    protected void saveAndPush() {
        ((MacroSeniorActivity) requireActivity()).saveAndPush();
    }

    protected void save() {
        ((MacroSeniorActivity) requireActivity()).save();
    }

    private void commitBrightness() {
        if (macroLight == null) return;

        macroLight.setBrightness(binding.sbColorTorrent.getProgress());
        setPositionInfo();
    }

    private void commitSpeed() {
        macroLight.setSpeed(binding.sbColorSpeed.getProgress());
        setPositionInfo();
    }

    /**
     * Puts the controls and the working copy back to the starting setup, dropping every edit made
     * on this screen, and writes that setup into the selected groups again.
     */
    private void resetToStartingSetup() {
        if (currentMacroLight == null || modeAdapter == null) return;

        for (LightBigMode bigMode : modeAdapter.getDataList()) {
            if (bigMode == null) continue;

            bigMode.setSelect(false);
            if (bigMode.getSmallMode() == null) continue;

            for (LightSmallMode smallMode : bigMode.getSmallMode()) {
                smallMode.setSelect(false);
            }
        }
        selectBigMode = null;
        selectSmallMode = null;
        macroLight = new MacroLight();
        initConfig();
        setPositionInfo();
    }

    /**
     * true shows the colour section and its current-colour card; false hides them.
     */
    @Override
    protected void setColorInfoShow(boolean show) {
        binding.colorLayout.setVisibility(show ? View.VISIBLE : View.GONE);
        binding.currentCard.setVisibility(show ? View.VISIBLE : View.GONE);
    }

    /**
     * Goes back to the lamp position step in the parent's container.
     */
    protected void openSelectLampFragment() {
        if (getParentFragment() == null) return;

        ((NewLightLandFragment) getParentFragment()).showFragment(new SelectLampPositionLandFragment());
    }

    /**
     * Order matters: initView builds the adapter and sets currentMacroLight, initButtonViews sets
     * the bar ranges, and only then does initConfig load the values.
     */
    @Override
    public View onBinderView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = FragmentSeniorLightNewLandBinding.inflate(inflater, container, false);
        initView();
        initButtonViews();
        if (modeAdapter != null) {
            initConfig();
        }
        return binding.getRoot();
    }

    @Override
    public void showLoading() {
        openLoading();
    }

    @Override
    public void hideLoading() {
        closeLoading();
    }

    // Entry points for LightingNewClickDispatcher (kinds 0 to 4).

    /**
     * Back to the lamp position step, where the positions can be chosen again.
     */
    public static void onBackClick(SeniorLightingNewLandFragment fragment, View view) {
        fragment.openSelectLampFragment();
    }

    public static void onSaveClick(SeniorLightingNewLandFragment fragment, View view) {
        fragment.save();
    }

    public static void onResetClick(SeniorLightingNewLandFragment fragment, View view) {
        fragment.resetToStartingSetup();
    }

    public static void onBrightnessClick(SeniorLightingNewLandFragment fragment, View view) {
        fragment.commitBrightness();
    }

    public static void onSpeedClick(SeniorLightingNewLandFragment fragment, View view) {
        fragment.commitSpeed();
    }

    // Entry points for LightingNewCallbacks and the checked-change dispatchers.

    public static void onBigModeClick(SeniorLightingNewLandFragment fragment, int position, LightBigMode bigMode) {
        fragment.selectBigModeAt(position, bigMode);
    }

    public static void onColorChanged(SeniorLightingNewLandFragment fragment, int color) {
        fragment.setRGBShowColor(color);
    }

    public static void onSwapLightChanged(SeniorLightingNewLandFragment fragment, CompoundButton compoundButton, boolean isChecked) {
        SeniorLightingNewFragment.onSwapLightChecked(fragment, compoundButton, isChecked);
    }

    public static void onModeChecked(SeniorLightingNewLandFragment fragment, RadioGroup radioGroup, int checkedId) {
        SeniorLightingNewFragment.onModeChecked(fragment, radioGroup, checkedId);
    }
}
