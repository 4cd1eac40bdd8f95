/*
 * Edits a macro's joystick ranges with two range sliders. The rocker object comes from the hosting
 * SimpleMacroActivity's config and each slider change is written back into it. When the
 * multi-handle flag is set, the right controls are hidden and the left slider sets both sides.
 */
package com.quavetro.platform.ui.view.macro.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;

import com.quavetro.platform.GMacroApplication;
import com.quavetro.platform.R;
import com.quavetro.platform.databinding.FragmentSimpleRockerBinding;
import com.quavetro.platform.ui.base.BaseFragment;
import com.quavetro.platform.ui.view.macro.SimpleMacroActivity;
import com.talneno.platform.kr.model.MacroRocker2;

public class SimpleRockerFragment extends BaseFragment {
    /**
     * Set in onBinderView; initView and initConfig read it, so they must run only after inflation.
     */
    private FragmentSimpleRockerBinding binding = null;
    /**
     * Stays null when the activity config has no rocker; every range callback then does nothing.
     */
    private MacroRocker2 macroRocker;
    /**
     * Read once in initView, so a later change to the application flag takes effect only when the
     * view is rebuilt.
     */
    private boolean IsMultiHandle;

    /**
     * Static bridges for outside listeners, such as index-dispatch adapters, to reach the private
     * range handlers.
     */
    public static void onRightRangeChanged(SimpleRockerFragment fragment, float min, float max) {
        fragment.onRightRangeChanged(min, max);
    }

    public static void onLeftRangeChanged(SimpleRockerFragment fragment, float min, float max) {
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
        binding = FragmentSimpleRockerBinding.inflate(inflater, container, false);
        // initView attaches the listeners before initConfig loads macroRocker, so a range event in
        // between finds macroRocker null and returns early.
        initView();
        initConfig();
        return binding.getRoot();
    }

    private void initConfig(){
        // The activity must be a SimpleMacroActivity or the cast throws; setters below act on
        // whatever object getRocker returns.
        macroRocker = ((SimpleMacroActivity)requireActivity()).getMacroConfig().getRocker();
        if(null==macroRocker){
            return;
        }
        // Only the X start and termination values seed each slider; the Y values are overwritten
        // with the same range on the next change.
        binding.seekBarLeftRocker.setViewValue(macroRocker.getX_startLeft(), macroRocker.getX_terminationLeft());
        binding.seekBarRightRocker.setViewValue(macroRocker.getX_startRight(), macroRocker.getX_terminationRight());
    }

    private void initView() {
        IsMultiHandle = GMacroApplication.getInstance().IsMultiHandle();
        // In multi-handle mode the right label and slider are GONE, so the left slider alone
        // controls both sides.
        binding.textRight.setVisibility(IsMultiHandle ? View.GONE : View.VISIBLE);
        binding.seekBarRightRocker.setVisibility(IsMultiHandle ? View.GONE : View.VISIBLE);
        binding.textLeft.setText(getString(R.string.left_menu_joystick));
        binding.seekBarLeftRocker.setOnRangeListener(this::onLeftRangeChanged);
        binding.seekBarRightRocker.setOnRangeListener(this::onRightRangeChanged);
    }


    /**
     * Both axes get the same range, truncated toward zero: min 10.7 and max 90.2 store 10 and 90
     * in X and Y start and termination.
     */
    private void onLeftRangeChanged(float min, float max) {
        if(null==macroRocker){
            return;
        }
        macroRocker.setX_startLeft((int) min);
        macroRocker.setX_terminationLeft((int) max);
        macroRocker.setY_startLeft((int) min);
        macroRocker.setY_terminationLeft((int) max);
        // Mirrors the left range to the right side so both sides stay equal while the right slider
        // is hidden.
        if(IsMultiHandle){
            macroRocker.setX_startRight((int) min);
            macroRocker.setX_terminationRight((int) max);
            macroRocker.setY_startRight((int) min);
            macroRocker.setY_terminationRight((int) max);
        }
    }

    private void onRightRangeChanged(float min, float max) {
        if(null==macroRocker){
            return;
        }
        macroRocker.setX_startRight((int) min);
        macroRocker.setX_terminationRight((int) max);
        macroRocker.setY_startRight((int) min);
        macroRocker.setY_terminationRight((int) max);
        // Symmetric to the left handler; the right slider is hidden in multi-handle mode, so only
        // code setting it could reach this branch.
        if(IsMultiHandle){
            macroRocker.setX_startLeft((int) min);
            macroRocker.setX_terminationLeft((int) max);
            macroRocker.setY_startLeft((int) min);
            macroRocker.setY_terminationLeft((int) max);
        }
    }

}
