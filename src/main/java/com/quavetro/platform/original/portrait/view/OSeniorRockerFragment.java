/*
 * Edits the joystick ranges, axis-swap flags, stick-exchange options and per-stick touch-curve
 * mode of the rocker config held by the host OSeniorMacroActivity. onBinderView runs initKeyView,
 * initConfig and initView in that order: it seeds the mode labels, copies the stored config into
 * the widgets, and only then attaches listeners. Those listeners are separate classes built with
 * this fragment and an integer; they reach the private setters through the public static bridge
 * methods at the end of the class. Each setter writes straight into the shared macroRocker or its
 * MacroExchangeRocker. In multi-handle mode the right-stick widgets are hidden and each edit is
 * copied to both sticks.
 */
package com.quavetro.platform.original.portrait.view;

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

import app.tasks.ClickRouter;

import com.quavetro.platform.GMacroApplication;
import com.quavetro.platform.R;
import com.quavetro.platform.databinding.FragmentSeniorRockerOBinding;
import com.quavetro.platform.databinding.WindowCurveLayoutBinding;
import com.quavetro.platform.js.CommonUtils;
import com.quavetro.platform.landscape.macro.CheckedChangeDispatcher2;
import com.quavetro.platform.ui.base.BaseFragment;
import com.quavetro.platform.ui.model.MacroPageTime;
import com.quavetro.platform.ui.view.macro.fragment.MRockerLeftFragment;
import com.quavetro.platform.ui.view.macro.fragment.MRockerRightFragment;
import com.quavetro.platform.util.AnalyticsManager;
import com.quavetro.platform.util.AppUtil;
import com.quavetro.platform.util.Constants;
import com.talneno.platform.kr.model.MacroExchangeRocker;
import com.talneno.platform.kr.model.MacroPoint;
import com.talneno.platform.kr.model.MacroRocker2;

import java.util.ArrayList;
import java.util.List;

public class OSeniorRockerFragment extends BaseFragment {
    /**
     * Stays null until onBinderView inflates it, and every init method dereferences it, so none of
     * them may run before inflation.
     */
    private FragmentSeniorRockerOBinding binding = null;

    /**
     * Holds whatever the activity's config returns; when that is null, initConfig,
     * initSwitchRocker and both range methods return early, and the axis setters are never reached
     * because their listeners are not attached.
     */
    private MacroRocker2 macroRocker;

    /**
     * Read once in initView; when true, every left-stick edit also writes the matching right-stick
     * field, so both sticks keep identical settings.
     */
    private boolean IsMultiHandle;

    /**
     * Two pages built by initFragments: index 0 is the left child and index 1 the right child; it
     * stays null when the device lacks rocker support.
     */
    private List<BaseFragment> fragmentList;

    /**
     * Maps a pager page index (0 or 1) to the mode label shown in tvKey; it is seeded by
     * initKeyView, refined from stored points by setPointMode and overwritten for the current page
     * by radioSwitchCheck.
     */
    private ArrayMap<Integer, String> rockerValue;

    /**
     * Created in each onResume with a start time in seconds and closed and logged in onPause.
     */
    private MacroPageTime macroPageTime;

