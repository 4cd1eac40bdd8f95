/*
 * Click listener that calls one of three static MenuEditLayout handlers with the stored layout and
 * the clicked View, the handler being fixed by the final mode.
 */
package com.quavetro.platform.mapper.view;

import android.view.View;

/**
 * 菜单编辑布局按钮点击监听器（多模式）
 * 0: Board选择, 1: 取消, 2: 使用
 */
public final class MenuEditClickListener implements View.OnClickListener {
    public final int mode;
    public final MenuEditLayout layout;

    public MenuEditClickListener(MenuEditLayout layout, int mode) {
        this.mode = mode;
        this.layout = layout;
    }

    @Override
    public final void onClick(View v) {
        switch (mode) {
            case 0: MenuEditLayout.onBoardToggleClick(layout, v); break;
            case 1: MenuEditLayout.onCancelClick(layout, v); break;
            // Any mode beyond 0 and 1 is treated as use.
            default: MenuEditLayout.onUsedClick(layout, v); break;
        }
    }
}
