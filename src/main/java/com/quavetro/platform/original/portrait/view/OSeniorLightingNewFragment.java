/*
 * Edits one advanced lighting configuration for the lamp positions selected in the parent
 * ONewLightFragment, whose position list is shared and changed in place. onBinderView first runs
 * initView, which builds the title, picks currentMacroLight as the starting config and fills the
 * big-mode list, and then runs initConfig, which shows that config and copies it into the editable
 * macroLight. Each committed edit from the mode list, small-mode dialog, switch, sliders or colour
 * choices changes macroLight and then calls setPositionInfo, which hands it to each selected group
 * of each selected position. The small-mode and colour dialogs share one Dialog field, so only one
 * of them is tracked at a time.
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
import android.widget.RadioGroup;
import android.widget.SeekBar;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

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

/**
 * 高级照明
 */
public class OSeniorLightingNewFragment extends BaseFragment {

    private FragmentSeniorLightNewBinding binding = null;
    /**
     * Configuration read from the groups and used only to seed the controls; getPositionTitle sets
     * it, and only while it is still null.
     */
    private MacroLight currentMacroLight;
    /**
     * Editable configuration that collects the user's choices; it starts empty, initConfig fills
     * it, and setPositionInfo writes it to the selected groups.
     */
    private MacroLight macroLight = new MacroLight();
    private LightBigMode selectBigMode;
    private LightSmallMode selectSmallMode;

    /**
     * Holds whichever of the small-mode or colour dialog was created last.
     */
    private Dialog lightSweetDialog;
    /**
     * Binding of the colour dialog; it is null until showLightSweetDialog first runs, and the
     * RGB/HSB helpers below assume it is set.
     */
    private DialogColorLayoutBinding mLayoutBinding = null;

    private ItemBigModeAdapter modeAdapter;

    /**
     * Merges the big modes of all selected positions into one list, keeping the first object seen
     * for each id and clearing the selection flag on that shared object. For example, selected
     * positions offering ids [1, 2] and [2, 3] give [1, 2, 3], with mode 2 taken from the first
     * position. Order follows the position list, then each position's own mode order.
     */
    private List<LightBigMode> getBigMode(List<MacroLightPositionAndData> positionInfoList) {
        List<LightBigMode> modeList = new ArrayList<>();
        for (MacroLightPositionAndData outData : positionInfoList) {
            if (!outData.isSelect()) {
                continue;
            }
            List<LightBigMode> bigModes = outData.getBigModeList();
            for (LightBigMode mode : bigModes) {
                boolean repeat = false;
                for (LightBigMode mode2 : modeList) {
                    if (mode.getId() == mode2.getId()) {
                        repeat = true;
                        break;
                    }
                }
                if (!repeat) {
                    mode.setSelect(false);
                    modeList.add(mode);
                }
            }
        }
        return modeList;
    }

    /**
     * Builds a comma-separated list of the selected positions' names and, as a side effect, sets
     * currentMacroLight. A position whose LampPosition lookup returns null still adds an empty
     * entry, so names "Hall" and null give "Hall,".
     */
    private String getPositionTitle(List<MacroLightPositionAndData> positionInfoList) {
        StringBuilder sb = new StringBuilder();
        for (MacroLightPositionAndData data : positionInfoList) {
            if (!data.isSelect()) {
                continue;
            }
            // The first selected group found across all selected positions wins, because later
            // assignments happen only while currentMacroLight is still null.
            for (DevGroup group : data.getGroupList()) {
                if (group.isSelect()) {
                    if (currentMacroLight == null) {
                        currentMacroLight = group.getMacroLight();
                    }
                }
            }
            // If no selected group has been found yet, this falls back to the first group of this
            // position, so the position's group list must not be empty.
            if (currentMacroLight == null) {
                DevGroup devGroup = data.getGroupList().get(0);
                MacroLight macroLight = devGroup.getMacroLight();
                currentMacroLight = macroLight;
            }
            LampPosition lampPosition = LightManager.getLampPosition(requireContext(), data.getPositionId());
            if (sb.length() == 0) {
                sb.append(lampPosition != null ? lampPosition.getName() : "");
            } else {
                sb.append(",").append(lampPosition != null ? lampPosition.getName() : "");
            }
        }
        return sb.toString();
    }

