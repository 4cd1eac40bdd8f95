/*
 * Lets the user choose light groups for the position entry currently selected in the parent
 * NewLightFragment. initView picks that entry, shows either a lamp layout or a line light view
 * depending on the entry's shape, and wires both buttons. Next requires at least one selected
 * group before asking the parent to show a SeniorLightingNewFragment; Apply opens the host
 * activity's dialog. The host SeniorMacroActivity's bottom layout is hidden while this screen is
 * active. Because the code casts to them, it requires that activity type and a NewLightFragment
 * parent.
 */
package com.quavetro.platform.ui.view.macro.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;

import com.quavetro.platform.R;
import com.quavetro.platform.databinding.FragmentSelectLampGroupBinding;
import com.quavetro.platform.ui.base.BaseFragment;
import com.quavetro.platform.ui.model.DevGroup;
import com.quavetro.platform.ui.model.MacroLightPositionAndData;
import com.quavetro.platform.ui.view.macro.SeniorMacroActivity;
import com.quavetro.platform.util.ToastUtil;

public class SelectLampGroupFragment extends BaseFragment {
    private FragmentSelectLampGroupBinding binding;

    private MacroLightPositionAndData positionInfo;



    /**
     * Returns 1 only for a two-group entry whose first two data values differ, and 0 otherwise,
     * including when position info or its data is absent. For example, values 3 and 5 give 1,
     * while 4 and 4 give 0.
     */
    private int getOrientation() {
        if (positionInfo.getGroupNum() == 2) {
            if (positionInfo.getPositionInfo() == null) return 0;

            if (positionInfo.getPositionInfo().getData().isEmpty()) return 0;
            DevGroup worst = positionInfo.getPositionInfo().getData().get(0);

            DevGroup best = positionInfo.getPositionInfo().getData().get(1);

            if (worst.getValue() == best.getValue()) {

                return 0;
            } else {
                return 1;
            }


        }
        return 0;
    }


    private void initView() {
        ((SeniorMacroActivity) requireActivity()).showBottomLayout(false);

        if (getParentFragment() == null) return;


        NewLightFragment newLightFragment = (NewLightFragment) getParentFragment();

        // The loop does not break, so with several selected entries the last one wins; with none
        // selected, positionInfo stays null.
        for (MacroLightPositionAndData item : newLightFragment.getPositionInfoList()) {
            if (item.isSelect()) {
                positionInfo = item;
            }
        }

        // -1 marks a missing entry or missing position info; it matches neither 0 nor 1, so both
        // light views are hidden.
        int shape = positionInfo == null || positionInfo.getPositionInfo() == null ? -1 : positionInfo.getPositionInfo().getShape();
        binding.layoutLight.setVisibility(shape == 0 ? View.VISIBLE : View.GONE);
        binding.lineLightView.setVisibility(shape == 1 ? View.VISIBLE : View.GONE);


        if (positionInfo != null) {
            // Any shape other than 1 takes the else branch and fills layoutLight, even when
            // layoutLight was hidden above because the shape was not 0.
            if (shape == 1) {
                binding.lineLightView.setList(positionInfo.getGroupList());
            } else {
                binding.layoutLight.setOrientation(getOrientation());
                binding.layoutLight.setList(positionInfo.getGroupList());
            }
        }


        binding.btnNext.setOnClickListener(this::checkAndShowGroup);
        binding.tvApply.setOnClickListener(this::showApplyDialog);
    }


    private void checkAndShowGroup(View view) {
        int count = 0;

        if (positionInfo != null) {
            for (DevGroup item : positionInfo.getGroupList()) {
                if (item.isSelect()) {
                    count++;
                }
            }
        }

        // Also reached when no entry was selected, since positionInfo is then null and the count
        // stays 0.
        if (count == 0) {
            ToastUtil.showShort(requireContext(), getString(R.string.select_light_group));
            return;
        }
        showGroupFragment();
    }


    private void showApplyDialog(View view) {
        SeniorMacroActivity seniorMacroActivity = (SeniorMacroActivity) requireActivity();
        // The dialog belongs to the activity; this fragment only requests it with the value 1.
        seniorMacroActivity.showWindowSweetDialog(1);

    }

    private void showGroupFragment() {
        NewLightFragment newLightFragment = (NewLightFragment) getParentFragment();

        // A new fragment is created on each Next press that passes the selection check.
        SeniorLightingNewFragment seniorLightingNewFragment = new SeniorLightingNewFragment();
        newLightFragment.showFragment(seniorLightingNewFragment);

    }


    @Override
    public View onBinderView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = FragmentSelectLampGroupBinding.inflate(inflater, container, false);
        initView();
        return binding.getRoot();
    }

    @Override
    public void onPause() {
        // Restores the activity's bottom layout whenever this fragment leaves the foreground.
        super.onPause();
        ((SeniorMacroActivity) requireActivity()).showBottomLayout(true);
    }

    @Override
    public void onResume() {
        // Hides the bottom layout again on resume because initView hides it only when the view is
        // created, and onPause shows it each time the fragment is paused.
        super.onResume();
        ((SeniorMacroActivity) requireActivity()).showBottomLayout(false);
    }



    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }
}
