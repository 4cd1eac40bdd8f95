/*
 * Edits the first light entry of the hosting MacroSeniorActivity's macro configuration: an on/off
 * switch, a two-state mode radio group, a brightness seek bar, and a colour picked from a preset
 * grid or from a bottom dialog. onBinderView attaches listeners in initView before initConfig
 * copies stored values into the widgets, and each user action writes straight into the shared
 * macroLight object. seekBarDrawable is the hub for colour: it repaints the bar, the thumb and the
 * preview cards, and it replaces the light's colour list. The apply and save buttons hand off to
 * the activity, and onResume and onPause bracket a page-stay timing record.
 */
package com.quavetro.platform.landscape.macro;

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

import com.quavetro.platform.R;
import com.quavetro.platform.databinding.DialogColorLayoutBinding;
import com.quavetro.platform.databinding.FragmentSeniorLightLandBinding;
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

public class SeniorLightingLandFragment extends BaseFragment {

    /**
     * Set in onBinderView. Every handler reads it without a check, so the view must be built
     * before any of them runs.
     */
    private FragmentSeniorLightLandBinding mBinding = null;
    /**
     * Stays null until showLightSweetDialog first runs, and is replaced by a fresh binding each
     * time the dialog opens. The dialog helpers such as setRGBShowColor depend on it.
     */
    private DialogColorLayoutBinding mLayoutBinding = null;
    /**
     * Holds the first entry of the configured light list, or null when the config has no light
     * event or an empty list. Every handler checks for null before writing, so without a light the
     * widgets change only visually.
     */
    private MacroLight macroLight;
    /**
     * Kept so that a second tap while the dialog is showing does not stack another dialog.
     */
    private Dialog lightSweetDialog;
    /**
     * Created in onResume with the start time in seconds and consumed in onPause.
     */
    private MacroPageTime macroPageTime;

