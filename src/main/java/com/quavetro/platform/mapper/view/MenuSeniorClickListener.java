/*
 * Click listener that passes the stored MenuSeniorLayout and the clicked View to one of four
 * static handlers chosen by the final mode.
 */
package com.quavetro.platform.mapper.view;

import android.view.View;

/**
 * 菜单高级布局按钮点击监听器（多模式）
 * 0: 设置, 1: 确认, 2: 宏编辑, 3: 宏添加
 */
public final class MenuSeniorClickListener implements View.OnClickListener {
    public final int mode;
    public final MenuSeniorLayout layout;

    public MenuSeniorClickListener(MenuSeniorLayout layout, int mode) {
        this.mode = mode;
        this.layout = layout;
    }

    @Override
    public final void onClick(View v) {
        switch (mode) {
            case 0: MenuSeniorLayout.onSettingClick(layout, v); break;
            case 1: MenuSeniorLayout.onConfirmClick(layout, v); break;
            case 2: MenuSeniorLayout.onMacroEditClick(layout, v); break;
            // Macro add is the fallback for every mode outside 0 to 2.
            default: MenuSeniorLayout.onMacroAddClick(layout, v); break;
        }
    }
}
