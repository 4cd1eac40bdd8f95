/*
 * Lets the user edit the low and high points of the right trigger curve of a macro on a landscape
 * screen. A MacroTrigger2 is read from the arguments under "macroTrigger" in initView, and its
 * right point list is topped up to two default points when short. Those points are shown on
 * binding.triggerRight, and a listener writes dragged points back to indices 0 and 1.
 * setTriggerMethod overwrites view and list together with one of three preset arrays.
 * IsMultiHandle decides whether every such write is repeated on the left point list.
 */
package com.quavetro.platform.landscape.macro;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.quavetro.platform.GMacroApplication;
import com.quavetro.platform.databinding.FragmentTriggerRightLandBinding;
import com.quavetro.platform.js.CommonUtils;
import com.quavetro.platform.ui.base.BaseFragment;
import com.quavetro.platform.ui.model.JoystickPoint;
import com.quavetro.platform.util.Constants;
import com.quavetro.platform.view.JoystickCurveNewView;
import com.talneno.platform.kr.model.MacroPoint;
import com.talneno.platform.kr.model.MacroTrigger2;

import java.util.ArrayList;
import java.util.List;

public class MTriggerRightLandFragment extends BaseFragment {
    /**
     * Null until onBinderView, so methods touching triggerRight are valid only after inflation.
     */
    private FragmentTriggerRightLandBinding binding = null;
    /**
     * Set once in initView. When true, writes go to the left list too, which must hold two points
     * because it is not defaulted here.
     */
    private boolean IsMultiHandle = false;
    /**
     * The trigger edited in place, where a point list keeps the low point at index 0 and the high
     * point at index 1. It stays null if the arguments do not contain "macroTrigger".
     */
    private MacroTrigger2 macroTrigger;
    /**
     * BaseFragment requires these loading hooks; they are intentionally empty here.
     */
    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }

    @Override
    public boolean isRefresh() {
        return false;
    }

    @Override
    public View onBinderView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflated without attaching, because the caller adds the returned root. initView needs
        // this binding, so the order matters.
        binding = FragmentTriggerRightLandBinding.inflate(inflater, container, false);
        initView();
        return binding.getRoot();
    }

    private void initView() {
        Bundle arguments = getArguments();
        if (arguments != null) {
            // Yields null when the key is absent, handled just below.
            macroTrigger = arguments.getParcelable("macroTrigger");
        }
        // Returning here leaves the view without a listener, so later drags are not recorded.
        if (macroTrigger == null){  return; }

        IsMultiHandle = GMacroApplication.getInstance().IsMultiHandle();
        List<MacroPoint> rightList = macroTrigger.getRightPointList();
        // Null or fewer than two points triggers the defaults. More than two points are kept, and
        // only the first two are read.
        if (rightList == null || rightList.size() < 2){
            defaultRightRocker();
        }
        // Reads through the getter again since defaultRightRocker may have set a new list.
        initRightTrigger(macroTrigger.getRightPointList());

        // joystickHighValue updates index 1 and joystickLowValue updates index 0, matching
        // initRightTrigger.
        binding.triggerRight.addJoystickCureListener(new JoystickCurveNewView.JoystickCurveListener() {
            @Override
            public void joystickHighValue(JoystickPoint joystickPoint) {
                CommonUtils.copyJoystickAxes(joystickPoint,macroTrigger.getRightPointList().get(1));
                if (IsMultiHandle)
                    CommonUtils.copyJoystickAxes(joystickPoint,macroTrigger.getLeftPointList().get(1));
            }
            @Override
            public void joystickLowValue(JoystickPoint joystickPoint) {
                CommonUtils.copyJoystickAxes(joystickPoint,macroTrigger.getRightPointList().get(0));
                if (IsMultiHandle)
                    CommonUtils.copyJoystickAxes(joystickPoint,macroTrigger.getLeftPointList().get(0));
            }

        });
    }

    /**
     * Makes a new list of two points from METHOD_DEFAULT, with [0] and [1] as the low x and y and
     * [2] and [3] as the high x and y. It replaces any earlier list, including one holding a
     * single point.
     */
    private void defaultRightRocker() {
        List<MacroPoint> list = new ArrayList<>();
        //方法0（默认）
        MacroPoint point = new MacroPoint();
        point.setX_axis(Constants.METHOD_DEFAULT[0]);
        point.setY_axis(Constants.METHOD_DEFAULT[1]);
        list.add(point);
        //方法0（默认）
        MacroPoint point2 = new MacroPoint();
        point2.setX_axis(Constants.METHOD_DEFAULT[2]);
        point2.setY_axis(Constants.METHOD_DEFAULT[3]);
        list.add(point2);
        macroTrigger.setRightPointList(list);
    }
    /**
     * Needs at least two entries, otherwise get throws IndexOutOfBoundsException. The view gets
     * fresh JoystickPoint copies of the values, not the MacroPoint objects.
     */
    public void initRightTrigger(List<MacroPoint> list) {
        //低点
        MacroPoint point1 = list.get(0);
        JoystickPoint LowPoint = new JoystickPoint();
        LowPoint.setxValue(point1.getX_axis());
        LowPoint.setyValue(point1.getY_axis());
        binding.triggerRight.setLowPoint(LowPoint);
        //高点
        MacroPoint point2 = list.get(1);
        JoystickPoint HighPoint = new JoystickPoint();
        HighPoint.setxValue(point2.getX_axis());
        HighPoint.setyValue(point2.getY_axis());
        binding.triggerRight.setHighPoint(HighPoint);
    }

    /**
     * Sends the preset to the view and writes the same numbers into the current MacroPoint
     * objects, so the trigger is updated even if no callback fires.
     */
    private void default_method() {
        //方法0（默认）
        JoystickPoint RightLowPoint = new JoystickPoint();
        int[] dAxes = Constants.METHOD_DEFAULT;
        RightLowPoint.setxValue(dAxes[0]);
        RightLowPoint.setyValue(dAxes[1]);
        binding.triggerRight.setLowPoint(RightLowPoint);
        JoystickPoint RightHighPoint = new JoystickPoint();
        RightHighPoint.setxValue(dAxes[2]);
        RightHighPoint.setyValue(dAxes[3]);
        binding.triggerRight.setHighPoint(RightHighPoint);
        //赋值
        List<MacroPoint> rightPointList = macroTrigger.getRightPointList();
        MacroPoint macroPoint = rightPointList.get(0);
        macroPoint.setX_axis(dAxes[0]);
        macroPoint.setY_axis(dAxes[1]);
        MacroPoint macroPoint2 = rightPointList.get(1);
        macroPoint2.setX_axis(dAxes[2]);
        macroPoint2.setY_axis(dAxes[3]);
        if(IsMultiHandle){
            List<MacroPoint> leftPointList = macroTrigger.getLeftPointList();
            MacroPoint leftPoint = leftPointList.get(0);
            leftPoint.setX_axis(dAxes[0]);
            leftPoint.setY_axis(dAxes[1]);
            MacroPoint leftPoint2 = leftPointList.get(1);
            leftPoint2.setX_axis(dAxes[2]);
            leftPoint2.setY_axis(dAxes[3]);
        }

    }

    /**
     * Same steps as default_method using METHOD_FAST: the low point from [0] and [1], the high
     * point from [2] and [3].
     */
    private void fast_method() {
        JoystickPoint RightLowPoint = new JoystickPoint();
        int[] fAxes = Constants.METHOD_FAST;
        RightLowPoint.setxValue(fAxes[0]);
        RightLowPoint.setyValue(fAxes[1]);
        binding.triggerRight.setLowPoint(RightLowPoint);
        JoystickPoint RightHighPoint = new JoystickPoint();
        RightHighPoint.setxValue(fAxes[2]);
        RightHighPoint.setyValue(fAxes[3]);
        binding.triggerRight.setHighPoint(RightHighPoint);
        //赋值
        List<MacroPoint> rightPointList = macroTrigger.getRightPointList();
        MacroPoint macroPoint = rightPointList.get(0);
        macroPoint.setX_axis(fAxes[0]);
        macroPoint.setY_axis(fAxes[1]);
        MacroPoint macroPoint2 = rightPointList.get(1);
        macroPoint2.setX_axis(fAxes[2]);
        macroPoint2.setY_axis(fAxes[3]);
        if(IsMultiHandle){
            List<MacroPoint> leftPointList = macroTrigger.getLeftPointList();
            MacroPoint leftPoint = leftPointList.get(0);
            leftPoint.setX_axis(fAxes[0]);
            leftPoint.setY_axis(fAxes[1]);
            MacroPoint leftPoint2 = leftPointList.get(1);
            leftPoint2.setX_axis(fAxes[2]);
            leftPoint2.setY_axis(fAxes[3]);
        }
    }

    /**
     * Same steps using METHOD_SLOW.
     */
    private void slow_method() {
        JoystickPoint RightLowPoint = new JoystickPoint();
        int[] sAxes = Constants.METHOD_SLOW;
        RightLowPoint.setxValue(sAxes[0]);
        RightLowPoint.setyValue(sAxes[1]);
        binding.triggerRight.setLowPoint(RightLowPoint);
        JoystickPoint RightHighPoint = new JoystickPoint();
        RightHighPoint.setxValue(sAxes[2]);
        RightHighPoint.setyValue(sAxes[3]);
        binding.triggerRight.setHighPoint(RightHighPoint);
        //赋值
        List<MacroPoint> rightPointList = macroTrigger.getRightPointList();
        MacroPoint macroPoint = rightPointList.get(0);
        macroPoint.setX_axis(sAxes[0]);
        macroPoint.setY_axis(sAxes[1]);
        MacroPoint macroPoint2 = rightPointList.get(1);
        macroPoint2.setX_axis(sAxes[2]);
        macroPoint2.setY_axis(sAxes[3]);
        if(IsMultiHandle){
            List<MacroPoint> leftPointList = macroTrigger.getLeftPointList();
            MacroPoint leftPoint = leftPointList.get(0);
            leftPoint.setX_axis(sAxes[0]);
            leftPoint.setY_axis(sAxes[1]);
            MacroPoint leftPoint2 = leftPointList.get(1);
            leftPoint2.setX_axis(sAxes[2]);
            leftPoint2.setY_axis(sAxes[3]);
        }
    }

    /**
     * Code 1 selects default, 2 fast and 3 slow; any other number does nothing. For example,
     * setTriggerMethod(1) sets the low point to (METHOD_DEFAULT[0], METHOD_DEFAULT[1]) and the
     * high point to ([2], [3]) on both the view and right points 0 and 1. Only valid after
     * onBinderView ran with a non-null trigger.
     */
    public void setTriggerMethod(int method){
        switch (method) {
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
