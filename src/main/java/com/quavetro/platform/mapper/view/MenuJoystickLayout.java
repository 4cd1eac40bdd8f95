/*
 * Shows a full-screen panel for tuning one joystick key. initView takes the KeyView, shows its
 * name, lists the attribute menus from MenuManager and opens the first one. The content panel
 * copies the key's radius and sensitivity into a SeniorEvent, which the seek bars, step buttons
 * and the two seek listeners edit as a working copy. Confirming writes that copy onto the key's
 * mapping when it is a JoyStickMapping, then asks the setting layout to change menus. Closing
 * makes the same request without writing, so the edits are dropped.
 */
package com.quavetro.platform.mapper.view;

import android.content.Context;
import android.graphics.Color;
import android.os.Build;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.AbsoluteLayout;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.quavetro.platform.R;
import com.quavetro.platform.databinding.MenuJoystickLayoutBinding;
import com.quavetro.platform.databinding.MenuSeniorBarLayoutBinding;
import com.quavetro.platform.manager.MenuManager;
import com.quavetro.platform.mapper.event.JoyStickMapping;
import com.quavetro.platform.mapper.event.KeyMapping;
import com.quavetro.platform.mapper.model.AttributeMenu;
import com.quavetro.platform.mapper.model.SeniorEvent;
import com.quavetro.platform.ui.adapter.ItemAttributeAdapter;
import com.quavetro.platform.util.ScreenUtil;

import java.util.List;

public class MenuJoystickLayout extends FastenView {
    private final Context mContext;
    private MenuJoystickLayoutBinding binding = null;
    private BoardSettingLayout settingLayout;
    /**
     * Its mapping is both the source of the initial values and the target on confirm.
     */
    private KeyView keyView; // 修改的按键
    /**
     * A working copy rebuilt by each menuViewRadius call; it is null until a panel has been built
     * for a key that has a mapping.
     */
    private SeniorEvent seniorEvent;
    private int viewWidth;
    private int viewHeight;

    private void bindingView(final KeyView keyView) {
        final KeyMapping keyMapping = keyView.getKeyMapping();
        binding.ivKeyIcon.setVisibility(VISIBLE);
        binding.ivKeyIcon.setImageResource(R.mipmap.icon_button);
        binding.tvKeyName.setText(keyMapping.getName());

        // Close and confirm are bound again for each key because the binding is inflated anew each
        // time.
        binding.ivClosed.setOnClickListener(this::onCloseClick);
        binding.ivConfirm.setOnClickListener(this::onConfirmClick);
    }

    public static void onMenuItemSelected(final AttributeMenu attributeMenu) {
    }

    /** Checks the first menu entry and shows its content. */
    private void initDefaultView(final List<AttributeMenu> menus) {
        if (menus == null || menus.isEmpty()) {
            return;
        }
        // Null entries are skipped, so if the first entry is null nothing is shown and no entry is
        // checked.
        for (int i = 0; i < menus.size(); i++) {
            final AttributeMenu attributeMenu = menus.get(i);
            if (attributeMenu == null) continue;
            attributeMenu.setChecked(i == 0);
            if (i == 0) {
                showContentView(attributeMenu);
            }
        }
    }

    private void onCloseClick(final View v) {
        // Leaves the panel without touching the mapping, so any unconfirmed radius or sensitivity
        // change is discarded.
        settingLayout.modifyShowMenu(4, null);
    }

    private void onConfirmClick(final View v) {
        obtainMapperConfig();
    }

    private void onRadiusMinClick(final MenuSeniorBarLayoutBinding barLayoutBinding, final View v) {
        final int value = seniorEvent.getRadius();
        // Step buttons keep the value within the bar range 50 to 250: at 50 a minus click does
        // nothing, and at 120 it sets both the bar and the copy to 119. The copy is set here
        // because a change of progress made in code does not trigger onStopTrackingTouch.
        if (50 >= value) return;
        final int fixValue = value - 1;
        barLayoutBinding.sbRadiusValue.setProgress(fixValue);
        seniorEvent.setRadius(fixValue);
    }

    private void onRadiusAddClick(final MenuSeniorBarLayoutBinding barLayoutBinding, final View v) {
        final int value = seniorEvent.getRadius();
        if (value >= 250) return;
        final int fixValue = value + 1;
        barLayoutBinding.sbRadiusValue.setProgress(fixValue);
        seniorEvent.setRadius(fixValue);
    }

    /**
     * Sensitivity steps by one within 1 to 5; for example, 3 goes to 2 and 1 stays 1.
     */
    private void onSensitivityMinClick(final MenuSeniorBarLayoutBinding barLayoutBinding, final View v) {
        final int value = seniorEvent.getSensitivity();
        if (1 >= value) return;
        final int fixValue = value - 1;
        barLayoutBinding.sbSensitivityValue.setProgress(fixValue);
        seniorEvent.setSensitivity(fixValue);
    }

    private void onSensitivityAddClick(final MenuSeniorBarLayoutBinding barLayoutBinding, final View v) {
        final int value = seniorEvent.getSensitivity();
        if (value >= 5) return;
        final int fixValue = value + 1;
        barLayoutBinding.sbSensitivityValue.setProgress(fixValue);
        seniorEvent.setSensitivity(fixValue);
    }

