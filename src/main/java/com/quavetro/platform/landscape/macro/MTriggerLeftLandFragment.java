/*
 * Lets the user edit the low and high points of the left trigger curve of a macro on a landscape
 * screen. initView takes a MacroTrigger2 from the arguments under "macroTrigger" and ensures its
 * left point list has two entries. It then shows them on binding.triggerLeft and registers a
 * listener that copies dragged points back into the list by index. setTriggerMethod replaces both
 * the view and the list with a preset array from Constants. When IsMultiHandle is true, each write
 * to the left list is repeated on the right list at the same index.
 */
package com.quavetro.platform.landscape.macro;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.quavetro.platform.GMacroApplication;
import com.quavetro.platform.databinding.FragmentTriggerLeftLandBinding;
import com.quavetro.platform.js.CommonUtils;
import com.quavetro.platform.ui.base.BaseFragment;
import com.quavetro.platform.ui.model.JoystickPoint;
import com.quavetro.platform.util.Constants;
import com.quavetro.platform.view.JoystickCurveNewView;
import com.talneno.platform.kr.model.MacroPoint;
import com.talneno.platform.kr.model.MacroTrigger2;

import java.util.ArrayList;
import java.util.List;

public class MTriggerLeftLandFragment extends BaseFragment {

    /**
     * Stays null until onBinderView, and each method that reaches triggerLeft depends on that
     * order.
     */
    private FragmentTriggerLeftLandBinding binding = null;
    /**
     * Taken from the application in initView. When true, the right point list receives the same
     * values, so it must already hold two points because only the left list gets defaults here.
     */
    private boolean IsMultiHandle = false;
    /**
     * The trigger whose left point list is edited in place, with index 0 as the low point and
     * index 1 as the high point. It is null when the arguments carry no "macroTrigger".
     */
    private MacroTrigger2 macroTrigger;
    /**
     * BaseFragment requires these loading hooks; here they do nothing.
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
        // Inflation must come before initView, which writes to binding.triggerLeft. The container
        // attaches the returned root itself.
        binding = FragmentTriggerLeftLandBinding.inflate(inflater, container, false);
        initView();
        return binding.getRoot();
    }

    private void initView() {
        Bundle arguments = getArguments();
        if (arguments != null) {
            // A missing key yields null, which the next check handles.
            macroTrigger = arguments.getParcelable("macroTrigger");
        }
        // Without a trigger no listener is attached, so edits on the view go nowhere.
        if (macroTrigger == null){  return; }

        IsMultiHandle = GMacroApplication.getInstance().IsMultiHandle();
        List<MacroPoint> rightList = macroTrigger.getLeftPointList();
        // The left point list is tested here. When it is null or has fewer than two entries,
        // defaultLeftRocker installs two default points; extra entries beyond two are left alone
        // and unused.
        if (rightList == null || rightList.size() < 2){
            defaultLeftRocker();
        }
        // The list is fetched again because defaultLeftRocker may have swapped in a new one.
        initLeftTrigger(macroTrigger.getLeftPointList());

        // The high callback fills index 1 and the low callback fills index 0, the same order
        // initLeftTrigger reads.
        binding.triggerLeft.addJoystickCureListener(new JoystickCurveNewView.JoystickCurveListener() {
            @Override
            public void joystickHighValue(JoystickPoint joystickPoint) {
                CommonUtils.copyJoystickAxes(joystickPoint,macroTrigger.getLeftPointList().get(1));
                if (IsMultiHandle)
                    CommonUtils.copyJoystickAxes(joystickPoint,macroTrigger.getRightPointList().get(1));
            }
            @Override
            public void joystickLowValue(JoystickPoint joystickPoint) {
                CommonUtils.copyJoystickAxes(joystickPoint,macroTrigger.getLeftPointList().get(0));
                if (IsMultiHandle)
                    CommonUtils.copyJoystickAxes(joystickPoint,macroTrigger.getRightPointList().get(0));
            }

        });
    }

    /**
     * Creates a fresh two-entry list from METHOD_DEFAULT, with [0] and [1] as the low x and y and
     * [2] and [3] as the high x and y. It replaces whatever list was stored before.
     */
    private void defaultLeftRocker() {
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
        macroTrigger.setLeftPointList(list);
    }

    /**
     * The list needs two or more entries, or get throws IndexOutOfBoundsException. Values are
     * copied into new JoystickPoint objects rather than passing the MacroPoint objects to the
     * view.
     */
    public void initLeftTrigger(List<MacroPoint> list) {
        //低点
        MacroPoint point1 = list.get(0);
        JoystickPoint LowPoint = new JoystickPoint();
        LowPoint.setxValue(point1.getX_axis());
        LowPoint.setyValue(point1.getY_axis());
        binding.triggerLeft.setLowPoint(LowPoint);
        //高点
        MacroPoint point2 = list.get(1);
        JoystickPoint HighPoint = new JoystickPoint();
        HighPoint.setxValue(point2.getX_axis());
        HighPoint.setyValue(point2.getY_axis());
        binding.triggerLeft.setHighPoint(HighPoint);
    }

