/*
 * Edits the first light of the macro's light event on a landscape screen. It offers an on/off
 * switch, a mode radio pair, a brightness seek bar and a grid of preset colors, plus a bottom
 * dialog for a custom color using RGB sliders or an HSB picker. onBinderView inflates the layout,
 * initView wires listeners and initConfig then loads values from the activity's macro config. The
 * controls write straight into the macroLight object, and seekBarDrawable is the single path that
 * recolors the bar and replaces the light's color list. Apply and Save pass control to the host
 * activity's saveAndPush and save.
 */
package com.quavetro.platform.original.landscape.view;

import android.app.Dialog;
import android.content.Context;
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

import com.quavetro.platform.R;
import com.quavetro.platform.databinding.DialogColorLayoutBinding;
import com.quavetro.platform.databinding.FragmentSeniorLightLandBinding;
import com.quavetro.platform.js.CommonUtils;
import com.quavetro.platform.landscape.macro.MacroSeniorActivity;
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

public class OSeniorLightingLandFragment extends BaseFragment {

    /**
     * Main layout binding. It is null until onBinderView, so every method that uses it must run
     * after inflation.
     */
    private FragmentSeniorLightLandBinding binding;
    /**
     * Binding for the color dialog, replaced each time showLightSweetDialog builds a dialog. The
     * dialog helpers read it without a null check, so they assume a dialog has been built.
     */
    private DialogColorLayoutBinding mLayoutBinding;

    /**
     * Kept so a second open while the dialog is showing is ignored, and so close and apply can
     * dismiss it.
     */
    private Dialog lightSweetDialog;
    /**
     * Light being edited, taken from the config's light list. It stays null when the config has no
     * light, and every writer checks for that before changing it.
     */
    private MacroLight macroLight;
    /**
     * Page-stay record created in onResume and closed in onPause.
     */
    private MacroPageTime macroPageTime;

    public OSeniorLightingLandFragment() {
        this.binding = null;
        this.mLayoutBinding = null;
    }

    /**
     * Shows the RGB slider panel and hides the picker. INVISIBLE, rather than GONE, keeps the
     * picker's layout space reserved.
     */
    private void hideHSBScreen() {
        this.mLayoutBinding.layoutRGB.setVisibility(View.VISIBLE);
        this.mLayoutBinding.colorPickerView.setVisibility(View.INVISIBLE);
        this.mLayoutBinding.colorMode.setText(R.string.color_RGB);
    }

    /**
     * The reverse of hideHSBScreen: shows the picker, hides the sliders and labels the mode HSB.
     */
    private void hideRGBScreen() {
        this.mLayoutBinding.colorPickerView.setVisibility(View.VISIBLE);
        this.mLayoutBinding.layoutRGB.setVisibility(View.INVISIBLE);
        this.mLayoutBinding.colorMode.setText(R.string.color_HSB);
    }

    /**
     * Builds the preset colors for the grid, and white is appended last.
     */
    private List<Integer> initColorData() {
        List<Integer> colorList = new ArrayList<Integer>();
        CommonUtils.addFourMessageIds(Color.BLACK, colorList,
                Color.RED, 0xFFFF7F00, Color.YELLOW);
        CommonUtils.addFourMessageIds(Color.GREEN, colorList,
                Color.CYAN, Color.BLUE, 0xFF8B00FF);
        colorList.add(Color.WHITE);
        return colorList;
    }

    /**
     * Loads the stored light into the controls. Each null or empty step returns early, which
     * leaves the layout defaults in place and possibly macroLight null, so all later edits are
     * then skipped.
     */
    private void initConfig() {
        OMacroSeniorActivity macroSeniorActivity = (OMacroSeniorActivity) requireActivity();
        MacroLightEvent2 lightEvent = macroSeniorActivity.getMacroConfig().getLightEvent();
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
        // Only a gate value of 1 shows the switch as on; any other value shows off.
        binding.switchSwapLight.setChecked(1 == macroLight.getOpenGate());

        // Only big mode 1 selects the first radio. Any other stored value is rewritten to 0, so
        // the model matches the second radio that is shown.
        if (macroLight.getBigMode() == 1) {
            binding.radioSwitch1.setChecked(true);
        } else {
            macroLight.setBigMode(0);
            binding.radioSwitch3.setChecked(true);
        }
        // The label is also set directly because setProgress does not notify the listener when the
        // value is unchanged. For example, a stored 0 applied to a bar already at 0 would
        // otherwise leave the label unset.
        int brightness = macroLight.getBrightness();
        binding.sbColorTorrent.setProgress(brightness);
        CommonUtils.setTextWithSuffix(brightness, "%", binding.tvProgress);

        List<MacroColor> colorList = macroLight.getColorList();
        if (colorList == null || colorList.isEmpty()) {
            return;
        }
        MacroColor macroColor = colorList.get(0);
        if (macroColor == null) {
            return;
        }
        // Color.rgb gives the color full alpha, and seekBarDrawable then writes the same channels
        // back into the light as a new one-entry list.
        int colorRgb = Color.rgb(macroColor.getColorR(), macroColor.getColorG(), macroColor.getColorB());
        seekBarDrawable(colorRgb);
    }

