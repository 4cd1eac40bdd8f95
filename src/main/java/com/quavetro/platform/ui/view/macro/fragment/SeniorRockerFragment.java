/*
 * Shows and edits the joystick settings of the macro configuration held by SeniorMacroActivity:
 * dead-zone ranges, axis inversion, stick and cross swaps, and the response curve of each stick.
 * onBinderView builds the UI in a fixed order. The hardware joystick description from
 * GMacroApplication decides which controls are visible and sets the slider bounds, and then the
 * stored MacroRocker2 values are pushed into the widgets. Listeners write user changes straight
 * back into that MacroRocker2, mirroring left and right when the app reports multi-handle mode. A
 * two-page ViewPager2 holds left and right curve fragments, and a popup picks a curve for the
 * current page, whose name is kept in rockerValue.
 */
package com.quavetro.platform.ui.view.macro.fragment;

import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.ArrayMap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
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
import com.quavetro.platform.databinding.FragmentSeniorRockerBinding;
import com.quavetro.platform.databinding.WindowCurveLayoutBinding;
import com.quavetro.platform.js.CommonUtils;
import com.quavetro.platform.ui.base.BaseFragment;
import com.quavetro.platform.ui.model.HardwareInfo;
import com.quavetro.platform.ui.model.HardwareJoystick;
import com.quavetro.platform.ui.model.MacroConfig;
import com.quavetro.platform.ui.model.MacroPageTime;
import com.quavetro.platform.ui.view.macro.SeniorMacroActivity;
import com.quavetro.platform.util.AnalyticsManager;
import com.quavetro.platform.util.Constants;
import com.quavetro.platform.util.ScreenUtil;
import com.talneno.platform.kr.model.MacroExchangeRocker;
import com.talneno.platform.kr.model.MacroPoint;
import com.talneno.platform.kr.model.MacroRocker2;

import java.util.ArrayList;
import java.util.List;

/**
 * Extends BaseFragment, whose onBinderView returns the content view; showLoading and hideLoading
 * are left empty here.
 */
public class SeniorRockerFragment extends BaseFragment {
    private FragmentSeniorRockerBinding binding;
    /**
     * The rocker taken from the activity's MacroConfig; every handler below mutates this instance
     * in place rather than building a new one.
     */
    private MacroRocker2 macroRocker;

    //Determine whether it is multi-handle
    private boolean IsMultiHandle;

    /**
     * Maps ViewPager position (0 left, 1 right) to the curve name shown in tvKey; seeded in
     * initKeyView, replaced by setPointMode from stored points and by radioSwitchCheck on a user
     * choice.
     */
    private ArrayMap<Integer, String> rockerValue;

    /**
     * The two child pages, built in initViewPager; it stays null when joystickCurve is not 1,
     * because initViewPager is then never called.
     */
    private List<BaseFragment> fragmentList;

    /**
     * Index 0 is the lower and index 1 the upper slider bound; when the hardware gives none, no
     * bounds are set here.
     */
    private int[] deadZoneRange; //dead zone range.
    /**
     * After initButtonViews a 0 entry is ensured, prepended when missing; showCurvePopupWindow
     * maps 0, 2 and 3 to its three curve rows.
     */
    private int[] supportSet; //supports curve setting items.