    /**
     * Palette shown in the five-column colour grid; each value is an ARGB int that is passed
     * straight to seekBarDrawable when tapped.
     */
    private List<Integer> initColorData() {
        List<Integer> lists = new ArrayList<>();
        CommonUtils.addFourMessageIds(Color.BLACK, lists, Color.RED, 0xFFFF7F00, Color.YELLOW);
        CommonUtils.addFourMessageIds(Color.GREEN, lists, Color.CYAN, Color.BLUE, 0xFF8B00FF);
        lists.add(Color.WHITE);
        return lists;
    }

    /**
     * Loads currentMacroLight into the controls and into macroLight. It does nothing when
     * getPositionTitle found no config, which is also the case when initView returned early
     * because there was no parent.
     */
    private void initConfig() {
        if (currentMacroLight == null) return;
        // setChecked fires the switch listener from initView only if the state changes, and that
        // listener pushes macroLight to the selected groups before the remaining values are copied
        // below.
        binding.switchSwapLight.setChecked(1 == currentMacroLight.getOpenGate());
        int selectBigModeId = currentMacroLight.getBigMode();
        // Big modes 2 and 3 hide the colour section; any other id, including one that is absent
        // from the list, shows it.
        setColorInfoShow((selectBigModeId != 2) && (selectBigModeId != 3));
        int selectSmallModeId = currentMacroLight.getSmallMode();
        // Marks the stored big mode as selected and, within it, the stored small mode; if no id
        // matches, selectBigMode and selectSmallMode keep their earlier values. This needs
        // modeAdapter, which initView creates.
        for (LightBigMode mode : modeAdapter.getDataList()) {
            if (mode == null) {
                continue;
            }
            if (mode.getId() == selectBigModeId) {
                mode.setSelect(true);
                selectBigMode = mode;
                if (null == mode.getSmallMode()) {
                    continue;
                }
                for (LightSmallMode smallMode : mode.getSmallMode()) {
                    if (smallMode.getId() != selectSmallModeId) {
                        continue;
                    }
                    smallMode.setSelect(true);
                    selectSmallMode = smallMode;
                }
            }
        }
        modeAdapter.notifyDataSetChanged();
        if (null != selectSmallMode) binding.tvSmallMode.setText(selectSmallMode.getName());
        int brightness = currentMacroLight.getBrightness();
        // Calling setProgress from code still reaches onProgressChanged, which only updates the
        // label; brightness and speed reach macroLight through the explicit copies below, not
        // through the listeners.
        binding.sbColorTorrent.setProgress(brightness);
        CommonUtils.setTextWithSuffix(brightness, "%", binding.tvProgress);
        int speed = currentMacroLight.getSpeed();
        binding.sbColorSpeed.setProgress(speed);
        CommonUtils.setTextWithSuffix(speed, "%", binding.tvSpeedProgress);

        // macroLight is a separate object from currentMacroLight, so the values copied here reach
        // the groups only when setPositionInfo runs.
        macroLight.setOpenGate(currentMacroLight.getOpenGate());
        macroLight.setBrightness(brightness);
        macroLight.setSpeed(speed);
        // Each selection is copied only if it was found in the loop above.
        if (null != selectBigMode) macroLight.setBigMode(selectBigMode.getId());
        if (null != selectSmallMode) macroLight.setSmallMode(selectSmallMode.getId());

        // Only the first colour entry is shown; seekBarDrawable also rebuilds macroLight's colour
        // list from it and pushes it to the groups. With no colours, macroLight's colour list is
        // not set here and nothing is pushed.
        List<MacroColor> colorList = currentMacroLight.getColorList();
        if (null != colorList && !colorList.isEmpty()) {
            MacroColor macroColor = colorList.get(0);
            if (null == macroColor) {
                return;
            }
            seekBarDrawable(Color.rgb(macroColor.getColorR(), macroColor.getColorG(), macroColor.getColorB()));
        }
    }

