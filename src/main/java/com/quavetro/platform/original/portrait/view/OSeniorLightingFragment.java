/*
 * Edits the first MacroLight of the hosting activity's light event: an on/off switch, a two-way
 * mode radio group, a brightness seek bar and a color. Colors come either from a five-column grid
 * of presets or from a bottom dialog with an HSB picker and RGB sliders that share one preview
 * card. Every chosen color goes through seekBarDrawable, which repaints the brightness bar, its
 * thumb and two preview cards, and replaces the light's color list with that single color.
 * Handlers write into the macroLight reference held here, and each one checks that it is not null
 * when no light was loaded.
 */
package com.quavetro.platform.original.portrait.view;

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
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.SeekBar;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;

import com.quavetro.platform.R;
import com.quavetro.platform.databinding.DialogColorLayoutBinding;
import com.quavetro.platform.databinding.FragmentSeniorLightBinding;
import com.quavetro.platform.js.CommonUtils;
import com.quavetro.platform.ui.adapter.ItemCardAdapter;
import com.quavetro.platform.ui.base.BaseFragment;
import com.quavetro.platform.ui.model.MacroPageTime;
import com.quavetro.platform.util.AnalyticsManager;
import com.quavetro.platform.util.ScreenUtil;
import com.quavetro.platform.view.GridSpaceItemDecoration;
import com.talneno.platform.kr.model.MacroColor;
import com.talneno.platform.kr.model.MacroLight;
import com.talneno.platform.kr.model.MacroLightEvent2;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class OSeniorLightingFragment extends BaseFragment {
    private FragmentSeniorLightBinding binding = null;

    private DialogColorLayoutBinding mLayoutBinding = null;

    /**
     * Set only by initConfig from lightList.get(0). It stays null when the config has no light;
     * the controls still respond, but nothing is stored.
     */
    private MacroLight macroLight;

    /**
     * Preset colors in grid order, laid out row by row in the five-column grid set up in initView.
     */
    private List<Integer> initColorData() {
        List<Integer> colorList = new ArrayList<>();
        CommonUtils.addFourMessageIds(Color.BLACK, colorList, Color.RED, 0xFFFF7F00, Color.YELLOW);
        CommonUtils.addFourMessageIds(Color.GREEN, colorList, Color.CYAN, Color.BLUE, 0xFF8B00FF);
        colorList.add(Color.WHITE);
        return colorList;
    }

    /**
     * Pushes the stored light into the controls and stops at the first missing level: no event, no
     * lights, a null first light, then no colors. A bigMode other than 1, e.g. 2, is rewritten to
     * 0 so the model matches the third radio button that gets checked.
     */
    private void initConfig() {
        MacroLightEvent2 lightEvent = ((OSeniorMacroActivity) requireActivity()).getMacroConfig().getLightEvent();

        if (lightEvent == null) {
            return;
        }
        List<MacroLight> lightList = lightEvent.getLightList();
        if (lightList == null || lightList.isEmpty()) {
            return;
        }
        macroLight = lightList.get(0);

        if (macroLight == null) {
            return;
        }
        binding.switchSwapLight.setChecked(1 == macroLight.getOpenGate());
        if (macroLight.getBigMode() == 1) {
            binding.radioSwitch1.setChecked(true);
        } else {
            macroLight.setBigMode(0);
            binding.radioSwitch3.setChecked(true);
        }
        int brightness = macroLight.getBrightness();
        // Brightness is used directly as the seek bar progress and shown as a percentage label.
        binding.sbColorTorrent.setProgress(brightness);
        CommonUtils.setTextWithSuffix(brightness, "%", binding.tvProgress);
        List<MacroColor> macroColors = macroLight.getColorList();
        if (macroColors == null || macroColors.isEmpty()) {
            return;
        }
        MacroColor macroColor = macroColors.get(0);
        if (macroColor == null) {
            return;
        }
        // Only the first stored color is shown; seekBarDrawable then also rewrites the color list
        // to that one color.
        seekBarDrawable(Color.rgb(macroColor.getColorR(), macroColor.getColorG(), macroColor.getColorB()));
    }

    private void initView() {
        binding.switchSwapLight.setOnCheckedChangeListener(this::updateSwapLight);
        binding.groupSwitch.setOnCheckedChangeListener(this::updateBigMode);
        // The label follows every move, but brightness is written to the model only when the drag
        // ends, so intermediate values are never stored.
        binding.sbColorTorrent.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                CommonUtils.setTextWithSuffix(progress, "%", binding.tvProgress);
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                if (macroLight != null) {
                    macroLight.setBrightness(seekBar.getProgress());
                }
            }
        });

        // Five columns, so the preset list lays out in rows of five.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(requireContext(), 5);
        binding.recyclerLight.setLayoutManager(gridLayoutManager);
        binding.recyclerLight.setNestedScrollingEnabled(true);
        GridSpaceItemDecoration itemDecoration = new GridSpaceItemDecoration(5, 8, true);
        itemDecoration.setEndFromSize(0);
        binding.recyclerLight.addItemDecoration(itemDecoration);
        ItemCardAdapter itemColorAdapter = new ItemCardAdapter(requireContext(), initColorData());
        binding.recyclerLight.setAdapter(itemColorAdapter);
        itemColorAdapter.addOnItemClickListener(new ItemCardAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                List<Integer> dataList = itemColorAdapter.getDataList();
                // The click position indexes the adapter's own list, so the picked color is the
                // preset in that cell.
                Integer color = dataList.get(position);
                seekBarDrawable(color);
            }

            @Override
            public void onItemClick() {
                int defaultColor = binding.showCard.getCardBackgroundColor().getDefaultColor();
                int bacColor = defaultColor == 0 ? Color.WHITE : defaultColor;
                showLightSweetDialog(bacColor);
            }
        });
    }

    private void updateSwapLight(CompoundButton buttonView, boolean isChecked) {
        if (macroLight != null) {
            macroLight.setOpenGate(isChecked ? 1 : 0);
        }
    }

    /**
     * Only taps change the model. isPressed is false when initConfig checks a button in code, so
     * that change returns early. The first button maps to bigMode 1 and any other to 0.
     */
    private void updateBigMode(RadioGroup radioGroup, int checkedId) {
        RadioButton checkedRadioButton = binding.getRoot().findViewById(checkedId);
        boolean isPressed = checkedRadioButton.isPressed();
        if (!isPressed) {
            return;
        }
        if (macroLight != null) {
            if (R.id.radio_switch_1 == checkedId) {
                macroLight.setBigMode(1);
            } else {
                macroLight.setBigMode(0);
            }
        }
    }

    /**
     * 隐藏 RGB 控件
     */
    private void hideRGBScreen() {
        // INVISIBLE rather than GONE keeps the hidden panel's space in the layout; the mode label
        // is switched to match the visible panel.
        mLayoutBinding.colorPickerView.setVisibility(View.VISIBLE);
        mLayoutBinding.layoutRGB.setVisibility(View.INVISIBLE);
        mLayoutBinding.colorMode.setText(R.string.color_HSB);
    }

    /**
     * 隐藏 HSB 控件
     */
    private void hideHSBScreen() {
        // Mirror of hideRGBScreen: shows the sliders, hides the picker and relabels the mode.
        mLayoutBinding.layoutRGB.setVisibility(View.VISIBLE);
        mLayoutBinding.colorPickerView.setVisibility(View.INVISIBLE);
        mLayoutBinding.colorMode.setText(R.string.color_RGB);
    }

    /**
     * Applies one color everywhere it appears. In the seek bar's layer list only the layer with id
     * android.R.id.progress is touched, and only if it is a ClipDrawable wrapping a
     * GradientDrawable. That gradient runs from a fixed translucent start color to the chosen
     * color, bottom-left to top-right, with 16dp corners. Drawables of other types are left as
     * they are.
     */
    private void seekBarDrawable(int mDefault) {
        LayerDrawable progressDrawable = ((LayerDrawable) binding.sbColorTorrent.getProgressDrawable());
        int numberOfLayers = progressDrawable.getNumberOfLayers();
        for (int i = 0; i < numberOfLayers; i++) {
            int id = progressDrawable.getId(i);
            if (id == android.R.id.progress) {
                Drawable drawable = progressDrawable.getDrawable(i);
                if (drawable instanceof ClipDrawable) {
                    ClipDrawable clipDrawable = (ClipDrawable) drawable;
                    Drawable drawable1 = clipDrawable.getDrawable();
                    if (drawable1 instanceof GradientDrawable) {
                        GradientDrawable gradientDrawable = (GradientDrawable) drawable1;
                        gradientDrawable.setColors(new int[]{0x3D747480, mDefault});
                        gradientDrawable.setOrientation(GradientDrawable.Orientation.BL_TR);
                        gradientDrawable.setCornerRadius(ScreenUtil.dp2px(requireContext(), 16));
                        clipDrawable.setDrawable(gradientDrawable);
                    }
                }
            }
        }
        Drawable drawable = binding.sbColorTorrent.getThumb();
        // The thumb is recolored only when it is a GradientDrawable, and it gets a 2dp white
        // outline.
        if (drawable instanceof GradientDrawable) {
            GradientDrawable gradientDrawable = (GradientDrawable) drawable;
            gradientDrawable.setColor(mDefault);
            gradientDrawable.setStroke(ScreenUtil.dp2px(requireContext(), 2), requireContext().getColor(R.color.white));
        }

        // The drawables are set back and the bar is invalidated so it redraws with the changed
        // gradient.
        binding.sbColorTorrent.setProgressDrawable(progressDrawable);
        binding.sbColorTorrent.setThumb(drawable);
        binding.sbColorTorrent.setThumbOffset(0);
        binding.sbColorTorrent.invalidate();
        binding.currentCard.setCardBackgroundColor(mDefault);
        binding.showCard.setCardBackgroundColor(mDefault);

        // The stored color list is replaced, not appended to, with one MacroColor split into R, G
        // and B. If any channel is missing from ScreenUtil.colorRgb's map, the method returns
        // after repainting but before touching the model.
        if (macroLight != null) {
            List<MacroColor> list = new ArrayList<>();
            MacroColor macroColor = new MacroColor();
            HashMap<String, Integer> integerHashMap = ScreenUtil.colorRgb(mDefault);
            Integer colorRInt = integerHashMap.get("R");
            Integer colorBInt = integerHashMap.get("B");
            Integer colorGInt = integerHashMap.get("G");
            if (colorRInt == null || colorBInt == null || colorGInt == null) {
                return;
            }
            macroColor.setColorR(colorRInt);
            macroColor.setColorG(colorGInt);
            macroColor.setColorB(colorBInt);
            list.add(macroColor);
            macroLight.setColorList(list);
        }
    }

    /**
     * Seeds the dialog so the preview card, the HSB picker and the RGB sliders all show the same
     * color. It runs before the slider listeners are attached, so setting their progress here
     * fires no setHsbColor.
     */
    private void setHSBShowColor(int bar) {
        mLayoutBinding.cvTarget.setCardBackgroundColor(bar);
        mLayoutBinding.colorPickerView.setColor(bar);
        setRgbColor(bar);
    }

    /**
     * Rebuilds the color from all three sliders, so moving one keeps the other two. For example,
     * red 255, green 128 and blue 0 give Color.rgb(255, 128, 0), which is pushed to the picker and
     * the preview card.
     */
    private void setHsbColor() {
        int sbRed = mLayoutBinding.sbRed.getProgress();
        int sbGreen = mLayoutBinding.sbGreen.getProgress();
        int sbBlue = mLayoutBinding.sbBlue.getProgress();
        int rgb = Color.rgb(sbRed, sbGreen, sbBlue);
        mLayoutBinding.colorPickerView.setColor(rgb);
        mLayoutBinding.cvTarget.setCardBackgroundColor(rgb);
    }

    /**
     * Called when the HSB picker changes. Updating the slider progress afterwards runs their
     * listeners, since SeekBar reports changes made in code too, with fromUser false.
     */
    private void setRGBShowColor(int bar) {
        mLayoutBinding.cvTarget.setCardBackgroundColor(bar);
        setRgbColor(bar);
    }

    /**
     * Splits the color into the map keys R, G and B and writes each channel to its slider and
     * value label; a missing key puts that slider at 0.
     */
    private void setRgbColor(int bar) {
        HashMap<String, Integer> integerHashMap = ScreenUtil.colorRgb(bar);
        Integer colorRInt = integerHashMap.get("R");
        mLayoutBinding.sbRed.setProgress(colorRInt == null ? 0 : colorRInt);
        mLayoutBinding.tvRedValue.setText("" + colorRInt);
        Integer colorBInt = integerHashMap.get("B");
        mLayoutBinding.sbBlue.setProgress(colorBInt == null ? 0 : colorBInt);
        mLayoutBinding.tvBlueValue.setText("" + colorBInt);
        Integer colorGInt = integerHashMap.get("G");
        mLayoutBinding.sbGreen.setProgress(colorGInt == null ? 0 : colorGInt);
        mLayoutBinding.tvGreenValue.setText("" + colorGInt);
    }

    /**
     * One dialog at a time. A new Dialog and binding are created on each open, so mLayoutBinding
     * always refers to the latest dialog.
     */
    private Dialog lightSweetDialog;

    private void showLightSweetDialog(int mDefault) {
        // Prevents a second dialog from opening while one is showing.
        if (lightSweetDialog != null && lightSweetDialog.isShowing()) {
            return;
        }
        lightSweetDialog = new Dialog(requireContext(), R.style.BottomWindowView);

        mLayoutBinding = DialogColorLayoutBinding.inflate(LayoutInflater.from(requireContext()));

        // 初始化底色
        setHSBShowColor(mDefault);

        mLayoutBinding.ivClose.setOnClickListener(this::closeLightSweetDialog);
        mLayoutBinding.ivChecked.setOnClickListener(this::applyAndCloseDialog);

        mLayoutBinding.groupSwitch.setOnCheckedChangeListener(this::onColorModeChanged);
        // Checked after the listener is set, so onColorModeChanged runs and the dialog opens in
        // the HSB picker view.
        mLayoutBinding.radioSwitch1.setChecked(true);
        mLayoutBinding.colorPickerView.setOnColorChangedListener(this::setRGBShowColor);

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
        Window dialogWindow = lightSweetDialog.getWindow();
        // 放置在底部
        dialogWindow.setGravity(Gravity.BOTTOM);
        // 设置Diolog的x,y坐标
        WindowManager.LayoutParams attributes = dialogWindow.getAttributes();
        attributes.x = 0;
        attributes.y = 0;
        // 设置宽度铺满全屏
        attributes.width = getResources().getDisplayMetrics().widthPixels;
        // A MeasureSpec of 0 is UNSPECIFIED, so the root measures at its full content height
        // before the window is sized.
        mLayoutBinding.getRoot().measure(0, 0);
        int measuredHeight = mLayoutBinding.getRoot().getMeasuredHeight();
        // 高度为内容高度加 100dp
        attributes.height = measuredHeight + ScreenUtil.dp2px(requireContext(), 100);
        attributes.alpha = 8f;
        dialogWindow.setAttributes(attributes);
        lightSweetDialog.show();
    }

    private void closeLightSweetDialog(View v) {
        // 关闭dialog
        lightSweetDialog.dismiss();
    }

    /**
     * The first radio button selects the HSB picker; any other id shows the RGB sliders.
     */
    private void onColorModeChanged(RadioGroup group, int checkedId) {
        if (checkedId == R.id.radio_switch_1) {
            hideRGBScreen();
        } else {
            hideHSBScreen();
        }
    }

    private void applyAndCloseDialog(View v) {
        // The preview card is the one view that both the picker and the sliders update, so its
        // color is the one applied.
        int defaultColor = mLayoutBinding.cvTarget.getCardBackgroundColor().getDefaultColor();
        seekBarDrawable(defaultColor);
        lightSweetDialog.dismiss();
    }

    /**
     * initView runs before initConfig so the listeners exist when initConfig sets the controls.
     * The switch listener then writes back the same openGate, and the radio listener ignores the
     * unpressed change.
     */
    @Override
    public View onBinderView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = FragmentSeniorLightBinding.inflate(inflater, container, false);
        initView();
        initConfig();
        return binding.getRoot();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Logs the time since the last onResume when the page is left.
        if (macroPageTime != null) {
            CommonUtils.recordPageEndTime(1000L, macroPageTime).logMacroPageStay(macroPageTime);
        }
    }

    private MacroPageTime macroPageTime;

    @Override
    public void onResume() {
        super.onResume();
        // Stamped in seconds on each resume and tagged with the lighting page name.
        macroPageTime = new MacroPageTime(AnalyticsManager.MacroPageName.LIGHT.getValue(), System.currentTimeMillis() / 1000L);
    }

    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }

    /**
     * Static forwarder to the private switch handler for callers outside this class; the same null
     * check on macroLight applies.
     */
    public static void onSwapLightChecked(OSeniorLightingFragment fragment, CompoundButton buttonView, boolean isChecked) {
        fragment.updateSwapLight(buttonView, isChecked);
    }

    /**
     * Forwards to setRGBShowColor, which writes into mLayoutBinding, so a color dialog must have
     * been opened first.
     */
    public static void onColorSelected(OSeniorLightingFragment fragment, int color) {
        fragment.setRGBShowColor(color);
    }
}
