/*
 * Shows a four-column grid of handle buttons for the MacroMapperEvent passed under the key
 * macroMapperEvent. initView takes the event's setting values, turns them into Adaptable items
 * through initButtonKeys and hands the filtered list to ItemHandleAdapter. Missing arguments, a
 * missing event or empty values leave the RecyclerView with no layout manager or adapter.
 */
package com.quavetro.platform.ui.view.macro.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;

import com.quavetro.platform.databinding.FragmentMapperHandleBinding;
import com.quavetro.platform.manager.AdaptableManager;
import com.quavetro.platform.manager.LatestManager;
import com.quavetro.platform.ui.adapter.ItemHandleAdapter;
import com.quavetro.platform.ui.base.BaseFragment;
import com.quavetro.platform.ui.model.Adaptable;
import com.quavetro.platform.ui.model.ButtonSupport;
import com.quavetro.platform.ui.model.MacroMapperEvent;
import com.quavetro.platform.view.GridSpaceItemDecoration;

import java.util.ArrayList;
import java.util.List;

public class MapperHandleFragment extends BaseFragment {
    private FragmentMapperHandleBinding binding = null;

    private ButtonSupport buttonSupport = null;

    /**
     * Looks up a ButtonSupport and the key's Adaptable for each setting value and drops keys with
     * no match. The result can therefore be shorter than the input, and empty input gives an empty
     * list.
     */
    private List<Adaptable> initButtonKeys(int[] settingValues) {
        List<Adaptable> list = new ArrayList<>();

        for (int key : settingValues) {

            // The ButtonSupport result serves only as a presence check: a key is kept when both
            // managers return a match, and only its Adaptable goes into the list.
            ButtonSupport buttonSupport = LatestManager.getSupportButton(key);
            Adaptable adaptable = AdaptableManager.getAdaptableButton(key);

            if (buttonSupport != null && adaptable != null) {
                list.add(adaptable);
            }
        }

        return list;
    }


    private void initView() {
        Bundle bundle = getArguments();

        if (bundle == null) return;

        MacroMapperEvent macroMapperEvent =
                bundle.getParcelable("macroMapperEvent");

        if (null == macroMapperEvent) return;


        int[] settingValues = macroMapperEvent.getSettingValues();


        // A null or empty array ends setup here, so initButtonKeys is never called without keys.
        if (settingValues == null || settingValues.length == 0) return;


        // The grid has four columns; GridSpaceItemDecoration below also receives 4 as its first
        // argument.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(requireContext(),
                4);
        binding.recyclerHandle.setLayoutManager(gridLayoutManager);

        binding.recyclerHandle.setNestedScrollingEnabled(true);
        GridSpaceItemDecoration gridSpaceItemDecoration = new
                GridSpaceItemDecoration(4,
                10, false);

        gridSpaceItemDecoration.setEndFromSize(0);

        binding.recyclerHandle.addItemDecoration(gridSpaceItemDecoration);

        // Keys that fail either lookup are dropped, so the grid can hold fewer cells than there
        // are setting values. For example, five values with one unknown key give four buttons, one
        // full row.
        ItemHandleAdapter defaultAdapter = new ItemHandleAdapter(requireContext(),
                initButtonKeys(settingValues));

        binding.recyclerHandle.setAdapter(defaultAdapter);

    }

    public ButtonSupport getButtonSupport() {
        return buttonSupport;
    }


    @Override
    public View onBinderView(LayoutInflater inflater,
                             @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        // Inflated before initView, which configures binding.recyclerHandle.
        binding = FragmentMapperHandleBinding.inflate(inflater, container,
                false);
        initView();
        return binding.getRoot();
    }

    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }
}
