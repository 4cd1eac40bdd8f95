/*
 * Lets the user edit the low and high points of the right rocker curve of a macro on a landscape
 * screen. onBinderView inflates the layout and initView reads a MacroRocker2 from the fragment
 * arguments. initView makes sure the right point list holds two points, shows them on the
 * JoystickCurveNewView, and registers a listener that copies each dragged point back into that
 * list. setJoystickMethod later overwrites both the view and the list with one of three preset
 * arrays from Constants. Whenever IsMultiHandle is true, every write to the right list is also
 * made to the same index of the left list.
 */
package com.quavetro.platform.landscape.macro;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.quavetro.platform.GMacroApplication;
import com.quavetro.platform.databinding.FragmentRockerRightLandBinding;
import com.quavetro.platform.js.CommonUtils;
import com.quavetro.platform.ui.base.BaseFragment;
import com.quavetro.platform.ui.model.JoystickPoint;
import com.quavetro.platform.util.Constants;
import com.quavetro.platform.view.JoystickCurveNewView;
import com.talneno.platform.kr.model.MacroPoint;
import com.talneno.platform.kr.model.MacroRocker2;

import java.util.ArrayList;
import java.util.List;

public class MRockerRightLandFragment extends BaseFragment {

    /**
     * Stays null until onBinderView runs, so every method that touches rockerRight must run after
     * inflation.
     */
    private FragmentRockerRightLandBinding binding = null;
    /**
     * Read once in initView from the application. When true, each edit is mirrored into the left
     * point list, so that list must already hold at least two points; nothing here creates them.
     */
    private boolean IsMultiHandle = false;
    /**
     * The macro edited in place, where index 0 of a point list is the low point and index 1 is the
     * high point. It stays null when the arguments lack "macroRocker".
     */
    private MacroRocker2 macroRocker;
    /**
     * BaseFragment requires these loading hooks; this fragment leaves them empty.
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
        // attachToRoot is false because the caller attaches the returned root. initView has to
        // follow this line because it writes into binding.rockerRight.
        binding = FragmentRockerRightLandBinding.inflate(inflater, container, false);
        initView();
        return binding.getRoot();
    }

    private void initView() {
        Bundle arguments = getArguments();
        if (arguments != null) {
            // getParcelable returns null when the key is missing, which the check below handles.
            macroRocker = arguments.getParcelable("macroRocker");
        }
        // With no macro the view keeps its own points and no listener is registered, so drags
        // update nothing.
        if (macroRocker == null){  return; }

        IsMultiHandle = GMacroApplication.getInstance().IsMultiHandle();
        List<MacroPoint> rightList = macroRocker.getRightPointList();
        // A null list or a list with fewer than two points is replaced by two default points. A
        // longer list is kept as it is, and only its first two entries are used.
        if (rightList == null || rightList.size() < 2){
            defaultRightRocker();
        }
        // The getter is called again instead of reusing rightList because defaultRightRocker may
        // have installed a new list.
        initRightRocker(macroRocker.getRightPointList());

        // Each callback receives the view's current point. The high callback writes index 1 and
        // the low callback writes index 0, matching the order initRightRocker reads them in.
        binding.rockerRight.addJoystickCureListener(new JoystickCurveNewView.JoystickCurveListener() {
            @Override
            public void joystickHighValue(JoystickPoint joystickPoint) {
                CommonUtils.copyJoystickAxes(joystickPoint,macroRocker.getRightPointList().get(1));
                if (IsMultiHandle)
                    CommonUtils.copyJoystickAxes(joystickPoint,macroRocker.getLeftPointList().get(1));
            }
            @Override
            public void joystickLowValue(JoystickPoint joystickPoint) {
                CommonUtils.copyJoystickAxes(joystickPoint,macroRocker.getRightPointList().get(0));
                if (IsMultiHandle)
                    CommonUtils.copyJoystickAxes(joystickPoint,macroRocker.getLeftPointList().get(0));
            }

        });
    }

    /**
     * Builds a new two-point list from METHOD_DEFAULT. Elements [0] and [1] become the low x and
     * y, and [2] and [3] become the high x and y. The new list replaces any existing one, so a
     * lone stored point is discarded.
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
        macroRocker.setRightPointList(list);
    }

    /**
     * Requires at least two entries in list, otherwise get throws IndexOutOfBoundsException. New
     * JoystickPoint objects are built, so the view never holds the macro's MacroPoint instances.
     */
    public void initRightRocker(List<MacroPoint> list) {

        //低点
        MacroPoint LowPoint = list.get(0);
        JoystickPoint point = new JoystickPoint();
        point.setxValue(LowPoint.getX_axis());
        point.setyValue(LowPoint.getY_axis());
        binding.rockerRight.setLowPoint(point);
        //高点
        MacroPoint HighPoint = list.get(1);
        JoystickPoint point2 = new JoystickPoint();
        point2.setxValue(HighPoint.getX_axis());
        point2.setyValue(HighPoint.getY_axis());
        binding.rockerRight.setHighPoint(point2);
    }

