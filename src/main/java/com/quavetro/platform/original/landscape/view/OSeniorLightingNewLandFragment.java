package com.quavetro.platform.original.landscape.view;

import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ClipDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.LayerDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.CompoundButton;
import android.widget.RadioGroup;
import android.widget.SeekBar;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.quavetro.platform.R;
import com.quavetro.platform.databinding.DialogColorLayoutBinding;
import com.quavetro.platform.databinding.DialogSmallModeLayoutBinding;
import com.quavetro.platform.databinding.FragmentSeniorLightNewLandBinding;
import com.quavetro.platform.js.CommonUtils;
import com.quavetro.platform.landscape.macro.CheckedChangeDispatcher;
import com.quavetro.platform.landscape.macro.CheckedChangeDispatcher2;
import com.quavetro.platform.manager.LightManager;
import com.quavetro.platform.ui.adapter.ItemBigModeAdapter;
import com.quavetro.platform.ui.adapter.ItemCardAdapter;
import com.quavetro.platform.ui.adapter.ItemSmallModeAdapter;
import com.quavetro.platform.ui.base.BaseFragment;
import com.quavetro.platform.ui.model.DevGroup;
import com.quavetro.platform.ui.model.LampPosition;
import com.quavetro.platform.ui.model.LightBigMode;
import com.quavetro.platform.ui.model.LightSmallMode;
import com.quavetro.platform.ui.model.MacroLightPositionAndData;
import com.quavetro.platform.util.ScreenUtil;
import com.quavetro.platform.util.ToastUtil;
import com.quavetro.platform.view.GridSpaceItemDecoration;
import com.talneno.platform.kr.model.MacroColor;
import com.talneno.platform.kr.model.MacroLight;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;

/**
 * Landscape version of OSeniorLightingNewFragment (old firmware): edits one lighting setup for the
 * lamp positions selected in the parent ONewLightLandFragment and writes it into every selected
 * device group of those positions. Apply and Save pass control to OMacroSeniorActivity, which owns
 * the config.
 */
public class OSeniorLightingNewLandFragment extends BaseFragment {
    private FragmentSeniorLightNewLandBinding binding = null;
    private DialogColorLayoutBinding mLayoutBinding = null;
    private ItemBigModeAdapter modeAdapter;

    private LightSmallMode selectSmallMode;
    private LightBigMode selectBigMode;
    private Dialog lightSweetDialog;

    /**
     * Working copy that every control writes into. setPositionInfo hands this same instance to
     * each selected group, so edits made after that reach all of them.
     */
    private MacroLight macroLight = new MacroLight();
    /**
     * Source of the starting values, set by getPositionTitle. It is only read, never written back.
     */
    private MacroLight currentMacroLight;

    /**
     * The parent's position list, or an empty list when there is no parent or it has no list yet.
     * The parent must be an ONewLightLandFragment, or the cast throws.
     */
    private List<MacroLightPositionAndData> getPositionInfoList() {
        if (getParentFragment() == null) return Collections.emptyList();

        List<MacroLightPositionAndData> dataList = ((ONewLightLandFragment) getParentFragment()).getPositionInfoList();
        return dataList == null ? Collections.emptyList() : dataList;
    }

    /**
     * Merges the big modes of all selected positions, de-duplicated by id. The first occurrence
     * wins and the order is position order, then list order. The kept instances have their select
     * flag cleared; initConfig sets it again for the stored mode.
     */
    private List<LightBigMode> getBigMode(List<MacroLightPositionAndData> dataList) {
        List<LightBigMode> bigModeList = new ArrayList<>();
        for (MacroLightPositionAndData data : dataList) {
            if (!data.isSelect()) continue;

            for (LightBigMode bigMode : data.getBigModeList()) {
                boolean canAdd = true;
                for (LightBigMode mode : bigModeList) {
                    if (bigMode.getId() == mode.getId()) {
                        canAdd = false;
                        break;
                    }
                }
                if (canAdd) {
                    bigMode.setSelect(false);
                    bigModeList.add(bigMode);
                }
            }
        }
        return bigModeList;
    }

