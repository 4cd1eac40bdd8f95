/*
 * Builds the trigger settings screen. It reads the hardware trigger capabilities from the
 * application's HardwareInfo and the trigger settings from the host activity's MacroConfig, then
 * shows or hides the dead-zone range sliders and the curve section to match. Slider drags write
 * straight back into the shared MacroTrigger. The curve section holds two child pages (index 0
 * left, index 1 right) in a ViewPager2 that only the radio group switches, and a popup lists the
 * curve presets allowed by supportSet and sends the chosen preset to the current page's fragment.
 * triggerValue keeps one label per page index and feeds tvKey, so it must exist before initConfig
 * or any page callback runs.
 */
package com.quavetro.platform.ui.view.macro.fragment;

import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.ArrayMap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.RadioGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.viewpager2.adapter.FragmentStateAdapter;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.slider.RangeSlider;
import com.quavetro.platform.GMacroApplication;
import com.quavetro.platform.R;
import com.quavetro.platform.databinding.FragmentSeniorTriggerBinding;
import com.quavetro.platform.databinding.WindowCurveLayoutBinding;
import com.quavetro.platform.js.CommonUtils;
import com.quavetro.platform.ui.base.BaseFragment;
import com.quavetro.platform.ui.model.HardwareInfo;
import com.quavetro.platform.ui.model.HardwareTrigger;
import com.quavetro.platform.ui.model.MacroConfig;
import com.quavetro.platform.ui.model.MacroPageTime;
import com.quavetro.platform.ui.view.macro.SeniorMacroActivity;
import com.quavetro.platform.util.AnalyticsManager;
import com.quavetro.platform.util.Constants;
import com.quavetro.platform.util.ScreenUtil;
import com.talneno.platform.kr.model.MacroPoint;
import com.talneno.platform.kr.model.MacroTrigger2;

import java.util.ArrayList;
import java.util.List;

public class SeniorTriggerFragment extends BaseFragment {

    private FragmentSeniorTriggerBinding binding = null;

    /**
     * Trigger settings taken from the activity's MacroConfig and also passed to both child pages
     * through their arguments; the slider listeners change it in place. It stays null when there
     * is no hardware trigger config or no macro config.
     */
    private MacroTrigger2 macroTrigger;
    private List<BaseFragment> fragmentList;
    /**
     * A value of 1 shows the dead-zone sliders and any other value hides them; triggerCurve works
     * the same way for the curve section.
     */
    private int triggerDeadZone;
    /**
     * Read as [min, max]: used as both sliders' bounds and to clamp stored positions in
     * initConfig.
     */
    private int[] deadZoneRange;
    private int triggerCurve;
    private int curvePoints;
    /**
     * Curve preset codes; the popup shows one row for each of 0, 2 and 3 found here.
     */
    private int[] supportSet;

    /**
     * Maps page index to the curve label shown in tvKey; written by initKeyView, setPointMode and
     * radioSwitchCheck.
     */
    private ArrayMap<Integer, String> triggerValue;

    /**
     * When true, only the left slider is shown and each slider writes its values to both the left
     * and right fields.
     */
    private boolean IsMultiHandle;
    /**
     * Created with the start second on each resume and closed on pause to log how long the page
     * was shown.
     */
    private MacroPageTime macroPageTime;

    @Override
    public void hideLoading() {

    }

    @Override
    public void showLoading() {

    }

    @Override
    public View onBinderView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = FragmentSeniorTriggerBinding.inflate(inflater, container, false);

        // Runs first so triggerValue exists before initConfig and the page-change callback read
        // it.
        initKeyView();

        initView();

        initButtonViews();

        // Must follow initButtonViews. macroTrigger is set there only when a trigger config
        // exists, so with no hardware info it stays null and initConfig returns early.
        initConfig();

