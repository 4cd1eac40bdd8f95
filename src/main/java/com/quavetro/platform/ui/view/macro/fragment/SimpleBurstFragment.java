/*
 * Shows one burst entry for each supported button in a vertical list. setSupportEvent stores the
 * event and rebuilds the list: it takes the buttons from LatestManager.getLastSupport and, for
 * each key code, reuses the matching MacroBurst from the activity's MacroConfig turbos or creates
 * a new one. getMacroBurstList returns the adapter's current data, or null before the view exists.
 * setSupportEvent needs the view created first, because the rebuild uses the adapter and
 * requireActivity.
 */
package com.quavetro.platform.ui.view.macro.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.quavetro.platform.R;
import com.quavetro.platform.databinding.FragmentSimpleBurstBinding;
import com.quavetro.platform.manager.LatestManager;
import com.quavetro.platform.ui.adapter.ItemSimpleCaromAdapter;
import com.quavetro.platform.ui.base.BaseFragment;
import com.quavetro.platform.ui.model.ButtonSupport;
import com.quavetro.platform.ui.model.MacroBurst;
import com.quavetro.platform.ui.view.macro.SimpleMacroActivity;
import com.quavetro.platform.view.RecycleViewDivider;
import com.talneno.platform.kr.model.BurstSupportEvent;

import java.util.ArrayList;
import java.util.List;

public class SimpleBurstFragment extends BaseFragment {

    private FragmentSimpleBurstBinding binding = null;

    private ItemSimpleCaromAdapter itemSimpleCaromAdapter;

    private BurstSupportEvent burstSupportEvent;

    @Override
    public void hideLoading() {

    }

    @Override
    public void showLoading() {

    }

    @Override
    public View onBinderView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = FragmentSimpleBurstBinding.inflate(inflater, container, false);

        initView();

        return binding.getRoot();
    }

    /**
     * New entries get auto set to 2 and the key code as their value.
     */
    private MacroBurst createBurst(int keyCode) {
        MacroBurst macroBurst = new MacroBurst();
        macroBurst.setValue(keyCode);
        macroBurst.setAuto(2);
        return macroBurst;
    }

    /**
     * Returns the first non-null config entry whose value equals keyCode, so later duplicates are
     * ignored; with no match, or an empty or null list, a new entry is made. For example, turbos
     * with values 5 and 7 and keyCode 7 return the existing 7 entry itself.
     */
    private MacroBurst createOrGetBurst(int keyCode, List<MacroBurst> turboConfig) {
        if (turboConfig == null || turboConfig.isEmpty()) return createBurst(keyCode);
        for (MacroBurst macroBurst : turboConfig) {
            if (macroBurst == null) continue;
            if (keyCode == macroBurst.getValue()) {
                return macroBurst;
            }
        }
        return createBurst(keyCode);
    }

    private void initConfig() {
        if (burstSupportEvent == null) return;

        // The host must be a SimpleMacroActivity, otherwise this cast throws.
        List<MacroBurst> turboConfig = ((SimpleMacroActivity) requireActivity()).getMacroConfig().getTurbos();
        List<ButtonSupport> supports = LatestManager.getLastSupport(burstSupportEvent.getValues());
        List<MacroBurst> viewConfig = new ArrayList<>();
        // List order follows the supported buttons, not the order of the stored turbos.
        for (ButtonSupport support : supports) {
            viewConfig.add(createOrGetBurst(support.getKeyCode(), turboConfig));
        }
        itemSimpleCaromAdapter.refreshAdapterData(viewConfig);
    }

    private void initView() {
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(requireContext());
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        binding.recyclerCarom.setLayoutManager(linearLayoutManager);
        RecycleViewDivider recycleViewDivider = new RecycleViewDivider(requireContext(),
                0,
                3,
                requireContext().getColor(R.color.secondary_8));
        recycleViewDivider.setDividerPadding(20);
        binding.recyclerCarom.addItemDecoration(recycleViewDivider);
        binding.recyclerCarom.setHasFixedSize(true);

        // Starts empty; rows appear only once setSupportEvent supplies the supported buttons.
        itemSimpleCaromAdapter = new ItemSimpleCaromAdapter(requireContext(), new ArrayList<>());
        binding.recyclerCarom.setNestedScrollingEnabled(false);
        binding.recyclerCarom.setAdapter(itemSimpleCaromAdapter);
    }

    public void setSupportEvent(BurstSupportEvent burstSupportEvent) {
        this.burstSupportEvent = burstSupportEvent;
        initConfig();
    }

    public List<MacroBurst> getMacroBurstList() {
        return itemSimpleCaromAdapter != null ? itemSimpleCaromAdapter.getDataList() : null;
    }
}
