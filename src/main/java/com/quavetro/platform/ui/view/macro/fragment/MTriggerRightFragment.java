/*
 * Edits the right trigger's curve as a low and a high point in a JoystickCurveView, backed by the
 * right point list of a MacroTrigger2 read from the fragment arguments. initView runs after
 * inflation. It loads the trigger, supplies a default two-point list when needed, draws the points
 * and attaches a listener that copies every drag into the model. setTriggerMethod overwrites view
 * and model with one of three preset pairs. When the application reports multiple handles, each
 * change is also written into the left point list at the same index, so both triggers share one
 * curve.
 */
package com.quavetro.platform.ui.view.macro.fragment;

import static com.quavetro.platform.util.Constants.METHOD_DEFAULT;
import static com.quavetro.platform.util.Constants.METHOD_FAST;
import static com.quavetro.platform.util.Constants.METHOD_SLOW;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.quavetro.platform.GMacroApplication;
import com.quavetro.platform.databinding.FragmentTriggerRightBinding;
import com.quavetro.platform.js.CommonUtils;
import com.quavetro.platform.ui.base.BaseFragment;
import com.quavetro.platform.ui.model.JoystickPoint;
import com.quavetro.platform.view.JoystickCurveView;
import com.talneno.platform.kr.model.MacroPoint;
import com.talneno.platform.kr.model.MacroTrigger2;

import java.util.ArrayList;
import java.util.List;

public class MTriggerRightFragment extends BaseFragment {
    /**
     * Set by onBinderView before initView runs; the drawing methods use it and need it non-null.
     */
    private FragmentTriggerRightBinding binding = null;
    /**
     * Edited in place by presets and drags; only defaultRightRocker installs a new list.
     */
    private MacroTrigger2 macroTrigger;
    /**
     * Captured once in initView; when true, right-curve edits are also written to the left list.
     */
    private boolean IsMultiHandle;


    /**
     * Installs a new two-entry right list: low point at index 0 from METHOD_DEFAULT slots 0 and 1,
     * high point at index 1 from slots 2 and 3.
     */
    private void defaultRightRocker() {
        List<MacroPoint> leftRockList = new ArrayList<>();
        MacroPoint low = new MacroPoint();

        low.setX_axis(METHOD_DEFAULT[0]);
        low.setY_axis(METHOD_DEFAULT[1]);
        leftRockList.add(low);

        MacroPoint high = new MacroPoint();

        high.setX_axis(METHOD_DEFAULT[2]);
        high.setY_axis(METHOD_DEFAULT[3]);
        leftRockList.add(high);
        macroTrigger.setRightPointList(leftRockList);

    }

    /**
     * Draws the default low and high points and overwrites right model points 0 and 1 in place. In
     * multi-handle mode it also writes left points 0 and 1, which it expects to exist; this
     * fragment only ensures the right list has two entries.
     */
    private void default_method() {
        JoystickPoint low = new JoystickPoint();
        low.setxValue(METHOD_DEFAULT[0]);
        low.setyValue(METHOD_DEFAULT[1]);
        binding.triggerRight.setLowPoint(low);

        JoystickPoint high = new JoystickPoint();
        high.setxValue(METHOD_DEFAULT[2]);
        high.setyValue(METHOD_DEFAULT[3]);
        binding.triggerRight.setHighPoint(high);
        List<MacroPoint> pointList = macroTrigger.getRightPointList();
        MacroPoint macroPoint = pointList.get(0);
        macroPoint.setX_axis(METHOD_DEFAULT[0]);
        macroPoint.setY_axis(METHOD_DEFAULT[1]);

        MacroPoint macroPoint1 = pointList.get(1);
        macroPoint1.setX_axis(METHOD_DEFAULT[2]);
        macroPoint1.setY_axis(METHOD_DEFAULT[3]);
        // Only the left model points change here; no left-side view is updated by this fragment.
        if (IsMultiHandle) {
            List<MacroPoint> leftList = macroTrigger.getLeftPointList();
            MacroPoint leftLow = leftList.get(0);
            leftLow.setX_axis(METHOD_DEFAULT[0]);
            leftLow.setY_axis(METHOD_DEFAULT[1]);
            MacroPoint leftHigh = leftList.get(1);
            leftHigh.setX_axis(METHOD_DEFAULT[2]);
            leftHigh.setY_axis(METHOD_DEFAULT[3]);
        }


    }

    /**
     * Same steps with METHOD_FAST. For example, the high point becomes (METHOD_FAST[2],
     * METHOD_FAST[3]) on the view, in right index 1 and, with multiple handles, in left index 1.
     */
    private void fast_method() {
        JoystickPoint low = new JoystickPoint();
        low.setxValue(METHOD_FAST[0]);
        low.setyValue(METHOD_FAST[1]);
        binding.triggerRight.setLowPoint(low);

        JoystickPoint high = new JoystickPoint();
        high.setxValue(METHOD_FAST[2]);
        high.setyValue(METHOD_FAST[3]);
        binding.triggerRight.setHighPoint(high);
        List<MacroPoint> pointList = macroTrigger.getRightPointList();
        MacroPoint macroPoint = pointList.get(0);
        macroPoint.setX_axis(METHOD_FAST[0]);
        macroPoint.setY_axis(METHOD_FAST[1]);

        MacroPoint macroPoint1 = pointList.get(1);
        macroPoint1.setX_axis(METHOD_FAST[2]);
        macroPoint1.setY_axis(METHOD_FAST[3]);
        if (IsMultiHandle) {
            List<MacroPoint> leftList = macroTrigger.getLeftPointList();
            MacroPoint leftLow = leftList.get(0);
            leftLow.setX_axis(METHOD_FAST[0]);
            leftLow.setY_axis(METHOD_FAST[1]);
            MacroPoint leftHigh = leftList.get(1);
            leftHigh.setX_axis(METHOD_FAST[2]);
            leftHigh.setY_axis(METHOD_FAST[3]);
        }

    }

