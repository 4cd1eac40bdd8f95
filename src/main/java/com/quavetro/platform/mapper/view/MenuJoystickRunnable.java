/*
 * Runnable that writes a label on a MenuSeniorBarLayoutBinding for the stored index, using
 * MenuJoystickLayout's static label updaters in modes 0 and 1 and MenuSeniorLayout's in 2 and 3,
 * so both layouts share this bar type.
 */
package com.quavetro.platform.mapper.view;

import com.quavetro.platform.databinding.MenuSeniorBarLayoutBinding;

/**
 * 菜单摇杆数值更新任务（多模式）
 * 0: 摇杆半径更新, 1: 摇杆灵敏度更新
 * 2: MenuSeniorLayout半径更新, 3: MenuSeniorLayout灵敏度更新
 */
public final class MenuJoystickRunnable implements Runnable {
    public final int mode;
    public final MenuSeniorBarLayoutBinding binding;
    public final int index;

    public MenuJoystickRunnable(MenuSeniorBarLayoutBinding binding, int index, int mode) {
        this.mode = mode;
        this.binding = binding;
        this.index = index;
    }

    @Override
    public final void run() {
        switch (mode) {
            case 0: MenuJoystickLayout.TARadius.updateRadiusLabel(binding, index); break;
            case 1: MenuJoystickLayout.TASensitivity.updateSensitivityLabel(binding, index); break;
            case 2: MenuSeniorLayout.TARadius.setRadiusText(binding, index); break;
            // Modes outside 0 to 2 set the MenuSeniorLayout sensitivity text.
            default: MenuSeniorLayout.TASensitivity.setSensitivityText(binding, index); break;
        }
    }
}