    /**
     * Created on each resume with the start time in whole seconds, then closed out and logged on
     * pause, so each visit to the page is timed separately.
     */
    private MacroPageTime macroPageTime;

    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }

    @Override
    public View onBinderView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // attachToParent is false because the fragment framework adds the returned root itself.
        binding = FragmentSeniorRockerBinding.inflate(inflater, container, false);

        // rockerValue must exist before initConfig reads it and before setPointMode writes into
        // it.
        initKeyView();
        macroRocker = ((SeniorMacroActivity) requireActivity()).getMacroConfig().getRocker();
        initView();
        // Runs after initView, so the hardware exchange keys can override the cross-row visibility
        // that initView set from the multi-handle flag.
        initButtonViews();
        initConfig();

        return binding.getRoot();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public void onPause() {
        super.onPause();
        if (macroPageTime != null) {
            // Stamps the end time on the record started in onResume and logs the stay; the null
            // check covers a pause with no earlier resume.
            CommonUtils.recordPageEndTime(1000L, macroPageTime).logMacroPageStay(macroPageTime);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // A fresh record per resume means each pause closes the interval that began with the
        // latest resume.
        macroPageTime = new MacroPageTime(AnalyticsManager.MacroPageName.JOYSTICK.getValue(), System.currentTimeMillis() / 1000);
    }

    private void initButtonViews() {
        // Without hardware info or a joystick section, every visibility and bound below stays as
        // inflated and the curve pager is never set up.
        HardwareInfo hardwareInfo = GMacroApplication.instance.getHardwareInfo();
        if (hardwareInfo == null) return;

        HardwareJoystick joystickConfig = hardwareInfo.getJoystickConfig();
        if (joystickConfig == null) return;

        int isDeadZone = joystickConfig.getIsDeadZone();
        int isDeadZoneInvert = joystickConfig.getIsDeadZoneInvert();
        int joystickCurve = joystickConfig.getJoystickCurve();
        int[] exchangeKey = joystickConfig.getExchangeKey();
        deadZoneRange = joystickConfig.getDeadZoneRange();

        supportSet = joystickConfig.getSupportSet();
        // Zero is forced into the supported set so the first popup row (radio_window_1) is
        // offered; e.g. {2, 3} becomes {0, 2, 3}.
        if (!ScreenUtil.containsZero(supportSet)) {
            int[] set = new int[supportSet.length + 1];
            System.arraycopy(supportSet, 0, set, 1, supportSet.length);
            set[0] = 0;
            supportSet = set;
        }

        // Both thumbs of each slider start at the ends of the range, i.e. no dead zone; initConfig
        // may then move them to stored values. The length check guards against a one-element
        // array.
        if (deadZoneRange != null && deadZoneRange.length > 1) {
            binding.seekBarLeftRocker.setValueFrom(deadZoneRange[0]);
            binding.seekBarLeftRocker.setValueTo(deadZoneRange[1]);
            binding.seekBarLeftRocker.setValues(Float.valueOf(deadZoneRange[0]), Float.valueOf(deadZoneRange[1]));

            binding.seekBarRightRocker.setValueFrom(deadZoneRange[0]);
            binding.seekBarRightRocker.setValueTo(deadZoneRange[1]);
            binding.seekBarRightRocker.setValues(Float.valueOf(deadZoneRange[0]), Float.valueOf(deadZoneRange[1]));
        }

        // Hardware flags use 1 for supported; any other value hides the row.
        binding.layoutRocker.setVisibility(1 == isDeadZone ? View.VISIBLE : View.GONE);
        binding.layoutInvert.setVisibility(1 == isDeadZoneInvert ? View.VISIBLE : View.GONE);

        // A null exchangeKey leaves all exchange visibility as initView set it.
        if (null != exchangeKey) {
            // The cross row is shown when any key is 1 or 2; e.g. {3} hides it but shows the
            // stick-swap row below.
            binding.layoutCross.setVisibility(isExchangeRL(exchangeKey) ? View.VISIBLE : View.GONE);
            // Key 1 controls the left cross-axis switch, 2 the right one and 3 the stick swap.
            if (isExchangeRocker(exchangeKey, 1)) {
                binding.tvLeftCrossAxis.setVisibility(View.VISIBLE);
                binding.switchLeftCrossAxis.setVisibility(View.VISIBLE);
            } else {
                binding.tvLeftCrossAxis.setVisibility(View.GONE);
                binding.switchLeftCrossAxis.setVisibility(View.GONE);
            }
            if (isExchangeRocker(exchangeKey, 2)) {
                binding.tvRightCrossAxis.setVisibility(View.VISIBLE);
                binding.switchRightCrossAxis.setVisibility(View.VISIBLE);
            } else {
                binding.tvRightCrossAxis.setVisibility(View.GONE);
                binding.switchRightCrossAxis.setVisibility(View.GONE);
            }
            if (isExchangeRocker(exchangeKey, 3)) {
                binding.exchangeRocker.setVisibility(View.VISIBLE);
            } else {
                binding.exchangeRocker.setVisibility(View.GONE);
            }
        }
        // The curve section and its pager are built only when the hardware reports curve support;
        // otherwise fragmentList and the spinner click listener stay unset.
        if (1 == joystickCurve) {
            binding.layoutCurve.setVisibility(View.VISIBLE);
            binding.viewPager.setVisibility(View.VISIBLE);

            initViewPager();
        } else {
            binding.layoutCurve.setVisibility(View.GONE);
            binding.viewPager.setVisibility(View.GONE);
        }
    }

    /**
     * Must run after initButtonViews, which sets deadZoneRange. macroRocker is loaded in
     * onBinderView before initView, so initSwitchRocker attaches the switch listeners.
     */
    private void initConfig() {
        MacroConfig macroConfig = ((SeniorMacroActivity) requireActivity()).getMacroConfig();

        MacroRocker2 macroRocker = this.macroRocker;
        if (macroRocker == null) return;

        // A config mode of -1 skips restoring the stored dead zone, so the sliders keep the full
        // range set in initButtonViews.
        if (-1 != macroConfig.getConfigMode()) {
            if (deadZoneRange != null && deadZoneRange.length > 1) {
                float startLeft = macroRocker.getX_startLeft();
                // A stored start outside the range falls back to the lower bound rather than being
                // clamped; e.g. with range {0, 100}, a start of 120 becomes 0, not 100.
                float leftStart = deadZoneRange[0] > startLeft || startLeft > deadZoneRange[1] ? deadZoneRange[0] : startLeft;
                float terminationLeft = macroRocker.getX_terminationLeft();
                // Likewise an out-of-range end falls back to the upper bound: an end of -5 with
                // range {0, 100} becomes 100.
                float leftEnd = deadZoneRange[1] < terminationLeft || terminationLeft < deadZoneRange[0] ? deadZoneRange[1] : terminationLeft;
                binding.seekBarLeftRocker.setValues(Float.valueOf(leftStart), Float.valueOf(leftEnd));

                float startRight = macroRocker.getX_startRight();
                float rightStart = deadZoneRange[0] > startRight || startRight > deadZoneRange[1] ? deadZoneRange[0] : startRight;
                float terminationRight = macroRocker.getX_terminationRight();
                float rightEnd = deadZoneRange[1] < terminationRight || terminationRight < deadZoneRange[0] ? deadZoneRange[1] : terminationRight;
                binding.seekBarRightRocker.setValues(Float.valueOf(rightStart), Float.valueOf(rightEnd));
            }
        }

        // The labels show the raw stored values, not the range-corrected ones pushed into the
        // sliders above.
        binding.tvRockerLeftStart.setText(String.valueOf(macroRocker.getX_startLeft()));
        binding.tvRockerLeftEnd.setText(String.valueOf(macroRocker.getX_terminationLeft()));
        binding.tvRockerRightStart.setText(String.valueOf(macroRocker.getX_startRight()));
        binding.tvRockerRightEnd.setText(String.valueOf(macroRocker.getX_terminationRight()));

        // These programmatic changes fire the listeners attached in initSwitchRocker, but those
        // handlers ignore calls where the switch is not pressed, so nothing is written back.
        binding.switchLeftXAxis.setChecked(macroRocker.isX_isExchangeLeft());
        binding.switchRightXAxis.setChecked(macroRocker.isX_isExchangeRight());
        binding.switchLeftYAxis.setChecked(macroRocker.isY_isExchangeLeft());
        binding.switchRightYAxis.setChecked(macroRocker.isY_isExchangeRight());

        MacroExchangeRocker exchangeRocker = macroRocker.getExchangeRocker();
        // Without exchange settings the method ends here, so point modes and tvKey are not
        // restored.
        if (exchangeRocker == null) return;

        // Unlike the axis switches, these listeners also act on programmatic changes: checking one
        // unchecks the other two, and any switch that changes fires its own listener, which writes
        // into exchangeRocker.
        binding.switchSwapJoystick.setChecked(exchangeRocker.isRocker());
        binding.switchLeftCrossAxis.setChecked(exchangeRocker.isCrossLeft());
        binding.switchRightCrossAxis.setChecked(exchangeRocker.isCrossRight());

        // Indices 0 and 1 match the pager positions of the left and right pages.
        setPointMode(macroRocker.getLeftPointList(), 0);
        setPointMode(macroRocker.getRightPointList(), 1);
        // onPageSelected updates tvKey only on a page change, so the current page's name is
        // applied here.
        int currentItem = binding.viewPager.getCurrentItem();
        String key = rockerValue.get(currentItem);
        if (TextUtils.isEmpty(key)) {
            return;
        }
        binding.tvKey.setText(key);
    }

    private void initFragments() {
        // Re-reads the rocker from the activity, overwriting the field with the current config's
        // rocker before it is handed to the pages.
        macroRocker = ((SeniorMacroActivity) requireActivity()).getMacroConfig().getRocker();

        Bundle bundle = new Bundle();
        // Both pages share this one Bundle and so receive the same rocker.
        bundle.putParcelable("macroRocker", macroRocker);

        BaseFragment leftFragment = new MRockerLeftFragment();
        leftFragment.setArguments(bundle);

        BaseFragment rightFragment = new MRockerRightFragment();
        rightFragment.setArguments(bundle);

        // Insertion order fixes the pager positions: 0 is the left page and 1 the right, matching
        // rockerValue keys and setPointMode indices.
        fragmentList = new ArrayList<>();
        fragmentList.add(leftFragment);
        fragmentList.add(rightFragment);
    }

    private void initKeyView() {
        rockerValue = new ArrayMap<>();
        // Both pages start with the custom label until stored points or a popup choice replace it.
        rockerValue.put(0, getString(R.string.trigger_custom));
        rockerValue.put(1, getString(R.string.trigger_custom));
    }

    private void initSwitchRocker() {
        MacroRocker2 rocker = this.macroRocker;
        if (rocker == null) return;

        // The swap and cross listeners capture this same object, so their writes land in the
        // rocker's exchange settings.
        MacroExchangeRocker exchangeRocker = rocker.getExchangeRocker();

        // Each axis handler ignores changes not made by a press, so setChecked calls in initConfig
        // do not alter the rocker.
        binding.switchLeftXAxis.setOnCheckedChangeListener((buttonView, isChecked) -> onXLeftExchangeChecked(buttonView, isChecked));

        binding.switchRightXAxis.setOnCheckedChangeListener((buttonView, isChecked) -> onXRightExchangeChecked(buttonView, isChecked));

        binding.switchLeftYAxis.setOnCheckedChangeListener((buttonView, isChecked) -> onYLeftExchangeChecked(buttonView, isChecked));

        binding.switchRightYAxis.setOnCheckedChangeListener((buttonView, isChecked) -> onYRightExchangeChecked(buttonView, isChecked));

        // With no exchange settings the swap and cross switches get no listener, so toggling them
        // changes only the widget.
        if (exchangeRocker == null) return;

        binding.switchSwapJoystick.setOnCheckedChangeListener((buttonView, isChecked) -> onRockerChecked(exchangeRocker, buttonView, isChecked));

        binding.switchLeftCrossAxis.setOnCheckedChangeListener((buttonView, isChecked) -> onCrossLeftChecked(exchangeRocker, buttonView, isChecked));

        binding.switchRightCrossAxis.setOnCheckedChangeListener((buttonView, isChecked) -> onCrossRightChecked(exchangeRocker, buttonView, isChecked));
    }

    private void initView() {
        IsMultiHandle = GMacroApplication.getInstance().IsMultiHandle();

        // In multi-handle mode one set of controls drives both sticks, so the right slider,
        // radioSwitch1 and radioSwitch3, and the swap and cross rows are hidden, and radioSwitch4
        // is shown instead.
        binding.textRight.setVisibility(IsMultiHandle ? View.GONE : View.VISIBLE);
        binding.seekBarRightRocker.setVisibility(IsMultiHandle ? View.GONE : View.VISIBLE);

        binding.textLeft.setText(getString(R.string.left_menu_joystick));
        binding.radioSwitch1.setVisibility(IsMultiHandle ? View.GONE : View.VISIBLE);
        binding.radioSwitch3.setVisibility(IsMultiHandle ? View.GONE : View.VISIBLE);
        binding.lineView.setVisibility(IsMultiHandle ? View.GONE : View.VISIBLE);
        binding.line1.setVisibility(IsMultiHandle ? View.GONE : View.VISIBLE);
        binding.line2.setVisibility(IsMultiHandle ? View.GONE : View.VISIBLE);
        binding.layoutExchange.setVisibility(IsMultiHandle ? View.GONE : View.VISIBLE);
        binding.layoutCross.setVisibility(IsMultiHandle ? View.GONE : View.VISIBLE);
        binding.radioSwitch4.setVisibility(IsMultiHandle ? View.VISIBLE : View.GONE);
        binding.tvLeftXAxis.setVisibility(IsMultiHandle ? View.GONE : View.VISIBLE);
        binding.tvRightXAxis.setVisibility(IsMultiHandle ? View.GONE : View.VISIBLE);
        binding.switchLeftXAxis.setVisibility(IsMultiHandle ? View.GONE : View.VISIBLE);
        binding.tvLeftYAxis.setVisibility(IsMultiHandle ? View.GONE : View.VISIBLE);
        binding.tvRightYAxis.setVisibility(IsMultiHandle ? View.GONE : View.VISIBLE);
        binding.switchLeftYAxis.setVisibility(IsMultiHandle ? View.GONE : View.VISIBLE);

        // The sliders get listeners here but their bounds only later in initButtonViews; the
        // handlers ignore non-user changes, so those setValues calls do not reach the rocker.
        binding.seekBarLeftRocker.addOnChangeListener((slider, value, fromUser) -> onLeftRangeChanged(slider, value, fromUser));
        binding.seekBarRightRocker.addOnChangeListener((slider, value, fromUser) -> onRightRangeChanged(slider, value, fromUser));
        // Thumb labels pass the float value through the format_integer string resource.
        binding.seekBarLeftRocker.setLabelFormatter(value -> String.format(getString(R.string.format_integer), value));
        binding.seekBarRightRocker.setLabelFormatter(value -> String.format(getString(R.string.format_integer), value));
        binding.groupSwitch.setOnCheckedChangeListener((group, checkedId) -> {
            onPageSwitchChecked(group, checkedId);
        });

        if (IsMultiHandle) {
            binding.radioSwitch4.setChecked(true);
        } else {
            binding.radioSwitch1.setChecked(true);
        }

        initSwitchRocker();
    }

    private void initViewPager() {
        initFragments();

        // The adapter hands back the prebuilt instances from fragmentList rather than creating new
        // ones per position.
        binding.viewPager.setAdapter(new FragmentStateAdapter(getChildFragmentManager(), getLifecycle()) {
            @Override
            public int getItemCount() {
                return fragmentList.size();
            }

            @NonNull
            @Override
            public Fragment createFragment(int position) {
                return fragmentList.get(position);
            }
        });
        // Keeps tvKey in step with the selected page; an empty stored name leaves the previous
        // text in place.
        binding.viewPager.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
            @Override
            public void onPageSelected(int position) {
                super.onPageSelected(position);
                String key = rockerValue.get(position);
                if (TextUtils.isEmpty(key)) {
                    return;
                }
                binding.tvKey.setText(key);
            }
        });

        // A limit of 2 keeps both pages alive; swiping is disabled so pages change only through
        // groupSwitch, and view state saving is off so the pager does not restore its own state.
        binding.viewPager.setOffscreenPageLimit(2);
        binding.viewPager.setUserInputEnabled(false);
        binding.viewPager.setSaveEnabled(false);

        // This is the only place the spinner gets a listener, so the curve popup can open only
        // once the pager exists.
        binding.layoutSpinner.setOnClickListener(this::onSpinnerClick);
    }

    /**
     * True if any entry is 1 or 2, i.e. either cross swap is supported; an empty array gives
     * false.
     */
    private boolean isExchangeRL(@NonNull int[] exchange) {
        for (int value : exchange) {
            if (1 == value) return true;
            if (2 == value) return true;
        }
        return false;
    }

    /**
     * Linear search for key; duplicates change nothing and an empty array gives false.
     */
    private boolean isExchangeRocker(@NonNull int[] exchange, int key) {
        for (int i : exchange) {
            if (i == key) {
                return true;
            }
        }
        return false;
    }

    /**
     * The three exchange options are mutually exclusive: checking one unchecks the other two,
     * whose own listeners then clear their fields, while unchecking only clears this field.
     */
    private void onCrossRightChecked(MacroExchangeRocker exchangeRocker, CompoundButton buttonView, boolean isChecked) {
        if (isChecked) {
            binding.switchLeftCrossAxis.setChecked(false);
            binding.switchSwapJoystick.setChecked(false);
        }
        exchangeRocker.setCrossRight(isChecked);
    }

    /**
     * isPressed filters out programmatic setChecked calls, so only touches change the rocker.
     */
    private void onXLeftExchangeChecked(CompoundButton buttonView, boolean isChecked) {
        if (!buttonView.isPressed()) return;

        macroRocker.setX_isExchangeLeft(isChecked);
        // In multi-handle mode the single switch sets both sides, keeping left and right
        // identical; the other three axis handlers follow the same pattern.
        if (IsMultiHandle) {
            macroRocker.setX_isExchangeRight(isChecked);
        }
    }

    private void onXRightExchangeChecked(CompoundButton buttonView, boolean isChecked) {
        if (!buttonView.isPressed()) return;

        macroRocker.setX_isExchangeRight(isChecked);
        if (IsMultiHandle) {
            macroRocker.setX_isExchangeLeft(isChecked);
        }
    }

    private void onYLeftExchangeChecked(CompoundButton buttonView, boolean isChecked) {
        if (!buttonView.isPressed()) return;

        macroRocker.setY_isExchangeLeft(isChecked);
        if (IsMultiHandle) {
            macroRocker.setY_isExchangeRight(isChecked);
        }
    }

    private void onYRightExchangeChecked(CompoundButton buttonView, boolean isChecked) {
        if (!buttonView.isPressed()) return;

        macroRocker.setY_isExchangeRight(isChecked);
        if (IsMultiHandle) {
            macroRocker.setY_isExchangeLeft(isChecked);
        }
    }

    /**
     * Same exclusion rule as onCrossRightChecked, seen from the stick-swap side.
     */
    private void onRockerChecked(MacroExchangeRocker exchangeRocker, CompoundButton buttonView, boolean isChecked) {
        if (isChecked) {
            binding.switchLeftCrossAxis.setChecked(false);
            binding.switchRightCrossAxis.setChecked(false);
        }
        exchangeRocker.setRocker(isChecked);
    }

    private void onCrossLeftChecked(MacroExchangeRocker exchangeRocker, CompoundButton buttonView, boolean isChecked) {
        if (isChecked) {
            binding.switchSwapJoystick.setChecked(false);
            binding.switchRightCrossAxis.setChecked(false);
        }
        exchangeRocker.setCrossLeft(isChecked);
    }

    /**
     * fromUser filters out setValues calls from initButtonViews and initConfig. The float thumbs
     * are truncated to int, e.g. 12.7 becomes 12, and the same start and end go to both X and Y of
     * the left stick.
     */
    private void onLeftRangeChanged(RangeSlider slider, float value, boolean fromUser) {
        if (!fromUser || macroRocker == null) return;
        List<Float> rangeSliderValues = slider.getValues();
        // A slider with a single thumb carries no range, so it is ignored.
        if (rangeSliderValues.size() < 2) return;
        float startValue = rangeSliderValues.get(0);
        float endValue = rangeSliderValues.get(1);

        macroRocker.setX_startLeft((int) startValue);
        macroRocker.setX_terminationLeft((int) endValue);

        macroRocker.setY_startLeft((int) startValue);
        macroRocker.setY_terminationLeft((int) endValue);

        // In multi-handle mode the range is copied to the right stick, whose slider is hidden in
        // that mode.
        if (IsMultiHandle) {
            macroRocker.setX_startRight((int) startValue);
            macroRocker.setX_terminationRight((int) endValue);

            macroRocker.setY_startRight((int) startValue);
            macroRocker.setY_terminationRight((int) endValue);
        }
    }

    /**
     * Mirror of onLeftRangeChanged with the sides swapped.
     */
    private void onRightRangeChanged(RangeSlider slider, float value, boolean fromUser) {
        if (!fromUser || macroRocker == null) return;
        List<Float> rangeSliderValues = slider.getValues();
        if (rangeSliderValues.size() < 2) return;
        float startValue = rangeSliderValues.get(0);
        float endValue = rangeSliderValues.get(1);

        macroRocker.setX_startRight((int) startValue);
        macroRocker.setX_terminationRight((int) endValue);

        macroRocker.setY_startRight((int) startValue);
        macroRocker.setY_terminationRight((int) endValue);

        if (IsMultiHandle) {
            macroRocker.setX_startLeft((int) startValue);
            macroRocker.setX_terminationLeft((int) endValue);

            macroRocker.setY_startLeft((int) startValue);
            macroRocker.setY_terminationLeft((int) endValue);
        }
    }

    /**
     * Only radio_switch_1 selects the left page; every other id, including those of radioSwitch3
     * and radioSwitch4, selects page 1.
     */
    private void onPageSwitchChecked(RadioGroup group, int checkedId) {
        if (R.id.radio_switch_1 == checkedId) {
            binding.viewPager.setCurrentItem(0);
        } else {
            binding.viewPager.setCurrentItem(1);
        }
    }

    /**
     * Static entry point that forwards to the private handler of the given fragment instance;
     * onSpinnerClick below works the same way.
     */
    public static void onModeChecked(SeniorRockerFragment fragment, RadioGroup group, int checkedId) {
        fragment.onPageSwitchChecked(group, checkedId);
    }

    public static void onSpinnerClick(SeniorRockerFragment fragment, View view) {
        fragment.onSpinnerClick(view);
    }

    /**
     * The View argument is unused; the popup anchors to layoutSpinner.
     */
    private void onSpinnerClick(View view) {
        showCurvePopupWindow();
    }

    /**
     * Maps the popup rows to method 1 default, 2 fast and 3 slow; an unknown id keeps method 0 and
     * an empty key, which clears tvKey and stores an empty name that onPageSelected later skips.
     */
    private void radioSwitchCheck(int checkedId) {
        String key = "";
        int method = 0;
        if (R.id.radio_window_1 == checkedId) {
            method = 1;
            key = getString(R.string.trigger_default);
        } else if (R.id.radio_window_2 == checkedId) {
            method = 2;
            key = getString(R.string.trigger_fast);
        } else if (R.id.radio_window_3 == checkedId) {
            method = 3;
            key = getString(R.string.trigger_slow);
        }

        binding.tvKey.setText(key);

        // The choice belongs to the page now shown, so the stored name and the method go to that
        // position only.
        int currentItem = binding.viewPager.getCurrentItem();
        rockerValue.put(currentItem, key);

        // fragmentList is filled in initViewPager, which also attaches the spinner listener that
        // opens this popup.
        BaseFragment baseFragment = fragmentList.get(currentItem);
        // Type checks route the method to whichever concrete page sits at that position; other
        // BaseFragment types are ignored.
        if (baseFragment instanceof MRockerLeftFragment) {
            MRockerLeftFragment leftFragment = (MRockerLeftFragment) baseFragment;
            leftFragment.setJoystickMethod(method);
        } else if (baseFragment instanceof MRockerRightFragment) {
            MRockerRightFragment rightFragment = (MRockerRightFragment) baseFragment;
            rightFragment.setJoystickMethod(method);
        }
    }

    /**
     * Infers the curve name from the first stored point; lists with fewer than two points leave
     * the existing name.
     */
    private void setPointMode(List<MacroPoint> pointList, int index) {
        if (pointList == null || pointList.size() <= 1) return;

        MacroPoint macroPoint = pointList.get(0);
        String key;

        // Fast is tested first, so a point meeting both rules is named fast: x below
        // METHOD_DEFAULT[0] with y above METHOD_DEFAULT[1] means fast, x at or above
        // METHOD_SLOW[0] with y at or below METHOD_SLOW[1] means slow, and anything else default.
        if (macroPoint.getX_axis() < Constants.METHOD_DEFAULT[0] && macroPoint.getY_axis() > Constants.METHOD_DEFAULT[1]) {
            key = getString(R.string.trigger_fast);
        } else if (macroPoint.getX_axis() >= Constants.METHOD_SLOW[0] && macroPoint.getY_axis() <= Constants.METHOD_SLOW[1]) {
            key = getString(R.string.trigger_slow);
        } else {
            key = getString(R.string.trigger_default);
        }
        rockerValue.put(index, key);
    }

    public void showCurvePopupWindow() {
        // A fresh popup is inflated on each click, so no radio selection carries over from the
        // previous one.
        WindowCurveLayoutBinding layoutBinding = WindowCurveLayoutBinding.inflate(LayoutInflater.from(requireContext()));
        // measure(0, 0) uses UNSPECIFIED specs, giving the layout's natural size with its rows as
        // inflated.
        layoutBinding.getRoot().measure(0, 0);
        int popupHeight = layoutBinding.getRoot().getMeasuredHeight();
        int popupWidth = layoutBinding.getRoot().getMeasuredWidth();

        if (supportSet != null) {
            layoutBinding.radioWindow1.setVisibility(View.GONE);
            layoutBinding.radioWindow2.setVisibility(View.GONE);
            layoutBinding.radioWindow3.setVisibility(View.GONE);
            // The height first loses 90dp (three rows of 30dp), then 30dp is added back for each
            // supported row; e.g. supportSet {0, 2} gives the measured height minus 30dp.
            popupHeight = popupHeight - ScreenUtil.dp2px(requireContext(), 90);

            // 0 shows the default row, 2 the fast row and 3 the slow row; other values such as 1
            // show nothing.
            for (int i : supportSet) {
                if (0 == i) {
                    layoutBinding.radioWindow1.setVisibility(View.VISIBLE);
                    popupHeight = popupHeight + ScreenUtil.dp2px(requireContext(), 30);
                }
                if (2 == i) {
                    layoutBinding.radioWindow2.setVisibility(View.VISIBLE);
                    popupHeight = popupHeight + ScreenUtil.dp2px(requireContext(), 30);
                }
                if (3 == i) {
                    layoutBinding.radioWindow3.setVisibility(View.VISIBLE);
                    popupHeight = popupHeight + ScreenUtil.dp2px(requireContext(), 30);
                }
            }
        }

        PopupWindow popupWindow = new PopupWindow(layoutBinding.getRoot(), popupWidth, popupHeight, false);
        // Each row check goes to radioSwitchCheck, which updates tvKey and the current page's
        // method.
        layoutBinding.radioLayout.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, final int checkedId) {
                radioSwitchCheck(checkedId);
            }
        });

        // A background drawable is set so outside touches can dismiss the popup; clipping is off
        // so it may extend past the screen edge, and focus stays off.
        popupWindow.setBackgroundDrawable(new ColorDrawable());
        popupWindow.setOutsideTouchable(true);
        popupWindow.setTouchable(true);
        popupWindow.setClippingEnabled(false);
        popupWindow.setFocusable(false);
        // Anchored below the spinner row at the measured width and the adjusted height.
        popupWindow.showAsDropDown(binding.layoutSpinner);
    }

}