    @Override
    public View onBinderView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        mBinding = FragmentSeniorLightLandBinding.inflate(inflater, container, false);
        // Listeners are attached before initConfig fills the widgets, so the setChecked calls
        // there reach the handlers. For that reason onModeGroupChecked filters out presses the
        // user did not make.
        initView();
        initConfig();
        return mBinding.getRoot();
    }

    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }

    private void initConfig() {
        // Requires the host to be a MacroSeniorActivity; any other activity makes this cast throw
        // ClassCastException.
        MacroLightEvent2 lightEvent = ((MacroSeniorActivity) requireActivity()).getMacroConfig().getLightEvent();
        if (lightEvent == null) {
            return;
        }
        final List<MacroLight> lightList = lightEvent.getLightList();
        if (lightList == null || lightList.isEmpty()) {
            return;
        }
        macroLight = lightList.get(0);
        if (macroLight == null) {
            return;
        }
        // Only an open gate of exactly 1 turns the switch on; any other value leaves it off.
        mBinding.switchSwapLight.setChecked(1 == macroLight.getOpenGate());
        if (macroLight.getBigMode() == 1) {
            mBinding.radioSwitch1.setChecked(true);
        } else {
            macroLight.setBigMode(0);
            mBinding.radioSwitch3.setChecked(true);
        }
        int brightness = macroLight.getBrightness();
        // setProgress fires the seek bar listener only when the value actually changes, and that
        // listener updates the label but not the model. The label is therefore set directly next,
        // which covers an unchanged progress.
        mBinding.sbColorTorrent.setProgress(brightness);
        CommonUtils.setTextWithSuffix(brightness, "%", mBinding.tvProgress);
        final List<MacroColor> colorList = macroLight.getColorList();
        // Only the first stored colour is used. For stored values 255, 0, 0, Color.rgb gives
        // opaque red 0xFFFF0000, and seekBarDrawable repaints with it and rebuilds colorList as a
        // one-entry list from that colour.
        if (colorList != null && !colorList.isEmpty()) {
            MacroColor macroColor = colorList.get(0);
            if (macroColor == null) return;
            seekBarDrawable(Color.rgb(macroColor.getColorR(), macroColor.getColorG(), macroColor.getColorB()));
        }
    }

    private void initView() {

        mBinding.btnApply.setOnClickListener(v -> onApplyClick(v));
        mBinding.btnSave.setOnClickListener(v -> onSaveClick(v));

        mBinding.switchSwapLight.setOnCheckedChangeListener((buttonView, isChecked) -> onSwapLightChecked(buttonView, isChecked));
        mBinding.groupSwitch.setOnCheckedChangeListener((group, checkedId) -> onModeGroupChecked(group, checkedId));
        mBinding.sbColorTorrent.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // The label follows every move, including programmatic ones.
                CommonUtils.setTextWithSuffix(progress, "%", mBinding.tvProgress);
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                // Brightness reaches the model only when the finger lifts, so a drag makes a
                // single write with its final value.
                if (macroLight != null) {
                    macroLight.setBrightness(seekBar.getProgress());
                }
            }
        });
        // Five columns. The same count goes to the spacing decoration so that its spacing lines up
        // with the grid.
        int spanCount = 5;
        //设置布局管理器
        GridLayoutManager layoutManager = new GridLayoutManager(requireContext(), spanCount);
        mBinding.recyclerLight.setLayoutManager(layoutManager);

        mBinding.recyclerLight.setNestedScrollingEnabled(true);
        //设置分割线
        GridSpaceItemDecoration decoration = new GridSpaceItemDecoration(spanCount, 8, true);
        decoration.setEndFromSize(0);
        mBinding.recyclerLight.addItemDecoration(decoration);
        // The adapter has two callbacks: one with a position for a swatch, and one without a
        // position that opens the custom colour dialog.
        final List<Integer> list = initColorData();
        final ItemCardAdapter itemColorAdapter = new ItemCardAdapter(requireContext(), list);
        mBinding.recyclerLight.setAdapter(itemColorAdapter);
        itemColorAdapter.addOnItemClickListener(new ItemCardAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                // Looks up the tapped colour by position in the adapter's own list and applies it
                // as the current light colour.
                final Integer color = itemColorAdapter.getDataList().get(position);
                seekBarDrawable(color);
            }

            @Override
            public void onItemClick() {
                // The show card holds the last colour applied by seekBarDrawable, so the dialog
                // opens on the current choice.
                int color = mBinding.showCard.getCardBackgroundColor().getDefaultColor();
                if (color == 0) color = Color.WHITE;//若为0重置成白色
                showLightSweetDialog(color);
            }
        });
    }

    /**
     * Apply calls the activity's saveAndPush, while the save button calls only save.
     */
    private void onApplyClick(View view) {
        ((MacroSeniorActivity) requireActivity()).saveAndPush();
    }

    private void onSaveClick(View view) {
        ((MacroSeniorActivity) requireActivity()).save();
    }

    private void onSwapLightChecked(CompoundButton buttonView, boolean isChecked) {
        // Maps the switch to 1 when on and 0 when off. With no configured light the change stays
        // on screen only.
        if (macroLight != null) {
            macroLight.setOpenGate(isChecked ? 1 : 0);
        }
    }

    // Entry point used by CheckedChangeDispatcher
    public static void dispatchSwapLightChecked(SeniorLightingLandFragment fragment, CompoundButton buttonView, boolean isChecked) {
        fragment.onSwapLightChecked(buttonView, isChecked);
    }

    private void onModeGroupChecked(RadioGroup group, int checkedId) {
        // isPressed is true only for a user touch, so the setChecked calls in initConfig do not
        // overwrite the stored mode. The checked id must be a view inside this layout, because a
        // lookup that finds nothing leaves isPressed called on null.
        if (!mBinding.getRoot().findViewById(checkedId).isPressed()) return;
        if (macroLight != null) {
            // Button 1 stores mode 1 and every other button stores 0, which matches how initConfig
            // reads the value back.
            if (R.id.radio_switch_1 == checkedId) {
                macroLight.setBigMode(1);
            } else {
                macroLight.setBigMode(0);
            }
        }
    }

    /**
     * Builds the swatch list from two CommonUtils.addFourMessageIds calls, each given the list and
     * four colours, and then appends white. The grid shows the colours in list order, and tap
     * positions index into this list.
     */
    private List<Integer> initColorData() {
        ArrayList<Integer> listColor = new ArrayList<>();
        CommonUtils.addFourMessageIds(Color.BLACK, listColor, Color.RED, 0xFFFF7F00, Color.YELLOW);
        CommonUtils.addFourMessageIds(Color.GREEN, listColor, Color.CYAN, Color.BLUE, 0xFF8B00FF);
        listColor.add(Color.WHITE);
        return listColor;
    }

    private void showLightSweetDialog(int colorCode) {
        // A dialog that exists but has been dismissed is replaced by a new one.
        if (lightSweetDialog != null && lightSweetDialog.isShowing()) {
            return;
        }
        lightSweetDialog = new Dialog(getContext(), R.style.BottomWindowView);
        // Each dialog gets a new binding, so earlier slider listeners and values are discarded.
        mLayoutBinding = DialogColorLayoutBinding.inflate(LayoutInflater.from(requireContext()));
        // Seeds the target card, the picker and the three RGB sliders before the slider listeners
        // exist, so this seeding does not re-enter setHsbColor.
        setHSBShowColor(colorCode);
        mLayoutBinding.ivClose.setOnClickListener(v -> onDialogDismissClick(v));
        mLayoutBinding.ivChecked.setOnClickListener(v -> onConfirmColorClick(v));
        mLayoutBinding.groupSwitch.setOnCheckedChangeListener((group, checkedId) -> onDialogGroupChecked(group, checkedId));
        // The check is set after the group listener is attached, so a change here lets
        // onDialogGroupChecked switch to the HSB picker view.
        mLayoutBinding.radioSwitch1.setChecked(true);
        // Picker moves update the target card and push the colour's channels onto the sliders.
        mLayoutBinding.colorPickerView.setOnColorChangedListener(color -> this.setRGBShowColor(color));
        mLayoutBinding.sbRed.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int range, boolean fromUser) {
                // Each slider change rebuilds the colour from all three sliders. setRgbColor moves
                // them one at a time, red then blue then green, so only the last call sees every
                // new channel. For example, going from white to red with channels 255, 0, 0, red
                // stays 255 and fires nothing; blue moving to 0 gives 255,255,0, then green moving
                // to 0 gives 255,0,0.
                CommonUtils.setIntText(mLayoutBinding.tvRedValue, range);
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
            public void onProgressChanged(SeekBar seekBar, int range, boolean fromUser) {
                CommonUtils.setIntText(mLayoutBinding.tvBlueValue, range);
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
            public void onProgressChanged(SeekBar seekBar, int range, boolean fromUser) {
                CommonUtils.setIntText(mLayoutBinding.tvGreenValue, range);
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
        final Window window = lightSweetDialog.getWindow();
        // Anchors the dialog to the bottom edge at full screen width.
        window.setGravity(Gravity.BOTTOM);
        final WindowManager.LayoutParams windowManagerParams = window.getAttributes();
        windowManagerParams.x = 0;
        windowManagerParams.y = 0;
        windowManagerParams.width = getResources().getDisplayMetrics().widthPixels;
        // Measure specs of 0 are unspecified, so this yields the content's natural height. The
        // window gets that height plus 100dp; if dp2px returns 300 for 100dp, a 600px layout gives
        // 900px.
        mLayoutBinding.getRoot().measure(0, 0);
        int height = mLayoutBinding.getRoot().getMeasuredHeight();
        windowManagerParams.height = ScreenUtil.dp2px(requireContext(), 100) + height;
        windowManagerParams.alpha = 8.0f;
        window.setAttributes(windowManagerParams);
        lightSweetDialog.show();
    }

    private void onConfirmColorClick(View view) {
        // The target card is the dialog's single holder of the chosen colour, which is applied
        // exactly as if a swatch had been tapped.
        seekBarDrawable(mLayoutBinding.cvTarget.getCardBackgroundColor().getDefaultColor());
        lightSweetDialog.dismiss();
    }

    private void seekBarDrawable(int rgbInt) {
        // The progress drawable must be a LayerDrawable, otherwise this cast throws
        // ClassCastException.
        LayerDrawable drawable = (LayerDrawable) mBinding.sbColorTorrent.getProgressDrawable();
        int numberOfLayers = drawable.getNumberOfLayers();
        for (int i = 0; i < numberOfLayers; i++) {
            final int id = drawable.getId(i);
            // Only the layer carrying the platform progress id is recoloured, so the background
            // layers keep their look.
            if (id == android.R.id.progress) {
                final Drawable progressDrawable = drawable.getDrawable(i);
                if (progressDrawable instanceof ClipDrawable) {
                    ClipDrawable clipDrawable = (ClipDrawable) progressDrawable;
                    //这里就是 <shape>
                    Drawable gradientDrawable = clipDrawable.getDrawable();
                    if (gradientDrawable instanceof GradientDrawable) {
                        GradientDrawable gradient = (GradientDrawable) gradientDrawable;
                        // The gradient runs from a fixed translucent start colour at the
                        // bottom-left to the chosen colour at the top-right.
                        gradient.setColors(new int[]{0x3D747480, rgbInt});
                        gradient.setOrientation(GradientDrawable.Orientation.BL_TR);
                        gradient.setCornerRadius(ScreenUtil.dp2px(requireContext(), 16));
                        clipDrawable.setDrawable(gradient);
                    }
                }
            }
        }
        Drawable thumb = mBinding.sbColorTorrent.getThumb();
        // Only a GradientDrawable thumb can be recoloured. Any other thumb keeps its look but is
        // still set back below.
        if (thumb instanceof GradientDrawable) {
            final GradientDrawable gradient = (GradientDrawable) thumb;
            gradient.setColor(rgbInt);
            gradient.setStroke(ScreenUtil.dp2px(requireContext(), 2), requireContext().getColor(R.color.white));
        }
        // Setting the same drawables back and invalidating forces the bar to redraw with the new
        // colours.
        mBinding.sbColorTorrent.setProgressDrawable(drawable);
        mBinding.sbColorTorrent.setThumb(thumb);
        mBinding.sbColorTorrent.setThumbOffset(0);
        mBinding.sbColorTorrent.invalidate();
        mBinding.currentCard.setCardBackgroundColor(rgbInt);
        mBinding.showCard.setCardBackgroundColor(rgbInt);
        // With a configured light, the colour list is replaced by a single entry holding the
        // chosen channels, so any earlier entries are lost.
        if (macroLight != null) {
            final ArrayList<MacroColor> colorList = new ArrayList<>();
            final MacroColor color = new MacroColor();
            final HashMap<String, Integer> hashMap = ScreenUtil.colorRgb(rgbInt);
            final Integer r = hashMap.get("R");
            final Integer b = hashMap.get("B");
            final Integer g = hashMap.get("G");
            // If the helper map lacks any channel, the method returns before setColorList. The
            // model then keeps its previous colour even though the views already show the new one.
            if (r == null || b == null || g == null) {
                return;
            }
            color.setColorR(r);
            color.setColorG(g);
            color.setColorB(b);
            colorList.add(color);
            macroLight.setColorList(colorList);
        }
    }

    private void onDialogGroupChecked(RadioGroup group, int checkedId) {
        // Button 1 shows the HSB picker and hides the RGB sliders, and any other button does the
        // reverse. Each helper is named after the panel it hides.
        if (checkedId == R.id.radio_switch_1) {
            hideRGBScreen();
        } else {
            hideHSBScreen();
        }
    }

    private void onDialogDismissClick(View view) {
        lightSweetDialog.dismiss();
    }

    private void hideHSBScreen() {
        mLayoutBinding.layoutRGB.setVisibility(View.VISIBLE);
        mLayoutBinding.colorPickerView.setVisibility(View.INVISIBLE);
        mLayoutBinding.colorMode.setText(getResources().getString(R.string.color_RGB));
    }

    private void hideRGBScreen() {
        mLayoutBinding.colorPickerView.setVisibility(View.VISIBLE);
        mLayoutBinding.layoutRGB.setVisibility(View.INVISIBLE);
        mLayoutBinding.colorMode.setText(getResources().getString(R.string.color_HSB));
    }

    private void setHSBShowColor(int colorCode) {
        mLayoutBinding.cvTarget.setCardBackgroundColor(colorCode);
        mLayoutBinding.colorPickerView.setColor(colorCode);
        setRgbColor(colorCode);
    }

    /**
     * Static bridge to setRGBShowColor for callers outside the class. It needs the dialog binding,
     * so calling it before the dialog has ever opened throws NullPointerException.
     */
    public static void applyRgbShowColor(SeniorLightingLandFragment fragment, int colorCode) {
        fragment.setRGBShowColor(colorCode);
    }

    private void setRGBShowColor(int colorCode) {
        mLayoutBinding.cvTarget.setCardBackgroundColor(colorCode);
        setRgbColor(colorCode);
    }

    private void setHsbColor() {
        // Color.rgb makes the result fully opaque; for example, sliders at 255, 128, 0 give
        // 0xFFFF8000.
        int color = Color.rgb(mLayoutBinding.sbRed.getProgress(), mLayoutBinding.sbGreen.getProgress(), mLayoutBinding.sbBlue.getProgress());
        mLayoutBinding.colorPickerView.setColor(color);
        mLayoutBinding.cvTarget.setCardBackgroundColor(color);
    }

    private void setRgbColor(int colorCode) {
        // A channel missing from the map sets its slider to 0.
        HashMap<String, Integer> colorMap = ScreenUtil.colorRgb(colorCode);
        Integer red = colorMap.get("R");
        mLayoutBinding.sbRed.setProgress(red == null ? 0 : red);
        mLayoutBinding.tvRedValue.setText(String.valueOf(red));

        Integer blue = colorMap.get("B");
        mLayoutBinding.sbBlue.setProgress(blue == null ? 0 : blue);
        mLayoutBinding.tvBlueValue.setText(String.valueOf(blue));

        Integer green = colorMap.get("G");
        mLayoutBinding.sbGreen.setProgress(green == null ? 0 : green);
        mLayoutBinding.tvGreenValue.setText(String.valueOf(green));
    }

    @Override
    public void onPause() {
        super.onPause();
        // Skipped when onPause arrives before any onResume has created a record.
        if (macroPageTime != null) {
            CommonUtils.recordPageEndTime(1000L, macroPageTime)
                    .logMacroPageStay(macroPageTime);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Start time in whole seconds. Each resume starts a fresh record, so each stretch on
        // screen is logged on its own pause.
        macroPageTime = new MacroPageTime(AnalyticsManager.MacroPageName.LIGHT.getValue(), System.currentTimeMillis() / 1000);
    }


}
