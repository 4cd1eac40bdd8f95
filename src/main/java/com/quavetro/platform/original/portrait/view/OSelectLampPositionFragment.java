/*
 * First step of light setup inside ONewLightFragment: lists the parent's light positions and lets
 * the user toggle them one by one or all at once. Selection is written straight into the shared
 * MacroLightPositionAndData objects that OSelectLampGroupFragment later reads. Next shows a toast
 * when none is selected. With one selected it moves to OSelectLampGroupFragment. With several
 * selected it first marks every group of each selected position as selected, then moves to
 * OSeniorLightingNewFragment.
 */
package com.quavetro.platform.original.portrait.view;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.quavetro.platform.R;
import com.quavetro.platform.databinding.FragmentSelectLampPositionBinding;
import com.quavetro.platform.ui.adapter.SelectLampPositionAdapter;
import com.quavetro.platform.ui.base.BaseFragment;
import com.quavetro.platform.ui.model.DevGroup;
import com.quavetro.platform.ui.model.MacroLightPositionAndData;
import com.quavetro.platform.util.ToastUtil;

import java.util.List;

public class OSelectLampPositionFragment extends BaseFragment {

    private FragmentSelectLampPositionBinding binding;
    private SelectLampPositionAdapter positionAdapter;

    /**
     * Toggles between 0 and 1 on each rotate tap.
     */
    private int rotate = 0;

    private void initView() {
        ONewLightFragment newLightFragment = (ONewLightFragment) getParentFragment();
        // 获取上层fragment
        if (newLightFragment == null) {
            return;
        }
        List<MacroLightPositionAndData> positionInfoList = newLightFragment.getPositionInfoList();

        // 设置切换图片
        binding.btnRotate.setOnClickListener(v -> {
            // The image is chosen from the state before flipping: the first tap (0) shows the
            // trigger image, the next (1) the rocker image.
            if (rotate == 0) {
                binding.ivImg.setImageResource(R.mipmap.pic_trigger_img);
            } else {
                binding.ivImg.setImageResource(R.mipmap.pic_rocker_img);
            }
            rotate = rotate == 0 ? 1 : 0;
        });

        // 设置列表以及点击事件
        final LinearLayoutManager layoutManager = new LinearLayoutManager(requireContext());
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        binding.rvPosition.setLayoutManager(layoutManager);
        positionAdapter = new SelectLampPositionAdapter(requireContext(), positionInfoList);
        binding.rvPosition.setAdapter(positionAdapter);
        positionAdapter.addOnItemClickListener((position, data) -> {
            // 点击修改select
            positionInfoList.get(position).setSelect(!positionInfoList.get(position).isSelect());
            positionAdapter.notifyItemChanged(position, "change");
        });

        // 全选
        binding.allLayout.setOnClickListener(v -> {
            // Every entry is set to the inverse of the box's previous state rather than toggled
            // one by one; e.g. an unchecked box with two of three selected makes all three
            // selected.
            boolean isCheck = binding.cbAllCheck.isChecked();
            binding.cbAllCheck.setChecked(!isCheck);

            for (MacroLightPositionAndData macroLightPositionAndData : positionInfoList) {
                macroLightPositionAndData.setSelect(!isCheck);
            }
            positionAdapter.refreshAdapterData(positionInfoList);
        });

        binding.tvNext.setOnClickListener(v -> {
            int selectCount = 0;
            for (MacroLightPositionAndData data : positionAdapter.getDataList()) {
                if (data.isSelect()) {
                    selectCount++;
                }
            }

            // 判断是否选择组
            if (selectCount == 0) {
                ToastUtil.showShort(requireContext(), getString(R.string.select_lighting_position));
                return;
            }

            // 根据选择灯光位置信息设置单组或多组界面
            if (selectCount > 1) {
                for (MacroLightPositionAndData data : positionAdapter.getDataList()) {
                    if (!data.isSelect()) {
                        continue;
                    }

                    // 多组灯光则设置对应组默认为选择
                    for (DevGroup group : data.getGroupList()) {
                        group.setSelect(true);
                    }
                }
            }
            System.out.println();
            // More than one position goes to the multi-group page, exactly one to the single-group
            // page.
            showGroupFragment(selectCount > 1 ? new OSeniorLightingNewFragment() : new OSelectLampGroupFragment());
        });

        binding.tvApply.setOnClickListener(v -> {
            OSeniorMacroActivity macroActivity = (OSeniorMacroActivity) requireActivity();
            macroActivity.showWindowSweetDialog(1);
        });
    }

    /**
     * 跳转到灯光（单组或多组）设置
     * @param fragment OSeniorLightingNewFragment或OSelectLampGroupFragment
     */
    private void showGroupFragment(BaseFragment fragment) {
        // The cast assumes the parent is ONewLightFragment.
        ONewLightFragment newLightFragment = (ONewLightFragment) getParentFragment();
        newLightFragment.showFragment(fragment);
    }

    @Override
    public View onBinderView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The binding must exist before initView wires its views.
        binding = FragmentSelectLampPositionBinding.inflate(inflater, container, false);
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

    /**
     * Same toggle and partial refresh as the item listener in initView.
     */
    public static void onLampPositionClick(OSelectLampPositionFragment fragment, List<MacroLightPositionAndData> positionInfoList, int position, MacroLightPositionAndData data) {
        positionInfoList.get(position).setSelect(!positionInfoList.get(position).isSelect());
        fragment.positionAdapter.notifyItemChanged(position, "change");
    }

    /**
     * Same select-all logic as the all-layout listener: every entry takes the inverse of the
     * checkbox's previous state.
     */
    public static void onPositionListClick(OSelectLampPositionFragment fragment, List<MacroLightPositionAndData> positionInfoList, View v) {
        boolean isCheck = fragment.binding.cbAllCheck.isChecked();
        fragment.binding.cbAllCheck.setChecked(!isCheck);
        for (MacroLightPositionAndData macroLightPositionAndData : positionInfoList) {
            macroLightPositionAndData.setSelect(!isCheck);
        }
        fragment.positionAdapter.refreshAdapterData(positionInfoList);
    }
}