    /**
     * Besides building the title, this sets currentMacroLight, so it must run before initConfig.
     * It takes the first selected group found, else the first group of the first selected
     * position. Names are joined with commas, and a position with no LampPosition adds an empty
     * name, e.g. "A,,C".
     */
    private String getPositionTitle(List<MacroLightPositionAndData> dataList) {
        StringBuilder titleBuilder = new StringBuilder();
        for (MacroLightPositionAndData data : dataList) {
            if (!data.isSelect()) continue;

            for (DevGroup devGroup : data.getGroupList()) {
                if (devGroup.isSelect() && currentMacroLight == null) {
                    currentMacroLight = devGroup.getMacroLight();
                }
            }

            if (currentMacroLight == null) {
                // Fails with an exception when a selected position has an empty group list.
                currentMacroLight = data.getGroupList().get(0).getMacroLight();
            }

            LampPosition lampPosition = LightManager.getLampPosition(requireContext(), data.getPositionId());
            if (titleBuilder.length() != 0) {
                titleBuilder.append(",");
            }
            titleBuilder.append(lampPosition != null ? lampPosition.getName() : "");
        }
        return titleBuilder.toString();
    }

    /**
     * Needs modeAdapter from initView, so onBinderView runs it after initView. It does nothing when
     * no starting setup was found.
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
        binding.btnApply.setOnClickListener(new NewLightingClickListener(this, 0));
        binding.btnSave.setOnClickListener(new NewLightingClickListener(this, 1));

        if (getParentFragment() == null) return;

        List<MacroLightPositionAndData> dataList = getPositionInfoList();
        binding.tvLampPosition.setText(getPositionTitle(dataList));
        binding.selectLampLayout.setOnClickListener(new NewLightingClickListener(this, 2));

        NewLightingCallbacks callbacks = new NewLightingCallbacks(this);
        modeAdapter = new ItemBigModeAdapter(requireContext(), getBigMode(dataList));
        binding.rvBigMode.setLayoutManager(new LinearLayoutManager(requireContext(), LinearLayoutManager.HORIZONTAL, false));
        binding.rvBigMode.setAdapter(modeAdapter);
        modeAdapter.setOnClickListener(callbacks);

        binding.switchSwapLight.setOnCheckedChangeListener(new CheckedChangeDispatcher(this, 7));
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
        binding.sbColorTorrent.setOnClickListener(view -> commitBrightness());
        binding.sbColorSpeed.setOnClickListener(view -> commitSpeed());
        binding.smallModeLayout.setOnClickListener(new NewLightingClickListener(this, 3));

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

    private void commitBrightness() {
        if (macroLight == null) return;

        macroLight.setBrightness(binding.sbColorTorrent.getProgress());
        setPositionInfo();
    }

    private void commitSpeed() {
        macroLight.setSpeed(binding.sbColorSpeed.getProgress());
        setPositionInfo();
    }

    private void hideHSBScreen() {
        mLayoutBinding.layoutRGB.setVisibility(View.VISIBLE);
        mLayoutBinding.colorPickerView.setVisibility(View.INVISIBLE);
        mLayoutBinding.colorMode.setText(R.string.color_RGB);
    }

    private void hideRGBScreen() {
        mLayoutBinding.colorPickerView.setVisibility(View.VISIBLE);
        mLayoutBinding.layoutRGB.setVisibility(View.INVISIBLE);
        mLayoutBinding.colorMode.setText(R.string.color_HSB);
    }

    private void setHSBShowColor(int color) {
        mLayoutBinding.cvTarget.setCardBackgroundColor(color);
        mLayoutBinding.colorPickerView.setColor(color);
        setRgbColor(color);
    }

    private void setRGBShowColor(int color) {
        mLayoutBinding.cvTarget.setCardBackgroundColor(color);
        setRgbColor(color);
    }

    /**
     * Fills the three sliders and labels from the colour. The dialog calls this before the slider
     * listeners are attached, so filling them then does not trigger setHsbColor.
     */
    private void setRgbColor(int curColor) {
        HashMap<String, Integer> rgbColor = ScreenUtil.colorRgb(curColor);
        Integer redValue = rgbColor.get("R");
        mLayoutBinding.sbRed.setProgress(redValue == null ? 0 : redValue);
        mLayoutBinding.tvRedValue.setText(String.valueOf(redValue));
        Integer blueValue = rgbColor.get("B");
        mLayoutBinding.sbBlue.setProgress(blueValue == null ? 0 : blueValue);
        mLayoutBinding.tvBlueValue.setText(String.valueOf(blueValue));
        Integer greenValue = rgbColor.get("G");
        mLayoutBinding.sbGreen.setProgress(greenValue == null ? 0 : greenValue);
        mLayoutBinding.tvGreenValue.setText(String.valueOf(greenValue));
    }

