package com.quavetro.platform.landscape.macro;

import android.graphics.Color;
import android.graphics.drawable.ClipDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.LayerDrawable;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.RadioGroup;
import android.widget.SeekBar;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.quavetro.platform.GMacroApplication;
import com.quavetro.platform.R;
import com.quavetro.platform.databinding.FragmentSeniorLightNewLandBinding;
import com.quavetro.platform.js.CommonUtils;
import com.quavetro.platform.ui.adapter.ItemBigModeAdapter;
import com.quavetro.platform.ui.adapter.ItemCardAdapter;
import com.quavetro.platform.ui.model.DevGroup;
import com.quavetro.platform.ui.model.HardwareInfo;
import com.quavetro.platform.ui.model.HardwareLight;
import com.quavetro.platform.ui.model.LightBigMode;
import com.quavetro.platform.ui.model.LightSmallMode;
import com.quavetro.platform.ui.model.MacroLightPositionAndData;
import com.quavetro.platform.ui.view.macro.fragment.SeniorLightingNewFragment;
import com.quavetro.platform.util.ScreenUtil;
import com.quavetro.platform.view.GridSpaceItemDecoration;
import com.talneno.platform.kr.model.MacroColor;
import com.talneno.platform.kr.model.MacroLight;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;

/**
 * Landscape version of SeniorLightingNewFragment: edits one lighting setup for the lamp positions
 * selected in the parent NewLightLandFragment and writes it into every selected device group of
 * those positions. Apply and Save pass control to MacroSeniorActivity, which owns the config.
 * <p>
 * The state, the mode and title helpers and the small-mode and colour dialogs are
 * SeniorLightingNewFragment's. Its other methods read the portrait binding, so what touches the
 * layout is done here on FragmentSeniorLightNewLandBinding; the dialogs reach it through
 * seekBarDrawable and selectSmallModeItem, which this class overrides.
 */
public class SeniorLightingNewLandFragment extends SeniorLightingNewFragment {
    private FragmentSeniorLightNewLandBinding binding = null;

    /**
     * The parent's position list, or an empty list when there is no parent or it has no list yet.
     * The parent must be a NewLightLandFragment, or the cast throws.
     */
    protected List<MacroLightPositionAndData> getPositionInfoList() {
        if (getParentFragment() == null) return Collections.emptyList();

        List<MacroLightPositionAndData> dataList = ((NewLightLandFragment) getParentFragment()).getPositionInfoList();
        return dataList == null ? Collections.emptyList() : dataList;
    }

    /**
     * Needs modeAdapter from initView and the seek bar ranges from initButtonViews, which is the
     * order onBinderView uses. It does nothing when no starting setup was found.
     */
    private void initConfig() {
        if (currentMacroLight == null) return;

        binding.switchSwapLight.setChecked(1 == currentMacroLight.getOpenGate());

        int bigModeId = currentMacroLight.getBigMode();
        // Big mode ids 2 and 3 hide the colour section; selectBigModeAt applies the same rule.
        setColorInfoShow(bigModeId != 2 && bigModeId != 3);
        int smallModeId = currentMacroLight.getSmallMode();

        for (LightBigMode lightBigMode : modeAdapter.getDataList()) {
            if (lightBigMode == null) continue;

            if (lightBigMode.getId() == bigModeId) {
                lightBigMode.setSelect(true);
                selectBigMode = lightBigMode;
                // A matched big mode with no small modes leaves selectSmallMode as it was.
                if (lightBigMode.getSmallMode() == null) continue;

                for (LightSmallMode smallMode : lightBigMode.getSmallMode()) {
                    if (smallMode.getId() == smallModeId) {
                        smallMode.setSelect(true);
                        selectSmallMode = smallMode;
                    }
                }
            }
        }

        modeAdapter.notifyDataSetChanged();
        if (selectSmallMode != null) {
            binding.tvSmallMode.setText(selectSmallMode.getName());
        }

        int brightness = currentMacroLight.getBrightness();
        binding.sbColorTorrent.setProgress(brightness);
        CommonUtils.setTextWithSuffix(brightness, "%", binding.tvProgress);
        int speed = currentMacroLight.getSpeed();
        binding.sbColorSpeed.setProgress(speed);
        CommonUtils.setTextWithSuffix(speed, "%", binding.tvSpeedProgress);

        macroLight.setOpenGate(currentMacroLight.getOpenGate());
        macroLight.setBrightness(brightness);
        macroLight.setSpeed(speed);
        macroLight.setBigMode(selectBigMode.getId());
        macroLight.setSmallMode(selectSmallMode.getId());

        List<MacroColor> colorList = currentMacroLight.getColorList();
        if (colorList != null && !colorList.isEmpty()) {
            MacroColor macroColor = colorList.get(0);
            // Only the first stored colour is shown. A null entry skips just the seek bar tint.
            if (macroColor == null) return;
            seekBarDrawable(Color.rgb(macroColor.getColorR(), macroColor.getColorG(), macroColor.getColorB()));
        }
    }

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

