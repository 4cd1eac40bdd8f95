/*
 * Lets the user pick one native key of the connected hardware and return it to the caller.
 * initView reads the key list from the application's HardwareInfo mapping and shows it in a
 * four-column grid. Tapping an item records it in adaptable, and the confirm icon returns it with
 * type 0, the incoming position and a key code from AdaptableManager.hexTextInteger. If the
 * intent, hardware info or key mapping is missing, no grid is filled, adaptable stays null and
 * confirming only shows a toast.
 */
package com.quavetro.platform.ui.view;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;

import com.quavetro.platform.GMacroApplication;
import com.quavetro.platform.R;
import com.quavetro.platform.databinding.ActivityHandleBinding;
import com.quavetro.platform.manager.AdaptableManager;
import com.quavetro.platform.manager.LatestManager;
import com.quavetro.platform.ui.adapter.ItemHandleAdapter;
import com.quavetro.platform.ui.base.BaseActivity;
import com.quavetro.platform.ui.model.Adaptable;
import com.quavetro.platform.ui.model.ButtonSupport;
import com.quavetro.platform.ui.model.HardwareInfo;
import com.quavetro.platform.ui.model.HardwareMapping;
import com.quavetro.platform.util.ToastUtil;
import com.quavetro.platform.view.GridSpaceItemDecoration;

import java.util.ArrayList;
import java.util.List;

public class HandleActivity extends BaseActivity {
    private ActivityHandleBinding binding = null;
    /**
     * Last tapped grid item; null until the first tap.
     */
    private Adaptable adaptable = null;
    /**
     * Echoed back unchanged in the result; 0 when the extra is absent.
     */
    private int position = 0;

    /**
     * Maps key codes to ButtonSupport entries and skips codes LatestManager has no entry for, so
     * the list can be shorter than the input.
     */
    private List<ButtonSupport> initButtonKeys(int[] buttons) {
        List<ButtonSupport> supports = new ArrayList<>();
        for (int keyCode : buttons) {
            ButtonSupport support = LatestManager.getSupportButton(keyCode);
            if (support == null) continue;
            supports.add(support);
        }
        return supports;
    }

    private void initView() {
        binding.topLine.btnBack.setOnClickListener(view -> onBackClicked(view));
        binding.topLine.ivAction.setImageResource(R.mipmap.icon_key_checked);
        binding.topLine.tvTitle.setText(getString(R.string.mapper_handle));
        binding.topLine.actionIcon.setOnClickListener(view -> onConfirmClicked(view));

        Intent intent = getIntent();
        if (intent == null) return;
        position = intent.getIntExtra("position", 0);
        HardwareInfo hardwareInfo = GMacroApplication.instance.getHardwareInfo();
        if (hardwareInfo == null) {
            return;
        }
        HardwareMapping hardwareMapping = hardwareInfo.getKeyMapping();
        if (hardwareMapping == null) {
            return;
        }
        List<Adaptable> adaptableList = hardwareMapping.getNativeKey();
        GridLayoutManager layoutManager = new GridLayoutManager(this, 4);
        binding.recyclerHandle.setLayoutManager(layoutManager);
        binding.recyclerHandle.setNestedScrollingEnabled(true);
        GridSpaceItemDecoration itemDecoration = new GridSpaceItemDecoration(4, 10, false);
        itemDecoration.setEndFromSize(0);
        binding.recyclerHandle.addItemDecoration(itemDecoration);
        ItemHandleAdapter adapter = new ItemHandleAdapter(this, adaptableList);
        binding.recyclerHandle.setAdapter(adapter);
        // The lambda's position is the adapter index of the tapped item, not the position field.
        adapter.addOnItemClickListener(position -> selectAdaptable(adapter, position));
    }

    private void selectAdaptable(ItemHandleAdapter adapter, int position) {
        adaptable = adapter.getDataList().get(position);
    }

    private void onBackClicked(View view) {
        onBackPressed();
    }

    private void onConfirmClicked(View view) {
        if (adaptable == null) {
            ToastUtil.showShort(this, getString(R.string.config_chose_button));
            return;
        }
        Intent intent = new Intent();
        intent.putExtra("type", 0);
        intent.putExtra("position", position);
        // The result carries type 0 under the same extra names that KeyboardActivity uses with
        // type 2.
        intent.putExtra("keyCode", AdaptableManager.hexTextInteger(adaptable.getValue()));
        setResult(RESULT_OK, intent);
        finish();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // initView relies on binding, so inflation must come first.
        binding = ActivityHandleBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        setApplyWindowInsets();
        associationBluetooth();
        switchOrientation(true);
        initView();
    }
}
