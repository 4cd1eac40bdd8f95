/*
 * Click listener that routes a click to one of four static MacroDefinitionSettingMenu handlers,
 * passing the stored MacroDefinitionSettingMenuListener and the clicked View as the handler's
 * arguments.
 */
package com.quavetro.platform.mapper.view;

import android.view.View;

/**
 * 宏设置菜单按钮点击监听器（4种模式：0-3）
 * 0: 保存, 1: 取消, 2: 添加, 3: 移除
 */
public final class MacroSettingMenuClickListener implements View.OnClickListener {
    public final int mode;
    /**
     * Held only to be forwarded; this class never calls it itself.
     */
    public final MacroDefinitionSettingMenu.MacroDefinitionSettingMenuListener listener;

    public MacroSettingMenuClickListener(MacroDefinitionSettingMenu.MacroDefinitionSettingMenuListener listener, int mode) {
        this.mode = mode;
        this.listener = listener;
    }

    @Override
    public final void onClick(View v) {
        switch (mode) {
            case 0: MacroDefinitionSettingMenu.onSaveClick(listener, v); break;
            case 1: MacroDefinitionSettingMenu.onCancelClick(listener, v); break;
            case 2: MacroDefinitionSettingMenu.onAddClick(listener, v); break;
            // Modes outside 0 to 2, not only 3, reach onRemoveClick.
            default: MacroDefinitionSettingMenu.onRemoveClick(listener, v); break;
        }
    }
}
