/*
 * Builds the advanced lighting panel shown inside a NewLightFragment. It reads the parent's lamp
 * positions, lists the distinct big modes of the selected positions, and loads the current light's
 * switch, modes, brightness, speed and colour into the controls. Every edit goes into the one
 * draft macroLight, and setPositionInfo then hands that same object to each selected device group
 * of each selected position. Colour comes from a palette grid or from a bottom colour dialog with
 * a picker and RGB bars. Small modes come from a second bottom dialog, and both dialogs share
 * lightSweetDialog. onBinderView runs initView, initButtonViews, then initConfig, so the adapter
 * and bar ranges exist before stored values are loaded.
 */
package com.quavetro.platform.ui.view.macro.fragment;

import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ClipDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.LayerDrawable;
import android.os.Build;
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
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.quavetro.platform.GMacroApplication;
import com.quavetro.platform.R;
import com.quavetro.platform.databinding.DialogColorLayoutBinding;
import com.quavetro.platform.databinding.DialogSmallModeLayoutBinding;
import com.quavetro.platform.databinding.FragmentSeniorLightNewBinding;
import com.quavetro.platform.js.CommonUtils;
import com.quavetro.platform.manager.LightManager;
import com.quavetro.platform.ui.adapter.ItemBigModeAdapter;
import com.quavetro.platform.ui.adapter.ItemCardAdapter;
import com.quavetro.platform.ui.adapter.ItemSmallModeAdapter;
import com.quavetro.platform.ui.base.BaseFragment;
import com.quavetro.platform.ui.model.DevGroup;
import com.quavetro.platform.ui.model.HardwareInfo;
import com.quavetro.platform.ui.model.HardwareLight;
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
import java.util.HashMap;
import java.util.List;

public class SeniorLightingNewFragment extends BaseFragment {
    /**
     * Inflated in onBinderView; the default view accessors below read from it, so none of them may
     * be called before that.
     */
    private FragmentSeniorLightNewBinding binding = null;
    /**
     * Binding of the colour dialog, rebuilt on each showLightSweetDialog; the RGB helpers and
     * confirmColor read it, so they only work once a colour dialog has been built.
     */
    private DialogColorLayoutBinding mLayoutBinding = null;
    protected ItemBigModeAdapter modeAdapter;

    /**
     * The modes last chosen; onSmallModeClick needs selectBigMode set before the small mode sheet
     * can open.
     */
    protected LightSmallMode selectSmallMode;
    protected LightBigMode selectBigMode;
    /**
     * One slot shared by the colour dialog and the small mode sheet, so opening either one
     * replaces the reference to the other.
     */
    protected Dialog lightSweetDialog;

    /**
     * The editable draft. Each control writes into it, and setPositionInfo stores this same
     * instance in the selected groups, so later edits also change what those groups hold.
     */
    protected MacroLight macroLight = new MacroLight();
    /**
     * The light read from the selected groups. It seeds the controls in initConfig and is set only
     * by getPositionTitle in this class.
     */
    protected MacroLight currentMacroLight;

    // The views the shared code below reads; the landscape fragment returns its own binding's.
    protected Switch switchSwapLight() { return binding.switchSwapLight; }
    protected TextView tvSmallMode() { return binding.tvSmallMode; }
    protected SeekBar sbColorTorrent() { return binding.sbColorTorrent; }
    protected TextView tvProgress() { return binding.tvProgress; }
    protected SeekBar sbColorSpeed() { return binding.sbColorSpeed; }
    protected TextView tvSpeedProgress() { return binding.tvSpeedProgress; }
    protected View smallModeLayout() { return binding.smallModeLayout; }
    protected RecyclerView recyclerLight() { return binding.recyclerLight; }
    protected CardView currentCard() { return binding.currentCard; }
    protected CardView showCard() { return binding.showCard; }

