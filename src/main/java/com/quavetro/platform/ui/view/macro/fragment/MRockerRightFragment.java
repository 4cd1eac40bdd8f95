/*
 * Lets the user edit the right stick's response curve, kept as a low and a high control point in a
 * MacroRocker2 read from the fragment arguments. initView loads the rocker, creates two default
 * points when fewer than two are present, shows them in the JoystickCurveView and attaches a
 * listener that writes each dragged point back into the model. setJoystickMethod applies one of
 * three preset curves to view and model at once. In multi-handle mode every edit and preset is
 * also copied into the left-stick list, so both sticks share one curve.
 */
package com.quavetro.platform.ui.view.macro.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.quavetro.platform.GMacroApplication;
import com.quavetro.platform.databinding.FragmentRockerRightBinding;
import com.quavetro.platform.js.CommonUtils;
import com.quavetro.platform.ui.base.BaseFragment;
import com.quavetro.platform.ui.model.JoystickPoint;
import com.quavetro.platform.util.Constants;
import com.quavetro.platform.view.JoystickCurveView;
import com.talneno.platform.kr.model.MacroPoint;
import com.talneno.platform.kr.model.MacroRocker2;

import java.util.ArrayList;
import java.util.List;

public class MRockerRightFragment extends BaseFragment {


    /**
     * Stays null until onBinderView runs; the preset methods dereference it, so setJoystickMethod
     * is only usable once the view has been created.
     */
    private FragmentRockerRightBinding binding = null;

    /**
     * Set in initView from the application; when true, right-stick changes are also written into
     * the left point list.
     */
    private boolean IsMultiHandle;
    /**
     * Changed in place; index 0 of each point list is the low point and index 1 the high point,
     * which every method here assumes.
     */
    private MacroRocker2 macroRocker;

    /**
     * Gives the rocker a new two-point right list at the default preset so indices 0 and 1 exist
     * for initView; the left list is not changed.
     */
    private void defaultRightRocker() {
        ArrayList<MacroPoint> macroLightEvent2List = new ArrayList<>();
        MacroPoint lhPoint = new MacroPoint();
        // Preset arrays hold four values in order: low x, low y, high x, high y.
        lhPoint.setX_axis(Constants.METHOD_DEFAULT[0]);
        lhPoint.setY_axis(Constants.METHOD_DEFAULT[1]);
        macroLightEvent2List.add(lhPoint);
        MacroPoint hhPoint = new MacroPoint();
        hhPoint.setX_axis(Constants.METHOD_DEFAULT[2]);
        hhPoint.setY_axis(Constants.METHOD_DEFAULT[3]);
        macroLightEvent2List.add(hhPoint);
        macroRocker.setRightPointList(macroLightEvent2List);
    }

    /**
     * Sets the default preset on the curve view, then overwrites the model's existing points in
     * place rather than replacing lists, so each list it touches must already have two or more
     * points.
     */
    private void default_method() {
        JoystickPoint lowValue = new JoystickPoint();
        lowValue.setxValue(Constants.METHOD_DEFAULT[0]);
        lowValue.setyValue(Constants.METHOD_DEFAULT[1]);

        binding.rockerRight.setLowPoint(lowValue);
        JoystickPoint highValue = new JoystickPoint();
        highValue.setxValue(Constants.METHOD_DEFAULT[2]);
        highValue.setyValue(Constants.METHOD_DEFAULT[3]);
        binding.rockerRight.setHighPoint(highValue);

        List<MacroPoint> rightPointList = macroRocker.getRightPointList();
        MacroPoint rightLow = rightPointList.get(0);
        rightLow.setX_axis(Constants.METHOD_DEFAULT[0]);
        rightLow.setY_axis(Constants.METHOD_DEFAULT[1]);
        MacroPoint rightHigh = rightPointList.get(1);
        rightHigh.setX_axis(Constants.METHOD_DEFAULT[2]);
        rightHigh.setY_axis(Constants.METHOD_DEFAULT[3]);
        // With multi-handle mode on, the left stick's points receive the same preset so both
        // sticks match.
        if (IsMultiHandle) {
            List<MacroPoint> leftPointList = macroRocker.getLeftPointList();
            MacroPoint leftLow = leftPointList.get(0);
            leftLow.setX_axis(Constants.METHOD_DEFAULT[0]);
            leftLow.setY_axis(Constants.METHOD_DEFAULT[1]);
            MacroPoint leftHigh = leftPointList.get(1);
            leftHigh.setX_axis(Constants.METHOD_DEFAULT[2]);
            leftHigh.setY_axis(Constants.METHOD_DEFAULT[3]);
        }
    }

