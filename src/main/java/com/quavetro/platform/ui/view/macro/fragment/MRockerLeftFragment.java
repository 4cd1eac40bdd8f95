/*
 * Lets the user edit the left stick's response curve, stored as a low and a high control point in
 * a MacroRocker2 taken from the fragment arguments. initView loads the rocker, fills in two
 * default points when fewer than two exist, pushes them into the JoystickCurveView and registers a
 * listener that writes every dragged point back into the model. setJoystickMethod applies one of
 * three preset curves to view and model together. When the application reports multi-handle mode,
 * each edit and preset is also written into the right-stick list, keeping both sticks on the same
 * curve.
 */
package com.quavetro.platform.ui.view.macro.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.quavetro.platform.GMacroApplication;
import com.quavetro.platform.databinding.FragmentRockerLeftBinding;
import com.quavetro.platform.js.CommonUtils;
import com.quavetro.platform.ui.base.BaseFragment;
import com.quavetro.platform.ui.model.JoystickPoint;
import com.quavetro.platform.util.Constants;
import com.quavetro.platform.view.JoystickCurveView;
import com.talneno.platform.kr.model.MacroPoint;
import com.talneno.platform.kr.model.MacroRocker2;

import java.util.ArrayList;
import java.util.List;

public class MRockerLeftFragment extends BaseFragment {
    /**
     * Null until onBinderView inflates the layout; the preset methods use it directly, so
     * setJoystickMethod must not run before the view exists.
     */
    private FragmentRockerLeftBinding binding = null;

    /**
     * Read once in initView; when true, left-stick changes are copied into the right point list as
     * well.
     */
    private boolean IsMultiHandle;
    /**
     * Edited in place; in each point list, index 0 is the low point and index 1 the high point, an
     * order every method here relies on.
     */
    private MacroRocker2 macroRocker;

    /**
     * Installs a new two-element left list at the default preset so initView can read indices 0
     * and 1 afterwards; the right list is left untouched.
     */
    private void defaultLeftRocker() {
        ArrayList<MacroPoint> macroLightEvent2List = new ArrayList<>();
        MacroPoint lhPoint = new MacroPoint();
        // Each preset array is read as four values in this order: low x, low y, high x, high y.
        lhPoint.setX_axis(Constants.METHOD_DEFAULT[0]);
        lhPoint.setY_axis(Constants.METHOD_DEFAULT[1]);
        macroLightEvent2List.add(lhPoint);
        MacroPoint hhPoint = new MacroPoint();
        hhPoint.setX_axis(Constants.METHOD_DEFAULT[2]);
        hhPoint.setY_axis(Constants.METHOD_DEFAULT[3]);
        macroLightEvent2List.add(hhPoint);
        macroRocker.setLeftPointList(macroLightEvent2List);
    }

    /**
     * Applies the default preset to the curve view, then overwrites the existing model points in
     * place instead of building new lists, so both lists it touches must already hold at least two
     * points.
     */
    private void default_method() {
        JoystickPoint lowValue = new JoystickPoint();
        lowValue.setxValue(Constants.METHOD_DEFAULT[0]);
        lowValue.setyValue(Constants.METHOD_DEFAULT[1]);

        binding.rockerLeft.setLowPoint(lowValue);
        JoystickPoint highValue = new JoystickPoint();
        highValue.setxValue(Constants.METHOD_DEFAULT[2]);
        highValue.setyValue(Constants.METHOD_DEFAULT[3]);
        binding.rockerLeft.setHighPoint(highValue);

        List<MacroPoint> leftPointList = macroRocker.getLeftPointList();
        MacroPoint leftLow = leftPointList.get(0);
        leftLow.setX_axis(Constants.METHOD_DEFAULT[0]);
        leftLow.setY_axis(Constants.METHOD_DEFAULT[1]);
        MacroPoint leftHigh = leftPointList.get(1);
        leftHigh.setX_axis(Constants.METHOD_DEFAULT[2]);
        leftHigh.setY_axis(Constants.METHOD_DEFAULT[3]);
        // In multi-handle mode the same preset goes into the right stick's points, so both sticks
        // end up on one curve.
        if (IsMultiHandle) {
            List<MacroPoint> rightPointList = macroRocker.getRightPointList();
            MacroPoint rightLow = rightPointList.get(0);
            rightLow.setX_axis(Constants.METHOD_DEFAULT[0]);
            rightLow.setY_axis(Constants.METHOD_DEFAULT[1]);
            MacroPoint rightHigh = rightPointList.get(1);
            rightHigh.setX_axis(Constants.METHOD_DEFAULT[2]);
            rightHigh.setY_axis(Constants.METHOD_DEFAULT[3]);
        }
    }