    private void setHsbColor() {
        // Color.rgb forces full alpha, so the preview is always opaque.
        int showColor = Color.rgb(mLayoutBinding.sbRed.getProgress(), mLayoutBinding.sbGreen.getProgress(), mLayoutBinding.sbBlue.getProgress());
        mLayoutBinding.colorPickerView.setColor(showColor);
        mLayoutBinding.cvTarget.setCardBackgroundColor(showColor);
    }

    /**
     * Shares lightSweetDialog with the colour dialog, so any open one is dismissed first. Callers
     * must make sure selectBigMode is set.
     */
    private void showSmallMode() {
        if (lightSweetDialog != null) {
            lightSweetDialog.dismiss();
        }
        lightSweetDialog = new Dialog(requireContext(), R.style.BottomWindowView);
        DialogSmallModeLayoutBinding modeBinding = DialogSmallModeLayoutBinding.inflate(LayoutInflater.from(requireContext()));
        modeBinding.rvMode.setLayoutManager(new LinearLayoutManager(requireContext(), LinearLayoutManager.VERTICAL, false));
        ItemSmallModeAdapter itemSmallModeAdapter = new ItemSmallModeAdapter(requireContext(), selectBigMode.getSmallMode());
        modeBinding.rvMode.setAdapter(itemSmallModeAdapter);
        itemSmallModeAdapter.addOnItemClickListener(this::selectSmallModeItem);

        lightSweetDialog.setContentView(modeBinding.getRoot());
        Window window = lightSweetDialog.getWindow();
        window.setGravity(Gravity.BOTTOM);

        WindowManager.LayoutParams params = window.getAttributes();
        params.x = 0;
        params.y = 0;
        params.width = getResources().getDisplayMetrics().widthPixels;
        // A measure spec of 0 is UNSPECIFIED, so this yields the layout's natural height.
        modeBinding.getRoot().measure(0, 0);
        params.height = modeBinding.getRoot().getMeasuredHeight();
        params.alpha = 8f;
        window.setAttributes(params);
        lightSweetDialog.show();
    }

