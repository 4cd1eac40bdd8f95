/*
 * Click listener that passes the stored MenuTopicLayout and the clicked View to the eye, edit,
 * cancel or use handler picked by the final mode.
 */
package com.quavetro.platform.mapper.view;

import android.view.View;

/**
 * 菜单主题布局按钮点击监听器（多模式）
 * 0: 眼睛按钮, 1: 编辑, 2: 取消, 3: 使用
 */
public final class MenuTopicClickListener implements View.OnClickListener {
    public final int mode;
    public final MenuTopicLayout layout;

    public MenuTopicClickListener(MenuTopicLayout layout, int mode) {
        this.mode = mode;
        this.layout = layout;
    }

    @Override
    public final void onClick(View v) {
        switch (mode) {
            case 0: MenuTopicLayout.onEyeClick(layout, v); break;
            case 1: MenuTopicLayout.onEditClick(layout, v); break;
            case 2: MenuTopicLayout.onCancelClick(layout, v); break;
            // Modes outside 0 to 2, not only 3, reach onUsedClick.
            default: MenuTopicLayout.onUsedClick(layout, v); break;
        }
    }
}