    /**
     * Same steps as default_method, using the METHOD_SLOW values.
     */
    private void slow_method() {
        JoystickPoint low = new JoystickPoint();
        low.setxValue(METHOD_SLOW[0]);
        low.setyValue(METHOD_SLOW[1]);

        binding.triggerRight.setLowPoint(low);

        JoystickPoint high = new JoystickPoint();
        high.setxValue(METHOD_SLOW[2]);
        high.setyValue(METHOD_SLOW[3]);
        binding.triggerRight.setHighPoint(high);
        List<MacroPoint> pointList = macroTrigger.getRightPointList();
        MacroPoint macroPoint = pointList.get(0);
        macroPoint.setX_axis(METHOD_SLOW[0]);
        macroPoint.setY_axis(METHOD_SLOW[1]);

        MacroPoint macroPoint1 = pointList.get(1);
        macroPoint1.setX_axis(METHOD_SLOW[2]);
        macroPoint1.setY_axis(METHOD_SLOW[3]);
        if (IsMultiHandle) {
            List<MacroPoint> leftList = macroTrigger.getLeftPointList();
            MacroPoint leftLow = leftList.get(0);
            leftLow.setX_axis(METHOD_SLOW[0]);
            leftLow.setY_axis(METHOD_SLOW[1]);
            MacroPoint leftHigh = leftList.get(1);
            leftHigh.setX_axis(METHOD_SLOW[2]);
            leftHigh.setY_axis(METHOD_SLOW[3]);
        }
    }


    private void initView() {
        Bundle bundle = getArguments();
        if (bundle != null) {
            macroTrigger =
                    bundle.getParcelable("macroTrigger");
        }

        // With no stored trigger the method stops before drawing or adding the listener, so drags
        // are not saved and setTriggerMethod cannot be used.
        if (macroTrigger == null) return;
        IsMultiHandle = GMacroApplication.getInstance().IsMultiHandle();
        List<MacroPoint> pointList = macroTrigger.getRightPointList();
        // A null list or one holding fewer than two points is replaced entirely; a lone stored
        // point is dropped, not kept as the low point.
        if (pointList == null || pointList.size() < 2) {
            defaultRightRocker();
        }


        // Fetches the list again because defaultRightRocker may have replaced the one read above.
        initRightTrigger(macroTrigger.getRightPointList());


        // The high callback writes into index 1 and the low callback into index 0, matching the
        // order used by initRightTrigger and the presets.
        binding.triggerRight.addJoystickCureListener(new JoystickCurveView.
                JoystickCurveListener() {
            @Override
            public void joystickHighValue(JoystickPoint highPoint) {
                CommonUtils.copyJoystickAxes(highPoint,
                        macroTrigger.getRightPointList().get(1));

                // Applies the same drag to the left list so both triggers stay identical with
                // multiple handles.
                if (IsMultiHandle) {
                    CommonUtils.copyJoystickAxes(highPoint,
                            macroTrigger.getLeftPointList().get(1));
                }
            }

            @Override
            public void joystickLowValue(JoystickPoint lowPoint) {

                CommonUtils.copyJoystickAxes(lowPoint,
                        macroTrigger.getRightPointList().get(0));

                if (IsMultiHandle) {
                    CommonUtils.copyJoystickAxes(lowPoint,
                            macroTrigger.getLeftPointList().get(0));
                }

            }
        });
    }


    /**
     * Shows list entry 0 as the low point and entry 1 as the high point; entries past index 1 are
     * not used. It requires the binding and at least two entries.
     */
    public void initRightTrigger(List<MacroPoint> pointList) {
        MacroPoint leftLowMacroPoint = pointList.get(0);
        JoystickPoint lowPoint = new JoystickPoint();
        lowPoint.setxValue(leftLowMacroPoint.getX_axis());
        lowPoint.setyValue(leftLowMacroPoint.getY_axis());
        binding.triggerRight.setLowPoint(lowPoint);


        MacroPoint leftHighMacroPoint = pointList.get(1);
        JoystickPoint highPoint = new JoystickPoint();
        highPoint.setxValue(leftHighMacroPoint.getX_axis());
        highPoint.setyValue(leftHighMacroPoint.getY_axis());
        binding.triggerRight.setHighPoint(highPoint);
    }


    /**
     * 1 selects the default preset, 2 fast and 3 slow; other values change nothing. It must run
     * after initView has loaded the trigger.
     */
    public void setTriggerMethod(int triggerMethod) {


        switch (triggerMethod) {
            case 2: {
                fast_method();
                return;
            }


            case 1: {
                default_method();
                return;

            }

            case 3: {
                slow_method();
                return;
            }
        }

    }

    @Override
    public View onBinderView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflated first so that initView can draw into triggerRight.
        binding = FragmentTriggerRightBinding.inflate(inflater, container, false);
        initView();
        return binding.getRoot();
    }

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
}
