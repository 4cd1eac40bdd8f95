/*
 * Shows and edits the trigger part of the macro config held by OSeniorMacroActivity. Two range
 * seek bars write start and end values straight into the MacroTrigger2 taken from that config.
 * When AppUtil reports trigger support, a two-page ViewPager2 hosts left and right curve
 * fragments. A radio group picks the page, and a popup picks a default, fast or slow curve for
 * that page; triggerValue keeps one curve label per page so the label row follows the page. In
 * multi-handle mode the right controls are hidden and either seek bar writes both sides, and page
 * stay time is logged between onResume and onPause.
 */
package com.quavetro.platform.original.portrait.view;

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

import com.quavetro.platform.GMacroApplication;
import com.quavetro.platform.R;
import com.quavetro.platform.databinding.FragmentSeniorTriggerOBinding;
import com.quavetro.platform.databinding.WindowCurveLayoutBinding;
import com.quavetro.platform.js.CommonUtils;
import com.quavetro.platform.ui.base.BaseFragment;
import com.quavetro.platform.ui.model.MacroPageTime;
import com.quavetro.platform.ui.view.macro.fragment.MTriggerLeftFragment;
import com.quavetro.platform.ui.view.macro.fragment.MTriggerRightFragment;
import com.quavetro.platform.util.AnalyticsManager;
import com.quavetro.platform.util.AppUtil;
import com.quavetro.platform.util.Constants;
import com.talneno.platform.kr.model.MacroPoint;
import com.talneno.platform.kr.model.MacroTrigger2;

import java.util.ArrayList;
import java.util.List;

/**
 * 扳机
 *
 */
public class OSeniorTriggerFragment extends BaseFragment {

    private FragmentSeniorTriggerOBinding binding = null;

    /**
     * Obtained from the activity's macro config in initConfig. Range callbacks write into it, and
     * it is put into both page fragments' arguments.
     */
    private MacroTrigger2 macroTrigger;
    /**
     * Created on each resume with the page name and start time in seconds. It is null until the
     * first resume, which onPause checks for.
     */
    private MacroPageTime macroPageTime;
    /**
     * Page fragments indexed by pager position, 0 left and 1 right; stays null when trigger curves
     * are not supported.
     */
    private List<BaseFragment> fragmentList;
    /**
     * Curve label per pager position, read when a page is selected to refresh tvKey.
     */
    private ArrayMap<Integer, String> triggerValue;

    /**
     * Cached once in initView; it decides which controls show and whether a range change is
     * mirrored to both sides.
     */
    private boolean IsMultiHandle;

