/*
 * Edits the lighting settings of the macro configuration held by SeniorMacroActivity: an on/off
 * gate, a mode flag, a brightness level and one RGB color. onBinderView inflates the layout,
 * initView attaches listeners and fills a five-column swatch grid, and initConfig then loads the
 * first MacroLight from the activity's config into the views. The listeners and seekBarDrawable
 * write the user's changes into that shared macroLight field. A bottom dialog keeps a color picker
 * and three RGB sliders in step with each other through mLayoutBinding. onResume and onPause time
 * how long the page is shown for analytics.
 */
package com.quavetro.platform.ui.view.macro.fragment;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ClipDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.LayerDrawable;
import android.os.Bundle;
import android.util.DisplayMetrics;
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
import com.quavetro.platform.databinding.FragmentSeniorLightBinding;
import com.quavetro.platform.js.CommonUtils;
import com.quavetro.platform.ui.adapter.ItemCardAdapter;
import com.quavetro.platform.ui.base.BaseFragment;
import com.quavetro.platform.ui.model.MacroPageTime;
import com.quavetro.platform.ui.view.macro.SeniorMacroActivity;
import com.quavetro.platform.util.AnalyticsManager;
import com.quavetro.platform.util.ScreenUtil;
import com.quavetro.platform.view.GridSpaceItemDecoration;
import com.talneno.platform.kr.model.MacroColor;
import com.talneno.platform.kr.model.MacroLight;
import com.talneno.platform.kr.model.MacroLightEvent2;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class SeniorLightingFragment extends BaseFragment {

    /**
     * Set in onBinderView; every other method that touches views assumes it is already non-null.
     */
    private FragmentSeniorLightBinding binding = null;
    /**
     * A new dialog is built each time showLightSweetDialog runs, unless the previous one is still
     * showing.
     */
    private Dialog lightSweetDialog;
    /**
     * Stays null until the color dialog is first opened, so the dialog helpers below may only run
     * after showLightSweetDialog.
     */
    private DialogColorLayoutBinding mLayoutBinding = null;
    /**
     * The first light of the activity's light event, or null if the config has none; every handler
     * checks for null and then skips writing.
     */
    private MacroLight macroLight;
    /**
     * Created in onResume with a start time in seconds and consumed in onPause.
     */
    private MacroPageTime macroPageTime;

    /**
     * Selected by any dialog mode other than radio_switch_1: shows the RGB sliders, hides the
     * picker and labels the mode RGB.
     */
    private void hideHSBScreen() {
        this.mLayoutBinding.layoutRGB.setVisibility(View.VISIBLE);
        this.mLayoutBinding.colorPickerView.setVisibility(View.INVISIBLE);
        this.mLayoutBinding.colorMode.setText(R.string.color_RGB);
    }

    /**
     * Dialog mode radio_switch_1: shows the picker and hides the sliders.
     */
    private void hideRGBScreen() {
        this.mLayoutBinding.colorPickerView.setVisibility(View.VISIBLE);
        this.mLayoutBinding.layoutRGB.setVisibility(View.INVISIBLE);
        this.mLayoutBinding.colorMode.setText(R.string.color_HSB);
    }

    /**
     * Builds the colors for the swatch grid, four colors per helper call plus white appended last;
     * adapter positions index straight into this list.
     */
    private List<Integer> initColorData() {
        ArrayList<Integer> arrayList = new ArrayList<>();
        CommonUtils.addFourMessageIds(Color.BLACK, arrayList, Color.RED, 0xFFFF7F00, Color.YELLOW);
        CommonUtils.addFourMessageIds(Color.GREEN, arrayList, Color.CYAN, Color.BLUE, 0xFF8B00FF);
        arrayList.add(Color.WHITE);
        return arrayList;
    }

    /**
     * Loads the model into the views. It returns quietly at each missing level (event, list,
     * light, color list, color), leaving the remaining views at their layout defaults.
     */
    private void initConfig() {
        MacroLightEvent2 lightEvent = ((SeniorMacroActivity) requireActivity()).getMacroConfig().getLightEvent();
        if (lightEvent == null) {
            return;
        }
        List<MacroLight> lightList = lightEvent.getLightList();
        if (lightList == null || lightList.isEmpty()) {
            return;
        }
        MacroLight light = lightList.get(0);
        this.macroLight = light;
        if (light == null) {
            return;
        }
        binding.switchSwapLight.setChecked(1 == light.getOpenGate());
        // Any mode other than 1 is stored back as 0, so a saved mode of 2 becomes 0 and shows as
        // radioSwitch3.
        if (this.macroLight.getBigMode() == 1) {
            binding.radioSwitch1.setChecked(true);
        } else {
            this.macroLight.setBigMode(0);
            binding.radioSwitch3.setChecked(true);
        }
        // The stored brightness becomes the bar progress and the label, so 40 shows as "40%".
        int brightness = this.macroLight.getBrightness();
        binding.sbColorTorrent.setProgress(brightness);
        CommonUtils.setTextWithSuffix(brightness, "%", binding.tvProgress);
        List<MacroColor> colorList = this.macroLight.getColorList();
        if (colorList == null || colorList.isEmpty()) {
            return;
        }
        MacroColor macroColor = colorList.get(0);
        if (macroColor == null) {
            return;
        }
        // Only the first color is used. Because seekBarDrawable replaces the color list, any
        // further entries in the config are dropped here.
        seekBarDrawable(Color.rgb(macroColor.getColorR(), macroColor.getColorG(), macroColor.getColorB()));
    }

    private void initView() {
        binding.switchSwapLight.setOnCheckedChangeListener(this::onSwapLightChecked);

        binding.groupSwitch.setOnCheckedChangeListener(this::onBigModeChecked);

        // The label follows every progress change, but brightness is saved only when a drag ends.
        // So the setProgress call in initConfig updates the text without writing to the model.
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

        // Five spans, matching the first argument of the spacing decoration.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(requireContext(), 5);
        binding.recyclerLight.setLayoutManager(gridLayoutManager);
        binding.recyclerLight.setNestedScrollingEnabled(true);
        GridSpaceItemDecoration gridSpaceItemDecoration = new GridSpaceItemDecoration(5, 8, true);
        gridSpaceItemDecoration.setEndFromSize(0);
        binding.recyclerLight.addItemDecoration(gridSpaceItemDecoration);

        Context requireContext = requireContext();
        List<Integer> initColorData = initColorData();
        ItemCardAdapter itemCardAdapter = new ItemCardAdapter(requireContext, initColorData);
        binding.recyclerLight.setAdapter(itemCardAdapter);
        itemCardAdapter.addOnItemClickListener(new ItemCardAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                // The position indexes the list from initColorData, so a tap applies that swatch
                // as the light color.
                Integer color = itemCardAdapter.getDataList().get(position);
                seekBarDrawable(color);
            }

            // The no-argument click opens the dialog seeded with the color currently shown on
            // showCard.
            @Override
            public void onItemClick() {
                // A card without a color opens the dialog with white
                int color = binding.showCard.getCardBackgroundColor().getDefaultColor();
                if (color == Color.TRANSPARENT) {
                    color = Color.WHITE;
                }
                showLightSweetDialog(color);
            }
        });
    }

    /**
     * Stores the switch state as 1 or 0 in the light's gate.
     */
    private void onSwapLightChecked(CompoundButton compoundButton, boolean isChecked) {
        MacroLight light = this.macroLight;
        if (light != null) {
            light.setOpenGate(isChecked ? 1 : 0);
        }
    }

    /**
     * Static bridge that forwards to the instance handler with the same arguments.
     */
    public static void onSwapLightChecked(SeniorLightingFragment fragment, CompoundButton compoundButton, boolean isChecked) {
        fragment.onSwapLightChecked(compoundButton, isChecked);
    }

    /**
     * isPressed filters out programmatic checks, such as the setChecked calls in initConfig, so
     * only a user tap changes the mode. radio_switch_1 gives 1 and any other button gives 0.
     */
    private void onBigModeChecked(RadioGroup radioGroup, int checkedId) {
        if (!binding.getRoot().findViewById(checkedId).isPressed()) {
            return;
        }
        MacroLight light = this.macroLight;
        if (light != null) {
            if (R.id.radio_switch_1 == checkedId) {
                light.setBigMode(1);
            } else {
                light.setBigMode(0);
            }
        }
    }

    private void onDismissClick(View view) {
        lightSweetDialog.dismiss();
    }

    /**
     * Applies the dialog's preview color, which the picker and sliders keep current, to the bar
     * and the model, then closes the dialog.
     */
    private void onConfirmColorClick(View view) {
        seekBarDrawable(mLayoutBinding.cvTarget.getCardBackgroundColor().getDefaultColor());
        lightSweetDialog.dismiss();
    }

    private void onDialogModeChecked(RadioGroup radioGroup, int checkedId) {
        if (checkedId == R.id.radio_switch_1) {
            hideRGBScreen();
        } else {
            hideHSBScreen();
        }
    }

    /**
     * Recolors the brightness bar for the chosen color. It finds the progress layer, and only if
     * that layer is a ClipDrawable around a GradientDrawable, gives it a bottom-left to top-right
     * gradient from a fixed translucent start to the color, with 16dp corners.
     */
    private void seekBarDrawable(int color) {
        LayerDrawable layerDrawable = (LayerDrawable) binding.sbColorTorrent.getProgressDrawable();
        int numberOfLayers = layerDrawable.getNumberOfLayers();
        for (int layer = 0; layer < numberOfLayers; layer++) {
            if (layerDrawable.getId(layer) == android.R.id.progress) {
                Drawable drawable = layerDrawable.getDrawable(layer);
                if (!(drawable instanceof ClipDrawable)) {
                    continue;
                }
                ClipDrawable clipDrawable = (ClipDrawable) drawable;
                Drawable innerDrawable = clipDrawable.getDrawable();
                if (innerDrawable instanceof GradientDrawable) {
                    GradientDrawable gradientDrawable = (GradientDrawable) innerDrawable;
                    gradientDrawable.setColors(new int[]{0x3D747480, color});
                    gradientDrawable.setOrientation(GradientDrawable.Orientation.BL_TR);
                    gradientDrawable.setCornerRadius(ScreenUtil.dp2px(requireContext(), 16));
                    clipDrawable.setDrawable(gradientDrawable);
                }
            }
        }
        // A GradientDrawable thumb is filled with the color and given a 2dp white ring; other
        // thumb types are left as they are.
        Drawable thumb = binding.sbColorTorrent.getThumb();
        if (thumb instanceof GradientDrawable) {
            GradientDrawable thumbGradient = (GradientDrawable) thumb;
            thumbGradient.setColor(color);
            thumbGradient.setStroke(ScreenUtil.dp2px(requireContext(), 2), requireContext().getColor(R.color.white));
        }

        // Setting the drawables again and invalidating makes the bar redraw with the changed
        // layers.
        binding.sbColorTorrent.setProgressDrawable(layerDrawable);
        binding.sbColorTorrent.setThumb(thumb);
        binding.sbColorTorrent.setThumbOffset(0);
        binding.sbColorTorrent.invalidate();

        binding.currentCard.setCardBackgroundColor(color);
        binding.showCard.setCardBackgroundColor(color);

        // Replaces the light's whole color list with a single entry holding the color's R, G and B
        // parts.
        if (macroLight != null) {
            ArrayList<MacroColor> arrayList = new ArrayList<>();
            MacroColor macroColor = new MacroColor();
            HashMap<String, Integer> colorRgb = ScreenUtil.colorRgb(color);
            Integer red = colorRgb.get("R");
            Integer blue = colorRgb.get("B");
            Integer green = colorRgb.get("G");
            // If any part is missing, the method returns after the views are updated, so the model
            // keeps its previous color.
            if (red == null) return;
            if (blue == null) return;
            if (green == null) return;
            macroColor.setColorR(red);
            macroColor.setColorG(green);
            macroColor.setColorB(blue);
            arrayList.add(macroColor);
            macroLight.setColorList(arrayList);
        }
    }

    /**
     * Seeds the dialog: preview card, picker, and the sliders with their value labels.
     */
    private void setHSBShowColor(int color) {
        mLayoutBinding.cvTarget.setCardBackgroundColor(color);
        mLayoutBinding.colorPickerView.setColor(color);
        setRgbColor(color);
    }

    /**
     * Rebuilds the color from the three slider positions; red 255, green 0, blue 0 gives opaque
     * red. Color.rgb always sets full alpha, so every color made in the dialog is opaque.
     */
    private void setHsbColor() {
        int rgb = Color.rgb(mLayoutBinding.sbRed.getProgress(), mLayoutBinding.sbGreen.getProgress(), mLayoutBinding.sbBlue.getProgress());
        mLayoutBinding.colorPickerView.setColor(rgb);
        mLayoutBinding.cvTarget.setCardBackgroundColor(rgb);
    }

    /**
     * Called by the picker. Moving the sliders here fires their change listeners, which rebuild
     * the color from the sliders and push it back to the picker and preview.
     */
    public void setRGBShowColor(int color) {
        mLayoutBinding.cvTarget.setCardBackgroundColor(color);
        setRgbColor(color);
    }

    /**
     * A missing part sets its slider to 0. Each setProgress call fires that slider's listener when
     * one is attached.
     */
    private void setRgbColor(int color) {
        HashMap<String, Integer> colorRgb = ScreenUtil.colorRgb(color);
        Integer red = colorRgb.get("R");
        mLayoutBinding.sbRed.setProgress(red == null ? 0 : red);
        mLayoutBinding.tvRedValue.setText(red + "");
        Integer blue = colorRgb.get("B");
        mLayoutBinding.sbBlue.setProgress(blue == null ? 0 : blue);
        mLayoutBinding.tvBlueValue.setText(blue + "");
        Integer green = colorRgb.get("G");
        mLayoutBinding.sbGreen.setProgress(green == null ? 0 : green);
        mLayoutBinding.tvGreenValue.setText(green + "");
    }


    /**
     * Returns if the dialog is already showing, so repeated taps do not stack dialogs.
     */
    private void showLightSweetDialog(int color) {
        Dialog dialog = this.lightSweetDialog;
        if (dialog != null && dialog.isShowing()) {
            return;
        }
        this.lightSweetDialog = new Dialog(requireContext(), R.style.BottomWindowView);

        this.mLayoutBinding = DialogColorLayoutBinding.inflate(LayoutInflater.from(requireContext()));

        // Seeding happens before the slider listeners are attached, so setting the initial slider
        // values does not trigger setHsbColor.
        setHSBShowColor(color);

        mLayoutBinding.ivClose.setOnClickListener(this::onDismissClick);
        mLayoutBinding.ivChecked.setOnClickListener(this::onConfirmColorClick);
        mLayoutBinding.groupSwitch.setOnCheckedChangeListener(this::onDialogModeChecked);

        // The group listener is attached first, so this check runs onDialogModeChecked and opens
        // on the picker view.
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

        // The sheet is pinned to the bottom at full screen width.
        lightSweetDialog.setContentView(mLayoutBinding.getRoot());
        Window window = lightSweetDialog.getWindow();
        window.setGravity(Gravity.BOTTOM);
        WindowManager.LayoutParams attributes = window.getAttributes();
        attributes.x = 0;
        attributes.y = 0;

        DisplayMetrics dm = getResources().getDisplayMetrics();
        attributes.width = dm.widthPixels;

        // measure(0, 0) passes unspecified specs, so the measured height is the content's natural
        // height; 100dp is then added to it.
        mLayoutBinding.getRoot().measure(0, 0);
        int measuredHeight = mLayoutBinding.getRoot().getMeasuredHeight();
        attributes.height = measuredHeight + ScreenUtil.dp2px(requireContext(), 100);
        attributes.alpha = 8f;
        window.setAttributes(attributes);
        lightSweetDialog.show();
    }


    /**
     * initView runs before initConfig so that loading the saved values goes through the listeners'
     * guards: the mode filter ignores those checks and brightness is not written back.
     */
    @Override
    public View onBinderView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = FragmentSeniorLightBinding.inflate(inflater, container, false);
        initView();
        initConfig();
        return binding.getRoot();
    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void showLoading() {

    }

    /**
     * Closes the stay interval opened in onResume and logs it; nothing is logged if the page was
     * never resumed.
     */
    @Override
    public void onPause() {
        super.onPause();
        if (macroPageTime != null) {
            CommonUtils.recordPageEndTime(1000L, macroPageTime)
                    .logMacroPageStay(macroPageTime);
        }
    }

    /**
     * A fresh record each time the page resumes, so each visible period is logged separately.
     */
    @Override
    public void onResume() {
        super.onResume();
        macroPageTime = new MacroPageTime(AnalyticsManager.MacroPageName.LIGHT.getValue(), System.currentTimeMillis() / 1000);
    }

    /**
     * Dismisses any open color dialog before the fragment's views are released.
     */
    @Override
    public void onDestroyView() {
        if (lightSweetDialog != null) {
            lightSweetDialog.dismiss();
        }
        super.onDestroyView();
    }
}