    /**
     * Same steps as default_method with the fast preset values.
     */
    private void fast_method() {
        JoystickPoint lowValue = new JoystickPoint();
        lowValue.setxValue(Constants.METHOD_FAST[0]);
        lowValue.setyValue(Constants.METHOD_FAST[1]);

        binding.rockerRight.setLowPoint(lowValue);
        JoystickPoint highValue = new JoystickPoint();
        highValue.setxValue(Constants.METHOD_FAST[2]);
        highValue.setyValue(Constants.METHOD_FAST[3]);
        binding.rockerRight.setHighPoint(highValue);

        List<MacroPoint> rightPointList = macroRocker.getRightPointList();
        MacroPoint rightLow = rightPointList.get(0);
        rightLow.setX_axis(Constants.METHOD_FAST[0]);
        rightLow.setY_axis(Constants.METHOD_FAST[1]);
        MacroPoint rightHigh = rightPointList.get(1);
        rightHigh.setX_axis(Constants.METHOD_FAST[2]);
        rightHigh.setY_axis(Constants.METHOD_FAST[3]);
        if (IsMultiHandle) {
            List<MacroPoint> leftPointList = macroRocker.getLeftPointList();
            MacroPoint leftLow = leftPointList.get(0);
            leftLow.setX_axis(Constants.METHOD_FAST[0]);
            leftLow.setY_axis(Constants.METHOD_FAST[1]);
            MacroPoint leftHigh = leftPointList.get(1);
            leftHigh.setX_axis(Constants.METHOD_FAST[2]);
            leftHigh.setY_axis(Constants.METHOD_FAST[3]);
        }
    }

    /**
     * Called from onBinderView once binding exists. Without a rocker argument it returns early, so
     * the view keeps its own starting points and has no listener.
     */
    private void initView() {
        Bundle args = getArguments();
        if (args != null) {
            // The key has to match the one used when the arguments bundle was created.
            macroRocker = args.getParcelable("macroRocker");
        }
        if (macroRocker == null) {
            return;
        }
        // Sampled once; a later change of handle mode is ignored until the view is created again.
        IsMultiHandle = GMacroApplication.getInstance().IsMultiHandle();
        List<MacroPoint> pointList = macroRocker.getRightPointList();
        // A null or too-short list, for example one with only a low point, is replaced by two
        // default points; a list with more than two entries is kept and its extras go unused.
        if (pointList == null || pointList.size() < 2) {
            defaultRightRocker();
        }
        // Fetched again after the possible reset, since defaultRightRocker sets a new list object
        // on the rocker.
        List<MacroPoint> rightPointList = macroRocker.getRightPointList();
        initRightRocker(rightPointList);
        // Every moved point is written directly into the model, index 1 for high and index 0 for
        // low, so the rocker carries the edit with no separate save step in this fragment.
        binding.rockerRight.addJoystickCureListener(new JoystickCurveView.JoystickCurveListener() {
            @Override
            public void joystickHighValue(JoystickPoint value) {
                CommonUtils.copyJoystickAxes(value, macroRocker.getRightPointList().get(1));
                // Copies to the matching index of the left list, which then must also hold at
                // least two points.
                if (IsMultiHandle) {
                    CommonUtils.copyJoystickAxes(value,
                            macroRocker.getLeftPointList().get(1));
                }

            }

            @Override
            public void joystickLowValue(JoystickPoint value) {
                CommonUtils.copyJoystickAxes(value, macroRocker.getRightPointList().get(0));
                if (IsMultiHandle) {
                    CommonUtils.copyJoystickAxes(value,
                            macroRocker.getLeftPointList().get(0));
                }
            }
        });
    }

