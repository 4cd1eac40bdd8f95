/*
 * Child page of ONewLightFragment for choosing light groups of the currently selected light
 * position. initView takes the entry flagged as selected from the parent's list. Its groups are
 * drawn in lineLightView when the shape is 1, and in layoutLight otherwise, which is visible only
 * for shape 0. Next continues to OSeniorLightingNewFragment only if at least one group is
 * selected. The host activity's bottom layout is hidden while this page is resumed and shown again
 * on pause.
 */
package com.quavetro.platform.original.portrait.view;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.quavetro.platform.R;
import com.quavetro.platform.databinding.FragmentSelectLampGroupBinding;
import com.quavetro.platform.ui.base.BaseFragment;
import com.quavetro.platform.ui.model.DevGroup;
import com.quavetro.platform.ui.model.MacroLightPositionAndData;
import com.quavetro.platform.util.ToastUtil;

import java.util.Collections;
import java.util.List;

public class OSelectLampGroupFragment extends BaseFragment {

    private FragmentSelectLampGroupBinding binding;
    private MacroLightPositionAndData positionInfo;

    /**
     * Only exactly two groups can be vertical: the values of the first two data entries are
     * compared, e.g. 5 and 5 gives HORIZONTAL and 5 and 7 gives VERTICAL; missing position info or
     * empty data keeps HORIZONTAL. Called only when positionInfo is non-null.
     */
    private int getOrientation() {
        // 默认是横向
        int orientation = LinearLayoutManager.HORIZONTAL;
        //该布局只支持两组灯光的横纵向选择
        if (positionInfo.getGroupNum() == 2) {
            if (positionInfo.getPositionInfo() == null) {
                return orientation;
            }
            if (positionInfo.getPositionInfo().getData().isEmpty()) {
                return orientation;
            }
            // Reads indices 0 and 1, so data is expected to hold two entries when groupNum is 2.
            if (positionInfo.getPositionInfo().getData().get(0).getValue() == positionInfo.getPositionInfo().getData().get(1).getValue()) {
                orientation = LinearLayoutManager.HORIZONTAL;
            } else {
                orientation = LinearLayoutManager.VERTICAL;
            }
        }
        return orientation;
    }

    private void initView() {
        ((OSeniorMacroActivity) requireActivity()).showBottomLayout(false);
        ONewLightFragment newLightFragment = (ONewLightFragment) getParentFragment();
        if (newLightFragment == null) {
            return;
        }
        List<MacroLightPositionAndData> positionInfoList = newLightFragment.getPositionInfoList();
        // If several entries are selected the last one wins; if none is, positionInfo stays null.
        for (MacroLightPositionAndData data : positionInfoList) {
            if (data.isSelect()) {
                positionInfo = data;
            }
        }

        // -1 when nothing is selected, which hides both light views.
        int shape = positionInfo != null && positionInfo.getPositionInfo() != null
                ? positionInfo.getPositionInfo().getShape() : -1;
        binding.layoutLight.setVisibility(shape == 0 ? View.VISIBLE : View.GONE);
        binding.lineLightView.setVisibility(shape == 1 ? View.VISIBLE : View.GONE);
        if (positionInfo != null) {
            if (shape == 1) {
                binding.lineLightView.setList(positionInfo.getGroupList());
            } else {
                binding.layoutLight.setOrientation(getOrientation());
                binding.layoutLight.setList(positionInfo.getGroupList());
            }

        }

        binding.btnNext.setOnClickListener(v -> {
            int selectCount = 0;
            // A null positionInfo counts as zero selected groups, so the toast is shown.
            for (DevGroup group : positionInfo != null ? positionInfo.getGroupList() : Collections.<DevGroup>emptyList()) {
                if (group.isSelect()) {
                    selectCount++;
                }
            }

            // 判断是否选择组
            if (selectCount == 0) {
                ToastUtil.showShort(requireContext(), getString(R.string.select_light_group));
                return;
            }

            showGroupFragment();
        });

        binding.tvApply.setOnClickListener(v -> {
            OSeniorMacroActivity macroActivity = (OSeniorMacroActivity) requireActivity();
            macroActivity.showWindowSweetDialog(1);
        });
    }

    private void showGroupFragment() {
        // Builds a new group fragment on each tap and hands it to the parent to display.
        ONewLightFragment newLightFragment = (ONewLightFragment) getParentFragment();
        OSeniorLightingNewFragment fragment = new OSeniorLightingNewFragment();
        newLightFragment.showFragment(fragment);
    }

    @Override
    public View onBinderView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The binding must exist before initView touches its views.
        binding = FragmentSelectLampGroupBinding.inflate(inflater, container, false);
        initView();
        return binding.getRoot();
    }

    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void onPause() {
        // Leaving this page restores the bottom layout that onResume hides.
        super.onPause();
        ((OSeniorMacroActivity) requireActivity()).showBottomLayout(true);
    }

    @Override
    public void onResume() {
        super.onResume();
        ((OSeniorMacroActivity) requireActivity()).showBottomLayout(false);
    }
}
