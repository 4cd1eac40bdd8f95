/*
 * Click listener that gives the stored MenuJoystickLayout and the clicked View to its close or
 * confirm handler according to the final mode.
 */
package com.quavetro.platform.mapper.view;

import android.view.View;

/**
 * 摇杆菜单布局主按钮点击监听器（多模式）
 * 0: 关闭, 1: 确认
 */
public final class MenuJoystickClickListener implements View.OnClickListener {
    public final int mode;
    public final MenuJoystickLayout layout;

    public MenuJoystickClickListener(MenuJoystickLayout layout, int mode) {
        this.mode = mode;
        this.layout = layout;
    }

    @Override
    public final void onClick(View v) {
        switch (mode) {
            case 0: MenuJoystickLayout.onCloseClick(layout, v); break;
            // Any mode except 0 confirms.
            default: MenuJoystickLayout.onConfirmClick(layout, v); break;
        }
    }
}