    /**
     * Tints the brightness bar's progress gradient and thumb, fills both preview cards, then
     * replaces macroLight's colours with this single colour and pushes it to the groups. Layers
     * that are not a ClipDrawable around a GradientDrawable are left untouched.
     */
    private void seekBarDrawable(int color) {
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

    private List<Integer> initColorData() {
        List<Integer> dataList = new ArrayList<>();
        CommonUtils.addFourMessageIds(Color.BLACK, dataList, Color.RED, 0xFFFF7F00, Color.YELLOW);
        CommonUtils.addFourMessageIds(Color.GREEN, dataList, Color.CYAN, Color.BLUE, 0xFF8B00FF);
        dataList.add(Color.WHITE);
        return dataList;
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
    private void openSelectLampFragment() {
        if (getParentFragment() == null) return;

        ((ONewLightLandFragment) getParentFragment()).showFragment(new OSelectLampPositionLandFragment());
    }

    /**
     * Single selection: every flag is cleared and only the tapped row is marked. Switching big
     * mode resets the small mode to the first one of the new mode. If the new mode has none, the
     * previous small mode id stays in macroLight.
     */
    private void selectBigModeAt(int position, LightBigMode bigMode) {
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

    private void onSmallModeClick(View view) {
        if (selectBigMode == null) {
            ToastUtil.showShort(requireContext(), "请选择模式");
            return;
        }
        showSmallMode();
    }

    private void dismissDialog(View view) {
        lightSweetDialog.dismiss();
    }

    private void confirmColor(View view) {
        // The target card holds whatever the picker or sliders last produced.
        seekBarDrawable(mLayoutBinding.cvTarget.getCardBackgroundColor().getDefaultColor());
        lightSweetDialog.dismiss();
    }

    private void selectSmallModeItem(LightSmallMode smallMode) {
        lightSweetDialog.dismiss();
        selectSmallMode = smallMode;
        if (macroLight != null) {
            macroLight.setSmallMode(selectSmallMode.getId());
            setPositionInfo();
        }
        binding.tvSmallMode.setText(selectSmallMode.getName());
    }

    /**
     * Does nothing while a dialog is showing, so repeated taps cannot stack dialogs.
     */
    private void showLightSweetDialog(int currentColor) {
        if (lightSweetDialog != null && lightSweetDialog.isShowing()) {
            return;
        }
        lightSweetDialog = new Dialog(requireContext(), R.style.BottomWindowView);
        mLayoutBinding = DialogColorLayoutBinding.inflate(LayoutInflater.from(requireContext()));

        // Seeds the picker, card and sliders before any listener exists, so seeding sends nothing
        // back.
        setHSBShowColor(currentColor);
        mLayoutBinding.ivClose.setOnClickListener(this::dismissDialog);
        mLayoutBinding.ivChecked.setOnClickListener(new NewLightingClickListener(this, 4));
        mLayoutBinding.groupSwitch.setOnCheckedChangeListener(new CheckedChangeDispatcher2(this, 7));
        // Checked after the group listener is set, so the dialog opens on the picker view.
        mLayoutBinding.radioSwitch1.setChecked(true);
        mLayoutBinding.colorPickerView.setOnColorChangedListener(new NewLightingCallbacks(this));
        mLayoutBinding.sbRed.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                CommonUtils.setIntText(mLayoutBinding.tvRedValue, progress);
                setHsbColor();
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
            }
        });
        mLayoutBinding.sbBlue.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                CommonUtils.setIntText(mLayoutBinding.tvBlueValue, progress);
                setHsbColor();
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
            }
        });
        mLayoutBinding.sbGreen.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                CommonUtils.setIntText(mLayoutBinding.tvGreenValue, progress);
                setHsbColor();
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
            }
        });

        lightSweetDialog.setContentView(mLayoutBinding.getRoot());
        Window window = lightSweetDialog.getWindow();
        window.setGravity(Gravity.BOTTOM);
        WindowManager.LayoutParams params = window.getAttributes();
        params.x = 0;
        params.y = 0;
        params.width = getResources().getDisplayMetrics().widthPixels;
        mLayoutBinding.getRoot().measure(0, 0);
        // The window gets the content's natural height plus 100dp.
        params.height = ScreenUtil.dp2px(requireContext(), 100) + mLayoutBinding.getRoot().getMeasuredHeight();
        params.alpha = 8f;
        window.setAttributes(params);
        lightSweetDialog.show();
    }

    /**
     * Order matters: initView builds the adapter and sets currentMacroLight, and only then does
     * initConfig load the values.
     */
    @Override
    public View onBinderView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = FragmentSeniorLightNewLandBinding.inflate(inflater, container, false);
        initView();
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
     * Gives the shared macroLight to every selected group of every selected position. It does
     * nothing when the fragment has no parent.
     */
    public void setPositionInfo() {
        for (MacroLightPositionAndData data : getPositionInfoList()) {
            if (!data.isSelect()) continue;

            for (DevGroup devGroup : data.getGroupList()) {
                if (!devGroup.isSelect()) continue;

                devGroup.setMacroLight(macroLight);
            }
        }
    }

    // Entry points for NewLightingClickListener (ids 0 to 4).

    public static void onSaveAndPushClick(OSeniorLightingNewLandFragment fragment, View view) {
        ((OMacroSeniorActivity) fragment.requireActivity()).saveAndPush();
    }

    public static void onSaveClick(OSeniorLightingNewLandFragment fragment, View view) {
        ((OMacroSeniorActivity) fragment.requireActivity()).save();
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

    /**
     * Stored as 1 for on and 0 for off, matching the 1 == getOpenGate() check in initConfig.
     */
    public static void onSwapLightToggled(OSeniorLightingNewLandFragment fragment, CompoundButton compoundButton, boolean isChecked) {
        fragment.macroLight.setOpenGate(isChecked ? 1 : 0);
        fragment.setPositionInfo();
    }

    /**
     * Colour dialog mode: radio_switch_1 shows the HSB picker; any other choice shows the RGB
     * sliders.
     */
    public static void onModeChecked(OSeniorLightingNewLandFragment fragment, RadioGroup radioGroup, int checkedId) {
        if (checkedId == R.id.radio_switch_1) {
            fragment.hideRGBScreen();
        } else {
            fragment.hideHSBScreen();
        }
    }
}