    @Override
    public View onBinderView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Order matters. initKeyView creates the map that initConfig's setPointMode writes into.
        // initConfig fills the bars before initView registers the range listeners that write to
        // macroTrigger.
        binding = FragmentSeniorTriggerOBinding.inflate(inflater, container, false);
        initKeyView();
        initConfig();
        initView();
        return binding.getRoot();
    }

    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }

    private void initKeyView() {
        triggerValue = new ArrayMap<>();
        // Both pages start with the custom label; setPointMode may replace either one.
        triggerValue.put(0, getString(R.string.trigger_custom));
        triggerValue.put(1, getString(R.string.trigger_custom));
    }

    private void initConfig() {
        macroTrigger = ((OSeniorMacroActivity) requireActivity()).getMacroConfig().getTrigger();
        binding.seekBarLeftTrigger.setViewValue(macroTrigger.getStartLeft(), macroTrigger.getTerminationLeft());
        binding.seekBarRightTrigger.setViewValue(macroTrigger.getStartRight(), macroTrigger.getTerminationRight());
        binding.tvCountLeftStart.setText(String.valueOf(macroTrigger.getStartLeft()));
        binding.tvCountLeftEnd.setText(String.valueOf(macroTrigger.getTerminationLeft()));
        binding.tvCountRightStart.setText(String.valueOf(macroTrigger.getStartRight()));
        binding.tvCountRightEnd.setText(String.valueOf(macroTrigger.getTerminationRight()));

        setPointMode(macroTrigger.getLeftPointList(), 0);
        setPointMode(macroTrigger.getRightPointList(), 1);

        // The adapter is not set yet, so this reads the pager's starting page, 0, and shows the
        // left label.
        int currentItem = binding.viewPager.getCurrentItem();
        String value = triggerValue.get(currentItem);
        if (TextUtils.isEmpty(value)) {
            return;
        }
        binding.tvKey.setText(value);
    }

    private void setPointMode(List<MacroPoint> pointList, int sign) {
        // A null list, or a list with fewer than two points, keeps the custom label.
        if (pointList == null || pointList.size() <= 1) {
            return;
        }
        // Only the first point is classified, and the fast test runs before the slow one. A point
        // with x below METHOD_DEFAULT[0] and y above METHOD_DEFAULT[1] is fast. A point with x at
        // or above METHOD_SLOW[0] and y at most METHOD_SLOW[1] is slow. Anything else is default.
        MacroPoint point = pointList.get(0);
        String name = "";
        if (point.getX_axis() < Constants.METHOD_DEFAULT[0] && point.getY_axis() > Constants.METHOD_DEFAULT[1]) {
            name = getString(R.string.trigger_fast);
        } else if (point.getX_axis() >= Constants.METHOD_SLOW[0] && point.getY_axis() <= Constants.METHOD_SLOW[1]) {
            name = getString(R.string.trigger_slow);
        } else {
            name = getString(R.string.trigger_default);
        }
        // sign matches the pager position: 0 left, 1 right.
        triggerValue.put(sign, name);
    }

    private void initView() {
        IsMultiHandle = GMacroApplication.getInstance().IsMultiHandle();
        // In multi-handle mode the right-side text, the right seek bar, the first and third
        // switches and the divider are hidden, and only the fourth switch is shown.
        binding.textRight.setVisibility(IsMultiHandle ? View.GONE : View.VISIBLE);
        binding.seekBarRightTrigger.setVisibility(IsMultiHandle ? View.GONE : View.VISIBLE);

        binding.textLeft.setText(getString(R.string.left_menu_trigger));

        binding.radioSwitch1.setVisibility(IsMultiHandle ? View.GONE : View.VISIBLE);
        binding.radioSwitch3.setVisibility(IsMultiHandle ? View.GONE : View.VISIBLE);
        binding.lineView.setVisibility(IsMultiHandle ? View.GONE : View.VISIBLE);

        binding.radioSwitch4.setVisibility(IsMultiHandle ? View.VISIBLE : View.GONE);
        // Listeners are registered after IsMultiHandle is set, since both range callbacks read it.
        binding.seekBarLeftTrigger.setOnRangeListener(this::onLeftRangeChanged);
        binding.seekBarRightTrigger.setOnRangeListener(this::onRightRangeChanged);
        binding.groupSwitch.setOnCheckedChangeListener(this::onSwitchChecked);

        // Checking a button fires onSwitchChecked, so this also selects the pager page:
        // radio_switch_1 gives page 0 and the fourth switch gives page 1.
        if (IsMultiHandle) {
            binding.radioSwitch4.setChecked(true);
        } else {
            binding.radioSwitch1.setChecked(true);
        }

        // Without trigger support the curve row and pager are hidden and setup stops here. That
        // leaves fragmentList null and installs no adapter and no curve click listener.
        binding.layoutCurve.setVisibility(AppUtil.getSupportTrigger() ? View.VISIBLE : View.GONE);
        binding.viewPager.setVisibility(AppUtil.getSupportTrigger() ? View.VISIBLE : View.GONE);
        if (!AppUtil.getSupportTrigger()) {
            return;
        }
        initFragments();

        // createFragment hands out the prebuilt instances from fragmentList rather than creating
        // new ones.
        binding.viewPager.setAdapter(new FragmentStateAdapter(getChildFragmentManager(), getLifecycle()) {
            @Override
            @NonNull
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
                // An empty label leaves the previous text in place.
                String value = triggerValue.get(position);
                if (TextUtils.isEmpty(value)) {
                    return;
                }
                binding.tvKey.setText(value);
            }
        });
        // A limit of 2 keeps both pages created. Swipes are off, so only the radio group changes
        // pages, and state saving is off, so the pager does not save or restore its state.
        binding.viewPager.setOffscreenPageLimit(2);
        binding.viewPager.setUserInputEnabled(false);
        binding.viewPager.setSaveEnabled(false);
        // This listener is installed only after fragmentList is built, which radioSwitchCheck
        // relies on when it indexes the list.
        binding.layoutSpinner.setOnClickListener(this::onCurveClicked);
    }

    private void initFragments() {
        // Both fragments get the same Bundle, which carries macroTrigger under the key
        // macroTrigger.
        Bundle bundle = new Bundle();
        bundle.putParcelable("macroTrigger", macroTrigger);

        BaseFragment fragment1 = new MTriggerLeftFragment();
        fragment1.setArguments(bundle);

        BaseFragment fragment2 = new MTriggerRightFragment();
        fragment2.setArguments(bundle);

        fragmentList = new ArrayList<>();
        fragmentList.add(fragment1);
        fragmentList.add(fragment2);

    }

    /**
     * The float values are cast to int, which drops the fraction, so 12.9 becomes 12. In
     * multi-handle mode the right side takes the same values, keeping both triggers equal while
     * the right bar is hidden.
     */
    private void onLeftRangeChanged(float min, float max) {
        macroTrigger.setStartLeft((int) min);
        macroTrigger.setTerminationLeft((int) max);
        if (IsMultiHandle) {
            macroTrigger.setStartRight((int) min);
            macroTrigger.setTerminationRight((int) max);
        }
    }

    /**
     * Same steps as onLeftRangeChanged with the sides swapped; in multi-handle mode the left side
     * is overwritten too.
     */
    private void onRightRangeChanged(float min, float max) {
        macroTrigger.setStartRight((int) min);
        macroTrigger.setTerminationRight((int) max);
        if (IsMultiHandle) {
            macroTrigger.setStartLeft((int) min);
            macroTrigger.setTerminationLeft((int) max);
        }
    }

    private void onSwitchChecked(RadioGroup group, int checkedId) {
        // Any id other than radio_switch_1, including radio_switch_3 and radio_switch_4, selects
        // page 1.
        if (R.id.radio_switch_1 == checkedId) {
            binding.viewPager.setCurrentItem(0);
        } else {
            binding.viewPager.setCurrentItem(1);
        }
    }

    private void onCurveClicked(View view) {
        showCurvePopupWindow();
    }

    /**
     * Maps the popup's radio ids to a label and a method code: 1 for default, 2 for fast and 3 for
     * slow. An unmatched id gives an empty label and code 0.
     */
    private void radioSwitchCheck(int checkedId) {
        String value = "";
        int method = 0;
        if (R.id.radio_window_1 == checkedId) {
            value = getString(R.string.trigger_default);
            method = 1;
        } else if (R.id.radio_window_2 == checkedId) {
            value = getString(R.string.trigger_fast);
            method = 2;
        } else if (R.id.radio_window_3 == checkedId) {
            value = getString(R.string.trigger_slow);
            method = 3;
        }
        binding.tvKey.setText(value);
        int currentItem = binding.viewPager.getCurrentItem();
        // Storing the label per page lets onPageSelected restore it after switching back.
        triggerValue.put(currentItem, value);
        // The code goes only to the fragment on the current page; the other page keeps its own
        // setting.
        Fragment fragment = fragmentList.get(currentItem);
        if (fragment instanceof MTriggerLeftFragment) {
            ((MTriggerLeftFragment) fragment).setTriggerMethod(method);
        } else if (fragment instanceof MTriggerRightFragment) {
            ((MTriggerRightFragment) fragment).setTriggerMethod(method);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Skipped when no resume has set macroPageTime yet.
        if (macroPageTime != null) {
            CommonUtils.recordPageEndTime(1000L, macroPageTime).logMacroPageStay(macroPageTime);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Start time is in whole seconds, so a clock reading of 12345 ms gives 12.
        macroPageTime = new MacroPageTime(AnalyticsManager.MacroPageName.TRIGGER.getValue(), System.currentTimeMillis() / 1000);
    }

    public void showCurvePopupWindow() {
        WindowCurveLayoutBinding curveLayoutBinding = WindowCurveLayoutBinding.inflate(LayoutInflater.from(requireContext()));
        // Measuring with UNSPECIFIED gives the layout's natural width and height, which the
        // PopupWindow constructor then uses as its size.
        curveLayoutBinding.getRoot().measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
        int contentHeight = curveLayoutBinding.getRoot().getMeasuredHeight();
        PopupWindow popupWindow = new PopupWindow(curveLayoutBinding.getRoot(), curveLayoutBinding.getRoot().getMeasuredWidth(), contentHeight, false);
        // Each selection applies to whichever page is current at that moment.
        curveLayoutBinding.radioLayout.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                radioSwitchCheck(checkedId);
            }
        });

        // The background drawable, together with outside-touchable, lets a tap outside the popup
        // dismiss it.
        popupWindow.setBackgroundDrawable(new ColorDrawable());
        popupWindow.setOutsideTouchable(true);
        popupWindow.setTouchable(true);
        popupWindow.setClippingEnabled(false);
        popupWindow.setFocusable(false);
        // Anchored below layoutSpinner; each call inflates and shows a new popup.
        popupWindow.showAsDropDown(binding.layoutSpinner);
    }

    /**
     * Static entry point that lets code outside the class reach the private onSwitchChecked for a
     * given fragment instance.
     */
    public static void onModeChecked(OSeniorTriggerFragment fragment, RadioGroup group, int checkedId) {
        fragment.onSwitchChecked(group, checkedId);
    }

    /**
     * Static counterpart that reaches the private curve click handler for a given fragment
     * instance.
     */
    public static void onCurveClicked(OSeniorTriggerFragment fragment, View view) {
        fragment.onCurveClicked(view);
    }
}
