/*
 * Click listener bound to one MacroDefinitionAttributeLayout; the final mode picks which of six
 * static handlers receives the layout and the clicked View, so a button that needs a different
 * handler needs a different instance.
 */
package com.quavetro.platform.mapper.view;

import android.view.View;

/**
 * 宏属性菜单间隔/时长按钮点击监听器（多模式）
 * 0-1: 减少/增加间隔
 * 2-3: 减少/增加时长
 * 4: 取消按钮
 * 5: 保存按钮
 */
public final class MacroAttributeClickListener implements View.OnClickListener {
    public final int mode;
    public final MacroDefinitionAttributeLayout layout;

    public MacroAttributeClickListener(MacroDefinitionAttributeLayout layout, int mode) {
        this.mode = mode;
        this.layout = layout;
    }

    @Override
    public final void onClick(View v) {
        switch (mode) {
            case 0: MacroDefinitionAttributeLayout.onIntervalDecreaseClick(layout, v); break;
            case 1: MacroDefinitionAttributeLayout.onIntervalIncreaseClick(layout, v); break;
            case 2: MacroDefinitionAttributeLayout.onDuringDecreaseClick(layout, v); break;
            case 3: MacroDefinitionAttributeLayout.onDuringIncreaseClick(layout, v); break;
            case 4: MacroDefinitionAttributeLayout.onAttributeCancelClick(layout, v); break;
            // Save is the fallback: any mode other than 0 to 4, not only 5, lands here.
            default: MacroDefinitionAttributeLayout.onAttributeSaveClick(layout, v); break;
        }
    }
}
