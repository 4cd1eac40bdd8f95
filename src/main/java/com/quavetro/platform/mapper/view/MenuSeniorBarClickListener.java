/*
 * Click listener for the radius and sensitivity step buttons of a MenuSeniorBarLayoutBinding in a
 * MenuSeniorLayout; the layout, binding and clicked View go to the handler the final mode selects.
 * It matches MenuJoystickBarClickListener except for the layout class it targets.
 */
package com.quavetro.platform.mapper.view;

import android.view.View;

import com.quavetro.platform.databinding.MenuSeniorBarLayoutBinding;

/**
 * 菜单高级SeekBar按钮点击监听器（多模式）
 * 0-1: 半径减少/增加, 2-3: 灵敏度减少/增加
 */
public final class MenuSeniorBarClickListener implements View.OnClickListener {
    public final int mode;
    public final MenuSeniorLayout layout;
    public final MenuSeniorBarLayoutBinding binding;

    public MenuSeniorBarClickListener(MenuSeniorLayout layout, MenuSeniorBarLayoutBinding binding, int mode) {
        this.mode = mode;
        this.layout = layout;
        this.binding = binding;
    }

    @Override
    public final void onClick(View v) {
        switch (mode) {
            case 0: MenuSeniorLayout.onRadiusDecreaseClick(layout, binding, v); break;
            case 1: MenuSeniorLayout.onRadiusIncreaseClick(layout, binding, v); break;
            case 2: MenuSeniorLayout.onSensitivityDecreaseClick(layout, binding, v); break;
            // Any mode outside 0 to 2 increases sensitivity.
            default: MenuSeniorLayout.onSensitivityIncreaseClick(layout, binding, v); break;
        }
    }
}
