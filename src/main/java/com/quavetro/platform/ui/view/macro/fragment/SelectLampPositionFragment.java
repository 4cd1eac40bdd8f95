/*
 * Lets the user pick one or more lamp positions from a list it gets from the parent
 * NewLightFragment, then hands control to the next page through that parent. The click listeners
 * set up in initView change the selection flags on the list objects directly and ask the adapter
 * to redraw. The Next button counts the selected entries in the adapter's data and picks the
 * follow-up fragment from that count. The parent must be a NewLightFragment and the host activity
 * a SeniorMacroActivity, because both are cast without checks; the activity's bottom layout is
 * hidden while this page is resumed.
 */
package com.quavetro.platform.ui.view.macro.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.quavetro.platform.R;
import com.quavetro.platform.databinding.FragmentSelectLampPositionBinding;
import com.quavetro.platform.ui.adapter.SelectLampPositionAdapter;
import com.quavetro.platform.ui.base.BaseAdapter;
import com.quavetro.platform.ui.base.BaseFragment;
import com.quavetro.platform.ui.model.DevGroup;
import com.quavetro.platform.ui.model.MacroLightPositionAndData;
import com.quavetro.platform.ui.view.macro.SeniorMacroActivity;
import com.quavetro.platform.util.ToastUtil;

import java.util.List;

public class SelectLampPositionFragment extends BaseFragment {

    public SelectLampPositionFragment() {

    }

    private SelectLampPositionAdapter positionAdapter;
    private FragmentSelectLampPositionBinding binding;

    /**
     * Must run after the binding is inflated, because every listener touches binding views.
     * Without a parent fragment it returns before any listener is attached, since the position
     * list can only come from that parent.
     */
    private void initView() {
        if (getParentFragment() == null) {
            return;
        }
        List<MacroLightPositionAndData> positionInfoList = ((NewLightFragment) getParentFragment()).getPositionInfoList();
        binding.btnRotate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The image chosen depends on the value before the flip: with rotate 0 the trigger
                // image is shown and rotate becomes 1, and the next click shows the rocker image
                // and sets it back to 0.
                if (rotate == 0) {
                    binding.ivImg.setImageResource(R.mipmap.pic_trigger_img);
                } else {
                    binding.ivImg.setImageResource(R.mipmap.pic_rocker_img);
                }
                rotate = rotate == 0 ? 1 : 0;
            }
        });

        LinearLayoutManager layoutManager = new LinearLayoutManager(requireContext());
        layoutManager.setOrientation(RecyclerView.VERTICAL);
        binding.rvPosition.setLayoutManager(layoutManager);
        positionAdapter = new SelectLampPositionAdapter(requireContext(), positionInfoList);
        binding.rvPosition.setAdapter(positionAdapter);
        positionAdapter.addOnItemClickListener(new BaseAdapter.Companion.OnItemClickListener<MacroLightPositionAndData>() {
            @Override
            public void onItemClick(int position, MacroLightPositionAndData data) {
                // Flips the flag on the list entry itself and then refreshes only that row,
                // passing the "change" payload so the adapter can do a partial rebind instead of a
                // full one.
                positionInfoList.get(position).setSelect(!positionInfoList.get(position).isSelect());
                positionAdapter.notifyItemChanged(position, "change");
            }
        });
        binding.allLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The checkbox state decides the new value for every entry: if it was unchecked,
                // it becomes checked and all positions are selected; if it was checked, all are
                // cleared.
                boolean isCheck = binding.cbAllCheck.isChecked();
                binding.cbAllCheck.setChecked(!isCheck);
                for (MacroLightPositionAndData data : positionInfoList) {
                    data.setSelect(!isCheck);
                }
                positionAdapter.refreshAdapterData(positionInfoList);
            }
        });

        binding.tvNext.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int count = 0;
                // Counts selections in the adapter's current data list rather than in the local
                // list.
                for (MacroLightPositionAndData data : positionAdapter.getDataList()) {
                    if (data.isSelect()) {
                        count += 1;
                    }
                }
                if (count == 0) {
                    ToastUtil.showShort(requireContext(), getString(R.string.select_lighting_position));
                    return;
                }
                // With two or more positions selected, every group of each selected position is
                // marked selected, and SeniorLightingNewFragment is shown; exactly one selection
                // leads to SelectLampGroupFragment instead, where groups are chosen.
                if (count > 1) {
                    for (MacroLightPositionAndData data : positionAdapter.getDataList()) {
                        if (!data.isSelect()) {
                            continue;
                        }
                        for (DevGroup info : data.getGroupList()) {
                            info.setSelect(true);
                        }

                    }
                }
                System.out.println();
                showGroupFragment(count > 1 ? new SeniorLightingNewFragment() : new SelectLampGroupFragment());
            }
        });

        binding.tvApply.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ((SeniorMacroActivity) requireActivity()).showWindowSweetDialog(1);
            }
        });
    }

    /**
     * Static form of the item-click toggle; the fragment's positionAdapter must already have been
     * created by initView, or the refresh call fails.
     */
    public static void toggleItemClick(SelectLampPositionFragment fragment, List<MacroLightPositionAndData> positionInfoList, int position, MacroLightPositionAndData data) {
        positionInfoList.get(position).setSelect(!positionInfoList.get(position).isSelect());
        fragment.positionAdapter.notifyItemChanged(position, "change");
    }

    /**
     * Static form of the select-all handler; it does the same checkbox flip and bulk update, and
     * the view argument is not read.
     */
    public static void onSelectAllClick(SelectLampPositionFragment fragment, List<MacroLightPositionAndData> positionInfoList, View v) {
        boolean isCheck = fragment.binding.cbAllCheck.isChecked();
        fragment.binding.cbAllCheck.setChecked(!isCheck);
        for (MacroLightPositionAndData data : positionInfoList) {
            data.setSelect(!isCheck);
        }
        fragment.positionAdapter.refreshAdapterData(positionInfoList);
    }

    /**
     * Page changes are delegated to the parent fragment, which owns the container for the next
     * page.
     */
    private void showGroupFragment(BaseFragment fragment) {
        ((NewLightFragment) getParentFragment()).showFragment(fragment);
    }

    /**
     * Holds 0 or 1 and decides which image the next Rotate click shows; it starts at 0, so the
     * first click shows the trigger image.
     */
    private int rotate = 0;

    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }

    @Override
    public View onBinderView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = FragmentSelectLampPositionBinding.inflate(inflater, container, false);
        initView();
        return binding.getRoot();
    }

    @Override
    public void onPause() {
        // The activity's bottom layout is shown again as soon as this page is paused, and hidden
        // again in onResume.
        super.onPause();
        ((SeniorMacroActivity) requireActivity()).showBottomLayout(true);
    }

    @Override
    public void onResume() {
        super.onResume();
        ((SeniorMacroActivity) requireActivity()).showBottomLayout(false);
    }


}