    /**
     * Wires every control. The parent is cast to ONewLightFragment without a check, and nothing is
     * wired when there is no parent.
     */
    private void initView() {
        if (getParentFragment() == null) {
            return;
        }
        // Calling getPositionTitle here also sets currentMacroLight, which initConfig reads next.
        List<MacroLightPositionAndData> positionInfoList = ((ONewLightFragment) getParentFragment()).getPositionInfoList();
        binding.tvLampPosition.setText(getPositionTitle(positionInfoList));
        binding.selectLampLayout.setOnClickListener(v -> ((ONewLightFragment) getParentFragment()).showFragment(new OSelectLampPositionFragment()));
        modeAdapter = new ItemBigModeAdapter(requireContext(), getBigMode(positionInfoList));
        binding.rvBigMode.setLayoutManager(new LinearLayoutManager(requireContext(), RecyclerView.HORIZONTAL, false));
        binding.rvBigMode.setAdapter(modeAdapter);
        // Tapping a big mode makes it the only selected one, defaults the small mode to that
        // mode's first entry, pushes the change, and shows or hides the colour section by the same
        // 2/3 rule as initConfig.
        modeAdapter.setOnClickListener((position, item) -> {
            for (LightBigMode mode : modeAdapter.getDataList()) {
                mode.setSelect(false);
            }
            modeAdapter.getDataList().get(position).setSelect(true);
            modeAdapter.notifyDataSetChanged();
            selectBigMode = item;
            // A null small mode list is skipped here, as it is in initConfig.
            if (null != selectBigMode.getSmallMode() && !selectBigMode.getSmallMode().isEmpty()) {
                selectSmallMode = selectBigMode.getSmallMode().get(0);
                macroLight.setSmallMode(selectSmallMode.getId());
                binding.tvSmallMode.setText(selectSmallMode.getName());
            }
            macroLight.setBigMode(selectBigMode.getId());
            setPositionInfo();
            setColorInfoShow(item.getId() != 2 && item.getId() != 3);
        });

        // 交换光圈拨动事件
        binding.switchSwapLight.setOnCheckedChangeListener((buttonView, isChecked) -> {
            // Stored as 1 for on and 0 for off, which matches the check in initConfig.
            macroLight.setOpenGate(isChecked ? 1 : 0);
            setPositionInfo();
        });

        binding.sbColorTorrent.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {

            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // The label follows the thumb while dragging, but brightness is written to
                // macroLight only when the drag ends.
                CommonUtils.setTextWithSuffix(progress, "%", binding.tvProgress);
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                if (null != macroLight) {
                    macroLight.setBrightness(seekBar.getProgress());
                    setPositionInfo();
                }
            }
        });

        // 速度
        binding.sbColorSpeed.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                CommonUtils.setTextWithSuffix(progress, "%", binding.tvSpeedProgress);
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                // Speed, like brightness, is committed once per drag rather than on each step.
                macroLight.setSpeed(seekBar.getProgress());
                setPositionInfo();
            }
        });

        binding.smallModeLayout.setOnClickListener(view -> {
            // showSmallMode reads selectBigMode's small-mode list, so a big mode must be chosen
            // first.
            if (null == selectBigMode) {
                ToastUtil.showShort(requireContext(), "请选择模式");
                return;
            }
            showSmallMode();
        });
        // 颜色选择
        GridLayoutManager manager = new GridLayoutManager(requireContext(), 5);
        binding.recyclerLight.setLayoutManager(manager);
        binding.recyclerLight.setNestedScrollingEnabled(true);
        GridSpaceItemDecoration spaceItemDecoration = new GridSpaceItemDecoration(5, 8, true);
        spaceItemDecoration.setEndFromSize(0);
        binding.recyclerLight.addItemDecoration(spaceItemDecoration);
        ItemCardAdapter itemColorAdapter = new ItemCardAdapter(requireContext(), initColorData());
        binding.recyclerLight.setAdapter(itemColorAdapter);
        itemColorAdapter.addOnItemClickListener(new ItemCardAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                // A palette tap applies that colour at once, with no confirm step.
                Integer rgbValue = itemColorAdapter.getDataList().get(position);
                seekBarDrawable(rgbValue);
            }

            @Override
            public void onItemClick() {
                // The no-argument click opens the custom colour dialog seeded with the colour
                // shown on showCard; a value of 0 is replaced with white.
                int currentColor = binding.showCard.getCardBackgroundColor().getDefaultColor();
                if (currentColor == 0) {
                    currentColor = Color.WHITE;
                }
                showLightSweetDialog(currentColor);
            }
        });
    }

    /**
     * Shows the colour picker panel and hides the RGB sliders while keeping their space
     * (INVISIBLE), then sets the mode label to the color_HSB string.
     */
    private void hideRGBScreen() {
        mLayoutBinding.colorPickerView.setVisibility(View.VISIBLE);
        mLayoutBinding.layoutRGB.setVisibility(View.INVISIBLE);
        mLayoutBinding.colorMode.setText(R.string.color_HSB);
    }

    /**
     * Does the reverse of hideRGBScreen: shows the RGB sliders, hides the picker and sets the
     * color_RGB label.
     */
    private void hideHSBScreen() {
        mLayoutBinding.layoutRGB.setVisibility(View.VISIBLE);
        mLayoutBinding.colorPickerView.setVisibility(View.INVISIBLE);
        mLayoutBinding.colorMode.setText(R.string.color_RGB);
    }

    /**
     * Uses GONE rather than INVISIBLE, so the three colour views give up their layout space when
     * hidden.
     */
    private void setColorInfoShow(boolean isShow) {
        binding.tvColor.setVisibility(isShow ? View.VISIBLE : View.GONE);
        binding.currentCard.setVisibility(isShow ? View.VISIBLE : View.GONE);
        binding.rlColor.setVisibility(isShow ? View.VISIBLE : View.GONE);
    }

    /**
     * Hands macroLight to every selected group within every selected position, while unselected
     * positions and groups keep their own config. It is public so other code can push the current
     * edits, and it does nothing when there is no parent.
     */
    public void setPositionInfo() {
        if (getParentFragment() == null) {
            return;
        }
        List<MacroLightPositionAndData> positionInfoList = ((ONewLightFragment) getParentFragment()).getPositionInfoList();
        for (MacroLightPositionAndData outData : positionInfoList) {
            if (!outData.isSelect()) {
                continue;
            }
            List<DevGroup> groupList = outData.getGroupList();
            for (DevGroup group : groupList) {
                if (!group.isSelect()) {
                    continue;
                }
                group.setMacroLight(macroLight);
            }
        }
    }

    /**
     * Splits color into components through ScreenUtil.colorRgb, whose map is keyed "R", "G" and
     * "B", then moves the three sliders; a missing key sets that slider to 0.
     */
    private void setRgbColor(int color) {
        HashMap<String, Integer> map = ScreenUtil.colorRgb(color);
        Integer redInteger = map.get("R");
        mLayoutBinding.sbRed.setProgress(redInteger != null ? redInteger : 0);
        mLayoutBinding.tvRedValue.setText(redInteger + "");
        Integer blueInteger = map.get("B");
        mLayoutBinding.sbBlue.setProgress(blueInteger != null ? blueInteger : 0);
        mLayoutBinding.tvBlueValue.setText(blueInteger + "");
        Integer greenInteger = map.get("G");
        mLayoutBinding.sbGreen.setProgress(greenInteger != null ? greenInteger : 0);
        mLayoutBinding.tvGreenValue.setText(greenInteger + "");
    }

    /**
     * Seeds the preview card, the picker and the sliders with one colour. When
     * showLightSweetDialog calls this, the slider listeners are not yet set, so seeding does not
     * run setHsbColor.
     */
    private void setHSBShowColor(int defaultValue) {
        // 颜色
        mLayoutBinding.cvTarget.setCardBackgroundColor(defaultValue);
        // 初始化颜色表
        mLayoutBinding.colorPickerView.setColor(defaultValue);
        setRgbColor(defaultValue);
    }

    /**
     * Combines the three slider values into an opaque colour and pushes it to the picker and the
     * preview; for example, R=255, G=128 and B=0 give 0xFFFF8000.
     */
    private void setHsbColor() {
        int rgb = Color.rgb(mLayoutBinding.sbRed.getProgress(),
                mLayoutBinding.sbGreen.getProgress(),
                mLayoutBinding.sbBlue.getProgress());
        mLayoutBinding.colorPickerView.setColor(rgb);
        mLayoutBinding.cvTarget.setCardBackgroundColor(rgb);
    }

    /**
     * Runs when the picker moves: it updates the preview and moves the sliders to the picked
     * components.
     */
    private void setRGBShowColor(int color) {
        mLayoutBinding.cvTarget.setCardBackgroundColor(color);
        setRgbColor(color);
    }

    /**
     * Applies a chosen colour everywhere: it recolours the brightness bar and its thumb and both
     * colour cards, then stores the colour as macroLight's only colour entry before pushing it.
     */
    private void seekBarDrawable(int color) {
        LayerDrawable layerDrawable = (LayerDrawable) binding.sbColorTorrent.getProgressDrawable();
        int id;
        int len = layerDrawable.getNumberOfLayers();
        for (int i = 0; i < len; i++) {
            id = layerDrawable.getId(i);
            // Only the layer with the standard progress id is recoloured, and only when it is a
            // ClipDrawable wrapping a GradientDrawable; drawables of any other shape are left as
            // they are.
            if (id == android.R.id.progress) {
                Drawable layer = layerDrawable.getDrawable(i);
                if (layer instanceof ClipDrawable) {
                    ClipDrawable clipDrawable = (ClipDrawable) layer;
                    Drawable clipDrawable1 = clipDrawable.getDrawable();
                    if (clipDrawable1 instanceof GradientDrawable) {
                        GradientDrawable gradientDrawable = (GradientDrawable) clipDrawable1;
                        // The filled part becomes a gradient from a fixed translucent start colour
                        // to the chosen colour, drawn from bottom-left to top-right with 16 dp
                        // corners.
                        gradientDrawable.setColors(new int[]{0x3D747480, color});
                        gradientDrawable.setOrientation(GradientDrawable.Orientation.BL_TR);
                        gradientDrawable.setCornerRadius(ScreenUtil.dp2px(requireContext(), 16));
                        clipDrawable.setDrawable(gradientDrawable);
                    }
                }
            }
        }
        Drawable thumb = binding.sbColorTorrent.getThumb();
        // The thumb is recoloured only if it is a GradientDrawable, and it also gets a 2 dp white
        // ring.
        if (thumb instanceof GradientDrawable) {
            GradientDrawable thumbDrawable = (GradientDrawable) thumb;
            thumbDrawable.setColor(color);
            thumbDrawable.setStroke(ScreenUtil.dp2px(requireContext(), 2), requireContext().getColor(R.color.white));
        }
        // Setting the drawables back and invalidating makes the bar redraw with the changed
        // layers.
        binding.sbColorTorrent.setProgressDrawable(layerDrawable);
        binding.sbColorTorrent.setThumb(thumb);
        binding.sbColorTorrent.setThumbOffset(0);
        binding.sbColorTorrent.invalidate();
        binding.currentCard.setCardBackgroundColor(color);
        binding.showCard.setCardBackgroundColor(color);
        if (null != macroLight) {
            List<MacroColor> macroColors = new ArrayList<>();
            MacroColor macroColor = new MacroColor();
            HashMap<String, Integer> map = ScreenUtil.colorRgb(color);
            Integer red = map.get("R");
            Integer blue = map.get("B");
            Integer green = map.get("G");
            // If colorRgb leaves out a component, the views above already show the colour, but
            // macroLight and the groups are not updated.
            if (red == null || blue == null || green == null) {
                return;
            }
            macroColor.setColorR(red);
            macroColor.setColorG(green);
            macroColor.setColorB(blue);

            macroColors.add(macroColor);
            macroLight.setColorList(macroColors);
            setPositionInfo();
        }
    }

    /**
     * Opens a full-width bottom dialog listing the small modes of selectBigMode, first closing any
     * dialog already held in lightSweetDialog.
     */
    private void showSmallMode() {
        if (null != lightSweetDialog) lightSweetDialog.dismiss();
        lightSweetDialog = new Dialog(requireContext(), R.style.BottomWindowView);
        // This local binding shadows the fragment field, which is why the click listener uses
        // this.binding.
        DialogSmallModeLayoutBinding binding = DialogSmallModeLayoutBinding.inflate(LayoutInflater.from(requireContext()));
        binding.rvMode.setLayoutManager(new LinearLayoutManager(requireContext(), RecyclerView.VERTICAL, false));
        ItemSmallModeAdapter adapter = new ItemSmallModeAdapter(requireContext(), selectBigMode.getSmallMode());
        binding.rvMode.setAdapter(adapter);
        // Choosing an item closes the dialog, records the small mode, pushes it to the groups and
        // updates the label.
        adapter.addOnItemClickListener(smallMode -> {
            lightSweetDialog.dismiss();
            selectSmallMode = smallMode;
            if (null != macroLight) {
                macroLight.setSmallMode(smallMode.getId());
                setPositionInfo();
            }
            this.binding.tvSmallMode.setText(smallMode.getName());
        });
        lightSweetDialog.setContentView(binding.getRoot());
        Window window = lightSweetDialog.getWindow();
        window.setGravity(Gravity.BOTTOM);
        WindowManager.LayoutParams attributes = window.getAttributes();
        attributes.x = 0;
        attributes.y = 0;
        attributes.width = this.getResources().getDisplayMetrics().widthPixels;
        // measure(0, 0) passes UNSPECIFIED specs, so the measured height is the content's natural
        // height, which becomes the window height.
        binding.getRoot().measure(0, 0);
        attributes.height = binding.getRoot().getMeasuredHeight();
        attributes.alpha = 8.0f;
        window.setAttributes(attributes);
        lightSweetDialog.show();
    }

    /**
     * Opens the custom colour dialog unless a dialog in lightSweetDialog is already showing;
     * because the small-mode dialog uses the same field, an open small-mode dialog also blocks
     * this one.
     */
    private void showLightSweetDialog(int defaultValue) {
        if (null != lightSweetDialog && lightSweetDialog.isShowing()) {
            return;
        }
        lightSweetDialog = new Dialog(requireContext(), R.style.BottomWindowView);
        mLayoutBinding = DialogColorLayoutBinding.inflate(LayoutInflater.from(requireContext()));
        // Seeding happens before the slider listeners are registered below.
        setHSBShowColor(defaultValue);
        mLayoutBinding.ivClose.setOnClickListener(view -> {
            lightSweetDialog.dismiss();
        });

        // Confirm takes the colour on the preview card, applies it through seekBarDrawable and
        // closes the dialog; closing with ivClose applies nothing.
        mLayoutBinding.ivChecked.setOnClickListener(view -> {
            int color = mLayoutBinding.cvTarget.getCardBackgroundColor().getDefaultColor();
            seekBarDrawable(color);
            lightSweetDialog.dismiss();
        });

        mLayoutBinding.groupSwitch.setOnCheckedChangeListener((radioGroup, checkId) -> {
            if (checkId == R.id.radio_switch_1) {
                hideRGBScreen();
            } else {
                hideHSBScreen();
            }
        });

        // This is done after the group listener is set so that the change can run hideRGBScreen
        // and open the dialog in picker mode.
        mLayoutBinding.radioSwitch1.setChecked(true);

        mLayoutBinding.colorPickerView.setOnColorChangedListener(color -> setRGBShowColor(color));

        // On every change, including changes made from code by setRgbColor, each slider updates
        // its number and recomputes the preview from all three sliders through setHsbColor.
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
        WindowManager.LayoutParams attributes = window.getAttributes();
        attributes.x = 0;
        attributes.y = 0;
        attributes.width = getResources().getDisplayMetrics().widthPixels;
        mLayoutBinding.getRoot().measure(0, 0);
        int contentHeight = mLayoutBinding.getRoot().getMeasuredHeight();
        int dp2px = ScreenUtil.dp2px(requireContext(), 100);
        // The window is 100 dp taller than the measured content.
        attributes.height = contentHeight + dp2px;
        attributes.alpha = 8.0f;
        window.setAttributes(attributes);
        lightSweetDialog.show();
    }

    /**
     * initView must run before initConfig, because it creates modeAdapter and, through
     * getPositionTitle, sets currentMacroLight, and initConfig reads both.
     */
    @Override
    public View onBinderView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = FragmentSeniorLightNewBinding.inflate(inflater, container, false);
        initView();
        initConfig();
        return binding.getRoot();
    }

    /**
     * This screen shows no loading indicator, so both loading hooks are empty.
     */
    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }

    /**
     * Static form of the switch listener in initView: it stores 1 or 0 in the given fragment's
     * macroLight and pushes it.
     */
    public static void onSwapLightChecked(OSeniorLightingNewFragment fragment, CompoundButton buttonView, boolean isChecked) {
        fragment.macroLight.setOpenGate(isChecked ? 1 : 0);
        fragment.setPositionInfo();
    }

    /**
     * Static form of the colour dialog's mode listener; it needs the fragment's colour dialog
     * binding, so showLightSweetDialog must have run first.
     */
    public static void onModeChecked(OSeniorLightingNewFragment fragment, RadioGroup radioGroup, int checkId) {
        if (checkId == R.id.radio_switch_1) {
            fragment.hideRGBScreen();
        } else {
            fragment.hideHSBScreen();
        }
    }
}