    /**
     * Same steps as default_method with the slow preset values.
     */
    private void slow_method() {
        JoystickPoint lowValue = new JoystickPoint();
        lowValue.setxValue(Constants.METHOD_SLOW[0]);
        lowValue.setyValue(Constants.METHOD_SLOW[1]);

        binding.rockerRight.setLowPoint(lowValue);
        JoystickPoint highValue = new JoystickPoint();
        highValue.setxValue(Constants.METHOD_SLOW[2]);
        highValue.setyValue(Constants.METHOD_SLOW[3]);
        binding.rockerRight.setHighPoint(highValue);

        List<MacroPoint> rightPointList = macroRocker.getRightPointList();
        MacroPoint rightLow = rightPointList.get(0);
        rightLow.setX_axis(Constants.METHOD_SLOW[0]);
        rightLow.setY_axis(Constants.METHOD_SLOW[1]);
        MacroPoint rightHigh = rightPointList.get(1);
        rightHigh.setX_axis(Constants.METHOD_SLOW[2]);
        rightHigh.setY_axis(Constants.METHOD_SLOW[3]);
        if (IsMultiHandle) {
            List<MacroPoint> leftPointList = macroRocker.getLeftPointList();
            MacroPoint leftLow = leftPointList.get(0);
            leftLow.setX_axis(Constants.METHOD_SLOW[0]);
            leftLow.setY_axis(Constants.METHOD_SLOW[1]);
            MacroPoint leftHigh = leftPointList.get(1);
            leftHigh.setX_axis(Constants.METHOD_SLOW[2]);
            leftHigh.setY_axis(Constants.METHOD_SLOW[3]);
        }
    }

    /**
     * Returns false to the base class; the loading hooks below stay empty because this fragment
     * starts no loading work.
     */
    @Override
    public boolean isRefresh() {
        return false;
    }

    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }

    /**
     * Builds new JoystickPoint objects from the low (index 0) and high (index 1) model points and
     * hands them to the view; the model is only read, and the list needs two or more entries.
     */
    public void initRightRocker(List<MacroPoint> macroLightEvent2List) {

        MacroPoint lowPointDto = macroLightEvent2List.get(0);
        JoystickPoint lowValue = new JoystickPoint();
        lowValue.setxValue(lowPointDto.getX_axis());
        lowValue.setyValue(lowPointDto.getY_axis());
        binding.rockerRight.setLowPoint(lowValue);

        MacroPoint highPointDto = macroLightEvent2List.get(1);
        JoystickPoint highValue = new JoystickPoint();
        highValue.setxValue(highPointDto.getX_axis());
        highValue.setyValue(highPointDto.getY_axis());
        binding.rockerRight.setHighPoint(highValue);

    }

    /**
     * Inflates without attaching to the container, which the fragment system handles with the
     * returned root; initView runs afterwards because it uses binding.rockerRight.
     */
    @Override
    public View onBinderView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        binding = FragmentRockerRightBinding.inflate(inflater, container, false);
        initView();
        return binding.getRoot();
    }

    /**
     * 设置手柄遥感
     */
    public void setJoystickMethod(int jMethod) {
        // 1 applies default, 2 fast and 3 slow; any other value, including 0, leaves view and
        // model unchanged.
        switch (jMethod) {
            default:
                break;
            case 1:
                default_method();
                break;
            case 2:
                fast_method();
                break;
            case 3:
                slow_method();
                break;
        }
    }
}