    /**
     * Pushes the preset to the view and also writes it directly into the existing MacroPoint
     * objects, keeping the trigger in step without a drag callback.
     */
    private void default_method() {
        //方法0（默认）
        JoystickPoint LeftLowPoint = new JoystickPoint();
        int[] dAxes = Constants.METHOD_DEFAULT;
        LeftLowPoint.setxValue(dAxes[0]);
        LeftLowPoint.setyValue(dAxes[1]);
        binding.triggerLeft.setLowPoint(LeftLowPoint);
        JoystickPoint LeftHighPoint = new JoystickPoint();
        LeftHighPoint.setxValue(dAxes[2]);
        LeftHighPoint.setyValue(dAxes[3]);
        binding.triggerLeft.setHighPoint(LeftHighPoint);
        //赋值
        List<MacroPoint> leftPointList = macroTrigger.getLeftPointList();
        MacroPoint macroPoint = leftPointList.get(0);
        macroPoint.setX_axis(dAxes[0]);
        macroPoint.setY_axis(dAxes[1]);
        MacroPoint macroPoint2 = leftPointList.get(1);
        macroPoint2.setX_axis(dAxes[2]);
        macroPoint2.setY_axis(dAxes[3]);
        if(IsMultiHandle){
            List<MacroPoint> rightPointList = macroTrigger.getRightPointList();
            MacroPoint rightPoint = rightPointList.get(0);
            rightPoint.setX_axis(dAxes[0]);
            rightPoint.setY_axis(dAxes[1]);
            MacroPoint rightPoint2 = rightPointList.get(1);
            rightPoint2.setX_axis(dAxes[2]);
            rightPoint2.setY_axis(dAxes[3]);
        }

    }

    /**
     * Mirrors default_method but reads METHOD_FAST: the low point from [0] and [1], the high point
     * from [2] and [3].
     */
    private void fast_method() {
        JoystickPoint LeftLowPoint = new JoystickPoint();
        int[] fAxes = Constants.METHOD_FAST;
        LeftLowPoint.setxValue(fAxes[0]);
        LeftLowPoint.setyValue(fAxes[1]);
        binding.triggerLeft.setLowPoint(LeftLowPoint);
        JoystickPoint LeftHighPoint = new JoystickPoint();
        LeftHighPoint.setxValue(fAxes[2]);
        LeftHighPoint.setyValue(fAxes[3]);
        binding.triggerLeft.setHighPoint(LeftHighPoint);
        //赋值
        List<MacroPoint> leftPointList = macroTrigger.getLeftPointList();
        MacroPoint macroPoint = leftPointList.get(0);
        macroPoint.setX_axis(fAxes[0]);
        macroPoint.setY_axis(fAxes[1]);
        MacroPoint macroPoint2 = leftPointList.get(1);
        macroPoint2.setX_axis(fAxes[2]);
        macroPoint2.setY_axis(fAxes[3]);
        if(IsMultiHandle){
            List<MacroPoint> rightPointList = macroTrigger.getRightPointList();
            MacroPoint rightPoint = rightPointList.get(0);
            rightPoint.setX_axis(fAxes[0]);
            rightPoint.setY_axis(fAxes[1]);
            MacroPoint rightPoint2 = rightPointList.get(1);
            rightPoint2.setX_axis(fAxes[2]);
            rightPoint2.setY_axis(fAxes[3]);
        }
    }

    /**
     * Mirrors default_method again with METHOD_SLOW.
     */
    private void slow_method() {
        JoystickPoint LeftLowPoint = new JoystickPoint();
        int[] sAxes = Constants.METHOD_SLOW;
        LeftLowPoint.setxValue(sAxes[0]);
        LeftLowPoint.setyValue(sAxes[1]);
        binding.triggerLeft.setLowPoint(LeftLowPoint);
        JoystickPoint LeftHighPoint = new JoystickPoint();
        LeftHighPoint.setxValue(sAxes[2]);
        LeftHighPoint.setyValue(sAxes[3]);
        binding.triggerLeft.setHighPoint(LeftHighPoint);
        //赋值
        List<MacroPoint> leftPointList = macroTrigger.getLeftPointList();
        MacroPoint macroPoint = leftPointList.get(0);
        macroPoint.setX_axis(sAxes[0]);
        macroPoint.setY_axis(sAxes[1]);
        MacroPoint macroPoint2 = leftPointList.get(1);
        macroPoint2.setX_axis(sAxes[2]);
        macroPoint2.setY_axis(sAxes[3]);
        if(IsMultiHandle){
            List<MacroPoint> rightPointList = macroTrigger.getRightPointList();
            MacroPoint rightPoint = rightPointList.get(0);
            rightPoint.setX_axis(sAxes[0]);
            rightPoint.setY_axis(sAxes[1]);
            MacroPoint rightPoint2 = rightPointList.get(1);
            rightPoint2.setX_axis(sAxes[2]);
            rightPoint2.setY_axis(sAxes[3]);
        }
    }

    /**
     * Code 1 selects default, 2 fast and 3 slow; other codes are ignored. For example,
     * setTriggerMethod(2) shows (METHOD_FAST[0], METHOD_FAST[1]) as the low point and ([2], [3])
     * as the high point, and stores them in left points 0 and 1. It must run after onBinderView
     * found a non-null trigger.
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
