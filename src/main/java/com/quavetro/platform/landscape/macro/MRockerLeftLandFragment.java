/*
 * Shows and edits the left joystick curve for a macro configuration held in a MacroRocker2 read
 * from the fragment arguments. The curve has two control points: left-list index 0 backs the
 * view's low point, and index 1 backs its high point. Edits made on the curve view are copied into
 * the model by the listener set up in initView. setJoystickMethod overwrites both the view and the
 * model with one of three preset tables from Constants. When the application reports multi-handle
 * mode, every write to the left list is mirrored into the right point list.
 */
package com.quavetro.platform.landscape.macro;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.quavetro.platform.GMacroApplication;
import com.quavetro.platform.databinding.FragmentRockerLeftLandBinding;
import com.quavetro.platform.js.CommonUtils;
import com.quavetro.platform.ui.base.BaseFragment;
import com.quavetro.platform.ui.model.JoystickPoint;
import com.quavetro.platform.util.Constants;
import com.quavetro.platform.view.JoystickCurveNewView;
import com.talneno.platform.kr.model.MacroPoint;
import com.talneno.platform.kr.model.MacroRocker2;

import java.util.ArrayList;
import java.util.List;

public class MRockerLeftLandFragment extends BaseFragment {
    /**
     * Read once in initView from the application. When true, each preset and each curve edit also
     * writes the right point list.
     */
    private boolean IsMultiHandle;
    /**
     * Set in onBinderView before initView runs, since initView and the preset methods write to its
     * rockerLeft view.
     */
    private FragmentRockerLeftLandBinding binding = null;
    /**
     * Edited in place by every preset and curve callback; it stays null when the arguments carry
     * no macroRocker entry.
     */
    private MacroRocker2 macroRocker;

    /**
     * Builds a new two-point left list from the first four METHOD_DEFAULT values. Elements 0 and 1
     * become point 0's x and y, and elements 2 and 3 become point 1's. The right list is not
     * touched here, so in multi-handle mode it must already hold two points.
     */
    private void defaultLeftRocker() {
        ArrayList<MacroPoint> macroPointList = new ArrayList<>();
        MacroPoint macroPoint1 = new MacroPoint();
        macroPoint1.setX_axis(Constants.METHOD_DEFAULT[0]);
        macroPoint1.setY_axis(Constants.METHOD_DEFAULT[1]);
        macroPointList.add(macroPoint1);
        MacroPoint macroPoint2 = new MacroPoint();
        macroPoint2.setX_axis(Constants.METHOD_DEFAULT[2]);
        macroPoint2.setY_axis(Constants.METHOD_DEFAULT[3]);
        macroPointList.add(macroPoint2);
        this.macroRocker.setLeftPointList(macroPointList);
    }

    /**
     * Applies the METHOD_DEFAULT preset. The view gets a low point from elements 0 and 1 and a
     * high point from elements 2 and 3. The same numbers are then written into the existing model
     * points rather than new ones. The left list, and in multi-handle mode the right list, must
     * hold at least two entries; both end up with identical values.
     */
    private void default_method() {
        JoystickPoint joystickPoint1 = new JoystickPoint();
        joystickPoint1.setxValue(Constants.METHOD_DEFAULT[0]);
        joystickPoint1.setyValue(Constants.METHOD_DEFAULT[1]);
        this.binding.rockerLeft.setLowPoint(joystickPoint1);
        JoystickPoint joystickPoint2 = new JoystickPoint();
        joystickPoint2.setxValue(Constants.METHOD_DEFAULT[2]);
        joystickPoint2.setyValue(Constants.METHOD_DEFAULT[3]);
        this.binding.rockerLeft.setHighPoint(joystickPoint2);
        List<MacroPoint> leftPointList = this.macroRocker.getLeftPointList();
        MacroPoint macroPoint1 = leftPointList.get(0);
        macroPoint1.setX_axis(Constants.METHOD_DEFAULT[0]);
        macroPoint1.setY_axis(Constants.METHOD_DEFAULT[1]);
        MacroPoint macroPoint2 = leftPointList.get(1);
        macroPoint2.setX_axis(Constants.METHOD_DEFAULT[2]);
        macroPoint2.setY_axis(Constants.METHOD_DEFAULT[3]);
        if (this.IsMultiHandle) {
            List<MacroPoint> rightPointList = this.macroRocker.getRightPointList();
            MacroPoint macroPoint3 = rightPointList.get(0);
            macroPoint3.setX_axis(Constants.METHOD_DEFAULT[0]);
            macroPoint3.setY_axis(Constants.METHOD_DEFAULT[1]);
            MacroPoint macroPoint4 = rightPointList.get(1);
            macroPoint4.setX_axis(Constants.METHOD_DEFAULT[2]);
            macroPoint4.setY_axis(Constants.METHOD_DEFAULT[3]);
        }
    }