    /**
     * Runs before initConfig, so the listeners are already attached when initConfig sets the
     * stored values.
     */
    private void initView() {
        binding.btnApply.setOnClickListener(v -> {
            onApplyClick(v);
        });
        binding.btnSave.setOnClickListener(v -> {
            onSaveClick(v);
        });
        // Any change of state, including one from setChecked in initConfig, writes the gate back
        // as 1 or 0.
        binding.switchSwapLight.setOnCheckedChangeListener((compoundButton, isChecked) -> {
            if (macroLight != null) {
                macroLight.setOpenGate(isChecked ? 1 : 0);
            }
        });
        binding.groupSwitch.setOnCheckedChangeListener((buttonView, checkedId) -> {
            View viewChecked = binding.getRoot().findViewById(checkedId);
            // Reacting only while the radio is pressed filters out the programmatic setChecked
            // calls in initConfig, so loading does not rewrite the mode.
            if (!viewChecked.isPressed()) {
                return;
            }
            if (macroLight != null) {
                // The first radio maps to big mode 1 and every other radio to 0, matching how
                // initConfig reads it.
                if (R.id.radio_switch_1 == checkedId) {
                    macroLight.setBigMode(1);
                } else {
                    macroLight.setBigMode(0);
                }
            }
        });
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
                // Brightness is stored only when a drag ends. Programmatic setProgress calls and
                // intermediate drag positions never reach the model.
                if (macroLight != null) {
                    macroLight.setBrightness(seekBar.getProgress());
                }
            }
        });
        Context context = requireContext();
        // Five columns, matching the span count passed to the spacing decoration; the two values
        // must change together.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(context, 5);
        binding.recyclerLight.setLayoutManager(gridLayoutManager);
        binding.recyclerLight.setNestedScrollingEnabled(true);
        int padding = 8;
        GridSpaceItemDecoration gridSpaceItemDecoration = new GridSpaceItemDecoration(5, padding, true);
        int endSpanSize = 0;
        gridSpaceItemDecoration.setEndFromSize(endSpanSize);
        binding.recyclerLight.addItemDecoration(gridSpaceItemDecoration);

        Context mContext = requireContext();

        List<Integer> list = initColorData();

        ItemCardAdapter itemColorAdapter = new ItemCardAdapter(mContext, list);
        binding.recyclerLight.setAdapter(itemColorAdapter);
        itemColorAdapter.addOnItemClickListener(new ItemCardAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                // Looks the color up in the adapter's data by position and applies it as the
                // light's color.
                Integer colorInt = itemColorAdapter.getDataList().get(position);
                seekBarDrawable(colorInt);
            }

            @Override
            public void onItemClick() {
                // The custom entry opens the dialog seeded with the preview card's color. A card
                // color of 0 (transparent) falls back to white.
                int defaultColor = binding.showCard.getCardBackgroundColor().getDefaultColor();
                if (defaultColor == 0) {
                    defaultColor = Color.WHITE;
                }
                showLightSweetDialog(defaultColor);
            }
        });
    }

    private void onApplyClick(View view) {
        // The controls have already written into macroLight, so the button only asks the activity
        // to save and push.
        MacroSeniorActivity macroSeniorActivity = (MacroSeniorActivity) requireActivity();
        macroSeniorActivity.saveAndPush();
    }

    private void onSaveClick(View view) {
        MacroSeniorActivity macroSeniorActivity = (MacroSeniorActivity) requireActivity();
        macroSeniorActivity.save();
    }

    private void onSweetCloseClick(View view) {
        lightSweetDialog.dismiss();
    }

    /**
     * Takes the dialog's preview card color, which both the sliders and the picker keep updated,
     * applies it to the light, then closes the dialog.
     */
    private void applySweetColor(View view) {
        int rgb = mLayoutBinding.cvTarget.getCardBackgroundColor().getDefaultColor();
        seekBarDrawable(rgb);
        lightSweetDialog.dismiss();
    }

    private void onSweetModeChecked(RadioGroup buttonView, int checkedId) {
        // The first radio shows the HSB picker; any other radio shows the RGB sliders.
        if (checkedId == R.id.radio_switch_1) {
            hideRGBScreen();
        } else {
            hideHSBScreen();
        }
    }

    // Tints the brightness bar's progress gradient and thumb with the color and stores it on the light.
    private void seekBarDrawable(int colorInt) {
        LayerDrawable progressDrawable = (LayerDrawable) binding.sbColorTorrent.getProgressDrawable();

        // Only the layer with the platform progress id is recolored, and only when it is a
        // ClipDrawable wrapping a GradientDrawable. Layers of any other shape are left as the
        // layout defined them.
        int count = progressDrawable.getNumberOfLayers();
        for (int i = 0; i < count; i++) {
            int sid = progressDrawable.getId(i);
            if (sid == android.R.id.progress) {
                Drawable clipDrawable = progressDrawable.getDrawable(i);
                if (clipDrawable instanceof ClipDrawable) {
                    ClipDrawable clip = (ClipDrawable) clipDrawable;
                    Drawable drawable = clip.getDrawable();
                    if (drawable instanceof GradientDrawable) {
                        GradientDrawable gradientDrawable = (GradientDrawable) drawable;
                        // The gradient runs from a fixed start color at the bottom-left to the
                        // chosen color at the top-right.
                        int[] colorArr = new int[]{0x3D747480, colorInt};
                        gradientDrawable.setColors(colorArr);
                        gradientDrawable.setOrientation(GradientDrawable.Orientation.BL_TR);

                        int dp4To10 = ScreenUtil.dp2px(requireContext(), 16);
                        gradientDrawable.setCornerRadius(dp4To10);

                        clip.setDrawable(gradientDrawable);
                    }
                }
            }
        }

        Drawable thumb = binding.sbColorTorrent.getThumb();
        // The thumb is filled with the color and given a 2 dp white stroke, but only when it is a
        // GradientDrawable.
        if (thumb instanceof GradientDrawable) {
            GradientDrawable thumbDrawable = (GradientDrawable) thumb;
            thumbDrawable.setColor(colorInt);
            int dp2To2 = ScreenUtil.dp2px(requireContext(), 2);
            Context context = requireContext();
            thumbDrawable.setStroke(dp2To2, context.getColor(R.color.white));
        }

        // Setting the mutated drawables back and invalidating makes the bar redraw with the new
        // colors.
        binding.sbColorTorrent.setProgressDrawable(progressDrawable);
        binding.sbColorTorrent.setThumb(thumb);
        binding.sbColorTorrent.setThumbOffset(0);
        binding.sbColorTorrent.invalidate();
        binding.currentCard.setCardBackgroundColor(colorInt);
        binding.showCard.setCardBackgroundColor(colorInt);

        // The light gets a new one-entry color list, which drops any earlier colors. If ScreenUtil
        // returns no value for a channel, the method returns and the light keeps its old colors
        // while the views already show the new one.
        if (macroLight != null) {
            List<MacroColor> load = new ArrayList<>();
            MacroColor macroColor = new MacroColor();
            HashMap<String, Integer> hashMapRGB = ScreenUtil.colorRgb(colorInt);
            Integer colorR = hashMapRGB.get("R");
            Integer colorB = hashMapRGB.get("B");
            Integer colorG = hashMapRGB.get("G");
            if (colorR == null || colorB == null || colorG == null) {
                return;
            }
            macroColor.setColorR(colorR);
            macroColor.setColorG(colorG);
            macroColor.setColorB(colorB);
            load.add(macroColor);
            macroLight.setColorList(load);
        }

    }

    /**
     * Seeds the dialog so that the preview card, picker and sliders all show the same color. It is
     * called before the slider listeners are attached, so seeding does not run setHsbColor.
     */
    private void setHSBShowColor(int colorInt) {
        mLayoutBinding.cvTarget.setCardBackgroundColor(colorInt);
        mLayoutBinding.colorPickerView.setColor(colorInt);
        setRgbColor(colorInt);
    }

    private void setHsbColor() {
        // Rebuilds the color from the three slider positions, which Color.rgb expects in the range
        // 0 to 255. Because setRgbColor sets red, then blue, then green, each step runs this
        // before the other channels are updated; only the last call has all three matching.
        int colorInt = Color.rgb(mLayoutBinding.sbRed.getProgress(),
                mLayoutBinding.sbGreen.getProgress(),
                mLayoutBinding.sbBlue.getProgress());
        mLayoutBinding.colorPickerView.setColor(colorInt);
        mLayoutBinding.cvTarget.setCardBackgroundColor(colorInt);
    }

    /**
     * Used for picker changes: it updates the preview and sliders but does not push the color back
     * to the picker.
     */
    private void setRGBShowColor(int colorInt) {
        mLayoutBinding.cvTarget.setCardBackgroundColor(colorInt);
        setRgbColor(colorInt);
    }

    /**
     * Splits the color into channels through ScreenUtil and moves each slider; a missing channel
     * sets its slider to 0.
     */
    private void setRgbColor(int colorInt) {
        HashMap<String, Integer> hashMapRGB = ScreenUtil.colorRgb(colorInt);
        Integer colorR = hashMapRGB.get("R");
        mLayoutBinding.sbRed.setProgress(colorR == null ? 0 : colorR);
        mLayoutBinding.tvRedValue.setText("" + colorR);
        Integer colorB = hashMapRGB.get("B");
        mLayoutBinding.sbBlue.setProgress(colorB == null ? 0 : colorB);
        mLayoutBinding.tvBlueValue.setText("" + colorB);
        Integer colorG = hashMapRGB.get("G");
        mLayoutBinding.sbGreen.setProgress(colorG == null ? 0 : colorG);
        mLayoutBinding.tvGreenValue.setText("" + colorG);
    }

    private void showLightSweetDialog(int colorInt) {

        // Repeat opens are ignored while the dialog is showing. Otherwise a fresh dialog and
        // binding are built, and mLayoutBinding is replaced.
        if (lightSweetDialog != null && lightSweetDialog.isShowing()) {
            return;
        }

        Context context = getContext();
        lightSweetDialog = new Dialog(context, R.style.BottomWindowView);

        LayoutInflater from = LayoutInflater.from(requireContext());
        mLayoutBinding = DialogColorLayoutBinding.inflate(from);

        setHSBShowColor(colorInt);

        mLayoutBinding.ivClose.setOnClickListener(v -> {
            onSweetCloseClick(v);
        });
        mLayoutBinding.ivChecked.setOnClickListener(v -> {
            applySweetColor(v);
        });
        mLayoutBinding.groupSwitch.setOnCheckedChangeListener((radioGroup, checkedId) -> {
            onSweetModeChecked(radioGroup, checkedId);
        });
        // Checking the first radio after the group listener is attached runs onSweetModeChecked if
        // it was not already checked, so the dialog opens in picker mode.
        mLayoutBinding.radioSwitch1.setChecked(true);

        mLayoutBinding.colorPickerView.setOnColorChangedListener(color -> {
            setRGBShowColor(color);
        });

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
        WindowManager.LayoutParams layoutParams = window.getAttributes();
        layoutParams.x = 0;
        layoutParams.y = 0;
        // The dialog spans the full screen width and is pinned to the bottom edge.
        layoutParams.width = getResources().getDisplayMetrics().widthPixels;
        // measure(0, 0) uses unspecified specs, so the content reports its natural height, and 100
        // dp is added on top of that.
        mLayoutBinding.getRoot().measure(0, 0);
        int height = mLayoutBinding.getRoot().getMeasuredHeight() + ScreenUtil.dp2px(requireContext(), 100);
        layoutParams.height = height;
        layoutParams.alpha = 8f;
        window.setAttributes(layoutParams);

        lightSweetDialog.show();

    }

    @Override
    public View onBinderView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The binding must exist before initView and initConfig run, because both read it
        // directly.
        binding = FragmentSeniorLightLandBinding.inflate(inflater, container, false);
        initView();
        initConfig();
        return binding.getRoot();
    }

    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void onResume() {
        super.onResume();
        // The start time is stored in whole seconds, and each resume replaces the previous record.
        macroPageTime = new MacroPageTime(AnalyticsManager.MacroPageName.LIGHT.getValue(), System.currentTimeMillis() / 1000L);
    }

    @Override
    public void onPause() {
        super.onPause();
        // A stay is logged only if onResume has created a record; the same record is logged again
        // on a later pause unless a resume replaces it.
        if (macroPageTime != null) {
            CommonUtils.recordPageEndTime(1000L, macroPageTime).logMacroPageStay(macroPageTime);
        }
    }

    /**
     * Static form of the switch listener: the same 1 or 0 gate write, skipped when no light is
     * loaded.
     */
    public static void setSwapLightOpenGate(OSeniorLightingLandFragment fragment, CompoundButton compoundButton, boolean isChecked) {
        if (fragment.macroLight != null) {
            fragment.macroLight.setOpenGate(isChecked ? 1 : 0);
        }
    }

    /**
     * Static entry to setRGBShowColor. It reads mLayoutBinding, so it works only after the color
     * dialog has been built.
     */
    public static void applyRgbShowColor(OSeniorLightingLandFragment fragment, int color) {
        fragment.setRGBShowColor(color);
    }
}
