/*
 * Builds the editable list of burst settings shown in a RecyclerView from two inputs: the
 * supported-key event passed in through setSupportEvent and the saved turbo list in the hosting
 * OSeniorMacroActivity's macro config. initConfig maps each ButtonSupport returned by
 * LatestManager.getLastSupport to a MacroBurst. It reuses the saved entry with the same key code
 * or creates a fresh one, then hands the list and the event's rate range to the adapter.
 * getMacroBurstList returns whatever the adapter currently holds. Time spent on the page is logged
 * on each pause.
 */
package com.quavetro.platform.original.portrait.view;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.google.gson.Gson;
import com.quavetro.platform.R;
import com.quavetro.platform.databinding.FragmentSeniorBurstBinding;
import com.quavetro.platform.js.CommonUtils;
import com.quavetro.platform.manager.LatestManager;
import com.quavetro.platform.original.portrait.adapter.ItemOSeniorCaromAdapter;
import com.quavetro.platform.ui.base.BaseFragment;
import com.quavetro.platform.ui.model.ButtonSupport;
import com.quavetro.platform.ui.model.MacroBurst;
import com.quavetro.platform.ui.model.MacroPageTime;
import com.quavetro.platform.util.AnalyticsManager;
import com.quavetro.platform.view.RecycleViewDivider;
import com.talneno.platform.kr.model.BurstSupportEvent;

import java.util.ArrayList;
import java.util.List;

public class OSeniorBurstFragment extends BaseFragment {

    private FragmentSeniorBurstBinding binding = null;

    /**
     * Supplies the key values and the min/max rate; initConfig does nothing until setSupportEvent
     * has stored one.
     */
    private BurstSupportEvent burstSupportEvent;

    private ItemOSeniorCaromAdapter itemSeniorCaromAdapter;

    /**
     * Default for a key with no saved entry: the value is the key code and auto is 2.
     */
    private MacroBurst createBurst(int keyCode) {
        MacroBurst burst = new MacroBurst();
        burst.setValue(keyCode);
        burst.setAuto(2);
        return burst;
    }

    /**
     * Linear search of the saved list for the first non-null entry whose value equals status; null
     * entries are skipped, and with duplicates the first match wins. Example: status 5 with saved
     * values [3, null, 5] returns the saved 5 entry with its settings, while status 7 there, or
     * any status with a null or empty list, yields createBurst(7).
     */
    private MacroBurst createOrGetBurst(int status, List<MacroBurst> oldTurBos) {

        MacroBurst macroBurst = null;
        List<MacroBurst> burstList = oldTurBos;

        if (burstList == null || burstList.isEmpty()) {
            return createBurst(status);
        }
        for (MacroBurst burst : burstList) {
            if (burst == null) {
                continue;
            }
            if (status == burst.getValue()) {
                macroBurst = burst;
                break;
            }
        }
        if (macroBurst == null) {
            macroBurst = createBurst(status);
        }
        return macroBurst;
    }

    /**
     * Rebuilds the adapter list in the order of the supported buttons, so saved bursts for keys no
     * longer supported are dropped and new keys get defaults. Runs from both initView and
     * setSupportEvent, and returns early while the fragment has no activity or no event.
     */
    private void initConfig() {
        if (getActivity() == null) {
            return;
        }
        if (burstSupportEvent == null) {
            return;
        }
        //老数据
        List<MacroBurst> oldTurBos = ((OSeniorMacroActivity) requireActivity()).getMacroConfig().getTurbos();

        List<MacroBurst> newTurBos = new ArrayList<>();
        new Gson().toJson(oldTurBos);

        int[] valueList = burstSupportEvent.getValues();
        List<ButtonSupport> buttonSupports = LatestManager.getLastSupport(valueList);
        for (ButtonSupport buttonSupport : buttonSupports) {
            MacroBurst orGetBurst = createOrGetBurst(buttonSupport.getKeyCode(), oldTurBos);
            newTurBos.add(orGetBurst);
        }
        // The rate range comes from the event, so it is set on each rebuild before the data is
        // pushed.
        itemSeniorCaromAdapter.setMaxProgress(burstSupportEvent.getMinRate(), burstSupportEvent.getMaxRate());
        itemSeniorCaromAdapter.refreshAdapterData(newTurBos);
    }

    private void initView() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(requireContext());
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        binding.recyclerCarom.setLayoutManager(layoutManager);

        RecycleViewDivider decoration = new RecycleViewDivider(requireContext(), LinearLayoutManager.HORIZONTAL, 3, requireContext().getColor(R.color.secondary_8));
        decoration.setDividerPadding(20);
        binding.recyclerCarom.addItemDecoration(decoration);
        binding.recyclerCarom.setHasFixedSize(true);
        // Starts empty; initConfig fills it once an event is present.
        itemSeniorCaromAdapter = new ItemOSeniorCaromAdapter(requireContext(), new ArrayList<>());
        binding.recyclerCarom.setNestedScrollingEnabled(false);
        binding.recyclerCarom.setAdapter(itemSeniorCaromAdapter);
        initConfig();
    }

    /**
     * Returns null before onBinderView has created the adapter.
     */
    public List<MacroBurst> getMacroBurstList() {
        if (itemSeniorCaromAdapter != null) {
            return itemSeniorCaromAdapter.getDataList();
        }
        return null;
    }

    @Override
    public View onBinderView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = FragmentSeniorBurstBinding.inflate(inflater, container, false);
        initView();
        return binding.getRoot();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Null until the first onResume; the end time is recorded against the start stamped there.
        if (macroPageTime != null) {
            CommonUtils.recordPageEndTime(1000L, macroPageTime).logMacroPageStay(macroPageTime);
        }
    }

    private MacroPageTime macroPageTime;

    @Override
    public void onResume() {
        super.onResume();
        // Start time in whole seconds since the epoch, restamped on each resume so every pause
        // logs one visit.
        macroPageTime = new MacroPageTime(AnalyticsManager.MacroPageName.TRUBO.getValue(), System.currentTimeMillis() / 1000L);
    }

    public void setSupportEvent(BurstSupportEvent burstSupportEvent) {
        this.burstSupportEvent = burstSupportEvent;
        initConfig();
    }

    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }
}
