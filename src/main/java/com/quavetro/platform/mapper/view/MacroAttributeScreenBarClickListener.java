/*
 * Click listener that sends a MacroDefinitionAttributeLayout, its MenuScreenBarLayoutBinding and
 * the clicked View to the range decrease or increase handler, so one class serves both step
 * buttons of the range bar.
 */
package com.quavetro.platform.mapper.view;

import android.view.View;

import com.quavetro.platform.databinding.MenuScreenBarLayoutBinding;

/**
 * 宏属性菜单范围按钮点击监听器（多模式）
 * 0: 减少范围
 * 1: 增加范围
 */
public final class MacroAttributeScreenBarClickListener implements View.OnClickListener {
    public final int mode;
    public final MacroDefinitionAttributeLayout layout;
    public final MenuScreenBarLayoutBinding binding;

    public MacroAttributeScreenBarClickListener(MacroDefinitionAttributeLayout layout, MenuScreenBarLayoutBinding binding, int mode) {
        this.mode = mode;
        this.layout = layout;
        this.binding = binding;
    }

    @Override
    public final void onClick(View v) {
        switch (mode) {
            case 0: MacroDefinitionAttributeLayout.onRangeDecreaseClick(layout, binding, v); break;
            // Every mode other than 0 increases the range.
            default: MacroDefinitionAttributeLayout.onRangeIncreaseClick(layout, binding, v); break;
        }
    }
}