    /**
     * Collects the big modes of every selected position, dropping repeats by id and keeping the
     * first seen. For example, modes 1,2 and then 2,4 give 1,2,4, with the first position's mode 2
     * object. Each kept mode has its select flag cleared.
     */
    protected List<LightBigMode> getBigMode(List<MacroLightPositionAndData> dataList) {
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
     * Joins the lamp names of the selected positions and, as a side effect, picks
     * currentMacroLight from them.
     */
    protected String getPositionTitle(List<MacroLightPositionAndData> dataList) {
        StringBuilder titleBuilder = new StringBuilder();
        for (MacroLightPositionAndData data : dataList) {
            if (!data.isSelect()) continue;

            for (DevGroup devGroup : data.getGroupList()) {
                // The first selected group found while currentMacroLight is still null wins; later
                // selected groups are ignored.
                if (devGroup.isSelect() && currentMacroLight == null) {
                    currentMacroLight = devGroup.getMacroLight();
                }
            }

            // If no group in this position is selected, the first group's light is used. Once
            // currentMacroLight is set, later positions and later calls leave it unchanged.
            if (currentMacroLight == null) {
                currentMacroLight = data.getGroupList().get(0).getMacroLight();
            }

            LampPosition lampPosition = LightManager.getLampPosition(requireContext(), data.getPositionId());
            String lampName;
            // Names are joined with commas. A position with no LampPosition still adds an empty
            // name, so A, a missing lamp and C give "A,,C".
            if (titleBuilder.length() == 0) {
                lampName = lampPosition != null ? lampPosition.getName() : "";
                titleBuilder.append(lampName);
            } else {
                titleBuilder.append(",");
                lampName = lampPosition != null ? lampPosition.getName() : "";
                titleBuilder.append(lampName);
            }
        }
        return titleBuilder.toString();
    }

    /**
     * Loads currentMacroLight into the controls and into the draft, and marks the matching big and
     * small modes in the adapter.
     */
    protected void initConfig() {

        // With nothing to load, the controls keep their layout defaults and macroLight keeps its
        // initial values.
        if (currentMacroLight == null) return;

        //幻彩开关
        switchSwapLight().setChecked(1 == currentMacroLight.getOpenGate());

        int bigModeId = currentMacroLight.getBigMode();
        // Big mode ids 2 and 3 hide the colour label, card and palette; any other id shows them.
        setColorInfoShow(bigModeId != 2 && bigModeId != 3);
        int smallModeId = currentMacroLight.getSmallMode();

        // Marks entries in the adapter's own list. A stored id that is missing from the list
        // leaves selectBigMode and selectSmallMode as they were.
        List<LightBigMode> bigModeList = modeAdapter.getDataList();
        for (LightBigMode lightBigMode : bigModeList) {
            if (lightBigMode == null) continue;

            if (lightBigMode.getId() == bigModeId) {
                lightBigMode.setSelect(true);
                selectBigMode = lightBigMode;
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
            tvSmallMode().setText(selectSmallMode.getName());
        }

        int brightness = currentMacroLight.getBrightness();
        // initButtonViews has already set the hardware range, so a stored value is clamped to that
        // range and not to the bar's default maximum of 100.
        sbColorTorrent().setProgress(brightness);
        CommonUtils.setTextWithSuffix(brightness, "%", tvProgress());
        int speed = currentMacroLight.getSpeed();
        sbColorSpeed().setProgress(speed);
        CommonUtils.setTextWithSuffix(speed, "%", tvSpeedProgress());

        // Copies the stored settings into the draft so edits start from them; the colour reaches
        // the draft only through seekBarDrawable below.
        macroLight.setOpenGate(currentMacroLight.getOpenGate());
        macroLight.setBrightness(brightness);
        macroLight.setSpeed(speed);
        macroLight.setBigMode(bigModeId);
        macroLight.setSmallMode(smallModeId);

        List<MacroColor> colorList = currentMacroLight.getColorList();
        if (colorList != null && !colorList.isEmpty()) {
            MacroColor macroColor = colorList.get(0);
            if (macroColor == null) return;
            // seekBarDrawable also writes this colour into macroLight and calls setPositionInfo,
            // so loading a light that has a colour pushes the draft to the selected groups.
            seekBarDrawable(Color.rgb(macroColor.getColorR(), macroColor.getColorG(), macroColor.getColorB()));
        }
    }

    private void initView() {
        // Without a parent, this returns before modeAdapter exists; initConfig then relies on
        // currentMacroLight still being null.
        if (getParentFragment() == null) return;

        NewLightFragment newLightFragment1 = (NewLightFragment) getParentFragment();
        List<MacroLightPositionAndData> dataList = newLightFragment1.getPositionInfoList();
        // Besides setting the title, this call picks currentMacroLight, which initConfig reads
        // afterwards.
        binding.tvLampPosition.setText(getPositionTitle(dataList));
        binding.selectLampLayout.setOnClickListener(this::openSelectLampFragment);

        // getBigMode has cleared every select flag, so at start the only marks shown are the ones
        // initConfig sets.
        modeAdapter = new ItemBigModeAdapter(requireContext(), getBigMode(dataList));
        binding.rvBigMode.setLayoutManager(new LinearLayoutManager(requireContext(), LinearLayoutManager.HORIZONTAL, false));
        binding.rvBigMode.setAdapter(modeAdapter);
        modeAdapter.setOnClickListener(this::selectBigModeAt);

        initControls();
    }

    /**
     * The switch, the two bars, the small mode row and the colour palette.
     */
    protected void initControls() {
        switchSwapLight().setOnCheckedChangeListener(this::onSwapLightChanged);
        // The text follows the thumb while it is dragged, but the value reaches macroLight only
        // when the drag ends, so setPositionInfo runs once per drag.
        sbColorTorrent().setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                CommonUtils.setTextWithSuffix(progress, "%", tvProgress());
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                if (macroLight == null) return;

                macroLight.setBrightness(seekBar.getProgress());
                setPositionInfo();
            }
        });
        sbColorSpeed().setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                CommonUtils.setTextWithSuffix(progress, "%", tvSpeedProgress());
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                // Same pattern for speed: committed to the draft on release only.
                macroLight.setSpeed(seekBar.getProgress());
                setPositionInfo();
            }
        });
        smallModeLayout().setOnClickListener(this::onSmallModeClick);

        GridLayoutManager layoutManager = new GridLayoutManager(requireContext(), 5);
        recyclerLight().setLayoutManager(layoutManager);
        recyclerLight().setNestedScrollingEnabled(true);
        GridSpaceItemDecoration itemDecoration = new GridSpaceItemDecoration(5, 8, true);
        itemDecoration.setEndFromSize(0);
        recyclerLight().addItemDecoration(itemDecoration);

        ItemCardAdapter itemColorAdapter = new ItemCardAdapter(requireContext(), initColorData());
        recyclerLight().setAdapter(itemColorAdapter);

        itemColorAdapter.addOnItemClickListener(new ItemCardAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                // A palette swatch applies its colour at once through seekBarDrawable, which also
                // stores it in the draft.
                Integer colorItem = itemColorAdapter.getDataList().get(position);
                seekBarDrawable(colorItem);
            }

            @Override
            public void onItemClick() {
                // The other click opens the colour dialog seeded with the colour now shown. A card
                // colour of 0, which is fully transparent, is replaced by white.
                int color = showCard().getCardBackgroundColor().getDefaultColor();
                if (color == 0) {
                    color = Color.WHITE;
                }
                showLightSweetDialog(color);
            }
        });
    }

    /**
     * Shows the RGB bars and labels the mode RGB. The picker is made INVISIBLE, not GONE, so the
     * dialog keeps its measured size.
     */
    private void hideHSBScreen() {
        mLayoutBinding.layoutRGB.setVisibility(View.VISIBLE);
        mLayoutBinding.colorPickerView.setVisibility(View.INVISIBLE);
        mLayoutBinding.colorMode.setText(R.string.color_RGB);
    }

    /**
     * The reverse: picker visible, RGB bars invisible but still taking their space.
     */
    private void hideRGBScreen() {
        mLayoutBinding.colorPickerView.setVisibility(View.VISIBLE);
        mLayoutBinding.layoutRGB.setVisibility(View.INVISIBLE);
        mLayoutBinding.colorMode.setText(R.string.color_HSB);
    }

    /**
     * Seeds the dialog, so the target card, the picker and the RGB bars all start on the same
     * colour.
     */
    private void setHSBShowColor(int color) {
        mLayoutBinding.cvTarget.setCardBackgroundColor(color);
        mLayoutBinding.colorPickerView.setColor(color);
        setRgbColor(color);
    }

    /**
     * Picker callback: updates the card and bars but not the picker, which already holds this
     * colour.
     */
    protected void setRGBShowColor(int color) {
        mLayoutBinding.cvTarget.setCardBackgroundColor(color);
        setRgbColor(color);
    }

    /**
     * Splits the colour with ScreenUtil.colorRgb and moves each bar to its channel; a channel
     * missing from the map puts its bar at 0.
     */
    private void setRgbColor(int curColor) {
        int textValue;
        HashMap<String, Integer> rgbColor = ScreenUtil.colorRgb(curColor);
        Integer redValue = rgbColor.get("R");
        textValue = redValue == null ? 0 : redValue;
        mLayoutBinding.sbRed.setProgress(textValue);
        mLayoutBinding.tvRedValue.setText(redValue + "");
        Integer blueValue = rgbColor.get("B");
        textValue = blueValue == null ? 0 : blueValue;
        mLayoutBinding.sbBlue.setProgress(textValue);
        mLayoutBinding.tvBlueValue.setText(blueValue + "");
        Integer greenValue = rgbColor.get("G");
        textValue = greenValue == null ? 0 : greenValue;
        mLayoutBinding.sbGreen.setProgress(textValue);
        mLayoutBinding.tvGreenValue.setText(greenValue + "");
    }

    /**
     * Rebuilds a colour from the three bars, e.g. 255, 128, 0 gives Color.rgb = 0xFFFF8000, and
     * shows it in both the picker and the target card.
     */
    private void setHsbColor() {
        int seekBarRed = mLayoutBinding.sbRed.getProgress();
        int seekBarGreen = mLayoutBinding.sbGreen.getProgress();
        int seekBarBlue = mLayoutBinding.sbBlue.getProgress();
        int showColor = Color.rgb(seekBarRed, seekBarGreen, seekBarBlue);
        mLayoutBinding.colorPickerView.setColor(showColor);
        mLayoutBinding.cvTarget.setCardBackgroundColor(showColor);
    }

    /**
     * Bottom sheet listing selectBigMode's small modes. It needs selectBigMode to be non-null,
     * which onSmallModeClick checks. Any dialog in the shared slot is dismissed first.
     */
    private void showSmallMode() {
        if (lightSweetDialog != null) {
            lightSweetDialog.dismiss();
        }
        lightSweetDialog = new Dialog(requireContext(), R.style.BottomWindowView);
        DialogSmallModeLayoutBinding binding = DialogSmallModeLayoutBinding.inflate(LayoutInflater.from(requireContext()));
        binding.rvMode.setLayoutManager(new LinearLayoutManager(requireContext(), LinearLayoutManager.VERTICAL, false));
        List<LightSmallMode> dataList = selectBigMode.getSmallMode();
        ItemSmallModeAdapter itemSmallModeAdapter = new ItemSmallModeAdapter(requireContext(), dataList);
        binding.rvMode.setAdapter(itemSmallModeAdapter);
        itemSmallModeAdapter.addOnItemClickListener(this::selectSmallModeItem);

        lightSweetDialog.setContentView(binding.getRoot());
        Window window = lightSweetDialog.getWindow();
        window.setGravity(Gravity.BOTTOM);

        WindowManager.LayoutParams params = window.getAttributes();
        params.x = 0;
        params.y = 0;
        DisplayMetrics metrics = getResources().getDisplayMetrics();
        params.width = metrics.widthPixels;
        // measure(0, 0) uses UNSPECIFIED specs, so the measured height is the content's natural
        // height, and that becomes the window height.
        binding.getRoot().measure(0, 0);
        params.height = binding.getRoot().getMeasuredHeight();
        params.alpha = 8f;
        window.setAttributes(params);
        lightSweetDialog.show();
    }

    /**
     * Recolours the brightness bar and both colour cards with the chosen colour, then stores the
     * colour in the draft and pushes it.
     */
    protected void seekBarDrawable(int color) {

        LayerDrawable progressDrawable = (LayerDrawable) sbColorTorrent().getProgressDrawable();

        // 遍历LayerDrawable的图层
        for (int i = 0; i < progressDrawable.getNumberOfLayers(); i++) {
            // Only the layer with id android.R.id.progress is recoloured, and only when it is a
            // ClipDrawable wrapping a GradientDrawable; any other drawable is left as it is.
            if (progressDrawable.getId(i) == android.R.id.progress) {
                // 修改progress图层的颜色
                Drawable progressLayerDrawable = progressDrawable.getDrawable(i);
                if (progressLayerDrawable instanceof ClipDrawable) {
                    ClipDrawable clipDrawable = (ClipDrawable) progressLayerDrawable;
                    Drawable innerDrawable = clipDrawable.getDrawable();

                    if (innerDrawable instanceof GradientDrawable) {
                        GradientDrawable gradientDrawable = (GradientDrawable) innerDrawable;

                        // 创建新的颜色数组，从半透明色渐变到指定颜色
                        int[] colors = new int[2];
                        colors[0] = 0x3D747480; // 半透明色
                        colors[1] = color; // 指定颜色

                        // 设置新的颜色数组到GradientDrawable
                        gradientDrawable.setColors(colors);

                        // 设置颜色渐变方向
                        gradientDrawable.setOrientation(GradientDrawable.Orientation.BL_TR); // 从左下到右上的渐变

                        // 设置圆角
                        gradientDrawable.setCornerRadius(ScreenUtil.dp2px(requireContext(), 16)); // 设置圆角大小
                        // 应用修改后的progress图层的GradientDrawable回到ClipDrawable
                        clipDrawable.setDrawable(gradientDrawable);
                    }
                }
            }
        }

        Drawable thumbDrawable = sbColorTorrent().getThumb();
        // The thumb takes the colour with a 2 dp white ring, but only when it is a
        // GradientDrawable.
        if (thumbDrawable instanceof GradientDrawable) {
            GradientDrawable shape = (GradientDrawable) thumbDrawable;
            shape.setColor(color);
            shape.setStroke(ScreenUtil.dp2px(requireContext(), 2), requireContext().getColor(R.color.white));
        }

        // Setting the drawables back and invalidating makes the bar redraw with its new colours.
        sbColorTorrent().setProgressDrawable(progressDrawable);
        sbColorTorrent().setThumb(thumbDrawable);
        sbColorTorrent().setThumbOffset(0);
        sbColorTorrent().invalidate();
        currentCard().setCardBackgroundColor(color);
        showCard().setCardBackgroundColor(color);

        // Stores the colour as a one-entry list of R, G and B. If colorRgb lacks a channel, the
        // draft is not changed and nothing is pushed, even though the views above already show the
        // colour.
        if (macroLight != null) {
            List<MacroColor> colorList = new ArrayList<>();
            MacroColor macroColor = new MacroColor();
            HashMap<String, Integer> rgbColor = ScreenUtil.colorRgb(color);
            Integer redValue = rgbColor.get("R");
            Integer blueValue = rgbColor.get("B");
            Integer greenValue = rgbColor.get("G");
            if (redValue == null || blueValue == null || greenValue == null) return;

            macroColor.setColorR(redValue);
            macroColor.setColorG(greenValue);
            macroColor.setColorB(blueValue);
            colorList.add(macroColor);

            macroLight.setColorList(colorList);
            setPositionInfo();
        }
    }

    /**
     * Palette for the grid, filled through CommonUtils.addFourMessageIds and ending with white.
     */
    protected List<Integer> initColorData() {
        List<Integer> dataList = new ArrayList<>();
        CommonUtils.addFourMessageIds(Color.BLACK, dataList, Color.RED, 0xFFFF7F00, Color.YELLOW);
        CommonUtils.addFourMessageIds(Color.GREEN, dataList, Color.CYAN, Color.BLUE, 0xFF8B00FF);
        dataList.add(Color.WHITE);
        return dataList;
    }

    /**
     * Shows or hides the colour label, the current colour card and the palette together.
     */
    protected void setColorInfoShow(boolean bigMode) {
        binding.tvColor.setVisibility(bigMode ? View.VISIBLE : View.GONE);
        binding.currentCard.setVisibility(bigMode ? View.VISIBLE : View.GONE);
        binding.rlColor.setVisibility(bigMode ? View.VISIBLE : View.GONE);
    }

    /**
     * Replaces this panel with the lamp position picker through the parent's showFragment; the
     * parent must be a NewLightFragment.
     */
    private void openSelectLampFragment(View view) {
        SelectLampPositionFragment positionFragment = new SelectLampPositionFragment();
        NewLightFragment newLightFragment = (NewLightFragment) getParentFragment();
        newLightFragment.showFragment(positionFragment);
    }

    /**
     * Marks only the tapped big mode, stores its id in the draft, pushes the draft, and shows or
     * hides the colour section for that id.
     */
    protected void selectBigModeAt(int position, LightBigMode bigMode) {
        for (LightBigMode bigMode1 : modeAdapter.getDataList()) {
            bigMode1.setSelect(false);
        }
        modeAdapter.getDataList().get(position).setSelect(true);
        modeAdapter.notifyDataSetChanged();

        selectBigMode = bigMode;
        // A big mode with no small modes keeps the previous selectSmallMode and the draft's small
        // mode. Otherwise the first small mode becomes the selection.
        if (selectBigMode.getSmallMode() != null && !selectBigMode.getSmallMode().isEmpty()) {
            selectSmallMode = selectBigMode.getSmallMode().get(0);
            macroLight.setSmallMode(selectSmallMode.getId());
            tvSmallMode().setText(selectSmallMode.getName());
        }
        macroLight.setBigMode(selectBigMode.getId());
        setPositionInfo();

        setColorInfoShow(bigMode.getId() != 2 && bigMode.getId() != 3);
    }

    /**
     * The switch stores 1 when on and 0 when off, then pushes the draft.
     */
    private void onSwapLightChanged(CompoundButton compoundButton, boolean isChecked) {
        macroLight.setOpenGate(isChecked ? 1 : 0);
        setPositionInfo();
    }

    /**
     * Static entry that forwards to the private handler for callers holding a fragment instance.
     */
    public static void onSwapLightChecked(SeniorLightingNewFragment fragment, CompoundButton compoundButton, boolean isChecked) {
        fragment.onSwapLightChanged(compoundButton, isChecked);
    }

    protected void onSmallModeClick(View view) {
        if (selectBigMode == null) {
            ToastUtil.showShort(requireContext(), "请选择模式");
            return;
        }
        showSmallMode();
    }

    /**
     * Closes whichever dialog the shared slot holds now.
     */
    private void dismissDialog(View view) {
        lightSweetDialog.dismiss();
    }

    /**
     * Commits the target card's colour, which the picker and the bars both keep up to date, then
     * closes the dialog.
     */
    protected void confirmColor(View view) {
        seekBarDrawable(mLayoutBinding.cvTarget.getCardBackgroundColor().getDefaultColor());
        lightSweetDialog.dismiss();
    }

    /**
     * radio_switch_1 selects the picker view; any other id selects the RGB bars.
     */
    private void onColorModeChanged(RadioGroup radioGroup, int checkedId) {
        if (checkedId == R.id.radio_switch_1) {
            hideRGBScreen();
        } else {
            hideHSBScreen();
        }
    }

    public static void onModeChecked(SeniorLightingNewFragment fragment, RadioGroup radioGroup, int checkedId) {
        fragment.onColorModeChanged(radioGroup, checkedId);
    }

    /**
     * Closes the sheet, records the chosen small mode in the draft and the label, and pushes the
     * draft.
     */
    protected void selectSmallModeItem(LightSmallMode smallMode) {
        lightSweetDialog.dismiss();
        selectSmallMode = smallMode;
        if (macroLight != null) {
            macroLight.setSmallMode(selectSmallMode.getId());
            setPositionInfo();
        }
        tvSmallMode().setText(selectSmallMode.getName());
    }

    /**
     * A dialog still showing in the shared slot blocks this one, including the small mode sheet.
     */
    protected void showLightSweetDialog(int currentColor) {
        if (lightSweetDialog != null && lightSweetDialog.isShowing()) {
            return;
        }
        lightSweetDialog = new Dialog(requireContext(), R.style.BottomWindowView);
        mLayoutBinding = DialogColorLayoutBinding.inflate(LayoutInflater.from(requireContext()));

        // The dialog is seeded before the bar listeners are attached, so the seeding setProgress
        // calls don't run setHsbColor.
        setHSBShowColor(currentColor);
        //事件
        mLayoutBinding.ivClose.setOnClickListener(this::dismissDialog);//关闭
        mLayoutBinding.ivChecked.setOnClickListener(this::confirmColor);//确认
        mLayoutBinding.groupSwitch.setOnCheckedChangeListener(this::onColorModeChanged);//色彩模式切换
        // This is checked after the group listener is attached, so the picker view is chosen when
        // the check changes.
        mLayoutBinding.radioSwitch1.setChecked(true);
        mLayoutBinding.colorPickerView.setOnColorChangedListener(this::setRGBShowColor);//颜色选择器色彩变化
        // Each bar updates its own number and rebuilds the colour from all three bars while it
        // moves.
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
        //设置dialog在屏幕底部
        window.setGravity(Gravity.BOTTOM);
        WindowManager.LayoutParams params = window.getAttributes();
        params.x = 0;
        params.y = 0;
        DisplayMetrics metrics = getResources().getDisplayMetrics();
        params.width = metrics.widthPixels;
        mLayoutBinding.getRoot().measure(0, 0);
        int itemHeight = mLayoutBinding.getRoot().getMeasuredHeight();
        // The window height is the content's natural height plus 100 dp.
        params.height = ScreenUtil.dp2px(requireContext(), 100) + itemHeight;
        params.alpha = 8f;
        window.setAttributes(params);
        lightSweetDialog.show();
    }

    @Override
    public View onBinderView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Order matters: initView creates modeAdapter and picks currentMacroLight, initButtonViews
        // sets the bar ranges, and only then does initConfig load values into them.
        binding = FragmentSeniorLightNewBinding.inflate(inflater, container, false);
        initView();
        initButtonViews();
        initConfig();
        return binding.getRoot();
    }

    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }

    protected void initButtonViews() {
        // Takes the bar ranges from the hardware light config, with index 0 as minimum and 1 as
        // maximum. No config, or an array shorter than 2, leaves the layout's range.
        HardwareInfo hardwareInfo = GMacroApplication.instance.getHardwareInfo();
        if (hardwareInfo == null) return;

        HardwareLight hardwareLight = hardwareInfo.getLightConfig();
        if (hardwareLight == null) return;

        int[] luminance = hardwareLight.getLuminance();
        if (luminance != null && luminance.length > 1) {
            // setMin exists only from API 26. Below that the minimum stays 0, so luminance {10,
            // 100} gives 0..100 there and 10..100 from API 26.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                sbColorTorrent().setMin(luminance[0]);
            }
            sbColorTorrent().setMax(luminance[1]);
        }

        int[] speed = hardwareLight.getSpeed();
        if (speed != null && speed.length > 1) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                sbColorSpeed().setMin(speed[0]);
            }

            sbColorSpeed().setMax(speed[1]);
        }
    }

    /**
     * Reads the positions from the parent NewLightFragment; being protected, a subclass can supply
     * another source.
     */
    protected List<MacroLightPositionAndData> getPositionInfoList() {
        return ((NewLightFragment) getParentFragment()).getPositionInfoList();
    }

    /**
     * Hands the same draft instance to every selected group of every selected position; positions
     * or groups not selected keep their own light.
     */
    public void setPositionInfo() {
        if (getParentFragment() == null) return;

        List<MacroLightPositionAndData> dataList = getPositionInfoList();
        for (MacroLightPositionAndData data : dataList) {
            if (!data.isSelect()) continue;

            List<DevGroup> devGroupList = data.getGroupList();
            for (DevGroup devGroup : devGroupList) {
                if (!devGroup.isSelect()) continue;

                devGroup.setMacroLight(macroLight);
            }
        }
    }
}
