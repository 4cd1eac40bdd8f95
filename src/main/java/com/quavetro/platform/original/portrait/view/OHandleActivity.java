/*
 * Lets the user pick one button from those listed in the launching intent and returns it to the
 * caller. onCreate inflates the binding before initView wires the top bar. initView reads the
 * "macroMapperEvent" and "position" extras and resolves each setting value to a ButtonSupport
 * through LatestManager. The resolved buttons are shown in a 4-column grid. Tapping a grid item
 * stores it in buttonSupport, and the action icon finishes with RESULT_OK carrying type 0, the
 * position and the chosen key code.
 */
package com.quavetro.platform.original.portrait.view;

import android.content.Intent;
import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;

import com.quavetro.platform.R;
import com.quavetro.platform.databinding.ActivityHandleBinding;
import com.quavetro.platform.manager.LatestManager;
import com.quavetro.platform.original.portrait.adapter.ItemOHandleAdapter;
import com.quavetro.platform.ui.base.BaseActivity;
import com.quavetro.platform.ui.model.ButtonSupport;
import com.quavetro.platform.ui.model.MacroMapperEvent;
import com.quavetro.platform.util.ToastUtil;
import com.quavetro.platform.view.GridSpaceItemDecoration;

import java.util.ArrayList;
import java.util.List;

public class OHandleActivity extends BaseActivity {

    private ActivityHandleBinding binding = null;

    /**
     * Null until a grid item is tapped; the action icon refuses to finish while it is null.
     */
    private ButtonSupport buttonSupport = null;

    /**
     * Echoed back to the caller unchanged; 0 when the extra is absent.
     */
    private int position = 0;

    private List<ButtonSupport> initButtonKeys(int[] value) {
        // Key codes without a ButtonSupport are dropped while order is kept, so an index in the
        // result can differ from its index in value.
        List<ButtonSupport> keAndValues = new ArrayList<>();
        for (int keyCode : value) {
            ButtonSupport info = LatestManager.getSupportButton(keyCode);
            if (info != null) {
                keAndValues.add(info);
            }
        }
        return keAndValues;
    }

    private void initView() {
        binding.topLine.btnBack.setOnClickListener(v -> onBackPressed());
        binding.topLine.ivAction.setImageResource(R.mipmap.icon_key_checked);
        binding.topLine.tvTitle.setText(getString(R.string.mapper_handle));
        binding.topLine.actionIcon.setOnClickListener(v -> {
            // Without a selection a toast is shown and the activity stays open.
            if (buttonSupport == null) {
                ToastUtil.showShort(this, getString(R.string.config_chose_button));
                return;
            }

            Intent intent = new Intent();
            intent.putExtra("type", 0);
            intent.putExtra("position", position);
            intent.putExtra("keyCode", buttonSupport.getKeyCode());
            setResult(RESULT_OK, intent);
            this.finish();
        });
        // The confirm handler is already wired, so on any early return below the screen stays
        // usable with an empty grid.
        Intent intent = getIntent();
        if (intent == null) {
            return;
        }
        MacroMapperEvent macroMapperEvent = intent.getParcelableExtra("macroMapperEvent");
        // Read before the event check so the position is kept even when the event is missing.
        position = intent.getIntExtra("position", 0);

        if (macroMapperEvent == null) {
            return;
        }
        int[] settingValue = macroMapperEvent.getSettingValues();
        if (settingValue == null || settingValue.length == 0) {
            return;
        }

        // 初始化键盘
        List<ButtonSupport> buttonSupports = initButtonKeys(settingValue);
        final GridLayoutManager layoutManager = new GridLayoutManager(this, 4);
        binding.recyclerHandle.setLayoutManager(layoutManager);
        binding.recyclerHandle.setNestedScrollingEnabled(true);
        // Span count 4 matches the grid's 4 columns; end spacing is set to 0.
        final GridSpaceItemDecoration gsid = new GridSpaceItemDecoration(4, 10, false);
        gsid.setEndFromSize(0);
        binding.recyclerHandle.addItemDecoration(gsid);

        ItemOHandleAdapter buttonAdapter = new ItemOHandleAdapter(this, buttonSupports);
        binding.recyclerHandle.setAdapter(buttonAdapter);
        // The selection is read from the adapter's own list at the clicked index, so it follows
        // the filtered order from initButtonKeys.
        buttonAdapter.addOnItemClickListener(position -> buttonSupport = buttonAdapter.getDataList().get(position));
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityHandleBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        setApplyWindowInsets();
        associationBluetooth();
        switchOrientation(true);
        initView();
    }

    /**
     * Performs the same assignment as the grid click listener, for callers outside the activity.
     */
    public static void onHandleItemClick(OHandleActivity activity, ItemOHandleAdapter buttonAdapter, int position) {
        activity.buttonSupport = buttonAdapter.getDataList().get(position);
    }
}