        return binding.getRoot();
    }

    private void initButtonViews() {
        GMacroApplication app = GMacroApplication.instance;
        HardwareInfo hardwareInfo = app.getHardwareInfo();
        if (hardwareInfo == null) return;

        HardwareTrigger triggerConfig = hardwareInfo.getTriggerConfig();
        if (triggerConfig == null) return;

        // The host must be a SeniorMacroActivity, otherwise this cast throws.
        MacroConfig macroConfig = ((SeniorMacroActivity) requireActivity()).getMacroConfig();
        if (macroConfig != null) macroTrigger = macroConfig.getTrigger();

        triggerDeadZone = triggerConfig.getTriggerDeadZone();
        deadZoneRange = triggerConfig.getDeadZoneRange();
        triggerCurve = triggerConfig.getTriggerCurve();
        curvePoints = triggerConfig.getCurvePoints();
        supportSet = triggerConfig.getSupportSet();

        // Puts code 0 at the front when it is missing, so the popup always offers its first row;
        // for example {2, 3} becomes {0, 2, 3}.
        if (!ScreenUtil.containsZero(supportSet)) {
            // 创建新数组，长度+1
            int[] newArray = new int[supportSet.length + 1];

            // 1. 将原数组所有元素复制到新数组，从索引1开始
            System.arraycopy(supportSet, 0, newArray, 1, supportSet.length);

            // 2. 将元素0插入新数组第一位（索引0）
            newArray[0] = 0;

            supportSet = newArray;
        }

        if (1 == triggerDeadZone) {
            binding.layoutTrigger.setVisibility(View.VISIBLE);
            if (deadZoneRange != null) {
                // Both thumbs start at the range ends, e.g. [0, 255] puts them at 0 and 255;
                // initConfig then moves them to the stored values.
                binding.seekBarLeftTrigger.setValueFrom(deadZoneRange[0]);
                binding.seekBarLeftTrigger.setValueTo(deadZoneRange[1]);
                binding.seekBarLeftTrigger.setValues((float) deadZoneRange[0], (float) deadZoneRange[1]);
                binding.seekBarRightTrigger.setValueFrom(deadZoneRange[0]);
                binding.seekBarRightTrigger.setValueTo(deadZoneRange[1]);
                binding.seekBarRightTrigger.setValues((float) deadZoneRange[0], (float) deadZoneRange[1]);
            }
        } else {
            binding.layoutTrigger.setVisibility(View.GONE);
        }

        if (1 == triggerCurve) {
            binding.layoutCurve.setVisibility(View.VISIBLE);
            binding.viewPager.setVisibility(View.VISIBLE);
            // The pager and its child fragments are only built when the hardware reports curve
            // support.
            initViewPager();
        } else {
            binding.layoutCurve.setVisibility(View.GONE);
            binding.viewPager.setVisibility(View.GONE);
        }
    }

    private void initKeyView() {

        // Both pages start with the custom label; setPointMode replaces it when that side has a
        // stored point list of at least two points.
        triggerValue = new ArrayMap<>();
        triggerValue.put(0, getString(R.string.trigger_custom));
        triggerValue.put(1, getString(R.string.trigger_custom));
    }

    /**
     * Places the sliders on the stored values, clamped into deadZoneRange, unless the config mode
     * is -1. A start outside the range becomes the minimum and an end outside it becomes the
     * maximum: with [0, 255], a stored start of 300 becomes 0 and an end of -5 becomes 255. The
     * count texts below show the raw stored values, not the clamped ones.
     */
    private void initConfig() {
        int mode = ((SeniorMacroActivity) requireActivity()).getMacroConfig().getConfigMode();
        if (macroTrigger == null) return;
        if (-1 != mode) {
            if (deadZoneRange != null && deadZoneRange.length > 1) {
                float start = macroTrigger.getStartLeft();
                start = (deadZoneRange[0] > start || start > deadZoneRange[1]) ? deadZoneRange[0] : start;
                float end = macroTrigger.getTerminationLeft();
                end = (deadZoneRange[1] < end || end < deadZoneRange[0]) ? deadZoneRange[1] : end;
                binding.seekBarLeftTrigger.setValues(start, end);

                start = macroTrigger.getStartRight();
                start = (deadZoneRange[0] > start || start > deadZoneRange[1]) ? deadZoneRange[0] : start;
                end = macroTrigger.getTerminationRight();
                end = (deadZoneRange[1] < end || end < deadZoneRange[0]) ? deadZoneRange[1] : end;
                binding.seekBarRightTrigger.setValues(start, end);
            }
        }
        binding.tvCountLeftStart.setText(String.valueOf(macroTrigger.getStartLeft()));
        binding.tvCountLeftEnd.setText(String.valueOf(macroTrigger.getTerminationLeft()));
        binding.tvCountRightStart.setText(String.valueOf(macroTrigger.getStartRight()));
        binding.tvCountRightEnd.setText(String.valueOf(macroTrigger.getTerminationRight()));
        setPointMode(macroTrigger.getLeftPointList(), 0);
        setPointMode(macroTrigger.getRightPointList(), 1);

        // Syncs tvKey with the label of whichever page is current; an empty label leaves the text
        // as it is.
        int position = binding.viewPager.getCurrentItem();
        String label = triggerValue.get(position);
        if (TextUtils.isEmpty(label)) return;
        binding.tvKey.setText(label);
    }

    private void initView() {
        IsMultiHandle = GMacroApplication.getInstance().IsMultiHandle();

        binding.textRight.setVisibility(IsMultiHandle ? View.GONE : View.VISIBLE);
        binding.seekBarRightTrigger.setVisibility(IsMultiHandle ? View.GONE : View.VISIBLE);

        binding.textLeft.setText(getString(R.string.left_menu_trigger));

        // applySwitchChecked sends radioSwitch1 to page 0 and any other button to page 1, so
        // multi-handle mode, which shows only radioSwitch4, lands on page 1.
        binding.radioSwitch1.setVisibility(IsMultiHandle ? View.GONE : View.VISIBLE);
        binding.radioSwitch3.setVisibility(IsMultiHandle ? View.GONE : View.VISIBLE);
        binding.lineView.setVisibility(IsMultiHandle ? View.GONE : View.VISIBLE);
        binding.radioSwitch4.setVisibility(IsMultiHandle ? View.VISIBLE : View.GONE);
        // Both listeners ignore changes that do not come from the user, so the setValues calls
        // made during setup do not overwrite macroTrigger.
        binding.seekBarLeftTrigger.addOnChangeListener(this::applyLeftSliderValues);
        binding.seekBarRightTrigger.addOnChangeListener(this::applyRightSliderValues);
        // Formats the float thumb value with the format_integer string resource.
        binding.seekBarLeftTrigger.setLabelFormatter(new com.google.android.material.slider.LabelFormatter() {
            @NonNull
            @Override
            public String getFormattedValue(float value) {
                return String.format(getString(R.string.format_integer), value);
            }
        });

        binding.seekBarRightTrigger.setLabelFormatter(new com.google.android.material.slider.LabelFormatter() {
            @NonNull
            @Override
            public String getFormattedValue(float value) {
                return String.format(getString(R.string.format_integer), value);
            }
        });

        // The listener is attached before the default button is checked, so that initial check
        // also goes through applySwitchChecked.
        binding.groupSwitch.setOnCheckedChangeListener(this::applySwitchChecked);
        if (IsMultiHandle) {
            binding.radioSwitch4.setChecked(true);
        } else {
            binding.radioSwitch1.setChecked(true);
        }
    }

    private void initViewPager() {
        initFragments();

        // Serves the fragments prebuilt in initFragments, so position 0 is always the left page
        // and position 1 the right page.
        binding.viewPager.setAdapter(new FragmentStateAdapter(getChildFragmentManager(), getLifecycle()) {
            @NonNull
            @Override
            public Fragment createFragment(int position) {
                return fragmentList.get(position);
            }

            @Override
            public int getItemCount() {
                return fragmentList.size();
            }
        });
        binding.viewPager.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
            @Override
            public void onPageSelected(int position) {
                super.onPageSelected(position);

                String label = triggerValue.get(position);
                if (TextUtils.isEmpty(label)) return;

                binding.tvKey.setText(label);
            }
        });
        // Keeps both pages alive and turns off swiping, so only the radio group changes the page.
        // Saved state is disabled, so the pages are not restored from a saved instance.
        binding.viewPager.setOffscreenPageLimit(2);
        binding.viewPager.setUserInputEnabled(false);
        binding.viewPager.setSaveEnabled(false);

        binding.layoutSpinner.setOnClickListener(this::applySpinnerClick);
    }

    /**
     * Both pages get the same Bundle, which holds the activity's MacroTrigger. Without a
     * MacroConfig this returns early and fragmentList is not built.
     */
    private void initFragments() {
        MacroConfig macroConfig = ((SeniorMacroActivity) requireActivity()).getMacroConfig();
        if (macroConfig == null) return;
        macroTrigger = macroConfig.getTrigger();

        Bundle bundle = new Bundle();
        bundle.putParcelable("macroTrigger", macroTrigger);

        BaseFragment leftTriggerFragment = new MTriggerLeftFragment();
        leftTriggerFragment.setArguments(bundle);

        BaseFragment rightTriggerFragment = new MTriggerRightFragment();
        rightTriggerFragment.setArguments(bundle);

        fragmentList = new ArrayList<>();
        fragmentList.add(leftTriggerFragment);
        fragmentList.add(rightTriggerFragment);
    }

    @Override
    public void onPause() {
        super.onPause();
        if (macroPageTime != null) {
            // Closes the timing record started in onResume and logs how long the page was shown.
            CommonUtils.recordPageEndTime(1000L, macroPageTime).logMacroPageStay(macroPageTime);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Start time is stored in whole seconds.
        macroPageTime = new MacroPageTime(AnalyticsManager.MacroPageName.TRIGGER.getValue(), System.currentTimeMillis() / 1000);
    }

    /**
     * Sizes the popup from its measured layout. It removes 90dp for the three preset rows, then
     * adds back 30dp for each visible one. For example, supportSet {0, 2} gives the measured
     * height - 90dp + 60dp. A code repeated in supportSet adds its 30dp again.
     */
    public void showCurvePopupWindow() {
        WindowCurveLayoutBinding windowBinding = WindowCurveLayoutBinding.inflate(LayoutInflater.from(requireContext()));
        View layoutView = windowBinding.getRoot();
        layoutView.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
        int height = layoutView.getMeasuredHeight();

        if (supportSet != null) {
            windowBinding.radioWindow1.setVisibility(View.GONE);
            windowBinding.radioWindow2.setVisibility(View.GONE);
            windowBinding.radioWindow3.setVisibility(View.GONE);
            height -= ScreenUtil.dp2px(requireContext(), 90);
            for (int keycode : supportSet) {
                if (0 == keycode) {
                    windowBinding.radioWindow1.setVisibility(View.VISIBLE);
                    height += ScreenUtil.dp2px(requireContext(), 30);
                }
                if (2 == keycode) {
                    windowBinding.radioWindow2.setVisibility(View.VISIBLE);
                    height += ScreenUtil.dp2px(requireContext(), 30);
                }
                if (3 == keycode) {
                    windowBinding.radioWindow3.setVisibility(View.VISIBLE);
                    height += ScreenUtil.dp2px(requireContext(), 30);
                }
            }
        }

        // The window is not focusable; the background drawable together with outside touch lets a
        // tap outside dismiss it.
        PopupWindow popupWindow = new PopupWindow(layoutView, layoutView.
                getMeasuredWidth(), height, false);

        windowBinding.radioLayout.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {

                radioSwitchCheck(checkedId);
            }
        });
        popupWindow.setBackgroundDrawable(new ColorDrawable());
        popupWindow.setOutsideTouchable(true);
        popupWindow.setTouchable(true);
        popupWindow.setClippingEnabled(false);
        popupWindow.setFocusable(false);
        popupWindow.showAsDropDown(binding.layoutSpinner);
    }

    /**
     * Row 1 maps to the default label and method 1, row 2 to fast and 2, row 3 to slow and 3; any
     * other id gives an empty label and method 0. The label is stored for the current page, and
     * the method goes to that page's fragment found by its type.
     */
    private void radioSwitchCheck(int checkedId) {
        String label = "";
        int method = 0;
        if (R.id.radio_window_1 == checkedId) {
            label = getString(R.string.trigger_default);
            method = 1;
        } else if (R.id.radio_window_2 == checkedId) {
            label = getString(R.string.trigger_fast);
            method = 2;
        } else if (R.id.radio_window_3 == checkedId) {
            label = getString(R.string.trigger_slow);
            method = 3;
        }
        binding.tvKey.setText(label);
        int position = binding.viewPager.getCurrentItem();
        triggerValue.put(position, label);
        BaseFragment baseFragment = fragmentList.get(position);
        if (baseFragment instanceof MTriggerLeftFragment) {
            ((MTriggerLeftFragment) baseFragment).setTriggerMethod(method);
        } else if (baseFragment instanceof MTriggerRightFragment) {
            ((MTriggerRightFragment) baseFragment).setTriggerMethod(method);
        }
    }

    /**
     * Classifies the stored curve by its first point only. The fast label applies when x is below
     * METHOD_DEFAULT[0] and y is above METHOD_DEFAULT[1]. The slow label applies when x is at
     * least METHOD_SLOW[0] and y is at most METHOD_SLOW[1]. Anything else gets the default label.
     * Lists with fewer than two points keep the existing label.
     */
    private void setPointMode(List<MacroPoint> pointList, int position) {
        if (pointList == null || pointList.size() < 2) return;
        MacroPoint macroPoint = pointList.get(0);
        String label;
        if (macroPoint.getX_axis() < Constants.METHOD_DEFAULT[0] && macroPoint.getY_axis() > Constants.METHOD_DEFAULT[1]) {
            label = getString(R.string.trigger_fast);
        } else if (macroPoint.getX_axis() >= Constants.METHOD_SLOW[0] && macroPoint.getY_axis() <= Constants.METHOD_SLOW[1]) {
            label = getString(R.string.trigger_slow);
        } else {
            label = getString(R.string.trigger_default);
        }

        triggerValue.put(position, label);
    }

    private void applySwitchChecked(RadioGroup group, int checkedId) {
        if (R.id.radio_switch_1 == checkedId) {
            binding.viewPager.setCurrentItem(0);
        } else {
            binding.viewPager.setCurrentItem(1);
        }
    }

    /**
     * Static entry points that forward to the private handlers for callers holding a fragment
     * reference.
     */
    public static void onModeChecked(SeniorTriggerFragment fragment, RadioGroup group, int checkedId) {
        fragment.applySwitchChecked(group, checkedId);
    }

    public static void handleSpinnerClick(SeniorTriggerFragment fragment, View view) {
        fragment.applySpinnerClick(view);
    }

    private void applySpinnerClick(View view) {
        showCurvePopupWindow();
    }

    /**
     * Copies both thumb values into the left start and end, truncating to int (12.7 becomes 12),
     * and mirrors them to the right side in multi-handle mode.
     */
    private void applyLeftSliderValues(RangeSlider slider, float value, boolean fromUser) {
        if (!fromUser) return;

        List<Float> sliderValues = slider.getValues();

        if (sliderValues.size() < 2) return;

        float leftValue = sliderValues.get(0), rightValue = sliderValues.get(1);
        macroTrigger.setStartLeft((int) leftValue);
        macroTrigger.setTerminationLeft((int) rightValue);

        if (IsMultiHandle) {
            macroTrigger.setStartRight((int) leftValue);
            macroTrigger.setTerminationRight((int) rightValue);
        }
    }

    /**
     * Mirror of the left handler: writes the right start and end, and also the left pair in
     * multi-handle mode.
     */
    private void applyRightSliderValues(RangeSlider slider, float value, boolean fromUser) {
        if (!fromUser) return;

        List<Float> sliderValues = slider.getValues();

        if (sliderValues.size() < 2) return;

        float leftValue = sliderValues.get(0), rightValue = sliderValues.get(1);

        macroTrigger.setStartRight((int) leftValue);
        macroTrigger.setTerminationRight((int) rightValue);

        if (IsMultiHandle) {
            macroTrigger.setStartLeft((int) leftValue);
            macroTrigger.setTerminationLeft((int) rightValue);
        }
    }
}
