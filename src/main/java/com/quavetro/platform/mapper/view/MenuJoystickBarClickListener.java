/*
 * Click listener for the step buttons of a MenuSeniorBarLayoutBinding inside a MenuJoystickLayout;
 * it passes layout, binding and clicked View to the radius or sensitivity handler picked by the
 * final mode. MenuSeniorBarClickListener does the same for MenuSeniorLayout.
 */
package com.quavetro.platform.mapper.view;

import android.view.View;

import com.quavetro.platform.databinding.MenuSeniorBarLayoutBinding;

/**
 * 菜单摇杆SeekBar按钮点击监听器（多模式）
 * 0-1: 半径减少/增加, 2-3: 灵敏度减少/增加
 */
public final class MenuJoystickBarClickListener implements View.OnClickListener {
    public final int mode;
    public final MenuJoystickLayout layout;
    public final MenuSeniorBarLayoutBinding binding;

    public MenuJoystickBarClickListener(MenuJoystickLayout layout, MenuSeniorBarLayoutBinding binding, int mode) {
        this.mode = mode;
        this.layout = layout;
        this.binding = binding;
    }

    @Override
    public final void onClick(View v) {
        switch (mode) {
            case 0: MenuJoystickLayout.onRadiusMinClick(layout, binding, v); break;
            case 1: MenuJoystickLayout.onRadiusAddClick(layout, binding, v); break;
            case 2: MenuJoystickLayout.onSensitivityMinClick(layout, binding, v); break;
            // Any mode outside 0 to 2 raises sensitivity.
            default: MenuJoystickLayout.onSensitivityAddClick(layout, binding, v); break;
        }
    }
}
