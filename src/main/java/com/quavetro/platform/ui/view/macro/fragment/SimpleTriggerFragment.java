/*
 * Edits a macro's trigger start and termination values with two range sliders. The trigger object
 * comes from the hosting SimpleMacroActivity's config and each slider change writes into it. When
 * the multi-handle flag is set, the right controls are hidden and the left slider sets both sides.
 */
package com.quavetro.platform.ui.view.macro.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;

import com.quavetro.platform.GMacroApplication;
import com.quavetro.platform.R;
import com.quavetro.platform.databinding.FragmentSimpleTriggerBinding;
import com.quavetro.platform.ui.base.BaseFragment;
import com.quavetro.platform.ui.view.macro.SimpleMacroActivity;
import com.talneno.platform.kr.model.MacroTrigger2;

public class SimpleTriggerFragment extends BaseFragment {
    private FragmentSimpleTriggerBinding binding = null;
    /**
     * Assigned in initConfig; the range handlers dereference it directly.
     */
    private MacroTrigger2 macroTrigger;
    /**
     * Captured once in initView and used by both range handlers to decide whether to mirror
     * values.
     */
    private boolean IsMultiHandle;

    /**
     * Static entry points, used by SimpleTriggerRangeListener, for reaching the private range
     * handlers.
     */
    public static void onRightRangeChanged(SimpleTriggerFragment fragment, float min, float max) {
        fragment.onRightRangeChanged(min, max);
    }

    public static void onLeftRangeChanged(SimpleTriggerFragment fragment, float min, float max) {
        fragment.onLeftRangeChanged(min, max);
    }

    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }

    @Override
    public View onBinderView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = FragmentSimpleTriggerBinding.inflate(inflater, container, false);
        // The listeners are attached here, before initConfig assigns macroTrigger and seeds the
        // sliders.
        initView();
        initConfig();
        return binding.getRoot();
    }

    private void initConfig(){
        // The activity cast throws if the host is not a SimpleMacroActivity.
        macroTrigger = ((SimpleMacroActivity) requireActivity()).getMacroConfig().getTrigger();
        // Seeds each slider with its side's stored start and termination.
        binding.seekBarLeftTrigger.setViewValue(macroTrigger.getStartLeft(), macroTrigger.getTerminationLeft());
        binding.seekBarRightTrigger.setViewValue(macroTrigger.getStartRight(), macroTrigger.getTerminationRight());
    }

    private void initView() {
        IsMultiHandle = GMacroApplication.getInstance().IsMultiHandle();
        // With several handles connected, only the left trigger slider remains visible.
        binding.textRight.setVisibility(IsMultiHandle ? View.GONE : View.VISIBLE);
        binding.seekBarRightTrigger.setVisibility(IsMultiHandle ? View.GONE : View.VISIBLE);
        binding.textLeft.setText(getString(R.string.left_menu_trigger));
        binding.seekBarLeftTrigger.setOnRangeListener(this::onLeftRangeChanged);
        binding.seekBarRightTrigger.setOnRangeListener(this::onRightRangeChanged);
    }


    /**
     * Float bounds are truncated toward zero: a range of 25.9 to 200.0 stores start 25 and
     * termination 200.
     */
    private void onLeftRangeChanged(float min, float max) {
        macroTrigger.setStartLeft((int) min);
        macroTrigger.setTerminationLeft((int) max);
        // Copies the same bounds to the right side so both triggers stay equal while the right
        // slider is hidden.
        if(IsMultiHandle){
            macroTrigger.setStartRight((int) min);
            macroTrigger.setTerminationRight((int) max);
        }
    }

    /**
     * Mirror image of the left handler, copying to the left side in multi-handle mode.
     */
    private void onRightRangeChanged(float min, float max) {
        macroTrigger.setStartRight((int) min);
        macroTrigger.setTerminationRight((int) max);
        if(IsMultiHandle){
            macroTrigger.setStartLeft((int) min);
            macroTrigger.setTerminationLeft((int) max);
        }
    }

}