    /**
     * Same steps as default_method but reading METHOD_FAST, so the view, the left points and, in
     * multi-handle mode, the right points all end up with the fast values.
     */
    private void fast_method() {
        JoystickPoint joystickPoint1 = new JoystickPoint();
        joystickPoint1.setxValue(Constants.METHOD_FAST[0]);
        joystickPoint1.setyValue(Constants.METHOD_FAST[1]);
        this.binding.rockerLeft.setLowPoint(joystickPoint1);
        JoystickPoint joystickPoint2 = new JoystickPoint();
        joystickPoint2.setxValue(Constants.METHOD_FAST[2]);
        joystickPoint2.setyValue(Constants.METHOD_FAST[3]);
        this.binding.rockerLeft.setHighPoint(joystickPoint2);
        List<MacroPoint> leftPointList = this.macroRocker.getLeftPointList();
        MacroPoint macroPoint1 = leftPointList.get(0);
        macroPoint1.setX_axis(Constants.METHOD_FAST[0]);
        macroPoint1.setY_axis(Constants.METHOD_FAST[1]);
        MacroPoint macroPoint2 = leftPointList.get(1);
        macroPoint2.setX_axis(Constants.METHOD_FAST[2]);
        macroPoint2.setY_axis(Constants.METHOD_FAST[3]);
        if (this.IsMultiHandle) {
            List<MacroPoint> rightPointList = this.macroRocker.getRightPointList();
            MacroPoint macroPoint3 = rightPointList.get(0);
            macroPoint3.setX_axis(Constants.METHOD_FAST[0]);
            macroPoint3.setY_axis(Constants.METHOD_FAST[1]);
            MacroPoint macroPoint4 = rightPointList.get(1);
            macroPoint4.setX_axis(Constants.METHOD_FAST[2]);
            macroPoint4.setY_axis(Constants.METHOD_FAST[3]);
        }
    }

    public static boolean isMultiHandle(MRockerLeftLandFragment mRockerLeftLandFragment) {
        return mRockerLeftLandFragment.IsMultiHandle;
    }

    /**
     * Static accessor used by the curve listener in initView to reach the model through the outer
     * instance.
     */
    public static MacroRocker2 getMacroRocker(MRockerLeftLandFragment mRockerLeftLandFragment) {
        return mRockerLeftLandFragment.macroRocker;
    }

    /**
     * Order matters here. The model must be loaded and, if short, padded with defaults before
     * initLeftRocker reads indices 0 and 1. The listener is added last, so it writes into the
     * final list. With no arguments or no macroRocker entry, the method returns early: the view
     * keeps its own initial points, no listener is attached, and curve edits go nowhere.
     */
    private void initView() {
        Bundle arguments = getArguments();
        if (arguments != null) {
            this.macroRocker = arguments.getParcelable("macroRocker");
        }
        if (this.macroRocker == null) {
            return;
        }
        // Fetched after the null check, so the flag stays false when there is no model.
        this.IsMultiHandle = GMacroApplication.getInstance().IsMultiHandle();
        List<MacroPoint> leftPointList = this.macroRocker.getLeftPointList();
        // Example: a list with one point is replaced by a new two-point default list. A list with
        // two or more points keeps its values, and any points past index 1 are ignored.
        if (leftPointList == null || leftPointList.size() < 2) {
            defaultLeftRocker();
        }
        // Reads the list from the model again because defaultLeftRocker may have just replaced it.
        initLeftRocker(this.macroRocker.getLeftPointList());
        this.binding.rockerLeft.addJoystickCureListener(new JoystickCurveNewView.JoystickCurveListener() {
            @Override
            public void joystickHighValue(JoystickPoint JoystickPoint) {
                CommonUtils.copyJoystickAxes(JoystickPoint, MRockerLeftLandFragment.getMacroRocker(MRockerLeftLandFragment.this).getLeftPointList().get(1));
                if (MRockerLeftLandFragment.this.IsMultiHandle) {
                    CommonUtils.copyJoystickAxes(JoystickPoint, MRockerLeftLandFragment.this.macroRocker.getRightPointList().get(1));
                }
            }

            @Override
            public void joystickLowValue(JoystickPoint JoystickPoint) {
                CommonUtils.copyJoystickAxes(JoystickPoint, MRockerLeftLandFragment.getMacroRocker(MRockerLeftLandFragment.this).getLeftPointList().get(0));
                if (MRockerLeftLandFragment.this.IsMultiHandle) {
                    CommonUtils.copyJoystickAxes(JoystickPoint, MRockerLeftLandFragment.this.macroRocker.getRightPointList().get(0));
                }
            }
        });
    }