    /**
     * Package-private so that the seek listeners can write finished drags into the working copy.
     */
    SeniorEvent getSeniorEvent() {
        return seniorEvent;
    }

    private MenuJoystickLayout(Context context) {
        super(context);
        mContext = ScreenUtil.attachBaseContext(context);
    }

    public MenuJoystickLayout(Context context, BoardSettingLayout settingLayout) {
        super(context);
        mContext = ScreenUtil.attachBaseContext(context);
        this.settingLayout = settingLayout;
        // 获取屏幕真实宽高
        DisplayMetrics dm = new DisplayMetrics();
        WindowManager windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        windowManager.getDefaultDisplay().getRealMetrics(dm);
        // The real display size is used to place the root over the whole screen from 0,0, as in
        // the edit overlay.
        viewWidth = dm.widthPixels;
        viewHeight = dm.heightPixels;
        setBackgroundColor(Color.TRANSPARENT);
    }


    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        return super.dispatchTouchEvent(ev);
    }

    public void initView(final KeyView keyView) {
        // Returns before inflating, so with a null key binding stays null and showContentView must
        // not be called.
        if (keyView == null) {
            return;
        }
        this.keyView = keyView;

        binding = MenuJoystickLayoutBinding.inflate(LayoutInflater.from(mContext));
        bindingView(keyView);

        final LinearLayoutManager manager = new LinearLayoutManager(mContext);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        binding.menuRecycler.setLayoutManager(manager);

        final List<AttributeMenu> menuList = MenuManager.initJoystickMenus(mContext);
        final ItemAttributeAdapter adapter = new ItemAttributeAdapter(mContext, menuList);
        binding.menuRecycler.setAdapter(adapter);
        adapter.addOnItemClickListener(MenuJoystickLayout::onMenuItemSelected);

        // initDefaultView calls showContentView, which needs both binding and keyView, so it runs
        // only after both are set.
        initDefaultView(menuList);

        final AbsoluteLayout.LayoutParams params = new AbsoluteLayout.LayoutParams(viewWidth, viewHeight, 0, 0);
        addView(binding.getRoot(), params);
    }

    public void showContentView(final AttributeMenu attributeMenu) {
        // Clearing keeps only one content panel on screen when the menu entry changes.
        binding.contentLayout.removeAllViews();
        menuViewRadius(attributeMenu);
    }

    private void menuViewRadius(final AttributeMenu attributeMenu) {
        final MenuSeniorBarLayoutBinding barLayoutBinding = MenuSeniorBarLayoutBinding
                .inflate(LayoutInflater.from(mContext));

        barLayoutBinding.tvContent.setText(attributeMenu.getContent());


        KeyMapping keyMapping = keyView.getKeyMapping();
        // Without a mapping the panel is never added and seniorEvent keeps its previous value.
        if (keyMapping == null) {
            return;
        }
        // Rebuilding the copy from the mapping discards unconfirmed edits whenever the panel is
        // rebuilt.
        seniorEvent = new SeniorEvent();
        seniorEvent.setRadius(keyMapping.getRadius());
        seniorEvent.setSensitivity(keyMapping.getSensitivity());

        // 初始化SeekBar
        barLayoutBinding.sbRadiusValue.setOnSeekBarChangeListener(new RadiusSeekListener(this, barLayoutBinding));
        // setMin is available only from API 26, hence the guard; the step buttons keep the floor
        // of 50 on every version.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            barLayoutBinding.sbRadiusValue.setMin(50);
        }
        barLayoutBinding.sbRadiusValue.setMax(250);
        // The listener is attached before the progress is set, so a change made here also reaches
        // the label.
        barLayoutBinding.sbRadiusValue.setProgress(seniorEvent.getRadius());
        barLayoutBinding.ivRadiusMin.setOnClickListener(v -> onRadiusMinClick(barLayoutBinding, v));
        barLayoutBinding.ivRadiusAdd.setOnClickListener(v -> onRadiusAddClick(barLayoutBinding, v));

        // 初始化SeekBar
        barLayoutBinding.sbSensitivityValue.setOnSeekBarChangeListener(new SensitivitySeekListener(this, barLayoutBinding));
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            barLayoutBinding.sbSensitivityValue.setMin(1);
        }
        barLayoutBinding.sbSensitivityValue.setMax(5);
        barLayoutBinding.sbSensitivityValue.setProgress(seniorEvent.getSensitivity());
        barLayoutBinding.ivSensitivityMin.setOnClickListener(v -> onSensitivityMinClick(barLayoutBinding, v));
        barLayoutBinding.ivSensitivityAdd.setOnClickListener(v -> onSensitivityAddClick(barLayoutBinding, v));

        binding.contentLayout.addView(barLayoutBinding.getRoot());
    }

    private void obtainMapperConfig() {
        KeyMapping keyMapping = keyView.getKeyMapping();
        // Only a JoyStickMapping receives the radius and sensitivity; other mappings are left
        // unchanged, but the menu change still happens.
        if (keyMapping instanceof JoyStickMapping) {
            JoyStickMapping joystick = (JoyStickMapping) keyMapping;
            if (seniorEvent != null) {
                joystick.setRadius(seniorEvent.getRadius());
                joystick.setSensitivity(seniorEvent.getSensitivity());
            }
            keyView.setKeyMapping(joystick);
        }
        if (settingLayout != null) {
            settingLayout.modifyShowMenu(4, null);
        }
    }
}