    /**
     * Same steps as default_method, using the fast preset values.
     */
    private void fast_method() {
        JoystickPoint lowValue = new JoystickPoint();
        lowValue.setxValue(Constants.METHOD_FAST[0]);
        lowValue.setyValue(Constants.METHOD_FAST[1]);

        binding.rockerLeft.setLowPoint(lowValue);
        JoystickPoint highValue = new JoystickPoint();
        highValue.setxValue(Constants.METHOD_FAST[2]);
        highValue.setyValue(Constants.METHOD_FAST[3]);
        binding.rockerLeft.setHighPoint(highValue);

        List<MacroPoint> leftPointList = macroRocker.getLeftPointList();
        MacroPoint leftLow = leftPointList.get(0);
        leftLow.setX_axis(Constants.METHOD_FAST[0]);
        leftLow.setY_axis(Constants.METHOD_FAST[1]);
        MacroPoint leftHigh = leftPointList.get(1);
        leftHigh.setX_axis(Constants.METHOD_FAST[2]);
        leftHigh.setY_axis(Constants.METHOD_FAST[3]);
        if (IsMultiHandle) {
            List<MacroPoint> rightPointList = macroRocker.getRightPointList();
            MacroPoint rightLow = rightPointList.get(0);
            rightLow.setX_axis(Constants.METHOD_FAST[0]);
            rightLow.setY_axis(Constants.METHOD_FAST[1]);
            MacroPoint rightHigh = rightPointList.get(1);
            rightHigh.setX_axis(Constants.METHOD_FAST[2]);
            rightHigh.setY_axis(Constants.METHOD_FAST[3]);
        }
    }

    /**
     * Runs from onBinderView after binding is set. With no rocker in the arguments it returns
     * early, leaving the view at its own starting points and with no listener attached.
     */
    private void initView() {
        Bundle args = getArguments();
        if (args != null) {
            // The key must match the one used when the arguments bundle was built.
            macroRocker = args.getParcelable("macroRocker");
        }
        if (macroRocker == null) {
            return;
        }
        // Captured once; a later change of handle mode is not seen until the view is created
        // again.
        IsMultiHandle = GMacroApplication.getInstance().IsMultiHandle();
        List<MacroPoint> pointList = macroRocker.getLeftPointList();
        // A null list, or one holding only a low point, is discarded and rebuilt with both default
        // points; a list longer than two keeps its extra entries, which this fragment ignores.
        if (pointList == null || pointList.size() < 2) {
            defaultLeftRocker();
        }
        // Read again after the possible reset, because defaultLeftRocker installs a new list
        // object on the rocker.
        List<MacroPoint> leftPointList = macroRocker.getLeftPointList();
        initLeftRocker(leftPointList);
        // Each moved point is written straight into the model, index 1 for high and index 0 for
        // low, so the rocker already holds the edit with no separate save step here.
        binding.rockerLeft.addJoystickCureListener(new JoystickCurveView.JoystickCurveListener() {
            @Override
            public void joystickHighValue(JoystickPoint value) {
                CommonUtils.copyJoystickAxes(value, macroRocker.getLeftPointList().get(1));
                // Mirrors to the same index of the right list, which then also needs at least two
                // points.
                if (IsMultiHandle) {
                    CommonUtils.copyJoystickAxes(value,
                            macroRocker.getRightPointList().get(1));
                }

            }

            @Override
            public void joystickLowValue(JoystickPoint value) {
                CommonUtils.copyJoystickAxes(value, macroRocker.getLeftPointList().get(0));
                if (IsMultiHandle) {
                    CommonUtils.copyJoystickAxes(value,
                            macroRocker.getRightPointList().get(0));
                }
            }
        });
    }