    /**
     * Same steps as default_method but reading METHOD_SLOW.
     */
    private void slow_method() {
        JoystickPoint joystickPoint1 = new JoystickPoint();
        joystickPoint1.setxValue(Constants.METHOD_SLOW[0]);
        joystickPoint1.setyValue(Constants.METHOD_SLOW[1]);
        this.binding.rockerLeft.setLowPoint(joystickPoint1);
        JoystickPoint joystickPoint2 = new JoystickPoint();
        joystickPoint2.setxValue(Constants.METHOD_SLOW[2]);
        joystickPoint2.setyValue(Constants.METHOD_SLOW[3]);
        this.binding.rockerLeft.setHighPoint(joystickPoint2);
        List<MacroPoint> leftPointList = this.macroRocker.getLeftPointList();
        MacroPoint macroPoint1 = leftPointList.get(0);
        macroPoint1.setX_axis(Constants.METHOD_SLOW[0]);
        macroPoint1.setY_axis(Constants.METHOD_SLOW[1]);
        MacroPoint macroPoint2 = leftPointList.get(1);
        macroPoint2.setX_axis(Constants.METHOD_SLOW[2]);
        macroPoint2.setY_axis(Constants.METHOD_SLOW[3]);
        if (this.IsMultiHandle) {
            List<MacroPoint> rightPointList = this.macroRocker.getRightPointList();
            MacroPoint macroPoint3 = rightPointList.get(0);
            macroPoint3.setX_axis(Constants.METHOD_SLOW[0]);
            macroPoint3.setY_axis(Constants.METHOD_SLOW[1]);
            MacroPoint macroPoint4 = rightPointList.get(1);
            macroPoint4.setX_axis(Constants.METHOD_SLOW[2]);
            macroPoint4.setY_axis(Constants.METHOD_SLOW[3]);
        }
    }

    /**
     * Inflates with attachToParent false and returns the root; initView must run after inflation
     * because it reads binding.rockerLeft.
     */
    @Override
    public View onBinderView(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, @Nullable Bundle bundle) {
        this.binding = FragmentRockerLeftLandBinding.inflate(layoutInflater, viewGroup, false);
        initView();
        return this.binding.getRoot();
    }

    /**
     * Left empty: this fragment shows no loading indicator.
     */
    @Override
    public void hideLoading() {
    }

    /**
     * Copies model points into the view: index 0 becomes the low point and index 1 the high point,
     * so the list must hold at least two entries. Only the left list is shown here; in
     * multi-handle mode the right list is written but never displayed by this fragment.
     */
    public void initLeftRocker(List<MacroPoint> list) {
        MacroPoint macroPoint1 = list.get(0);
        JoystickPoint joystickPoint1 = new JoystickPoint();
        joystickPoint1.setxValue(macroPoint1.getX_axis());
        joystickPoint1.setyValue(macroPoint1.getY_axis());
        this.binding.rockerLeft.setLowPoint(joystickPoint1);
        MacroPoint macroPoint2 = list.get(1);
        JoystickPoint joystickPoint2 = new JoystickPoint();
        joystickPoint2.setxValue(macroPoint2.getX_axis());
        joystickPoint2.setyValue(macroPoint2.getY_axis());
        this.binding.rockerLeft.setHighPoint(joystickPoint2);
    }

    @Override
    public boolean isRefresh() {
        return false;
    }

    /**
     * Maps a preset code to its method: 1 default, 2 fast, 3 slow. For example, passing 2 skips
     * the first branch, fails the method != 2 test and reaches fast_method. Any other value, such
     * as 0 or 4, leaves the view and model unchanged.
     */
    public void setJoystickMethod(int method) {
        if (method == 1) {
            default_method();
        } else if (method != 2) {
            if (method == 3) {
                slow_method();
            }
        } else {
            fast_method();
        }
    }

    /**
     * Does nothing, matching hideLoading.
     */
    @Override
    public void showLoading() {
    }
}