    /**
     * The mode flag is read here rather than in initConfig, so initConfig's widget updates happen
     * before any visibility choice or listener exists.
     */
    private void initView() {
        IsMultiHandle = GMacroApplication.getInstance().IsMultiHandle();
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

        // Each range listener holds this fragment and an index, and its callbacks enter through
        // the static on...RockerRangeChanged bridges below.
        binding.seekBarLeftRocker.setOnRangeListener(new SeniorRockerRangeListener(this, 0));
        binding.seekBarRightRocker.setOnRangeListener(new SeniorRockerRangeListener(this, 1));

        // The group listener is attached before the default radio is checked, so the initial
        // selection goes through the same path as a user tap.
        binding.groupSwitch.setOnCheckedChangeListener(new CheckedChangeDispatcher2(this, 17));

        // Multi-handle mode hides radioSwitch1 and radioSwitch3, so radioSwitch4 is the only
        // visible choice to preselect.
        if (IsMultiHandle) {
            binding.radioSwitch4.setChecked(true);
        } else {
            binding.radioSwitch1.setChecked(true);
        }

        // Runs before the rocker-support check, so the axis switches are wired even when the curve
        // UI and pager are hidden.
        initSwitchRocker();

        binding.layoutCurve.setVisibility(AppUtil.getSupportRocker() ? View.VISIBLE : View.GONE);
        binding.viewPager.setVisibility(AppUtil.getSupportRocker() ? View.VISIBLE : View.GONE);
        // Without rocker support the method returns here, leaving fragmentList null and the
        // spinner without a click listener, so radioSwitchCheck, which indexes fragmentList,
        // cannot be reached from the UI.
        if (!AppUtil.getSupportRocker()) {
            return;
        }

        initFragments();

        // The adapter hands out the prebuilt instances from fragmentList rather than creating new
        // ones, so each position always maps to the same child that radioSwitchCheck later
        // addresses.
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
                // An empty or missing label leaves the previous tvKey text in place; for example,
                // after radioSwitchCheck stores "" for page 1, selecting page 1 keeps page 0's
                // label.
                String keyValue = rockerValue.get(position);
                if (TextUtils.isEmpty(keyValue)) {
                    return;
                }
                binding.tvKey.setText(keyValue);
            }
        });
        // A limit of 2 keeps both children alive. With swiping disabled, pages change only through
        // selectRockerPage. With saving disabled, the pager does not restore its own position.
        binding.viewPager.setOffscreenPageLimit(2);
        binding.viewPager.setUserInputEnabled(false);
        binding.viewPager.setSaveEnabled(false);

        binding.layoutSpinner.setOnClickListener(new ClickRouter(this, 19));
    }

    private void initKeyView() {
        // Must run before initConfig, because setPointMode writes into this map.
        rockerValue = new ArrayMap<>();
        rockerValue.put(0, getString(R.string.trigger_custom));
        rockerValue.put(1, getString(R.string.trigger_custom));
    }

    private void initConfig() {
        // The cast requires the host to be an OSeniorMacroActivity; any other host throws
        // ClassCastException.
        macroRocker = ((OSeniorMacroActivity) requireActivity()).getMacroConfig().getRocker();
        if (macroRocker == null) {
            return;
        }

        // Only the X start and end values are shown; the range setters write the same numbers to
        // Y, so X stands for both.
        binding.seekBarLeftRocker.setViewValue(macroRocker.getX_startLeft(), macroRocker.getX_terminationLeft());
        binding.seekBarRightRocker.setViewValue(macroRocker.getX_startRight(), macroRocker.getX_terminationRight());
        binding.tvRockerLeftStart.setText(String.valueOf(macroRocker.getX_startLeft()));
        binding.tvRockerLeftEnd.setText(String.valueOf(macroRocker.getX_terminationLeft()));
        binding.tvRockerRightStart.setText(String.valueOf(macroRocker.getX_startRight()));
        binding.tvRockerRightEnd.setText(String.valueOf(macroRocker.getX_terminationRight()));

        // These setChecked calls run before initSwitchRocker attaches listeners, so loading the
        // stored flags does not write back into the model.
        binding.switchLeftXAxis.setChecked(macroRocker.isX_isExchangeLeft());
        binding.switchRightXAxis.setChecked(macroRocker.isX_isExchangeRight());
        binding.switchLeftYAxis.setChecked(macroRocker.isY_isExchangeLeft());
        binding.switchRightYAxis.setChecked(macroRocker.isY_isExchangeRight());

        MacroExchangeRocker exchangeRocker = macroRocker.getExchangeRocker();
        // Without an exchange object, the three exchange switches, the point-derived labels and
        // the tvKey refresh are all skipped.
        if (exchangeRocker == null) {
            return;
        }

        binding.switchSwapJoystick.setChecked(exchangeRocker.isRocker());
        binding.switchLeftCrossAxis.setChecked(exchangeRocker.isCrossLeft());
        binding.switchRightCrossAxis.setChecked(exchangeRocker.isCrossRight());

        List<MacroPoint> leftPointList = macroRocker.getLeftPointList();
        setPointMode(leftPointList, 0);

        List<MacroPoint> rightPointList = macroRocker.getRightPointList();
        setPointMode(rightPointList, 1);

        // Refreshes tvKey for whichever page is current, using the labels setPointMode just
        // derived.
        int currentItem = binding.viewPager.getCurrentItem();
        String keyValue = rockerValue.get(currentItem);
        if (TextUtils.isEmpty(keyValue)) {
            return;
        }
        binding.tvKey.setText(keyValue);
    }

    private void initSwitchRocker() {
        if (macroRocker == null) {
            return;
        }

        // The four axis switches only need macroRocker, while the three exchange switches need the
        // exchange object, so only the latter depend on the null check below.
        MacroExchangeRocker exchangeRocker = macroRocker.getExchangeRocker();
        //交换旋转轴x
        binding.switchLeftXAxis.setOnCheckedChangeListener(new SeniorRockerCheckListener(this, 0));
        binding.switchRightXAxis.setOnCheckedChangeListener(new SeniorRockerCheckListener(this, 1));
        //交换旋转轴y
        binding.switchLeftYAxis.setOnCheckedChangeListener(new SeniorRockerCheckListener(this, 2));
        binding.switchRightYAxis.setOnCheckedChangeListener(new SeniorRockerCheckListener(this, 3));

        if (exchangeRocker == null) {
            return;
        }

        //交换左右摇杆值
        binding.switchSwapJoystick.setOnCheckedChangeListener(new SeniorRockerExchangeCheckListener(this, exchangeRocker, 1));
        //十字轴大小
        binding.switchLeftCrossAxis.setOnCheckedChangeListener(new SeniorRockerExchangeCheckListener(this, exchangeRocker, 2));
        binding.switchRightCrossAxis.setOnCheckedChangeListener(new SeniorRockerExchangeCheckListener(this, exchangeRocker, 0));
    }

    /**
     * 初始化fragment
     */
    private void initFragments() {
        // The same Bundle instance is set as the arguments of both children, each receiving
        // macroRocker under the key "macroRocker".
        Bundle bundle = new Bundle();
        bundle.putParcelable("macroRocker", macroRocker);

        BaseFragment leftFragment = new MRockerLeftFragment();
        leftFragment.setArguments(bundle);
        BaseFragment rightFragment = new MRockerRightFragment();
        rightFragment.setArguments(bundle);

        fragmentList = new ArrayList<>();
        fragmentList.add(leftFragment);
        fragmentList.add(rightFragment);
    }

    private void setLeftXAxisExchange(CompoundButton compoundButton, boolean isCheck) {
        // isPressed filters out programmatic setChecked calls, so only a real touch changes the
        // model. For example, with multi-handle on, tapping the left X switch to on sets both
        // X_isExchangeLeft and X_isExchangeRight to true.
        if (!compoundButton.isPressed()) {
            return;
        }
        macroRocker.setX_isExchangeLeft(isCheck);
        if (IsMultiHandle) {
            macroRocker.setX_isExchangeRight(isCheck);
        }
    }

    private void setLeftYAxisExchange(CompoundButton compoundButton, boolean isCheck) {
        if (!compoundButton.isPressed()) {
            return;
        }
        macroRocker.setY_isExchangeLeft(isCheck);
        if (IsMultiHandle) {
            macroRocker.setY_isExchangeRight(isCheck);
        }
    }

    private void setRightXAxisExchange(CompoundButton compoundButton, boolean isCheck) {
        if (!compoundButton.isPressed()) {
            return;
        }
        macroRocker.setX_isExchangeRight(isCheck);
        if (IsMultiHandle) {
            macroRocker.setX_isExchangeLeft(isCheck);
        }
    }

    private void setRightYAxisExchange(CompoundButton compoundButton, boolean isCheck) {
        if (!compoundButton.isPressed()) {
            return;
        }
        macroRocker.setY_isExchangeRight(isCheck);
        if (IsMultiHandle) {
            macroRocker.setY_isExchangeLeft(isCheck);
        }
    }

    /**
     * 交换左右摇杆值
     */
    private void setRockerSwap(MacroExchangeRocker exchangeRocker, CompoundButton compoundButton, boolean isCheck) {
        if (isCheck) {
            binding.switchLeftCrossAxis.setChecked(false);
            binding.switchRightCrossAxis.setChecked(false);
        }
        exchangeRocker.setRocker(isCheck);
    }

    private void setLeftCrossAxis(MacroExchangeRocker exchangeRocker, CompoundButton compoundButton, boolean isCheck) {
        // Same exclusivity rule as setRockerSwap, seen from the left cross-axis switch.
        if (isCheck) {
            binding.switchSwapJoystick.setChecked(false);
            binding.switchRightCrossAxis.setChecked(false);
        }
        exchangeRocker.setCrossLeft(isCheck);
    }

    private void setRightCrossAxis(MacroExchangeRocker exchangeRocker, CompoundButton compoundButton, boolean isCheck) {
        // Same exclusivity rule as setRockerSwap, seen from the right cross-axis switch.
        if (isCheck) {
            binding.switchLeftCrossAxis.setChecked(false);
            binding.switchSwapJoystick.setChecked(false);
        }
        exchangeRocker.setCrossRight(isCheck);
    }

    private void applyLeftRockerRange(float min, float max) {
        if (macroRocker == null) {
            return;
        }
        // The float-to-int cast truncates toward zero, so a slider range of 12.7 to 88.9 is stored
        // as 12 to 88, and those values are written to both the X and Y fields.
        int currentMin = (int) min;
        macroRocker.setX_startLeft(currentMin);

        int currentMax = (int) max;
        macroRocker.setX_terminationLeft(currentMax);

        macroRocker.setY_startLeft(currentMin);
        macroRocker.setY_terminationLeft(currentMax);

        // Copies the same range to the right stick, whose slider is hidden in multi-handle mode.
        if (IsMultiHandle) {
            macroRocker.setX_startRight(currentMin);
            macroRocker.setX_terminationRight(currentMax);

            macroRocker.setY_startRight(currentMin);
            macroRocker.setY_terminationRight(currentMax);
        }
    }

    private void applyRightRockerRange(float min, float max) {
        if (macroRocker == null) {
            return;
        }
        // Mirror of applyLeftRockerRange: the truncated range goes to the right stick's X and Y,
        // and also to the left stick in multi-handle mode.
        int currentMin = (int) min;
        macroRocker.setX_startRight(currentMin);

        int currentMax = (int) max;
        macroRocker.setX_terminationRight(currentMax);

        macroRocker.setY_startRight(currentMin);
        macroRocker.setY_terminationRight(currentMax);

        if (IsMultiHandle) {
            macroRocker.setX_startLeft(currentMin);
            macroRocker.setX_terminationLeft(currentMax);

            macroRocker.setY_startLeft(currentMin);
            macroRocker.setY_terminationLeft(currentMax);
        }
    }

    /**
     * 切换左右摇杆
     */
    private void selectRockerPage(RadioGroup radioGroup, int checkedId) {
        // Only radio_switch_1 selects page 0; every other checked id, including radio_switch_4 in
        // multi-handle mode, selects page 1.
        if (R.id.radio_switch_1 == checkedId) {
            binding.viewPager.setCurrentItem(0);
        } else {
            binding.viewPager.setCurrentItem(1);
        }
    }

    private void openCurvePopup(View v) {
        showCurvePopupWindow();
    }

    /**
     * 设置摇杆触摸模式默认显示
     */
    private void setPointMode(List<MacroPoint> list, int index) {
        // With fewer than two points the seeded label is kept. Otherwise only the first point
        // decides the mode.
        if (list == null || list.size() <= 1) {
            return;
        }
        MacroPoint firstPoint = list.get(0);

        String methodValue;
        int[] methodDefault = Constants.METHOD_DEFAULT;
        // Fast requires x below METHOD_DEFAULT[0] and y above METHOD_DEFAULT[1]. If not fast, slow
        // requires x at least METHOD_SLOW[0] and y at most METHOD_SLOW[1]. Anything else is
        // labelled default.
        if (firstPoint.getX_axis() < methodDefault[0] && firstPoint.getY_axis() > methodDefault[1]) {
            methodValue = getString(R.string.trigger_fast);
        } else {
            int[] methodSlow = Constants.METHOD_SLOW;
            if (firstPoint.getX_axis() >= methodSlow[0] && firstPoint.getY_axis() <= methodSlow[1]) {
                methodValue = getString(R.string.trigger_slow);
            } else {
                methodValue = getString(R.string.trigger_default);
            }
        }
        rockerValue.put(index, methodValue);
    }

    /**
     * 模式选择
     */
    private void radioSwitchCheck(int checkedId) {
        int methodType = 0;
        String methodValue = "";
        // Maps the popup's three radios to types 1, 2 and 3. An unknown id keeps type 0 and an
        // empty label, which blanks tvKey and stores "" for the current page.
        if (R.id.radio_window_1 == checkedId) {
            methodValue = getString(R.string.trigger_default);
            methodType = 1;
        } else if (R.id.radio_window_2 == checkedId) {
            methodValue = getString(R.string.trigger_fast);
            methodType = 2;
        } else if (R.id.radio_window_3 == checkedId) {
            methodValue = getString(R.string.trigger_slow);
            methodType = 3;
        }

        binding.tvKey.setText(methodValue);

        // The label and the method type both go to the page currently shown; fragmentList must be
        // non-null, which holds because the popup is only reachable when rocker support built the
        // list.
        int currentItem = binding.viewPager.getCurrentItem();
        rockerValue.put(currentItem, methodValue);

        BaseFragment fragment = fragmentList.get(currentItem);
        // Only the two known child types receive the type; any other entry would get the label but
        // no method change.
        if (fragment instanceof MRockerLeftFragment) {
            ((MRockerLeftFragment) fragment).setJoystickMethod(methodType);
        } else if (fragment instanceof MRockerRightFragment) {
            ((MRockerRightFragment) fragment).setJoystickMethod(methodType);
        }
    }

    @Override
    public View onBinderView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The order matters: labels must exist before initConfig fills them, and widgets must hold
        // stored values before initView attaches listeners.
        binding = FragmentSeniorRockerOBinding.inflate(inflater, container, false);
        initKeyView();
        initConfig();
        initView();
        return binding.getRoot();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void onPause() {
        super.onPause();
        // The null check covers a pause with no preceding onResume; otherwise the timing begun
        // there is closed and logged.
        if (macroPageTime != null) {
            CommonUtils.recordPageEndTime(1000L, macroPageTime).logMacroPageStay(macroPageTime);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Start time is stored in whole seconds, truncated from milliseconds.
        macroPageTime = new MacroPageTime(AnalyticsManager.MacroPageName.JOYSTICK.getValue(), System.currentTimeMillis() / 1000L);
    }

    public void showCurvePopupWindow() {
        // A new popup and binding are created on every call, so each opening starts from the
        // layout's default radio state.
        WindowCurveLayoutBinding curveLayoutBinding = WindowCurveLayoutBinding.inflate(LayoutInflater.from(requireContext()));
        // Measuring with spec 0 (UNSPECIFIED) yields the content's natural size, which becomes the
        // popup's width and height.
        curveLayoutBinding.getRoot().measure(0, 0);
        int popupHeight = curveLayoutBinding.getRoot().getMeasuredHeight();
        PopupWindow curvePopupWindow = new PopupWindow(
                curveLayoutBinding.getRoot(),
                curveLayoutBinding.getRoot().getMeasuredWidth(),
                popupHeight,
                false

        );

        // Every selection change is forwarded to radioSwitchCheck; the popup does not dismiss
        // itself after a choice.
        curveLayoutBinding.radioLayout.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, int checkedId) {
                radioSwitchCheck(checkedId);
            }
        });

        // A background drawable combined with outside-touchable lets a touch outside the
        // non-focusable popup dismiss it.
        curvePopupWindow.setBackgroundDrawable(new ColorDrawable());
        curvePopupWindow.setOutsideTouchable(true);
        curvePopupWindow.setTouchable(true);
        curvePopupWindow.setClippingEnabled(false);
        curvePopupWindow.setFocusable(false);
        curvePopupWindow.showAsDropDown(binding.layoutSpinner);
    }

    /**
     * The static bridges take the fragment explicitly so listener classes elsewhere can reach
     * these private handlers.
     */
    public static void onLeftXAxisToggled(OSeniorRockerFragment fragment, CompoundButton compoundButton, boolean isCheck) {
        fragment.setLeftXAxisExchange(compoundButton, isCheck);
    }

    public static void onRightXAxisToggled(OSeniorRockerFragment fragment, CompoundButton compoundButton, boolean isCheck) {
        fragment.setRightXAxisExchange(compoundButton, isCheck);
    }

    public static void onLeftYAxisToggled(OSeniorRockerFragment fragment, CompoundButton compoundButton, boolean isCheck) {
        fragment.setLeftYAxisExchange(compoundButton, isCheck);
    }

    public static void onRightYAxisToggled(OSeniorRockerFragment fragment, CompoundButton compoundButton, boolean isCheck) {
        fragment.setRightYAxisExchange(compoundButton, isCheck);
    }

    /**
     * The exchange object is passed in by the listener that initSwitchRocker built with it, not
     * read again from macroRocker.
     */
    public static void onSwapJoystickToggled(OSeniorRockerFragment fragment, MacroExchangeRocker exchangeRocker, CompoundButton compoundButton, boolean isCheck) {
        fragment.setRockerSwap(exchangeRocker, compoundButton, isCheck);
    }

    public static void onLeftCrossAxisToggled(OSeniorRockerFragment fragment, MacroExchangeRocker exchangeRocker, CompoundButton compoundButton, boolean isCheck) {
        fragment.setLeftCrossAxis(exchangeRocker, compoundButton, isCheck);
    }

    public static void onRightCrossAxisToggled(OSeniorRockerFragment fragment, MacroExchangeRocker exchangeRocker, CompoundButton compoundButton, boolean isCheck) {
        fragment.setRightCrossAxis(exchangeRocker, compoundButton, isCheck);
    }

    /**
     * Range bridges; the listener's index decides which of these is called.
     */
    public static void onLeftRockerRangeChanged(OSeniorRockerFragment fragment, float min, float max) {
        fragment.applyLeftRockerRange(min, max);
    }

    public static void onRightRockerRangeChanged(OSeniorRockerFragment fragment, float min, float max) {
        fragment.applyRightRockerRange(min, max);
    }

    public static void onRadioSwitchChanged(OSeniorRockerFragment fragment, RadioGroup radioGroup, int checkedId) {
        fragment.selectRockerPage(radioGroup, checkedId);
    }

    /**
     * Routes to selectRockerPage, exactly like onRadioSwitchChanged, rather than to
     * radioSwitchCheck.
     */
    public static void onModeChecked(OSeniorRockerFragment fragment, RadioGroup radioGroup, int checkedId) {
        fragment.selectRockerPage(radioGroup, checkedId);
    }

    /**
     * These accessors return the live internal references, so changes made by callers affect this
     * fragment directly.
     */
    public static FragmentSeniorRockerOBinding getBinding(OSeniorRockerFragment fragment) {
        return fragment.binding;
    }

    public static List getFragmentList(OSeniorRockerFragment fragment) {
        return fragment.fragmentList;
    }

    public static ArrayMap getRockerValue(OSeniorRockerFragment fragment) {
        return fragment.rockerValue;
    }

    /**
     * Entry point into radioSwitchCheck, which needs a non-null fragmentList.
     */
    public static void checkRadioSwitch(OSeniorRockerFragment fragment, int checkedId) {
        fragment.radioSwitchCheck(checkedId);
    }

    /**
     * The passed view is ignored; the popup is always anchored below layoutSpinner.
     */
    public static void onSpinnerClicked(OSeniorRockerFragment fragment, View view) {
        fragment.openCurvePopup(view);
    }
}