    /**
     * Same steps as default_method, using the slow preset values.
     */
    private void slow_method() {
        JoystickPoint lowValue = new JoystickPoint();
        lowValue.setxValue(Constants.METHOD_SLOW[0]);
        lowValue.setyValue(Constants.METHOD_SLOW[1]);

        binding.rockerLeft.setLowPoint(lowValue);
        JoystickPoint highValue = new JoystickPoint();
        highValue.setxValue(Constants.METHOD_SLOW[2]);
        highValue.setyValue(Constants.METHOD_SLOW[3]);
        binding.rockerLeft.setHighPoint(highValue);

        List<MacroPoint> leftPointList = macroRocker.getLeftPointList();
        MacroPoint leftLow = leftPointList.get(0);
        leftLow.setX_axis(Constants.METHOD_SLOW[0]);
        leftLow.setY_axis(Constants.METHOD_SLOW[1]);
        MacroPoint leftHigh = leftPointList.get(1);
        leftHigh.setX_axis(Constants.METHOD_SLOW[2]);
        leftHigh.setY_axis(Constants.METHOD_SLOW[3]);
        if (IsMultiHandle) {
            List<MacroPoint> rightPointList = macroRocker.getRightPointList();
            MacroPoint rightLow = rightPointList.get(0);
            rightLow.setX_axis(Constants.METHOD_SLOW[0]);
            rightLow.setY_axis(Constants.METHOD_SLOW[1]);
            MacroPoint rightHigh = rightPointList.get(1);
            rightHigh.setX_axis(Constants.METHOD_SLOW[2]);
            rightHigh.setY_axis(Constants.METHOD_SLOW[3]);
        }
    }

    /**
     * Answers false to the base class; the two loading hooks below are empty because this fragment
     * starts no loading work of its own.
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
     * Copies the low (index 0) and high (index 1) model points into new JoystickPoint objects for
     * the view; it only reads the model, and it needs at least two entries and an inflated
     * binding.
     */
    public void initLeftRocker(List<MacroPoint> macroLightEvent2List) {
        MacroPoint lowPointDto = macroLightEvent2List.get(0);
        JoystickPoint lowValue = new JoystickPoint();
        lowValue.setxValue(lowPointDto.getX_axis());
        lowValue.setyValue(lowPointDto.getY_axis());
        binding.rockerLeft.setLowPoint(lowValue);

        MacroPoint highPointDto = macroLightEvent2List.get(1);
        JoystickPoint highValue = new JoystickPoint();
        highValue.setxValue(highPointDto.getX_axis());
        highValue.setyValue(highPointDto.getY_axis());
        binding.rockerLeft.setHighPoint(highValue);

    }

    /**
     * Inflates without attaching to the container because the returned root is attached by the
     * fragment system; initView comes after inflation since it writes into binding.rockerLeft.
     */
    @Override
    public View onBinderView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        binding = FragmentRockerLeftBinding.inflate(inflater, container, false);
        initView();
        return binding.getRoot();
    }

    /**
     * 设置手柄遥感
     */
    public void setJoystickMethod(int jMethod) {
        // 1 selects default, 2 fast and 3 slow; any other value, including 0, changes nothing.
        // Each preset updates the view and the model together.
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