        binding.switchSwapLight.setOnCheckedChangeListener(new CheckedChangeDispatcher(this, 2));
        binding.sbColorTorrent.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // Labels follow the drag live, but the model is only written on release, so one
                // drag pushes to the groups once.
                CommonUtils.setTextWithSuffix(progress, "%", binding.tvProgress);
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                commitBrightness();
            }
        });
        binding.sbColorSpeed.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                binding.tvSpeedProgress.setText(String.valueOf(progress));
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                commitSpeed();
            }
        });
        // A bar moved with the controller's D-pad gets no start/stop tracking calls, so pressing
        // the confirm key on it writes its value instead.
        binding.sbColorTorrent.setOnClickListener(new LightingNewClickDispatcher(this, 3));
        binding.sbColorSpeed.setOnClickListener(new LightingNewClickDispatcher(this, 4));
        binding.smallModeLayout.setOnClickListener(this::onSmallModeClick);

        GridLayoutManager layoutManager = new GridLayoutManager(requireContext(), 5);
        binding.recyclerLight.setLayoutManager(layoutManager);
        binding.recyclerLight.setNestedScrollingEnabled(true);
        GridSpaceItemDecoration itemDecoration = new GridSpaceItemDecoration(5, 8, true);
        itemDecoration.setEndFromSize(0);
        binding.recyclerLight.addItemDecoration(itemDecoration);

        ItemCardAdapter itemColorAdapter = new ItemCardAdapter(requireContext(), initColorData());
        binding.recyclerLight.setAdapter(itemColorAdapter);

        itemColorAdapter.addOnItemClickListener(new ItemCardAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                Integer colorItem = (Integer) itemColorAdapter.getDataList().get(position);
                seekBarDrawable(colorItem);
            }

            @Override
            public void onItemClick() {
                int color = binding.showCard.getCardBackgroundColor().getDefaultColor();
                // A card colour of 0 is fully transparent, so the picker opens on white instead.
                if (color == 0) {
                    color = Color.WHITE;
                }
                showLightSweetDialog(color);
            }
        });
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
     * Tints the brightness bar's progress gradient and thumb, fills both preview cards, then
     * replaces macroLight's colours with this single colour and pushes it to the groups. Layers
     * that are not a ClipDrawable around a GradientDrawable are left untouched.
     */
    @Override
    protected void seekBarDrawable(int color) {
        LayerDrawable progressDrawable = (LayerDrawable) binding.sbColorTorrent.getProgressDrawable();
        for (int i = 0; i < progressDrawable.getNumberOfLayers(); i++) {
            if (progressDrawable.getId(i) != android.R.id.progress) continue;

            Drawable progressLayerDrawable = progressDrawable.getDrawable(i);
            if (progressLayerDrawable instanceof ClipDrawable) {
                ClipDrawable clipDrawable = (ClipDrawable) progressLayerDrawable;
                Drawable innerDrawable = clipDrawable.getDrawable();
                if (innerDrawable instanceof GradientDrawable) {
                    GradientDrawable gradientDrawable = (GradientDrawable) innerDrawable;
                    // From a fixed translucent colour, bottom-left, to the chosen colour, top-right.
                    gradientDrawable.setColors(new int[]{0x3D747480, color});
                    gradientDrawable.setOrientation(GradientDrawable.Orientation.BL_TR);
                    gradientDrawable.setCornerRadius(ScreenUtil.dp2px(requireContext(), 16));
                    clipDrawable.setDrawable(gradientDrawable);
                }
            }
        }

        Drawable thumbDrawable = binding.sbColorTorrent.getThumb();
        if (thumbDrawable instanceof GradientDrawable) {
            GradientDrawable shape = (GradientDrawable) thumbDrawable;
            shape.setColor(color);
            shape.setStroke(ScreenUtil.dp2px(requireContext(), 2), requireContext().getColor(R.color.white));
        }

        // Set again so the bar redraws with the mutated drawables.
        binding.sbColorTorrent.setProgressDrawable(progressDrawable);
        binding.sbColorTorrent.setThumb(thumbDrawable);
        binding.sbColorTorrent.setThumbOffset(0);
        binding.sbColorTorrent.invalidate();
        binding.currentCard.setCardBackgroundColor(color);
        binding.showCard.setCardBackgroundColor(color);

        if (macroLight != null) {
            HashMap<String, Integer> rgbColor = ScreenUtil.colorRgb(color);
            Integer redValue = rgbColor.get("R");
            Integer blueValue = rgbColor.get("B");
            Integer greenValue = rgbColor.get("G");
            // If any channel is missing, the UI already shows the new colour but the model keeps
            // the old list.
            if (redValue == null || blueValue == null || greenValue == null) return;

            MacroColor macroColor = new MacroColor();
            macroColor.setColorR(redValue);
            macroColor.setColorG(greenValue);
            macroColor.setColorB(blueValue);
            List<MacroColor> colorList = new ArrayList<>();
            colorList.add(macroColor);

            macroLight.setColorList(colorList);
            setPositionInfo();
        }
    }

    /**
     * true shows the colour section and its current-colour card; false hides them.
     */
    private void setColorInfoShow(boolean show) {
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
     * Single selection: every flag is cleared and only the tapped row is marked. Switching big
     * mode resets the small mode to the first one of the new mode. If the new mode has none, the
     * previous small mode id stays in macroLight.
     */
    protected void selectBigModeAt(int position, LightBigMode bigMode) {
        for (LightBigMode bigMode1 : modeAdapter.getDataList()) {
            bigMode1.setSelect(false);
        }
        modeAdapter.getDataList().get(position).setSelect(true);
        modeAdapter.notifyDataSetChanged();

        selectBigMode = bigMode;
        if (!selectBigMode.getSmallMode().isEmpty()) {
            selectSmallMode = selectBigMode.getSmallMode().get(0);
            macroLight.setSmallMode(selectSmallMode.getId());
            binding.tvSmallMode.setText(selectSmallMode.getName());
        }
        macroLight.setBigMode(selectBigMode.getId());
        setPositionInfo();

        setColorInfoShow(bigMode.getId() != 2 && bigMode.getId() != 3);
    }

    @Override
    protected void selectSmallModeItem(LightSmallMode smallMode) {
        lightSweetDialog.dismiss();
        selectSmallMode = smallMode;
        if (macroLight != null) {
            macroLight.setSmallMode(selectSmallMode.getId());
            setPositionInfo();
        }
        binding.tvSmallMode.setText(selectSmallMode.getName());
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

    /**
     * The hardware arrays are read as [min, max] and only used when they hold at least two
     * entries. Below API 26 only the maximum is applied.
     */
    protected void initButtonViews() {
        HardwareInfo hardwareInfo = GMacroApplication.instance.getHardwareInfo();
        if (hardwareInfo == null) return;

        HardwareLight hardwareLight = hardwareInfo.getLightConfig();
        if (hardwareLight == null) return;

        int[] luminance = hardwareLight.getLuminance();
        if (luminance != null && luminance.length > 1) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                binding.sbColorTorrent.setMin(luminance[0]);
            }
            binding.sbColorTorrent.setMax(luminance[1]);
        }

        int[] speed = hardwareLight.getSpeed();
        if (speed != null && speed.length > 1) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                binding.sbColorSpeed.setMin(speed[0]);
            }
            binding.sbColorSpeed.setMax(speed[1]);
        }
    }

    /**
     * Gives the shared macroLight to every selected group of every selected position. It does
     * nothing when the fragment has no parent.
     */
    @Override
    public void setPositionInfo() {
        for (MacroLightPositionAndData data : getPositionInfoList()) {
            if (!data.isSelect()) continue;

            for (DevGroup devGroup : data.getGroupList()) {
                if (!devGroup.isSelect()) continue;

                devGroup.setMacroLight(macroLight);
            }
        }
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