    /**
     * Writes the preset to the curve view and then straight into the existing MacroPoint objects,
     * so the macro matches the view without waiting for a drag callback.
     */
    private void default_method() {
        //方法0（默认）
        JoystickPoint rightLowPoint = new JoystickPoint();
        int[] dAxes = Constants.METHOD_DEFAULT;
        rightLowPoint.setxValue(dAxes[0]);
        rightLowPoint.setyValue(dAxes[1]);
        binding.rockerRight.setLowPoint(rightLowPoint);
        JoystickPoint rightHighPoint = new JoystickPoint();
        rightHighPoint.setxValue(dAxes[2]);
        rightHighPoint.setyValue(dAxes[3]);
        binding.rockerRight.setHighPoint(rightHighPoint);
        //赋值
        List<MacroPoint> rightPointList = macroRocker.getRightPointList();
        MacroPoint macroPoint = rightPointList.get(0);
        macroPoint.setX_axis(dAxes[0]);
        macroPoint.setY_axis(dAxes[1]);
        MacroPoint macroPoint2 = rightPointList.get(1);
        macroPoint2.setX_axis(dAxes[2]);
        macroPoint2.setY_axis(dAxes[3]);
        if (IsMultiHandle) {
            List<MacroPoint> leftPointList = macroRocker.getLeftPointList();
            MacroPoint leftPoint = leftPointList.get(0);
            leftPoint.setX_axis(dAxes[0]);
            leftPoint.setY_axis(dAxes[1]);
            MacroPoint leftPoint2 = leftPointList.get(1);
            leftPoint2.setX_axis(dAxes[2]);
            leftPoint2.setY_axis(dAxes[3]);
        }
    }

    /**
     * Has the same shape as default_method but uses METHOD_FAST, with the low point taken from [0]
     * and [1] and the high point from [2] and [3].
     */
    private void fast_method() {
        JoystickPoint rightLowPoint = new JoystickPoint();
        int[] fAxes = Constants.METHOD_FAST;
        rightLowPoint.setxValue(fAxes[0]);
        rightLowPoint.setyValue(fAxes[1]);
        binding.rockerRight.setLowPoint(rightLowPoint);
        JoystickPoint rightHighPoint = new JoystickPoint();
        rightHighPoint.setxValue(fAxes[2]);
        rightHighPoint.setyValue(fAxes[3]);
        binding.rockerRight.setHighPoint(rightHighPoint);
        //赋值
        List<MacroPoint> rightPointList = macroRocker.getRightPointList();
        MacroPoint macroPoint = rightPointList.get(0);
        macroPoint.setX_axis(fAxes[0]);
        macroPoint.setY_axis(fAxes[1]);
        MacroPoint macroPoint2 = rightPointList.get(1);
        macroPoint2.setX_axis(fAxes[2]);
        macroPoint2.setY_axis(fAxes[3]);
        if (IsMultiHandle) {
            List<MacroPoint> leftPointList = macroRocker.getLeftPointList();
            MacroPoint leftPoint = leftPointList.get(0);
            leftPoint.setX_axis(fAxes[0]);
            leftPoint.setY_axis(fAxes[1]);
            MacroPoint leftPoint2 = leftPointList.get(1);
            leftPoint2.setX_axis(fAxes[2]);
            leftPoint2.setY_axis(fAxes[3]);
        }
    }

    /**
     * Has the same shape again, using METHOD_SLOW.
     */
    private void slow_method() {
        JoystickPoint rightLowPoint = new JoystickPoint();
        int[] sAxes = Constants.METHOD_SLOW;
        rightLowPoint.setxValue(sAxes[0]);
        rightLowPoint.setyValue(sAxes[1]);
        binding.rockerRight.setLowPoint(rightLowPoint);
        JoystickPoint rightHighPoint = new JoystickPoint();
        rightHighPoint.setxValue(sAxes[2]);
        rightHighPoint.setyValue(sAxes[3]);
        binding.rockerRight.setHighPoint(rightHighPoint);
        //赋值
        List<MacroPoint> rightPointList = macroRocker.getRightPointList();
        MacroPoint macroPoint = rightPointList.get(0);
        macroPoint.setX_axis(sAxes[0]);
        macroPoint.setY_axis(sAxes[1]);
        MacroPoint macroPoint2 = rightPointList.get(1);
        macroPoint2.setX_axis(sAxes[2]);
        macroPoint2.setY_axis(sAxes[3]);
        if (IsMultiHandle) {
            List<MacroPoint> leftPointList = macroRocker.getLeftPointList();
            MacroPoint leftPoint = leftPointList.get(0);
            leftPoint.setX_axis(sAxes[0]);
            leftPoint.setY_axis(sAxes[1]);
            MacroPoint leftPoint2 = leftPointList.get(1);
            leftPoint2.setX_axis(sAxes[2]);
            leftPoint2.setY_axis(sAxes[3]);
        }
    }
    /**
     * Code 1 selects the default preset, 2 the fast one and 3 the slow one. Any other value,
     * including 0, changes nothing. For example, setJoystickMethod(3) sets the view's low point to
     * (METHOD_SLOW[0], METHOD_SLOW[1]) and its high point to ([2], [3]), and writes the same
     * values into right points 0 and 1. Call it only after onBinderView has run with a non-null
     * macro.
     */
    public void setJoystickMethod(int method){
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
