/*
 * Builds the turbo settings list, with one row for each trigger key that the connected hardware's
 * auto-fire config supports. onBinderView first creates the empty adapter in initView;
 * initButtonViews then reads the hardware config, passes the action ways and rate bounds to the
 * adapter, and fills the rows through initConfig. Each row reuses the MacroBurst with the same key
 * code from the activity's macro config, or a new default one when none matches. getMacroBurstList
 * exposes the rows so the caller can read the edited values, and onResume and onPause together
 * record how long the page stayed visible.
 */
package com.quavetro.platform.ui.view.macro.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.quavetro.platform.GMacroApplication;
import com.quavetro.platform.R;
import com.quavetro.platform.databinding.FragmentSeniorBurstBinding;
import com.quavetro.platform.js.CommonUtils;
import com.quavetro.platform.manager.AdaptableManager;
import com.quavetro.platform.ui.adapter.ItemSeniorCaromAdapter;
import com.quavetro.platform.ui.base.BaseFragment;
import com.quavetro.platform.ui.model.ButtonSupport;
import com.quavetro.platform.ui.model.HardwareAutoFire;
import com.quavetro.platform.ui.model.HardwareInfo;
import com.quavetro.platform.ui.model.MacroBurst;
import com.quavetro.platform.ui.model.MacroPageTime;
import com.quavetro.platform.ui.view.macro.SeniorMacroActivity;
import com.quavetro.platform.util.AnalyticsManager;
import com.quavetro.platform.view.RecycleViewDivider;

import java.util.ArrayList;
import java.util.List;

/**
 * 高级设置->连发设置页面
 */
public class SeniorBurstFragment extends BaseFragment {

    //连发项Adapter
    private ItemSeniorCaromAdapter itemSeniorCaromAdapter;
    private FragmentSeniorBurstBinding binding = null;
    private MacroPageTime macroPageTime;

    /**
     * Auto-fire config version taken from the hardware; it stays 0 if the config could not be
     * read.
     */
    private int version = 0;
    private int[] rateRange;
    private int[] actionWay;
    /**
     * Buttons the hardware allows as turbo triggers; while it is null, initConfig adds no rows.
     */
    private List<ButtonSupport> supportList;

    //创建新的连发类
    private MacroBurst createBurst(int keyCode){
        // A new burst stores the key code as its value and starts with auto mode 2.
        MacroBurst macroBurst = new MacroBurst();
        macroBurst.setValue(keyCode);
        macroBurst.setAuto(2);
        return macroBurst;
    }

    /**
     * Returns the first non-null burst whose value equals keyCode, otherwise a new default one.
     * For example, with saved bursts for keys 5 and 7, key 7 returns the saved object itself, and
     * key 9 gets a fresh burst.
     */
    private MacroBurst createOrGetBurst(int keyCode,List<MacroBurst> burstList){
        if (burstList == null||burstList.isEmpty()) {
            return createBurst(keyCode);
        }
        for (MacroBurst burst:burstList){
            if (burst!=null&&keyCode==burst.getValue()){
                return burst;
            }
        }
        return createBurst(keyCode);
    }

    /**
     * If the hardware info or its auto-fire config is missing, it returns early and the list stays
     * empty.
     */
    private void initButtonViews() {
        HardwareInfo hardwareInfo =  GMacroApplication.instance.getHardwareInfo();
        if (hardwareInfo==null){
            return;
        }
        HardwareAutoFire hardwareAutoFire = hardwareInfo.getAutoFireConfig();
        if (hardwareAutoFire == null){
            return;
        }
        version = hardwareAutoFire.getVersion();
        rateRange = hardwareAutoFire.getRateRange();
        actionWay = hardwareAutoFire.getActionWay();
        supportList = AdaptableManager.viewAdaptableButtonList(hardwareAutoFire.getTriggerKey());
        if (actionWay!=null&&itemSeniorCaromAdapter!=null){
            itemSeniorCaromAdapter.setActionWay(actionWay);
        }
        // Needs at least two entries; the first two are passed to the adapter as the progress
        // bounds.
        if (rateRange!=null&& rateRange.length>1&&itemSeniorCaromAdapter!=null){
            itemSeniorCaromAdapter.setMaxProgress(rateRange[0],rateRange[1]);
        }

        initConfig();
    }

    private void initConfig(){
        if (getActivity() == null) {
            return;
        }
        if (supportList == null){
            return;
        }
        // getTurbos may return null or an empty list; createOrGetBurst then creates defaults for
        // every key.
        List<MacroBurst> macroBurstList = ((SeniorMacroActivity) requireActivity()).getMacroConfig().getTurbos();

        List<MacroBurst> newBurstList = new ArrayList<>();
        // Rows follow the order of supportList, so saved bursts for keys the hardware does not
        // support are not shown here.
        for (ButtonSupport buttonSupport:supportList){
            newBurstList.add(createOrGetBurst(buttonSupport.getKeyCode(),macroBurstList));
        }
        // The adapter already exists at this point because onBinderView runs initView before
        // initButtonViews.
        itemSeniorCaromAdapter.refreshAdapterData(newBurstList);
    }
    private void initView() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(requireContext());
        layoutManager.setOrientation(RecyclerView.VERTICAL);
        binding.recyclerCarom.setLayoutManager(layoutManager);

        RecycleViewDivider divider = new RecycleViewDivider(requireContext(),
                0,
                3,
                requireContext().getColor(R.color.secondary_8));
        divider.setDividerPadding(20);
        binding.recyclerCarom.addItemDecoration(divider);
        binding.recyclerCarom.setHasFixedSize(true);

        binding.recyclerCarom.setNestedScrollingEnabled(false);
        // Starts empty; initConfig fills it once the hardware config is read.
        itemSeniorCaromAdapter = new ItemSeniorCaromAdapter(requireContext(), new ArrayList<>());
        binding.recyclerCarom.setAdapter(itemSeniorCaromAdapter);
    }

    public List<MacroBurst> getMacroBurstList() {
        // Returns null if called before onBinderView has created the adapter.
        if (itemSeniorCaromAdapter != null)
            return itemSeniorCaromAdapter.getDataList();
        return null;
    }

    @Override
    public View onBinderView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = FragmentSeniorBurstBinding.inflate(inflater, container, false);
        initView();
        initButtonViews();
        return binding.getRoot();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Skipped if onPause arrives without an earlier onResume, so no stay time is logged
        // without a start time.
        if (macroPageTime != null) {
            CommonUtils.recordPageEndTime(1000L, macroPageTime)
                    .logMacroPageStay(macroPageTime);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // The start time is stored in seconds; a new record on each resume means each visible
        // stretch is logged on its own.
        macroPageTime = new MacroPageTime(AnalyticsManager.MacroPageName.TRUBO.getValue(),
                System.currentTimeMillis() / 1000);
    }

    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }
}
